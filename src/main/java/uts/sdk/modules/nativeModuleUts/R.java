package uts.sdk.modules.nativeModuleUts;

public final class R {
  private R() {}
}

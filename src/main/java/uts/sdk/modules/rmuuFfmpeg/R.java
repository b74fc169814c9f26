package uts.sdk.modules.rmuuFfmpeg;

public final class R {
  private R() {}
}

/*
 * Exposes Android device and app queries to the UTS layer: checking and requesting the
 * draw-over-other-apps permission, reading an installed package's version, and reading the secure
 * Android ID. Each ByJs function forwards unchanged to its plain counterpart. All of them read
 * UTSAndroid.appContext, and the permission request also needs uniActivity to be non-null.
 */
package uts.sdk.modules.nativeModuleUts

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uO

fun hasDrawOverlaysPermission(): Boolean {
	// 判断是否有悬浮权限
	return Settings.canDrawOverlays(UTSAndroid.appContext);
}

fun requestDrawOverlaysPermission(): Unit {
	// 请求悬浮权限
	if (!hasDrawOverlaysPermission()) {
		// Runs only while the permission is missing, and passes request code 100 to
		// startActivityForResult.
		UTSAndroid.uniActivity!!.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+UTSAndroid.appContext?.packageName)), 100);//跳转到悬浮窗授权页面
	}
}

@Throws(PackageManager.NameNotFoundException::class)
fun getAppVersion(packageName: String): Any {
	// 获取已安装应用的版本信息
	val packageManager = UTSAndroid.appContext!!.packageManager;
	// Flags 0 asks for no extra package data; a package name that is not installed throws
	// NameNotFoundException.
	val packageInfo = packageManager.getPackageInfo(packageName, 0);
	// Returns a UTS object whose versionCode is the long form, so large codes are not truncated.
	return _uO("versionName" to packageInfo.versionName, "versionCode" to packageInfo.longVersionCode);
}

fun getAndroidId(): String {
	// 获取Android ID
   return Settings.Secure.getString(UTSAndroid.appContext!!.contentResolver, Settings.Secure.ANDROID_ID)
}

fun hasDrawOverlaysPermissionByJs(): Boolean {
	return hasDrawOverlaysPermission();
}

fun requestDrawOverlaysPermissionByJs(): Unit {
	requestDrawOverlaysPermission();
}

@Throws(PackageManager.NameNotFoundException::class)
fun getAppVersionByJs(packageName: String): Any {
	return getAppVersion(packageName);
}

fun getAndroidIdByJs(): String {
	return getAndroidId();
}

/*
 * Runs each Js entry point of the plug-in once inside a Robolectric activity and prints what it
 * gives back, taking its inputs from system properties. host must run first: it installs a fresh
 * activity as the uni-app context and activity and stores the Android ID in secure settings.
 * answer and callback turn a UTSCallback-style call into a CompletableFuture that run blocks on.
 */
package uts.sdk.modules

import android.app.Activity
import android.provider.Settings
import com.garbera.wc.wxapi.*
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.util.concurrent.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import uts.sdk.modules.nativeModuleUts.*
import uts.sdk.modules.rmuuFfmpeg.*

// The start: plays the uni-app host and prints each job's result.
@RunWith(RobolectricTestRunner::class)
class HostExample {
	@Test
	fun run() {
		val activity = host(System.getProperty("androidId"))
		println("overlay permission: " + hasDrawOverlaysPermissionByJs())
		requestDrawOverlaysPermissionByJs()
		println("opened: " + shadowOf(activity).nextStartedActivityForResult?.intent?.dataString)
		// runCatching with fold prints either the version or the exception, so an unknown package
		// does not stop the remaining jobs.
		println("version: " + runCatching { getAppVersionByJs(System.getProperty("package")) }.fold({ it }, { it }))
		println("Android ID: " + getAndroidIdByJs())
		println("media information: " + answer { getMediaInformationByJs(System.getProperty("file"), it, it) }.get())
		println("ffmpeg session: " + answer { FFmpegAsyncByJs(IParamsJSONObject(System.getProperty("cmd"), it, callback { println("statistics: $it") })) }.get())
		for (screen in screens) println(screen.simpleName + " result: " + shadowOf(Robolectric.setupActivity(screen)).resultCode)
	}
}

val screens = listOf(WXEntryActivity::class.java, WXPayEntryActivity::class.java)

fun host(androidId: String?) = Robolectric.setupActivity(Activity::class.java).also {
	UTSAndroid.appContext = it.application
	UTSAndroid.uniActivity = it
	Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, androidId)
}

fun callback(take: (Any?) -> Unit) = object : UTSCallback() {
	override fun invoke(vararg args: Any?) = take(args[0])
}

/**
 * The future completes with the callback's first argument. orTimeout makes get() throw a
 * TimeoutException after ten minutes instead of waiting forever.
 */
fun answer(call: (UTSCallback) -> Unit) = CompletableFuture<Any?>().orTimeout(10, TimeUnit.MINUTES).also { call(callback(it::complete)) }

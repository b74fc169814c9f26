/*
 * Checks the plug-in's Js entry points against a Robolectric host and the ffmpeg stub. The
 * permission and version tests call host first so the entry points find a context. ffmpeg wraps
 * FFmpegAsyncByJs in answer and maps the finished Session to its exit code. The statistics field
 * counts progress callbacks.
 */
package uts.sdk.modules

import android.app.Activity
import android.content.pm.PackageManager.NameNotFoundException
import android.provider.Settings
import com.arthenica.ffmpegkit.Session
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import uts.sdk.modules.nativeModuleUts.*
import uts.sdk.modules.rmuuFfmpeg.*

@RunWith(RobolectricTestRunner::class)
class JobsTest {
	@get:Rule val folder = TemporaryFolder()
	private var statistics = 0

	// The future yields the session's exit code, so 0 means ffmpeg finished without error.
	private fun ffmpeg(cmd: String) = answer { FFmpegAsyncByJs(IParamsJSONObject(cmd, it, callback { statistics++ })) }.thenApply { (it as Session).returnCode }

	@Test
	fun overlayPermission() {
		val activity = shadowOf(host(null))
		assertFalse(hasDrawOverlaysPermissionByJs())
		requestDrawOverlaysPermissionByJs()
		val started = activity.nextStartedActivityForResult
		assertEquals(listOf(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, "package:com.garbera.wc", 100), listOf(started.intent.action, started.intent.dataString, started.requestCode))
		ShadowSettings.setCanDrawOverlays(true)
		assertTrue(hasDrawOverlaysPermissionByJs())
		requestDrawOverlaysPermissionByJs()
		// Once overlays are allowed, a second request must start no activity.
		assertNull(activity.nextStartedActivityForResult)
	}

	@Test
	fun appVersionAndAndroidId() {
		host("a1b2c3")
		// 30104L is a Long, so map equality holds only if versionCode comes back as a Long.
		assertEquals(mapOf("versionName" to "3.1.4", "versionCode" to 30104L), getAppVersionByJs("com.garbera.wc"))
		assertThrows(NameNotFoundException::class.java) { getAppVersionByJs("no.such.app") }
		assertEquals("a1b2c3", getAndroidIdByJs())
	}

	@Test
	fun runMakesClipThatProbeReads() {
		val clip = folder.root.resolve("a clip.mp4").path
		// The path contains a space, so the quotes depend on the command parser keeping a quoted
		// argument whole.
		assertEquals(0, ffmpeg("-f lavfi -i testsrc=duration=1:size=64x48 \"$clip\"").get())
		assertTrue(statistics > 0)
		val stream = (answer { getMediaInformationByJs(clip, it, it) }.get() as JSONObject).getJSONArray("streams").getJSONObject(0)
		assertEquals(64 to 48, stream.getInt("width") to stream.getInt("height"))
		assertEquals("获取失败", answer { getMediaInformationByJs("$clip.missing", it, it) }.get())
	}

	@Test
	fun newRunCancelsRunningOne() {
		// testsrc without a duration never ends by itself, so first can finish with a non-zero
		// code only when starting second cancels it.
		val first = ffmpeg("-f lavfi -i testsrc -f null -")
		val second = ffmpeg("-f lavfi -i testsrc=duration=1 -f null -")
		assertNotEquals(0, first.get())
		assertEquals(0, second.get())
	}

	@Test
	fun weChatScreensAnswerCanceledAndClose() {
		for (screen in screens) {
			val activity = Robolectric.setupActivity(screen)
			assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
			assertTrue(activity.isFinishing)
			assertTrue(activity.packageManager.getActivityInfo(activity.componentName, 0).exported)
		}
	}
}

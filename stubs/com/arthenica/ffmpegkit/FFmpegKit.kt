// Small working replacement for FFmpegKit: it runs Debian's ffmpeg and ffprobe.
package com.arthenica.ffmpegkit

import java.lang.ProcessBuilder.Redirect.DISCARD
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import org.json.JSONObject

private val ids = AtomicLong()

/**
 * returnCode is ffmpeg's plain exit code in this stub, whereas FFmpegKit sessions report a
 * ReturnCode object.
 */
data class Session(private val id: Long = ids.incrementAndGet(), var returnCode: Int? = null, var information: JSONObject? = null) {
	fun getSessionId() = id
	fun getMediaInformation() = information
}

private fun run(command: List<String>) = ProcessBuilder(command).redirectError(DISCARD).start()

object FFmpegKit {
	private val running = ConcurrentHashMap<Long, Process>()

	fun executeAsync(command: String, callback: (Session) -> Unit) = Session().also { session ->
		val args = Regex("\"([^\"]*)\"|\\S+").findAll(command).map { it.groups[1]?.value ?: it.value }
		val process = run(listOf("ffmpeg", "-nostdin", "-progress", "pipe:1") + args)
		running[session.getSessionId()] = process
		thread {
			val block = mutableMapOf<String, String>()
			runCatching { // cancel() closes the stream
				process.inputStream.bufferedReader().forEachLine {
					block[it.substringBefore('=')] = it.substringAfter('=')
					// Statistics arrive here as a map of ffmpeg's -progress keys, not as
					// FFmpegKit's Statistics object.
					if (it.startsWith("progress=")) FFmpegKitConfig.statistics(block.toMap())
				}
			}
			session.returnCode = process.waitFor()
			running.remove(session.getSessionId())
			callback(session)
		}
	}

	fun cancel(sessionId: Long) = running[sessionId]?.destroy()
}

object FFmpegKitConfig {
	@Volatile internal var statistics: (Any) -> Unit = {}
	fun enableStatisticsCallback(callback: (Any) -> Unit) { statistics = callback }
}

object FFprobeKit {
	fun getMediaInformationAsync(path: String, callback: (Session) -> Unit) = thread {
		val process = run(listOf("ffprobe", "-of", "json", "-show_format", "-show_streams", path))
		val output = process.inputStream.bufferedReader().readText()
		val session = Session(returnCode = process.waitFor())
		if (session.returnCode == 0) session.information = JSONObject(output)
		callback(session)
	}
}

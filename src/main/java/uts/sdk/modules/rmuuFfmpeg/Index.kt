/*
 * Runs FFmpeg commands and FFprobe media queries asynchronously through FFmpegKit, reporting
 * results through callbacks. The top-level sessionId keeps the most recently started FFmpeg
 * session, so each FFmpegAsync call cancels it before starting another; 0 means none has been
 * started. The ByJs functions adapt the JS-facing parameters to these calls.
 */
package uts.sdk.modules.rmuuFfmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.numberEquals

//默认
var sessionId: Number = 0

/**
 * 获取媒体信息
 */
val getMediaInformation: (String, UTSCallback, UTSCallback) -> Unit = fun(filePath: String, success: UTSCallback, error: UTSCallback) {
    FFprobeKit.getMediaInformationAsync(filePath) { session ->
        val mediaInformation = session.getMediaInformation()

        // A null result sends a fixed failure message to error, and success is never called.
        if (mediaInformation == null) {
            error.invoke("获取失败");
            return@getMediaInformationAsync;
        }
        success.invoke(mediaInformation)
    }
}


fun FFmpegAsync(options: IParams) {
	//停止上一个任务
    if (!numberEquals(sessionId, 0)) {
        // sessionId 存在，取消之前的会话
        FFmpegKit.cancel(sessionId.toLong());
    }
    // 默认 FFmpegSession
	val session = FFmpegKit.executeAsync(options.cmd, {
        options.success?.invoke(it);
    });
    // Saved so that the next FFmpegAsync call can cancel this session.
    sessionId = session.getSessionId();
    
    if (options.statistics != null) {
    	// The statistics callback is set globally on FFmpegKitConfig rather than on this session.
    	FFmpegKitConfig.enableStatisticsCallback({
    		options.statistics?.invoke(it);
    	});
    }
}

fun FFmpegAsyncByJs(options: IParamsJSONObject) {
    FFmpegAsync(IParams(options.cmd, { o ->
        options.success?.invoke(o);
    }, { o ->
        options.statistics?.invoke(o);
    }));
}

fun getMediaInformationByJs(file: String, success: UTSCallback, err: UTSCallback) {
	getMediaInformation(file, success, err);
}

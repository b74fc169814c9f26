/*
 * Holds one ffmpeg command line and its optional success and statistics callbacks, given either as
 * Kotlin functions or as UTSCallbacks.
 */
package uts.sdk.modules.rmuuFfmpeg

import io.dcloud.uts.UTSCallback

class IParams(val cmd: String, val success: ((Any) -> Unit)? = null, val statistics: ((Any) -> Unit)? = null)

class IParamsJSONObject(val cmd: String, val success: UTSCallback? = null, val statistics: UTSCallback? = null)

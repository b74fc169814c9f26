// Plain stand-in for the uni-app runtime's plug-in bridge; the host sets context and activity.
package io.dcloud.uts

import android.app.Activity
import android.content.Context

object UTSAndroid {
	var appContext: Context? = null
	var uniActivity: Activity? = null
}

abstract class UTSCallback {
	abstract fun invoke(vararg args: Any?): Any?
}

fun _uO(vararg pairs: Pair<String, Any?>) = mapOf(*pairs)

fun numberEquals(a: Number, b: Number) = a.toDouble() == b.toDouble()

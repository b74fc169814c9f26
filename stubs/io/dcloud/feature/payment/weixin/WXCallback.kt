// Plain stand-ins for the uni-app runtime's WeChat handling: nothing is signed in or paid.
package io.dcloud.feature.payment.weixin

import android.app.Activity
import android.os.Bundle

open class AbsWXCallbackActivity : Activity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setResult(RESULT_CANCELED)
		finish()
	}
}

open class AbsWXPayCallbackActivity : AbsWXCallbackActivity()

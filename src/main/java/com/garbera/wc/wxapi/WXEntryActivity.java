/*
 * Declares an empty activity whose behaviour comes entirely from AbsWXCallbackActivity.
 */
package com.garbera.wc.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}

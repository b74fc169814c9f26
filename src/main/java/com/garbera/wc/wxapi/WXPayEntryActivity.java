/*
 * Declares an empty activity inheriting all behaviour from AbsWXPayCallbackActivity unchanged.
 */
package com.garbera.wc.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}

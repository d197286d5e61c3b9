/*
 * Empty subclass; WXCallbackActivity supplies all WeChat callback handling.
 */
package com.mg.pptzj.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

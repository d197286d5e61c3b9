// Stand-in for Umeng Share's WXCallbackActivity (not on Maven Central): the WeChat callback screen. With no
// WeChat login or share behind it, it has nothing to deliver and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

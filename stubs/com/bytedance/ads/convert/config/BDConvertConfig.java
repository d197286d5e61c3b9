// Stand-in for the ByteDance (Ocean Engine) convert SDK's BDConvertConfig (vendor SDK, not on Maven Central):
// the settings handed to BDConvert.init.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    private boolean autoSendLaunchEvent = true;
    private boolean enableLog;
    private boolean playSessionEnable = true;
    private boolean enableOAID = true;
    private CustomOaidCallback customOaidCallback;
    private CustomAndroidIDCallback customAndroidIDCallback;

    public void setAutoSendLaunchEvent(boolean on) {
        autoSendLaunchEvent = on;
    }

    public void setEnableLog(boolean on) {
        enableLog = on;
    }

    public void setPlaySessionEnable(boolean on) {
        playSessionEnable = on;
    }

    public void setEnableOAID(boolean on) {
        enableOAID = on;
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
        customOaidCallback = callback;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
        customAndroidIDCallback = callback;
    }
}

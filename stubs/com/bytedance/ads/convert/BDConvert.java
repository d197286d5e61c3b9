// Stand-in for the ByteDance (Ocean Engine) convert SDK's BDConvert (vendor SDK, not on Maven Central): init keeps
// the config inside the app and succeeds quietly; no device data is read and nothing is sent.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvertConfig config;

    private BDConvert() {
    }

    public void init(Context context, BDConvertConfig config) {
        this.config = config;
    }
}

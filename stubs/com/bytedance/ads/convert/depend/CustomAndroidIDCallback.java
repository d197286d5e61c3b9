// Stand-in for the ByteDance (Ocean Engine) convert SDK's CustomAndroidIDCallback (vendor SDK, not on Maven Central).
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}

// Stand-in for the ByteDance (Ocean Engine) convert SDK's CustomOaidCallback (vendor SDK, not on Maven Central).
package com.bytedance.ads.convert.depend;

public interface CustomOaidCallback {
    String get();
}

// Stand-in for Aliyun one-click phone login's TokenResultListener (vendor SDK, not on Maven Central).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

// Stand-in for Aliyun one-click phone login's PnsReporter (vendor SDK, not on Maven Central): its log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}

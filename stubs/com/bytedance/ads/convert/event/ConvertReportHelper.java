// Stand-in for the ByteDance (Ocean Engine) convert SDK's ConvertReportHelper (vendor SDK, not on Maven Central):
// conversion events. The stand-in records nothing and sends nothing.
package com.bytedance.ads.convert.event;

public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
            String currency, boolean isSuccess, int amount) {
    }
}

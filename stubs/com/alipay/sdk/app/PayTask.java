// Stand-in for the Alipay app-pay SDK's PayTask (vendor SDK, not served by any registry here). No Alipay
// app or service is reachable: every payment ends as cancelled by the user (resultStatus "6001"), never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCEL);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}

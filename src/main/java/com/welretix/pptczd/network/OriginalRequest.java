package com.welretix.pptczd.network;

import ZZZtcCpPp.DZpPt;
import ZZZtcCpPp.TTcdp;
import ZZZtcCpPp.dPPtZCdpDp;
import ZZZtcCpPp.pctcCDPpC;
import ZZZtcCpPp.tZtZ;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

public class OriginalRequest {
    Context mContext;

    public OriginalRequest(Context context) {
        mContext = context;
    }

    /**
     * Runs on a new thread, so onSuccess is called off the main thread.
     */
    public void requestOriginal(String input, BizCallBackListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("v", 1);
                jsonObject.put("token", "YOUR_API_TOKEN");
                jsonObject.put("type", "txt");
                jsonObject.put("content", input);
                String json = jsonObject.toJSONString();

                pctcCDPpC requestBody = pctcCDPpC.create(tZtZ.DtdpTZcCDt("application/json"), json);
                TTcdp request = new TTcdp.dtZzpZ_2().DZpPt("https://www.lycecho.com/api/getOriginal")
                        .TttzPccd("Content-Type", "application/json; charset=utf-8")
                        .TdPTCpCZD(requestBody)
                        .zdtTtZzddd();

                // Exceptions are only printed; the listener hears only success.
                try {
                    dPPtZCdpDp response = new DZpPt().zdtTtZzddd(request).execute();
                    String res = response.DdTZtCDcCt().string();
                    // The body is read to a string before close, so res stays usable afterwards.
                    response.close();
                    listener.onSuccess(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

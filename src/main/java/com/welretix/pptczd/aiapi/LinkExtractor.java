package com.welretix.pptczd.aiapi;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;

import java.util.HashMap;

/**
 * 链接解析: sends a pasted share link to 1078 (VideoParse). The reply is passed on as it is; it is
 * read as ExtractCopyDataInfo (code 200, data.type 1 with playAddr or 2 with pics).
 */
public class LinkExtractor {
    Context context;

    public LinkExtractor(Context context) {
        this.context = context;
    }

    public void extractFromLink(String link, final ApiCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("url", link);
        ApiRequest.postRequest(context, "1078", new Gson().toJson(params), callback);
    }
}

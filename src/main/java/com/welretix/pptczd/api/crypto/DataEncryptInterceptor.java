/*
 * Encrypts outgoing request bodies and decrypts response bodies for requests whose URL carries a
 * command, choosing the cipher by which ApiConfig base URL the URL prefix contains. intercept
 * finds the command and the prefix before "c=", then passes both to encryptRequest before the call
 * and to decryptResponse after it. URLs without "c=" pass through unchanged both ways.
 */
package com.welretix.pptczd.api.crypto;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import logging.core.util.LogUtil;

import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {

    private static final String TAG = "DataEncryptInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        LogUtil.debug("Url path: " + request.url());
        // strings[0] is everything before the first "c=", and it is the prefix later matched
        // against the base URLs.
        String[] strings = url.split("c=");
        String cmd = null;
        if (strings.length > 1){
            // 命令取自 URL 的 c 参数，取不到时从 "c=" 之后截取
            String cmdTemp = request.url().queryParameter("c");
            // cmd can end up empty but not null, for example after "c=&x". An empty cmd still
            // counts as a command and is passed to the ciphers.
            if (StringUtil.isEmpty(cmdTemp)){
                cmdTemp = extractCommand(strings[1]);
            }
            cmd = cmdTemp;
        }
        LogUtil.debug("cmd: " + cmd);
        Response response = null;
        if (cmd != null){
            // The same cmd and prefix are used to encrypt here and to decrypt below.
            response = chain.proceed(encryptRequest(request,cmd,strings[0]));
        }else {
            response = chain.proceed(request);
        }
        if (cmd != null){
            response = decryptResponse(response,cmd,strings[0]);
        }
        ResponseBody body = response.body();
        return response;
    }

    /**
     * 从 URL 中 "c=" 之后的部分取出命令
     */
    public String extractCommand(String url) {
        try {
            // Example: "1046&b=2" gives "1046"; text with no "&" is returned whole.
            String[] parts = url.split("&");
            return parts[0];
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * 解密响应
     */
    private Response decryptResponse(Response response,String cmd,String strings) throws IOException {
        // Only 2xx responses are rewritten; any other response is returned untouched.
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // This buffers the whole body. Reading through clone() leaves the original buffer
            // unconsumed.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // This falls back to the platform charset, whereas encryptRequest falls back to UTF-8.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String responseStr = buffer.clone().readString(charset);
            LogUtil.debug("decrypt  cmd11=="+cmd+"    decryptStr=="+responseStr);
            String decryptStr = responseStr;
            if (cmd != null){// 检查cmd是否为null
                if (strings.contains(ApiConfig.bizBaseUrl)){
                    decryptStr = Base64DES.decrypt(responseStr,cmd);
                }else if (strings.contains(ApiConfig.tuiWenBaseUrl)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseStr);
                        String code = "";
                        if (jsonObject.has("code")){
                            code = jsonObject.getString("code");
                        }

                        String data = "";
                        if (jsonObject.has("data")){
                            data = jsonObject.getString("data");
                        }
                        // A missing data field is decrypted as "". An empty result leaves data as
                        // the original encrypted string.
                        data = Base64DES.decrypt2(data,cmd);
                        if (StringUtil.isNotEmpty(data)){
                            // data  是json对象格式
                            if (data.startsWith("{")){
                                JSONObject jsonData = new JSONObject(data);
                                jsonObject.put("data",jsonData);
                            }else if (data.startsWith("[")){
                                JSONArray jsonData = new JSONArray(data);
                                jsonObject.put("data",jsonData);
                            }else {
                                jsonObject.put("data",data);
                            }
                        }
                        decryptStr = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            LogUtil.debug("cmd22=="+cmd +"  decryptStr=="+decryptStr);
            ResponseBody newResponseBody = null;
            if (decryptStr != null){
                // The new body keeps the original content type.
                newResponseBody = ResponseBody.create(contentType,decryptStr);

            } else {
                newResponseBody = ResponseBody.create(contentType,responseStr);
            }
            response = response.newBuilder().body(newResponseBody).build();
        }
        return response;
    }
    /**
     * 加密请求
     */
    private Request encryptRequest(Request chain,String cmd,String strings) throws IOException {
        RequestBody requestCopyBody = chain.body();
        // A request without a body, such as a GET, is returned unchanged.
        if (requestCopyBody != null ) {
            Buffer buffer = new Buffer();
            requestCopyBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestCopyBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String string = buffer.readString(charset);
            LogUtil.debug("encrypt  cmd=="+cmd + " string=="+string);
            String encryptStr = string;
            // Bodies whose prefix matches neither URL keep their plain text but are still rebuilt
            // below.
            if (strings.contains(ApiConfig.bizBaseUrl)){
                encryptStr = Base64DES.encrypt(string,cmd);
            }else if (strings.contains(ApiConfig.streamBaseUrl)){
                encryptStr = Base64DES.encrypt2(string,cmd);
            }
            LogUtil.debug("encrypt  encryptStr=="+encryptStr);
            RequestBody newRequestBody = RequestBody.create(contentType, encryptStr);
            // The rebuilt request is always a POST, whatever the original method was.
            return chain.newBuilder().post(newRequestBody).build();
        }
        return chain;
    }
}

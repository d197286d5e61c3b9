package com.welretix.pptczd.api.crypto;

import ZZZtcCpPp.DdDPtc;
import ZZZtcCpPp.TTcdp;
import ZZZtcCpPp.ZpCpCCpTdd;
import ZZZtcCpPp.dPPtZCdpDp;
import ZZZtcCpPp.pctcCDPpC;
import ZZZtcCpPp.tZtZ;

import applog.core.util.LogUtil;

import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.StringUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements DdDPtc {

    private static final String TAG = "DataEncryptInterceptor";

    @Override
    public dPPtZCdpDp intercept(dtZzpZ_2 chain) throws IOException {
        TTcdp request = chain.ztDPDTp();
        String Urlpath = request.zTPT().toString();
        LogUtil.debug("Url path: " + request.zTPT());
        String[] strings = Urlpath.split("c=");
        String cmd = null;
        if (strings.length > 1){
            // 命令取自 URL 的 c 参数，取不到时从 "c=" 之后截取
            String cmdTemp = request.zTPT().tPZzpdPTCc("c");
            if (StringUtil.isEmpty(cmdTemp)){
                cmdTemp = extractCommand(strings[1]);
            }
            cmd = cmdTemp;
        }
        LogUtil.debug("cmd: " + cmd);
        dPPtZCdpDp response = null;
        if (cmd != null){
            response = chain.dtZzpZ(encryptRequest(request,cmd,strings[0]));
        }else {
            response = chain.dtZzpZ(request);
        }
        if (cmd != null){
            response = decryptResponse(response,cmd,strings[0]);
        }
        ZpCpCCpTdd body = response.DdTZtCDcCt();
        return response;
    }

    /**
     * 从 URL 中 "c=" 之后的部分取出命令
     */
    public String extractCommand(String url) {
        try {
            String[] parts = url.split("&");
            return parts[0];
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * 解密响应
     */
    private dPPtZCdpDp decryptResponse(dPPtZCdpDp response,String cmd,String strings) throws IOException {
        if (response.PCzdtT()) {
            ZpCpCCpTdd body = response.DdTZtCDcCt();
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.defaultCharset();
            tZtZ contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.dcZCzdZTZc(charset);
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
            ZpCpCCpTdd newResponseBody = null;
            if (decryptStr != null){
                newResponseBody = ZpCpCCpTdd.create(contentType,decryptStr);

            } else {
                newResponseBody = ZpCpCCpTdd.create(contentType,responseStr);
            }
            response = response.pDcct().zdtTtZzddd(newResponseBody).TCtPzZpdcZ();
        }
        return response;
    }
    /**
     * 加密请求
     */
    private TTcdp encryptRequest(TTcdp chain,String cmd,String strings) throws IOException {
        pctcCDPpC requestCopyBody = chain.dcZCzdZTZc();
        if (requestCopyBody != null ) {
            Buffer buffer = new Buffer();
            requestCopyBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            tZtZ contentType = requestCopyBody.contentType();
            if (contentType != null) {
                charset = contentType.dcZCzdZTZc(charset);
            }
            String string = buffer.readString(charset);
            LogUtil.debug("encrypt  cmd=="+cmd + " string=="+string);
            String encryptStr = string;
            if (strings.contains(ApiConfig.bizBaseUrl)){
                encryptStr = Base64DES.encrypt(string,cmd);
            }else if (strings.contains(ApiConfig.streamBaseUrl)){
                encryptStr = Base64DES.encrypt2(string,cmd);
            }
            LogUtil.debug("encrypt  encryptStr=="+encryptStr);
            pctcCDPpC newRequestBody = pctcCDPpC.create(contentType, encryptStr);
            return chain.TttzPccd().TdPTCpCZD(newRequestBody).zdtTtZzddd();
        }
        return null;
    }
}

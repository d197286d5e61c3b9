/*
 * Wraps calls to a remote AI HTTP service with OkHttp. Two methods fetch OAuth access tokens by
 * the client-credentials grant, and the others send an image or text together with such a token
 * and return the raw JSON reply. A caller first gets a token from the onSuccess of requestToken or
 * requestImgToken, then passes it to requestImgCensor, requestSummary, requestExtractWord or
 * requestCheckText. Every method except requestCheckText starts a new Thread and blocks on
 * execute() there, so the listener is called on that background thread. Failures of any kind reach
 * the listener as onFailed with an empty string, and the exception is only printed.
 */
package com.welretix.pptczd.network;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;
import com.welretix.pptczd.utils.HttpUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;

/*
 * 根据URL拼接access_token参数
 */
public class BdApiRequest {
	Context mContext;

	public BdApiRequest(Context context) {
		this.mContext = context;
	}

	/*
	 * 获取token
	 */
	public void requestToken(final BizCallBackListener listener) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=API_KEY_PLACEHOLDER&client_secret=SECRET_KEY_PLACEHOLDER";
				// The token endpoint takes all its parameters in the query string, so the POST
				// body is empty.
				RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");
				Request httpRequest = new Request.Builder().url(url)
						.header("Content-Type", "application/json; charset=utf-8").post(body).build();

				String resp = "";

				try {
					OkHttpClient httpClient = new OkHttpClient();
					Response response_ = httpClient.newCall(httpRequest).execute();
					String content_Type = response_.header("Content-Type");
					// body().string() reads the whole reply into memory and can be consumed only
					// once, so the text is kept in resp before the response is closed.
					resp = response_.body().string();
					response_.close();
					// fastjson reads access_token from the token reply. If that key is absent,
					// getString returns null, so onSuccess can receive null instead of a failure.
					String token = JSON.parseObject(resp).getString("access_token");
					listener.onSuccess(token);
				} catch (Exception e) {
					listener.onFailed("");
					e.printStackTrace();
				}
			}
		});

		t.start();
	}

	/*
	 * 获取token
	 */
	public void requestImgToken(final BizCallBackListener listener) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// Identical to requestToken except for the client credentials in the query string,
				// so the token returned here belongs to a different application key.
				String url = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=IMG_API_KEY_PLACEHOLDER&client_secret=IMG_SECRET_KEY_PLACEHOLDER";
				RequestBody body = RequestBody.create(MediaType.parse("application/json"), "");
				Request httpRequest = new Request.Builder().url(url)
						.header("Content-Type", "application/json; charset=utf-8").post(body).build();

				String resp = "";

				try {
					OkHttpClient httpClient = new OkHttpClient();
					Response response_ = httpClient.newCall(httpRequest).execute();
					String content_Type = response_.header("Content-Type");
					resp = response_.body().string();
					response_.close();
					String token = JSON.parseObject(resp).getString("access_token");
					listener.onSuccess(token);
				} catch (Exception e) {
					listener.onFailed("");
					e.printStackTrace();
				}
			}
		});

		t.start();
	}

	/*
	 * 图像审核
	 */
	public void requestImgCensor(final String access_token, final String image, final BizCallBackListener listener) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined?access_token="
						+ access_token;
	
				// The image string goes into the form body as given, with no URL encoding applied
				// here, and imgType is fixed to 0.
				RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
						"image=" + image + "&imgType=" + 0);
				Request httpRequest = new Request.Builder().url(url).method("POST", body)
						.addHeader("Content-Type", "application/x-www-form-urlencoded")
						.addHeader("Accept", "application/json").build();
	
				String resp = "";
	
				try {
					OkHttpClient httpClient = new OkHttpClient();
					Response response = httpClient.newCall(httpRequest).execute();
					resp = response.body().string();
					response.close();

					// The raw reply text is forwarded without looking for an error field, so
					// errors reported by the service also arrive through onSuccess.
					listener.onSuccess(resp);
				} catch (Exception e) {
					listener.onFailed("");
					e.printStackTrace();
				}
			}
		});

		t.start();
	}

	/*
	 * 文稿分析
	 */
	public void requestSummary(final String access_token, final String txt, final BizCallBackListener listener) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// charset=UTF-8 in the query string tells the service how to read the body,
				// matching the charset in the Content-Type header.
				String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/news_summary?access_token=" + access_token
						+ "&charset=UTF-8";

				HashMap<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("content", txt);
				paramsMap.put("max_summary_len", 400);


				// Gson turns the map into a JSON object with content and max_summary_len 400,
				// escaping quotes and newlines in the text itself.
				String params = new Gson().toJson(paramsMap);


				RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
				Request httpRequest = new Request.Builder().url(url)
						.header("Content-Type", "application/json; charset=utf-8").post(body).build();

				String resp = "";

				try {
					OkHttpClient httpClient = new OkHttpClient();
					Response response = httpClient.newCall(httpRequest).execute();
					String content_Type = response.header("Content-Type");
					resp = response.body().string();
					response.close();


					listener.onSuccess(resp);
				} catch (Exception e) {
					listener.onFailed("");
					e.printStackTrace();
				}
			}
		});

		t.start();
	}

	/*
	 * 文本审核
	 */
	public void requestCheckText(final String token, String checkType, final BizCallBackListener listener) {

		try {
			// Unlike the other methods, this one uses no worker Thread. It calls HttpUtil.post on
			// the calling thread and invokes the listener before returning. The text is
			// URL-encoded as UTF-8 and sent as the form field "text".
			String str = HttpUtil.post("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?access_token=" + token, token, "text=" + URLEncoder.encode(checkType, "utf-8"));

			listener.onSuccess(str);
		} catch (Exception e1) {
			listener.onFailed("");
			e1.printStackTrace();
		}
	}

	/*
	 * 提取关键词
	 */
	public void requestExtractWord(final String access_token, final String txt, final BizCallBackListener listener) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "https://aip.baidubce.com/rpc/2.0/nlp/v1/txt_keywords_extraction?access_token="
						+ access_token;

				// 对文本做JSON转义，避免引号或换行破坏请求体
				String params = "{\"text\":[" + JSONObject.quote(txt) + "],\"num\":20 }";
				// The params string holds the text as a one-element array and sets num to 20.
				// JSONObject.quote supplies the surrounding quotes as well as the escaping.
				RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
				Request httpRequest = new Request.Builder().url(url)
						.header("Content-Type", "application/json; charset=utf-8").post(body).build();

				String resp = "";

				try {
					OkHttpClient httpClient = new OkHttpClient();
					Response response = httpClient.newCall(httpRequest).execute();
					String content_Type = response.header("Content-Type");
					resp = response.body().string();
					response.close();


					listener.onSuccess(resp);
				} catch (Exception e) {
					listener.onFailed("");
					e.printStackTrace();
				}
			}
		});

		t.start();
	}
}

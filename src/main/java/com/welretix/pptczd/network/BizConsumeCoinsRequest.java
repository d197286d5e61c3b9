/*
 * Spends the user's coins on the backend. consumeCoin sends the amount, a description and a
 * consume type as request code "1043" from a new thread. On status "0" the listener receives only
 * the reply's coins value. Otherwise "100027" maps to a fixed message asking the user to check
 * permissions or upgrade, and any other status passes on the server's descinfo.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.R;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class BizConsumeCoinsRequest {
	Context mContext;

	public BizConsumeCoinsRequest(Context context) {
		this.mContext = context;
	}

	public interface BizUpdateCoinsInfoListener {
		void onSuccess(String data);

		void onFailed(String errorMsg);
	}

	/**
	 * All three arguments are sent as strings exactly as given; the amount is not checked here.
	 */
	public void consumeCoin(final BizUpdateCoinsInfoListener listener, final String consumecoins, final String descinfo, final String consumetype) {

		new Thread(new Runnable() {
			public void run() {
				try {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("consumecoins", consumecoins);
					paramsMap.put("descinfo", descinfo);
					paramsMap.put("consumetype", consumetype);
					String params = new Gson().toJson(paramsMap);

					NetRequestUtil.httpRequest(mContext, "1043", params,
							new BizCallBackListener() {

								@Override
								public void onFailed(String errorMsg) {
									listener.onFailed(errorMsg);
								}

								@Override
								public void onSuccess(String data) {
									try {
										JSONObject jsonObject = new JSONObject(data);
										String status = jsonObject.getString("status");

										if (status.equals("0")) {
											// Success passes only the coins field, not the whole
											// reply. For example, {"status":"0","coins":"120"}
											// yields "120".
											listener.onSuccess(jsonObject.getString("coins"));
										} else if (status.equals("100027")) {
											listener.onFailed("请检查权限或升级版本");
										} else {
											// This local descinfo shadows the parameter of the
											// same name and holds the server's message, not the
											// description that was sent.
											String descinfo = jsonObject.getString("descinfo");
											listener.onFailed(descinfo);
										}

									} catch (JSONException e) {
										// A reply that is not JSON, or that lacks one of the keys
										// read above, ends here as the generic network error.
										e.printStackTrace();
										listener.onFailed(mContext.getString(R.string.network_error));
									}

								}
							});
				} catch (Exception e) {
					listener.onFailed(mContext.getString(R.string.network_error));
				}
			}
		}).start();
	}
}

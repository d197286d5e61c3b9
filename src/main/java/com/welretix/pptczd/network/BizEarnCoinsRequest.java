/*
 * Awards coins to the user by sending an amount and a description as request code "1031" on a new
 * thread. start reports the server's descinfo on both success and failure, so callers can tell the
 * two apart only by which listener method runs. Status "100027" is replaced by a fixed message
 * asking the user to check permissions or upgrade.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.R;
import com.welretix.pptczd.callback.CoinsEarner;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizEarnCoinsRequest implements CoinsEarner {
	private Context mContext;

	public BizEarnCoinsRequest(Context mContext) {
		this.mContext = mContext;
	}

	public interface BizEarnCoinsListener {
		void onSuccess(String data);

		void onFailed(String errorMsg);
	}
	
	public void start(final BizEarnCoinsListener listener, final int coins, final String desc) {

		new Thread(new Runnable() {

			public void run() {
				try {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					// The int amount is turned into text, for example 10 becomes "10", so Gson
					// emits it as a JSON string.
					paramsMap.put("coins", coins + "");
					paramsMap.put("descinfo", desc);
					String params = new Gson().toJson(paramsMap);
					NetRequestUtil.httpRequest(mContext, "1031", params, new BizCallBackListener() {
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
									// On success the server's descinfo message is passed on, not a
									// coin balance.
									listener.onSuccess(jsonObject.getString("descinfo"));
								} else if (status.equals("100027")) {
									listener.onFailed("请检查权限或升级版本");
								} else {
									String descinfo = jsonObject.getString("descinfo");
									listener.onFailed(descinfo);
								}

							} catch (JSONException e) {
								// A reply that is not JSON, or that lacks status or descinfo, ends
								// here as the generic network error.
								e.printStackTrace();
								listener.onFailed(mContext.getString(R.string.network_error));
							}

						}
					});
				} catch (Exception e) {
					// Catches exceptions raised while building the parameters or thrown by
					// httpRequest before any callback runs.
					listener.onFailed(mContext.getString(R.string.network_error));
				}
			}
		}).start();
	}
}

/*
 * Sends request code "1076" with no parameters on a new thread. When the reply's status is "0",
 * the whole raw reply goes to the listener. Status "100027" becomes a fixed message asking the
 * user to check permissions or upgrade, and any other status forwards the server's descinfo.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.welretix.pptczd.R;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BizCouponRequest {
	Context mContext;

	public BizCouponRequest(Context context) {
		this.mContext = context;
	}

	public void start(final BizCallBackListener listener) {

		new Thread(new Runnable() {
			public void run() {
				try {
					
					// The params string is empty, so the request carries only what NetRequestUtil
					// adds itself.
					NetRequestUtil.httpRequest(mContext, "1076", "", new BizCallBackListener() {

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
									// The listener gets the complete reply text, so the caller has
									// to parse out the fields it needs.
									listener.onSuccess(data);
								} else if (status.equals("100027")) {
									listener.onFailed("请检查权限或升级版本");
								} else {
									String descinfo = jsonObject.getString("descinfo");
									listener.onFailed(descinfo);
								}

							} catch (JSONException e) {
								// A reply that is not JSON, or that lacks status (or descinfo on
								// the error branch), ends here as the generic network error.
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

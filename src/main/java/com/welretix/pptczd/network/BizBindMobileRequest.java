/*
 * Binds a phone number to the current user by sending request code "1066" from a new thread. start
 * copies the existing profile fields from the UserManager singleton into the parameters, alongside
 * the phone number and the auth type. On status "0" it writes the server's telephone back into
 * UserManager before telling the listener. Other statuses go to onFailed, with "100027" mapped to
 * a fixed message asking the user to check permissions or upgrade.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizBindMobileRequest {
	Context mContext;

	public BizBindMobileRequest(Context context) {
		this.mContext = context;
	}

	public interface BizBindMobileListener {
		void onSuccess(String data);

		void onFailed(String errorMsg);

	}

	public void start(final BizBindMobileListener listener, final String telephone, final String authtype) {

		new Thread(new Runnable() {
			public void run() {
				try {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("authtype", authtype);
					paramsMap.put("authname", telephone);
					// The password is the phone number plus a fixed suffix, for example "12345"
					// gives "12345andpptczd".
					paramsMap.put("authpassword", telephone + "andpptczd");
					paramsMap.put("name", UserManager.getInstance().name);
					// Appending "" turns gender into text. Because the map holds Strings, Gson
					// emits every value as a JSON string.
					paramsMap.put("sex", UserManager.getInstance().gender + "");
					paramsMap.put("qq", UserManager.getInstance().qq);
					paramsMap.put("telephone", telephone);
					paramsMap.put("weixin", UserManager.getInstance().weixin);// 微信号
					paramsMap.put("email", UserManager.getInstance().email);
					paramsMap.put("photo", UserManager.getInstance().photo);
					paramsMap.put("province", ""); // 省
					paramsMap.put("city", ""); // 市
					paramsMap.put("area", ""); // 区/县

					String params = new Gson().toJson(paramsMap);

					NetRequestUtil.httpRequest(mContext, "1066", params,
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
											// UserManager is updated on the callback's thread
											// before the listener runs, so the listener already
											// sees the new telephone. A missing telephone or
											// descinfo key throws and ends as the network error
											// instead.
											UserManager.getInstance().telephone = jsonObject.getString("telephone");
											listener.onSuccess(jsonObject.getString("descinfo"));
										} else if (status.equals("100027")) {
											listener.onFailed("请检查权限或升级版本");
										} else {
											String descinfo = jsonObject.getString("descinfo");
											listener.onFailed(descinfo);
										}

									} catch (JSONException e) {
										e.printStackTrace();
										listener.onFailed(mContext.getString(R.string.network_error));
									}

								}
							});
				} catch (Exception e) {
					// Catches exceptions raised while building the parameters or thrown by
					// httpRequest itself.
					listener.onFailed(mContext.getString(R.string.network_error));
				}
			}
		}).start();
	}

}

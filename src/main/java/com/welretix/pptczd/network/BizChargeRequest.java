/*
 * Fetches the list of recharge products with request code "1041" on a new thread and returns it as
 * ChargeInfo objects. Gson maps the reply onto Data, and its product list is passed on without any
 * status check.
 */
package com.welretix.pptczd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.welretix.pptczd.R;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.network.bean.Data;
import com.welretix.pptczd.network.interfaces.BizCallBackListener;

import java.util.List;

public class BizChargeRequest {
	Context mContext;

	public BizChargeRequest(Context context) {
		this.mContext = context;
	}

	public interface BizRechargetListener {
		void onSuccess(List<ChargeInfo> productlist);

		void onFailed(String errorMsg);

	}

	public void start(final BizRechargetListener listener) {

		new Thread(new Runnable() {
			public void run() {
				try {

					NetRequestUtil.httpRequest(mContext, "1041", "", new BizCallBackListener() {

						@Override
						public void onFailed(String errorMsg) {
							listener.onFailed(errorMsg);
						}

						@Override
						public void onSuccess(String data) {
							// Because no status field is examined, a reply that marks an error but
							// is still valid JSON also reaches onSuccess with whatever product
							// holds.
							Data d = new Gson().fromJson(data, Data.class);
							List<ChargeInfo> product = d.product;
							listener.onSuccess(product);

						}
					});
				} catch (Exception e) {
					// Only exceptions from starting the request land here; exceptions thrown by
					// Gson inside the callback are not caught in this method.
					listener.onFailed(mContext.getString(R.string.network_error));
				}
			}
		}).start();
	}

}

/*
 * Shows a bottom-anchored dialog where the user types a redemption code and submits it to the
 * server. A tap on the pay view checks that the code is not empty and that the user is logged in,
 * and sends logged-out users to the login screen. A logged-in user's code goes to exchangeCoupon,
 * which shows a progress dialog and posts the code as JSON to API request "1140". Either callback
 * shows a toast, closes the progress dialog and dismisses this dialog, and a success also calls
 * VipManager's consumeCoins. onCreate binds the views and listeners, so it must run before any
 * click arrives.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.ppt.callback.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CouponExchangeDialog extends Dialog implements View.OnClickListener, ToastDelegate {
    Context context;
    EditText couponEdit;
    TextView payView;
    ImageView closeView;
    /**
     * Kept as a field so the async callbacks can close it, and replaced on every exchange attempt.
     */
    ProgressDialog progressDialog;

    public CouponExchangeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Repeats the empty check from onClick so the method holds its own precondition. A code
     * "ABC123" is sent as the body {"code":"ABC123"}.
     */
    private void exchangeCoupon() {
        String coupon = couponEdit.getText().toString();
        if (StringUtil.isEmpty(coupon)) {
            showLongToast("请输入兑换码！");
            return;
        }

        // Built from the constructor context rather than getContext(), which lets it appear above
        // this dialog while the request runs.
        progressDialog = ProgressDialog.show(context, null, "兑换中，请稍候...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", coupon);
        ApiRequest.postRequest(getContext(), "1140", new Gson().toJson(map), new ApiCallback() {

            @Override
            public void onFailed(String err) {
                // An empty or null error text falls back to the generic failure message.
                if (!StringUtil.isEmpty(err)) {
                    showLongToast(err);
                } else {
                    showLongToast("兑换失败");
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The dialog is dismissed on failure as well, so the user must reopen it to try
                // another code.
                dismiss();
            }

            @Override
            public void onSuccess(String msg) {
                // Called with an empty string and a null callback after the server accepts the
                // code; its effect is decided inside VipManager.
                VipManager.getInstance(context).consumeCoins("", null);
                showLongToast("兑换成功");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_pay_tv: {
                String coupon = couponEdit.getText().toString();
                if (StringUtil.isEmpty(coupon)) {
                    ToastUtils.show(context, "请输入兑换码号");
                } else {
                     if (UserManager.getInstance().isLogin()) {
                         exchangeCoupon();
                     } else {
                         // Needs the constructor context to be an Activity, because the cast here
                         // runs only on this branch.
                         Utils.goLogin((Activity) context);
                     }
                }
            }
            break;
            case R.id.m_close_iv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        Window window = this.getWindow();
        if (window != null) {
            // Full width with content height; together with BOTTOM gravity the dialog sits along
            // the bottom edge.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        couponEdit = findViewById(R.id.m_coupon_et);
        closeView = findViewById(R.id.m_close_iv);
        payView = findViewById(R.id.m_pay_tv);
        payView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

}

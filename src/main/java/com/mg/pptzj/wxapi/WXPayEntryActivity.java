/*
 * Displays the result of a WeChat Pay request. onCreate inflates the result layout, creates the
 * IWXAPI with the app id and hands it the launching intent. onNewIntent hands later intents to the
 * same api. Of all responses, onResp acts only on pay responses: it shows the code, records a
 * Umeng pay event labelled by the outcome, notifies WeChatPayManager on success, and finishes the
 * activity in every case.
 */
package com.mg.pptzj.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welretix.app.AppConstants;
import com.welretix.app.R;
import com.welretix.pptczd.TttzPccd.pay.WeChatPayManager;
import com.welretix.pptczd.utils.UmengUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, View.OnClickListener {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
    private TextView resultText;

    private void initView() {
        resultText = findViewById(R.id.wxpay_result_title);
        findViewById(R.id.wxpay_result_ok).setOnClickListener(this);

        // onNewIntent uses this api, so it depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId());
        // handleIntent calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wxpay_result_ok) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_result);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type is ignored and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Shows the raw errCode first; only the success branch replaces this text.
            resultText.setText(String.format("微信支付结果：%s", String.valueOf(resp.errCode)));
            // Every branch records an event with an empty first argument and a label for the
            // outcome, then closes the activity.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    UmengUtil.useEventPay("", "微信支付异常");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户点击取消并返回
                    UmengUtil.useEventPay("", "微信支付取消");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    UmengUtil.useEventPay("", "微信支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 用户拒绝授权
                    UmengUtil.useEventPay("", "微信支付拒绝");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // 成功
                    resultText.setText(String.format("支付成功"));

                    // Only the success branch notifies the pay manager, and it does so before
                    // recording the event.
                    WeChatPayManager.getInstance(this).handlePaySuccess();
                    UmengUtil.useEventPay("", "微信支付成功");
                    finish();
                    break;
                // Codes not listed above are recorded with the same label as ERR_COMM.
                default:
                    UmengUtil.useEventPay("", "微信支付异常");
                    finish();
                    break;
            }
        }
    }
}

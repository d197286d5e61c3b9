/*
 * Shows a full-width bottom sheet of payment options and reports the user's pick as a number.
 * onCreate sizes and anchors the window, wires the four rows to onClick, and hides the WeChat row
 * when the remote config turns it off. onClick maps each option row to a fixed code passed to
 * DialogItemClickListener.onItemsClick and then dismisses; cancel only dismisses. setListener must
 * be called before an option is tapped, because onClick calls the listener without a null check.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.RemoteConfig;

public class PayDialog extends Dialog implements View.OnClickListener {

    DialogItemClickListener listener;
    Context context;
    LinearLayout alipayLayout;
    LinearLayout wxLayout;
    TextView cancelText;
    LinearLayout googleLayout;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        // getWindow() can return null, in which case sizing, animation and gravity are skipped.
        if (window != null) {
            // Full width and content height, combined with bottom gravity and BottomAnimStyle,
            // make the dialog a sheet pinned to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//关键
            window.setWindowAnimations(R.style.BottomAnimStyle);
            //底部
            window.setGravity(Gravity.BOTTOM);
        }
        alipayLayout = (LinearLayout) findViewById(R.id.m_alipay_ll);
        wxLayout = (LinearLayout) findViewById(R.id.m_wx_ll);
        cancelText = (TextView) findViewById(R.id.m_cancle_tv);
        googleLayout = (LinearLayout) findViewById(R.id.m_google_ll);
        alipayLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        googleLayout.setOnClickListener(this);
        // The remote flag is read each time onCreate runs; GONE also removes the row's space from
        // the layout.
        if (RemoteConfig.getInstance().isShowWechatPay()) {
            wxLayout.setVisibility(View.VISIBLE);
        } else {
            wxLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The codes passed to the listener are 2 for Alipay, 1 for WeChat and 3 for Google; the
        // listener is called before dismiss().
        switch (v.getId()) {
            case R.id.m_alipay_ll: //支付宝
                listener.onItemsClick(2);
                dismiss();
                break;
            case R.id.m_wx_ll://微信
                listener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_google_ll://google
                listener.onItemsClick(3);
                dismiss();
                break;
            case R.id.m_cancle_tv: //取消
                dismiss();
                break;
            default:
                ;
        }
    }

    public void setListener(DialogItemClickListener listener) {
        this.listener = listener;
    }
}

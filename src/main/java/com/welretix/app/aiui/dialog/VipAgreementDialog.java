/*
 * Shows the membership agreement with a close icon, an agreement link and a confirm button, all
 * routed by view id to onViewClick. Close dismisses, the link opens HelpActivity with the
 * agreement URL and leaves the dialog open, and confirm calls ConfirmCallback.onConfirm and then
 * dismisses. The link requires the context to be an Activity, and setListener must be called
 * before confirm is tapped.
 */
package com.welretix.app.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.welretix.pptczd.aiapi.ApiCallbacks.ConfirmCallback;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.utils.Utils;

/**
 * vip协议
 */
public class VipAgreementDialog extends Dialog {

    int selectedIndex;
    ConfirmCallback listener;
    Context context;

    public VipAgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        findViewById(R.id.m_cancle_iv).setOnClickListener(this::onViewClick);
        findViewById(R.id.m_xieyi_tv).setOnClickListener(this::onViewClick);
        findViewById(R.id.m_sure_tv).setOnClickListener(this::onViewClick);
    }

    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_cancle_iv) {
            dismiss();
        } else if (viewId == R.id.m_xieyi_tv) {
            // The stored context is cast to Activity, so the dialog must be built with one.
            HelpActivity.start2((Activity) context, "会员协议", Utils.getAgreementurl());
        } else if (viewId == R.id.m_sure_tv) {
            // The callback runs before dismiss(), while the dialog is still showing.
            listener.onConfirm();
            dismiss();
        }
    }

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

}

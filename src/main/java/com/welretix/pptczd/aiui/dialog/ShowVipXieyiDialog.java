/*
 * Shows a confirmation dialog with cancel, confirm and agreement-link actions. Confirm calls the
 * callback's onConfirm and then dismisses, while cancel only dismisses. The link opens
 * HelpActivity with a fixed title and the agreement address from Utils, and it leaves the dialog
 * open.
 */
package com.welretix.pptczd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welretix.pptczd.R;
import com.welretix.pptczd.common.callback.XieyiConfirmListener;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.utils.Utils;

public class ShowVipXieyiDialog extends Dialog {
    int mode;
    /**
     * This context is cast to Activity when the agreement link is tapped, so the dialog must be
     * created with an Activity context.
     */
    Context context;
    XieyiConfirmListener callback;

    public ShowVipXieyiDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * The callback must be set before confirm is tapped, since onViewClicked calls it without a
     * check.
     */
    public void setCallback(XieyiConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_xieyi_tv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_sure_tv:
                callback.onConfirm();
                dismiss();
                break;
            case R.id.m_xieyi_tv:
                // There is no dismiss here, so the dialog is still showing behind the opened page.
                HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementurl());
                break;
        }
    }
}

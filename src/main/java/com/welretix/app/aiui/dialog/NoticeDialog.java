/*
 * Shows one of two notices chosen by noticeType: a fixed platform notice (type 1) or an
 * account-violation warning (any other value). setNoticeType and setViolationCount must be called
 * before show, since onCreate reads them once to build the text. The confirm button opens customer
 * service only for type 2; the close icon and the confirm button both dismiss.
 */
package com.welretix.app.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.Utils;

public class NoticeDialog extends Dialog implements View.OnClickListener {
    ImageView closeIv;
    ImageView speakIv;
    ImageView noticeIv;
    TextView tipTv;
    TextView sureTv;
    LinearLayout sureLayout;
    Context context;
    /**
     * Defaults to 0, which onCreate treats like the violation warning because only 1 selects the
     * fixed notice.
     */
    int noticeType;
    int violationCount;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setViolationCount(int count) {
        this.violationCount = count;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_sure_ll:
                // Only type 2 opens the service page; any type other than 1 or 2 still shows the
                // "contact service" button text, but here it just dismisses.
                if (noticeType == 2) {
                    Utils.goService(0,context);
                }
                dismiss();
                break;
            case R.id.m_close_iv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeIv = findViewById(R.id.m_close_iv);
        speakIv = findViewById(R.id.m_speak_iv);
        noticeIv = findViewById(R.id.m_notice_iv);
        tipTv = findViewById(R.id.m_tip_tv);
        sureTv = findViewById(R.id.m_sure_tv);
        sureLayout = findViewById(R.id.m_sure_ll);
        // Type 1 hides the speak icon and shows a fixed notice text with a plain confirm label.
        if (noticeType == 1) {
            speakIv.setVisibility(View.GONE);
            noticeIv.setImageResource(R.mipmap.icon_notice);
            tipTv.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureTv.setText("确定");
        } else {
            speakIv.setVisibility(View.VISIBLE);
            noticeIv.setImageResource(R.mipmap.icon_speak_tip);
            // Compares the count against the remote ban limit, for example a limit of 3: a count
            // of 2 shows the warning that names 3, while a count of 3 or more shows the
            // contact-service text.
            if (violationCount < RemoteConfig.getInstance().getBanNum()) {
                tipTv.setText("您的账号存在违规，请注意违规" + RemoteConfig.getInstance().getBanNum() + "次后账号即将封禁。");
            } else {
                tipTv.setText("您的账号存在违规，请联系客服解封");
            }

            sureTv.setText("联系客服");
        }
        sureLayout.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    public void setNoticeType(int type) {
        this.noticeType = type;
    }
}

/*
 * Shows a consent screen for the privacy policy and user agreement and reports the user's choice
 * over RxBus. initView builds the title and turns the first occurrence of each agreement phrase in
 * the statement into a tappable, colored span that opens HelpActivity with the matching URL.
 * Confirming posts an 'agree_xieyi' PageState on the 'refresh' tag, while cancelling or pressing
 * back posts 'refuse_xieyi'; each path then finishes the activity.
 */
package com.welretix.pptczd.aiui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.binding.StatementViewBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.Utils;

/**
 * Acts as the click listener for both the cancel and confirm views, so the two buttons share
 * onClick and are told apart by view id.
 */
public class StatementActivity extends BaseVBActivity<StatementViewBinding> implements View.OnClickListener {

    /**
     * 可点击的文字
     */
    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // The help page title is the app name followed by the privacy-policy string.
            HelpActivity.start2(StatementActivity.this, StatementActivity.this.getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
        }
    };
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start2(StatementActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        }
    };

    @Override
    protected void initView() {
        getBinding().mTitleTv.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));

        String allStatement = new String(getString(R.string.您可通过阅读完整的_));
        SpannableStringBuilder spannableandroid = new SpannableStringBuilder(allStatement);
        // 可点击的文字"隐私政策"
        String privacyPolicy = getString(R.string.隐私政策);
        // Only the first occurrence of the phrase is linked, and the statement resource must
        // contain exactly the text of R.string.隐私政策 because this index goes straight into setSpan.
        int priStart = allStatement.indexOf(privacyPolicy);
        ForegroundColorSpan privateSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        // The click span and the color span cover the same half-open range: a start of 10 and a
        // 4-character phrase marks characters 10 to 13. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the span.
        spannableandroid.setSpan(privacyPolicySpan, priStart, priStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableandroid.setSpan(privateSpan, priStart, priStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 可点击的文字"用户协议"
        String userAgreement = getString(R.string.用户协议);
        int userStart = allStatement.indexOf(userAgreement);
        ForegroundColorSpan userSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableandroid.setSpan(userAgreementSpan, userStart, userStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableandroid.setSpan(userSpan, userStart, userStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextView显示，
        getBinding().mStatementTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The ClickableSpans only react to taps because LinkMovementMethod is set on this view
        // first.
        getBinding().mStatementTv.setText(spannableandroid);


        // The body joins the five statement parts in order and adds no spans.
        String allStatement2 = new String(getString(R.string.statement_1) + getString(R.string.statement_2) + getString(R.string.statement_3) + getString(R.string.statement_4) + getString(R.string.statement_5));
        SpannableStringBuilder spannable2 = new SpannableStringBuilder(allStatement2);

        // TextView显示，
        getBinding().mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().mContentTv.setText(spannable2);
        getBinding().mCancleTv.setOnClickListener(this);
        getBinding().mSureTv.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Back is treated as a refusal and posts the same event as the cancel button before
        // closing.
        RxBus.get().post("refresh", new PageState("refuse_xieyi"));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_sure_tv:
                // 确定
                RxBus.get().post("refresh", new PageState("agree_xieyi"));
                finish();
                break;
            case R.id.m_cancle_tv:
                // 取消
                RxBus.get().post("refresh", new PageState("refuse_xieyi"));
                finish();
                break;
        }
    }
}

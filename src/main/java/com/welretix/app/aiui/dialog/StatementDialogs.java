/*
 * Holds a builder for the terms dialog and the callback interface it reports to. The builder's
 * constructor fills the whole layout: a title, an agreement line whose privacy-policy and
 * user-agreement names become colored clickable links that open HelpActivity, and a statement body
 * built from five string resources. Confirm and cancel clicks are forwarded to an optional
 * StatementCallback with the underlying CommonDialog, and the caller decides what happens next.
 */
package com.welretix.app.aiui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.utils.Utils;

public final class StatementDialogs {

    public static final class StatementDialog extends CommonDialog.DialogBuilder<StatementDialog> {

        @Nullable
        private StatementCallback callback;
        private final TextView titleTv;
        private final TextView agreementTv;
        private final TextView cancelTv;
        private final TextView sureTv;
        private final TextView statementTv;
        /**
         * Opens HelpActivity with the app name joined to the privacy-policy title and the privacy
         * URL; it is attached to the matching words in the agreement line.
         */
        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                HelpActivity.start2(getContext(), getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
            }};
        ClickableSpan userAgreementSpan = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                HelpActivity.start2(getContext(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
            }};

        public StatementDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_statement2);
            titleTv = findViewById(R.id.title_tv);
            agreementTv = findViewById(R.id.m_xieyi_tv);
            cancelTv = findViewById(R.id.m_cancle_tv);
            sureTv = findViewById(R.id.m_sure_tv);
            statementTv = findViewById(R.id.m_content_tv);

            titleTv.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));
            String agreementText = new String(getString(R.string.您可通过阅读完整的_));
            SpannableStringBuilder styledAgreementText = new SpannableStringBuilder(agreementText);
            String privacyName = getString(R.string.隐私政策);
            // indexOf finds only the first occurrence, so only that one becomes a link. If the
            // name is missing, i is -1 and setSpan throws, so the agreement string resource must
            // contain both names. Example: a name of length 4 at index 10 gets spans over 10 to
            // 14.
            int i = agreementText.indexOf(privacyName);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            styledAgreementText.setSpan(privacySpan, i, i + privacyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledAgreementText.setSpan(colorSpan1, i, i + privacyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String userName = getString(R.string.用户协议);
            int j = agreementText.indexOf(userName);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            styledAgreementText.setSpan(userAgreementSpan, j, j + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledAgreementText.setSpan(colorSpan2, j, j + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the
            // colored words would not respond.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(styledAgreementText);

            // Joins the five statement parts into one text; no spans are added here.
            String statementText = new String(getString(R.string.statement_1) + getString(R.string.statement_2)+
                    getString(R.string.statement_3)+getString(R.string.statement_4)+getString(R.string.statement_5));
            SpannableStringBuilder styledStatementText = new SpannableStringBuilder(statementText);
            statementTv.setMovementMethod(LinkMovementMethod.getInstance());
            statementTv.setText(styledStatementText);

            sureTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
        }

        /**
         * Returns the builder so setCallback can be chained after the constructor.
         */
        public StatementDialog setCallback(StatementCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.m_sure_tv) {
                // With no callback both buttons are ignored, and this handler never dismisses the
                // dialog itself.
                if (callback == null) return;
                callback.onConfirm(getDialog());

            } else if (id == R.id.m_cancle_tv) {
                if (callback == null) return;
                callback.onCancel(getDialog());
            }
        }


    }

    public interface StatementCallback {

        void onConfirm(CommonDialog dialog);

        /**
         * Defaults to doing nothing, so implementers only have to handle confirm.
         */
        default void onCancel(CommonDialog dialog){}
    }

}

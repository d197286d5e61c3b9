/*
 * Collects a star rating and optional text feedback and sends them through FeedbackService as one
 * "score|feedback" string. Submitting needs a rating and a logged-in user; without a rating it
 * shows a toast, and without a login it opens PreLoginActivity.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.FeedbackService;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.EvaBinding;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
 * 用户满意度 测评页面
 */
public class EvaActivity extends BaseVBActivity<EvaBinding> {
    /**
     * Both stay null until the rating bar or the text field first changes; score is the rating's
     * float turned into text.
     */
    String score;
    String feedback;

    @Override
    protected void initView() {

        Utils.setStatusBar(EvaActivity.this, getBinding().titleBar.statusBarView);
        getBinding().titleBar.titleText.setText(R.string.满意度测评);

        getBinding().feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field on each change and shows its length against 200; for
                // example, 12 characters show "12/200".
                feedback = getBinding().feedbackEdit.getText().toString();
                getBinding().counterText.setText(feedback.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // A rating of 4 gives "4.0". Once any change has fired, score is non-empty, so
                // even a rating of 0 ("0.0") passes the check below.
                score = rating + "";
            }
        });
        getBinding().submitButton.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_eva_tv:
                if (StringUtil.isEmpty(score)) {
                    ToastUtils.showToast(this, getString(R.string.请给满意度打分));
                } else {
                    //提交评价
                    if (!UserManager.getInstance().isLoggedIn()) {
                        PreLoginActivity.launch(this);
                        return;
                    }
                    showLoading(getString(R.string.提交中));
                    submitEvaluation();
                }
                break;
        }
    }

    private void submitEvaluation() {
        new FeedbackService(this).submitFeedbackAsync(
                getString(R.string.满意度测评),
                getString(R.string.满意度),
                score + "|" + (feedback == null ? "" : feedback), "",
                "", new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        ToastUtils.showToast(EvaActivity.this, getString(R.string.满意度测评已提交));
                        finish();
                    }
                    @Override
                    public void onFailed(String error) {
                        // On failure the page stays open with its inputs, so the user can submit
                        // again.
                        ToastUtils.showToast(EvaActivity.this, getString(R.string.满意度提交失败));
                        hideLoading();
                    }
                });
    }
}

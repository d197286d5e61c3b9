/*
 * Collects a PPT topic of up to 500 characters and, once the user passes the login, VIP and trial
 * checks, opens ResultShowActivity with that topic as the only condition. initView sets up the
 * input hint, the length counter, the scroll handling and the click listeners. onViewClicked reads
 * the text into the topic field and runs the checks in order, and openResultPage later reads that
 * field from the trial callback.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.TrialCallback;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.binding.AiOutlinePPTBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * AI大纲
 */
public class AiOutlinePPTActivity extends BaseVBActivity<AiOutlinePPTBinding> {

    /**
     * Holds the text as it was at the moment of the submit click, not the live input;
     * openResultPage reads it from an async callback, so later edits do not reach the request.
     */
    String topic = "";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().toolbar.titleLayout);
        setTitleText("PPT大纲");

        // VIP status is read only once here, so the tip stays as it was if the status changes
        // while this screen is open.
        if (ChargeCache.getInstance().isVipStatusOn()) {
            getBinding().tipLayout.getRoot().setVisibility(View.GONE);
        } else {
            getBinding().tipLayout.getRoot().setVisibility(View.VISIBLE);
        }
        getBinding().inputEt.setHint("输入PPT主题，如：大学生心理健康与压力管理\n\n");
        // The limit of 500 has to match the "/500" suffix in the counter below; change both
        // together.
        getBinding().inputEt.setMaxLength(500);
        getBinding().inputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onTextLengthChanged(int count) {
                getBinding().countTv.setText(count + "/500");
            }
        });
        // When the input can scroll vertically, stops the parent from intercepting the touch so a
        // drag scrolls the text instead of the page, and hands interception back on ACTION_UP.
        getBinding().inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener is attached only to inputEt, so this check passes only if that
                // view's id is m_input_et.
                if (v.getId() == R.id.m_input_et) {

                    if (Utils.canVerticalScroll(getBinding().inputEt)){
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }

                }
                // Returning false lets the EditText still handle the event itself, so cursor
                // placement and selection keep working.
                return false;
            }
        });
        getBinding().submitTv.setOnClickListener(this::onViewClicked);
        getBinding().deleteLayout.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("", "离开AI大纲");
    }

    /**
     * Builds the request with empty content, a fixed prompt id and a list whose single entry is
     * the saved topic, then passes it to the result screen as the "key_index" extra.
     */
    private void openResultPage() {
        //跳转到结果界面
        ParamsInfos infos = new ParamsInfos();
        infos.content = "";
        infos.promptId = "259";
        List<String> conditions = new ArrayList<>();
        conditions.add(topic);
        infos.conditions = conditions;

        Intent intent = new Intent(AiOutlinePPTActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", infos);
        intent.putExtra("from", "AI大纲");
        startActivity(intent);

    }

    public void onViewClicked(View view) {

        int vId = view.getId();
        if (vId == R.id.submit_tv) {
            //开始生成
            topic = getBinding().inputEt.getText().toString();
            if (StringUtil.isEmpty(topic)){
                ToastUtils.show(this, "请输入您的文章需求!");
            }else {

                // Login is checked before VIP status, so a logged-out user is sent to login first
                // and never sees the VIP prompt.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }

                if (!ChargeCache.getInstance().isVipStatusOn()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }

                // Only onSuccess opens the result page; the trial count it receives is not used
                // here.
                Utils.writeRequestHelp(1, new TrialCallback() {
                    @Override
                    public void onSuccess(int trialNum) {
                        openResultPage();
                    }

                    @Override
                    public void onTrialLimit(int status) {
                        // Any status other than 5 or 3 does nothing, so the user gets no message.
                        if (status == 5) {
                            //试用结束
                            showToastRes(R.string.trial_procedure);
                            startActivity(new Intent(AiOutlinePPTActivity.this, VipCenterActivity.class));
                        } else if (status == 3) {
                            //当天次数用完
                            showToastRes(R.string.today_trial_procedure);
                        }
                    }
                });

            }

        } else if (vId == R.id.m_delete_ll) {
            //清空文本框
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, "清空"; position 0, "取消", closes the dialog
                    // and leaves the text as it is. The hint that is set here differs from the one
                    // set in initView.
                    if (position == 1) {
                        getBinding().inputEt.setHint("粘贴或输入你的文本\n\n");
                        getBinding().inputEt.setText("");
                    }
                }
            });
        }
    }
}

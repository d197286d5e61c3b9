/*
 * Confirmation screen opened after a feedback is accepted. initView caches the title bar views,
 * applies status-bar immersion to the bar, then calls initData, whose body is empty.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.MineMenuAdapter;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.binding.ActivityFeedbackResultBinding;

import java.util.ArrayList;
import java.util.List;

public class FeedBackResultActivity extends BaseVBActivity<ActivityFeedbackResultBinding> {
    LinearLayout titleBarLayout;
    TextView titleView;
    MineMenuAdapter textAdapter;

    @Override
    protected void initView() {
        titleBarLayout = getBinding().titleBar.titleBarLayout;
        titleView = getBinding().titleBar.titleView;
        applyStatusBarImmersion(titleBarLayout);

        // initData runs last, after the title bar views are cached and styled.
        initData();
    }

    List<TextBean> textList = new ArrayList<>();
    public void initData(){


    }

}

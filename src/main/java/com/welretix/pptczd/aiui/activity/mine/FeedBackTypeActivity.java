/*
 * Shows a fixed list of six feedback categories and sends the user either to the feedback form or
 * to customer service. initView binds the title bar and applies status-bar immersion, then builds
 * the list and attaches the two button listeners. Tapping a row opens FeedBackActivity2 with that
 * row's title under "key_type". The plain feedback button opens the same screen without a
 * category.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.MineMenuAdapter;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.binding.FeedBackTypeBinding;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseVBActivity<FeedBackTypeBinding> {
    /**
     * Filled once by initTypeList. Each entry gets a label, null, an index equal to its list
     * position (0 to 5) and an icon resource.
     */
    List<TextBean> feedTypes = new ArrayList<>();
    MineMenuAdapter typeAdapter;
    TextView tvTitle;
    LinearLayout feedbackLayout;

    @Override
    protected void initView() {
        // 布局绑定
        feedbackLayout = getBinding().titleBar.titleBarLayout;
        tvTitle = getBinding().titleBar.tvTitle;

        setStatusBarImmersion(feedbackLayout, false, false);

        initTypeList();
        bindClickListeners();
    }

    /**
     * 初始化反馈类型列表
     */
    private void initTypeList() {
        feedTypes.add(new TextBean("重复扣款", null, 0, R.mipmap.ic_feed_type_1));
        feedTypes.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.ic_feed_type_2));
        feedTypes.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.ic_feed_type_3));
        feedTypes.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.ic_feed_type_4));
        feedTypes.add(new TextBean("发票开具问题", null, 4, R.mipmap.ic_feed_type_5));
        feedTypes.add(new TextBean("其他问题", null, 5, R.mipmap.ic_feed_type_6));

        typeAdapter = new MineMenuAdapter();
        // The adapter is handed feedTypes itself, so the click handler reads the tapped row back
        // with getItem(position) rather than indexing a separate copy.
        typeAdapter.setNewInstance(feedTypes);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 传递所选类型的标题
                Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class);
                // The label text is sent, not the index. For example, tapping the fifth row
                // (position 4) passes the fifth label string.
                intent.putExtra("key_type", typeAdapter.getItem(position).title);
                startActivity(intent);
            }
        });
        getBinding().recyclerView.setAdapter(typeAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * No "key_type" extra is added here, so the form opens with no category chosen in advance.
     */
    private void onFeedbackClicked(View unused) {
        startActivity(new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class));
    }

    private void onContactClicked(View unused) {
        // The branches are checked in a fixed order. The remote customer-service flag wins whether
        // or not the user is logged in, and login state decides between the in-app contact screen
        // and the login flow only when that flag is off.
        if (RemoteConfig.getInstance().isCustomerServiceOn()) {
            Utils.goService(0, this);
        } else if (UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(FeedBackTypeActivity.this, ContactCustomerServiceActivity.class));
        } else {
            Utils.goLogin(this);
        }
    }

    /**
     * 点击事件绑定逻辑模块
     */
    public void bindClickListeners() {
        // Must run after the binding exists, which is why initView calls it last.
        getBinding().btnContact.setOnClickListener((v) -> {
            onContactClicked(v);
        });

        getBinding().btnFeedback.setOnClickListener((v) -> {
            onFeedbackClicked(v);
        });
    }

}

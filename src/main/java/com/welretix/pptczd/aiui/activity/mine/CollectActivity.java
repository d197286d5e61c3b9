/*
 * Shows a layout whose root LinearLayout is injected into mRootLl and passed to
 * applyStatusBarImmersion when the view is initialised.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.welretix.pptczd.R;
import com.welretix.pptczd.aiui.activity.BaseActivity;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    @Override
    protected void initView() {
        // mRootLl stays null until the view binding has run.
        applyStatusBarImmersion(mRootLl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }
}

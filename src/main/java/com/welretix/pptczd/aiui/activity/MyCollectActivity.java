/*
 * Shows the favorites page: a titled screen with status-bar immersion whose fl_container holds a
 * single TemplateListFragment2.
 */
package com.welretix.pptczd.aiui.activity;

import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.TemplateListFragment2;

public class MyCollectActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {

        applyStatusBarImmersion(findViewById(R.id.m_root_ll));

        setTitleText("我的收藏");
        // After recreation the fragment manager restores the earlier fragment, and checking the
        // container first avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            TemplateListFragment2 templateFragment = TemplateListFragment2.newInstance();
            // A new fragment is added only when none is already in the container.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, templateFragment).commit();
        }
    }
}

/*
 * Shows the algorithm filing notice page, setting only navigation-bar immersion and the title
 * text.
 */
package com.welretix.pptczd.aiui.activity;

import com.welretix.pptczd.binding.PublicityBinding;

public class PublicityActivity extends BaseVBActivity<PublicityBinding> {
    @Override
    protected void initView() {

        applyNavigationBarImmersion(getBinding().titleBar.statusBar);

        getBinding().titleBar.titleTv.setText("算法备案公示");
    }
}

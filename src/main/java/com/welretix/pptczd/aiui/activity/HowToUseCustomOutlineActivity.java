/*
 * Shows a static help screen, setting up an immersive status bar over the title bar and setting
 * the page title.
 */
package com.welretix.pptczd.aiui.activity;

import com.welretix.pptczd.binding.HowToUseCustomOutlineBinding;

/**
 * 描述：如何使用自定义大纲
 *
 */
public class HowToUseCustomOutlineActivity extends BaseVBActivity<HowToUseCustomOutlineBinding> {


    @Override
    protected void initView() {
        setStatusBarImmersion(getBinding().titleBar.statusBar, true, true);
        setTitleText("如何使用");
    }
}

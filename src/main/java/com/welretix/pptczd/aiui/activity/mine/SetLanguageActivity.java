/*
 * Lists three language choices and stores the pick under the "language" preference. It then posts
 * "reset" on the RxBus "refresh" tag, starts SplashActivity and finishes. Position 1 maps to "zh"
 * and 2 to "en"; position 0, follow system, stores the device language when it is "zh" or "en" and
 * "zh-CN" otherwise.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.SplashActivity;
import com.welretix.presentation.aiui.adapter.LanguageAdapter;
import com.welretix.pptczd.binding.SetLanguageBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;

import java.util.Locale;

public class SetLanguageActivity extends BaseVBActivity<SetLanguageBinding> {
    LanguageAdapter adapter;

    String[] languageNames;

    @Override
    protected void initView() {
        Utils.setStatusBar(this,getBinding().titleBar.statusBar);
        getBinding().titleBar.titleText.setText(getString(R.string.语言设置));

        // The array order fixes the row positions that saveLanguageSelection maps to language
        // codes.
        languageNames = new String[]{
                getString(R.string.跟随系统),
                getString(R.string.中文),
                getString(R.string.英语)};
        adapter = new LanguageAdapter(this);
        adapter.setItems(languageNames);
        getBinding().languageList.setAdapter(adapter);

        getBinding().languageList.setOnItemClickListener(
                (parent, view, position, id) -> saveLanguageSelection(parent, view, position, id));
    }

    private void saveLanguageSelection(AdapterView<?> parent, View view, int position, long id) {

        // For example, a device set to French stores "zh-CN", while a device set to English stores
        // "en", which SetActivity then labels as English rather than follow-system.
        if (position == 0) {
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh") || language.equals("en")) {
                SPUtils.put("language", String.valueOf(language));
            } else {
                SPUtils.put("language", "zh-CN");
            }
        } else if (position == 1) {
            SPUtils.put("language","zh");
        }else if (position == 2) {
            SPUtils.put("language","en");
        }
        // A position outside 0 to 2 stores nothing, but the reset event and the restart through
        // SplashActivity still happen.
        RxBus.get().post("refresh", new PageState("reset"));
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        /* 结束旧的activity */
        finish();
    }
}

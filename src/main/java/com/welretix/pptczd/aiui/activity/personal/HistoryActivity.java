/*
 * Shows the personal-information entries stored under the key passed in the intent, read from
 * PersonalInfoStore and handed to a list adapter; a key with nothing saved shows an empty list.
 */
package com.welretix.pptczd.aiui.activity.personal;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.presentation.aiui.adapter.HistoryAdapter;
import com.welretix.pptczd.binding.HistoryBinding;
import com.welretix.pptczd.network.bean.PersonalInfo;

import java.util.List;

public class HistoryActivity extends BaseVBActivity<HistoryBinding> {
    HistoryAdapter adapter;
    String key;

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.statusBar);
        getBinding().titleBar.titleText.setText(R.string.个人信息收集清单);
        key = getIntent().getStringExtra("key");
        List<PersonalInfo> list = PersonalInfoStore.getInstance().loadInfo(key);
        adapter = new HistoryAdapter(this);
        adapter.setItems(list);
        getBinding().listView.setAdapter(adapter);
    }
}

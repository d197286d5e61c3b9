/*
 * Fills a list screen with three rows, for phone login, third-party login and launch history. It
 * hands these rows, together with an array of three store keys, to PersonalInfoAdapter. The two
 * login rows take their counts from SPUtils. The history row counts the entries that
 * PersonalInfoStore loads under oaidLookupKey.
 */
package com.welretix.pptczd.aiui.activity.personal;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.HistoryBinding;
import com.welretix.pptczd.network.bean.PersonalInfo;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.presentation.aiui.adapter.PersonalInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息收集清单: one row per kind of personal information the app keeps, with why, where and how
 * often it was collected; "look" opens the screen that shows it.
 */
public class PersonalActivity extends BaseVBActivity<HistoryBinding> {
    PersonalInfoAdapter adapter;

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.statusBar);
        getBinding().titleBar.titleText.setText(R.string.个人信息收集清单);
        // The keys follow the same order as the rows built below: phone, third-party, oaid.
        String[] names = {PersonalInfoStore.phoneLoginKey, PersonalInfoStore.thirdLoginKey, PersonalInfoStore.oaidKey};
        List<PersonalInfo> infos = new ArrayList<>();
        // SPUtils.get falls back to 0, so a count never stored shows as "0次", and a stored 3 shows
        // as "3次".
        infos.add(newInfo("userinfo_phone", "", "用于注册、登录账号", "手机号登录", SPUtils.get(PersonalInfoStore.phoneUserInfoKey, 0) + "次"));
        infos.add(newInfo("userinfo_third", "", "用于注册、登录账号", "三方账号登录", SPUtils.get(PersonalInfoStore.thirdUserInfoKey, 0) + "次"));
        // Only this row carries a store key. Its count is the size of the loaded list, so the row
        // shows "0次" when that list is empty.
        infos.add(newInfo("history", PersonalInfoStore.oaidLookupKey, "用于统计分析", "启动应用",
                PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.oaidLookupKey).size() + "次"));
        adapter = new PersonalInfoAdapter(this);
        adapter.setNames(names);
        adapter.setInfos(infos);
        getBinding().listView.setAdapter(adapter);
    }

    /**
     * Only copies the five strings into a new PersonalInfo. The two login rows pass an empty key.
     */
    private PersonalInfo newInfo(String look, String key, String objective, String scene, String collectNum) {
        PersonalInfo info = new PersonalInfo();
        info.look = look;
        info.key = key;
        info.objective = objective;
        info.scene = scene;
        info.collectNum = collectNum;
        return info;
    }
}

/*
 * Year-end summary hub with three entry views. The first and third open CreaterActivity through
 * openCreater, using the same prompt id with a different key. The second passes login, membership
 * and storage-permission checks, then opens TextWordActivity to pick a file through an
 * activity-result launcher. The picked file comes back as an Mp3Info and is uploaded with
 * DocUploader, and the returned URL is forwarded to SelectTemplateActivity. The launcher is
 * registered in initView, so it exists before any click can launch it.
 */
package com.welretix.pptczd.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.binding.YearEndSpecialTopicViewBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.SortCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.ExampleBean;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 年终总结
 */
public class YearEndSpecialTopicActivity extends BaseVBActivity<YearEndSpecialTopicViewBinding> {

    /**
     * Assigned in initView by registerForActivityResult. The import branch of onViewClicked
     * launches it, so initView has to run first.
     */
    private ActivityResultLauncher<Intent> fileChooserLauncher;
    /**
     * Holds the Mp3Info from the most recent successful picker result. It is replaced on each
     * pick.
     */
    private Mp3Info selectedMp3;
    /**
     * Passed unchanged as the 'Language' extra to SelectTemplateActivity after every successful
     * upload.
     */
    String pptLanguage = "zh_hans";

    /**
     * Looks up the category for promptId in SortCache. When none is cached, the user only sees a
     * toast and nothing starts. Otherwise the title, prompt id, creators and the caller's key go
     * into the intent, and examples are added only when that list is non-null.
     */
    private void openCreater(String promptId, String key) {
        SortInfo sortInfo = SortCache.getInstance().findSortByPromptId(promptId);
        if (sortInfo == null) {
            showLongToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        intent.putExtra("key", key);
        List<ExampleBean> examples = sortInfo.example;
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.barLayout);
        getBinding().titleBar.titleTv.setText("年终总结");
        fileChooserLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtil.log(String.valueOf(result.getData()));
                        // Results that are not RESULT_OK or that carry no data are ignored, so no
                        // upload starts.
                        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                            selectedMp3 = (Mp3Info) result.getData().getSerializableExtra("key");
                            // A new random UUID string goes with each upload call, so every pick
                            // gets its own id.
                            final UUID uuid = UUID.randomUUID();
                            DocUploader.getInstance(YearEndSpecialTopicActivity.this).upload(YearEndSpecialTopicActivity.this, selectedMp3.getUrl(), uuid.toString(),
                                    new ApiCallbacks.ApiCallback() {
                                        @Override
                                        public void onFailed(String errorMsg) {
                                            LogUtil.log(errorMsg);
                                            showLongToast(errorMsg);
                                            // Both callbacks call hideLoading, so the loading
                                            // state ends whether the upload fails or succeeds.
                                            hideLoading();
                                        }

                                        @Override
                                        public void onSuccess(String responseBody) {
                                            LogUtil.log(responseBody);
                                            // The response body is used as the uploaded file's
                                            // URL. Its file name goes between the file tags of the
                                            // CONTENT extra and the full body between the url
                                            // tags.
                                            String strName = FileUtil.getFileNameAndEx(responseBody);
                                            Intent intent = new Intent(YearEndSpecialTopicActivity.this, SelectTemplateActivity.class);
                                            intent.putExtra("Language", pptLanguage);
                                            intent.putExtra("CONTENT", "< file>" + strName + "< /file><url>" + responseBody + "</url>");
                                            intent.putExtra("key", true);
                                            startActivity(intent);
                                            hideLoading();
                                        }
                                    });
                        }
                    }
                }
        );

        getBinding().mSpecialLl1.setOnClickListener(v -> onViewClicked(v));
        getBinding().mSpecialLl2.setOnClickListener(v -> onViewClicked(v));
        getBinding().mSpecialLl3.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Dispatches on view id. The import branch checks its gates in order. If the user is not
     * logged in, it shows a login prompt. If the user is not a member, it opens VipCenterActivity.
     * If MANAGE_EXTERNAL_STORAGE is missing, it asks for it through Utils.goPermission. Each gate
     * returns early, and the picker launches only when all three pass.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.m_special_ll_1) {
            UmengUtil.useEvent("", "进入年终总结-一键生成年终总结和述职PPT");
            // Entries one and three share prompt id 11372 and differ only in the key extra: '1'
            // here and '2' in the third branch.
            openCreater("11372", "1");
        } else if (id == R.id.m_special_ll_2) {             //导入文件生成述职PPT
            if (!UserManager.getInstance().isLogin()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ApiCallbacks.DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 starts login. Any other position does nothing here.
                        if (position == 1) {
                            Utils.goLogin(YearEndSpecialTopicActivity.this);
                        }
                    }
                });
                return;
            }
            boolean vipStatusOn = ChargeCache.getInstance().isVipStatusOn();
            if (!vipStatusOn) {
                showLongToast("当前功能需要开通会员使用");
                intent = new Intent(this, VipCenterActivity.class);
                startActivity(intent);
                return;
            }
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> info = new ArrayList<>();
                info.add("存储权限用于获取SD卡中的文件,视频等!");
                ArrayList<String> perms = new ArrayList<>();
                perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, info, perms);
                return;
            }
            UmengUtil.useEvent("", "进入年终总结-导入文件生成述职PPT");
            intent.setClass(this, TextWordActivity.class);
            // The intent created at the top of the method gets its target class here. The document
            // size limit from RemoteConfig reaches the picker as the 'key' extra.
            intent.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
            fileChooserLauncher.launch(intent);
        } else if (id == R.id.m_special_ll_3) {         //输入需求生成述职PPT
            UmengUtil.useEvent("", "进入年终总结-输入需求生成述职PPT");
            openCreater("11372", "2");
        }
    }
}

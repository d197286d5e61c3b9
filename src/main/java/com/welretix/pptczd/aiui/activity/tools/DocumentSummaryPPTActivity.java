/*
 * Lets a logged-in VIP user pick a document, upload it and get a summary shown in
 * ResultShowActivity. launchFilePicker checks the storage permission and opens TextWordActivity
 * through the launcher registered in initView. The launcher's callback stores the chosen file in
 * selectedFile and sets an icon that matches its extension. On submit, the file goes to
 * DocUploader, and the string the upload returns is sent through ApiRequest with the "ChatFile"
 * plugin. A successful reply opens the result screen and closes this one. The activity registers
 * with RxBus in initView and unregisters in onDestroy.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.binding.DocumentSummaryBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.DataResultsBean;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文档总结
 */
public class DocumentSummaryPPTActivity extends BaseVBActivity<DocumentSummaryBinding> {

    /**
     * Null until the picker returns RESULT_OK, then replaced by each later successful pick; submit
     * refuses to run while it is null.
     */
    private Mp3Info selectedFile;

    /**
     * Created in initView; registerForActivityResult has to be called before the activity reaches
     * STARTED, so launchFilePicker works only after initView has run during creation.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * 启动文件选择器，引导用户选择文件
     */
    private void launchFilePicker() {

        // Without the permission, this asks for it and returns without opening the picker, so the
        // user has to tap again after granting it.
        if (!PermissionUtils.checkPermission(
                DocumentSummaryPPTActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            //权限
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> declares = new ArrayList<>();
            declares.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, tips, declares);
            return;
        }

        Intent intent = new Intent(this, TextWordActivity.class);
        // The maximum file size comes from RemoteConfig and is passed to the picker as "key".
        intent.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
        filePickerLauncher.launch(intent);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().toolbar.titleLayout);
        setTitleText("文档总结");

        // Paired with unregister in onDestroy; removing either one leaves the registration
        // unbalanced.
        RxBus.get().register(this);

        if (ChargeCache.getInstance().isVipStatusOn()) {
            getBinding().vipTip.getRoot().setVisibility(View.GONE);
        } else {
            getBinding().vipTip.getRoot().setVisibility(View.VISIBLE);
        }

        // 注册文件选择器
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick is ignored and any earlier selection is kept.
                        if (result.getResultCode() == RESULT_OK) {
                            selectedFile = (Mp3Info) result.getData().getSerializableExtra("key");
                            if (getBinding() != null) {
                                getBinding().fileTv.setText(selectedFile.getFileName());
                                // The switch compares strings exactly, so an extension that does
                                // not match one of the cases leaves the previous icon in place.
                                switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
                                    case "pdf":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, getBinding().fileTv, R.mipmap.ic_add_pdf,
                                                -1, -1);
                                        break;
                                    case "doc":
                                    case "docx":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, getBinding().fileTv, R.mipmap.ic_add_word,
                                                -1, -1);
                                        break;
                                    case "txt":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, getBinding().fileTv, R.mipmap.ic_add_txt,
                                                -1, -1);
                                        break;
                                }
                            }
                        }
                    }
                }
        );

        getBinding().updateTv.setOnClickListener(this::onViewClicked);
        getBinding().cancelOrUpdateTv.setOnClickListener(this::onViewClicked);
        getBinding().fileTv.setOnClickListener(this::onViewClicked);
        getBinding().submitTv.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
    }

    public void onViewClicked(View view) {

        int vId = view.getId();
        if (vId == R.id.cancel_or_update_tv) {
            // The same button either closes the screen or opens the picker, chosen only by its
            // current label; if the label changes, this behaviour changes with it.
            if ("取消".equals(getBinding().cancelOrUpdateTv.getText().toString())) {
                finish();
            } else {
                launchFilePicker();
            }
        } else if (vId == R.id.update_tv) {
            // This path checks login and VIP before picking, while the cancel/update button goes
            // straight to launchFilePicker.
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(this);
                return;
            }

            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            launchFilePicker();
        } else if (vId == R.id.submit_tv) {
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(this);
                return;
            }

            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }

            // The order is login, then VIP, then the file, so a user without VIP is sent to the
            // VIP center even when no file has been chosen.
            if (selectedFile == null) {
                showToast("请先选择文件");
                return;
            }

            // The loading dialog stays up across both network calls; it is hidden in the upload's
            // onFailed, or in the request's onFailed, onSuccess or onComplete.
            showLoading("总结中...");

            // Each submit makes a new random UUID, so repeated submits of the same file upload
            // under different ids.
            UUID uuid = UUID.randomUUID();
            DocUploader.getInstance(this).
                    upload(this, selectedFile.getUrl(), uuid.toString(), new ApiCallback() {
                        @Override
                        public void onFailed(String message) {
                            LogUtil.d(message);
                            showToast(message);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(String data) {

                            // Stops before the second request if the screen has already gone away,
                            // so no UI is touched after destruction.
                            if (isActivityDestroyed()) {
                                return;
                            }
                            LogUtil.d(data);
                            //回调数据
                            Map<String, Object> params = new HashMap<>();
                            params.put("content", data);
                            String plugins[] = new String[]{"ChatFile"};
                            params.put("plugins", plugins);
                            ApiRequest.sendRequest(DocumentSummaryPPTActivity.this,
                                    "1066", GsonUtils.beanToJson(params), 0, new ApiCallback() {
                                @Override
                                public void onError(String errorCode, String message) {
                                    LogUtil.d(message);
                                    showToast(message);
                                }

                                @Override
                                public void onFailed(String message) {
                                    hideLoading();
                                    showToast(message);
                                }

                                @Override
                                public void onSuccess(String json) {

                                    if (isActivityDestroyed()) {
                                        return;
                                    }

                                    hideLoading();
                                    // The parsed results go to ResultShowActivity as the "result"
                                    // extra, together with the same "1066" key used for the
                                    // request.
                                    DataResultsBean results =
                                            GsonUtils.jsonToBean(json, DataResultsBean.class);

                                    // 跳转到结果界面
                                    Intent results_it = new Intent(
                                            DocumentSummaryPPTActivity.this, ResultShowActivity.class);
                                    results_it.putExtra("from", "文档总结");
                                    results_it.putExtra("result", results.getData().getResults());
                                    results_it.putExtra("key", "1066");
                                    startActivity(results_it);
                                    // Finishing here means Back from the result screen skips this
                                    // one and returns to the screen before it.
                                    finish();
                                }

                                @Override
                                public void onComplete(String errorCode, List<String> plugin) {
                                    hideLoading();
                                }

                            });

                        }

                    });
        }
    }

}

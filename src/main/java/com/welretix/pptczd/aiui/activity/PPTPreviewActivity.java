/*
 * Shows a generated presentation in an embedded web fragment and offers actions on it: switching
 * template, exporting to WeChat, collecting, downloading and starting a new topic. On creation the
 * intent extras are copied into fields. If a presentation URL is present it is loaded directly;
 * otherwise, when a template id exists and the user may generate, an encrypted request payload is
 * built and handed to the fragment so it streams the generation. All clicks go through one
 * handler. Actions that need storage permission record a pending action that onResume replays once
 * permission is granted, and loading tips rotate on a timer that hide and destroy cancel.
 */
package com.welretix.pptczd.aiui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.AppConfig;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.ppt.aiui.fragment.PptWebFragment;
import com.welretix.pptczd.binding.PptPreviewBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.CreditManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.ShareExporter;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.network.bean.RecordData;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import logging.core.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * PPT预览，切换模板
 */
public class PPTPreviewActivity extends BaseVBActivity<PptPreviewBinding> {
    /**
     * Created by loadPreview or requestPptStream and set back to null in onDestroy, so every
     * caller checks it for null first.
     */
    PptWebFragment previewFragment;
    /**
     * May arrive relative; loadPreview prefixes a remote base when it lacks "http". refreshPanels
     * only acts while it is non-empty.
     */
    private String pptUrl;
    private String mainIdea;
    private String outlineId;
    private String templateId;
    private String recordId;
    /**
     * "0" means collected: the checked icon and the "collected" toast follow it. Any other value,
     * null included, counts as not collected.
     */
    private String collectStatus;
    /**
     * Chooses the bottom panel in refreshPanels: an empty value gives panel 1 and a non-empty
     * value gives panel 2.
     */
    private String downloadLink;
    private String taskId;
    TemplateAdapter templateAdapter;
    CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> inputDialogBuilder;
    private List<ListPptTemplateItemBean> templateItems = new ArrayList<>();
    private int pageIndex = 1;
    private String templateCover;
    private String sheet;
    private String pptLanguage;
    private String templateName;

    ////:loading提示
    List<String> loadingTips = new ArrayList<>();
    /**
     * -1 means nothing is pending, 0 means export to WeChat and 1 means download. It is set before
     * the permission screen opens and cleared by download or exportWxPpt once they proceed.
     */
    private int pendingAction = -1;
    @Override
    protected void initBackButton() {

    }

    /**
     * Copies every extra into fields before calling loadPreview, because that method reads pptUrl,
     * templateId and the other fields. It touches views, so it must run after the binding exists.
     */
    private void readIntentExtras(Intent intent) {
          pptUrl = intent.getStringExtra("PPTUrl");
          templateId = intent.getStringExtra("TemplateId");
          templateName = intent.getStringExtra("TemplateName");
          templateCover = intent.getStringExtra("TemplateCover");
          mainIdea = intent.getStringExtra("MainIdea");
          outlineId = intent.getStringExtra("OutlineId");
          recordId = intent.getStringExtra("RecordId");
          collectStatus = intent.getStringExtra("Status");
          LogUtil.d("mPPTUrl = " + pptUrl);
          LogUtil.d("mPPTName = " + mainIdea);
          LogUtil.d("mTemplateId = " + templateId);
          LogUtil.d("mTemplateCover = " + templateCover);
          LogUtil.d("mOutlineId = " + outlineId);
          LogUtil.d("mRecordId = " + recordId);
          taskId = intent.getStringExtra("mTaskId");
          LogUtil.d("mTaskId = " + taskId);

          LogUtil.d("mStatus = " + collectStatus);
          downloadLink = intent.getStringExtra("downloadLink");
          sheet = intent.getStringExtra("Sheet");
          pptLanguage = intent.getStringExtra("Language");
          // Cleared before the add so that a second read does not duplicate the tips.
          loadingTips.clear();
          loadingTips.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));

          loadPreview();
          updateCollectIcon();
    }


    @Override
    protected void initView() {

        // Registration is paired with the unregister call in onDestroy.
        RxBus.get().register(this);

        //沉浸式
        applyStatusBarImmersion(getBinding().titleBar.titleLayout);
        // The "my works" button stays hidden, although it still gets a click listener below.
        getBinding().titleBar.rightText.setVisibility(View.GONE);
        getBinding().titleBar.rightText.setText("我的作品");
        getBinding().titleBar.rightText.setHeight(28);
        getBinding().titleBar.rightText.setTextColor(getResources().getColor(R.color.white));
        getBinding().titleBar.rightText.setBackgroundResource(R.drawable.rect_blue_10);

        readIntentExtras(getIntent());

        getBinding().titleBar.backImage.setOnClickListener(this::onViewClicked);
        getBinding().titleBar.rightText.setOnClickListener(this::onViewClicked);
        getBinding().switchText.setOnClickListener(this::onViewClicked);
        getBinding().exportText.setOnClickListener(this::onViewClicked);
        getBinding().collectText.setOnClickListener(this::onViewClicked);
        getBinding().downloadText.setOnClickListener(this::onViewClicked);
        getBinding().submitText.setOnClickListener(this::onViewClicked);
        getBinding().editorText.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 88 is the request code used by openReplaceTemplate. Any non-null result data closes this
        // preview whatever the resultCode is, leaving the replacement screen to continue.
        if(requestCode == 88 && data != null){
            finish();
        }
    }

    /**
     * Passes only the outline id and main idea, so the template screen starts from the same
     * outline.
     */
    private void openReplaceTemplate() {
        Intent intent = new Intent(PPTPreviewActivity.this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        startActivityForResult(intent, 88);
    }
    /**
     * 1 shows the layout without a download link, 2 shows the one with a link and 3 hides both
     * while generating. Any other value leaves visibility unchanged.
     */
    private void showPanel(int index) {
        switch (index){
            case 1:
                // 没有下载链接时显示
                getBinding().bottomLayout2.setVisibility(View.GONE);
                getBinding().bottomLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 有下载链接时显示
                getBinding().bottomLayout2.setVisibility(View.VISIBLE);
                getBinding().bottomLayout.setVisibility(View.GONE);
                break;
            case 3:
                //加载中
                getBinding().bottomLayout2.setVisibility(View.GONE);
                getBinding().bottomLayout.setVisibility(View.GONE);
                break;
        }

    }
    @Override
    public void onBackPressed() {

        // Back goes through the web history first. Only when no history is left does it check the
        // fragment state: state 0 asks for confirmation before exiting, and any other state, or no
        // fragment, finishes at once.
        if (previewFragment != null && previewFragment.getWebView().canGoBack()) {
            previewFragment.getWebView().goBack();
        } else if(previewFragment!=null && previewFragment.getState()== 0) {
            DialogHelper.showSimpleExitDialog(this, this::onExitConfirmed);
        }else{
            finish();
        }
    }

    private void exportWxPpt() {
        // A user without VIP is sent to the VIP center. pendingAction is cleared first so that
        // returning from that screen does not trigger the export again in onResume.
        if (!ChargeCache.getInstance().isVipStatusOn()) {
            pendingAction = -1;
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        pendingAction = -1;
        if (previewFragment != null) {
            previewFragment.exportPpt("export_wx_ppt");
        }
    }
    /**
     * An empty text shows the full-screen loading layout with rotating tips, and a non-empty text
     * falls back to the base loading UI. For example, with 3 tips, each appears 45 s after the
     * previous one (at 45, 90 and 135 s), and after that the last tip stays on screen.
     */
    @Override
    public void showLoading(String loadingText) {
        if(StringUtil.isEmpty(loadingText)) {
            getBinding().resultLayout.setVisibility(View.GONE);
            getBinding().loadingLayout.setVisibility(View.VISIBLE);
            // Clears earlier callbacks so that two rotations never run side by side.
            removeAllCallbacks();
            postDelayed(new Runnable() {
                int index = 0;

                @Override
                public void run() {
                    // Stops the rotation if the view is already gone when the delayed run fires.
                    if (getBinding().loadingText == null) return;
                    if (index < loadingTips.size()) {
                        getBinding().loadingText.setText(loadingTips.get(index));
                        index++;
                        postDelayed(this, 45000);
                    }
                }
            }, 45000);
        }else{
            super.showLoading(loadingText);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        removeAllCallbacks();
        getBinding().resultLayout.setVisibility(View.VISIBLE);
        getBinding().loadingLayout.setVisibility(View.GONE);
    }

    private void onExitConfirmed(CommonDialog dialog, View view) {
           finish();
    }

    private void showInputDialog() {
        // Bottom sheet with a topic input. Submit passes the builder along so that onInputSubmit
        // can look up the input view.
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(PPTPreviewActivity.this);
        dialogBuilder.setContentView(R.layout.dialog_menu_theme_input)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> onInputSubmit(dialogBuilder, dialog, v));
        dialogBuilder.show();
    }
    private void onInputSubmit(CommonDialog.DialogBuilder dialogBuilder, CommonDialog dialog, View v) {
        ClearEditText inputCET = (ClearEditText) dialogBuilder.findViewById(R.id.input_cet);
        String input = inputCET.getText().toString();
        // An empty topic only shows a toast and keeps the dialog open.
        if (StringUtil.isEmpty(input)) {
            showToastRes(R.string.请输入主题);
            return;
        }
       if(dialog != null) dialog.dismiss();

        // Starts a fresh outline for the typed topic with the current template and closes this
        // preview.
        Intent intent = new Intent(PPTPreviewActivity.this, PPTOutlineStreamActivity.class);
        intent.putExtra("MainIdea", input);
        intent.putExtra("TemplateId",templateId);
        intent.putExtra("TemplateCover", templateCover);
        intent.putExtra("TemplateName",templateName);
        startActivity(intent);
        finish();

    }

    private void updateCollectIcon() {
        // Compares against the "0" literal, so a null status shows the uncollected icon.
        if ("0".equals(collectStatus)) {
            Utils.setTopDrawable(PPTPreviewActivity.this, getBinding().collectText, R.mipmap.ic_collect_checked, -1, -1);
        } else {
            Utils.setTopDrawable(PPTPreviewActivity.this, getBinding().collectText, R.mipmap.ic_uncollect, -1, -1);
        }
    }

    /**
     * With a URL, the fragment is given the template and task ids and no payload. For example,
     * "abc/1" becomes the remote PPT base URL followed by "abc/1". Without a URL and without a
     * template id, it returns with no fragment added.
     */
    private void loadPreview(){
        setTitleText(mainIdea);
        if(StringUtil.isNotEmpty(pptUrl)){
            hideLoading();
            // contains matches "http" anywhere in the string, so a URL with "http" only inside it
            // is also left unprefixed.
            if(!pptUrl.contains("http")) {
                pptUrl = RemoteConfig.getInstance().getPptBaseUrl() + pptUrl;
            }
            previewFragment = PptWebFragment.newInstance(pptUrl, mainIdea, null, templateId, taskId, outlineId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, previewFragment).commit();
        }else{
            hideLoading();
            if(StringUtil.isEmpty(templateId)) return;
            requestPptStream();
        }
    }

    private void requestPptStream() {

        // Users with VIP skip the credit check. Other users need at least 1 credit, or the screen
        // opens the VIP center and finishes. No credit is deducted here.
        if(!ChargeCache.getInstance().isVipStatusOn()) {
            if (CreditManager.getInstance().getCredits() < 1) {
                showToast("试用次数已用尽！请开通会员后继续");
                startActivity(new Intent(this, VipCenterActivity.class));
                finish();
                return;
            }
        }

        // Hides both action panels while the stream is generating.
        showPanel(3);
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.cmd = "pptTaskStream";

        ParamsInfos baseInfo = new ParamsInfos();
        paramsInfos.base = baseInfo;
        baseInfo.sha1 = "YOUR_SHA1_PLACEHOLDER";
        baseInfo.userid = UserManager.getInstance().userId;

        // A logged-in user sends the stored device id; otherwise the id is read from the device.
        String deviceId=UserManager.getInstance().isLoggedIn()?UserManager.getInstance().deviceId:Utils.getDeviceId(this);
        baseInfo.deviceid =deviceId;
        baseInfo.sid = "";
        baseInfo.osid = "android";
        baseInfo.lg = "zh_hans";
        baseInfo.df = Utils.getAppChannel();
        paramsInfos.base.version =Utils. getVersionName();
        paramsInfos.base.ua = AppConfig.getInstance().getUa();
        baseInfo.ap = "wifi";
        baseInfo.apiVersion = "2";
        baseInfo.appId = "YOUR_APP_ID";

        ParamsInfos param = new ParamsInfos();
        paramsInfos.param = param;
        param.outlineId = outlineId;
        param.templateId = templateId;
        param.coverLink = templateCover;

        // Falls back to "10001" and the app name when nothing is saved in preferences.
        param.modelCode = (String) SPUtils.get("MODELCODE", "10001");
        param.reporter = (String) SPUtils.get("REPORTER",getString(R.string.app_name));
        param.sheet = sheet;
        param.language = pptLanguage;

        // The whole request is serialized to JSON and then encrypted. Only the encrypted string
        // reaches the fragment; the JSON is just logged.
        String json = new Gson().toJson(paramsInfos);
        String pValue = Base64DES.encrypt2(json, "1053");
        LogUtil.d(json);
        LogUtil.d(pValue);

        // Without an absolute URL, the preview URL with "2" appended is used, and any relative
        // value is replaced. Unlike loadPreview, the fragment gets the payload and null template
        // and task ids.
        if(pptUrl==null || !pptUrl.contains("http")) {
            pptUrl = RemoteConfig.getInstance().getPptPreviewUrl()+  "2";
        }

        // 请求流
        previewFragment = PptWebFragment.newInstance(pptUrl, mainIdea, pValue, null, null, outlineId);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, previewFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       RxBus.get().unregister(this);
        // Cancels any pending tip rotation so no delayed runnable touches the destroyed views.
        removeAllCallbacks();
        if(previewFragment!=null){
            // The fragment's onDestroy is called directly and the reference dropped, so later null
            // checks skip it.
            previewFragment.onDestroy();
            previewFragment = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replays the action recorded before the permission screen. If permission is still
        // missing, pendingAction is kept and checked again on the next resume. Any pending value
        // other than 1 means export.
        if(pendingAction !=-1){
            //有权限请求
            if(PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                //权限OK
                if(pendingAction==1) {
                    //下载
                    download();
                }else{
                    //导出微信PPT
                    exportWxPpt();
                }
            }
        }
    }

    private void toggleCollect() {
        showLoading("请稍后...");
        String status;
        // Flips "0" to "1"; any other value, null included, becomes "0".
        if ("0".equals(collectStatus)) {
            status = "1";
        } else {
            status = "0";
        }

        // 收藏/取消收藏
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("templateId", templateId);
        paramsMap.put("status", status);
        // Request "1049" sends the template id and the new status. On failure the field and icon
        // keep their old values.
        ApiRequest.sendRequest(PPTPreviewActivity.this, "1049", GsonUtils.beanToJson(paramsMap), 0, new ApiCallback() {
            @Override
            public void onFailed(String message) {
               showToast(message);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The field changes only after the server accepts, so the icon never shows a
                // status that was rejected.
                collectStatus = status;
                updateCollectIcon();
                if ("0".equals(collectStatus)) {
                    // 收藏成功
                  showToast("收藏成功");
                } else if ("1".equals(collectStatus)) {
                    // 取消收藏
                   showToast("取消收藏");
                }
                // Carries the template id in the login message and the new status in the tip text;
                // subscribers to "refresh" must read those fields that way.
                PageState state = new PageState("refresh_the_collection");
                state.setLoginMessage(templateId);
                state.setTipText(collectStatus);

                RxBus.get().post("refresh", state);
            }
        });
    }

    private void download() {
        // Counter stored in preferences, compared with the remote limit. For example, with a limit
        // of 3, a stored 3 blocks and a stored 2 proceeds and becomes 3 after a successful
        // download.
        Integer downloadsLimit = (Integer) SPUtils.get("template_downloads_limit", 0);
        if(RemoteConfig.getInstance().getTemplateDownCount() <=downloadsLimit){
            showToast("今日下载次数已达上限");
            return;
        }

        pendingAction = -1;
        // The export dialog reports the chosen item; position 2 shares to WeChat and any other
        // position saves locally.
        FileUtil.exportPPT(PPTPreviewActivity.this, new DialogItemClickListener() {
            @Override
            public void onItemsClick(int posttion) {
                String name = mainIdea;
                // Adds ".pptx" only when the name does not already end with it, so "Plan" becomes
                // "Plan.pptx".
                if (!mainIdea.endsWith(".pptx")) {
                    name += ".pptx";
                }
                DialogHelper.downloadFile(PPTPreviewActivity.this, downloadLink, name, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // Skips all follow-up work when the views are already gone.
                        if (getBinding().bottomLayout2 == null) return;

                        // Counted only on success, using the value read before the dialog opened.
                        SPUtils.put("template_downloads_limit", downloadsLimit + 1);

                        String path = file.getAbsolutePath();
                        //数据库记录

                        try {
                            // Registers the file in the media store. Any exception is printed and
                            // swallowed, so the scan, share or toast still run.
                            ContentResolver contentResolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Files.FileColumns.DATA, path);
                            values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                            values.put(MediaStore.Images.Media.MIME_TYPE,
                                    "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                            values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                            contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The scan is broadcast for the works directory, not for the downloaded
                        // file itself.
                        Uri imageFileUri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                        mediaScanIntent.setData(imageFileUri);
                        sendBroadcast(mediaScanIntent);
                        if (posttion == 2) {
                            // 分享到微信
                            RecordData info = new RecordData();
                            info.setTxtFileName(FileUtil.getFileNameAndEx(path));
                            ShareExporter.getInstance(PPTPreviewActivity.this).export(ShareExporter.ExportTarget.ExportToWX, info);
                        } else {
                            // 保存到本地
                          showLongToast("保存成功，路径：" + path);
                        }

                    }

                    @Override
                    public void onDownloadFailed(String msg) {
                       showToast("导出失败：" + msg);
                    }

                });
            }
        });

    }

    public void onViewClicked(View view) {

        // The intent is only used for the "my works" branch.
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.editor_tv) {
            if (previewFragment != null) previewFragment.executeEdit();
        } else if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.m_right_tv) {
            intent.setClass(PPTPreviewActivity.this, MyWorkActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.switch_tv) {
            // State 3 blocks template switching and asks the user to wait.
            if (previewFragment != null && previewFragment.getState() == 3) {
                showToast("请耐心等待");
                return;
            }
            openReplaceTemplate();
        } else if (id == R.id.export_tv) {
            // Without storage permission, records export as pending and opens the permission
            // screen; onResume finishes the export later.
            if(!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                pendingAction = 0;
                ArrayList<String> tipArr = new ArrayList<>();
                tipArr.add("存储权限用于保存ppt文件到本地sd卡");
                ArrayList<String> permissionArr = new ArrayList<>();
                permissionArr.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(PPTPreviewActivity.this, tipArr, permissionArr);
                return;
            }

            exportWxPpt();
        } else if (id == R.id.collect_tv) {

            toggleCollect();
        } else if (id == R.id.download_tv) {
            // Download checks login before permission, so a user who is not logged in is never
            // asked for storage access.
            if (!UserManager.getInstance().isLoggedIn()) {
                Utils.goLogin(PPTPreviewActivity.this);
                return;
            }
            if(!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                pendingAction = 1;
                ArrayList<String> tipArr = new ArrayList<>();
                tipArr.add("存储权限用于保存ppt文件到本地sd卡");
                ArrayList<String> permissionArr = new ArrayList<>();
                permissionArr.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(PPTPreviewActivity.this, tipArr, permissionArr);
                return;
            }

            download();
        } else if (id == R.id.submit_tv) {
            // Starting a new topic also requires login before the input dialog opens.
            if (!UserManager.getInstance().isLoggedIn()) {
                Utils.goLogin(PPTPreviewActivity.this);
                return;
            }
            showInputDialog();
        }
    }

    public void refreshPanels() {
        // Does nothing while pptUrl is empty. requestPptStream sets it, so after streaming starts
        // the panel can still be chosen.
        if (StringUtil.isNotEmpty(pptUrl)) {
            if (StringUtil.isEmpty(downloadLink)) {
                //未有下载链接
                showPanel(1);
            } else {
                //已生存下载链接
                showPanel(2);
            }
        }
    }

}

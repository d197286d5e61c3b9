/*
 * Lets a logged-in member pick a document, upload it, and open template selection with the
 * uploaded file and the chosen language. initView registers the file-picker launcher and routes
 * the four click targets through onClick. A successful picker result stores the file, sets
 * needsFileSelect to false and switches the layout to show the file's name, size and type icon.
 * From then on the main button calls uploadDocument instead of pickFile. On upload success,
 * SelectTemplateActivity receives a "Language" extra and a CONTENT string built from the file name
 * and the returned data.
 */
package com.welretix.ppt.aiui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import logging.core.util.LogUtil;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.LoadingDialog3;
import com.welretix.pptczd.aiui.activity.SelectTemplateActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.binding.KeepOriginalTextFragmentBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

public class DocToPptFragment extends BaseVBFragment<KeepOriginalTextFragmentBinding> {
    /**
     * Starts true and turns false only in the picker callback; it decides whether the main button
     * opens the picker or uploads.
     */
    private boolean needsFileSelect = true;
    /**
     * Sent as the "Language" extra after upload; the two language rows switch it between "zh_hans"
     * and "en".
     */
    String language = "zh_hans";
    /**
     * Filled from the "key" extra of the picker result; its URL is what uploadDocument sends.
     */
    private Mp3Info selectedFile;
    /**
     * Notified through onDone after a successful upload, and only when it is non-null.
     */
    private LoadingDialog3 listener;
    /**
     * Assigned in initView, so initView must run before pickFile can launch it.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Each language branch sets the field and swaps both check icons, so exactly one row shows as
     * selected.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.language_zh_ll) {
            language = "zh_hans";
            getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_select);
            getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
        } else if (v.getId() == R.id.language_en_ll) {
            language = "en";
            getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
            getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_select);
        } else if (v.getId() == R.id.doc_ppt_btn) {
            // 生成ppt
            // 判断是否登录
            if (!UserManager.getInstance().isLoggedIn()) {
                // Only position 1 of the tip dialog opens the login flow; any other position just
                // returns.
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        if (pos == 1) {
                            Utils.goLogin(requireActivity());
                        }
                    }
                });
                // Returning here keeps both the picker and the upload from running until the user
                // is logged in.
                return;
            }
            // Non-members get a toast and are sent to VipCenterActivity, again without reaching
            // the picker or the upload.
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showLongToast("当前功能需要开通会员使用");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            // The first press opens the picker, and later presses upload the chosen file.
            // re_upload always reopens the picker, and a cancelled pick keeps the earlier
            // selection.
            if (needsFileSelect) {
                // 选择文件逻辑
                pickFile();
            } else {
                uploadDocument();
            }
        } else if (v.getId() == R.id.re_upload) {
            pickFile();
        }


    }

    /**
     * Each call makes a new random UUID, so repeated presses pass a different id to upload each
     * time.
     */
    private void uploadDocument() {
        // 上传逻辑
        UUID uuid = UUID.randomUUID();
        DocUploader.getInstance(requireActivity()).upload(requireActivity(), selectedFile.getUrl(), uuid.toString(), new ApiCallback() {
            @Override
            public void onFailed(String msg) {
                LogUtil.log(msg);
                showLongToast(msg);
                // 关闭loading
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.log(data);
                // The file name is taken from the success data rather than from selectedFile, and
                // it goes into the CONTENT extra below.
                String fileName = FileUtil.getFileNameAndEx(data);
                // 结束上传，开始转换
                Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
                intent.putExtra("Language", language);
                intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + data + "</url>");
                startActivity(intent);
                if (listener != null) {
                    listener.onDone();
                }
                // 关闭loading
                hideLoading();
                // 统计自定义事件
                if (!ChargeCache.getInstance().isVipStatusOn()) {
                    UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                }
            }
        });
    }

    /**
     * Without the storage permission, the user is sent to the permission flow and the picker does
     * not open, so the button must be pressed again after granting it.
     */
    private void pickFile() {
        // 选择文件处理
        if (!PermissionUtils.checkPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> noticeList = new ArrayList<>();
            noticeList.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> list = new ArrayList<>();
            list.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(getActivity(), noticeList, list);
        } else {
            Intent intent = new Intent(getActivity(), TextWordActivity.class);
            // Passes the remote-config value from getDocumentSummaryFileSize to TextWordActivity
            // under "key".
            intent.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
            filePickerLauncher.launch(intent);
        }
    }

    @Override
    public void initView() {
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Logs the raw result data before the result code is checked.
                        LogUtil.log(GsonUtils.beanToJson(result.getData()));
                        // A cancelled result, or one with no data, leaves selectedFile and the
                        // layout unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                selectedFile = (Mp3Info) result.getData().getSerializableExtra("key");
                                needsFileSelect = false;
                                // 更新按钮文字和UI
                                getBinding().selectStyle.setVisibility(View.VISIBLE);
                                getBinding().uploadStyle.setVisibility(View.GONE);
                                getBinding().docPptBtn.setText("开始生成");

                                getBinding().showUploadName.setText(selectedFile.getFileName());
                                getBinding().showUploadSize.setText(selectedFile.getFileSize());
                                String ex = FileUtil.getExtensionName(selectedFile.getUrl());
                                // The icon is chosen by extension. For example, "report.docx"
                                // yields "docx" and shows the Word icon. Any extension other than
                                // pdf, doc, docx or txt leaves the previous icon in place.
                                switch (ex) {
                                    case "pdf":
                                        getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_pdf);
                                        break;
                                    case "docx":
                                    case "doc":
                                        getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_word);
                                        break;
                                    case "txt":
                                        getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_txt);
                                        break;
                                }
                            }
                        }
                    }
                }
        );
        getBinding().languageZhLl.setOnClickListener(this::onClick);
        getBinding().languageEnLl.setOnClickListener(this::onClick);
        getBinding().docPptBtn.setOnClickListener(this::onClick);
        getBinding().reUpload.setOnClickListener(this::onClick);
    }

}

package com.welretix.ppt.aiui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.LoadingDialog3;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.binding.SummaryGenerationBinding;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Screen where the user picks a document and uploads it to get a PPT outline. The same button
 * opens the picker until a file is chosen, and after that it starts generation.
 */
public class DocUploadFragment extends BaseVBFragment<SummaryGenerationBinding> {
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private Mp3Info selectedFile;
    /**
     * Stays true until the picker returns RESULT_OK, and nothing in this class sets it back. After
     * the first pick, choosing another file goes through re_upload only.
     */
    private boolean firstSelection = true;
    String language = "zh_hans";
    boolean isInputAll = false;
    private LoadingDialog3 loadingDialog3;

    @Override
    public void initView() {
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                LogUtil.log(GsonUtils.beanToJson(result.getData()));
                // A cancelled or empty result leaves the current selection and the UI as they
                // were.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The picker must return the file under "key". The lines below dereference it
                    // with no null check.
                    selectedFile = (Mp3Info) result.getData().getSerializableExtra("key");
                    firstSelection = false;
                    getBinding().selectStyle.setVisibility(View.VISIBLE);
                    getBinding().uploadStyle.setVisibility(View.GONE);
                    getBinding().docPptBtn.setText("开始生成");
                    getBinding().showUploadName.setText(selectedFile.getFileName());
                    getBinding().showUploadSize.setText(selectedFile.getFileSize());
                    // The icon is chosen from the extension of the URL. Any other extension keeps
                    // whatever icon was shown before.
                    switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
                        case "txt":
                            getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_txt);
                            break;
                        case "pdf":
                            getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_pdf);
                            break;
                        case "docx":
                        case "doc":
                            getBinding().showUploadType.setImageResource(R.mipmap.ic_upload_word);
                            break;
                    }
                }
            }
        });
        getBinding().languageZhLl.setOnClickListener(this::onClick);
        getBinding().languageEnLl.setOnClickListener(this::onClick);
        getBinding().docPptBtn.setOnClickListener(this::onClick);
        getBinding().reUpload.setOnClickListener(this::onClick);
        getBinding().ll1.setOnClickListener(this::onClick);
        getBinding().ll2.setOnClickListener(this::onClick);
    }

    private void openFilePicker() {
        // Without storage permission the user is sent to the permission flow and the picker is not
        // opened. They must tap again once access is granted.
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> mustInfo = new ArrayList<>();
            mustInfo.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(getActivity(), mustInfo, perms);
            return;
        }
        Intent intent = new Intent(getActivity(), TextWordActivity.class);
        // Passes the remotely configured size limit to the picker under "key".
        intent.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
        filePickerLauncher.launch(intent);
    }

    private void generateOutline() {
        // A new id is made on every call, so each tap on generate is a separate upload.
        UUID uuid = UUID.randomUUID();
        // Only reached when firstSelection is false, which is set right after selectedFile, so the
        // file is present here.
        DocUploader.getInstance(requireActivity()).upload(requireActivity(), selectedFile.getUrl(), uuid.toString(), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.log(response);
                Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                intent.putExtra("key", response);
                intent.putExtra("Language", language);
                intent.putExtra("isInputAll", isInputAll);
                startActivity(intent);
                hideLoading();
            }

            @Override
            public void onFailed(String error) {
                LogUtil.log(error);
                showLongToast(error);
                hideLoading();
            }
        });
    }

    /**
     * The language and isInputAll toggles only record state and swap icons. Their values are read
     * when generation starts.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.language_zh_ll) {
            language = "zh_hans";
            getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_select);
            getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
        } else if (view.getId() == R.id.language_en_ll) {
            language = "en";
            getBinding().selectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
            getBinding().selectEnIv.setImageResource(R.mipmap.ic_lang_select);
        } else if (view.getId() == R.id.ll_1) {
            isInputAll = false;
            getBinding().iv1.setImageResource(R.mipmap.ic_lang_select);
            getBinding().iv2.setImageResource(R.mipmap.ic_lang_unselect);
        } else if (view.getId() == R.id.ll_2) {
            isInputAll = true;
            getBinding().iv1.setImageResource(R.mipmap.ic_lang_unselect);
            getBinding().iv2.setImageResource(R.mipmap.ic_lang_select);
        } else if (view.getId() == R.id.doc_ppt_btn) {
            // Login is checked before VIP. Both gate even the first picker launch from this
            // button, but re_upload skips them.
            if (!UserManager.getInstance().isLogin()) {
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        // Index 1 is the second label, "登录"; "取消" does nothing.
                        if (pos == 1) {
                            Utils.goLogin(requireActivity());
                        }
                    }
                });
                return;
            }
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showLongToast("当前功能需要开通会员使用");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            if (firstSelection) {
                openFilePicker();
            } else {
                generateOutline();
            }
        } else if (view.getId() == R.id.re_upload) {
            openFilePicker();
        }
    }
}

/*
 * Lets a signed-in VIP user pick a document, upload it, and open template selection with it. On
 * the first tap of the generate button, with needsPicker still true, it checks storage permission
 * and launches TextWordActivity through textWordLauncher. The activity result stores mp3Info,
 * clears needsPicker and swaps the upload panel for a file card. On the next tap uploadFile runs,
 * and its success callback builds a tagged content string and starts SelectTemplateActivity with
 * the chosen language. The two language rows only update the language field and their indicator
 * icons.
 */
package com.welretix.pptczd.aiui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.widget.GradientView;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.MessageDialog.callback.OnFinishListener;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.account.FileUploader;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.SelectTemplateActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.core.util.ResponseLogger;

public class KeepOriginalTextFragment extends BaseFragment2 {
    @BindView(R.id.doc_ppt_btn)
    GradientView docPPTBtn;
    @BindView(R.id.upload_style)
    ViewGroup uploadStyle;
    @BindView(R.id.select_style)
    ViewGroup selectStyle;
    @BindView(R.id.show_upload_type)
    ImageView showUploadType;
    @BindView(R.id.show_upload_name)
    TextView showUploadName;
    @BindView(R.id.show_upload_size)
    TextView showUploadSize;
    @BindView(R.id.re_upload)
    TextView reUpload;
    /**
     * Stays true until a file comes back from the picker, and decides whether the generate button
     * picks or uploads. re_upload opens the picker whatever its value.
     */
    private boolean needsPicker = true;

    /**
     * The picked file, read from the result extra "key". Its URL is both what gets uploaded and
     * where the icon's extension comes from.
     */
    private Mp3Info mp3Info;

    /**
     * Language code sent to SelectTemplateActivity as "Language". Only the language rows change
     * it, and it is read when an upload succeeds.
     */
    String language = "zh_hans";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keep_original_text, null);
        // Binding has to happen before anything touches the @BindView fields, onViewClicked
        // included.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // Registered while the view is being created, so textWordLauncher is non-null before any
        // click can reach launchTextWordPicker.
        registerResultLauncher();
        return view;
    }

    private void launchTextWordPicker() {
        // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow and the picker
        // is not opened, so they must tap again after granting it.
        if (!PermissionUtils.checkPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> request = new ArrayList<>();
            request.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> perm = new ArrayList<>();
            perm.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(getActivity(), request, perm);
            return;
        }
        Intent intent = new Intent(getActivity(), TextWordActivity.class);
        // Hands the remotely configured size limit to the picker under "key"; the picked file
        // comes back under the same extra name as a parcelable.
        intent.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
        textWordLauncher.launch(intent);
    }

    private void uploadFile() {
        // A random UUID gives each upload attempt its own identifier.
        UUID uuid = UUID.randomUUID();
        FileUploader.getInstance(requireActivity()).upload(requireActivity(), mp3Info.getUrl(), uuid.toString(), new ApiCallback() {
            @Override
            public void onResult(String msg, List resultBeans) {
                ApiCallback.super.onResult(msg, resultBeans);
            }

            @Override
            public void onSuccess(String msg) {
                ResponseLogger.log(msg);
                String fileName = FileUtil.getFileNameAndEx(msg);
                Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
                intent.putExtra("Language", language);
                String content = "< file>" + fileName + "< /file><url>" + msg + "</url>";
                intent.putExtra("CONTENT", content);
                startActivity(intent);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                dismissLoading();
                if (!ChargeCache.getInstance().isVip()) {
                    UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                }
            }


            // onResult and onError defer to the interface defaults. Only onFailed shows the
            // message to the user and dismisses the loading state.
            @Override
            public void onError(String code, String msg) {
                ApiCallback.super.onError(code,msg);
            }

            @Override
            public void onFailed(String msg) {
                ResponseLogger.log(msg);
                showError(msg);
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.doc_ppt_btn, R.id.re_upload, R.id.language_zh_ll, R.id.language_en_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_upload:
                launchTextWordPicker();
                break;
            case R.id.doc_ppt_btn:
                // Login is checked before VIP status, and each failed check returns before
                // anything is picked or uploaded.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int selPos) {
                            // Index 1 is the second button label passed to showTip, the one that
                            // leads to login.
                            if (selPos == 1) {
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }
                if (!ChargeCache.getInstance().isVip()) {
                    showError("当前功能需要开通会员使用");
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                    return;
                }
                // No file chosen yet: pick one first, otherwise upload the chosen one
                if (needsPicker) {
                    launchTextWordPicker();
                } else {
                    uploadFile();
                }
                break;
            case R.id.language_zh_ll:
                // Changing the language updates only this field and the two icons; the new value
                // applies to the next upload that succeeds.
                language = "zh_hans";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_select);
                selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
                break;
            case R.id.language_en_ll:
                language = "en";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
                selectEnIv.setImageResource(R.mipmap.ic_lang_select);
                break;
        }
    }

    @BindView(R.id.select_zh_iv)
    ImageView mSelectZhIv;
    @BindView(R.id.select_en_iv)
    ImageView selectEnIv;
    private OnFinishListener finishListener;
    private ActivityResultLauncher<Intent> textWordLauncher;

    private void registerResultLauncher() {


        textWordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The returned Intent is logged before the result code is checked, so
                        // cancelled picks are logged too.
                        ResponseLogger.log(GsonUtils.beanToJson(result.getData()));
                        // A cancelled result, or one with no data, leaves the previous selection
                        // and needsPicker untouched.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            mp3Info = result.getData().getParcelableExtra("key");
                            // From here on the generate button uploads instead of picking. A later
                            // pick through re_upload replaces mp3Info and refreshes the card.
                            needsPicker = false;
                            selectStyle.setVisibility(View.VISIBLE);
                            uploadStyle.setVisibility(View.GONE);
                            docPPTBtn.setText("开始生成");
                            showUploadName.setText(mp3Info.getFileName());
                            showUploadSize.setText(mp3Info.getFileSize());
                            // The icon is chosen from the extension of the file's URL. doc and
                            // docx share the Word icon, and any other extension leaves the current
                            // icon as it is, since the switch has no default.
                            String extensionName = FileUtil.getExtensionName(mp3Info.getUrl());
                            switch (extensionName) {
                                case "doc":
                                case "docx":
                                    showUploadType.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "pdf":
                                    showUploadType.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "txt":
                                    showUploadType.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                            }


                        }
                    }
                });
    }
}

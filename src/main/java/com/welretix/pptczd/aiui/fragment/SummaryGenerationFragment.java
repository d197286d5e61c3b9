/*
 * Lets a logged-in VIP user pick a document, shows its name, size and type icon, then uploads it
 * and opens PPTOutlineStreamActivity with the chosen language and input mode. The main button
 * works in two phases tracked by pickFileFirst: while it is true a press opens the picker through
 * filePickerLauncher, and once a picker result arrives, later presses upload selectedFile instead.
 * The launcher is registered in onCreateView, so picking only works after the view exists. The
 * language rows and the ll_1/ll_2 rows only set selectedLanguage and inputAll and swap their
 * select icons, and both fields are read only when an upload succeeds.
 */
package com.welretix.pptczd.aiui.fragment;

import android.Manifest;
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

import logging.core.util.ResponseLogger;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.account.FileUploader;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.extract.TextWordActivity;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

public class SummaryGenerationFragment extends BaseFragment2 {


    /**
     * Main action button; the picker result handler changes its label once a file has been chosen.
     */
    @BindView(R.id.doc_ppt_btn)
    GradientView docPPTBtn;
    /**
     * 上传的
     */
    @BindView(R.id.upload_style)
    ViewGroup uploadStyle;

    /**
     * 选择的
     */
    @BindView(R.id.select_style)
    ViewGroup selectStyle;
    /**
     * Type icon taken from the picked file's URL extension; for any extension other than doc,
     * docx, pdf or txt the previous image stays.
     */
    @BindView(R.id.show_upload_type)
    ImageView showUploadType;
    /**
     * 文件名称
     */
    @BindView(R.id.show_upload_name)
    TextView showUploadName;
    /**
     * 文件大小
     */
    @BindView(R.id.show_upload_size)
    TextView showUploadSize;
    /**
     * Language icons; each language click sets one of this pair to selected and the other to
     * unselected, keeping them in step with selectedLanguage.
     */
    @BindView(R.id.select_zh_iv)
    ImageView mSelectZhIv;
    @BindView(R.id.select_en_iv)
    ImageView selectEnIv;
    /**
     * iv1 and iv2 mirror inputAll: ll_1 marks iv1 and sets it false, ll_2 marks iv2 and sets it
     * true.
     */
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;


    private com.welretix.pptczd.MessageDialog.callback.OnFinishListener callback;

    /**
     * 是否是选择文件和识别功能
     */
    private boolean pickFileFirst = true;
    /**
     * 语言 zh_hans,en
     */
    String selectedLanguage = "zh_hans";
    /**
     * 传给 PPTOutlineStreamActivity 的 isInputAll
     */
    boolean inputAll = false;
    /**
     * Assigned in registerFilePicker, which onCreateView calls, so it stays null until the view
     * has been created.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Set only from the picker result, in the same branch that turns pickFileFirst false, so
     * uploadAndStart is reached only after a result has been delivered.
     */
    private Mp3Info selectedFile; // 用于保存选中的文件


    private void registerFilePicker() {
        // StartActivityForResult opens an ordinary activity and hands back its result code and
        // data Intent.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        ResponseLogger.log(GsonUtils.beanToJson(result.getData()));
                        // A cancelled or empty result leaves the earlier selection, pickFileFirst
                        // and the panels untouched.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            // The picker activity returns the chosen file as an Mp3Info parcelable
                            // under the extra "key".
                            selectedFile = result.getData().getParcelableExtra("key");
                            // 可以更新 UI，显示文件名
                            pickFileFirst = false;
                            // Swaps the upload prompt panel for the panel that describes the
                            // selected file.
                            selectStyle.setVisibility(View.VISIBLE);
                            uploadStyle.setVisibility(View.GONE);
                            docPPTBtn.setText("开始生成");
                            showUploadName.setText(selectedFile.getFileName());
                            showUploadSize.setText(selectedFile.getFileSize());
                            // For example, a URL whose extension is "docx" falls through the "doc"
                            // case and shows the Word icon.
                            String extensionName = FileUtil.getExtensionName(selectedFile.getUrl());
                            switch (extensionName){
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

    private void uploadAndStart() {
        // 把文件上传到服务器
        UUID uuid = UUID.randomUUID();
        // On success the server's result string goes to the outline screen under "key", next to
        // the language and isInputAll extras.
        FileUploader.getInstance(requireActivity()).uploadFile(requireActivity(), selectedFile.getUrl(), uuid.toString(), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseLogger.log(result);
                // The callback may come back after the fragment is detached, when requireActivity
                // would throw, so it returns early; dismissLoading is skipped on that path.
                if (!isAdded()) {
                    return;
                }
                Intent intent1 = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                intent1.putExtra("key", result);
                intent1.putExtra("Language", selectedLanguage);
                intent1.putExtra("isInputAll", inputAll);
                startActivity(intent1);
                dismissLoading();
            }

            @Override
            public void onFailed(String errorMsg) {
                ResponseLogger.log(errorMsg);
                // The failure message is shown to the user exactly as received.
                showToast(errorMsg);

                dismissLoading();
            }
        });
    }

    private void pickFile() {
        // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow with one
        // explanatory text; the picker is not opened, so another press is needed once permission
        // is granted.
        if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> contentList = new ArrayList<>();
            contentList.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(getActivity(),contentList, permissionList);
        }else {
            Intent intent1 = new Intent(getActivity(), TextWordActivity.class);
            // The picker activity receives the remote-config size limit for document summaries
            // under "key".
            intent1.putExtra("key", RemoteConfig.getInstance().getDocumentSummaryFileSize());
            filePickerLauncher.launch(intent1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout's root layout params are not applied.
        View rootView = inflater.inflate(R.layout.fragment_summary_generation, null);
        ButterKnife.bind(this, rootView);
        com.hwangjr.rxbus.RxBus.get().register(this);
        // Registering here makes sure the launcher exists before any click can reach pickFile.
        registerFilePicker();
        return rootView;
    }

    @OnClick({R.id.doc_ppt_btn, R.id.language_zh_ll, R.id.language_en_ll, R.id.re_upload, R.id.ll_1, R.id.ll_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.doc_ppt_btn:
                // Checks run in order: login, then VIP, then pick or upload. In the tip dialog
                // only position 1, the login button, acts; any other position just dismisses.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!",
                            "取消", "登录", new DialogItemClickListener() {
                                @Override
                                public void onItemsClick(int position) {
                                    switch (position) {
                                        case 1:
                                            Utils.goLogin(requireActivity());
                                            break;
                                    }
                                }
                            });
                    return;
                }
                // Non-VIP users get a toast and are sent to VipCenterActivity, and nothing is
                // picked or uploaded.
                if (!ChargeCache.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                    return;
                }
                if (pickFileFirst) {
                    pickFile();
                } else {
                    uploadAndStart();
                }


                break;

            case R.id.language_zh_ll:
                selectedLanguage = "zh_hans";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_select);
                selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
                break;
            case R.id.language_en_ll:
                selectedLanguage = "en";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
                selectEnIv.setImageResource(R.mipmap.ic_lang_select);
                break;
            // Re-upload opens the picker without the login or VIP checks and leaves pickFileFirst
            // alone; a new result simply replaces selectedFile and the displayed details.
            case R.id.re_upload:
                pickFile();
                break;
            case R.id.ll_1:
                inputAll = false;
                iv1.setImageResource(R.mipmap.ic_lang_select);
                iv2.setImageResource(R.mipmap.ic_lang_unselect);
                break;
            case R.id.ll_2:
                inputAll = true;
                iv1.setImageResource(R.mipmap.ic_lang_unselect);
                iv2.setImageResource(R.mipmap.ic_lang_select);
                break;
        }
    }
}

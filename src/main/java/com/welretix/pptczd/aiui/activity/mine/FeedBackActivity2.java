/*
 * Feedback screen that also reads a problem type from the "key_type" extra to build its
 * description hint. It checks login, content and contact before disabling the submit button. The
 * add-image view leads through a storage permission check to the picker, whose result uploads the
 * picked image and appends its path and URL to two parallel lists. The submit view joins those
 * URLs, uploads every config-directory file when permission is granted, then calls submitToServer.
 * Results return as handler messages 1000 and 2000: success opens FeedBackResultActivity and
 * closes this screen, while failure shows the error and re-enables submit.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.welretix.baseutils.widget.GridViewForScrollView;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.FeedbackService;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.UploadHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.presentation.aiui.adapter.ImageListAdapter;
import com.welretix.pptczd.binding.FeedbackBinding;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity2 extends BaseVBActivity<FeedbackBinding> {

    /**
     * View references copied from the binding in initView. The handler and the pick callback read
     * these fields, so they are null until initView has run.
     */
    LinearLayout titleBarLayout;
    TextView titleView;
    EditText contentInput;
    EditText contactInput;
    GridViewForScrollView imageGrid;
    ImageView addImageButton;
    TextView submitButton;

    TextView descriptionHint;

    /**
     * feedbackType labels the title, the button and the submitted type, while problemType only
     * feeds the description hint. Both fall back to fixed text when their extras are missing or
     * empty.
     */
    String feedbackType;
    String problemType;
    String remark;
    String contact;
    String content;
    String imageUrls;
    ArrayList<Media> selectedMedia;
    List<String> imagePaths = new ArrayList<>();
    List<String> imageUrlList = new ArrayList<>();

    ImageListAdapter imageAdapter;
    int uploadCount = 0;

    @Override
    protected void initView() {
        titleBarLayout = getBinding().titleBar.titleBarLayout;
        titleView = getBinding().titleBar.titleView;
        contentInput = getBinding().feedbackEdit;
        contactInput = getBinding().mobileEdit;
        imageGrid = getBinding().picGrid;
        addImageButton = getBinding().picImage;
        submitButton = getBinding().commitText;
        descriptionHint = getBinding().descriptionText;

        setStatusBarImmersion(titleBarLayout, false, true);
        Intent intent = getIntent();
        if (intent != null) {
            feedbackType = intent.getStringExtra("key");
            problemType = intent.getStringExtra("key_type");
        }
        if (StringUtil.isEmpty(feedbackType)) {
            feedbackType = "举报";
        }
        if (StringUtil.isEmpty(problemType)) {
            problemType = "其他问题";
        }
        titleView.setText(feedbackType);
        submitButton.setText(feedbackType);
        // With no key_type extra, the hint reads 描述【其他问题】的具体情况.
        descriptionHint.setText(String.format("描述【%s】的具体情况", problemType));
        imageAdapter = new ImageListAdapter(this);
        // Removes the same position from both lists so paths and URLs stay aligned, then shows the
        // add button again since fewer than three images remain.
        imageAdapter.setItemClickListener(new DialogItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                imagePaths.remove(position);
                imageUrlList.remove(position);
                imageAdapter.setPaths(imagePaths);
                imageAdapter.notifyDataSetChanged();
                addImageButton.setVisibility(View.VISIBLE);
            }
        });
        imageGrid.setAdapter(imageAdapter);
        bindClickListeners();
    }

    public void bindClickListeners() {
        // picImage and commitText are the same views cached as addImageButton and submitButton.
        getBinding().picImage.setOnClickListener(view -> onAddImageClicked(view));
        getBinding().commitText.setOnClickListener(view -> onSubmitClicked(view));
    }

    /**
     * The picker opens only when MANAGE_EXTERNAL_STORAGE is held; otherwise Utils.goPermission
     * receives the explanation text and the permission name.
     */
    private void onAddImageClicked(View view) {
        if (!PermissionUtils.checkPermission(FeedBackActivity2.this,
                "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> notice = new ArrayList<>();
            notice.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, notice, permissions);
        } else {
            openImagePicker();
        }
    }

    /**
     * Captures the inputs and joins the image URLs with CRLF (["a","b"] gives "a\r\nb"). The
     * login, content and contact checks all return before the button is disabled, so a failed
     * check leaves it clickable.
     */
    private void onSubmitClicked(View view) {
        content = contentInput.getText().toString();
        contact = contactInput.getText().toString();
        imageUrls = "";
        for (int i = 0; i < imageUrlList.size(); ++i) {
            if (i == 0) {
                imageUrls = imageUrlList.get(i);
            } else {
                imageUrls += "\r\n" + imageUrlList.get(i);
            }
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(FeedBackActivity2.this);
            showLongToast("请先登录");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            showLongToast("请填写投诉原因以便我们核实情况!");
            return;
        }
        if (StringUtil.isEmpty(contact)) {
            showLongToast("请留下您的联系方式!");
            return;
        }
        // From here the button stays unclickable until a 2000 message arrives or the screen
        // finishes.
        submitButton.setClickable(false);
        if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            try {
                List<File> files = FileUtil.readfile(CommonConfig.getConfPath());
                // Reset before the empty check, so each submit starts a fresh count.
                uploadCount = 0;
                if (files == null || files.size() <= 0) {
                    submitToServer();
                    return;
                }
                for (int i = 0; i < files.size(); ++i) {
                    // Backslashes are stripped from both the path and the name before upload.
                    DocUploader.getInstance(this).upload(FeedBackActivity2.this, files.get(i).getPath().replace("\\", ""), files.get(i).getName().replace("\\", ""), new ApiCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Submits once, when the final upload succeeds. With two files, the
                            // second success to arrive makes uploadCount 2, appends " | " and the
                            // path from that result to content, then calls submitToServer.
                            uploadCount += 1;
                            if (uploadCount == files.size()) {
                                content += " | " + FileUtil.getPath(result);
                                submitToServer();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            Message message = new Message();
                            message.what = 2000;
                            message.obj = error;
                            handler.sendMessage(message);
                        }
                    });
                }
            } catch (IOException e) {
                // A read error is printed, and the feedback is sent without any files.
                e.printStackTrace();
                submitToServer();
            }

        } else {
            submitToServer();
        }
    }


    /**
     * Sends the fixed category 意见反馈 with feedbackType and the captured fields. The loading dialog
     * shown here is hidden by the handler on either outcome.
     */
    private void submitToServer() {
        showLoading("提交中...");
        FeedbackService feedbackService = new FeedbackService(FeedBackActivity2.this);
        feedbackService.submitFeedbackAsync("意见反馈", feedbackType, content, contact, imageUrls, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String error) {
                Message message = new Message();
                message.what = 2000;
                message.obj = error;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Processes messages on the looper of the thread that builds the activity. Code 1000 means
     * success; code 2000 carries the error text in obj.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    hideLoading();
                    showLongToast("反馈已提交");
                    // On success, the result screen is started before this activity finishes.
                    startActivity(new Intent(FeedBackActivity2.this, FeedBackResultActivity.class));
                    finish();
                    break;
                case 2000:
                    hideLoading();
                    String text = (String) msg.obj;
                    showLongToast(text);
                    submitButton.setClickable(true);
                    break;
            }
            return false;
        }
    });


    /**
     * Opens the media picker, limited to one selection, under request code 900.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setClass(FeedBackActivity2.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 900 is the picker result. Code 1000 re-checks storage permission and opens the
        // picker only if access is now granted.
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    // The image is added to the grid and URL list only after its upload succeeds.
                    DocUploader.getInstance(this).uploadImage(FeedBackActivity2.this, selectedMedia.get(0).path, "png",
                            new UploadHelper.SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    imagePaths.add(selectedMedia.get(0).path);
                                    // Hiding the add button on the third image caps additions
                                    // through it at three.
                                    if (imagePaths.size() == 3) {
                                        addImageButton.setVisibility(View.GONE);
                                    }
                                    imageAdapter.setPaths(imagePaths);
                                    imageAdapter.notifyDataSetChanged();
                                    String fileUrl = CommonSetting.instance().getFeedBackUrl();
                                    imageUrlList.add(fileUrl);
                                }
                            });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(FeedBackActivity2.this,
                    "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                openImagePicker();
            } else {
                ToastUtils.showToast(this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so none reaches the views or calls finish after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Collects a feedback or report entry (free text, a required contact, and pictures) and submits it
 * through FeedbackService. Every click goes to onViewClicked. A click on the view with id m_pic_iv
 * checks storage permission and opens the picker. onActivityResult then uploads the picked image
 * and records its path and URL in two parallel lists. A click on the m_commit_tv view gathers the
 * inputs, uploads every file in the config directory when permission allows, and then calls
 * submitFeedback. Asynchronous results come back to one Handler as message 1000 (success) or 2000
 * (failure), and the Handler updates the UI.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.FeedbackService;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.DocUploader;
import com.welretix.pptczd.chargecache.UploadHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.presentation.aiui.adapter.ImageListAdapter;
import com.welretix.pptczd.binding.ActivityFeedbackBinding;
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

/**
 * 反馈
 */
public class FeedBackActivity extends BaseVBActivity<ActivityFeedbackBinding> {

    /**
     * Used as the title, the button label and the type field sent with the feedback. It comes from
     * the "key" extra and falls back to the 举报 string resource when that extra is missing or
     * empty.
     */
    String feedbackType;
    String remark;
    String contact;
    String content;
    String imageUrls;
    /**
     * Holds the latest picker result; only its first entry is uploaded and kept.
     */
    ArrayList<Media> selectedMedia;
    /**
     * imagePaths and imageUrlList stay index-aligned. A successful pick appends to both, and a
     * thumbnail tap removes the same position from both, so adapter positions match the URLs that
     * get submitted.
     */
    List<String> imagePaths = new ArrayList<>();
    List<String> imageUrlList = new ArrayList<>();

    ImageListAdapter imageAdapter;

    /**
     * Counts finished config-file uploads in the current submit. It is reset to 0 before each
     * batch, so the batch is complete when the count equals the number of files.
     */
    int uploadCount = 0;

    @Override
    protected void initView() {
        Utils.setStatusBar(this, getBinding().titleBar.titleBarLayout);
        Intent intent = getIntent();
        if (intent != null) {
            feedbackType = intent.getStringExtra("key");
        }
        if (StringUtil.isEmpty(feedbackType)) {
            feedbackType = getString(R.string.举报);
        }
        getBinding().titleBar.titleView.setText(feedbackType);
        getBinding().submitButton.setText(feedbackType);
        imageAdapter = new ImageListAdapter(this);
        // Tapping a thumbnail deletes that image. The add button is shown again because the list
        // is now below the count of three at which it was hidden.
        imageAdapter.setItemClickListener(new DialogItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                imagePaths.remove(position);
                imageUrlList.remove(position);
                imageAdapter.setPaths(imagePaths);
                imageAdapter.notifyDataSetChanged();
                getBinding().addImageButton.setVisibility(View.VISIBLE);
            }
        });
        getBinding().imageList.setAdapter(imageAdapter);
        // All five views share one click handler. onViewClicked acts only on the ids m_pic_iv and
        // m_commit_tv, so clicks from views with any other id do nothing there.
        getBinding().picButton.setOnClickListener(this::onViewClicked);
        getBinding().typeButton.setOnClickListener(this::onViewClicked);
        getBinding().contactButton.setOnClickListener(this::onViewClicked);
        getBinding().addImageButton.setOnClickListener(this::onViewClicked);
        getBinding().submitButton.setOnClickListener(this::onViewClicked);
    }

    /**
     * Final step of a submit, reached after any file uploads finish. A logged-out user gets a
     * dialog instead of a request. The button is made clickable again on that path because
     * onViewClicked disabled it before calling here.
     */
    private void submitFeedback() {
        if (!UserManager.getInstance().isLogin()) {
            getBinding().submitButton.setClickable(true);
            Utils.showTip(FeedBackActivity.this, getString(R.string.您尚未登录_请先登录),
                    getString(R.string.取消), getString(R.string.登录), new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second label passed to showTip, the login choice;
                            // any other position does nothing here.
                            if (position == 1) {
                                Utils.goLogin(FeedBackActivity.this);
                            }
                        }
                    });
            return;
        }
        showLoading(getString(R.string.提交中));
        FeedbackService feedbackService = new FeedbackService(FeedBackActivity.this);
        // The first argument is the fixed 意见反馈 string. The rest are the fields captured in
        // onViewClicked, with imageUrls already joined and content possibly extended with an
        // uploaded file's path.
        feedbackService.submitFeedbackAsync(getString(R.string.意见反馈), feedbackType, content, contact, imageUrls, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                // Results are posted to handler rather than handled inline, so the loading dialog,
                // toast and finish run on the handler's looper thread.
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
     * Built with the Looper of the thread that constructs the activity, so both messages are
     * processed there. Code 1000 means the feedback was accepted and closes the screen. Code 2000
     * carries an error string in obj, which can come from either a file upload or the submit call.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    hideLoading();
                    ToastUtils.showToast(FeedBackActivity.this, getString(R.string.反馈已提交));
                    finish();
                    break;
                case 2000:
                    hideLoading();
                    String text = (String) msg.obj;
                    ToastUtils.showToast(FeedBackActivity.this, text);
                    // The submit button is re-enabled on a failure, so the user can try again.
                    getBinding().submitButton.setClickable(true);
                    break;
            }
            return false;
        }
    });


    /**
     * Launches the media picker, limited to one selection, under request code 900, which
     * onActivityResult matches.
     */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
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
                    // The image is uploaded first and added to the lists only on success. A failed
                    // upload therefore leaves both the grid and the submitted URLs unchanged.
                    DocUploader.getInstance(this).uploadImage(FeedBackActivity.this, selectedMedia.get(0).path, "png",
                            new UploadHelper.SuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    imagePaths.add(selectedMedia.get(0).path);
                                    // Hiding the add button when the third image arrives caps
                                    // additions through it at three; removing an image shows it
                                    // again.
                                    if (imagePaths.size() == 3) {
                                        getBinding().addImageButton.setVisibility(View.GONE);
                                    }
                                    imageAdapter.setPaths(imagePaths);
                                    imageAdapter.notifyDataSetChanged();
                                    // The stored URL is whatever CommonSetting holds as the
                                    // feedback URL at the moment this upload callback runs.
                                    String fileUrl = CommonSetting.instance().getFeedBackUrl();
                                    imageUrlList.add(fileUrl);
                                }
                            });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(FeedBackActivity.this,
                    "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                openImagePicker();
            } else {
                ToastUtils.showToast(this, getString(R.string.本功能需要SD卡写入读取权限));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued result message, so the handler never shows a toast or calls finish on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Any id other than m_pic_iv falls into this branch, but only m_commit_tv does anything;
        // m_pic_iv takes the picker branch at the bottom.
        if (id != R.id.m_pic_iv) {
            if (id == R.id.m_commit_tv) {
                content = getBinding().contentEdit.getText().toString();
                contact = getBinding().contactEdit.getText().toString();
                // Joins the image URLs with CRLF: for [u1, u2] the loop yields "u1\r\nu2", and
                // with no images the value stays empty.
                imageUrls = "";
                for (int i = 0; i < imageUrlList.size(); ++i) {
                    if (i == 0) {
                        imageUrls = imageUrlList.get(i);
                    } else {
                        imageUrls += "\r\n" + imageUrlList.get(i);
                    }
                }
                // Contact is the only required field in this screen; empty content is allowed.
                if (StringUtil.isEmpty(contact)) {
                    ToastUtils.showToast(this, getString(R.string.请留下您的联系方式));
                    return;
                }
                // Disabled before any upload starts, so a second tap cannot start a second batch;
                // the failure message re-enables it.
                getBinding().submitButton.setClickable(false);
                if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    try {
                        // With storage permission, every file in the config directory is uploaded
                        // and one upload's location is appended to content before submitting.
                        // Without permission, with no files, or on a read error, the feedback is
                        // sent without them.
                        List<File> files = FileUtil.readfile(CommonConfig.getConfPath());
                        if (files != null && files.size() > 0) {
                            uploadCount = 0;
                            for (int i = 0; i < files.size(); ++i) {
                                // Backslashes are stripped from both the path and the name before
                                // upload.
                                DocUploader.getInstance(this).upload(FeedBackActivity.this, files.get(i).getPath().replace("\\", ""), files.get(i).getName().replace("\\", ""), new ApiCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Completion is detected by count, not by order. With 3
                                        // files, the third onSuccess to arrive sees uploadCount ==
                                        // 3, appends " | " plus the path from its own result, and
                                        // submits once.
                                        uploadCount += 1;
                                        if (uploadCount == files.size()) {
                                            content += " | " + FileUtil.getPath(result);
                                            submitFeedback();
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
                        } else {
                            submitFeedback();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read error is printed, and the submit goes ahead without any files.
                        submitFeedback();
                    }
                } else {
                    submitFeedback();
                }
            }
        } else {
            // Without MANAGE_EXTERNAL_STORAGE, Utils.goPermission receives the explanation text
            // and the permission name instead of the picker opening.
            if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                openImagePicker();
            } else {
                ArrayList<String> notice = new ArrayList<>();
                notice.add(getString(R.string.存储权限用于举报_));
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(this, notice, permissions);
            }
        }
    }
}

/*
 * Shows one office template passed in under the "TITLE" intent extra (its title, a date text
 * formatted with a yyyy-MM-dd pattern, and a vertical list of preview images that open in a
 * full-screen viewer when tapped) and lets the user download it. The submit button runs a chain of
 * gates: login, storage permission, VIP status, and a stored download counter checked against a
 * remotely configured limit. When all pass, request "1120" returns the download details,
 * downloadFile streams the first file into the works folder while the loading dialog shows
 * progress, and success raises the counter and asks the media scanner to index the file. The
 * loading dialog and its two progress views are built on the first download and reused afterwards.
 */
package com.welretix.pptczd.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.ImageAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.network.bean.OfficeDownBean;
import com.welretix.pptczd.binding.MaterialTemplateInfoBinding;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class MaterialTemplateInfoActivity extends BaseVBActivity<MaterialTemplateInfoBinding> {
    /**
     * Preview image URLs shared by the list adapter and the photo viewer, so a tapped row position
     * is also the viewer page to open.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();
    ImageAdapter previewAdapter;
    /**
     * Built lazily on the first VIP download and kept for the activity's life; every outcome of
     * the request and the download dismisses it.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> loadingDialog;
    OfficeDTO officeInfo;
    private ProgressBar progressBar; // 下载进度条
    private TextView progressText; // 显示下载百分比的文本视图

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.statusBar);
        // The activity needs an OfficeDTO under "TITLE"; without one the next line throws a
        // NullPointerException.
        officeInfo = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        getBinding().titleBar.titleText.setText(officeInfo.getFiletitle());
        getBinding().nameText.setText(officeInfo.getFiletitle());
        getBinding().dateText.setText(TimeFormatter.format("yyyy-MM-dd"));

        // Filled before the list is handed to the adapter, so the first layout pass already has
        // every preview.
        previewUrls.addAll(officeInfo.getPreviewList());
        previewAdapter = new ImageAdapter(this);
        previewAdapter.setData(previewUrls);
        previewAdapter.setOnItemClickListener((parent, view, position) -> {
            // Opens the viewer over all preview URLs at the tapped position; each page loads its
            // image through ImageLoader with a loading placeholder and an error placeholder.
            PhotoViewer.INSTANCE.setData(previewUrls)
                    .setCurrentPage(position)
                    .setImgContainer(parent)
                    .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                        @Override
                        public void show(@NonNull ImageView imageView, @NonNull String url) {
                            ImageLoader.with(BaseApplication.getInstance())
                                    .placeholder(R.mipmap.bg_loading, R.mipmap.bg_load_err, "")
                                    .load(url)
                                    .into(imageView);
                        }
                    }).start(this);
        });
        getBinding().previewList.setAdapter(previewAdapter);
        getBinding().previewList.setLayoutManager(new LinearLayoutManager(this));

        // onViewClicked acts only on R.id.submit_gv, so this button must carry that id or clicks
        // do nothing.
        getBinding().submitButton.setOnClickListener(this::onViewClicked);
    }


    /**
     * Gates run in a fixed order, and each failing gate ends the click: a logged-out user goes to
     * login, a missing permission goes to the permission screen, and a non-VIP user gets the
     * upsell dialog. The user has to tap again after resolving any of them.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_gv) {
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(this);
                return;
            }

            if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> descriptionList = new ArrayList<>();
                descriptionList.add("存储权限用于保存模版文档");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(this, descriptionList, permissions);
            } else {
                // Once storage access is held, the stored "refuse_sdcard" flag is reset to false.
                SPUtils.put("refuse_sdcard", false);

                if (ChargeCache.getInstance().isVipStatusOn()) {
                    // Example: with a remote limit of 5, a stored count of 5 blocks the download,
                    // while a count of 4 lets it proceed and becomes 5 after a successful
                    // download.
                    Integer count = (Integer) SPUtils.get("material_downloads_limit", 0);
                    if (RemoteConfig.getInstance().getMaterialDownLimit() <= count) {
                        showLongToast("今日下载次数已达上限");
                        return;
                    }
                    // The progress views are looked up only when the dialog is built, so later
                    // downloads update the same views.
                    if (loadingDialog == null) {
                        loadingDialog = new CommonDialog.DialogBuilder<>(this);
                        loadingDialog.setContentView(R.layout.dialog_loading2)
                                .setGravity(Gravity.CENTER)
                                .setAnimStyle(R.style.IOSAnimStyle)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false);

                        progressBar = loadingDialog.findViewById(R.id.progress_bar);
                        progressText = loadingDialog.findViewById(R.id.progress_tv);
                    }
                    // Shown before the request goes out; the failure callback here, or
                    // downloadFile's callbacks on success, dismiss it.
                    loadingDialog.show();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("filetype", officeInfo.getFileType());
                    hashMap.put("fileid", officeInfo.getResourceid());
                    // The request carries the template's file type and resource id; the parsed
                    // OfficeDownBean goes straight to downloadFile, which then owns dismissing the
                    // dialog.
                    ApiRequest.postRequest(this, "1120", GsonUtils.beanToJson(hashMap), new ApiCallback() {
                        @Override
                        public void onFailed(String message) {
                            showToastRes(R.string.download_failed);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(String data) {
                            OfficeDownBean bean = GsonUtils.jsonToBean(data, OfficeDownBean.class);
                            downloadFile(bean);
                        }
                    });
                } else {
                    // Non-VIP path: a dismissable dialog whose R.id.iv view closes it and opens
                    // the VIP center.
                    CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> builder = new CommonDialog.DialogBuilder<>(this);
                    builder.setContentView(R.layout.dialog_material)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(R.style.IOSAnimStyle)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .setOnClickListener(R.id.iv, (dialog, view1) -> onVipButtonClick(dialog, view1));
                    builder.show();
                }
            }
        }
    }

    /**
     * Only the first entry of the returned file list is downloaded. The try catches only the
     * MalformedURLException thrown when building the URL, and that path also dismisses the dialog.
     */
    private void downloadFile(OfficeDownBean bean) {
        try {
            OfficeDTO dto = bean.getFile().get(0);
            String path = CommonConfig.getWorksPath();
            logging.core.util.LogUtil.d(dto.getDownUrl());
            // The saved name is title plus "." plus extension with slashes replaced; for example
            // "Plan/Q1" and "docx" give "Plan_Q1.docx".
            DownloadUtil.get().download(new URL(dto.getDownUrl()), path, toFileName(dto.getFiletitle() + "." + dto.getExtension()), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadFailed(Exception e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    showToastRes(R.string.download_failed);
                }

                @Override
                public void onDownloadSuccess(final File file) {
                    showToast("文件下载成功" + file.getAbsolutePath());
                    // The counter rises only here, after a successful write, so failed downloads
                    // do not use up the limit.
                    SPUtils.put("material_downloads_limit", (Integer) SPUtils.get("material_downloads_limit", 0) + 1);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // From API 19 the file is handed to MediaScannerConnection with an empty
                    // completion listener; older systems get an ACTION_MEDIA_MOUNTED broadcast for
                    // the file's URI instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        MediaScannerConnection.scanFile(MaterialTemplateInfoActivity.this, new String[]{file.getAbsolutePath()},
                                null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                    } else {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloading(final int progress) {
                    // View updates are posted through runOnUiThread so they happen on the UI thread,
                    // whichever thread reports the progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress views are null until the loading dialog has been built.
                            if (progressBar != null) {
                                progressBar.setProgress(progress); // 设置进度值
                                progressText.setText(progress + "%"); // 设置百分比文本
                            }
                        }
                    });
                }
            });
        } catch (MalformedURLException e) {
            showToastRes(R.string.download_failed);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Replaces both forward and back slashes with underscores so a title cannot add directory
     * levels under the works path; "a\b/c.ppt" becomes "a_b_c.ppt".
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Dismisses the upsell dialog before opening the VIP center.
     */
    private void onVipButtonClick(CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        startActivity(new Intent(this, VipCenterActivity.class));
    }
}

/*
 * Lets the user pick one local document or image, checks its size, copies it into the app's own
 * storage, records it in the database, then converts it to the format chosen by the "key" extra
 * and opens the result page. conversionType sets the picker's MIME filter and, through
 * setupFormatUi, actionMode, which picks one of three start paths. Each path either renders a PDF
 * to a JPEG locally on WorkerExecutor (type 2) or uploads the file and asks ConvertApi for a
 * download URL. uploadStatus is shared by the click handlers, back handling and progress updates:
 * the picker sets 0, updateProgressUi moves it through 1, 4 and 7, and onConversionFailed sets 3
 * or 6. A trial use is charged per conversion type only after a successful result, just before
 * openResultPage finishes this screen.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ConvertApi;
import com.welretix.pptczd.aiapi.PdfConverter;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.FormatConversionActivityBinding;
import com.welretix.pptczd.greendao.DatabaseHelper;
import com.welretix.pptczd.greendao.WorksFileBeanDao;
import com.welretix.pptczd.network.bean.WorksFileBean;
import com.welretix.pptczd.oss.OssUploader;
import com.welretix.pptczd.oss.UploadCallback;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;

import logging.core.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class FormatConversionActivity extends BaseVBActivity<FormatConversionActivityBinding> {
    /**
     * Registered in initView with the StartActivityForResult contract and null until then, so
     * checkStoragePermissionAndPick must only run after initView.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Read from the "key" extra in initView; it stays 0 when the extra is missing or the intent is
     * null. Its value also forms the trial key, e.g. type 6 gives "FormatConversionActivity6", so
     * each conversion type has its own trial count.
     */
    private int conversionType; //转换类型
    /**
     * Set only by setupFormatUi: types 0 to 3 give 1, types 5, 7 and 10 give 0, and type 6 gives
     * 2. Any other type, such as 8 or 9, keeps -1, and the start button then matches none of its
     * three branches.
     */
    private int actionMode = -1; // 0:转pdf 1:转其他 2:转图片
    /**
     * Values set in this class: -1 nothing picked, 0 file picked, 1 uploading (stage 0), 3 upload
     * failed, 4 converting (stage 1), 6 conversion failed, 7 downloading (stage 2). The start
     * button only acts on 0 or 3, and back leaves without the dialog only on -1, 3 or 6.
     */
    private int uploadStatus = -1; // 当前状态
    /**
     * Set by the picker callback to the imported record. After a successful upload it is replaced
     * by that record renamed to the output name, or by a fresh record, and whichever it is
     * receives the download URL.
     */
    private WorksFileBean currentFile; // 选择的文件
    /**
     * Counter for the timed progress ticks. It starts at 0, only ever increases in this class, and
     * is no longer rescheduled once it reaches 100.
     */
    int progressTicks = 0;

    /**
     * Overridden with an empty body; the back icon is instead wired in initView to onViewClicked,
     * which routes through onBackPressed.
     */
    @Override
    protected void initBackButton() {
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().includeTitle.titleTv);
        // This generic title stays only when conversionType matches no case in setupFormatUi, for
        // example 4.
        setTitleText("格式转换");
        // The VIP tip banner is shown only to users whose VIP status is off.
        if (ChargeCache.getInstance().isVipStatusOn()) {
            getBinding().vipTip.getRoot().setVisibility(View.GONE);
        } else {
            getBinding().vipTip.getRoot().setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            conversionType = intent.getIntExtra("key", 0);
        }
        // Must run after conversionType is read, since it sets the title, tip text and actionMode
        // from it.
        setupFormatUi();
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // On any result other than RESULT_OK nothing changes, so uploadStatus
                        // keeps its previous value.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Uri uri = result.getData().getData();
                            // A path that cannot be resolved ends here silently, without a toast.
                            String path = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this, uri);
                            if (path == null) {
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(path);
                            LogUtil.log("fileSize:" + fileSize);
                            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly
                            // that size passes; one byte more is rejected with a toast.
                            if (fileSize > 10 * 1024 * 1024) {
                                showToast("文件过大，请选择小于10M的文件");
                                return;
                            }
                            currentFile = FileUtil.saveImportFile(path, FileUtil.getFileName(path));
                            // The picked file is copied to the app's save path, and later steps
                            // read FileUtil.getFileSavePath(currentFile) rather than the original
                            // location. A failed copy ends here, before uploadStatus becomes 0.
                            boolean fileChannelCopy = FileUtil.fileChannelCopy(path, FileUtil.getFileSavePath(currentFile));
                            if (!fileChannelCopy) {
                                return;
                            }
                            // 已选择文件
                            uploadStatus = 0;
                            // The size is set on the record before the insert, so the stored row
                            // carries it.
                            currentFile.setFileSize(fileSize);
                            // The row is written only after a successful copy, so the upload
                            // step's lookup by FileId can find it.
                            DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                            getBinding().updateTv.setText(currentFile.getFileTitle());
                            // The themed background marks the start button as usable now that
                            // uploadStatus is 0.
                            getBinding().startConversionTv.setBackgroundResource(R.drawable.rect_theme_r9);
                            LogUtil.log(GsonUtils.beanToJson(currentFile));
                        }
                    }
                });
        // All three clickable views share onViewClicked, which branches on the view id.
        getBinding().includeTitle.backIv.setOnClickListener(this::onViewClicked);
        getBinding().startConversionTv.setOnClickListener(this::onViewClicked);
        getBinding().updateCl.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("onBackPressed mStatus = " + uploadStatus);
        // Only these states leave at once: nothing picked, upload failed or conversion failed.
        // Every other state, including 0 right after picking, asks for confirmation first.
        if (uploadStatus == -1 || uploadStatus == 3 || uploadStatus == 6) {
            super.onBackPressed();
        } else {
            // The dialog text warns that a used count is not refunded; confirming calls
            // onExitConfirmed, which finishes the activity.
            DialogHelper.showExitDialog(this, "退出后会导致转换失败，已扣除次数不予返还。", (dialog, view) -> onExitConfirmed(dialog, view));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the same call that onConversionFailed and the success callbacks use to stop the
        // timed progress ticks.
        removeAllCallbacks();
    }

    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.start_conversion_tv) {
            // 0 is a fresh pick and 3 a failed upload, so both run the chosen path from the upload
            // on, dispatched by actionMode rather than conversionType. Status 6, a failed
            // conversion, falls to the last branch and only shows the in-progress toast until a
            // new pick sets 0 again.
            if (uploadStatus == 0 || uploadStatus == 3) {
                // 未上传
                if (actionMode == 1) {
                    startCloudConversionWithType(currentFile); // pdf转其他格式
                } else if (actionMode == 0) {
                    startCloudConversionSimple(currentFile); // 转pdf
                } else if (actionMode == 2) {
                    startImageConversion(currentFile); // ppt转图片
                }
            } else if (uploadStatus == -1) {
                // 未选择文件
                showToast("请选择文件");
            } else if (uploadStatus == 1) {
                // 上传中
                showToast("文件上传中，请耐心等待");
            } else if (uploadStatus == 2) {
                // 上传成功
                showToast("文件上传成功，请耐心等待");
            } else {
                // 转换中
                showToast("转换中，请耐心等待");
            }
        } else if (id == R.id.update_cl) {
            // 上传
            if (uploadStatus == 1 || uploadStatus == 2 || uploadStatus == 4 || uploadStatus == 7) {
                // The picker stays closed while an upload or conversion is running (1, 2, 4, 7).
                // States -1, 0, 3 and 6 may pick a new file, which replaces currentFile.
                showToast("转换中，请耐心等待");
                return;
            }
            // Login is checked before VIP, so a logged-out user goes to login even when VIP state
            // would also block.
            if (!UserManager.getInstance().isLoggedIn()) {
                Utils.goLogin(this);
                return;
            }
            // Picking needs VIP status on. The trial-count check in the start methods is a second
            // gate, applied when the conversion starts.
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showToast("当前功能需要开通会员使用");
                Intent intent = new Intent(this, VipCenterActivity.class);
                startActivity(intent);
                return;
            }
            launchFilePicker();
        }
    }

    /**
     * Picking always goes through the storage-permission check first.
     */
    private void launchFilePicker() {
        // 检查存储权限管理权限
        checkStoragePermissionAndPick();
    }

    /**
     * 检查权限，然后显示文件选择对话框
     */
    private void checkStoragePermissionAndPick() {
        // 未获得存储管理权限时先申请
        if (!PermissionUtils.checkPermission(FormatConversionActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Without MANAGE_EXTERNAL_STORAGE, the permission flow is started with a reason text
            // and this call returns without launching the picker.
            ArrayList<String> textList = new ArrayList<>();
            textList.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(FormatConversionActivity.this, textList, permissions);
            return;
        }
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks the system for a document the app can
        // open as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        String[] mimeTypes = null;
        // conversionType picks the MIME filter. Types without a case here, such as 8, leave
        // mimeTypes null.
        switch (conversionType) {
            case 0: // PDF转Excel
            case 1: // PDF转PPT
            case 2: // PDF转图片
            case 3: // PDF转Word
                // Types 0 to 3 accept only PDF files.
                mimeTypes = new String[]{"application/pdf"};
                break;
            case 5: // PPT转PDF
            case 6: // PPT转图片
                // Types 5 and 6 accept .pptx and .ppt files.
                mimeTypes = new String[]{
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                        "application/vnd.ms-powerpoint" // .ppt
                };
                break;
            case 7: // 图片转PDF
                // Type 7 accepts any image subtype.
                mimeTypes = new String[]{"image/*"};
                break;
            case 9: // Word转PPT
            case 10: // Word转PDF
                // Types 9 and 10 accept .docx and .doc files.
                mimeTypes = new String[]{
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                        "application/msword" // .doc
                };
                break;
        }

        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setType("*/*");

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The result arrives in the callback registered in initView.
        filePickerLauncher.launch(intent);
    }

    /**
     * 上传文件并转换为图片
     *
     * @param fileBean 待转换文件
     */
    private void startImageConversion(final WorksFileBean fileBean) {
        // Guards against a null record. The start button only calls here in status 0 or 3, after
        // the picker has set currentFile.
        if (fileBean == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(fileBean));
        //判断次数
        if (!ChargeCache.getInstance().isVipStatusOn() && !SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            // Reached only when VIP is off and the per-type trial check fails; VIP users skip the
            // trial check entirely.
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }
        // The progress area appears before any work starts. postProgress(0, 0) then sets the
        // button text to uploading and uploadStatus to 1 on the UI thread, which blocks a second
        // start or a new pick.
        getBinding().progressCl.setVisibility(View.VISIBLE);
        getBinding().startConversionTv.setText("正在转换中...");
        postProgress(0, 0);
        // Save path, suffix and bare name are computed once and captured by the upload callback.
        // The upload receives the name without its suffix, and the suffix separately.
        final String fileSavePath = FileUtil.getFileSavePath(fileBean);
        final String fileSuffix = FileUtil.getFileSuffix(fileSavePath);
        final String fileNameOnly = FileUtil.getFileNameWithoutSuffix(fileBean.getFileName());
        // Type 2 renders locally instead of uploading. postProgress(0, 1) moves the state to
        // converting (4) first, and the render then runs on WorkerExecutor.
        if (conversionType == 2) {
            postProgress(0, 1);
            WorkerExecutor.getInstance().execute(() -> {
                convertImageQ100Logged(fileBean);
            });
        } else {
            // In the upload stage, onProgress drives stage 0 of the bar, and onResult either
            // starts the server conversion or fails with status 3.
            OssUploader.getInstance(this).uploadPdf(fileSavePath, fileNameOnly, fileSuffix, new UploadCallback() {
                @Override
                public void onResult(boolean success, String msg, String signUrl) {
                    if (success) {
                        // These conversion callbacks don't override onProgress, so from here until
                        // the conversion ends the bar is driven only by the timed ticks.
                        scheduleFakeProgress();
                        // The source row is found by the FileId the picker callback wrote, and
                        // gets the OSS URL and switch result 2. greenDAO's unique() yields null
                        // when no row matches.
                        WorksFileBean bean = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(fileBean.getFileId())).unique();
                        bean.setOssUrl(signUrl);
                        bean.setFileSwitchResult(2);
                        DatabaseHelper.getInstance().getWorksFileBeanDao().update(bean);
                        // type is passed to the convert call, and conversionName becomes the new
                        // file extension; both come from PdfConverter for the same conversionType.
                        String type = PdfConverter.getExtensionByType(conversionType);
                        String conversionName = PdfConverter.getExtensionByCode(conversionType);
                        // The output name keeps the base of the source title and swaps the
                        // extension. For example, a title "plan.pptx" with conversionName "png"
                        // gives "plan.png".
                        String newName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + conversionName;

                        // If the picked file's row can still be found by name, that row is renamed
                        // to the output name and reused as the result record; otherwise a new
                        // record is made for the output. Either way, currentFile now describes the
                        // output, not the source.
                        if (currentFile != null && !TextUtils.isEmpty(currentFile.getFileName())) {
                            WorksFileBean worksFileBean1 = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFile.getFileName())).unique();
                            if (worksFileBean1 != null) {
                                currentFile = worksFileBean1;
                                currentFile.setFileTitle(newName);
                                currentFile.setFileName(newName);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                            } else {
                                // A fresh record is built from the extension and the output name
                                // when no row matches the picked file's name.
                                currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                            }
                        } else {
                            currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                        }
                        // The server call runs only after currentFile has been set above, because
                        // onSuccess writes the download URL into currentFile.
                        ConvertApi.convertWordToImage(signUrl, type, new ConvertApi.ConvertCallback() {
                            @Override
                            public void onFailed(String code, String message) {
                                post(() -> {
                                    // 6 marks a failed conversion: ticks stop and back leaves
                                    // without the dialog, but the start button no longer restarts
                                    // the work.
                                    onConversionFailed(6, message);
                                });
                            }

                            @Override
                            public void onSuccess(String downloadUrl) {
                                // Ticks are stopped before the final 100 is posted, so a pending
                                // tick cannot overwrite it with a lower value.
                                removeAllCallbacks();
                                postProgress(100, 1);
                                currentFile.setDownloadFile(downloadUrl);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                                //扣除试用次数
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                // The trial is charged only here, after the download URL is saved;
                                // openResultPage then finishes this screen.
                                openResultPage(currentFile);
                            }

                            @Override
                            public void onError(String message) {
                                post(() -> {
                                    onConversionFailed(6, message);
                                });
                            }
                        });
                    } else {
                        post(() -> {
                            // An upload failure sets 3, so the start button runs this whole method
                            // again, including the upload.
                            onConversionFailed(3, msg);
                        });
                    }
                }

                @Override
                public void onProgress(float v) {
                    // v is a fraction. For example, 0.425 gives (int) 42.5 = 42, shown as "42%" on
                    // stage 0 (uploading, status 1).
                    postProgress((int) (v * 100), 0);
                }
            });
        }
    }

    /**
     * pdf 转 JPG
     */
    private void convertImageQ100(WorksFileBean fileBean) {
        // Runs on the WorkerExecutor thread; every UI effect goes through postProgress or post.
        String filePath = FileUtil.getFileSavePath(fileBean);
        File pdfFile = new File(filePath);

        // 1. 创建并准备输出文件
        WorksFileBean pdfToJpgFileBean = FileUtil.creatMyWorksFileBean("jpeg");
        pdfToJpgFileBean.setFileSwitchResult(2);
        // The output gets its own new "jpeg" record and path, and the source file is left in
        // place.
        File destPdfFile = new File(FileUtil.getFileSavePath(pdfToJpgFileBean));

        // 渲染 PDF 到 Bitmap
        Bitmap bitmap = PdfConverter.renderPdfToBitmap(this, pdfFile, new PdfConverter.ProgressListener() {
            @Override
            public void onProgress(double progress) {
                // Render progress is a fraction mapped to 0 to 100 on stage 1, which keeps
                // uploadStatus at 4.
                postProgress((int) (progress * 100), 1);
            }
        });

        // A null bitmap means the render failed. The failure toast is posted, and no output record
        // is written.
        if (bitmap == null) {
            // 渲染失败，直接返回
            post(() -> {
                // This handler, like the other failure handlers of this method, only shows a toast
                // and leaves uploadStatus at 4. Afterwards the start button reports conversion in
                // progress, and back asks for confirmation.
                reportFailureAfterNullBitmap();
            });
            return;
        }

        // try-with-resources closes the stream, and with it the file, whether compress succeeds or
        // throws.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destPdfFile))) {
            // 保存 Bitmap 到指定路径
            Boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            LogUtil.debug("++++++" + result);
            // The bitmap is recycled right after compress because nothing reads it later, which
            // frees its pixel memory before the result page opens.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // On success, the output row is saved with its size, the trial is charged, and then
            // the result page opens.
            if (result) {
                pdfToJpgFileBean.setFileSize(destPdfFile.length());
                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(pdfToJpgFileBean);
                //扣除试用次数
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(pdfToJpgFileBean);
            } else {
                post(() -> {
                    reportFailureAfterCompressRetry();
                });
            }
        } catch (IOException e) {
            // An IOException from opening or writing the output lands here; it only logs the stack
            // trace and posts a toast.
            e.printStackTrace();
            post(() -> {
                reportFailureAfterIoError2();
            });
        }

    }

    /**
     * One tick raises progressTicks by one and shows it on stage 1. Below 100 it reschedules
     * through scheduleFakeProgress, so each step waits 1666 ms there plus 1666 ms here. The
     * hundredth tick lands about 1666 + 99 × 3332 = 331,534 ms, roughly 5.5 minutes, after the
     * first schedule.
     */
    private void advanceFakeProgress() {
        // A null binding skips the tick and ends the chain, since nothing is rescheduled.
        if (getBinding() != null) {
            postProgress(++progressTicks, 1);
            if (progressTicks < 100) {
                postDelayed(() -> {
                    scheduleFakeProgress();
                }, 1666L);
            }
        }
    }

    /**
     * Checks for a destroyed activity before posting, so the tick chain ends once the activity is
     * gone.
     */
    private void scheduleFakeProgress() {
        if (isActivityDestroyed()) {
            return;
        }
        postDelayed(() -> {
            advanceFakeProgress();
        }, 1666L);
    }

    /**
     * Callable from any thread. It runs the update on the UI thread and swaps the argument order,
     * passing the stage first to updateProgressUi.
     */
    private void postProgress(int value, int progressType) {
        if (isActivityDestroyed()) {
            return;
        }
        runOnUiThread(() -> {
            updateProgressUi(progressType, value);
        });
    }

    /**
     * pdf 转 JPG
     */
    private void convertImageQ80(WorksFileBean fileBean) {
        // 1. 初始化源和目标文件
        if (isActivityDestroyed()) {
            return;
        }
        // Does the same local PDF-to-JPEG render as convertImageQ100, but is called from
        // startCloudConversionWithType for type 2. It uses quality 80, exits early when the
        // activity is destroyed, and sends failures through onConversionFailed(3), so the start
        // button can run it again.
        String filePath = FileUtil.getFileSavePath(fileBean);
        File pdfFile = new File(filePath);

        WorksFileBean pdfToJpgFileBean = FileUtil.creatMyWorksFileBean("jpeg");
        pdfToJpgFileBean.setFileSwitchResult(2);
        File destPdfFile = new File(FileUtil.getFileSavePath(pdfToJpgFileBean));


        // 2. 渲染PDF到Bitmap ----------------------------------------------------------
        Bitmap pdfBitmap = PdfConverter.renderPdfToBitmap(this, pdfFile, new PdfConverter.ProgressListener() {
            @Override
            public void onProgress(double progress) {
                postProgress((int) (progress * 100), 1);
            }
        });
        // A failed render ends with status 3 and stopped callbacks, unlike the quality-100 paths,
        // which only toast.
        if (pdfBitmap == null) {
            post(() -> {
                reportFailureAfterRender();
            });
            return;
        }

        // 3. 保存Bitmap到文件 ---------------------------------------------------------
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destPdfFile))) {
            // Quality 80 trades some detail for a smaller JPEG than the quality-100 paths produce.
            Boolean result = pdfBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            if (!pdfBitmap.isRecycled()) {
                pdfBitmap.recycle();
            }
            if (result) {
                pdfToJpgFileBean.setFileSize(destPdfFile.length());
                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(pdfToJpgFileBean);
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(pdfToJpgFileBean);
            } else {
                post(() -> {
                    reportFailureAfterCompress();
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            post(() -> {
                reportFailureAfterIoError();
            });
        }
    }

    /**
     * The three failure reports of convertImageQ80 all set status 3 with the same message, so the
     * start button can retry the render.
     */
    private void reportFailureAfterIoError() {
        onConversionFailed(3, "转换失败");
    }

    private void reportFailureAfterCompress() {
        onConversionFailed(3, "转换失败");
    }

    private void reportFailureAfterRender() {
        onConversionFailed(3, "转换失败");
    }

    /**
     * 打开结果页
     */
    private void openResultPage(WorksFileBean fileBean) {
        // A destroyed activity opens nothing, so a late success cannot start the result page from
        // a closed screen.
        if (isActivityDestroyed()) {
            return;
        }
        Intent intent = new Intent(FormatConversionActivity.this, FormatConversionResultActivity.class);
        // The whole record is passed under "key". finish() then removes this screen, so back from
        // the result page does not return to a finished conversion.
        intent.putExtra("key", fileBean);
        startActivity(intent);
        finish();
    }

    /**
     * Maps stages 0, 1 and 2 to the button text and to uploadStatus 1, 4 and 7; any other stage
     * changes only the bar and the percent text. The value is shown as given, e.g. 42 becomes
     * "42%", with no clamping.
     */
    private void updateProgressUi(int stage, int progress) {
        if (isActivityDestroyed()) {
            return;
        }
        switch (stage) {
            case 0: // 上传中
                getBinding().startConversionTv.setText("上传中...");
                uploadStatus = 1;
                break;
            case 1: // 转换中
                getBinding().startConversionTv.setText("转换中...");
                uploadStatus = 4;
                break;
            case 2: // 下载中
                getBinding().startConversionTv.setText("下载中...");
                uploadStatus = 7;
                break;
        }
        getBinding().updateProgress.setProgress(progress);
        getBinding().progressPercentageTv.setText(progress + "%");
    }

    /**
     * Runs once from initView. Each case sets the title and tip text, and most also set actionMode
     * for the start dispatch.
     */
    private void setupFormatUi() {
        // 修改UI
        switch (conversionType) {
            // Types 0 to 3 take a PDF and go through startCloudConversionWithType.
            case 0:
                setTitleText("PDF转Excel");
                actionMode = 1;
                getBinding().tipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;
            case 1:
                setTitleText("PDF转PPT");
                actionMode = 1;
                getBinding().tipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 2:
                setTitleText("PDF转图片");
                actionMode = 1;
                getBinding().tipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 3:
                setTitleText("PDF转Word");
                actionMode = 1;
                getBinding().tipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;

            // Types 5, 7 and 10 set actionMode 0, the startCloudConversionSimple path; type 6 sets
            // 2, the startImageConversion path.
            case 5:
                setTitleText("PPT转PDF");
                actionMode = 0;
                getBinding().tipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 6:
                setTitleText("PPT转图片");
                actionMode = 2;
                getBinding().tipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;

            case 7:
                setTitleText("图片转PDF");
                actionMode = 0;
                getBinding().tipTv.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 8:
                setTitleText("PPT转Word");
                getBinding().tipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 9:
                setTitleText("Word转PPT");
                getBinding().tipTv.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 10:
                setTitleText("Word转PDF");
                actionMode = 0;
                getBinding().tipTv.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
        }
    }

    /**
     * A failed upload (status 3, the start button uploads again) or conversion (status 6) stops
     * the timed progress ticks; back then leaves without the dialog.
     */
    private void onConversionFailed(int status, String message) {
        removeAllCallbacks();
        // status is 3 or 6 in every call in this class, and the toast shows the message from the
        // failing step.
        uploadStatus = status;
        showToast(message);
    }

    /**
     * Confirm handler for the exit dialog. It only finishes the activity; onDestroy then runs
     * removeAllCallbacks.
     */
    private void onExitConfirmed(CommonDialog dialog, View view) {
        finish();
    }

    /**
     * pdf转其他格式
     */
    private void startCloudConversionWithType(final WorksFileBean fileBean) {
        // Used for actionMode 1 (PDF sources, types 0 to 3). It follows startImageConversion step
        // by step, with three differences: type 2 renders locally with convertImageQ80, the upload
        // result is ignored once the activity is destroyed, and the server step is
        // ConvertApi.convertPdf.
        if (fileBean == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(fileBean));
        //判断次数
        if (!ChargeCache.getInstance().isVipStatusOn() && !SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }
        getBinding().progressCl.setVisibility(View.VISIBLE);
        getBinding().startConversionTv.setText("正在转换中...");
        postProgress(0, 0);
        final String fileSavePath = FileUtil.getFileSavePath(fileBean);
        final String fileSuffix = FileUtil.getFileSuffix(fileSavePath);
        final String fileNameOnly = FileUtil.getFileNameWithoutSuffix(fileBean.getFileName());

        // Type 2 reaches this branch through the start button, since setupFormatUi gives it
        // actionMode 1.
        if (conversionType == 2) {
            postProgress(0, 1);
            WorkerExecutor.getInstance().execute(() -> {
                convertImageQ80(fileBean);
            });
        } else {
            // 上传
            OssUploader.getInstance(this).uploadPdf(fileSavePath, fileNameOnly, fileSuffix, new UploadCallback() {
                @Override
                public void onResult(boolean success, String msg, String signUrl) {
                    // A result that arrives after destroy is dropped, so no ticks start and the
                    // source row gets no OSS URL.
                    if (isActivityDestroyed()) {
                        return;
                    }
                    if (success) {
                        scheduleFakeProgress();
                        WorksFileBean bean = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(fileBean.getFileId())).unique();
                        bean.setOssUrl(signUrl);
                        bean.setFileSwitchResult(2);
                        DatabaseHelper.getInstance().getWorksFileBeanDao().update(bean);
                        String type = PdfConverter.getExtensionByType(conversionType);
                        String conversionName = PdfConverter.getExtensionByCode(conversionType);
                        String newName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + conversionName;

                        if (currentFile != null && !TextUtils.isEmpty(currentFile.getFileName())) {
                            WorksFileBean worksFileBean1 = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFile.getFileName())).unique();
                            if (worksFileBean1 != null) {
                                currentFile = worksFileBean1;
                                currentFile.setFileTitle(newName);
                                currentFile.setFileName(newName);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                            } else {
                                currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                            }
                        } else {
                            currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                        }
                        // Unlike the other two paths, conversionType itself is passed to the
                        // server call, along with the signed URL and the extension type.
                        ConvertApi.convertPdf(conversionType, signUrl, type, new ConvertApi.ConvertCallback() {
                            @Override
                            public void onFailed(String code, String message) {
                                post(() -> {
                                    onConversionFailed(6, message);
                                });
                            }

                            @Override
                            public void onSuccess(String downloadUrl) {
                                removeAllCallbacks();
                                postProgress(100, 1);
                                currentFile.setDownloadFile(downloadUrl);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                                //扣除试用次数
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                openResultPage(currentFile);
                            }

                            @Override
                            public void onError(String message) {
                                post(() -> {
                                    onConversionFailed(6, message);
                                });
                            }
                        });
                    } else {
                        post(() -> {
                            onConversionFailed(3, msg);
                        });
                    }
                }

                @Override
                public void onProgress(float v) {
                    postProgress((int) (v * 100), 0);
                }
            });
        }
    }

    /**
     * 上传文件并转换为pdf
     */
    private void startCloudConversionSimple(final WorksFileBean fileBean) {
        // Used for actionMode 0 (types 5, 7 and 10). It has the same steps as
        // startImageConversion, but the server step is ConvertApi.convertWord, and the type-2
        // branch uses convertImageQ100.
        if (fileBean == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(fileBean));
        //判断次数
        if (!ChargeCache.getInstance().isVipStatusOn() && !SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }
        getBinding().progressCl.setVisibility(View.VISIBLE);
        getBinding().startConversionTv.setText("正在转换中...");
        postProgress(0, 0);
        final String fileSavePath = FileUtil.getFileSavePath(fileBean);
        final String fileSuffix = FileUtil.getFileSuffix(fileSavePath);
        final String fileNameOnly = FileUtil.getFileNameWithoutSuffix(fileBean.getFileName());
        if (conversionType == 2) {
            postProgress(0, 1);
            WorkerExecutor.getInstance().execute(() -> {
                convertImageQ100(fileBean);
            });
        } else {
            OssUploader.getInstance(this).uploadPdf(fileSavePath, fileNameOnly, fileSuffix, new UploadCallback() {
                @Override
                public void onResult(boolean success, String msg, String signUrl) {
                    if (success) {
                        scheduleFakeProgress();
                        // Same lookup and update as in the other paths: the source row found by
                        // FileId gets the OSS URL and switch result 2.
                        WorksFileBean bean = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(fileBean.getFileId())).unique();
                        bean.setOssUrl(signUrl);
                        bean.setFileSwitchResult(2);
                        DatabaseHelper.getInstance().getWorksFileBeanDao().update(bean);
                        String type = PdfConverter.getExtensionByType(conversionType);
                        String conversionName = PdfConverter.getExtensionByCode(conversionType);
                        String newName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "." + conversionName;

                        if (currentFile != null && !TextUtils.isEmpty(currentFile.getFileName())) {
                            WorksFileBean worksFileBean1 = DatabaseHelper.getInstance().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFile.getFileName())).unique();
                            if (worksFileBean1 != null) {
                                currentFile = worksFileBean1;
                                currentFile.setFileTitle(newName);
                                currentFile.setFileName(newName);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                            } else {
                                currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                            }
                        } else {
                            currentFile = FileUtil.creatMyWorksFileBean(conversionName, newName);
                        }
                        // convertWord receives the signed URL and the extension type, and its
                        // success hands back the URL stored as the download file.
                        ConvertApi.convertWord(signUrl, type, new ConvertApi.ConvertCallback() {
                            @Override
                            public void onFailed(String code, String message) {
                                post(() -> {
                                    onConversionFailed(6, message);
                                });
                            }

                            @Override
                            public void onSuccess(String downloadUrl) {
                                removeAllCallbacks();
                                // Posting 100 on stage 1 keeps uploadStatus at 4 until
                                // openResultPage finishes the screen.
                                postProgress(100, 1);
                                currentFile.setDownloadFile(downloadUrl);
                                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(currentFile);
                                //扣除试用次数
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                openResultPage(currentFile);
                            }

                            @Override
                            public void onError(String message) {
                                post(() -> {
                                    onConversionFailed(6, message);
                                });
                            }
                        });
                    } else {
                        post(() -> {
                            onConversionFailed(3, msg);
                        });
                    }
                }

                @Override
                public void onProgress(float v) {
                    postProgress((int) (v * 100), 0);
                }
            });
        }
    }

    /**
     * These toast-only handlers serve the two quality-100 renders. None of them changes
     * uploadStatus or stops callbacks.
     */
    private void reportFailureAfterIoErrorAlt() {
        showToast("转换失败");
    }


    private void reportFailureAfterCompressRetry() {
        showToast("转换失败");
    }

    private void reportFailureAfterNullBitmap() {
        showToast("转换失败");
    }

    private void reportFailureAfterNullRender() {
        showToast("转换失败");
    }

    private void reportFailureAfterIoError2() {
        showToast("转换失败");
    }

    private void reportFailureAfterCompressLogged() {
        showToast("转换失败");
    }

    /**
     * pdf 转 JPG
     */
    private void convertImageQ100Logged(WorksFileBean fileBean) {
        // Does the same render and save as convertImageQ100, is run by startImageConversion for
        // type 2, and has its own toast-only failure handlers.
        String filePath = FileUtil.getFileSavePath(fileBean);
        File pdfFile = new File(filePath);

        // 1. 创建并准备输出文件
        WorksFileBean pdfToJpgFileBean = FileUtil.creatMyWorksFileBean("jpeg");
        pdfToJpgFileBean.setFileSwitchResult(2);
        File destPdfFile = new File(FileUtil.getFileSavePath(pdfToJpgFileBean));

        // 渲染 PDF 到 Bitmap
        Bitmap bitmap = PdfConverter.renderPdfToBitmap(this, pdfFile, new PdfConverter.ProgressListener() {
            @Override
            public void onProgress(double progress) {
                postProgress((int) (progress * 100), 1);
            }
        });

        if (bitmap == null) {
            // 渲染失败，直接返回
            post(() -> {
                reportFailureAfterNullRender();
            });
            return;
        }

        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destPdfFile))) {
            // 保存 Bitmap 到指定路径
            Boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            LogUtil.debug("++++++" + result);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (result) {
                pdfToJpgFileBean.setFileSize(destPdfFile.length());
                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(pdfToJpgFileBean);
                //扣除试用次数
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(pdfToJpgFileBean);
            } else {
                post(() -> {
                    reportFailureAfterCompressLogged();
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            post(() -> {
                reportFailureAfterIoErrorAlt();
            });
        }

    }

    /**
     * 轮询转换任务状态，进行中时3秒后重试
     */
    private void pollConversionStatus(String taskId, WorksFileBean fileBean) {
        // A "Doing" status arrives through onFailed and schedules the same query 3000 ms later
        // with the same taskId and record, with no limit on attempts. Any other onFailed status,
        // and onError, only show the message.
        ConvertApi.queryTaskStatus(taskId, new ConvertApi.ConvertCallback() {
            @Override
            public void onFailed(String status, String message) {
                if ("Doing".equals(status)) {
                    postDelayed(() -> {
                        pollConversionStatus(taskId, fileBean);
                    }, 3000L);
                } else {
                    post(() -> {
                        showToast(message);
                    });
                }
            }

            @Override
            public void onProgress(double progress) {
                LogUtil.log("progress = " + progress);
                // The task progress fraction is shown on stage 1, which keeps uploadStatus at 4.
                postProgress((int) (progress * 100), 1);
            }

            @Override
            public void onSuccess(String downloadUrl) {
                // On success, the record passed in, not currentFile, receives the URL; then the
                // trial is charged and the result page opens.
                fileBean.setDownloadFile(downloadUrl);
                DatabaseHelper.getInstance().getWorksFileBeanDao().insertOrReplace(fileBean);
                //扣除试用次数
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(fileBean);
            }

            @Override
            public void onError(String message) {
                post(() -> {
                    showToast(message);
                });
            }
        });
    }
}

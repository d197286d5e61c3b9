/*
 * Shows the result of a format conversion for the WorksFileBean passed in the "key" extra and
 * exports that file on request. initView picks a header icon by file extension and wires the save
 * button to exportFile. exportFile checks storage permission and VIP status, then either exports
 * at once or first downloads the file, records it in the database and exports it. The exported
 * flag, shared between these steps, makes later taps skip the download.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.FormatConversionResultBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.greendao.DatabaseHelper;
import com.welretix.pptczd.network.bean.WorksFileBean;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class FormatConversionResultActivity extends BaseVBActivity<FormatConversionResultBinding> {
    /**
     * Read once from the intent in initView; a successful download updates its size and result in
     * place before it is saved and exported.
     */
    private WorksFileBean fileBean;

    /**
     * Set to true only after a successful download, so later exports reuse the local copy instead
     * of downloading again.
     */
    private boolean exported = false;

    @Override
    protected void initView() {
        setTitleText("格式转换结果");
        applyStatusBarImmersion(getBinding().titleBar.toolbar);
        // The switch below calls getFileName on this bean directly, so the starting intent is
        // expected to carry a WorksFileBean under "key".
        fileBean = (WorksFileBean) getIntent().getSerializableExtra("key");
        LogUtil.log(GsonUtils.beanToJson(fileBean));
        //按文件扩展名设置图标，未知类型使用图片图标
        switch (FileUtil.getExtensionName(fileBean.getFileName())) {
            case "pdf":
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_pdf_convert_successful, -1, -1);
                break;

            case "doc":
            case "docx":
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_word_convert_successful, -1, -1);
                break;

            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_excel_convert_successful, -1, -1);
                break;

            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_ppt_convert_successful, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_txt_convert_successful, -1, -1);
                break;
            default:
                Utils.setTopDrawable(this, getBinding().titleView, R.mipmap.ic_img_convert_successful, -1, -1);
                break;
        }
        getBinding().titleView.setText(fileBean.getFileName());
        getBinding().saveView.setOnClickListener(this::onViewClicked);
    }

    private void exportFile(WorksFileBean item) {
        if (item == null) {
            showLongToast("文件丢失");
            return;
        }
        // Each guard returns early, so one tap does exactly one of these: ask for permission, open
        // the VIP page, export, or start a download. Permission is checked before membership.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> stringArrayList = new ArrayList<String>();
            stringArrayList.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<String>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            // The two lists are parallel: the explanation text and the permission it justifies, in
            // the same order.
            Utils.goPermission(this, stringArrayList, permissions);
            return;
        }
        if (!ChargeCache.getInstance().isVipStatusOn()){
            showLongToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        //已经导出过文件或没有下载地址，则直接导出
        if (exported || StringUtil.isEmpty(item.getDownloadFile())) {
            FileUtil.exportPPT(this, item);
            return;
        }
        //没有导出过文件，则先下载到本地再导出
        DialogHelper.downloadFile(this, item.getDownloadFile(), item.getFileName(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtil.log("Thread:: " + Thread.currentThread().getName());
                // The download result is handled through post rather than directly in the
                // callback. The thread name is logged first for comparison.
                post(() ->
                        {
                            LogUtil.log("onDownloadSuccess:: " + file.getAbsolutePath());
                            // Returns without touching any state if the binding's title view is
                            // gone by the time the posted task runs.
                            if (getBinding().titleView == null) return;
                            exported = true;

                            // The size comes from the downloaded file and result code 2 is stored
                            // with it; insertOrReplace overwrites any row with the same key, so
                            // repeated downloads do not add duplicate records.
                            item.setFileSize(file.length());
                            item.setFileSwitchResult(2);
                            DatabaseHelper.getInstance().getDao().insertOrReplace(item);
                            FileUtil.exportPPT(FormatConversionResultActivity.this, item);

                        }
                );
            }

            @Override
            public void onDownloadFailed(String msg) {
                // On failure nothing is changed, so exported stays false and the next tap tries
                // the download again.
                showLongToast("导出失败：" + msg);
            }
        });
    }

    public void onViewClicked(View view) {
        // Any other view id is ignored.
        if (view.getId() == R.id.save_tv) {
            exportFile(fileBean);
        }
    }
}

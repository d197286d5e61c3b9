/*
 * Builds and shows the app's dialogs: exit and privacy sheets through BaseDialog.DialogBuilder,
 * tip and confirm boxes through MessageDialog, and full-screen progress or check-box tips through
 * AlertDialog with a replaced content view. downloadFile runs its checks in a fixed order (empty
 * url or name, then storage permission, then VIP status) and only for a VIP starts the transfer,
 * while a non-cancelable dialog shows the reported percentage. State shared across calls lives in
 * CommonSetting: the do-not-show-again flag read by showNextTipDialog and the free camera counter
 * that openImagePicker increments. Caller listeners receive click or download events as they
 * happen.
 */
package com.welretix.pptczd.aiui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.base.AppExecutors;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import logging.core.util.ResponseLogger;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

public class DialogHelper {

    /**
     * 退出对话框
     */
    public static void showExitDialog(Activity activity, BaseDialog.ClickListener tpp){
        // A null message keeps the layout's own text in tv_content, since
        // showExitDialogWithMessage only overwrites it for a non-empty message.
        showExitDialogWithMessage(activity, null, tpp);
    }



    public static AlertDialog showProgressDialog(Context context, String message) {
        // show() is called first so the AlertDialog has already installed its own layout, which
        // the later setContentView on its window replaces with the progress layout.
        AlertDialog alertDialog = new AlertDialog.Builder(context,R.style.DialogStyle)
                .setTitle("").setMessage("").show();
        // 获取dialog的window
        Window window = alertDialog.getWindow();
        // 设置dialog的宽高属性
        int[] size = Utils.getDeviceInfo(context);//屏幕宽度和高度
        // The window takes the full device width and height, so the progress layout covers the
        // whole screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = size[0];
        params.height = size[1];
        window.setAttributes(params);
        window.setContentView(R.layout.dialog_progressbar);//加载自定义的dialog的布局
        ProgressBar progressDialog = alertDialog.findViewById(R.id.dialog_progress_round);
        TextView textView = alertDialog.findViewById(R.id.dialog_progress_tips);
        // A null or empty message keeps the tip text defined in the layout.
        if(!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        // Nothing here dismisses this dialog; the caller owns the returned instance and must close
        // it.
        return alertDialog;
    }


    /**
     * 提示框，可勾选下次不再显示
     */
    public static void showNextTipDialog(Context context, String content) {
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException. A finishing activity gets no dialog.
        if((((Activity) context).isFinishing())){
            return;
        }
        // The stored flag is written on every toggle of the box, so if the box is ticked when the
        // dialog closes, later calls skip the dialog while the stored value stays false.
        if(CommonSetting.instance().getISShowNextTip()){
            AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogStyle)
                    .setTitle("").setMessage("").show();
            int w = Utils.getScreenW(context);
            // Width is 90% of the screen width, e.g. 1080 px gives 972 px; the cast truncates any
            // fraction.
            dialog.getWindow().setLayout((int) (w*0.9), ViewGroup.LayoutParams.MATCH_PARENT);
            //设置组件等等
            dialog.getWindow().setContentView(R.layout.dialog_check_next);
            TextView new_version_info_tv = dialog.getWindow().findViewById(R.id.compileContent);
            new_version_info_tv.setText(content);
            CheckBox checkBox = dialog.getWindow().findViewById(R.id.checkBoxId);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {//勾选了内部不显示
                        CommonSetting.instance().setISShowNextTip(false);
                    }else{
                        CommonSetting.instance().setISShowNextTip(true);
                    }
                }
            });
            LinearLayout confirm_btn = dialog.getWindow().findViewById(R.id.checknextbtn);
            confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only dismisses; the check box state was already saved by its
                    // listener.
                    dialog.dismiss();
                }
            });
        }
    }

    //显示提示框
    public static void showMessageDialog(Context context, String message) {
        // Both callbacks are empty, so nothing is reported back; showMessageDialogWithListener is
        // the variant that passes the caller's callback.
        MessageDialog dialog=new  MessageDialog(context, new MessageDialog.DismissCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setAutoDismiss(true);
        dialog.showTip(message,"我知道了");
    }

    //显示提示框
    public static void showMessageDialogWithListener(Context context, MessageDialog.DismissCallback listener,String message) {

        MessageDialog dialog=new  MessageDialog(context, listener);
        dialog.setAutoDismiss(true);
        dialog.showTip(message,"我知道了");
    }
    public static void downloadFile(Activity context, String url, String fileName, DownloadUtil.OnDownloadListener listener) {

        // Both values are logged before validation, so empty ones are logged too.
        ResponseLogger.log(url);
        ResponseLogger.log(fileName);
        // An empty url or name is reported to the listener as a text message and nothing else
        // happens; with a null listener the failure is silent.
        if(StringUtil.isEmpty(url) || StringUtil.isEmpty(fileName)){
            if (listener != null){
                listener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }
        // Only the file name is sanitized; the url is used as given.
        fileName = FileUtil.sanitizeFileName(fileName);

        // Without the permission the user is sent to the permission flow with a one-line reason
        // and the method returns; nothing here resumes the download, so the caller must call
        // again.
        if (!PermissionUtils.checkPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")){
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(context,tips,permission);
            return;
        }
        // Non-VIP users are sent to VipCenterActivity instead and the listener receives no
        // callback.
        if(ChargeCache.getInstance().isVip()) {//如果是会员
            // The dialog is built before the download starts so the callbacks can capture its
            // progress views; it cannot be cancelled by touch or back, so it stays until success
            // or failure dismisses it.
            BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
            builder.setContentView(R.layout.dialog_download)
                    .setGravity(Gravity.CENTER)
                    .setAnimation(R.style.IOSAnimStyle)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false);

            ProgressBar progressBar = (ProgressBar) builder.findViewById(R.id.progress_bar);
            TextView processTv = (TextView) builder.findViewById(R.id.progress_tv);
            // A MalformedURLException from new URL lands here; it is reported and no dialog is shown.
            try {
                // The file goes under CommonConfig.getWorksPath() with the sanitized name; each
                // callback forwards to the caller's listener first, then dismisses or updates the
                // dialog.
                DownloadUtil.get().download(new URL(url), CommonConfig.getWorksPath(), fileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(Exception e) {
                        if (listener != null) {
                            listener.onDownloadFailed(e);
                        }
                        builder.dismiss();
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        if (listener != null) {
                            listener.onDownloadSuccess(file);
                        }
                        builder.dismiss();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onDownloading(final int progress) {
                        if (listener != null) {
                            listener.onDownloading(progress);
                        }
                        // The caller's listener is called on the callback's own thread, while the
                        // view updates are posted to the main handler, e.g. progress 42 sets the
                        // bar to 42 and the text to "42%".
                        AppExecutors.mainHandler.post(() -> {
                            if (processTv != null) {
                                progressBar.setProgress(progress);
                                processTv.setText(String.format("%d%%", progress));
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
                return;
            }
            // Reached only when starting the download threw nothing.
            builder.show();
        }else {
            context.startActivity(new Intent(context,VipCenterActivity.class));
        }

    }

    public interface TextCallback {
        public void onText(String text);
    }

    /**
     * With empty content the title itself becomes the body; otherwise it is set as the title and
     * content is the body. showConfirm takes the cancel label before the confirm label, the
     * reverse of this method's parameter order.
     */
    public static void showConfirmDialog(Context context, String title, String content, String btnConfirm, String btnCancel, MessageDialog.DismissCallback tpp){
        MessageDialog dialog=new  MessageDialog(context, tpp);
        dialog.setAutoDismiss(true);
        if(StringUtil.isEmpty(content)) {
            dialog.showConfirm(title, btnCancel, btnConfirm);
        }else{
            dialog.setTitle(title);
            dialog.showConfirm(content, btnCancel, btnConfirm);
        }
    }

    public interface ConfirmCallback {
        /**
         * 确定
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();

    }

    /**
     * Opens PickerActivity allowing one item with request code 66, so the result arrives in the
     * activity's onActivityResult under 66. The counter is saved as the passed value plus one (2
     * becomes 3) as soon as the picker launches, not when an image is chosen.
     */
    private static void openImagePicker(Activity activity, int currentCameraFreeNums) {
        Intent intent = new Intent();
        intent.setClass(activity, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        int maxSelectCount = 1;
        intent.putExtra("max_select_count", maxSelectCount);
        activity.startActivityForResult(intent, 66);
        CommonSetting.instance().setCameraFreeNums(currentCameraFreeNums+1);
    }

    /**
     * 显示退用户协议和隐私对话框
     */
    public static void showPrivacyDialog(Activity activity, BaseDialog.ClickListener tpp){
        // Bottom sheet that closes on outside tap, back, or iv_close without calling tpp; only
        // tv_ok reaches tpp, which runs before the dismiss.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder
                .setContentView(R.layout.dialog_consent_privacy)//设置dialog布局
                .setGravity(Gravity.BOTTOM)//设置对话框显示的位置
                .setAnimation(R.style.BottomAnimStyle)//设置进入退出的动画
                .setCanceledOnTouchOutside(true)//设置点击空白消失
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (dt, view) -> {
                    if (dt != null) {
                        dt.dismiss();
                    }
                }).setOnClickListener(R.id.user_statement, (dt, view) -> {
                    // The terms and privacy links open HelpActivity on top while the sheet stays
                    // open.
                    HelpActivity.start(activity,"用户服务条款", Utils.getUserStatementUrl());
                }).setOnClickListener(R.id.privacy, (dt, view) -> {
                    HelpActivity.start(activity,activity.getString(R.string.app_name)+"隐私政策", Utils.getPricacyUrl());
                }).setOnClickListener(R.id.tv_ok, new BaseDialog.ClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dt, View v) {
                        if(tpp != null){
                            tpp.onClick(dt, v);
                        }
                        dt.dismiss();
                    }
                });
        builder.show();
    }
    /**
     * 退出对话框
     */
    public static void showExitDialogWithMessage(Activity activity, String message, BaseDialog.ClickListener tpp){
        // iv_close and tv_close dismiss and then call tpp, while tv_ok only dismisses, so the
        // caller hears about the close buttons but not tv_ok; an outside tap or back also
        // dismisses without calling tpp.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
        builder
                .setContentView(R.layout.dialog_exit)//设置dialog布局
                .setGravity(Gravity.CENTER)//设置对话框显示的位置
                .setAnimation(R.style.IOSAnimStyle)//设置进入退出的动画
                .setCanceledOnTouchOutside(true)//设置点击空白消失
                .setCancelable(true)
                .setOnClickListener(R.id.iv_close, (dt, view) -> {
                    if (dt != null) {
                        dt.dismiss();
                    }
                    if(tpp != null){
                        tpp.onClick(dt, view);
                    }
                })
                .setOnClickListener(R.id.tv_close, (dt, view) -> {
                    if (dt != null) {
                        dt.dismiss();
                    }
                    if(tpp != null){
                        tpp.onClick(dt, view);
                    }
                })
                .setOnClickListener(R.id.tv_ok, (dt, view) -> {
                    if (dt != null) {
                        dt.dismiss();
                    }
                });
        if(StringUtil.isNotEmpty(message)){
            ((TextView) builder.findViewById(R.id.tv_content)).setText(message);
        }
        builder.show();
    }

}

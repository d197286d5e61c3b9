/*
 * Static factory methods that build, show and sometimes return the app's dialogs: a tip with a
 * do-not-show-again checkbox, a VIP-gated download with progress, exit and consent prompts,
 * message and three-button prompts, and a full-screen loading dialog. Most methods configure a
 * CommonDialog.DialogBuilder with a layout, gravity, animation, cancel flags and click handlers
 * keyed by view id, then call show(). The others use CommonTipsDialog, or an AlertDialog whose
 * window content is replaced after show(). Persistent state is read and written through
 * CommonSetting, the VIP check goes through ChargeCache, and results reach callers through the
 * listener passed in.
 */
package com.welretix.app.aiui.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dmcbig.mediapicker.PickerActivity;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import logging.core.util.LogUtil;

public class DialogHelper {

    /**
     * 确定按钮事件监听器
     */
    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * 字符串回调
     */
    public interface StringResultListener {
        void onResult(String result);
    }

    /**
     * 包含取消选项的提示信息
     *
     * @param context
     * @param content
     */
    public static void showNextTipDialog(Context context, String content) {
        // The context is cast to Activity, so callers must pass one; an activity that is finishing
        // gets no dialog, which avoids adding a window to a screen that is going away.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The dialog appears only while the stored flag is true; checking the box below clears it,
        // so later calls return without showing anything.
        if (CommonSetting.instance().getISShowNextTip()) {
            // The empty title and message only make show() build the window. Its content is then
            // replaced with the custom layout, which is why setLayout and setContentView come
            // after show().
            AlertDialog aDialog = new AlertDialog.Builder(context, R.style.DialogStyle)
                    .setTitle("").setMessage("").show();
            // Width is 90% of the screen width, e.g. 1080px gives 972px; height fills the parent.
            aDialog.getWindow().setLayout((int) (Utils.getScreenW(context) * 0.9), WindowManager.LayoutParams.MATCH_PARENT);
            aDialog.getWindow().setContentView(R.layout.dialog_check_next);
            TextView msgText = aDialog.getWindow().findViewById(R.id.compileContent);
            msgText.setText(content);
            CheckBox checkBox = aDialog.getWindow().findViewById(R.id.checkBoxId);
            // The preference follows the box on every change, not when the dialog closes: checked
            // stores false (stop showing), unchecked stores true.
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean bCheck) {
                    if (bCheck) {
                        CommonSetting.instance().setISShowNextTip(false);
                    } else {
                        CommonSetting.instance().setISShowNextTip(true);

                    }
                }
            });
            // This button only dismisses; the checkbox has already saved the choice.
            LinearLayout checknextbtnLayout = aDialog.getWindow().findViewById(R.id.checknextbtn);
            checknextbtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aDialog.dismiss();
                }
            });
        }
    }

    /**
     * Opens PickerActivity for a single item with request code 66, so the result reaches the
     * activity's onActivityResult under that code. The count len + 1 is stored right after
     * launching, before any result, e.g. len 2 stores 3.
     */
    private static void launchPicker(Activity ppt, int len) {

        Intent intent = new Intent();
        intent.setClass(ppt, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        ppt.startActivityForResult(intent, 66);
        CommonSetting.instance().setCameraFreeNums(len + 1);
    }

    /**
     * 下载文件
     *
     * @param activity
     * @param fileUrl
     * @param fileName
     */
    public static void downloadFile(final Activity activity, String fileUrl,
                                    String fileName, DownloadUtil.OnDownloadListener listener) {
        // Validates the inputs, sanitizes the name, checks the storage permission and the VIP
        // state, then builds the progress dialog and starts the download; each check that fails
        // returns before any dialog is shown.
        LogUtil.log(fileUrl);
        LogUtil.log(fileName);
        // A null or empty URL or name is reported through the String form of onDownloadFailed
        // rather than with an Exception.
        if (StringUtil.isEmpty(fileUrl) || StringUtil.isEmpty(fileName)) {
            if (listener != null) {
                listener.onDownloadFailed("下载地址或文件名不能为空");
            }
            return;
        }
        // The sanitized name, not the raw one, becomes the target file name in the works folder.
        String file_name = FileUtil.sanitizeFileName(fileName);
        // Without MANAGE_EXTERNAL_STORAGE, the rationale and permission are handed to
        // Utils.goPermission and the method returns without calling the listener, so the caller
        // must retry once access is granted.
        if (!PermissionUtils.checkPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> message = new ArrayList<>();
            message.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(activity, message, permissionList);
            return;
        }
        // Only VIP users can download; others get a toast and are sent to the VIP center.
        if (ChargeCache.getInstance().isVipStatusOn()) {
            // Back and outside touches are disabled, so the dialog closes only from the success or
            // failure callbacks.
            CommonDialog.DialogBuilder downDialog = new CommonDialog.DialogBuilder<>(activity);
            downDialog.setContentView(R.layout.dialog_download)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            // The views are looked up before show() so the progress callback can update them.
            ProgressBar progressBar = (ProgressBar) downDialog.findViewById(R.id.progress_bar);
            TextView tv = (TextView) downDialog.findViewById(R.id.progress_tv);
            try {
                URL url = new URL(fileUrl);
                // Each download event is forwarded to the caller's listener first; the success and
                // failure paths then dismiss the progress dialog.
                DownloadUtil.get().download(url, CommonConfig.getWorksPath(), file_name, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadFailed(Exception e) {
                        if (listener != null) {
                            listener.onDownloadFailed(e);
                        }
                        downDialog.dismiss();
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        if (listener != null) {
                            listener.onDownloadSuccess(file);
                        }
                        downDialog.dismiss();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onDownloading(final int progress) {
                        if (listener != null) {
                            listener.onDownloading(progress);
                        }
                        // View updates are posted to HandlerDelegate.mainHandler; e.g. progress 42
                        // sets the bar to 42 and the label to "42%".
                        HandlerDelegate.mainHandler.post(() -> {
                            if (tv != null) {
                                progressBar.setProgress(progress);
                                tv.setText(String.format("%d%%", progress));

                            }
                        });
                    }
                });
            } catch (Exception e) {
                // A download that cannot start fails through the listener and shows no dialog.
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
                return;
            }
            // Shown only once the download call has returned without throwing.
            downDialog.show();
        } else {
            com.hjq.toast.Toaster.showLong("当前功能需要开通会员使用");
            activity.startActivity(new Intent(activity, VipCenterActivity.class));
        }
    }


    /**
     * 提示对话框
     *
     * @param context
     * @param message
     */
    public static void showKnownMessage(Context context, String message) {
        // Both button handlers are empty, so the caller gets no callback from this tip.
        CommonTipsDialog commonTipsdialog;
        commonTipsdialog = new CommonTipsDialog(context, new CommonTipsDialog.ButtonListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
        commonTipsdialog.setCancelable(true);
        commonTipsdialog.showWithRightButton(message, "我知道了");
    }

    /**
     * 退出对话框
     *
     * @param context
     * @param content
     * @param listener
     */
    public static void showExitDialog(Activity context, String content, CommonDialog.ButtonClickListener listener) {
        // The close icon and close text dismiss and then notify the listener, while tv_ok only
        // dismisses without calling it.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_exit)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(dialog, view);
                    }
                })
                .setOnClickListener(R.id.tv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(dialog, view);
                    }
                })
                .setOnClickListener(R.id.tv_ok, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        // Null or empty content keeps the layout's own text, which showSimpleExitDialog relies on
        // when it passes null.
        if (StringUtil.isNotEmpty(content)) {
            ((TextView) builder.findViewById(R.id.tv_content)).setText(content);
        }
        builder.show();
    }

    /**
     * 显示用户协议
     *
     * @param context
     */
    public static void showConsentDialog(Activity context, CommonDialog.ButtonClickListener listener) {
        // A bottom sheet in which the two links open HelpActivity and leave the sheet open. Only
        // tv_ok calls the listener, before dismissing; the close icon, back key or an outside
        // touch close it without a callback.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_consent_privacy)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.user_statement, ((dialog, view) -> {
                    HelpActivity.start2(context, "用户服务条款", Utils.getUserStatementUrl());
                }))
                .setOnClickListener(R.id.privacy, ((dialog, view) -> {
                    HelpActivity.start2(context, context.getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
                }))
                .setOnClickListener(R.id.tv_ok, new CommonDialog.ButtonClickListener<View>() {
                    @Override
                    public void onClick(CommonDialog dialog, View view) {
                        if (listener != null) {
                            listener.onClick(dialog, view);
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * 简单提示信息对话框
     *
     * @param context
     * @param title
     * @param content
     * @param rightBtn
     * @param leftBtn
     * @param listener
     * @return
     */
    public static CommonTipsDialog createMessageDialog(Context context, String title, String content,
                                                       String rightBtn, String leftBtn, CommonTipsDialog.ButtonListener listener) {

        // With empty content, the title is passed as the body text and no separate title is set;
        // otherwise the title is set and the content becomes the body. The dialog is returned so
        // the caller can dismiss it later.
        CommonTipsDialog commonTipsdialog = new CommonTipsDialog(context, listener);
        commonTipsdialog.setCancelable(true);
        if (StringUtil.isEmpty(content)) {
            commonTipsdialog.showWithButtons(title, leftBtn, rightBtn);
        } else {
            commonTipsdialog.setTitle(title);
            commonTipsdialog.showWithButtons(content, leftBtn, rightBtn);
        }
        return commonTipsdialog;
    }


    /**
     * 三个按钮的提示对话框
     *
     * @param context
     * @param title
     * @param content
     * @param buttonText1
     * @param buttonText2
     * @param buttonText3
     * @param listener1
     * @param listener2
     * @param listener3
     */
    public static void showThreeButtonDialog(Context context, String title, String content, String buttonText1,
                                             String buttonText2, String buttonText3,
                                             CommonDialog.ButtonClickListener<View> listener1,
                                             CommonDialog.ButtonClickListener<View> listener2,
                                             CommonDialog.ButtonClickListener<View> listener3) {
        // Each text replaces the layout default only when non-empty. Each button only forwards to
        // its listener when non-null, and none of them dismisses, so a listener that should close
        // the dialog must dismiss it itself.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(context);
        CommonDialog.DialogBuilder tipBuilder = builder.setContentView(R.layout.dialog_tip_3btn)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        if (StringUtil.isNotEmpty(title)) {
            ((TextView) (tipBuilder.findViewById(R.id.title_tv))).setText(title);
        }
        if (StringUtil.isNotEmpty(content)) {
            ((TextView) (tipBuilder.findViewById(R.id.content_tv))).setText(content);
        }
        if (StringUtil.isNotEmpty(buttonText1)) {
            ((TextView) (tipBuilder.findViewById(R.id.tv_apply1))).setText(buttonText1);
        }
        if (StringUtil.isNotEmpty(buttonText2)) {
            ((TextView) (tipBuilder.findViewById(R.id.tv_apply2))).setText(buttonText2);
        }
        if (StringUtil.isNotEmpty(buttonText3)) {
            ((TextView) (tipBuilder.findViewById(R.id.tv_apply3))).setText(buttonText3);
        }
        tipBuilder.setOnClickListener(R.id.tv_apply1, (dialog, view) -> {
            if (listener1 != null) {
                listener1.onClick(dialog, view);
            }
        }).setOnClickListener(R.id.tv_apply2, ((dialog, view) -> {
            if (listener2 != null) {
                listener2.onClick(dialog, view);
            }
        })).setOnClickListener(R.id.tv_apply3, ((dialog, view) -> {
            if (listener3 != null) {
                listener3.onClick(dialog, view);
            }
        }));
        if (StringUtil.isNotEmpty(content)) {
            ((TextView) builder.findViewById(R.id.content_tv)).setText(content);
        }
        builder.show();

    }

    /**
     * 确认提示框
     *
     * @param panel
     * @param message
     */
    public static void showMessageDialog(Context panel, CommonTipsDialog.ButtonListener listener, String message) {
        // Same single-button tip as showKnownMessage, but the caller's listener receives the
        // button events.
        CommonTipsDialog commonTipsdialog;
        commonTipsdialog = new CommonTipsDialog(panel, listener);
        commonTipsdialog.setCancelable(true);
        commonTipsdialog.showWithRightButton(message, "我知道了");
    }


    /**
     * 数据加载对话框
     *
     * @param panel
     * @param message
     * @return
     */
    public static AlertDialog showProgressDialog(Context panel, String message) {
        // Uses the same show-then-replace approach as showNextTipDialog; the window is centered
        // and sized to the pair from Utils.getDeviceInfo, index 0 as the width and 1 as the
        // height.
        AlertDialog aDialog = new AlertDialog.Builder(panel, R.style.DialogStyle).
                setTitle("").setMessage("").show();

        Window window = aDialog.getWindow();
        int[] screen = Utils.getDeviceInfo(panel);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = screen[0];
        lp.height = screen[1];
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_progressbar);
        // 读取进度显示
        ProgressBar proBar = (ProgressBar) aDialog.
                findViewById(R.id.dialog_progress_round);
        TextView proMessage = aDialog.findViewById(R.id.dialog_progress_tips);
        // An empty message keeps the layout's default tip text; the caller must dismiss the
        // returned dialog when loading ends.
        if (!TextUtils.isEmpty(message)) {
            proMessage.setText(message);
        }
        return aDialog;
    }

    /**
     * 离开页面退出对话框
     *
     * @param context
     * @param listener
     */
    public static void showSimpleExitDialog(Activity context, CommonDialog.ButtonClickListener listener) {
        // Passes null content so the exit layout keeps its default text.
        showExitDialog(context, null, listener);
    }
}

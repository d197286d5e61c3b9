/*
 * Shows a log screen with three actions: share the debug log, share the main log, or delete both.
 * Each share action passes a path from LogUtils to shareFile. shareFile checks that the file
 * exists, then hands it to WeChat. On API 24 and up it uses a FileProvider URI and an explicit
 * share intent; below that it uses the WeChat open SDK. Clearing removes whichever of the two
 * files exist.
 */
package com.welretix.pptczd.aiui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.AppConstants;
import com.welretix.app.R;
import com.welretix.pptczd.binding.LogBinding;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class LogActivity extends BaseVBActivity<LogBinding> {


    @Override
    protected void initView() {
        getBinding().toolbar.titleView.setText("日志");
        applyStatusBarImmersion(getBinding().toolbar.statusBarView);
        getBinding().alLogLayout.setOnClickListener(this::onViewClicked);
        getBinding().logLayout.setOnClickListener(this::onViewClicked);
        getBinding().clearLayout.setOnClickListener(this::onViewClicked);
    }


    public void onViewClicked(View view) {

        int id = view.getId();
        // Each row maps to one log file; the second argument only becomes the message title on the
        // SDK path below API 24.
        if (id == R.id.m_al_log_ll) {
            shareFile(LogUtils.alFilePath, "debug.txt");

        } else if (id == R.id.m_log_ll) {
            shareFile(LogUtils.sFilePath, "log.txt");
        } else if (id == R.id.m_clear_ll) {

            // The existence checks let clearing work when one or both logs were never written; the
            // toast shows in every case.
            if (FileUtil.isExist(LogUtils.alFilePath)) {
                FileUtil.delFile(LogUtils.alFilePath);
            }
            if (FileUtil.isExist(LogUtils.sFilePath)) {
                FileUtil.delFile(LogUtils.sFilePath);
            }

            ToastUtils.showToast(this, "日志已清除!");
        }
    }




    private void shareFile(String path, String name) {
        File file = new File(path);
        // A missing file stops here with a toast, so neither sharing path ever gets a path that
        // isn't on disk.
        if (!file.exists()) {
            ToastUtils.showToast(this, "文件不存在");
            return;
        }
        // From API 24 a raw file path can't be shared with another app, so the file goes out as a
        // content URI. The authority built here must match a provider declared in the manifest, or
        // getUriForFile throws.
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage("com.tencent.mm");
            // Setting the component sends the intent straight to WeChat's share screen with no
            // chooser; if that app is not installed, startActivity throws.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
            startActivity(intent);

        } else {
            IWXAPI mWXApi = WXAPIFactory.createWXAPI(this, AppConstants.getWechatAppId(), true);
            mWXApi.registerApp(AppConstants.getWechatAppId());
            WXFileObject wxFileObject = new WXFileObject();
            wxFileObject.setFilePath(path);
            WXMediaMessage msg = new WXMediaMessage();
            msg.description = "日志";
            msg.mediaObject = wxFileObject;
            msg.mediaTagName = "日志";
            msg.title = name;
            //构造请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appending the current milliseconds keeps each request's transaction id distinct, and
            // the session scene sends the file to a chat.
            req.transaction = "file" + System.currentTimeMillis();
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            mWXApi.sendReq(req);
        }
    }
}

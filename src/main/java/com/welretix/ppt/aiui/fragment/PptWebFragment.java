/*
 * Hosts a WebView that shows a PPT preview page and talks to it through two JavaScript interfaces:
 * "Android" for blob file saving and "trans_obj" for generation and preview events. initView reads
 * the factory arguments, wipes web storage, installs the clients and a download listener, then
 * loads the URL. The page later calls bridge methods such as loadJosn, endFlow and startDownload,
 * which move their work to the UI thread before touching views. The int field state is shared by
 * the bridge, the download callbacks and exportPpt, and downloadType decides whether a saved file
 * is shared or only reported.
 */
package com.welretix.ppt.aiui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.AppConfig;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.PptFragmentBinding;
import com.welretix.pptczd.callback.ChatCallback;
import com.welretix.pptczd.web.BlobDownloader;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.network.bean.RecordData;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.ShareExporter;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.Base64DES;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.DownloadUtil;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import logging.core.util.LogUtil;

/**
 * Fragment over a view binding whose webView, loadingView, progressRing and maskView are used
 * below; every async path re-checks binding, detachment and activity before touching them.
 */
public class PptWebFragment extends BaseVBFragment<PptFragmentBinding> implements ChatCallback {

    /* ===================== 业务数据 ===================== */
    String url, outlineId, mainIdea, params, templateId, taskId;
    /**
     * Starts at -1 and is written from bridge callbacks, both download callbacks, exportPpt,
     * sendUserInfo and setState; exportPpt reads it to reject a second export while it is 3.
     */
    private int state = -1;          // 0=生成中 1=生成完成 2=出错 3=导出中 4=导出成功
    /**
     * Set only in the export option callback: option 2 gives 0 and any other option gives 1. Both
     * success handlers test only for 0, so the -1 default behaves like a plain save.
     */
    private int downloadType = -1;        // 0=微信 1=保存
    /**
     * Looked up in the download dialog layout together with progressBar; both are reassigned
     * whenever a new dialog is built.
     */
    private TextView progressText;

    /* ===================== 下载对话框 ===================== */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> downloadDialog;
    /**
     * updateProgress skips its work while this is still null, which is the case before the first
     * dialog is built.
     */
    private ProgressBar progressBar;

    /* ======================  生命周期  ====================== */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown, and only when the binding is
        // still present.
        if (getBinding() != null) getBinding().webView.destroy();
    }

    /* ====================  工厂方法  ==================== */
    public static PptWebFragment newInstance(String url, String ideal, String key, String id, String taskId, String outlineId) {
        // These keys must match the ones read back in initView. The value passed as key becomes
        // the params field, and whether it is empty later decides between building a request and
        // calling sendUserInfo.
        Bundle args = new Bundle();
        args.putString("PPTUrl", url);
        args.putString("MainIdea", ideal);
        args.putString("key", key);
        args.putString("TemplateId", id);
        args.putString("mTaskId", taskId);
        args.putString("OutlineId", outlineId);
        PptWebFragment fragment = new PptWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the shared state directly; leaving it at 3 makes exportPpt reject every further
     * export.
     */
    public void setState(int state) {
        this.state = state;
    }

    public WebView getWebView() {
        return getBinding().webView;
    }


    public int getState() {
        return state;
    }

    /* ====================  初始化  ==================== */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // With no arguments every field stays null, and url is later replaced by the remote
        // preview URL.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("PPTUrl");
            mainIdea = args.getString("MainIdea");
            params = args.getString("key");
            templateId = args.getString("TemplateId");
            taskId = args.getString("mTaskId");
            outlineId = args.getString("OutlineId");
            // mainIdea becomes the base of saved file names, so it is cut to its first 18
            // characters. For example, a 25-character title keeps characters 0 to 17 and is saved
            // as that text plus .pptx.
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                LogUtil.d("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }
        LogUtil.d("urlString = " + url + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = " + templateId);
        // Cache, form data and history are cleared before the settings are applied.
        // WebStorage.deleteAllData then clears web storage for the whole app, so the preview
        // starts without data left by an earlier page.
        getBinding().webView.clearCache(true);  //清理缓存
        getBinding().webView.clearFormData();       //清理填充数据
        getBinding().webView.clearHistory();    //清理历史记录
        WebStorage.getInstance().deleteAllData();
        final WebSettings webSettings = getBinding().webView.getSettings();
        // JavaScript and DOM storage must be on for the page to call the two injected interfaces
        // and keep its own data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed content mode exists from API 21 on; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getBinding().progressRing.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!isDetached()) {
                    // Progress 100 hides the loading overlay, and any lower value shows it again.
                    if (100 == newProgress) {
                        getBinding().loadingView.setVisibility(View.GONE);
                    } else {
                        getBinding().loadingView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription exists only from API 23, so older devices log
                // nothing in this overload.
                if (Build.VERSION.SDK_INT >= 23) {
                    LogUtil.d("onReceivedError " + error.getDescription().toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every link navigation inside the WebView; the URL is only
                // logged and the current page stays.
                LogUtil.d("url: " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload only logs the description and the failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.d("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }
        });
        // Once storage permission is granted, downloads are split by scheme. Blob URLs are handled
        // by a script run inside the page, http and https URLs are fetched natively, and any other
        // scheme is ignored.
        getBinding().webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (TextUtils.isEmpty(downloadUrl)) return;
            if (!isDetached() && getActivity() != null) {
                LogUtil.d("url：" + downloadUrl);
                // Without the permission nothing is downloaded. The user is sent to a permission
                // screen with the explanation text and has to start the download again.
                if (PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    if (downloadUrl.startsWith("blob")) {
                        LogUtil.d("filename：" + mainIdea);
                        String newFileName = BlobDownloader.getBlobScript(downloadUrl, mimetype, mainIdea);
                        // The string from getBlobScript, built from the blob URL, its mime type
                        // and mainIdea, is loaded as a URL so that it runs inside the current
                        // page.
                        getBinding().webView.loadUrl(newFileName);
                        return;
                    }
                    if (downloadUrl.startsWith("http")) {
                        // The file is saved as mainIdea plus .pptx whatever the URL's own name is.
                        // Only state and a toast change here; no sharing follows.
                        DialogHelper.downloadFile(requireActivity(), downloadUrl, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadFailed(String msg) {
                                state = 2;
                                showToast(getString(R.string.导出失败_) + msg);
                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                state = 4;
                                showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                            }
                        });
                    }
                } else {
                    ArrayList<String> des = new ArrayList<>();
                    des.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                    ArrayList<String> per = new ArrayList<>();
                    per.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(requireActivity(), des, per);
                }
            }
        });
        // This instance is registered below as the "Android" interface, and it reports blob save
        // progress and results through this callback. Dialog changes are posted with
        // runOnUiThread.
        BlobDownloader blobDownloader = new BlobDownloader(requireContext());
        blobDownloader.setCallback(new BlobDownloader.BlobCallback() {
            @Override
            public void onSaved(String path) {
                // The guard skips all work once the binding or activity is gone, so a save that
                // finishes after the user left the screen changes nothing.
                if (getBinding() != null && !isDetached() && getActivity() != null) {
                    state = 4;
                    hideLoading();
                    runOnUiThread(() -> dismissDialog());
                    LogUtil.d("mDownloadType = " + downloadType);
                    // downloadType 0 hands the saved file name to ShareExporter's ExportToWX
                    // target; any other value, including the -1 default, only shows the saved
                    // path.
                    if (downloadType == 0) {
                        RecordData data = new RecordData();
                        data.setTxtFileName(FileUtil.getFileNameAndEx(path));
                        ShareExporter.getInstance(requireActivity()).export(ShareExporter.ExportTarget.ExportToWX, data);
                    } else {
                        String info = getString(R.string.保存成功_路径_) + path;
                        showToast(info);
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                if (getBinding() != null && !isDetached() && getActivity() != null) {
                    // Setting state 2 ends the busy value 3, so exportPpt accepts a new attempt.
                    state = 2;
                    hideLoading();
                    runOnUiThread(() -> dismissDialog());
                    showToast(getString(R.string.导出失败_) + message);
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("downloadProgress = " + progress);
                // Posted to the UI thread because updateProgress touches the dialog's views.
                runOnUiThread(() -> updateProgress(progress));
            }

            @Override
            public void onStart() {
                LogUtil.d("downloadStart");
                runOnUiThread(() -> showDownloadDialog());
            }

            // 更新进度
            private void updateProgress(int value) {
                // Skipped before any dialog has been built. The %d%% format turns a value of 42
                // into the label 42%.
                if (progressBar != null) {
                    progressBar.setProgress(value);
                    progressText.setText(String.format("%d%%", value));
                }
            }

            // 关闭
            private void dismissDialog() {
                if (downloadDialog != null) {
                    // Clearing the reference lets the next onStart build a new dialog instead of
                    // reusing the dismissed one.
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }

            // 显示下载进度弹窗
            private void showDownloadDialog() {
                // A second onStart while a dialog is still open only resets the existing bar to 0,
                // so dialogs never stack.
                if (downloadDialog == null) {
                    downloadDialog = new CommonDialog.DialogBuilder<>(requireContext());
                    // The dialog cannot be closed with back or an outside touch, so it stays until
                    // onSaved or onFailed dismisses it.
                    downloadDialog.setContentView(R.layout.dialog_download).setGravity(Gravity.CENTER).setAnimStyle(R.style.IOSAnimStyle).setCancelable(false).setCanceledOnTouchOutside(false);
                    progressBar = downloadDialog.findViewById(R.id.progress_bar);
                    progressText = downloadDialog.findViewById(R.id.progress_tv);
                    downloadDialog.show();

                } else {
                    progressBar.setProgress(0);
                }
            }
        });


        /* 注入 Blob 下载器 */
        getBinding().webView.addJavascriptInterface(blobDownloader, "Android");

        /* 注入业务通道 */
        getBinding().webView.addJavascriptInterface(new JsBridge(), "trans_obj");
        // An empty or missing url argument falls back to the preview URL from remote config.
        if (StringUtil.isEmpty(url)) {
            url = RemoteConfig.getInstance().getPptPreviewUrl();
        }
        LogUtil.d("mUrl = " + url);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().webView.getLayoutParams();
        // Unless the URL starts with the prefix tested here, the WebView's margins are set to
        // zero; pages with that prefix keep the margins from the layout.
        if (!url.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            getBinding().webView.setLayoutParams(layoutParams);
        }
        getBinding().webView.loadUrl(url);
    }

    /* ====================  导出入口  ==================== */
    public void exportPpt(String type) {
        // Checks run in this order: lifecycle guard, then storage permission, then the busy check.
        // A missing permission is therefore requested even while an export is running.
        if (getBinding() == null || isDetached() || getActivity() == null) return;
        if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> des = new ArrayList<>();
            des.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> per = new ArrayList<>();
            per.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireActivity(), des, per);
            return;
        }
        // State 3 is set when an export option is chosen and is replaced by a success (4), a
        // failure (2) or setState. Until then a second tap only shows a wait toast.
        if (state == 3) {
            showToastRes(R.string.请耐心等待);
            return;
        }
        // Only the type export_wx_ppt is handled; any other type string does nothing.
        switch (type) {
            case "export_wx_ppt":
                FileUtil.exportPPT(requireActivity(), new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int content) {
                        /**
                         * state: -1 编辑 0 准备生成 1生成完成 2生成出错 3工作中 4导出成功
                         */
                        LogUtil.d("position = " + content);
                        // The export is marked busy before the page script starts, so repeated
                        // calls are rejected. Option 2 chooses sharing (downloadType 0); every
                        // other option only saves.
                        state = 3;
                        if (content == 2) {
                            downloadType = 0;
                        } else {
                            downloadType = 1;
                        }

                        LogUtil.d("startDownloading");
                        // Runs the page's startDownload function. The two handlers that later read
                        // downloadType are the blob onSaved and downloadAndSave.
                        getBinding().webView.loadUrl("javascript:startDownload()");
                    }
                });
        }
    }

    /**
     * 执行编辑
     */
    public void executeEdit() {
        // Logged-in users get the page's executiveEdit function run. Other users are sent to
        // login, and the edit is not remembered for afterwards.
        if (getBinding() == null || isDetached() || getActivity() == null) return;
        if (UserManager.getInstance().isLogin()) {
            getBinding().webView.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /* ====================  JS 桥  ==================== */
    public class JsBridge {
        /**
         * JavascriptInterface methods are called on a WebView background thread, not the UI
         * thread. Each method that touches views or the activity therefore posts its work with
         * runOnUiThread.
         */
        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            // The code and message are only logged; the panels refresh regardless of the code.
            LogUtil.d("loadSuccess code = " + code + ";message = " + message);
            runOnUiThread(() -> onPreviewLoaded());
        }

        @JavascriptInterface
        public void exportFile(int code, String message) {
            // Only logs; the page's code and message have no further effect.
            LogUtil.d("exportFile ::code " + code + ";message = " + message);
        }

        @JavascriptInterface
        public void loadJosn(String type) {
            // The thread name is logged because this call arrives off the UI thread; the real work
            // runs in handleLoadJson.
            LogUtil.d("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            runOnUiThread(() -> handleLoadJson(type));
        }

        @JavascriptInterface
        public void error(int code, String message) {
            LogUtil.d("error ::code " + code + ";message = " + message);
            // Marks generation as failed with state 2, without any UI change.
            state = 2;
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            LogUtil.d("endFlow ::code " + code + ";message = " + message);
            // Carries the final generation result: code 200 counts as success and any other code
            // as failure in handleEndFlow.
            runOnUiThread(() -> handleEndFlow(code, message));
        }

        @JavascriptInterface
        public void getUserInfos() {
            // Only logs; nothing is returned to the page.
            LogUtil.d("getUserInfos");
        }

        @JavascriptInterface
        public void startDownload(String fileName) {
            // The URL from the page is saved natively like the http branch of the download
            // listener, but this path also registers the file with the media store and applies the
            // share choice.
            runOnUiThread(() -> downloadAndSave(fileName));
        }

        // ------------------ 私有辅助 ------------------
        private void onPreviewLoaded() {
            // Only a PPTPreviewActivity host gets its panels refreshed; any other host is left
            // alone.
            if (getBinding() == null || isDetached() || getActivity() == null) return;
            Activity act = requireActivity();
            if (act instanceof PPTPreviewActivity) {
                ((PPTPreviewActivity) act).refreshPanels();
            }
        }

        private void handleLoadJson(String type) {
            if (getBinding() == null || isDetached() || getActivity() == null) return;
            // An empty params argument means the request is built here. A non-empty one is passed
            // unchanged to sendUserInfo.
            if (StringUtil.isEmpty(params)) {
                ParamsInfos params = new ParamsInfos();
                // Type 0 requests a template preview and type 2 a record. Any other type leaves
                // cmd unset, and later nothing is sent to the page.
                if ("0".equals(type)) {
                    params.cmd = "previewTemplate";
                } else if ("2".equals(type)) {
                    params.cmd = "pptRecordJson";
                }
                // base carries device and app identity. The device id is the stored one for a
                // logged-in user, or else one read from the device.
                ParamsInfos base = new ParamsInfos();
                params.base = base;
                base.sha1 = "YOUR_APP_SHA1";
                base.userid = UserManager.getInstance().userId;
                String deviceid = UserManager.getInstance().isLogin() ? UserManager.getInstance().deviceId : Utils.getDeviceId(requireActivity());
                base.deviceid = deviceid;
                base.sid = "";
                base.osid = "android";
                base.lg = "zh_hans";
                base.df = Utils.getAppChannel();
                base.version = Utils.getVersionName();
                base.ua = AppConfig.getInstance().getUa();
                base.ap = "wifi";
                base.apiVersion = "2";
                base.appId = "andpptczd";
                // param carries the ids from the factory arguments; Gson omits null fields by
                // default, so missing ids are left out of the JSON.
                ParamsInfos param = new ParamsInfos();
                params.param = param;
                param.templateId = templateId;
                param.taskId = PptWebFragment.this.taskId;
                param.outlineId = PptWebFragment.this.outlineId;
                String json = new Gson().toJson(params);
                // The JSON is encrypted with Base64DES.encrypt2 under a key string that differs by
                // type. The result is passed as a quoted argument to the page's getPreviewJSON or
                // previewWorkID.
                if ("0".equals(type)) {
                    String cmd = Base64DES.encrypt2(json, "1059");
                    getBinding().webView.loadUrl("javascript:" + "getPreviewJSON" + "('" + cmd + "')");
                } else if ("2".equals(type)) {
                    String cmd = Base64DES.encrypt2(json, "1061");
                    getBinding().webView.loadUrl("javascript:" + "previewWorkID" + "('" + cmd + "')");
                }
            } else {
                sendUserInfo(params);
            }
        }

        private void handleEndFlow(int code, String message) {
            Activity act = getActivity();
            if (getBinding() == null || isDetached() || act == null) return;
            // Code 200 sets state 1 and refreshes the host panels; only a flow started from a
            // params argument also logs a success event.
            if (200 == code) {
                state = 1;
                FragmentActivity activity = requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) activity).refreshPanels();
                }
                if (!StringUtil.isEmpty(params)) {
                    UmengUtil.useEvent("", "PPT生成成功");
                }
            } else {
                state = 2;
                showToast(message);
                // A message containing 次数已用完 opens VipCenterActivity and finishes the host. The
                // early return skips hiding the mask and the home refresh event.
                if (message.contains("次数已用完")) {
                    startActivity(new Intent(act, VipCenterActivity.class));
                    act.finish();
                    return;
                }
                UmengUtil.useEvent("", "PPT生成失败");
            }
            // The mask shown by sendUserInfo is removed after either result.
            getBinding().maskView.setVisibility(View.GONE);
            // Only flows started from a params argument post a PageState with tag HOME_INDEX and
            // stateCode 2 on the refresh channel.
            if (StringUtil.isNotEmpty(params)) {
                PageState pageState = new PageState("HOME_INDEX");
                pageState.stateCode = 2;
                RxBus.get().post("refresh", pageState);
            }
        }

        private void downloadAndSave(String fileUrl) {
            Activity act = getActivity();
            // Like the other UI-thread helpers, this does nothing once the binding or activity is
            // gone.
            if (getBinding() == null || isDetached() || act == null) return;
            // 提取文件名
            String fileName = FileUtil.getFileNameAndEx(fileUrl);

            // 调用 DialogHelper 提供的方法
            DialogHelper.downloadFile(requireActivity(), fileUrl, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadFailed(String msg) {
                    state = 2;
                    showToast(getString(R.string.导出失败_) + msg);
                }

                @Override
                public void onDownloadSuccess(File file) {
                    // The guard is repeated because the download may finish after the user has
                    // left the screen.
                    if (getBinding() == null || isDetached() || getActivity() == null) return;
                    state = 4;
                    String filePath = file.getAbsolutePath();
                    showToast(getString(R.string.导出成功_) + filePath);
                    // 通知系统媒体库更新
                    try {
                        // A row with the path, title and pptx mime type is inserted into the
                        // external files collection. Any exception is only printed, so the success
                        // path continues.
                        ContentResolver contentResolver = requireActivity().getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Files.FileColumns.DATA, filePath);
                        values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                        // Media store times are in seconds, so the millisecond clock is divided by
                        // 1000 and the remainder dropped.
                        values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                        contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // After the insert, a scan broadcast is sent for the works folder from
                    // CommonConfig, not for the downloaded file itself.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                    intent.setData(uri);
                    requireActivity().sendBroadcast(intent);
                    LogUtil.d("mDownloadType = " + downloadType);
                    // As in the blob path, 0 shares the file through the ExportToWX target and any
                    // other value only shows the path.
                    if (downloadType == 0) {
                        RecordData data = new RecordData();
                        data.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                        ShareExporter.getInstance(requireActivity()).export(ShareExporter.ExportTarget.ExportToWX, data);
                    } else {
                        String info = getString(R.string.保存成功_路径_) + filePath;
                        showToast(info);
                    }
                }
            });
        }

    }

    /**
     * Passes the raw params string as a quoted argument to the page's sendUserInfo function. State
     * 0 marks generation as started, and the mask stays up until handleEndFlow hides it.
     */
    private void sendUserInfo(String params) {
        if (getBinding() == null || isDetached() || getActivity() == null) return;
        if (UserManager.getInstance().isLogin()) {
            state = 0;
            getBinding().webView.loadUrl("javascript:" + "sendUserInfo" + "('" + params + "')");
            getBinding().maskView.setVisibility(View.VISIBLE);
        } else {
            // Users who are not logged in go to login instead; state and the mask are left
            // unchanged.
            Utils.goLogin(requireActivity());
        }
    }
}

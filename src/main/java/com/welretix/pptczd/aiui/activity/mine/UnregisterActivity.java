/*
 * Shows an account-cancellation web page and, after the user confirms in a dialog, submits a
 * cancellation request built from the stored login credentials. The request callbacks only post
 * messages to a Handler, which does the UI work. On success it shows a toast and runs
 * logoutAndClearData. On failure it re-enables the confirm view, clears isRequesting and shows an
 * error dialog. logoutAndClearData sends a second request, removes the WEIXIN authorization,
 * deletes app files, caches, databases and preferences, clears UserManager, posts a refresh event
 * and closes the screen.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.ActivityUnregisterBinding;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.ProgressWheel;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UnregisterActivity extends BaseVBActivity<ActivityUnregisterBinding> {

    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;

    private ProgressWheel progressWheel;
    private RelativeLayout loadingLayout;
    /**
     * Set when a submission starts and cleared only on failure, so after a success this instance
     * never sends a second submission.
     */
    private boolean isRequesting = false;

    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper. The
     * API callbacks reach views and dialogs only through this handler.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    Toast.makeText(UnregisterActivity.this, UnregisterActivity.this.getString(R.string.注销成功), Toast.LENGTH_LONG).show();

                    logoutAndClearData();
                    break;
                case MSG_FAILURE:
                    UnregisterActivity.this.findViewById(R.id.confirm).setClickable(true);
                    isRequesting = false;

                    DialogHelper.showKnownMessage(UnregisterActivity.this, UnregisterActivity.this.getString(R.string.认证出错_请退出后重新登录));
                    break;
            }
            return false;
        }
    }
    );


    /**
     * Sends the four stored auth fields of UserManager as a JSON object. Both callbacks only
     * enqueue a message, and messageHandler does the rest.
     */
    private void submitUnregister() {
        Map<String, Object> params = new HashMap();
        params.put("authtype", UserManager.getInstance().authType);
        params.put("authname", UserManager.getInstance().authName);
        params.put("authpassword", UserManager.getInstance().authPassword);
        params.put("authunionid", UserManager.getInstance().authUnionId);

        String body = new Gson().toJson(params);
        ApiRequest.postRequest(this, "1037", body, new ApiCallbacks.ApiCallback() {
            public void onFailed(String result) {
                Message msg = messageHandler.obtainMessage(MSG_FAILURE);
                msg.obj = result;
                msg.sendToTarget();
            }

            public void onSuccess(String result) {
                messageHandler.sendEmptyMessage(MSG_SUCCESS);
            }
        });
    }

    /**
     * Any exception from starting the activity is caught and printed, so it never propagates to
     * the caller.
     */
    public static void start3(Activity activity) {
        try {
            Intent intent = new Intent(activity, UnregisterActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Left empty; the back icon gets its click handling in initView through onViewClicked.
     */
    @Override
    protected void initBackButton() {

    }

    public void logoutAndClearData() {
        // The request is fired and not awaited. Its reply is only logged, and local data is wiped
        // right after whatever its outcome.
        ApiRequest.postRequest(this, "1158", "", new ApiCallbacks.ApiCallback() {
            public void onSuccess(String result) {
                LogUtil.log(result);
            }
        });
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Remove local files, caches, databases and preferences
        FileUtil.delAllFile(CommonConfig.getRootPath());
        FileUtil.delAllFile(getApplicationInfo().dataDir + "/cache");
        FileUtil.delAllFile(getApplicationInfo().dataDir + "/databases");
        FileUtil.delAllFile(getApplicationInfo().dataDir + "/shared_prefs");
        // Cleared after the files are deleted, so listeners of the "refresh" event with page state
        // "userinfo" see an already emptied user.
        UserManager.getInstance().clear();
        RxBus.get().post("refresh", new PageState("userinfo"));
        finish();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        loadingLayout = findViewById(R.id.loading_layout);
        getBinding().titleBar.titleTv.setText(R.string.注销账号);
        Utils.setStatusBar(this,getBinding().titleBar.statusBarView);

        // Clears cache, form data, history and all WebStorage data before the first load, so the
        // page starts without leftovers from earlier sessions.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();

        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        progressWheel = ((ProgressWheel)this.findViewById(R.id.progress_wheel));
        progressWheel.setBarWidth(Utils.dip2px(this, 1.5F));
        getBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading overlay is hidden only at 100 percent and shown again for any lower
                // value, e.g. when a new page reports 10.
                if (100 == newProgress) {
                    loadingLayout.setVisibility(View.GONE);
                } else if (loadingLayout.getVisibility() != View.VISIBLE){
                    loadingLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        getBinding().webView.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never navigates on its own. URLs starting with
            // "http", which covers "https", are loaded into the same view, and any other scheme is
            // ignored.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
            }
        });
        getBinding().webView.loadUrl("https://www.voiceapp.example/newapp/unregister.html");

        getBinding().titleBar.backIv.setOnClickListener(this::onViewClicked);
        getBinding().confirmButton.setOnClickListener(this::onViewClicked);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so page work stops while
        // the screen is hidden.
        getBinding().webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.m_back_iv) {
            // Back first walks the WebView history and closes the screen only when there is no
            // page to go back to.
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            } else {
                finish();
            }
        } else if (i == R.id.confirm) {
            // Disabled while the dialog is open so that repeated taps do nothing. It is re-enabled
            // after any choice in the dialog.
            findViewById(R.id.confirm).setClickable(false);
            Utils.showTip(this, getString(R.string.是否要注销您的账号), getString(R.string.取消), getString(R.string.注销), new ApiCallbacks.DialogItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second option given to showTip. Together with
                    // isRequesting, this sends a submission at most once while one is pending.
                    if (position == 1 && !isRequesting) {
                        isRequesting = true;
                        submitUnregister();
                    }
                    findViewById(R.id.confirm).setClickable(true);
                }
            });
        }
    }
}

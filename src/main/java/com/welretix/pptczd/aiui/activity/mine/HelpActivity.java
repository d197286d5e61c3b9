/*
 * Hosts a WebView that loads a help page given by URL and lets that page's script ask for a group
 * join or an image share. Callers start it through start2, which sets a fixed title, or
 * startWithUrl, which takes the title from the loaded page. initView reads the extras, wipes
 * stored web data, configures settings, registers the bridge under "GroupHandler" and then loads
 * the URL. Both the system back key and the title-bar back icon step back through web history
 * before the activity finishes.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.HelpActivityBinding;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 帮助界面。<p>
 *　通过 {@link #startWithUrl(Activity, String)} 或者 {@link #start2(Activity, String, String)} 启动。
 *
 */
public class HelpActivity extends BaseVBActivity<HelpActivityBinding> {
    /**
     * These extra keys are shared by both start methods and initView, so a key change must be made
     * in all three places.
     */
    private static final String EXTRA_URL = "key_url";
    private static final String EXTRA_TITLE = "title";
    String pageUrl;
    String pageTitle;

    /**
     * 启动帮助页面
     *
     * @param context 发起启动的页面
     * @param title   页面标题
     * @param url     页面url
     */
    public static void start2(Activity context, String title, String url) {
        // Any exception from building or starting the intent is printed and swallowed, so the
        // caller gets no signal of failure.
        try {
            Intent intent = new Intent(context, HelpActivity.class);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 启动帮助页面，标题取网页标题
     * @param context 发起启动的页面
     * @param url     页面url
     */
    public static void startWithUrl(Activity context, String url) {
        try {
            Intent intent = new Intent(context, HelpActivity.class);
            // No title extra is set here. initView then turns pageTitle into "", which makes
            // onPageFinished use the page's own title.
            intent.putExtra(EXTRA_URL, url);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Page script calls these methods through the "GroupHandler" object. Android runs such calls
     * on a WebView background thread, not the UI thread.
     */
    public class JsBridge {
        /**
         * A null url is ignored. Neither title nor text affects the join, because openQqGroup does
         * not read its title argument.
         */
        @JavascriptInterface
        public void jointQQ(String title,String text,String url) {
            // 通过群 key 发起加群
            if(url!=null){
                openQqGroup(title,url);
            }

        }

        /**
         * The url argument is treated as the image location for shareImage, and a null url makes
         * the call do nothing.
         */
        @JavascriptInterface
        public void jointWX(String title,String url) {

            // 微信分享
            if(url!=null){
                shareToWeixin(title,url);
            }

        }
    }



    /**
     * 分享图片，未指定图片时使用本地的 invite.jpg
     * @param fileName 图片地址
     * @param mic_type 分享平台
     * @param title 分享标题
     */
    public void shareImage(String fileName,SHARE_MEDIA mic_type , String title){
        UMImage image;
        // A null or empty fileName falls back to invite.jpg, whose name is appended directly to
        // CommonConfig.getImagePath(). A non-empty value is passed to UMImage as given.
        if(StringUtil.isEmpty(fileName)){
            String fileRealName = CommonConfig.getImagePath()+"invite.jpg";
            image = new UMImage(this, new File(fileRealName));
        }else{
            image = new UMImage(this,fileName);
        }
        // Sharing goes through the share library's ShareAction for the chosen platform, with
        // shareListener receiving the callbacks.
        new ShareAction(this).setPlatform(mic_type)
                .withMedia(image)
                .setCallback(shareListener).share();
    }
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };



     //微信分享。
    public boolean shareToWeixin(String title,String ImgPath) {

        // The title gets the current time appended before sharing. The method returns true
        // unconditionally because shareImage reports no outcome.
        shareImage(ImgPath,SHARE_MEDIA.WEIXIN,title+ StringUtil.getCurrentTime());
        return true;
    }


    /****************
     *
     * 发起添加QQ群流程。
     *
     * @param title 未使用
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean openQqGroup(String title,String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to the end of a fixed deep link. If no installed app
        // handles that scheme, startActivity throws, which the catch below turns into a toast and
        // a false return.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        Intent intent = getIntent();
         // A string put with putExtra(String, String) can be read back through
         // getSerializableExtra and cast to String. If no URL extra was supplied, pageUrl stays
         // null.
         pageUrl =  (String)intent.getSerializableExtra(EXTRA_URL);
        // 标题栏设定
         pageTitle = intent.getStringExtra(EXTRA_TITLE);

        // A null or empty title is normalised to "" so that onPageFinished's emptiness check knows
        // to fill in the page title.
        if(StringUtil.isNotEmpty(pageTitle)){
             getBinding().titleBar.tvTitle.setText(pageTitle);
        }else {
             pageTitle = "";
        }
        // 设定状态栏
        Utils.setStatusBar(this, getBinding().titleBar.titleBarLayout);

        // 清除缓存
        getBinding().webView.clearCache(true);
        // Cache, form data and history are cleared, and WebStorage data is deleted through its
        // shared instance, so each visit starts without stored state from earlier visits.
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();

        WebSettings settings = getBinding().webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);

        // setMixedContentMode exists only from Lollipop on, so the version check keeps older
        // devices from calling a missing method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 这里绑定 HTML页面上调用处，提供的接口的类，供HTML调用用
        getBinding().webView.addJavascriptInterface(new HelpActivity.JsBridge(),
                "GroupHandler");

        getBinding().progressBar.setBarWidth(Utils.dip2px(this, 1.5f));
        settings.setPluginState(WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            // 页面加载进度
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // 页面未关闭时才更新加载视图
                if (!HelpActivity.this.isFinishing()) {
                    // The loading view is hidden only when progress is exactly 100, and any
                    // smaller value shows it again. The isFinishing check above skips view updates
                    // once the activity is closing.
                    if (100 == i)
                        getBinding().loadingView.setVisibility(View.GONE);
                    else
                        getBinding().loadingView.setVisibility(View.VISIBLE);
                }
            }
        });

        getBinding().webView.setWebViewClient(new WebViewClient() {
            // 页面读条完成的时候
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs only when no title was passed. For example, a start through
                // startWithUrl leaves pageTitle as "", so the page's own title is shown when
                // loading ends.
                if(StringUtil.isEmpty(pageTitle) ){
                     getBinding().titleBar.tvTitle.setText(view.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every navigation itself instead of
                // handing it to another app.
                return false;
            }
        });
        // The URL is loaded only after the settings, bridge and clients are in place, so all of
        // them apply from the first page onward.
        getBinding().webView.loadUrl(pageUrl);
        getBinding().titleBar.ivBack.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and finishes the activity only when there
        // is nothing left to go back to.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume to the WebView pauses and restarts its page activity along
        // with the activity's lifecycle.
        getBinding().webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }

    public void onViewClicked(View view) {
        // Acts only for a view whose id is m_back_iv, and then follows the same history-first rule
        // as onBackPressed.
        if (view.getId() == R.id.m_back_iv) {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
    }
}

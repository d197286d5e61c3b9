/*
 * Presents the login screen and drives five login routes: one-click number authentication through
 * PhoneNumberAuthHelper, WEIXIN and QQ authorisation through UMShareAPI, the MiCommplatform
 * account login, and a hand-off to MobileLoginActivity. The SDK routes end in a LoginManager call.
 * One-click login goes by SMS with a phone number fetched from the server, and the other SDK
 * routes go by password with a ParamsInfos built from the third-party profile. LoginManager
 * answers through onSuccess or onFailed, and those answers become handler messages so the
 * dismissal, toast and finish run on the main thread. The agreed flag gates the four SDK routes
 * behind a consent dialog, and RxBus carries "refresh" events both in and out.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.LoginBinding;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseVBActivity<LoginBinding> implements LoginManager.LoginCallback, OnLoginProcessListener {

    /**
     * Consent state: the one-click, WEIXIN, QQ and Mi logins show the consent dialog first while
     * it is false; accepting the dialog sets it and ticks the checkbox, and the choice image
     * toggles it.
     */
    boolean agreed = false;
    UMShareAPI shareApi ;
    /**
     * Filled by fetchTelephone from the server's "telephone" field and read by loginByPhone, so
     * message 2000 is only sent after it is set.
     */
    String phoneNumber ;
    MiAccountInfo miAccountInfo;
    /**
     * Read from the launching intent's "key" extra; when true the back arrow is hidden, back needs
     * a double press, and the value is passed on to MobileLoginActivity.
     */
    private boolean doubleBackToExit = false;
    /**
     * Zero means no earlier back press has been recorded.
     */
    private long lastBackPressTime = 0;

    /**
     * Built with only a callback, so it binds to the looper of the thread constructing the
     * activity, the main thread. Message 0 saves the version code, dismisses the spinner and
     * closes; 1 dismisses and toasts msg.obj as a String; 2000 starts the SMS login.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages arriving after finish() has begun are dropped, so no dialog or toast is
            // touched on a closing screen.
            if (LoginActivity.this.isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    // Records the current version code under "version" after a successful login,
                    // before the screen closes.
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissLoading();
                    finish();
                    break;
                case 1:
                    String errorMsg = (String) msg.obj;
                    dismissLoading();
                    ToastUtils.show(LoginActivity.this, errorMsg);
                    break;
                case 2000:
                    loginByPhone();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {

        applyStatusBarImmersion(getBinding().titleBar.oneLoginLayout);

        // Pairs with the unregister in onDestroy; onRefresh only receives events while registered.
        RxBus.get().register(this);
        // Must run before any click, since startOneClickLogin reuses the tokenListener created
        // there.
        initAuthHelper();

        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Mi login entry is shown only when AppConstants.sCachedFilePath is exactly "xiaomi2";
        // otherwise it is removed from the layout.
        if ("xiaomi2".equals(AppConstants.sCachedFilePath)) {
            findViewById(R.id.xiaomi).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        if(intent != null){
            doubleBackToExit = intent.getBooleanExtra("key",false);
        }
        // back 监听
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // In double-back mode, a press more than 2000 ms after the previous one only
                // records the time and shows a hint, and a press within 2000 ms closes every
                // activity. Example: presses at 10000 and 11500 ms differ by 1500, so the app
                // exits. At 10000 and 12500 ms the gap is 2500, so the hint shows again and 12500
                // becomes the new reference.
                if (doubleBackToExit) {
                    long currentTime = System.currentTimeMillis();
                    if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000) {
                        lastBackPressTime = currentTime;
                        showToast("再按一次退出程序");
                    } else {
                        BaseApplication.getInstance().finishAllActivities();
                    }
                } else {
                    // Without double-back mode, back simply closes this screen.
                    finish();
                }
            }
        });

        if(doubleBackToExit){
            findViewById(R.id.m_back_iv).setVisibility(View.GONE);
        }

        getBinding().oneLoginLayout.setOnClickListener(this::onViewClicked);
        getBinding().choiceImage.setOnClickListener(this::onViewClicked);
        getBinding().userStatementText.setOnClickListener(this::onViewClicked);
        getBinding().privacyText.setOnClickListener(this::onViewClicked);
        getBinding().mobileLayout.setOnClickListener(this::onViewClicked);
        getBinding().wxLayout.setOnClickListener(this::onViewClicked);
        getBinding().qqLayout.setOnClickListener(this::onViewClicked);
        getBinding().xiaomiLayout.setOnClickListener(this::onViewClicked);
    }

    /**
     * Exchanges the one-click access token for the phone number by posting it as JSON under
     * "accessToken" to request "1092". On success it stores "telephone" and sends message 2000 to
     * continue with the SMS login. A body without "telephone" or invalid JSON is only logged, so
     * the flow stops with no message to the user.
     */
    private void fetchTelephone(String accessToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        ApiRequest.postRequest(this, "1092", new Gson().toJson(params), new ApiCallbacks.ApiCallback() {
            @Override
            public void onFailed(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    phoneNumber = jsonObject.getString("telephone");
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;

    private void initAuthHelper() {

        // Created before getInstance because the helper is obtained with it; a final failure or
        // the accepted success code detaches it from the helper.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                authHelper.hideLoginLoading();
                dismissLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // These two codes close the authorisation page without a message; any other
                    // failure code shows the one-click failure toast. A failure string that cannot
                    // be parsed skips both branches and is only logged.
                    if ("700000".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtils.show(LoginActivity.this, getString(R.string.一键登录失败_));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Detaches the listener after every failure, whether or not parsing succeeded.
                authHelper.setAuthListener(null);
            }

            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {}
                    // Only this code proceeds to handleAccessToken and detaches the listener; any
                    // other success code does nothing.
                    if ("600000".equals(tokenRet.getCode())) {
                        handleAccessToken(tokenRet.getToken());
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");

        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText(getString(R.string.一键登录))
                .setLogBtnTextColor(Color.WHITE)
                .setLogoHidden(false)
                .setNavColor(0xFF026ED2)
                .setStatusBarColor(0xFF026ED2)
                .setNavText(getString(R.string.免密登录))
                .setNavTextColor(Color.WHITE)
                .setNumberColor(Color.WHITE)
                .setNumberSize(28)
                .setNumberColor(0xFF000000)
                .create();

        authHelper.setAuthUIConfig(config);
    }

    /**
     * Obtains the helper again with the application context and the same tokenListener, then
     * requests a token with a 5000 ms timeout; the result comes back through tokenListener.
     */
    private void startOneClickLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestAuthToken(5000);
    }

    /**
     * Needs phoneNumber already set by fetchTelephone; the spinner it shows is dismissed by the
     * handler when LoginManager calls onSuccess or onFailed.
     */
    private void loginByPhone(){
        showLoading(getString(R.string.登录中_));
        LoginManager.getInstance(this).loginWithSms(phoneNumber,this);
    }
    /**
     * Used by the WEIXIN, QQ and Mi routes; unlike loginByPhone it shows no spinner.
     */
    private void loginWithParams(ParamsInfos params){
        LoginManager.getInstance(this).loginWithPassword(params,this);
    }
    private ProgressDialog progressDialog;
    /**
     * Does nothing before the first showLoading, since the dialog is created lazily there.
     */
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Starts the token request and then shows the spinner with the authorisation-page text;
     * tokenListener dismisses it on failure, and handleAccessToken dismisses it on success.
     */
    public void requestAuthToken(int timeoutMillis) {
        this.authHelper.getLoginToken(this, timeoutMillis);
        showLoading(getString(R.string.正在唤起授权页));
    }

    /**
     * Sends the token off and dismisses the spinner at once, without waiting for the phone-number
     * response. The auth page is then closed from a worker task that hops back to the UI thread
     * through runOnUiThread.
     */
    public void handleAccessToken(String accessToken) {
        fetchTelephone(accessToken);

        dismissLoading();
        WorkerExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.this.authHelper.quitLoginPage();
                    }
                });
            }
        });
    }


    /**
     * Reuses one lazily created spinner dialog and only swaps its message, so repeated calls
     * update a single dialog instead of stacking new ones; the user can cancel it.
     */
    public void showLoading(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Receives the UMShareAPI profile result for WEIXIN and QQ; both branches map the returned map
     * into ParamsInfos with empty contact fields and call loginWithParams.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Platforms are matched by name: any name containing "wx" takes this branch, while QQ
            // must equal "qq"; any other platform matches neither and nothing happens.
            if(share_media.getName().contains("wx")){
                ParamsInfos params = new ParamsInfos();
                params.authtype = "weixin";
                params.authname = map.get("name");
                // The password is the unionid followed by the fixed suffix "omi"; the bare unionid
                // also goes into authunionid.
                params.authpassword = map.get("unionid") + "omi";
                params.authunionid = map.get("unionid");
                params.name = map.get("name");
                // Only the value "男" maps to "m"; any other gender string, including an empty one,
                // becomes "f".
                params.sex = map.get("gender").equals("男") ? "m" : "f";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = map.get("iconurl");
                SPUtils.put("isWeixinInstalled",true);

                loginWithParams(params);

            } else if(share_media.getName().equals("qq")){
                ParamsInfos params = new ParamsInfos();
                params.authtype = "qq";
                params.authname = map.get("name");
                // For QQ the password is the uid rather than the unionid.
                params.authpassword = map.get("uid");
                params.authunionid = map.get("unionid");
                params.name = map.get("name");
                params.sex = map.get("gender").equals("男") ? "m" : "f";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = map.get("iconurl");
                loginWithParams(params);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Posts "hide_logining" on "refresh" to undo the "logining" state posted when
            // authorisation began.
            RxBus.get().post("refresh", new PageState("hide_logining"));
            String errMsg = throwable == null ? null : throwable.getMessage();
            // A message containing the not-installed text gives a per-platform install prompt.
            // Otherwise it shows the error message, or the return-code label plus i when there is
            // no message.
            if(errMsg != null && errMsg.contains("没有安装应用")){
                if(share_media.getName().contains("wx")){
                    ToastUtils.show(LoginActivity.this, getString(R.string.请先安装微信));
                } else if(share_media.getName().equals("qq")){
                    ToastUtils.show(LoginActivity.this, getString(R.string.请先安装QQ));
                }
            } else {
                ToastUtils.show(LoginActivity.this, errMsg != null ? errMsg : getString(R.string.返回码) + i);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Cancelling also clears the "logining" state but shows nothing.
            RxBus.get().post("refresh", new PageState("hide_logining"));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so it can complete the authorisations it
        // started and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        authHelper.setAuthListener(null);
    }

    @Override
    public void onFailed(String message) {
        // LoginManager failure callback; wraps the message as what 1 so the dismissal and toast
        // happen on the handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(PageState pageState) {
       // Only "login_complete" closes the screen; the "logining" and "hide_logining" events this
       // activity posts on the same tag are ignored here.
       if(pageState.key.equals("login_complete")){
           finish();
       }
    }

    @Override
    public void onSuccess() {
        // LoginManager success callback; sends what 0 so the version is saved and the screen
        // finished on the handler's thread.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Dispatches on view id. The one-click, WEIXIN, QQ and Mi branches share one pattern. Without
     * consent, a dialog is shown, and its confirm button sets agreed, ticks the checkbox and then
     * starts that login. With consent, the login starts at once.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.m_one_login_ll) {

            if(!agreed){
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dailog, View view) {
                        agreed = true;
                        getBinding().choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                        startOneClickLogin();
                    }
                });
            }else{
                startOneClickLogin();
            }


        } else if (id == R.id.m_choice_iv) {
            if(agreed){
                agreed = false;
                getBinding().choiceImage.setImageResource(R.mipmap.icon_unchoose);
            }else{
                agreed = true;
                getBinding().choiceImage.setImageResource(R.mipmap.icon_choice_blue);
            }

        } else if (id == R.id.user_statement) {
            HelpActivity.start2(this,getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        } else if (id == R.id.privacy) {
            HelpActivity.start2(this,getString(R.string.app_name) + getString(R.string.隐私政策),Utils.getPricacyUrl());
        } else if (id == R.id.mobile) {
            // Passes doubleBackToExit along under "key" and finishes this screen, so the phone
            // screen replaces it rather than stacking on top.
            intent.setClass(this, MobileLoginActivity.class);
            intent.putExtra("key",doubleBackToExit);
            startActivity(intent);
            finish();
        } else if (id == R.id.wx) {
            if(!agreed){
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dailog, View view) {
                        agreed = true;
                        getBinding().choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN,authListener);
                        // The "logining" event is posted only after the authorisation request has
                        // been started.
                        RxBus.get().post("refresh", new PageState("logining"));
                    }
                });
            }else{
                shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,authListener);
                RxBus.get().post("refresh", new PageState("logining"));
            }
        } else if (id == R.id.qq) {
            if(!agreed){
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dailog, View view) {
                        agreed = true;
                        getBinding().choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ,authListener);
                        RxBus.get().post("refresh", new PageState("logining"));
                    }
                });
            }else{
                shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ,authListener);
                RxBus.get().post("refresh", new PageState("logining"));
            }
        } else if (id == R.id.xiaomi) {
            if(!agreed){
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dailog, View view) {
                        agreed = true;
                        getBinding().choiceImage.setImageResource(R.mipmap.icon_choice_blue);
                        MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0,"mi_sdk", null);
                    }
                });
            }else{
                MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0,"mi_sdk", null);
            }
        }
    }

    @Override
    public void finishLoginProcess(int resultCode, @Nullable MiAccountInfo miAccountInfo) {
        // Result code -3007 is the only one handled as a login. The returned account's nickname,
        // session id, uid and head image fill ParamsInfos, sex is fixed to "m", and the uid is
        // saved under "xiaomi_uid". -4002 and -1001 show their own toasts, and any other code
        // shows the return-code label followed by the number.
        switch (resultCode) {
            case -3007:
                this.miAccountInfo = miAccountInfo;
                ParamsInfos params = new ParamsInfos();
                params.authtype = "xiaomi";
                params.authname = this.miAccountInfo.getNickName();
                params.authpassword = this.miAccountInfo.getSessionId();
                params.authunionid = this.miAccountInfo.getUid();
                params.name = this.miAccountInfo.getNickName();
                params.sex =  "m";
                params.qq = "";
                params.telephone = "";
                params.weixin = "";
                params.email = "";
                params.photo = this.miAccountInfo.getHeadImg();
                loginWithParams(params);
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.返回码) + resultCode, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

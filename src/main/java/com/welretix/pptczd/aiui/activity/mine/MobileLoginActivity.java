/*
 * Lets a user sign in with a phone number and SMS code, or through WeChat, QQ or a Xiaomi account,
 * and closes itself once LoginManager reports success. initView wires every tappable view to
 * onViewClicked, which checks input and the agreement flag before starting a login. The SMS path
 * stores the code returned by SmsSender and the number it was sent to, then compares both when the
 * user taps login. Third-party paths copy the returned profile into ParamsInfos for LoginManager.
 * LoginManager and SmsSender results are posted as messages to one Handler, which also drives the
 * resend countdown on the activity's main thread.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.util.PhoneChecker;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.SmsSender;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.pptczd.binding.MobileLoginBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.Map;

public class MobileLoginActivity extends BaseVBActivity<MobileLoginBinding> implements LoginManager.LoginCallback, OnLoginProcessListener {
    @Override
    protected void initView() {
        // Runs first because the view bindings used below come from getBinding() and must already
        // exist.
        applyStatusBarImmersion(getBinding().titleBar.titleText);
        // Resets the countdown so the first send shows the full 60 seconds.
        countdown = COUNTDOWN_SECONDS;
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Xiaomi entry is shown only when AppConstants.sCachedFilePath is exactly "xiaomi2",
        // and is hidden in every other case, including null.
        if ("xiaomi2".equals(AppConstants.sCachedFilePath)) {
            findViewById(R.id.xiaomi).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A true extra marks this screen as the place the app returns to, so back exits the
            // app instead of only closing this screen.
            fromIntent = intent.getBooleanExtra("key", false);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fromIntent) {
                    // Double-press exit: a first press at t=0 stores the time and shows a toast. A
                    // second press 1500 ms later exits all activities, while a press 2500 ms later
                    // is over EXIT_INTERVAL, so it restarts the wait.
                    long currentTime = System.currentTimeMillis();
                    if (lastBackTime == 0) {
                        lastBackTime = currentTime;
                        showToast("再按一次退出程序");
                    } else if (currentTime - lastBackTime > EXIT_INTERVAL) {
                        lastBackTime = currentTime;
                        showToast("再按一次退出程序");
                    } else {
                        BaseApplication.getInstance().finishAllActivities();
                    }
                } else {
                    finish();
                }
            }
        });
        if (fromIntent) {
            // With no earlier screen to go back to, the back icon is hidden.
            findViewById(R.id.m_back_iv).setVisibility(View.GONE);
        }
        getBinding().codeText.setOnClickListener(this::onViewClicked);
        getBinding().loginButton.setOnClickListener(this::onViewClicked);
        getBinding().choiceIcon.setOnClickListener(this::onViewClicked);
        getBinding().userStatementText.setOnClickListener(this::onViewClicked);
        getBinding().privacyText.setOnClickListener(this::onViewClicked);
        getBinding().mobileLayout.setOnClickListener(this::onViewClicked);
        getBinding().wxLayout.setOnClickListener(this::onViewClicked);
        getBinding().qqLayout.setOnClickListener(this::onViewClicked);
        getBinding().xiaomiLayout.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng SDK; without this the WeChat and QQ auth flows
        // started from this screen never reach authListener.
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    String phoneInput;
    String codeInput;
    String phone;//手机号
    /**
     * Text read from the code field when login is tapped.
     */
    String verifyCode;//验证码
    /**
     * Code returned by SmsSender on success; a login without a skip needs the typed code to equal
     * it.
     */
    String sentCode;// sms
    /**
     * Number the stored code was sent to, so a code for one number cannot log in another.
     */
    String codePhone;
    String passwordText;
    UMShareAPI shareApi;
    /**
     * Must be true before any login starts; tapping the check icon toggles it, and confirming the
     * consent dialog sets it.
     */
    boolean agreed = false;
    /**
     * Counts down from COUNTDOWN_SECONDS while the code button is disabled, and is reset once it
     * drops below zero.
     */
    private int countdown;//验证码倒计时
    private final int COUNTDOWN_SECONDS = 60;
    public final int EXIT_INTERVAL = 2000;

    public final int MSG_SUCCESS = 0;
    public final int MSG_FAILED = 1;
    public final int MSG_SEND_CODE = 2;
    public final int MSG_TOAST = 3;

    private long lastBackTime = 0;
    private boolean fromIntent = false;

    /**
     * The callback runs on the looper of the thread that builds the activity, so network callbacks
     * can post here and have toasts, the loading dialog and finish() run on that thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    //保存当前版本号
                    SPUtils.put("version", Utils.getVersionCode());
                    hideLoading();
                    finish();
                    break;
                case MSG_FAILED:
                    // The LoginManager error text travels in msg.obj, so it is read back from
                    // there.
                    String error = (String) msg.obj;
                    hideLoading();
                    Toast.makeText(MobileLoginActivity.this, error, Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SEND_CODE:
                    ToastUtils.show(MobileLoginActivity.this, getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                case MSG_TOAST:
                    String toastText = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, toastText, Toast.LENGTH_SHORT).show();
                    break;
                case 2000:
                    // Message code 2000 runs doLogin, an SMS login for the stored phone that shows
                    // no loading dialog.
                    doLogin();
                    break;
            }
            return false;
        }
    });

    @SuppressLint("SetTextI18n")
    private Runnable countdownRunnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            // Decrements before display, so after startCountdown shows 60 the ticks show 59 down
            // to 0. The tick that reaches -1 resets the label, so the button stays locked about 61
            // seconds.
            countdown--;
            if (countdown >= 0) {
                getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
                getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
                // Each tick reposts itself one second later until the count goes negative.
                handler.postDelayed(this, 1000);
            } else {
                getBinding().codeText.setText(R.string.获取验证码);
                countdown = COUNTDOWN_SECONDS;
                getBinding().codeText.setClickable(true);
                getBinding().codeText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    private void requestSmsCode() {
        // Captures the number now, because phone is overwritten on every tap and the reply comes
        // later.
        final String sentPhone = phone;
        SmsSender smsSender = new SmsSender(this);
        smsSender.sendCode(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                sentCode = result;
                codePhone = sentPhone;
                handler.sendEmptyMessage(MSG_SEND_CODE);
            }

            @Override
            public void onFailed(String error) {
                Message message = new Message();
                // An empty error is shown as the daily SMS limit message.
                message.obj = TextUtils.isEmpty(error) ? getString(R.string.短信条数超出每日最大值) : error;
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }
        }, phone);
    }

    private void thirdPartyLogin(ParamsInfos infos) {
        // Third-party logins go through the password login using the fields copied into
        // ParamsInfos.
        LoginManager.getInstance(this).loginWithPassword(infos, this);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int arg1, Map<String, String> data) {
            // Only platform names containing "wx" build ParamsInfos here; any other platform
            // completes without a login call.
            if (platform.getName().contains("wx")) {
                ParamsInfos infos = new ParamsInfos();
                infos.authtype = "weixin";
                infos.authname = data.get("name");
                // The account password is the unionid with a fixed suffix, while the unionid
                // itself is sent separately.
                infos.authpassword = data.get("unionid") + "omi";
                infos.authunionid = data.get("unionid");
                infos.name = data.get("name");
                // Gender "男" maps to "m"; any other value maps to "f".
                infos.sex = data.get("gender").equals("男") ? "m" : "f";
                infos.qq = "";
                infos.telephone = "";
                infos.weixin = "";
                infos.email = "";
                infos.photo = data.get("iconurl");
                thirdPartyLogin(infos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int arg1, Throwable arg2) {
            // Clears the "logining" state posted when the auth began.
            RxBus.get().post("refresh", new PageState("hide_logining"));
            String errMsg = arg2 == null ? null : arg2.getMessage();
            // A missing-app message gets a platform-specific install hint. Any other error shows
            // its message, or the return code if there is none.
            if (errMsg != null && errMsg.contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    ToastUtils.show(MobileLoginActivity.this, getString(R.string.请先安装微信));
                } else if (platform.getName().equals("qq")) {
                    ToastUtils.show(MobileLoginActivity.this, getString(R.string.请先安装QQ));
                }
            } else {
                ToastUtils.show(MobileLoginActivity.this, errMsg != null ? errMsg : getString(R.string.返回码) + arg1);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int arg1) {
            RxBus.get().post("refresh", new PageState("hide_logining"));
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    private void startCountdown() {
        // Disables the button before the first tick so repeat taps cannot request another code
        // during the countdown.
        getBinding().codeText.setClickable(false);
        getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
        getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void doLogin() {
        LoginManager.getInstance(this).loginWithSms(phone, this);
    }


    @Override
    public void finishLoginProcess(int stCode, @Nullable MiAccountInfo miAccountInfo) {
        switch (stCode) {
            // Only status -3007 goes on to a login. -4002 and -1001 get their own toasts, and
            // every other code is shown as a number.
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            case -3007:
                // Kept in a field, with its uid also saved under "xiaomi_uid" after the login
                // request is made.
                this.xiaomiAccount = miAccountInfo;
                ParamsInfos infos = new ParamsInfos();
                infos.authtype = "xiaomi";
                infos.authname = xiaomiAccount.getNickName();
                infos.authpassword = xiaomiAccount.getSessionId();
                infos.authunionid = xiaomiAccount.getUid();
                infos.name = xiaomiAccount.getNickName();
                // The Xiaomi path always sends sex "m" and uses the session id as the password.
                infos.sex = "m";
                infos.qq = "";
                infos.telephone = "";
                infos.weixin = "";
                infos.email = "";
                infos.photo = xiaomiAccount.getHeadImg();
                thirdPartyLogin(infos);
                SPUtils.put("xiaomi_uid", xiaomiAccount.getUid());
                break;
            default:
                Toast.makeText(this, getString(R.string.返回码) + stCode, Toast.LENGTH_SHORT).show();
        }
    }

    MiAccountInfo xiaomiAccount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick and any queued login messages so none run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess() {
        // Login results may arrive off the main thread, so they are posted to the handler rather
        // than touching views here.
        Message message = new Message();
        message.what = MSG_SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String error) {
        Message message = new Message();
        message.what = MSG_FAILED;
        message.obj = error;
        handler.sendMessage(message);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_code_tv) {
            // The number comes from the phone field on each tap, so edits after a send are seen.
            phone = getBinding().phoneEdit.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                ToastUtils.show(this, getString(R.string.请输入手机号));
            } else if (!PhoneChecker.isValidPhone(phone)) {
                ToastUtils.show(this, getString(R.string.手机号格式不正确));
            } else {
                // No code is requested when the number equals PhoneChecker.getLastPhone().
                if (!phone.equals(PhoneChecker.getLastPhone())) {
                    requestSmsCode();
                }
            }
        } else if (id == R.id.m_login_tv) {
            verifyCode = getBinding().codeEdit.getText().toString();
            phone = getBinding().phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this, getString(R.string.请输入手机号));
            } else if (!PhoneChecker.isValidPhone(phone)) {
                ToastUtils.show(this, getString(R.string.手机号格式不正确));
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show(this, getString(R.string.请输入验证码));
            } else if (!agreed) {
                // Confirming the dialog only sets the agreement; the user must tap login again to
                // continue.
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, View view) {
                        agreed = true;
                        getBinding().choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                    }
                });
            } else {
                // 该号码无需校验验证码
                if (phone.equals(PhoneChecker.getLastPhone())) {
                    showLoading(getString(R.string.登录中_));
                    LoginManager.getInstance(this).loginWithSms(phone, this);
                } else {
                    // Both checks are needed: for example, if a code is sent to one number and the
                    // field is then changed to another, phone no longer equals codePhone and the
                    // correct code is refused.
                    if (verifyCode.equals(sentCode) && phone.equals(codePhone)) {
                        showLoading(getString(R.string.登录中_));
                        LoginManager.getInstance(this).loginWithSms(phone, this);
                    } else {
                        ToastUtils.show(this, getString(R.string.验证码不正确));
                    }
                }
            }
        } else if (id == R.id.m_choice_iv) {
            // Toggles the agreement flag and keeps the icon in step with it.
            if (agreed) {
                agreed = false;
                getBinding().choiceIcon.setImageResource(R.mipmap.icon_unchoose);
            } else {
                agreed = true;
                getBinding().choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
            }
        } else if (id == R.id.user_statement) {
            HelpActivity.start2(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        } else if (id == R.id.privacy) {
            HelpActivity.start2(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());

        } else if (id == R.id.m_mobile_ll) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Passes fromIntent on so the other login screen keeps the same back behaviour. This
            // one then finishes so the two do not stack.
            intent.putExtra("key", fromIntent);
            startActivity(intent);
            finish();
        } else if (id == R.id.wx) {//微信登陆
            if (!agreed) {
                // For WeChat, QQ and Xiaomi, confirming the dialog both accepts the terms and
                // starts the login at once.
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, View view) {
                        agreed = true;
                        getBinding().choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        // Posted after the auth request so listeners on "refresh" show the
                        // logging-in state until authListener clears it.
                        RxBus.get().post("refresh", new PageState("logining"));
                    }
                });
            } else {
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                RxBus.get().post("refresh", new PageState("logining"));
            }

        } else if (id == R.id.qq) {
            if (!agreed) {
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, View view) {
                        agreed = true;
                        getBinding().choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                        RxBus.get().post("refresh", new PageState("logining"));
                    }
                });
            } else {
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                RxBus.get().post("refresh", new PageState("logining"));
            }
        } else if (id == R.id.xiaomi) {
            if (!agreed) {
                DialogHelper.showConsentDialog(this, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog commonDialog, View view) {
                        agreed = true;
                        getBinding().choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
                        // This activity is passed as the listener, so the result arrives in
                        // finishLoginProcess.
                        MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
                    }
                });
            } else {
                MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
            }
        }
    }
}

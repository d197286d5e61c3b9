/*
 * Binds a phone number to the current user in two steps: the user requests an SMS code for a
 * validated number, and SmsSender's success callback returns the code, which is stored with the
 * number it was sent to. Binding is submitted only when the typed code and number match those two
 * stored values, so the check happens on the device. Callback results reach the UI through one
 * Handler. The same Handler drives the resend countdown, and onDestroy clears its queue so neither
 * keeps running after the screen closes.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welretix.baseutils.util.PhoneChecker;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ProfileUpdater;
import com.welretix.pptczd.aiapi.SmsSender;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.BindMobileBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
* 绑定手机号
*/
public class BindMobileActivity extends BaseVBActivity<BindMobileBinding> {

    /**
     * Re-read from the input fields on each button click, so they hold the values from the last
     * press, not live typing.
     */
    String phone, code;
    /**
     * The code from the last successful SMS request and the number it went to; both stay null
     * until a request succeeds, so binding before that is rejected as a wrong code.
     */
    String serverCode;
    String codePhone;
    /**
     * Both come from the launching intent; a non-empty status hides the skip option.
     */
    String type;
    String status;


    private static final int MSG_CODE_SENT      = 0;
    private static final int MSG_TOAST          = 1;
    private static final int MSG_FINISH         = 3;
    private static final int MSG_TOAST_AND_FINISH = 4;

    /**
     * Seconds left before the code button is enabled again.
     */
    private int countdown;
    private final int MAX_COUNTDOWN = 60;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive while the activity is finishing, so a closing screen
            // shows no toast and gets no second finish().
            if (isFinishing()) return;
            switch (msg.what) {
                case MSG_CODE_SENT:
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                // The braces give this case's text its own scope; without them it would clash with
                // the text declared in the MSG_TOAST_AND_FINISH case of the same switch.
                case MSG_TOAST: {
                    String text = (String) msg.obj;
                    ToastUtils.showToast(BindMobileActivity.this, text);
                    break;
                }
                case MSG_TOAST_AND_FINISH:
                    String text = (String) msg.obj;
                    ToastUtils.showToast(BindMobileActivity.this, text);
                    finish();
                    break;
                case MSG_FINISH:
                    finish();
                    break;
            }
        }
    };

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking. From 60 the label reads 60s (set by startCountdown),
            // then 59s down to 0s; on the next tick the value hits -1 and the button resets, about
            // 61 seconds in all.
            countdown--;
            if (countdown >= 0) {
                getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
                getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                getBinding().codeText.setText(getString(R.string.获取验证码));
                // Reset here, not in startCountdown, which shows whatever value countdown holds;
                // this makes the next countdown start at 60.
                countdown = MAX_COUNTDOWN;
                getBinding().codeText.setClickable(true);
                getBinding().codeText.setTextColor(getResources().getColor(R.color.red));

            }
        }
    };

    @Override
    protected void initBackButton() {
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        Utils.setStatusBar(BindMobileActivity.this, getBinding().titleBar.statusBarView);
        getBinding().titleBar.titleText.setText(R.string.手机绑定);

        countdown = MAX_COUNTDOWN;
        // With no status extra the user may skip binding. With one, the skip button is hidden and
        // the "isBind" preference is set to true, which a successful bind sets back to false.
        if (StringUtil.isEmpty(status)){
            getBinding().skipText.setVisibility(View.VISIBLE);
        }else {
            SPUtils.put("isBind",true);
            getBinding().skipText.setVisibility(View.GONE);
        }

        getBinding().skipText.setOnClickListener(this::onViewClicked);
        getBinding().titleBar.backButton.setOnClickListener(this::onViewClicked);
        getBinding().codeText.setOnClickListener(this::onViewClicked);
        getBinding().bindButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back, skip and a successful bind all call consumeCoins with an empty string and no
        // callback; a failed bind does not.
        VipManager.getInstance(this).consumeCoins("", null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
            case R.id.m_skip_tv:
                VipManager.getInstance(this).consumeCoins("", null);
                finish();
                break;

            case R.id.m_code_tv:
                phone = getBinding().phoneEdit.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.请输入手机号));
                } else {
                    if (!PhoneChecker.isValidPhone(phone))
                        ToastUtils.showToast(BindMobileActivity.this, getString(R.string.手机号格式不正确));
                    else
                        requestVerifyCode();
                }
                break;
            case R.id.m_bind_tv:
                phone = getBinding().phoneEdit.getText().toString();
                code = getBinding().codeEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.请输入手机号));
                } else if (!PhoneChecker.isValidPhone(phone)) {
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.手机号格式不正确));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.请输入验证码));
                } else if (!code.equals(serverCode) || !phone.equals(codePhone)) {
                    ToastUtils.showToast(BindMobileActivity.this, getString(R.string.验证码不正确));
                } else
                    submitBind();
                break;
            default:
                break;
        }
    }

    private void submitBind() {
        // The new number is written into UserManager and saved before ProfileUpdater.update runs;
        // the old value is kept so onFailed can restore it.
        final String oldPhone = UserManager.getInstance().phone;
        UserManager.getInstance().phone = phone;
        UserManager.getInstance().save();
        new ProfileUpdater(this).update(new ProfileUpdater.ProfileUpdateCallback() {
            @Override
            public void onSuccess(String msg) {
                status = "onSuccess";
                //资料完善成功，修正本地状态
                SPUtils.put("isBind",false);
                VipManager.getInstance(BindMobileActivity.this).consumeCoins("", null);
                //通知外面的页面修改
                RxBus.get().post("refresh",new PageState("login_complete"));
                finish();
            }

            @Override
            public void onFailed(String msg) {
                UserManager.getInstance().phone = oldPhone;
                UserManager.getInstance().save();
                Message message = new Message();
                message.obj = msg;
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }
        });
    }

    private void requestVerifyCode() {
        // Captures the number at request time, so codePhone records where this code was sent even
        // if phone is reassigned by a later click before the callback returns.
        final String sentPhone = phone;
        new SmsSender(this).sendCode(new ApiCallback() {
            @Override
            public void onSuccess(String serverCode) {
                BindMobileActivity.this.serverCode = serverCode;
                BindMobileActivity.this.codePhone = sentPhone;
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
            @Override
            public void onFailed(String errorMsg) {
                Message message = new Message();
                message.obj = errorMsg;
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }
        }, phone);
    }

    private void startCountdown() {
        // Removes any pending tick first so two runnables never count down at once; the button
        // then stays unclickable until the runnable's reset branch runs.
        handler.removeCallbacks(countdownRunnable);
        getBinding().codeText.setClickable(false);
        getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
        getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }
}

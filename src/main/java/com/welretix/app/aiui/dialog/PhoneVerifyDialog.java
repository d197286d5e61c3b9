/*
 * Collects a phone number and an SMS code, and saves the number to the user's profile once the
 * code matches. The code button validates the number and asks SmsSender for a code. On success
 * that callback stores the returned code with the number it was sent to, then messages the
 * handler, which shows a toast and starts a 60-second countdown that disables the button. The bind
 * button validates again and compares the typed code and current number with the stored pair. Only
 * on a match does it write the number to UserManager and call ProfileUpdater. Callback results
 * reach the UI through the handler.
 */
package com.welretix.app.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ProfileUpdater;
import com.welretix.pptczd.aiapi.ProfileUpdater.ProfileUpdateCallback;
import com.welretix.pptczd.aiapi.SmsSender;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.baseutils.util.PhoneChecker;
import com.welretix.ppt.callback.ToastUtils;

public class PhoneVerifyDialog extends Dialog implements View.OnClickListener, ToastDelegate {
    Context context;

    EditText phoneEdit;
    EditText codeEdit;
    TextView codeButton;
    TextView bindView;
    TextView cancelView;
    /**
     * Seconds left before the code button is enabled again; set to countdownTotal in onCreate and
     * reset there once the countdown finishes.
     */
    private int countdown;
    private final int countdownTotal = 60;

    //手机号
    String phone;
    // 用户输入的验证码
    String inputCode;
    //生成的验证码
    String expectedCode;
    //验证码对应的手机号
    private String expectedPhone;

    public PhoneVerifyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void requestVerifyCode() {
        // Captured before the request so the stored expectedPhone is the number the code went to,
        // even if the field changes before the callback returns.
        final String sentPhone = phone;
        new SmsSender(context).sendCode(new ApiCallback() {
            @Override
            public void onFailed(String msg) {
                showLongToast(msg);
            }

            @Override
            public void onSuccess(String code) {
                // Both values stay null until the first successful send, so the bind check's
                // equals calls return false until then.
                expectedCode = code;
                expectedPhone = sentPhone;
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
        }, phone);
    }

    private void bindPhone() {
        //将填写的手机号存储UserManager.
        UserManager.getInstance().phone = phone;
        new ProfileUpdater(context).update(new ProfileUpdateCallback() {
            @Override
            public void onFailed(String msg) {
                // The failure text travels as the message object and is shown by the
                // MSG_SHOW_TOAST branch of the handler.
                Message msg1 = new Message();
                msg1.what = MSG_SHOW_TOAST;
                msg1.obj = msg;
                handler.sendMessage(msg1);
            }

            @Override
            public void onSuccess(String ignore) {
                //更新用户信息
                UserManager.getInstance().refresh();
                //认证成功，关闭手机认证窗口
                dismiss();
                //提示认证成功
                Message msg = new Message();
                msg.what = MSG_SHOW_TOAST;
                msg.obj = "认证成功!";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 开始60s倒计时
     */
    private void startCountdown() {
        // Pending ticks are removed before the new one is posted so only one countdown chain runs.
        // With countdown at 60 the button reads "(60s)" and the first tick, one second later,
        // shows 59.
        codeButton.setClickable(false);
        codeButton.setText("获取验证码(" + String.valueOf(countdown) + "s)");
        codeButton.setTextColor(context.getResources().getColor(R.color.third_color));
        handler.removeCallbacks(countdownRunnable);
        handler.postDelayed(countdownRunnable, 1000);
    }


    /**
     * Values of Message.what understood by the handler below.
     */
    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_SHOW_TOAST = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_SENT:
                    ToastUtils.show(context, "验证码已发送!");
                    startCountdown();
                    break;

                case MSG_SHOW_TOAST:
                    String message = (String) msg.obj;
                    ToastUtils.show(context, message);
                    break;

                default:

                    break;
            }
        }
    };

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the ticks show 59 down to 0, one per second. The next tick takes the
            // count to -1, which resets it to 60 and re-enables the button, so the button stays
            // locked for about 61 seconds.
            countdown--;
            if (countdown >= 0) {
                codeButton.setText("获取验证码(" + String.valueOf(countdown) + "s)");
                codeButton.setTextColor(context.getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                countdown = countdownTotal;
                codeButton.setText("获取验证码");
                codeButton.setClickable(true);
                codeButton.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_code_tv:
                // Read on every tap so the code request uses the number currently in the field.
                phone = phoneEdit.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.show(context, "请输入手机号!");
                } else if (!PhoneChecker.isValidPhone(phone)) {//手机号格式不正确
                    ToastUtils.show(context, "手机号格式不正确!");
                } else {//手机号判定正确后，则请求验证码
                    requestVerifyCode();
                }
                break;
            case R.id.m_bind_tv:
                // Read again here because the field may have changed since the code was requested,
                // and the match below uses this latest value.
                phone = phoneEdit.getText().toString();
                inputCode = codeEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(context, "请输入手机号!");
                } else if (!PhoneChecker.isValidPhone(phone)) {
                    ToastUtils.show(context, "手机号格式不正确!");
                } else if (TextUtils.isEmpty(inputCode)) {//验证码输入框为空
                    ToastUtils.show(context, "请输入验证码!");
                } else {
                    // Both must match: a code sent to one number is refused if the field now holds
                    // another.
                    if (inputCode.equals(expectedCode) && phone.equals(expectedPhone)) {//比较验证码是否正确.
                        bindPhone();
                    } else {
                        ToastUtils.show(context, "验证码不正确!");
                    }
                }
                break;
            case R.id.m_cancle_tv:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_phone);
        // Width is the screen width minus 80dp, with 80dp turned into pixels by Utils.dip2px, and
        // the height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - Utils.dip2px(context, 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneEdit = findViewById(R.id.m_phone_et);
        codeEdit = findViewById(R.id.m_code_et);
        codeButton = findViewById(R.id.m_code_tv);
        cancelView = findViewById(R.id.m_cancle_tv);
        bindView = findViewById(R.id.m_bind_tv);
        // Set before the listeners are attached so the first countdown starts from the full 60
        // seconds.
        countdown = countdownTotal;
        codeButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        bindView.setOnClickListener(this);
    }
}

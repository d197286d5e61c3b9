/*
 * Signs the user in with a Google account and passes that account to the app's LoginManager.
 * initView builds a sign-in client that requests email, and a tap on the button starts the sign-in
 * screen for a result. onActivityResult turns the returned intent into an account, and
 * handleSignInResult maps the account onto ParamsInfos before calling loginWithPassword with this
 * activity as callback. The onFailed and onSuccess callbacks post messages to a Handler, which
 * shows a toast or closes the screen.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.AbroadLoginBinding;
import com.welretix.pptczd.chargecache.LoginManager;
import com.welretix.pptczd.network.bean.ParamsInfos;

/**
 * 海外版登录页面
 */
public class AbroadLoginActivity extends BaseVBActivity<AbroadLoginBinding> implements LoginManager.LoginCallback {

    GoogleSignInClient signInClient;
    /**
     * Request code for the sign-in result. onActivityResult has a parameter with the same name, so
     * it must use this.requestCode to read the field.
     */
    int requestCode = 1000;
    /**
     * Created while the activity is built, so it is bound to that thread's looper. Login callbacks
     * are therefore handled there, whichever thread reports them. what 1 carries a toast text in
     * obj; what 0 closes the screen.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops messages that arrive while the activity is finishing, so no toast or second
            // finish runs on a closing screen.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    String toastText = (String) msg.obj;
                    ToastUtils.showToast(AbroadLoginActivity.this, toastText);
                    break;
                case 0:
                    finish();
                    break;
            }
            return false;
        }
    });

    private void startGoogleSignIn() {
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, requestCode);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. The catch shows
            // that exception's message instead of logging in.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ParamsInfos paramsInfos=new ParamsInfos();
            paramsInfos.authtype="google";
            paramsInfos.authname=account.getDisplayName();
            // The account id fills both authpassword and authunionid. The other profile fields get
            // fixed values or empty strings.
            paramsInfos.authpassword=account.getId();
            paramsInfos.authunionid=account.getId();
            paramsInfos.name= account.getDisplayName();
            paramsInfos.sex="m";
            paramsInfos.qq="";
            paramsInfos.telephone="";
            paramsInfos.weixin="";
            paramsInfos.email=account.getEmail();
            paramsInfos.photo="";
            loginWithParams(paramsInfos);
        } catch (ApiException e) {
            e.printStackTrace();
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    private void loginWithParams(ParamsInfos paramsInfos) {
        LoginManager.getInstance(this).loginWithPassword(paramsInfos, this);
    }

    @Override
    protected void initView() {
        getBinding().appNameTv.setText(getString(R.string.app_name));
        getBinding().googleLoginTv.setText(getString(R.string.谷歌登录));
        // google
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        signInClient = GoogleSignIn.getClient(this, signInOptions);
        getBinding().googleLoginTv.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying this activity's sign-in request code are handled.
        if (requestCode == this.requestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages so a callback that lands after destruction does not act on the
        // dead activity.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onFailed(String msg) {
        // Sends the failure text as obj with what 1, so the handler shows it as a toast.
        Message message = new Message();
        message.obj = msg;
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        // what 0 makes the handler close this screen.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * 点击事件
     *
     * @param view 点击
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_google_login_tv) {
            startGoogleSignIn();
        }
    }
}

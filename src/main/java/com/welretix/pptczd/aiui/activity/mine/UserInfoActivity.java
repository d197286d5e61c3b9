/*
 * Lets the user edit nickname, phone and ID name, log out, or open the phone-binding screen.
 * Saving copies the entered values into UserManager and stores them locally, then sends them with
 * ProfileUpdater. On success it posts a "refresh" event and closes; on failure it only shows the
 * message. Logging out sends a request, removes the WEIXIN authorization, clears UserManager and
 * posts the same event. With no stored phone, the phone field shows placeholder text and acts as a
 * button to the binding screen.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.RxBus;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ProfileUpdater;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.UserInfoBinding;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 用户资料
 */
public class UserInfoActivity extends BaseVBActivity<UserInfoBinding> {
    /**
     * Filled from the input fields on the save click, just before saveUserInfo reads them.
     */
    String phone;
    String nickname;


    /**
     * The local save happens before the server update. If the update fails, the new values stay
     * stored locally and the screen stays open.
     */
    private void saveUserInfo() {
        UserManager.getInstance().nickname = nickname;
        UserManager.getInstance().phone = phone;
        UserManager.getInstance().idName = getBinding().idNameEt.getText().toString();
        UserManager.getInstance().save();
        new ProfileUpdater(this).update(new ProfileUpdater.ProfileUpdateCallback() {

            @Override
            public void onFailed(String message) {
                showToast(message);

            }

            @Override
            public void onSuccess(String result) {
                RxBus.get().post("refresh", new PageState("userinfo"));

                showToastRes(R.string.保存成功);
                finish();
            }
        });

    }


    private void logout(){
        // The reply is only logged, and the local logout proceeds without waiting for it. Unlike
        // the cancellation screen, no files are deleted here.
        ApiRequest.postRequest(this, "1158", "", new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.log(s);
            }
        });
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserManager.getInstance().clear();
        RxBus.get().post("refresh", new PageState("userinfo"));

        finish();
    }

    @Override
    protected void initView() {
        Utils.setStatusBar(this,getBinding().titleBar.statusBarView);
        getBinding().titleBar.titleTv.setText(R.string.用户资料);
        getBinding().titleBar.rightTv.setText(R.string.退出);
        getBinding().titleBar.rightTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));

        String name = UserManager.getInstance().nickname == null ? "" : UserManager.getInstance().nickname;
        getBinding().nameEt.setText(name);
        // With no phone stored, the field shows placeholder text and stops taking focus. A tap
        // then reaches the click listener that opens binding instead of editing the field.
        if (StringUtil.isEmpty(UserManager.getInstance().phone)) {
            getBinding().phoneEt.setText(R.string.绑定手机号);
            getBinding().phoneEt.setFocusable(false);
            getBinding().phoneEt.setClickable(true);
        } else {

            getBinding().phoneEt.setText(UserManager.getInstance().phone);
        }

        getBinding().idNameEt.setText(UserManager.getInstance().idName == null ? "" : UserManager.getInstance().idName);


        getBinding().titleBar.rightTv.setOnClickListener(this::onViewClicked);
        getBinding().phoneEt.setOnClickListener(this::onViewClicked);
        getBinding().titleBar.saveTv.setVisibility(View.VISIBLE);
        getBinding().titleBar.saveTv.setOnClickListener(this::onViewClicked);
    }


    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.m_right_tv) {
            logout();
        } else if (i == R.id.m_phone_et) {
            // Passes the stored authtype, or "weixin" when none is saved, as the "type" extra,
            // then closes this screen.
            String type = (String) SPUtils.get("authtype", "weixin");
            Intent intent = new Intent();
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
            finish();
        } else if (i == R.id.m_save_tv) {
            phone = getBinding().phoneEt.getText().toString();
            nickname = getBinding().nameEt.getText().toString();
            // The placeholder text counts as no phone number
            if (phone.equals(getString(R.string.绑定手机号))) {
                phone = "";
            }
            // Phone is checked before nickname, so when both are empty only the phone prompt
            // appears.
            if (StringUtil.isEmpty(phone)) {
                ToastUtils.show(this, this.getResources().getString(R.string.请输入手机号));
            } else if (StringUtil.isEmpty(nickname)) {
                ToastUtils.show(this, this.getResources().getString(R.string.请输入用户名));
            } else {
                saveUserInfo();
            }

        }
    }


}

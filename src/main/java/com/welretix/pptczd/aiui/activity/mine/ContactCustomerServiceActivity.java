/*
 * Shows a customer-service QR code and lets the user save it to the gallery or share it to WeChat.
 * The code is cached per user in SPUtils as JSON. On start, a cached unexpired code is shown;
 * otherwise request "1164" fetches one, caches it and shows it, and a failed request opens the
 * service page through Utils.goService and closes this screen. Save and share both check storage
 * permission and expiry first. They then render the capture view to a bitmap on WorkerExecutor and
 * go back to the UI thread for the share dialog or the result toast. qrCodeBean is the shared
 * state, set by loading or requesting and read before each save or share.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.binding.ContactCustomerBinding;
import com.welretix.pptczd.network.bean.BaseNetBean;
import com.welretix.pptczd.network.bean.WxQrCodeBean;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import logging.core.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系客服 页面
 * <p>
 * 1.显示二维码
 * 2.显示 分享按钮和保存按钮
 * <p>
 * 请求：如果本地没二维码或者超时，就请求后端二维码
 * <p>
 * 保存或分享时对比当前时间和有效期，已过期就重新请求二维码并提示已失效
 */
public class ContactCustomerServiceActivity extends BaseVBActivity<ContactCustomerBinding> {

    /**
     * Null until the cache or the backend supplies a code; null and expired are handled the same
     * way everywhere.
     */
    private WxQrCodeBean qrCodeBean;

    /**
     * 截取控件
     */
    @NonNull
    private Bitmap captureView(View captureView) {
        // Draws the view at its measured size onto a new ARGB_8888 bitmap. A view not yet measured
        // has size 0, createBitmap then throws, and generateAndOutput's catch reports it as a save
        // failure.
        LogUtil.debug("width2=" + captureView.getWidth() + ",height2=" + captureView.getHeight());
        int width2 = captureView.getMeasuredWidth(); // 获取控件的宽度
        int height2 = captureView.getMeasuredHeight(); // 获取控件的高度
        LogUtil.debug("width2=" + width2 + ",height2=" + height2);
        Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        captureView.draw(canvas);
        return bitmap;
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.statusBarView);
        setTitleText("联系我们");
        //1.在本地找是否有未过期的二维码
        loadQrCode();
        //2.如没有二维码，就从后端请求新的
        bindListeners();

        List<String> names = RemoteConfig.getInstance().getCustomerService();
        // The online service button shows only when the remote list exists and contains
        // AppConstants.sCachedFilePath; requestQrCode can still show it later if no code comes
        // back.
        if (names != null && names.contains(AppConstants.sCachedFilePath)) {
            getBinding().onlineServiceButton.setVisibility(View.VISIBLE);
        } else {
            getBinding().onlineServiceButton.setVisibility(View.GONE);
        }
        getBinding().titleBar.rightText.setVisibility(View.VISIBLE);
        //显示title的右边的客服
        getBinding().titleBar.rightText.setText("在线客服");
        getBinding().titleBar.rightText.setBackgroundColor(getResources().getColor(R.color.white));
        getBinding().titleBar.rightText.setTextColor(getResources().getColor(R.color.third_color));
    }

    private void bindListeners() {

        getBinding().shareButton.setOnClickListener(ContactCustomerServiceActivity.this::onShareClick);
        getBinding().saveButton.setOnClickListener(ContactCustomerServiceActivity.this::onSaveClick);
        getBinding().onlineServiceButton.setOnClickListener(ContactCustomerServiceActivity.this::onServiceClick);

        getBinding().titleBar.rightText.setOnClickListener(ContactCustomerServiceActivity.this::onOnlineServiceClick);


    }

    private void onServiceClick(View v) {
        Utils.goService(0, this);
    }

    private void onSaveClick(View v) {
        // Save and share capture the same view; the flag picks gallery (false) or WeChat (true).
        shareQrCode(getBinding().captureView, false);

    }

    private void onShareClick(View v) {

        shareQrCode(getBinding().captureView, true);
    }

    //截取二维码控件，分享到微信或保存到相册
    private void shareQrCode(View view, boolean share) {
        //判断权限
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Without the permission nothing is captured; the user is sent to the permission
            // screen with one explanation line per requested permission and must tap again
            // afterwards.
            ArrayList<String> textList = new ArrayList<>();
            textList.add("存储权限用于保存图片!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(ContactCustomerServiceActivity.this, textList, permissionList);
            return;
        }
        // expire_time is compared with System.currentTimeMillis, so it holds epoch milliseconds. A
        // missing or expired code starts a new request, and the save or share is not retried on
        // its own.
        if (qrCodeBean == null || qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
            requestQrCode();
            showToast("二维码已失效");
            return;
        }
        // The loading dialog is hidden by the share listener's result, error or cancel callback
        // when sharing, after saving, or in the catch.
        showLoading("请稍后...");
        // Capture and saving run off the UI thread; only the share action, hideLoading and toasts
        // are posted back with runOnUiThread.
        WorkerExecutor.getInstance().execute(() -> {
            generateAndOutput(view, share);
        });

    }

    private void generateAndOutput(View captureView, boolean share) {
        try {
            Bitmap bitmap = captureView(captureView);
            if (bitmap != null) {
                if (share) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The share targets WeChat only, and hideLoading waits for UMeng's
                            // result, error or cancel callback, not for share() to return.
                            UMImage md = new UMImage(ContactCustomerServiceActivity.this, bitmap);
                            new ShareAction(ContactCustomerServiceActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(md)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ContactCustomerServiceActivity.this.hideLoading();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            ContactCustomerServiceActivity.this.hideLoading();
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            ContactCustomerServiceActivity.this.hideLoading();
                                        }
                                    }).share();
                        }
                    });
                } else {
                    // The success toast is posted only if saveImageToGallery2 returns without
                    // throwing; any exception goes to the catch below.
                    FileUtil.saveImageToGallery2(ContactCustomerServiceActivity.this, bitmap);
                    runOnUiThread(() -> {
                        hideLoading();
                        showToast("成功保存到相册");
                    });
                }
            }
        } catch (Exception e) {
            runOnUiThread(() -> {
                hideLoading();
                showToast("保存失败");
            });
        }
    }

    private void onOnlineServiceClick(View v) {
        Utils.goService(0, this);
    }

    private void loadQrCode() {

        // The key includes the user id, so each account keeps its own code and switching users
        // never shows another user's code.
        String key = "CreateQyQrCode" + UserManager.getInstance().userId;
        String qrInfo = (String) SPUtils.get(key, "");
        if (StringUtil.isEmpty(qrInfo)) {
            //没有二维码就请求二维码
            requestQrCode();
        } else {
            //有二维码判断是否过期
            qrCodeBean = GsonUtils.jsonToBean(qrInfo, WxQrCodeBean.class);
            // A null parse result is handled like an expired code and triggers a new request.
            if (qrCodeBean == null || qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
                //过期就请求新的
                requestQrCode();
            } else {
                //二维码没过期就显示
                showQrCode(qrCodeBean);
            }
        }
    }

    private void requestQrCode() {
        showLoading("请稍后...");
        Map<String, String> map = new HashMap<String, String>();
        // Joins a fixed prefix with the user id, for example user 42 gives "AiPPT_安卓_42".
        map.put("remarkState", "AiPPT_" + "安卓_" + UserManager.getInstance().userId);
        ApiRequest.postRequest(BaseApplication.getInstance(), "1164", GsonUtils.beanToJson(map), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                Gson gson = GsonUtils.buildGson();
                Type jsonType = new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                }.getType();
                BaseNetBean<WxQrCodeBean> baseNetBean = gson.fromJson(result, jsonType);
                if (baseNetBean != null && baseNetBean.getData() != null) {
                    qrCodeBean = baseNetBean.getData();
                    // initExpireTime runs before the bean is serialized, so the cached JSON
                    // already carries the expiry that loadQrCode and shareQrCode check.
                    baseNetBean.getData().initExpireTime();
                    SPUtils.put("CreateQyQrCode" + UserManager.getInstance().userId, GsonUtils.beanToJson(baseNetBean.getData()));
                    showQrCode(baseNetBean.getData());
                } else {
                    //如果二维码生成不了了。显示在线客服
                    getBinding().onlineServiceButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(String error) {
                hideLoading();
                // On a failed request the user goes straight to the service page and this screen
                // closes.
                Utils.goService(0, ContactCustomerServiceActivity.this);
                finish();
            }
        });
    }

    private void showQrCode(WxQrCodeBean bean) {
        //显示二维码
        LogUtil.debug(GsonUtils.beanToJson(bean));
        Glide.with(this).load(bean.getQr_code()).into(getBinding().qrCodeImage);
    }
}

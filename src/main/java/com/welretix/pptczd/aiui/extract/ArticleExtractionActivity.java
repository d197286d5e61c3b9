/*
 * Takes a link from the user, capped at 800 characters, and sends it to the server for article
 * extraction. The apply button first requires a login, then an active VIP status, which otherwise
 * opens the VIP centre, then non-empty input. Only after those checks does requestExtraction post
 * the request. On success the returned content text is passed to OriginalActivity. Clear empties
 * the field and paste fills it from the clipboard helper.
 */
package com.welretix.pptczd.aiui.extract;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.binding.ArticleExtractionBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;

import java.util.HashMap;

public class ArticleExtractionActivity extends AudioBaseVBActivity<ArticleExtractionBinding> {

    /**
     * The loading indicator is shown before the call and hidden in both callbacks, and the text is
     * sent unchanged, without trimming.
     */
    private void requestExtraction() {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", getBinding().urlInput.getText().toString());
        showLoading("提取中");
        // The body is JSON of the form {"url": "..."}. On success the article's text is handed on
        // for rewriting, as LinkExtractFragment hands on an extracted text.
        ApiRequest.sendRequest(this, "1100", new Gson().toJson(map), 0, new ApiCallbacks.ApiCallback() {
            @Override
            public void onFailed(String msg) {
                showToast("提取失败");
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                Intent intent = new Intent(ArticleExtractionActivity.this, OriginalActivity.class);
                // 改写文案
                intent.putExtra("key", "改写文案");
                // onSuccess expects the result to be a JSON object whose "data" object holds a
                // string "content"; that string is what OriginalActivity receives.
                intent.putExtra("key_type", new Gson().fromJson(result, JsonObject.class).getAsJsonObject("data").get("content").getAsString());
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        applyStatusBarImmersion(getBinding().titleBar.rootLayout);
        getBinding().titleBar.titleText.setText("文章提取");
        initBackButton();
        getBinding().urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText re-enters this watcher. The nested pass sees exactly 800 characters and
                // does not truncate again; the counter reads the field's length after the cut.
                if (s.length() > 800) {
                    getBinding().urlInput.setText(getBinding().urlInput.getText().toString().substring(0, 800));
                }
                getBinding().countText.setText(getBinding().urlInput.length() + "/800");
            }
        });
        getBinding().clearButton.setOnClickListener(this::onViewClicked);
        getBinding().applyButton.setOnClickListener(this::onViewClicked);
        getBinding().pasteButton.setOnClickListener(this::onViewClicked);

    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_clear) {
            // Clearing also fires the text watcher, so the counter drops to 0/800.
            getBinding().urlInput.setText("");
        } else if (id == R.id.tv_apply) {
            // Order matters: login is checked first, then VIP status, and the empty-input check
            // comes only after that. A non-VIP user is therefore sent to the VIP centre even when
            // the field is empty.
            if (!UserManager.getInstance().isLogin()) {
                showToast("请先登录");
                return;
            }
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showToast("请充值会员再使用此功能");
                Intent intent9 = new Intent(this, VipCenterActivity.class);
                startActivity(intent9);

            } else {
                if (StringUtil.isEmpty(getBinding().urlInput.getText().toString())) {
                    showToast("请输入链接");
                    return;
                }

                requestExtraction();
            }
        } else if (id == R.id.tv_paste) {
            // Pasting replaces the whole field, and clipboard text longer than 800 characters is
            // cut by the text watcher.
            ClipboardHelper.getInstance().readClipboard(this);
            if (StringUtil.isNotEmpty(ClipboardHelper.getInstance().getClipText())) {
                getBinding().urlInput.setText(ClipboardHelper.getInstance().getClipText());
            } else {
                showToast("剪切板为空");
            }
        }
    }
}

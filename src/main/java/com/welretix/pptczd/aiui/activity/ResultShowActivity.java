/*
 * Shows one piece of AI-generated text, either passed in through the intent or streamed from
 * AiPptClient, and lets the user copy it, save it to the local history database, export it or turn
 * it into a PPT. When the intent carries a request key and parameters, initView schedules
 * dispatchRequest, which sends the request with a single shared stream callback. That callback
 * decodes each chunk and types it into the StreamEditText, then handles limits, login loss,
 * sensitive words and completion. Scroll and touch listeners keep isAtBottom and isTouchIdle up to
 * date, and the text watcher reads them to decide whether the view follows new text or leaves the
 * user's scroll position alone.
 */
package com.welretix.pptczd.aiui.activity;

import okhttp3.Call;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.AiPptClient;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.binding.ActivityResultShowBinding;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.db.AppDatabase;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.HistoryRecords;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.network.bean.StreamChatErrInfo;
import com.welretix.pptczd.network.bean.StreamChatStrInfo;
import com.welretix.pptczd.utils.AigcTextExecutor;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.StreamEditText;
import logging.core.util.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Most methods check getBinding() for null and return early before touching any view.
 */
public class ResultShowActivity extends BaseAILoadVBActivity<ActivityResultShowBinding> implements ToastDelegate, HandlerDelegate {

    /**
     * Set by updateAtBottom on every scroll change; it starts as true so the first streamed text
     * is followed before any scroll has happened.
     */
    private boolean isAtBottom = true; // 当前是否在底部
    /**
     * False while a finger is down or moving on the scroll view. On release it copies isAtBottom,
     * so auto-follow resumes only if the user let go near the bottom.
     */
    private boolean isTouchIdle = true; // 初始状态为空闲
    /**
     * fromPage is used in analytics event names, promptId picks the button layout in initView, and
     * requestKey selects the request in dispatchRequest.
     */
    private String fromPage, promptId, requestKey;
    /**
     * When true, highlightText runs once the stream has finished rendering.
     */
    private boolean highlightEnabled = false;
    /**
     * Read from the "key_index" extra; it is passed to every stream request, and highlightText and
     * calculateProgress use its content characters, so both need it to be non-null.
     */
    private ParamsInfos paramsInfos;
    /**
     * Text from the "result" extra; when it is non-empty, initView shows it directly and hides the
     * loading animation.
     */
    String resultText;

    /**
     * Posted from moveCursorToEnd, so it runs after the current text change has been handled.
     */
    private void scrollToBottom() {
        if (getBinding() == null) {
            return;
        }
        getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Stops the Lottie animation only if it is running, then shows the tip layout in its place; it
     * is reached through hideLoadingAsync.
     */
    private void hideLoading2() {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().animationView.isAnimating()) {
            LogUtil.debug("currentThread = " + Thread.currentThread().getName());
            getBinding().animationView.cancelAnimation();
        }
        getBinding().animationView.setVisibility(View.GONE);
        getBinding().tipLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Updates the idle flag from the touch phase and returns the activity's onTouchEvent result;
     * when that result is false, the ScrollView still handles the touch itself.
     */
    private boolean handleScrollTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchIdle = false;
                isTouchIdle = false;
                break;

            case MotionEvent.ACTION_MOVE:
                isTouchIdle = false;
                break;

            case MotionEvent.ACTION_UP:
                // Example: the user scrolls up to reread and lifts the finger 600 px from the end,
                // so isAtBottom is false and new text no longer drags the view down.
                isTouchIdle = isAtBottom;
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchIdle = isAtBottom;
                break;

        }

        return onTouchEvent(event);
    }


    /**
     * For each character of paramsInfos.content, finds its first position in the output and sets a
     * #333333 colour span on that one character if the position is above 0.
     */
    private void highlightText(String output) {
        // Concatenating with "" turns a null output into the text "null" instead of throwing.
        String contentText = output + "";
        SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
        for (int i = 0; i < paramsInfos.content.length(); i++) {
            String s1 = paramsInfos.content.substring(i, i + 1);
            int start = contentText.indexOf(s1);
            if (start > 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
    }


    /**
     * Both public loading hooks defer through post and do nothing once the activity is destroyed.
     */
    @Override
    public void showLoading(String status) {
        // The status text is ignored; only the animation is shown.
        showLoadingAsync();
    }

    @Override
    public void hideLoading() {
        hideLoadingAsync();
    }

    private void showLoadingAsync() {
        if (isActivityDestroyed()) {
            return;
        }
        // This resolves to the private no-argument showLoading, not the String overload, because
        // post takes a Runnable whose run() has no parameters.
        post(this::showLoading);
    }

    /**
     * Removes every character of paramsInfos.content from the text and reports what share of the
     * original length is left, as a percentage string.
     */
    private String calculateProgress(String text) {
        // Empty input shows a busy toast and reports "0%" without touching paramsInfos.
        if (StringUtil.isEmpty(text)) {
            ToastUtils.show(this, "系统繁忙!!");
            return "0%";
        }
        int length = text.length();
        // Each pass removes all occurrences of one character. Example: text "abcab" with content
        // "ab" ends as "c", so the length falls from 5 to 1.
        for (int i = 0; i < paramsInfos.content.length(); i++) {
            String s1 = paramsInfos.content.substring(i, i + 1);
            text = text.replace(s1, "");
        }
        String lastStr = text;
        int lastLength = lastStr.length();
        // The value Utils.div returns for the remaining and original lengths, with 4 as its last
        // argument, scaled by 100.
        float div = Utils.div(lastLength + "", length + "", 4) * 100;
        // Results under 50 are replaced by a random whole number from 60 to 80, because
        // nextInt(21) yields 0 to 20.
        if (div < 50) {
            div = new Random().nextInt(21) + 60;
        }
        String strFormat = Utils.setFormat("#.00", div + "");
        return strFormat + "%";
    }


    /**
     * Restarts from progress 0 only when the animation is not already playing, so repeated calls
     * during one request do not reset it.
     */
    private void showLoading() {
        if (getBinding() == null) {
            return;
        }
        getBinding().animationView.setVisibility(View.VISIBLE);
        getBinding().tipLayout.setVisibility(View.GONE);
        if (!getBinding().animationView.isAnimating()) {
            getBinding().animationView.setProgress(0);
            getBinding().animationView.playAnimation();
        }
    }


    /**
     * Sends request "1083" with the JSON body {"longText": text}; a code-200 reply opens
     * SelectTemplateActivity with the file name and URL wrapped in tags.
     */
    private void createPpt(String longText) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("longText", longText);
        ApiRequest.sendRequest(ResultShowActivity.this, "1083", GsonUtils.beanToJson(body), 0, new ApiCallbacks.ApiCallback() {

            @Override
            public void onFailed(String errorMsg) {
                // A failure shows the error and hides the loading animation.
                showLongToast(errorMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(String jsonResult) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(jsonResult, type);
                // A non-200 reply shows the server message; when the reply parses to null, nothing
                // is shown.
                if (response != null && response.getCode() == 200) {
                    String fileName = FileUtil.getFileNameAndEx(response.getData().getFileUrl());

                    String url = response.getData().getFileUrl();
                    Intent intent = new Intent(ResultShowActivity.this, SelectTemplateActivity.class);
                    intent.putExtra("Language", "zh_hans");
                    intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + url + "</url>");
                    intent.putExtra("key", true);
                    startActivity(intent);
                } else if (response != null) {
                    showLongToast(response.getMessage());
                }

            }

            @Override
            public void onSensitive(String errorMsg, List<String> words) {
                hideLoading();
                // When words is null or empty, get(0) throws and the catch shows the generic
                // sensitive-word message.
                try {
                    LogUtil.debug(words.get(0));
                    showLongToast(String.format("请检查敏感词[%s]", words.get(0)));
                } catch (Exception e) {
                    showLongToast("请检查敏感词");
                }

            }
        });
    }


    /**
     * Created once, on first use, and shared by every dispatch.
     */
    private ApiCallbacks.StreamCallback streamListener;

    /**
     * The start event, loading state, typing reset and send flag run on every call, even when the
     * listener already exists.
     */
    private ApiCallbacks.StreamCallback getStreamListener() {
        UmengUtil.useEvent("", "开始" + fromPage);
        showLoading("创作中...");
        getBinding().resultText.resetTyping();
        getBinding().resultText.setSend(true);
        if (streamListener == null) {
            streamListener = new ApiCallbacks.StreamCallback() {

                @Override
                public void onStream(Call call, String tag, String finalResult, String jsonResult) {
                    // Each chunk is handled in a posted Runnable, and the view updates inside it
                    // are delayed a further 50 ms.
                    post(new Runnable() {
                        private void showChatInfo(StreamChatStrInfo streamChatStrInfo) {
                            // 流式显示
                            getBinding().resultText.setTypingText((streamChatStrInfo.getChatInfo()));
                        }

                        private void showMessage(StreamChatStrInfo streamChatStrInfo) {
                            getBinding().resultText.setTypingText(streamChatStrInfo.message);
                        }

                        @Override
                        public void run() {
                            // Hides loading on every chunk; after the first one, hideLoading2 only
                            // sets visibilities again because the animation is no longer running.
                            hideLoading();
                            if (getBinding() == null || isFinishing()) {
                                return;
                            }

                            try {
                                // When the JSON has no "code" field, getString throws and control
                                // goes to the catch branch below.
                                JSONObject ObjectEx = new JSONObject(jsonResult);
                                String codeEx = ObjectEx.getString("code");
                                // Code "406" cancels the stream and drops this chunk without
                                // showing anything.
                                if ("406".equals(codeEx)) {
                                    call.cancel();
                                    return;
                                }
                                StreamChatStrInfo streamChatStrInfo = GsonUtils.jsonToBean(jsonResult, StreamChatStrInfo.class);
                                if (streamChatStrInfo != null && streamChatStrInfo.code == 200) {
                                    postDelayed(() -> showChatInfo(streamChatStrInfo), 50);

                                } else if (streamChatStrInfo.code == 400) {
                                    call.cancel();
                                    if (StringUtil.isEmpty(streamChatStrInfo.message)) {
                                        streamChatStrInfo.message = "服务器错误，请修改后重试!";
                                    }
                                    postDelayed(() -> showMessage(streamChatStrInfo), 50);

                                    // When the use limit message arrives and the user is not VIP,
                                    // a trial toast is shown and VipCenterActivity is opened.
                                    if ("次数已用完".equals(streamChatStrInfo.message)) {
                                        if (!ChargeCache.getInstance().isVipStatusOn()) {
                                            ToastUtils.show(ResultShowActivity.this, R.string.trial_procedure);
                                            Intent intent = new Intent(ResultShowActivity.this, VipCenterActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                } else if ("用户id不存在".equals(streamChatStrInfo.message)) {
                                    call.cancel();
                                    Utils.goLogin(ResultShowActivity.this);
                                } else {
                                    showLongToast(streamChatStrInfo.message);
                                }
                            } catch (Exception e) {
                                LogUtil.debug(e.getMessage());
                                call.cancel();

                                StreamChatErrInfo chatErrInfo = GsonUtils.jsonToBean(jsonResult, StreamChatErrInfo.class);
                                if (chatErrInfo != null && chatErrInfo.getCode() == 200) {
                                    try {
                                        getBinding().resultText.setTypingText(chatErrInfo.getData().getResults().get(0));
                                    } catch (Exception ex) {
                                        getBinding().resultText.setTypingText(chatErrInfo.getMessage());
                                    }

                                }

                            }


                        }
                    });

                }

                // Shows the returned text and then each flagged word in turn, then registers a
                // finish listener that calls Utils.illegalMessageCode with the words and the final
                // text.
                @Override
                public void onSensitive(String errorMsg, List<String> words, String text) {
                    if (isActivityDestroyed()) return;
                    hideLoading();
                    if (getBinding() == null || isFinishing()) return;
                    getBinding().resultText.setSend(false);
                    getBinding().resultText.setTypingText(text);
                    String umengEvent = "";
                    if (words != null) {
                        for (String word : words) {
                            // After the loop, umengEvent holds the last flagged word, and only
                            // that word goes into the analytics event.
                            umengEvent = word;
                            getBinding().resultText.setTypingText(word);
                        }
                    }
                    getBinding().resultText.setOnStreamListener(new StreamEditText.StreamListener() {
                        @Override
                        public void onFinish() {
                            Utils.illegalMessageCode(words, getBinding().resultText, getBinding().resultText.getText().toString());
                        }
                    });
                    UmengUtil.useEventSensitiveWords("", fromPage + "_失败_" + "敏感词" + umengEvent);
                }


                // Clears the send flag and logs a failure event; any text typed so far stays in
                // place.
                @Override
                public void onError() {
                    if (isActivityDestroyed()) return;
                    hideLoading();
                    if (getBinding() == null || isFinishing()) return;
                    getBinding().resultText.setSend(false);
                    UmengUtil.useEvent("", fromPage + "_失败");
                }

                // The success event is logged at once, but the highlight and the non-VIP coin use
                // wait for the StreamEditText finish callback, which comes after all text is
                // rendered.
                @Override
                public void onComplete() {
                    if (isActivityDestroyed()) return;
                    hideLoading();
                    if (getBinding() == null || isFinishing()) return;
                    getBinding().resultText.setSend(false);
                    getBinding().resultText.setOnStreamListener(new StreamEditText.StreamListener() {
                        @Override
                        public void onFinish() {
                            if (highlightEnabled) {
                                highlightText(getBinding().resultText.getText().toString());
                            }
                            // 流结束，渲染完所有文本
                            if (!ChargeCache.getInstance().isVipStatusOn()) {
                                // 如果是非vip则请求消费次数接口
                                VipManager.getInstance(BaseApplication.getInstance()).consumeCoins("", null);
                            }
                        }
                    });
                    UmengUtil.useEvent("", fromPage + "_成功");
                }

            };
        }
        return streamListener;
    }

    /**
     * Defers hiding through post and does nothing after destroy.
     */
    private void hideLoadingAsync() {
        if (isActivityDestroyed()) {
            return;
        }
        post(this::hideLoading2);
    }

    /**
     * Scrolls through a post but moves the cursor at once, setting the selection to the current
     * text length.
     */
    private void moveCursorToEnd() {
        if (isActivityDestroyed()) {
            return;
        }
        // 滚动ScrollView到底部
        if (getBinding() == null || getBinding().scrollView == null) {
            return;
        }
        getBinding().scrollView.post(this::scrollToBottom);

        // 光标移动到文本末尾
        int length = getBinding().resultText.getText().toString().length();
        getBinding().resultText.setSelection(length);
    }

    /**
     * Called by the text watcher while text is being typed or sent. When the user is idle the view
     * follows the end of the text; otherwise the EditText loses focus.
     */
    public void onInputStateChanged() {
        if (isActivityDestroyed()) {
            return;
        }
        if (isTouchIdle) {
            moveCursorToEnd();
        } else {
            // 手指在屏幕上滑动时，让EditText失去焦点
            if (getBinding() == null) {
                return;
            }

            getBinding().resultText.clearFocus();  // 清除焦点
        }
    }

    /**
     * removeAllCallbacks runs before the new postDelayed, so pending posts are cleared but the
     * delayed coin use survives. That use is scheduled only while text is still being typed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        removeAllCallbacks();

        LogUtil.debug("getBinding().mResultTv is null " + (getBinding().resultText == null));
        if (getBinding() != null && getBinding().resultText.isTyping()) {
            postDelayed(() -> VipManager.getInstance(BaseApplication.getInstance()).consumeCoins("", null), 5000);
            return;
        }

    }

    /**
     * Adds the items from R.menu.selection_menu after the default context menu items.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.selection_menu, menu);
    }

    /**
     * Left empty; the back image is wired to onViewClicked in initView instead.
     */
    @Override
    protected void initBackButton() {
    }


    /**
     * Reads all intent extras before any listener or request is set up, because dispatchRequest
     * and the stream callback depend on them.
     */
    @SuppressLint({"ClickableViewAccessibility", "NewApi"})
    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(getBinding().rootLayout).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .keyboardEnable(true).keyboardMode(16).init();
        getBinding().titleText.setText("创作结果");
        fromPage = getIntent().getStringExtra("from");
        promptId = getIntent().getStringExtra("promptId");
        resultText = getIntent().getStringExtra("result");
        requestKey = getIntent().getStringExtra("key");
        paramsInfos = getIntent().getParcelableExtra("key_index");
        // For this promptId, export is hidden, the create-PPT button is shown and the copy button
        // is restyled.
        if ("11372".equals(promptId)) {
            getBinding().exportText.setVisibility(View.GONE);
            getBinding().createPptLayout.setVisibility(View.VISIBLE);
            getBinding().copyLayout.setBackgroundResource(R.drawable.rect_999999_r22);
            getBinding().copyText.setTextColor(getColor(R.color.title_color));
        }
        if (!StringUtil.isEmpty(resultText)) {
            getBinding().resultText.setText(resultText);
            getBinding().sizeText.setText("共" + resultText.length() + "字");
            getBinding().animationView.setVisibility(View.GONE);
        }


        LottieCompositionFactory.fromAsset(ResultShowActivity.this, "lanse.json");

        // Updates the "共N字" count on each change, and makes the view follow new text only while
        // text is being typed or sent.
        getBinding().resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getBinding() == null)
                    return;
                if (getBinding().resultText.isTyping() || getBinding().resultText.isSend()) {
                    onInputStateChanged();
                }
                int length = getBinding().resultText.getText().toString().length();
                getBinding().sizeText.setText("共" + length + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // While the result text can scroll vertically, the parent is told not to intercept the
        // touch until ACTION_UP. Returning false leaves normal EditText touch handling in place.
        getBinding().resultText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_result_tv) {
                    if (Utils.canVerticalScroll(getBinding().resultText)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        getBinding().scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateAtBottom(v, scrollX, scrollY, oldScrollX, oldScrollY));

        getBinding().scrollView.setOnTouchListener((v, event) -> handleScrollTouch(v, event));
        // The request starts 1000 ms later, and only when both the key and the parameters are
        // present.
        if (!StringUtil.isEmpty(requestKey) && paramsInfos != null) {
            postDelayed(this::dispatchRequest, 1000);
        } else {
            LogUtil.debug("mKey or mParams is null??");
        }
        getBinding().resultText.setWordCountPerPrint(2);
        getBinding().backImage.setOnClickListener(this::onViewClicked);
        getBinding().copyLayout.setOnClickListener(this::onViewClicked);
        getBinding().rightText.setOnClickListener(this::onViewClicked);
        getBinding().saveText.setOnClickListener(this::onViewClicked);
        getBinding().exportText.setOnClickListener(this::onViewClicked);
        getBinding().createPptLayout.setOnClickListener(this::onViewClicked);
    }

    /**
     * Treats the view as at the bottom when the content left below the visible area is at most 100
     * px. Example: child 2000, view 800 and scrollY 1150 leave 50, which counts as bottom; scrollY
     * 1000 leaves 200, which does not.
     */
    private void updateAtBottom(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int childHeight = getBinding().scrollChildLayout.getHeight();
        int scrollViewHeight = v.getHeight();
        int scrollOffset = scrollY;
        int bottomThreshold = 100; // 容错范围

        // 判断是否接近底部
        isAtBottom = childHeight - scrollViewHeight - scrollOffset <= bottomThreshold;
    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.export_tv) {
            Log.d("onViewClicked", "isTyping: " + getBinding().resultText.isTyping());
            Log.d("onViewClicked", "isSend: " + getBinding().resultText.isSend());
            Log.d("onViewClicked", "export_tv: " + (getBinding().resultText.isTyping() || getBinding().resultText.isSend()));
            // Export is refused while text is still typing or a request is still sending.
            if (getBinding().resultText.isTyping() || getBinding().resultText.isSend()) {
                showLongToast("思考中，请稍后尝试");
                return;
            }
            // The text is captured before the asynchronous request, and the file is written only
            // when that request succeeds.
            String text = getBinding().resultText.getText().toString();
            UmengUtil.saveEvent(fromPage + ",导出结果");

            AigcTextExecutor.getInstance().executeAigcTextRequest(new ApiCallbacks.ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    FileUtil.exportTxt(text, ResultShowActivity.this);
                }

                @Override
                public void onFailed(String error) {
                    ToastUtils.show(ResultShowActivity.this, "导出失败: " + error);
                }
            });

        } else if (id == R.id.m_right_tv) {
        } else if (id == R.id.save_tv) {
            // Save uses the same typing and sending guard, rejects empty text, then inserts a
            // HistoryRecords row.
            if (getBinding().resultText.isTyping() || getBinding().resultText.isSend()) {
                showLongToast("思考中，请稍后尝试");
                return;
            }
            String content = getBinding().resultText.getText().toString();
            if (StringUtil.isEmpty(content)) {
                showLongToast("请先输入文案!");
                return;
            }

            UmengUtil.saveEvent(fromPage + ",保存结果");
            HistoryRecords historyRecords = new HistoryRecords();
            historyRecords.record = content;
            AppDatabase.getDatabase().insert(historyRecords);
            showLongToast("保存成功!");
        } else if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.m_copy_ll) {
            // Copy and create-PPT check for empty text first and then only isTyping, not isSend.
            if (StringUtil.isEmpty(getBinding().resultText.getText().toString())) {
                showLongToast("请输入您想要输入的内容");
                return;
            }
            if (getBinding().resultText.isTyping()) {
                showLongToast("思考中，请稍后尝试");
                return;
            }
            UmengUtil.saveEvent(fromPage + ",复制结果");
            ClipboardHelper.getInstance().copyText(this, getBinding().resultText.getText().toString());
        } else if (id == R.id.m_create_ppt_ll) {
            if (StringUtil.isEmpty(getBinding().resultText.getText().toString())) {
                showLongToast("请输入您想要输入的内容");
                return;
            }
            if (getBinding().resultText.isTyping()) {
                showLongToast("思考中，请稍后尝试");
                return;
            }
            createPpt(getBinding().resultText.getText().toString());
        }
    }


    /**
     * requestKey is non-empty here because initView schedules this only after checking it. Any key
     * outside these four sends nothing, so no loading animation appears.
     */
    private void dispatchRequest() {
        switch (requestKey) {
            case "1020":
                AiPptClient.getInstance().requestPseudoBd(paramsInfos, getStreamListener());
                break;
            case "1019":
                AiPptClient.getInstance().requestPseudoMaxBd(paramsInfos, getStreamListener());
                break;
            case "1038":
                AiPptClient.getInstance().requestMagicChat(paramsInfos, getStreamListener());
                break;
            case "1012":
                AiPptClient.getInstance().requestBdStream(paramsInfos, getStreamListener());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the client's outstanding requests after the base teardown.
        AiPptClient.getInstance().cancelRequests();
    }
}

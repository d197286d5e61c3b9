/*
 * Streams an AI-generated presentation outline into a typewriter-style editor, then lets the user
 * edit the outline's chapters and continue to template selection or preview. initView reads the
 * intent extras and wires the adapter, scroll tracking and buttons, then calls startGeneration.
 * startGeneration picks one request by input source and passes it the cached StreamCallback, whose
 * handlers parse each JSON event: line events are queued as prefixed text, a tree event refills
 * outlineItems (the list the adapter shows), and an id event stores outlineId. generateState is
 * shared by the callback and hideLoading, which chooses the visible layouts from it. submitOutline
 * needs outlineId, and if the adapter reports edits it first uploads a Markdown rendering of
 * outlineItems before navigateNext runs.
 */
package com.welretix.pptczd.aiui.activity;

import okhttp3.sse.EventSource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.aiapi.AiPptClient;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.PptOutlineAdapter;
import com.welretix.pptczd.binding.PptOutlineStreamBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.network.bean.PptOutlineItemBean;
import com.welretix.pptczd.network.bean.StreamChatErrInfo;
import com.welretix.pptczd.network.bean.StreamPPTOutlineInfo;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.StreamEditText;
import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.KeyboardHelper;
import logging.core.util.LogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PPTOutlineStreamActivity extends BaseVBActivity<PptOutlineStreamBinding>
        implements ContextDelegate, KeyboardHelper {
    /**
     * Set from the "isInputAll" extra; it picks the alternative request in each startGeneration
     * branch and is also sent with an edited outline. Being static, its value is shared by every
     * instance of this activity.
     */
    public static boolean isTirade;
    private String mainIdea;
    String pptLanguage = "zh_hans";
    String sheet = "lengthy";
    private String longText;
    private String customOutline;
    private String templateId;
    private String templateCover;
    private String templateName;
    private String filePath;
    private ParamsInfos yearEndParams;
    /**
     * The tree handler clears and refills this same list and then notifies the adapter, and
     * submitOutline wraps it to build the uploaded Markdown.
     */
    private List<PptOutlineItemBean> outlineItems = new ArrayList<>();
    /**
     * Launched by navigateNext for template selection; a RESULT_OK result finishes this activity
     * as well.
     */
    private ActivityResultLauncher<Intent> templateLauncher;
    private PptOutlineAdapter outlineAdapter;
    /**
     * Built once in showEditDialog and then reused; its button listeners are reassigned on each
     * show so they act on the row that was tapped.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> editDialog;
    /**
     * Level-1 item built from a tree event's title; submitOutline reads its title and level, so it
     * needs a tree event to have arrived first.
     */
    private PptOutlineItemBean rootItem;
    /**
     * Filled from a string-array resource in initView.
     */
    List<String> loadingTexts = new ArrayList<>();
    /**
     * Created lazily by getStreamCallback and reused for every later generation request.
     */
    private ApiCallbacks.StreamCallback streamCallback;
    private boolean pending = false;
    /**
     * Kept current by onScrollChanged; text changes auto-scroll only while this is true.
     */
    private boolean atBottom = true; // 是否贴底
    /**
     * Set to 1 by getStreamCallback and by each stream event, to 2 once output has finished
     * typing, and to 3 by error codes, stop and finish; a value of 3 also stops onStreamEnded from
     * reporting success.
     */
    private int generateState = 0; // 生成状态  0=未开始    1=生成中      2=生成成功   3=生成失败
    /**
     * Cleared by resetGeneration and set by an "id" event; submitOutline refuses to continue while
     * it is null.
     */
    private String outlineId = null;
    /**
     * Overwritten in initView from remote config, and read by every enqueueText call at the moment
     * text is queued.
     */
    boolean typewriterEnabled = true; // 是否启用打字机效果


    /**
     * Left empty; the title bar back button is wired to onViewClicked in initView instead.
     */
    @Override
    protected void initBackButton() {}
    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // AndroidX requires result launchers to be registered before the activity is started, so
        // registration happens here during setup.
        templateLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            finish();
                        }
                    }
                }
        );

        setStatusBarImmersion(getBinding().titleBar.rootLayout, true, true);
        setTitleText(getString(R.string.PPT大纲));
        setAdjustResize(this);
        mainIdea = getIntent().getStringExtra("MainIdea");
        // getStringExtra returns null for a missing extra, so the field defaults for language and
        // sheet are replaced by null when the caller omits them.
        pptLanguage = getIntent().getStringExtra("Language");
        sheet = getIntent().getStringExtra("Sheet");
        longText = getIntent().getStringExtra("LongText");
        customOutline = getIntent().getStringExtra("Custom_Outline");
        templateId = getIntent().getStringExtra("TemplateId");
        templateCover = getIntent().getStringExtra("TemplateCover");
        templateName = getIntent().getStringExtra("TemplateName");
        filePath = getIntent().getStringExtra("key");
        isTirade = getIntent().getBooleanExtra("isInputAll", false);
        // A non-null value selects the year-end branch of startGeneration, but only when no file,
        // long text or custom outline was supplied.
        yearEndParams = getIntent().getParcelableExtra("YearEndSpecial");
        // The label reflects the two routes in navigateNext: with a template already chosen, the
        // next step is generation; otherwise it is template selection.
        if (StringUtil.isNotEmpty(templateId)) {
            getBinding().nextText.setText(R.string.下一步_生成PPT);
        } else {
            getBinding().nextText.setText(R.string.下一步_选择模版);
        }

        outlineAdapter = new PptOutlineAdapter();
        // A tap on a row and a tap on a row's child view both open the edit dialog for that
        // position.
        outlineAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            onOutlineItemClick(baseAdapter, view, position);
        });
        outlineAdapter.setOnItemChildClickListener(this::onOutlineItemClick);
        outlineAdapter.setData(outlineItems);
        getBinding().recyclerView.setAdapter(outlineAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        getBinding().resultEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each edit, including every character the typewriter effect adds, calls
                // scrollIfAtBottom, so the view follows new text only while the user has not
                // scrolled up.
                if (getBinding() != null) {
                    int length = getBinding().resultEditText.getText().toString().length();
                    scrollIfAtBottom();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The cast selects NestedScrollView's listener type for the lambda, whose callback
        // receives the NestedScrollView that onScrollChanged needs.
        getBinding().scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
                });
        // The request starts before the remote config flag below is read; stream events arrive
        // later, and each read of typewriterEnabled happens when that text is queued.
        startGeneration();

        typewriterEnabled=RemoteConfig.getInstance().isMarkdown();
        getBinding().titleBar.backButton.setOnClickListener(this::onViewClicked);
        getBinding().regenerateButton.setOnClickListener(this::onViewClicked);
        getBinding().nextText.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onBackPressed() {
        // Confirming the exit dialog finishes the activity through onBackConfirmed.
        DialogHelper.showSimpleExitDialog(this, (dialog, view) ->
                onBackConfirmed(dialog, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the editor's stream listener and cancels client requests, so a running stream
        // does not keep feeding this finished screen.
        resetGeneration();
    }

    /**
     * Dispatches by view id: back asks to exit, regenerate asks for confirmation and restarts
     * generation only on the right button, and next submits the outline.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.m_back_iv) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_regenerate) {
            DialogHelper.createMessageDialog(this,
                    getString(R.string.温馨提示),
                    getString(R.string.确定要放弃),
                    getString(R.string.重新生成),
                    getString(R.string.取消),
                    new CommonTipsDialog.ButtonListener() {
                        @Override
                        public void onRightClick() {
                            startGeneration();
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
        } else if (v.getId() == R.id.tv_next) {
            submitOutline();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void onBackConfirmed(CommonDialog dialog, View view) {
        finish();
    }

    private void onOutlineItemClick(BaseQuickAdapter baseAdapter,
                                    View view,
                                    int position) {
        LogUtil.d("position===  " + position);

        showEditDialog(position);
    }

    /**
     * Builds a bottom-anchored dialog that cannot be cancelled by touch or back, so the close
     * button is the only way out without acting. The four listeners are set after the
     * build-or-show branch, so they capture this call's position.
     */
    private void showEditDialog(int position) {
        if (editDialog != null) {
            editDialog.show();
        } else {
            editDialog = new CommonDialog.DialogBuilder<>(this);
            editDialog.setContentView(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }

        editDialog.setOnClickListener(R.id.tv_add, (dialog, view) -> addChapter(position, dialog, view));
        editDialog.setOnClickListener(R.id.tv_add_item, (dialog, view) -> addSubChapter(position, dialog, view));
        editDialog.setOnClickListener(R.id.tv_delete, (dialog, view) -> deleteChapter(position, dialog, view));
        editDialog.setOnClickListener(R.id.iv_close,
                (dialog, view) -> {
                    if (dialog != null)
                        dialog.dismiss();
                });
        editDialog.show();
    }

    /**
     * Inserts an empty level-2 chapter directly after the tapped row and marks the adapter changed
     * so submitOutline uploads the edit.
     */
    private void addChapter(int position, CommonDialog dialog, View view) {
        LogUtil.d("position1===  " + position);
        //章节数达到5个，就不能添加
        int currentCount = outlineAdapter.getData().size() - 1;
        // The first row is the title item, so chapters are counted as size minus one; with 6 rows
        // the count is 5 and the insert is refused, while with 5 rows it goes ahead.
        if (currentCount >= 5) {
            ToastUtils.show(this, "最多添加 5 个章节");
            return;
        }
        // 固定插入层级为2
        PptOutlineItemBean itemBean = new PptOutlineItemBean();
        itemBean.setChildren(null);
        itemBean.setLevel(2);


        outlineAdapter.addData(position + 1, itemBean);
        // Rebinds the rows from the inserted index to the end; with 5 rows and position 2, rows 3
        // to 5 are refreshed.
        outlineAdapter.notifyItemRangeChanged(position + 1, outlineAdapter.getData().size() - (position + 1));
        for (int i = 0; i < outlineAdapter.getData().size(); i++) {
            LogUtil.d("tv_add" + outlineAdapter.getData().get(i));
        }
        outlineAdapter.setHasChanges(true);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Puts an empty level-3 entry at the front of the tapped item's children, creating the list
     * when it is null, then reapplies the item at the same position to refresh its row.
     */
    private void addSubChapter(int position, CommonDialog dialog, View view) {
        LogUtil.d("position2===  " + position);

        PptOutlineItemBean itemBean = outlineAdapter.getItem(position);
        PptOutlineItemBean subItemBean = new PptOutlineItemBean();
        subItemBean.setChildren(null);
        subItemBean.setLevel(3);
        if (itemBean.getChildren() == null) {
            itemBean.setChildren(new ArrayList<>());
        }
        itemBean.getChildren().add(0, subItemBean);
        outlineAdapter.setData(position, itemBean);
        outlineAdapter.setHasChanges(true);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Refuses to delete while the item has any child with a non-empty title; children with empty
     * titles do not block deletion and are removed along with the item. For example, child titles
     * "A" and "" give a count of 1, and the delete is refused.
     */
    private void deleteChapter(int position, CommonDialog dialog, View view) {
        LogUtil.d("position3===  " + position);
        //判断是否有下属节点
        List<PptOutlineItemBean> children = outlineAdapter.getItem(position).getChildren();
        int subCount = 0;
        if (children != null) {
            for (PptOutlineItemBean child : outlineAdapter.getItem(position).getChildren()) {
                if(StringUtil.isNotEmpty(child.getTitle())){
                    subCount++;
                }
            }
        }
        if(subCount > 0){
            ToastUtils.show(this, "当前内容存在下属节点，无法删除");
            return;
        }
        //最少删除到3个一级大纲，也就是从4个开始判断能否删除
        if(outlineAdapter.getData().size() <= 4){
            ToastUtils.show(this, "至少保留 3 个章节");
            return;
        }
        outlineAdapter.removeAt(position);
        outlineAdapter.setHasChanges(true);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Uses the first non-empty source, in this order: file path, long text, custom outline,
     * year-end params, then main idea. isTirade picks the variant request in the branches that
     * check it. getStreamCallback is evaluated as an argument, so the UI is reset to the
     * generating state just before each request is sent. Non-VIP users also record an analytics
     * event named after the source.
     */
    private void startGeneration() {
        resetGeneration();

        ParamsInfos params = new ParamsInfos();
        if (StringUtil.isNotEmpty(filePath)) {

            String fileNameAndEx = FileUtil.getFileNameAndEx(filePath);
            LogUtil.d("fileName = " + fileNameAndEx);
            params.language = pptLanguage;
            // The file name and its path are wrapped in tagged content and sent with the ChatFile
            // plugin, so the server reads the file rather than receiving text.
            params.content = "< file>" + fileNameAndEx + "< /file><url>" + filePath + "</url>";
            params.plugins = Arrays.asList("ChatFile");
            if (isTirade) {
                AiPptClient.getInstance().requestStreamOutlineByTirade(params,
                        getStreamCallback());
            } else {

                AiPptClient.getInstance().requestOutlinePlugin(params,
                        getStreamCallback());
            }
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                UmengUtil.useEventNonmember("", "文件（总结生成） 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(longText)) {
            // The model code comes from preferences, with a literal fallback when none is stored.
            params.modelCode = (String) SPUtils.get("MODELCODE", "10001");
            if (isTirade) {
                // 自由发挥
                params.outlineText = longText;
                AiPptClient.getInstance().requestOutlineByOutlineIntegration(params,
                        getStreamCallback());
            } else {
                params.longText = longText;
                AiPptClient.getInstance().requestOutlineByLongText(params,
                        getStreamCallback());
            }
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                UmengUtil.useEventNonmember("", "长文本 生成ppt大纲");
            }
        } else if (StringUtil.isNotEmpty(customOutline)) {
            // 自定义大纲
            params.outlineText = customOutline;
            params.modelCode = (String) SPUtils.get("MODELCODE", "10001");
            // A stored value of 0 uses the plain outline request; any other value uses the
            // alternate integration request. The cast expects the preference to hold an Integer.
            int isContainBody = (int) SPUtils.get("isContainBody", 0);
            if (0 == isContainBody) {
                AiPptClient.getInstance().requestOutlineByOutline(params,
                        getStreamCallback());
            }else {

                AiPptClient.getInstance().requestOutlineIntegrationAlt(params,
                        getStreamCallback());
            }

            if (!ChargeCache.getInstance().isVipStatusOn()) {
                UmengUtil.useEventNonmember("", "自定义大纲 生成ppt大纲");
            }
        } else if (yearEndParams != null) {
            //  如果是年末总结，请求接口方式变更
            yearEndParams.modelCode = (String) SPUtils.get("MODELCODE", "10001");
            AiPptClient.getInstance().requestStreamOutlineYearEnd(
                    yearEndParams,
                    getStreamCallback());
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                UmengUtil.useEventNonmember("", "年终总结 输入需求生成述职PPT");
            }

        } else {
            params.mainIdea = mainIdea;
            params.language = pptLanguage;
            params.sheet = sheet;
            params.reporter = (String) SPUtils.get("REPORTER",
                    getString(R.string.app_name));
            // This branch reads its model code from a different preference key and falls back to
            // the app name for the reporter.
            params.modelCode = (String) SPUtils.get("MODELCODEFORTHEME", "10001");
            if (isTirade) {
                // 自由发挥
                AiPptClient.getInstance().requestStreamOutlineIntegration(params,
                        getStreamCallback());
            } else {
                AiPptClient.getInstance().requestStreamOutline(params,
                        getStreamCallback());
            }

            if (!ChargeCache.getInstance().isVipStatusOn()) {
                UmengUtil.useEventNonmember("", "主题 生成ppt大纲");
            }
        }
    }

    /**
     * Sends only the long text, with no model code or tirade choice, and uses the same shared
     * callback and analytics event as the long-text branch of startGeneration.
     */
    private void generateFromLongText() {
        resetGeneration();

        ParamsInfos params = new ParamsInfos();
        params.longText = longText;
        AiPptClient.getInstance().requestOutlineByLongText(params,
                getStreamCallback());

        if (!ChargeCache.getInstance().isVipStatusOn()) {
            UmengUtil.useEventNonmember("", "长文本 生成ppt大纲");
        }
    }

    /**
     * Sends only the custom outline through the plain outline request, with no model code or
     * isContainBody check.
     */
    private void generateFromCustomOutline() {
        resetGeneration();

        ParamsInfos params = new ParamsInfos();
        params.outlineText = customOutline;
        AiPptClient.getInstance().requestOutlineByOutline(params,
                getStreamCallback());

        if (!ChargeCache.getInstance().isVipStatusOn()) {
            UmengUtil.useEventNonmember("", "自定义大纲 生成ppt大纲");
        }
    }

    /**
     * Clears outlineId so submitOutline stays blocked until a new "id" event arrives. The binding
     * check lets onDestroy call this when the views may already be gone, and the client's requests
     * are cancelled last.
     */
    private void resetGeneration() {
        outlineId = null;
        removeAllCallbacks();
        if (getBinding() != null) {
            getBinding().resultEditText.setOnStreamListener(null);
            getBinding().resultEditText.resetTyping();
        }
        AiPptClient.getInstance().cancelRequests();
    }

    /**
     * Not a plain getter: each call marks generation as running, calls hideLoading (which with
     * state 1 shows the streaming layout), and empties the editor before returning the single
     * cached callback.
     */
    private ApiCallbacks.StreamCallback getStreamCallback() {
        generateState = 1;
        getBinding().toastText.setText(R.string.大纲生成中_);

        hideLoading();
        getBinding().resultEditText.resetTyping();
        getBinding().resultEditText.setSend(true);
        getBinding().resultEditText.setText("");
        if (streamCallback == null) {
            streamCallback = new ApiCallbacks.StreamCallback() {
                @Override
                public void onStreamData(EventSource call, String id,
                                         String eventType,
                                         String data) {
                    if (isActivityDestroyed()) {
                        return;
                    }

                    // Any event, even one that later fails, first puts the state back to running.
                    generateState = 1;
                    if (getBinding() != null &&
                            !isFinishing()) {
                        try {
                            LogUtil.d(data);
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws when "code" is absent, which sends the event to the
                            // catch block and its error-info parsing.
                            String code = jsonObject.getString("code");
                            String type = null;
                            if (jsonObject.has("type")) {
                                type = jsonObject.getString("type");
                            }
                            String message = null;
                            if (jsonObject.has("message")) {
                              message = jsonObject.getString("message");
                            }

                            LogUtil.d("currentThread2:" + Thread.currentThread().getName());
                            LogUtil.d("type:" + type);

                            // Code "406" marks failure and stops the stream without showing any
                            // text.
                            if ("406".equals(code)) {
                                generateState = 3;
                                call.cancel();
                                return;
                            }
                            // Code "400" marks failure and shows the server message, or a fallback
                            // text, 50 ms later. It then also reaches the parse step below, which
                            // queues nothing unless that payload reports code 200.
                            if ("400".equals(code)) {
                                generateState = 3;
                                call.cancel();
                                if (StringUtil.isEmpty(message)) {
                                    message = "服务器错误，请修改后重试!";
                                }
                                {
                                    String finalMessage = message;
                                    postDelayed(() -> {
                                        appendText(finalMessage);
                                    }, 50);
                                }

                                // For a non-VIP user, this exact quota message opens the VIP
                                // center and closes this screen.
                                if ("次数已用完".equals(message)) {
                                    if (!ChargeCache.getInstance().isVipStatusOn()) {
                                        showToastRes(R.string.trial_procedure);
                                        startActivity(new Intent(PPTOutlineStreamActivity.this,
                                                VipCenterActivity.class));
                                        finish();
                                    }
                                }
                                call.cancel();
                            } else if ("用户id不存在".equals(message) ||
                                    "用户信息不存在".equals(message)) {
                                // Either missing-user message ends the stream and sends the user
                                // to login.
                                generateState = 3;
                                call.cancel();
                                Utils.goLogin(PPTOutlineStreamActivity.this);
                                finish();
                            } else if (!"200".equals(code)) {
                                // Any other code besides 200 marks failure and toasts the message,
                                // which may be null when the event has no "message".
                                generateState = 3;
                                showToast(message);
                            }


                            // A line event carries one outline item; with code 200 it is queued 50
                            // ms later as prefixed text, so a level-2 item with text "Intro"
                            // becomes "## Intro" plus a newline.
                            if ("stream".equals(type) || "400".equals(code)) {  // 一行一行字符串类型
                                LogUtil.d("onSuccess:    111111111111");
                                Type type1 = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                                }.getType();
                                StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo = GsonUtils.buildGson().fromJson(data, type1);
                                if (outlineInfo == null) {
                                    return;
                                }
                                if (outlineInfo.code == 200) {
                                    postDelayed(() -> {
                                        applyTreeOutline(outlineInfo);
                                    }, 50);
                                }
                            } else if ("tree".equals(type)) {    // 完整结构的 json
                                LogUtil.d("onSuccess:    完整树形大纲");
                                Type type1 = new TypeToken<StreamPPTOutlineInfo<PptOutlineItemBean>>() {
                                }.getType();
                                StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo = GsonUtils.buildGson().fromJson(data, type1);


                                // The refill keeps the list object the adapter holds: the new
                                // title item comes first, followed by the server's children.
                                outlineItems.clear();

                                rootItem = new PptOutlineItemBean();
                                rootItem.setTitle(outlineInfo.data.getTitle());
                                rootItem.setLevel(1);

                                // Fills mainIdea from the generated title only when the caller
                                // gave none, so navigateNext always has something to pass on.
                                if (StringUtil.isEmpty(mainIdea)) {
                                    mainIdea = rootItem.getTitle();
                                }


                                outlineItems.add(rootItem);
                                outlineItems.addAll(outlineInfo.data.getChildren());
                                outlineAdapter.notifyDataSetChanged();
                            } else if ("id".equals(type)) {
                                // For an "id" event the data field is the outline id, which
                                // submitOutline sends and navigateNext forwards.
                                outlineId = jsonObject.getString("data");
                            }
                        } catch (Exception e) {
                            // Any parse error or missing field cancels the stream, then reads the
                            // payload as error info. With code 200 it shows the first result, or
                            // the message if the results cannot be read.
                            LogUtil.d(e.getMessage());
                            call.cancel();
                            LogUtil.d("onSuccess:    333333");
                            StreamChatErrInfo info = GsonUtils.jsonToBean(data, StreamChatErrInfo.class);
                            if (info != null && info.getCode() == 200) {
                                try {
                                    getBinding().resultEditText.enqueueText(info.getData().getResults().get(0), typewriterEnabled);
                                } catch (Exception e1) {
                                    getBinding().resultEditText.enqueueText(info.getMessage(), typewriterEnabled);
                                }
                            }
                        }
                    }
                }


                private void applyTreeOutline(StreamPPTOutlineInfo<PptOutlineItemBean> outlineInfo) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    streamOutlineItem(outlineInfo.data);
                }

                // Prefixes the item's text by its level, so a level-3 item "Budget" is queued as
                // "### Budget" plus a newline; levels outside 1 to 4 get no prefix.
                private void streamOutlineItem(PptOutlineItemBean data) {
                    String content = data.getText();
                    String currentLevelStrs = getLevelPrefix(data);
                    content = currentLevelStrs + content;

                    getBinding().resultEditText.enqueueText(content + "\n", typewriterEnabled);
                }

                @Override
                public void onStreamFinish(String traceId,
                                           List<String> quotes,
                                           String text) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    // Posts the work so the UI updates run after this callback returns.
                    post(() -> finishStream(text, quotes));
                }

                @Override
                public void onStreamStop() {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    post(() -> {
                        onStreamStopped();
                    });

                }

                @Override
                public void onStreamClosed() {
                    LogUtil.d("onClose");
                    if (isActivityDestroyed()) {
                        return;
                    }
                    // Waits two seconds before settling the outcome, so the 50 ms delayed line
                    // posts from earlier events have already run.
                    postDelayed(() -> {

                        onStreamEnded();
                    }, 2000);
                }

                // Does nothing after a failure. If the editor is still typing, success is deferred
                // to the editor's finish listener; otherwise it is applied at once. Success sets
                // state 2, lets hideLoading show the completion text, and consumes coins for
                // non-VIP users.
                private void onStreamEnded() {
                    if (isActivityDestroyed()) {
                        return;
                    }

                    if (getBinding() != null &&
                            !isFinishing()) {
                        if (generateState == 3) {
                            return;
                        }
                        hideLoading();
                        getBinding().resultEditText.setSend(false);

                        LogUtil.d( getBinding().resultEditText.isTyping());
                        if (getBinding().resultEditText.isTyping()) {
                            getBinding().resultEditText.setOnStreamListener(new StreamEditText.StreamListener() {
                                @Override
                                public void onFinish() {
                                    LogUtil.d("onClose");
                                    generateState = 2;
                                    hideLoading();

                                    if (!ChargeCache.getInstance().isVipStatusOn()) {
                                        VipManager.getInstance(BaseApplication.getInstance()).consumeCoins("",
                                                null);
                                    }
                                }
                            });
                        } else {
                            LogUtil.d("打印结束");
                            generateState = 2;
                            hideLoading();
                            if (!ChargeCache.getInstance().isVipStatusOn()) {
                                VipManager.getInstance(BaseApplication.getInstance()).consumeCoins("",
                                        null);
                            }
                        }
                    }
                }

                // Marks failure and takes the editor out of sending mode; hideLoading then shows
                // the failure text.
                private void onStreamStopped() {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    generateState = 3;
                    hideLoading();

                    if (getBinding() != null &&
                            !isFinishing()) {
                        getBinding().resultEditText.setSend(false);
                    }
                }

                private void appendText(String finalMessage) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    getBinding().resultEditText.enqueueText(finalMessage, typewriterEnabled);

                }

                // Sets state 3 like the other stop paths, yet still queues the final text and each
                // quote. When typing ends, the listener passes the quotes and the editor's full
                // text to Utils.illegalMessageCode.
                private void finishStream(String text, List<String> quotes) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    generateState = 3;
                    hideLoading();

                    if (getBinding() != null &&
                            !isFinishing()) {
                        getBinding().resultEditText.setSend(false);
                        getBinding().resultEditText.enqueueText(text, typewriterEnabled);
                        if (quotes != null) {
                            for (String quote : quotes) {
                                getBinding().resultEditText.enqueueText(quote, typewriterEnabled);
                            }
                        }

                        // 添加结束打字事件
                        getBinding().resultEditText.setOnStreamListener(new StreamEditText.StreamListener() {
                            @Override
                            public void onFinish() {
                                LogUtil.d("onClose");
                                Utils.illegalMessageCode(quotes, getBinding().resultEditText,
                                        getBinding().resultEditText.getText().toString());
                            }
                        });
                    }
                }
            };
        }
        return streamCallback;
    }

    /**
     * Needs an outlineId from the stream. Without edits it goes straight to navigateNext; with
     * edits it uploads first and navigates only on success.
     */
    private void submitOutline() {
        if (outlineId == null) {
            showToastRes(R.string.生成失败_请稍后重试);
            return;
        }
        //判断大纲是否有发生变化
        if (outlineAdapter.getHasChanges()) {
            showLoading("编辑中...");
            HashMap map = new HashMap<>();
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            // The wrapper's children are outlineItems itself, title item included. A title "Plan"
            // with chapter "Goals" therefore renders as "# Plan" then "## Goals".
            pptOutlineItemBean.setChildren(outlineItems);
            pptOutlineItemBean.setTitle(rootItem.getTitle());
            pptOutlineItemBean.setLevel(rootItem.getLevel());
            map.put("outlineId", outlineId);
            StringBuilder markdownBuilder = new StringBuilder();
            buildMarkdown(pptOutlineItemBean, markdownBuilder);
            // The same Markdown is sent under two keys, and the whole payload is also written to
            // the configured log file before the request.
            map.put("markDownStr", markdownBuilder.toString());
            map.put("outline", markdownBuilder.toString());
            map.put("isTirade", isTirade);
            LogUtil.writeToFile(new File(CommonConfig.getConfPath()),
                    GsonUtils.beanToJson(map));
            ApiRequest.sendRequest(this, "1060", GsonUtils.beanToJson(map), 0, new ApiCallbacks.ApiCallback() {
                @Override
                public void onSuccess(String data) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    hideLoading();
                    // Clearing the flag means a second tap on next skips the upload unless the
                    // outline is edited again.
                    outlineAdapter.setHasChanges(false);
                    navigateNext();
                }

                @Override
                public void onSensitiveWords(String message,
                                             List<String> sensitiveWords) {

                    if (isActivityDestroyed()) {
                        return;
                    }
                    hideLoading();

                    // Shows the first flagged word; a null or empty list throws, which falls back
                    // to a generic prompt.
                    try {
                        LogUtil.d(sensitiveWords.get(0));
                        showToast(String.format("请检查敏感词[%s]",
                                sensitiveWords.get(0)));
                    } catch (Exception e) {
                        showToast("请检查敏感词");
                    }
                }

                @Override
                public void onError(String code, String message) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    hideLoading();
                    LogUtil.d(message);
                    showToast(message);
                }

                @Override
                public void onFailed(String message) {
                    if (isActivityDestroyed()) {
                        return;
                    }
                    hideLoading();
                    LogUtil.d(message);
                    showToast(message);
                }
            });

        } else {
            navigateNext();
        }
    }

    /**
     * Walks the tree depth-first, one line per titled node followed by its descendants. A child
     * with an empty title is skipped together with its whole subtree.
     */
    private void buildMarkdown(PptOutlineItemBean node,
                               StringBuilder builder) {
        if (node == null ||
                node.getChildren() == null ||
                node.getChildren().isEmpty()) {
            return;
        }

        for (int i = 0; i < node.getChildren().size(); i++) {
            PptOutlineItemBean child = node.getChildren().get(i);
            if (StringUtil.isNotEmpty(child.getTitle())) {
                String currentLevelStrs = getLevelPrefix(child);
                builder.append(currentLevelStrs).append(child.getTitle()).append("\n");
                buildMarkdown(child, builder);
            }
        }
    }

    /**
     * Maps levels 1 to 3 to Markdown headings and level 4 to a list bullet; any other level gets
     * no prefix.
     */
    @NonNull
    private String getLevelPrefix(PptOutlineItemBean data) {
        if (data.getLevel() == 1) {
            return "# ";
        } else if (data.getLevel() == 2) {
            return "## ";
        } else if (data.getLevel() == 3) {
            return "### ";
        } else if (data.getLevel() == 4) {
            return "- ";
        } else {
            return "";
        }
    }

    /**
     * When the message dialog is showing, this only cancels it on the UI thread and returns,
     * leaving the layouts and loading overlay as they are. Otherwise it sets up the layouts for
     * the current state: running and failed show the streamed text with a status label, and
     * success shows the completion label. In every case except the dialog case, it then hides the
     * loading overlay.
     */
    @Override
    public void hideLoading() {
        if (messageDialog != null && messageDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageDialog.cancel();
                }
            });
            return;
        } else {
            if (getBinding() == null) {
                return;
            }
            if (generateState == 1) { //生成中
                getBinding().resultMarkdownLayout.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                if (getBinding() != null) {
                    getBinding().toastText.setVisibility(View.VISIBLE);
                    getBinding().toastText.setText(R.string.大纲生成中_);
                }
            } else if (generateState == 2) { //  成功
                if (getBinding() != null) {
                    getBinding().toastText.setText(R.string.生成完毕_);
                    getBinding().toastText.setVisibility(View.VISIBLE);
                    // After one second the streamed view is replaced by the editable outline list.
                    postDelayed(() -> {
                        showGenerateDone();
                    }, 1000);
                }

                UmengUtil.useEvent("", "大纲生成成功");
            } else if (generateState == 3) { //   失败
                getBinding().resultMarkdownLayout.setVisibility(View.VISIBLE);
                getBinding().resultLayout.setVisibility(View.GONE);
                if (getBinding() != null) {
                    getBinding().toastText.setVisibility(View.VISIBLE);
                    getBinding().toastText.setText(getString(R.string.生成失败));
                }
                UmengUtil.useEvent("", "大纲生成失败");
            }
        }
        getBinding().loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Swaps to the editable outline list and hides the status label; it is guarded because it runs
     * on a one-second delay.
     */
    private void showGenerateDone() {
        if (isActivityDestroyed()) {
            return;
        }
        if (getBinding() != null) {
            getBinding().resultLayout.setVisibility(View.VISIBLE);
            getBinding().resultMarkdownLayout.setVisibility(View.GONE);
            getBinding().toastText.setVisibility(View.GONE);
        }
    }

    /**
     * With content 2000 px tall in an 800 px view, scrollY 1150 leaves 50 px below and counts as
     * at the bottom, while scrollY 1000 leaves 200 px and does not.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX,
                                 int scrollY, int oldScrollX, int oldScrollY) {
        int contentHeight = v.getChildAt(0).getHeight();
        int scrollViewHeight = v.getHeight();

        atBottom = (contentHeight - scrollViewHeight - scrollY) <= 100; // 允许100px误差范围
    }

    public void scrollIfAtBottom() {
        if (atBottom) {
            scrollEditorToEnd();
        }
    }

    /**
     * The scroll is posted so it runs after the new text is laid out; the cursor is also moved to
     * the end of the text.
     */
    private void scrollEditorToEnd() {
        if (getBinding() != null) {
            getBinding().scrollView.post(() -> {
                scrollEditorOffset();
            });
            int length = getBinding().resultEditText.getText().toString().length();
            getBinding().resultEditText.setSelection(length);
        }
    }

    private void scrollEditorOffset() {
        if (isActivityDestroyed()) {
            return;
        }
        if (getBinding() != null) {
            getBinding().scrollView.fullScroll(130);
        }
    }

    /**
     * Without a template, it opens selection through the launcher, adding a year-end flag under
     * "key" when the year-end params are present. With a template, it opens the preview, records
     * the template as used, and closes this screen.
     */
    private void navigateNext() {
        if (StringUtil.isEmpty(templateId)) {
            Intent intent = new Intent(this,
                    SelectTemplateActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("Language", pptLanguage);
            intent.putExtra("Sheet", sheet);
            if (yearEndParams != null) {
                intent.putExtra("key", true);
            }

            templateLauncher.launch(intent);
        } else {
            Intent intent = new Intent(this,
                    PPTPreviewActivity.class);
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", templateId);
            intent.putExtra("TemplateCover", templateCover);
            startActivity(intent);

            //保存使用过的模板
            Utils.saveUsedTemp(templateId, templateCover, templateName);
            finish();
        }
    }


}

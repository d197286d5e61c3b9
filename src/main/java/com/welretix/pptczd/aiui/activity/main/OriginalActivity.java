/*
 * Runs a copy-rewriting screen. The user types or pastes up to 1000 characters, or loads one of
 * three built-in examples, then picks one of three rewrite types and an intensity, and may attach
 * advanced conditions returned from another screen. Both start buttons check the text length and
 * the login state, and the AI button also checks VIP status. They then run a trial check in
 * requestWrite and finally open ResultShowActivity with a ParamsInfos built from contentText,
 * conditionList, the chosen type and the intensity. selectedExtraIndex and changeTypeIndex hold
 * the chosen type; the type list, the example click handler and the condition result all update
 * them. Three option lists are requested at start, and the RxBus registration made in initView is
 * released in onDestroy.
 */
package com.welretix.pptczd.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.SensitivityCheckListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.TrialCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.aiui.activity.BaseAILoadVBActivity;
import com.welretix.pptczd.aiui.activity.ResultShowActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.presentation.aiui.adapter.ExampleAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.OriginalExtraAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.TextAdapter;
import com.welretix.pptczd.network.bean.ArticleTypeBean;
import com.welretix.pptczd.network.bean.BaseNetBean;
import com.welretix.pptczd.network.bean.ExampleBean;
import com.welretix.pptczd.network.bean.OriginalExtraInfo;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.binding.OriginalActivityBinding;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SensitivityCheckUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.LogUtil;

public class OriginalActivity extends BaseAILoadVBActivity<OriginalActivityBinding> {

    /**
     * View references copied from the binding in initView; they stay null until initView has run.
     */
    LinearLayout optionsLayout;
    TextView titleView;
    TextView subtitleView;
    RecyclerView extraRecycler;
    ImageView conditionClearView;
    RecyclerView conditionRecycler;
    AppCompatSeekBar intensitySeekBar;
    TextView intensityText;
    TextView wordCountView;
    ChineseNumberEditText inputEditText;
    RecyclerView exampleRecycler;
    View vipTipView;
    TextAdapter conditionAdapter;
    OriginalExtraAdapter extraAdapter;
    /**
     * Position 1 is 改写, the only type item built with the extra true argument, so both selection
     * indices start on it; DEFAULT_INDEX - 1 (0) is used elsewhere for the first item, 润色.
     */
    private static final int DEFAULT_INDEX = 1;
    /**
     * Request code whose result carries a new condition list in "key" and a type position in
     * "key_index".
     */
    private static final int CONDITION_REQUEST_CODE = 99;
    /**
     * Texts shorter than this are not rejected; both start buttons ask the user to confirm first.
     */
    private static final int MIN_TEXT_LENGTH = 50;
    /**
     * Row currently drawn as selected in the type list; it moves together with the setSelect flags
     * of the rows.
     */
    private int selectedExtraIndex = DEFAULT_INDEX;
    /**
     * Position of the type actually sent as changeType; it follows selectedExtraIndex, except that
     * the example handler briefly sets it to 0.
     */
    private int changeTypeIndex = DEFAULT_INDEX;
    /**
     * -1 when the text did not come from an example, otherwise the example's 1-based position,
     * appended as ",示例N" to the analytics labels.
     */
    int exampleIndex = -1;
    /**
     * 阅读人列表
     */
    private final ArrayList<String> readerList = new ArrayList<>();
    public static final String READER_TYPE = "reader";
    /**
     * 风格列表
     */
    private final ArrayList<String> styleList = new ArrayList<>();
    public static final String STYLE_KEY = "styLe";
    /**
     * 文章类型列表
     */
    private final ArrayList<ArticleTypeBean> articleTypeList = new ArrayList<>();
    public static final String ARTICLE_TYPE_KEY = "articleType";
    /**
     * Built-in examples, filled once by fillExampleData before the example adapter receives the
     * list.
     */
    List<ExampleBean> exampleList = new ArrayList<>();
    ExampleAdapter exampleAdapter;
    /**
     * Result of the media picker (request code 66); only the first item's path is kept in
     * videoPath.
     */
    ArrayList<Media> selectedMedia;
    /**
     * 高级设置中的条件列表
     */
    ArrayList<String> conditionList = new ArrayList<>();
    String videoPath;
    /**
     * Snapshot of the text box taken when a start button is pressed; the start methods read this
     * snapshot, not the live text.
     */
    String contentText;
    String draftText;
    /**
     * 处理敏感词检测及其结果提示的消息
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (isFinishing()) {
                return false;
            }
            switch (message.what) {
                // 4000 carries the text in obj and a position in arg1; the check result is posted
                // back as what 1000 with the same arg1, and obj is emptied when the result code is
                // 1 or 2.
                case 4000:
                    final String textToCheck = (String) message.obj;
                    final int index = message.arg1;
                    SensitivityCheckUtils.sensitivityCheck(OriginalActivity.this, textToCheck, new SensitivityCheckListener() {
                        @Override
                        public void checkText(int i, List<String> strings, String checkMsg) {
                            String msg = textToCheck;
                            if (i == 1 || i == 2) {
                                msg = "";
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.obj = msg;
                            message.arg1 = index;
                            messageHandler.sendMessage(message);
                        }
                    });
                    break;
                case 2000:
                    // The loading state ends before the generic sensitive-word tip is shown.
                    hideLoading();
                    Utils.showTip(OriginalActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                    break;
                case 2500:
                    final String showFlag = (String) message.obj;
                    Utils.showTip(OriginalActivity.this, showFlag, "取消", "知道了", null);
                    hideLoading();
                    break;
                case 3000:
                    final String msgShow = (String) message.obj;
                    // Long hits are shortened to their first and last six characters: a
                    // 20-character text shows chars 0-5, then "...", then chars 14-19; texts up to
                    // 15 characters are shown whole.
                    if (msgShow.length() > 15) {
                        Utils.showTip(OriginalActivity.this, "'" + msgShow.substring(0, 6) + "..." + msgShow.substring(msgShow.length() - 6, msgShow.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    } else {
                        Utils.showTip(OriginalActivity.this, "'" + msgShow + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    }
                    break;
                case 5000:
                    ToastUtils.showToast(OriginalActivity.this, "检测失败,请重试或者联系客服");
                    break;
            }
            // Returning false lets Handler dispatch also call its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        optionsLayout = getBinding().includeTitle.titleLayout;
        titleView = getBinding().includeTitle.titleText;
        subtitleView = getBinding().includeTitle.rightText;
        extraRecycler = getBinding().originalExtraFunction;
        conditionRecycler = getBinding().originalExtraFunction2;
        conditionClearView = getBinding().originalExtraDel;
        intensitySeekBar = getBinding().rewriteIntensitySeekBar;
        intensityText = getBinding().showRewriteIntensity;
        wordCountView = getBinding().sizeText;
        inputEditText = getBinding().inputEdit;
        exampleRecycler = getBinding().exampleRecycler;
        vipTipView = getBinding().layoutVipTip.getRoot();
        setStatusBarImmersion(optionsLayout, true, true);

        String title, type;
        Intent intent = getIntent();

        // Without an intent the title falls back to 文案仿写 and the starting text is empty; with one,
        // "key" gives the title and "key_type" the text set near the end of initView.
        if (intent != null) {
            title = intent.getStringExtra("key");
            type = intent.getStringExtra("key_type");
        } else {
            title = "文案仿写";
            type = "";
        }
        titleView.setText(title);
        // VIP banner visibility is read once here and is not updated anywhere else in this class.
        if (ChargeCache.getInstance().isVipStatusOn()) {
            vipTipView.setVisibility(View.GONE);
        } else {
            vipTipView.setVisibility(View.VISIBLE);
        }
        // The twelve trailing newlines stretch the hint over several lines; the delete dialog sets
        // the same string again after clearing.
        String hint = "点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n";
        inputEditText.setHint(hint);
        inputEditText.setMaxLength(1000);
        inputEditText.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onTextLengthChanged(int number) {
                // Counter shows the current length against the 1000 limit set above, e.g.
                // "37/1000".
                wordCountView.setText(number + "/1000");
            }
        });
        inputEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the text box can scroll, the parent is told not to intercept, so vertical
                // drags scroll the text rather than the page; on ACTION_UP the parent may
                // intercept again. Returning false leaves normal touch handling to the edit text.
                if (view.getId() == R.id.m_input_et && Utils.canVerticalScroll(inputEditText)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Needed for onRefresh to receive events; paired with unregister in onDestroy.
        RxBus.get().register(this);

        extraRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        extraRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 14dp gap to the right of every type item.
                outRect.set(0, 0, Utils.dip2px(OriginalActivity.this, 14.0F), 0);
            }
        });

        List<OriginalExtraInfo> originalExtraList = new ArrayList<>();
        // The third argument is the changeType sent with the request; list position i holds type i
        // + 1.
        originalExtraList.add(new OriginalExtraInfo("润色", R.mipmap.ic_original_extra_1, 1));
        originalExtraList.add(new OriginalExtraInfo("改写", R.mipmap.ic_original_extra_2, 2, true));
        originalExtraList.add(new OriginalExtraInfo("创意", R.mipmap.ic_original_extra_3, 3));
        extraAdapter = new OriginalExtraAdapter();
        extraAdapter.setOnItemClickListener(extraClickListener);
        extraAdapter.setNewInstance(originalExtraList);
        extraRecycler.setAdapter(extraAdapter);
        intensitySeekBar.setOnSeekBarChangeListener(intensityChangeListener);
        // Seeds the label from the initial progress, because both start methods parse this label,
        // not the SeekBar.
        intensityText.setText(String.valueOf(intensitySeekBar.getProgress()));

        fillExampleData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        exampleRecycler.setLayoutManager(layoutManager);
        exampleAdapter = new ExampleAdapter(this);
        exampleAdapter.setExamples(exampleList);
        exampleAdapter.setOnItemsClickListener(new DialogItemClickListener() {
            @Override
            public void onItemsClick(int index) {
                // Loading an example fills the text, records its 1-based number and sets intensity
                // 2. Unless the first type is selected, it also moves the selection to the type
                // row at the example's own position. E.g. example index 1 with 创意 (row 2) selected
                // gives exampleIndex 2 and changeTypeIndex 1, with row 1 selected and row 2
                // cleared.
                inputEditText.setText(exampleList.get(index).content);
                // Reset to position 0; this value is kept only when the first type is already
                // selected, otherwise it is replaced below.
                changeTypeIndex = DEFAULT_INDEX - 1;
                extraAdapter.notifyItemChanged(index);
                exampleIndex = index + 1;
                // Changing the progress fires intensityChangeListener, which sets the label to 2.
                intensitySeekBar.setProgress(2);
                if (selectedExtraIndex != DEFAULT_INDEX - 1) {
                    changeTypeIndex = index;
                    OriginalExtraInfo newSelected = extraAdapter.getItem(index);
                    OriginalExtraInfo oldSelected = extraAdapter.getItem(selectedExtraIndex);
                    newSelected.setSelect(true);
                    oldSelected.setSelect(false);
                    extraAdapter.notifyItemChanged(index);
                    extraAdapter.notifyItemChanged(selectedExtraIndex);
                    selectedExtraIndex = index;
                }
            }
        });
        exampleRecycler.setAdapter(exampleAdapter);
        // Runs after the examples are set up, so an incoming "key_type" text is what the box
        // finally shows; a null value leaves it empty.
        inputEditText.setText(type);
        // The three option lists load asynchronously; nothing here waits for them.
        loadArticleTypes();
        loadReaderList();
        loadStyleList();
        getBinding().deleteLayout.setOnClickListener(this::onViewClicked);
        getBinding().aiOriginalText.setOnClickListener(this::onViewClicked);
        getBinding().highlightOriginalLayout.setOnClickListener(this::onViewClicked);
        getBinding().photoFetchLayout.setOnClickListener(this::onViewClicked);
        getBinding().advancedSetupText.setOnClickListener(this::onViewClicked);
        getBinding().originalExtraDel.setOnClickListener(this::onViewClicked);
        getBinding().copyExtractionLayout.setOnClickListener(this::onViewClicked);
    }

    SeekBar.OnSeekBarChangeListener intensityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Keeps the label equal to the progress, because both start methods read the intensity
            // back from this label.
            intensityText.setText(String.valueOf(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    OnItemClickListener extraClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
            selectExtraType(i);
        }
    };

    /**
     * 开始AI伪原创
     */
    private void startAiOriginal() {
        // Uses the type at changeTypeIndex, not selectedExtraIndex; on this path isSecProduce is
        // always false and ResultShowActivity receives key "1020".
        OriginalExtraInfo extraInfo = extraAdapter.getItem(changeTypeIndex);
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = contentText;
        paramsInfos.conditions = conditionList;
        paramsInfos.changeType = String.valueOf(extraInfo.getChangeType());
        paramsInfos.isSecProduce = false;
        // Parses the label text, which only ever holds a SeekBar progress value.
        paramsInfos.intensity = Integer.parseInt(intensityText.getText().toString());
        // For conditions [a, b] this gives ",高级设置[a, b]", built with ArrayList.toString.
        String labelName = conditionList.isEmpty() ? "" : ",高级设置" + conditionList.toString();

        // Label example: type 改写, no conditions, text from example 2 gives "伪原创,AI伪原创,改写,示例2".
        if (conditionList.isEmpty()) {
            UmengUtil.useEvent("", "伪原创,AI伪原创," + extraInfo.getExtraText() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        } else {
            UmengUtil.useEvent("", "伪原创,AI伪原创," + extraInfo.getExtraText() + labelName + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        }

        Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1020");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        hideLoading();
    }

    private void loadStyleList() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", "style");
        // Posts {"content":"style"} under code "1185" with 0 as the fourth argument; only
        // onSuccess is overridden here.
        ApiRequest.postRequestWithRetry(this, "1185", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                // The list is cleared before parsing, so a body that fails to parse leaves it
                // empty.
                styleList.clear();
                BaseNetBean<List<String>> response = GsonUtils.buildGson().fromJson(body, new TypeToken<BaseNetBean<List<String>>>() {
                }.getType());
                styleList.addAll(response.getData());
            }
        });
    }

    /**
     * 选中不同的创作类型
     *
     * @param i 点击到的下标
     */
    private void selectExtraType(int i) {
        // Clicking the row that is already selected does nothing; otherwise the flags of the old
        // and new rows swap, both rows are redrawn and both indices move to i.
        if (i != selectedExtraIndex) {
            changeTypeIndex = i;
            OriginalExtraInfo newSelected = extraAdapter.getItem(i);
            OriginalExtraInfo oldSelected = extraAdapter.getItem(selectedExtraIndex);
            newSelected.setSelect(true);
            oldSelected.setSelect(false);
            extraAdapter.notifyItemChanged(i);
            extraAdapter.notifyItemChanged(selectedExtraIndex);
            selectedExtraIndex = i;
        }
    }

    /**
     * 加载阅读人列表
     */
    private void loadReaderList() {
        Map<String, Object> map = new HashMap<>();
        // Same request as loadStyleList, sending content "reader"; the data list replaces
        // readerList.
        map.put("content", READER_TYPE);
        ApiRequest.postRequestWithRetry(this, "1185", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                readerList.clear();
                BaseNetBean<List<String>> response = GsonUtils.buildGson().fromJson(body, new TypeToken<BaseNetBean<List<String>>>() {
                }.getType());
                readerList.addAll(response.getData());
            }
        });
    }

    private void loadArticleTypes() {
        Map<String, Object> map = new HashMap<>();
        // Sends content "articleType"; each data element is parsed into an ArticleTypeBean,
        // replacing the previous list.
        map.put("content", ARTICLE_TYPE_KEY);
        ApiRequest.postRequestWithRetry(this, "1185", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                articleTypeList.clear();
                BaseNetBean<List<ArticleTypeBean>> response = GsonUtils.buildGson().fromJson(body, new TypeToken<BaseNetBean<List<ArticleTypeBean>>>() {
                }.getType());
                articleTypeList.addAll(response.getData());
            }
        });
    }

    /**
     * 开始高级伪原创的生成
     *
     * @param buttonFlag 是否为二次生成
     */
    private void startAdvancedOriginal(boolean buttonFlag) {
        // Builds the same parameters as startAiOriginal, but isSecProduce comes from buttonFlag,
        // the launch key is "1019" and the analytics labels say 高级伪原创.
        OriginalExtraInfo extraInfo = extraAdapter.getItem(changeTypeIndex);
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = contentText;
        paramsInfos.conditions = conditionList;
        paramsInfos.changeType = String.valueOf(extraInfo.getChangeType());
        paramsInfos.isSecProduce = buttonFlag;
        paramsInfos.intensity = Integer.parseInt(intensityText.getText().toString());
        String labelName = conditionList.isEmpty() ? "" : ",高级设置" + conditionList.toString();
        if (conditionList.isEmpty()) {
            UmengUtil.useEvent("", "伪原创,高级伪原创," + extraInfo.getExtraText() + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        } else {
            UmengUtil.useEvent("", "伪原创,高级伪原创," + extraInfo.getExtraText() + labelName + (exampleIndex == -1 ? "" : ",示例" + exampleIndex));
        }

        Intent intent = new Intent(OriginalActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1019");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "伪原创");
        startActivity(intent);
        hideLoading();
    }

    /**
     * 将光标移动到文字末尾
     */
    private void moveInputCursorToEnd() {
        if (inputEditText == null) {
            return;
        }
        // Places the cursor after the last character, e.g. at 120 for a 120-character text.
        int position = inputEditText.getText().toString().length();
        if (position < 0) {
            position = 0;
        }
        inputEditText.setSelection(position);
    }

    /**
     * 校验内容，并开始高级伪原创
     */
    private void validateAndRewrite(boolean buttonFlag) {
        // startAdvancedOriginal reads this snapshot once the trial check succeeds; type 3 selects
        // the advanced path in requestWrite.
        contentText = inputEditText.getText().toString();
        if (StringUtil.isEmpty(contentText)) {
            ToastUtils.showToast(this, "请输入文案!");
        } else if (contentText.length() < MIN_TEXT_LENGTH) {
            // Below 50 characters the user must confirm. Only button index 1 ("创作文案") continues
            // with type 3. Empty text only shows a toast.
            Utils.showTip(this, "文案过少,改写效果可能不佳,请确认是改写还是创作文案!", "取消", "创作文案", new DialogItemClickListener() {
                @Override
                public void onItemsClick(int i) {
                    if (i == 1) {
                        requestWrite(3);
                    }
                }
            });
        } else {
            requestWrite(3);
        }
    }

    /**
     * 改写操作前的预检校验
     *
     * @param type 生成类型
     */
    private void requestWrite(int type) {
        // Login is checked first; a logged-out user is sent to log in and no trial check is made.
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        // writeRequestHelp decides whether this use is allowed; on success, type 2 opens the AI
        // path and every other type opens the advanced path with isSecProduce false.
        Utils.writeRequestHelp(type, new TrialCallback() {
            @Override
            public void onSuccess(int result) {
                if (type == 2) {
                    startAiOriginal();
                } else {
                    startAdvancedOriginal(false);
                }
            }

            @Override
            public void onFailure(int errorType) {
                // Error 3 shows the daily-trial toast; error 5 shows the trial toast and opens the
                // VIP center; other codes show nothing.
                switch (errorType) {
                    case 3:
                        showToastRes(R.string.today_trial_procedure);
                        break;
                    case 5:
                        showToastRes(R.string.trial_procedure);
                        startActivity(new Intent(OriginalActivity.this, VipCenterActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds the three built-in examples in display order; the example click handler uses these
     * list positions as type row positions.
     */
    private void fillExampleData() {
        ExampleBean ebm = new ExampleBean();
        ebm.title = "小红书文案";
        ebm.subtitle = "春日樱花季，甜美穿搭指南来啦";
        ebm.content = "春天，是樱花盛开的季节，也是展现甜美风格的绝佳时机。今天，就来给大家分享一下春日樱花季的甜美穿搭指南，让你轻松成为春日里的甜美小公主！\n" +
                "        首先，要选择一款轻盈飘逸的长裙。粉色、白色或浅紫色的长裙都是不错的选择，它们与樱花的颜色相得益彰，让你仿佛置身于花海之中。\n" +
                "        鞋子方面，推荐选择一双粉色或白色的平底鞋或小皮鞋，既舒适又百搭。如果想要增加一些时尚感，也可以选择一双带有樱花元素的鞋子，让你的穿搭更加出彩。\n" +
                "        配饰也是不能忽视的一环。可以选择一款可爱的樱花发饰，或者搭配一条精致的项链和手链，让你的甜美气质更加凸显。\n" +
                "        最后，别忘了画一个甜美的妆容。淡粉色的腮红和唇彩是春日樱花季的最佳选择，它们能让你的肌肤看起来更加粉嫩可人。\n" +
                "        姐妹们，快来试试这些甜美穿搭吧！在春日樱花季里，展现你最甜美的一面，成为那个最耀眼的公主！。";
        // Each example carries degree "2", the same intensity the example click handler sets.
        ebm.degree = "2";

        ExampleBean ebm2 = new ExampleBean();
        ebm2.title = "新闻摘要";
        ebm2.subtitle = "经济与社会指标积极，体育设施增长显著";
        ebm2.content = "我国经济与社会发展取得积极进展。央行推动首套房贷利率下降，每年可为购房者节省利息1700亿。贷款利率降至历史低位，银行净息差也创20年新低。\n" +
                "        体育场地设施增长迅速，人均体育场地面积达2.89平方米，健身步道增长107%。\n" +
                "        新能源领域，中国汽车动力电池产业表现积极，尽管2月产量有所下降，但整体前景依然乐观。\n" +
                "        春耕季节化肥市场活跃，销量逐步上升，支持农业生产。\n" +
                "        综上，我国在金融、体育、新能源和农业等领域取得积极进展，为未来发展奠定坚实基础。\n" +
                "        发布时间：XXXX年XX月XX日";
        ebm2.degree = "2";

        ExampleBean ebm3 = new ExampleBean();
        ebm3.title = "小说故事";
        ebm3.subtitle = "月光";
        ebm3.content = "一个温暖的夜晚，月光照耀下，风平浪静。整个海滨只有一个人坐在一块岩石上。他是一个渔夫，正眺望着海。\n" +
                "        这个渔夫是米歇尔，一个刚劲有力的人，他的身体似乎和岩石一样固定在那儿。他的眼睛里反映出月亮的光辉，他那深深的眼睛仿佛在幻想中探索着什么。\n" +
                "        他身后，离他不远的地方，有一所小房子，是他的家。他的妻子和孩子正在那里。他很爱他们，但他此刻并不想他们，他被吸引到这儿来了。\n" +
                "        这地方是他常来的，每次他都要停下来，坐下来凝视着海。有时他的心绪很难平静下来，他需要到这里来听海的呼吸声。\n" +
                "        此时此刻，海面上万道月光闪动，天空中无边无际的星辰熠熠发光。面对这样的景色，米歇尔仿佛感到一种不可言喻的恐惧。\n" +
                "        这是他的夜晚，这是他的月光。他从未想过要和别人分享这种景致，甚至包括他深爱的妻子。他继续坐在那里，一动不动，仿佛他自己也变成了一尊雕像。\n" +
                "        这就是米歇尔的月光时刻，这就是他的沉思，他的梦幻，他的陶醉。";
        ebm3.degree = "2";

        exampleList.add(ebm);
        exampleList.add(ebm2);
        exampleList.add(ebm3);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 66 is the media picker; a null intent shows an error toast, otherwise the first
        // selected item's path becomes videoPath.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size() > 0) {
                    videoPath = selectedMedia.get(0).path;
                }
            } else {
                showToast("视频文件出错，请重新选择文件！");
            }
        } else if (requestCode == CONDITION_REQUEST_CODE) {
            // The conditions are replaced only on RESULT_OK with data; a cancelled result keeps
            // the old ones.
            if (resultCode == RESULT_OK && data != null) {
                conditionList.clear();
                conditionList.addAll(data.getStringArrayListExtra("key"));
                // The returned "key_index" selects a type row; when it is absent, changeTypeIndex
                // is passed, which does nothing if it equals the selected row.
                selectExtraType(data.getIntExtra("key_index", changeTypeIndex));

                if (conditionList != null && !conditionList.isEmpty()) {
                    conditionRecycler.setVisibility(View.VISIBLE);
                    conditionClearView.setVisibility(View.VISIBLE);
                    // The adapter is created on the first non-empty result and given
                    // conditionList; later results refill that same list and only notify. An empty
                    // result leaves both views' visibility unchanged.
                    if (conditionAdapter == null) {
                        conditionAdapter = new TextAdapter(this, R.layout.item_text2);
                        conditionAdapter.setData(conditionList);
                        conditionRecycler.setAdapter(conditionAdapter);
                        conditionRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                    } else {
                        conditionAdapter.notifyDataSetChanged();
                    }
                }
                LogUtil.debug(GsonUtils.beanToJson(conditionList));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none are handled after destruction; the unregister
        // pairs with the register in initView.
        messageHandler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState) {
        // Only the "camera_sysc" key is handled: it moves the cursor to the end of the text.
        if (pageState.key.equals("camera_sysc")) {
            moveInputCursorToEnd();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_delete_ll:
                String message = "是否要清空文本？";
                // Button index 1 (清空) empties the text, restores the hint and resets exampleIndex
                // to -1, so later analytics carry no example number.
                Utils.showTip(this, message, "取消", "清空", new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int i) {
                        if (i == 1) {
                            inputEditText.setText("");
                            inputEditText.setHint("点击输入或长按粘贴需要改写的文案\n\n\n\n\n\n\n\n\n\n\n\n");
                            exampleIndex = -1;
                        }
                    }
                });
                break;
            case R.id.m_ai_original_tv:
                // The AI button checks login and then VIP status before the length; without VIP it
                // opens the VIP center and sends nothing.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                if (!ChargeCache.getInstance().isVipStatusOn()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }

                contentText = inputEditText.getText().toString();
                if (StringUtil.isEmpty(contentText)) {
                    ToastUtils.showToast(this, "请输入文案!");
                } else if (contentText.length() < MIN_TEXT_LENGTH) {
                    // Same short-text confirmation as validateAndRewrite, but confirming leads to
                    // requestWrite(2), the AI path.
                    Utils.showTip(this, "文案过少,改写效果可能不佳,请确认是取消还是创作文案!", "取消", "创作文案", new DialogItemClickListener() {
                        @Override
                        public void onItemsClick(int i) {
                            if (i == 1) {
                                requestWrite(2);
                            }
                        }
                    });
                } else {
                    requestWrite(2);
                }
                break;
            case R.id.original_extra_del:
                /**
                 * 高级设置中取消的图标
                 */
                conditionRecycler.setVisibility(View.GONE);
                conditionClearView.setVisibility(View.GONE);
                // With the list empty, the next start sends no conditions and the analytics label
                // omits the 高级设置 part.
                conditionList.clear();
                break;
            case R.id.m_hign_original_ll:
                validateAndRewrite(false);
                break;
            case R.id.copy_extraction_ll:
            case R.id.m_right_tv:
                break;
            case R.id.photo_fetch_ll:
                break;
            case R.id.advanced_setup_tv:
                break;
            default:
                break;
        }
    }
}

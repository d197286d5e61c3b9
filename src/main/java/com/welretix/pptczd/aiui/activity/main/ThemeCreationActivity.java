/*
 * Lets the user type or pick a presentation topic, adjust generation settings in a bottom dialog,
 * and open the outline screen. Settings live in two sets of fields: the committed ones
 * (pptLanguage, pageLength, modelCode, isInputAll) feed the summary labels and the launch intent,
 * while the pending copies (languageThem, pages, modelCodeThem, isInputAllThem) are changed by the
 * dialog's option handlers. confirmSettings is the only place that copies pending values into
 * committed ones, saves the model code and reporter to SPUtils and refreshes the labels. Launching
 * needs a non-empty topic and a logged-in user; otherwise a toast or a login prompt is shown.
 */
package com.welretix.pptczd.aiui.activity.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiui.activity.BaseAILoadVBActivity;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.ThemeExampleAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.pptczd.binding.ThemeCreationBinding;
import com.welretix.pptczd.chargecache.DataManager;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.FlowLayoutManager;

public class ThemeCreationActivity extends BaseAILoadVBActivity<ThemeCreationBinding> {

    /**
     * Filled once in initThemeList; tapping an item copies its title into the topic input.
     */
    ThemeExampleAdapter themeAdapter = new ThemeExampleAdapter();
    String pptLanguage = "zh_hans"; //当前用户选择语言
    /**
     * Page-length key: "standard", "lengthy" and "superLengthy" are labelled 10-15, 15-20 and
     * 20-25 pages, so the starting value shows 15-20.
     */
    String pageLength = "lengthy"; //当前用户选择页数
    /**
     * Stays empty until initView sets it to the app name; confirmSettings replaces it and also
     * saves it under REPORTER.
     */
    String reporter = "";
    /**
     * Starts at the first model option, matching the view highlighted when the dialog is built and
     * the "10001" branch of updatePPTSettingsText.
     */
    String modelCode = "10001";
    /**
     * Sent as the isInputAll extra: false for the simple outline option, true for the full one.
     */
    boolean isInputAll = false;

    //PPT设置弹窗
    CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> themeDialog;
    //弹窗中选择的语言
    String languageThem = pptLanguage;
    //弹窗中选择的页数
    String pages = pageLength;
    //弹窗中选择的模型
    String modelCodeThem = modelCode;
    //弹窗中选择的大纲类型
    boolean isInputAllThem = isInputAll;
    //控件定义
    ImageView ivClose;
    /**
     * Dialog widgets are looked up once, when the dialog is first built. The select handlers use
     * them to keep exactly one option highlighted per group, so they are only valid after
     * showThemeDialog has run.
     */
    TextView tvDefault;
    TextView tvDp;
    TextView tvDb;
    TextView tvWx;
    TextView tvZp;
    TextView tv1015;
    TextView tv1520;
    TextView tv2025;
    TextView tvZh;
    TextView tvEn;
    TextView tvSimple;
    TextView tvAll;
    TextView tvConfirm;
    ClearEditText etReporter;

    @Override
    protected void initView() {
        setStatusBarImmersion(getBinding().titleBar.titleBarRoot, true, true);
        reporter = getString(R.string.app_name);
        getBinding().titleBar.titleText.setText("主题创建");
        // Fills the three summary labels from the committed defaults before any dialog exists.
        updatePPTSettingsText();
        initThemeList();
        // Both views are routed through onViewClicked, which dispatches on R.id.ll_more and
        // R.id.tv_create, so these binding views must carry those ids or taps do nothing.
        getBinding().moreLayout.setOnClickListener(this::onViewClicked);
        getBinding().createButton.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_more) {
            showThemeDialog();
        } else if (id == R.id.tv_create) {
            Intent intent = new Intent();
            String MainIdea = getBinding().inputEdit.getText().toString();
            // The topic is checked before login, so an empty topic shows the toast even for a
            // logged-out user.
            if (StringUtil.isEmpty(MainIdea)) {
                showLongToast("请输入PPT主题");
            } else if (!UserManager.getInstance().isLogin()) {
                // Only index 1 opens the login flow; any other index does nothing here.
                Utils.showTip(ThemeCreationActivity.this, "您尚未登录，请先登录!", "取消", "登录", new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        if (index == 1) {
                            Utils.goLogin(ThemeCreationActivity.this);
                        }
                    }
                });
            } else {
                // Only committed values are sent, so choices left pending in an unconfirmed dialog
                // do not reach the outline screen.
                intent.putExtra("MainIdea", MainIdea);
                intent.putExtra("Language", pptLanguage);
                intent.putExtra("Sheet", pageLength);
                intent.putExtra("isInputAll", isInputAll);
                intent.setClass(ThemeCreationActivity.this, PPTOutlineStreamActivity.class);
                startActivity(intent);
            }
        }
    }

    private void showThemeDialog() {
        // 如果弹窗已经初始化，直接显示
        if (themeDialog != null) {
            // Reuse keeps the views and pending values from the last session, so reopening after
            // the close icon shows the last highlights rather than the committed settings.
            themeDialog.show();
            return;
        }

        // 创建弹窗
        themeDialog = new CommonDialog.DialogBuilder(this);
        // Cancel and outside touch are disabled, so the dialog closes only through the close icon
        // or confirm.
        themeDialog.setContentView(R.layout.dialog_theme_ppt_set_up)
                .setWidth(Utils.getScreenW(this))
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // 初始化控件
        ivClose = themeDialog.findViewById(R.id.iv_close);
        tvDefault = themeDialog.findViewById(R.id.tv_default);
        tvDp = themeDialog.findViewById(R.id.tv_dp);
        tvDb = themeDialog.findViewById(R.id.tv_db);
        tvWx = themeDialog.findViewById(R.id.tv_wx);
        tvZp = themeDialog.findViewById(R.id.tv_zp);
        tv1015 = themeDialog.findViewById(R.id.tv_1015);
        tv1520 = themeDialog.findViewById(R.id.tv_1520);
        tv2025 = themeDialog.findViewById(R.id.tv_2025);
        tvZh = themeDialog.findViewById(R.id.tv_zh);
        tvEn = themeDialog.findViewById(R.id.tv_en);
        tvSimple = themeDialog.findViewById(R.id.tv_simple);
        tvAll = themeDialog.findViewById(R.id.tv_all);
        etReporter = themeDialog.findViewById(R.id.et_reporter);
        tvConfirm = themeDialog.findViewById(R.id.tv_confirm);

        // 初始化选择状态
        tvDefault.setSelected(true);
        // Together with tvDefault above, these highlights match the field defaults: model 10001,
        // 15-20 pages, Chinese, simple outline.
        tvDp.setSelected(false);
        tvDb.setSelected(false);
        tvWx.setSelected(false);
        tvZp.setSelected(false);
        tv1015.setSelected(false);
        tv1520.setSelected(true);
        tv2025.setSelected(false);
        tvZh.setSelected(true);
        tvEn.setSelected(false);
        tvSimple.setSelected(true);
        tvAll.setSelected(false);

        // 设置点击监听
        themeDialog.setOnClickListener(R.id.iv_close, (pc, v) -> {
            // Closing saves nothing: pending values stay as they are and committed fields are
            // unchanged.
            if (pc != null) pc.dismiss();
        }).setOnClickListener(R.id.tv_default, (pc, v) -> selectDefaultModel(pc, v))
                .setOnClickListener(R.id.tv_dp, (pc, v) -> selectDeepSeek(pc, v))
                .setOnClickListener(R.id.tv_db, (pc, v) -> selectDoubao(pc, v))
                .setOnClickListener(R.id.tv_wx, (pc, v) -> selectWenxin(pc, v))
                .setOnClickListener(R.id.tv_zp, (pc, v) -> selectZhipu(pc, v))
                .setOnClickListener(R.id.tv_1015, (pc, v) -> selectPages10to15(pc, v))
                .setOnClickListener(R.id.tv_1520, (pc, v) -> selectPages15to20(pc, v))
                .setOnClickListener(R.id.tv_2025, (pc, v) -> selectPages20to25(pc, v))
                .setOnClickListener(R.id.tv_zh, (pc, v) -> selectChinese(pc, v))
                .setOnClickListener(R.id.tv_en, (pc, v) -> selectEnglish(pc, v))
                .setOnClickListener(R.id.tv_simple, (pc, v) -> selectSimpleStyle(pc, v))
                .setOnClickListener(R.id.tv_all, (pc, v) -> selectAllStyle(pc, v))
                .setOnClickListener(R.id.tv_confirm, (pc, v) -> confirmSettings(pc, v));

        // 显示弹窗
        themeDialog.show();
    }

    /**
     * Each model handler highlights its own view, clears the other four and sets the pending code.
     * Codes run 10001 to 10005 in dialog order, the same keys updatePPTSettingsText labels.
     */
    private void selectDefaultModel(CommonDialog pc, View v) {
        tvDefault.setSelected(true);
        tvDp.setSelected(false);
        tvDb.setSelected(false);
        tvWx.setSelected(false);
        tvZp.setSelected(false);
        modelCodeThem = "10001";
    }

    private void selectDeepSeek(CommonDialog pc, View v) {
        tvDp.setSelected(true);
        tvDefault.setSelected(false);
        tvDb.setSelected(false);
        tvWx.setSelected(false);
        tvZp.setSelected(false);
        modelCodeThem = "10002";
    }

    private void selectDoubao(CommonDialog pc, View v) {
        tvDb.setSelected(true);
        tvDp.setSelected(false);
        tvDefault.setSelected(false);
        tvWx.setSelected(false);
        tvZp.setSelected(false);
        modelCodeThem = "10003";
    }

    private void selectWenxin(CommonDialog pc, View v) {
        tvWx.setSelected(true);
        tvDp.setSelected(false);
        tvDb.setSelected(false);
        tvDefault.setSelected(false);
        tvZp.setSelected(false);
        modelCodeThem = "10004";
    }

    private void selectZhipu(CommonDialog pc, View v) {
        tvZp.setSelected(true);
        tvDp.setSelected(false);
        tvDb.setSelected(false);
        tvWx.setSelected(false);
        tvDefault.setSelected(false);
        modelCodeThem = "10005";
    }

    /**
     * The page handlers follow the same pattern over three options; the pending key is what
     * confirmSettings copies into pageLength.
     */
    private void selectPages10to15(CommonDialog pc, View v) {
        tv1015.setSelected(true);
        tv1520.setSelected(false);
        tv2025.setSelected(false);
        pages = "standard";
    }

    private void selectPages15to20(CommonDialog pc, View v) {
        tv1015.setSelected(false);
        tv1520.setSelected(true);
        tv2025.setSelected(false);
        pages = "lengthy";
    }

    private void selectPages20to25(CommonDialog pc, View v) {
        tv1015.setSelected(false);
        tv1520.setSelected(false);
        tv2025.setSelected(true);
        pages = "superLengthy";
    }

    /**
     * Language keys are "zh_hans" and "en", the two cases updatePPTSettingsText labels.
     */
    private void selectChinese(CommonDialog pc, View v) {
        tvZh.setSelected(true);
        tvEn.setSelected(false);
        languageThem = "zh_hans";
    }

    private void selectEnglish(CommonDialog pc, View v) {
        tvZh.setSelected(false);
        tvEn.setSelected(true);
        languageThem = "en";
    }

    /**
     * Sets the pending outline type; confirmSettings copies it into isInputAll.
     */
    private void selectSimpleStyle(CommonDialog pc, View v) {
        tvSimple.setSelected(true);
        tvAll.setSelected(false);
        isInputAllThem = false;
    }

    private void selectAllStyle(CommonDialog pc, View v) {
        tvSimple.setSelected(false);
        tvAll.setSelected(true);
        isInputAllThem = true;
    }

    private void confirmSettings(CommonDialog pc, View v) {
        // pc is the dialog handed to the click callback; when it is null nothing is committed and
        // the dialog stays open.
        if (pc != null) {
            pptLanguage = languageThem;
            pageLength = pages;
            // Model code and reporter are only saved to SPUtils. They are not put in the intent
            // built in onViewClicked. MODELCODE carries the choice on to the other outlines and
            // to the deck generation.
            SPUtils.put("MODELCODEFORTHEME", modelCodeThem);
            // Both keys receive the same code.
            SPUtils.put("MODELCODE", modelCodeThem);
            modelCode = modelCodeThem;
            isInputAll = isInputAllThem;

            // 处理作者输入
            if (!etReporter.getText().toString().trim().equals("")) {
                // A non-blank entry is stored untrimmed, so "  A " keeps its spaces; empty or
                // all-space input falls back to the app name.
                reporter = etReporter.getText().toString();
            } else {
                reporter = getString(R.string.app_name);
            }
            SPUtils.put("REPORTER", reporter);

            // Labels refresh from the just-committed fields before the dialog closes.
            updatePPTSettingsText();
            pc.dismiss();
        }
    }

    /*
     * 初始化主题列表
     */
    private void initThemeList() {
        // Topic titles come from DataManager; FlowLayoutManager lays the items out in the list.
        themeAdapter.setData(DataManager.getInstance().getTopicTitles());
        themeAdapter.setOnItemClickListener(this::onTopicItemClick);

        getBinding().recyclerView.setLayoutManager(new FlowLayoutManager());
        getBinding().recyclerView.setAdapter(themeAdapter);
    }

    /**
     * RecyclerView主题item点击
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position comes from the adapter's click callback, so it indexes the list set by setData.
        // After the title is written, the cursor moves to the end so further typing appends to it.
        TextBean item = themeAdapter.getItem(position);
        //更新输入框内容
        getBinding().inputEdit.setText(item.title);
        //光标移动到最后面
        getBinding().inputEdit.setSelection(getBinding().inputEdit.getText().length());
    }

    private void updatePPTSettingsText() {
        // 更新PPT设置的显示文字
        switch (modelCode) {
            // Each switch leaves its label unchanged for a value with no case. The fields only
            // ever hold these keys, because the dialog handlers assign only these literals.
            case "10001":
                getBinding().modelText.setText("默认");
                break;
            case "10002":
                getBinding().modelText.setText("DeepSeek");
                break;
            case "10003":
                getBinding().modelText.setText("豆包");
                break;
            case "10004":
                getBinding().modelText.setText("文心一言");
                break;
            case "10005":
                getBinding().modelText.setText("智谱清言");
                break;
        }
        switch (pageLength){
            case "standard":
                getBinding().numsText.setText("10-15页");
                break;
            case "lengthy":
                getBinding().numsText.setText("15-20页");
                break;
            case "superLengthy":
                getBinding().numsText.setText("20-25页");
                break;
        }
        switch (pptLanguage){
            case "zh_hans":
                getBinding().langText.setText("中文");
                break;
            case "en":
                getBinding().langText.setText("英文");
                break;
        }
    }
}

/*
 * Builds a form screen from the serialized list of CreaterInfo rows passed in the launching
 * intent, checks the required answers, the login state and the membership state, and then hands
 * the collected answers to a result screen. initView picks one of two storage schemes from the
 * first row: a map of answers by key when that row has a key, or a list of answers by promptIndex
 * when it doesn't. Input rows and choice rows write into that storage as the user types or picks.
 * GridItemClickListener and InputEditListener also write into it for choice rows. onViewClicked
 * then reads it back through the required-field lists, and submitRequest packs it into ParamsInfos
 * according to mode.
 */
package com.welretix.pptczd.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import logging.core.util.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.baseutils.widget.GridViewForScrollView;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.TrialCallback;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.presentation.aiui.adapter.TableAdapter;
import com.welretix.pptczd.network.bean.CreaterInfo;
import com.welretix.pptczd.network.bean.ParamsInfos;
import com.welretix.pptczd.binding.CreaterBinding;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every row is assumed to follow the first row's scheme; a row whose key presence differs from the
 * first row's writes to the other store.
 */
public class CreaterActivity extends BaseAILoadVBActivity<CreaterBinding> {
    /**
     * Defaults to "1" and is replaced by the intent's "key" extra when that extra is present; only
     * "1" and "2" have a branch in submitRequest.
     */
    String mode = "1";

    private final List<EditText> editTexts = new ArrayList<>();
    private final List<TableAdapter> adapters = new ArrayList<>();
    String toolTitle;//标题类型名称
    String promptId;//promptId
    String resultContent;//请求的结果
    List<CreaterInfo> creaters;

    /**
     * Answers by position under the list scheme; initView fills it with one "" per row, so
     * set(promptIndex) stays in bounds only while each promptIndex is below the row count.
     */
    List<String> promptValues = new ArrayList<>();
    HashMap<String, String> keyedValues = new HashMap<>();

    /**
     * Required rows, recorded by addInputRow; onViewClicked checks only these, in the order the
     * rows were added.
     */
    List<Integer> promptIndexes = new ArrayList<>();
    List<String> keys = new ArrayList<>();
    List<String> values = new ArrayList<>();


    /**
     * Handles three message codes on the main thread and ignores any other code; returning false
     * in every branch has no effect here, because this callback was given no fallback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The activity may be closing when a queued message arrives, so it skips any dialog in
            // that case.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 3000) {//违规
                String returncode = (String) msg.obj;
                String s;
                // Long text is shortened to its first and last six characters, e.g. a 20-character
                // string shows characters 0–5, "...", then characters 14–19.
                if (returncode.length() > 15) {
                    s = "'" + returncode.substring(0, 6) + "..." +
                            returncode.substring(returncode.length() - 6, returncode.length()) +
                            "'以上内容含有违规，请修改后重试!";
                } else {
                    s = "'" + returncode + "'以上内容含有违规，请修改后重试!";
                }
                Utils.showTip(CreaterActivity.this, s, "取消", "知道了", null);
            } else if (msg.what == 1000) {//请求成功
                String s = (String) msg.obj;
                // An empty result still counts as a violation, so no result screen opens for it.
                if (StringUtil.isEmpty(s)) {
                    //content 为空提示内容违规
                    String ss = "创作内容违规，请重试!";
                    Utils.showTip(CreaterActivity.this, ss, "取消", "知道了", null);
                } else {
                    resultContent = s;
                    Intent intent = new Intent();
                    intent.setClass(CreaterActivity.this, ResultShowActivity.class);
                    intent.putExtra("result", resultContent);
                    intent.putExtra("from", toolTitle);
                    startActivity(intent);
                }
            } else if (msg.what == 2500) {
                String s = (String) msg.obj;
                Utils.showTip(CreaterActivity.this, s, "取消", "知道了", null);
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        // Status bar and keyboard handling are set first, so the inflated rows below lay out
        // against the adjusted window.
        ImmersionBar.with(this).titleBar(getBinding().titleBar.statusBar).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .keyboardEnable(true).keyboardMode(16).init();
        toolTitle = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        if (getIntent().getStringExtra("key") != null) {
            mode = getIntent().getStringExtra("key");
        }
        getBinding().titleBar.titleText.setText(toolTitle);
        // Only this prompt id in mode "2" relabels the create button.
        if (promptId.equals("11372") && mode.equals("2")) {
            getBinding().createText.setText("生成PPT大纲");
        }
        // Seeds every slot before any row is built, because addChoiceRow writes a default with
        // promptValues.set, which would throw on an empty list.
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                keyedValues.put(createrInfo.key, "");
            }
        } else {
            for (int i = 0; i < creaters.size(); i++) {
                promptValues.add("");
            }
        }
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 1) {//选择框
                addChoiceRow(i, creaters.get(i));
            } else {
                addInputRow(i, creaters.get(i));
            }
        }
        // Shows the membership tip under the same condition that onViewClicked uses to block
        // submission.
        if (!ChargeCache.getInstance().isVipStatusOn() && !promptId.equals("11372")) {
            ((CreaterBinding) getBinding()).vipTipLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            ((CreaterBinding) getBinding()).vipTipLayout.getRoot().setVisibility(View.GONE);
        }
        getBinding().createText.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued messages so that none of them reach the handler after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addInputRow(int pos, CreaterInfo info) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        EditText m_input_et = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);
        if (pos == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        m_name_tv.setText(info.title);

        if (info.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
            if (info.key != null) {
                keys.add(info.key);
            } else {
                promptIndexes.add(info.promptIndex);
            }
        } else {
            m_star_iv.setVisibility(View.GONE);
        }

        m_input_et.setHint(info.hintStr);

        if (info.isLimitNumber) {
            m_size_tv.setVisibility(View.VISIBLE);
            m_size_tv.setText("0/" + info.limit);
            // A limit of zero or less still shows the counter but sets no length filter.
            if (info.limit > 0) {
                m_input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.limit)});
            }
        } else {
            m_size_tv.setVisibility(View.GONE);
        }

        if (info.isNumber) {
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        m_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps a number above the limit, e.g. limit 50 and input "75" gives "50". The
                // setText call fires this callback again, and it stops there because 50 is not
                // above 50. Empty text fails to parse and is caught.
                if (info.isNumber && info.limit > 0) {
                    try {
                        int num = Integer.parseInt(s.toString());
                        if (num > info.limit) {
                            m_input_et.setText("" + info.limit);
                            m_input_et.setSelection(m_input_et.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (info.isLimitNumber) {
                    m_size_tv.setText(s.length() + "/" + info.limit);
                }
                // Keeps the shared store and the row's CreaterInfo in sync on every keystroke, so
                // the values read on submit match the visible text.
                if (info.key != null) {
                    keyedValues.put(info.key, m_input_et.getText().toString());
                } else {
                    promptValues.set(info.promptIndex, m_input_et.getText().toString());
                }
                info.setInputStr(m_input_et.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (info.isNumber) {
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        m_input_et.setMinHeight(Utils.dip2px(this, info.inputHeight));
        m_input_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the field itself can scroll, the parent is kept from taking the gesture;
                // the block is lifted on ACTION_UP, and returning false lets the EditText still
                // handle the touch.
                if (Utils.canVerticalScroll(m_input_et)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().contentLayout.addView(view);
    }

    /**
     * Builds one option grid whose click handler updates the same answer slot. Choice rows are
     * never added to keys or promptIndexes, so the empty check on submit does not cover them.
     */
    private void addChoiceRow(int pos, CreaterInfo info) {

        // This layout is hidden as soon as the form contains any choice row.
        getBinding().buildSetupLayout.setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        GridView m_table_gv = (GridViewForScrollView) view.findViewById(R.id.m_table_gv);
        ConstraintLayout customLayout = view.findViewById(R.id.custom_cl);
        ChineseNumberEditText inputText = view.findViewById(R.id.m_input_et);
        TextView sizeText = view.findViewById(R.id.m_size_tv);

        if (pos == 0) {
            space.setVisibility(View.VISIBLE);
        } else {
            space.setVisibility(View.GONE);
        }

        m_name_tv.setText(info.title);

        if (info.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
        } else {
            m_star_iv.setVisibility(View.GONE);
        }
        // Stores the first option before any click, so a choice slot starts non-empty; this needs
        // infos to have at least one entry.
        if (info.key != null) {
            keyedValues.put(info.key, info.infos[0]);
        } else {
            promptValues.set(info.promptIndex, info.infos[0]);
        }

        TableAdapter adapter = new TableAdapter(this);
        adapter.setNames(info.infos);
        m_table_gv.setAdapter(adapter);
        m_table_gv.setOnItemClickListener(new GridItemClickListener(this, adapter, info, customLayout, inputText, sizeText));
        view.setTag(info.promptIndex + "");
        getBinding().contentLayout.addView(view);
    }

    /**
     * Checks run in a fixed order: empty required fields, then login, then membership, then the
     * trial check. Each check that fails returns early, before submitRequest is reached.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_create_tv) {
            // Rebuilt on every click, so values collected on an earlier click do not carry over.
            values.clear();
            if (creaters.get(0).key != null) {
                for (int i = 0; i < keys.size(); i++) {
                    values.add(keyedValues.get(keys.get(i)));
                }
            } else {
                for (int i = 0; i < promptIndexes.size(); i++) {
                    values.add(promptValues.get(promptIndexes.get(i)));
                }
            }
            for (int i = 0; i < values.size(); i++) {
                if (StringUtil.isEmpty(values.get(i))) {
                    ToastUtils.showToast(this, "请输入你想输入的内容！");
                    return;
                }
            }
            if (!UserManager.getInstance().isLogin()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new DialogItemClickListener() {
                    @Override
                    public void onItemsClick(int i) {
                        if (i == 1) {
                            Utils.goLogin(CreaterActivity.this);
                        }
                    }
                });
                return;
            }
            if (!ChargeCache.getInstance().isVipStatusOn() && !promptId.equals("11372")) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            // Trial states other than 5 and 3 do nothing; only onSuccess goes on to submit.
            Utils.writeRequestHelp(1, new TrialCallback() {
                @Override
                public void onTrialState(int trial) {
                    switch (trial) {
                        case 5:
                            Intent dialogIntent = new Intent(CreaterActivity.this, VipCenterActivity.class);
                            ToastUtils.showToastRes(CreaterActivity.this, R.string.trial_procedure);
                            startActivity(dialogIntent);
                            break;
                        case 3:
                            ToastUtils.showToastRes(CreaterActivity.this, R.string.today_trial_procedure);
                            break;
                    }
                }

                @Override
                public void onSuccess(int trial) {
                    submitRequest();
                }
            });
        }
    }

    private void submitRequest() {
        ParamsInfos infos = new ParamsInfos();
        // Each positional answer is wrapped in double quotes, e.g. abc becomes "abc" with the
        // quotes included. The key scheme sends the map as it is and ignores the quoted list.
        if (mode.equals("1")) {//匹配Prompt
            infos.content = "";
            infos.promptId = promptId;
            List<String> quotedValues = new ArrayList<>();
            for (int i = 0; i < promptValues.size(); i++) {
                String ss = promptValues.get(i);
                quotedValues.add("\"" + ss + "\"");
            }
            if (creaters.get(0).key != null) {
                infos.conditionsMap = keyedValues;
            } else {
                infos.conditions = quotedValues;
            }
            LogUtil.printJson(GsonUtils.beanToJson(infos));
            Intent intent = new Intent(this, ResultShowActivity.class);
            intent.putExtra("key", "1038");
            intent.putExtra("key_index", infos);
            intent.putExtra("from", toolTitle);
            intent.putExtra("promptId", promptId);
            startActivity(intent);

        } else if (mode.equals("2")) {
            // Reads fixed keys; a key not present in the map gives null for that field.
            infos.job = keyedValues.get("position");
            infos.achievement = keyedValues.get("achievements");
            infos.challenge = keyedValues.get("challenges");
            infos.experience = keyedValues.get("growth");
            infos.prospect = keyedValues.get("plans");

            Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
            intent.putExtra("YearEndSpecial", infos);
            startActivity(intent);
            UmengUtil.useEvent("", "年终总结-输入需求生成述职PPT");
        }
    }
}

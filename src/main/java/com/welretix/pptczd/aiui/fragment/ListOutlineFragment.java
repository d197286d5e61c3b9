/*
 * Holds an editable list-style outline and turns it into a presentation request. ButterKnife binds
 * the text field and routes the paste, clear, sample and generate buttons to one click handler
 * that switches on the view id. Generation checks, in order, that the trimmed text is non-blank,
 * that a user is logged in and that the account is VIP. It then opens PPTOutlineStreamActivity
 * with the trimmed text under the "Custom_Outline" extra. The fragment registers with RxBus.get()
 * when its view is created and unregisters in onDestroy.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
 * Follows the same flow as MarkdownOutlineFragment, except that any non-blank text is accepted and
 * login is checked before VIP status.
 */
public class ListOutlineFragment extends BaseFragment2{
    /**
     * Filled by the generated binding during ButterKnife.bind, and read or written by every branch
     * of onViewClicked, so it must not be used before onCreateView has run.
     */
    @BindView(R.id.outline_ppt_edit)
    EditText outlinePPTEdit;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the container's layout parameters are not applied to the
        // layout root; the container argument is otherwise unused.
        View view = inflater.inflate(R.layout.fragment_outline, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.btn_generate_ppt,R.id.btn_paste,R.id.btn_example,R.id.btn_clear})
    public void onViewClicked(View view) {
        // Created on every click, but only filled and started by the generate branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_paste:
                // Refreshes the clipboard helper from the host activity before its text is read;
                // if the clip text is empty by StringUtil.isEmpty, the field keeps what it had.
                ClipboardHelper.getInstance().readClipboard(requireActivity());

                if(!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipText())){
                    outlinePPTEdit.setText(ClipboardHelper.getInstance().getClipText());
                }
                break;
            case R.id.btn_clear:
                outlinePPTEdit.getText().clear();
                break;


            case R.id.btn_generate_ppt:
                // Trimming makes whitespace-only input such as "  \n" count as empty, which shows
                // a toast and skips the login and VIP checks.
                if(outlinePPTEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入文本!");
                }else {
                    // Guests are sent to login first, and the return ends the handler without
                    // reaching the VIP check or the break.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        Utils.goLogin(requireActivity());
                        return;
                    }

                    // A logged-in user without VIP status gets a toast and is taken to
                    // VipCenterActivity instead of generation.
                    if (!ChargeCache.getInstance().isVip()) {
                        showToast("当前功能需要开通会员使用");
                        startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                        return;
                    }

                    intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                    // The same trimmed text that passed the blank check is sent, so "  1 Topic\n"
                    // arrives as "1 Topic".
                    intent.putExtra("Custom_Outline", outlinePPTEdit.getText().toString().trim());
                    startActivity(intent);
                }
                break;

            case R.id.btn_example:
                // Replaces any current text with a sample outline numbered by level (1, 1.1,
                // 1.1.1), with sections separated by blank lines.
                outlinePPTEdit.setText("大学生心理健康与压力管理\n" +
                        "1 心理健康的重要性\n" +
                        "1.1 心理健康与成长发展\n" +
                        "1.1.1 对学业成就的影响\n" +
                        "1.1.2 对人际关系的影响\n" +
                        "1.1.3 对个人成长的影响\n" +
                        "\n" +
                        "1.2 心理健康的定义与标准\n" +
                        "1.2.1 心理健康的定义\n" +
                        "1.2.2 心理健康的标准\n" +
                        "1.2.3 心理健康与心理疾病的区别\n" +
                        "\n" +
                        "1.3 大学生心理健康现状\n" +
                        "1.3.1 当前大学生心理健康现状概述\n" +
                        "1.3.2大学生心理健康问题典型案例\n" +
                        "1.3.3 心理健康问题对大学生的影响\n" +
                        "\n" +
                        "2 压力的来源与影响\n" +
                        "2.1 大学生压力的来源\n" +
                        "2.1.1 学业压力\n" +
                        "2.1.2 人际关系压力\n" +
                        "2.1.3 就业压力\n" +
                        "2.1.4 自我期望压力\n" +
                        "\n" +
                        "2.2 压力对大学生的影响\n" +
                        "2.2.1 生理健康的影响\n" +
                        "2.2.2 心理健康的影响\n" +
                        "\n" +
                        "2.3 压力应对与自我调节\n" +
                        "2.3.1 认知调整与压力应对\n" +
                        "2.3.2 情绪调节与压力缓解\n" +
                        "2.3.3 寻求支持与压力分担\n" +
                        "\n" +
                        "3 心理健康促进与压力管理策略\n" +
                        "3.1 心理健康促进措施\n" +
                        "3.1.1 开展心理健康教导活动\n" +
                        "3.1.2 建立健全心理咨询服务体系\n" +
                        "3.1.3 营造积极的校园心理氛围\n" +
                        "\n" +
                        "3.2 压力管理技巧与方法\n" +
                        "3.2.1 放松训练与压力缓解\n" +
                        "3.2.2 社交技巧与压力应对\n" +
                        "3.2.3 寻求专业帮助与支持\n" +
                        "\n" +
                        "3.3 培养良好的生活习惯与心态\n" +
                        "3.3.1 健康饮食与规律作息\n" +
                        "3.3.2 积极心态与乐观情绪\n" +
                        "3.3.3 自我认知与情绪管理\n" +
                        "3.3.4 培养兴趣爱好与社交能力\n" +
                        "\n" +
                        "4 案例分析与实践经验\n" +
                        "4.1 成功应对压力的案例\n" +
                        "4.1.1 案例背景与问题描述\n" +
                        "4.1.2 应对策略与方法\n" +
                        "4.1.3 成果与收获\n" +
                        "\n" +
                        "4.2 心理健康促进活动案例\n" +
                        "4.2.1 活动背景与目标\n" +
                        "4.2.2 活动效果与反馈\n" +
                        "4.2.3 经验总结与改进建议\n" +
                        "\n" +
                        "4.3 互动与讨论\n" +
                        "4.3.1 分享个人压力管理经验\n" +
                        "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
                        "4.3.3 提出对未来心理健康与压力管理的展望");
                break;
        }
    }
}

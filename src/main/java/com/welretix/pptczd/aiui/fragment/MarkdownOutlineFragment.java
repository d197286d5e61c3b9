/*
 * Holds a Markdown outline and turns it into a presentation request, with the same paste, clear,
 * sample and generate buttons routed by ButterKnife to one id-switching handler. Generation
 * checks, in order, that the trimmed text is non-blank, that the account is VIP, that the text
 * starts with '#', and only then that a user is logged in. It then opens PPTOutlineStreamActivity
 * with the trimmed text under "Custom_Outline". The fragment registers with RxBus in onCreateView
 * and unregisters in onDestroy.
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

public class MarkdownOutlineFragment extends BaseFragment2{
    /**
     * Filled by the generated binding during ButterKnife.bind, and read or written by every branch
     * of onViewClicked.
     */
    @BindView(R.id.outline_ppt_edit)
    EditText outlinePPTEdit;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the Markdown layout with a null parent, so the container's layout parameters
        // are not applied to its root.
        View view = inflater.inflate(R.layout.fragment_markdown_outline, null);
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
                // Refreshes the clipboard helper from the host activity before reading; empty clip
                // text leaves the field unchanged.
                ClipboardHelper.getInstance().readClipboard(requireActivity());

                if(!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipText())){
                    outlinePPTEdit.setText(ClipboardHelper.getInstance().getClipText());
                }
                break;
            case R.id.btn_clear:
                // Clears the Editable in place; an already empty field is cleared the same way
                // without any check.
                outlinePPTEdit.getText().clear();
                break;


            case R.id.btn_generate_ppt:
                // Whitespace-only input counts as empty after trim and stops here with a toast,
                // which also guarantees that the charAt(0) below has a character to read.
                if(outlinePPTEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入文本!");
                }else {
                        // Runs before the login check, so a guest without VIP status is sent to
                        // VipCenterActivity rather than to login.
                        if (!ChargeCache.getInstance().isVip()) { // 没开通会员
                            showToast("当前功能需要开通会员使用");
                            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                            return;
                        }

                        // Only the first character of the trimmed text is checked, so "# Title"
                        // and even a lone "#" pass, while "Title\n# Part" fails with a toast.
                        if (outlinePPTEdit.getText().toString().trim().charAt(0) != '#') {
                            showToast("大纲格式不正确！");
                        } else {
                            // 如果是游客访问，跳转到登录界面
                            if (!UserManager.getInstance().isLoggedIn()) {
                                Utils.goLogin(requireActivity());
                                return;
                            }

                            intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                            // Sends the trimmed text, so any leading blank lines before the first
                            // '#' heading are dropped.
                            intent.putExtra("Custom_Outline", outlinePPTEdit.getText().toString().trim());
                            startActivity(intent);
                        }
                }
                break;

            case R.id.btn_example:
                // Replaces any current text with a sample that uses #, ## and ### headings and "-
                // " bullets; it begins with '#', so it passes the format check.
                outlinePPTEdit.setText("# 大学生心理健康与压力管理\n" +
                        "## 心理健康的重要性\n" +
                        "### 心理健康与成长发展\n" +
                        "- 对学业成就的影响\n" +
                        "- 对人际关系的影响\n" +
                        "- 对个人成长的影响\n" +
                        "\n" +
                        "### 心理健康的定义与标准\n" +
                        "- 心理健康的定义\n" +
                        "- 心理健康的标准\n" +
                        "- 心理健康与心理疾病的区别\n" +
                        "\n" +
                        "### 大学生心理健康现状\n" +
                        "- 当前大学生心理健康现状概述\n" +
                        "- 大学生心理健康问题典型案例\n" +
                        "- 心理健康问题对大学生的影响\n" +
                        "\n" +
                        "## 压力的来源与影响\n" +
                        "### 大学生压力的来源\n" +
                        "- 学业压力\n" +
                        "- 人际关系压力\n" +
                        "- 就业压力\n" +
                        "- 自我期望压力\n" +
                        "\n" +
                        "### 压力对大学生的影响\n" +
                        "- 生理健康的影响\n" +
                        "- 心理健康的影响\n" +
                        "\n" +
                        "### 压力应对与自我调节\n" +
                        "- 认知调整与压力应对\n" +
                        "- 情绪调节与压力缓解\n" +
                        "- 寻求支持与压力分担\n" +
                        "\n" +
                        "## 心理健康促进与压力管理策略\n" +
                        "### 心理健康促进措施\n" +
                        "- 开展心理健康教导活动\n" +
                        "- 建立健全心理咨询服务体系\n" +
                        "- 营造积极的校园心理氛围\n" +
                        "\n" +
                        "### 压力管理技巧与方法\n" +
                        "- 放松训练与压力缓解\n" +
                        "- 社交技巧与压力应对\n" +
                        "- 寻求专业帮助与支持\n" +
                        "\n" +
                        "### 培养良好的生活习惯与心态\n" +
                        "- 健康饮食与规律作息\n" +
                        "- 积极心态与乐观情绪\n" +
                        "- 自我认知与情绪管理\n" +
                        "- 培养兴趣爱好与社交能力\n" +
                        "\n" +
                        "## 案例分析与实践经验\n" +
                        "### 成功应对压力的案例\n" +
                        "- 案例背景与问题描述\n" +
                        "- 应对策略与方法\n" +
                        "- 成果与收获\n" +
                        "\n" +
                        "### 心理健康促进活动案例\n" +
                        "- 活动背景与目标\n" +
                        "- 活动效果与反馈\n" +
                        "- 经验总结与改进建议\n" +
                        "\n" +
                        "### 互动与讨论\n" +
                        "- 分享个人压力管理经验\n" +
                        "- 讨论如何在大学中建立健康的心理状态\n" +
                        "- 提出对未来心理健康与压力管理的展望");
                break;
        }
    }
}

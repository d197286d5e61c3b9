/*
 * Lets the user type, paste or load a sample Markdown-style outline and sends it on to
 * outline-based PPT generation. Every button goes through onClick, which branches on the clicked
 * view's id, and initView attaches that handler to the four buttons of the binding. Generation
 * passes four checks in a fixed order: non-blank text, VIP status, a leading '#' and a logged-in
 * user. The first check that fails ends the click. The built-in example text starts with a '#'
 * heading, so it passes the format check.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.binding.OutlineInputBinding;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

public class OutlineInputFragment extends BaseVBFragment<OutlineInputBinding> {

    public void onClick(View view) {
        // Created up front but only filled in and started on the generate path when the user is
        // logged in.
        Intent intent = new Intent();
        int id = view.getId();

        if (id == R.id.btn_paste) {
            // 粘贴
            ClipboardHelper.getInstance().readClipboard(requireActivity());
            // The text is read back from the helper after readClipboard; when it is empty the
            // current input is kept rather than replaced.
            if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipText())) {
                getBinding().inputEdit.setText(ClipboardHelper.getInstance().getClipText());
            }

        } else if (id == R.id.btn_clear) {
            // 清空输入框
            getBinding().inputEdit.getText().clear();

        } else if (id == R.id.btn_generate_ppt) {
            // 生成PPT
            if (getBinding().inputEdit.getText().toString().trim().isEmpty()) {
                // Because of the trim, whitespace-only input such as "  \n " is rejected here as
                // empty.
                showToast("请输入文本!");
                return;
            }
            //未开通会员
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                // Membership is checked before the outline format, so a non-member with badly
                // formatted text is sent to the VIP page and never sees the format message.
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                return;
            }
            // Only the first non-blank character is checked: "  # Title" passes after trimming,
            // while "Title\n# Part" fails. charAt(0) cannot throw here because blank input has
            // already returned.
            if (getBinding().inputEdit.getText().toString().trim().charAt(0) != '#') {
                showToast("大纲格式不正确！");
                return;
            }
            if (!UserManager.getInstance().isLoggedIn()) {
                // When not logged in, the login flow is opened and nothing is sent from this
                // click.
                Utils.goLogin(requireActivity());
            } else {
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                // The trimmed text travels under the "Custom_Outline" key, which the receiving
                // activity must read by the same name.
                intent.putExtra("Custom_Outline", getBinding().inputEdit.getText().toString().trim());
                startActivity(intent);
            }
        } else if (id == R.id.btn_example) {
            // 示例
            getBinding().inputEdit.setText("# 大学生心理健康与压力管理\n" +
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the RxBus bus on destruction, so no later events are
        // delivered to it.
        RxBus.get().unregister(this);
    }

    /**
     * Points all four buttons at the shared onClick, which picks its branch from the clicked
     * view's id.
     */
    @Override
    protected void initView() {
        // 粘贴按钮
        getBinding().pasteButton.setOnClickListener(this::onClick);
        // 清空按钮
        getBinding().clearButton.setOnClickListener(this::onClick);
        // 生成PPT按钮
        getBinding().generateButton.setOnClickListener(this::onClick);
        // 示例按钮
        getBinding().exampleButton.setOnClickListener(this::onClick);
    }
}

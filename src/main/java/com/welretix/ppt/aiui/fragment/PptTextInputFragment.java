/*
 * Text-entry screen for building a presentation from pasted, typed or sample outline text. The
 * base class runs initView after the binding is inflated, and initView routes the paste, clear,
 * example and generate buttons to onButtonClick, which branches on the clicked view's id. Generate
 * checks the input, the login and the membership in that order before it starts the outline
 * activity with the text.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.binding.FragmentPptInputBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

public class PptTextInputFragment extends BaseVBFragment<FragmentPptInputBinding>{

    public void onButtonClick(View view){
        // Only the generate branch uses this intent; the other branches only change the input
        // field.
        Intent intent = new Intent();
        int id = view.getId();

        if (id == R.id.btn_paste) {
            // readClipboard fills the helper's cached text, which getClipText then returns; an
            // empty clipboard leaves the current input untouched.
            ClipboardHelper.getInstance().readClipboard(requireActivity());
            if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipText())) {
                getBinding().inputText.setText(ClipboardHelper.getInstance().getClipText());
            }
        } else if (id == R.id.btn_clear) {
            // Clears the field's Editable in place rather than setting new text.
            getBinding().inputText.getText().clear();
        } else if (id == R.id.btn_generate_ppt) {
            // Whitespace-only input such as "   " trims to empty, so it is rejected with a toast
            // before login or membership are checked.
            if (getBinding().inputText.getText().toString().trim().isEmpty()) {
                showLongToast("请输入文本!");
                return;
            }
            // A user who is not logged in is sent to login and nothing else runs; membership is
            // checked only for logged-in users.
            if (!UserManager.getInstance().isLoggedIn()) {
                Utils.goLogin(requireActivity());
                return;
            }
            boolean vipStatusOn = ChargeCache.getInstance().isVipStatusOn();
            // Without membership, show a toast and open the VIP center instead of generating.
            if (!vipStatusOn) {
                showLongToast("当前功能需要开通会员使用");
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                return;
            }
            intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
            // The same trimmed text that passed the empty check is sent under the "Custom_Outline"
            // extra key.
            intent.putExtra("Custom_Outline", getBinding().inputText.getText().toString().trim());
            startActivity(intent);
        } else if (id == R.id.btn_example) {
            // Replaces any current text with a fixed sample outline whose headings are numbered by
            // level (1, 1.1, 1.1.1), with blank lines between sections.
            getBinding().inputText.setText("大学生心理健康与压力管理\n" +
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy has marked the fragment destroyed, and unregisters it from
        // the shared RxBus so it receives no further bus events.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initView() {
        // All four buttons share one handler. initView runs from the base onViewCreated, after
        // onCreateView has normally set the binding, so getBinding is usable here.
        getBinding().btnPaste.setOnClickListener(this::onButtonClick);
        getBinding().btnClear.setOnClickListener(this::onButtonClick);
        getBinding().btnGeneratePpt.setOnClickListener(this::onButtonClick);
        getBinding().btnExample.setOnClickListener(this::onButtonClick);
    }
}

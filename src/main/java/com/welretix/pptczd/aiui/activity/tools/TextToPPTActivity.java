/*
 * Collects up to 10000 characters of text, lets the user pick one of two modes, and starts
 * PPTOutlineStreamActivity with that text and mode. onViewClicked handles paste, clear, mode
 * selection and generate. Generate checks for non-empty text, then login, then VIP status before
 * it launches. inputAllMode is the only state carried from the mode views to the launch.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.binding.ActivityTextToPptBinding;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.hwangjr.rxbus.RxBus;

public class TextToPPTActivity extends BaseVBActivity<ActivityTextToPptBinding> {

    /**
     * 选中第二个选项时为true，作为isInputAll传给大纲页面
     */
    boolean inputAllMode = false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setStatusBarImmersion(getBinding().titleLayout, true, false);
        // The first option starts out selected, matching the initial false of inputAllMode.
        getBinding().icon1.setImageResource(R.mipmap.ic_selected_1);
        // LengthFilter also applies to text set from code, so a pasted clipboard longer than 10000
        // characters is cut to 10000, matching the counter's limit.
        InputFilter[] filters = {new InputFilter.LengthFilter(10000)};
        getBinding().pptEdit.setFilters(filters);
        getBinding().pptEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the counter shows its full length, for example
                // 250/10000 after 250 characters are typed.
                getBinding().showInputSize.setText(s.length() + "/10000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getBinding().pasteButton.setOnClickListener(this::onViewClicked);
        getBinding().clearButton.setOnClickListener(this::onViewClicked);
        getBinding().generateButton.setOnClickListener(this::onViewClicked);
        getBinding().icon1.setOnClickListener(this::onViewClicked);
        getBinding().icon2.setOnClickListener(this::onViewClicked);
        getBinding().text1.setOnClickListener(this::onViewClicked);
        getBinding().text2.setOnClickListener(this::onViewClicked);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_paste) {
            // readClipboard loads the clip into the helper, which getClipText then returns; empty
            // clip text leaves the field unchanged rather than clearing it.
            ClipboardHelper.getInstance().readClipboard(this);

            if (!StringUtil.isEmpty(ClipboardHelper.getInstance().getClipText())) {
                getBinding().pptEdit.setText(ClipboardHelper.getInstance().getClipText());
            }
        } else if (id == R.id.btn_clear) {
            // Clearing through the Editable also fires the watcher, which resets the counter to
            // 0/10000.
            getBinding().pptEdit.getText().clear();
        } else if (id == R.id.btn_generate_ppt) {

            // Only an empty string is refused, so text made only of spaces is still accepted as
            // input.
            if (getBinding().pptEdit.getText().toString().isEmpty()) {
                showLongToast("请输入文本!");
                return;
            }
            // Each failed check returns before the intent is built, so nothing is launched without
            // text, a login and VIP status.
            if (!UserManager.getInstance().isLogin()) {
                Utils.goLogin(this);
                return;
            }
            if (!ChargeCache.getInstance().isVipStatusOn()) {
                showLongToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
            intent.putExtra("LongText", getBinding().pptEdit.getText().toString());
            intent.putExtra("isInputAll", inputAllMode);
            startActivity(intent);
        } else if (id == R.id.iv_1 || id == R.id.tv_1) {
            inputAllMode = false;
            getBinding().icon1.setImageResource(R.mipmap.ic_selected_1);
            getBinding().icon2.setImageResource(R.mipmap.ic_unselected_1);
        } else if (id == R.id.iv_2 || id == R.id.tv_2) {
            inputAllMode = true;
            getBinding().icon1.setImageResource(R.mipmap.ic_unselected_1);
            getBinding().icon2.setImageResource(R.mipmap.ic_selected_1);
        }
    }

}

/*
 * Wires an AiOutlinePPTActivity to its layout through ButterKnife. The constructor finds the input
 * field, size label and tip layout by resource id and stores them in the activity. It then routes
 * clicks on the submit and delete views to the activity's single onViewClicked handler. The two
 * clickable views are kept here so unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

public class AiOutlinePPTActivity_ViewBinding implements Unbinder {
    private AiOutlinePPTActivity target;

    private View submitView;

    private View deleteView;

    @UiThread
    public AiOutlinePPTActivity_ViewBinding(AiOutlinePPTActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiOutlinePPTActivity_ViewBinding(final AiOutlinePPTActivity target, View source) {
        this.target = target;

        View view;
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        target.vipTip = Utils.findRequiredViewAsType(source, R.id.layout_vip_tip,"field 'vipTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
        // The debouncing listener ignores a click that arrives before the previous debounced click
        // has been handled, so a quick double tap on submit reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AiOutlinePPTActivity target = this.target;
        // A second unbind finds target null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputEt = null;
        target.mSizeTv = null;
        target.vipTip = null;

        submitView.setOnClickListener(null);
        submitView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

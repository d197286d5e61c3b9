/*
 * Links a FormatConversionResultActivity to its root linear layout and its result label. Clicks on
 * the back icon and on the save view are routed to the activity's onClick. unbind clears both
 * fields and both listeners, and throws on a repeat call.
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

public class FormatConversionResultActivity_ViewBinding implements Unbinder {
    private FormatConversionResultActivity target;

    private View backView;

    private View saveView;

    @UiThread
    public FormatConversionResultActivity_ViewBinding(FormatConversionResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against whatever source view is given, so a caller can pass a root other than the
     * window; the one-argument form passes the decor view.
     */
    @UiThread
    public FormatConversionResultActivity_ViewBinding(final FormatConversionResultActivity target,
            View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mResultUpdateTv = Utils.findRequiredViewAsType(source, R.id.result_update_tv, "field 'mResultUpdateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_tv, "method 'onClick'");
        saveView = view;
        // Both listeners forward to the same onClick with the clicked view. Because they are
        // debounced, a second tap that arrives before the first is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FormatConversionResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mResultUpdateTv = null;

        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

/*
 * Binds a FormatConversionActivity. Seven views are stored in the activity: an update label, a
 * progress area with its bar and percentage label, the start button, the tip layout and a tip
 * label. Three views send clicks to the activity's onClick. The start-conversion view is both a
 * field and a click source, while the back icon and the update area are click-only. Every lookup
 * is required, so the layout must contain all nine ids, or construction throws.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class FormatConversionActivity_ViewBinding implements Unbinder {
    private FormatConversionActivity target;

    private View startConversionView;

    private View backView;

    private View updateLayoutView;

    @UiThread
    public FormatConversionActivity_ViewBinding(FormatConversionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormatConversionActivity_ViewBinding(final FormatConversionActivity target,
            View source) {
        this.target = target;

        View view;
        target.mUpdateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'mUpdateTv'", TextView.class);
        target.mProgressCl = Utils.findRequiredViewAsType(source, R.id.progress_cl, "field 'mProgressCl'", ConstraintLayout.class);
        // The field is named mSubmitTv while its id is start_conversion_tv; the description
        // records both the field and the onClick method for error messages.
        view = Utils.findRequiredView(source, R.id.start_conversion_tv, "field 'mSubmitTv' and method 'onClick'");
        target.mSubmitTv = Utils.castView(view, R.id.start_conversion_tv, "field 'mSubmitTv'", TextView.class);
        startConversionView = view;
        // All three click sources here call onClick rather than onViewClicked, and pass the
        // clicked view, which is the only way the handler can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The progress bar and percentage label are only handed to the activity; nothing in this
        // binding writes their values.
        target.mUpdateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress,"field 'mUpdateProgress'", ProgressBar.class);
        target.mTvProgressPercentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage,"field 'mTvProgressPercentage'", TextView.class);
        target.vipTip = Utils.findRequiredViewAsType(source, R.id.layout_vip_tip,"field 'vipTip'", LinearLayout.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv,"field 'mTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_cl, "method 'onClick'");
        updateLayoutView = view;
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
        FormatConversionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields are cleared first, then listeners; a repeated call throws before touching either.
        this.target = null;

        target.mUpdateTv = null;
        target.mProgressCl = null;
        target.mSubmitTv = null;
        target.mUpdateProgress = null;
        target.mTvProgressPercentage = null;
        target.vipTip = null;
        target.mTipTv = null;

        startConversionView.setOnClickListener(null);
        startConversionView = null;
        backView.setOnClickListener(null);
        backView = null;
        updateLayoutView.setOnClickListener(null);
        updateLayoutView = null;
    }
}

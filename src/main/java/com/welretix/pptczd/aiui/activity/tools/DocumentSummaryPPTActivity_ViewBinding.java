/*
 * Binds a DocumentSummaryPPTActivity to its views. Two text views serve both as fields and as
 * click sources: each is found once, cast to TextView for the field, and given a listener. The
 * submit view is click-only, and the tip layout is field-only. All three click sources call the
 * same onViewClicked, which can tell them apart only through the view passed in. unbind reverses
 * this in the same grouping and fails on a second call.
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

public class DocumentSummaryPPTActivity_ViewBinding implements Unbinder {
    private DocumentSummaryPPTActivity target;

    private View cancelOrUpdateView;

    private View updateView;

    private View submitView;

    @UiThread
    public DocumentSummaryPPTActivity_ViewBinding(DocumentSummaryPPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentSummaryPPTActivity_ViewBinding(final DocumentSummaryPPTActivity target, View source) {
        this.target = target;

        View view;
        // The description names both uses of this view, so a failed lookup reports both the field
        // and the method it serves.
        view = Utils.findRequiredView(source, R.id.cancel_or_update_tv, "field 'mCancelOrUpdateTv' and method 'onViewClicked'");
        // castView checks the view already found against TextView instead of searching again; a
        // different widget class at this id throws.
        target.mCancelOrUpdateTv = Utils.castView(view, R.id.cancel_or_update_tv, "field 'mCancelOrUpdateTv'", TextView.class);
        cancelOrUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_tv, "field 'mUpdateTv' and method 'onViewClicked'");
        target.mUpdateTv = Utils.castView(view, R.id.update_tv, "field 'mUpdateTv'", TextView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vipTip = Utils.findRequiredViewAsType(source, R.id.layout_vip_tip,"field 'vipTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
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
        DocumentSummaryPPTActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else, so any later call to unbind is caught by the null
        // check above.
        this.target = null;

        target.mCancelOrUpdateTv = null;
        target.mUpdateTv = null;
        target.vipTip = null;

        cancelOrUpdateView.setOnClickListener(null);
        cancelOrUpdateView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}

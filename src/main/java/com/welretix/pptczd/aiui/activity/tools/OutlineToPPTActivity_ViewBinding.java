/*
 * Binds an OutlineToPPTActivity. The title layout, segment tabs, view pager and two description
 * labels are stored as fields, and four views report clicks to onViewClicked. Two of those, the
 * no-body and body text views, are also kept as TextView fields, so the activity can both react to
 * them and read or update them. The back and how-use views are click-only. Lookups run in the
 * order written, and an absent id stops the constructor with an exception before later listeners
 * are set.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.welretix.pptczd.R;

public class OutlineToPPTActivity_ViewBinding implements Unbinder {
    private OutlineToPPTActivity target;

    private View noBodyView;

    private View bodyView;

    private View backView;

    private View howUseView;

    @UiThread
    public OutlineToPPTActivity_ViewBinding(OutlineToPPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutlineToPPTActivity_ViewBinding(final OutlineToPPTActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.tvdes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvdes1'", TextView.class);
        target.tvdes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvdes2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_nobody_tv, "field 'mNoBodyTv' and method 'onViewClicked'");
        // The cast reuses the view found on the line above, so the field and the view passed to
        // onViewClicked are the same object, and the activity can compare v against mNoBodyTv.
        target.mNoBodyTv = Utils.castView(view, R.id.m_nobody_tv, "field 'mNoBodyTv'", TextView.class);
        noBodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_body_tv, "field 'mBodyTv' and method 'onViewClicked'");
        // The same applies here: mBodyTv is the very view later handed to onViewClicked, so an
        // identity or id check against it works.
        target.mBodyTv = Utils.castView(view, R.id.m_body_tv, "field 'mBodyTv'", TextView.class);
        bodyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back and how-use views have no activity fields; their only references are backView
        // and howUseView, held so unbind can detach them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.how_use_text, "method 'onViewClicked'");
        howUseView = view;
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
        OutlineToPPTActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw here. The remaining steps assume
        // every view field was set, which holds because each lookup in the constructor is
        // required.
        this.target = null;

        target.titleLayout = null;
        target.mSegmentTabLayout = null;
        target.mViewPager = null;
        target.tvdes1 = null;
        target.tvdes2 = null;
        target.mNoBodyTv = null;
        target.mBodyTv = null;

        noBodyView.setOnClickListener(null);
        noBodyView = null;
        bodyView.setOnClickListener(null);
        bodyView = null;
        backView.setOnClickListener(null);
        backView = null;
        howUseView.setOnClickListener(null);
        howUseView = null;
    }
}

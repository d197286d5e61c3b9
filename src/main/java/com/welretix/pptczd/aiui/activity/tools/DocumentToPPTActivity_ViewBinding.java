/*
 * Connects a DocumentToPPTActivity with its title bar, SegmentTabLayout tabs and ViewPager, and
 * sends back-button clicks to onViewClicked. The tab layout and the pager are only handed to the
 * activity here; linking them is left to the activity. unbind nulls the three fields and the
 * listener, and may run once.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.welretix.pptczd.R;

public class DocumentToPPTActivity_ViewBinding implements Unbinder {
    private DocumentToPPTActivity target;

    private View backView;

    @UiThread
    public DocumentToPPTActivity_ViewBinding(DocumentToPPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentToPPTActivity_ViewBinding(final DocumentToPPTActivity target, View source) {
        this.target = target;

        View view;
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
        // The view at stl_top must be a SegmentTabLayout from the flyco tablayout library; any
        // other tab widget fails the type check and throws.
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        DocumentToPPTActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.mSegmentTabLayout = null;
        target.mViewPager = null;

        // backView is kept only so this listener can be detached, since the activity has no field
        // for the back view.
        backView.setOnClickListener(null);
        backView = null;
    }
}

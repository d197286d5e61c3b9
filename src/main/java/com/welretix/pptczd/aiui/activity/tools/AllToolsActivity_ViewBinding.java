/*
 * Attaches an AllToolsActivity to its layout. One relative layout and three recycler views are
 * looked up by id and written into the activity, and the go text view forwards clicks to
 * onViewClicked. unbind clears those four fields, removes the listener, and throws if it is called
 * again.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class AllToolsActivity_ViewBinding implements Unbinder {
    private AllToolsActivity target;

    private View goView;

    @UiThread
    public AllToolsActivity_ViewBinding(AllToolsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllToolsActivity_ViewBinding(final AllToolsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given class, and the message names the field.
        target.rlGo = Utils.findRequiredViewAsType(source, R.id.rl_go, "field 'rlGo'", RelativeLayout.class);
        target.recyclerViewTrans = Utils.findRequiredViewAsType(source, R.id.recycler_view_trans, "field 'recyclerViewTrans'", RecyclerView.class);
        target.recyclerViewText = Utils.findRequiredViewAsType(source, R.id.recycler_view_text, "field 'recyclerViewText'", RecyclerView.class);
        target.recyclerViewImgText = Utils.findRequiredViewAsType(source, R.id.recycler_view_img_text, "field 'recyclerViewImgText'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
        goView = view;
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
        AllToolsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGo = null;
        target.recyclerViewTrans = null;
        target.recyclerViewText = null;
        target.recyclerViewImgText = null;

        // Clearing the listener drops the anonymous listener's hold on the activity, which it
        // keeps through the captured final target.
        goView.setOnClickListener(null);
        goView = null;
    }
}

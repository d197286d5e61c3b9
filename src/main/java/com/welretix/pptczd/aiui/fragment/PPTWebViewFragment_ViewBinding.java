/*
 * Finds PPTWebViewFragment's loading layout, WebView, progress wheel and toast text view in the
 * inflated view and assigns them to its fields. unbind clears those fields and the stored target,
 * and throws if it has already run.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;
import com.welretix.pptczd.utils.ProgressWheel;

public class PPTWebViewFragment_ViewBinding implements Unbinder {
    private PPTWebViewFragment target;

    @UiThread
    public PPTWebViewFragment_ViewBinding(PPTWebViewFragment target, View source) {
        this.target = target;

        // Each view must be present under its id and have the given type; the quoted field name
        // labels the failure.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
        target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
        target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PPTWebViewFragment target = this.target;
        // Clearing target here makes each later call to unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.wv = null;
        target.mProgressWheel = null;
        target.mToastTv = null;
    }
}

/*
 * Binds the fragment's annotated fields and its onClick handler to views in the inflated layout.
 * The constructor looks up three required views into the target's fields. It gives each of five
 * clickable views a debouncing listener that forwards to target.onClick. unbind reverses this,
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ExtractCopyLinkFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings are already cleared.
     */
    private ExtractCopyLinkFragment target;

    /**
     * Kept so that unbind can detach the listeners it set.
     */
    private View clearLinkView;
    private View clearTextView;
    private View exampleView;
    private View extractView;
    private View sureView;

    @UiThread
    public ExtractCopyLinkFragment_ViewBinding(final ExtractCopyLinkFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the string names the field in
        // the error message.
        target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.m_link_et, "field 'mLinkEt'", EditText.class);
        target.mResultEt = Utils.findRequiredViewAsType(source, R.id.m_result_et, "field 'mResultEt'", EditText.class);
        target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.m_subtitle_tv, "field 'mSubtitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_clear_link_ll, "method 'onClick'");
        clearLinkView = view;
        // The debouncing listener ignores a click that comes before the main thread has re-enabled
        // clicks. Near-simultaneous taps on any of these views therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_clear_txt_ll, "method 'onClick'");
        clearTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_example_ll, "method 'onClick'");
        exampleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_extract_tv, "method 'onClick'");
        extractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onClick'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractCopyLinkFragment target = this.target;
        // A second unbind call fails here instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping references to views after unbinding.
        target.mLinkEt = null;
        target.mResultEt = null;
        target.mSubtitleTv = null;

        // Each listener is detached before its reference is dropped, so later taps no longer reach
        // the fragment.
        clearLinkView.setOnClickListener(null);
        clearLinkView = null;
        clearTextView.setOnClickListener(null);
        clearTextView = null;
        exampleView.setOnClickListener(null);
        exampleView = null;
        extractView.setOnClickListener(null);
        extractView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

/*
 * Connects ExtractCopyVideoFragment to its inflated view. The constructor finds each required view
 * by id, stores it in the fragment's fields and sends clicks on the add, choice, clear and copy
 * views to the fragment's onClick. ButterKnife.bind in the fragment finds this class by name, and
 * unbind undoes every field assignment and listener, once.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ExtractCopyVideoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private ExtractCopyVideoFragment target;

    /**
     * Click views are kept here so unbind can remove their listeners, including the clear and copy
     * views that the fragment has no field for.
     */
    private View viewAddLl;

    private View viewChoiceLl;

    private View viewClearTxtLl;

    private View viewSureTv;

    @UiThread
    public ExtractCopyVideoFragment_ViewBinding(final ExtractCopyVideoFragment target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is missing or the view has the wrong type, so a
        // layout mismatch shows up at bind time.
        target.mResultEt = Utils.findRequiredViewAsType(source, R.id.m_result_et, "field 'mResultEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.m_add_ll, "field 'mAddLl' and method 'onClick'");
        target.mAddLl = Utils.castView(view, R.id.m_add_ll, "field 'mAddLl'", LinearLayout.class);
        viewAddLl = view;
        // DebouncingOnClickListener drops a repeat click that comes before the previous one has
        // been handled, then passes the clicked view to onClick, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_choice_ll, "field 'mChoiceLl' and method 'onClick'");
        target.mChoiceLl = Utils.castView(view, R.id.m_choice_ll, "field 'mChoiceLl'", LinearLayout.class);
        viewChoiceLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.m_time_tv, "field 'mTimeTv'", TextView.class);
        target.mSupportTv = Utils.findRequiredViewAsType(source, R.id.support_tv, "field 'mSupportTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_clear_txt_ll, "method 'onClick'");
        viewClearTxtLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onClick'");
        viewSureTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * A second call throws IllegalStateException; after the first call, the fragment's bound view
     * fields are null and the clicks are no longer wired.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExtractCopyVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResultEt = null;
        target.mAddLl = null;
        target.mChoiceLl = null;
        target.mNameTv = null;
        target.mTimeTv = null;
        target.mSupportTv = null;

        viewAddLl.setOnClickListener(null);
        viewAddLl = null;
        viewChoiceLl.setOnClickListener(null);
        viewChoiceLl = null;
        viewClearTxtLl.setOnClickListener(null);
        viewClearTxtLl = null;
        viewSureTv.setOnClickListener(null);
        viewSureTv = null;
    }
}

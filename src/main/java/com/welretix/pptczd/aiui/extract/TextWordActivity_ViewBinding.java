/*
 * Connects TextWordActivity to its views in the same way: views found by required id go into the
 * activity's fields, and the next and back views send clicks to the activity's onClick. unbind
 * clears those fields and listeners and can run only once.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class TextWordActivity_ViewBinding implements Unbinder {
    private TextWordActivity target;

    /**
     * Kept only so unbind can detach their listeners; the back view has no field on the activity.
     */
    private View viewBackIv;

    private View viewNextTv;

    @UiThread
    public TextWordActivity_ViewBinding(TextWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TextWordActivity_ViewBinding(final TextWordActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.m_next_tv, "field 'mNextTv' and method 'onClick'");
        target.mNextTv = Utils.castView(view, R.id.m_next_tv, "field 'mNextTv'", TextView.class);
        viewNextTv = view;
        // Clicks on the next view go through the debouncing listener to onClick, and the back view
        // below is wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
        target.mRightIv = Utils.findRequiredViewAsType(source, R.id.m_right_iv, "field 'mRightIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TextWordActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mRecyclerView = null;
        target.mNextTv = null;
        target.mInputEt = null;
        target.mRightIv = null;

        viewNextTv.setOnClickListener(null);
        viewNextTv = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}

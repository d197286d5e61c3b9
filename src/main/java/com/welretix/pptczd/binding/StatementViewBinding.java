/*
 * Holds the five text views of the activity_statement layout as final fields, so callers reach
 * them directly instead of looking each one up. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each view by id and either builds the binding through the
 * private constructor or throws with the resource name of the id that was absent.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_statement, whose root is a LinearLayout.
 */
public final class StatementViewBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as LinearLayout so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mTitleTv;

    @NonNull
    public final TextView mStatementTv;

    @NonNull
    public final TextView mContentTv;

    @NonNull
    public final TextView mCancleTv;

    @NonNull
    public final TextView mSureTv;

    private StatementViewBinding(@NonNull LinearLayout rootView, @NonNull TextView mTitleTv,
            @NonNull TextView mStatementTv, @NonNull TextView mContentTv,
            @NonNull TextView mCancleTv, @NonNull TextView mSureTv) {
        this.rootView = rootView;
        this.mTitleTv = mTitleTv;
        this.mStatementTv = mStatementTv;
        this.mContentTv = mContentTv;
        this.mCancleTv = mCancleTv;
        this.mSureTv = mSureTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatementViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, so the caller must
        // add getRoot() somewhere or set it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatementViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_statement, parent, false);
        // Because parent was passed to inflate, the root already carries layout params built for
        // that parent, and addView attaches it with them.
        if (attachToParent) {
            parent.addView(root);
        }
        // If an id is missing, bind throws after the root has already been added to parent in the
        // attach case.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static StatementViewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id whose
        // lookup failed, which the error path turns into a name.
        int id;
        missingId: {
            // Example: if m_title_tv is found but m_statement_tv is not, id is left at
            // R.id.m_statement_tv and the message names that resource.
            id = R.id.m_title_tv;
            TextView mTitleTv = rootView.findViewById(id);
            if (mTitleTv == null) {
                break missingId;
            }

            id = R.id.m_statement_tv;
            TextView mStatementTv = rootView.findViewById(id);
            if (mStatementTv == null) {
                break missingId;
            }

            id = R.id.m_content_tv;
            TextView mContentTv = rootView.findViewById(id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_cancle_tv;
            TextView mCancleTv = rootView.findViewById(id);
            if (mCancleTv == null) {
                break missingId;
            }

            id = R.id.m_sure_tv;
            TextView mSureTv = rootView.findViewById(id);
            if (mSureTv == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new StatementViewBinding((LinearLayout) rootView, mTitleTv, mStatementTv,
                    mContentTv, mCancleTv, mSureTv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // id exactly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

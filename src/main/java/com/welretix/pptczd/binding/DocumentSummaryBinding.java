/*
 * Binds the activity_document_summary tree into two nested bindings and four TextViews. A caller
 * inflates with one of the inflate overloads, or passes an existing root to bind directly. bind
 * walks the ids in a fixed order, building each nested binding from its found view before it moves
 * to the next id. The first id that finds nothing stops the walk with a NullPointerException that
 * names it. No state is shared beyond the final fields set once in the private constructor.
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
 * Binding for activity_document_summary, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class DocumentSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field name differs from the id: this holds the binding built from the view found under
     * include_title.
     */
    @NonNull
    public final TitleBarBinding2 toolbar;

    /**
     * Holds the binding built from the view found under layout_vip_tip.
     */
    @NonNull
    public final VipTipBinding vipTip;

    @NonNull
    public final TextView fileTv;

    @NonNull
    public final TextView updateTv;

    @NonNull
    public final TextView cancelOrUpdateTv;

    @NonNull
    public final TextView submitTv;

    private DocumentSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding2 toolbar, @NonNull VipTipBinding vipTip,
            @NonNull TextView fileTv, @NonNull TextView updateTv,
            @NonNull TextView cancelOrUpdateTv, @NonNull TextView submitTv) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.vipTip = vipTip;
        this.fileTv = fileTv;
        this.updateTv = updateTv;
        this.cancelOrUpdateTv = cancelOrUpdateTv;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and attachment off; the caller
        // must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_document_summary, parent, false);
        // parent is passed to inflate only to size the root's layout params; it gains the child
        // here and only here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static DocumentSummaryBinding bind(@NonNull View rootView) {
        // Each assignment to id comes before its lookup, so after any break id is exactly the id
        // that was not found.
        int id;
        missingId: {
            id = R.id.include_title;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Nested binds are interleaved with the lookups, so toolbar's binding is built before
            // layout_vip_tip is even searched.
            TitleBarBinding2 binding_toolbar = TitleBarBinding2.bind(toolbar);

            id = R.id.layout_vip_tip;
            View vipTip = rootView.findViewById(id);
            if (vipTip == null) {
                break missingId;
            }
            VipTipBinding binding_vipTip = VipTipBinding.bind(vipTip);

            id = R.id.file_tv;
            // The generic findViewById casts on assignment, so a non-TextView under file_tv fails
            // with ClassCastException, not the missing-view error below.
            TextView fileTv = rootView.findViewById(id);
            if (fileTv == null) {
                break missingId;
            }

            id = R.id.update_tv;
            TextView updateTv = rootView.findViewById(id);
            if (updateTv == null) {
                break missingId;
            }

            id = R.id.cancel_or_update_tv;
            TextView cancelOrUpdateTv = rootView.findViewById(id);
            if (cancelOrUpdateTv == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = rootView.findViewById(id);
            if (submitTv == null) {
                break missingId;
            }

            // Arguments follow constructor order. The last four are all TextViews, so swapping two
            // would still compile but attach the wrong views to the fields.
            return new DocumentSummaryBinding((LinearLayout) rootView, binding_toolbar,
                    binding_vipTip, fileTv, updateTv, cancelOrUpdateTv, submitTv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing submit_tv, the message is the fixed prefix followed by the full resource
        // name that getResourceName returned for that id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

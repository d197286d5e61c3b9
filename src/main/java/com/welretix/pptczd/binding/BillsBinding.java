/*
 * Binds the bills layout's views to typed fields. inflate loads the layout resource and hands its
 * root to bind, which looks up the included title bar, the list view and the empty-state layout by
 * id. It returns a binding only when all three are found. Callers use getRoot as content and reach
 * each child through the final fields, which never change after construction.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.baseutils.widget.ListViewForScrollView;

/**
 * 帐单
 */
public final class BillsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final ListViewForScrollView billListView;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Private, so every instance comes from bind, which has already confirmed each argument is
     * non-null.
     */
    private BillsBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 titleBar,
            @NonNull ListViewForScrollView billListView, @NonNull LinearLayout emptyLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.billListView = billListView;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillsBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root the parent's layout params, while the
        // false flag defers attaching; when attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_bills, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing only the title include
            // is reported.
            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            TitleBarBinding3 titleBar = TitleBarBinding3.bind(includeTitle);

            id = R.id.m_bill_lv;
            ListViewForScrollView billListView = rootView.findViewById(id);
            if (billListView == null) {
                break missingId;
            }

            id = R.id.m_empty_ll;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            return new BillsBinding((LinearLayout) rootView, titleBar, billListView, emptyLayout);
        }
        // getResourceName turns the int id left by the break into its full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

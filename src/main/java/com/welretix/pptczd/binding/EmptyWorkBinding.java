package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * The object that corresponds to item_empty_work.xml
 */
public final class EmptyWorkBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as the root that getRoot returns. It is never looked up by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Represents empty_cl in item_empty_work.xml
     * ConstraintLayout that contains the empty state layout structure
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    /**
     * Represents ic_empty_advanced_original in item_empty_work.xml
     * ImageView showing the empty state icon
     */
    @NonNull
    public final ImageView emptyIcon;

    /**
     * empty_cl again, under the names other callers use for it.
     */
    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final ConstraintLayout contentLayout;

    private EmptyWorkBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout emptyLayout, @NonNull ImageView emptyIcon) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyIcon = emptyIcon;
        this.emptyView = emptyLayout;
        this.contentLayout = emptyLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     *
     * @param view The view to be bound
     * @return The new ViewBinding to bind to
     */
    @NonNull
    public static EmptyWorkBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this block to the throw below. Only a complete set of
        // views reaches the return.
        missingId: {
            id = R.id.empty_cl;
            ConstraintLayout emptyLayout = view.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.ic_empty_advanced_original;
            ImageView emptyIcon = view.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            // The bound view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException instead of the missing-view error.
            return new EmptyWorkBinding((ConstraintLayout) view, emptyLayout, emptyIcon);
        }
        // Turns the numeric id into its resource name so the message identifies the absent view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_* attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @param root The root to be attached to, if attachToRoot is true
     * @param attachToRoot Whether to attach the inflated layout to the root
     * or not
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflated unattached, so root only supplies layout params. Adding the view by hand
        // means the inflated view, not root, is returned and bound.
        View view = inflater.inflate(R.layout.item_empty_work, root, false);
        // If attachToRoot is true while root is null, addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

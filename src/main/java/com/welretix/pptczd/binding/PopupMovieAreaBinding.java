/*
 * Holds typed references for the popup_movie_area layout: a ConstraintLayout root, a
 * ConstraintLayout found under more_cl, and a RecyclerView. Unlike the other two fields,
 * containerLayout is not looked up by ID; it is the root itself, so containerLayout and getRoot
 * return the same object. inflate builds the layout and hands it to bind, which throws on a
 * missing child.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class PopupMovieAreaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout moreLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private PopupMovieAreaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout moreLayout, @NonNull ConstraintLayout containerLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.moreLayout = moreLayout;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Only two lookups can fail, more_cl and recycler_view, and they are checked in that order.
     */
    @NonNull
    public static PopupMovieAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.more_cl;
            ConstraintLayout moreLayout = (ConstraintLayout) rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            // There is no ID lookup or null check here: the root is cast and stored, so
            // containerLayout always refers to the same view as rootView.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new PopupMovieAreaBinding((ConstraintLayout) rootView, moreLayout,
                    containerLayout, recyclerView);
        }
        // Reached only through break. id holds more_cl or recycler_view, whichever lookup returned
        // null first, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupMovieAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is inflated without attaching and added to parent only on request. bind runs on the
     * inflated root whether or not it was added.
     */
    @NonNull
    public static PopupMovieAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_movie_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

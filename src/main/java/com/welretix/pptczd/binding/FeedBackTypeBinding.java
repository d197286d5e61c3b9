/*
 * Binds activity_feedback_type to typed fields: an included title bar wrapped as TitleBarBinding2,
 * a RecyclerView, and two TextViews named btnFeedback and btnContact. inflate creates the view
 * tree detached, optionally adds it to the parent, then calls bind, which fills every field or
 * throws. Each field is final and set once in the private constructor, so a binding never changes
 * which views it refers to. A new tree needs a fresh inflate or bind.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_feedback_type, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class FeedBackTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TitleBarBinding2, unlike the screens that use TitleBarBinding3, so the title bar's
     * members here follow that nested binding's shape.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as TextView; a Button declared at this id would still bind, since Button extends
     * TextView.
     */
    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final TextView btnContact;

    private FeedBackTypeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 titleBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView btnFeedback,
            @NonNull TextView btnContact) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.btnFeedback = btnFeedback;
        this.btnContact = btnContact;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBackTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBackTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback_type, parent, false);
        // With a true flag and a null parent this line throws NullPointerException, after
        // inflation has already run.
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
    public static FeedBackTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If include_title is absent, nothing else is looked up and the error names
            // include_title even when later ids are also missing.
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            id = R.id.recycler_view;
            // Only existence is checked here; no adapter or layout manager is attached.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.btn_feedback;
            TextView btnFeedback = rootView.findViewById(id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = R.id.btn_contact;
            TextView btnContact = rootView.findViewById(id);
            if (btnContact == null) {
                break missingId;
            }

            // Reached with all four views non-null; the constructor stores the references as they
            // are, with no copy.
            return new FeedBackTypeBinding((LinearLayout) rootView, binding_titleBar, recyclerView,
                    btnFeedback, btnContact);
        }
        // Only reachable through a break, so id always holds the failing id; the thrown
        // NullPointerException carries the resource name of the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

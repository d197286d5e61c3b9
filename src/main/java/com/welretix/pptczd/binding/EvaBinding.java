/*
 * Binds activity_eva to typed fields: an included title bar, a rating bar, a feedback text field
 * and two text views, all required. Both inflate overloads build the tree and pass its root to
 * bind, which checks the ids in order and stops at the first absent one. The title bar is not
 * stored as a raw view. It is wrapped through TitleBarBinding3.bind on the include's root, so its
 * inner views are reached through that nested binding.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.welretix.app.R;

/**
 * Binding for activity_eva, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class EvaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a View; its inner views come from TitleBarBinding3.bind
     * run against the include's root.
     */
    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final SimpleRatingBar ratingBar;

    @NonNull
    public final EditText feedbackEdit;

    /**
     * Field names do not follow their ids: counterText is m_size_tv and submitButton is m_eva_tv,
     * which matters when matching fields to the layout XML.
     */
    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView submitButton;

    private EvaBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 titleBar,
            @NonNull SimpleRatingBar ratingBar, @NonNull EditText feedbackEdit,
            @NonNull TextView counterText, @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ratingBar = ratingBar;
        this.feedbackEdit = feedbackEdit;
        this.counterText = counterText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EvaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the result is detached and the caller decides where getRoot is
        // placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EvaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_eva, parent, false);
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
    public static EvaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById matches the included layout's root, so include_title must be the id
            // that root carries after inflation.
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the later lookups, so any exception it raises comes ahead of a missing
            // rating_bar or later id.
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.rating_bar;
            SimpleRatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.m_feedback_et;
            EditText feedbackEdit = rootView.findViewById(id);
            if (feedbackEdit == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView counterText = rootView.findViewById(id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.m_eva_tv;
            TextView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // All five lookups have succeeded here; the LinearLayout cast is the last step that
            // can fail.
            return new EvaBinding((LinearLayout) rootView, binding_titleBar, ratingBar,
                    feedbackEdit, counterText, submitButton);
        }
        // Example: if include_title and rating_bar resolve but m_feedback_et does not, id was last
        // set to m_feedback_et, so that name follows "Missing required view with ID: ".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects the views of the article extraction layout into one object under a ConstraintLayout
 * root. inflate builds the layout and gives its root to bind. bind looks up five views and then
 * the included title bar, and returns the filled binding or throws naming the first id it could
 * not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_article_extraction, whose root is a ConstraintLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class ArticleExtractionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from m_link_et.
     */
    @NonNull
    public final EditText urlInput;

    @NonNull
    public final TextView applyButton;

    @NonNull
    public final TextView clearButton;

    /**
     * Taken from tv_num. The apply, clear and paste buttons come from tv_apply, tv_clear and
     * tv_paste.
     */
    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView pasteButton;

    /**
     * A TitleBarBinding2 bound from the include_title layout. It is the last one looked up.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    private ArticleExtractionBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText urlInput, @NonNull TextView applyButton,
            @NonNull TextView clearButton, @NonNull TextView countText,
            @NonNull TextView pasteButton, @NonNull TitleBarBinding2 titleBar) {
        this.rootView = rootView;
        this.urlInput = urlInput;
        this.applyButton = applyButton;
        this.clearButton = clearButton;
        this.countText = countText;
        this.pasteButton = pasteButton;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the concrete ConstraintLayout, a narrower type than the View that ViewBinding
        // declares.
        return rootView;
    }

    @NonNull
    public static ArticleExtractionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params from a parent are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleExtractionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_article_extraction, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, it stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static ArticleExtractionBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error after the block names it.
        int id;
        missingId: {
            // The lookup order decides which id the error names. Here the title bar comes last, so
            // a missing m_link_et is reported even if include_title is also missing.
            id = R.id.m_link_et;
            EditText urlInput = rootView.findViewById(id);
            if (urlInput == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView applyButton = rootView.findViewById(id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView clearButton = rootView.findViewById(id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_paste;
            TextView pasteButton = rootView.findViewById(id);
            if (pasteButton == null) {
                break missingId;
            }

            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // An exception from the nested bind leaves this method unchanged, rather than as the
            // error below.
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            // Arguments go by position. The four TextViews share a type, so a wrong order compiles
            // and wires the wrong view.
            return new ArticleExtractionBinding((ConstraintLayout) rootView, urlInput, applyButton,
                    clearButton, countText, pasteButton, binding_titleBar);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the failing id's package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

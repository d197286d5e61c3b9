/*
 * Gives typed access to the views of the fragment_markdown_outline layout: one EditText and four
 * TextViews under a LinearLayout root. Either inflate overload builds the tree and hands its root
 * to bind. bind resolves each child by id and returns a single binding holding all of them, or
 * throws naming the first id it could not find. Callers reach the tree through getRoot and the
 * children through public final fields, which are fixed once construction ends.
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

import com.welretix.app.R;

/**
 * Binding for fragment_markdown_outline, whose root is a LinearLayout.
 */
public final class OutlineInputBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout, so getRoot returns exactly
     * the inflated or bound root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.outline_ppt_edit; field names differ from their ids, so search by id when
     * tracing a layout change back here.
     */
    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView pasteButton;

    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView exampleButton;

    @NonNull
    public final TextView generateButton;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private OutlineInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdit,
            @NonNull TextView pasteButton, @NonNull TextView clearButton,
            @NonNull TextView exampleButton, @NonNull TextView generateButton) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.pasteButton = pasteButton;
        this.clearButton = clearButton;
        this.exampleButton = exampleButton;
        this.generateButton = generateButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutlineInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_markdown_outline, parent, false);
        // Parent is still passed to inflate above so the root's layout params are resolved against
        // it; when this flag is false the caller must attach getRoot() itself.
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
    public static OutlineInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the id before its lookup, so on a break id still holds the one just
            // searched for, e.g. btn_clear if that view is absent.
            id = R.id.outline_ppt_edit;
            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.btn_paste;
            TextView pasteButton = rootView.findViewById(id);
            if (pasteButton == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            TextView clearButton = rootView.findViewById(id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.btn_example;
            TextView exampleButton = rootView.findViewById(id);
            if (exampleButton == null) {
                break missingId;
            }

            id = R.id.btn_generate_ppt;
            TextView generateButton = rootView.findViewById(id);
            if (generateButton == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; a root of any other type fails here
            // with ClassCastException rather than the missing-view error.
            return new OutlineInputBinding((LinearLayout) rootView, inputEdit, pasteButton,
                    clearButton, exampleButton, generateButton);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource's entry name, e.g. id/btn_generate_ppt when that view
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

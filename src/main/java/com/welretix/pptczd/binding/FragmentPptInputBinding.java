/*
 * Collects the EditText and four TextView controls of the fragment_outline layout into final
 * fields. The inflate overloads create the layout and hand its root to bind. bind checks the five
 * ids in order and then either builds the binding through the private constructor or throws an
 * error naming the first absent id.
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
 * Binding for fragment_outline, whose root is a LinearLayout.
 */
public final class FragmentPptInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView btnPaste;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final TextView btnExample;

    @NonNull
    public final TextView btnGeneratePpt;

    /**
     * Only bind calls this, and only after all five lookups returned non-null, so the NonNull
     * fields hold for every instance.
     */
    private FragmentPptInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
            @NonNull TextView btnPaste, @NonNull TextView btnClear, @NonNull TextView btnExample,
            @NonNull TextView btnGeneratePpt) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.btnPaste = btnPaste;
        this.btnClear = btnClear;
        this.btnExample = btnExample;
        this.btnGeneratePpt = btnGeneratePpt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPptInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPptInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_outline, parent, false);
        // The root is added before bind runs, so it remains a child of parent even if bind then
        // throws.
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
    public static FragmentPptInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.outline_ppt_edit;
            // Typed as EditText. A view with this id but of another type throws ClassCastException
            // at this assignment rather than being reported as missing.
            EditText inputText = rootView.findViewById(id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.btn_paste;
            TextView btnPaste = rootView.findViewById(id);
            if (btnPaste == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            TextView btnClear = rootView.findViewById(id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_example;
            TextView btnExample = rootView.findViewById(id);
            if (btnExample == null) {
                break missingId;
            }

            // This is the last lookup. If only btn_generate_ppt is absent, the four earlier views
            // were found but are discarded, and the error names btn_generate_ppt.
            id = R.id.btn_generate_ppt;
            TextView btnGeneratePpt = rootView.findViewById(id);
            if (btnGeneratePpt == null) {
                break missingId;
            }

            return new FragmentPptInputBinding((LinearLayout) rootView, inputText, btnPaste,
                    btnClear, btnExample, btnGeneratePpt);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name of the failing id, for
        // example one ending in id/btn_paste when that lookup breaks. An id unknown to these
        // Resources makes getResourceName throw Resources.NotFoundException first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

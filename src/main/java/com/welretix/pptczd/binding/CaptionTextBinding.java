/*
 * Wraps a layout whose LinearLayout root holds one TextView. inflate loads it and bind looks up
 * tv_text_mmogfj, returning the pair or throwing a NullPointerException naming that id when it is
 * absent.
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

public final class CaptionTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private CaptionTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptionTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CaptionTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation; the view is added to it
        // afterwards when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.original_com_welretix_pptczd_ufgdrx23_activity_cvyvka0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaptionTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // With a single lookup, a failure here always reports tv_text_mmogfj, resolved to its
            // full resource name below.
            id = R.id.tv_text_mmogfj;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The cast requires the passed view to be the layout's LinearLayout root, not the text
            // view or another container.
            return new CaptionTextBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

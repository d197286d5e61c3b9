/*
 * Pairs a LinearLayout root with the one TextView found at tv_text_heuvgg. inflate loads the
 * layout without attaching it and passes the root to bind, which either returns the binding or
 * raises a NullPointerException carrying the id's resource name.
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

public final class PlainTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private PlainTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlainTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlainTextBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the parent only shapes layout params.
        // addView below attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.original_com_welretix_pptczd_wbqsio14_activity_fptusb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlainTextBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // id is set before the lookup so the error path below can name it.
            id = R.id.tv_text_heuvgg;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new PlainTextBinding((LinearLayout) rootView, textView);
        }
        // getResourceName resolves the int id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose LinearLayout root contains a single required TextView, published as text.
 * Both inflate overloads end in bind, which looks up that one id and either builds the holder or
 * throws a NullPointerException carrying the id's resource name.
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

public final class TextPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind gets the layout's root view. The optional attach through
        // addView needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.original_com_welretix_pptczd_rqzspfb31_activity_fkwykb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPanelBinding bind(@NonNull View rootView) {
        // 查找文本视图
        TextView text = rootView.findViewById(R.id.tv_text_ashcca);

        // A single lookup needs no labeled block; the failing id is known, so it is named directly
        // in the message.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_ashcca);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
        return new TextPanelBinding((LinearLayout) rootView, text);
    }
}

/*
 * Wraps a layout whose LinearLayout root holds one required TextView, exposed as text. inflate
 * builds the tree, optionally attaches it, and passes it to bind, which checks the single id and
 * throws with that id's resource name if the view is absent.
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

public final class TextLabelBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextLabelBinding2(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextLabelBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so bind receives the layout root; attaching afterwards
        // through addView requires a non-null parent.
        View root = inflater.inflate(R.layout.original_com_welretix_pptczd_sribyeb30_activity_cjsvfb1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLabelBinding2 bind(@NonNull View rootView) {
        // 查找文本视图
        TextView text = rootView.findViewById(R.id.tv_text_sxzpwy);

        // With only one lookup there is no need to track which id failed, so the resource name is
        // read from that id directly.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text_sxzpwy);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout; another root type throws ClassCastException.
        return new TextLabelBinding2((LinearLayout) rootView, text);
    }
}

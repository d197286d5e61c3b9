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

/**
 * Binding for activity_format_conversion_result, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class FormatConversionResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView saveView;

    private FormatConversionResultBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding2 titleBar, @NonNull TextView titleView,
            @NonNull TextView saveView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.saveView = saveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormatConversionResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormatConversionResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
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
    public static FormatConversionResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            id = R.id.result_update_tv;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveView = rootView.findViewById(id);
            if (saveView == null) {
                break missingId;
            }

            return new FormatConversionResultBinding((LinearLayout) rootView, binding_titleBar,
                    titleView, saveView);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

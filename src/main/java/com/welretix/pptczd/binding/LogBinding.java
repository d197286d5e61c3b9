package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_log, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class LogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 toolbar;

    @NonNull
    public final LinearLayout logLayout;

    @NonNull
    public final LinearLayout alLogLayout;

    @NonNull
    public final LinearLayout clearLayout;

    private LogBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 toolbar,
            @NonNull LinearLayout logLayout, @NonNull LinearLayout alLogLayout,
            @NonNull LinearLayout clearLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logLayout = logLayout;
        this.alLogLayout = alLogLayout;
        this.clearLayout = clearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_log, parent, false);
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
    public static LogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_title;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            TitleBarBinding3 binding_toolbar = TitleBarBinding3.bind(toolbar);

            id = R.id.m_log_ll;
            LinearLayout logLayout = rootView.findViewById(id);
            if (logLayout == null) {
                break missingId;
            }

            id = R.id.m_al_log_ll;
            LinearLayout alLogLayout = rootView.findViewById(id);
            if (alLogLayout == null) {
                break missingId;
            }

            id = R.id.m_clear_ll;
            LinearLayout clearLayout = rootView.findViewById(id);
            if (clearLayout == null) {
                break missingId;
            }

            return new LogBinding((LinearLayout) rootView, binding_toolbar, logLayout, alLogLayout,
                    clearLayout);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

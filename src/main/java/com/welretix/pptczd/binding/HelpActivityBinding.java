package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.pptczd.utils.ProgressWheel;

/**
 * The object that corresponds to activity_help.xml
 */
public final class HelpActivityBinding implements ViewBinding {
    /**
     * The view passed to bind. It doubles as the binding's root and is not searched for by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Represents include_title in activity_help.xml
     */
    @NonNull
    public final TitleBarBinding3 titleBar;

    /**
     * Represents loading_layout in activity_help.xml
     * RelativeLayout holding the progress wheel shown while the page is loading
     */
    @NonNull
    public final RelativeLayout loadingView;

    /**
     * Represents progress_wheel in activity_help.xml
     * ProgressWheel for page load progress
     */
    @NonNull
    public final ProgressWheel progressBar;

    /**
     * Represents webView1 in activity_help.xml
     * WebView for the current page
     */
    @NonNull
    public final WebView webView;

    private HelpActivityBinding(@NonNull RelativeLayout rootView,
                                @NonNull TitleBarBinding3 titleBar,
                                @NonNull RelativeLayout loadingView,
                                @NonNull ProgressWheel progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     *
     * @param view The view to be bound
     * @return The new ViewBinding to bind to
     */
    @NonNull
    public static HelpActivityBinding bind(@NonNull View view) {
        // Tracks the id being resolved, so the error after a break reports exactly which view is
        // missing.
        int id;
        // Lookups run in declaration order. The first one that returns null breaks here, and the
        // later ids are never checked.
        missingId: {
            id = R.id.include_title;
            View titleBar = view.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The include's root view is wrapped in its own binding class. The remaining lookups
            // continue only after this returns.
            TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(titleBar);

            id = R.id.loading_layout;
            RelativeLayout loadingView = view.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress_wheel;
            ProgressWheel progressBar = view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView = view.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The bound view must be a RelativeLayout, or this cast throws ClassCastException
            // rather than the missing-view error.
            return new HelpActivityBinding((RelativeLayout) view, binding_includeTitle,
                    loadingView, progressBar, webView);
        }
        // Converts the id to its resource name for a readable exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_* attributes of the XML root are dropped during
        // inflation.
        return inflate(inflater, null, false);
    }

    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @param root The root to be attached to, if attachToRoot is true
     * @param attachToRoot Whether to attach the inflated layout to the root
     * or not
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false even when attaching, so the inflated view rather than
        // root comes back to be bound. Root still provides layout params.
        View view = inflater.inflate(R.layout.activity_help, root, false);
        // A true attachToRoot with a null root throws NullPointerException here.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

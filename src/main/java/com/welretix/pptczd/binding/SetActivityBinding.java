/*
 * Gives typed access to the views of the activity_set layout: a nested title-bar binding, a
 * TextView, a plain View and six LinearLayouts under a LinearLayout root. inflate builds the tree
 * and passes its root to bind. bind resolves the included title first, wrapping it with
 * TitleBarBinding3.bind, and then the remaining children in order. It stops at the first id it
 * cannot find and throws with that id's name. All fields are final and non-null once a binding
 * exists.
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

/**
 * Binding for activity_set, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class SetActivityBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to LinearLayout, and what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a view but the binding of the included layout, built from the view with id
     * include_title.
     */
    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final LinearLayout languageLl;

    /**
     * The only TextView among this layout's direct lookups, found by m_language_tv.
     */
    @NonNull
    public final TextView languageValue;

    @NonNull
    public final LinearLayout clearLl;

    @NonNull
    public final LinearLayout resetLl;

    @NonNull
    public final LinearLayout googleOnlyLl;

    @NonNull
    public final LinearLayout unregisterLl;

    /**
     * Typed as plain View, so callers get only View methods here unless they cast it themselves.
     */
    @NonNull
    public final View logoutTv;

    @NonNull
    public final LinearLayout withdrawPrivacyLl;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private SetActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 titleBar,
            @NonNull LinearLayout languageLl, @NonNull TextView languageValue,
            @NonNull LinearLayout clearLl, @NonNull LinearLayout resetLl,
            @NonNull LinearLayout googleOnlyLl, @NonNull LinearLayout unregisterLl,
            @NonNull View logoutTv, @NonNull LinearLayout withdrawPrivacyLl) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.languageLl = languageLl;
        this.languageValue = languageValue;
        this.clearLl = clearLl;
        this.resetLl = resetLl;
        this.googleOnlyLl = googleOnlyLl;
        this.unregisterLl = unregisterLl;
        this.logoutTv = logoutTv;
        this.withdrawPrivacyLl = withdrawPrivacyLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        // When false, the root stays detached and the caller attaches getRoot() later.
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
    public static SetActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view just searched
            // for.
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so any exception it throws propagates
            // from here before m_language_ll or the ids after it are checked.
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.m_language_ll;
            LinearLayout languageLl = rootView.findViewById(id);
            if (languageLl == null) {
                break missingId;
            }

            id = R.id.m_language_tv;
            TextView languageValue = rootView.findViewById(id);
            if (languageValue == null) {
                break missingId;
            }

            id = R.id.m_clear_ll;
            LinearLayout clearLl = rootView.findViewById(id);
            if (clearLl == null) {
                break missingId;
            }

            id = R.id.m_reset_ll;
            LinearLayout resetLl = rootView.findViewById(id);
            if (resetLl == null) {
                break missingId;
            }

            id = R.id.google_only_ll;
            LinearLayout googleOnlyLl = rootView.findViewById(id);
            if (googleOnlyLl == null) {
                break missingId;
            }

            id = R.id.m_unregister_ll;
            LinearLayout unregisterLl = rootView.findViewById(id);
            if (unregisterLl == null) {
                break missingId;
            }

            // Bound as a generic View, so any view type under this id passes the lookup.
            id = R.id.m_out_login_tv;
            View logoutTv = rootView.findViewById(id);
            if (logoutTv == null) {
                break missingId;
            }

            id = R.id.withdraw_privacy_ll;
            LinearLayout withdrawPrivacyLl = rootView.findViewById(id);
            if (withdrawPrivacyLl == null) {
                break missingId;
            }

            // Reached only when the title and all eight direct lookups succeed; a non-LinearLayout
            // root fails here with ClassCastException.
            return new SetActivityBinding((LinearLayout) rootView, binding_titleBar, languageLl,
                    languageValue, clearLl, resetLl, googleOnlyLl, unregisterLl, logoutTv,
                    withdrawPrivacyLl);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the first missing entry, e.g. one ending in id/m_reset_ll when that
        // view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

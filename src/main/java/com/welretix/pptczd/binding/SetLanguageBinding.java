/*
 * Gives typed access to the activity_set_language layout, which has a title bar include and a
 * ListView under a LinearLayout root. inflate delegates to bind, which finds both views or throws
 * naming the missing id.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class SetLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final ListView languageList;

    private SetLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 titleBar, @NonNull ListView languageList) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.languageList = languageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach leave the new tree detached.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; attaching happens through addView, so a true attachToParent
     * needs a non-null parent.
     */
    @NonNull
    public static SetLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetLanguageBinding bind(@NonNull View rootView) {
        int id;
        // The title is checked before the list. If both are absent, the exception names
        // include_title.
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The title include is kept as its own binding rather than as a plain View.
            TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(titleBar);

            id = R.id.m_language_lv;
            ListView languageList = (ListView) rootView.findViewById(id);
            if (languageList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a tree with another root class fails here with
            // ClassCastException.
            return new SetLanguageBinding((LinearLayout) rootView, binding_includeTitle, languageList);
        }
        // The stored id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

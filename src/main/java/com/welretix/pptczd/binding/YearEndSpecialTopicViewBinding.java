/*
 * Binds the year-end special topic screen: inflate creates the layout and hands its root to bind,
 * which finds the included title bar and three LinearLayouts by id and keeps them in final fields.
 * The title bar comes in as a TitleBarBinding2 built from the included view, so its inner views
 * are reached through that binding, not through fields here. A missing id ends in a
 * NullPointerException naming that id's resource.
 */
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
 * Binding for activity_year_end_special_topic, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class YearEndSpecialTopicViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final LinearLayout mSpecialLl1;

    @NonNull
    public final LinearLayout mSpecialLl2;

    @NonNull
    public final LinearLayout mSpecialLl3;

    private YearEndSpecialTopicViewBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding2 titleBar, @NonNull LinearLayout mSpecialLl1,
            @NonNull LinearLayout mSpecialLl2, @NonNull LinearLayout mSpecialLl3) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.mSpecialLl1 = mSpecialLl1;
        this.mSpecialLl2 = mSpecialLl2;
        this.mSpecialLl3 = mSpecialLl3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YearEndSpecialTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root comes back detached, and the caller must attach it, for example
        // as an activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YearEndSpecialTopicViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_year_end_special_topic, parent, false);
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
    public static YearEndSpecialTopicViewBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so the error after the block names the lookup that failed; if
        // m_special_ll_2 is absent, id is still R.id.m_special_ll_2 when break leaves the block.
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Bound only after the include view was found, so a missing include_title is reported
            // here with its own id.
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            id = R.id.m_special_ll_1;
            LinearLayout mSpecialLl1 = rootView.findViewById(id);
            if (mSpecialLl1 == null) {
                break missingId;
            }

            id = R.id.m_special_ll_2;
            LinearLayout mSpecialLl2 = rootView.findViewById(id);
            if (mSpecialLl2 == null) {
                break missingId;
            }

            id = R.id.m_special_ll_3;
            LinearLayout mSpecialLl3 = rootView.findViewById(id);
            if (mSpecialLl3 == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with a ClassCastException rather than
            // the missing-view error.
            return new YearEndSpecialTopicViewBinding((LinearLayout) rootView, binding_titleBar,
                    mSpecialLl1, mSpecialLl2, mSpecialLl3);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

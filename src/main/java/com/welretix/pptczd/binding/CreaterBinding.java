/*
 * Gives typed access to the views of the activity_creater2 layout, either by inflating that layout
 * or by wrapping a view tree that already exists. Both inflate overloads end in bind. bind looks
 * up five required children by id and wraps the two included layouts in their own binding classes.
 * If any child is absent it throws, so a returned instance has every field set.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class CreaterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout buildSetupLayout;

    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final VipTipBinding vipTipLayout;

    @NonNull
    public final TextView createText;

    /**
     * The constructor is private, so instances come only from bind, which has already rejected
     * every null lookup.
     */
    private CreaterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buildSetupLayout,
            @NonNull TitleBarBinding2 titleBar, @NonNull LinearLayout contentLayout,
            @NonNull VipTipBinding vipTipLayout, @NonNull TextView createText) {
        this.rootView = rootView;
        this.buildSetupLayout = buildSetupLayout;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.vipTipLayout = vipTipLayout;
        this.createText = createText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout parameters and
     * addView does the attaching afterwards. When attachToParent is true, parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static CreaterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_creater2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreaterBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup. When a lookup returns null and the block is
        // left early, id still holds the missing view's id. For example, if include_title is
        // absent, the exception names include_title and layout is never searched.
        missingId: {
            id = R.id.build_setup_ll;
            LinearLayout buildSetupLayout = (LinearLayout) rootView.findViewById(id);
            if (buildSetupLayout == null) {
                break missingId;
            }

            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The included title view is kept through its own binding rather than as a plain View.
            TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(titleBar);

            id = R.id.layout;
            LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layout_vip_tip;
            View vipTipLayout = rootView.findViewById(id);
            if (vipTipLayout == null) {
                break missingId;
            }
            VipTipBinding binding_layoutVipTip = VipTipBinding.bind(vipTipLayout);

            id = R.id.m_create_tv;
            TextView createText = (TextView) rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a tree whose root is another view
            // class fails here with a ClassCastException.
            return new CreaterBinding((ConstraintLayout) rootView, buildSetupLayout, binding_includeTitle,
                    contentLayout, binding_layoutVipTip, createText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

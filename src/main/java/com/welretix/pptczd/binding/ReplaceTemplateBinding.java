/*
 * Exposes typed views for one inflated layout: a title bar, a tab indicator over a ViewPager, and
 * cancel and ok text views. inflate builds the tree, optionally adds it to a parent, then calls
 * bind. bind looks each id up in turn and either builds the binding through the private
 * constructor or throws NullPointerException naming the first missing id. Every field is final and
 * non-null once built.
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
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.welretix.app.R;

/**
 * Binding for activity_replace_template, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class ReplaceTemplateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wraps the include_title view; its child views are reached through this nested binding rather
     * than directly.
     */
    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView okTv;

    /**
     * Reached only from bind, after all five lookups have returned non-null views.
     */
    private ReplaceTemplateBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 titleBar, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager viewPager, @NonNull TextView cancelTv, @NonNull TextView okTv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.cancelTv = cancelTv;
        this.okTv = okTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
        // Attaching comes before bind, so if bind throws, the inflated root remains a child of
        // parent.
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
    public static ReplaceTemplateBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps to the code after this block, carrying the id set just before the
        // failed lookup; normal completion happens only through the return.
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Bound as soon as it is found, so an exception from TitleBarBinding3.bind stops the
            // method before magic_indicator is checked.
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            // The generic findViewById casts on assignment, so a non-TextView with id cancel_tv
            // throws ClassCastException here.
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = rootView.findViewById(id);
            if (okTv == null) {
                break missingId;
            }

            return new ReplaceTemplateBinding((LinearLayout) rootView, binding_titleBar,
                    magicIndicator, viewPager, cancelTv, okTv);
        }
        // Example: if only ok_tv is missing, four lookups pass and the message names ok_tv in
        // package:id/ok_tv form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

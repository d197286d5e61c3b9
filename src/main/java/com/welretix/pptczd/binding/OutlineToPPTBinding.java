/*
 * Gives typed access to the views of the activity_outline_to_ppt layout: eight children of a
 * LinearLayout root, among them a SegmentTabLayout and a ViewPager. inflate builds the tree and
 * passes its root to bind. bind looks up each child by id, in a fixed order, and builds the
 * binding only after every lookup succeeds. Otherwise it throws and names the first missing id.
 * The public fields are final, so a binding always refers to the views it was built from.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import com.welretix.app.R;

/**
 * Binding for activity_outline_to_ppt, whose root is a LinearLayout.
 */
public final class OutlineToPPTBinding implements ViewBinding {
    /**
     * Returned by getRoot; distinct from inputLayout even though both are LinearLayouts.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under title_layout, the same id that MyWorkBinding and PermissionBinding bind as
     * their title bars.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final SegmentTabLayout tabLayout;

    @NonNull
    public final TextView tipText;

    /**
     * A LinearLayout nested somewhere below the root, found by id m_input_ll.
     */
    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final TextView noBodyText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView howUseText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so every instance comes from bind with all nine references already checked
     * non-null.
     */
    private OutlineToPPTBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout toolbar,
            @NonNull SegmentTabLayout tabLayout, @NonNull TextView tipText,
            @NonNull LinearLayout inputLayout, @NonNull TextView noBodyText,
            @NonNull TextView bodyText, @NonNull TextView howUseText,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.tipText = tipText;
        this.inputLayout = inputLayout;
        this.noBodyText = noBodyText;
        this.bodyText = bodyText;
        this.howUseText = howUseText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutlineToPPTBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineToPPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_outline_to_ppt, parent, false);
        // When false, the root stays detached and the caller must add getRoot() to a container
        // itself.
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
    public static OutlineToPPTBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of these lookups decides which id the error names when several views are
            // missing; with both stl_top and viewpager absent, only stl_top is reported.
            id = R.id.title_layout;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.stl_top;
            SegmentTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_des1;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.m_input_ll;
            LinearLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.m_nobody_tv;
            TextView noBodyText = rootView.findViewById(id);
            if (noBodyText == null) {
                break missingId;
            }

            id = R.id.m_body_tv;
            TextView bodyText = rootView.findViewById(id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.how_use_text;
            TextView howUseText = rootView.findViewById(id);
            if (howUseText == null) {
                break missingId;
            }

            // The same viewpager id that OfficeTypeBinding and ReplaceTemplateBinding bind, so a
            // layout shared between them keeps one name.
            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all eight child lookups succeed; the cast fails with
            // ClassCastException if rootView is not a LinearLayout.
            return new OutlineToPPTBinding((LinearLayout) rootView, toolbar, tabLayout, tipText,
                    inputLayout, noBodyText, bodyText, howUseText, viewPager);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the int id back into a readable entry, e.g. one ending in
        // id/how_use_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

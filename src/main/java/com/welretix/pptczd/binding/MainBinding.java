/*
 * Collects fourteen views of the activity_main layout into final fields: a NoSlideViewPager,
 * navBar, and four groups that each have a LinearLayout, an ImageView and a TextView. The inflate
 * overloads create the layout and hand its root to bind. bind resolves the ids in order and then
 * either builds the binding through the private constructor or throws an error naming the first id
 * it could not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.NoSlideViewPager;

import com.welretix.app.R;

/**
 * Binding for activity_main, whose root is a LinearLayout.
 */
public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind casts the found view to NoSlideViewPager. The layout must therefore declare that class,
     * or a subclass, under this id, or the lookup throws ClassCastException.
     */
    @NonNull
    public final NoSlideViewPager viewPager;

    @NonNull
    public final LinearLayout navBar;

    @NonNull
    public final LinearLayout createLayout;

    @NonNull
    public final ImageView createIcon;

    @NonNull
    public final TextView createText;

    @NonNull
    public final LinearLayout templateLayout;

    @NonNull
    public final ImageView templateIcon;

    @NonNull
    public final TextView templateText;

    /**
     * This group mixes id names: the layout is looked up by tools_ll, but its icon and text use
     * works_iv and works_tv.
     */
    @NonNull
    public final LinearLayout toolsLayout;

    @NonNull
    public final ImageView worksIcon;

    @NonNull
    public final TextView worksText;

    @NonNull
    public final LinearLayout mineLayout;

    @NonNull
    public final ImageView mineIcon;

    @NonNull
    public final TextView mineText;

    /**
     * Private, so every instance comes from bind after all fourteen lookups succeeded. The
     * arguments are stored without further checks.
     */
    private MainBinding(@NonNull LinearLayout rootView, @NonNull NoSlideViewPager viewPager,
            @NonNull LinearLayout navBar, @NonNull LinearLayout createLayout,
            @NonNull ImageView createIcon, @NonNull TextView createText,
            @NonNull LinearLayout templateLayout, @NonNull ImageView templateIcon,
            @NonNull TextView templateText, @NonNull LinearLayout toolsLayout,
            @NonNull ImageView worksIcon, @NonNull TextView worksText,
            @NonNull LinearLayout mineLayout, @NonNull ImageView mineIcon,
            @NonNull TextView mineText) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.navBar = navBar;
        this.createLayout = createLayout;
        this.createIcon = createIcon;
        this.createText = createText;
        this.templateLayout = templateLayout;
        this.templateIcon = templateIcon;
        this.templateText = templateText;
        this.toolsLayout = toolsLayout;
        this.worksIcon = worksIcon;
        this.worksText = worksText;
        this.mineLayout = mineLayout;
        this.mineIcon = mineIcon;
        this.mineText = mineText;
    }

    /**
     * Returns the same root on every call, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater creates no LayoutParams from the root's layout_
        // attributes. A container that adds the root later without params supplies its own
        // defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Runs before bind, so the root is already a child of parent whether bind succeeds or
            // throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Kept outside the block so that the id of the failed lookup is still set after the break.
        int id;
        missingId: {
            id = R.id.viewpager;
            // The assignment casts the found view, so a view with this id but of a different type
            // throws ClassCastException here rather than being reported as missing.
            NoSlideViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bottom_ll;
            LinearLayout navBar = rootView.findViewById(id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.m_create_ll;
            LinearLayout createLayout = rootView.findViewById(id);
            if (createLayout == null) {
                break missingId;
            }

            id = R.id.m_create_iv;
            ImageView createIcon = rootView.findViewById(id);
            if (createIcon == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            TextView createText = rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.template_ll;
            LinearLayout templateLayout = rootView.findViewById(id);
            if (templateLayout == null) {
                break missingId;
            }

            id = R.id.template_iv;
            ImageView templateIcon = rootView.findViewById(id);
            if (templateIcon == null) {
                break missingId;
            }

            id = R.id.template_tv;
            TextView templateText = rootView.findViewById(id);
            if (templateText == null) {
                break missingId;
            }

            id = R.id.tools_ll;
            LinearLayout toolsLayout = rootView.findViewById(id);
            if (toolsLayout == null) {
                break missingId;
            }

            id = R.id.works_iv;
            ImageView worksIcon = rootView.findViewById(id);
            if (worksIcon == null) {
                break missingId;
            }

            id = R.id.works_tv;
            TextView worksText = rootView.findViewById(id);
            if (worksText == null) {
                break missingId;
            }

            id = R.id.m_mine_ll;
            LinearLayout mineLayout = rootView.findViewById(id);
            if (mineLayout == null) {
                break missingId;
            }

            id = R.id.m_mine_iv;
            ImageView mineIcon = rootView.findViewById(id);
            if (mineIcon == null) {
                break missingId;
            }

            // This is the last lookup. If m_mine_tv alone is absent, the thirteen earlier views
            // were found but dropped, and only m_mine_tv is reported.
            id = R.id.m_mine_tv;
            TextView mineText = rootView.findViewById(id);
            if (mineText == null) {
                break missingId;
            }

            // Runs only after all fourteen lookups returned non-null. The LinearLayout cast of
            // rootView comes after them, so a wrong root type surfaces only in a layout whose ids
            // are all present.
            return new MainBinding((LinearLayout) rootView, viewPager, navBar, createLayout,
                    createIcon, createText, templateLayout, templateIcon, templateText,
                    toolsLayout, worksIcon, worksText, mineLayout, mineIcon, mineText);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking template_iv but having every earlier id stops at that
        // lookup, and the message ends with a name in the package:id/template_iv form. If the id
        // is unknown to these Resources, getResourceName throws Resources.NotFoundException before
        // this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

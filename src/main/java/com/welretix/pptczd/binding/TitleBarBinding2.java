/*
 * Wraps the layout_title_bar2 header so screens can reach its back image, title text and
 * right-hand text under whichever field name they use. bind looks up only three child ids, yet
 * there are seventeen fields. Nine LinearLayout fields, rootView included, all point to the root.
 * Three ImageView fields share the back view, and four TextView fields share the title view. Only
 * rightText has a single name. Any change made through one alias is visible through the others
 * because they are the same object.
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

import com.welretix.app.R;

/**
 * Binding for the included layout layout_title_bar2, whose root is a LinearLayout.
 * Callers name the same view differently, so several fields hold one view; the root-named
 * fields hold the root itself.
 */
public final class TitleBarBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This and the seven LinearLayout fields after it are the root itself. Hiding statusBar or
     * toolbar therefore hides the whole bar, not a separate strip.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout titleBarLayout;

    @NonNull
    public final LinearLayout titleBarRoot;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout barLayout;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final LinearLayout statusBar;

    @NonNull
    public final LinearLayout statusBarView;

    /**
     * backButton, backIcon and backIv are the one m_back_iv view, so a click listener set through
     * any of them replaces one set through another.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView backIv;

    /**
     * All four title fields are the m_title_tv view, so the last setText through any of these
     * names is what shows.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvTitle;

    /**
     * This is the only field with a single name, and it maps to m_right_tv.
     */
    @NonNull
    public final TextView rightText;

    /**
     * The constructor does not check that aliases match. bind is what passes the same reference
     * into each group of parameters.
     */
    private TitleBarBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout titleBarLayout, @NonNull LinearLayout titleBarRoot,
            @NonNull LinearLayout titleLayout, @NonNull LinearLayout barLayout,
            @NonNull LinearLayout toolbar, @NonNull LinearLayout statusBar,
            @NonNull LinearLayout statusBarView, @NonNull ImageView backButton,
            @NonNull ImageView backIcon, @NonNull ImageView backIv, @NonNull TextView titleText,
            @NonNull TextView titleTv, @NonNull TextView titleView, @NonNull TextView tvTitle,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleBarLayout = titleBarLayout;
        this.titleBarRoot = titleBarRoot;
        this.titleLayout = titleLayout;
        this.barLayout = barLayout;
        this.toolbar = toolbar;
        this.statusBar = statusBar;
        this.statusBarView = statusBarView;
        this.backButton = backButton;
        this.backIcon = backIcon;
        this.backIv = backIv;
        this.titleText = titleText;
        this.titleTv = titleTv;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as the eight LinearLayout alias fields.
        return rootView;
    }

    @NonNull
    public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_title_bar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The attach step has already happened when bind runs, so a failing lookup leaves the root
        // in parent.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static TitleBarBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure path can report whichever of the
        // three ids broke out first.
        int id;
        missingId: {
            // The order back, title, right decides which id is reported when several are absent.
            // For example, if both m_title_tv and m_right_tv are missing, only m_title_tv is
            // named.
            id = R.id.m_back_iv;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.m_right_tv;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            // Nine casts of the same root fill rootView and its eight aliases. A root that is not
            // a LinearLayout fails on the first cast with ClassCastException, after all lookups
            // succeed.
            return new TitleBarBinding2((LinearLayout) rootView, (LinearLayout) rootView,
                    (LinearLayout) rootView, (LinearLayout) rootView, (LinearLayout) rootView,
                    (LinearLayout) rootView, (LinearLayout) rootView, (LinearLayout) rootView,
                    (LinearLayout) rootView, backButton, backButton, backButton, titleText,
                    titleText, titleText, titleText, rightText);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names the resource through getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

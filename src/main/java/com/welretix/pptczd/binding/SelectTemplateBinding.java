/*
 * Gives typed access to the views of the activity_select_template layout: a title bar include, two
 * GIF image views, a MagicIndicator, a ViewPager, two linear layouts and two text views. Both
 * inflate overloads build the tree and delegate to bind. bind finds nine required children in
 * order, wraps the title include in its own binding and throws naming the first absent id. A
 * returned instance therefore never holds a null field.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pl.droidsonroids.gif.GifImageView;

public final class SelectTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final GifImageView loadingGiv;

    @NonNull
    public final GifImageView loadingGiv2;

    @NonNull
    public final LinearLayout loadingLl;

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so callers must go through inflate or bind, which supply only
     * non-null views.
     */
    private SelectTemplateBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarBinding2 titleBar, @NonNull GifImageView loadingGiv,
            @NonNull GifImageView loadingGiv2, @NonNull LinearLayout loadingLl,
            @NonNull TextView loadingTv, @NonNull MagicIndicator magicIndicator,
            @NonNull LinearLayout resultLl, @NonNull TextView submitTv, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.loadingGiv = loadingGiv;
        this.loadingGiv2 = loadingGiv2;
        this.loadingLl = loadingLl;
        this.loadingTv = loadingTv;
        this.magicIndicator = magicIndicator;
        this.resultLl = resultLl;
        this.submitTv = submitTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, nothing is attached and no parent layout parameters are applied.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach false; attaching, when requested, is done
     * afterwards by addView, which needs a non-null parent.
     */
    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectTemplateBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its id, so leaving the block early keeps the id of the view
        // that was missing. For example, if loading_giv is present but loading_giv2 is absent, the
        // exception names loading_giv2.
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The include is wrapped right after it is found, before any later lookup, so a
            // failure further on discards this nested binding.
            TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(titleBar);

            id = R.id.loading_giv;
            GifImageView loadingGiv = (GifImageView) rootView.findViewById(id);
            if (loadingGiv == null) {
                break missingId;
            }

            id = R.id.loading_giv2;
            GifImageView loadingGiv2 = (GifImageView) rootView.findViewById(id);
            if (loadingGiv2 == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLl = (LinearLayout) rootView.findViewById(id);
            if (loadingLl == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingTv = (TextView) rootView.findViewById(id);
            if (loadingTv == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            // Both this cast and the ViewPager cast below need the found view to be exactly that
            // class or a subclass; otherwise a ClassCastException is thrown instead of the
            // missing-view exception.
            MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLl = (LinearLayout) rootView.findViewById(id);
            if (resultLl == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = (TextView) rootView.findViewById(id);
            if (submitTv == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, matching the type getRoot returns.
            return new SelectTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
                    loadingGiv, loadingGiv2, loadingLl, loadingTv, magicIndicator, resultLl, submitTv,
                    viewPager);
        }
        // The integer id is turned into its resource name so the exception message shows which
        // view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

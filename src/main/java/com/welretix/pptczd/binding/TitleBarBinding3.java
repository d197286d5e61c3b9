/*
 * Binds the layout_title_bar3 header, which TextWordBinding reaches through its include_title
 * view. bind looks up five child ids and spreads them over sixteen fields. Four LinearLayout
 * fields, rootView included, are the root. The back view fills three ImageView fields and the
 * title view fills five TextView fields. m_right_tv fills two fields, while m_right_iv and
 * m_save_tv fill one each. Because aliases share one object, a state change made under one name
 * shows under every other name for that view.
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
 * Binding for the included layout layout_title_bar3, whose root is a LinearLayout.
 * Callers name the same view differently, so several fields hold one view; the root-named
 * fields hold the root itself.
 */
public final class TitleBarBinding3 implements ViewBinding {
    /**
     * Private and exposed only through getRoot. statusBar, statusBarView and titleBarLayout hold
     * this same root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root, not a child, so padding or visibility set here applies to the entire
     * header.
     */
    @NonNull
    public final LinearLayout statusBar;

    @NonNull
    public final LinearLayout statusBarView;

    @NonNull
    public final LinearLayout titleBarLayout;

    /**
     * backButton, backIv and ivBack are all the m_back_iv view, so a click listener set through
     * one replaces one set through another.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView ivBack;

    /**
     * The five title fields down to tvTitle are the single m_title_tv view, so the last text set
     * through any of them wins.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvTitle;

    /**
     * This is the m_right_iv image and the only ImageView besides the back view.
     */
    @NonNull
    public final ImageView loadingImage;

    /**
     * rightText and rightTv are both m_right_tv, while saveTv is the separate m_save_tv view.
     */
    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final TextView saveTv;

    /**
     * The constructor accepts any references. bind is what supplies repeated arguments so that
     * each group of aliases points to one view.
     */
    private TitleBarBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout statusBar,
            @NonNull LinearLayout statusBarView, @NonNull LinearLayout titleBarLayout,
            @NonNull ImageView backButton, @NonNull ImageView backIv, @NonNull ImageView ivBack,
            @NonNull TextView titleText, @NonNull TextView titleTextView,
            @NonNull TextView titleTv, @NonNull TextView titleView, @NonNull TextView tvTitle,
            @NonNull ImageView loadingImage, @NonNull TextView rightText,
            @NonNull TextView rightTv, @NonNull TextView saveTv) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.statusBarView = statusBarView;
        this.titleBarLayout = titleBarLayout;
        this.backButton = backButton;
        this.backIv = backIv;
        this.ivBack = ivBack;
        this.titleText = titleText;
        this.titleTextView = titleTextView;
        this.titleTv = titleTv;
        this.titleView = titleView;
        this.tvTitle = tvTitle;
        this.loadingImage = loadingImage;
        this.rightText = rightText;
        this.rightTv = rightTv;
        this.saveTv = saveTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding3 inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root, since it is inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_title_bar3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true the root is already in parent, so a lookup failure in bind
        // leaves it there.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static TitleBarBinding3 bind(@NonNull View rootView) {
        // Keeps the failing id after a break so the error path can name it.
        int id;
        missingId: {
            // Lookups run back, title, right image, right text, save. For example, with m_right_iv
            // and m_save_tv both missing, the error names m_right_iv.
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

            id = R.id.m_right_iv;
            ImageView loadingImage = rootView.findViewById(id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.m_right_tv;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.m_save_tv;
            TextView saveTv = rootView.findViewById(id);
            if (saveTv == null) {
                break missingId;
            }

            // Four casts of the root fill rootView and its three aliases. A root that is not a
            // LinearLayout throws ClassCastException only after all five lookups succeed.
            return new TitleBarBinding3((LinearLayout) rootView, (LinearLayout) rootView,
                    (LinearLayout) rootView, (LinearLayout) rootView, backButton, backButton,
                    backButton, titleText, titleText, titleText, titleText, titleText,
                    loadingImage, rightText, rightText, saveTv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the package:type/entry resource name returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_ppt_outline_stream layout, whose ConstraintLayout root holds a title bar, a
 * loading area with two GIF views and a text, and a StreamEditText inside a NestedScrollView. It
 * also holds a RecyclerView, two result containers, a toast text and the next and regenerate
 * controls. inflate produces the tree and calls bind. bind resolves fourteen ids in order,
 * starting with the included title bar, which it wraps in its own binding. A missing view stops
 * the lookups and raises a NullPointerException naming that id; otherwise the private constructor
 * stores every reference in a final field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;
import com.welretix.pptczd.widget.StreamEditText;

import pl.droidsonroids.gif.GifImageView;

public final class PptOutlineStreamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the title bar's own binding rather than its view, so the bar's children are reached
     * through this field.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final GifImageView loadingGif;

    /**
     * Bound from loading_giv2, a second GIF view separate from loadingGif; the layout must contain
     * both.
     */
    @NonNull
    public final GifImageView loadingGifAlt;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingText;

    /**
     * Typed as StreamEditText, so the view under m_result_tv must be that class or a subclass, or
     * the lookup's cast fails.
     */
    @NonNull
    public final StreamEditText resultEditText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView outlineTipsText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final LinearLayout resultMarkdownLayout;

    @NonNull
    public final TextView toastText;

    @NonNull
    public final TextView nextText;

    /**
     * Typed as GradientView although the id is tv_regenerate; the lookup requires that class under
     * this id.
     */
    @NonNull
    public final GradientView regenerateButton;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private PptOutlineStreamBinding(@NonNull ConstraintLayout rootView,
            @NonNull TitleBarBinding2 titleBar, @NonNull GifImageView loadingGif,
            @NonNull GifImageView loadingGifAlt, @NonNull LinearLayout loadingLayout,
            @NonNull TextView loadingText, @NonNull StreamEditText resultEditText,
            @NonNull NestedScrollView scrollView, @NonNull TextView outlineTipsText,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout resultLayout,
            @NonNull LinearLayout resultMarkdownLayout, @NonNull TextView toastText,
            @NonNull TextView nextText, @NonNull GradientView regenerateButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.loadingGif = loadingGif;
        this.loadingGifAlt = loadingGifAlt;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.resultEditText = resultEditText;
        this.scrollView = scrollView;
        this.outlineTipsText = outlineTipsText;
        this.recyclerView = recyclerView;
        this.resultLayout = resultLayout;
        this.resultMarkdownLayout = resultMarkdownLayout;
        this.toastText = toastText;
        this.nextText = nextText;
        this.regenerateButton = regenerateButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always gets the layout root. A requested attach goes
        // through addView and needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PptOutlineStreamBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        missingId: {
            // The title bar is checked first, so a missing include is reported before any other
            // missing id.
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Binding the include here means an error inside the title bar propagates from this
            // call before the loading views are checked.
            TitleBarBinding2 binding2Titlebar = TitleBarBinding2.bind(titleBar);

            id = R.id.loading_giv;
            GifImageView loadingGif = rootView.findViewById(id);
            if (loadingGif == null) {
                break missingId;
            }

            id = R.id.loading_giv2;
            GifImageView loadingGifAlt = rootView.findViewById(id);
            if (loadingGifAlt == null) {
                break missingId;
            }

            id = R.id.loading_ll;
            LinearLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.loading_tv;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.m_result_tv;
            // The StreamEditText lookup sits after the loading views, so if both loading_tv and
            // m_result_tv are missing, only loading_tv is named.
            StreamEditText resultEditText = rootView.findViewById(id);
            if (resultEditText == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.ppt_outline_tips;
            TextView outlineTipsText = rootView.findViewById(id);
            if (outlineTipsText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.result_markdown_ll;
            LinearLayout resultMarkdownLayout = rootView.findViewById(id);
            if (resultMarkdownLayout == null) {
                break missingId;
            }

            id = R.id.toast_tv;
            TextView toastText = rootView.findViewById(id);
            if (toastText == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView nextText = rootView.findViewById(id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.tv_regenerate;
            GradientView regenerateButton = rootView.findViewById(id);
            if (regenerateButton == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root throws ClassCastException
            // instead of the missing-view error.
            return new PptOutlineStreamBinding((ConstraintLayout) rootView, binding2Titlebar,
                    loadingGif, loadingGifAlt, loadingLayout, loadingText, resultEditText,
                    scrollView, outlineTipsText, recyclerView, resultLayout, resultMarkdownLayout,
                    toastText, nextText, regenerateButton);
        }
        // Reached only by a break; id is the first id in lookup order without a view, and its full
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

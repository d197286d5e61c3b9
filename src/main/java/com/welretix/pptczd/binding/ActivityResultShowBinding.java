/*
 * Holds typed references to the views of the activity_result_show layout, so callers can reach
 * them without doing their own lookups. Callers get an instance from inflate, which builds the
 * layout tree and passes it to bind, or they call bind on a tree they already have. bind looks up
 * eighteen child views by ID and casts each one to its declared type. It stops at the first view
 * that is missing. The fields never change after construction, and getRoot returns the outer
 * LinearLayout, which the root view must be.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welretix.app.R;
import com.welretix.pptczd.widget.StreamEditText;

public final class ActivityResultShowBinding implements ViewBinding {
    /**
     * The top of the tree, kept private and returned through getRoot to meet the ViewBinding
     * contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView exportText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final LinearLayout createPptLayout;

    @NonNull
    public final LinearLayout originalLayout;

    /**
     * Declared as the project's StreamEditText, so the view under m_result_tv must be that class
     * or a subclass; any other class makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final StreamEditText resultText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Declared as a plain View because bind does no cast for it, so a view of any type under
     * partline is accepted.
     */
    @NonNull
    public final View partLine;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final LinearLayout scrollChildLayout;

    @NonNull
    public final TextView sizeText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityResultShowBinding(@NonNull LinearLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView exportText,
            @NonNull ImageView backImage, @NonNull LinearLayout copyLayout,
            @NonNull TextView copyText, @NonNull LinearLayout createPptLayout,
            @NonNull LinearLayout originalLayout, @NonNull StreamEditText resultText,
            @NonNull TextView rightText, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout tipLayout, @NonNull TextView titleText,
            @NonNull ScrollView scrollView, @NonNull View partLine,
            @NonNull LinearLayout resultLayout, @NonNull TextView saveText,
            @NonNull LinearLayout scrollChildLayout, @NonNull TextView sizeText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.exportText = exportText;
        this.backImage = backImage;
        this.copyLayout = copyLayout;
        this.copyText = copyText;
        this.createPptLayout = createPptLayout;
        this.originalLayout = originalLayout;
        this.resultText = resultText;
        this.rightText = rightText;
        this.rootLayout = rootLayout;
        this.tipLayout = tipLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.partLine = partLine;
        this.resultLayout = resultLayout;
        this.saveText = saveText;
        this.scrollChildLayout = scrollChildLayout;
        this.sizeText = sizeText;
    }

    /**
     * Looks up each child in a fixed order and writes the ID it is about to search into id before
     * each lookup. On the first null it breaks out of the labeled block, so id still holds the ID
     * that failed. If every child is found, the method returns before reaching the exception. A
     * view of the wrong class throws ClassCastException at its cast instead of the
     * NullPointerException below.
     */
    @NonNull
    public static ActivityResultShowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block works as a forward jump: break missingId skips the constructor call
        // and lands on the error path after the block.
        missingId: {
            id = R.id.animation_view;
            // findViewById checks rootView and all of its descendants, so a child nested deep in
            // the tree is still found.
            LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.export_tv;
            TextView exportText = (TextView) rootView.findViewById(id);
            if (exportText == null) {
                break missingId;
            }

            id = R.id.m_back_iv;
            ImageView backImage = (ImageView) rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.m_copy_ll;
            LinearLayout copyLayout = (LinearLayout) rootView.findViewById(id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.m_copy_tv;
            TextView copyText = (TextView) rootView.findViewById(id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.m_create_ppt_ll;
            LinearLayout createPptLayout = (LinearLayout) rootView.findViewById(id);
            if (createPptLayout == null) {
                break missingId;
            }

            id = R.id.m_original_ll;
            LinearLayout originalLayout = (LinearLayout) rootView.findViewById(id);
            if (originalLayout == null) {
                break missingId;
            }

            id = R.id.m_result_tv;
            StreamEditText resultText = (StreamEditText) rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.m_right_tv;
            TextView rightText = (TextView) rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.m_root_ll;
            LinearLayout rootLayout = (LinearLayout) rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.m_tip_ll;
            LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            ScrollView scrollView = (ScrollView) rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.partline;
            View partLine = rootView.findViewById(id);
            if (partLine == null) {
                break missingId;
            }

            id = R.id.result_ll;
            LinearLayout resultLayout = (LinearLayout) rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.save_tv;
            TextView saveText = (TextView) rootView.findViewById(id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.scrollview_child;
            LinearLayout scrollChildLayout = (LinearLayout) rootView.findViewById(id);
            if (scrollChildLayout == null) {
                break missingId;
            }

            id = R.id.size_tv;
            TextView sizeText = (TextView) rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout here. A tree whose top view is any other
            // type therefore throws ClassCastException, even after all eighteen children were
            // found.
            return new ActivityResultShowBinding((LinearLayout) rootView, animationView, exportText,
                    backImage, copyLayout, copyText, createPptLayout, originalLayout, resultText,
                    rightText, rootLayout, tipLayout, titleText, scrollView, partLine, resultLayout,
                    saveText, scrollChildLayout, sizeText);
        }
        // Converts the integer ID into its resource name for the message. For example, if size_tv
        // is the only missing view, all earlier lookups succeed and id is left as R.id.size_tv,
        // which the message then names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static ActivityResultShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_result_show and binds it. The parent is given to the inflater, but
     * attachToRoot is always false, so the inflater returns the layout's own root rather than the
     * parent.
     */
    @NonNull
    public static ActivityResultShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent even with attachToRoot false lets the inflater build layout parameters of
        // the parent's type for the root.
        View root = inflater.inflate(R.layout.activity_result_show, parent, false);
        // Adding happens only here, after the tree is built and before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

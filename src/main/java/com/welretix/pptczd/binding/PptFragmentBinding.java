/*
 * Holds final, typed references to the loading overlay, progress ring, mask and web view of one
 * inflated layout. inflate creates the tree and may add it to a parent before handing the root to
 * bind. bind finds each id in turn and either calls the private constructor or throws
 * NullPointerException naming the first id it could not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.utils.ProgressWheel;

import com.welretix.app.R;

/**
 * Binding for fragment_ppt_web, whose root is a LinearLayout.
 */
public final class PptFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout loadingView;

    @NonNull
    public final ProgressWheel progressRing;

    /**
     * Typed as plain View, so bind only checks that some view carries mask_view, whatever its
     * class.
     */
    @NonNull
    public final View maskView;

    @NonNull
    public final WebView webView;

    private PptFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout loadingView,
            @NonNull ProgressWheel progressRing, @NonNull View maskView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.progressRing = progressRing;
        this.maskView = maskView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_ppt_web, parent, false);
        // Runs before bind, so a failed bind leaves the inflated root attached to parent.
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
    public static PptFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error code after it can read the id of the
        // failed lookup.
        int id;
        missingId: {
            id = R.id.loading_layout;
            RelativeLayout loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.progress_wheel;
            // Searched from rootView, not from loadingView, so the ring is found wherever it sits
            // in the tree.
            ProgressWheel progressRing = rootView.findViewById(id);
            if (progressRing == null) {
                break missingId;
            }

            id = R.id.mask_view;
            View maskView = rootView.findViewById(id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.webView1;
            // A view with this id that is not a WebView fails the generic findViewById assignment
            // with ClassCastException instead of reaching the missing-id error.
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new PptFragmentBinding((LinearLayout) rootView, loadingView, progressRing,
                    maskView, webView);
        }
        // Example: with webView1 absent, the first three lookups pass, id is R.id.webView1, and
        // the message ends in the package:id/webView1 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

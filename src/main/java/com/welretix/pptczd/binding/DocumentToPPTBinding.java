/*
 * Wraps the inflated activity_document_to_ppt layout and exposes its segment tab bar, title area
 * and view pager as typed fields. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves each view by id and either returns a fully populated binding or throws
 * naming the first absent id. Once bind succeeds no field is null, so callers need no null checks
 * on them.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import com.welretix.app.R;

/**
 * Binding for activity_document_to_ppt, whose root is a ConstraintLayout.
 */
public final class DocumentToPPTBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SegmentTabLayout tabLayout;

    /**
     * Named toolbar, but it is the ConstraintLayout with id title_layout, not a toolbar widget.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ViewPager viewPager;

    private DocumentToPPTBinding(@NonNull ConstraintLayout rootView,
            @NonNull SegmentTabLayout tabLayout, @NonNull ConstraintLayout toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentToPPTBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with a false flag skips the parent.addView branch, so this overload never
        // needs a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentToPPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_document_to_ppt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static DocumentToPPTBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id holds exactly the id that
            // failed; if stl_top is found but title_layout is not, the message names title_layout.
            id = R.id.stl_top;
            SegmentTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three lookups are non-null; the cast throws ClassCastException
            // if bind was given a root that is not a ConstraintLayout.
            return new DocumentToPPTBinding((ConstraintLayout) rootView, tabLayout, toolbar,
                    viewPager);
        }
        // Runs only after a break; the resource name gives a readable package:type/entry string
        // instead of a raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects the views of the all-tools layout into one object: the title bar include, a banner with
 * its text, and three RecyclerViews. inflate builds the layout and gives its root to bind. bind
 * looks up each id in turn and returns the filled binding, or throws naming the first id it could
 * not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_all_tools, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class AllToolsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TitleBarBinding2 bound from the include_title layout, not a single view.
     */
    @NonNull
    public final TitleBarBinding2 toolbar;

    /**
     * Taken from rl_go. goTv below comes from tv_go.
     */
    @NonNull
    public final RelativeLayout vipBanner;

    @NonNull
    public final TextView goTv;

    /**
     * The RecyclerView field names differ from their ids. mainRecycler comes from
     * recycler_view_text, toolRecycler from recycler_view_trans, and extractRecycler from
     * recycler_view_img_text.
     */
    @NonNull
    public final RecyclerView mainRecycler;

    @NonNull
    public final RecyclerView toolRecycler;

    @NonNull
    public final RecyclerView extractRecycler;

    private AllToolsBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 toolbar,
            @NonNull RelativeLayout vipBanner, @NonNull TextView goTv,
            @NonNull RecyclerView mainRecycler, @NonNull RecyclerView toolRecycler,
            @NonNull RecyclerView extractRecycler) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.vipBanner = vipBanner;
        this.goTv = goTv;
        this.mainRecycler = mainRecycler;
        this.toolRecycler = toolRecycler;
        this.extractRecycler = extractRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AllToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params from a parent are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_all_tools, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, it stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static AllToolsBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the code after the block can name it.
        int id;
        missingId: {
            id = R.id.include_title;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            TitleBarBinding2 binding_toolbar = TitleBarBinding2.bind(toolbar);

            id = R.id.rl_go;
            RelativeLayout vipBanner = rootView.findViewById(id);
            if (vipBanner == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView goTv = rootView.findViewById(id);
            if (goTv == null) {
                break missingId;
            }

            id = R.id.recycler_view_text;
            // findViewById is generic, so a view of a different class at this id throws
            // ClassCastException at the assignment rather than giving null.
            RecyclerView mainRecycler = rootView.findViewById(id);
            if (mainRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_view_trans;
            RecyclerView toolRecycler = rootView.findViewById(id);
            if (toolRecycler == null) {
                break missingId;
            }

            id = R.id.recycler_view_img_text;
            RecyclerView extractRecycler = rootView.findViewById(id);
            if (extractRecycler == null) {
                break missingId;
            }

            // The three RecyclerViews share a type, so the constructor cannot catch them passed in
            // the wrong order.
            return new AllToolsBinding((LinearLayout) rootView, binding_toolbar, vipBanner, goTv,
                    mainRecycler, toolRecycler, extractRecycler);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing id into its package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

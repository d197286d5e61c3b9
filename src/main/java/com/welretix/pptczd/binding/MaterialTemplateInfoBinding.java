/*
 * Gives typed, null-checked access to the views of one inflated layout. inflate creates the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves every required
 * id and either builds the binding or throws. Instances come only from bind, since the constructor
 * is private, and every field is final, so a binding never changes once built. The title-bar entry
 * is wrapped in its own TitleBarBinding3, so its inner views are reached through that object.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_material_template_info, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class MaterialTemplateInfoBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it as LinearLayout, narrowing the View return type of
     * ViewBinding.getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final RecyclerView previewList;

    @NonNull
    public final TextView submitButton;

    private MaterialTemplateInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 titleBar, @NonNull TextView nameText,
            @NonNull TextView dateText, @NonNull RecyclerView previewList,
            @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.nameText = nameText;
        this.dateText = dateText;
        this.previewList = previewList;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaterialTemplateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaterialTemplateInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_material_template_info, parent, false);
        // Attaching happens before bind, so if bind throws, the new root is already a child of
        // parent.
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
    public static MaterialTemplateInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and reaches the error code below with id still set to the
        // lookup that failed; the block is left normally only through the return.
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The included view is bound right away, so any exception from TitleBarBinding3.bind
            // surfaces before the later ids are looked up.
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.m_name_tv;
            // findViewById is generic, so a view with this id that is not a TextView fails here
            // with ClassCastException rather than breaking out.
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView previewList = rootView.findViewById(id);
            if (previewList == null) {
                break missingId;
            }

            id = R.id.submit_gv;
            TextView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            return new MaterialTemplateInfoBinding((LinearLayout) rootView, binding_titleBar,
                    nameText, dateText, previewList, submitButton);
        }
        // Example: if m_time_tv is absent, id still holds R.id.m_time_tv and the name comes back
        // in package:id/m_time_tv form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

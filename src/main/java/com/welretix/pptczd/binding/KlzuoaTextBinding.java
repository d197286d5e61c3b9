package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * The object that corresponds to the klzuoa0 text layout
 */
public final class KlzuoaTextBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as the root for getRoot. It is not looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents tv_text_xcfngv in the layout
     * TextView for displaying text content
     */
    @NonNull
    public final TextView text;

    private KlzuoaTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     *
     * @param view The view to be bound
     * @return The new ViewBinding to bind to
     */
    @NonNull
    public static KlzuoaTextBinding bind(@NonNull View view) {
        // Records the id being looked up, so the thrown message names the view that was missing.
        int id;
        // If the lookup returns null, control breaks to the throw. Only a found TextView reaches
        // the return.
        missingId: {
            id = R.id.tv_text_xcfngv;
            TextView text = view.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            return new KlzuoaTextBinding((LinearLayout) view, text);
        }
        // Gets the resource name of the id so the error is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static KlzuoaTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the XML root's layout_* attributes have no effect.
        return inflate(inflater, null, false);
    }

    /**
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the layout
     * @param root The root to be attached to, if attachToRoot is true
     * @param attachToRoot Whether to attach the inflated layout to the root
     * or not
     * @return The new ViewBinding object representing the inflated view
     */
    @NonNull
    public static KlzuoaTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflated with attachToRoot false, so the inflated view is what gets bound and
        // returned. Root only lends layout params.
        View view = inflater.inflate(R.layout.original_com_welretix_pptczd_zpxlep15_activity_klzuoa0,
                root, false);
        // A null root with attachToRoot true throws NullPointerException on addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

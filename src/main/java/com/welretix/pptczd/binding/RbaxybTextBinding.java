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
 * The object that corresponds to the rbaxyb1 text layout
 */
public final class RbaxybTextBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. It is never looked up by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents tv_text_wyussg in the layout
     * TextView for displaying text content
     */
    @NonNull
    public final TextView text;

    private RbaxybTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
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
    public static RbaxybTextBinding bind(@NonNull View view) {
        // Stores the id being looked up, so after a break the error message names the missing
        // view.
        int id;
        // A failed lookup breaks to the throw. Only a TextView that was found reaches the return.
        missingId: {
            id = R.id.tv_text_wyussg;
            TextView text = view.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout, or this cast throws ClassCastException.
            return new RbaxybTextBinding((LinearLayout) view, text);
        }
        // Looks up the resource name of the id so the exception is readable.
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
    public static RbaxybTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the XML root's layout_* attributes.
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
    public static RbaxybTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false, so the inflated view is bound and returned instead of
        // root. Root gives layout params only.
        View view = inflater.inflate(R.layout.original_com_welretix_pptczd_zdepxf5_activity_rbaxyb1,
                root, false);
        // Requesting attachment with a null root throws NullPointerException here.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

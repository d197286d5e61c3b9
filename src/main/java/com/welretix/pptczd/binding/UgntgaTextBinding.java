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
 * The object that corresponds to the ugntga0 text layout
 */
public final class UgntgaTextBinding implements ViewBinding {
    /**
     * The view passed to bind, exposed by getRoot. It is not searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents tv_text_edvrrl in the layout
     */
    @NonNull
    public final TextView text;

    private UgntgaTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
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
    public static UgntgaTextBinding bind(@NonNull View view) {
        // Keeps the id of the lookup under way, so the exception reports the view that was not
        // found.
        int id;
        // A null result breaks out to the throw below. Only a successful lookup reaches the
        // return.
        missingId: {
            id = R.id.tv_text_edvrrl;
            TextView text = view.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The bound view has to be a LinearLayout, or the cast throws ClassCastException.
            return new UgntgaTextBinding((LinearLayout) view, text);
        }
        // Resolves the id to its resource name for the message.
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
    public static UgntgaTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_* attributes on the XML root are not applied.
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
    public static UgntgaTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the inflated view, not root, is returned and bound. Root only
        // provides layout params.
        View view = inflater.inflate(R.layout.original_com_welretix_pptczd_yonhda0_activity_ugntga0,
                root, false);
        // If root is null while attachToRoot is true, addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

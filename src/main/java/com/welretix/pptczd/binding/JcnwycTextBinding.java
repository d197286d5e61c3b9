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
 * The object that corresponds to the jcnwyc2 text layout
 */
public final class JcnwycTextBinding implements ViewBinding {
    /**
     * The view passed to bind, exposed through getRoot. It is not found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents tv_text_edqekh in the layout
     * TextView for displaying text content
     */
    @NonNull
    public final TextView text;

    private JcnwycTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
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
    public static JcnwycTextBinding bind(@NonNull View view) {
        // Set before each lookup, so after a break it still holds the id of the missing view.
        int id;
        // The single lookup breaks out to the throw if it returns null. Only a found TextView
        // reaches the return.
        missingId: {
            id = R.id.tv_text_edqekh;
            TextView text = view.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout, or this cast throws ClassCastException.
            return new JcnwycTextBinding((LinearLayout) view, text);
        }
        // Maps the id to its resource name so the message is readable.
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
    public static JcnwycTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the XML root's layout_* attributes are not applied.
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
    public static JcnwycTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated with attachToRoot false so the inflated view, not root, is returned. Root still
        // provides layout params when given.
        View view = inflater.inflate(R.layout.original_com_welretix_pptczd_esyyou20_activity_jcnwyc2, root, false);
        // With a null root, requesting attachment throws NullPointerException on addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

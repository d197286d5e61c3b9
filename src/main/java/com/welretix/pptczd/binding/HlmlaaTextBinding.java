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
 * The object that corresponds to the hlmlaa0 text layout
 */
public final class HlmlaaTextBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. It is not found by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents tv_text_kcauax in the layout
     * TextView for displaying text content
     */
    @NonNull
    public final TextView text;

    private HlmlaaTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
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
    public static HlmlaaTextBinding bind(@NonNull View view) {
        // Retains the id of the lookup in progress, so the exception names the view that was
        // absent.
        int id;
        // A null lookup breaks out to the throw below. Only a found TextView reaches the
        // constructor.
        missingId: {
            id = R.id.tv_text_kcauax;
            TextView text = view.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The bound view must be a LinearLayout, or the cast throws ClassCastException.
            return new HlmlaaTextBinding((LinearLayout) view, text);
        }
        // Turns the id into its resource name for a readable message.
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
    public static HlmlaaTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_* attributes on the XML root are ignored.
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
    public static HlmlaaTextBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflated with attachToRoot false, so the inflated view is bound and returned.
        // Root supplies layout params only.
        View view = inflater.inflate(R.layout.original_com_welretix_pptczd_bckrdl11_activity_hlmlaa0,
                root, false);
        // If root is null and attachToRoot is true, addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * The object that corresponds to adapter_image2.xml
 */
public final class ImageAdapterBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. It is not located by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents m_pic_iv in adapter_image2.xml
     * ImageView representing the current displayed image
     */
    @NonNull
    public final ImageView image;

    private ImageAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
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
    public static ImageAdapterBinding bind(@NonNull View view) {
        // Keeps the id that was last tried, so the exception names the view that could not be
        // found.
        int id;
        // A failed lookup breaks to the throw below. The return is reached only when the image is
        // found.
        missingId: {
            id = R.id.m_pic_iv;
            ImageView image = view.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Requires the bound view to be a LinearLayout, otherwise the cast throws
            // ClassCastException.
            return new ImageAdapterBinding((LinearLayout) view, image);
        }
        // Resolves the id to its resource name for the error message.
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
    public static ImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so the inflated view is returned and bound. Root, when present, only
        // supplies layout params.
        View view = inflater.inflate(R.layout.adapter_image2, root, false);
        // Calling with attachToRoot true and a null root throws NullPointerException on addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

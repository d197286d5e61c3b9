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
 * The object that corresponds to item_image.xml
 */
public final class ImageItemBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot. It is not resolved by id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Represents iv in item_image.xml
     * ImageView representing the current displayed image
     */
    @NonNull
    public final ImageView image;

    private ImageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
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
    public static ImageItemBinding bind(@NonNull View view) {
        // Holds the id of the current lookup, so the exception names whichever view was absent.
        int id;
        // A null lookup breaks to the throw below. The constructor is reached only when the image
        // exists.
        missingId: {
            id = R.id.iv;
            ImageView image = view.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // Fails with ClassCastException if the bound view is not a LinearLayout.
            return new ImageItemBinding((LinearLayout) view, image);
        }
        // Translates the id into its resource name for the exception text.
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
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_* attributes of the XML root are discarded.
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
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated unattached so bind receives the inflated view rather than root. Root is used
        // only for layout params.
        View view = inflater.inflate(R.layout.item_image, root, false);
        // Asking to attach while root is null throws NullPointerException here.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}

/*
 * Wraps the inflated activity_contact_customer view tree, exposing the title bar's nested binding
 * and five views as final fields. Either inflate overload builds the tree and hands its root to
 * bind. bind resolves each id against that root and either returns a fully populated instance or
 * throws. The constructor is private, so bind is the only way an instance is made, and every field
 * is set once there.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_contact_customer, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class ContactCustomerBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, whose return type narrows ViewBinding's View to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final LinearLayout captureView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView shareButton;

    @NonNull
    public final TextView onlineServiceButton;

    /**
     * Private, so every instance comes from bind with all seven references already checked
     * non-null.
     */
    private ContactCustomerBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 titleBar, @NonNull LinearLayout captureView,
            @NonNull ImageView qrCodeImage, @NonNull TextView saveButton,
            @NonNull TextView shareButton, @NonNull TextView onlineServiceButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.captureView = captureView;
        this.qrCodeImage = qrCodeImage;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.onlineServiceButton = onlineServiceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root. Any layout_ attributes on the root element therefore go unapplied until a caller
        // adds the root to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_contact_customer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if bind throws, the root is left added to parent.
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static ContactCustomerBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup at each step, so the code after the labelled block
        // can name the one that failed.
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.capture_view;
            // findViewById is generic, so this assignment casts. A view under capture_view that is
            // not a LinearLayout throws ClassCastException here rather than yielding null.
            LinearLayout captureView = rootView.findViewById(id);
            if (captureView == null) {
                break missingId;
            }

            // If qr_code_image is absent, id keeps this value through the break. The error then
            // names it in the package:id/qr_code_image form from getResourceName, even though
            // include_title and capture_view were found.
            id = R.id.qr_code_image;
            ImageView qrCodeImage = rootView.findViewById(id);
            if (qrCodeImage == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            TextView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.online_service_button;
            TextView onlineServiceButton = rootView.findViewById(id);
            if (onlineServiceButton == null) {
                break missingId;
            }

            return new ContactCustomerBinding((LinearLayout) rootView, binding_titleBar,
                    captureView, qrCodeImage, saveButton, shareButton, onlineServiceButton);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

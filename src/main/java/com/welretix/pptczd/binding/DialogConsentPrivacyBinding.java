/*
 * Holds typed references to the views of the dialog_consent_privacy layout: a ConstraintLayout
 * root with one image view and three text views. inflate builds that layout and passes it to bind.
 * bind finds the four children by ID in order and throws on the first one missing, naming its
 * resource. The fields never change once set, and getRoot returns the root ConstraintLayout.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class DialogConsentPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView okText;

    @NonNull
    public final TextView userStatementText;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked for null.
     */
    private DialogConsentPrivacyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeImage, @NonNull TextView privacyText, @NonNull TextView okText,
            @NonNull TextView userStatementText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.privacyText = privacyText;
        this.okText = okText;
        this.userStatementText = userStatementText;
    }

    /**
     * id is set before each lookup so that, when a lookup returns null and break leaves the block,
     * id still names the view that failed. For example, if tv_ok is missing, iv_close and privacy
     * are found first and the message names tv_ok. user_statement is then never looked up.
     */
    @NonNull
    public static DialogConsentPrivacyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacyText = (TextView) rootView.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView okText = (TextView) rootView.findViewById(id);
            if (okText == null) {
                break missingId;
            }

            id = R.id.user_statement;
            TextView userStatementText = (TextView) rootView.findViewById(id);
            if (userStatementText == null) {
                break missingId;
            }

            // The root cast means bind also fails, with ClassCastException, when the tree's top
            // view is not a ConstraintLayout.
            return new DialogConsentPrivacyBinding((ConstraintLayout) rootView, closeImage,
                    privacyText, okText, userStatementText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToRoot false and added to parent only when attachToParent
     * is true. The binding's root is therefore always the inflated layout itself, never the
     * parent.
     */
    @NonNull
    public static DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_consent_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

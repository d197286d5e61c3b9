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
 * Binding for activity_abroad_login, whose root is a LinearLayout.
 */
public final class AbroadLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appNameTv;

    @NonNull
    public final TextView googleLoginTv;

    private AbroadLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTv,
            @NonNull TextView googleLoginTv) {
        this.rootView = rootView;
        this.appNameTv = appNameTv;
        this.googleLoginTv = googleLoginTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AbroadLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_abroad_login, parent, false);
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
    public static AbroadLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appname;
            TextView appNameTv = rootView.findViewById(id);
            if (appNameTv == null) {
                break missingId;
            }

            id = R.id.m_google_login_tv;
            TextView googleLoginTv = rootView.findViewById(id);
            if (googleLoginTv == null) {
                break missingId;
            }

            return new AbroadLoginBinding((LinearLayout) rootView, appNameTv, googleLoginTv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

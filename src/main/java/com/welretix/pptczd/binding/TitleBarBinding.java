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
 * Binding for the included layout layout_title_bar, whose root is a LinearLayout.
 * Callers name the same view differently, so several fields hold one view; the root-named
 * fields hold the root itself.
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout oneLoginLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView rightText;

    private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleLayout,
            @NonNull LinearLayout oneLoginLayout, @NonNull ImageView backImage,
            @NonNull TextView titleText, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.oneLoginLayout = oneLoginLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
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
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.m_back_iv;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.m_right_tv;
            TextView rightText = rootView.findViewById(id);
            if (rightText == null) {
                break missingId;
            }

            return new TitleBarBinding((LinearLayout) rootView, (LinearLayout) rootView,
                    (LinearLayout) rootView, backImage, titleText, rightText);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

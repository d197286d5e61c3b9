/*
 * Binds the mobile-binding layout to typed fields. inflate loads the layout, and bind finds the
 * included title bar, two GradientViews, two EditTexts and one TextView. If any id cannot be
 * found, bind throws a NullPointerException naming the first such id. getRoot returns the
 * LinearLayout root to set as content, and the caller then works through the fields, which are
 * fixed once built.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.baseutils.widget.GradientView;

/**
 * 绑定手机号
 */
public final class BindMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final GradientView bindButton;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final GradientView skipText;

    /**
     * Only bind calls this private constructor, after each view has been found, so the fields need
     * no further null checks.
     */
    private BindMobileBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 titleBar,
            @NonNull GradientView bindButton, @NonNull EditText codeEdit, @NonNull TextView codeText,
            @NonNull EditText phoneEdit, @NonNull GradientView skipText) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bindButton = bindButton;
        this.codeEdit = codeEdit;
        this.codeText = codeText;
        this.phoneEdit = phoneEdit;
        this.skipText = skipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindMobileBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the root is added to it
        // afterwards when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindMobileBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // Each step assigns id before its lookup, so a break leaves id holding exactly the
            // view that was null; with both m_code_et and m_phone_et missing, only m_code_et is
            // reported because it is searched first.
            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }

            // The included title view is bound here, before the remaining lookups, so any failure
            // inside TitleBarBinding3.bind surfaces before a missing m_bind_tv would be reported.
            TitleBarBinding3 titleBar = TitleBarBinding3.bind(includeTitle);
            id = R.id.m_bind_tv;
            GradientView bindButton = rootView.findViewById(id);
            if (bindButton == null) {
                break missingId;
            }

            id = R.id.m_code_et;
            EditText codeEdit = rootView.findViewById(id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.m_code_tv;
            TextView codeText = rootView.findViewById(id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.m_phone_et;
            EditText phoneEdit = rootView.findViewById(id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.m_skip_tv;
            GradientView skipText = rootView.findViewById(id);
            if (skipText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a different root type fails
            // here with ClassCastException rather than the missing-view error.
            return new BindMobileBinding((LinearLayout) rootView, titleBar, bindButton, codeEdit,
                    codeText, phoneEdit, skipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

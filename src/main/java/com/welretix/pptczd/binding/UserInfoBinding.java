package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_user_info, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class UserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText idNameEt;

    @NonNull
    public final EditText phoneEt;

    private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding3 titleBar,
            @NonNull EditText nameEt, @NonNull EditText idNameEt, @NonNull EditText phoneEt) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.nameEt = nameEt;
        this.idNameEt = idNameEt;
        this.phoneEt = phoneEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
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
    public static UserInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding3 binding_titleBar = TitleBarBinding3.bind(titleBar);

            id = R.id.m_username_et;
            EditText nameEt = rootView.findViewById(id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.id_name_et;
            EditText idNameEt = rootView.findViewById(id);
            if (idNameEt == null) {
                break missingId;
            }

            id = R.id.m_phone_et;
            EditText phoneEt = rootView.findViewById(id);
            if (phoneEt == null) {
                break missingId;
            }

            return new UserInfoBinding((LinearLayout) rootView, binding_titleBar, nameEt, idNameEt,
                    phoneEt);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_mobile_login layout: a title bar include, phone
 * and code input fields, a login button, a choice icon, two text views and several layouts.
 * inflate builds the tree and passes it to bind. bind checks thirteen ids in a fixed order and
 * wraps the title include in its own binding, so every public field of a returned instance refers
 * to a view that was found. The fields are final and set once, so each binding stays tied to the
 * tree it was built from.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

public final class MobileLoginBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 titleBar;

    @NonNull
    public final RelativeLayout mAccountRl;

    @NonNull
    public final ImageView choiceIcon;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final GradientView loginButton;

    @NonNull
    public final LinearLayout mobileLayout;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final TextView userStatementText;

    @NonNull
    public final LinearLayout wxLayout;

    @NonNull
    public final LinearLayout xiaomiLayout;

    private MobileLoginBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 titleBar, @NonNull RelativeLayout mAccountRl,
            @NonNull ImageView choiceIcon, @NonNull EditText codeEdit, @NonNull TextView codeText,
            @NonNull GradientView loginButton, @NonNull LinearLayout mobileLayout,
            @NonNull EditText phoneEdit, @NonNull TextView privacyText, @NonNull LinearLayout qqLayout,
            @NonNull TextView userStatementText, @NonNull LinearLayout wxLayout,
            @NonNull LinearLayout xiaomiLayout) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.mAccountRl = mAccountRl;
        this.choiceIcon = choiceIcon;
        this.codeEdit = codeEdit;
        this.codeText = codeText;
        this.loginButton = loginButton;
        this.mobileLayout = mobileLayout;
        this.phoneEdit = phoneEdit;
        this.privacyText = privacyText;
        this.qqLayout = qqLayout;
        this.userStatementText = userStatementText;
        this.wxLayout = wxLayout;
        this.xiaomiLayout = xiaomiLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the new tree is left detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater with attach set to false, so it only shapes layout
     * parameters; attaching happens separately through addView. A true attachToParent therefore
     * requires a non-null parent.
     */
    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and id is overwritten before each one, so the first
        // missing view is the one reported. For example, if both m_code_tv and privacy are
        // missing, the exception names m_code_tv and privacy is never searched.
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Only the title include is wrapped in a nested binding; every other field here holds
            // a view directly.
            TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(titleBar);

            id = R.id.m_account_rl;
            RelativeLayout mAccountRl = (RelativeLayout) rootView.findViewById(id);
            if (mAccountRl == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView choiceIcon = (ImageView) rootView.findViewById(id);
            if (choiceIcon == null) {
                break missingId;
            }

            id = R.id.m_code_et;
            EditText codeEdit = (EditText) rootView.findViewById(id);
            if (codeEdit == null) {
                break missingId;
            }

            id = R.id.m_code_tv;
            TextView codeText = (TextView) rootView.findViewById(id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.m_login_tv;
            // The view under m_login_tv must be a GradientView. A view of another class there
            // throws ClassCastException, while an absent view casts to null and takes the
            // missing-id path.
            GradientView loginButton = (GradientView) rootView.findViewById(id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.m_mobile_ll;
            LinearLayout mobileLayout = (LinearLayout) rootView.findViewById(id);
            if (mobileLayout == null) {
                break missingId;
            }

            id = R.id.m_phone_et;
            EditText phoneEdit = (EditText) rootView.findViewById(id);
            if (phoneEdit == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacyText = (TextView) rootView.findViewById(id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.qq;
            LinearLayout qqLayout = (LinearLayout) rootView.findViewById(id);
            if (qqLayout == null) {
                break missingId;
            }

            id = R.id.user_statement;
            TextView userStatementText = (TextView) rootView.findViewById(id);
            if (userStatementText == null) {
                break missingId;
            }

            id = R.id.wx;
            LinearLayout wxLayout = (LinearLayout) rootView.findViewById(id);
            if (wxLayout == null) {
                break missingId;
            }

            id = R.id.xiaomi;
            LinearLayout xiaomiLayout = (LinearLayout) rootView.findViewById(id);
            if (xiaomiLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind only accepts trees whose root has that
            // class.
            return new MobileLoginBinding((LinearLayout) rootView, binding_includeTitle, mAccountRl,
                    choiceIcon, codeEdit, codeText, loginButton, mobileLayout, phoneEdit, privacyText, qqLayout,
                    userStatementText, wxLayout, xiaomiLayout);
        }
        // getResourceName turns the stored integer id into its full package:type/entry name, so
        // the message identifies the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

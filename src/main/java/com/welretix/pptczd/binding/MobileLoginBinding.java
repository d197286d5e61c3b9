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

/**
 * Holds direct references to every view with an id in activity_mobile_login, so callers skip
 * repeated findViewById lookups. Every field is set once in the constructor and never changes.
 */
public final class MobileLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding3 includeTitle;

    @NonNull
    public final RelativeLayout mAccountRl;

    @NonNull
    public final ImageView mChoiceIv;

    @NonNull
    public final EditText mCodeEt;

    @NonNull
    public final TextView mCodeTv;

    @NonNull
    public final GradientView mLoginTv;

    @NonNull
    public final LinearLayout mMobileLl;

    @NonNull
    public final EditText mPhoneEt;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final LinearLayout qq;

    @NonNull
    public final TextView userStatement;

    @NonNull
    public final LinearLayout wx;

    @NonNull
    public final LinearLayout xiaomi;

    /**
     * Private, so instances only come from bind, which has already checked that every argument was
     * found.
     */
    private MobileLoginBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding3 includeTitle, @NonNull RelativeLayout mAccountRl,
            @NonNull ImageView mChoiceIv, @NonNull EditText mCodeEt, @NonNull TextView mCodeTv,
            @NonNull GradientView mLoginTv, @NonNull LinearLayout mMobileLl,
            @NonNull EditText mPhoneEt, @NonNull TextView privacy, @NonNull LinearLayout qq,
            @NonNull TextView userStatement, @NonNull LinearLayout wx,
            @NonNull LinearLayout xiaomi) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.mAccountRl = mAccountRl;
        this.mChoiceIv = mChoiceIv;
        this.mCodeEt = mCodeEt;
        this.mCodeTv = mCodeTv;
        this.mLoginTv = mLoginTv;
        this.mMobileLl = mMobileLl;
        this.mPhoneEt = mPhoneEt;
        this.privacy = privacy;
        this.qq = qq;
        this.userStatement = userStatement;
        this.wx = wx;
        this.xiaomi = xiaomi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so inflate always returns the layout's own root rather
     * than parent, then adds that root by hand. A non-null parent still supplies layout params to
     * the root. attachToParent true requires a non-null parent.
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

    /**
     * Looks up each required view under rootView in a fixed order. The first one not found breaks
     * out of the labeled block, leaving id set to that view's id for the error message. rootView
     * must be the layout's LinearLayout root, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static MobileLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // The included title bar is bound through its own binding. That binding checks the
            // views inside the include and can throw before any later id here is looked up.
            TitleBarBinding3 binding_includeTitle = TitleBarBinding3.bind(includeTitle);

            id = R.id.m_account_rl;
            // Each cast throws ClassCastException if the layout declares a different widget type
            // for this id, so a type change in the XML must be matched here.
            RelativeLayout mAccountRl = (RelativeLayout) rootView.findViewById(id);
            if (mAccountRl == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView mChoiceIv = (ImageView) rootView.findViewById(id);
            if (mChoiceIv == null) {
                break missingId;
            }

            id = R.id.m_code_et;
            EditText mCodeEt = (EditText) rootView.findViewById(id);
            if (mCodeEt == null) {
                break missingId;
            }

            id = R.id.m_code_tv;
            TextView mCodeTv = (TextView) rootView.findViewById(id);
            if (mCodeTv == null) {
                break missingId;
            }

            id = R.id.m_login_tv;
            GradientView mLoginTv = (GradientView) rootView.findViewById(id);
            if (mLoginTv == null) {
                break missingId;
            }

            id = R.id.m_mobile_ll;
            LinearLayout mMobileLl = (LinearLayout) rootView.findViewById(id);
            if (mMobileLl == null) {
                break missingId;
            }

            id = R.id.m_phone_et;
            EditText mPhoneEt = (EditText) rootView.findViewById(id);
            if (mPhoneEt == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = (TextView) rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.qq;
            LinearLayout qq = (LinearLayout) rootView.findViewById(id);
            if (qq == null) {
                break missingId;
            }

            id = R.id.user_statement;
            TextView userStatement = (TextView) rootView.findViewById(id);
            if (userStatement == null) {
                break missingId;
            }

            id = R.id.wx;
            LinearLayout wx = (LinearLayout) rootView.findViewById(id);
            if (wx == null) {
                break missingId;
            }

            id = R.id.xiaomi;
            LinearLayout xiaomi = (LinearLayout) rootView.findViewById(id);
            if (xiaomi == null) {
                break missingId;
            }

            return new MobileLoginBinding((LinearLayout) rootView, binding_includeTitle, mAccountRl,
                    mChoiceIv, mCodeEt, mCodeTv, mLoginTv, mMobileLl, mPhoneEt, privacy, qq,
                    userStatement, wx, xiaomi);
        }
        // Reached only through a break, so id is the first missing view's id and the message
        // carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects the views of the feedback layout into one object. inflate builds the layout and gives
 * its root to bind. bind finds each required view by id and binds the included title bar through
 * TitleBarBinding2. It either returns the filled binding or throws, naming the first id it could
 * not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * Binding for activity_feedback, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as a nested binding from the layout included as include_title, not looked up as a
     * single view.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final TextView typeButton;

    /**
     * Taken from m_feedback_et. contactEdit below comes from m_mobile_et, and the two share a
     * type.
     */
    @NonNull
    public final EditText contentEdit;

    /**
     * Taken from m_pic_gv. The add-image ImageView next to it comes from m_pic_iv.
     */
    @NonNull
    public final GridView imageList;

    @NonNull
    public final ImageView addImageButton;

    @NonNull
    public final TextView picButton;

    @NonNull
    public final EditText contactEdit;

    @NonNull
    public final TextView contactButton;

    /**
     * Taken from m_commit_tv. typeButton, picButton and contactButton come from ids named after
     * their fields.
     */
    @NonNull
    public final TextView submitButton;

    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding2 titleBar, @NonNull TextView typeButton,
            @NonNull EditText contentEdit, @NonNull GridView imageList,
            @NonNull ImageView addImageButton, @NonNull TextView picButton,
            @NonNull EditText contactEdit, @NonNull TextView contactButton,
            @NonNull TextView submitButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.typeButton = typeButton;
        this.contentEdit = contentEdit;
        this.imageList = imageList;
        this.addImageButton = addImageButton;
        this.picButton = picButton;
        this.contactEdit = contactEdit;
        this.contactButton = contactButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null, no layout params from a parent are generated for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, the view stays inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the code after the block can name it. Each
        // break comes right after id is set.
        int id;
        missingId: {
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // An exception thrown by the nested bind leaves this method unchanged, rather than as
            // the missing-id error below.
            TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

            id = R.id.type_button;
            TextView typeButton = rootView.findViewById(id);
            if (typeButton == null) {
                break missingId;
            }

            id = R.id.m_feedback_et;
            EditText contentEdit = rootView.findViewById(id);
            if (contentEdit == null) {
                break missingId;
            }

            id = R.id.m_pic_gv;
            GridView imageList = rootView.findViewById(id);
            if (imageList == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView addImageButton = rootView.findViewById(id);
            if (addImageButton == null) {
                break missingId;
            }

            id = R.id.pic_button;
            TextView picButton = rootView.findViewById(id);
            if (picButton == null) {
                break missingId;
            }

            id = R.id.m_mobile_et;
            EditText contactEdit = rootView.findViewById(id);
            if (contactEdit == null) {
                break missingId;
            }

            id = R.id.contact_button;
            TextView contactButton = rootView.findViewById(id);
            if (contactButton == null) {
                break missingId;
            }

            id = R.id.m_commit_tv;
            TextView submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // Arguments go by position. The two EditTexts and the five TextViews share types, so a
            // wrong order still compiles and wires the wrong view.
            return new ActivityFeedbackBinding((LinearLayout) rootView, binding_titleBar,
                    typeButton, contentEdit, imageList, addImageButton, picButton, contactEdit,
                    contactButton, submitButton);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

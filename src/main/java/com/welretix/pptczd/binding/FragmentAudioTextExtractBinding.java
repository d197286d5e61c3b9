/*
 * Binds the fragment_extract_copy_video tree to eleven view fields: four LinearLayouts, one
 * EditText and six TextViews. There are no included-layout bindings. inflate builds the tree,
 * optionally adds it to a parent, and then calls bind. bind looks up each id in turn against the
 * root and stops at the first one that is absent. Several field names do not match their ids, so
 * changes to the layout must follow the ids used in bind rather than the field names.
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

/**
 * Binding for fragment_extract_copy_video, whose root is a LinearLayout.
 */
public final class FragmentAudioTextExtractBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout vipLayout;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final LinearLayout choiceLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Bound to the view with id m_time_tv, not to an id matching the field name.
     */
    @NonNull
    public final TextView videoUrl;

    @NonNull
    public final LinearLayout clearTextLayout;

    /**
     * The only editable field; bound to m_result_et.
     */
    @NonNull
    public final EditText contentText;

    @NonNull
    public final TextView copyText;

    /**
     * Bound to support_tv.
     */
    @NonNull
    public final TextView formatTipText;

    /**
     * Bound to m_tip_tv.
     */
    @NonNull
    public final TextView extractedText;

    @NonNull
    public final TextView sureButton;

    /**
     * Twelve parameters assigned one-to-one to the fields. The same-typed TextView and
     * LinearLayout runs mean a reordered argument would compile but bind the wrong view.
     */
    private FragmentAudioTextExtractBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout vipLayout, @NonNull LinearLayout addLayout,
            @NonNull LinearLayout choiceLayout, @NonNull TextView titleText,
            @NonNull TextView videoUrl, @NonNull LinearLayout clearTextLayout,
            @NonNull EditText contentText, @NonNull TextView copyText,
            @NonNull TextView formatTipText, @NonNull TextView extractedText,
            @NonNull TextView sureButton) {
        this.rootView = rootView;
        this.vipLayout = vipLayout;
        this.addLayout = addLayout;
        this.choiceLayout = choiceLayout;
        this.titleText = titleText;
        this.videoUrl = videoUrl;
        this.clearTextLayout = clearTextLayout;
        this.contentText = contentText;
        this.copyText = copyText;
        this.formatTipText = formatTipText;
        this.extractedText = extractedText;
        this.sureButton = sureButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAudioTextExtractBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAudioTextExtractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_extract_copy_video, parent, false);
        // A true flag adds the root before bind runs, so a lookup failure leaves the root already
        // in parent.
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
    public static FragmentAudioTextExtractBinding bind(@NonNull View rootView) {
        // Every lookup here is a direct view. None is handed to a nested bind, so a failure can
        // only be a missing id or a wrong view type.
        int id;
        missingId: {
            id = R.id.m_vip_ll;
            LinearLayout vipLayout = rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            id = R.id.m_add_ll;
            LinearLayout addLayout = rootView.findViewById(id);
            if (addLayout == null) {
                break missingId;
            }

            id = R.id.m_choice_ll;
            LinearLayout choiceLayout = rootView.findViewById(id);
            if (choiceLayout == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            // If m_time_tv is missing, the walk has already found the first four ids. It breaks
            // with id equal to m_time_tv, and the message names that id, not the field videoUrl.
            TextView videoUrl = rootView.findViewById(id);
            if (videoUrl == null) {
                break missingId;
            }

            id = R.id.m_clear_txt_ll;
            LinearLayout clearTextLayout = rootView.findViewById(id);
            if (clearTextLayout == null) {
                break missingId;
            }

            id = R.id.m_result_et;
            EditText contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.m_copy_tv;
            TextView copyText = rootView.findViewById(id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.support_tv;
            TextView formatTipText = rootView.findViewById(id);
            if (formatTipText == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            // A non-TextView under m_tip_tv throws ClassCastException at this assignment, since
            // the generic lookup casts.
            TextView extractedText = rootView.findViewById(id);
            if (extractedText == null) {
                break missingId;
            }

            id = R.id.m_sure_tv;
            TextView sureButton = rootView.findViewById(id);
            if (sureButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast needs the inflated or
            // supplied root to be a LinearLayout.
            return new FragmentAudioTextExtractBinding((LinearLayout) rootView, vipLayout,
                    addLayout, choiceLayout, titleText, videoUrl, clearTextLayout, contentText,
                    copyText, formatTipText, extractedText, sureButton);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is thrown by this method itself, not by a dereference, so its
        // message always carries the missing id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

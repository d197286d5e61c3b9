/*
 * Collects the views of the AI outline layout into one object, including two included layouts
 * bound through their own binding classes. inflate builds the layout and gives its root to bind.
 * bind looks up each id in turn and returns the filled binding, or throws naming the first id it
 * could not find.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.widget.ChineseNumberEditText;

import com.welretix.app.R;

/**
 * Binding for activity_ai_outline_ppt, whose root is a LinearLayout.
 * Nested fields are bindings of included layouts, not plain views.
 */
public final class AiOutlinePPTBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Comes from include_title as a TitleBarBinding2, so its own views are reached through this
     * field.
     */
    @NonNull
    public final TitleBarBinding2 toolbar;

    /**
     * Comes from the layout included as layout_vip_tip, bound through VipTipBinding.
     */
    @NonNull
    public final VipTipBinding tipLayout;

    /**
     * Taken from m_input_et. findViewById is generic, so a view of another class at that id throws
     * ClassCastException at the assignment instead of returning null.
     */
    @NonNull
    public final ChineseNumberEditText inputEt;

    @NonNull
    public final TextView countTv;

    /**
     * Taken from m_delete_ll. countTv comes from m_size_tv.
     */
    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final TextView submitTv;

    private AiOutlinePPTBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding2 toolbar,
            @NonNull VipTipBinding tipLayout, @NonNull ChineseNumberEditText inputEt,
            @NonNull TextView countTv, @NonNull LinearLayout deleteLayout,
            @NonNull TextView submitTv) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tipLayout = tipLayout;
        this.inputEt = inputEt;
        this.countTv = countTv;
        this.deleteLayout = deleteLayout;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiOutlinePPTBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params from a parent are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiOutlinePPTBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is bound. A true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_ai_outline_ppt, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws, the view stays attached to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first missing id is the one named in the error.
     * rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static AiOutlinePPTBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the message names exactly that id.
        int id;
        missingId: {
            id = R.id.include_title;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            TitleBarBinding2 binding_toolbar = TitleBarBinding2.bind(toolbar);

            id = R.id.layout_vip_tip;
            View tipLayout = rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }
            // Lookups stop at the first missing id. If both includes are missing, only
            // include_title is named.
            VipTipBinding binding_tipLayout = VipTipBinding.bind(tipLayout);

            id = R.id.m_input_et;
            ChineseNumberEditText inputEt = rootView.findViewById(id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView countTv = rootView.findViewById(id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.m_delete_ll;
            LinearLayout deleteLayout = rootView.findViewById(id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.submit_tv;
            TextView submitTv = rootView.findViewById(id);
            if (submitTv == null) {
                break missingId;
            }

            // Arguments go by position. countTv and submitTv are both TextViews, so passing them
            // swapped still compiles.
            return new AiOutlinePPTBinding((LinearLayout) rootView, binding_toolbar,
                    binding_tipLayout, inputEt, countTv, deleteLayout, submitTv);
        }
        // Reached only by break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the id's package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

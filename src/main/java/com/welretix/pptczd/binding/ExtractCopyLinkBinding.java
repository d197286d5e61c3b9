/*
 * Binds the extract and copy-link layout. inflate loads the layout resource and passes its root to
 * bind, which looks up twenty-one child views by id in a fixed order and builds the binding only
 * when every one is present. The first absent id stops the search and is reported in a
 * NullPointerException, so a layout edit that drops or renames any of these ids breaks binding at
 * runtime. Callers set getRoot as content and then use the public fields: two EditTexts, a
 * RecyclerView, an ImageView, and the LinearLayout, ConstraintLayout, GradientView and TextView
 * children around them.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.baseutils.widget.GradientView;

/**
 * 提取文案_复制链接
 */
public final class ExtractCopyLinkBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout; getRoot is its only accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout clearLinkLayout;

    @NonNull
    public final LinearLayout clearTextLayout;

    @NonNull
    public final LinearLayout createBottomLayout;

    @NonNull
    public final TextView createText;

    /**
     * The one ConstraintLayout child; bind casts the view found at m_example_ll to this type, so
     * changing that view's class in the layout needs a matching change here.
     */
    @NonNull
    public final ConstraintLayout exampleLayout;

    @NonNull
    public final GradientView extractText;

    @NonNull
    public final GradientView labelText;

    /**
     * linkEdit (m_link_et) and resultEdit (m_result_et) are the layout's two bound EditTexts.
     */
    @NonNull
    public final EditText linkEdit;

    @NonNull
    public final LinearLayout picLayout;

    /**
     * bind only finds this view and sets no adapter or layout manager, so callers must configure
     * it before it can show items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText resultEdit;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final GradientView rewriteText;

    @NonNull
    public final LinearLayout selectLayout;

    /**
     * The only ImageView bound, found at m_select_pic.
     */
    @NonNull
    public final ImageView selectPic;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final GradientView sureText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout vipLayout;

    /**
     * Bound from R.id.title and placed last in both the lookup order and the constructor's
     * argument list.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order must match the call at the end of bind; several arguments share a type, so
     * swapping two LinearLayouts or two GradientViews would still compile but land in the wrong
     * fields.
     */
    private ExtractCopyLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout clearLinkLayout, @NonNull LinearLayout clearTextLayout,
            @NonNull LinearLayout createBottomLayout, @NonNull TextView createText,
            @NonNull ConstraintLayout exampleLayout, @NonNull GradientView extractText,
            @NonNull GradientView labelText, @NonNull EditText linkEdit, @NonNull LinearLayout picLayout,
            @NonNull RecyclerView recyclerView, @NonNull EditText resultEdit,
            @NonNull LinearLayout resultLayout, @NonNull GradientView rewriteText,
            @NonNull LinearLayout selectLayout, @NonNull ImageView selectPic,
            @NonNull TextView subtitleText, @NonNull GradientView sureText, @NonNull TextView tipText,
            @NonNull LinearLayout vipLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.clearLinkLayout = clearLinkLayout;
        this.clearTextLayout = clearTextLayout;
        this.createBottomLayout = createBottomLayout;
        this.createText = createText;
        this.exampleLayout = exampleLayout;
        this.extractText = extractText;
        this.labelText = labelText;
        this.linkEdit = linkEdit;
        this.picLayout = picLayout;
        this.recyclerView = recyclerView;
        this.resultEdit = resultEdit;
        this.resultLayout = resultLayout;
        this.rewriteText = rewriteText;
        this.selectLayout = selectLayout;
        this.selectPic = selectPic;
        this.subtitleText = subtitleText;
        this.sureText = sureText;
        this.tipText = tipText;
        this.vipLayout = vipLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no layout params from a container and is
     * never attached.
     */
    @NonNull
    public static ExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens in the next step, and
        // only when attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_extract_copy_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtractCopyLinkBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id set.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the ids, and a break at any step skips the
            // rest. Only the first missing id in this sequence appears in the exception; for
            // example, if both m_pic_ll and m_tip_tv are absent, the message names m_pic_ll.
            id = R.id.m_bottom_ll;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.m_clear_link_ll;
            LinearLayout clearLinkLayout = rootView.findViewById(id);
            if (clearLinkLayout == null) {
                break missingId;
            }

            id = R.id.m_clear_txt_ll;
            LinearLayout clearTextLayout = rootView.findViewById(id);
            if (clearTextLayout == null) {
                break missingId;
            }

            id = R.id.m_create_bottom_ll;
            LinearLayout createBottomLayout = rootView.findViewById(id);
            if (createBottomLayout == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            TextView createText = rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.m_example_ll;
            // The generic findViewById takes ConstraintLayout from this declaration, so a view of
            // another class under m_example_ll throws ClassCastException here instead of the
            // missing-view error.
            ConstraintLayout exampleLayout = rootView.findViewById(id);
            if (exampleLayout == null) {
                break missingId;
            }

            id = R.id.m_extract_tv;
            GradientView extractText = rootView.findViewById(id);
            if (extractText == null) {
                break missingId;
            }

            id = R.id.m_label_tv;
            GradientView labelText = rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.m_link_et;
            EditText linkEdit = rootView.findViewById(id);
            if (linkEdit == null) {
                break missingId;
            }

            id = R.id.m_pic_ll;
            LinearLayout picLayout = rootView.findViewById(id);
            if (picLayout == null) {
                break missingId;
            }

            id = R.id.m_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.m_result_et;
            EditText resultEdit = rootView.findViewById(id);
            if (resultEdit == null) {
                break missingId;
            }

            id = R.id.m_result_ll;
            LinearLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.m_rewrite_tv;
            GradientView rewriteText = rootView.findViewById(id);
            if (rewriteText == null) {
                break missingId;
            }

            id = R.id.m_select_ll;
            LinearLayout selectLayout = rootView.findViewById(id);
            if (selectLayout == null) {
                break missingId;
            }

            id = R.id.m_select_pic;
            ImageView selectPic = rootView.findViewById(id);
            if (selectPic == null) {
                break missingId;
            }

            id = R.id.m_subtitle_tv;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.m_sure_tv;
            GradientView sureText = rootView.findViewById(id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.m_vip_ll;
            LinearLayout vipLayout = rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all twenty-one views were
            // found.
            id = R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a LinearLayout, matching getRoot's
            // return type.
            return new ExtractCopyLinkBinding((LinearLayout) rootView, bottomLayout, clearLinkLayout,
                    clearTextLayout, createBottomLayout, createText, exampleLayout, extractText,
                    labelText, linkEdit, picLayout, recyclerView, resultEdit, resultLayout, rewriteText,
                    selectLayout, selectPic, subtitleText, sureText, tipText, vipLayout, titleText);
        }
        // id still holds the failed lookup's value, which getResourceName expands to
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

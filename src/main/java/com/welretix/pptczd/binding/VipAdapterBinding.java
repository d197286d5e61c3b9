/*
 * Gives typed access to the adapter_vip2 layout: an image view, an inner LinearLayout and five
 * text views under a LinearLayout root. There are no includes, so each field holds a found view
 * directly. Both inflate overloads delegate to bind, which checks all seven ids in order and
 * throws naming the first one absent.
 */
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

public final class VipAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView discountsIv;

    /**
     * This field uses the id layout, which CreaterBinding also uses. Lookups are scoped to each
     * binding's own root, so the same id reaches a different view in each layout.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView mOldPriceTv;

    @NonNull
    public final TextView mPriceTv;

    @NonNull
    public final TextView mTimeTv;

    @NonNull
    public final TextView mTipTv;

    @NonNull
    public final TextView mUnitTv;

    private VipAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView discountsIv,
            @NonNull LinearLayout layout, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv,
            @NonNull TextView mTimeTv, @NonNull TextView mTipTv, @NonNull TextView mUnitTv) {
        this.rootView = rootView;
        this.discountsIv = discountsIv;
        this.layout = layout;
        this.mOldPriceTv = mOldPriceTv;
        this.mPriceTv = mPriceTv;
        this.mTimeTv = mTimeTv;
        this.mTipTv = mTipTv;
        this.mUnitTv = mUnitTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree, since no parent is given and nothing is added.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so parent only supplies layout parameters. addView then
     * attaches the tree when asked, which requires parent to be non-null.
     */
    @NonNull
    public static VipAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_vip2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipAdapterBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so an early exit keeps the first missing id. For
        // example, if m_price_tv and m_unit_tv are both absent, the exception names m_price_tv.
        missingId: {
            id = R.id.discounts_iv;
            ImageView discountsIv = (ImageView) rootView.findViewById(id);
            if (discountsIv == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = (LinearLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.m_old_price_tv;
            TextView mOldPriceTv = (TextView) rootView.findViewById(id);
            if (mOldPriceTv == null) {
                break missingId;
            }

            id = R.id.m_price_tv;
            TextView mPriceTv = (TextView) rootView.findViewById(id);
            if (mPriceTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = (TextView) rootView.findViewById(id);
            if (mTimeTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView mTipTv = (TextView) rootView.findViewById(id);
            if (mTipTv == null) {
                break missingId;
            }

            id = R.id.m_unit_tv;
            TextView mUnitTv = (TextView) rootView.findViewById(id);
            if (mUnitTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout to match getRoot, so a tree with another root class
            // throws ClassCastException.
            return new VipAdapterBinding((LinearLayout) rootView, discountsIv, layout, mOldPriceTv,
                    mPriceTv, mTimeTv, mTipTv, mUnitTv);
        }
        // getResourceName turns the integer id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

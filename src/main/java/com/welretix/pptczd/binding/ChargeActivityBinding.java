/*
 * Gathers the views of the activity_charge layout into one immutable holder under a
 * ConstraintLayout root. These include the header image, coupon price texts, two countdown views,
 * two coupon areas, the price RecyclerView, the agreement text and the pay controls. inflate
 * builds the tree from the layout and hands it to bind. bind checks eighteen ids in a fixed order
 * and wraps the included title bar in its own binding. It then either returns the holder or throws
 * for the first missing id, so every field a caller reads was found in the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

public final class ChargeActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgChargeTop;

    @NonNull
    public final TextView couponPriceText;

    @NonNull
    public final TextView couponPriceUnit;

    @NonNull
    public final TextView equityText;

    @NonNull
    public final ImageView memberBenefitsIcon;

    /**
     * Holds the binding made from the included title bar view rather than the view itself, so the
     * title bar's own children are reached through it.
     */
    @NonNull
    public final TitleBarBinding2 titleBar;

    @NonNull
    public final ImageView agreeIcon;

    @NonNull
    public final TextView memberCouponPriceText;

    /**
     * Bound from m_coupon_price_tv_1, a separate view from the unsuffixed m_coupon_price_tv; the
     * layout must contain both.
     */
    @NonNull
    public final TextView memberCouponPriceText1;

    @NonNull
    public final CountdownView memberCouponTimer;

    /**
     * Bound from m_coupon_time_tv_1; like the first timer, it must be a CountdownView or a
     * subclass, or the lookup's cast fails.
     */
    @NonNull
    public final CountdownView memberCouponTimer1;

    @NonNull
    public final ConstraintLayout getCouponLayout;

    @NonNull
    public final LinearLayout getCouponSecondLayout;

    @NonNull
    public final GradientView payButton;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final RecyclerView memberPriceList;

    @NonNull
    public final TextView membershipAgreementText;

    @NonNull
    public final ConstraintLayout payLayout;

    /**
     * Private, so instances come only from bind, which passes every argument only after checking
     * it is non-null.
     */
    private ChargeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgChargeTop,
            @NonNull TextView couponPriceText, @NonNull TextView couponPriceUnit,
            @NonNull TextView equityText, @NonNull ImageView memberBenefitsIcon,
            @NonNull TitleBarBinding2 titleBar, @NonNull ImageView agreeIcon,
            @NonNull TextView memberCouponPriceText, @NonNull TextView memberCouponPriceText1,
            @NonNull CountdownView memberCouponTimer, @NonNull CountdownView memberCouponTimer1,
            @NonNull ConstraintLayout getCouponLayout, @NonNull LinearLayout getCouponSecondLayout,
            @NonNull GradientView payButton, @NonNull TextView tipText,
            @NonNull RecyclerView memberPriceList, @NonNull TextView membershipAgreementText,
            @NonNull ConstraintLayout payLayout) {
        this.rootView = rootView;
        this.bgChargeTop = bgChargeTop;
        this.couponPriceText = couponPriceText;
        this.couponPriceUnit = couponPriceUnit;
        this.equityText = equityText;
        this.memberBenefitsIcon = memberBenefitsIcon;
        this.titleBar = titleBar;
        this.agreeIcon = agreeIcon;
        this.memberCouponPriceText = memberCouponPriceText;
        this.memberCouponPriceText1 = memberCouponPriceText1;
        this.memberCouponTimer = memberCouponTimer;
        this.memberCouponTimer1 = memberCouponTimer1;
        this.getCouponLayout = getCouponLayout;
        this.getCouponSecondLayout = getCouponSecondLayout;
        this.payButton = payButton;
        this.tipText = tipText;
        this.memberPriceList = memberPriceList;
        this.membershipAgreementText = membershipAgreementText;
        this.payLayout = payLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root is inflated without container layout params and returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind receives the layout root itself. The
        // optional attach happens afterwards through addView, which fails if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.activity_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error names the missing view.
        int id;
        // Labeled block: a failed lookup breaks out to the throw after the block and skips the
        // constructor. The block's last statement is a return, so control reaches the throw only
        // by a break.
        missingId: {
            id = R.id.bg_charge_top;
            ImageView bgChargeTop = rootView.findViewById(id);
            if (bgChargeTop == null) {
                break missingId;
            }

            id = R.id.coupon_price_tv;
            TextView couponPriceText = rootView.findViewById(id);
            if (couponPriceText == null) {
                break missingId;
            }

            id = R.id.coupon_price_unit;
            TextView couponPriceUnit = rootView.findViewById(id);
            if (couponPriceUnit == null) {
                break missingId;
            }

            id = R.id.equity_tv;
            TextView equityText = rootView.findViewById(id);
            if (equityText == null) {
                break missingId;
            }

            id = R.id.ic_member_benefits;
            ImageView memberBenefitsIcon = rootView.findViewById(id);
            if (memberBenefitsIcon == null) {
                break missingId;
            }

            // The include is looked up as a plain View because only its presence is checked here.
            // Its inner views are resolved by the title bar's own bind.
            id = R.id.include_title;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the remaining ids are checked. If the title bar's bind throws, that
            // exception leaves this method unchanged, and no later id is reported.
            TitleBarBinding2 binding2Titlebar = TitleBarBinding2.bind(titleBar);

            id = R.id.m_agree_iv;
            ImageView agreeIcon = rootView.findViewById(id);
            if (agreeIcon == null) {
                break missingId;
            }

            id = R.id.m_coupon_price_tv;
            TextView memberCouponPriceText = rootView.findViewById(id);
            if (memberCouponPriceText == null) {
                break missingId;
            }

            id = R.id.m_coupon_price_tv_1;
            TextView memberCouponPriceText1 = rootView.findViewById(id);
            if (memberCouponPriceText1 == null) {
                break missingId;
            }

            id = R.id.m_coupon_time_tv;
            // findViewById casts to the declared type, so a view of another class under this id
            // throws ClassCastException rather than reaching the null check.
            CountdownView memberCouponTimer = rootView.findViewById(id);
            if (memberCouponTimer == null) {
                break missingId;
            }

            id = R.id.m_coupon_time_tv_1;
            CountdownView memberCouponTimer1 = rootView.findViewById(id);
            if (memberCouponTimer1 == null) {
                break missingId;
            }

            id = R.id.m_get_coupon_ll;
            ConstraintLayout getCouponLayout = rootView.findViewById(id);
            if (getCouponLayout == null) {
                break missingId;
            }

            id = R.id.m_get_coupon_ll_1;
            LinearLayout getCouponSecondLayout = rootView.findViewById(id);
            if (getCouponSecondLayout == null) {
                break missingId;
            }

            id = R.id.m_pay_tv;
            // The pay control is typed as GradientView, so the view under m_pay_tv must be that
            // class or a subclass.
            GradientView payButton = rootView.findViewById(id);
            if (payButton == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.member_price_list;
            RecyclerView memberPriceList = rootView.findViewById(id);
            if (memberPriceList == null) {
                break missingId;
            }

            id = R.id.membership_agreement_tv;
            TextView membershipAgreementText = rootView.findViewById(id);
            if (membershipAgreementText == null) {
                break missingId;
            }

            id = R.id.pay_cl;
            ConstraintLayout payLayout = rootView.findViewById(id);
            if (payLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, matching the declared type of getRoot; any
            // other root throws ClassCastException here.
            return new ChargeActivityBinding((ConstraintLayout) rootView, bgChargeTop,
                    couponPriceText, couponPriceUnit, equityText, memberBenefitsIcon,
                    binding2Titlebar, agreeIcon, memberCouponPriceText, memberCouponPriceText1,
                    memberCouponTimer, memberCouponTimer1, getCouponLayout, getCouponSecondLayout,
                    payButton, tipText, memberPriceList, membershipAgreementText, payLayout);
        }
        // id holds the first missing id in lookup order. If both equity_tv and pay_cl were absent,
        // the message names equity_tv, because equity_tv is checked first. getResourceName gives
        // the full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

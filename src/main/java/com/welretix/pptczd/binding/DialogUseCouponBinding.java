/*
 * Holds typed references to the eighteen child views of the dialog_use_coupon layout, plus its
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order and stops at the first one that is missing. That failure throws a NullPointerException
 * naming the resource, so callers never receive a partly filled binding. bind casts the root to
 * LinearLayout, so the layout's top element must be of that type.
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

/**
 * View binding for the layout file dialog_use_coupon.xml
 */
public final class DialogUseCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind assigns it the view it was given, cast to LinearLayout, so a root of
   * any other type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final LinearLayout couponAmountLayout;

  @NonNull
  public final TextView couponDetailsText;

  @NonNull
  public final TextView couponEndText;

  @NonNull
  public final LinearLayout couponTipsLayout;

  @NonNull
  public final LinearLayout lifeMemberLayout;

  /**
   * From alipayIcon through wechatLayout the fields come from ids prefixed m_, and agreementText
   * comes from m_xieyi_tv. Searching the layout by field name will not find them, so match each
   * field to its id in bind.
   */
  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final ImageView buyText;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView wechatIcon;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout originalPriceLayout;

  /**
   * Private, so the only caller is bind, which has already checked every argument for null. Many
   * parameters share a type, so swapped arguments would still compile; keep this order identical
   * to the call in bind.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout root, @NonNull LinearLayout choiceLayout,
      @NonNull LinearLayout couponAmountLayout, @NonNull TextView couponDetailsText,
      @NonNull TextView couponEndText, @NonNull LinearLayout couponTipsLayout,
      @NonNull LinearLayout lifeMemberLayout, @NonNull ImageView alipayIcon,
      @NonNull LinearLayout alipayLayout, @NonNull ImageView buyText,
      @NonNull ImageView choiceIcon, @NonNull ImageView closeIcon,
      @NonNull TextView discountPriceText, @NonNull TextView oldPriceText,
      @NonNull TextView priceText, @NonNull ImageView wechatIcon, @NonNull LinearLayout wechatLayout,
      @NonNull TextView agreementText, @NonNull LinearLayout originalPriceLayout) {
    this.root = root;
    this.choiceLayout = choiceLayout;
    this.couponAmountLayout = couponAmountLayout;
    this.couponDetailsText = couponDetailsText;
    this.couponEndText = couponEndText;
    this.couponTipsLayout = couponTipsLayout;
    this.lifeMemberLayout = lifeMemberLayout;
    this.alipayIcon = alipayIcon;
    this.alipayLayout = alipayLayout;
    this.buyText = buyText;
    this.choiceIcon = choiceIcon;
    this.closeIcon = closeIcon;
    this.discountPriceText = discountPriceText;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.wechatIcon = wechatIcon;
    this.wechatLayout = wechatLayout;
    this.agreementText = agreementText;
    this.originalPriceLayout = originalPriceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout parameters but returns the inflated root
    // rather than parent. Attaching happens separately below, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was missing.
    // For example, if coupon_details_text is absent, the first two lookups succeed, the third
    // breaks with id equal to R.id.coupon_details_text, and the remaining fifteen lookups never
    // run.
    missingId: {
      id = R.id.choice_layout;
      LinearLayout choiceLayout = rootView.findViewById(id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.coupon_amount_layout;
      LinearLayout couponAmountLayout = rootView.findViewById(id);
      if (couponAmountLayout == null) {
        break missingId;
      }

      id = R.id.coupon_details_text;
      TextView couponDetailsText = rootView.findViewById(id);
      if (couponDetailsText == null) {
        break missingId;
      }

      id = R.id.coupon_end_text;
      TextView couponEndText = rootView.findViewById(id);
      if (couponEndText == null) {
        break missingId;
      }

      id = R.id.coupon_tips_layout;
      LinearLayout couponTipsLayout = rootView.findViewById(id);
      if (couponTipsLayout == null) {
        break missingId;
      }

      id = R.id.life_member_layout;
      LinearLayout lifeMemberLayout = rootView.findViewById(id);
      if (lifeMemberLayout == null) {
        break missingId;
      }

      id = R.id.m_alipay_iv;
      ImageView alipayIcon = rootView.findViewById(id);
      if (alipayIcon == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      LinearLayout alipayLayout = rootView.findViewById(id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.m_buy_tv;
      ImageView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.m_discount_price_tv;
      TextView discountPriceText = rootView.findViewById(id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView oldPriceText = rootView.findViewById(id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.m_wechat_iv;
      ImageView wechatIcon = rootView.findViewById(id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.m_wechat_ll;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.original_price_layout;
      LinearLayout originalPriceLayout = rootView.findViewById(id);
      if (originalPriceLayout == null) {
        break missingId;
      }

      // Reachable only when all eighteen lookups returned views; the cast assumes rootView is the
      // layout's LinearLayout root.
      return new DialogUseCouponBinding((LinearLayout) rootView, choiceLayout, couponAmountLayout,
          couponDetailsText, couponEndText, couponTipsLayout, lifeMemberLayout, alipayIcon,
          alipayLayout, buyText, choiceIcon, closeIcon, discountPriceText, oldPriceText, priceText,
          wechatIcon, wechatLayout, agreementText, originalPriceLayout);
    }
    // Runs only after a break, so id names exactly one missing view; any other views missing after
    // it are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

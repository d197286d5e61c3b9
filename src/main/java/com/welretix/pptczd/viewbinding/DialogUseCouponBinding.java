/*
 * Holds typed references to the eighteen views of the dialog_use_coupon layout under a
 * LinearLayout root. These are coupon texts and layouts, three price texts, the
 * alipayIv/alipayLayout and wechatIv/wechatLayout pairs, a choice image and layout, close and buy
 * images, and xieyiTv. inflate inflates the layout and hands its root to bind. bind looks each
 * view up by id in a fixed order and either returns a fully filled instance or throws, naming the
 * first id it could not find. No field changes after construction, and getRoot returns the
 * LinearLayout.
 */
package com.welretix.pptczd.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.R;

public final class DialogUseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final LinearLayout alipayLayout;

  /**
   * Despite its Tv suffix, buyTv is an ImageView, and bind casts the m_buy_tv view to ImageView,
   * so the layout must declare an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView buyTv;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView oldPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView wechatIv;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final TextView xieyiTv;

  @NonNull
  public final LinearLayout originalPriceLayout;

  /**
   * Nineteen parameters, many of them LinearLayout, TextView or ImageView, so the compiler will
   * not catch two same-typed arguments passed in swapped order; the call in bind must keep exactly
   * this order.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout choiceLayout, @NonNull LinearLayout couponAmountLayout,
      @NonNull TextView couponDetailsText, @NonNull TextView couponEndText,
      @NonNull LinearLayout couponTipsLayout, @NonNull LinearLayout lifeMemberLayout,
      @NonNull ImageView alipayIv, @NonNull LinearLayout alipayLayout, @NonNull ImageView buyTv,
      @NonNull ImageView choiceIv, @NonNull ImageView closeIv, @NonNull TextView discountPriceTv,
      @NonNull TextView oldPriceTv, @NonNull TextView priceTv, @NonNull ImageView wechatIv,
      @NonNull LinearLayout wechatLayout, @NonNull TextView xieyiTv,
      @NonNull LinearLayout originalPriceLayout) {
    // Assignments follow the parameter order one for one; a field left out here would stay null
    // despite its @NonNull mark.
    this.rootView = rootView;
    this.choiceLayout = choiceLayout;
    this.couponAmountLayout = couponAmountLayout;
    this.couponDetailsText = couponDetailsText;
    this.couponEndText = couponEndText;
    this.couponTipsLayout = couponTipsLayout;
    this.lifeMemberLayout = lifeMemberLayout;
    this.alipayIv = alipayIv;
    this.alipayLayout = alipayLayout;
    this.buyTv = buyTv;
    this.choiceIv = choiceIv;
    this.closeIv = closeIv;
    this.discountPriceTv = discountPriceTv;
    this.oldPriceTv = oldPriceTv;
    this.priceTv = priceTv;
    this.wechatIv = wechatIv;
    this.wechatLayout = wechatLayout;
    this.xieyiTv = xieyiTv;
    this.originalPriceLayout = originalPriceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container; the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params during inflation, but attaching is decided
    // separately below. attachToParent true with a null parent makes addView throw a
    // NullPointerException.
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
    // Each failed lookup breaks with id holding the id of the view not found. For example, if the
    // six coupon and member lookups succeed but m_alipay_iv is missing, id is R.id.m_alipay_iv,
    // and the eleven lookups after it are skipped.
    missingId: {
      id = R.id.choice_layout;
      LinearLayout choiceLayout = (LinearLayout) rootView.findViewById(id);
      if (choiceLayout == null) {
        break missingId;
      }

      id = R.id.coupon_amount_layout;
      LinearLayout couponAmountLayout = (LinearLayout) rootView.findViewById(id);
      if (couponAmountLayout == null) {
        break missingId;
      }

      id = R.id.coupon_details_text;
      TextView couponDetailsText = (TextView) rootView.findViewById(id);
      if (couponDetailsText == null) {
        break missingId;
      }

      id = R.id.coupon_end_text;
      TextView couponEndText = (TextView) rootView.findViewById(id);
      if (couponEndText == null) {
        break missingId;
      }

      id = R.id.coupon_tips_layout;
      LinearLayout couponTipsLayout = (LinearLayout) rootView.findViewById(id);
      if (couponTipsLayout == null) {
        break missingId;
      }

      id = R.id.life_member_layout;
      LinearLayout lifeMemberLayout = (LinearLayout) rootView.findViewById(id);
      if (lifeMemberLayout == null) {
        break missingId;
      }

      // From here the ids carry an m_ prefix that the field names drop: m_alipay_iv maps to
      // alipayIv, m_alipay_ll to alipayLayout, and m_wechat_ll to wechatLayout.
      id = R.id.m_alipay_iv;
      ImageView alipayIv = (ImageView) rootView.findViewById(id);
      if (alipayIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      LinearLayout alipayLayout = (LinearLayout) rootView.findViewById(id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.m_buy_tv;
      // The cast to ImageView means a TextView under m_buy_tv would throw ClassCastException here
      // rather than the missing-view error.
      ImageView buyTv = (ImageView) rootView.findViewById(id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView choiceIv = (ImageView) rootView.findViewById(id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView closeIv = (ImageView) rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.m_discount_price_tv;
      TextView discountPriceTv = (TextView) rootView.findViewById(id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView oldPriceTv = (TextView) rootView.findViewById(id);
      if (oldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView priceTv = (TextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.m_wechat_iv;
      ImageView wechatIv = (ImageView) rootView.findViewById(id);
      if (wechatIv == null) {
        break missingId;
      }

      id = R.id.m_wechat_ll;
      LinearLayout wechatLayout = (LinearLayout) rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView xieyiTv = (TextView) rootView.findViewById(id);
      if (xieyiTv == null) {
        break missingId;
      }

      // The last lookup; original_price_layout has no m_ prefix, unlike the ids just before it.
      id = R.id.original_price_layout;
      LinearLayout originalPriceLayout = (LinearLayout) rootView.findViewById(id);
      if (originalPriceLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed; the arguments follow the
      // constructor's parameter order.
      return new DialogUseCouponBinding((LinearLayout) rootView, choiceLayout, couponAmountLayout,
          couponDetailsText, couponEndText, couponTipsLayout, lifeMemberLayout, alipayIv,
          alipayLayout, buyTv, choiceIv, closeIv, discountPriceTv, oldPriceTv, priceTv, wechatIv,
          wechatLayout, xieyiTv, originalPriceLayout);
    }
    // Runs only after a break. getResourceName gives the package:id/entry name of the absent view;
    // an id unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds VipCenterActivity's views to its fields, among them a RecyclerView of member prices, a
 * coupon row with a countdown view and price text, and a tip text. Clicks on pay, agree, the
 * agreement text, equity and back are routed to onViewClicked through debounced listeners. Ten
 * fields are set, and five views get listeners; references to those five are kept so unbind can
 * detach them. unbind throws if it is called again after clearing.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.pptczd.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  private View payView;

  private View agreeView;

  private View agreementView;

  private View equityView;

  private View backView;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.memberPriceList = Utils.findRequiredViewAsType(source, R.id.member_price_list, "field 'memberPriceList'", RecyclerView.class);
    // The coupon views use ids ending in _1 while their fields have no suffix, so look them up by
    // id when changing the layout.
    target.mCouponLl = Utils.findRequiredViewAsType(source, R.id.m_get_coupon_ll_1, "field 'mCouponLl'", LinearLayout.class);
    // Despite its name, mCouponTimeTv must be a CountdownView, not a TextView; a plain TextView at
    // this id makes the typed lookup throw.
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv_1, "field 'mCouponTimeTv'", CountdownView.class);
    target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_price_tv_1, "field 'mCouponPriceTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_pay_tv, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = Utils.castRequiredView(view, R.id.m_pay_tv, "field 'mPayTv'", GradientView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agree icon at m_agree_iv is stored as mChoiceIv and the agreement text at
    // membership_agreement_tv as mXieyiTv; their clicks and the pay click all reach onViewClicked,
    // which has only the tapped View to tell them apart.
    view = Utils.findRequiredView(source, R.id.m_agree_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = Utils.castRequiredView(view, R.id.m_agree_iv, "field 'mChoiceIv'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.membership_agreement_tv, "field 'mXieyiTv' and method 'onViewClicked'");
    target.mXieyiTv = Utils.castRequiredView(view, R.id.membership_agreement_tv, "field 'mXieyiTv'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Equity and back have listeners but no fields.
    view = Utils.findRequiredView(source, R.id.equity_tv, "method 'onViewClicked'");
    equityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.memberPriceList = null;
    target.mCouponLl = null;
    target.mCouponTimeTv = null;
    target.mCouponPriceTv = null;
    target.mTipTv = null;
    target.mPayTv = null;
    target.mChoiceIv = null;
    target.mXieyiTv = null;

    // Removing each listener releases the anonymous class holding the activity, so a view that
    // outlives the activity does not keep it alive.
    payView.setOnClickListener(null);
    payView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    equityView.setOnClickListener(null);
    equityView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

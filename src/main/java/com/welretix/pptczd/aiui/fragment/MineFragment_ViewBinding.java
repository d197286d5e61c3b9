/*
 * Looks up the views of a MineFragment inside the given source view, stores them in the fragment's
 * fields, and attaches click listeners to twelve of them. Every listener forwards the clicked view
 * to the fragment's single onViewClicked(View) method, so that method must tell the clicks apart
 * by the view it receives. The binding keeps its own reference to each clickable view so that
 * unbind can later detach the listeners. Construction is marked for the UI thread. unbind may run
 * only once, and a second call throws.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.baseutils.widget.CircleImageView;
import com.welretix.pptczd.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, which uses null here to
   * detect a repeated call.
   */
  private MineFragment target;
  /**
   * These twelve fields hold each view that got a click listener, one per listener, so unbind can
   * remove exactly those listeners.
   */
  private View copyTvView;
  private View refreshVipView;
  private View scanView;
  private View goVipView;
  private View goCollectView;
  private View chargeView;
  private View userinfoView;
  private View goVipTextView;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    fragment.mHeadIv = Utils
        .findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    fragment.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    View view;
    // This view is both a field and a click target. It is looked up once and then cast, so the
    // field and the listener refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onViewClicked'");
    fragment.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", TextView.class);
    copyTvView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession. p0 is
    // the clicked view, passed on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    fragment.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    fragment.myServiceList = Utils.findRequiredViewAsType(source, R.id.my_service_list, "field 'myServiceList'", RecyclerView.class);
    // The view with id m_ban_iv must be a TextView, or binding fails here.
    fragment.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_vip_tv, "field 'mRefreshVipTv' and method 'onViewClicked'");
    fragment.mRefreshVipTv = Utils.castView(view, R.id.refresh_vip_tv, "field 'mRefreshVipTv'", TextView.class);
    refreshVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_scan_iv, "field 'mScanIv' and method 'onViewClicked'");
    fragment.mScanIv = Utils.castView(view, R.id.m_scan_iv, "field 'mScanIv'", ImageView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    fragment.mineFunctionList = Utils.findRequiredViewAsType(source, R.id.mine_function_list, "field 'mineFunctionList'", RecyclerView.class);
    // From here on the views are click targets only, with no fragment field. This binding's own
    // fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.go_vip_cl, "method 'onViewClicked'");
    goVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_collect_cl, "method 'onViewClicked'");
    goCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_charge_iv, "method 'onViewClicked'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    userinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_vip, "method 'onViewClicked'");
    goVipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onViewClicked'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once per binding, after which the fragment's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment fragment = this.target;
    // The check comes before target is cleared, so a second call fails fast instead of
    // dereferencing null view fields below.
    if (fragment == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout that may already be
    // destroyed.
    fragment.mHeadIv = null;
    fragment.mNameTv = null;
    fragment.mCopyTv = null;
    fragment.mUserinfoTv = null;
    fragment.mVipTimeTv = null;
    fragment.myServiceList = null;
    fragment.mBanTv = null;
    fragment.mRefreshVipTv = null;
    fragment.mScanIv = null;
    fragment.mineFunctionList = null;

    // Each anonymous listener captured the fragment. Clearing the listeners drops those references
    // from the views as well as from this binding.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    refreshVipView.setOnClickListener(null);
    refreshVipView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    goVipView.setOnClickListener(null);
    goVipView = null;
    goCollectView.setOnClickListener(null);
    goCollectView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    userinfoView.setOnClickListener(null);
    userinfoView = null;
    goVipTextView.setOnClickListener(null);
    goVipTextView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
  }
}

/*
 * Binds HomeFragment's views and click handling. Eight required views are copied into its fields.
 * Six more views get click listeners that all forward to target.onViewClicked with the clicked
 * view, so the fragment tells them apart by id. Those six views are kept in this object's own
 * fields because unbind must detach their listeners, while the eight field views are only nulled
 * on the target. Bind has to happen before unbind, and unbind can run only once.
 */
package com.welretix.pptczd.aiui.fragment;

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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.pptczd.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * References to the six clickable views, held only so unbind can remove their listeners; the
   * fragment gets no field for these.
   */
  private View modelLayout;

  private View submitView;

  private View wordView;

  private View longTextView;

  private View outlineView;

  private View setUpView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputCet = Utils.findRequiredViewAsType(source, R.id.input_cet, "field 'mInputCet'", ClearEditText.class);
    target.mProhibitTv = Utils.findRequiredViewAsType(source, R.id.prohibit_tv, "field 'mProhibitTv'", TextView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.inputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'inputLl'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.mModelIv = Utils.findRequiredViewAsType(source, R.id.m_model_iv, "field 'mModelIv'", ImageView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.m_model_tv, "field 'mModelTv'", TextView.class);
    // One local is reused for each clickable view. Each lookup names the handler method in its
    // description, so a missing view reports which handler needed it.
    View view;
    view = Utils.findRequiredView(source, R.id.m_model_ll, "method 'onViewClicked'");
    modelLayout = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that arrive in quick
    // succession, then calls doClick, which passes the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word, "method 'onViewClicked'");
    wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_longtext, "method 'onViewClicked'");
    longTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_outline, "method 'onViewClicked'");
    outlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_iv, "method 'onViewClicked'");
    setUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Checked and cleared before any field is touched, so a second unbind throws instead of
    // calling setOnClickListener on the views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mInputCet = null;
    target.mProhibitTv = null;
    target.mTemplateRv = null;
    target.inputLl = null;
    target.banner = null;
    target.mModelIv = null;
    target.mModelTv = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that reference target.
    modelLayout.setOnClickListener(null);
    modelLayout = null;
    submitView.setOnClickListener(null);
    submitView = null;
    wordView.setOnClickListener(null);
    wordView = null;
    longTextView.setOnClickListener(null);
    longTextView = null;
    outlineView.setOnClickListener(null);
    outlineView = null;
    setUpView.setOnClickListener(null);
    setUpView = null;
  }
}

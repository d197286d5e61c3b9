/*
 * Binds fourteen views into the activity, among them a StreamEditText, a ScrollView with its child
 * layout and a Lottie animation view. It attaches debounced click listeners to six views, and all
 * six call one onViewClicked. Export, create and copy are also stored as activity fields, so the
 * activity can change them as well as receive their clicks; back, save and right are held only
 * here. unbind runs once, nulling the fourteen fields and removing the six listeners.
 */
package com.welretix.pptczd.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.welretix.pptczd.R;
import com.welretix.pptczd.widget.StreamEditText;

public class ResultShowActivity_ViewBinding implements Unbinder {
  private ResultShowActivity target;

  private View exportTv;

  private View createPptLl;

  private View copyLl;

  private View backIv;

  private View saveTv;

  private View rightTv;

  @UiThread
  public ResultShowActivity_ViewBinding(ResultShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultShowActivity_ViewBinding(final ResultShowActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
    // The field type is ScrollView, so the view under this id must be a ScrollView or a subclass,
    // or binding throws.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", ScrollView.class);
    target.scrollviewChild = Utils.findRequiredViewAsType(source, R.id.scrollview_child, "field 'scrollviewChild'", LinearLayout.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mOriginalLl = Utils.findRequiredViewAsType(source, R.id.m_original_ll, "field 'mOriginalLl'", LinearLayout.class);
    target.mOriginalTv = Utils.findRequiredViewAsType(source, R.id.m_original_tv, "field 'mOriginalTv'", TextView.class);
    target.mTipLl = Utils.findRequiredViewAsType(source, R.id.m_tip_ll, "field 'mTipLl'", LinearLayout.class);
    // findRequiredView checks only that the view exists; castView then checks its type with its
    // own message, because this view serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.export_tv, "field 'exportTv' and method 'onViewClicked'");
    target.exportTv = Utils.castView(view, R.id.export_tv, "field 'exportTv'", TextView.class);
    // The untyped reference is kept apart from the activity field so unbind can still detach the
    // listener after nulling that field.
    exportTv = view;
    // The debouncing listener drops a second click arriving in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_create_ppt_ll, "field 'mCreatePptLl' and method 'onViewClicked'");
    target.mCreatePptLl = Utils.castView(view, R.id.m_create_ppt_ll, "field 'mCreatePptLl'", LinearLayout.class);
    createPptLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_copy_ll, "field 'mCopyLl' and method 'onViewClicked'");
    target.mCopyLl = Utils.castView(view, R.id.m_copy_ll, "field 'mCopyLl'", LinearLayout.class);
    copyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCopyTv = Utils.findRequiredViewAsType(source, R.id.m_copy_tv, "field 'mCopyTv'", TextView.class);
    // Back, save and right get listeners but no activity fields, so onViewClicked can recognise
    // them only by the view's id.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_right_tv, "method 'onViewClicked'");
    rightTv = view;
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
    ResultShowActivity target = this.target;
    // This fails fast on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mResultTv = null;
    target.mSizeTv = null;
    target.mNestedScrollView = null;
    target.scrollviewChild = null;
    target.mLottieAnimationView = null;
    target.mOriginalLl = null;
    target.mOriginalTv = null;
    target.mTipLl = null;
    // These are the same view objects that this binding holds as exportTv, createPptLl and copyLl;
    // nulling the activity fields does not detach their listeners, which is done below.
    target.exportTv = null;
    target.mCreatePptLl = null;
    target.mCopyLl = null;
    target.mCopyTv = null;

    // Clearing each listener drops the anonymous handler that captures target, so the views no
    // longer keep the activity alive.
    exportTv.setOnClickListener(null);
    exportTv = null;
    createPptLl.setOnClickListener(null);
    createPptLl = null;
    copyLl.setOnClickListener(null);
    copyLl = null;
    backIv.setOnClickListener(null);
    backIv = null;
    saveTv.setOnClickListener(null);
    saveTv = null;
    rightTv.setOnClickListener(null);
    rightTv = null;
  }
}

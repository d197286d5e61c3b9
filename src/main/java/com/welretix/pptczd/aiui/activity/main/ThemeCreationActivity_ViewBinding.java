/*
 * Binds the theme creation screen. It finds seven required views by id, stores them in the
 * activity's fields, and wires three click targets (back, more, create) to the activity's
 * onViewClicked through debouncing listeners. unbind undoes this once and throws if called again.
 */
package com.welretix.pptczd.aiui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.pptczd.R;

public class ThemeCreationActivity_ViewBinding implements Unbinder {
  private ThemeCreationActivity target;

  private View viewBackIv;

  private View viewMoreLl;

  private View viewCreateTv;

  @UiThread
  public ThemeCreationActivity_ViewBinding(ThemeCreationActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeCreationActivity_ViewBinding(final ThemeCreationActivity target, View source) {
    this.target = target;

    // 线性布局
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    // 文本控件
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // 文本控件
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    // 文本控件
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNum'", TextView.class);
    // 文本控件
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.tv_lang, "field 'tvLang'", TextView.class);
    // Like the other lookups, this one throws if recycler_view is missing or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // 输入控件
    target.mInputCet = Utils.findRequiredViewAsType(source, R.id.input_cet, "field 'mInputCet'", ClearEditText.class);

    // 返回按钮
    viewBackIv = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // These three views are held only by the binding; the activity receives their clicks but has
    // no field for them.
    viewBackIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same method with the clicked view, so the activity must
        // branch on its id.
        target.onViewClicked(view);
      }
    });
    // 更多
    viewMoreLl = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    viewMoreLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // 创建按钮
    viewCreateTv = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    viewCreateTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeCreationActivity target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvLang = null;
    target.recyclerView = null;
    target.mInputCet = null;

    // Removing the listeners releases the views' references to the activity before the fields are
    // cleared.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewMoreLl.setOnClickListener(null);
    viewMoreLl = null;
    viewCreateTv.setOnClickListener(null);
    viewCreateTv = null;
  }
}

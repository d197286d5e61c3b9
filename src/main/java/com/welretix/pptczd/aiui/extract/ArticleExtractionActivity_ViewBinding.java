/*
 * Binds ArticleExtractionActivity's views in the ButterKnife Unbinder style: the constructor finds
 * each view by id, fills the activity's fields, and routes clicks on the clear, paste and apply
 * views to the activity's single onClick. The one-argument constructor uses the activity window's
 * decor view as the source. unbind() clears the fields, detaches the listeners and throws on a
 * second call.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ArticleExtractionActivity_ViewBinding implements Unbinder {
  private ArticleExtractionActivity activity;

  private View clearView;

  private View pasteView;

  private View applyView;

  @UiThread
  public ArticleExtractionActivity_ViewBinding(ArticleExtractionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ArticleExtractionActivity_ViewBinding(final ArticleExtractionActivity activity,
      View source) {
    this.activity = activity;

    activity.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The field editText is filled from the id m_link_et; the quoted text names it if the lookup
    // fails.
    activity.editText = Utils.findRequiredViewAsType(source, R.id.m_link_et, "field 'editText'", EditText.class);
    activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    // The clear, paste and apply views get no activity fields; they are kept here only so unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    // Debouncing drops rapid repeat clicks before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paste, "method 'onClick'");
    pasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleExtractionActivity activity = this.activity;
    // The activity reference is nulled on the first call, so calling unbind twice throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRootLl = null;
    activity.mTitleTv = null;
    activity.editText = null;
    activity.tvNum = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    pasteView.setOnClickListener(null);
    pasteView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}

/*
 * Binds SetLanguageActivity's root layout, title and language list to the activity's fields, sends
 * list item taps to OnItemClick with only the tapped position, and sends back-button clicks to
 * onViewClicked. unbind nulls those fields, removes both listeners, and throws if called twice.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  private SetLanguageActivity target;

  private View languageListView;

  private View backView;

  @UiThread
  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    // The list is cast to AdapterView because item-click listeners are set there, not on View;
    // unlike the back button, item taps are not debounced, so quick repeated taps each reach
    // OnItemClick.
    view = Utils.findRequiredView(source, R.id.m_language_lv, "field 'mLanguageLv' and method 'OnItemClick'");
    target.mLanguageLv = Utils.castRequiredView(view, R.id.m_language_lv, "field 'mLanguageLv'", ListView.class);
    languageListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The item view and row id are dropped; OnItemClick receives only the zero-based position
        // in the adapter.
        target.OnItemClick(position);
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
    SetLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are detached, and the list needs the same AdapterView
    // cast to remove its item listener.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mLanguageLv = null;

    ((AdapterView<?>) languageListView).setOnItemClickListener(null);
    languageListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

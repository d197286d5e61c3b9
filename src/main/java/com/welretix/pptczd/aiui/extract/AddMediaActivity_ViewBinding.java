/*
 * Binds AddMediaActivity's views in the ButterKnife Unbinder style: the constructor finds each
 * view by id in the source view, stores it in the activity's field, and routes clicks on the
 * right, next and back views to the activity's onClick. The one-argument constructor binds against
 * the activity window's decor view. unbind() clears those fields and listeners and may run once
 * only. The clickable views are also kept here so their listeners can be removed later.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class AddMediaActivity_ViewBinding implements Unbinder {
  private AddMediaActivity activity;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View rightTvView;

  private View nextTvView;

  private View backIvView;

  @UiThread
  public AddMediaActivity_ViewBinding(AddMediaActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddMediaActivity_ViewBinding(final AddMediaActivity activity, View source) {
    this.activity = activity;

    // A missing id or wrong view type throws; the quoted text names the field in that error.
    activity.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onClick'");
    activity.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mAudioLv = Utils.findRequiredViewAsType(source, R.id.m_audio_lv, "field 'mAudioLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.m_next_tv, "field 'mNextTv' and method 'onClick'");
    activity.mNextTv = Utils.castView(view, R.id.m_next_tv, "field 'mNextTv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
    // No activity field is assigned for the back view; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backIvView = view;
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
    AddMediaActivity activity = this.activity;
    // The first call nulls the activity reference, so a second call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRootLl = null;
    activity.mTitleTv = null;
    activity.mRightTv = null;
    activity.mAudioLv = null;
    activity.mNextTv = null;
    activity.mInputEt = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // handlers.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}

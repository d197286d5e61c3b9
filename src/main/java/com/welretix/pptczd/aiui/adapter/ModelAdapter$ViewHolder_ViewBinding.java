/*
 * Wires the five views of one model row into a ModelAdapter.ViewHolder and later clears them.
 * ButterKnife.bind in the holder's constructor reaches the constructor here, which fills each
 * field from the row view. Unbind reverses that once, so the holder stops referencing the views.
 */
package com.welretix.pptczd.aiui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class ModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelAdapter.ViewHolder target;

  @UiThread
  public ModelAdapter$ViewHolder_ViewBinding(ModelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a changed row
    // layout fails when the row is bound rather than on first use.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ConstraintLayout.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.m_model_tv, "field 'mModelTv'", TextView.class);
    target.mDecsTv = Utils.findRequiredViewAsType(source, R.id.m_decs_tv, "field 'mDecsTv'", TextView.class);
    target.mChoiceIv = Utils.findRequiredViewAsType(source, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelAdapter.ViewHolder target = this.target;
    // Target is set to null just below, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mPicIv = null;
    target.mModelTv = null;
    target.mDecsTv = null;
    target.mChoiceIv = null;
  }
}

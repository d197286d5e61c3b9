/*
 * Binds the single language text view of a SetLanAdapter.ViewHolder row when ButterKnife.bind
 * runs, and clears it on unbind.
 */
package com.welretix.pptczd.aiui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.pptczd.R;

public class SetLanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetLanAdapter.ViewHolder target;

  @UiThread
  public SetLanAdapter$ViewHolder_ViewBinding(SetLanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no m_language_tv TextView.
    target.mLanguageTv = Utils.findRequiredViewAsType(source, R.id.m_language_tv, "field 'mLanguageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLanAdapter.ViewHolder target = this.target;
    // Target is dropped first, so unbind may run only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLanguageTv = null;
  }
}

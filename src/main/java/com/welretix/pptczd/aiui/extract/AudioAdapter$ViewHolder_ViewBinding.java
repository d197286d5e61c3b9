/*
 * Fills the seven row-view fields of AudioAdapter.ViewHolder from a row view by id and clears them
 * again on unbind. Each lookup throws if the id is missing from the row or the view is not of the
 * expected class. A binding can be cleared only once; a second unbind throws.
 */
package com.welretix.pptczd.aiui.extract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welretix.baseutils.widget.CircleImageView;
import com.welretix.pptczd.R;

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null means the bindings are already
   * cleared.
   */
  private AudioAdapter.ViewHolder target;

  @UiThread
  public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not the given
    // class; the quoted text names the field in that error.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mArtistTv = Utils.findRequiredViewAsType(source, R.id.m_artist_tv, "field 'mArtistTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.m_duration_tv, "field 'mDurationTv'", TextView.class);
    target.mChoiceIv = Utils.findRequiredViewAsType(source, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    target.mChoiceLl = Utils.findRequiredViewAsType(source, R.id.m_choice_ll, "field 'mChoiceLl'", LinearLayout.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above and
    // throws IllegalStateException.
    this.target = null;

    target.mHeadIv = null;
    target.mTitleTv = null;
    target.mArtistTv = null;
    target.mDurationTv = null;
    target.mChoiceIv = null;
    target.mChoiceLl = null;
    target.mRootLl = null;
  }
}

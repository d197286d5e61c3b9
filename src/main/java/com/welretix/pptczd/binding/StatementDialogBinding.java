/*
 * Binds the dialog_statement2 layout, a LinearLayout root holding five TextViews, to final fields.
 * inflate creates the tree and delegates to bind; bind looks the five ids up in order and builds
 * the binding only when all are present, otherwise throwing an exception that names the first
 * absent id. Callers then use the public fields directly.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class StatementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCancleTv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mSureTv;

  @NonNull
  public final TextView mXieyiTv;

  @NonNull
  public final TextView titleTv;

  private StatementDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancleTv,
      @NonNull TextView mContentTv, @NonNull TextView mSureTv, @NonNull TextView mXieyiTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.mCancleTv = mCancleTv;
    this.mContentTv = mContentTv;
    this.mSureTv = mSureTv;
    this.mXieyiTv = mXieyiTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_statement2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks to the code after this block; because id is reassigned before every
    // lookup, it always names the view that was not found.
    missingId: {
      id = R.id.m_cancle_tv;
      TextView mCancleTv = rootView.findViewById(id);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView mContentTv = rootView.findViewById(id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = rootView.findViewById(id);
      if (mXieyiTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the root passed in is not a
      // LinearLayout.
      return new StatementDialogBinding((LinearLayout) rootView, mCancleTv, mContentTv, mSureTv,
          mXieyiTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

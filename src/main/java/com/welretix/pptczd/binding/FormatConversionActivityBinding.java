/*
 * Holds typed references to the views of the activity_format_conversion layout. The flow matches
 * the other bindings: both inflate methods end in bind, which resolves each id in order and throws
 * on the first one that is absent. Two included layouts, the title bar and the VIP tip, are each
 * wrapped in their own binding (TitleBarBinding2, VipTipBinding), so their inner views are reached
 * through those objects. Every reference is final and is set once by the private constructor.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class FormatConversionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout conversionLl;

  @NonNull
  public final ImageView conversionUpload;

  /**
   * A nested binding over the include_title include, not the raw included view.
   */
  @NonNull
  public final TitleBarBinding2 includeTitle;

  /**
   * A nested binding over the layout_vip_tip include; the field name differs from that id.
   */
  @NonNull
  public final VipTipBinding vipTip;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ConstraintLayout progressCl;

  @NonNull
  public final TextView startConversionTv;

  @NonNull
  public final TextView progressPercentageTv;

  @NonNull
  public final ConstraintLayout updateCl;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateTv;

  private FormatConversionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conversionLl, @NonNull ImageView conversionUpload,
      @NonNull TitleBarBinding2 includeTitle, @NonNull VipTipBinding vipTip, @NonNull TextView tipTv,
      @NonNull ConstraintLayout progressCl, @NonNull TextView startConversionTv,
      @NonNull TextView progressPercentageTv, @NonNull ConstraintLayout updateCl,
      @NonNull ProgressBar updateProgress, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.conversionLl = conversionLl;
    this.conversionUpload = conversionUpload;
    this.includeTitle = includeTitle;
    this.vipTip = vipTip;
    this.tipTv = tipTv;
    this.progressCl = progressCl;
    this.startConversionTv = startConversionTv;
    this.progressPercentageTv = progressPercentageTv;
    this.updateCl = updateCl;
    this.updateProgress = updateProgress;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always this layout's root; when a parent is
    // given it only shapes the layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatConversionActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report exactly which id failed.
    int id;
    // Breaking out of this block skips the return and leads to the exception below. The order of
    // the checks decides which id is reported when several views are missing.
    missingId: {
      id = R.id.conversion_ll;
      LinearLayout conversionLl = rootView.findViewById(id);
      if (conversionLl == null) {
        break missingId;
      }

      id = R.id.conversion_upload;
      ImageView conversionUpload = rootView.findViewById(id);
      if (conversionUpload == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included root is found first and only then bound, so an include missing from the
      // layout is reported under include_title.
      TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View vipTip = rootView.findViewById(id);
      if (vipTip == null) {
        break missingId;
      }
      // The same two-step pattern as the title bar: find the include's root by layout_vip_tip,
      // then build VipTipBinding over it.
      VipTipBinding binding_vipTip = VipTipBinding.bind(vipTip);

      id = R.id.m_tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.progress_cl;
      ConstraintLayout progressCl = rootView.findViewById(id);
      if (progressCl == null) {
        break missingId;
      }

      id = R.id.start_conversion_tv;
      TextView startConversionTv = rootView.findViewById(id);
      if (startConversionTv == null) {
        break missingId;
      }

      id = R.id.tv_progress_percentage;
      TextView progressPercentageTv = rootView.findViewById(id);
      if (progressPercentageTv == null) {
        break missingId;
      }

      id = R.id.update_cl;
      ConstraintLayout updateCl = rootView.findViewById(id);
      if (updateCl == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = rootView.findViewById(id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = rootView.findViewById(id);
      if (updateTv == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed; the cast requires the layout's root
      // to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FormatConversionActivityBinding((ConstraintLayout) rootView, conversionLl,
          conversionUpload, binding_includeTitle, binding_vipTip, tipTv, progressCl,
          startConversionTv, progressPercentageTv, updateCl, updateProgress, updateTv);
    }
    // Converts the last attempted id into its resource name for the message; the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;
import com.welretix.pptczd.widget.CustomSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the views of activity_original, including two included layouts exposed as
 * their own bindings. Every field is non-null once bind returns.
 */
public final class OriginalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advancedSetupTV;

  @NonNull
  public final LinearLayout copyExtractionLayout;

  @NonNull
  public final TitleBarBinding2 includeTitle;

  @NonNull
  public final VipTipBinding layoutVipTip;

  @NonNull
  public final TextView mAiOriginalTitle;

  @NonNull
  public final LinearLayout mDeleteLyout;

  @NonNull
  public final RecyclerView mExampleRv;

  @NonNull
  public final FrameLayout mHignOriginalLyout;

  @NonNull
  public final TextView mHignOriginalTitle;

  @NonNull
  public final ChineseNumberEditText mInputTxt;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView originalExtraDel;

  @NonNull
  public final RecyclerView originalExtraFunction;

  @NonNull
  public final RecyclerView originalExtraFunction2;

  @NonNull
  public final LinearLayout photoFetchLayout;

  @NonNull
  public final CustomSeekBar rewriteIntensitySeekBar;

  @NonNull
  public final TextView showRewriteIntensity;

  private OriginalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView advancedSetupTV, @NonNull LinearLayout copyExtractionLayout,
      @NonNull TitleBarBinding2 includeTitle, @NonNull VipTipBinding layoutVipTip,
      @NonNull TextView mAiOriginalTitle, @NonNull LinearLayout mDeleteLyout,
      @NonNull RecyclerView mExampleRv, @NonNull FrameLayout mHignOriginalLyout,
      @NonNull TextView mHignOriginalTitle, @NonNull ChineseNumberEditText mInputTxt,
      @NonNull TextView mSizeTv, @NonNull ImageView originalExtraDel,
      @NonNull RecyclerView originalExtraFunction, @NonNull RecyclerView originalExtraFunction2,
      @NonNull LinearLayout photoFetchLayout, @NonNull CustomSeekBar rewriteIntensitySeekBar,
      @NonNull TextView showRewriteIntensity) {
    this.rootView = rootView;
    this.advancedSetupTV = advancedSetupTV;
    this.copyExtractionLayout = copyExtractionLayout;
    this.includeTitle = includeTitle;
    this.layoutVipTip = layoutVipTip;
    this.mAiOriginalTitle = mAiOriginalTitle;
    this.mDeleteLyout = mDeleteLyout;
    this.mExampleRv = mExampleRv;
    this.mHignOriginalLyout = mHignOriginalLyout;
    this.mHignOriginalTitle = mHignOriginalTitle;
    this.mInputTxt = mInputTxt;
    this.mSizeTv = mSizeTv;
    this.originalExtraDel = originalExtraDel;
    this.originalExtraFunction = originalExtraFunction;
    this.originalExtraFunction2 = originalExtraFunction2;
    this.photoFetchLayout = photoFetchLayout;
    this.rewriteIntensitySeekBar = rewriteIntensitySeekBar;
    this.showRewriteIntensity = showRewriteIntensity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root; parent only supplies layout
   * params. attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static OriginalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break reports the first view not found, in the order
    // checked here. Later lookups are skipped.
    missingId: {
      id = R.id.advanced_setup_tv;
      TextView advancedSetupTV = rootView.findViewById(id);
      if (advancedSetupTV == null) {
        break missingId;
      }

      id = R.id.copy_extraction_ll;
      LinearLayout copyExtractionLayout = rootView.findViewById(id);
      if (copyExtractionLayout == null) {
        break missingId;
      }

      // The include is found by the id given on its include tag in this layout, then handed to the
      // included layout's own binding.
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // A view missing inside the included title bar throws from TitleBarBinding2.bind with that
      // layout's id, before any later view here is checked.
      TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View layoutVipTip = rootView.findViewById(id);
      if (layoutVipTip == null) {
        break missingId;
      }
      // Like the title bar, a failure inside the VIP tip layout is reported by VipTipBinding.bind,
      // not by this method.
      VipTipBinding binding_layoutVipTip = VipTipBinding.bind(layoutVipTip);

      id = R.id.m_ai_original_tv;
      TextView mAiOriginalTitle = rootView.findViewById(id);
      if (mAiOriginalTitle == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLyout = rootView.findViewById(id);
      if (mDeleteLyout == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView mExampleRv = rootView.findViewById(id);
      if (mExampleRv == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout mHignOriginalLyout = rootView.findViewById(id);
      if (mHignOriginalLyout == null) {
        break missingId;
      }

      id = R.id.m_hign_original_tv;
      TextView mHignOriginalTitle = rootView.findViewById(id);
      if (mHignOriginalTitle == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputTxt = rootView.findViewById(id);
      if (mInputTxt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.original_extra_del;
      ImageView originalExtraDel = rootView.findViewById(id);
      if (originalExtraDel == null) {
        break missingId;
      }

      id = R.id.original_extra_function;
      RecyclerView originalExtraFunction = rootView.findViewById(id);
      if (originalExtraFunction == null) {
        break missingId;
      }

      id = R.id.original_extra_function2;
      RecyclerView originalExtraFunction2 = rootView.findViewById(id);
      if (originalExtraFunction2 == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLayout = rootView.findViewById(id);
      if (photoFetchLayout == null) {
        break missingId;
      }

      id = R.id.rewrite_intensity_seek_bar;
      CustomSeekBar rewriteIntensitySeekBar = rootView.findViewById(id);
      if (rewriteIntensitySeekBar == null) {
        break missingId;
      }

      id = R.id.show_rewrite_intensity;
      TextView showRewriteIntensity = rootView.findViewById(id);
      if (showRewriteIntensity == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OriginalActivityBinding((ConstraintLayout) rootView, advancedSetupTV,
          copyExtractionLayout, binding_includeTitle, binding_layoutVipTip, mAiOriginalTitle,
          mDeleteLyout, mExampleRv, mHignOriginalLyout, mHignOriginalTitle, mInputTxt, mSizeTv,
          originalExtraDel, originalExtraFunction, originalExtraFunction2, photoFetchLayout,
          rewriteIntensitySeekBar, showRewriteIntensity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only views of this layout reach this throw; failures inside the included layouts are thrown
    // by their own bind methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_original layout, whose root is a
 * ConstraintLayout. It covers fifteen direct child views plus two included sub-layouts, and each
 * include is wrapped in its own binding class. inflate builds the layout and forwards its root to
 * bind. bind looks up each id in a fixed order, binds the two included roots through
 * TitleBarBinding2.bind and VipTipBinding.bind, and returns a binding only when every lookup
 * succeeds. A missing direct view ends the call with a NullPointerException naming the first
 * absent id, so a caller gets all references or none.
 */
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

public final class OriginalActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advancedSetupText;

  @NonNull
  public final LinearLayout copyExtractionLayout;

  /**
   * This field is a binding object rather than a raw View, so code reaches the title bar's inner
   * views through its fields.
   */
  @NonNull
  public final TitleBarBinding2 includeTitle;

  /**
   * Built by VipTipBinding.bind from the layout_vip_tip root during this class's bind.
   */
  @NonNull
  public final VipTipBinding layoutVipTip;

  @NonNull
  public final TextView aiOriginalText;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final RecyclerView exampleRecycler;

  @NonNull
  public final FrameLayout highlightOriginalLayout;

  @NonNull
  public final TextView mHignOriginalTitle;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final TextView sizeText;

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
      @NonNull TextView advancedSetupText, @NonNull LinearLayout copyExtractionLayout,
      @NonNull TitleBarBinding2 includeTitle, @NonNull VipTipBinding layoutVipTip,
      @NonNull TextView aiOriginalText, @NonNull LinearLayout deleteLayout,
      @NonNull RecyclerView exampleRecycler, @NonNull FrameLayout highlightOriginalLayout,
      @NonNull TextView mHignOriginalTitle, @NonNull ChineseNumberEditText inputEdit,
      @NonNull TextView sizeText, @NonNull ImageView originalExtraDel,
      @NonNull RecyclerView originalExtraFunction, @NonNull RecyclerView originalExtraFunction2,
      @NonNull LinearLayout photoFetchLayout, @NonNull CustomSeekBar rewriteIntensitySeekBar,
      @NonNull TextView showRewriteIntensity) {
    this.rootView = rootView;
    this.advancedSetupText = advancedSetupText;
    this.copyExtractionLayout = copyExtractionLayout;
    this.includeTitle = includeTitle;
    this.layoutVipTip = layoutVipTip;
    this.aiOriginalText = aiOriginalText;
    this.deleteLayout = deleteLayout;
    this.exampleRecycler = exampleRecycler;
    this.highlightOriginalLayout = highlightOriginalLayout;
    this.mHignOriginalTitle = mHignOriginalTitle;
    this.inputEdit = inputEdit;
    this.sizeText = sizeText;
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

  @NonNull
  public static OriginalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // but leaves attaching to the check below.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so the exception reports the earliest missing view in
      // this sequence. For example, if both m_input_et and m_size_tv are absent, the message names
      // m_input_et.
      id = R.id.advanced_setup_tv;
      TextView advancedSetupText = rootView.findViewById(id);
      if (advancedSetupText == null) {
        break missingId;
      }

      id = R.id.copy_extraction_ll;
      LinearLayout copyExtractionLayout = rootView.findViewById(id);
      if (copyExtractionLayout == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Kept as a plain View, because its children are resolved by TitleBarBinding2.bind in the
      // next step.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so anything thrown by the nested bind leaves this method
      // at once and skips every lookup after it.
      TitleBarBinding2 binding_includeTitle = TitleBarBinding2.bind(includeTitle);

      id = R.id.layout_vip_tip;
      View layoutVipTip = rootView.findViewById(id);
      if (layoutVipTip == null) {
        break missingId;
      }
      // Runs only after the title include has bound, so a failure in the title bar surfaces before
      // this include is looked up.
      VipTipBinding binding_layoutVipTip = VipTipBinding.bind(layoutVipTip);

      id = R.id.m_ai_original_tv;
      TextView aiOriginalText = rootView.findViewById(id);
      if (aiOriginalText == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView exampleRecycler = rootView.findViewById(id);
      if (exampleRecycler == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout highlightOriginalLayout = rootView.findViewById(id);
      if (highlightOriginalLayout == null) {
        break missingId;
      }

      id = R.id.m_hign_original_tv;
      TextView mHignOriginalTitle = rootView.findViewById(id);
      if (mHignOriginalTitle == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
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

      // Passes the nested bindings, not the raw include views. Casting rootView to
      // ConstraintLayout throws ClassCastException if the root is another type.
      return new OriginalActivityBinding((ConstraintLayout) rootView, advancedSetupText,
          copyExtractionLayout, binding_includeTitle, binding_layoutVipTip, aiOriginalText,
          deleteLayout, exampleRecycler, highlightOriginalLayout, mHignOriginalTitle, inputEdit, sizeText,
          originalExtraDel, originalExtraFunction, originalExtraFunction2, photoFetchLayout,
          rewriteIntensitySeekBar, showRewriteIntensity);
    }
    // Reached only through a break, with id naming the view that was not found; getResourceName
    // makes the message name it in a readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

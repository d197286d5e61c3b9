/*
 * Binds the fragment_summary_generation layout, resolving nineteen child views under a
 * ConstraintLayout root: a GradientView, image and text views, and nested linear and constraint
 * layouts. The inflate overloads create the tree and pass it to bind, which walks the ids in a
 * fixed order, keeps each result in a local and calls the private constructor only after all
 * nineteen are found. If any lookup returns null, the labeled block is left and an exception
 * naming that id is thrown, so no binding is built with a null field.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

public final class SummaryGenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GradientView, so the view under doc_ppt_btn must be that class or a subclass, or the
   * assignment in bind throws.
   */
  @NonNull
  public final GradientView docPptBtn;

  @NonNull
  public final ImageView docToPptUpload;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout mInputLl;

  @NonNull
  public final TextView reUpload;

  @NonNull
  public final ImageView selectEnIv;

  /**
   * selectStyle, uploadLayout and uploadStyle are ConstraintLayouts inside the root, distinct from
   * rootView, which is kept separately and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout selectStyle;

  @NonNull
  public final ImageView selectZhIv;

  @NonNull
  public final TextView showUploadName;

  @NonNull
  public final TextView showUploadSize;

  @NonNull
  public final ImageView showUploadType;

  @NonNull
  public final ConstraintLayout uploadLayout;

  @NonNull
  public final ConstraintLayout uploadStyle;

  /**
   * Takes the root first and then the children in the same order as bind looks them up; it only
   * stores references and checks nothing.
   */
  private SummaryGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientView docPptBtn, @NonNull ImageView docToPptUpload, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull LinearLayout languageEnLl,
      @NonNull LinearLayout languageSetLl, @NonNull LinearLayout languageZhLl,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout mInputLl,
      @NonNull TextView reUpload, @NonNull ImageView selectEnIv,
      @NonNull ConstraintLayout selectStyle, @NonNull ImageView selectZhIv,
      @NonNull TextView showUploadName, @NonNull TextView showUploadSize,
      @NonNull ImageView showUploadType, @NonNull ConstraintLayout uploadLayout,
      @NonNull ConstraintLayout uploadStyle) {
    this.rootView = rootView;
    this.docPptBtn = docPptBtn;
    this.docToPptUpload = docToPptUpload;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.languageEnLl = languageEnLl;
    this.languageSetLl = languageSetLl;
    this.languageZhLl = languageZhLl;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.mInputLl = mInputLl;
    this.reUpload = reUpload;
    this.selectEnIv = selectEnIv;
    this.selectStyle = selectStyle;
    this.selectZhIv = selectZhIv;
    this.showUploadName = showUploadName;
    this.showUploadSize = showUploadSize;
    this.showUploadType = showUploadType;
    this.uploadLayout = uploadLayout;
    this.uploadStyle = uploadStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null; the inflater gets the parent only to
   * build layout params, and addView then attaches the root.
   */
  @NonNull
  public static SummaryGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryGenerationBinding bind(@NonNull View rootView) {
    // id is declared outside the block so it survives the break and still holds the last id tried.
    int id;
    missingId: {
      // Lookups run top to bottom; if, say, doc_ppt_btn and re_upload were both absent, only
      // doc_ppt_btn would be reported, because the first null breaks out at once.
      id = R.id.doc_ppt_btn;
      GradientView docPptBtn = rootView.findViewById(id);
      if (docPptBtn == null) {
        break missingId;
      }

      id = R.id.doc_to_ppt_upload;
      ImageView docToPptUpload = rootView.findViewById(id);
      if (docToPptUpload == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.language_en_ll;
      LinearLayout languageEnLl = rootView.findViewById(id);
      if (languageEnLl == null) {
        break missingId;
      }

      id = R.id.language_set_ll;
      LinearLayout languageSetLl = rootView.findViewById(id);
      if (languageSetLl == null) {
        break missingId;
      }

      id = R.id.language_zh_ll;
      LinearLayout languageZhLl = rootView.findViewById(id);
      if (languageZhLl == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout mInputLl = rootView.findViewById(id);
      if (mInputLl == null) {
        break missingId;
      }

      id = R.id.re_upload;
      TextView reUpload = rootView.findViewById(id);
      if (reUpload == null) {
        break missingId;
      }

      id = R.id.select_en_iv;
      ImageView selectEnIv = rootView.findViewById(id);
      if (selectEnIv == null) {
        break missingId;
      }

      id = R.id.select_style;
      // findViewById searches every descendant, not only direct children, so how deeply these
      // layouts are nested does not affect the lookup.
      ConstraintLayout selectStyle = rootView.findViewById(id);
      if (selectStyle == null) {
        break missingId;
      }

      id = R.id.select_zh_iv;
      ImageView selectZhIv = rootView.findViewById(id);
      if (selectZhIv == null) {
        break missingId;
      }

      id = R.id.show_upload_name;
      TextView showUploadName = rootView.findViewById(id);
      if (showUploadName == null) {
        break missingId;
      }

      id = R.id.show_upload_size;
      TextView showUploadSize = rootView.findViewById(id);
      if (showUploadSize == null) {
        break missingId;
      }

      id = R.id.show_upload_type;
      ImageView showUploadType = rootView.findViewById(id);
      if (showUploadType == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      ConstraintLayout uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_style;
      ConstraintLayout uploadStyle = rootView.findViewById(id);
      if (uploadStyle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of another type fails with
      // ClassCastException even when every id was found.
      return new SummaryGenerationBinding((ConstraintLayout) rootView, docPptBtn, docToPptUpload,
          iv1, iv2, languageEnLl, languageSetLl, languageZhLl, ll1, ll2, mInputLl, reUpload,
          selectEnIv, selectStyle, selectZhIv, showUploadName, showUploadSize, showUploadType,
          uploadLayout, uploadStyle);
    }
    // getResourceName maps the int id back to its full name for the message; if that id is not a
    // known resource it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

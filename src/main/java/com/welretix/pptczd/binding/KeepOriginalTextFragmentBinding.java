/*
 * Binds a ConstraintLayout-rooted layout to fourteen required child views of five types and
 * exposes each as a public final field for the code that shows and drives this screen. The two
 * inflate overloads inflate the layout and then delegate to bind. Callers that already hold a view
 * can call bind directly. bind finds each child by id in declaration order and stops at the first
 * one missing, throwing a NullPointerException that names that id. When every child is found, bind
 * casts the root to ConstraintLayout and passes all children to the private constructor. An
 * instance holds only these fixed references.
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

public final class KeepOriginalTextFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A GradientView from the project's widget library; the id must resolve to that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final GradientView docPptBtn;

  @NonNull
  public final ImageView docToPptUpload;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final TextView reUpload;

  @NonNull
  public final ImageView selectEnIv;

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
   * Several parameters share a type: four are ImageView, three are LinearLayout, three are
   * TextView and three are ConstraintLayout. Swapping two arguments of the same type still
   * compiles but wires the wrong view to a field, so the call in bind must keep this exact order.
   */
  private KeepOriginalTextFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientView docPptBtn, @NonNull ImageView docToPptUpload,
      @NonNull LinearLayout languageEnLl, @NonNull LinearLayout languageSetLl,
      @NonNull LinearLayout languageZhLl, @NonNull TextView reUpload,
      @NonNull ImageView selectEnIv, @NonNull ConstraintLayout selectStyle,
      @NonNull ImageView selectZhIv, @NonNull TextView showUploadName,
      @NonNull TextView showUploadSize, @NonNull ImageView showUploadType,
      @NonNull ConstraintLayout uploadLayout, @NonNull ConstraintLayout uploadStyle) {
    this.rootView = rootView;
    this.docPptBtn = docPptBtn;
    this.docToPptUpload = docToPptUpload;
    this.languageEnLl = languageEnLl;
    this.languageSetLl = languageSetLl;
    this.languageZhLl = languageZhLl;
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
  public static KeepOriginalTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeepOriginalTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params during inflation. The root is attached
    // only through the addView call below, which throws a NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_keep_original_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeepOriginalTextFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      GradientView docPptBtn;
      // Each step stores the id before searching, so a break leaves id holding the one that
      // failed. For example, if re_upload and upload_style are both missing, the five earlier
      // lookups succeed and the exception names re_upload. The later lookups never run.
      id = R.id.doc_ppt_btn;
      docPptBtn = rootView.findViewById(id);
      if (docPptBtn == null) {
        break missingId;
      }

      ImageView docToPptUpload;
      id = R.id.doc_to_ppt_upload;
      docToPptUpload = rootView.findViewById(id);
      if (docToPptUpload == null) {
        break missingId;
      }

      LinearLayout languageEnLl;
      id = R.id.language_en_ll;
      languageEnLl = rootView.findViewById(id);
      if (languageEnLl == null) {
        break missingId;
      }

      LinearLayout languageSetLl;
      id = R.id.language_set_ll;
      languageSetLl = rootView.findViewById(id);
      if (languageSetLl == null) {
        break missingId;
      }

      LinearLayout languageZhLl;
      id = R.id.language_zh_ll;
      languageZhLl = rootView.findViewById(id);
      if (languageZhLl == null) {
        break missingId;
      }

      TextView reUpload;
      id = R.id.re_upload;
      reUpload = rootView.findViewById(id);
      if (reUpload == null) {
        break missingId;
      }

      ImageView selectEnIv;
      id = R.id.select_en_iv;
      selectEnIv = rootView.findViewById(id);
      if (selectEnIv == null) {
        break missingId;
      }

      ConstraintLayout selectStyle;
      // findViewById infers the target type from the variable, so a view with this id that is not
      // a ConstraintLayout fails with a ClassCastException rather than a NullPointerException.
      id = R.id.select_style;
      selectStyle = rootView.findViewById(id);
      if (selectStyle == null) {
        break missingId;
      }

      ImageView selectZhIv;
      id = R.id.select_zh_iv;
      selectZhIv = rootView.findViewById(id);
      if (selectZhIv == null) {
        break missingId;
      }

      TextView showUploadName;
      id = R.id.show_upload_name;
      showUploadName = rootView.findViewById(id);
      if (showUploadName == null) {
        break missingId;
      }

      TextView showUploadSize;
      id = R.id.show_upload_size;
      showUploadSize = rootView.findViewById(id);
      if (showUploadSize == null) {
        break missingId;
      }

      ImageView showUploadType;
      id = R.id.show_upload_type;
      showUploadType = rootView.findViewById(id);
      if (showUploadType == null) {
        break missingId;
      }

      ConstraintLayout uploadLayout;
      id = R.id.upload_layout;
      uploadLayout = rootView.findViewById(id);
      if (uploadLayout == null) {
        break missingId;
      }

      ConstraintLayout uploadStyle;
      id = R.id.upload_style;
      uploadStyle = rootView.findViewById(id);
      if (uploadStyle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The root cast still requires the
      // bound view itself to be a ConstraintLayout.
      return new KeepOriginalTextFragmentBinding((ConstraintLayout) rootView, docPptBtn,
          docToPptUpload, languageEnLl, languageSetLl, languageZhLl, reUpload, selectEnIv,
          selectStyle, selectZhIv, showUploadName, showUploadSize, showUploadType, uploadLayout,
          uploadStyle);
    }
    // The resource name gives the package, type and entry of the failing id, which makes the
    // message readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

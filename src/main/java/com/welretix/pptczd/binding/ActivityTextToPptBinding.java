/*
 * Binds seventeen views of the activity_text_to_ppt layout to public final fields, so callers get
 * typed references without repeated lookups. There are two ways in: an inflate overload inflates
 * the layout and hands its root to bind, or bind takes a root the caller inflated. bind resolves
 * the ids one after another under that root. The instance is built only when every lookup returns
 * a view, so a binding that is handed out never holds a null field. If any id is absent, bind
 * throws instead, and no partial binding escapes.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

public final class ActivityTextToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final GradientView generateButton;

  @NonNull
  public final TextView pasteButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mInputLl;

  @NonNull
  public final TextView showInputSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final ChineseNumberEditText pptEdit;

  @NonNull
  public final ConstraintLayout txtPptEditLayout;

  private ActivityTextToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearButton, @NonNull GradientView generateButton,
      @NonNull TextView pasteButton, @NonNull ImageView imageView3, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView mBackIv, @NonNull LinearLayout mInputLl,
      @NonNull TextView showInputSize, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView tvDes1, @NonNull TextView tvDes2,
      @NonNull ChineseNumberEditText pptEdit,
      @NonNull ConstraintLayout txtPptEditLayout) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.generateButton = generateButton;
    this.pasteButton = pasteButton;
    this.imageView3 = imageView3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.mBackIv = mBackIv;
    this.mInputLl = mInputLl;
    this.showInputSize = showInputSize;
    this.title = title;
    this.titleLayout = titleLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.pptEdit = pptEdit;
    this.txtPptEditLayout = txtPptEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from a parent. The root then
    // keeps only the attributes it declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this point. That way the returned view is the layout's root,
    // not parent. Attaching is done separately below so that bind never receives the parent.
    View root = inflater.inflate(R.layout.activity_text_to_ppt, parent, false);
    if (attachToParent) {
      // This step is reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToPptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ids are checked in a fixed order, from btn_clear to txt_ppt_edit_layout. If several are
    // missing, only the first in this order is reported. For example, when both tv_1 and tv_des2
    // are absent, the message names tv_1.
    missingId: {
      id = R.id.btn_clear;
      // findViewById takes its type from the variable. A view that has this id but is of another
      // class fails here with ClassCastException, not with the missing-view message.
      TextView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btn_generate_ppt;
      // The view for btn_generate_ppt must be a GradientView, not a plain Button or TextView, for
      // the same reason.
      GradientView generateButton = rootView.findViewById(id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      TextView pasteButton = rootView.findViewById(id);
      if (pasteButton == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout mInputLl = rootView.findViewById(id);
      if (mInputLl == null) {
        break missingId;
      }

      id = R.id.show_input_size;
      TextView showInputSize = rootView.findViewById(id);
      if (showInputSize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = rootView.findViewById(id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = rootView.findViewById(id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.txt_ppt_edit;
      // txt_ppt_edit must resolve to a ChineseNumberEditText. Its container, txt_ppt_edit_layout,
      // is looked up separately right after it.
      ChineseNumberEditText pptEdit = rootView.findViewById(id);
      if (pptEdit == null) {
        break missingId;
      }

      id = R.id.txt_ppt_edit_layout;
      ConstraintLayout txtPptEditLayout = rootView.findViewById(id);
      if (txtPptEditLayout == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTextToPptBinding((ConstraintLayout) rootView, clearButton, generateButton,
          pasteButton, imageView3, icon1, icon2, mBackIv, mInputLl, showInputSize, title, titleLayout, text1,
          text2, tvDes1, tvDes2, pptEdit, txtPptEditLayout);
    }
    // getResourceName turns the int id into its readable name in package:type/entry form. The
    // message then shows, for example, an entry of id/btn_paste rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

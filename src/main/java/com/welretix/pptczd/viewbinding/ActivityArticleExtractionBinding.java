/*
 * Binds the views of the activity_article_extraction layout to typed final fields, so callers
 * reach the background image, the top row, the link EditText and four text views without doing
 * their own lookups. A caller either uses inflate, which inflates the layout and passes its root
 * to bind, or calls bind on a view tree it already holds. bind finds each view by id in a fixed
 * order and throws if any is absent. After construction the instance only holds references, and
 * getRoot returns the ConstraintLayout root.
 */
package com.welretix.pptczd.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.R;

public final class ActivityArticleExtractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final EditText linkEt;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPaste;

  private ActivityArticleExtractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull LinearLayout llTop, @NonNull EditText linkEt,
      @NonNull TextView tvApply, @NonNull TextView tvClear, @NonNull TextView tvNum,
      @NonNull TextView tvPaste) {
    // The constructor is private, so instances come only from bind after every lookup has
    // succeeded; that is what lets each field be marked @NonNull.
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.llTop = llTop;
    this.linkEt = linkEt;
    this.tvApply = tvApply;
    this.tvClear = tvClear;
    this.tvNum = tvNum;
    this.tvPaste = tvPaste;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleExtractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleExtractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can apply the parent's layout
    // params to the root without adding it; attaching is done by hand next. When attachToParent is
    // true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_article_extraction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleExtractionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    // For example, if bg_iv is found but ll_top is not, id is R.id.ll_top at the break, and the
    // later ids are never checked.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.m_link_et;
      EditText linkEt = (EditText) rootView.findViewById(id);
      if (linkEt == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = (TextView) rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = (TextView) rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself; any other root
      // type throws ClassCastException here.
      return new ActivityArticleExtractionBinding((ConstraintLayout) rootView, bgIv, llTop, linkEt,
          tvApply, tvClear, tvNum, tvPaste);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

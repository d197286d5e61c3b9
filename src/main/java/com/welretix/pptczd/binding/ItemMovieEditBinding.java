/*
 * Holds typed references to the six views of layout item_movie_edit, whose root is a
 * ConstraintLayout. They are five TextViews plus a nested ConstraintLayout found under id
 * original_sentence_cl. Inflation passes through bind, which searches the ids in declaration order
 * and returns a holder only when all six are present. Otherwise it throws a NullPointerException
 * naming the first missing id. The public fields are final, so callers use them directly but
 * cannot replace them.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welretix.app.R;

/**
 * ViewBinding for {@link com.welretix.app.R.layout#item_movie_edit}.
 */
public final class ItemMovieEditBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView confirmedUseTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final ConstraintLayout originalSentenceCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and called only from bind after every view has been found, so no field is ever null.
   */
  private ItemMovieEditBinding(@NonNull ConstraintLayout root,
      @NonNull TextView confirmedUseTv, @NonNull TextView contentTv,
      @NonNull TextView delTv, @NonNull TextView editTv,
      @NonNull ConstraintLayout originalSentenceCl, @NonNull TextView titleTv) {
    this.root = root;
    this.confirmedUseTv = confirmedUseTv;
    this.contentTv = contentTv;
    this.delTv = delTv;
    this.editTv = editTv;
    this.originalSentenceCl = originalSentenceCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMovieEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the layout's own root. If the
    // inflater attached the view itself, inflate would return the parent instead. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmed_use_tv;
      TextView confirmedUseTv = rootView.findViewById(id);
      if (confirmedUseTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = rootView.findViewById(id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.original_sentence_cl;
      // original_sentence_cl is a ConstraintLayout child separate from the root. A view of another
      // type under this id throws ClassCastException at this assignment.
      ConstraintLayout originalSentenceCl = rootView.findViewById(id);
      if (originalSentenceCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, because that is the type stored as root and
      // returned by getRoot.
      return new ItemMovieEditBinding((ConstraintLayout) rootView, confirmedUseTv, contentTv,
          delTv, editTv, originalSentenceCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

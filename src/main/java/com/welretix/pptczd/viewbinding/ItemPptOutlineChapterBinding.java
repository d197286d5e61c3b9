/*
 * Binds the item_ppt_outline_chapter layout: a LinearLayout root holding two ImageViews, a
 * RecyclerView and a content TextView. inflate inflates the layout and passes its root to bind.
 * bind resolves the four ids in order and throws a NullPointerException naming the first one
 * missing. The RecyclerView is only referenced here; this class sets no adapter or layout manager
 * on it.
 */
package com.welretix.pptczd.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.R;

public final class ItemPptOutlineChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit2;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContent;

  private ItemPptOutlineChapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEdit2, @NonNull ImageView ivPoint,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivEdit2 = ivEdit2;
    this.ivPoint = ivPoint;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is left to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the root is added to it below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_outline_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If iv_edit_2 and iv_point are found but recycler_view is not, the break leaves id at
    // R.id.recycler_view and tv_content is never looked up.
    missingId: {
      id = R.id.iv_edit_2;
      ImageView ivEdit2 = (ImageView) rootView.findViewById(id);
      if (ivEdit2 == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = (ImageView) rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast expects the androidx RecyclerView or a subclass under recycler_view; another view
      // type throws ClassCastException here.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout itself.
      return new ItemPptOutlineChapterBinding((LinearLayout) rootView, ivEdit2, ivPoint,
          recyclerView, tvContent);
    }
    // Only reachable after a break. The message holds the package:id/entry name of the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

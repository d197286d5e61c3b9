/*
 * Binds a list-item style layout rooted in a ConstraintLayout to four required children: two
 * ImageViews, a LinearLayout and a TextView. Both inflate overloads end in bind. bind searches the
 * root for each id in turn and throws a NullPointerException naming the first absent one, or
 * builds the binding once all are found. Instances hold only these references, so a caller can
 * keep one per inflated row.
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

import com.welretix.app.R;

public final class ToolsTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView titleTv;

  /**
   * hotIv and rightIv are both ImageView, so their order in this call and in bind must match for
   * each field to point at the right view.
   */
  private ToolsTopItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotIv,
      @NonNull LinearLayout itemLl, @NonNull ImageView rightIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.hotIv = hotIv;
    this.itemLl = itemLl;
    this.rightIv = rightIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, provides layout params for the root without attaching it. With
    // attachToParent true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_tools_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsTopItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      ImageView hotIv;
      // The order of the checks is hot_iv, item_ll, right_iv, title_tv. If item_ll and title_tv
      // are both missing, the message names item_ll.
      id = R.id.hot_iv;
      hotIv = rootView.findViewById(id);
      if (hotIv == null) {
        break missingId;
      }

      LinearLayout itemLl;
      id = R.id.item_ll;
      itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      ImageView rightIv;
      id = R.id.right_iv;
      rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      TextView titleTv;
      id = R.id.title_tv;
      titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws a
      // ClassCastException after the child lookups have succeeded.
      return new ToolsTopItemBinding((ConstraintLayout) rootView, hotIv, itemLl, rightIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

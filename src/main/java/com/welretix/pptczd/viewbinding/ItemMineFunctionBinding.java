/*
 * Binds the two views of the item_mine_function layout, an ImageView and a TextView under a
 * ConstraintLayout root, to final fields. inflate inflates the layout and passes its root to bind.
 * bind looks up both ids in order and throws on the first one missing, so a returned instance
 * always has both views.
 */
package com.welretix.pptczd.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.pptczd.R;

public final class ItemMineFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mineFunctionPic;

  @NonNull
  public final TextView mineFunctionTitle;

  private ItemMineFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mineFunctionPic, @NonNull TextView mineFunctionTitle) {
    this.rootView = rootView;
    this.mineFunctionPic = mineFunctionPic;
    this.mineFunctionTitle = mineFunctionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any layout params on the item's root are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, is used only for layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFunctionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If mine_function_pic is missing, the break leaves id at R.id.mine_function_pic and the title
    // lookup is not attempted.
    missingId: {
      id = R.id.mine_function_pic;
      ImageView mineFunctionPic = (ImageView) rootView.findViewById(id);
      if (mineFunctionPic == null) {
        break missingId;
      }

      id = R.id.mine_function_title;
      TextView mineFunctionTitle = (TextView) rootView.findViewById(id);
      if (mineFunctionTitle == null) {
        break missingId;
      }

      // The cast requires the item's root view to be a ConstraintLayout.
      return new ItemMineFunctionBinding((ConstraintLayout) rootView, mineFunctionPic,
          mineFunctionTitle);
    }
    // Reached only through a break; the message carries the resource name of the first id not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_tools_sort layout. inflate builds the view tree, and bind finds an ImageView, a
 * LinearLayout and a TextView by ID and returns them in a holder whose root is a ConstraintLayout.
 * A missing view stops binding with an exception naming its ID.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class HotItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView hotImage;

  @androidx.annotation.NonNull
  public final LinearLayout itemLayout;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Private, so holders come only from bind, with all three views checked.
   */
  private HotItemBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView hotImage,
      @androidx.annotation.NonNull LinearLayout itemLayout, @androidx.annotation.NonNull TextView title) {
    this.root = root;
    this.hotImage = hotImage;
    this.itemLayout = itemLayout;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HotItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HotItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. Attaching
    // happens below on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_tools_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HotItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break leaves it on the first null result, checked in
    // the order image, layout, title.
    missingId: {
      id = R.id.hot_iv;
      ImageView hotImage = rootView.findViewById(id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HotItemBinding((ConstraintLayout) rootView, hotImage, itemLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

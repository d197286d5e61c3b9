/*
 * Binds the item_equity layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which looks up one ImageView and one TextView by id. It then either wraps them with the
 * root in a new instance or throws, naming the first id it could not find. The root must be a
 * LinearLayout, because bind casts it.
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
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class EquityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views whose lookups
   * returned non-null.
   */
  private EquityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout's own root rather than the parent,
    // which is what bind needs; parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquityItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the view that was
    // missing. For example, if iv is found but tv is not, id holds R.id.tv when the exception
    // below is built.
    missingId: {
      id = R.id.iv;
      ImageView iconImage = rootView.findViewById(R.id.iv);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView titleText = rootView.findViewById(R.id.tv);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new EquityItemBinding((LinearLayout) rootView, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

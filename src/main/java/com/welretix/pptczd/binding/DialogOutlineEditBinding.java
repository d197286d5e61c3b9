/*
 * Holds typed references to the views of the dialog_outline_edit layout. Both inflate overloads
 * build the view tree and hand its root to bind, which looks up five child views by id and wraps
 * them together with the root. Any missing id ends in a NullPointerException that names it, so a
 * returned binding has every field set. The root passed to bind must be a ConstraintLayout,
 * because bind casts it to that type.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

/**
 * View binding for the layout file dialog_outline_edit.xml
 */
public final class DialogOutlineEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; every child field below is found inside this view by bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView addItemText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private DialogOutlineEditBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIcon,
      @NonNull TextView addText, @NonNull TextView addItemText, @NonNull TextView deleteText,
      @NonNull TextView titleText) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.addText = addText;
    this.addItemText = addItemText;
    this.deleteText = deleteText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters while inflate still returns the inflated
    // root; passing true here would return parent instead. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_outline_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutlineEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the view that was not found. Lookups run in the order written, so if both iv_close and
    // tv_add are absent, the message names iv_close and tv_add is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_add_item;
      TextView addItemText = rootView.findViewById(id);
      if (addItemText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogOutlineEditBinding((ConstraintLayout) rootView, closeIcon, addText,
          addItemText, deleteText, titleText);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

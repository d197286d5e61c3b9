/*
 * Binds a dialog layout rooted in a LinearLayout to five required children: an ImageView, an inner
 * LinearLayout and three TextViews. The inflate overloads inflate the layout and pass the root to
 * bind. bind can also wrap a view inflated elsewhere. Each child is found by id in a fixed order.
 * The first one missing triggers a NullPointerException naming its id, and otherwise the private
 * constructor stores all six references.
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

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView update;

  /**
   * desc, title and update share the TextView type, so exchanging two of them here or in bind
   * compiles but exposes the wrong view under each name.
   */
  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout content, @NonNull TextView desc, @NonNull TextView title,
      @NonNull TextView update) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.desc = desc;
    this.title = title;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater derives the root's layout params from it but does not attach.
    // Attaching happens in addView and needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      ImageView cancel;
      // Lookups go cancel, content, desc, title, update, with id updated before each search so the
      // failure message reports the right one. For example, if only title is absent, three lookups
      // succeed first and the exception names title.
      id = R.id.cancel;
      cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      LinearLayout content;
      id = R.id.content;
      content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      TextView desc;
      id = R.id.desc;
      desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      TextView title;
      id = R.id.title;
      title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      TextView update;
      id = R.id.update;
      update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      // The root is cast to LinearLayout separately from the content child, so a root of another
      // type fails here with a ClassCastException.
      return new UpdateDialogBinding((LinearLayout) rootView, cancel, content, desc, title, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

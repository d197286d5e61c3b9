/*
 * Gives typed access to a popup layout whose LinearLayout root holds three text views, looked up
 * in the order copy_tv, del_all_tv, del_tv. inflate builds the view tree and passes its root to
 * bind, which can also be used alone on a view inflated elsewhere. The first missing id stops the
 * lookups and raises an exception that names it.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.app.R;

public final class PopupCopyClearBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
    private final LinearLayout rootView;

  @androidx.annotation.NonNull
    public final TextView copyTv;

  @androidx.annotation.NonNull
    public final TextView delAllTv;

  @androidx.annotation.NonNull
    public final TextView delTv;

  private PopupCopyClearBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView copyTv, @androidx.annotation.NonNull TextView delAllTv, @androidx.annotation.NonNull TextView delTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.delAllTv = delAllTv;
    this.delTv = delTv;
  }

    @androidx.annotation.NonNull
    @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static PopupCopyClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have nothing to apply against and
    // the popup stays unattached.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static PopupCopyClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, which would then return the parent instead of the
    // root; the explicit addView keeps bind working on the popup's own root.
    View root = inflater.inflate(R.layout.popup_copy_clear2, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static PopupCopyClearBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.del_all_tv;
      TextView delAllTv = rootView.findViewById(id);
      if (delAllTv == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing id is reported
      // before a wrong root type could raise ClassCastException.
      return new PopupCopyClearBinding((LinearLayout) rootView, copyTv, delAllTv, delTv);
    }
    // Example: if del_all_tv is absent, copy_tv is found first, id is left at R.id.del_all_tv, and
    // that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root contains one TextView, which bind finds under a single
 * id. inflate creates the tree and passes it to bind. A missing view is reported by its id name,
 * while a root of another type fails at the cast with ClassCastException.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.app.R;

public final class SingleTextAltBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
    private final LinearLayout rootView;

  @androidx.annotation.NonNull
    public final TextView tvText;

  private SingleTextAltBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

    @androidx.annotation.NonNull
    @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static SingleTextAltBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static SingleTextAltBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the layout's own root; the addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_zdepxf5_activity_nqnjka0, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static SingleTextAltBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text_fhgnrv;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new SingleTextAltBinding((LinearLayout) rootView, tvText);
    }
    // With only one lookup, id here is always R.id.tv_text_fhgnrv, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

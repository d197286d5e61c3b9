/*
 * Binds a layout with a LinearLayout root and one TextView, looked up by a single id. inflate
 * builds the tree and hands it to bind, which throws an exception naming that id if the view is
 * absent, and throws ClassCastException if the root is not a LinearLayout.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.app.R;

public final class SingleTextBinding2 implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
    private final LinearLayout rootView;

  @androidx.annotation.NonNull
    public final TextView tvText;

  private SingleTextBinding2(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

    @androidx.annotation.NonNull
    @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static SingleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static SingleTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment is done by addView below, so bind
    // gets the root rather than the parent.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_iopwni8_activity_ntmsqc2, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static SingleTextBinding2 bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text_drakqw;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast runs only once the text view is found, so a missing id is reported before a wrong
      // root type.
      return new SingleTextBinding2((LinearLayout) rootView, tvText);
    }
    // id can only be R.id.tv_text_drakqw here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

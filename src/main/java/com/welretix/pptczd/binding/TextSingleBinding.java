/*
 * Binds a layout with a LinearLayout root holding one TextView. inflate builds the tree and
 * forwards its root to bind. bind requires the TextView id to resolve: it returns a binding
 * holding both views when it does, and throws a NullPointerException naming the id when it does
 * not.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class TextSingleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  private TextSingleBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing, and the root's layout parameters are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against parent for layout parameters only; the flag below decides
    // attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_iopwni8_activity_waqgia0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSingleBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_text_xppoti;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new TextSingleBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

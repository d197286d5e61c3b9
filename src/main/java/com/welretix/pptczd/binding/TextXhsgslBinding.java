/*
 * Holds a LinearLayout root and its single TextView tv_text_xhsgsl as textXhsgsl. Both inflate
 * overloads end in bind, which performs the one lookup and either builds the binding or throws
 * naming the missing id.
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

public final class TextXhsgslBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textXhsgsl;

  private TextXhsgslBinding(@NonNull LinearLayout rootView, @NonNull TextView textXhsgsl) {
    this.rootView = rootView;
    this.textXhsgsl = textXhsgsl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextXhsgslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextXhsgslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_bckrdl11_activity_hwkxwc2, parent, false);
    // Attaching needs a non-null parent; the inflater received that parent only to build the
    // root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextXhsgslBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_xhsgsl;
      TextView textXhsgsl = rootView.findViewById(id);
      if (textXhsgsl == null) {
        break missingId;
      }

      // Casting the given root to LinearLayout throws ClassCastException for any other root type.
      return new TextXhsgslBinding((LinearLayout) rootView, textXhsgsl);
    }
    // With one lookup, the name reported is always that of tv_text_xhsgsl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

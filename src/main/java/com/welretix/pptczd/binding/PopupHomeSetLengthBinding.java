/*
 * Wraps the popup_home_set_length layout: a LinearLayout root with three TextViews held in the
 * final fields length1, length2 and length3. inflate builds the layout and passes its root to
 * bind, which checks m_length_1, m_length_2 and m_length_3 in that order and throws on the first
 * one missing.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PopupHomeSetLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView length1;

  @NonNull
  public final TextView length2;

  @NonNull
  public final TextView length3;

  private PopupHomeSetLengthBinding(@NonNull LinearLayout rootView, @NonNull TextView length1,
      @NonNull TextView length2, @NonNull TextView length3) {
    this.rootView = rootView;
    this.length1 = length1;
    this.length2 = length2;
    this.length3 = length3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeSetLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeSetLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_home_set_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeSetLengthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because id is set before each lookup, a missing m_length_2 with m_length_1 present yields
      // a message naming m_length_2.
      id = R.id.m_length_1;
      TextView length1 = rootView.findViewById(id);
      if (length1 == null) {
        break missingId;
      }

      id = R.id.m_length_2;
      TextView length2 = rootView.findViewById(id);
      if (length2 == null) {
        break missingId;
      }

      id = R.id.m_length_3;
      TextView length3 = rootView.findViewById(id);
      if (length3 == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new PopupHomeSetLengthBinding((LinearLayout) rootView, length1, length2, length3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a LinearLayout around one required TextView and gives typed access
 * to both. Callers inflate through either overload, which both delegate to bind, or call bind on a
 * view they already have. The lookup is by id, and a missing view ends in a NullPointerException
 * naming that id. The binding keeps no state beyond its two final references.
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

public final class ActivityTextTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ActivityTextTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this step; the root joins it through
    // addView, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_cagbdd3_activity_swyyva0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      TextView text;
      id = R.id.tv_text_opmxow;
      text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ActivityTextTwoBinding((LinearLayout) rootView, text);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

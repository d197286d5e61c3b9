/*
 * Binds a layout whose root is a LinearLayout to its single required TextView, exposed as the
 * public text field. The inflate overloads hand the inflated root to bind, and bind can also be
 * used directly on an inflated view. A missing TextView makes bind throw a NullPointerException
 * carrying the resource name of the id it looked for. Instances only hold references set once in
 * the constructor.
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

public final class ActivityTextThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ActivityTextThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent leaves the root without container layout params, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_yxrfxs18_activity_njqhhc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      TextView text;
      id = R.id.tv_text_svazqc;
      text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a LinearLayout; a root of another type throws a
      // ClassCastException here.
      return new ActivityTextThreeBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

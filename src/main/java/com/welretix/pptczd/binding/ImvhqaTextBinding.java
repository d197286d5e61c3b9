/*
 * Binds a one-TextView layout. inflate builds the view tree and hands its root to bind, which
 * finds the text view by ID or throws with that ID's resource name. The result holds the root
 * LinearLayout and the text view.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class ImvhqaTextBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView text;

  private ImvhqaTextBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ImvhqaTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ImvhqaTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. With
    // attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_esyyou20_activity_imvhqa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ImvhqaTextBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Only one lookup is made, so a break here always means tv_text_pbcetz is absent from the
    // tree.
    missingId: {
      id = R.id.tv_text_pbcetz;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImvhqaTextBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

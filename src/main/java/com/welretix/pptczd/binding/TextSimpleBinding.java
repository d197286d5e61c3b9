/*
 * Binds a one-TextView layout. inflate builds the view tree, and bind looks up the text view by
 * ID, returning a holder with the LinearLayout root or throwing with the missing ID's resource
 * name.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class TextSimpleBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView text;

  private TextSimpleBinding(@androidx.annotation.NonNull LinearLayout root,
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
  public static TextSimpleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The root is left detached, and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextSimpleBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only supplies layout params.
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_uliouw22_activity_gyqkqc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextSimpleBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Only one lookup is made, so a break always means tv_text_whwvvn is absent from the tree.
    missingId: {
      id = R.id.tv_text_whwvvn;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TextSimpleBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

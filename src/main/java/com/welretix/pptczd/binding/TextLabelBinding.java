/*
 * Binds a one-TextView layout. inflate builds the view tree and passes its root to bind, which
 * finds the text view by ID or throws with that ID's resource name. The holder exposes the text
 * view and returns the LinearLayout root from getRoot.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class TextLabelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView text;

  private TextLabelBinding(@androidx.annotation.NonNull LinearLayout root,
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
  public static TextLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only supplies layout params. Asking to
    // attach with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_vxpqte4_activity_jqoubb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TextLabelBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Only one lookup is made, so reaching the throw always means tv_text_jsdbuz was not found.
    missingId: {
      id = R.id.tv_text_jsdbuz;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TextLabelBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

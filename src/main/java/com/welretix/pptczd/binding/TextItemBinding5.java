/*
 * Gives typed access to a layout made of a LinearLayout root and one TextView with id
 * tv_text_lldszf. Both inflate overloads end in bind, which either wraps the two views or throws a
 * NullPointerException naming the missing id.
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

/**
 * View binding for the layout file original_com_welretix_pptczd_pshznn13_activity_lzmmrb1.xml
 */
public final class TextItemBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances exist only after bind has confirmed that the text view is present.
   */
  private TextItemBinding5(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root, not parent; parent still supplies layout
    // parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_pshznn13_activity_lzmmrb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding5 bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a missing view is reported at once by its resource
    // name.
    TextView text = rootView.findViewById(R.id.tv_text_lldszf);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_lldszf);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Assumes the root view is a LinearLayout; any other root type makes the cast throw.
    return new TextItemBinding5((LinearLayout) rootView, text);
  }
}

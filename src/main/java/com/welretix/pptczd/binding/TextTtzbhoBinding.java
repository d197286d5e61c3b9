/*
 * Binds a LinearLayout-rooted layout holding one TextView, tv_text_ttzbho, exposed as textTtzbho.
 * inflate creates the view and calls bind, which returns a binding only when that id is found and
 * otherwise throws with its resource name.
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

public final class TextTtzbhoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTtzbho;

  private TextTtzbhoBinding(@NonNull LinearLayout rootView, @NonNull TextView textTtzbho) {
    this.rootView = rootView;
    this.textTtzbho = textTtzbho;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTtzbhoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false: the root is returned unattached, and its layout_ attributes
    // get no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTtzbhoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_dgbeucb28_activity_rfdnhb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTtzbhoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_ttzbho;
      TextView textTtzbho = rootView.findViewById(id);
      if (textTtzbho == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, even though the TextView was found.
      return new TextTtzbhoBinding((LinearLayout) rootView, textTtzbho);
    }
    // id here can only be tv_text_ttzbho, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

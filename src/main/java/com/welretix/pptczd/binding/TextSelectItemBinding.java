/*
 * Holds typed references to the two views of layout item_text_select, a TextView under id
 * content_tv and an ImageView under id select_iv, both inside a LinearLayout root. Either inflate
 * overload hands the inflated view to bind. bind looks up content_tv first and select_iv second,
 * returns a holder only when both exist, and otherwise throws a NullPointerException that names
 * the missing id.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;

/**
 * ViewBinding for {@link com.welretix.app.R.layout#item_text_select}.
 */
public final class TextSelectItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView selectIcon;

  private TextSelectItemBinding(@NonNull LinearLayout root, @NonNull TextView contentText,
      @NonNull ImageView selectIcon) {
    this.root = root;
    this.contentText = contentText;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSelectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches only rootView and its descendants, so the same content_tv id used in
      // other layouts does not interfere with this lookup.
      id = R.id.content_tv;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      return new TextSelectItemBinding((LinearLayout) rootView, contentText, selectIcon);
    }
    // id still holds the id whose lookup failed, because the break leaves the block before id can
    // be reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

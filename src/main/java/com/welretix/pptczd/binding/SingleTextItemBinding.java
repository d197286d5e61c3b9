/*
 * Gives typed access to a layout made of a LinearLayout root and one TextView with id
 * tv_text_ydtitx. The inflate overloads build the view and pass its root to bind, which throws a
 * NullPointerException naming the id when that text view is absent.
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
 * View binding for the layout file original_com_welretix_pptczd_bgmcfhb33_activity_annpwa0.xml
 */
public final class SingleTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private SingleTextItemBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflated root is returned; attaching is done below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_bgmcfhb33_activity_annpwa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextItemBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the single lookup checks and reports its own
    // id directly.
    TextView text = rootView.findViewById(R.id.tv_text_ydtitx);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_ydtitx);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a LinearLayout, or bind fails with
    // ClassCastException.
    return new SingleTextItemBinding((LinearLayout) rootView, text);
  }
}

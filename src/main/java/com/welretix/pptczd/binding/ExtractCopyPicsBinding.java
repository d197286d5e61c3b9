/*
 * Wraps a layout whose root is a LinearLayout and exposes its two ImageViews as final fields.
 * Callers either use an inflate method, which builds the view tree and hands its root to bind, or
 * call bind directly on a tree inflated elsewhere. bind looks up each required child by id and
 * throws if any is absent, so every instance it returns holds non-null views.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class ExtractCopyPicsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ImageView selectImage;

  private ExtractCopyPicsBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView picImage,
      @NonNull ImageView selectImage) {
    this.rootLayout = rootLayout;
    this.picImage = picImage;
    this.selectImage = selectImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExtractCopyPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtractCopyPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; adding the root is
    // done by hand below. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_extract_copy_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtractCopyPicsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.m_pic_iv;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.m_select_iv;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type makes bind throw
      // ClassCastException.
      return new ExtractCopyPicsBinding((LinearLayout) rootView, picImage, selectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_extract_copy_indicator layout. inflate builds the view tree, and bind finds a
 * ConstraintLayout, an ImageView and a TextView by ID under a LinearLayout root. The lookups run
 * in a fixed order and stop at the first missing view, which is reported by name. Otherwise a
 * holder is returned with every field set.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class IndicatorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ConstraintLayout indicatorLayout;

  @androidx.annotation.NonNull
  public final ImageView indicatorImage;

  @androidx.annotation.NonNull
  public final TextView indicatorText;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private IndicatorBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull ConstraintLayout indicatorLayout,
      @androidx.annotation.NonNull ImageView indicatorImage,
      @androidx.annotation.NonNull TextView indicatorText) {
    this.root = root;
    this.indicatorLayout = indicatorLayout;
    this.indicatorImage = indicatorImage;
    this.indicatorText = indicatorText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static IndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static IndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_extract_copy_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static IndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before each lookup. On a break it holds the first absent view in the order
    // indicator_cl, indicator_ima, indicator_text.
    missingId: {
      id = R.id.indicator_cl;
      ConstraintLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_ima;
      ImageView indicatorImage = rootView.findViewById(id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = rootView.findViewById(id);
      if (indicatorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new IndicatorBinding((LinearLayout) rootView, indicatorLayout, indicatorImage,
          indicatorText);
    }
    // The numeric ID is turned into its resource name, so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

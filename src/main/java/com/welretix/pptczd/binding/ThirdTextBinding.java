/*
 * Holds typed references to layout original_com_welretix_pptczd_lgbpmb1_activity_krgqqb1, which
 * are its LinearLayout root and one TextView under id tv_text_bcbrqd. Each inflate overload ends
 * in bind. bind either returns a holder whose fields are both non-null or throws a
 * NullPointerException carrying the resource name of tv_text_bcbrqd.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;

/**
 * ViewBinding for {@link com.welretix.app.R.layout#original_com_welretix_pptczd_lgbpmb1_activity_krgqqb1}.
 */
public final class ThirdTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  private ThirdTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThirdTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, inflate returns the layout root itself, and a non-null parent only
    // supplies its layout params. Attaching happens through addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.original_com_welretix_pptczd_lgbpmb1_activity_krgqqb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_bcbrqd;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ThirdTextBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_vip_xieyi layout, exposing an ImageView, a GradientView and a TextView as
 * public final fields. Both inflate overloads hand the inflated root to bind, which looks up the
 * three ids in order under that root. An instance is built only when all three are found.
 * Otherwise bind throws with the name of the first missing id.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

public final class DialogVipXieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancleIv;

  @NonNull
  public final GradientView sureTv;

  @NonNull
  public final TextView xieyiTv;

  private DialogVipXieyiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancleIv,
      @NonNull GradientView sureTv, @NonNull TextView xieyiTv) {
    this.rootView = rootView;
    this.cancleIv = cancleIv;
    this.sureTv = sureTv;
    this.xieyiTv = xieyiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root. addView then attaches it
    // only when asked, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipXieyiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.m_cancle_iv;
      ImageView cancleIv = rootView.findViewById(id);
      if (cancleIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      // The view with id m_sure_tv has to be a GradientView. A TextView with that id would throw
      // ClassCastException here despite the field's name.
      GradientView sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView xieyiTv = rootView.findViewById(id);
      if (xieyiTv == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogVipXieyiBinding((RelativeLayout) rootView, cancleIv, sureTv, xieyiTv);
    }
    // For example, if both m_sure_tv and m_xieyi_tv are absent, only m_sure_tv appears in the
    // message, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

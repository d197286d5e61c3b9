/*
 * Wraps the activity_ai_draw layout in a typed holder. inflate builds the view tree and passes its
 * root to bind, which looks up a GradientView, a MagicIndicator and a ViewPager by ID. bind either
 * returns a holder with every field set or throws, so no caller receives a partly bound object.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AiDrawBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final GradientView decsView;

  @androidx.annotation.NonNull
  public final MagicIndicator magicIndicator;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private AiDrawBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull GradientView decsView,
      @androidx.annotation.NonNull MagicIndicator magicIndicator,
      @androidx.annotation.NonNull ViewPager viewPager) {
    this.root = root;
    this.decsView = decsView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AiDrawBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AiDrawBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and parent only supplies layout
    // params. Attaching happens just below when requested, so parent must then be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_ai_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AiDrawBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so after a break, id holds the first missing view in
    // this order. The exception message is built from that ID.
    missingId: {
      id = R.id.m_decs_tv;
      GradientView decsView = rootView.findViewById(id);
      if (decsView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new AiDrawBinding((LinearLayout) rootView, decsView, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_works_management layout, exposing its ConstraintLayout root, a
 * MagicIndicator, a title TextView, a ViewPager and a LinearLayout. inflate builds the view tree
 * and hands the root to bind. bind looks up four views by id in a fixed order, stops at the first
 * one missing, and throws a NullPointerException with its resource name. When every view is found,
 * bind returns a wrapper whose layout field is the root itself.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.welretix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WorksManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind takes both from the view it was given.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout workTipsLayout;

  /**
   * Private; bind constructs it only once all four lookups have succeeded, so every field is
   * non-null.
   */
  private WorksManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView titleText, @NonNull ViewPager viewPager,
      @NonNull LinearLayout workTipsLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.magicIndicator = magicIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.workTipsLayout = workTipsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_works_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksManagementBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root doubles as layout without a lookup. The cast throws ClassCastException before any
      // search if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run magic_indicator, title_tv, viewpager, work_tips_layout. If title_tv and
      // viewpager are both missing, id is R.id.title_tv when the block is left, so only title_tv
      // is named.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.work_tips_layout;
      LinearLayout workTipsLayout = rootView.findViewById(R.id.work_tips_layout);
      if (workTipsLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout, so getRoot() and layout
      // return the same view.
      return new WorksManagementBinding((ConstraintLayout) rootView, layout, magicIndicator,
          titleText, viewPager, workTipsLayout);
    }
    // Only a break reaches this line. getResourceName converts the last assigned id into the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views in activity_document_to_ppt: a back ImageView, a
 * SegmentTabLayout, a title TextView, a ConstraintLayout title bar, two description texts and a
 * ViewPager. inflate builds the layout and forwards its root to bind. bind resolves the seven
 * views by id in declaration order and stops at the first one that is absent. The resulting object
 * does not change after construction, and getRoot hands back the ConstraintLayout root.
 */
package com.welretix.pptczd.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.welretix.pptczd.R;

public final class ActivityDocumentToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SegmentTabLayout stlTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final ViewPager viewpager;

  private ActivityDocumentToPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull SegmentTabLayout stlTop, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvDes1, @NonNull TextView tvDes2,
      @NonNull ViewPager viewpager) {
    // Assignment order matches the parameter list; bind must pass the views in this same order,
    // since several parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.back = back;
    this.stlTop = stlTop;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller adds getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is inflated detached; it is added
    // here only when asked. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_document_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentToPptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks here with id left at its resource id. For example, if back and stl_top
    // are found but title is not, id stays R.id.title and title_layout through viewpager are never
    // looked up.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.stl_top;
      // The layout must declare a SegmentTabLayout, or a subclass, under this id, or the cast
      // throws ClassCastException rather than the missing-view error.
      SegmentTabLayout stlTop = (SegmentTabLayout) rootView.findViewById(id);
      if (stlTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = (TextView) rootView.findViewById(id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView tvDes2 = (TextView) rootView.findViewById(id);
      if (tvDes2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast expects the androidx ViewPager class; a view of another class under this id fails
      // the cast.
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout.
      return new ActivityDocumentToPptBinding((ConstraintLayout) rootView, back, stlTop, title,
          titleLayout, tvDes1, tvDes2, viewpager);
    }
    // Only reachable after a break. The resource name, of the form package:id/entry, is added to
    // the message so the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_works_management_tab layout, exposing its root LinearLayout, a RecyclerView
 * and a SmartRefreshLayout. inflate creates the tree and gives its root to bind, which looks up
 * both children by id. If either child is absent, bind throws with that view's resource name.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns both from the root view; there is no
   * separate content view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private RefreshListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_works_management_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The root itself serves as contentLayout, so it needs no lookup and no null check. The cast
      // throws ClassCastException before any search if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // recycler_view is searched first, so if both children are missing the error names
      // recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding((LinearLayout) rootView, contentLayout, recyclerView,
          refreshLayout);
    }
    // Only breaks reach here. The message carries the resource name of whichever id was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_my_work layout: its ConstraintLayout root, an included empty-state section
 * wrapped in its own EmptyWorkBinding, a RecyclerView and a SmartRefreshLayout. inflate builds the
 * tree and calls bind, which resolves each view once in a fixed order and throws naming the first
 * id that is absent.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MyWorkBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding made from the view with id include_empty, not from this root.
   */
  @NonNull
  public final EmptyWorkBinding includeEmpty;

  /**
   * Same object as rootView, so getRoot() and this field return one instance.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private MyWorkBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkBinding includeEmpty, @NonNull ConstraintLayout containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWorkBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWorkBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_work, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWorkBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The nested binding is created before the recycler and refresh views are checked, so its
      // work happens before those lookups below.
      EmptyWorkBinding binding_includeEmpty = EmptyWorkBinding.bind(includeEmpty);

      // The root view itself doubles as the container layout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new MyWorkBinding2((ConstraintLayout) rootView, binding_includeEmpty, containerLayout,
          recyclerView, smartRefreshLayout);
    }
    // Turns the numeric id into its full resource name for the message, for example a package
    // prefix followed by id/recycler_view when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

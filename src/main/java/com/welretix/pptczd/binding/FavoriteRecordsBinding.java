/*
 * Binds the activity_favorite_records layout, whose root must be a LinearLayout, to a wrapper
 * exposing its single RecyclerView. inflate builds the tree and passes its root to bind, which
 * finds the list by id. If the list is absent, bind throws a NullPointerException carrying the
 * missing id's resource name.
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

public final class FavoriteRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recordsList;

  private FavoriteRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recordsList) {
    this.rootView = rootView;
    this.recordsList = recordsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root for bind; attaching, when
    // asked, happens afterwards by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRecordsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.records_list;
      // The search covers rootView and its descendants, so the list may sit at any depth in the
      // layout.
      RecyclerView recordsList = rootView.findViewById(R.id.records_list);
      if (recordsList == null) {
        break missingId;
      }

      // Throws ClassCastException before construction if rootView is not a LinearLayout, for
      // instance a root from another layout.
      return new FavoriteRecordsBinding((LinearLayout) rootView, recordsList);
    }
    // Reached only through a break. getResourceName turns the stored int into a readable name of
    // the form package:id/records_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

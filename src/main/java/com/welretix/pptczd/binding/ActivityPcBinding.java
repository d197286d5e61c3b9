/*
 * Gives typed access to the three TextViews of the activity_pc layout. Both inflate overloads end
 * in bind, and callers may also pass an already inflated root to bind directly. bind looks up each
 * id under the root and builds the instance only when all three are found. Otherwise it throws,
 * naming the first id that is missing.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class ActivityPcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyLinkTv;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final TextView pcNameTv;

  /**
   * The constructor is private, so bind is the only way to create an instance. That means every
   * field comes from a successful, non-null lookup.
   */
  private ActivityPcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyLinkTv,
      @NonNull TextView linkTv, @NonNull TextView pcNameTv) {
    this.rootView = rootView;
    this.copyLinkTv = copyLinkTv;
    this.linkTv = linkTv;
    this.pcNameTv = pcNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of parent, which is
    // what bind expects. When attachToParent is true, parent must not be null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.copy_link_tv;
      TextView copyLinkTv = rootView.findViewById(id);
      if (copyLinkTv == null) {
        break missingId;
      }

      id = R.id.link_tv;
      TextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.pc_name_tv;
      TextView pcNameTv = rootView.findViewById(id);
      if (pcNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException here.
      return new ActivityPcBinding((ConstraintLayout) rootView, copyLinkTv, linkTv, pcNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

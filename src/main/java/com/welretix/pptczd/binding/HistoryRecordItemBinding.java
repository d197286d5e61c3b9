/*
 * Holds typed references to the three TextViews of layout item_history_records, found by ids
 * item_history_content, item_history_delete and item_history_time under a LinearLayout root. Both
 * inflate overloads end in bind. bind checks the three ids in that order and either returns a
 * holder with every field set or throws a NullPointerException naming the first id it did not
 * find.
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
 * ViewBinding for {@link com.welretix.app.R.layout#item_history_records}.
 */
public final class HistoryRecordItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView time;

  private HistoryRecordItemBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull TextView delete, @NonNull TextView time) {
    this.root = root;
    this.content = content;
    this.delete = delete;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so attaching happens only through addView
    // below. A non-null parent still shapes the root's layout params, but attachToParent true
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_history_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_history_delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.item_history_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the bound view's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new HistoryRecordItemBinding((LinearLayout) rootView, content, delete, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_subtitle layout, including the input field
 * typed as ChineseNumberEditText and a result field typed as EditText. Both inflate methods
 * produce the layout's root and pass it to bind, which looks up each id in a fixed order and
 * throws on the first one that is absent. Every reference is final and is set once by the private
 * constructor, so a binding instance never points at a view that was missing.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

public final class SubtitleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final LinearLayout createLl;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final LinearLayout deleteLl;

  /**
   * Typed as ChineseNumberEditText, so the view at m_input_et must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  /**
   * Found under the id m_result_tv, but the view must be an EditText for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final EditText resultEt;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final LinearLayout photoFetchLl;

  @NonNull
  public final TextView resultSizeTv;

  @NonNull
  public final TextView saveTv;

  /**
   * Takes every resolved view; only bind calls it, after each lookup has been checked for null.
   */
  private SubtitleActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView copyTv,
      @NonNull LinearLayout createLl, @NonNull TextView createTv, @NonNull LinearLayout deleteLl,
      @NonNull ChineseNumberEditText inputEt, @NonNull EditText resultEt,
      @NonNull TextView sizeTv, @NonNull LinearLayout photoFetchLl,
      @NonNull TextView resultSizeTv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.createLl = createLl;
    this.createTv = createTv;
    this.deleteLl = deleteLl;
    this.inputEt = inputEt;
    this.resultEt = resultEt;
    this.sizeTv = sizeTv;
    this.photoFetchLl = photoFetchLl;
    this.resultSizeTv = resultSizeTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root and not the parent; any
    // attaching happens on the next line.
    View root = inflater.inflate(R.layout.activity_subtitle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to that view's id; the return
    // inside runs only when all ten lookups succeed.
    missingId: {
      id = R.id.m_copy_tv;
      TextView copyTv = rootView.findViewById(id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout createLl = rootView.findViewById(id);
      if (createLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = rootView.findViewById(id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLl = rootView.findViewById(id);
      if (deleteLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      EditText resultEt = rootView.findViewById(id);
      if (resultEt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.result_size_tv;
      TextView resultSizeTv = rootView.findViewById(id);
      if (resultSizeTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SubtitleActivityBinding((LinearLayout) rootView, copyTv, createLl, createTv,
          deleteLl, inputEt, resultEt, sizeTv, photoFetchLl, resultSizeTv, saveTv);
    }
    // The resource name of the id that failed, such as package:id/entry, becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

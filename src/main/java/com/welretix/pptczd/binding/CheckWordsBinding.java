/*
 * Ties a LinearLayout-rooted layout to four typed child views: inflate builds the view tree and
 * hands it to bind, which looks up each child by ID and either returns a binding holding all of
 * them or throws an exception naming the first one that is absent.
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

public final class CheckWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkText;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView sizeText;

  private CheckWordsBinding(@NonNull LinearLayout rootView, @NonNull TextView checkText,
      @NonNull LinearLayout deleteLayout, @NonNull EditText inputEdit, @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.checkText = checkText;
    this.deleteLayout = deleteLayout;
    this.inputEdit = inputEdit;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it yet; addView below does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_check_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckWordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name it when one is missing.
    int id;
    // The lookups run in order, and the first null breaks out of this block, skipping the
    // constructor and reaching the throw with id still set to that view's ID.
    missingId: {
      id = R.id.m_check_tv;
      TextView checkText = rootView.findViewById(id);
      if (checkText == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout, so any other root type
      // throws a ClassCastException even when every child was found.
      return new CheckWordsBinding((LinearLayout) rootView, checkText, deleteLayout, inputEdit,
          sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

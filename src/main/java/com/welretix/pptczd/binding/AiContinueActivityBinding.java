/*
 * Holds typed references to the fourteen views inside layout activity_ai_continue under its
 * LinearLayout root, among them a RecyclerView, a plain EditText and a ChineseNumberEditText.
 * Instances come only from bind, either directly or through inflate. bind looks up each id in a
 * fixed order and stops at the first one that is absent, so a holder exists only when all fourteen
 * views are found. Callers read the public final fields directly, and none can be reassigned after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

/**
 * ViewBinding for {@link com.welretix.app.R.layout#activity_ai_continue}.
 */
public final class AiContinueActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final TextView createText;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final RecyclerView exampleList;

  @NonNull
  public final ChineseNumberEditText inputField;

  @NonNull
  public final LinearLayout markContainer;

  @NonNull
  public final TextView markText;

  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final EditText themeField;

  @NonNull
  public final LinearLayout photoFetchContainer;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AiContinueActivityBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottom,
      @NonNull LinearLayout sectionOne, @NonNull TextView createText,
      @NonNull LinearLayout deleteContainer, @NonNull RecyclerView exampleList,
      @NonNull ChineseNumberEditText inputField, @NonNull LinearLayout markContainer,
      @NonNull TextView markText, @NonNull LinearLayout numberContainer,
      @NonNull TextView numberText, @NonNull TextView sizeText, @NonNull EditText themeField,
      @NonNull LinearLayout photoFetchContainer, @NonNull TextView titleText) {
    this.root = root;
    this.bottom = bottom;
    this.sectionOne = sectionOne;
    this.createText = createText;
    this.deleteContainer = deleteContainer;
    this.exampleList = exampleList;
    this.inputField = inputField;
    this.markContainer = markContainer;
    this.markText = markText;
    this.numberContainer = numberContainer;
    this.numberText = numberText;
    this.sizeText = sizeText;
    this.themeField = themeField;
    this.photoFetchContainer = photoFetchContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AiContinueActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiContinueActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the inflater from attaching the
    // view, while a non-null parent still supplies layout params for the root. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiContinueActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null, and the error message below names that id.
    int id;
    missingId: {
      // Each lookup sets id, searches the tree under rootView and breaks out on null. The order
      // only decides which id is reported when several are missing. For example, with both
      // m_mark_tv and title absent, the message names m_mark_tv because it is checked first.
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout sectionOne = rootView.findViewById(id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createText = rootView.findViewById(id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteContainer = rootView.findViewById(id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView exampleList = rootView.findViewById(id);
      if (exampleList == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // The assignment casts the found view to ChineseNumberEditText. A view of another type under
      // m_input_et throws ClassCastException here instead of leading to the missing-view message.
      ChineseNumberEditText inputField = rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.m_mark_ll;
      LinearLayout markContainer = rootView.findViewById(id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.m_mark_tv;
      TextView markText = rootView.findViewById(id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.m_number_ll;
      LinearLayout numberContainer = rootView.findViewById(id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.m_number_tv;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.m_theme_et;
      EditText themeField = rootView.findViewById(id);
      if (themeField == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchContainer = rootView.findViewById(id);
      if (photoFetchContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new AiContinueActivityBinding((LinearLayout) rootView, bottom, sectionOne, createText,
          deleteContainer, exampleList, inputField, markContainer, markText, numberContainer,
          numberText, sizeText, themeField, photoFetchContainer, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of a creation screen rooted at a ConstraintLayout: an included title bar
 * wrapped in TitleBarBinding2, a ClearEditText input, a list, a LinearLayout and five text views.
 * inflate produces the tree and hands it to bind, and bind also works on a view inflated
 * elsewhere. bind looks up nine ids in a fixed order and wraps the title include as soon as it is
 * found. It builds the binding only when every lookup succeeds; a missing id ends the lookups and
 * raises an exception that names it.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.R;

public final class ThemeCreationBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as ConstraintLayout, and getRoot returns it with that type, so callers need no cast.
   */
  @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built over the included title view, not the view itself.
   */
  @androidx.annotation.NonNull
    public final TitleBarBinding2 titleBar;

  @androidx.annotation.NonNull
    public final ClearEditText inputEdit;

  @androidx.annotation.NonNull
    public final LinearLayout moreLayout;

  @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
    public final TextView createButton;

  @androidx.annotation.NonNull
    public final TextView langText;

  @androidx.annotation.NonNull
    public final TextView modelText;

  @androidx.annotation.NonNull
    public final TextView moreText;

  @androidx.annotation.NonNull
    public final TextView numsText;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, after every view
   * has been found.
   */
  private ThemeCreationBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TitleBarBinding2 titleBar,
      @androidx.annotation.NonNull ClearEditText inputEdit,
      @androidx.annotation.NonNull LinearLayout moreLayout,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TextView createButton, @androidx.annotation.NonNull TextView langText,
      @androidx.annotation.NonNull TextView modelText, @androidx.annotation.NonNull TextView moreText,
      @androidx.annotation.NonNull TextView numsText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.inputEdit = inputEdit;
    this.moreLayout = moreLayout;
    this.recyclerView = recyclerView;
    this.createButton = createButton;
    this.langText = langText;
    this.modelText = modelText;
    this.moreText = moreText;
    this.numsText = numsText;
  }

    @androidx.annotation.NonNull
    @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static ThemeCreationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unapplied and the view unattached.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static ThemeCreationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false so that the inflater returns this layout's root rather than the
    // parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_theme_creation, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static ThemeCreationBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title is wrapped right after its lookup and before input_cet is checked, so this
      // sub-binding is built even if a later lookup fails.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.input_cet;
      ClearEditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView langText = rootView.findViewById(id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView numsText = rootView.findViewById(id);
      if (numsText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups, so a root of another type
      // throws ClassCastException here rather than the missing-id exception.
      return new ThemeCreationBinding((ConstraintLayout) rootView, binding_titleBar, inputEdit,
          moreLayout, recyclerView, createButton, langText, modelText, moreText, numsText);
    }
    // Example: with tv_lang absent, the five lookups before it succeed, id is R.id.tv_lang, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never get a binding with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_extract_word layout, whose root is a
 * LinearLayout, so callers can reach its nine child views without repeated lookups. The inflate
 * overloads build the layout and pass its root to bind. You can also call bind directly on a view
 * that already holds this layout. bind looks up every child by id in a fixed order and returns a
 * fully filled binding, or it throws; all fields are final, so a binding never changes after it is
 * built.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welretix.baseutils.widget.ListViewForScrollView;
import com.welretix.app.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ExtractWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout compareLyout;

  @NonNull
  public final ListViewForScrollView compareLyv;

  @NonNull
  public final TextView copyBut;

  @NonNull
  public final LinearLayout deleteLyout;

  @NonNull
  public final TextView extractBut;

  @NonNull
  public final ChineseNumberEditText inputTxt;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final LinearLayout photoFetchLayout;

  @NonNull
  public final ScrollView scrollView;

  private ExtractWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout compareLyout, @NonNull ListViewForScrollView compareLyv,
      @NonNull TextView copyBut, @NonNull LinearLayout deleteLyout, @NonNull TextView extractBut,
      @NonNull ChineseNumberEditText inputTxt, @NonNull TextView sizeTv,
      @NonNull LinearLayout photoFetchLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.compareLyout = compareLyout;
    this.compareLyv = compareLyv;
    this.copyBut = copyBut;
    this.deleteLyout = deleteLyout;
    this.extractBut = extractBut;
    this.inputTxt = inputTxt;
    this.sizeTv = sizeTv;
    this.photoFetchLayout = photoFetchLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtractWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtractWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's layout
    // params from parent without attaching it, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_extract_word, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtractWordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the null check, so after a break, id still names the view
    // that was not found. For example, if only m_copy_tv is absent, the first two lookups succeed
    // and the message names m_copy_tv.
    missingId: {
      id = R.id.m_compare_ll;
      LinearLayout compareLyout = rootView.findViewById(id);
      if (compareLyout == null) {
        break missingId;
      }

      id = R.id.m_compare_lv;
      ListViewForScrollView compareLyv = rootView.findViewById(id);
      if (compareLyv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView copyBut = rootView.findViewById(id);
      if (copyBut == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout deleteLyout = rootView.findViewById(id);
      if (deleteLyout == null) {
        break missingId;
      }

      id = R.id.m_extract_tv;
      TextView extractBut = rootView.findViewById(id);
      if (extractBut == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputTxt = rootView.findViewById(id);
      if (inputTxt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLayout = rootView.findViewById(id);
      if (photoFetchLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ExtractWordBinding((LinearLayout) rootView, compareLyout, compareLyv, copyBut,
          deleteLyout, extractBut, inputTxt, sizeTv, photoFetchLayout, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

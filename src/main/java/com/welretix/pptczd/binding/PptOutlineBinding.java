/*
 * Binds a layout whose LinearLayout root holds two GifImageViews, a loading container with text, a
 * RecyclerView, a result container, a TextView and a GradientView. inflate creates the tree and
 * delegates to bind. bind checks all eight ids in turn and builds the instance only when every one
 * is found, so callers never receive a partly filled binding. The fields are references into the
 * live view tree, so changes made through them act directly on the displayed views.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class PptOutlineBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final GifImageView loadingGifPrimary;

  @NonNull
  public final GifImageView loadingGifSecondary;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final GradientView regenerateView;

  @NonNull
  public final LinearLayout resultLayout;

  private PptOutlineBinding(@NonNull LinearLayout rootLayout,
      @NonNull GifImageView loadingGifPrimary, @NonNull GifImageView loadingGifSecondary,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull RecyclerView recyclerView, @NonNull TextView nextText,
      @NonNull GradientView regenerateView, @NonNull LinearLayout resultLayout) {
    this.rootLayout = rootLayout;
    this.loadingGifPrimary = loadingGifPrimary;
    this.loadingGifSecondary = loadingGifSecondary;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.recyclerView = recyclerView;
    this.nextText = nextText;
    this.regenerateView = regenerateView;
    this.resultLayout = resultLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container-derived layout parameters and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptOutlineBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.loading_giv;
      GifImageView loadingGifPrimary = rootView.findViewById(id);
      if (loadingGifPrimary == null) {
        break missingId;
      }

      id = R.id.loading_giv2;
      GifImageView loadingGifSecondary = rootView.findViewById(id);
      if (loadingGifSecondary == null) {
        break missingId;
      }

      id = R.id.loading_ll;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // result_ll is looked up before tv_next and tv_regenerate. When several of these ids are
      // missing, it is the one reported, even though it is the last constructor argument.
      id = R.id.result_ll;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.tv_regenerate;
      GradientView regenerateView = rootView.findViewById(id);
      if (regenerateView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above. The
      // cast requires the root to be a LinearLayout.
      return new PptOutlineBinding((LinearLayout) rootView, loadingGifPrimary, loadingGifSecondary,
          loadingLayout, loadingText, recyclerView, nextText, regenerateView, resultLayout);
    }
    // This is reached only via a break with id set to the failing lookup. getResourceName turns
    // that integer into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

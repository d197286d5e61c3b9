/*
 * Binds the fragment_home_new layout. inflate builds the view tree, and bind resolves eleven child
 * views by ID into final public fields: a ConvenientBanner, two RecyclerViews, four LinearLayouts,
 * a ConstraintLayout, an ImageView and two TextViews. The lookups run in a fixed order and stop at
 * the first one that fails, so bind either returns a fully populated holder or throws. getRoot
 * returns the NestedScrollView the tree hangs from.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welretix.app.R;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout; every public field below is found inside its
   * tree.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView root;

  @androidx.annotation.NonNull
  public final ConvenientBanner banner;

  @androidx.annotation.NonNull
  public final ConstraintLayout bottomLayout;

  @androidx.annotation.NonNull
  public final ImageView homeTopBg;

  @androidx.annotation.NonNull
  public final LinearLayout docLayout;

  @androidx.annotation.NonNull
  public final LinearLayout longTextLayout;

  @androidx.annotation.NonNull
  public final LinearLayout outlineLayout;

  @androidx.annotation.NonNull
  public final LinearLayout themeLayout;

  @androidx.annotation.NonNull
  public final TextView prohibitText;

  /**
   * Two separate lists are held. recyclerView and templateRecycler come from different IDs, so the
   * two must not be swapped when wiring adapters.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final RecyclerView templateRecycler;

  @androidx.annotation.NonNull
  public final TextView templateTitle;

  /**
   * Private, so a holder exists only after bind has found all eleven views.
   */
  private HomeFragmentBinding(@androidx.annotation.NonNull NestedScrollView root,
      @androidx.annotation.NonNull ConvenientBanner banner,
      @androidx.annotation.NonNull ConstraintLayout bottomLayout,
      @androidx.annotation.NonNull ImageView homeTopBg,
      @androidx.annotation.NonNull LinearLayout docLayout,
      @androidx.annotation.NonNull LinearLayout longTextLayout,
      @androidx.annotation.NonNull LinearLayout outlineLayout,
      @androidx.annotation.NonNull LinearLayout themeLayout,
      @androidx.annotation.NonNull TextView prohibitText,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull RecyclerView templateRecycler,
      @androidx.annotation.NonNull TextView templateTitle) {
    this.root = root;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.homeTopBg = homeTopBg;
    this.docLayout = docLayout;
    this.longTextLayout = longTextLayout;
    this.outlineLayout = outlineLayout;
    this.themeLayout = themeLayout;
    this.prohibitText = prohibitText;
    this.recyclerView = recyclerView;
    this.templateRecycler = templateRecycler;
    this.templateTitle = templateTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; a non-null parent only shapes its layout
    // params. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id. When any lookup returns null, the break leaves id
    // pointing at that view, so the error names the first missing view in the order below rather
    // than the last one checked.
    missingId: {
      // findViewById searches the root and all its descendants. A view placed anywhere in the tree
      // with this ID is found.
      id = R.id.banner;
      ConvenientBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.home_top_bg;
      ImageView homeTopBg = rootView.findViewById(id);
      if (homeTopBg == null) {
        break missingId;
      }

      id = R.id.ll_doc;
      LinearLayout docLayout = rootView.findViewById(id);
      if (docLayout == null) {
        break missingId;
      }

      id = R.id.ll_longtext;
      LinearLayout longTextLayout = rootView.findViewById(id);
      if (longTextLayout == null) {
        break missingId;
      }

      id = R.id.ll_outline;
      LinearLayout outlineLayout = rootView.findViewById(id);
      if (outlineLayout == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.prohibit_tv;
      TextView prohibitText = rootView.findViewById(id);
      if (prohibitText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.template_rv;
      RecyclerView templateRecycler = rootView.findViewById(id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.template_title;
      TextView templateTitle = rootView.findViewById(id);
      if (templateTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new HomeFragmentBinding((NestedScrollView) rootView, banner, bottomLayout, homeTopBg,
          docLayout, longTextLayout, outlineLayout, themeLayout, prohibitText, recyclerView,
          templateRecycler, templateTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, for example a
    // package-qualified id entry, so the message is readable. The method never returns normally
    // past this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

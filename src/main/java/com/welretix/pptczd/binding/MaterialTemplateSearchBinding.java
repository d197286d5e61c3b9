/*
 * Holds typed references to a search screen's views: a search field, a back text, and two parallel
 * groups of views of the same kinds, prefixed common and material, each with an empty-state
 * sub-binding. inflate builds the view tree and passes its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up seventeen ids in a fixed order and hands the
 * results to the private constructor. The first missing id stops the lookups and raises an
 * exception naming it, so an instance exists only when every lookup succeeded.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MaterialTemplateSearchBinding implements androidx.viewbinding.ViewBinding {

  /**
   * The layout root, returned by getRoot; it is the same object that rootContainer holds.
   */
  @androidx.annotation.NonNull
    private final LinearLayout rootView;

  @androidx.annotation.NonNull
    public final ConstraintLayout commonLayout;

  /**
   * Holds the nested EmptyWorkBinding built over the included empty-state view, not the raw view.
   */
  @androidx.annotation.NonNull
    public final EmptyWorkBinding commonEmpty;

  @androidx.annotation.NonNull
    public final View commonIndicator;

  @androidx.annotation.NonNull
    public final LinearLayout commonLinear;

  @androidx.annotation.NonNull
    public final RecyclerView commonList;

  @androidx.annotation.NonNull
    public final SmartRefreshLayout commonRefresh;

  @androidx.annotation.NonNull
    public final TextView commonText;

  @androidx.annotation.NonNull
    public final TextView backText;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() refer
   * to one object.
   */
  @androidx.annotation.NonNull
    public final LinearLayout rootContainer;

  @androidx.annotation.NonNull
    public final ConstraintLayout materialLayout;

  @androidx.annotation.NonNull
    public final EmptyWorkBinding materialEmpty;

  @androidx.annotation.NonNull
    public final View materialIndicator;

  @androidx.annotation.NonNull
    public final LinearLayout materialLinear;

  @androidx.annotation.NonNull
    public final RecyclerView materialList;

  @androidx.annotation.NonNull
    public final SmartRefreshLayout materialRefresh;

  @androidx.annotation.NonNull
    public final TextView materialText;

  @androidx.annotation.NonNull
    public final EditText searchInput;

  @androidx.annotation.NonNull
    public final LinearLayout searchLayout;

  /**
   * Private, so instances come only from bind or inflate, which ensure that every argument was
   * found; the constructor stores the references without checking them.
   */
  private MaterialTemplateSearchBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout commonLayout,
      @androidx.annotation.NonNull EmptyWorkBinding commonEmpty,
      @androidx.annotation.NonNull View commonIndicator,
      @androidx.annotation.NonNull LinearLayout commonLinear,
      @androidx.annotation.NonNull RecyclerView commonList,
      @androidx.annotation.NonNull SmartRefreshLayout commonRefresh,
      @androidx.annotation.NonNull TextView commonText, @androidx.annotation.NonNull TextView backText,
      @androidx.annotation.NonNull LinearLayout rootContainer,
      @androidx.annotation.NonNull ConstraintLayout materialLayout,
      @androidx.annotation.NonNull EmptyWorkBinding materialEmpty,
      @androidx.annotation.NonNull View materialIndicator,
      @androidx.annotation.NonNull LinearLayout materialLinear,
      @androidx.annotation.NonNull RecyclerView materialList,
      @androidx.annotation.NonNull SmartRefreshLayout materialRefresh,
      @androidx.annotation.NonNull TextView materialText,
      @androidx.annotation.NonNull EditText searchInput,
      @androidx.annotation.NonNull LinearLayout searchLayout) {
    this.rootView = rootView;
    this.commonLayout = commonLayout;
    this.commonEmpty = commonEmpty;
    this.commonIndicator = commonIndicator;
    this.commonLinear = commonLinear;
    this.commonList = commonList;
    this.commonRefresh = commonRefresh;
    this.commonText = commonText;
    this.backText = backText;
    this.rootContainer = rootContainer;
    this.materialLayout = materialLayout;
    this.materialEmpty = materialEmpty;
    this.materialIndicator = materialIndicator;
    this.materialLinear = materialLinear;
    this.materialList = materialList;
    this.materialRefresh = materialRefresh;
    this.materialText = materialText;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

    @androidx.annotation.NonNull
    @Override
  public LinearLayout getRoot() {
    return rootView;
  }

    @androidx.annotation.NonNull
  public static MaterialTemplateSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout parameters against,
    // so the root's layout_* attributes are not applied, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

    @androidx.annotation.NonNull
  public static MaterialTemplateSearchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attachment is always
    // false here because inflating with attachment would return the parent instead of the root, so
    // addView below does the attaching and bind always receives the root.
    View root = inflater.inflate(R.layout.activity_material_templater_search, parent, false);
    // If attachToParent is true, parent must not be null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @androidx.annotation.NonNull
  public static MaterialTemplateSearchBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break; control
    // never falls out of it normally because its last statement returns.
    missingId: {
      id = R.id.common_cl;
      ConstraintLayout commonLayout = rootView.findViewById(id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.common_empty;
      View commonEmpty = rootView.findViewById(id);
      if (commonEmpty == null) {
        break missingId;
      }
      // The included view is wrapped at once, before the later lookups, so this sub-binding is
      // built even if a later id turns out to be missing and the whole bind fails.
      EmptyWorkBinding binding_commonEmpty = EmptyWorkBinding.bind(commonEmpty);

      id = R.id.common_ind;
      View commonIndicator = rootView.findViewById(id);
      if (commonIndicator == null) {
        break missingId;
      }

      id = R.id.common_ll;
      LinearLayout commonLinear = rootView.findViewById(id);
      if (commonLinear == null) {
        break missingId;
      }

      id = R.id.common_rv;
      RecyclerView commonList = rootView.findViewById(id);
      if (commonList == null) {
        break missingId;
      }

      id = R.id.common_sl;
      SmartRefreshLayout commonRefresh = rootView.findViewById(id);
      if (commonRefresh == null) {
        break missingId;
      }

      id = R.id.common_tv;
      TextView commonText = rootView.findViewById(id);
      if (commonText == null) {
        break missingId;
      }

      id = R.id.m_back_tv;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      // The root doubles as rootContainer, and this cast runs midway through the lookups. A root
      // that is not a LinearLayout fails here with ClassCastException, and the lookups after this
      // point never run.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.material_cl;
      ConstraintLayout materialLayout = rootView.findViewById(id);
      if (materialLayout == null) {
        break missingId;
      }

      id = R.id.material_empty;
      View materialEmpty = rootView.findViewById(id);
      if (materialEmpty == null) {
        break missingId;
      }
      // Same wrapping as for the common group, applied to a different included view, so the two
      // sub-bindings are separate instances.
      EmptyWorkBinding binding_materialEmpty = EmptyWorkBinding.bind(materialEmpty);

      id = R.id.material_ind;
      View materialIndicator = rootView.findViewById(id);
      if (materialIndicator == null) {
        break missingId;
      }

      id = R.id.material_ll;
      LinearLayout materialLinear = rootView.findViewById(id);
      if (materialLinear == null) {
        break missingId;
      }

      id = R.id.material_rv;
      RecyclerView materialList = rootView.findViewById(id);
      if (materialList == null) {
        break missingId;
      }

      id = R.id.material_sl;
      SmartRefreshLayout materialRefresh = rootView.findViewById(id);
      if (materialRefresh == null) {
        break missingId;
      }

      id = R.id.material_tv;
      TextView materialText = rootView.findViewById(id);
      if (materialText == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; by this point the same cast has already
      // succeeded for rootContainer.
      return new MaterialTemplateSearchBinding((LinearLayout) rootView, commonLayout,
          binding_commonEmpty, commonIndicator, commonLinear, commonList, commonRefresh, commonText,
          backText, rootContainer, materialLayout, binding_materialEmpty, materialIndicator,
          materialLinear, materialList, materialRefresh, materialText, searchInput, searchLayout);
    }
    // Reached only through break, while id still holds the lookup that failed. Example: if
    // common_ll is absent, the three lookups before it succeed, id is R.id.common_ll at the break,
    // and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

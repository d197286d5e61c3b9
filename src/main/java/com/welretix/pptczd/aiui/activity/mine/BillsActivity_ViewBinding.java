/*
 * Binds BillsActivity's list screen. The root, title, list and empty-state views go into fields.
 * The list gets an item-click listener that passes only the row position to target.OnItemClick.
 * The back view gets a debounced click listener to onViewClicked. unbind removes both listeners
 * and nulls the fields.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.baseutils.widget.ListViewForScrollView;
import com.welretix.pptczd.R;

public class BillsActivity_ViewBinding implements Unbinder {
  private BillsActivity target;

  private View billListView;

  private View backView;

  @UiThread
  public BillsActivity_ViewBinding(BillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillsActivity_ViewBinding(final BillsActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_bill_lv, "field 'mBillLv' and method 'OnItemClick'");
    target.mBillLv = Utils.castView(view, R.id.m_bill_lv, "field 'mBillLv'", ListViewForScrollView.class);
    // Kept as a plain View, so the item-click listener has to be set and cleared through an
    // AdapterView cast.
    billListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only position is forwarded; parent, itemView and id are dropped, so OnItemClick must map
        // the position to its data itself. Unlike the back view, item clicks are not debounced, so
        // rapid taps can call it repeatedly.
        target.OnItemClick(position);
      }
    });
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.m_empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;
    target.mBillLv = null;
    target.mEmptyLl = null;

    ((AdapterView<?>) billListView).setOnItemClickListener(null);
    // The cast on the line above relies on this still being the list bound in the constructor.
    billListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

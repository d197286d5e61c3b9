/*
 * Connects HomeNewFragment to its inflated layout. The constructor looks up four required views
 * and stores them in the fragment's fields. It then finds four clickable layouts and gives each a
 * debouncing listener that forwards to target.onViewClicked, so that method must tell the taps
 * apart by view id. unbind undoes all of this by clearing the fields and listeners, and it can
 * only be called once.
 */
package com.welretix.pptczd.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welretix.pptczd.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, and a null value
   * is what marks the binding as already cleared.
   */
  private HomeNewFragment target;

  /**
   * The fragment has no field for this layout, so the reference is kept here only so that unbind
   * can remove its listener.
   */
  private View viewLlTheme;

  private View viewLlLongtext;

  private View viewLlOutline;

  private View viewLlDoc;

  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so the layout and these fields must stay in step.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProhibitTv = Utils.findRequiredViewAsType(source, R.id.prohibit_tv, "field 'mProhibitTv'", TextView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    viewLlTheme = Utils.findRequiredView(source, R.id.ll_theme, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked only
    // once.
    viewLlTheme.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlLongtext = Utils.findRequiredView(source, R.id.ll_longtext, "method 'onViewClicked'");
    viewLlLongtext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlOutline = Utils.findRequiredView(source, R.id.ll_outline, "method 'onViewClicked'");
    viewLlOutline.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLlDoc = Utils.findRequiredView(source, R.id.ll_doc, "method 'onViewClicked'");
    viewLlDoc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
    // Makes unbind single-use: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProhibitTv = null;
    target.mTemplateRv = null;
    target.banner = null;

    // Removing each listener drops the anonymous class that still refers to the fragment, so the
    // views no longer keep it reachable.
    viewLlTheme.setOnClickListener(null);
    viewLlTheme = null;
    viewLlLongtext.setOnClickListener(null);
    viewLlLongtext = null;
    viewLlOutline.setOnClickListener(null);
    viewLlOutline = null;
    viewLlDoc.setOnClickListener(null);
    viewLlDoc = null;
  }
}

/*
 * Looks up the activity's views by resource id from the given root and stores them in the
 * activity's fields. It also sends clicks on nine views to the activity's single onViewClicked
 * method through debouncing listeners. Every lookup is required, so construction fails unless all
 * these ids are present with matching types. unbind reverses the work once: it clears the fields,
 * detaches each listener and drops the views it kept.
 */
package com.welretix.pptczd.aiui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.welretix.pptczd.R;
import com.welretix.pptczd.widget.ChineseNumberEditText;

public class OriginalActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private OriginalActivity target;

  /**
   * Click-bound views are kept in these fields only so that unbind can remove their listeners
   * later.
   */
  private View viewRightTv;

  private View viewOriginalExtraDel;

  private View viewHignOriginalLl;

  private View viewBackIv;

  private View viewDeleteLl;

  private View viewAiOriginalTv;

  private View viewPhotoFetchLl;

  private View viewAdvancedSetupTv;

  private View viewCopyExtractionLl;

  @UiThread
  public OriginalActivity_ViewBinding(OriginalActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window are found, including
    // inside the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalActivity_ViewBinding(final OriginalActivity target, View source) {
    this.target = target;

    // 线性布局
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    // 文本控件
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);

    // findRequiredView throws an IllegalStateException when the id is absent; the description
    // string only feeds that error message.
    View rightView = Utils.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the layout's widget type and the
    // field type must agree.
    target.rightTv = Utils.castView(rightView, R.id.m_right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = rightView;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances and
    // re-enables it on a later main-thread post. A quick second tap on any bound view is therefore
    // dropped.
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Each listener passes the clicked view to the same method, so onViewClicked must branch
        // on the view's id to tell the nine sources apart.
        target.onViewClicked(view);
      }
    });

    target.originalExtraFunction = Utils.findRequiredViewAsType(source, R.id.original_extra_function, "field 'originalExtraFunction'", RecyclerView.class);
    target.originalExtraFunction2 = Utils.findRequiredViewAsType(source, R.id.original_extra_function2, "field 'originalExtraFunction2'", RecyclerView.class);

    View delView = Utils.findRequiredView(source, R.id.original_extra_del, "field 'mOriginalExtraDel' and method 'onViewClicked'");
    target.mOriginalExtraDel = Utils.castView(delView, R.id.original_extra_del, "field 'mOriginalExtraDel'", ImageView.class);
    viewOriginalExtraDel = delView;
    delView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    target.rewriteIntensitySeekBar = Utils.findRequiredViewAsType(source, R.id.rewrite_intensity_seek_bar, "field 'rewriteIntensitySeekBar'", AppCompatSeekBar.class);

    target.showRewriteIntensity = Utils.findRequiredViewAsType(source, R.id.show_rewrite_intensity, "field 'showRewriteIntensity'", TextView.class);

    // 文本控件
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);

    // 输入控件
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);

    // 去原创帧布局
    View hignOriginalView = Utils.findRequiredView(source, R.id.m_hign_original_ll, "field 'mUnoriginalLl' and method 'onViewClicked'");
    // The view with id m_hign_original_ll is stored as mUnoriginalLl; the id and the field name
    // differ, so match them by id when editing the layout.
    target.mUnoriginalLl = Utils.castView(hignOriginalView, R.id.m_hign_original_ll, "field 'mUnoriginalLl'", FrameLayout.class);
    viewHignOriginalLl = hignOriginalView;
    hignOriginalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    // 样式列表
    target.mExampleRv = Utils.findRequiredViewAsType(source, R.id.m_example_rv, "field 'mExampleRv'", RecyclerView.class);

    target.vipTip = Utils.findRequiredViewAsType(source, R.id.layout_vip_tip, "field 'vipTip'", LinearLayout.class);

    // 返回按钮
    viewBackIv = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // The remaining click targets get no field on the activity; the only references to them are
    // here, for use by unbind.
    viewBackIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // 删除按钮
    viewDeleteLl = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
    viewDeleteLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // 去原创文本框
    viewAiOriginalTv = Utils.findRequiredView(source, R.id.m_ai_original_tv, "method 'onViewClicked'");
    viewAiOriginalTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    viewPhotoFetchLl = Utils.findRequiredView(source, R.id.photo_fetch_ll, "method 'onViewClicked'");
    viewPhotoFetchLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewAdvancedSetupTv = Utils.findRequiredView(source, R.id.advanced_setup_tv, "method 'onViewClicked'");
    viewAdvancedSetupTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    viewCopyExtractionLl = Utils.findRequiredView(source, R.id.copy_extraction_ll, "method 'onViewClicked'");
    viewCopyExtractionLl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the target field can be cleared before the activity's fields are.
    OriginalActivity target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's bound fields are null, so its code must not use them after
    // unbind.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.rightTv = null;
    target.originalExtraFunction = null;
    target.originalExtraFunction2 = null;
    target.mOriginalExtraDel = null;
    target.rewriteIntensitySeekBar = null;
    target.showRewriteIntensity = null;
    target.mSizeTv = null;
    target.mInputEt = null;
    target.mUnoriginalLl = null;
    target.mExampleRv = null;
    target.vipTip = null;

    // Detaching each listener removes the view's reference to the activity before the binding
    // drops its own reference to the view.
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewOriginalExtraDel.setOnClickListener(null);
    viewOriginalExtraDel = null;
    viewHignOriginalLl.setOnClickListener(null);
    viewHignOriginalLl = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewDeleteLl.setOnClickListener(null);
    viewDeleteLl = null;
    viewAiOriginalTv.setOnClickListener(null);
    viewAiOriginalTv = null;
    viewPhotoFetchLl.setOnClickListener(null);
    viewPhotoFetchLl = null;
    viewAdvancedSetupTv.setOnClickListener(null);
    viewAdvancedSetupTv = null;
    viewCopyExtractionLl.setOnClickListener(null);
    viewCopyExtractionLl = null;
  }
}

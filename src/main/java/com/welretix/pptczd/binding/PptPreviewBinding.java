/*
 * Binds a LinearLayout-rooted screen to fifteen child references: bottom bars, text buttons, a
 * fragment container, two GIF views, loading and result panels, and a nested title bar. inflate
 * produces the tree, and bind resolves every child, wrapping the included title bar in its own
 * TitleBarBinding so that its views are reached through titleBar rather than directly. bind either
 * returns a complete binding or throws, so no field is ever left null.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class PptPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLayout2;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView editorText;

  @NonNull
  public final TextView exportText;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds a nested binding rather than a view; it is built by TitleBarBinding.bind from the
   * included view.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final GifImageView loadingGif2;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView switchText;

  private PptPreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout bottomLayout2, @NonNull TextView collectText,
      @NonNull TextView downloadText, @NonNull TextView editorText, @NonNull TextView exportText,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBarBinding titleBar,
      @NonNull GifImageView loadingGif, @NonNull GifImageView loadingGif2,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText,
      @NonNull LinearLayout resultLayout, @NonNull TextView submitText,
      @NonNull TextView switchText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLayout2 = bottomLayout2;
    this.collectText = collectText;
    this.downloadText = downloadText;
    this.editorText = editorText;
    this.exportText = exportText;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.loadingGif = loadingGif;
    this.loadingGif2 = loadingGif2;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.resultLayout = resultLayout;
    this.submitText = submitText;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form takes no parent, so the root is created without container layout params and stays
   * detached.
   */
  @NonNull
  public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params, and the explicit addView after it does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ppt_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name it when one is missing.
    int id;
    // Lookups run top to bottom through the children, and any null breaks out with id naming that
    // child, so the throw after the block reports exactly one missing view, the earliest in this
    // order.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ll2;
      LinearLayout bottomLayout2 = rootView.findViewById(id);
      if (bottomLayout2 == null) {
        break missingId;
      }

      id = R.id.collect_tv;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.download_tv;
      TextView downloadText = rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorText = rootView.findViewById(id);
      if (editorText == null) {
        break missingId;
      }

      id = R.id.export_tv;
      TextView exportText = rootView.findViewById(id);
      if (exportText == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include is fetched as a plain View, and only its presence is checked at this step.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Nothing here catches a failure inside TitleBarBinding.bind, so such a failure propagates
      // out of this method before the remaining lookups run.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.loading_giv;
      GifImageView loadingGif = rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.loading_giv2;
      GifImageView loadingGif2 = rootView.findViewById(id);
      if (loadingGif2 == null) {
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

      id = R.id.result_ll;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.switch_tv;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, binding_titleBar is the nested binding
      // and not the include view, and the cast requires a LinearLayout root.
      return new PptPreviewBinding((LinearLayout) rootView, bottomLayout, bottomLayout2,
          collectText, downloadText, editorText, exportText, fragmentContainer, binding_titleBar,
          loadingGif, loadingGif2, loadingLayout, loadingText, resultLayout, submitText,
          switchText);
    }
    // This line is reached only by a break above, with id left at the failing lookup: if
    // loading_tv is absent, id equals R.id.loading_tv and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

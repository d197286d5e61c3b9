/*
 * Binds the activity_feedback2 layout to typed fields for its images, three tag texts, two
 * EditText inputs, a picture grid, a commit text and an included title bar. inflate builds the
 * view tree and hands the root to bind, which looks up twelve ids in a fixed order and wraps the
 * included view in a TitleBarBinding2. The first lookup that returns null stops the sequence and
 * is reported by resource name. The root must be a ConstraintLayout.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welretix.baseutils.widget.GridViewForScrollView;
import com.welretix.app.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final TextView hitText;

  /**
   * Wraps the view with id include_title. Its children are reached through this nested binding
   * rather than through fields of this class.
   */
  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final GridViewForScrollView picGrid;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  /**
   * Private and called only from bind after every lookup succeeded, so each field is non-null for
   * the life of the instance.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentImage,
      @NonNull TextView descriptionText, @NonNull TextView firstTag, @NonNull TextView hitText,
      @NonNull TitleBarBinding2 titleBar, @NonNull TextView commitText,
      @NonNull EditText feedbackEdit, @NonNull EditText mobileEdit,
      @NonNull GridViewForScrollView picGrid, @NonNull ImageView picImage,
      @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.descriptionText = descriptionText;
    this.firstTag = firstTag;
    this.hitText = hitText;
    this.titleBar = titleBar;
    this.commitText = commitText;
    this.feedbackEdit = feedbackEdit;
    this.mobileEdit = mobileEdit;
    this.picGrid = picGrid;
    this.picImage = picImage;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root, not the parent, for bind.
    // attachToParent set with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_feedback2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and stop at the first null, and id is updated before each one. If
    // first_tag and hit_tv are both absent, only first_tag is reported, because hit_tv is never
    // searched for.
    missingId: {
      id = R.id.content_iv;
      ImageView contentImage = rootView.findViewById(R.id.content_iv);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionText = rootView.findViewById(R.id.description_tv);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.first_tag;
      TextView firstTag = rootView.findViewById(R.id.first_tag);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.hit_tv;
      TextView hitText = rootView.findViewById(R.id.hit_tv);
      if (hitText == null) {
        break missingId;
      }

      // The include is checked for null as a plain View first, so its absence is reported the same
      // way as any other missing view.
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Anything TitleBarBinding2.bind throws propagates out of this method unchanged and does not
      // pass through the message built at the end.
      TitleBarBinding2 titleBar = TitleBarBinding2.bind(includeTitle);

      id = R.id.m_commit_tv;
      TextView commitText = rootView.findViewById(R.id.m_commit_tv);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEdit = rootView.findViewById(R.id.m_feedback_et);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEdit = rootView.findViewById(R.id.m_mobile_et);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView picGrid = rootView.findViewById(R.id.m_pic_gv);
      if (picGrid == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picImage = rootView.findViewById(R.id.m_pic_iv);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.second_tag;
      TextView secondTag = rootView.findViewById(R.id.second_tag);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.third_tag;
      TextView thirdTag = rootView.findViewById(R.id.third_tag);
      if (thirdTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // twelve lookups succeeded.
      return new FeedbackBinding((ConstraintLayout) rootView, contentImage, descriptionText,
          firstTag, hitText, titleBar, commitText, feedbackEdit, mobileEdit, picGrid, picImage,
          secondTag, thirdTag);
    }
    // Reached only via a break, with id naming the failed lookup; getResourceName converts it to
    // the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_ai_conversation_tab layout so its ConstraintLayout root, two ImageViews and
 * RecyclerView are held as final fields instead of being looked up again and again. Both inflate
 * overloads build the view tree and pass it to bind, which does every lookup once. An instance is
 * returned only when all three ids resolve; otherwise bind throws naming the first missing one, so
 * a layout edit that drops an id fails at binding time.
 */
package com.welretix.pptczd.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welretix.app.R;

public final class AiConversationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView bgIv2;

  @NonNull
  public final RecyclerView chatExpRv;

  private AiConversationTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView bgIv2, @NonNull RecyclerView chatExpRv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bgIv2 = bgIv2;
    this.chatExpRv = chatExpRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiConversationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiConversationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still build the root's layout
    // params from it; attaching, if asked for, is done by hand next.
    View root = inflater.inflate(R.layout.fragment_ai_conversation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiConversationTabBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the constructor; id still holds the id just
    // tried, which the message below reports.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_iv2;
      ImageView bgIv2 = rootView.findViewById(id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.chat_exp_rv;
      RecyclerView chatExpRv = rootView.findViewById(id);
      if (chatExpRv == null) {
        break missingId;
      }

      return new AiConversationTabBinding((ConstraintLayout) rootView, bgIv, bgIv2, chatExpRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

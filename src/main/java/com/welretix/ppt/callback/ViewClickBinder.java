/*
 * Lets a class act as its own click listener and attach itself, or another listener, to views
 * given directly or looked up by ID.
 */
package com.welretix.ppt.callback;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public interface ViewClickBinder extends View.OnClickListener {
    default void bindClicks(View... views) {
        bindClickListener(this, views);
    }
    default void bindClickListener(@Nullable View.OnClickListener onClickListener, View... views) {
        // Passing null clears existing listeners.
        for (View view : views) view.setOnClickListener(onClickListener);
    }
    default void bindClickListenerById(@Nullable View.OnClickListener onClickListener, @IdRes int... ids) {
        // Lookups go through the implementer's findViewById; an unresolved ID makes
        // setOnClickListener fail on null.
        for (@IdRes int id : ids) findViewById(id).setOnClickListener(onClickListener);
    }

    @Override
    default void onClick(View v) {

    }

    default void bindClicksById(@IdRes int... ids) {
        bindClickListenerById(this, ids);
    }

    <V extends View> V findViewById(@IdRes int viewId);
}

/*
 * Soft-keyboard helpers over InputMethodManager, plus a hit test that lets an activity hide the
 * keyboard when a touch lands outside the focused EditText.
 */
package com.welretix.ppt.callback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public interface KeyboardHelper {

    default void setAdjustResize(Activity activity) {
        if (activity == null) return;
        // Only the always-hidden state is applied, so the keyboard stays hidden when the window
        // gains focus; no adjust flag is set.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    //Hide Keyboard
    default void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        //隐藏软键盘
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //Show Keyboard
    default void showKeyboard(View view) {
        if (view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        //显示软键盘
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    default void toggleKeyboard(View view) {
        if (view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        //切换键盘显示与否状态
        inputMethodManager.toggleSoftInput(0, 0);
    }

    //get result is the view not only is edittext but touch in the range
    default boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Null or non-EditText views return false, so callers never hide the keyboard for them.
        if(v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],bottom = top + v.getHeight(), right = left + v.getWidth();
            // Edges are exclusive: with left 100 and width 200, right is 300 and a touch at x =
            // 300 counts as outside.
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }
}

/*
 * Window animation choices: style resource IDs from the app or platform, plus two sentinel values.
 */
package com.welretix.ppt.callback;

import com.welretix.app.R;

public interface AnimStyles {
    /**
     * Neither -1 nor 0 is a resource ID.
     */
    int defaultAnimStyle = -1;
    int noAnimStyle = 0;
    int iosAnimStyle = R.style.IOSAnimStyle;
    int bottomAnimStyle = R.style.BottomAnimStyle;
    int topAnimStyle = R.style.TopAnimStyle;
    int rightAnimStyle = R.style.RightAnimStyle;
    int leftAnimStyle = R.style.LeftAnimStyle;
    int scaleAnimStyle = R.style.ScaleAnimStyle;

    int toastAnimStyle = android.R.style.Animation_Toast;

}

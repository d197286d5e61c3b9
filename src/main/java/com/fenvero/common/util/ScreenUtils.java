/*
 * Screen-size and dp-to-pixel helpers; width and height both come from the default display's
 * DisplayMetrics via getScreenSize.
 */
package com.fenvero.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils  {
    public static int getScreenWidth(Context context) {
        return getScreenSize(context, true);
    }

    /**
     * 获取像素
     *
     * @param context  context
     * @param isWidth  true 取宽度，false 取高度
     * @return px
     */
    private static int getScreenSize(Context context, boolean isWidth) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return isWidth ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }

    /**
     * dp转px
     *
     * @param context context
     * @return px
     */
    public static int dp2px(Context context,float dpVal) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int)(dpVal *context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int getScreenHeight(Context context) {
        return getScreenSize(context, false);
    }

}

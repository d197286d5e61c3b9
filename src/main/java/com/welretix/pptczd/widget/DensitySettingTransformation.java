/*
 * Copies each decoded bitmap, unscaled, into a same-size ARGB_8888 bitmap tagged with the current
 * display density, as a Glide transformation step. The density comes from the context's resources.
 * The requested outWidth and outHeight are not used.
 */
package com.welretix.pptczd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import logging.core.util.LogUtil;

import java.security.MessageDigest;

public class DensitySettingTransformation extends BitmapTransformation {

    private final Context context;

    public DensitySettingTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A pooled bitmap from getDirty may still hold old pixels, so it is cleared to transparent
        // before drawing; a new bitmap needs no clearing.
        Bitmap result = pool.getDirty(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            result.eraseColor(0);
        }
        // Give the result the screen density
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Setting the density only tags the bitmap; the pixel data drawn below is unchanged.
        result.setDensity(displayMetrics.densityDpi);
        LogUtil.d("displayMetrics.densityDpi = " + displayMetrics.densityDpi);
        // Create a canvas to draw on the result bitmap
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the same constant for every instance, so Glide treats results as
        // interchangeable whatever the context's density.
        messageDigest.update("DensitySettingTransformation".getBytes());
    }
}

/*
 * Resource and system-service shortcuts that all resolve through the single Context the
 * implementer returns from getContext, using ContextCompat where it offers a version-independent
 * call.
 */
package com.welretix.ppt.callback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public interface ContextDelegate {
    /**
     * Read on each helper call rather than cached, so the helpers follow whatever Context it
     * currently returns.
     */
    Context getContext();

    default <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
    default @ColorInt int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }
    default Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }
    default String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }
    /**
     * The args fill the string resource's format placeholders, as String.format would.
     */
    default String getString(@StringRes int stringRes, Object... args) {
        return getResources().getString(stringRes, args);
    }
    default Resources getResources() {
        return getContext().getResources();
    }
}

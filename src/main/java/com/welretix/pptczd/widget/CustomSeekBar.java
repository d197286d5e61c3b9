/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to
 * AppCompatSeekBar, so it draws, measures and reports progress exactly as a plain compat seek bar.
 */
package com.welretix.pptczd.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The rewrite-intensity slider of the rewrite screen.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    public CustomSeekBar(@NonNull Context context) {
        super(context);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Draws a span's text over a rounded rectangle filled with backgroundColor, with radius pixels of
 * padding on each side. getSize measures the text and stores the padded width in a field that draw
 * then uses for the rectangle, so getSize must run for the same text before draw.
 */
package com.welretix.pptczd.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.Nullable;

import logging.core.util.LogUtil;

public class RoundedBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;
    private int textColor;
    private int width;
    private int radius;

    public RoundedBackgroundSpan(int textColor, int backgroundColor, int radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        // The rectangle runs from ascent to descent around the baseline y, not from the line's top
        // to bottom.
        RectF rect = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        paint.setAntiAlias(true);
        LogUtil.d("pyt" + y);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts radius pixels in, matching the left padding counted in getSize.
        canvas.drawText(text, start, end, x + radius, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // For example, text measuring 40 px with radius 8 gives a width of 40 + 16 = 56.
        width = (int) (paint.measureText(text, start, end) + radius * 2);
        return width;
    }
}

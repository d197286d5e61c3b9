/*
 * A custom view that draws a 90-degree arc inside the largest centred square its padding allows.
 * It turns the arc 8 degrees per frame by scheduling the next frame from inside onDraw while the
 * view is visible. The colour is fixed in the constructor, and setBarWidth changes the stroke
 * thickness and redraws.
 */
package com.welretix.pptczd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning ring shown while a web page loads: a quarter arc that turns while the view is
 * visible.
 */
public class ProgressWheel extends View {
    private static final int DEGREES_PER_FRAME = 8;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int barWidth = 4;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.parseColor("#3A9FFB"));
        barPaint.setStrokeWidth(barWidth);
    }

    /**
     * Width of the ring's stroke in pixels.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        barPaint.setStrokeWidth(barWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // If the square cannot hold the stroke, nothing is drawn. Returning here also posts no
        // next frame, so the spin stops.
        if (size <= barWidth) {
            return;
        }
        // The bounds are inset by half the stroke so the whole line stays inside the square.
        // Example: a 100x60 view with no padding and width 4 gives size 60, left 0+20+2=22, top
        // 0+0+2=2, and bounds 22..78 by 2..58.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + barWidth / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + barWidth / 2f;
        bounds.set(left, top, left + size - barWidth, top + size - barWidth);
        canvas.drawArc(bounds, angle, 90, false, barPaint);
        // The modulo keeps the start angle within 0..359 however long the view spins.
        angle = (angle + DEGREES_PER_FRAME) % 360;
        // Each frame schedules the next, so the loop stops once the view is hidden and starts
        // again when it is next drawn.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

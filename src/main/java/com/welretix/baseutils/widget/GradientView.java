/*
 * Reads the gradientView attributes once in the constructor and turns them into a background and
 * text style; nothing is kept in fields, so later changes need setBackground or setTextColor
 * directly. The background comes from background(): either one GradientDrawable, or, with
 * isShowPress, a StateListDrawable that switches to a second one while pressed. The text, its
 * color and size, gravity and a left icon are applied from the same attributes.
 */
package com.welretix.baseutils.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welretix.app.R;

/**
 * A text button on a left-to-right gradient with rounded corners and an optional border and
 * icon, styled by the gradientView attributes. With isShowPress, a pressed state uses the press
 * colors.
 */
public class GradientView extends AppCompatTextView {

    public GradientView(@NonNull Context context) {
        this(context, null);
    }

    public GradientView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        // One radius is the default for all four corners, and each corner attribute overrides it
        // on its own.
        float radius = a.getDimension(R.styleable.gradientView_radius, 0);
        float leftTop = a.getDimension(R.styleable.gradientView_left_top_radius, radius);
        float rightTop = a.getDimension(R.styleable.gradientView_right_top_radius, radius);
        float rightBottom = a.getDimension(R.styleable.gradientView_right_bottom_radius, radius);
        float leftBottom = a.getDimension(R.styleable.gradientView_left_bottom_radius, radius);
        // setCornerRadii takes x and y pairs clockwise from the top left, so each value is
        // repeated to give round corners.
        float[] radii = {leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
        // Zero means no border, because background() adds a stroke only when this is positive.
        int strokeSize = a.getDimensionPixelSize(R.styleable.gradientView_strokeSize, 0);
        int strokeColor = a.getColor(R.styleable.gradientView_strokeColor, Color.TRANSPARENT);

        int startColor = a.getColor(R.styleable.gradientView_startColor, Color.TRANSPARENT);
        // A missing endColor repeats startColor and gives a flat fill; a missing startColor is
        // transparent.
        int endColor = a.getColor(R.styleable.gradientView_endColor, startColor);
        // A center color makes three stops. Example: red, white and blue run from red at the left
        // through white in the middle to blue at the right.
        int[] colors = a.hasValue(R.styleable.gradientView_centerColor)
                ? new int[]{startColor, a.getColor(R.styleable.gradientView_centerColor, startColor), endColor}
                : new int[]{startColor, endColor};
        Drawable normal = background(colors, radii, strokeSize, strokeColor);
        if (a.getBoolean(R.styleable.gradientView_isShowPress, false)) {
            // The press colors default to the normal ends, so isShowPress without press colors
            // looks the same when pressed (a center color is not used while pressed).
            int pressStart = a.getColor(R.styleable.gradientView_pressStartColor, startColor);
            int pressEnd = a.getColor(R.styleable.gradientView_pressEndColor, endColor);
            StateListDrawable states = new StateListDrawable();
            // The pressed entry must come first: StateListDrawable takes the first matching entry,
            // and the empty set matches every state.
            states.addState(new int[]{android.R.attr.state_pressed},
                    background(new int[]{pressStart, pressEnd}, radii, strokeSize, strokeColor));
            states.addState(new int[]{}, normal);
            setBackground(states);
        } else {
            setBackground(normal);
        }

        if (a.hasValue(R.styleable.gradientView_contents)) {
            setText(a.getString(R.styleable.gradientView_contents));
        }
        // Pressed text coloring needs both isShowPress and a pressTextColor.
        boolean pressText = a.getBoolean(R.styleable.gradientView_isShowPress, false)
                && a.hasValue(R.styleable.gradientView_pressTextColor);
        if (a.hasValue(R.styleable.gradientView_contentColor) || pressText) {
            // Without contentColor, the current text color stays the normal color.
            int textColor = a.getColor(R.styleable.gradientView_contentColor, getCurrentTextColor());
            int pressTextColor = pressText ? a.getColor(R.styleable.gradientView_pressTextColor, textColor) : textColor;
            // The same first-match order as the background. Example: contentColor white and
            // pressTextColor grey show grey while pressed and white otherwise.
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{pressTextColor, textColor}));
        }
        if (a.hasValue(R.styleable.gradientView_contentSize)) {
            // Pixel units, because getDimension has already converted the value to pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.gradientView_contentSize, getTextSize()));
        }
        setGravity(a.getInt(R.styleable.gradientView_content_gravity, Gravity.CENTER));
        Drawable image = a.getDrawable(R.styleable.gradientView_image);
        if (image != null) {
            // Missing size attributes fall back to the icon's intrinsic size.
            int width = a.getDimensionPixelSize(R.styleable.gradientView_image_widget, image.getIntrinsicWidth());
            int height = a.getDimensionPixelSize(R.styleable.gradientView_image_height, image.getIntrinsicHeight());
            image.setBounds(0, 0, width, height);
            setCompoundDrawables(image, null, null, null);
            // contentMarginLeft is the gap between the icon and the text.
            setCompoundDrawablePadding(a.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, 0));
        }
        // Returns the TypedArray for reuse; no attribute can be read after this.
        a.recycle();
    }

    /**
     * Used by both the normal and pressed states, so they share the same corners and border.
     */
    private static GradientDrawable background(int[] colors, float[] radii, int strokeSize, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(radii);
        if (strokeSize > 0) {
            drawable.setStroke(strokeSize, strokeColor);
        }
        return drawable;
    }
}

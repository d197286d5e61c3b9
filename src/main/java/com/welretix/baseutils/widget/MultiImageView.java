/*
 * Clips the image to a circle, rounded rectangle or regular polygon chosen by an XML attribute,
 * with an optional fill behind it and a stroked border. The constructor copies every attribute
 * once into final fields. onSizeChanged turns the padded view bounds into two paths through shape,
 * and onDraw only paints those paths, so the shapes follow each resize without being rebuilt per
 * frame. The image path clips the drawable, and the border path is stroked afterwards without a
 * clip.
 */
package com.welretix.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welretix.app.R;

/**
 * An ImageView clipped to a shape, by the MultiImageView attributes: type 0 a circle, 1 a
 * rectangle with miv_corner_radius corners, 2 a regular polygon of miv_sides sides turned by
 * miv_rotate_angle degrees. miv_fill_color paints the shape behind the image; a border of
 * miv_border_width in miv_border_color is drawn on its edge, over the image when
 * miv_border_overlay is set, else around it.
 */
public class MultiImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;
    public static final int TYPE_POLYGON = 2;

    private final int type;
    private final int sides;
    private final float cornerRadius;
    private final float rotateAngle;
    private final float borderWidth;
    private final boolean borderOverlay;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path imagePath = new Path();
    private final Path borderPath = new Path();

    public MultiImageView(@NonNull Context context) {
        this(context, null);
    }

    public MultiImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView);
        // Any type other than 1 or 2 draws a circle, because shape falls through to its else
        // branch for every other value.
        type = a.getInt(R.styleable.MultiImageView_type, TYPE_CIRCLE);
        // Fewer than three sides cannot close a polygon, so 0, 1 or 2 become 3; without the
        // attribute the polygon is a hexagon.
        sides = Math.max(3, a.getInt(R.styleable.MultiImageView_miv_sides, 6));
        cornerRadius = a.getDimension(R.styleable.MultiImageView_miv_corner_radius, 0);
        rotateAngle = a.getFloat(R.styleable.MultiImageView_miv_rotate_angle, 0);
        borderWidth = a.getDimension(R.styleable.MultiImageView_miv_border_width, 0);
        borderOverlay = a.getBoolean(R.styleable.MultiImageView_miv_border_overlay, false);
        fillPaint.setColor(a.getColor(R.styleable.MultiImageView_miv_fill_color, Color.TRANSPARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(a.getColor(R.styleable.MultiImageView_miv_border_color, Color.BLACK));
        // The TypedArray goes back to its pool once every value is copied out, and it must not be
        // read after this.
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        RectF bounds = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        RectF borderBounds = new RectF(bounds);
        // A stroke straddles its path, so insetting by half the width puts the stroke's outer edge
        // on the padded bounds: in a 100-pixel view without padding and with an 8-pixel border,
        // the path runs at 4..96 and the stroke covers 0..8 and 92..100.
        borderBounds.inset(borderWidth / 2, borderWidth / 2);
        RectF imageBounds = new RectF(bounds);
        if (!borderOverlay) {
            // Without overlay the image shrinks by the full width, to 8..92 in that example,
            // ending where the stroke's inner edge begins; with overlay it keeps 0..100 and the
            // border paints over its rim.
            imageBounds.inset(borderWidth, borderWidth);
        }
        shape(borderPath, borderBounds);
        shape(imagePath, imageBounds);
    }

    private void shape(Path path, RectF r) {
        path.reset();
        if (type == TYPE_ROUND_RECT) {
            path.addRoundRect(r, cornerRadius, cornerRadius, Path.Direction.CW);
        } else if (type == TYPE_POLYGON) {
            // The polygon is inscribed in the circle that fits the shorter side, so a non-square
            // view gives a centred shape rather than a stretched one.
            float radius = Math.min(r.width(), r.height()) / 2;
            for (int i = 0; i < sides; i++) {
                // Subtracting 90 degrees puts vertex 0 straight above the centre, since y grows
                // downward; with six sides and no rotation the vertices sit at -90, -30, 30, 90,
                // 150 and 210 degrees.
                double angle = Math.toRadians(rotateAngle + 360.0 * i / sides - 90);
                float x = r.centerX() + (float) (radius * Math.cos(angle));
                float y = r.centerY() + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        } else {
            path.addCircle(r.centerX(), r.centerY(), Math.min(r.width(), r.height()) / 2, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill goes down first and in the same shape, so a transparent or smaller drawable
        // shows the fill colour behind it.
        canvas.drawPath(imagePath, fillPaint);
        canvas.save();
        canvas.clipPath(imagePath);
        super.onDraw(canvas);
        // Restoring before the border keeps the stroke from being clipped by the image path, which
        // lies inside the border when there is no overlay.
        canvas.restore();
        // In Android a stroke width of 0 draws a one-pixel hairline, so no border is drawn at all
        // when the width is absent or zero.
        if (borderWidth > 0) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}

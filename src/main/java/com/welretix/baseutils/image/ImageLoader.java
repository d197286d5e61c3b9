package com.welretix.baseutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One Glide image request, built in a chain: with(context), then optional placeholder/error
 * images and a shape ("circle", "round" or none), then load(model) and into(view). The several
 * names for the same step (options/setOptions/applyOptions/placeholder, shape/transform,
 * request/newRequest/normal/defaultShape/defaultStyle) are the ones the callers use.
 */
public class ImageLoader {

    /** Corner radius of "round" when the caller gives none, in dp. */
    private static final int DEFAULT_ROUND_DP = 5;

    private final Context context;
    private int placeholderRes;
    private int errorRes;
    private String shape = "";
    private int radiusDp = DEFAULT_ROUND_DP;
    private BitmapTransformation extraTransformation;
    private Object model;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /** A plain request: no placeholder and no shape. */
    public ImageLoader request() {
        return this;
    }

    public ImageLoader newRequest() {
        return this;
    }

    public ImageLoader normal() {
        return this;
    }

    public ImageLoader defaultShape() {
        return this;
    }

    public ImageLoader defaultStyle() {
        return this;
    }

    public ImageLoader shape(String shape) {
        this.shape = shape == null ? "" : shape;
        return this;
    }

    public ImageLoader transform(String shape) {
        return shape(shape);
    }

    public ImageLoader placeholder(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageLoader placeholder(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape) {
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        return shape(shape);
    }

    public ImageLoader options(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape) {
        return placeholder(placeholderRes, errorRes, shape);
    }

    public ImageLoader setOptions(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape) {
        return placeholder(placeholderRes, errorRes, shape);
    }

    /** As options, with the "round" corner radius in dp. */
    public ImageLoader options(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape, int radiusDp) {
        this.radiusDp = radiusDp;
        return placeholder(placeholderRes, errorRes, shape);
    }

    public ImageLoader applyOptions(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape, int radiusDp) {
        return options(placeholderRes, errorRes, shape, radiusDp);
    }

    /** As options, with one more transformation applied before the shape. */
    public ImageLoader options(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape, int radiusDp,
                               BitmapTransformation transformation) {
        this.extraTransformation = transformation;
        return options(placeholderRes, errorRes, shape, radiusDp);
    }

    public ImageLoader applyTransformOptions(@DrawableRes int placeholderRes, @DrawableRes int errorRes, String shape,
                                             int radiusDp, BitmapTransformation transformation) {
        return options(placeholderRes, errorRes, shape, radiusDp, transformation);
    }

    /** The image: a URL or path string, a drawable resource id, a File or a Uri. */
    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    /** Starts a request whose image is given next by url. */
    public ImageLoader load() {
        return this;
    }

    public ImageLoader url(String url) {
        return load(url);
    }

    public void into(ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        if (placeholderRes != 0) {
            requestOptions = requestOptions.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            requestOptions = requestOptions.error(errorRes);
        }
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (extraTransformation != null) {
            transformations.add(extraTransformation);
        }
        if ("circle".equals(shape)) {
            transformations.add(new CircleCrop());
        } else if ("round".equals(shape)) {
            int radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCorners(Math.max(1, radiusPx)));
        }
        if (!transformations.isEmpty()) {
            requestOptions = requestOptions.transform(transformations.toArray(new Transformation[0]));
        }
        Glide.with(context).load(model).apply(requestOptions).into(imageView);
    }
}

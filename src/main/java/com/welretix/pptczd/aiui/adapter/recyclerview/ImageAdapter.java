/*
 * Binds a list of image URL strings to rows. Each row loads its image through ImageLoader into a
 * single ImageView, showing a loading placeholder first and an error image if loading fails, with
 * the "round" option applied.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;

public class ImageAdapter extends ListBaseAdapter<String> {
    /**
     * Default row layout; the second constructor replaces it, and each view holder reads it when
     * created.
     */
    private int layoutRes = R.layout.item_image;

    public ImageAdapter(@NonNull Context context) {
        super(context);
    }

    public ImageAdapter(@NonNull Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    @NonNull
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder();
    }


    private final class ImageViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final ImageView imageView = findViewById(R.id.iv);

        private ImageViewHolder() {
            super(layoutRes);
        }

        @Override
        public void bind(int position) {
            String url = getItem(position);
            // Loads with the application instance, not the row's context; bg_loading shows while
            // loading and bg_load_err on failure.
            ImageLoader.with(BaseApplication.getInstance()).options(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round").load(url).into(imageView);
        }
    }
}

/*
 * Grid of office templates for a BaseQuickAdapter, showing one cover image per OfficeDTO with
 * rounded loading and error images. When an item has no cover URL, convert builds one from a fixed
 * base plus the item's folder name and a cover file name. The nested ViewHolder finds the image
 * view once, so convert only loads the image.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.utils.StringUtil;

public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO, MaterialTemplateRVAdapter.ViewHolder> {

    public MaterialTemplateRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeDTO item) {
        // Both branches use the same loading and error images and the "round" option; only the
        // source URL differs.
        if (!StringUtil.isEmpty(item.getCoverurl())) {
            ImageLoader.with(BaseApplication.getInstance())
                    .options(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load(item.getCoverurl()).into(holder.picView);
        }else {
            // The folder name is joined with no separator, so it must already end in a slash for
            // the path to split correctly.
            ImageLoader.with(BaseApplication.getInstance())
                    .options(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load("https://templates.example/" + item.getFoldname() + "cover.png").into(holder.picView);
        }

    }

    /**
     * The no-argument form uses the default template row layout, which must contain m_pic_iv.
     */
    public MaterialTemplateRVAdapter() {
        super(R.layout.item_material_template);
    }

    public class ViewHolder extends BaseViewHolder {

        /**
         * Found once per holder so that convert can load covers without repeated lookups.
         */
        final ImageView picView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = findView(R.id.m_pic_iv);
        }
    }
}

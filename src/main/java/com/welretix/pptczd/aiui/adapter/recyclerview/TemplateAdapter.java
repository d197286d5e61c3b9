/*
 * Shows PPT templates as cards with a rounded cover image and a file name without extension. Only
 * one position can be selected at a time, and that card shows a selection icon and background.
 * findPositionById turns a template id into a position that can be passed to setSelectedPosition.
 * getSelectedItem reads the current selection back.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.widget.DensitySettingTransformation;

public class TemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means no template is selected.
     */
    private int selectedPos = -1;

    public TemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    public TemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean item) {
        // The position is looked up from the item itself and compared with selectedPos to decide
        // whether the selection marks are shown.
        int position = getItemPosition(item);
        ImageView commonView = (ImageView) holder.getView(R.id.common_iv);
        ImageView selectIconView = (ImageView) holder.getView(R.id.select_iv);
        ImageView selectBgView = (ImageView) holder.getView(R.id.select_bg_iv);
        TextView titleView = (TextView) holder.getView(R.id.title_tv);
        titleView.setVisibility(View.VISIBLE);
        String url = item.getCoverLinkAll();
        // Loads the cover with a placeholder and an error image, corners rounded with radius 10,
        // plus a density transformation.
        ImageLoader.with(getContext())
                .applyTransformOptions(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round",
                        10, new DensitySettingTransformation(getContext()))
                .load(url)
                .into(commonView);
        if (selectedPos == position) {
            selectIconView.setVisibility(View.VISIBLE);
            selectBgView.setVisibility(View.VISIBLE);
        } else {
            selectIconView.setVisibility(View.GONE);
            selectBgView.setVisibility(View.GONE);
        }
        titleView.setText(item.getFileNameNotExt());
    }

    /**
     * Both the old row and the new row are rebound, so the marks move. For example, going from 2
     * to 5 redraws rows 2 and 5.
     */
    public void setSelectedPosition(int pos) {
        int oldPos = selectedPos;
        this.selectedPos = pos;
        notifyItemChanged(oldPos);
        notifyItemChanged(selectedPos);
    }

    /**
     * Linear search that returns the first matching position, or -1 if there is none. Every item's
     * id must be non-null, because equals is called on it.
     */
    public int findPositionById(String id) {
        int position = -1;
        for (int i = 0; i < getItemCount(); i++) {
            ListPptTemplateItemBean item = getItem(i);
            if (item.getId().equals(id)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns null when nothing is selected or when the stored position is beyond the current item
     * count.
     */
    public ListPptTemplateItemBean getSelectedItem() {
        if (selectedPos >= 0 && selectedPos < getItemCount()) {
            return getItem(selectedPos);
        }
        return null;
    }

    public int getSelectedPosition() {
        return selectedPos;
    }
}

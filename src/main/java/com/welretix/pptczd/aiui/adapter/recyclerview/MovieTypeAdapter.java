/*
 * Shows selectable movie types from BaseQuickAdapter data. Selection is held in two places: the
 * selectedPosition field and each bean's selected flag. convert draws a row only from the bean's
 * flag, and setSelectedPosition updates both so that they stay consistent.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.MovieTypeBean;

public class MovieTypeAdapter extends BaseQuickAdapter<MovieTypeBean, MovieTypeAdapter.MovieTypeViewHolder> {

    /**
     * Starts at 0, but nothing here sets the first bean's flag, so row 0 looks selected only if
     * its bean already carries the flag.
     */
    private int selectedPosition = 0;

    public MovieTypeAdapter(){
        super(R.layout.item_text_select2);
    }


    @Override
    protected void convert(@NonNull MovieTypeViewHolder holder, MovieTypeBean movieTypeBean) {
        holder.contentView.setText(movieTypeBean.getMovieType());
        holder.contentView.setSelected(movieTypeBean.isSelected());
    }

    public MovieTypeBean getSelectedItem(){
        // Returns null when the position is past the end, for example on an empty list.
        if(getItemCount() > selectedPosition){
            return getItem(selectedPosition);
        }
        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Re-selecting the current position does nothing. Otherwise the old bean is cleared and
        // the new one is set, both rows are rebound, and the field is updated last.
        if(this.selectedPosition == selectedPosition)return;
        final int old = this.selectedPosition;
        getItem(old).setSelected(false);
        notifyItemChanged(this.selectedPosition);
        getItem(selectedPosition).setSelected(true);
        notifyItemChanged(selectedPosition);
        this.selectedPosition = selectedPosition;
    }

    static class MovieTypeViewHolder extends BaseViewHolder {
        private final TextView contentView = findView(R.id.content_tv);


        public MovieTypeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

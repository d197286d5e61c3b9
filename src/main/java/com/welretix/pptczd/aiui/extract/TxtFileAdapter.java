/*
 * RecyclerView adapter that shows each file's name and size, with a check icon on the single
 * selected row. selectedPosition is -1 when nothing is selected. setSelectedPosition redraws only
 * the old and new rows, and getSelectedItem returns the item at the stored position, or null when
 * nothing is selected.
 */
package com.welretix.pptczd.aiui.extract;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.Mp3Info;

public class TxtFileAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {
    private int selectedPosition = -1;

    public TxtFileAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TxtFileAdapter() {
        super(R.layout.item_txt_word);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Mp3Info item) {
        ImageView choiceImageView = helper.findView(R.id.m_choice_iv);
        TextView nameTextView = helper.findView(R.id.m_name_tv);
        TextView sizeTextView = helper.findView(R.id.m_size_tv);
        // The row's position is found from the item, and the blue icon is shown only when it
        // matches selectedPosition.
        int position = getItemPosition(item);
        if (selectedPosition == position) {
            choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
        } else {
            choiceImageView.setImageResource(R.mipmap.icon_unchoose);
        }
        nameTextView.setText(item.getFileName());
        sizeTextView.setText(item.getFileSize());
    }

    public Mp3Info getSelectedItem() {
        if (selectedPosition == -1) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int position) {
        // Choosing the same row again does nothing. Otherwise only the two affected rows are
        // redrawn. Example: moving from 2 to 5 refreshes rows 2 and 5.
        if (position == selectedPosition) {
            return;
        }
        int previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

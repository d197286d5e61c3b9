/*
 * Lists TextBean rows, where each row has a primary entry and an optional secondary entry
 * (mTextBean) shown beside it. select goes to single selection when selectMode is 0; otherwise it
 * toggles the chosen entry. level 2 addresses the row's secondary entry, and any other level
 * addresses the primary one. getSelectedItems gathers the selected entries in row order, and
 * getSelectedTitles joins their titles.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class TextSelectAdapter2 extends ListBaseAdapter<TextBean> {

    // 0: single selection, otherwise items are toggled (multiple selection)
    private int selectMode = 0;

    public TextSelectAdapter2(Context context) {
        super(context);
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoubleItemHolder();
    }

    /**
     * When level is 2, the row at index must have a non-null mTextBean, otherwise the call fails.
     */
    public void select(int index, int level) {
        if (selectMode == 0) {
            selectSingle(index, level);
        } else {
            toggleSelect(index, level);
        }
    }

    /**
     * 取消全部选中，然后选中某一个
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectSingle(int index, int level) {
        // Clears both levels in every row, so at most one entry across the whole list stays
        // selected.
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean item = getData().get(i);
            item.selected = false;
            if (null != item.mTextBean) {
                item.mTextBean.selected = false;
            }
        }
        if (level == 2) {
            getData().get(index).mTextBean.selected = true;
        } else {
            getData().get(index).selected = true;
        }
        // A full refresh is used because clearing the selection may have changed any row.
        notifyDataSetChanged();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void toggleSelect(int index, int level) {
        if (level == 2) {
            getData().get(index).mTextBean.toggleSelected();
        } else {
            getData().get(index).toggleSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * Within a row, the primary entry comes before the secondary. In single mode the method
     * returns at the first hit, so the list holds at most one entry. For example, in toggle mode
     * with row 0's secondary and row 1's primary selected, the result is [row0.mTextBean, row1].
     */
    public List<TextBean> getSelectedItems() {
        List<TextBean> items = new ArrayList<>();
        int count = getData().size();
        for (int i = 0; i < count; i++) {
            TextBean item = getData().get(i);
            if (item.selected) {
                items.add(item);
                if (selectMode == 0) {
                    return items;
                }
            }
            if (null != item.mTextBean && item.mTextBean.selected) {
                items.add(item.mTextBean);
                if (selectMode == 0) {
                    return items;
                }
            }
        }
        return items;
    }

    /**
     * Titles "A" and "B" become "A、B". A one-character separator is appended after each title and
     * the last one is removed. An empty selection returns "".
     */
    public String getSelectedTitles() {
        StringBuilder titles = new StringBuilder();
        List<TextBean> items = getSelectedItems();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            titles.append(items.get(i).title)
                    .append("、");
        }
        if (titles.length() == 0) {
            return "";
        }
        return titles.deleteCharAt(titles.length() - 1).toString();
    }

    private final class DoubleItemHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {

        /**
         * Resolved after the super constructor inflates item_text_select_double.
         */
        private final TextView titleView = findViewById(R.id.content_tv);
        private final TextView subtitleView = findViewById(R.id.content_tv2);
        private final ImageView checkIcon = findViewById(R.id.iv);
        private final ImageView subCheckIcon = findViewById(R.id.iv2);

        private DoubleItemHolder() {
            super(R.layout.item_text_select_double);
        }

        @Override
        public void bind(int position) {
            TextBean item = TextSelectAdapter2.this.getItem(position);
            titleView.setText(item.title);
            // The selected state drives the check icon's look, as defined by the layout's
            // drawable.
            checkIcon.setSelected(item.selected);
            if (null != item.mTextBean) {
                subtitleView.setVisibility(View.VISIBLE);
                subCheckIcon.setVisibility(View.VISIBLE);
                subtitleView.setText(item.mTextBean.title);
                // Unlike the primary check icon, the secondary icon's image comes from the item's
                // imgId.
                subCheckIcon.setImageResource(item.mTextBean.imgId);
                subCheckIcon.setSelected(item.mTextBean.selected);
            } else {
                // Hidden when there is no secondary entry, so a recycled row does not show another
                // row's secondary text or icon.
                subtitleView.setVisibility(View.GONE);
                subCheckIcon.setVisibility(View.GONE);
            }
        }
    }

}

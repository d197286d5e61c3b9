/*
 * Shows tool categories as rows with a title, an icon and a highlight driven by each bean's
 * selected flag. selectItem keeps at most one flag set and refreshes only rows whose flag changes.
 * Either constructor fixes the row layout before any holder is created.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

import java.util.List;

public class ToolsSortAdapter extends ListBaseAdapter<TextBean> {

    /**
     * Holds -1 only until a constructor runs; the holder reads it when inflating, so a custom
     * layout must contain title_tv, hot_iv and item_ll.
     */
    private int layoutId = -1;

    public ToolsSortAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_tools_sort;
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolSortViewHolder();
    }

    public void selectItem(int pos) {
        // Since getItemCount reads the same list, the loop bounds match the data.
        for (int i = 0; i < getItemCount(); i++) {
            TextBean textBean = getData().get(i);
            // Only rows whose state flips are refreshed: moving from 0 to 2 updates rows 0 and 2.
            // A pos outside the list clears every row.
            if (textBean.selected != (pos == i)) {
                textBean.selected = pos == i;
                notifyItemChanged(i);
            }
        }
    }

    private final class ToolSortViewHolder extends BaseItemViewHolder {

        private final TextView titleView;
        private final ImageView hotView;
        private final LinearLayout itemLayout;

        private ToolSortViewHolder() {
            super(layoutId);
            titleView = findViewById(R.id.title_tv);
            hotView = findViewById(R.id.hot_iv);
            itemLayout = findViewById(R.id.item_ll);
        }

        @Override
        public void bind(int position) {
            // The icon resource and the highlight are taken directly from the bean, so changing a
            // flag without notifying leaves the row stale.
            TextBean item = getItem(position);
            titleView.setText(item.title);
            hotView.setImageResource(item.imgId);
            itemLayout.setSelected(item.selected);
        }
    }

    /**
     * Same as the first constructor, but rows inflate the given layout.
     */
    public ToolsSortAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId=layoutId;
    }
}

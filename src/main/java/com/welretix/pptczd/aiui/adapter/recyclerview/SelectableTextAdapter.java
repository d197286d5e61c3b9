/*
 * Shows TextBean entries as a list with one selected row. Each holder inflates the layout chosen
 * when the adapter was built. In bind, it colours the title and picks the icon by comparing its
 * position with selectedPosition. setSelectedPosition stores a new index and rebinds every row, so
 * at most one row looks selected.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class SelectableTextAdapter extends ListBaseAdapter<TextBean> {
    /**
     * Starts at 1, so the second row shows as selected until setSelectedPosition is called; a
     * value outside the list selects no row.
     */
    private int selectedPosition = 1;
    private int itemLayoutRes = R.layout.item_orginal_extra;

    public SelectableTextAdapter(Context context) {
        super(context);
    }

    public SelectableTextAdapter(Context context, int layoutRes) {
        super(context);
        this.itemLayoutRes = layoutRes;
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectableViewHolder();
    }

    /**
     * As an inner class, the holder reads the outer itemLayoutRes, so the layout an adapter was
     * constructed with applies to all its holders.
     */
    private final class SelectableViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final TextView titleView = findViewById(R.id.content_tv);
        private final ImageView iconView = findViewById(R.id.iv);
        private final LinearLayout itemLayout = findViewById(R.id.item_ll);

        private SelectableViewHolder() {
            super(itemLayoutRes);
        }

        @Override
        public void bind(int position) {
            TextBean text = SelectableTextAdapter.this.getItem(position);
            titleView.setText(text.title);
            // The selected row uses imgId2 and the theme colour, while other rows use imgId and
            // the title colour. Both branches set all three properties, so a recycled view never
            // keeps the old state.
            if (position == selectedPosition) {
                itemLayout.setSelected(true);
                titleView.setTextColor(SelectableTextAdapter.this.getColor(R.color.theme_color));
                iconView.setBackgroundResource(text.imgId2);
            } else {
                itemLayout.setSelected(false);
                titleView.setTextColor(SelectableTextAdapter.this.getColor(R.color.title_color));
                iconView.setBackgroundResource(text.imgId);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is used because the previously selected row must also be rebound to clear
        // its highlight.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}

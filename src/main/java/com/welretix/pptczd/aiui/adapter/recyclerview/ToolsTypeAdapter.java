/*
 * Lists tool category names. The selected category is bold at size 22 with an underline image
 * shown; the others are normal at size 15 with the underline kept in place but invisible.
 * selectItem marks only the entry at the given index as selected and rebinds just the rows whose
 * state changed.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ToolsTypeBean;

import java.util.List;

public class ToolsTypeAdapter extends ListBaseAdapter<ToolsTypeBean> {

    /**
     * Set by either constructor and used by each ToolsViewHolder to inflate its row.
     */
    private int layoutId = -1;

    public ToolsTypeAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_tools_left;
    }

    public ToolsTypeAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void setData(@Nullable List<ToolsTypeBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolsViewHolder();
    }

    private final class ToolsViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {

        private final TextView titleView = findViewById(R.id.title_tv);
        private final ImageView lineView = findViewById(R.id.line_iv);

        private ToolsViewHolder() {
            super(ToolsTypeAdapter.this.layoutId);
        }

        @Override
        public void bind(int position) {
            ToolsTypeBean item = ToolsTypeAdapter.this.getItem(position);
            titleView.setText(item.getName());
            // Both branches set the typeface, size and line visibility, so a recycled holder never
            // keeps the previous row's style. INVISIBLE keeps the line's space, so the row height
            // does not change.
            if (item.selected) {
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(22);
                lineView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextSize(15);
                titleView.setTypeface(null, Typeface.NORMAL);
                lineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * For example, if row 1 is selected and selectItem(3) is called, only rows 1 and 3 change and
     * are rebound. An index outside the list clears every selection.
     */
    public void selectItem(int index) {
        for (int i = 0; i < getItemCount(); i++) {
            ToolsTypeBean item = getData().get(i);
            if (item.selected != (index == i)) {
                item.selected = index == i;
                notifyItemChanged(i);
            }
        }
    }
}

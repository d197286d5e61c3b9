/*
 * Shows a flat list of selectable items gathered from category groups, with each row showing its
 * content text and mirroring its selected flag through the view's selected state. appendGroups
 * flattens each group's item list into the adapter data, toggleSelected flips one item's flag and
 * rebinds that row, and the holder reads the flag back on bind. The row layout is fixed at
 * construction and shared by every holder the adapter creates.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class AiCursesRightAdapter extends ListBaseAdapter<AiCursesBean.ListDTOX.ListDTO> {
    /**
     * Layout inflated for each row; each constructor sets it before any holder is created.
     */
    private int layoutId = -1;

    public AiCursesRightAdapter(@NonNull Context context) {
        super(context);
        this.layoutId = R.layout.item_ai_curses_right_info;
    }

    public AiCursesRightAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void setData(@Nullable List<AiCursesBean.ListDTOX.ListDTO> data) {
        super.setData(data);
    }

    /**
     * Flips the flag on the stored item in place, asks only that row to rebind, and returns the
     * same item so the caller can read its new state.
     */
    public AiCursesBean.ListDTOX.ListDTO toggleSelected(int position) {
        AiCursesBean.ListDTOX.ListDTO bean = getData().get(position);
        bean.selected = !bean.selected;
        notifyItemChanged(position);
        return bean;
    }

    @Override
    @NonNull
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AiCursesViewHolder();
    }

    /**
     * Creates the data list when there is none, then appends each group's items in group order;
     * groups whose list is null add nothing.
     */
    public void appendGroups(List<AiCursesBean.ListDTOX> categories) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        for (AiCursesBean.ListDTOX item : categories) {
            if (item.getList() != null) {
                getData().addAll(item.getList());
            }
        }
    }

    private final class AiCursesViewHolder
            extends AiCursesRightAdapter.BaseItemViewHolder {
        private final TextView titleView;

        @Override
        public void bind(int position) {
            AiCursesBean.ListDTOX.ListDTO bean = getItem(position);

            titleView.setText(bean.getContent());
            // The selected state comes from the flag that toggleSelected flips, so the row's look
            // follows that flag.
            titleView.setSelected(bean.selected);
        }

        /**
         * Inflates layoutId through the base holder constructor, which also wires whichever click
         * listeners the adapter holds at that moment.
         */
        private AiCursesViewHolder() {
            super(layoutId);
            titleView = findViewById(R.id.title_tv);
        }
    }

}

/*
 * Shows one row per course category, with its type name and a count badge. A selected row gets the
 * theme colour and bold text; the badge appears only when the amount is above zero. Selection is
 * set either by list position or by type id. Counts change through applySelectionChange, which
 * reads a nested list entry's already-updated selected flag and adds or removes one on the first
 * row with the same type id. Each method notifies only the rows it changed, so only those rows are
 * rebound.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welretix.baseutils.widget.GradientView;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.AiCursesBean;
import com.welretix.pptczd.network.bean.TextBean;

import java.util.List;

public class AiCursesAdapter extends ListBaseAdapter<AiCursesBean> {
    /**
     * Read by the view holder's constructor, so both constructors set it before any holder is
     * created; the -1 start value is always replaced.
     */
    private int layoutRes = -1;

    public AiCursesAdapter(@NonNull Context context) {
        super(context);
        // Default row layout when the caller passes none.
        layoutRes = R.layout.item_ai_curses_left;
    }

    public AiCursesAdapter(@NonNull Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public void setData(@Nullable List<AiCursesBean> data) {
        super.setData(data);
    }

    @Override
    @NonNull
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AiCursesViewHolder();
    }

    /**
     * Sets each row's flag to true only at selectedPosition and notifies only rows whose flag
     * flips; moving from 2 to 5 rebinds rows 2 and 5, and an out-of-range position clears every
     * row.
     */
    public void setSelectedPosition(int selectedPosition) {
        for (int index = 0; index < getItemCount(); index++) {
            TextBean item = getData().get(index);
            boolean selected = selectedPosition == index;
            if (item.selected != selected) {
                item.selected = selected;
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Clears every selected row, then selects every row whose type id matches, so duplicates all
     * end up selected; a row that was selected and matches is notified twice and stays selected.
     */
    public void selectByTypeId(int typeId) {
        for (int index = 0; index < getItemCount(); index++) {
            AiCursesBean item = getData().get(index);
            if (item.selected) {
                item.selected = false;
                notifyItemChanged(index);
            }
            if (item.getTypeId() == typeId) {
                item.selected = true;
                notifyItemChanged(index);
            }
        }
    }

    /**
     * A null entry is ignored; the entry's selected flag must already hold its new state, because
     * true adds one and false removes one.
     */
    public void applySelectionChange(final AiCursesBean.ListDTOX.ListDTO item) {
        if (item == null) {
            return;
        }
        if (item.selected) {
            incrementAmount(item.getTypeId());
        } else {
            decrementAmount(item.getTypeId());
        }
    }

    /**
     * Only the first row with a matching type id is changed; with no match nothing happens.
     */
    private void incrementAmount(int typeId) {
        for (int i = 0; i < getDataSize(); i++) {
            AiCursesBean bean = getData().get(i);
            if (bean.getTypeId() != typeId) {
                continue;
            }
            bean.setAmount(bean.getAmount() + 1);
            notifyItemChanged(i);
            break;
        }
    }

    /**
     * No lower bound is applied, so the amount can drop below zero; bind then hides the badge,
     * since it needs a value above zero.
     */
    private void decrementAmount(int typeId) {
        for (int i = 0; i < getDataSize(); i++) {
            AiCursesBean bean = getData().get(i);
            if (bean.getTypeId() != typeId) {
                continue;
            }
            bean.setAmount(bean.getAmount() - 1);
            notifyItemChanged(i);
            break;
        }
    }



    /**
     * The field initialisers run after super(layoutRes), so the row layout exists before both
     * views are looked up.
     */
    private final class AiCursesViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final TextView titleView = findViewById(R.id.title_tv);
        private final GradientView numView = findViewById(R.id.num_tv);

        private AiCursesViewHolder() {
            super(layoutRes);
        }



        @Override
        public void bind(int position) {

            AiCursesBean item = getItem(position);
            titleView.setText(item.getTypeName());

            if (item.selected) {
                titleView.setTextColor(getColor(R.color.theme_color));
                titleView.setTypeface(null, Typeface.BOLD);
            } else {
                titleView.setTextColor(getColor(R.color.title_color));
                titleView.setTypeface(null, Typeface.NORMAL);
            }

            // An amount of 3 shows the text "3"; 0 or less hides the badge entirely.
            if(item.getAmount() >0){
                numView.setVisibility(View.VISIBLE);
                numView.setText(item.getAmount()+"");
            }else{
                numView.setVisibility(View.GONE);
            }

        }
    }
}

/*
 * Shows a list of strings with a select icon that marks the chosen row, chosen either by index or,
 * when no index is set, by matching a remembered value. Each setter stores its choice and then
 * rebinds every row, and the holder works out the icon state from the two fields at bind time. The
 * index wins whenever it is not -1.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welretix.app.R;
import com.welretix.pptczd.utils.StringUtil;

import java.util.List;

public class TextSelectAdapter extends ListBaseAdapter<String> {

    /**
     * -1 means no index is chosen, which hands the choice to selectedValue.
     */
    private int selectedPosition = -1;

    private String selectedValue = null;


    private int layoutId = R.layout.item_text_select;


    public TextSelectAdapter(Context context) {
        super(context);
    }

    public TextSelectAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }


    @SuppressLint("NotifyDataSetChanged")
    public void resetData(List<String> datas, int selectedPosition) {
        // The index is stored before notifyDataSetChanged, so the full rebind reads the new index
        // together with the new list.
        this.setData(datas);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextSelectViewHolder();
    }

    /**
     * Always reads by index, even when the row was marked by value, so with selectedPosition -1 it
     * passes -1 to getItem.
     */
    public String getSelectedItem() {
        return getItem(selectedPosition);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    private final class TextSelectViewHolder
            extends BaseItemViewHolder {
        private final TextView contentView;

        private final ImageView selectIcon;

        @Override
        public void bind(int position) {
            contentView.setText(getItem(position));

            // Example: with selectedPosition -1 and selectedValue "B" over rows "A", "B", "C",
            // only row 1 shows selected; with an empty value no row does.
            if (selectedPosition == -1) {
                if (StringUtil.isEmpty(selectedValue)) {
                    selectIcon.setSelected(false);
                } else {
                    if (selectedValue.equals(getItem(position))) {
                        selectIcon.setSelected(true);
                        selectedPosition = -1;
                    } else {
                        selectIcon.setSelected(false);
                    }
                }
            } else {
                // Example: selectedPosition 2 selects only the third row, whatever selectedValue
                // holds.
                selectIcon.setSelected(selectedPosition == position);
            }
        }

        /**
         * layoutId is read here, so a layout passed to the constructor applies to every holder the
         * adapter creates.
         */
        private TextSelectViewHolder() {
            super(layoutId);
            contentView = findViewById(R.id.content_tv);
            selectIcon = findViewById(R.id.select_iv);
        }
    }
}

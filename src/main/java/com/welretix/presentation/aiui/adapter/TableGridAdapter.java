/*
 * Shows string labels as grid cells whose highlight comes only from checkedMap, keyed by position.
 * getView never reads selectedPosition, anchorPosition or pendingPosition; they are stored and
 * returned for callers.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;

import java.util.HashMap;

public class TableGridAdapter extends BaseAdapter {
    String[] items;
    Context context;
    private int selectedPosition = 0;
    /**
     * Maps a cell position to its checked flag, and a missing key counts as unchecked.
     * setCheckedMap replaces the map with the caller's own, so the caller's later edits show on
     * the next redraw.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    public int anchorPosition = 0;
    public int pendingPosition;

    public TableGridAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TableViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new TableViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TableViewHolder) view.getTag();
        }

        // Only an entry that is present and true highlights a cell, so with the map {2: true} only
        // position 2 is highlighted. Both branches set the background and the colour, so a
        // recycled cell that was highlighted is reset.
        if (checkedMap.get(i) != null && checkedMap.get(i)) {
            holder.nameText.setBackgroundResource(R.drawable.rect_blue_light_8);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.nameText.setBackgroundResource(R.drawable.rect_white_8);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        // The label text is taken from the array at the same position the map is checked for.
        holder.nameText.setText(items[i]);
        return view;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    static class TableViewHolder {
        final TextView nameText;

        TableViewHolder(View rootView) {
            nameText = rootView.findViewById(R.id.m_name_tv);
        }
    }
}

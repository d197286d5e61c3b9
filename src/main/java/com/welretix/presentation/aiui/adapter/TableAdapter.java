/*
 * ListView adapter of text cells taken from names. The cell at selectedPosition gets the selected
 * background drawable and white text, and every other cell gets the white background and title
 * colour. checkedPosition is a separate value with its own getter and setter that drawing does not
 * use. A positive cellWidth replaces the cell's layout size.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;
import com.welretix.pptczd.utils.Utils;

public class TableAdapter extends BaseAdapter {
    Context context;
    String[] names;

    /**
     * Stored apart from selectedPosition; getView styles cells by selectedPosition only.
     */
    private int checkedPosition = 0;
    public int selectedPosition = 0;
    /**
     * Zero or a negative value keeps the size from the XML layout.
     */
    public int cellWidth;

    public TableAdapter(Context context) {
        this.context = context;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            viewHolder = new TableViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TableViewHolder) convertView.getTag();
        }

        if (cellWidth > 0) {
            // LayoutParams takes width and then height, so the width is always Utils.dip2px of 88
            // and cellWidth sets the height. A cellWidth of 40 gives a cell 88 wide and 40 tall
            // before conversion.
            viewHolder.nameView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 88), Utils.dip2px(context, cellWidth)));
        }

        // Background and text colour are set in both branches so recycled cells do not keep a
        // stale selection style.
        if (selectedPosition == position) {
            viewHolder.nameView.setBackgroundResource(R.drawable.rect_cf04343_r5);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            viewHolder.nameView.setBackgroundResource(R.drawable.rect_white_5);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        viewHolder.nameView.setText(names[position]);

        return convertView;
    }

    /**
     * Holds the single text view found once per inflated cell.
     */
    static class TableViewHolder {
        final TextView nameView;

        TableViewHolder(View view) {
            nameView = view.findViewById(R.id.m_name_tv);
        }
    }
}

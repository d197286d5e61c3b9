/*
 * ListView adapter that builds each option row from three parallel arrays by index: an image
 * resource, a name and a hint. The row count comes from names alone, so images and hints must be
 * set before display and be at least as long as names.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretix.app.R;

/**
 * 选项适配器
 *
 */
public class OptionAdapter extends BaseAdapter {

    Context context;
    String[] names;
    int[] images;
    String[] hints;

    /**
     * Public and starting at -1, which is outside the valid index range 0 to count minus 1.
     */
    public int selectedPosition = -1;

    public OptionAdapter(Context context) {
        this.context = context;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setHints(String[] hints) {
        this.hints = hints;
    }

    @Override
    public int getCount() {
        // Only names decides the count; images and hints are not checked here.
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
        OptionViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_option, null);
            viewHolder = new OptionViewHolder();
            viewHolder.picView = convertView.findViewById(R.id.m_pic_iv);
            viewHolder.nameView = convertView.findViewById(R.id.m_name_tv);
            viewHolder.hintView = convertView.findViewById(R.id.m_hint_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }

        // The same position indexes all three arrays, so a null or shorter images or hints array
        // throws while the row is bound.
        viewHolder.picView.setImageResource(images[position]);
        viewHolder.nameView.setText(names[position]);
        viewHolder.hintView.setText(hints[position]);

        return convertView;
    }

    private static class OptionViewHolder {
        ImageView picView;
        TextView nameView;
        TextView hintView;
    }

    public void setImages(int[] images){
        this.images = images;
    }
}

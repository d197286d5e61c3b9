/*
 * Shows TextBean entries as rows of an icon and a title, and keeps each row's views in a holder
 * stored in the view's tag. The list can be replaced with setItems or extended with addItems, and
 * getItem returns the typed bean for a position.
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
import com.welretix.pptczd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class ImageTextAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so addItems works before any setItems call.
     */
    private List<TextBean> items = new ArrayList<>();
    Context context;
    public int selectedPosition = -1;

    public ImageTextAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<TextBean> items) {
        this.items = items;
    }

    public List<TextBean> getItems() {
        return items;
    }

    public void addItems(List<TextBean> items) {
        // Appends into whatever list setItems last stored, so a list passed in by a caller is
        // changed as well.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageTextViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.adapter_option2, null);
            // The holder's views are found once at inflation and reused for every later binding of
            // this row.
            holder = new ImageTextViewHolder();
            holder.icon = view.findViewById(R.id.m_pic_iv);
            holder.nameText = view.findViewById(R.id.m_name_tv);
            view.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) view.getTag();
        }
        TextBean data = items.get(i);
        // imgId is used as a drawable resource id.
        holder.icon.setImageResource(data.imgId);
        holder.nameText.setText(data.title);
        return view;
    }

    @Override
    public TextBean getItem(int i) {
        return items.get(i);
    }

    private static class ImageTextViewHolder {
        ImageView icon;
        TextView nameText;
    }
}

/*
 * ListView adapter that shows each CompareInfos entry as a row with its word and its score as a
 * percentage. setItems only stores the list reference and does not refresh, so the caller must
 * call notifyDataSetChanged afterwards. Each row's text views are looked up once, kept in a holder
 * in the row's tag, and reused when the list recycles the row.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.CompareInfos;
import com.welretix.pptczd.utils.Utils;

import java.util.List;

/**
 * 可比词管理器
 *
 */
public class CompareAdapter extends BaseAdapter {

    Context context;
    List<CompareInfos> items;

    public CompareAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CompareInfos> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as zero rows, so the adapter can be attached before
        // setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompareViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_compare, null);
            viewHolder = new CompareViewHolder();
            viewHolder.wordView = convertView.findViewById(R.id.m_txt_tv);
            viewHolder.rateView = convertView.findViewById(R.id.m_rate_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CompareViewHolder) convertView.getTag();
        }

        viewHolder.wordView.setText(items.get(position).word);

        // The score is scaled by 100 for display, so 0.8765 becomes about 87.65.
        float score = items.get(position).score * 100;

        // The float is turned into text first because Utils.setFormat takes a string; a percent
        // sign is appended after formatting with the "0.##" pattern.
        String percent = "" + score;
        viewHolder.rateView.setText(Utils.setFormat("0.##", percent) + "%");

        return convertView;
    }

    private static class CompareViewHolder {
        TextView wordView;
        TextView rateView;
    }
}

/*
 * Shows PersonalInfo records as list rows of a time and a labelled content text. Each row view is
 * inflated once, and its holder is kept in the view's tag so recycled rows skip the findViewById
 * lookups. setItems keeps the caller's list by reference and does not notify the list, so the
 * caller must call notifyDataSetChanged after changing it.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    List<PersonalInfo> items;
    Context context;

    public HistoryAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<PersonalInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached to a ListView before
        // setItems is called.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HistoryViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new HistoryViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was first inflated.
            holder = (HistoryViewHolder) view.getTag();
        }
        holder.timeText.setText(items.get(i).time);
        // The content is shown after a fixed label, and the time is shown as it is.
        holder.contentText.setText("收集内容：" + items.get(i).content);
        return view;
    }

    static class HistoryViewHolder {
        final TextView timeText;
        final TextView contentText;

        HistoryViewHolder(View rootView) {
            timeText = rootView.findViewById(R.id.m_time_tv);
            contentText = rootView.findViewById(R.id.m_content_tv);
        }
    }
}

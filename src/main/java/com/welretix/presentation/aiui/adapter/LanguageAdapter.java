/*
 * Shows a string array as single-text rows from adapter_set_lan, reusing each inflated row through
 * a holder kept in its tag.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welretix.app.R;

public class LanguageAdapter extends BaseAdapter {
    String[] items;
    Context context;

    public LanguageAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(String[] items) {
        // The array is stored by reference, and the list redraws only after the caller notifies
        // it.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so the list can be attached before setItems is called.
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
        LanguageViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, null);
            holder = new LanguageViewHolder(view);
            view.setTag(holder);
        } else {
            // Recycled rows keep the holder set at inflation, so only the text is rebound.
            holder = (LanguageViewHolder) view.getTag();
        }
        holder.languageText.setText(items[i]);
        return view;
    }

    static class LanguageViewHolder {
        final TextView languageText;

        LanguageViewHolder(View rootView) {
            languageText = rootView.findViewById(R.id.m_language_tv);
        }
    }
}

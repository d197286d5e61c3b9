/*
 * Presents an array of language names as a list, one text row per element, with each row's id
 * equal to its position.
 */
package com.welretix.pptczd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretix.pptczd.R;

public class SetLanAdapter extends BaseAdapter {
    Context context;
    String[] languages;

    public SetLanAdapter( Context context ) {
        this.context=context;
    }

    /**
     * Keeps the array as given. A null array yields zero rows rather than an error.
     */
    public void setLanguages( String[] languages ) {
        this.languages=languages;
    }

    @Override
    public int getCount() {
        return languages==null?0:languages.length;
    }

    @Override
    public Object getItem( int i ) {
        return languages[i];
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        ViewHolder holder;
        // Inflates and binds only for a fresh view. Recycled views get their holder back from the
        // tag, so only the text changes per position.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.adapter_set_lan,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.mLanguageTv.setText(languages[position]);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_language_tv)
        TextView mLanguageTv;
        ViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
}

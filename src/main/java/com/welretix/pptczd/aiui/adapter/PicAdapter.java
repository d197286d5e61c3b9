/*
 * Shows a list of image strings, one row per string, each handed to ImageLoader for display in an
 * image view with a close icon beside it. Pressing the close icon reports the row's position to
 * the DialogItemClickListener set with setListener. The adapter itself never changes pics.
 */
package com.welretix.pptczd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    Context context;

    public void setListener( DialogItemClickListener listener ) {
        this.listener = listener;
    }

    /**
     * Must be set before a close icon is pressed, since the click handler calls it directly.
     */
    DialogItemClickListener listener;
    public PicAdapter(Context context) {
        this.context=context;
    }

    public void setPics( List<String> pics ) {
        this.pics=pics;
    }


    List<String> pics;

    @Override
    public int getCount() {
        return pics==null?0:pics.size();
    }

    @Override
    public Object getItem( int i ) {
        return pics.get(i);
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        ViewHolder holder;
        // The holder is kept in the view's tag, so recycled views skip the ButterKnife lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_pic,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        holder.mCloseIv.setVisibility(View.VISIBLE);
        ImageLoader.with(context)
                .normal()
                .load(pics.get(position))
                .into(holder.mPicIv);
        // A new listener replaces the old one on each bind, so a recycled view reports its current
        // position, not the position it first showed.
        holder.mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                listener.onItemsClick(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_close_iv)
        ImageView mCloseIv;
        ViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
}

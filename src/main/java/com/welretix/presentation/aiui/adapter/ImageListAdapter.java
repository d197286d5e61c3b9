/*
 * Shows each image path as a thumbnail row with a close icon, and a tap on the icon hands the row
 * position to a DialogItemClickListener. Paths arrive through setPaths, and rows are recycled
 * through an ImageHolder kept in each view's tag.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {
    Context context;
    List<String> paths;
    DialogItemClickListener itemClickListener;

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(DialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getCount() {
        // A null list, before setPaths is called, gives zero rows instead of a failure.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new ImageHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ImageHolder)convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled view keeps whatever state its
        // previous row left.
        holder.closeImage.setVisibility(View.VISIBLE);

        ImageLoader.with(context).defaultShape().load(paths.get(position)).into(holder.picImage);

        // A fresh listener is set on each bind, so a recycled row reports its current position and
        // not the one it was created for. setItemClickListener has to be called before any tap.
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemsClick(position);
            }
        });
        return convertView;
    }

    static class ImageHolder {
        final ImageView picImage;
        final ImageView closeImage;

        ImageHolder(View convertView) {
            picImage = convertView.findViewById(R.id.m_pic_iv);
            closeImage = convertView.findViewById(R.id.m_close_iv);
        }
    }

    /**
     * This only stores the reference; the caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

}

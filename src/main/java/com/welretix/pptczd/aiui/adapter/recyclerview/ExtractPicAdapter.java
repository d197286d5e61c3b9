/*
 * Shows extracted pictures by URL, each with a selected or unselected marker. The selection is not
 * kept in the adapter: each bind reads a JSON list of chosen URLs from shared preferences and
 * checks whether the row's URL is in it. Because the adapter does not watch that stored list,
 * markers change only when rows are rebound.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welretix.app.R;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtractPicAdapter extends ListBaseAdapter<String>{

    /**
     * A separate copy of the current URLs, refilled in setData.
     */
    List<String> items = new ArrayList<>();

    public ExtractPicAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(@Nullable List<String> data) {
        // The parent stores and shows data first; the copy is then rebuilt, and a null list just
        // leaves it empty.
        super.setData(data);
        items.clear();
        if(data != null){
            items.addAll(data);
        }
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExtractPicViewHolder(R.layout.adapter_extract_copy_pics);
    }

    private class ExtractPicViewHolder extends BaseItemViewHolder {

        ImageView picView;
        ImageView selectView;

        public ExtractPicViewHolder(int itemId) {
            super(itemId);
            picView = findViewById(R.id.m_pic_iv);
            selectView = findViewById(R.id.m_select_iv);
        }

        @Override
        public void bind(int position) {
            String url= getItem(position);
            Glide.with(picView).load(url).into(picView);

            // The stored JSON is parsed again on every bind, and "[]" is the default, so with
            // nothing stored every row shows as unselected.
            List<String> select=GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT","[]"),String.class);
            if(select.contains(url)){
                selectView.setImageResource(R.mipmap.icon_extract_pic_selected);
            }else{
                selectView.setImageResource(R.mipmap.icon_extract_pic_unselected);
            }
        }
    }
}

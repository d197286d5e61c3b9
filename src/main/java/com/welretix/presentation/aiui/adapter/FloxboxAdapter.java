/*
 * RecyclerView adapter for a strip of text labels in which the label at selectedPosition is drawn
 * in the theme colour and every other label in the title colour. A tap only reports its position
 * to the listener. Moving the highlight needs setSelectedPosition followed by a notify call from
 * the caller. labels sets the item count; setters only store values.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;

public class FloxboxAdapter extends RecyclerView.Adapter<FloxboxAdapter.FloxboxViewHolder> {

    Context context;
    String[] labels;
    ApiCallbacks.DialogItemClickListener listener;
    /**
     * Highlighted index, starting at 0 so the first label is highlighted until it is changed.
     */
    int selectedPosition = 0;
    int[] ids;

    public FloxboxAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ApiCallbacks.DialogItemClickListener listener) {
        this.listener = listener;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public FloxboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_floxbox, viewGroup, false);
        return new FloxboxViewHolder(view);
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    @Override
    public void onBindViewHolder(@NonNull FloxboxViewHolder holder, int position) {
        holder.textView.setText(labels[position]);
        // The colour is set in both branches so a recycled holder never keeps the previous row's
        // highlight.
        if (selectedPosition == position) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before a tap; the position is the one captured when the
                // row was bound.
                listener.onItemsClick(position);
            }
        });
    }

    /**
     * Updates the field only, with no notify call, so visible rows keep their old colours until
     * they are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    class FloxboxViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public FloxboxViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.m_name_tv);
        }
    }
}

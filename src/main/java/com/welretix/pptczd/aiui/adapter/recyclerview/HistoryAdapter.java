/*
 * Shows history records as rows of text plus a formatted time, with load-more paging from
 * LoadMoreModule and a delete button reported through the child-click listener. One formatter and
 * one Date are kept for the adapter's life and reused on every bind.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.welretix.app.R;
import com.welretix.app.db.entity.FavoriteRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryAdapter extends BaseQuickAdapter<FavoriteRecord, HistoryAdapter.HistoryViewHolder> implements LoadMoreModule {

    private SimpleDateFormat dateFormat;
    private Date date;

    public HistoryAdapter() {
        super(R.layout.item_history_records);
        // Registers the delete view so taps on it reach the host's child-click listener rather
        // than the row click.
        addChildClickViewIds(R.id.item_history_delete);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        date = new Date();
    }

    static class HistoryViewHolder extends BaseViewHolder {

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    @Override
    protected void convert(@NonNull HistoryViewHolder holder, FavoriteRecord favoriteRecord) {
        TextView contentView = holder.getView(R.id.item_history_content);
        TextView timeView = holder.getView(R.id.item_history_time);
        contentView.setText(favoriteRecord.record);
        // The shared Date is reset to this record's millisecond timestamp before formatting, so
        // every row shows its own time even though one instance is reused.
        date.setTime(favoriteRecord.timeStamp);
        timeView.setText(dateFormat.format(date));
    }

}

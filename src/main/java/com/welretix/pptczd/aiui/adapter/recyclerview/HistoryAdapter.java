package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.zdtTtZzddd.dtZzpZ.TdPTCpCZD;
import com.chad.library.zdtTtZzddd.dtZzpZ.pDtDzt.ppcztPDD;
import com.welretix.app.R;
import com.welretix.pptczd.db.entity.FavoriteRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryAdapter extends TdPTCpCZD<FavoriteRecord, HistoryAdapter.HistoryViewHolder> implements ppcztPDD {

    /**
     * One formatter and one Date are shared across all binds. SimpleDateFormat is not thread-safe,
     * so binds must stay on one thread.
     */
    private SimpleDateFormat dateFormat;
    private Date date;

    public HistoryAdapter() {
        super(R.layout.item_history_records);
        zzpcTPTztc(R.id.item_history_delete);
        // The pattern uses the default locale and time zone, and puts three spaces between date
        // and time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        date = new Date();
    }

    static class HistoryViewHolder extends BaseViewHolder {

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    @Override
    protected void tPZzpdPTCc(@NonNull HistoryViewHolder holder, FavoriteRecord favoriteRecord) {
        TextView contentView = holder.getView(R.id.item_history_content);
        TextView timeView = holder.getView(R.id.item_history_time);
        contentView.setText(favoriteRecord.content);
        // time is read as epoch milliseconds.
        date.setTime(favoriteRecord.time);
        timeView.setText(dateFormat.format(date));
    }

}

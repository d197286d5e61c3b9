/*
 * Shows each favorite record's text in its own row. Implementing LoadMoreModule turns on the list
 * library's load-more support, so callers can page in more records.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.welretix.app.R;
import com.welretix.app.db.entity.FavoriteRecord;

public class FavRecordAdapter extends BaseQuickAdapter<FavoriteRecord, FavRecordAdapter.FavViewHolder> implements LoadMoreModule {

    public FavRecordAdapter() {
        super(R.layout.item_fav_records);
    }

    @Override
    protected void convert(@NonNull FavViewHolder holder, FavoriteRecord item) {
        TextView titleView = holder.getView(R.id.content_tv);
        titleView.setText(item.record);
    }

    /**
     * Kept static with a public View constructor so the library can build the holder from the
     * adapter's generic type.
     */
    static class FavViewHolder extends BaseViewHolder {
        public FavViewHolder(@NonNull View view) {
            super(view);
        }
    }

}

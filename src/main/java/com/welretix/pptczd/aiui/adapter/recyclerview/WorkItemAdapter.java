/*
 * Shows the user's works as rows with the PPT name, a time, a cover with rounded corners (radius
 * 7) and a status label. The more_iv view is registered as a child click view, so the list library
 * sends taps on it to the adapter's child click listener, not the row click. The status decides
 * whether the label appears and which text it shows.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.WorkItemBean;

/**
 * 作品管理列表适配器
 */
public class WorkItemAdapter extends BaseQuickAdapter<WorkItemBean, WorkItemAdapter.WorkViewHolder> {

    public WorkItemAdapter() {
        super(R.layout.item_works_management);
        // Only views registered here reach the listener set through the library's child click API.
        addChildClickViewIds(R.id.more_iv);
    }


    @Override
    protected void convert(@NonNull WorkViewHolder holder, WorkItemBean item) {
        holder.titleView.setText(item.getPptName());
        holder.timeView.setText(item.getTime());
        ImageLoader.with(getContext())
                .applyOptions(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round", 7)
                .load(item.getCoverLinkAll())
                .into(holder.coverView);
        // Status 0 shows an in-progress label and status 2 shows a failure label. Any other value
        // hides the label, which also clears it on recycled rows.
        if (item.getStatus() == 0) {
            holder.stateView.setText("制作中...");
            holder.stateView.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            holder.stateView.setText("制作失败");
            holder.stateView.setVisibility(View.VISIBLE);
        } else {
            holder.stateView.setVisibility(View.GONE);
        }
    }

    static class WorkViewHolder extends BaseViewHolder {

        /**
         * Looked up once, when the holder is built after super(view), so convert reuses the views
         * without searching for them again.
         */
        private final TextView titleView = findView(R.id.title_tv);
        private final TextView timeView = findView(R.id.time_tv);
        private final ImageView coverView = findView(R.id.head_iv);
        private final TextView stateView = findView(R.id.head_state_tv);

        public WorkViewHolder(@NonNull View view) {
            super(view);
        }
    }
}

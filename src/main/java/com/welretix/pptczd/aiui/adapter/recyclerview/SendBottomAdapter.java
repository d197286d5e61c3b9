/*
 * Binds SendBottomBean entries into rows of adapter_send_bottom, loading each picture through
 * Glide and setting its title. BaseQuickAdapter calls convert for every bound row and builds the
 * declared holder type.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.SendBottomBean;

public class SendBottomAdapter extends BaseQuickAdapter<SendBottomBean, SendBottomAdapter.SendBottomViewHolder> {

    public SendBottomAdapter() {
        super(R.layout.adapter_send_bottom);
    }

    @Override
    protected void convert(@NonNull SendBottomViewHolder holder, SendBottomBean item) {
        ImageView bottomPic = holder.getView(R.id.send_bottom_pic);
        TextView bottomTitle = holder.getView(R.id.send_bottom_title);
        // Glide loads asynchronously and ties the request to this ImageView, so a load started for
        // the row's previous item is replaced by this one.
        Glide.with(bottomPic).load(item.getSendBottomPic()).into(bottomPic);
        bottomTitle.setText(item.getSendBottomTitle());
    }

    static class SendBottomViewHolder extends BaseViewHolder {

        public SendBottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds TextBean entries into rows of item_aippt_fun, each row showing the entry's image resource
 * and title. BaseQuickAdapter inflates the layout and calls convert once for every row it binds.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class AipptFunAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    public AipptFunAdapter() {
        super(R.layout.item_aippt_fun);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TextBean item) {
        // Views are looked up through the holder on each bind rather than kept in fields.
        ImageView pptPic = helper.getView(R.id.ppt_pic);
        TextView pptTitle = helper.getView(R.id.ppt_title);

        pptPic.setImageResource(item.imgId);
        pptTitle.setText(item.title);
    }
}

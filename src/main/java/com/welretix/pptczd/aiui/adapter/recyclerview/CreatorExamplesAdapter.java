/*
 * Binds TextBean items into single-text rows through BaseQuickAdapter, writing each bean's title
 * into the row's content text view, with the row layout fixed in the constructor.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class CreatorExamplesAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public CreatorExamplesAdapter() {
        super(R.layout.item_creater_examples);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean bean) {
        TextView nameTv = holder.getView(R.id.content_tv);
        nameTv.setText(bean.title);
    }
}

/*
 * Shows TextBean entries as rows of item_mine_function, each with an image resource and a title.
 * BaseQuickAdapter inflates the layout and calls convert for each row. The nested holder adds
 * nothing to BaseViewHolder and only gives the adapter its own holder type.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;

public class MineFunctionAdapter extends BaseQuickAdapter<TextBean, MineFunctionAdapter.MineFunctionViewHolder> {
    public MineFunctionAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(@NonNull MineFunctionViewHolder helper, TextBean item) {
        ImageView funcPic = helper.getView(R.id.mine_function_pic);
        TextView funcTitle = helper.getView(R.id.mine_function_title);
        funcPic.setImageResource(item.imgId);
        funcTitle.setText(item.title);
    }


    /**
     * Keeps the single View constructor that BaseQuickAdapter needs when it creates holders of the
     * adapter's declared holder type.
     */
    static class MineFunctionViewHolder extends BaseViewHolder {

        public MineFunctionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

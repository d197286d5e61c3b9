/*
 * Lists rewritten movie text variants in a BaseQuickAdapter, each row showing the text and a
 * numbered title. The constructor registers three child views so the library reports their taps
 * through its child-click listener. The title number comes from the item's place in the adapter
 * data, not from a field of the bean.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.ppt.callback.ContextDelegate;
import com.welretix.ppt.callback.ToastDelegate;
import com.welretix.pptczd.network.bean.MovieContentBean;

public class MovieEditAdapter extends BaseQuickAdapter<MovieContentBean, MovieEditAdapter.MovieEditViewHolder> implements ToastDelegate, ContextDelegate {
    public MovieEditAdapter() {
        super(R.layout.item_movie_edit);
        // Only views registered here report taps through the child-click listener.
        addChildClickViewIds(R.id.confirmed_use_tv,R.id.del_tv,R.id.edit_tv);
    }

    @Override
    protected void convert(@NonNull MovieEditViewHolder holder, MovieContentBean contentBean) {
        // The number is found by looking the bean up in the data, so the first item shows 1, and
        // the labels follow the order after inserts or removals once rows are rebound.
        int indext=getItemPosition(contentBean);
        holder.contentView.setText(contentBean.getContent());
        holder.titleView.setText("改写"+(indext+1));
    }

    static class MovieEditViewHolder extends BaseViewHolder {
        private final TextView contentView;
        private final TextView titleView;

        public MovieEditViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = findView(R.id.content_tv);
            titleView = findView(R.id.title_tv);
        }
    }
}

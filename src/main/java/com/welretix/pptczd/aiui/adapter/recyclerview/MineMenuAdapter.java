/*
 * Binds TextBean menu rows into a title, an icon set as a background, and an optional badge.
 * Before each row is bound, the screen density is re-adapted through AutoSize when the adapter's
 * context is an Activity. The holder resolves its three views once. With the default constructor,
 * taps on the title view are reported as child clicks.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.StringUtil;

import me.jessyan.autosize.AutoSize;

public class MineMenuAdapter extends BaseQuickAdapter<TextBean, MineMenuAdapter.MineMenuViewHolder> {

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
        // Registers the title view so that BaseQuickAdapter reports taps on it through its child
        // click listener.
        addChildClickViewIds(R.id.tv);
    }

    /**
     * This constructor does not call addChildClickViewIds(R.id.tv) as the default one does.
     */
    public MineMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull MineMenuViewHolder helper, TextBean item) {
        //重新适配屏幕密度
        Context context = getContext();
        if (context instanceof Activity) {
            AutoSize.autoConvertDensityOfGlobal((Activity) context);
        }
        helper.titleView.setText(item.title);
        helper.iconView.setBackgroundResource(item.imgId);

        // The badge appears only when item.text is non-empty and is otherwise GONE, so a recycled
        // row never keeps a previous row's badge.
        if (!StringUtil.isEmpty(item.text)) {
            helper.badgeView.setVisibility(View.VISIBLE);
            helper.badgeView.setText(item.text);
        } else {
            helper.badgeView.setVisibility(View.GONE);
        }
    }

    static class MineMenuViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(itemView), so findView already has the row view to
         * search.
         */
        private final TextView titleView = findView(R.id.tv);
        private final TextView badgeView = findView(R.id.num_tv);
        private final ImageView iconView = findView(R.id.iv);

        public MineMenuViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

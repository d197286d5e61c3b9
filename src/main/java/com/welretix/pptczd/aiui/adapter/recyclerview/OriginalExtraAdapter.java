/*
 * Binds extra function buttons, each showing a text label and an icon resource taken from its
 * item. Selected items get the theme text colour and a stroked background; unselected items get
 * the title colour and a plain grey background.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.OriginalExtraInfo;

public class OriginalExtraAdapter extends BaseQuickAdapter<OriginalExtraInfo, OriginalExtraAdapter.OriginalExtraViewHolder> {
    public OriginalExtraAdapter() {
        super(R.layout.adapter_original_extra_function);
    }

    @Override
    protected void convert(@NonNull OriginalExtraViewHolder holder, OriginalExtraInfo item) {
        holder.btnText.setText(item.getExtraText());
        holder.iconView.setImageResource(item.getImageResId());
        // Both branches set the colour and the background, so a recycled view never keeps the look
        // of its previous item.
        if (item.isSelect()) {
            holder.btnText.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.itemLayout.setBackgroundResource(R.drawable.stoke_theme_ce8efff_r12);
        }else {
            holder.btnText.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.itemLayout.setBackgroundResource(R.drawable.rect_f5f5f5_r12);
        }
    }

    /**
     * The views are found in field initialisers, which run after the item view has been set by the
     * superclass constructor.
     */
    static class OriginalExtraViewHolder extends BaseViewHolder {
        private final TextView btnText = findView(R.id.original_function_btn);
        private final ImageView iconView = findView(R.id.title_iv);
        private final ConstraintLayout itemLayout = findView(R.id.item_cl);

        public OriginalExtraViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

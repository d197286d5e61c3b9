/*
 * Binds VIP recharge plans in a BaseQuickAdapter, using either the default adapter_vip layout or
 * one passed in. convert looks up each item's position through getItemPosition and uses that
 * position both to show a discount badge on the first item and to compare against selectedPosition
 * for highlighting. The row's labels come from the plan's quantity, title and prices. A quantity
 * of 360 or more always shows a fixed lifetime label and per-day text.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welretix.app.R;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
 * description : VIP充值列表
 */
public class VipChargeAdapter extends BaseQuickAdapter<ChargeInfo, VipChargeAdapter.VipChargeViewHolder> {

    /**
     * Compared with the value getItemPosition returns for each item, not with the adapter position. Rows
     * only reflect a change to this field after they are bound again.
     */
    public int selectedPosition = 0;

    public VipChargeAdapter(){
        super(R.layout.adapter_vip);
    }

    /**
     * The given layout must provide the ids that VipChargeViewHolder looks up.
     */
    public VipChargeAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull VipChargeViewHolder holder, ChargeInfo info) {
        int pos = getItemPosition(info);
        // The discount badge is shown only when getItemPosition returns 0 for this item.
        if(pos == 0) holder.discountView.setVisibility(View.VISIBLE);
        else holder.discountView.setVisibility(View.GONE);
        // Product type "3" gets the title color for price and unit, and every other type gets the
        // theme color. A null product type throws because equals is called on it.
        if(info.getProductType().equals("3")){
            holder.unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
            holder.priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }else{
            holder.unitView.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            holder.priceView.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        }
        // The selected row gets the highlighted background and red tip text; other rows are reset
        // to the plain style, since recycled views keep their old styling.
        if(selectedPosition == pos){
            holder.layout.setBackgroundResource(R.drawable.rect_vip_r10);
            holder.tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }else{
            holder.layout.setBackgroundResource(R.drawable.rect_unvip_r10);
            holder.tipView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
        }
        // Without a title, the label is the month count and the tip is prefixed "低至". Example:
        // quantity "12" divides the promotion price by "360". A quantity of 360 or more instead
        // shows the fixed lifetime text and "0.1元/天", whatever the price.
        if(StringUtil.isEmpty(info.getTitle())){
            if(Integer.parseInt(info.getQuantity()) >= 360){
                holder.timeView.setText("终身会员");
                holder.tipView.setText("0.1元/天");
            }else{
                holder.timeView.setText(info.getQuantity()+"个月");
                holder.tipView.setText("低至"+ Utils.div(info.getPromotionPrice() , (Integer.parseInt(info.getQuantity())*30)+"" , 1) + "元/天");
            }
        }else{
            // With a title, the same 360 threshold overrides the title. Below it, the title is
            // shown and the per-day text has no "低至" prefix.
            if(Integer.parseInt(info.getQuantity()) >= 360){
                holder.tipView.setText("0.1元/天");
                holder.timeView.setText("终身会员");
            }else{
                holder.timeView.setText(info.getTitle());
                holder.tipView.setText(Utils.div(info.getPromotionPrice() , (Integer.parseInt(info.getQuantity())*30)+"" , 1) + "元/天");
            }
        }
        holder.priceView.setText(Utils.setFormat("#.##",info.getPromotionPrice()));
        // The currency sign is part of the format pattern, so the old price shows it while the
        // current price does not.
        holder.oldPriceView.setText(Utils.setFormat("￥#.##",info.getPrice()));
        // setFlags replaces all paint flags, so anti-aliasing is restored after adding the
        // strike-through.
        holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceView.getPaint().setAntiAlias(true);// 抗锯齿
    }

    static class VipChargeViewHolder extends BaseViewHolder {
        final LinearLayout layout = findView(R.id.layout);
        final TextView timeView = findView(R.id.m_time_tv);
        final TextView priceView = findView(R.id.m_price_tv);
        final TextView oldPriceView = findView(R.id.m_old_price_tv);
        final TextView unitView = findView(R.id.m_unit_tv);
        final TextView tipView = findView(R.id.m_tip_tv);
        final ImageView discountView = findView(R.id.discounts_iv);


        public VipChargeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

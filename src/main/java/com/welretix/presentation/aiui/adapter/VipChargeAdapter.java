/*
 * Shows membership charge options as selectable cards, each built from a ChargeInfo. getView
 * styles each card by its position: row 0 gets the discount icon and the row equal to
 * selectedPosition gets the selected background. It also styles by productType, and builds the
 * duration and per-day texts from the quantity and promotion price. Caller code sets
 * selectedPosition directly and must ask the list to redraw after changing it.
 */
package com.welretix.presentation.aiui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

import java.util.List;

public class VipChargeAdapter extends BaseAdapter {
    List<ChargeInfo> chargeList;
    Context context;
    /**
     * Defaults to the first row, so the first card is drawn selected until a caller changes it.
     */
    public int selectedPosition = 0;

    public VipChargeAdapter(Context context){
        super();
        this.context = context;
    }

    public void setChargeList(List<ChargeInfo> chargeList) {
        this.chargeList = chargeList;
    }

    @Override
    public int getCount() {
        if (chargeList == null) {
            return 0;
        }
        return chargeList.size();
    }

    @Override
    public Object getItem(int i) {
        return chargeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        VipViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_vip, null);
            holder = new VipViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.timeText = convertView.findViewById(R.id.m_time_tv);
            holder.priceText = convertView.findViewById(R.id.m_price_tv);
            holder.oldPriceText = convertView.findViewById(R.id.m_old_price_tv);
            holder.unitText = convertView.findViewById(R.id.m_unit_tv);
            holder.tipText = convertView.findViewById(R.id.m_tip_tv);
            holder.discountIcon = convertView.findViewById(R.id.discounts_iv);
            convertView.setTag(holder);
        } else {
            holder = (VipViewHolder) convertView.getTag();
        }

        // The discount icon depends only on the position, not on the data, so it is always on the
        // first row.
        if (i == 0) {
            holder.discountIcon.setVisibility(View.VISIBLE);
        } else {
            holder.discountIcon.setVisibility(View.GONE);
        }

        // equals is called on getProductType, so a null product type would throw here. Type "3"
        // gets title_color for the price and unit, and every other type gets theme_color.
        if (chargeList.get(i).getProductType().equals("3")) {
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        } else {
            holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }

        // Both branches set the background and the tip colour, so a recycled card that was
        // selected is reset.
        if (selectedPosition == i) {
            holder.layout.setBackgroundResource(R.drawable.rect_vip_r10);
            holder.tipText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.layout.setBackgroundResource(R.drawable.rect_unvip_r10);
            holder.tipText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        // Every branch parses quantity with Integer.parseInt, so a quantity that is not numeric
        // throws NumberFormatException. With an empty title the duration reads as the quantity
        // plus a month suffix.
        if (StringUtil.isEmpty(chargeList.get(i).getTitle())) {
            // A quantity of 360 or more gets a fixed duration label and a fixed per-day text,
            // whatever the price.
            if (Integer.parseInt(chargeList.get(i).getQuantity()) >= 360) {
                holder.timeText.setText("终身会员");
                holder.tipText.setText("0.1元/天");
            }else{
                holder.timeText.setText(chargeList.get(i).getQuantity() + "个月");
                // The per-day figure divides the promotion price by quantity × 30 days. For
                // example, a quantity of 3 passes the divisor "90" to Utils.div with 1 as its last
                // argument, and the result gets a leading label.
                holder.tipText.setText("低至" + Utils.div(chargeList.get(i).getPromotionPrice(), "" + Integer.parseInt(chargeList.get(i).getQuantity()) * 30, 1) + "元/天");
            }
        } else {
            // With a title present, the same threshold of 360 applies and gives the same fixed
            // texts.
            if (Integer.parseInt(chargeList.get(i).getQuantity()) >= 360) {
                holder.tipText.setText("0.1元/天");
                holder.timeText.setText("终身会员");
            }else{
                // The title replaces the month text, and the per-day text is shown without the
                // leading label.
                holder.timeText.setText(chargeList.get(i).getTitle());
                holder.tipText.setText(Utils.div(chargeList.get(i).getPromotionPrice(), "" + Integer.parseInt(chargeList.get(i).getQuantity()) * 30, 1) + "元/天");
            }
        }

        // The promotion price and the struck original price are both formatted through
        // Utils.setFormat, and the original price's pattern includes a currency sign.
        holder.priceText.setText(Utils.setFormat("#.##", chargeList.get(i).getPromotionPrice()));
        holder.oldPriceText.setText(Utils.setFormat("￥#.##", chargeList.get(i).getPrice()));
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // anti-aliasing back on.
        holder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.oldPriceText.getPaint().setAntiAlias(true);
        return convertView;
    }

    private static class VipViewHolder {
        LinearLayout layout;
        TextView timeText;
        TextView oldPriceText;
        TextView priceText;
        TextView unitText;
        TextView tipText;
        ImageView discountIcon;
    }
}

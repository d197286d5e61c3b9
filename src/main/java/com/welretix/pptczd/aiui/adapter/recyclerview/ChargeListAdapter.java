/*
 * Binds a list of recharge plans with two row layouts: a permanent-plan row with a countdown and a
 * default row. getItemViewType picks a layout for each item and onCreateViewHolder maps that type
 * to a holder. Each holder's bind reads the item together with the shared selectedPosition and
 * recommendPosition fields to style its row. setSelectedPosition moves the highlight by rebinding
 * the old row and the new one. The permanent row's countdown deadline is stored through SPUtils
 * under "vip_permanent", so rebinding or reopening the list continues the same countdown rather
 * than restarting it.
 */
package com.welretix.pptczd.aiui.adapter.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.welretix.app.R;
import com.welretix.pptczd.manager.bean.ChargeInfo;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;

/**
 * description : 充值列表
 */
public class ChargeListAdapter extends ListBaseAdapter<ChargeInfo> {
    /**
     * View types returned by getItemViewType; the permanent type is used only when the list has
     * more than three items.
     */
    private static final int VIEW_TYPE_PERMANENT = 1;// 永久
    private static final int VIEW_TYPE_DEFAULT = 2;// 默认
    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;
    /**
     * Read by the default holder during bind, so a new value shows only on rows that are bound
     * again.
     */
    public int recommendPosition = 0;
    /**
     * Neither holder's bind reads this value, but setMode still rebinds every row.
     */
    private int mode = 0;
    public ChargeListAdapter(@NonNull Context c) {
        super(c);
    }

    @NonNull
    @Override
    public BaseClickAdapter<?>.BaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_PERMANENT gets the default layout.
        if(viewType != VIEW_TYPE_PERMANENT) return new VipDefaultViewHolder();
        return new VipPermanentViewHolder();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    public void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Ignores p when the data is null or p is not below the size; a negative p is not rejected.
     * Example: with 5 items, selected 0 and p = 2, rows 2 and 0 are both rebound so that only row
     * 2 stays highlighted.
     */
    public void setSelectedPosition(int p) {
        int temp = getSelectedPosition();
        if(getData() != null && getData().size() > p) {
            selectedPosition = p;
            notifyItemChanged(selectedPosition);
            if(temp != -1 && getData().size() > temp){
                notifyItemChanged(temp);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChargeInfo i = getItem(position);
        // A title containing "终身" or "永久" picks the permanent layout only above three items; in a
        // three-item list the same item gets the default layout.
        if(getData().size() > 3 && !TextUtils.isEmpty(i.title) && (
                i.title.contains("终身") || i.title.contains("永久")
        )){
            return VIEW_TYPE_PERMANENT;
        }else{
            return VIEW_TYPE_DEFAULT;
        }
    }

    public int getMode(){return mode;}

    //=================================永久VIP
    private final class VipPermanentViewHolder extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder {
        private final ImageView backgroundView = findViewById(R.id.bg_iv);
        private final TextView timeView = findViewById(R.id.m_time_tv);
        private final TextView tipView = findViewById(R.id.m_tip_tv);
        private final TextView descriptionView = findViewById(R.id.description_tv);
        private final TextView priceView = findViewById(R.id.m_price_tv);
        private final TextView unitView = findViewById(R.id.m_unit_tv);
        private final TextView oldPriceView = findViewById(R.id.old_price_tv);
        private final CountdownView countdownView = findViewById(R.id.countdown_cv);

        private VipPermanentViewHolder() {
            super(R.layout.item_vip_permanent);
        }

        @Override
        public void bind(int position) {
            ChargeInfo info = ChargeListAdapter.this.getItem(position);
            // Selection is compared with the adapter position, so the layout updates only after
            // setSelectedPosition rebinds this row.
            if(selectedPosition == position){
                backgroundView.setBackgroundResource(R.drawable.rect_vip_r10);
                timeView.setTextColor(ChargeListAdapter.this.getColor(R.color.vip));
                priceView.setTextColor(ChargeListAdapter.this.getColor(R.color.vip));
                unitView.setTextColor(ChargeListAdapter.this.getColor(R.color.vip));
            }else{
                backgroundView.setBackgroundResource(R.drawable.rect_unvip_r10);
                timeView.setTextColor(ChargeListAdapter.this.getColor(R.color.title_color));
                priceView.setTextColor(ChargeListAdapter.this.getColor(R.color.title_color));
                unitView.setTextColor(ChargeListAdapter.this.getColor(R.color.title_color));
            }
            if(StringUtil.isEmpty(info.getTitle())){
                timeView.setText(info.getQuantity()+"个月");
            }else{
                timeView.setText(info.getTitle());
            }
            // Per-day price is the promotion price divided by quantity times 30 days, passing 1 as
            // the last argument to Utils.div. Example: quantity "12" gives the divisor "360". A
            // non-numeric quantity makes Integer.parseInt throw NumberFormatException.
            float div = Utils.div(info.getPromotionPrice() , (Integer.parseInt(info.getQuantity())*30)+"" , 1);
            // Keeps the per-day text from falling below 0.01 for very low prices.
            if(div < 0.01){
                div = 0.01f;
            }
            tipView.setText(div + "元/天");
            priceView.setText(Utils.setFormat("#.##",info.getPromotionPrice()));
            oldPriceView.setText("原价"+Utils.setFormat("#.##",info.getPrice()));
            // setFlags replaces every paint flag with strike-through, which clears anti-aliasing,
            // so it is turned back on on the next line.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceView.getPaint().setAntiAlias(true);// 抗锯齿
            // The stored deadline is in seconds, so the current time is converted to seconds
            // before subtracting.
            long currentTimeMillis = System.currentTimeMillis()/1000L;
            // A missing key gives 0, so the remaining time is negative. Any negative remaining
            // time, whether from a missing key or a passed deadline, starts a new 24-hour window
            // (86400 s) and saves its end for later binds.
            long overRemain =(long) SPUtils.get("vip_permanent", 0L) - currentTimeMillis;
            if(overRemain < 0){
                overRemain = 24*60*60L;
                SPUtils.put("vip_permanent", currentTimeMillis + overRemain);
            }
            DynamicConfig.Builder builder = new DynamicConfig.Builder();
            // The first two branches build the same config; days are shown only when more than
            // 86400 s remain.
            if (overRemain <= (60 * 60)) {//一小时
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else if (overRemain <= (24 * 60 * 60)) {//一天
                builder.setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            } else {//> 一天
                builder.setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false);
            }
            DynamicConfig config = builder.build();
            countdownView.dynamicShow(config);
            // CountdownView takes milliseconds, hence the stored seconds are multiplied by 1000.
            countdownView.start(overRemain * 1000L);
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                }
            });
        }
    }

    //=================================默认VIP
    private final class VipDefaultViewHolder  extends BaseClickAdapter<BaseClickAdapter<?>.BaseItemViewHolder>.BaseItemViewHolder{
        private final FrameLayout vipContainer = findViewById(R.id.m_vip_fl);//背景
        private final TextView timeView = findViewById(R.id.m_time_tv);//文案1
        private final TextView tipView = findViewById(R.id.m_tip_tv);//文案2 18.8元/天
        private final TextView priceView = findViewById(R.id.m_price_tv);//现价 63.8
        private final TextView unitView = findViewById(R.id.m_unit_tv);//货币符号
        private final TextView oldPriceView = findViewById(R.id.m_old_price_tv);//原价
        private final ImageView recommendIcon = findViewById(R.id.recommend_iv);//顶部推荐
        private final TextView lifeEnjoyView = findViewById(R.id.bottom_life_enjoy);//底部推荐

        private VipDefaultViewHolder() {
            super(R.layout.item_vip_default);
        }

        @Override
        public void bind(int position) {
            ChargeInfo info = ChargeListAdapter.this.getItem(position);
            // The selected row gets the highlighted background and every other row the plain one,
            // decided again on each bind.
            if(selectedPosition == position){
                vipContainer.setBackgroundResource(R.drawable.rect_cfff5f5_r8_2_f04343);
            }else{
                vipContainer.setBackgroundResource(R.drawable.rect_white_8);
            }

            // Both recommend views are hidden in every case; on the recommended row the bottom
            // label's background also follows the selection.
            if(position == recommendPosition){
                recommendIcon.setVisibility(View.GONE);
                lifeEnjoyView.setVisibility(View.GONE);
                if(selectedPosition == position){
                    lifeEnjoyView.setBackgroundResource(R.drawable.rect_4582ff_half_r10);
                }else{
                    lifeEnjoyView.setBackgroundResource(R.drawable.rect_999999_r32);
                }
            }else {
                recommendIcon.setVisibility(View.GONE);
                lifeEnjoyView.setVisibility(View.GONE);
            }

            if(StringUtil.isEmpty(info.getTitle())){
                timeView.setText(info.getQuantity()+"个月");//最上面标题
            }else{
                timeView.setText(info.getTitle());
            }
            // Same per-day calculation as the permanent row but without the 0.01 floor, so the
            // result is shown as Utils.div returns it.
            tipView.setText(Utils.div(info.getPromotionPrice() , (Integer.parseInt(info.getQuantity())*30)+"" , 1) + "元/天"); //中间醒目
            priceView.setText(Utils.setFormat("#.##",info.getPromotionPrice()));
            oldPriceView.setText("原价"+Utils.setFormat("#.##",info.getPrice()));
            // setFlags clears anti-aliasing along with the other flags, so it is set again after
            // the strike-through.
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceView.getPaint().setAntiAlias(true);// 抗锯齿
        }
    }
}

/*
 * Lists billing history for a ListView. setHistoryList stores the records, and getView inflates or
 * reuses a row, then fills fee, type label, description and trade line from the record at that
 * position. The numeric type decides how fee and label are shown, and invoice types also restyle
 * the label and read the invoice state. Each row keeps its views in a BillViewHolder stored as the
 * view tag.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;
import com.welretix.pptczd.network.bean.Bills;

import java.util.List;

public class BillAdapter extends BaseAdapter {

    Context context;
    List<Bills.HistoryBean> historyList;

    public BillAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the list; the ListView redraws after the caller calls notifyDataSetChanged.
     */
    public void setHistoryList(List<Bills.HistoryBean> historyList) {
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before data arrives.
        return (historyList == null) ? 0 : historyList.size();

    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (null == convertView) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            holder = new BillViewHolder();
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.tradeView = (TextView) convertView.findViewById(R.id.trade);
            holder.feeView = (TextView) convertView.findViewById(R.id.coins);
            holder.typeView = (TextView) convertView.findViewById(R.id.type_tv);
            holder.tipView = (TextView) convertView.findViewById(R.id.m_tip_tv);
            // The label's default colours and background are saved from the freshly inflated
            // layout so every later bind can restore them.
            holder.typeColors = holder.typeView.getTextColors();
            holder.typeBackground = holder.typeView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }

        // type must be a numeric string; Integer.parseInt throws NumberFormatException for
        // anything else.
        int type = Integer.parseInt(historyList.get(position).getType());
        // These three resets undo what an earlier bind of a recycled row may have changed: the fee
        // hidden for type 15, and the white text and themed background set for invoice types.
        holder.feeView.setVisibility(View.VISIBLE);
        holder.typeView.setTextColor(holder.typeColors);
        holder.typeView.setBackground(holder.typeBackground);
        // 18 shows the fee with a yuan suffix, 15 hides the fee, 12 to 14 are invoice rows, and
        // any other value shows the raw fee with the default label.
        switch (type) {
            default:
                holder.feeView.setText(historyList.get(position).getFee());
                holder.typeView.setText("客服更新");
                break;
            case 18:
                holder.feeView.setText(historyList.get(position).getFee() + "元");
                holder.typeView.setText("真人配音");
                break;
            case 15:
                holder.feeView.setVisibility(View.GONE);
                holder.typeView.setText("会员导出");
                break;
            case 12:
            case 13:
            case 14:
                holder.feeView.setText(historyList.get(position).getFee() + "元");
                holder.typeView.setText("开发票");
                holder.typeView.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.typeView.setBackgroundResource(R.drawable.rect_theme_r9);
                // A state outside the four listed leaves the label set just above.
                if ("1".equals(historyList.get(position).getState())){ //开票状态（0:未开票、1:审核中、2:已驳回，3:已开票）
                    holder.typeView.setText("审核中");
                }else if ("2".equals(historyList.get(position).getState())){
                    holder.typeView.setText("已驳回");
                }else if ("3".equals(historyList.get(position).getState())){
                    holder.typeView.setText("已开票");
                }else if ("0".equals(historyList.get(position).getState())){
                    holder.typeView.setText("开发票");
                }
                break;
        }
        holder.descView.setText(historyList.get(position).getDescription());
        // The trade view gets two lines: the serial number with its label, then the time.
        holder.tradeView.setText("流水号:" + historyList.get(position).getTradeno() + "\n" + historyList.get(position).getTime());
        return convertView;
    }

    private static class BillViewHolder {
        TextView feeView;
        TextView descView;
        TextView tradeView;
        TextView typeView;
        TextView tipView;
        ColorStateList typeColors;
        Drawable typeBackground;
    }
}

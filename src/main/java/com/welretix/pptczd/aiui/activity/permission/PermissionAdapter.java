/*
 * Feeds a ListView one row per tip, pairing tips[i] with descriptions[i] in the row's two text
 * views, and reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.welretix.pptczd.aiui.activity.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welretix.app.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {
    Context context;
    List<String> tips;
    List<String> descriptions;

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    @Override
    public int getCount() {
        // Row count comes from tips alone, and an unset tips list gives an empty list;
        // descriptions must hold at least as many entries as tips.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row hands back that
        // holder, so findViewById runs once per row view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.permissionText.setText(descriptions.get(position) + "使用说明:");
        holder.tipText.setText(tips.get(position));
        return view;
    }

    static class ViewHolder {
        TextView permissionText;
        TextView tipText;

        ViewHolder(View view) {
            permissionText = view.findViewById(R.id.m_permission_tv);
            tipText = view.findViewById(R.id.m_tip_tv);
        }
    }
}

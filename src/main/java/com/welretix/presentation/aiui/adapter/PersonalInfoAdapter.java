/*
 * Lists named sections from a string array. Outside mode 1, the user can open one section at a
 * time to see details from the PersonalInfo at the same position. The expanded map records which
 * positions are open; a tap on a row header updates the map and calls notifyDataSetChanged, and
 * getView then redraws each row as open or closed. The look text in an open row starts a screen
 * chosen by that info's look value. Row count comes from names, so infos needs an entry at every
 * position that gets opened.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.MainActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.aiui.activity.mine.UserInfoActivity;
import com.welretix.pptczd.aiui.activity.personal.HistoryActivity;
import com.welretix.pptczd.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalInfoAdapter extends BaseAdapter {
    Context context;
    String[] names;
    // positions whose detail section is shown
    HashMap<Integer, Boolean> expanded = new HashMap<>();
    List<PersonalInfo> infos;
    int mode; // 1 hides the expandable details

    public PersonalInfoAdapter(Context context) {
        this.context = context;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        // The row count follows names only; infos is read just for rows that are open.
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PersonalInfoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            holder = new PersonalInfoHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PersonalInfoHolder)convertView.getTag();
        }
        holder.nameText.setText(names[position]);
        // In mode 1, rows stay closed and no header tap listener is attached here, so the rows act
        // as plain labels.
        if(mode == 1){
            holder.detailLayout.setVisibility(View.GONE);
        }else {
            // The null check is needed because get returns null for a position never tapped, and
            // unboxing that null would throw.
            if (expanded.get(position) != null && expanded.get(position)) {
                holder.detailLayout.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_down_gray);

                holder.objectiveText.setText(infos.get(position).objective);
                holder.sceneText.setText(infos.get(position).scene);
                // Rows whose look is peiyin or consume hide the collect count; every other look
                // shows collectNum.
                if(infos.get(position).look.equals("peiyin") || infos.get(position).look.equals("consume")){
                    holder.collectNumText.setVisibility(View.GONE);
                }else {
                    holder.collectNumText.setVisibility(View.VISIBLE);
                    holder.collectNumText.setText(infos.get(position).collectNum);
                }
                holder.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // userinfo_phone and userinfo_third both open UserInfoActivity. peiyin
                        // opens MainActivity with index 0, consume opens BillsActivity, and
                        // history opens HistoryActivity with the info's key. Any other look value
                        // starts nothing.
                        if(infos.get(position).look.equals("userinfo_phone") || infos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        }else if(infos.get(position).look.equals("peiyin")){
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index", 0);
                            context.startActivity(intent);
                        }else if(infos.get(position).look.equals("consume")){
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        }else if(infos.get(position).look.equals("history")){
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key", infos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // A closed row hides its details and shows the right arrow, while the open branch
                // shows the down arrow.
                holder.detailLayout.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an open row closes it; tapping a closed row clears every other entry
                    // and opens this one. Example: with row 1 open, tapping row 3 leaves only 3
                    // mapped to true. Tapping row 3 again sets it to false, so no row is open.
                    if (expanded.get(position) != null && expanded.get(position)) {
                        expanded.put(position, false);
                    } else {
                        expanded.clear();
                        expanded.put(position, true);
                    }
                    // A full refresh is needed because opening one row can also close another.
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    static class PersonalInfoHolder {
        final LinearLayout infoLayout;
        final TextView nameText;
        final ImageView arrowIcon;
        final LinearLayout detailLayout;
        final TextView objectiveText;
        final TextView sceneText;
        final TextView collectNumText;
        final TextView lookText;

        PersonalInfoHolder(View convertView) {
            nameText = convertView.findViewById(R.id.m_name_tv);
            arrowIcon = convertView.findViewById(R.id.m_arrow_iv);
            infoLayout = convertView.findViewById(R.id.m_info_ll);
            detailLayout = convertView.findViewById(R.id.layout);
            objectiveText = convertView.findViewById(R.id.m_objective_tv);
            sceneText = convertView.findViewById(R.id.m_scene_tv);
            collectNumText = convertView.findViewById(R.id.m_collect_num_tv);
            lookText = convertView.findViewById(R.id.m_look_tv);
        }
    }

    /**
     * Like setNames and setMode, this only stores the value; the list redraws on the next
     * notifyDataSetChanged.
     */
    public void setInfos(List<PersonalInfo> infos) {
        this.infos = infos;
    }
}

/*
 * Lists titles as an accordion, where each row shows a title and, when open, details taken from
 * the PersonalInfo at the same index. expandedMap records which positions are open. A header click
 * changes it, and notifyDataSetChanged then redraws every row. Opening a row clears the map first,
 * so at most one row is open. In the open row, a link text starts an activity chosen by the info's
 * look string. The titles array sets the row count, and infos must have an entry for any row that
 * gets expanded.
 */
package com.welretix.pptczd.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretix.pptczd.R;
import com.welretix.pptczd.aiui.activity.MainActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.aiui.activity.mine.UserInfoActivity;
import com.welretix.pptczd.aiui.activity.personal.HistoryActivity;
import com.welretix.pptczd.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {
    Context context;
    String[] titles;

    public PersonalAdapter( Context context ) {
        this.context=context;
    }


    public void setMode( int mode ) {
        this.mode = mode;
    }

    int mode;// 1: details are never shown

    public void setTitles( String[] titles ) {
        this.titles=titles;
    }

    /**
     * Maps a position to its open flag. A missing key and false both mean the row is closed.
     */
    HashMap<Integer,Boolean> expandedMap=new HashMap<>();

    @Override
    public int getCount() {
        return titles==null?0:titles.length;
    }

    @Override
    public Object getItem( int i ) {
        return titles[i];
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent ) {
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_personal,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        holder.mNameTv.setText(titles[position]);

        // In mode 1 this branch sets neither the arrow nor the header click listener.
        if (mode==1){
            holder.layout.setVisibility(View.GONE);
        }else {
            // Both checks are needed because get returns null for positions never clicked, and
            // unboxing that null would throw.
            if (expandedMap.get(position)!=null&&expandedMap.get(position)) {
                holder.layout.setVisibility(View.VISIBLE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
                holder.mObjectiveTv.setText(infos.get(position).objective);
                holder.mSceneTv.setText(infos.get(position).scene);
                // For the peiyin and consume kinds the count text is hidden, and every other kind
                // shows collectNum.
                if (infos.get(position).look.equals("peiyin") ||infos.get(position).look.equals("consume") ) {
                    holder.mCollectNumTv.setVisibility(View.GONE);
                }else{
                    holder.mCollectNumTv.setVisibility(View.VISIBLE);
                    holder.mCollectNumTv.setText(infos.get(position).collectNum);
                }
                // The target depends on look. userinfo_phone or userinfo_third opens
                // UserInfoActivity, and peiyin opens MainActivity with index 0. consume opens
                // BillsActivity, and history opens HistoryActivity carrying the info's key. Any
                // other value builds an intent but starts nothing.
                holder.mLookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        Intent intent =new Intent();
                        if (infos.get(position).look.equals("userinfo_phone") ||infos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        }else if (infos.get(position).look.equals("peiyin")){
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index",0);
                            context.startActivity(intent);
                        }else if (infos.get(position).look.equals("consume")){
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        }else if (infos.get(position).look.equals("history")){
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key",infos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // A closed row hides its details and shows the right-pointing arrow.
                holder.layout.setVisibility(View.GONE);
                holder.mArrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }

            holder.mInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Clicking an open row only closes it, while clicking a closed row clears the
                    // map before opening it. Example: with row 2 open, a click on row 4 leaves
                    // just {4=true}, so row 2 collapses on the redraw.
                    if (expandedMap.get(position)!=null&&expandedMap.get(position)) {
                         expandedMap.put(position,false);
                    }else {
                        expandedMap.clear();
                        expandedMap.put(position,true);
                    }
                    // Redraws all rows, so each holder reapplies its open or closed state from the
                    // map.
                    notifyDataSetChanged();
                }
            });
        }


        return convertView;
    }

    public void setInfos( List<PersonalInfo> infos ) {
        this.infos = infos;
    }

    List<PersonalInfo> infos;



    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.m_objective_tv)
        TextView mObjectiveTv;
        @BindView(R.id.m_scene_tv)
        TextView mSceneTv;
        @BindView(R.id.m_collect_num_tv)
        TextView mCollectNumTv;
        @BindView(R.id.m_look_tv)
        TextView mLookTv;

        ViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
}

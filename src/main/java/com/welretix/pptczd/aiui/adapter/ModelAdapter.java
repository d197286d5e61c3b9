/*
 * Feeds a list of ModelInfo entries to an AdapterView, one row per entry with an icon, a name, a
 * description and a choice mark. The row whose position equals selectedIndex is drawn as chosen.
 * Callers move the choice with setSelectedIndex and read it back with getSelectedIndex. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.welretix.pptczd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.pptczd.R;
import com.welretix.pptczd.network.bean.ModelInfo;

import java.util.List;

public class ModelAdapter extends BaseAdapter {
    Context context;

    public ModelAdapter( Context context ) {
        this.context=context;
    }

    /**
     * Stores the list reference as given, and a null list counts as zero rows. A list already on
     * screen only redraws after notifyDataSetChanged.
     */
    public void setModels( List<ModelInfo> models ) {
        this.models=models;
    }


    List<ModelInfo> models;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Starts at 0, so the first row shows as chosen until it is changed. No range check is made,
     * so a value outside 0 to count-1 leaves every row unchosen.
     */
    int selectedIndex=0;

    @Override
    public int getCount() {
        return models==null?0:models.size();
    }

    @Override
    public Object getItem( int i ) {
        return models.get(i);
    }

    @Override
    public long getItemId( int i ) {
        return i;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        ViewHolder holder;
        // A fresh view gets a holder stored in its tag, and a recycled view reuses that holder, so
        // the view lookups run once per view.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_model,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the mark, because a recycled view may still carry
        // the other state.
        if (selectedIndex==position) {
            holder.layout.setBackgroundResource(R.drawable.rect_theme_gray_12);
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
        } else{
            holder.layout.setBackgroundResource(R.drawable.rect_gray_12);
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoice);
        }
         ImageLoader.with(context)
                .transform("circle")
                 .load(models.get(position).icon)
                 .into(holder.mPicIv);

        holder.mModelTv.setText(models.get(position).name);
        holder.mDecsTv.setText(models.get(position).desc);

        return convertView;
    }

    public void setSelectedIndex( int selectedIndex ) {
        this.selectedIndex = selectedIndex;
    }

    static class ViewHolder {
        @BindView(R.id.layout)
        ConstraintLayout layout;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_model_tv)
        TextView mModelTv;
        @BindView(R.id.m_decs_tv)
        TextView mDecsTv;
        @BindView(R.id.m_choice_iv)
        ImageView mChoiceIv;
        ViewHolder( View view ){
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Shows ModelInfo entries with icon, name and description, and marks as chosen the row whose
 * position equals selectedIndex. The chosen row gets the theme background and the blue check icon,
 * and every other row gets the plain background and the empty check. Callers change the choice
 * with setSelectedIndex and then refresh the list themselves, because neither setter redraws.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.R;
import com.welretix.pptczd.network.bean.ModelInfo;

import java.util.List;

public class ModelAdapter extends BaseAdapter {
    Context context;
    List<ModelInfo> models;
    /**
     * This starts at 0, so the first model shows as chosen until a caller picks another. A value
     * outside 0 to count minus one marks no row.
     */
    int selectedIndex = 0;

    public ModelAdapter(Context context) {
        this.context = context;
    }

    public void setModels(List<ModelInfo> models) {
        this.models = models;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ModelHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_model, null);
            holder = new ModelHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ModelHolder)convertView.getTag();
        }
        // Both branches set the background and the icon, because a recycled row would otherwise
        // keep the look of the row it showed before. Example: with selectedIndex 2, row 2 gets
        // rect_theme_gray_12 and icon_choice_blue, while rows 0, 1 and 3 get rect_gray_12 and
        // icon_unchoice.
        if(selectedIndex == position){
            holder.rootLayout.setBackgroundResource(R.drawable.rect_theme_gray_12);
            holder.choiceIcon.setImageResource(R.mipmap.icon_choice_blue);
        }else {
            holder.rootLayout.setBackgroundResource(R.drawable.rect_gray_12);
            holder.choiceIcon.setImageResource(R.mipmap.icon_unchoice);
        }
        // Icons load with the circle shape, so each model picture is drawn round.
        ImageLoader.with(context).shape("circle").load(models.get(position).icon).into(holder.picImage);
        holder.modelText.setText(models.get(position).name);
        holder.descText.setText(models.get(position).desc);

        return convertView;
    }

    static class ModelHolder {
        final ConstraintLayout rootLayout;
        final ImageView picImage;
        final TextView modelText;
        final TextView descText;
        final ImageView choiceIcon;

        ModelHolder(View convertView) {
           // The holder looks up its views once per inflated row, so getView only fills in
           // content.
           rootLayout = convertView.findViewById(R.id.layout);
            picImage = convertView.findViewById(R.id.m_pic_iv);
            modelText = convertView.findViewById(R.id.m_model_tv);
            descText = convertView.findViewById(R.id.m_decs_tv);
            choiceIcon = convertView.findViewById(R.id.m_choice_iv);
        }
    }
}

/*
 * Builds tab titles for a MagicIndicator CommonNavigator. Each title inflates a layout holding a
 * text and an image. When selected it shows the image and bolds the text, and when deselected it
 * hides the image and sets normal style. Tapping a title switches the inherited viewPager to its
 * index, and the inherited titles list must hold an entry for every index requested.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretix.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * des：布局模版tab标题栏
 */

public class IndicatorTitleFactory extends BaseTitleAdapter {


    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_temp_sub_indicator);
        final TextView titleText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final ImageView imageView = commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                // The styled string is rebuilt from the plain text, so any earlier span is dropped
                // and only this one applies.
                SpannableString ss = new SpannableString(titleText.getText().toString());//获取要显示的文本
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);//设置粗体
                ss.setSpan(boldSpan, 0, ss.length(), 0);
                titleText.setText(ss);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                SpannableString ss = new SpannableString(titleText.getText().toString());//获取要显示的文本
                StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
                ss.setSpan(boldSpan, 0, ss.length(), 0);
                titleText.setText(ss);
            }

            // Left empty, so nothing changes gradually while swiping; styles switch only on
            // selection and deselection.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        // Set after the listener is attached; the selection callbacks read this text back from the
        // view.
        titleText.setText(titles.get(index));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator view is supplied, so only the title views mark the current tab.
        return null;
    }

}

/*
 * Supplies one tab title per entry of the inherited titles list, each inflated from
 * layout_aidraw_indicator, and has no separate indicator. The navigator calls onSelected and
 * onDeselected on each title to switch between a 18sp bold style with the icon shown and a 14sp
 * grey style without it. Tapping a title moves the ViewPager given through setViewPager to that
 * title's position, so setViewPager must be called before any title is clicked.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;
import com.welretix.pptczd.utils.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class AiDrawTitleAdapter extends BaseTitleAdapter {
    public AiDrawTitleAdapter() {
        super();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // load custom layout
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // The ids below are looked up inside the layout inflated here, and the views are captured
        // by the listeners, so each title styles only its own views.
        commonPagerTitleView.setContentView(R.layout.layout_aidraw_indicator);
        final TextView titleText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final View iconView = commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        // 初始化
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            // Counterpart of onDeselected. It keeps the 30dp height with no margin, shows the icon
            // and uses 18sp bold title_color text.
            @Override
            public void onSelected(int index, int totalCount) {
                // A fresh LayoutParams is built on every state change, with the 30dp height
                // converted to pixels through Utils.dip2px for the current screen density.
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30.0F));
                layoutParams.setMargins(0, 0, 0, 0);
                titleText.setLayoutParams(layoutParams);

                iconView.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(18);
                titleText.setTypeface(null, Typeface.BOLD);

            }

            @Override
            public void onDeselected(int index, int totalCount) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30.0F));
                // The 3dp top margin here, against 0 when selected, is the only layout difference
                // between the two states.
                layoutParams.setMargins(0, Utils.dip2px(context, 3.0F), 0, 0);
                titleText.setLayoutParams(layoutParams);

                iconView.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                titleText.setTextSize(14);
                titleText.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });

        // 点击
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this title was created, so tapping the third
                // title (position 2) always selects page 2.
                viewPager.setCurrentItem(position);
            }
        });

        // 设置文本
        titleText.setText(titles.get(position));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator line, and selection shows only
        // through the title styling above.
        return null;
    }

}

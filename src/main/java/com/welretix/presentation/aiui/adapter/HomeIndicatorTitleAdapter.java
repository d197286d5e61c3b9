/*
 * Supplies one tab title per entry of the inherited titles list, each inflated from
 * layout_home_indicator, and has no separate indicator. Selection shows the icon, uses title_color
 * and makes the text bold; deselection hides the icon and turns the text grey. Boldness is set
 * with a span over the text, not with a typeface. Tapping a title moves the ViewPager given
 * through setViewPager to that position, so setViewPager must be called first.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welretix.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeIndicatorTitleAdapter extends BaseTitleAdapter {

    public HomeIndicatorTitleAdapter() {
        super();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        // load custom layout
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        final TextView titleText = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final ImageView imageView = commonPagerTitleView.findViewById(R.id.home_indicator_ima);
        // 初始化
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            // Counterpart of onDeselected. It shows the icon, switches to title_color and makes the
            // text bold. The text size stays 20 in both states.
            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(20);
                // toString drops any span already on the text, so each state change rebuilds the
                // text from plain characters before it styles the whole length.
                SpannableString s = new SpannableString(titleText.getText().toString());
                s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
                titleText.setText(s);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.c_bfbfbf));
                titleText.setTextSize(20);
                SpannableString s = new SpannableString(titleText.getText().toString());
                // Because the earlier bold span was dropped by toString, this NORMAL span leaves
                // the text plain again.
                s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
                titleText.setText(s);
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
                // position is the value captured when this title was created.
                viewPager.setCurrentItem(position);
            }
        });

        // 设置文本
        titleText.setText(titles.get(position));
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator line under the titles.
        return null;
    }

}

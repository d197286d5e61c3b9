/*
 * Builds MagicIndicator tab titles from the inherited titles list. Each tab is a
 * CommonPagerTitleView with a custom layout: when selected it shows its image and white, bold,
 * 15sp text on a themed background, and when deselected it hides the image and uses 13sp, normal,
 * title-coloured text on a transparent background. Tapping a tab moves the inherited viewPager to
 * that index. No separate indicator is supplied, so selection shows only through title styling.
 */
package com.welretix.presentation.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welretix.app.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class IndicatorTitleAdapter extends BaseTitleAdapter {
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // A new title view and listener are created for every index requested.
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_extract_copy_indicator);

        ConstraintLayout indicatorLayout = titleView.findViewById(R.id.indicator_cl);
        TextView textView = titleView.findViewById(R.id.indicator_text);
        ImageView imageView = titleView.findViewById(R.id.indicator_ima);

        // Only the discrete select and deselect callbacks change styling; onLeave and onEnter are
        // left empty, so nothing is interpolated during a swipe.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                // The single-argument setTextSize uses sp units.
                textView.setTextSize(13);
                // The span string is rebuilt from the current plain text, so the earlier bold or
                // normal style is dropped and the new StyleSpan covers the whole text, from 0 to
                // its length.
                SpannableString spannable = new SpannableString(textView.getText().toString());
                spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannable.length(), 0);
                textView.setText(spannable);
                indicatorLayout.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                textView.setTextSize(15);
                SpannableString spannable = new SpannableString(textView.getText().toString());
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);
                textView.setText(spannable);
                indicatorLayout.setBackgroundResource(R.drawable.rect_theme_10);
            }

            @Override
            public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewPager must be set before a tab is tapped; index is the one passed to
                // getTitleView.
                viewPager.setCurrentItem(index);
            }
        });

        // The text is set before the view is returned, so the select and deselect callbacks, which
        // read getText, always restyle the real title.
        textView.setText(titles.get(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null gives the navigator no indicator view.
        return null;
    }
}

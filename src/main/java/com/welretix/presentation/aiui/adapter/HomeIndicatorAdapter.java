/*
 * Builds the tab titles for a MagicIndicator navigator from the inherited titles list, with one
 * CommonPagerTitleView per position inflated from layout_home_indicator. The navigator's selection
 * callbacks switch a title between two looks. Selected shows the icon, the title colour and bold
 * text; deselected hides the icon and uses the ff7786a0 colour with normal weight. Tapping a title
 * moves the inherited viewPager to that position, and no sliding indicator is supplied.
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

public class HomeIndicatorAdapter extends BaseTitleAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        final TextView textView = commonPagerTitleView.findViewById(R.id.home_indicator_text);
        final ImageView imageView = commonPagerTitleView.findViewById(R.id.home_indicator_ima);

        // Only selection changes restyle the title; onEnter and onLeave are empty, so the look
        // switches at once instead of following the swipe fraction.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor( ContextCompat.getColor(context, R.color.title_color));
                textView.setTextSize(20);
                // The text is copied to a plain string first, so any earlier span is dropped and
                // the new bold span covers the whole title, from 0 to its length.
                SpannableString ss =new SpannableString(textView.getText().toString());
                final StyleSpan span =new StyleSpan(Typeface.BOLD);
                ss.setSpan(span, 0, ss.length(), 0);
                textView.setText(ss);
            }
            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.ff7786a0));
                // The size is 20 in both states, so only colour, weight and the icon mark the
                // selection and the tab width does not change.
                textView.setTextSize(20);
                SpannableString ss =new SpannableString(textView.getText().toString());
                final StyleSpan span =new StyleSpan(Typeface.NORMAL);
                ss.setSpan(span, 0, ss.length(), 0);
                textView.setText(ss);
            }

            @Override
            public void onEnter(int index, int totalCount, float fraction, boolean forward) {

            }

            @Override
            public void onLeave(int index, int totalCount, float fraction, boolean forward) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // position is the final parameter captured when the view was built, so each
                    // title always opens its own page.
                    viewPager.setCurrentItem(position);
            }
        });
        // The selection callbacks reread this text when they restyle it, so they apply bold or
        // normal weight to whatever title is set here.
        textView.setText(titles.get(position));

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null supplies no indicator, which leaves the icon and the text style as the
        // only marks of the selected tab.
        return null;
    }
}

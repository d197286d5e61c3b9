/*
 * Keeps the title strings and the ViewPager shared by the title adapters, and getCount makes the
 * navigator build one title per string. addTitles and addTitleList only append, so calling either
 * twice with the same data gives duplicate titles.
 */
package com.welretix.presentation.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

abstract public class BaseTitleAdapter extends CommonNavigatorAdapter {
    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;

    public void addTitles(String[] strings) {
        titles.addAll(Arrays.asList(strings));
    }

    public void addTitleList(List<String> items) {
        titles.addAll(items);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}

/*
 * Shows the user's works in a two-tab pager, one WorkListFragment per tab, with an indicator above
 * it. initView creates the pages, titles, adapter and navigator, and titles[i] names
 * fragments.get(i), so a new page needs a matching title.
 */
package com.welretix.ppt.aiui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welretix.app.R;
import com.welretix.pptczd.binding.WorksManagementBinding;
import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.HomeIndicatorAdapter;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/***
 * 作品Fragment
 */

public class WorksFragment extends BaseVBFragment<WorksManagementBinding> {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    String[] titles = null;
    PagerAdapter pagerAdapter;

    /**
     * Factory that gives the fragment an empty arguments Bundle; this class reads nothing from it.
     */
    public static WorksFragment newInstance() {
        Bundle args = new Bundle();
        WorksFragment fragment = new WorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The order matches the pages added below: the 我的作品 title goes with the first list and
        // 生成失败 with the second.
        titles = new String[]{getString(R.string.我的作品), getString(R.string.生成失败)};

        //适配沉浸式状态栏
        setupImmersiveBarWithTitle(getBinding().titleText, true, false);

        //fragment列表
        fragments.add(WorkListFragment.newInstance(-1));

        // Each list page is built with its own integer argument: -1 for the first tab and 2 for
        // the second.
        fragments.add(WorkListFragment.newInstance(2));

        //设置adapter
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, 2, so both lists stay alive when switching tabs and
        // neither is rebuilt on each swipe.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);

        //指示器
        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        BaseTitleAdapter titleAdapter = new HomeIndicatorAdapter();
        titleAdapter.setViewPager(getBinding().viewPager);
        titleAdapter.addTitles(titles);
        navigator.setAdapter(titleAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        // Keeps the indicator's selected title in step with the pager's scrolling and page
        // selection.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }
}

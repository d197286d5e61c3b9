/*
 * Shows a template library as a one-page pager, with a title indicator and a search row that opens
 * the template search screen. initView builds the page list, the pager adapter and the indicator
 * together. The title array must stay in step with the fragment list, one title per page.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.MaterialTemplateSearchActivity;
import com.welretix.pptczd.binding.FragmentTemplateBinding;
import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.HomeIndicatorAdapter;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateLibraryFragment extends BaseVBFragment<FragmentTemplateBinding> {

    /**
     * Pages of the pager, filled in initView; position i shows fragments.get(i) under titles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String[] titles = null;
    PagerAdapter pagerAdapter;

    public void onClick(View view) {
        Intent intent = new Intent();
        if (view.getId() == R.id.search_ll) {
            intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initView() {
        // The indicator row is hidden, but the navigator is still configured and bound below.
        getBinding().indicatorLayout.setVisibility(View.GONE);
        titles = new String[]{getString(R.string.PPT模版库)};

        Utils.setStatusBar(getActivity(), getBinding().rootLayout);

        //fragment列表
        fragments.add(new TemplateCategoryFragment());  //模版

        //设置adapter
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, here 1, so every page stays alive while swiping.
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
        // Ties the indicator to the pager's page changes so both follow the same position.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        // A tap on the search row reaches onClick, which matches it by the search_ll id and opens
        // MaterialTemplateSearchActivity.
        getBinding().searchLayout.setOnClickListener(this::onClick);
    }
}

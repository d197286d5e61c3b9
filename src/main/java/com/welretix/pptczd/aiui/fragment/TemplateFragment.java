/*
 * Shows the template library screen: a ViewPager holding a single BeCommonTemplateFragment, a
 * MagicIndicator tab strip tied to that pager, and a search row that opens
 * MaterialTemplateSearchActivity. onCreateView binds the views, registers with RxBus and then
 * builds the pager. setupViewPager must run after ButterKnife.bind, since it uses every bound
 * view.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiui.activity.MaterialTemplateSearchActivity;
import com.welretix.pptczd.aiui.adapter.CategoryNavigatorAdapter;
import com.welretix.pptczd.aiui.adapter.MaterialPagerAdapter;
import com.welretix.pptczd.aiui.adapter.TabTitleAdapter;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseFragment2 {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    /**
     * The list is cleared at the start of each setup, so recreating the view does not add
     * duplicate pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    String[] titles = null;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    MaterialPagerAdapter pagerAdapter;
    @BindView(R.id.magic_indicator_ll)
    LinearLayout mMagicIndicatorLl;

    private void setupViewPager() {
        // The tab strip is hidden, because there is only one title.
        mMagicIndicatorLl.setVisibility(View.GONE);
        titles = new String[]{getString(R.string.PPT模版库)};
        Utils.setStatusBar(getActivity(), mRootLl);
        fragments.clear();
        fragments.add(new BeCommonTemplateFragment());
        // With this behavior only the page currently shown is moved to the resumed state.
        pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (1 here), so every page stays alive.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        //================viewpager联动=============
        final MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        CategoryNavigatorAdapter titleAdapter = new TabTitleAdapter();
        titleAdapter.setViewPager(mViewPager);
        // The titles array has one entry, matching the single page in fragments.
        titleAdapter.setTitles(titles);
        commonNavigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // This forwards the pager's scroll and selection changes to the indicator, keeping the two
        // in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_template, null);
        ButterKnife.bind(this, rootView);
        RxBus.get().register(this);
        setupViewPager();
        return rootView;
    }


    /**
     * The only click target is search_ll, which opens the template search screen.
     */
    @OnClick(R.id.search_ll)
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.search_ll:
                intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
                startActivity(intent);
                break;
        }
    }
}

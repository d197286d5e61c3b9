/*
 * Screen with two tabs, one for short-video links and one for local audio or video files, each
 * backed by a fragment in a ViewPager with a MagicIndicator tab strip. initView builds both
 * fragments, hands them to the pager, and binds the indicator to the pager so swipes and tab taps
 * stay in step. It overrides initView without calling super, so the inherited player is not
 * created at start.
 */
package com.welretix.pptczd.aiui.extract;

import androidx.fragment.app.Fragment;

import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.IndicatorTitleAdapter;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.binding.ExtractCopyBinding;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ExtractCopyActivity extends AudioBaseVBActivity<ExtractCopyBinding> {
    private final int currentTab = 0;
    private String[] tabTitles = {"短视频链接", "本地音视频"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        getBinding().titleBar.titleTextView.setText("提取文案");
        applyStatusBarImmersion(getBinding().titleBar.statusBar);
        fragments.add(new LinkExtractFragment());
        fragments.add(new AudioTextExtractFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager.setCurrentItem(0);
        // The offscreen limit equals the fragment count, two, so neither fragment is torn down
        // when the tabs are switched.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        BaseTitleAdapter titleAdapter = new IndicatorTitleAdapter();
        titleAdapter.setViewPager(getBinding().viewPager);
        titleAdapter.addTitles(tabTitles);
        commonNavigator.setAdapter(titleAdapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // currentTab is 0, matching setCurrentItem(0), so the first tab is highlighted before the
        // indicator is bound.
        getBinding().magicIndicator.onPageSelected(currentTab);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);


    }

}

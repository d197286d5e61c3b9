package com.welretix.pptczd.aiui.extract;

import androidx.fragment.app.Fragment;

import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.IndicatorTitleAdapter;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.binding.ExtractCopyBinding;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * Two-tab extraction screen: tab 0 is short-video links, tab 1 is local audio/video.
 */
public class ExtractCopyActivity extends AudioBaseVBActivity<ExtractCopyBinding> {
    private final int currentTab = 0;
    private String[] tabTitles = {"短视频链接", "本地音视频"};
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        getBinding2().titleBar.titleTextView.setText("提取文案");
        applyStatusBarImmersion(getBinding2().titleBar.statusBar);
        // Fragment order must match tabTitles, since the indicator and pager are paired by index.
        fragments.add(new LinkExtractFragment());
        fragments.add(new AudioTextExtractFragment());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding2().viewPager.setAdapter(pagerAdapter);
        getBinding2().viewPager.setCurrentItem(0);
        // The limit equals the page count (2), so both fragments stay alive while switching tabs.
        getBinding2().viewPager.setOffscreenPageLimit(fragments.size());
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);
        BaseTitleAdapter titleAdapter = new IndicatorTitleAdapter();
        titleAdapter.setViewPager(getBinding2().viewPager);
        titleAdapter.addTitles(tabTitles);
        commonNavigator.setAdapter(titleAdapter);
        getBinding2().magicIndicator.setNavigator(commonNavigator);
        getBinding2().magicIndicator.TCtPzZpdcZ(currentTab);
        // Keeps the indicator following the pager while it is swiped.
        ViewPagerHelper.bind(getBinding2().magicIndicator, getBinding2().viewPager);


    }

}

/*
 * Hosts a one-tab screen whose only page is a DocUploadFragment shown in a ViewPager under a tab
 * strip. initView registers with RxBus, fills the tab strip and then builds the pager. The tab
 * listener and the page listener keep each other on the same index, and onDestroy unregisters from
 * RxBus.
 */
package com.welretix.pptczd.aiui.activity.tools;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.ppt.aiui.fragment.DocUploadFragment;
import com.welretix.pptczd.binding.DocumentToPPTBinding;

import java.util.ArrayList;

/**
 * tabTitles and fragments are parallel: tab index i selects fragments.get(i), so both must keep
 * the same length and order.
 */
public class DocumentToPPTActivity extends BaseVBActivity<DocumentToPPTBinding> {
    String[] tabTitles = {"总结生成"};
    PagerAdapter adapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void setupViewPager() {
        fragments.add(new DocUploadFragment());
        adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(adapter);
        // The offscreen limit equals the fragment count, so every page is kept alive instead of
        // being torn down when it leaves the screen.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tab strip; onTabSelect in initView does the reverse.
                getBinding().tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setStatusBarImmersion(getBinding().toolbar, true, false);
        // Tab data is filled in before setupViewPager, whose page listener moves the tab strip by
        // index.
        getBinding().tabLayout.setTabData(tabTitles);
        setupViewPager();
        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getBinding().viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus keeps no reference to this finished
        // activity.
        RxBus.get().unregister(this);
    }
}

/*
 * Hosts a two-tab outline screen with a multi-level list page and a Markdown page in a ViewPager,
 * kept in step with a tab strip. initView resets the "isContainBody" preference to 0, wires three
 * option views to onViewClicked, and hides the input area and tip text while the soft keyboard is
 * open. The RxBus registration made in initView is undone in onDestroy.
 */
package com.welretix.pptczd.aiui.activity.tools;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.HowToUseCustomOutlineActivity;
import com.welretix.ppt.aiui.fragment.OutlineInputFragment;
import com.welretix.ppt.aiui.fragment.PptTextInputFragment;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.binding.OutlineToPPTBinding;
import com.welretix.pptczd.utils.SPUtils;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

/**
 * tabTitles[i] labels fragments.get(i): PptTextInputFragment is the multi-level list tab and
 * OutlineInputFragment the Markdown tab, so the two must be reordered together.
 */
public class OutlineToPPTActivity extends BaseVBActivity<OutlineToPPTBinding> {
    String[] tabTitles = {"多级列表大纲生成","Markdown大纲生成"};
    PagerAdapter adapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void setupViewPager() {
        fragments.add(new PptTextInputFragment());
        fragments.add(new OutlineInputFragment());
        adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(adapter);
        // With the limit at 2, both pages are kept alive rather than destroyed when the other tab
        // is shown.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                getBinding().tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }


    /**
     * Driven by the keyboard listener set in initView; each open or close event sets both views to
     * the same state, so they never diverge.
     */
    private void setKeyboardViewsVisible(boolean isOpen) {
        if (isOpen) {
            // 键盘显示 - 隐藏视图
            getBinding().inputLayout.setVisibility(View.GONE);
            getBinding().tipText.setVisibility(View.GONE);
        } else {
            // 键盘隐藏 - 显示视图
            getBinding().inputLayout.setVisibility(View.VISIBLE);
            getBinding().tipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setStatusBarImmersion(getBinding().toolbar, true, false);
        // Resets the choice to 0 each time the screen opens, so a value left from an earlier visit
        // does not carry over; the two option views change it afterwards.
        SPUtils.put("isContainBody", 0);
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
        // Every keyboard open or close on this activity goes through setKeyboardViewsVisible,
        // which toggles inputLayout and tipText together.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> setKeyboardViewsVisible(isOpen));
        getBinding().noBodyText.setOnClickListener(this::onViewClicked);
        getBinding().bodyText.setOnClickListener(this::onViewClicked);
        getBinding().howUseText.setOnClickListener(this::onViewClicked);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Only how_use_text opens another screen. noBodyText and bodyText set isContainBody (0 / 1),
     * which PPTOutlineStreamActivity reads.
     */
    public void onViewClicked(View view) {
        // The intent is used only by the how-to branch; the two other branches only write the
        // preference.
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.how_use_text) {
            intent.setClass(this, HowToUseCustomOutlineActivity.class);
            startActivity(intent);
        } else if (id == R.id.m_nobody_tv) {
            SPUtils.put("isContainBody", 0);
        } else if (id == R.id.m_body_tv) {
            SPUtils.put("isContainBody", 1);
        }
    }
}

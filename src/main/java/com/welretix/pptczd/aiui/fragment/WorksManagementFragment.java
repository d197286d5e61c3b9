/*
 * Shows a works-management screen with two tabs in a ViewPager, each a WorksManagementTabFragment
 * created with a different integer argument, and a MagicIndicator tab strip whose titles come from
 * string resources. setupViews builds the page list, attaches it through a child-fragment adapter,
 * then links the indicator to the pager so tab taps and swipes stay in step.
 */
package com.welretix.pptczd.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiui.adapter.CategoryNavigatorAdapter;
import com.welretix.pptczd.aiui.adapter.MaterialPagerAdapter;
import com.welretix.pptczd.aiui.adapter.TabTitleAdapter;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WorksManagementFragment extends BaseFragment2 {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The index order here matches the titles array: position 0 gets the first title, position 1
     * the second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    MaterialPagerAdapter pagerAdapter;
    // 标签标题：我的作品、生成失败
    String[] titles = null;

    private void setupViews() {
        titles = new String[]{
                getString(R.string.我的作品),
                getString(R.string.生成失败)
        };

        initTitleBar(mTitleTv, true, false);
        // Clearing first keeps the list at two pages if onCreateView runs again for a recreated
        // view, instead of letting it grow to four.
        fragments.clear();
        fragments.add(WorksManagementTabFragment.newInstance(-1));
        fragments.add(WorksManagementTabFragment.newInstance(2));

        // The child fragment manager nests the tab fragments under this fragment.
        pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, so both tabs stay created while the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);

        MyCommonNavigator myCommonNavigator = new MyCommonNavigator(requireContext());
        myCommonNavigator.setSkimOver(true);
        CategoryNavigatorAdapter commonNavigatorAdapter = new TabTitleAdapter();
        commonNavigatorAdapter.setViewPager(mViewPager);
        commonNavigatorAdapter.setTitles(titles);
        myCommonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(myCommonNavigator);
        // 绑定指示器与ViewPager
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * The arguments bundle is empty; nothing is read from it in this class.
     */
    public static WorksManagementFragment newInstance() {
        Bundle args = new Bundle();
        WorksManagementFragment fragment = new WorksManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works_management, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupViews();
        return view;
    }
}

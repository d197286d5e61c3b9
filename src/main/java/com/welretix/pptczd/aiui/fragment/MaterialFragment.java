/*
 * Shows material templates as one ViewPager page per category, with a MagicIndicator tab strip.
 * onCreateView binds the views and queues loadDelayed for 3000 ms. Both that timer and onResume go
 * through loadIfNeeded, whose dataLoaded flag allows only one category request at a time. On
 * success, fetchOfficeTypes fills the category lists side by side, creates a
 * MaterialTemplateFragment for each category id, and wires the pager, adapter and indicator
 * together. Error and failure callbacks reset the flag so that a later onResume can retry.
 */
package com.welretix.pptczd.aiui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiui.adapter.CategoryNavigatorAdapter;
import com.welretix.pptczd.aiui.adapter.CategoryTitleAdapter;
import com.welretix.pptczd.aiui.adapter.MaterialPagerAdapter;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.network.bean.OfficeTypeBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import logging.core.util.ResponseLogger;

public class MaterialFragment extends BaseFragment2 {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * categoryNames, officeList and fragments are filled in the same order, so index i in each
     * list refers to the same category.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<OfficeDTO> officeList = new ArrayList<>();
    private OfficeTypeBean officeType;

    MaterialPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    // 延迟加载相关变量：标记是否已触发加载（3秒后或可见时）
    private boolean dataLoaded = false;

    /**
     * 延迟加载：3秒后触发，如果用户已进入页面则直接加载
     */
    private void loadDelayed() {
        loadIfNeeded();
    }

    private void fetchOfficeTypes() {
        Map<String, Object> params = new HashMap<>();
        ApiRequest.postRequest(BaseApplication.getInstance(), "1118", "", new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                ResponseLogger.log(response);
                // The callback can arrive after the fragment is detached, when
                // getChildFragmentManager and requireContext would throw. So it returns early and
                // clears dataLoaded to allow a later attempt.
                if (!isAdded()) {
                    dataLoaded = false;
                    return;
                }
                // A response that does not parse leaves the pager empty. Errors and failures clear
                // dataLoaded, so the next onResume requests again.
                officeType = GsonUtils.jsonToBean(response, OfficeTypeBean.class);
                // When parsing yields null, dataLoaded stays true, so neither onResume nor the
                // timer asks again for this instance.
                if (officeType == null) {
                    return;
                }
                if (officeType.getPpts() != null) {
                    for (OfficeDTO type : officeType.getPpts()) {
                        officeList.add(type);
                        categoryNames.add(type.getCatename());
                        Log.d("getFiletype", "onSuccess: " + GsonUtils.beanToJson(type.getCateid()));
                    }
                }
                // Indices line up because both lists grew in the same loop above. For example, 4
                // categories give 4 pages, and page 2 gets officeList.get(2)'s cateid.
                for (int i = 0; i < categoryNames.size(); i++) {
                    fragments.add(MaterialTemplateFragment.newInstance(officeList.get(i).getCateid()));
                }
                // The child fragment manager ties the page fragments' lifecycle to this fragment.
                pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), 1);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // Keeping as many offscreen pages as there are categories stops pages being torn
                // down and rebuilt while swiping. With zero categories, ViewPager raises the limit
                // to its minimum of 1.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mViewPager.setCurrentItem(0);

                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                CategoryNavigatorAdapter adapter = new CategoryTitleAdapter();
                adapter.setViewPager(mViewPager);
                adapter.setTitles(categoryNames);
                commonNavigator.setAdapter(adapter);
                magicIndicator.setNavigator(commonNavigator);
                // Forwards page scroll and selection events to the indicator so that the
                // highlighted tab follows swipes.
                ViewPagerHelper.bind(magicIndicator, mViewPager);
            }

            @Override
            public void onError(String code, String message) {
                dataLoaded = false;
            }

            @Override
            public void onFailed(String content) {
                dataLoaded = false;
            }
        });
    }

    /**
     * 只加载一次，且仅在已附加到 Activity 时加载
     */
    private void loadIfNeeded() {
        // The flag is set before the request goes out. So if onResume has already started a load,
        // the 3-second timer returns here instead of sending a second request.
        if (dataLoaded || !isAdded()) {
            return;
        }
        dataLoaded = true;
        fetchOfficeTypes();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_material_templater, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // The lambda handed to the inherited postDelayed with 3000L calls loadDelayed, which only
        // reaches the network if nothing has loaded yet.
        postDelayed(() -> loadDelayed(), 3000L);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟加载：如果 3 秒内用户已经进入该页面，则立即加载数据
        loadIfNeeded();
    }

}

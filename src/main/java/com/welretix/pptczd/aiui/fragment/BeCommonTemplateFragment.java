/*
 * Shows template categories as swipeable tabs. It fetches the category list once per view, then
 * builds a page list that starts with a "全部" page using code 0, followed by one
 * BeCommonTemplateSubFragment per category. It wires those pages into a ViewPager and a
 * MagicIndicator title strip. The load starts from either the delayed post in onCreateView or
 * onResume, whichever comes first. The dataRequested flag turns the later call into a no-op. Error
 * callbacks and onDestroyView clear the flag so a later trigger can request again.
 */
package com.welretix.pptczd.aiui.fragment;

import android.os.Bundle;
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
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiui.adapter.CategoryNavigatorAdapter;
import com.welretix.pptczd.aiui.adapter.CategoryTitleAdapter;
import com.welretix.pptczd.aiui.adapter.MaterialPagerAdapter;
import com.welretix.pptczd.network.bean.TemplateCategoryBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import logging.core.util.ResponseLogger;

public class BeCommonTemplateFragment extends BaseFragment2 {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Replaced wholesale on each successful response. Entry i here matches page i + 1 in fragments
     * and title i + 1 in categoryNames.
     */
    private List<TemplateCategoryBean.Data.Record> templateCategories=new ArrayList<>();
    private List<String> categoryNames=new ArrayList<>();

    /**
     * Kept index-aligned with categoryNames, so tab i always selects page i.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Ensures the category request runs at most once per fragment view. The delayed post and
     * onResume both call loadIfNeeded, and whichever runs first does the load.
     */
    private boolean dataRequested = false;
    /**
     * The isAdded check stops requireContext in loadCategories from throwing when the delayed post
     * fires after detachment. The flag is set before the request, so a second trigger while the
     * request is in flight does nothing.
     */
    private void loadIfNeeded() {
        if (dataRequested) return;
        if (!isAdded()) return;
        dataRequested = true;
        loadCategories();
    }
        private void loadDelayed() {
            loadIfNeeded();
        }
        /**
         * Sends request key "1069" with the JSON of an empty map as its body. The lists are
         * rebuilt only in onSuccess.
         */
        private void loadCategories(){

            HashMap<String, Object> keyParams = new HashMap<>();
            ApiRequest.sendRequest(requireContext(), "1069", GsonUtils.beanToJson(keyParams), 0, new ApiCallback() {
                @Override
                public void onSuccess(String s) {
                    // The response can arrive after the view is gone, and the bound views must not
                    // be touched then. onDestroyView has already reset the flag, so a new view
                    // will load again.
                    if (!isAdded() || getView() == null) return;
                    ResponseLogger.log(s);
                    TemplateCategoryBean result = GsonUtils.jsonToBean(s, TemplateCategoryBean.class);
                    templateCategories = result.getData().getRecord();
                    categoryNames.clear();
                    fragments.clear();
                    categoryNames.add("全部");
                    // The leading page gets code 0, which the child treats like any category code
                    // other than -1 and sends as classifyCode 0.
                    fragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0,0));
                    for (TemplateCategoryBean.Data.Record item : templateCategories) {
                        categoryNames.add(item.getName());
                        // 创建对应的页面（根据创建页面时的入参类型，子页面将决定网络请求类型）
                        fragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0,item.getCode()));
                    }
                    ResponseLogger.log("mFragments"+fragments.size());
                    // A new adapter on the child fragment manager is built on every success, so
                    // the pages shown always match the latest response.
                    pagerAdapter = new MaterialPagerAdapter(getChildFragmentManager(), 1);
                    pagerAdapter.setFragments(fragments);
                    mViewPager.setAdapter(pagerAdapter);
                    // Keeps every page alive so swiping does not reload the lists. For example, 5
                    // categories give 6 pages and a limit of 6.
                    mViewPager.setOffscreenPageLimit(fragments.size());
                    mViewPager.setCurrentItem(0);
                    MyCommonNavigator commonNavigator =new MyCommonNavigator(requireContext());
                    commonNavigator.setSkimOver(true);
                    CategoryNavigatorAdapter categoryNavigatorAdapter=new CategoryTitleAdapter();
                    categoryNavigatorAdapter.setViewPager(mViewPager);
                    categoryNavigatorAdapter.setTitles(categoryNames);
                    commonNavigator.setAdapter(categoryNavigatorAdapter);
                    magicIndicator.setNavigator(commonNavigator);
                    // Keeps the indicator's selected tab in step with swipes on the pager.
                    ViewPagerHelper.bind(magicIndicator,mViewPager);
                }

                @Override
                public void onList(String value, List list) {
                    ApiCallback.super.onList(value, list);

                }

                @Override
                public void onError(String errorCode, String value) {
                    // Clearing the flag lets the next onResume retry the request.
                    dataRequested = false;
                }

                @Override
                public void onFailed(String failedReason) {
                    dataRequested = false;
                }
            });
        }
    MaterialPagerAdapter pagerAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_be_common_template, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // This and onResume both go through loadIfNeeded, so only one of them actually loads.
        postDelayed(this::loadDelayed, 3000L);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment object outlives its view, so the flag must be reset for a recreated view to
        // load its categories again.
        dataRequested = false;
    }
}

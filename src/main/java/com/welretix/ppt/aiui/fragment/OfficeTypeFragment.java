/*
 * Fetches the office category list with request "1118" and turns it into paged tabs, with one
 * MaterialTemplateFragment per category behind a title indicator. Each resume calls initView, and
 * a flag there keeps the request to one per instance unless it fails or returns with no view. On
 * success the parsed categories fill parallel name and DTO lists. These lists then build the child
 * fragments, the pager adapter and the navigator, which is bound to the same ViewPager.
 */
package com.welretix.ppt.aiui.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.IndicatorTitleFactory;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.binding.OfficeTypeBinding;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.network.bean.OfficeTypeBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.MyCommonNavigator;
import logging.core.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class OfficeTypeFragment extends BaseVBFragment<OfficeTypeBinding> {
    /**
     * Created only in onSuccess, so it is null until the categories have loaded.
     */
    PagerAdapter pagerAdapter;

    private OfficeTypeBean officeType;
    /**
     * Filled in the same loop as officeDtos, so index i in both lists refers to the same category.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<OfficeDTO> officeDtos = new ArrayList<>();
    private boolean categoriesRequested = false;

    /**
     * Holds one child fragment per category, in the order of categoryNames, which also orders the
     * tab titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling initView on every resume is what lets a failed or discarded load retry.
        initView();
    }

    @Override
    public void initView() {
        // Load once per instance. The flag is set before the response arrives and is cleared
        // again on failure, so a failed load is retried on the next resume.
        if (!categoriesRequested && isAdded()) {
            categoriesRequested = true;
            loadOfficeTypes();
        }
    }

    private void loadOfficeTypes() {
        Map<String, Object> params = new HashMap<>();
        // Posts request code "1118" with an empty body string. The response arrives through the
        // callback below.
        ApiRequest.postRequest(BaseApplication.getInstance(), "1118", "", new ApiCallback() {
            @Override
            public void onProgress(String tag, String progress) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.log(response);
                // If the fragment is detached or has no view, the result is dropped before the
                // binding is touched, and the flag is cleared so the next resume requests again.
                if (!isAdded() || getView() == null) {
                    categoriesRequested = false;
                    return;
                }
                // A null parse builds no tabs and leaves the flag set, so later resumes do not
                // request again.
                officeType = GsonUtils.jsonToBean(response, OfficeTypeBean.class);
                if (officeType != null) {
                    if (officeType.getPpts() != null) {
                        for (OfficeDTO officeDto : officeType.getPpts()) {
                            officeDtos.add(officeDto);
                            categoryNames.add(officeDto.getCatename());
                            Log.d("getFiletype", "onSuccess: " + GsonUtils.beanToJson(officeDto.getCateid()));
                        }
                    }
                    // The count comes from the names list and indexes officeDtos in step with it.
                    // Three categories give three fragments, built from their cateids in order.
                    int mFragmentsSize = categoryNames.size();
                    for (int i = 0; i < mFragmentsSize; i++) {
                        fragments.add(MaterialTemplateFragment.newInstance(officeDtos.get(i).getCateid()));
                    }
                    // With this behavior, only the page being shown reaches the resumed state.
                    pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    pagerAdapter.setFragments(fragments);
                    getBinding().viewPager.setAdapter(pagerAdapter);
                    // Setting the offscreen limit to the page count keeps every category page
                    // alive once it has been created.
                    getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                    getBinding().viewPager.setCurrentItem(0);
                    MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                    commonNavigator.setSkimOver(true);
                    BaseTitleAdapter akCircleTitleAdapter = new IndicatorTitleFactory();
                    akCircleTitleAdapter.setViewPager(getBinding().viewPager);
                    akCircleTitleAdapter.addTitleList(categoryNames);
                    commonNavigator.setAdapter(akCircleTitleAdapter);
                    // 设置导航器
                    getBinding().magicIndicator.setNavigator(commonNavigator);
                    // 绑定ViewPager
                    ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
                }
            }

            @Override
            public void onFailed(String error) {
                Log.e("getFiletype", "onFailed: " + error);
                // Clearing the flag lets the next onResume send the request again.
                categoriesRequested = false;
            }
        });
    }
}

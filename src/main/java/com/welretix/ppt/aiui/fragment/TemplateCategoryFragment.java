/*
 * Requests the template categories with request "1069" and shows them as paged tabs of
 * TemplateListFragment. A leading "全部" tab is followed by one tab per returned record. onResume
 * drives the load through initView, where a flag keeps it to one request until a failure or a
 * view-less result clears the flag. On success the titles and child fragments are built in step,
 * set on a pager adapter and mirrored by an indicator navigator bound to the same ViewPager.
 */
package com.welretix.ppt.aiui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.IndicatorTitleFactory;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.pptczd.binding.TemplateCategoryBinding;
import com.welretix.pptczd.network.bean.TemplateCategoryBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.MyCommonNavigator;
import logging.core.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateCategoryFragment extends BaseVBFragment<TemplateCategoryBinding> {
    private boolean categoriesRequested = false;
    PagerAdapter pagerAdapter;
    /**
     * Replaced by the record list from the parsed response, and iterated to build the category
     * tabs.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * Kept in step with fragments: index 0 is the "全部" tab, and index i+1 belongs to records[i].
     */
    private List<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Runs initView on every resume. The flag there makes the load happen only once per
        // fragment instance, unless the load fails or its result arrives without a view.
        initView();
    }

    @Override
    public void initView() {
        // The flag is set before the request returns. onFailed clears it, so a failed load is
        // retried on the next resume.
        if (!categoriesRequested && isAdded()) {
            categoriesRequested = true;
            loadTemplateCategories();
        }
    }

    private void loadTemplateCategories() {
        Map<String, Object> params = new HashMap<>();
        // Sends request "1069" with a serialized empty map and 0 as the extra argument.
        ApiRequest.sendRequest(requireContext(), "1069", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onProgress(String tag, String progress) {
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.log(response);
                // A result that arrives after detach or view teardown is discarded, and the flag
                // is cleared so the next resume reloads.
                if (!isAdded() || getView() == null) {
                    categoriesRequested = false;
                    return;
                }
                TemplateCategoryBean categoryBean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);
                records = categoryBean.getData().getRecord();
                titles.add("全部");
                // The leading tab passes 0 where each category tab passes its code. Records with
                // codes 5 and 7 give the titles "全部", name1 and name2, with codes 0, 5 and 7.
                fragments.add(TemplateListFragment.newInstance(null, null, null, 0, 0));
                for (TemplateCategoryBean.Data.Record record : records) {
                    titles.add(record.getName());
                    fragments.add(TemplateListFragment.newInstance(null, null, null, 0, record.getCode()));
                }
                LogUtil.log("mFragments" + fragments.size());
                pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // The offscreen limit equals the tab count, so every created tab page stays alive
                // while the user switches tabs.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                getBinding().viewPager.setCurrentItem(0);
                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                BaseTitleAdapter akCircleTitleAdapter = new IndicatorTitleFactory();
                akCircleTitleAdapter.setViewPager(getBinding().viewPager);
                akCircleTitleAdapter.addTitleList(titles);
                commonNavigator.setAdapter(akCircleTitleAdapter);
                // 设置导航器
                getBinding().magicIndicator.setNavigator(commonNavigator);
                // 绑定ViewPager
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            @Override
            public void onFailed(String error) {
                LogUtil.log(error);
                // Clearing the flag makes the next onResume retry the category request.
                categoriesRequested = false;
            }
        });
    }
}

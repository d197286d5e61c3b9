/*
 * Lets the user pick a replacement template for an outline and then opens the preview with it.
 * initView reads the outline id and main idea from the intent and requests the category list. On
 * success it builds one TemplateListFragment per tab, feeds them to a ViewPager and ties that
 * pager to a MagicIndicator strip. The chosen template arrives separately through an RxBus refresh
 * event, so the activity registers with RxBus in initView and unregisters in onDestroy.
 */
package com.welretix.pptczd.aiui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.presentation.aiui.adapter.BaseTitleAdapter;
import com.welretix.presentation.aiui.adapter.IndicatorTitleFactory;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.ppt.aiui.fragment.TemplateListFragment;
import com.welretix.pptczd.binding.ReplaceTemplateBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.TemplateCategoryBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.LogUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ReplaceTemplateActivity extends BaseVBActivity<ReplaceTemplateBinding> {

    /**
     * Categories from the server response; each one becomes a tab after the two fixed tabs.
     */
    private List<TemplateCategoryBean.Data.Record> templateRecords = new ArrayList<>();
    /**
     * Kept in the same order and length as categoryFragments, so title i labels page i.
     */
    private List<String> categoryTitles = new ArrayList<>();
    private ArrayList<Fragment> categoryFragments = new ArrayList<>();
    PagerAdapter pagerAdapter;//分页适配器
    TemplateListFragment templateFragment;
    private String outlineId;
    private String mainIdea;

    @Override
    protected void initView() {

        applyNavigationBarImmersion(getBinding().titleBar.statusBar);

        RxBus.get().register(this);

        // Both extras are passed to every list fragment and to the preview intent; each is null if
        // the caller did not set it.
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        setTitleText("更换模板");

        hideLoading();
        loadTemplateCategories();
        getBinding().okTv.setOnClickListener(this::onViewClicked);
        getBinding().cancelTv.setOnClickListener(this::onViewClicked);
    }

    private void loadTemplateCategories() {

        // Recently used templates are read from preferences as JSON, with an empty array as the
        // default; the list here only feeds the start-page checks below.
        String usedTemplateList = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> tempList= GsonUtils.jsonToList(usedTemplateList,ListPptTemplateItemBean.class);

        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        // Sends request code 1069 with an empty parameter map serialised to JSON. Either kind of
        // failure shows the message in a long toast.
        ApiRequest.sendRequest(this, "1069", GsonUtils.beanToJson(params), 0, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String result) {
                TemplateCategoryBean entity = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                templateRecords = entity.getData().getRecord();
                // Tabs 0 and 1 are fixed: recent uses last argument -1 and all uses 0. Each
                // category then adds a tab with its own code, so three categories give five tabs.
                categoryTitles.add("最近使用");
                categoryFragments.add(TemplateListFragment.newInstance(outlineId, null, null, 0, -1));
                categoryTitles.add("全部");
                categoryFragments.add(TemplateListFragment.newInstance(outlineId, null, null, 0, 0));
                for (TemplateCategoryBean.Data.Record record : templateRecords) {
                    categoryTitles.add(record.getName());
                    categoryFragments.add(TemplateListFragment.newInstance(outlineId, null, null, 0, record.getCode()));
                }

                LogUtil.d("mFragments" + categoryFragments.size());

                pagerAdapter = new PagerAdapter(getSupportFragmentManager(), 1);
                pagerAdapter.setFragments(categoryFragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // The limit equals the page count, so with five tabs every fragment stays created
                // while swiping instead of being rebuilt.
                getBinding().viewPager.setOffscreenPageLimit(categoryFragments.size());
                // In both branches the pager starts on index 1, the all tab.
                if (null != tempList && !tempList.isEmpty()) {
                    getBinding().viewPager.setCurrentItem(1);
                } else {
                    getBinding().viewPager.setCurrentItem(1);
                }

                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);
                BaseTitleAdapter adapter = new IndicatorTitleFactory();
                adapter.setViewPager(getBinding().viewPager);
                adapter.addTitleList(categoryTitles);
                commonNavigator.setAdapter(adapter);
                getBinding().magicIndicator.setNavigator(commonNavigator);
                // Highlights index 1 to match the pager's starting page.
                if (null != tempList && !tempList.isEmpty()) {
                    getBinding().magicIndicator.onPageSelected(1);
                } else {
                    getBinding().magicIndicator.onPageSelected(1);
                }
                // Forwards the pager's scroll and selection callbacks to the indicator so the
                // highlighted title follows swipes.
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                showLongToast(errorMsg);
            }

            @Override
            public void onFailed(String errorMsg) {
                showLongToast(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The last template chosen in a list fragment; it stays null until a refresh_template event
     * arrives, and while it is null OK only shows a toast.
     */
    ListPptTemplateItemBean selectedTemplate = null;

    /**
     * Receives PageState events posted with tag refresh on the main thread; only the
     * refresh_template key changes the selection.
     */
    @Subscribe(
            tags = {
                    @Tag(value = "refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(PageState event) {
        if (event.key.equals("refresh_template")) {
            selectedTemplate = event.getTemplate();
        }
    }

    /**
     * With a selection, OK puts the template id, cover, name, main idea and outline id into one
     * intent. It sets that intent as this activity's result, also starts PPTPreviewActivity with
     * it, saves the template as recently used and closes. Cancel just closes.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ok_tv) {
            if (selectedTemplate != null) {
                Intent intent = new Intent(this, PPTPreviewActivity.class);
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover",selectedTemplate.getCover());
                intent.putExtra("TemplateName",selectedTemplate.getFileName());
                intent.putExtra("OutlineId", outlineId);
                setResult(RESULT_OK, intent);
                startActivity(intent);
                //在这儿存储最近使用
                Utils.saveUsedTemp(selectedTemplate.getId(), selectedTemplate.getCover(), selectedTemplate.getFileName());
                finish();
            } else {
                showLongToast("请选择模板");
            }
        } else if (id == R.id.cancel_tv) {
            finish();
        }
    }
}

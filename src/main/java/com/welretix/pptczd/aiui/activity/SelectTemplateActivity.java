/*
 * Lets the user pick a slide template from tabbed lists, then either asks the server to create a
 * task with it or passes the choice on to the preview screen. initView reads the intent extras and
 * starts the category request. The success callback builds the tabs: two fixed tabs, then one per
 * server category, each backed by a TemplateListFragment, and wires the pager to the magic
 * indicator. The chosen template arrives as an RxBus "refresh" event with key "refresh_template"
 * and is kept in selectedTemplate, which the submit button reads.
 */
package com.welretix.pptczd.aiui.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.reflect.TypeToken;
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
import com.welretix.pptczd.binding.SelectTemplateBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.TemplateCategoryBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.MyCommonNavigator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import com.welretix.pptczd.utils.StringUtil;
import logging.core.util.LogUtil;

public class SelectTemplateActivity extends BaseVBActivity<SelectTemplateBinding> {
    /**
     * Assigned only inside the category success callback, so it stays null if that request fails.
     */
    PagerAdapter pagerAdapter;
    private String outlineId;
    private String mainIdea;
    private String language;
    private String content;
    private String sheet;
    /**
     * Tab shown once loading ends: 1 by default and 2 when the boolean "key" extra is true. Tab
     * order is recent (0), all (1), then server categories from 2, so 2 opens the first server
     * category.
     */
    private int currentIndex = 1;
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stays null until a matching RxBus event arrives; submit refuses to continue while it is
     * null.
     */
    ListPptTemplateItemBean selectedTemplate=null;
    private boolean hasKey;

    @Override
    protected void initView() {
        // Must come before the list fragments post a selection, or onRefresh never receives it.
        RxBus.get().register(this);
        applyStatusBarImmersion(getBinding().titleBar.statusBarView);
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        language = getIntent().getStringExtra("Language");
        content = getIntent().getStringExtra("CONTENT");
        sheet = getIntent().getStringExtra("Sheet");
        hasKey =  getIntent().getBooleanExtra("key",false);
        if (hasKey){
            currentIndex = 2;
        }else {
            currentIndex = 1;
        }
        setTitleText("选择模板");
        hideLoading();
        loadTemplateCategories();
        getBinding().submitTv.setOnClickListener(this::onViewClicked);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState state) {
        // Other events on the same "refresh" tag are ignored, including the "HOME_INDEX" one this
        // activity posts itself.
        if (state.key.equals("refresh_template")) {
            //刷新
            selectedTemplate = state.getTemplate();
        }
    }
    private void loadTemplateCategories() {
        // Defaults to "[]" so the parse yields an empty list when nothing has been saved; both
        // branches that test it pick currentIndex.
        String saveStr = (String) SPUtils.get("USED_TEMP_LIST","[]");
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(saveStr,ListPptTemplateItemBean.class);
        HashMap<String, Object> paramMap = new HashMap<>();
        ApiRequest.sendRequest(this, "1069", GsonUtils.beanToJson(paramMap), 0, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.log(response);
                TemplateCategoryBean bean = GsonUtils.jsonToBean(response, TemplateCategoryBean.class);
                // titles and fragments are appended in step, so titles.get(i) labels
                // fragments.get(i).
                records = bean.getData().getRecord();
                titles.add("最近使用");
                // The last argument is -1 for the recent tab, 0 for the all tab and the category
                // code for server tabs.
                fragments.add(TemplateListFragment.newInstance(outlineId, language, content, 0,-1));
                titles.add("全部");
                fragments.add(TemplateListFragment.newInstance(outlineId, language, content, 0,0));
                for (TemplateCategoryBean.Data.Record record:records){
                    titles.add(record.getName());
                    fragments.add(TemplateListFragment.newInstance(outlineId, language, content, 0,record.getCode()));
                }
                LogUtil.log("mFragments" + fragments.size());

                // Only the visible tab's fragment reaches the resumed state; the others stay
                // started.
                pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // The limit equals the tab count, so no tab's fragment is destroyed on swiping;
                // with 3 categories, 5 tabs and limit 5.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                if (list!=null && !list.isEmpty()){
                    // With zero server categories only indexes 0 and 1 exist; ViewPager clamps a
                    // currentIndex of 2 to the last item, 1.
                    getBinding().viewPager.setCurrentItem(currentIndex);
                }else {
                    getBinding().viewPager.setCurrentItem(currentIndex);
                }

                MyCommonNavigator commonNavigator = new MyCommonNavigator(SelectTemplateActivity.this);
                commonNavigator.setSkimOver(true);

                //底部指示器
                BaseTitleAdapter titleAdapter = new IndicatorTitleFactory();
                titleAdapter.setViewPager(getBinding().viewPager);
                titleAdapter.addTitleList(titles);

                commonNavigator.setAdapter(titleAdapter);
                getBinding().magicIndicator.setNavigator(commonNavigator);
                if (list!=null && !list.isEmpty()){
                    // The pager page was set before the indicator existed, so the indicator is
                    // told the starting page directly.
                    getBinding().magicIndicator.onPageSelected(currentIndex);
                }else {
                    getBinding().magicIndicator.onPageSelected(currentIndex);
                }
                // From here, scrolls and page changes on the pager are forwarded to the indicator.
                ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
            }

            @Override
            public void onError(String code, String message) {
                // Only a toast is shown; no tabs are built and the pager keeps no adapter.
                showToast(message);
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Sends language, content and the template id; the server reply decides whether the screen
     * closes.
     */
    private void createTask(ListPptTemplateItemBean mTemplate) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("language",language);//语言
        paramMap.put("content",content);
        paramMap.put("templateId",mTemplate.getId());//模板ID
        ApiRequest.sendRequest(this, "1078", GsonUtils.beanToJson(paramMap), 0, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.log(GsonUtils.beanToJson(response));
                // The TypeToken keeps the generic type so Gson can parse into
                // BaseNetListBean<ListPptTemplateItemBean>.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> baseNetListBean = GsonUtils.buildGson().fromJson(response, type);
                // Only code 200 counts as success; any other code shows the server message, and a
                // null parse shows nothing.
                if (baseNetListBean != null && baseNetListBean.getCode() == 200) {
                    // Tells other listeners on "refresh" to update. stateCode 2 travels with the
                    // key "HOME_INDEX".
                    PageState refreshtemplate = new PageState("HOME_INDEX");
                    refreshtemplate.stateCode = 2;
                    RxBus.get().post("refresh", refreshtemplate);
                    showToast("任务创建成功，请稍后刷新列表");
                    Intent intent = new Intent();
                    intent.setClass(SelectTemplateActivity.this, MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                    // The template enters the recent list only after the task succeeds and
                    // MainActivity is started.
                    Utils.saveUsedTemp(mTemplate.getId(),mTemplate.getCover(),mTemplate.getFileName());
                    finish();
                } else if (baseNetListBean != null) {
                    showToast(baseNetListBean.getMessage());
                }
            }

            @Override
            public void onSensitive(String code, List<String> sensitiveWrods) {
                hideLoading();
                //取第一个敏感词
                try {
                    // get(0) throws on an empty or null list; the catch falls back to a toast
                    // without the word.
                    LogUtil.log(sensitiveWrods.get(0));
                    showToast(String.format("请检查敏感词[%s]", sensitiveWrods.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }

            @Override
            public void onFailed(String message) {
                showToast(message);
                hideLoading();
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.submit_tv) {
            // Built up front but used only on the preview branch.
            Intent intent = new Intent(SelectTemplateActivity.this, PPTPreviewActivity.class);
            if (selectedTemplate != null) {
                // When StringUtil.isEmpty(content) is false, the task is created here. Otherwise
                // the choice and all incoming extras are passed to the preview screen.
                if (!StringUtil.isEmpty(content)){
                    createTask(selectedTemplate);
                }else {
                    intent.putExtra("MainIdea", mainIdea);
                    intent.putExtra("TemplateId", selectedTemplate.getId());
                    intent.putExtra("TemplateCover", selectedTemplate.getCover());
                    intent.putExtra("OutlineId", outlineId);
                    intent.putExtra("Language", language);
                    intent.putExtra("CONTENT", content);
                    intent.putExtra("Sheet",sheet);
                    startActivity(intent);
                    // RESULT_OK tells the caller that a template was chosen and the preview
                    // opened.
                    setResult(RESULT_OK);
                    // The task path (createTask) updates the recent list once the task is created.
                    Utils.saveUsedTemp(selectedTemplate.getId(),selectedTemplate.getCover(),selectedTemplate.getFileName());
                    finish();
                }
            } else {
                showToast("请选择模板");
            }
        }
    }
}

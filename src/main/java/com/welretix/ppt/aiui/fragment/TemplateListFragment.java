/*
 * Shows a paged grid of PPT templates and reports the user's choice to other screens over the
 * RxBus "refresh" tag. The arguments set by newInstance pick the source in loadTemplates: mode 1
 * pages request 1050, other modes page request 1072 filtered by classifyCode, and classifyCode -1
 * reads a locally stored list of used templates. initView runs once, from onResume, guarded by
 * loaded; it registers for bus events, starts the first load and builds the adapter over the
 * templates list. Pull-down and load-more move pageNo, which failed loads roll back, and onRefresh
 * patches or removes single items when a "refresh_the_collection" event arrives.
 */
package com.welretix.ppt.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.pptczd.binding.TemplateListBinding;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.LogUtil;
import com.welretix.pptczd.utils.StringUtil;

public class TemplateListFragment extends BaseVBFragment<TemplateListBinding> {

    /**
     * Rebuilds the grid when the screen changes: 4 columns when the new width and height count as
     * a tablet, 2 otherwise, then hands the existing adapter back to the list.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getBinding().recyclerView != null) {
            // 重新设置 Layout Manager 以根据屏幕尺寸调整列数
            int currentSpanCount = com.dmcbig.mediapicker.utils.DeviceUtils.isTablet(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), currentSpanCount));
            // 重新设置适配器
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Handles "refresh_the_collection" events on the main thread: the event carries an item id and
     * a new status. Nothing happens if the adapter is not built yet or the id is not in the list.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState) {
        if ("refresh_the_collection".equals(pageState.key)) {
            String id = pageState.getLoginMessage();
            String tradeNo = pageState.getTipText();
            LogUtil.d("id = " + id);
            LogUtil.d("tradeno = " + tradeNo);
            if (adapter != null) {
                int position = adapter.findPositionById(id);
                if (position != -1) {
                    ListPptTemplateItemBean bean = adapter.getItem(position);
                    if (bean != null) {
                        // In mode 1 the item is dropped from the list and the empty view is
                        // toggled; in every other mode only its status is replaced and that one
                        // row is redrawn.
                        if (mode != 1) {
                            bean.setStatus(tradeNo);
                            adapter.notifyItemChanged(position);
                        } else {
                            adapter.remove(bean);
                            if (templates.isEmpty()) {
                                getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
                            }else {
                                getBinding().emptyState.emptyView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * initView is called on every resume, but the loaded flag makes its body run only on the first
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * The bus registration happens only inside initView, so it is undone only when initView has
     * run.
     */
    @Override
    public void onDestroy() {
        if (loaded) {
            RxBus.get().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Set on the first initView; guards against repeat setup and marks that the fragment is
     * registered with RxBus.
     */
    private boolean loaded = false;
    /**
     * Null until initView builds it, which is why the event handler, the local load path and
     * getCurrentTemplate check it.
     */
    TemplateAdapter adapter;
    /**
     * Backing list for the adapter; page 1 of a remote load clears it and later pages are appended
     * to it.
     */
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    /**
     * Page last requested; starts at 1, reset by pull-down, raised by load-more and lowered again
     * when that page fails.
     */
    private int pageNo = 1;
    String outlineId;
    String language;
    String content;
    /**
     * -1 selects the locally stored used-template list instead of a network request, outside mode
     * 1.
     */
    private int classifyCode = 0;
    /**
     * 1 selects request 1050 and removal on collection events; any other value selects request
     * 1072 or the local list.
     */
    int mode = 0;

    /**
     * One-time setup; any later calls return at once.
     */
    @Override
    public void initView() {
        if (loaded) {
            return;
        }
        loaded = true;
        RxBus.get().register(this);

        getBinding().emptyState.emptyView.setVisibility(View.GONE);

        // The keys read here must match the ones newInstance writes; missing ones fall back to
        // empty strings and 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            outlineId = bundle.getString("OutlineId", "");
            language = bundle.getString("Language", "");
            content = bundle.getString("CONTENT", "");
            mode = bundle.getInt("key", 0);
            classifyCode = bundle.getInt("CODE", 0);
        }

        // Starts loading before the adapter below exists; in the local-list branch this is why
        // loadTemplates checks the adapter for null, and setData then receives the already filled
        // list.
        loadTemplates(pageNo);

        adapter = new TemplateAdapter();
        adapter.setData(templates);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        getBinding().recyclerView.setAdapter(adapter);
        // 根据屏幕动态设置列数
        int currentSpanCount = com.dmcbig.mediapicker.utils.DeviceUtils.isTablet(requireActivity()) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), currentSpanCount));
        getBinding().refreshLayout.setOnRefreshListener((refreshLayout) -> onPullDownRefresh(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
    }

    /**
     * Pull-down always reloads from page 1, which clears the list once the response arrives.
     */
    private void onPullDownRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadTemplates(1);
    }

    /**
     * pageNo is raised before the request; a failed page lowers it again in the callbacks.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        loadTemplates(pageNo);
    }

    /**
     * Reads the tapped item by its adapter position.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ListPptTemplateItemBean bean = adapter.getItem(position);
        // With neither an outline nor content (the library tab) the tap opens the preview.
        // Otherwise the tap only marks the selection and broadcasts the chosen template.
        if (StringUtil.isEmpty(outlineId) && StringUtil.isEmpty(content)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea",
                    bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("TemplateName", bean.getFileName());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink", bean.getFileLink());
            startActivity(intent);
        } else {
            // Selection is kept by the adapter, so getCurrentTemplate returns this item
            // afterwards; the "refresh_template" event carries the chosen bean.
            adapter.setSelectedPosition(position);
            PageState german = new PageState("refresh_template");
            german.setTemplate(bean);
            RxBus.get().post("refresh", german);
        }
    }

    /**
     * Builds the request body as a JSON map with pageNo, pageSize 20 and isCustomCover, plus
     * classifyCode for request 1072.
     */
    private void loadTemplates(int page) {
        Map<String, Object> maps = new HashMap<>();
        if (1 == mode) {
            maps.put("pageNo", page);
            maps.put("pageSize", 20);
            maps.put("isCustomCover", true);
            ApiRequest.sendRequest(requireContext(), "1050", GsonUtils.beanToJson(maps), 0, new ApiCallback() {
                @Override
                public void onError(String code, String error) {
                    // Page 1 failures only close the refresh spinner; later pages also roll pageNo
                    // back.
                    if (page == 1) {
                        getBinding().refreshLayout.finishRefresh(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(false);
                        // Rolls back only if no newer load moved pageNo meanwhile: with pageNo 3,
                        // a failed page 3 sets it to 2, but if a pull-down already reset it to 1,
                        // page 3's failure leaves it alone.
                        if (pageNo == page) pageNo--;
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    if (page == 1) {
                        getBinding().refreshLayout.finishRefresh(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(false);
                        if (pageNo == page) pageNo--;
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String jsonData) {
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    // Parses the paged wrapper; bean or its data may be null, so each use below
                    // checks them.
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(jsonData, type);
                    // Page 1 replaces the list: it is cleared and the prefix URL from the response
                    // is stored under PPT_LINK.
                    if (page == 1) {
                        templates.clear();
                        adapter.notifyDataSetChanged();
                        getBinding().refreshLayout.finishRefresh(true);
                        if (bean != null && bean.getData() != null) {
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                        }
                    } else {
                        getBinding().refreshLayout.finishLoadMore(true);
                    }

                    // 处理分页结果
                    if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                        // Appends the new records and tells the adapter only about the added
                        // range: with 20 items and 20 more arriving, rows from 20 count 20 are
                        // inserted.
                        int itemCount = templates.size();
                        templates.addAll(bean.getData().getRecord());
                        adapter.notifyItemRangeInserted(itemCount, templates.size() - itemCount);
                        getBinding().emptyState.emptyView.setVisibility(View.GONE);
                    } else if (page != 1) {
                        // 数据返回为空
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (templates.isEmpty()) {
                        getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyState.emptyView.setVisibility(View.GONE);
                    }
                }

            });
        } else {
            if (classifyCode != -1) {
                maps.put("classifyCode", classifyCode);
                maps.put("pageNo", page);
                maps.put("pageSize", 20);
                maps.put("isCustomCover", true);
                // Same request and callback handling as the mode 1 branch, using request 1072 with
                // the category filter.
                ApiRequest.sendRequest(requireContext(), "1072", GsonUtils.beanToJson(maps), 0, new ApiCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (page == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            getBinding().refreshLayout.finishLoadMore(false);
                            if (pageNo == page) pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        if (page == 1) {
                            getBinding().refreshLayout.finishRefresh(false);
                        } else {
                            getBinding().refreshLayout.finishLoadMore(false);
                            if (pageNo == page) pageNo--;
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String jsonData) {
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(jsonData, type);
                        if (page == 1) {
                            templates.clear();
                            adapter.notifyDataSetChanged();
                            getBinding().refreshLayout.finishRefresh(true);
                            if (bean != null && bean.getData() != null) {
                                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                            }
                        } else {
                            getBinding().refreshLayout.finishLoadMore(true);
                        }

                        // 处理分页结果
                        if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                            int itemCount = templates.size();
                            templates.addAll(bean.getData().getRecord());
                            adapter.notifyItemRangeInserted(itemCount, templates.size() - itemCount);
                            getBinding().emptyState.emptyView.setVisibility(View.GONE);
                        } else if (page != 1) {
                            // 数据返回为空
                            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (templates.isEmpty()) {
                            getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().emptyState.emptyView.setVisibility(View.GONE);
                        }
                    }

                });
            } else {
                // The stored value is a JSON array of template beans, defaulting to an empty array
                // when nothing has been saved.
                String tempList = (String) SPUtils.get("USED_TEMP_LIST", "[]");
                List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(tempList, ListPptTemplateItemBean.class);
                // A non-empty stored list replaces the current one; an empty one leaves it and
                // only updates the empty view.
                if (!list.isEmpty()) {
                    templates.clear();
                    templates.addAll(list);
                    // On the first call from initView the adapter does not exist yet.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (templates.isEmpty()) {
                        getBinding().emptyState.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyState.emptyView.setVisibility(View.GONE);
                    }
                }
                // The local list has no pages, so both the refresh and the load-more indicators
                // are closed straight away.
                getBinding().refreshLayout.finishRefresh(true);
                getBinding().refreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Returns the item last chosen through onItemClick, or null before initView has built the
     * adapter.
     */
    public ListPptTemplateItemBean getCurrentTemplate() {
        return adapter != null ? adapter.getSelectedItem() : null;
    }

    /**
     * Creates the fragment with its arguments; initView reads them back under the same keys, with
     * code becoming classifyCode and mode selecting the data source.
     */
    public static TemplateListFragment newInstance(String outlineId, String language, String content, int mode, int code) {
        Bundle bundle = new Bundle();
        bundle.putString("OutlineId", outlineId);
        bundle.putString("Language", language);
        bundle.putString("CONTENT", content);
        bundle.putInt("key", mode);
        bundle.putInt("CODE", code);
        TemplateListFragment fragment = new TemplateListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

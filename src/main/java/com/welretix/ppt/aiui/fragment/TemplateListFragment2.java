/*
 * Loads the template list page by page from the "1050" request (20 items per page, isCustomCover
 * true) and shows it in a grid with pull-to-refresh and load-more. initView builds the adapter on
 * templateList and wires the refresh, load-more and item-click listeners. loadTemplates then
 * changes that shared list and notifies the adapter, and pageNo records which page was last asked
 * for. A tap opens PPTPreviewActivity for the item. An RxBus "refresh" event keyed
 * "refresh_the_collection" removes the row whose id it carries. The bus registration made in
 * initView is dropped in onDestroyView.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.DeviceUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.CollectAdapter;
import com.welretix.pptczd.binding.TemplateListBinding2;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import logging.core.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateListFragment2 extends BaseVBFragment<TemplateListBinding2> {

    CollectAdapter adapter;
    /**
     * Handed to the adapter in initView through setNewInstance. loadTemplates then clears it or
     * appends to it directly, and a notify call follows each such change.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();

    /**
     * The page most recently requested. Refresh sets it to 1, load-more pre-increments it, and a
     * failed later page steps it back.
     */
    private int pageNo = 1;

    /**
     * The pageNo parameter hides the field. The callbacks read the parameter to tell a refresh
     * from a load-more, and they compare it with TemplateListFragment2.this.pageNo to see whether
     * a newer request has moved the counter.
     */
    private void loadTemplates(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("isCustomCover", true);
        ApiRequest.sendRequest(requireContext(), "1050", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson can build a
                // BaseNetListBean holding ListPptTemplateItemBean records instead of raw maps.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>(){}.getType();
                BaseNetListBean<ListPptTemplateItemBean> baseNetBean = GsonUtils.buildGson().fromJson(s, type);
                // A first-page reply empties the list before appending, so a refresh replaces the
                // rows instead of adding to them. Only this branch stores the prefix URL under
                // "PPT_LINK".
                if (pageNo == 1) {
                    templateList.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                    if (baseNetBean != null && baseNetBean.getData() != null) {
                        SPUtils.put("PPT_LINK",baseNetBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }

                // The reply counts only when it holds a non-empty record list. Example: with 20
                // rows shown and 20 more arriving, old is 20 and rows 20 to 39 are reported as
                // inserted.
                if (baseNetBean != null && baseNetBean.getData() != null && baseNetBean.getData().getRecord() != null && !baseNetBean.getData().getRecord().isEmpty()) {
                    getBinding().contentHolder.contentLayout.setVisibility(View.GONE);
                    int old = templateList.size();
                    templateList.addAll(baseNetBean.getData().getRecord());
                    adapter.notifyItemRangeInserted(old, baseNetBean.getData().getRecord().size());
                } else {
                    // An empty later page ends paging through finishLoadMoreWithNoMoreData. On the
                    // first page the list was cleared above, so the empty holder decides between
                    // empty and filled.
                    if (pageNo != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (templateList.isEmpty()) {
                            getBinding().contentHolder.contentLayout.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().contentHolder.contentLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                // A failed first page keeps the current rows and only ends the refresh as failed.
                // A failed later page winds the counter back only if it still equals this
                // request's page. Example: page 3 fails while pageNo is 3, so pageNo becomes 2 and
                // the next load-more asks for page 3 again. A refresh that reset it to 1 in the
                // meantime is left alone.
                if (pageNo == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                }
                else {
                    if (TemplateListFragment2.this.pageNo == pageNo) {
                        TemplateListFragment2.this.pageNo--;
                    }
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String code, String message) {
                // Same handling as onFailed, so an error and a failure leave the counter and the
                // refresh layout in the same state.
                if (pageNo == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                }
                else {
                    if (TemplateListFragment2.this.pageNo == pageNo) {
                        TemplateListFragment2.this.pageNo--;
                    }
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    private void onRefreshTemplates(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadTemplates(pageNo);
    }

    /**
     * The Bundle is empty. Nothing in this class reads arguments.
     */
    public static TemplateListFragment2 newInstance() {
        Bundle args = new Bundle();
        TemplateListFragment2 templateFragment = new TemplateListFragment2();
        templateFragment.setArguments(args);
        return templateFragment;
    }

    /**
     * Reads the row from the fragment's own adapter field by position and sends its fields to the
     * preview as extras. "0" is appended to the configured preview URL.
     */
    private void openTemplatePreview(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean itemBean = this.adapter.getItem(position);
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"0");
        intent.putExtra("MainIdea",itemBean.getFileName());
        intent.putExtra("TemplateId",itemBean.getId());
        intent.putExtra("TemplateCover",itemBean.getCover());
        intent.putExtra("TemplateName",itemBean.getFileName());
        intent.putExtra("Status",itemBean.getStatus());
        intent.putExtra("downloadLink",itemBean.getFileLink());
        startActivity(intent);
    }

    private void onLoadMoreTemplates(@NonNull RefreshLayout refreshLayout) {
        // The field is advanced before the call. Example: after the first page, pageNo goes from 1
        // to 2 and page 2 is requested.
        loadTemplates(++pageNo);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout manager is rebuilt because the column count depends on the new screen size.
        // It uses 4 columns when isTablet returns true and 2 otherwise.
        if (getBinding().recyclerView != null) {
            // 重新计算 spanCount 并设置
            boolean isPad = DeviceUtils.isTablet(
                    newConfig.screenWidthDp,
                    newConfig.screenHeightDp
            );
            int spanCount = isPad ? 4 : 2;
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // The same adapter is set again after the new layout manager is attached, so the rows
            // already loaded stay in place.
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

/**
 * Called on the main thread for events tagged "refresh". Only the "refresh_the_collection" key is
 * handled. The id comes from getLoginMessage, and tradeno, read from getTipText, is only logged.
 */
@Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState) {
        String pageKey = pageState.key;
        if ("refresh_the_collection".equals(pageKey)) {
            String id = pageState.getLoginMessage();
            String tradeno = pageState.getTipText();
            LogUtil.log("id = " + id);
            LogUtil.log("tradeno = " + tradeno);
            // 更新收藏状态
            int index = adapter.findPositionById(id);

            // findPositionById gives -1 when no row carries that id, and then nothing changes.
            if (index != -1) {
                ListPptTemplateItemBean fileitemBean = adapter.getItem(index);
                if (fileitemBean != null) {
                    adapter.remove(fileitemBean);
                    // After the item is handed to remove, the empty holder is shown once
                    // templateList has no items left.
                    if (templateList.isEmpty()) {
                        getBinding().contentHolder.contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().contentHolder.contentLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initView, so the bus stops delivering events to this
        // fragment once its view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initView() {
        RxBus.get().register(this);
        this.getBinding().contentHolder.contentLayout.setVisibility(View.GONE);
        loadTemplates(pageNo);
        adapter = new CollectAdapter();
        adapter.setNewInstance(templateList);
        adapter.setOnItemClickListener((adapter, view, position)-> openTemplatePreview(adapter, view, position));
        getBinding().recyclerView.setAdapter(adapter);
        // 动态计算 spanCount
        boolean isPad = DeviceUtils.isTablet(requireActivity());
        int spanCount = isPad ? 4 : 2;
        GridLayoutManager layoutmanager = new GridLayoutManager(requireContext(), spanCount);
        getBinding().recyclerView.setLayoutManager(layoutmanager);
        // Puts a 14dp gap below every grid cell and no offset on the other sides.
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,@NonNull RecyclerView parent,@NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 14f));
            }
        });
        // Both listeners go through loadTemplates, one starting again at page 1 and the other
        // moving to the next page.
        getBinding().refreshLayout.setOnRefreshListener((refreshLayout)->onRefreshTemplates(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener((refreshLayout)->onLoadMoreTemplates(refreshLayout));
    }
}

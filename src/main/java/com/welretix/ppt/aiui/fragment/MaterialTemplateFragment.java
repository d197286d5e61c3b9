/*
 * Shows a paged grid of templates for the category passed to newInstance, fetched with API code
 * "1166" at 20 items per page. onResume calls initView, and the loaded flag lets only the first
 * call run it. That call reads the category, requests page 1, binds the adapter to the templates
 * list and wires pull-to-refresh and load-more. Refresh resets to page 1 and replaces the list,
 * while load-more appends items and reports no more data on an empty page. A failed later page
 * rolls the page counter back. Tapping an item opens MaterialTemplateInfoActivity with that item.
 */
package com.welretix.ppt.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.DeviceUtils;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.MaterialTemplateInfoActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.MaterialTemplateRVAdapter;
import com.welretix.pptczd.binding.MaterialTemplateFragmentBinding;
import com.welretix.pptczd.network.bean.OfficeBean;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialTemplateFragment extends BaseVBFragment<MaterialTemplateFragmentBinding> {

    /**
     * Guards initView so that returning to the fragment does not re-request data or recreate the
     * adapter.
     */
    private boolean loaded = false;
    /**
     * Last page requested; refresh resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private OfficeBean templateResult;
    /**
     * Mutated in place on refresh and append, with the adapter notified of each change.
     */
    private List<OfficeDTO> templates = new ArrayList<>();
    MaterialTemplateRVAdapter adapter;
    /**
     * Taken from the "TITLE" argument, with "-1" when that key is absent, and sent as "cateid".
     */
    private String cateId;

    /**
     * The page parameter shadows the field, and every callback uses the parameter to tell a
     * refresh from a load-more.
     */
    private void loadTemplates(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("cateid", this.cateId);
        params.put("page", page);
        params.put("pageSize", 20);
        ApiRequest.postRequest(BaseApplication.getInstance(), "1166", GsonUtils.beanToJson(params), new ApiCallback() {
            @Override
            public void onError(String code, String err) {
                // For example, if a load-more for page 3 fails, the field goes back to 2, so the
                // next load-more asks for page 3 again.
                if (page == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                } else {
                    MaterialTemplateFragment.this.page = page - 1;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(String msg) {
                if (page == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                } else {
                    MaterialTemplateFragment.this.page = page - 1;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String data) {
                templateResult = GsonUtils.jsonToBean(data, OfficeBean.class);
                // Page 1 clears the existing items first, so a refresh replaces the list instead
                // of appending to it.
                if (page == 1) {
                    // 清空原有数据
                    templates.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                    getBinding().refreshLayout.finishRefresh(true);
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }
                // For example, with 40 items shown and page 3 returning 20, oldSize is 40 and the
                // inserted range starts at 40 with a count of 20.
                if (templateResult != null && templateResult.getData() != null && templateResult.getData().getList() != null && !templateResult.getData().getList().isEmpty()) {
                    int oldSize = templates.size();
                    templates.addAll(templateResult.getData().getList());
                    adapter.notifyItemRangeInserted(oldSize, templates.size() - oldSize);
                } else {
                    // An empty later page ends load-more. An empty first page shows the empty
                    // view, because the list was just cleared.
                    if (page != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (templates.isEmpty()) {
                            getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change the grid is replaced with a FlowLayoutManager and the same
        // adapter is reattached.
        if (getBinding().recyclerView != null) {
            getBinding().recyclerView.setLayoutManager(new FlowLayoutManager());
            getBinding().recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 创建指定分类的模板页
     *
     * @param title 模板类型
     */
    public static MaterialTemplateFragment newInstance(String title) {
        // The title is stored under "TITLE" and later read as the category id.
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRefreshRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        loadTemplates(page);
    }

    /**
     * The page is advanced before the request, and onError and onFailed roll it back.
     */
    private void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The prefix increment sends the new page number, for example 2 after the first page.
        loadTemplates(++page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe to call on every resume, because initView returns at once after its first run.
        initView();
    }

    @Override
    public void initView() {
        if (loaded) return;
        loaded = true;
        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
        Bundle args = getArguments();
        if (args != null) {
            cateId = getArguments().getString("TITLE", "-1");
        }

        // The request is sent before the adapter is created; the callbacks use the adapter field
        // only once the response arrives.
        loadTemplates(page);
        adapter = new MaterialTemplateRVAdapter();
        Log.d("mList", "initView: " + GsonUtils.beanToJson(templates));

        adapter.setNewInstance(templates);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads through the fragment's adapter field, because the callback's adapter
                // parameter shadows it.
                OfficeDTO officeDTO = MaterialTemplateFragment.this.adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", officeDTO);
                startActivity(intent);
            }
        });
        // 6 columns when isTablet returns true, otherwise 3.
        int spanCount = DeviceUtils.isTablet(requireActivity()) ? 6 : 3;
        // 6 columns when isTablet returns true, otherwise 3.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        getBinding().recyclerView.setAdapter(adapter);
        // 刷新
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        // 加载更多
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));
    }
}

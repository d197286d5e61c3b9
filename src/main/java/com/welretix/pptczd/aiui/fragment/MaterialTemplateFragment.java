/*
 * Shows one category's templates in a grid inside a SmartRefreshLayout, with pull to refresh,
 * paged load-more and an empty view. The first onResume runs loadData, which reads the category id
 * from newInstance's arguments, sends the first page request and sets up the adapter, grid and
 * listeners. requestPage posts request 1166 asking for 20 items per page. Its callback either
 * replaces the list (page 1) or appends to it, closing the refresh or load-more indicator, and
 * failures roll the page counter back.
 */
package com.welretix.pptczd.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.DeviceUtils;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiui.activity.MaterialTemplateInfoActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.MaterialTemplateRVAdapter;
import com.welretix.pptczd.network.bean.OfficeBean;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.widget.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialTemplateFragment extends BaseFragment2 {
    /**
     * Read from the arguments in loadData. It stays null if there are no arguments, and becomes
     * "-1" if the TITLE key is absent.
     */
    private String categoryId;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;
    private OfficeBean officeBean;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    MaterialTemplateRVAdapter adapter;

    /**
     * Guards loadData so that list setup and the first request happen once per instance, even
     * though onResume runs many times.
     */
    private boolean initialized = false;
    private int page = 1;
    /**
     * Handed to the adapter through setNewData. onSuccess edits this list and only notifies the
     * adapter, so the adapter must keep this same list object.
     */
    private List<OfficeDTO> items = new ArrayList<>();

    public static MaterialTemplateFragment newInstance(String TITLE) {
        Bundle args = new Bundle();
        args.putString("TITLE", TITLE);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 懒加载：首次 onResume 时初始化列表并请求第一页数据
     */
    private void loadData() {
        if (initialized) {
            return;
        }
        initialized = true;
        mEmptyCl.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("TITLE", "-1");
        }
        requestPage(page);
        adapter = new MaterialTemplateRVAdapter();
        Log.d("mList", "initView: " + GsonUtils.beanToJson(items));
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int position) {
                // Reads the item through the fragment's adapter field. putExtra with an OfficeDTO
                // compiles only because OfficeDTO is Serializable or Parcelable.
                OfficeDTO item = MaterialTemplateFragment.this.adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                intent.putExtra("TITLE", item);
                startActivity(intent);
            }
        });


        int spanCount = DeviceUtils.isTablet(requireActivity()) ? 6 : 3;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private void onLoadMore(final RefreshLayout refreshLayout) {

        // The pre-increment updates the field first. From page 1 this requests page 2; if that
        // fails, the callbacks restore page to 1, so the next pull retries page 2.
        requestPage(++page);
    }

    /**
     * The parameter shadows the page field. The callbacks test the parameter to tell a refresh (1)
     * from a load-more, and write MaterialTemplateFragment.this.page to undo the increment.
     */
    private void requestPage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("cateid", categoryId);
        params.put("page", page);
        params.put("pageSize", 20);
        ApiRequest.postRequest(BaseApplication.getInstance(), "1166", GsonUtils.beanToJson(params), new ApiCallback() {
            @Override
            public void onError(final String code, final String message) {
                // Only load-more advanced the counter, so only that branch rolls it back; a failed
                // refresh just closes the spinner in a failed state.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    MaterialTemplateFragment.this.page--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed(final String content) {
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    MaterialTemplateFragment.this.page--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String response) {
                officeBean = GsonUtils.jsonToBean(response, OfficeBean.class);
                // Page 1 replaces the list: items are cleared and the whole adapter is refreshed
                // before any new rows are appended.
                if (page == 1) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh(true);
                } else {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
                // A null response, missing data and an empty list all count as no results.
                if (officeBean == null || officeBean.getData() == null || officeBean.getData().getList() == null || officeBean.getData().getList().isEmpty()) {
                    // On a later page this marks the end of the data, so load-more is switched
                    // off. On page 1 the list was just cleared, so the empty view is shown.
                    if (page != 1) {
                        // 没有更多数据
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {

                        if (items.isEmpty()) {
                            mEmptyCl.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyCl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mEmptyCl.setVisibility(View.GONE);
                    // Inserting at the old size keeps existing rows in place. For example, 20 rows
                    // shown plus 20 returned gives notifyItemRangeInserted(20, 20).
                    int start = items.size();
                    items.addAll(officeBean.getData().getList());
                    adapter.notifyItemRangeInserted(start, officeBean.getData().getList().size());
                }
            }
        });
    }

    private void onRefresh(final RefreshLayout refreshLayout) {
        // Resetting the field makes the next load-more ask for page 2.
        page = 1;
        requestPage(1);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mRecyclerView is null until ButterKnife binds the view. Otherwise the grid is swapped
        // for a FlowLayoutManager and the adapter is attached again.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new FlowLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_material_template, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟初始化
        loadData();
    }

}

/*
 * Shows one grid of PPT templates with pull-to-refresh and load-more, for the source selected by
 * the newInstance arguments. Key 1 requests "1050". Otherwise, a CODE other than -1 requests
 * "1072" filtered by that code, and CODE -1 reads a list stored in preferences under
 * "USED_TEMP_LIST". initData runs once on the first onResume; it loads page 1 and attaches the
 * adapter over the templates list, which the loadPage callbacks clear and append to. Tapping a
 * template either opens PPTPreviewActivity or, when an outline id or content was passed, selects
 * the item and posts a "refresh" RxBus event. The fragment also listens for "refresh" events to
 * update or remove items.
 */
package com.welretix.pptczd.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.rv.PptTemplateAdapter;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welretix.pptczd.utils.StringUtil;
import logging.core.util.ResponseLogger;

public class BeCommonTemplateSubFragment extends BaseFragment2 {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;
    PptTemplateAdapter templateAdapter;
    /**
     * Never reset, so setup and the first load happen once per fragment instance even across later
     * resumes.
     */
    private boolean initialized = false;
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
        /**
         * Highest 1-based page requested so far. Load-more raises it before requesting, and a
         * failed load-more lowers it again.
         */
        private int pageNo = 1;
    String outlineId;
    /**
     * 1 selects the "1050" list. Any other value selects the category or stored list chosen by
     * classifyCode.
     */
    int listMode = 0;
    /**
     * -1 selects the stored local list instead of a network request.
     */
    private int classifyCode;
    String language;
    String content;

    /**
     * For example, pageNo 3 becomes 4 and page 4 is requested. If that fails, the callback puts
     * pageNo back to 3, so the next load-more asks for page 4 again.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageNo++;
        loadPage(pageNo);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            ListPptTemplateItemBean listTemplateItemBean = templateAdapter.getItem(position);
            // Both values come from arguments that default to "", so fragments created without an
            // outline id or content open the preview.
            if (StringUtil.isEmpty(outlineId)&&StringUtil.isEmpty(content)) {
                // 跳转预览页
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                // The preview URL is the remote-config prefix with "0" appended. The template
                // itself is passed through the extras below.
                intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"0");
                intent.putExtra("MainIdea", listTemplateItemBean.getFileName());
                intent.putExtra("TemplateId", listTemplateItemBean.getId());
                intent.putExtra("TemplateCover", listTemplateItemBean.getCover());
                intent.putExtra("TemplateName",listTemplateItemBean.getFileName());
                intent.putExtra("Status",listTemplateItemBean.getStatus());
                intent.putExtra("downloadLink",listTemplateItemBean.getFileLink());
                startActivity(intent);
            } else {    //更换模板
                // 先高亮选中
                templateAdapter.setSelected(position);
                RefreshEvent refreshEvent1=new RefreshEvent("refresh_template");
                refreshEvent1.setTemplate(listTemplateItemBean);
                // This fragment also subscribes to the "refresh" tag, but onRefresh only acts on
                // "refresh_the_collection", so it ignores its own "refresh_template" event.
                RxBus.get().post("refresh", refreshEvent1);
            }
    }

    private void initData() {
        if (initialized)
        {
            return;
        }
        initialized = true;
        mEmptyCl.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key or a stored null yields the default, so the nulls passed by
            // newInstance become "".
            outlineId = bundle.getString("OutlineId", "");
            language = bundle.getString("Language", "");
            content = bundle.getString("CONTENT", "");
            listMode=bundle.getInt("key",0);
            classifyCode=bundle.getInt("CODE",0);
        }
        // loadPage runs before templateAdapter exists, which is why the local-list branch checks
        // the adapter for null. Whatever that branch puts into templates still shows, because the
        // adapter is then given the same list.
        loadPage(this.pageNo);
        templateAdapter = new PptTemplateAdapter();
        templateAdapter.setData(templates);
        templateAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setAdapter(templateAdapter);
        // 2 columns normally, 4 on large screens. onConfigurationChanged repeats this choice.
        int count=2;
        if (com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(requireActivity())) {
            count=4;
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), count));
        mSmartRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        mSmartRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * Resetting pageNo to 1 makes the success callback clear the list before adding the first
     * page.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(this.pageNo);
    }

    /**
     * The parameter shadows the field. Callbacks use the page this request was made for, and
     * compare it with the field to see whether a newer load has moved the field on.
     */
    private void loadPage(int pageNo) {
        // 构造要携带的参数
        HashMap<String, Object> keyParams = new HashMap<>();

        // 根据这个ListFragment的构造与类型选择并组装好参数
        String requestKey;

        // Both network branches page with pageSize 20 and handle their callbacks the same way.
        // They differ only in the request key and in classifyCode.
        if (1==listMode) { // 构造请求收藏列表的参数
            requestKey = "1050";
            // 使用 {pageNo，pageSize} 进行分页
            keyParams.put("pageNo", pageNo);
            keyParams.put("pageSize",20);
            keyParams.put("isCustomCover",true);
            // 发起网络请求
            ApiRequest.sendRequest(requireContext(), requestKey, GsonUtils.beanToJson(keyParams), 0, new ApiCallback() {
                @Override
                public void onList(String value, List list) {
                    ApiCallback.super.onList(value, list);
                }

                @Override
                public void onError(String errorCode, String value) {
                    if (pageNo == 1) {
                        // 下拉刷新的加载失败
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        // 上拉加载的加载失败
                        mSmartRefreshLayout.finishLoadMore(false);
                        // Only undo the increment if no newer load changed pageNo meanwhile. For
                        // example, page 4 is requested, then a pull-to-refresh sets pageNo to 1; a
                        // late failure for page 4 leaves it at 1.
                        if (BeCommonTemplateSubFragment.this.pageNo == pageNo) BeCommonTemplateSubFragment.this.pageNo--;
                    }
                }

                @Override
                public void onFailed(String failedReason) {
                    if (pageNo == 1) {
                        // 下拉刷新的加载失败
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        // 上拉加载的加载失败
                        mSmartRefreshLayout.finishLoadMore(false);
                        if (BeCommonTemplateSubFragment.this.pageNo == pageNo) BeCommonTemplateSubFragment.this.pageNo--;
                    }
                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(String body) {
                    // 集中处理body转实体
                    // 将响应结果转为分页结构
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    // A null result is possible here and is handled by the checks below.
                    BaseNetListBean<ListPptTemplateItemBean> responseRecords = GsonUtils.buildGson().fromJson(body, type);

                    // For page 1 the old items are removed and shown as removed before the new
                    // page is appended. The prefix URL from the response is saved under
                    // "PPT_LINK".
                    if (pageNo == 1) {
                        // 清空原有数据（刷新）
                        templates.clear();
                        templateAdapter.notifyDataSetChanged();
                        // 下拉刷新的加载成功
                        mSmartRefreshLayout.finishRefresh(true);
                        if (responseRecords != null && responseRecords.getData() != null) {
                            SPUtils.put("PPT_LINK",responseRecords.getData().getPrefixUrl());
                        }
                    } else {
                        // 上拉加载的加载成功
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                    // A missing or empty record list on a later page marks the end of data. On
                    // page 1 the list was just cleared, so the empty view is shown.
                    if (responseRecords == null
                            || responseRecords.getData() == null
                            || responseRecords.getData().getRecord() == null
                            || responseRecords.getData().getRecord().isEmpty()) {
                        // 没有数据了
                        if (pageNo != 1) {
                            // 上拉加载，已加载完全（不会再有数据了）
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // 刷新时没有数据了（空列表）
                            if (templates.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // 还有数据
                        // 将数据添加到列表中
                        mEmptyCl.setVisibility(View.GONE);
                        // For example, 20 existing items plus 20 new ones gives
                        // notifyItemRangeInserted(20, 20).
                        int newListStart = templates.size();
                        templates.addAll(responseRecords.getData().getRecord());
                        // 局部刷新新增部分
                        templateAdapter.notifyItemRangeInserted(newListStart, templates.size() - newListStart);
                    }
                }
            });
        } else { // 构造请求“全部”和具体分类的列表的参数
            if(-1!=classifyCode){
                // classifyCode is sent as-is, so the parent's "全部" page sends 0.
                requestKey = "1072";
                keyParams.put("classifyCode", classifyCode);

                keyParams.put("pageNo", pageNo); // 请求第几页，从 1 开始
                keyParams.put("pageSize",20);
                keyParams.put("isCustomCover",true);

                // 发起网络请求
                ApiRequest.sendRequest(requireContext(), requestKey, GsonUtils.beanToJson(keyParams), 0, new ApiCallback() {
                    @Override
                    public void onList(String value, List list) {
                        ApiCallback.super.onList(value, list);
                    }

                    @Override
                    public void onError(String errorCode, String value) {
                        // Same failure handling as the "1050" callbacks, including the guarded
                        // rollback of pageNo.
                        if (pageNo == 1) {
                            // 下拉刷新的加载失败
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            // 上拉加载的加载失败
                            mSmartRefreshLayout.finishLoadMore(false);
                            if (BeCommonTemplateSubFragment.this.pageNo == pageNo) BeCommonTemplateSubFragment.this.pageNo--;
                        }
                    }

                    @Override
                    public void onFailed(String failedReason) {
                        if (pageNo == 1) {
                            // 下拉刷新的加载失败
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            // 上拉加载的加载失败
                            mSmartRefreshLayout.finishLoadMore(false);
                            if (BeCommonTemplateSubFragment.this.pageNo == pageNo) BeCommonTemplateSubFragment.this.pageNo--;
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String body) {
                        // 集中处理body转实体
                        // 将响应结果转为分页结构
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> responseRecords = GsonUtils.buildGson().fromJson(body, type);

                        // Same success handling as the "1050" branch: clear on page 1, then append
                        // or mark the end.
                        if (pageNo == 1) {
                            // 清空原有数据（刷新）
                            templates.clear();
                            templateAdapter.notifyDataSetChanged();
                            // 下拉刷新的加载成功
                            mSmartRefreshLayout.finishRefresh(true);
                            if (responseRecords != null && responseRecords.getData() != null) {
                                SPUtils.put("PPT_LINK",responseRecords.getData().getPrefixUrl());
                            }
                        } else {
                            // 上拉加载的加载成功
                            mSmartRefreshLayout.finishLoadMore(true);
                        }
                        if (responseRecords == null
                                || responseRecords.getData() == null
                                || responseRecords.getData().getRecord() == null
                                || responseRecords.getData().getRecord().isEmpty()) {
                            // 没有数据了
                            if (pageNo != 1) {
                                // 上拉加载，已加载完全（不会再有数据了）
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // 刷新时没有数据了（空列表）
                                if (templates.isEmpty()) {
                                    mEmptyCl.setVisibility(View.VISIBLE);
                                } else {
                                    mEmptyCl.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // 还有数据
                            // 将数据添加到列表中
                            mEmptyCl.setVisibility(View.GONE);
                            int newListStart = templates.size();
                            templates.addAll(responseRecords.getData().getRecord());
                            // 局部刷新新增部分
                            templateAdapter.notifyItemRangeInserted(newListStart, templates.size() - newListStart);
                        }
                    }
                });
            }else {
                // The stored JSON defaults to "[]". There is no paging: a non-empty stored list
                // replaces templates entirely, while an empty one leaves templates unchanged and
                // only sets the empty view.
                List<ListPptTemplateItemBean> list = GsonUtils.jsonToList((String) SPUtils.get("USED_TEMP_LIST", "[]"), ListPptTemplateItemBean.class);
                if (list.isEmpty()) {
                    if (templates.isEmpty()) {
                        mEmptyCl.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyCl.setVisibility(View.GONE);
                    }
                } else {
                    templates.clear();
                    templates.addAll(list);
                    if (templateAdapter != null) templateAdapter.notifyDataSetChanged();
                }
                // No request is pending, so both refresh and load-more indicators are finished at
                // once.
                mSmartRefreshLayout.finishRefresh(true);
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * The parent passes nulls, key 0 and a category code. Every value goes into the arguments
     * Bundle, which initData reads on the first onResume.
     */
    public static BeCommonTemplateSubFragment newInstance(String outlineId, String language, String content,int key,int CODE) {
        Bundle bundle = new Bundle();
        bundle.putString("OutlineId", outlineId);
        bundle.putString("Language",language);
        bundle.putString("CONTENT",content);
        bundle.putInt("key",key);
        bundle.putInt("CODE",CODE);
        BeCommonTemplateSubFragment fragment = new BeCommonTemplateSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The span count is recomputed from the new dp size. Setting the adapter again makes the grid
     * rebind its items under the new layout manager.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerView != null) {
            // 根据新的屏幕尺寸重新设置spanCount
            int count=2;
            if (com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(newConfig.screenWidthDp,newConfig.screenHeightDp))
            {
                count=4;
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),count));
            mRecyclerView.setAdapter(templateAdapter);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_be_common_template, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        return view;
    }

    /**
     * Only "refresh_the_collection" events are handled. The item is found by id; outside key 1 its
     * status becomes the event's tradeNo, and under key 1 the item is removed.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)

    public void onRefresh(RefreshEvent refreshEvent) {
        if ("refresh_the_collection".equals(refreshEvent.type)) {
            String id = refreshEvent.getId();
            String tradeNo = refreshEvent.getTradeNo();
            ResponseLogger.log("id = " + id);
            ResponseLogger.log("tradeno = " + tradeNo);
            if (templateAdapter != null) {
                int index = templateAdapter.indexOfId(id);
                if (index != -1) {
                    ListPptTemplateItemBean itemBean = templateAdapter.getItem(index);
                    if (itemBean != null) {
                        if (listMode != 1) {
                            itemBean.setStatus(tradeNo);
                            templateAdapter.notifyItemChanged(index);
                        } else {
                            templateAdapter.removeItem(itemBean);
                            // 选择性处理“没有数据时的提示”空布局
                            if (templates.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData ignores every call after the first.
        initData();
    }

    /**
     * Returns null until initData has created the adapter.
     */
    public ListPptTemplateItemBean getSelectedTemplate() {
        if (templateAdapter != null) {
            return templateAdapter.getSelectedItem();
        }
        return null;
    }
}

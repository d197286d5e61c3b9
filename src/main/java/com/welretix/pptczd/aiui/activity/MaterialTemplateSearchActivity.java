/*
 * Keyword search over PPT templates. Edits to the search box are debounced by 500 ms and then
 * fetch page 1 of request "1047" at 20 rows per page; pull-to-refresh reloads page 1 and load-more
 * fetches the next page for the same text. Results accumulate in templateList, which backs a
 * TemplateAdapter grid that onResume rebuilds. Tapping an item either opens the PPT preview, when
 * the intent carried no outline id, or marks the item selected and posts it on the RxBus "refresh"
 * tag. Two tab headers switch between the common and material layouts.
 */
package com.welretix.pptczd.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.DeviceUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.welretix.app.BaseApplication;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.adapter.recyclerview.MaterialTemplateRVAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.OfficeBean;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.binding.MaterialTemplateSearchBinding;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.welretix.pptczd.utils.StringUtil;

public class MaterialTemplateSearchActivity extends BaseVBActivity<MaterialTemplateSearchBinding> {
    String outlineId; // 大纲ID
    TemplateAdapter templateAdapter; // 普通适配器
    MaterialTemplateRVAdapter materialAdapter; // 材料适配器

    private List<ListPptTemplateItemBean> templateList = new ArrayList<>(); // 普通数据列表
    private List<OfficeDTO> officeList = new ArrayList<>(); // 材料数据列表

    /**
     * Page of the latest request. A value of 1 makes the response handler treat the result as a
     * refresh and replace the list rather than append to it.
     */
    private int pageNo = 1;
    private int startPage = 1;
    private String fileType = "ppt";
    /**
     * Set only by the debounced search and cleared when its request finishes or the keyword is
     * empty. While it is true a newer debounced search is dropped, not queued: if "a" is still
     * loading when "ab" fires, the "ab" search never runs.
     */
    private boolean isLoading = false;
    /**
     * Created during construction on the main thread, so the delayed search runs on the UI thread
     * and can touch views directly.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    private OfficeBean officeBean;

    @Override
    protected void initView() {
        Utils.setStatusBar(this,getBinding().rootContainer);
        outlineId = getIntent().getStringExtra("OutlineId");
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and schedules a new one, so a burst of
                // typing produces a single search 500 ms after the last keystroke.
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable); // 先移除之前的延迟任务
                }
                // 延迟 500 毫秒后执行搜索
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoading) {
                            isLoading = true;
                            // Resetting to page 1 makes the response replace the old results
                            // instead of appending to them.
                            startPage = 1;
                            pageNo = 1;
                            // 按输入框的文本内容执行搜索
                            onKeywordChanged(s.toString());
                        }
                    }

                };
                searchHandler.postDelayed(searchRunnable, 500);
            }
        });
        getBinding().commonRefresh.setOnRefreshListener(dt -> onRefresh(dt));
        getBinding().commonRefresh.setOnLoadMoreListener(dt -> onLoadMore(dt));
        getBinding().commonLinear.setOnClickListener(this::onViewClicked);
        getBinding().materialLinear.setOnClickListener(this::onViewClicked);

        getBinding().backText.setOnClickListener(this::onViewClicked);

    }

    // 刷新
    private void onRefresh(RefreshLayout refreshLayout) {
        // A blank query ends the refresh animation without contacting the server; load-more below
        // does the same.
        if(Objects.equals(getBinding().searchInput.getText().toString(),"")){
            getBinding().commonRefresh.finishRefresh(true);
            return;
        }
        pageNo = 1;
        requestTemplates(getBinding().searchInput.getText().toString(),pageNo);
    }

    // 加载更多
    private void onLoadMore(RefreshLayout refreshLayout) {
        if(Objects.equals(getBinding().searchInput.getText().toString(),"")){
            getBinding().commonRefresh.finishLoadMore(true);
            return;
        }
        // The page number advances before the request, so the response is handled as a later page
        // and appended.
        pageNo += 1;
        requestTemplates(getBinding().searchInput.getText().toString(),pageNo);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onKeywordChanged(String keyword) {
        // An empty keyword clears the grid and shows the empty view with no request. isLoading is
        // reset here because no callback will reset it.
        if(!Objects.equals(keyword,"")){
            requestTemplates(keyword,pageNo);
        }else{
            templateList.clear();
            templateAdapter.notifyDataSetChanged();
            getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
            isLoading = false;
        }
    }

    /**
     * nums picks the handling in both callbacks: page 1 finishes the refresh and replaces rows,
     * while later pages finish load-more and append.
     */
    private void requestTemplates(String keyword, int nums) {
        // 创建请求参数
        HashMap<String, Object> map = new HashMap<>();
        map.put("keywords", keyword);
        map.put("pageNo", nums);
        map.put("pageSize", 20);
        map.put("isCustomCover",true);

        // 发送网络请求获取模板数据
        ApiRequest.sendRequest(BaseApplication.getInstance(), "1047", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onFailed(String message) {
                isLoading = false;
                if (nums == 1) {
                    getBinding().commonRefresh.finishRefresh(false);
                } else {
                    getBinding().commonRefresh.finishLoadMore(false);
                }
                showLongToast(message);
            }

            @Override
            public void onSuccess(String data) {
                Type beanType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, beanType);
                // On page 1 the old rows are cleared first and the response's prefix URL is stored
                // under "PPT_LINK" for other screens.
                if (nums == 1) {
                    // 刷新时清空数据
                    templateList.clear();
                    templateAdapter.notifyDataSetChanged();
                    getBinding().commonRefresh.finishRefresh(true);
                    if (bean != null && bean.getData() != null) {
                        SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().commonRefresh.finishLoadMore(true);
                }
                // Only a non-empty record list is appended, with a range notification; for
                // example, 20 existing rows plus 20 new ones calls notifyItemRangeInserted(20,
                // 20).
                if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                    int size = templateList.size(); // 获取当前列表的数量
                    templateList.addAll(bean.getData().getRecord()); // 将新的数据添加到模板列表中
                    templateAdapter.notifyItemRangeInserted(size, templateList.size() - size); // 通知列表刷新新增部分
                }
                if(nums != 1){
                    // For later pages, a missing body or fewer than 20 rows (the page size) stops
                    // further load-more; page 3 returning 7 rows ends paging. Page 1 never sets
                    // this state.
                    if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().size() < 20) {
                        getBinding().commonRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The empty view is toggled only after a page-1 response, since appending a
                    // later page cannot make the list empty.
                    if (templateList.isEmpty()) {
                        getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
                    } else {
                        getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl).setVisibility(View.GONE);
                    }
                }
                isLoading = false;
            }
        });
    }

    /**
     * Builds a new adapter on the existing templateList and sets the empty view from the current
     * contents. It runs on every onResume, so rows survive returning to this screen but the
     * adapter is replaced. The grid uses 4 columns on tablets and 2 otherwise.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setupRecyclerView() {
        if (templateList.isEmpty()) {
            getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl).setVisibility(View.VISIBLE);
        } else {
            getBinding().commonEmpty.getRoot().findViewById(R.id.empty_cl).setVisibility(View.GONE);
        }

        templateAdapter = new TemplateAdapter();
        templateAdapter.setData(templateList);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateItemClick(adapter, view, position));
        // 设置 RecyclerView 的适配器
        getBinding().commonList.setAdapter(templateAdapter);

        // 设置网格布局，根据设备类型调整列数
        int columnCount = DeviceUtils.isTablet(this) ? 4 : 2;
        getBinding().commonList.setLayoutManager(new GridLayoutManager(this, columnCount));
    }

    /**
     * The item is read from templateAdapter at the clicked position, not from the adapter passed
     * in.
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean bean = templateAdapter.getItem(position);

        // 如果没有指定大纲ID，则跳转到PPT预览页面
        if (StringUtil.isEmpty(outlineId)) {
            Intent intent = new Intent(this, PPTPreviewActivity.class);
            // The preview URL is the remotely configured base with "0" appended; the template's
            // id, name, cover, status and file link travel as extras.
            intent.putExtra("PPTUrl", com.welretix.pptczd.chargecache.RemoteConfig.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateName",bean.getFileName());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink",bean.getFileLink());
            startActivity(intent);
        } else {
            // 更新选中状态并通知其他页面
            templateAdapter.setSelectedPosition(position);
            PageState pageState = new PageState("refresh_template");
            pageState.setTemplate(bean);
            RxBus.get().post("refresh", pageState);
        }
    }


    private void refreshTemplates() {
        setupRecyclerView();
    }

    /**
     * Tab switching restyles both headers: the active one gets the title color, size 20 and a
     * visible indicator, the other gets the grey color, size 18 and an invisible indicator, and
     * only the active tab's layout stays visible. R.id.m_back_tv closes the screen, so the back
     * text must carry that id.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();

        if (viewId == R.id.common_ll) {
            // 点击“常用模板”标签
            getBinding().commonText.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            getBinding().commonText.setTextSize(20);
            getBinding().commonIndicator.setVisibility(View.VISIBLE);
            getBinding().commonLayout.setVisibility(View.VISIBLE); // 显示常用模板的界面

            getBinding().materialText.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
            getBinding().materialText.setTextSize(18);
            getBinding().materialIndicator.setVisibility(View.INVISIBLE);
            getBinding().materialLayout.setVisibility(View.GONE);

        } else if (viewId == R.id.material_ll) {
            // 点击“材料模板”标签
            getBinding().commonText.setTextColor(ContextCompat.getColor(this, R.color.c_bfbfbf));
            getBinding().commonText.setTextSize(18);
            getBinding().commonIndicator.setVisibility(View.INVISIBLE);

            getBinding().materialText.setTextColor(ContextCompat.getColor(this, R.color.title_color));
            getBinding().materialText.setTextSize(20);
            getBinding().materialIndicator.setVisibility(View.VISIBLE);

            // 隐藏常用模板的界面，显示材料模板的界面
            getBinding().commonLayout.setVisibility(View.GONE);
            getBinding().materialLayout.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.m_back_tv) {
            // 点击返回按钮
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the grid on every resume, including the first one, which is where
        // templateAdapter is first created before any search can run.
        refreshTemplates(); // 页面恢复时刷新模板数据

    }
}

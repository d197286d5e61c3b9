/*
 * Shows the user's generated works as a vertical list, fetched 20 per page through the "1046"
 * request, optionally filtered by a status taken from the "key" argument. Pull-to-refresh resets
 * to page 1, and load-more advances pageNo, which is stepped back when a later page fails. Tapping
 * a row's child view stores selectedPosition and opens a bottom menu. Its delete and rename
 * actions both send the "1048" request through updateWork, which on success finds the row again in
 * workList and removes or renames it. A plain row tap opens PPTPreviewActivity only for items
 * whose status is neither 0 nor 2. RxBus "refresh" events from the home tab, login and logout
 * trigger an automatic refresh.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.WorkItemAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.CommonDialog.DialogBuilder;
import com.welretix.pptczd.binding.RefreshListBinding;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.WorkItemBean;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkListFragment extends BaseVBFragment<RefreshListBinding> {

    WorkItemAdapter adapter;
    /**
     * Given to the adapter through setNewInstance in initView. Loading, removing and renaming all
     * change this list and then notify the adapter.
     */
    private List<WorkItemBean> workList = new ArrayList<>();

    /**
     * -1 means no filter: the "status" parameter is left out of the list request. initView
     * replaces it with the "key" argument when one is present.
     */
    private int statusFilter = -1;

    private int pageNo = 1;

    /**
     * Rename and delete start from this row position. When the request returns, the row is found
     * again by its item.
     */
    private int selectedPosition = 0;

    /**
     * The item comes from the menu that was opened for it, not from selectedPosition.
     */
    private void confirmDelete(WorkItemBean itemBean , CommonDialog commonDialog, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // Passing delFlag "1" makes the success branch in updateWork remove the row of this
        // item.
        updateWork(itemBean, null, "1");
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the call and keeps the new value unless the request
        // fails. For example, after the first page it goes from 1 to 2.
        loadWorks(++pageNo);
    }

    /**
     * An empty pptName is left out of the request, and delFlag "-1" is left out as well. Rename
     * therefore passes a name with "-1", and delete passes null with "1". The loading dialog is
     * hidden on both success and failure.
     */
    private void updateWork(WorkItemBean itemBean, String pptName, String delFlag) {
        showLoading(getString(R.string.请稍后));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", itemBean.getId());
        if (!StringUtil.isEmpty(pptName)) {
            params.put("pptName", pptName);
        }
        if (!"-1".equals(delFlag)) {
            params.put("delFlag", delFlag);
        }
        ApiRequest.sendRequest(requireContext(), "1048", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                // The row is found with indexOf on the item, not with the stored position. A
                // result of -1 means the row is no longer listed, so the list is left alone,
                // although delete still shows its success toast.
                int position = workList.indexOf(itemBean);
                if ("1".equals(delFlag)) {
                    if (position >= 0) {
                        adapter.removeAt(position);
                    }
                    showLongToast("删除成功");
                } else if (position >= 0) {
                    // A rename changes the item in place and refreshes that single row instead of
                    // reloading the page.
                    adapter.getItem(position).setPptName(pptName);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailed(String s) {
                showToastRes(R.string.操作失败);
                hideLoading();
            }
        });
    }

    private void onRenameClick(CommonDialog commonDialog, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        showRenameDialog();
    }

    /**
     * Cancel only closes the dialog. Submit passes the builder to onRenameSubmit so it can read
     * the same input field.
     */
    private void showRenameDialog() {// 修改标题
        DialogBuilder dialogBuilder = new DialogBuilder<>(requireContext());
        dialogBuilder.setContentView(R.layout.dialog_rename).setGravity(Gravity.CENTER).setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (commonDialog, view) -> {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (commonDialog, view)-> onRenameSubmit(dialogBuilder, commonDialog, view));
        ClearEditText cet = (ClearEditText) dialogBuilder.findViewById(R.id.input_cet);
        // Prefills the field with the name of the row recorded in selectedPosition by the last
        // child-view tap.
        cet.setText(adapter.getItem(selectedPosition).getPptName());
        dialogBuilder.show();
    }

    private void showItemMenu(WorkItemBean itemBean) {
        DialogBuilder dialogBuilder = new DialogBuilder<>(requireContext());
        dialogBuilder.setContentView(R.layout.dialog_work_menu).setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (commonDialog, view) -> {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.delete_tv, (commonDialog, view) -> confirmDelete(itemBean, commonDialog, view))
                .setOnClickListener(R.id.rename_tv, (commonDialog, view) -> onRenameClick(commonDialog, view));
        dialogBuilder.show();
    }

    /**
     * The pageNo parameter hides the field, as in the callbacks below.
     */
    private void loadWorks(int pageNo) {
        // A logged-out user gets no request: the pending refresh or load-more ends as failed and
        // the list is emptied.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (pageNo == 1) {
                getBinding().refreshLayout.finishRefresh(false);
            }
            else {
                getBinding().refreshLayout.finishLoadMore(false);
            }
            workList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("taskId", null);
        // With the default filter of -1 no status is sent. The "time" value is the current time in
        // milliseconds.
        if (statusFilter != -1) {
            params.put("status", statusFilter);
        }
        params.put("time", System.currentTimeMillis());
        ApiRequest.sendRequest(requireContext(), "1046", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<BaseNetListBean<WorkItemBean>>(){}.getType();
                BaseNetListBean<WorkItemBean> baseNetBean = GsonUtils.buildGson().fromJson(s, type);
                // A first-page reply empties the list before appending, and only it stores the
                // prefix URL under "PPT_LINK_WORK".
                if (pageNo == 1) {
                    workList.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                    if (baseNetBean != null && baseNetBean.getData() != null) {
                        SPUtils.put("PPT_LINK_WORK",baseNetBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }
                // A missing or empty record list adds nothing. Only pages after the first then
                // call finishLoadMoreWithNoMoreData.
                if (baseNetBean != null && baseNetBean.getData() != null && baseNetBean.getData().getRecord() != null && !baseNetBean.getData().getRecord().isEmpty()) {
                    // The inserted count is taken from how much the list grew, which equals the
                    // number of records just added.
                    int old = workList.size();
                    workList.addAll(baseNetBean.getData().getRecord());
                    adapter.notifyItemRangeInserted(old, workList.size() - old);
                } else {
                    if (pageNo != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                // A failed first page keeps the rows. A failed later page steps the counter back
                // only if no newer refresh or load-more has changed it. Example: page 4 fails
                // while pageNo is 4, so pageNo becomes 3.
                if (pageNo == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                }
                else {
                    getBinding().refreshLayout.finishLoadMore(false);
                    if (WorkListFragment.this.pageNo == pageNo) {
                        WorkListFragment.this.pageNo--;
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // Same handling as onFailed.
                if (pageNo == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                }
                else {
                    getBinding().refreshLayout.finishLoadMore(false);
                    if (WorkListFragment.this.pageNo == pageNo) {
                        WorkListFragment.this.pageNo--;
                    }
                }
            }
        });
    }

    /**
     * An empty name shows a toast and keeps the dialog open. Otherwise the dialog closes and the
     * item at selectedPosition is renamed, with delFlag "-1" so no delete flag is sent.
     */
    private void onRenameSubmit(DialogBuilder dialogBuilder, CommonDialog commonDialog, View view) {
        ClearEditText name_cet = (ClearEditText) dialogBuilder.findViewById(R.id.input_cet);
        String text = name_cet.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToastRes(R.string.请输入ppt主题);
            return;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        updateWork(adapter.getItem(selectedPosition), text, "-1");
    }

    /**
     * The key is stored as an int and read back in initView as the status filter.
     */
    public static WorkListFragment newInstance(int key) {
        Bundle args = new Bundle();
        args.putInt("key", key);
        WorkListFragment fragment = new WorkListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRefreshWorks(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadWorks(pageNo);
    }

/**
 * "HOME_INDEX" refreshes only when stateCode is 2. "login" and "quit_login" always refresh, which
 * runs loadWorks again and so clears or reloads the list for the new login state.
 */
@Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState) {
        String pageKey = pageState.key;
        if ("HOME_INDEX".equals(pageKey)) {
            if (pageState.stateCode == 2) {
                getBinding().refreshLayout.autoRefresh();
            }
        } else if ("login".equals(pageKey) || "quit_login".equals(pageKey)) {
            getBinding().refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the bus registration made in initView.
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void initView() {
        RxBus.get().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt falls back to -1 when the key is absent, which leaves the list unfiltered.
            statusFilter = bundle.getInt("key", -1);
        }
        adapter = new WorkItemAdapter();
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Storing the position here is what lets the rename dialog and onRenameSubmit later
            // find this row's item.
            selectedPosition = position;
            showItemMenu(adapter.getItem(position));
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            WorkItemBean item = adapter.getItem(position);
            int status = item.getStatus();
            // Status 2 only shows a toast. Status 0 shows a toast and refreshes. Any other status
            // opens the preview, with "2" appended to the configured preview URL.
            if (status == 2) {// 生成失败
                showToastRes(R.string.生成失败);
                return;
            }
            if (status == 0) {// 生成中
                showToastRes(R.string.正在生成中);
                // Reloads from the first page so the status shown can catch up.
                getBinding().refreshLayout.autoRefresh();
                return;
            }
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("MainIdea",item.getPptName());
            intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl()+"2");
            intent.putExtra("OutlineId",item.getOutlineId());
            intent.putExtra("RecordId",item.getId());
            intent.putExtra("mTaskId",item.getTaskId());
            startActivity(intent);
        });
        adapter.setNewInstance(workList);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter shows this layout in place of rows while the list is empty. setUseEmpty
        // turns that on.
        adapter.setEmptyView(R.layout.item_empty_work);
        adapter.setUseEmpty(true);
        getBinding().refreshLayout.setOnRefreshListener((refreshLayout)->onRefreshWorks(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener((refreshLayout)->onLoadMore(refreshLayout));
        // Starts the first load through the refresh listener, so page 1 is fetched by the same
        // path as a manual pull.
        getBinding().refreshLayout.autoRefresh();
    }
}

/*
 * Lists the signed-in user's generated PPT works in a two-column grid with pull-to-refresh and
 * paged load-more, opens finished works in PPTPreviewActivity, and offers a bottom menu to rename
 * or delete a work. onCreateView binds the views, registers on RxBus and calls initViews, which
 * sets up the adapter and starts an automatic refresh. Refresh and load-more both go through
 * loadData using the shared pageNo, which the failure callbacks roll back. Rename and delete both
 * go through updateWork with request "1048" and patch the matching row on success. RxBus "refresh"
 * events with tag "login", or tag "HOME_INDEX" with type 3, start the refresh again.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.R;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.WorkAdapter;
import com.welretix.pptczd.aiui.dialog.BaseDialog;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.WorkItemBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWorkFragment extends BaseFragment2 {

    /**
     * Given to the adapter by setNewData; loadData clears and appends to this list in place and
     * then sends the matching notify calls to the adapter.
     */
    private List<WorkItemBean> workItems = new ArrayList<>();

    WorkAdapter adapter;

    /**
     * One-based page last requested: onPullRefresh sets it to 1, onLoadMore increments it before
     * loading, and a failed load-more decrements it again.
     */
    private int pageNo = 1;

    /**
     * Row of the item whose menu was last opened. The rename dialog finds its row through it.
     */
    private int selectedPosition = 0;

    @BindView(R.id.recycler_view)
    RecyclerView myWorkList;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;

    public static MyWorkFragment newInstance() {
        MyWorkFragment fragment = new MyWorkFragment();
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container plays no part in the root's layout
        // parameters.
        View rootView = inflater.inflate(R.layout.fragment_my_work,null);
        ButterKnife.bind(this, rootView);
        // Lets onRefresh receive "refresh" events posted on RxBus.
        RxBus.get().register(this);

        initViews();

        return rootView;
    }

    private void initViews() {
        // Stays hidden until a first-page load returns no records.
        mEmptyCl.setVisibility(View.GONE);
        adapter = new WorkAdapter();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The menu handles delete with the bean it is given, but the rename dialog and its
                // submit read the item back through selectedPosition, so the position must be
                // stored before the menu opens.
                selectedPosition = position;
                // The listener's parameter named adapter hides the field, so the field is reached
                // through MyWorkFragment.this to get a typed WorkItemBean.
                showWorkMenu(MyWorkFragment.this.adapter.getItem(position));
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkItemBean bt = MyWorkFragment.this.adapter.getItem(position);
                // Status 2 and status 0 only show a toast; any other status opens the preview.
                if (bt.getStatus() == 2) { // 生成失败
                    showToast(R.string.生成失败);
                    return;
                }

                if (bt.getStatus() == 0) {
                    showToast(R.string.正在生成中);
                    return;
                }

                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("MainIdea", bt.getPptName());
                // The preview URL is the remotely configured base with "2" appended; the name,
                // outline id, record id and task id go along as extras.
                intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "2");
                intent.putExtra("OutlineId", bt.getOutlineId());
                intent.putExtra("RecordId", bt.getId());
                intent.putExtra("mTaskId", bt.getTaskId());
                startActivity(intent);
            }
        });

        adapter.setNewData(workItems);
        myWorkList.setAdapter(adapter);
        // Two columns; the decoration adds only a 14 dp bottom gap under each cell.
        myWorkList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        myWorkList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 14.0F));
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> (MyWorkFragment.this).onPullRefresh(refreshLayout));

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> (MyWorkFragment.this).onLoadMore(refreshLayout));

        // Fires the refresh listener, so the first page is loaded from here and not directly from
        // initViews.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Requests page pageNo with 20 records under request "1046". When no user is logged in, no
     * request is sent and the matching indicator is closed as failed.
     */
    private void loadData(int pageNo) {
        if (!UserManager.getInstance().isLoggedIn()) {
            if (pageNo == 1) {
                mSmartRefreshLayout.finishRefresh(false);
            } else {
                mSmartRefreshLayout.finishLoadMore(false);
            }
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", 20);
        paramsMap.put("taskId", null);
        paramsMap.put("time", System.currentTimeMillis());
        paramsMap.put("isCustomCover", true);

        // The callbacks use this copy of the requested page, not the field, because a later
        // refresh or load-more can change the field before this response arrives.
        int finalPageNo = pageNo;
        ApiRequest.sendRequest(requireContext(), "1046",
                GsonUtils.beanToJson(paramsMap), 0, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                        }.getType();
                        BaseNetListBean<WorkItemBean> response = GsonUtils.buildGson().fromJson(data, type);

                        // Old rows are cleared only once page 1 succeeds, so a failed refresh
                        // keeps the list on screen; the response's prefix URL is saved under
                        // "PPT_LINK_WORK".
                        if (finalPageNo == 1) {
                            workItems.clear();
                            adapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                            if (response != null && response.getData() != null) {
                                SPUtils.put("PPT_LINK_WORK", response.getData().getPrefixUrl());
                            }
                        } else {
                            mSmartRefreshLayout.finishLoadMore(true);
                        }

                        // A missing or empty record list ends paging when it comes for a later
                        // page; for page 1 the list was just cleared, so the empty view is shown.
                        if (response == null || response.getData() == null ||
                                response.getData().getRecord() == null || response.getData().getRecord().isEmpty()) {
                            // 已无更多数据
                            if (finalPageNo != 1) {
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else if (workItems.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                            return;
                        }

                        // For example, with 20 rows shown and 20 records returned for page 2, rows
                        // 20 to 39 are added and notifyItemRangeInserted(20, 20) is sent.
                        int curCount = workItems.size();
                        workItems.addAll(response.getData().getRecord());
                        adapter.notifyItemRangeInserted(curCount, response.getData().getRecord().size());
                        mEmptyCl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // The list is left as it was; the indicator is closed as failed and the
                        // page number is restored.
                        if (finalPageNo == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            // For example, if load-more for page 3 fails, pageNo goes back to 2,
                            // so the next load-more asks for page 3 again.
                            MyWorkFragment.this.pageNo = finalPageNo - 1;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(String api, String error) {
                        // Handled the same way as onFailed.
                        if (finalPageNo == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            MyWorkFragment.this.pageNo = finalPageNo - 1;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onErrorList(String api, @Nullable List list) {
                        ApiCallback.super.onErrorList(api, list);
                    }
                });
    }

    /**
     * 更新作品：重命名或删除
     *
     * @param name    新名称，为空时不修改
     * @param delFlag 删除标记，"-1" 表示不删除
     */
    private void updateWork(WorkItemBean bean, String name, String delFlag) {
        // Sends the work's id, plus pptName only when name is non-empty and delFlag only when it
        // is not "-1". This class calls it with "1" to delete or "-1" to rename. The loading view
        // is hidden in onSuccess and onFailed.
        showLoading(getString(R.string.请稍后));
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", bean.getId());
        if (!StringUtil.isEmpty(name)) {
            paramsMap.put("pptName", name);
        }
        if (!"-1".equals(delFlag)) {
            paramsMap.put("delFlag", delFlag);
        }

        ApiRequest.sendRequest(requireContext(), "1048",
                GsonUtils.beanToJson(paramsMap), 0, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        // On success the row is located by bean; if the list no longer holds it,
                        // nothing is changed.
                        int pos = adapter.getData().indexOf(bean);
                        if (pos < 0) {
                            return;
                        }
                        // Any delFlag other than "1" is treated as a rename and sets the row's
                        // name to name.
                        if ("1".equals(delFlag)) {
                            adapter.removeAt(pos);
                        } else {
                            adapter.getItem(pos).setPptName(name);
                            adapter.notifyItemChanged(pos);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(R.string.操作失败);
                        hideLoading();
                    }

                    @Override
                    public void onError(String api, String error) {
                        ApiCallback.super.onError(api, error);
                    }

                    @Override
                    public void onErrorList(String api, @Nullable List list) {
                        ApiCallback.super.onErrorList(api, list);
                    }
                });
    }

    private void onPullRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh always starts again from page 1.
        pageNo = 1;
        loadData(pageNo);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so loadData receives the next page number.
        pageNo += 1;
        loadData(pageNo);
    }

    /**
     * Runs on the main thread, because it drives the refresh layout.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent rv) {
        String tag = rv.tag;
        if ("HOME_INDEX".equals(tag)) {
            if (rv.type == 3) {
                mSmartRefreshLayout.autoRefresh();
            }

        } else if ("login".equals(tag)) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 展示作品的菜单
     *
     */
    private void showWorkMenu(WorkItemBean bean) {
        // Shows a bottom sheet in which cancel only closes it, delete acts on the bean passed in,
        // and rename opens the rename dialog.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(requireContext());
        builder.setLayout(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.delete_tv, (dialog, v) -> onDeleteClick(bean, dialog, v))
                .setOnClickListener(R.id.rename_tv, (dialog, v) -> onRenameClick(dialog, v))
        ;
        builder.show();
    }

    /**
     * 展示重命名的弹窗
     */
    private void showRenameDialog() {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(requireContext());
        builder.setLayout(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (mDialog, v) -> {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> {
                    onRenameSubmit(builder, dialog, v);
                })
        ;

        // The field is filled with the current name of the row at selectedPosition before the
        // dialog is shown.
        ClearEditText input = (ClearEditText) builder.findViewById(R.id.input_cet);
        input.setText(adapter.getItem(selectedPosition).getPptName());

        builder.show();
    }

    /**
     * With empty input it shows a toast and leaves the dialog open. Otherwise it closes the dialog
     * and sends a rename with delFlag "-1", so only the id and the new pptName are sent.
     */
    private void onRenameSubmit(BaseDialog.DialogBuilder builder, BaseDialog dialog, View v) {
        ClearEditText input = (ClearEditText) builder.findViewById(R.id.input_cet);
        String s = input.getText().toString();
        if (StringUtil.isEmpty(s)) {
            showToast(R.string.请输入ppt主题);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        // 执行重命名
        updateWork(adapter.getItem(selectedPosition), s, "-1");
    }

    private void onRenameClick(BaseDialog dialog, View v) {
        // The menu is closed first so that it does not stay open under the rename dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        showRenameDialog();
    }

    /**
     * Passes a null name, so pptName is not sent, and delFlag "1" to delete.
     */
    private void onDeleteClick(WorkItemBean bt, BaseDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // 删除作品
        updateWork(bt, null, "1");
    }
}

/*
 * Shows the signed-in user's PPT works in a two-column grid, with pull-to-refresh and load-more
 * paging. loadPage fetches pages of 20 records and appends them to workItems, the list given to
 * the adapter in initView. It then notifies the adapter of the exact change. Tapping an item opens
 * the preview screen unless the work is still generating or failed. Tapping a child view opens a
 * bottom menu whose delete and rename actions both go through updateWork, which edits the shown
 * list once the request succeeds. RxBus events restart the first-page load: the fragment registers
 * in initView and unregisters in onDestroy.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.welretix.pptczd.aiui.adapter.recyclerview.WorkAdapter;
import com.welretix.app.aiui.dialog.CommonDialog;
import com.welretix.app.aiui.dialog.CommonDialog.DialogBuilder;
import com.welretix.pptczd.binding.MyWorkBinding2;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.WorkItemBean;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptListFragment extends BaseVBFragment<MyWorkBinding2> {

    /**
     * Created in initView, so every method that reads it must run after initView.
     */
    WorkAdapter adapter;
    /**
     * Holds records from every loaded page in display order. A successful first-page load clears
     * it, and a later page appends to it.
     */
    private List<WorkItemBean> workItems = new ArrayList<>();
    /**
     * Number of the last page loaded. Load-more requests pageNo + 1.
     */
    private int pageNo = 1;
    /**
     * Set when a child view of an item is clicked. The rename dialog and its confirm handler read
     * it, while delete uses the bean captured when the menu opened.
     */
    private int selectedPosition = 0;

    /**
     * Closes the bottom menu before the rename dialog opens, so the two dialogs never show at
     * once.
     */
    private void onRenameClick(CommonDialog dialog, View v) {
        if (dialog != null) dialog.dismiss();
        showRenameDialog();
    }

    /**
     * Prefills the input with the current name of the item at selectedPosition. On submit the text
     * is checked and sent by onRenameConfirm.
     */
    private void showRenameDialog() {
        DialogBuilder b = new DialogBuilder<>(requireContext());
        b.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (d, w) -> {
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.submit_tv, (d, w) -> onRenameConfirm(b, d, w));

        ClearEditText input = (ClearEditText) b.findViewById(R.id.input_cet);
        input.setText(adapter.getItem(selectedPosition).getPptName());
        b.show();
    }

    /**
     * Resets the counter before fetching page 1, since only a successful later page ever moves
     * pageNo forward.
     */
    private void reloadFirstPage(RefreshLayout refresh) {
        pageNo = 1;
        loadPage(1);
    }

    /**
     * Builds the update request from optional parts. An empty pptName and a delFlag of "-1" are
     * left out of the map. Delete sends {id, delFlag:"1"} and rename sends {id, pptName:title}.
     */
    private void updateWork(WorkItemBean bean, final String pptName, final String delFlag) {
        showLoading(getString(R.string.请稍后));
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        if (!StringUtil.isEmpty(pptName)) {
            map.put("pptName", pptName);
        }

        if (!"-1".equals(delFlag)) {
            map.put("delFlag", delFlag);
        }

        ApiRequest.sendRequest(requireContext(), "1048", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onFailed(String e) {
                showToastRes(R.string.操作失败);
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                // Finds the bean by identity in the current list rather than trusting an old
                // position. If a refresh replaced the list while the request was running, indexOf
                // gives -1 and nothing is changed.
                int pos = workItems.indexOf(bean);
                if (pos < 0) {
                    return;
                }
                // Any delFlag other than "1" is treated as a rename, and the new name is written
                // into the existing item.
                if ("1".equals(delFlag)) {
                    adapter.removeAt(pos);
                } else {
                    adapter.getItem(pos).setPptName(pptName);
                    adapter.notifyItemChanged(pos);
                }
            }
        });
    }

    private void onDeleteClick(WorkItemBean bean, CommonDialog dialog, View v) {
        if (dialog != null) dialog.dismiss();
        updateWork(bean, null, "1");
    }

    /**
     * The bean is captured now for delete, while rename reads selectedPosition again when the
     * dialog opens.
     */
    private void showWorkMenu(WorkItemBean bean) {
        DialogBuilder b = new DialogBuilder<>(requireContext());
        b.setContentView(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (d, w) -> {
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.delete_tv, (d, w) -> onDeleteClick(bean, d, w))
                .setOnClickListener(R.id.rename_tv, (d, w) -> onRenameClick(d, w));
        b.show();
    }

    public static PptListFragment newInstance() {

        return new PptListFragment();
    }


    /**
     * Every exit path ends the matching refresh or load-more animation, so the spinner never stays
     * active.
     */
    private void loadPage(final int page) {
        // A signed-out user gets no request, and the animation is ended as failed.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (page == 1) {
                getBinding().smartRefreshLayout.finishRefresh(false);
            } else {
                getBinding().smartRefreshLayout.finishLoadMore(false);
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        map.put("pageSize", 20);
        map.put("taskId", null);
        map.put("time", System.currentTimeMillis());
        map.put("isCustomCover", true);

        ApiRequest.sendRequest(requireContext(), "1046", GsonUtils.beanToJson(map), 0, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                BaseNetListBean<WorkItemBean> bean = GsonUtils.buildGson().fromJson(s, type);
                // A first page replaces the list: it clears the items and notifies the adapter
                // before any records are added. It also stores the URL prefix from the response
                // under "PPT_LINK_WORK".
                if (page == 1) {
                    workItems.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().smartRefreshLayout.finishRefresh(true);
                    if (bean != null && bean.getData() != null) {
                        SPUtils.put("PPT_LINK_WORK", bean.getData().getPrefixUrl());
                    }
                } else {
                    // With pageNo at 3, a successful page 4 sets it to 4. A failed page 4 leaves
                    // it at 3, so the next load-more asks for page 4 again.
                    pageNo = page;
                    getBinding().smartRefreshLayout.finishLoadMore(true);
                }
                // A null body, null data, or null or empty record list counts as "no records". On
                // later pages this calls finishLoadMoreWithNoMoreData. On the first page the list was just cleared, so the
                // empty layout is shown.
                if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {
                    if (page != 1) {
                        getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (workItems.isEmpty()) {
                            getBinding().includeEmpty.emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().includeEmpty.emptyLayout.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
                // Reached only with a non-empty record list, so the empty layout is hidden.
                getBinding().includeEmpty.emptyLayout.setVisibility(View.GONE);
                // Notifies only the appended range. With 20 items and 20 new records, positions 20
                // to 39 are reported as inserted.
                int oldSize = workItems.size();
                workItems.addAll(bean.getData().getRecord());
                adapter.notifyItemRangeInserted(oldSize, workItems.size() - oldSize);
            }

            @Override
            public void onFailed(String e) {
                // A failed request ends the animation with success false and leaves the list and
                // pageNo as they were.
                if (page == 1) {
                    getBinding().smartRefreshLayout.finishRefresh(false);
                } else {
                    getBinding().smartRefreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(String result, String code) {
                // A server error is handled the same way as a failed request.
                if (page == 1) {
                    getBinding().smartRefreshLayout.finishRefresh(false);
                } else {
                    getBinding().smartRefreshLayout.finishLoadMore(false);
                }

            }
        });
    }

    /**
     * The page counter moves forward only when the next page loads. reloadFirstPage puts it back to 1.
     */
    private void onLoadMore(RefreshLayout refresh) {
        loadPage(pageNo + 1);
    }

    /**
     * An empty title shows a toast and keeps the dialog open. A valid title closes it and sends
     * the rename.
     */
    private void onRenameConfirm(DialogBuilder b, CommonDialog d, View w) {

        ClearEditText cet = (ClearEditText) b.findViewById(R.id.input_cet);
        String title = cet.getText().toString();
        if (StringUtil.isEmpty(title)) {
            showToastRes(R.string.请输入ppt主题);
            return;
        }
        if (d != null) d.dismiss();
        // Passing "-1" leaves delFlag out of the request, so only the name changes.
        updateWork(adapter.getItem(selectedPosition), title, "-1");
    }

    /**
     * Runs on the main thread because it touches views. autoRefresh starts the refresh, which
     * reaches reloadFirstPage through the listener set in initView.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState eventMessage) {
        String key = eventMessage.key;
        if ("HOME_INDEX".equals(key)) {
            // A "HOME_INDEX" event reloads only when its stateCode is 2, while a "login" event
            // always reloads.
            if (eventMessage.stateCode == 2) {
                getBinding().smartRefreshLayout.autoRefresh();
            }
        } else if ("login".equals(key)) {
            getBinding().smartRefreshLayout.autoRefresh();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // destroyed fragment.
        RxBus.get().unregister(this);
    }

    @Override
    public void initView() {
        RxBus.get().register(this);
        getBinding().includeEmpty.emptyLayout.setVisibility(View.GONE);
        adapter = new WorkAdapter();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before the menu opens, so that a rename chosen from the menu targets this
                // item.
                selectedPosition = position;
                showWorkMenu(PptListFragment.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WorkItemBean workItemBean = PptListFragment.this.adapter.getItem(position);
                //status：0：生成中  2：失败
                if (workItemBean.getStatus() == 2) {
                    showToastRes(R.string.生成失败);
                    return;
                }
                if (workItemBean.getStatus() == 0) {
                    showToastRes(R.string.正在生成中);
                    return;
                }
                // The preview screen gets the work's name, id, outline id and task id, plus the
                // remote preview URL with "2" appended.
                Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                intent.putExtra("MainIdea", workItemBean.getPptName());
                intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "2");
                intent.putExtra("OutlineId", workItemBean.getOutlineId());
                intent.putExtra("RecordId", workItemBean.getId());
                intent.putExtra("mTaskId", workItemBean.getTaskId());
                startActivity(intent);
            }
        });
        adapter.setNewInstance(workItems);
        getBinding().recyclerView.setAdapter(adapter);
        // Two columns, so each row holds two works.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each item a 14dp bottom gap, converted to pixels, and no side or top
                // offset.
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 14));
            }
        });
        // The listeners are set before autoRefresh, so the first load goes through reloadFirstPage
        // like any later pull-to-refresh.
        getBinding().smartRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        getBinding().smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
        getBinding().smartRefreshLayout.autoRefresh();
    }

}

/*
 * Shows the user's collected templates in a paged grid loaded from request "1050", 20 items per
 * page. Pull-to-refresh reloads page 1 and replaces the list, and load-more advances pageNo and
 * appends. The request callbacks, the RxBus handler and the adapter all work on templateList and
 * pageNo, which the fragment keeps. onCreateView must bind the views before initViews runs,
 * because initViews and every callback use those fields. Tapping an item opens PPTPreviewActivity,
 * and a "refresh_the_collection" bus event removes the matching item and updates the empty view.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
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
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import logging.core.util.ResponseLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏fragment
 */
public class MyCollectFragment extends BaseFragment2 {


  /**
   * These three view fields are filled by ButterKnife.bind in onCreateView and stay null until
   * then.
   */
  @BindView(R.id.recycler_view)
  RecyclerView mMyCollectList;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.empty_cl)
  ConstraintLayout mEmptyCl;
  /**
   * The loaded templates, handed to the adapter with setData. The code changes this list and then
   * calls the adapter's notify methods.
   */
  private List<ListPptTemplateItemBean> templateList;
  /**
   * The 1-based page last requested. Load-more raises it before the request, and a failed
   * load-more may lower it again.
   */
  private int pageNo;
  TemplateAdapter adapter;

  public MyCollectFragment() {
    templateList = new ArrayList<>();
    pageNo = 1;
  }

  /**
   * The arguments bundle is empty, because the fragment reads no arguments.
   */
  public static MyCollectFragment newInstance() {
    Bundle args = new Bundle();
    MyCollectFragment fragment = new MyCollectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The item is resolved from the adapter by the clicked position. The file name goes into both
   * the MainIdea and the TemplateName extras. The PPTUrl extra is the remote-config preview URL
   * with the literal "0" appended.
   */
  private void openPreview(final BaseQuickAdapter holder, final View view, final int position) {
    ListPptTemplateItemBean bean = adapter.getItem(position);

    // 打开PPT预览
    Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
    intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "0");
    intent.putExtra("MainIdea", bean.getFileName());
    intent.putExtra("TemplateId", bean.getId());
    intent.putExtra("TemplateCover", bean.getCover());
    intent.putExtra("TemplateName", bean.getFileName());
    intent.putExtra("Status", bean.getStatus());
    intent.putExtra("downloadLink", bean.getFileLink());
    startActivity(intent);
  }

  /**
   * The refresh layout argument is unused; the shape is what setOnLoadMoreListener takes.
   */
  private void onLoadMore(RefreshLayout dt) {
    // Example: with pageNo at 1, this sets it to 2 and requests page 2. If that request fails
    // while pageNo is still 2, it drops back to 1, so the next load-more asks for page 2 again.
    pageNo++;
    loadPage(pageNo);
  }

  /**
   * page is captured as a final value, so each callback decides between the refresh and load-more
   * paths by the page it asked for, even if pageNo changes meanwhile.
   */
  private void loadPage(final int page) {
    Map<String, Object> params = new HashMap<>();
    params.put("pageNo", page);
    params.put("pageSize", 20);
    params.put("isCustomCover", true);
    ApiRequest.sendRequest(requireContext(), "1050", GsonUtils.beanToJson(params),
        0,
        new ApiCallback() {
          @Override
          public void onComplete(String responseBody, String requestId) {
            // Completion and failure both end loading with false: finishRefresh for page 1 and
            // finishLoadMore for later pages.
            if (page == 1) {
              mSmartRefreshLayout.finishRefresh(false);
            } else {
              mSmartRefreshLayout.finishLoadMore(false);
            }
          }

          @Override
          public void onFailed(String message) {
            if (page == 1) {
              mSmartRefreshLayout.finishRefresh(false);
            } else {
              // The rollback happens only if no later load-more has moved pageNo on. For example,
              // if pageNo is already 3 when page 2 fails, it stays at 3.
              if (pageNo == page) {
                pageNo = page - 1;
              }
              mSmartRefreshLayout.finishLoadMore(false);
            }
          }

          @Override
          public void onSuccess(String json) {
            // The TypeToken keeps the generic element type, so Gson builds ListPptTemplateItemBean
            // records instead of untyped maps.
            Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
            }.getType();
            BaseNetListBean<ListPptTemplateItemBean> netBean = GsonUtils.buildGson()
                .fromJson(json, listType);

            if (page == 1) {
              // On page 1 the old items are cleared and the change is announced first, so the
              // insert notification below counts from position 0.
              templateList.clear();
              adapter.notifyDataSetChanged();
              mSmartRefreshLayout.finishRefresh(true);
              if (netBean != null && netBean.getData() != null) {
                // The prefix URL is saved under "PPT_LINK" only on a page-1 response that has
                // data.
                SPUtils.put("PPT_LINK", netBean.getData().getPrefixUrl());
              }
            } else {
              mSmartRefreshLayout.finishLoadMore(true);
            }

            // A null body, missing data, or a null or empty record list all count as no items.
            // After page 1 this calls finishLoadMoreWithNoMoreData. On page 1 the list was just cleared, so the
            // empty view shows.
            if (netBean == null || netBean.getData() == null || netBean.getData().getRecord() == null
                || netBean
                .getData().getRecord().isEmpty()) {
              if (page != 1) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                if (templateList.isEmpty()) {
                  mEmptyCl.setVisibility(View.VISIBLE);

                } else {
                  mEmptyCl.setVisibility(View.GONE);
                }
              }
            } else {
              // Example: with 20 items loaded and 20 more received, start is 20 and the call is
              // notifyItemRangeInserted(20, 20).
              int start = templateList.size();
              templateList.addAll(netBean.getData().getRecord());
              adapter.notifyItemRangeInserted(start, templateList.size() - start);
              mEmptyCl.setVisibility(View.GONE);
            }
          }
        });
  }

  /**
   * Pull-to-refresh always restarts at page 1, whatever page load-more had reached.
   */
  private void onRefreshData(RefreshLayout dt) {
    pageNo = 1;
    loadPage(pageNo);
  }

  private void initViews() {
    mEmptyCl.setVisibility(View.GONE);
    loadPage(pageNo);
    adapter = new TemplateAdapter();
    adapter.setData(templateList);
    adapter.setOnItemClickListener(this::openPreview);
    mMyCollectList.setAdapter(adapter);
    // 4 columns or 2, chosen by isLargeScreen. onConfigurationChanged recomputes this from the new screen
    // size.
    int count = com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(requireActivity()) ? 4 : 2;
    mMyCollectList.setLayoutManager(new GridLayoutManager(requireContext(), count));
    // Adds a 14 dp gap below every grid item and no gap on the other sides. dip2px converts the dp
    // value to pixels for the current density.
    mMyCollectList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
          @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 14.0F));
      }
    });
    // Both listeners are set after the first page request has been sent.
    mSmartRefreshLayout.setOnRefreshListener(this::onRefreshData);
    mSmartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The null check skips the change when the views are not bound. Setting a new
    // GridLayoutManager switches the column count, and the same adapter is attached again.
    if (mMyCollectList != null) {
      boolean wideLayout = com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(newConfig.screenWidthDp,
          newConfig.screenHeightDp);
      int count = wideLayout ? 4 : 2;
      mMyCollectList.setLayoutManager(new GridLayoutManager(getContext(), count));
      mMyCollectList.setAdapter(adapter);
    }
  }


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The binding must happen before initViews, which reads the bound fields at once.
    View root = inflater.inflate(R.layout.fragment_my_collect, null);
    ButterKnife.bind(this, root);
    // Registering lets the @Subscribe handler receive events. It is paired with unregister in
    // onDestroyView.
    RxBus.get().register(this);
    initViews();
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    RxBus.get().unregister(this);
  }

  /**
   * Runs on the main thread for "refresh" tagged events, but acts only on type
   * "refresh_the_collection". An id that is not in the loaded pages gives -1 and nothing changes.
   * After a removal, templateList is checked to show or hide the empty view.
   */
  @Subscribe(
      tags = {
          @Tag("refresh")
      },
      thread = EventThread.MAIN_THREAD
  )
  public void onRefresh(RefreshEvent event) {
    if ("refresh_the_collection".equals(event.type)) {
      String id = event.getId();
      String tradeno = event.getTradeNo();
      ResponseLogger.log("id = " + id);
      ResponseLogger.log("tradeno = " + tradeno);
      int index = adapter.findPositionById(id);
      if (index != -1) {
        ListPptTemplateItemBean item = adapter.getItem(index);
        if (item != null) {
          adapter.remove(item);
          if (templateList.isEmpty()) {
            mEmptyCl.setVisibility(View.VISIBLE);
          }else {
            mEmptyCl.setVisibility(View.GONE);
          }
        }
      }
    }
  }
}

/*
 * Home screen fragment that shows a grid of tool shortcuts, a grid of up to six PPT templates, a
 * rotating banner and four fixed entry buttons whose clicks open other activities. onCreateView
 * binds the views, registers with RxBus and calls initViews. initViews fills the tool grid from
 * AppConfig and starts three server requests, for templates, models and banners. The template and
 * banner responses refill templates and banners and redraw their views, while the models response
 * only replaces models. Collection-change events on the "refresh" bus tag patch the status of a
 * matching template in place.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.account.AppConfig;
import com.welretix.pptczd.account.ServerConfig;
import com.welretix.pptczd.account.TemplateRepository;
import com.welretix.pptczd.aiui.activity.CreaterActivity;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.activity.main.OriginalActivity;
import com.welretix.pptczd.aiui.activity.main.ThemeCreationActivity;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.activity.tools.AiOutlinePPTActivity;
import com.welretix.pptczd.aiui.activity.tools.AllToolsActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.FormatConversionActivity;
import com.welretix.pptczd.aiui.activity.tools.OutlineToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.TextToPPTActivity;
import com.welretix.pptczd.aiui.adapter.rv.PptTemplateAdapter;
import com.welretix.pptczd.aiui.adapter.rv.FeatureAdapter;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.network.bean.BannerInfo;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.Data;
import com.welretix.pptczd.network.bean.ExampleBean;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.ModelInfo;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.ResponseLogger;

/**
 *  主界面
 */

public class HomeNewFragment extends BaseFragment2 {

    /**
     * Filled by ButterKnife.bind in onCreateView; they are null before that call, so initViews
     * must run after it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.prohibit_tv)
    TextView mProhibitTv;
    @BindView(R.id.template_rv)
    RecyclerView mTemplateRv;

    /**
     * templates is the list handed to templateAdapter, so loadTemplates edits it directly. models
     * and banners start empty and are replaced whole by the server responses.
     */
    private final FeatureAdapter functionAdapter = new FeatureAdapter();
    private final List<ListPptTemplateItemBean> templates = new ArrayList<>();
    PptTemplateAdapter templateAdapter;
    List<ModelInfo> models = new ArrayList<>();
    List<BannerInfo> banners = new ArrayList<>();

    /**
     * Posts request code "1169" with an empty body and, on success, replaces models with the
     * parsed items list. A failure leaves models unchanged, which means an empty list until the
     * first success.
     */
    private void loadModels() {
        ApiRequest.postRequest(getActivity(), "1169", "", new ApiCallback() {

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Data data = gson.fromJson(json, Data.class);
                models = data.items;
            }

            @Override
            public void onResult(String id, String message) {
                ApiCallback.super.onResult(id, message);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Posts request code "1049"; on success the parsed banners replace the field and setupBanner
     * rebuilds the carousel. On failure nothing is changed.
     */
    private void loadBanners() {
        ApiRequest.postRequest(getActivity(), "1049", "", new ApiCallback() {

            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                Data data = gson.fromJson(json, Data.class);
                banners = data.banners;
                setupBanner();
            }

            @Override
            public void onResult(String id, String message) {
                ApiCallback.super.onResult(id, message);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initViews, which uses the bound views; onRefresh
        // starts receiving "refresh" events from the RxBus registration here.
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        initViews();
        return view;
    }

    /**
     * Runs on the main thread for events posted with tag "refresh". Only the
     * "refresh_the_collection" action is handled: the template whose id matches gets the event's
     * trade number as its status, and just that row is redrawn. An id not in the grid gives -1 and
     * is ignored.
     */
    @Subscribe(tags = {
            @Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if ("refresh_the_collection".equals(event.action)) {
            String id = event.getId();
            String tradeno = event.getTradeNo();
            ResponseLogger.log("id = " + id);
            ResponseLogger.log("tradeno = " + tradeno);
            // 收藏状态变化时更新对应条目
            int index = templateAdapter.findPositionById(id);
            if (index != -1) {
                ListPptTemplateItemBean bean = templateAdapter.getItem(index);
                if (bean != null) {
                    bean.setStatus(tradeno);
                    templateAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * Sets up both grids before starting the three requests, so the adapters exist when responses
     * arrive; the requests run independently and may complete in any order.
     */
    private void initViews() {
        setupStatusBar(null, true, false);
        functionAdapter.setNewInstance(AppConfig.getInstance().getToolList());
        functionAdapter.setOnItemClickListener(this::onFunctionClicked);
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        mRecyclerView.setAdapter(functionAdapter);

        // The notice in prohibit_tv is shown only when the app channel is exactly "oppo"; any
        // other channel, null included, hides it.
        if ("oppo".equals(Utils.getAppChannel())) {
            mProhibitTv.setVisibility(View.VISIBLE);
        } else {
            mProhibitTv.setVisibility(View.GONE);
        }

        // Templates use a two-column grid over the shared templates list, which starts empty and
        // is filled by loadTemplates.
        templateAdapter = new PptTemplateAdapter(R.layout.item_be_common_template_home);
        templateAdapter.setNewInstance(templates);
        templateAdapter.setOnItemClickListener(this::onTemplateClicked);
        mTemplateRv.setAdapter(templateAdapter);
        mTemplateRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        loadTemplates();
        loadModels();
        loadBanners();
    }

    /**
     * Inner class so that updateUI can reach the fragment's getActivity for image loading; the
     * carousel creates one per page through setupBanner.
     */
    public class BannerViewHolder extends Holder<BannerInfo> {
        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.m_banner_iv);
            // FIT_XY stretches each banner image to fill the view, whatever its aspect ratio.
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(BannerInfo data) {
            ImageLoader.with(getActivity())
                    .newRequest()
                    .load(data.bannerUrl)
                    .into(bannerImage);
        }
    }

    /**
     * Opens the preview for the tapped template. PPTUrl is the server's PPT URL with "0" appended,
     * and the file name is sent twice, as MainIdea and as TemplateName.
     */
    private void onTemplateClicked(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean item = templateAdapter.getItem(position);

        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", ServerConfig.getInstance().getPptUrl() + "0");
        intent.putExtra("MainIdea", item.getFileName());
        intent.putExtra("TemplateId", item.getId());
        intent.putExtra("TemplateCover", item.getCover());
        intent.putExtra("TemplateName", item.getFileName());
        intent.putExtra("Status", item.getStatus());
        intent.putExtra("downloadLink", item.getFileLink());
        startActivity(intent);
    }

    /**
     * Routes a tool tap by the item's numeric id. Ids 0 and 3 open fixed activities, 1 and 2 go
     * through openCreator with a creator code, 4 to 6 open FormatConversionActivity with key 2, 3
     * or 5, and 7 opens the full tool list. Any other id does nothing. For example, id 5 starts
     * FormatConversionActivity with the extra key = 3.
     */
    private void onFunctionClicked(BaseQuickAdapter adapter, View view, int position) {
        TextBean bean = functionAdapter.getItem(position);
        // This shared Intent is used only by cases 4 to 6; the other cases build their own.
        Intent intent = new Intent();
        switch (bean.id) {
            case 0: // PPT大纲
                UmengUtil.useEvent("", "PPT大纲");
                Intent intentAiOutline = new Intent(requireContext(), AiOutlinePPTActivity.class);
                startActivity(intentAiOutline);
                break;
            case 1: // 智能创作
                UmengUtil.useEvent("", "智能创作");
                openCreator("11001");
                break;
            case 2:  // AI润色
                UmengUtil.useEvent("", "进入AI润色");
                openCreator("11062");
                break;
            case 3:  //AI改写
                UmengUtil.useEvent("", "进入AI改写");
                Intent intentOriginal = new Intent(requireContext(), OriginalActivity.class);
                startActivity(intentOriginal);
                break;
            case 4:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 2);
                startActivity(intent);
                break;
            case 5:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 3);
                startActivity(intent);
                break;
            case 6:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 5);
                startActivity(intent);
                break;
            case 7:
                Intent intentTools = new Intent(requireContext(), AllToolsActivity.class);
                startActivity(intentTools);
                break;
        }
    }

    /**
     * Looks up the SortInfo for a creator code in TemplateRepository. If none exists, a toast
     * naming the code is shown and nothing opens. Otherwise CreaterActivity receives the title,
     * prompt id and creaters list as extras.
     */
    private void openCreator(String code) {
        SortInfo sort = TemplateRepository.getInstance().findSortInfo(code);
        if (sort == null) {
            showToast("该功能暂未开放: " + code);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        intent.putExtra("creaters", (Serializable) sort.creaters);
        List<ExampleBean> example = sort.example;
        // The examples extra is added only when the sort has examples, so without them the
        // receiver sees no such key rather than a null value.
        if (example != null) {
            intent.putExtra("examples", (Serializable) example);
        }
        startActivity(intent);
    }

    /**
     * Builds the auto-scrolling banner from banners and is called after each successful banner
     * response. An empty list hides the banner and skips all setup.
     */
    private void setupBanner() {
        if (banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }

        /**
         * banner轮播图适配
         */
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}); //添加indicator图片
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Each page is inflated from banner_items and bound through BannerViewHolder with the
        // BannerInfo at that position.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_items;
            }
        }, banners);
        // A click reads clickType as an integer. Type 0 opens the VIP center, 2 treats
        // clickContent as a fully qualified activity class name to start by reflection, and 4
        // passes clickContent to HelpActivity.start. Other types do nothing. If the class named
        // for type 2 cannot be found, the stack trace is printed and no screen opens.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Handle Banner item click
                switch (Integer.valueOf(banners.get(position).clickType)) {
                    case 0:
                        // Open VIP
                        startActivity(new Intent(getActivity(), VipCenterActivity.class));
                        break;
                    case 2:
                        try {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), Class.forName(banners.get(position).clickContent));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        HelpActivity.start(getActivity(), banners.get(position).clickContent);
                        break;
                }
            }
        }).setCanLoop(true).startTurning(3000);     // 设置自动切换（同时设置了切换时间间隔）

        banner.setCurrentItem(0, true);

        // The page-change callbacks are empty and react to nothing.
        banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    @OnClick({R.id.ll_doc, R.id.ll_longtext, R.id.ll_outline, R.id.ll_theme})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_doc:   //文档生成
                startActivity(new Intent(requireContext(), DocumentToPPTActivity.class));
                break;
            case R.id.ll_longtext:  //长文生成
                startActivity(new Intent(requireContext(), TextToPPTActivity.class));
                break;
            case R.id.ll_outline:   //大纲生成
                startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
                break;
            case R.id.ll_theme: //主题创作
                startActivity(new Intent(requireContext(), ThemeCreationActivity.class));
                break;
        }
    }

    /**
     * Requests the first page of six custom-cover templates under request code "1047", with the
     * parameters serialized to JSON.
     */
    private void loadTemplates() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 6);
        params.put("isCustomCover", true);

        ApiRequest.sendRequest(requireContext(), "1047", GsonUtils.beanToJson(params),
                0, new ApiCallback() {

                    @Override
                    public void onSuccess(String json) {
                        // A TypeToken is needed because the generic
                        // BaseNetListBean<ListPptTemplateItemBean> type cannot be passed to Gson
                        // as a plain class.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();

                        BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(json, type);
                        // The list is cleared and the grid redrawn before the response is checked.
                        // A null, empty or recordless response therefore leaves the grid empty
                        // instead of showing earlier templates.
                        templates.clear();
                        templateAdapter.notifyDataSetChanged();
                        if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                            // The records' URL prefix is saved under "PPT_LINK" only when at least
                            // one record arrived; otherwise the previously saved value stays.
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());

                            ResponseLogger.log("PPT_LINK " + bean.getData().getPrefixUrl());
                            // The list was just cleared, so this is always 0. With 6 records the
                            // inserted range starts at 0 and has count 6.
                            int positionStart = templates.size();

                            templates.addAll(bean.getData().getRecord());
                            templateAdapter.notifyItemRangeInserted(positionStart, templates.size());
                        }
                    }

                    // Other results and failures are ignored, so the grid keeps whatever it showed
                    // before this request.
                    @Override
                    public void onResult(String id, String message) {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }
}

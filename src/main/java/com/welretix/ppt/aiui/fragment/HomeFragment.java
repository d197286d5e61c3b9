/*
 * Builds the home screen: a four-column grid of tool shortcuts, a two-column grid of up to six PPT
 * templates, an auto-scrolling banner and four entry cards, each of which starts another activity
 * when tapped. initView wires the adapters and then fires three independent requests. The template
 * and banner callbacks fill the shared templates and banners lists and refresh their views, while
 * the model request only stores its result. Tool taps that map to a prompt id go through
 * openCreater, which looks the prompt up in SortCache before launching CreaterActivity. The
 * fragment also subscribes to RxBus so that a status change for one template can be patched into
 * the grid without reloading it.
 */
package com.welretix.ppt.aiui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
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
import com.welretix.pptczd.aiui.adapter.recyclerview.AipptFunAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.TemplateAdapter;
import com.welretix.pptczd.binding.HomeFragmentBinding;
import com.welretix.pptczd.chargecache.DataManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.SortCache;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.network.bean.BannerInfo;
import com.welretix.pptczd.network.bean.BaseNetListBean;
import com.welretix.pptczd.network.bean.Data;
import com.welretix.pptczd.network.bean.ListPptTemplateItemBean;
import com.welretix.pptczd.network.bean.ModelInfo;
import com.welretix.pptczd.network.bean.SortInfo;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseVBFragment<HomeFragmentBinding> {


    /**
     * Filled in initView from the DataManager home menu items; onToolClick reads items back by
     * position.
     */
    private final AipptFunAdapter toolAdapter = new AipptFunAdapter();
    /**
     * Backing list for templateAdapter: initView passes it in with setNewInstance, and
     * loadTemplates edits it in place before notifying the adapter.
     */
    private final List<ListPptTemplateItemBean> templates = new ArrayList<>();
    /**
     * Created in initView before loadTemplates runs, because both the request callback and
     * onRefresh call into it.
     */
    TemplateAdapter templateAdapter;
    /**
     * Replaced as a whole by loadModels on success and stays empty if that request fails.
     */
    List<ModelInfo> models = new ArrayList<>();
    /**
     * Replaced by loadBanners on success, then read by setupBanner and by the banner click handler
     * by position.
     */
    List<BannerInfo> banners = new ArrayList<>();


    /**
     * Opens CreaterActivity for a prompt id, which must be present in SortCache. When the lookup
     * returns null, a long toast naming the id is shown and nothing starts. title, promptId and
     * creaters are always passed, but examples is only added when the sort has one, so the
     * receiving screen must cope with it being absent.
     */
    private void openCreater(String promptId) {

        SortInfo sort = SortCache.getInstance().findSortByPromptId(promptId);
        if (sort == null) {
            showLongToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sort.title);
        intent.putExtra("promptId", sort.promptId);
        // The cast selects the Serializable putExtra overload and throws ClassCastException at
        // this line if the stored list type is not Serializable.
        intent.putExtra("creaters", (Serializable) sort.creaters);
        if (sort.example != null) {
            intent.putExtra("examples", (Serializable) sort.example);
        }
        startActivity(intent);
    }

    /**
     * Posts request code 1169 with an empty body and, on success, parses the reply as Data and
     * keeps its items. A failure is ignored and leaves the previous list in place.
     */
    private void loadModels() {
        ApiRequest.postRequest(getActivity(), "1169", "", new ApiCallback() {
            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onSuccess(String response) {
                Data data = new Gson().fromJson(response, Data.class);
                models = data.items;
            }
        });
    }

    /**
     * Posts request code 1049. A successful reply replaces banners and rebuilds the banner, while
     * a failure leaves the banner as laid out.
     */
    private void loadBanners() {
        ApiRequest.postRequest(getActivity(), "1049", "", new ApiCallback() {
            @Override
            public void onFailed(String errorMsg) {
            }

            @Override
            public void onSuccess(String response) {
                Data data = new Gson().fromJson(response, Data.class);
                banners = data.banners;
                // Called from the callback because the list is only known once the reply arrives.
                // An empty list hides the banner.
                setupBanner();
            }
        });
    }

    /**
     * Starts the preview screen for the tapped template. The preview URL is the remote-config base
     * with "0" appended, and the file name is sent both as MainIdea and as TemplateName.
     */
    private void onTemplateClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean template = templateAdapter.getItemOrNull(position);
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", RemoteConfig.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("MainIdea", template.getFileName());
        intent.putExtra("TemplateId", template.getId());
        intent.putExtra("TemplateCover", template.getCover());
        intent.putExtra("TemplateName", template.getFileName());
        intent.putExtra("Status", template.getStatus());
        intent.putExtra("downloadLink", template.getFileLink());
        startActivity(intent);
    }


    /**
     * Requests the first page of templates as JSON under request code 1047, six per page, with
     * isCustomCover set.
     */
    private void loadTemplates() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 6);
        params.put("isCustomCover", true);

        ApiRequest.sendRequest(requireContext(), "1047", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // 定义泛型类型
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();

                // 解析 JSON
                BaseNetListBean<ListPptTemplateItemBean> data = GsonUtils.buildGson().fromJson(response, type);
                // Because clearing and notifying happen before the null and empty checks, an empty
                // or unparseable reply leaves the grid empty rather than showing stale templates.
                templates.clear(); // 清空模板列表
                templateAdapter.notifyDataSetChanged();
                if (data != null && data.getData() != null && data.getData().getRecord() != null && !data.getData().getRecord().isEmpty()) {
                    // The prefix URL is only saved when at least one record came back.
                    SPUtils.put("PPT_LINK", data.getData().getPrefixUrl()); // 保存 PPT 链接
                    LogUtil.d("PPT_LINK " + data.getData().getPrefixUrl());

                    // point is always 0 here because clear() ran just above. For six records the
                    // call is notifyItemRangeInserted(0, 6).
                    int point = templates.size(); // 当前列表长度
                    templates.addAll(data.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(point, templates.size() - point); // 刷新 UI
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onProgress(String response, String msg) {
            }
        });

    }


    /**
     * Maps the tapped item's id to a destination. Ids 1 and 2 go through openCreater with prompt
     * ids 11001 and 11062, and ids 4, 5 and 6 open FormatConversionActivity with key 2, 3 and 5.
     * Any id outside 0 to 7 does nothing.
     */
    private void onToolClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TextBean item = toolAdapter.getItemOrNull(position);
        // This intent is used only by the three format-conversion cases; the other cases build
        // their own.
        Intent intent = new Intent();
        switch (item.id) {
            case 0://ppt大纲
                UmengUtil.useEvent("", "PPT大纲");
                startActivity(new Intent(requireContext(), AiOutlinePPTActivity.class));
                break;
            case 1://智能创作
                UmengUtil.useEvent("", "智能创作");
                openCreater("11001");
                break;
            case 2://润色
                UmengUtil.useEvent("", "进入AI润色");
                openCreater("11062");
                break;
            case 3:
                UmengUtil.useEvent("", "进入AI改写");
                startActivity(new Intent(requireContext(), OriginalActivity.class));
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
            case 7://更多
                startActivity(new Intent(requireContext(), AllToolsActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Configures the banner from banners, or hides it when the list is empty. Pages use
     * BannerViewHolder with the banner_items layout, loop, and turn every 3000 ms.
     */
    private void setupBanner() {
        if (banners.isEmpty()) {
            getBinding().banner.setVisibility(View.GONE);
            return;
        }
        //设置指示器图片
        getBinding().banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        //设置指示器位置（左、中、右）
        getBinding().banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        getBinding().banner.setPages(new CBViewHolderCreator() {

            @Override
            public Holder createHolder(View itemView) {
                return new BannerViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_items;
            }
        }, banners).setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // clickType selects the action. 0 opens the VIP center, 2 treats clickContent as a
                // fully qualified activity class name loaded by reflection, 4 opens the help
                // screen at the clickContent URL, and any other value does nothing.
                int clickType = Integer.valueOf(banners.get(position).clickType);
                switch (clickType) {
                    case 0: {
                        startActivity(new Intent(getActivity(), VipCenterActivity.class));
                        break;
                    }
                    case 2: {
                        try {
                            Intent intent = new Intent();
                            // If the class name cannot be resolved, the exception is printed and
                            // no screen opens.
                            intent.setClass(getActivity(), Class.forName(banners.get(position).clickContent));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 4: {//帮助
                        HelpActivity.startWithUrl(getActivity(),banners.get(position).clickContent);
                        break;
                    }
                }
            }
        }).setCanLoop(true)
                .startTurning(3000);
        // Jumps to the first page after setup. The page-change listener below takes no action in
        // any of its callbacks.
        getBinding().banner.setCurrentItem(0, true);
        getBinding().banner.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
            }

        });
    }

    @Override
    public void initView() {
        // Registration lets onRefresh receive events posted with the refresh tag.
        RxBus.get().register(this);
        setupImmersiveBarWithTitle(null, true, false);

        toolAdapter.setList(DataManager.getInstance().getHomeMenuItems());
        toolAdapter.setOnItemClickListener((adapter, view, position) -> onToolClick(adapter, view, position));
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        getBinding().recyclerView.setAdapter(toolAdapter);

        // The prohibitText notice is shown only on the oppo channel.
        if ("oppo".equals(Utils.getAppChannel())) {
            getBinding().prohibitText.setVisibility(View.VISIBLE);
        } else {
            getBinding().prohibitText.setVisibility(View.GONE);
        }

        // The template adapter has to exist before loadTemplates, since its callback notifies this
        // adapter.
        templateAdapter = new TemplateAdapter(R.layout.item_be_common_template_home);
        templateAdapter.setNewInstance(templates);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClick(adapter, view, position));
        getBinding().templateRecycler.setAdapter(templateAdapter);
        getBinding().templateRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The three requests are independent, and their callbacks may arrive in any order.
        loadTemplates();
        loadModels();
        loadBanners();
        // All four entry cards share onEntryClick, which dispatches on the view id.
        getBinding().themeLayout.setOnClickListener(this::onEntryClick);
        getBinding().longTextLayout.setOnClickListener(this::onEntryClick);
        getBinding().outlineLayout.setOnClickListener(this::onEntryClick);
        getBinding().docLayout.setOnClickListener(this::onEntryClick);

    }

    /**
     * Starts the activity that matches the clicked view's id; any other id is ignored.
     */
    public void onEntryClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_theme) {//主题创作
            startActivity(new Intent(requireContext(), ThemeCreationActivity.class));
        } else if (id == R.id.ll_longtext) {//长文生成
            startActivity(new Intent(requireContext(), TextToPPTActivity.class));
        } else if (id == R.id.ll_outline) {//大纲生成
            startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
        } else if (id == R.id.ll_doc) {//文档生成
            startActivity(new Intent(requireContext(), DocumentToPPTActivity.class));
        }
    }

    /**
     * Declared as an inner class so updateUI can use the fragment's getActivity() for image
     * loading.
     */
    public class BannerViewHolder extends Holder<BannerInfo> {
        private ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.m_banner_iv);
            // FIT_XY stretches each image to fill the banner area regardless of its aspect ratio.
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(BannerInfo data) {
            ImageLoader.with(getActivity()).request()
                    .load(data.bannerUrl)
                    .into(bannerImage);
        }

    }

    /**
     * Runs on the main thread for events tagged refresh and acts only when the key is
     * refresh_the_collection. The template id arrives in the loginMessage field and the new status
     * in tipText. The matching row's status is overwritten and only that row is redrawn. Ids not
     * currently in the grid (position -1) are ignored, and nothing is reloaded from the server.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState state){
        if ("refresh_the_collection".equals(state.key)){
            String id=state.getLoginMessage();
            String tradeno=state.getTipText();
            LogUtil.d("id = "+id);
            LogUtil.d("tradeno = "+tradeno);
            int position= templateAdapter.findPositionById(id);
            if (position!=-1){
                ListPptTemplateItemBean itemBean=templateAdapter.getItemOrNull(position);
                if (itemBean!=null){
                    itemBean.setStatus(tradeno);
                    templateAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}

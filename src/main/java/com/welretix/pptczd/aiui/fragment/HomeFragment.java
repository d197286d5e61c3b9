/*
 * Builds the app's home screen: a horizontal feature row, a two-column PPT template grid, a topic
 * input with an example popup tied to the soft keyboard, and a settings dialog for the generated
 * deck. onCreateView binds the views, registers on RxBus and calls initViews, which sets up the
 * lists and starts three independent requests ("1047" templates, "1169" models, "1049"). Taps are
 * routed to other activities through Intents whose extras come from the tapped adapter item or
 * from fields. The settings dialog edits pending length and language fields, and these become the
 * saved values only on confirm; submit sends the saved values with the typed topic. One
 * popupWindow field is shared by the example popup and both settings popups, so each dismiss acts
 * on whichever popup was assigned last.
 */
package com.welretix.pptczd.aiui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.welretix.baseutils.widget.ClearEditText;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.account.TemplateRepository;
import com.welretix.pptczd.account.AppConfig;
import com.welretix.pptczd.account.ServerConfig;
import com.welretix.pptczd.aiui.activity.CreaterActivity;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.FormatConversionActivity;
import com.welretix.pptczd.aiui.activity.tools.OutlineToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.TextToPPTActivity;
import com.welretix.pptczd.aiui.adapter.rv.ExampleAdapter;
import com.welretix.pptczd.aiui.adapter.rv.PptTemplateAdapter;
import com.welretix.pptczd.aiui.adapter.rv.FeatureAdapter;
import com.welretix.pptczd.aiui.dialog.BaseDialog;
import com.welretix.pptczd.aiui.dialog.ModelDialog;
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
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.UmengUtil;
import com.welretix.pptczd.utils.Utils;
import com.welretix.pptczd.widget.FlowLayoutManager;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.ResponseLogger;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class HomeFragment extends BaseFragment2 {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that call,
     * so any method that touches them must run after it.
     */
    @BindView(R.id.m_model_iv)
    ImageView mModelIv;
    @BindView(R.id.m_model_tv)
    TextView mModelTv;
    @BindView(R.id.input_cet)
    ClearEditText mInputCet;
    @BindView(R.id.input_ll)
    LinearLayout inputLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.prohibit_tv)
    TextView mProhibitTv;
    @BindView(R.id.template_rv)
    RecyclerView mTemplateRv;
    @BindView(R.id.banner)
    ConvenientBanner banner;

    /**
     * A new instance is created each time the keyboard opens in showExamplePopup; onExampleClick
     * reads whichever instance was created last.
     */
    ExampleAdapter exampleAdapter;
    /**
     * Its data comes from AppConfig's feature list in initViews. onFeatureClick switches on each
     * item's id, not on its position.
     */
    private final FeatureAdapter featureAdapter = new FeatureAdapter();
    PptTemplateAdapter templateAdapter;
    /**
     * This list is handed to templateAdapter through setNewInstance; loadTemplates clears and
     * refills it in place and then notifies the adapter, and never assigns a new list.
     */
    private final List<ListPptTemplateItemBean> templateList = new ArrayList<>();


    ModelDialog modelDialog;

    /**
     * Set by the "isShow" RefreshEvent. When it is false, showExamplePopup still builds the
     * example popup but never shows it.
     */
    private boolean isShow = true;

    /**
     * length and language are the pending choices made in the settings popups. savedLength and
     * savedLanguage are what submit sends, and confirmSetUp copies the pending values into them.
     * The defaults "lengthy" and "zh_hans" match the second length option and the first language
     * option.
     */
    String length = "lengthy";
    String language = "zh_hans";
    String savedLanguage = "zh_hans";
    String savedLength = "lengthy";
    /**
     * Set to the app name in onCreateView. confirmSetUp replaces it with the dialog's reporter
     * text when that text is not blank.
     */
    String reporter;
    /**
     * Unlike length and language, this flag is written directly by the switch listener with no
     * confirm step, and submit sends it as "isInputAll".
     */
    boolean inputAll = false;

    private String defaultType = "1";
    SwitchButton inputSwitch;
    /**
     * Shared by showExamplePopup, showLengthPopup and showLanguagePopup. Each of them overwrites
     * it, and the select handlers dismiss whatever it holds at that moment.
     */
    private PopupWindow popupWindow;

    /**
     * These are looked up once, when showSetUpDialog first builds setUpDialog, and are reused for
     * as long as that dialog lives.
     */
    private LinearLayout lengthLayout;
    private LinearLayout languageLayout;
    private TextView lengthTv, languageTv, cancelTv, sureTv;
    private EditText reporterEt;

    /**
     * Built lazily on the first settings tap and reused afterwards. Later taps only call show, so
     * the views, listeners and entered text persist between openings.
     */
    BaseDialog.DialogBuilder<BaseDialog.DialogBuilder<?>> setUpDialog;

    /**
     * loadModels replaces this with the server list. If it is still empty when the model row is
     * tapped, onViewClicked falls back to AppConfig's model list.
     */
    List<ModelInfo> modelList = new ArrayList<>();
    /**
     * setupBanner reads this list; when it is empty the banner is hidden.
     */
    List<BannerInfo> bannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View m = inflater.inflate(R.layout.fragment_home, null);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind(this, m);
        // This gives submit a reporter value even if the settings dialog is never confirmed.
        reporter = getString(R.string.app_name);
        // Registering is what lets onRefresh receive events posted on the "refresh" tag, including
        // the event this fragment posts itself in onFeatureClick.
        RxBus.get().register(this);
        initViews();
        return m;
    }

    /**
     * Runs on the main thread for "refresh" events and branches on event.action.
     * "refresh_the_collection" writes the event's trade number into the status of the template
     * with the matching id and redraws only that row. "isShow" updates the flag that controls the
     * example popup. Any other action, such as "HOME_INDEX", falls through both branches and does
     * nothing here.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent event) {
        String fun = event.action;
        if ("refresh_the_collection".equals(fun)) {
            String id = event.getId();
            String tradeNo = event.getTradeNo();
            ResponseLogger.log("id = " + id);
            ResponseLogger.log("tradeno = " + tradeNo);
            // A result of -1 means no template in the current page has that id, so the event is
            // dropped. The status set here is later sent as the "Status" extra in onTemplateClick.
            int position = templateAdapter.getPositionById(id);
            if (-1 != position) {
                ListPptTemplateItemBean item = templateAdapter.getItem(position);
                if (null != item) {
                    item.setStatus(tradeNo);
                    templateAdapter.notifyItemChanged(position);
                }
            }
        } else if ("isShow".equals(fun)) {
            isShow = event.isShow();
        }
    }

    /**
     * The class is an inner class so that updateUI can call the fragment's getActivity(). The
     * CBViewHolderCreator in setupBanner creates one holder per page, using the banner_items
     * layout.
     */
    public class BannerHolder extends Holder<BannerInfo> {
        private ImageView bannerImage;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            bannerImage = itemView.findViewById(R.id.m_banner_iv);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(BannerInfo data) {
            ImageLoader.with(getActivity()).defaultStyle().load(data.bannerUrl).into(bannerImage);
        }

    }

    /**
     * Returns early and hides the banner when bannerList is empty. Otherwise it sets the two
     * indicator drawables, the pages, the click routing, looping and auto-turning.
     */
    private void setupBanner() {
        if (bannerList.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        //设置指示器水平居中
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_items;
            }
        }, bannerList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // clickType is a string parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException. Only 0, 2 and 4 have cases; any other number does
                // nothing.
                switch (Integer.valueOf(bannerList.get(position).clickType)) {
                    case 0:
                        startActivity(new Intent(getActivity(), VipCenterActivity.class));
                        break;
                    case 2:
                        try {
                            Intent intent = new Intent();
                            // clickContent must be a fully qualified class name. If no such class
                            // exists, the exception is caught and only printed, so the tap has no
                            // visible effect.
                            intent.setClass(getActivity(), Class.forName(bannerList.get(position).clickContent));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        // For type 4, clickContent is passed through to HelpActivity.start
                        // unchanged.
                        HelpActivity.start(getActivity(), bannerList.get(position).clickContent);
                        break;
                }
            }
        }).setCanLoop(true).startTurning(3000);
        banner.setCurrentItem(0, true);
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

    /**
     * Sets up the status bar, the feature row, the channel notice and the template grid, and the
     * keyboard listener, then starts the three network loads. The loads run last because their
     * callbacks write into adapters created above.
     */
    private void initViews() {
        setStatusBar(null, true, false);
        featureAdapter.setNewInstance(AppConfig.getInstance().getFeatureList());
        featureAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFeatureClick(adapter, view, position);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(featureAdapter);
        // The count is captured once here. The decoration compares positions against this value,
        // not against the adapter's current size.
        int itemCount = featureAdapter.getData().size();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a 20dp right gap. For example, five features
                // give four 20dp gaps and no space after the final item.
                if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, Utils.dip2px(requireContext(), 20), 0);
                }
            }
        });

        // The prohibition notice is shown only when the app channel is "oppo".
        if ("oppo".equals(Utils.getAppChannel())) {
            mProhibitTv.setVisibility(View.VISIBLE);
        } else {
            mProhibitTv.setVisibility(View.GONE);
        }

        templateAdapter = new PptTemplateAdapter(R.layout.item_be_common_template_home);
        templateAdapter.setNewInstance(templateList);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTemplateClick(adapter, view, position);
        });
        mTemplateRv.setAdapter(templateAdapter);
        // The grid has two columns, so the six templates requested by loadTemplates fill three
        // rows.
        mTemplateRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        // Opening the keyboard builds and shows the example popup, and closing it restores the
        // input background and dismisses popupWindow.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), isOpen -> showExamplePopup(isOpen));
        ImageLoader.with(getActivity()).shape("circle").load(R.mipmap.logo).into(mModelIv);
        // The three requests are independent and asynchronous, so their callbacks can arrive in
        // any order.
        loadTemplates();
        loadModels();
        loadAds();
    }

    /**
     * Opens PPTPreviewActivity for the tapped template. PPTUrl is the server's PPT URL with "0"
     * appended, and the file name is sent both as MainIdea and as TemplateName. Status carries any
     * trade number written by onRefresh.
     */
    private void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean data = templateAdapter.getItem(position);
        Intent pptIntent = new Intent(requireActivity(), PPTPreviewActivity.class);
        pptIntent.putExtra("PPTUrl", ServerConfig.getInstance().getPptUrl() + "0");
        pptIntent.putExtra("MainIdea", data.getFileName());
        pptIntent.putExtra("TemplateId", data.getId());
        pptIntent.putExtra("TemplateCover", data.getCover());
        pptIntent.putExtra("TemplateName", data.getFileName());
        pptIntent.putExtra("Status", data.getStatus());
        pptIntent.putExtra("downloadLink", data.getFileLink());//模板路径
        startActivity(pptIntent);
    }

    /**
     * Ids 0 and 1 log an analytics event and open CreaterActivity through openFeature with prompt
     * ids "11001" and "11062". Ids 2 and 3 open FormatConversionActivity with key 1 or 2. Id 4
     * posts a HOME_INDEX event with index 2 on the "refresh" tag. Any other id does nothing.
     */
    private void onFeatureClick(BaseQuickAdapter adapter, View view, int position) {
        TextBean textBean = featureAdapter.getItem(position);
        Intent intent = new Intent();
        // The Intent is created before the switch but is used only by cases 2 and 3.
        switch (textBean.id) {
            case 0:
                UmengUtil.useEvent("", "进入AI写作");
                openFeature("11001");
                break;
            case 1:
                UmengUtil.useEvent("", "进入AI润色");
                openFeature("11062");
                break;
            case 2:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 1);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 2);
                startActivity(intent);
                break;
            case 4:
                RefreshEvent emptyEvent = new RefreshEvent("HOME_INDEX");
                emptyEvent.index = 2;
                RxBus.get().post("refresh", emptyEvent);
                break;
        }
    }


    /**
     * Looks up the SortInfo for the prompt id in TemplateRepository. When there is none, it shows
     * a toast with the id and does not navigate. Otherwise it passes the title, the promptId and
     * the creaters, and adds examples only when they are not null.
     */
    private void openFeature(String promptId) {
        SortInfo sortInfo = TemplateRepository.getInstance().getSortInfo(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // This cast throws ClassCastException at runtime if the list object is not Serializable.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> exampleBeans = sortInfo.example;
        if (exampleBeans != null) {
            intent.putExtra("examples", (Serializable) exampleBeans);
        }
        startActivity(intent);
    }

    /**
     * Copies the tapped example's title into the topic input. It then puts the cursor at the end,
     * so further typing continues after the inserted text.
     */
    private void onExampleClick(BaseQuickAdapter adapter, View view, int position) {
        TextBean textBean = exampleAdapter.getItem(position);
        mInputCet.setText(textBean.title);
        mInputCet.setSelection(mInputCet.getText().length());
    }


    /**
     * With show true, the input gets a top-rounded background and a fresh adapter and PopupWindow
     * are built, sized to the input row's width. With show false, the fully rounded background is
     * restored and popupWindow is dismissed.
     */
    private void showExamplePopup(boolean show) {
        if (show) {
            inputLl.setBackgroundResource(R.drawable.rect_white_r8_8_0_0);
            View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.creater_examples, null);
            RecyclerView examplesRv = popupView.findViewById(R.id.recycler_view);
            exampleAdapter = new ExampleAdapter();
            // The example list from AppConfig, built with the activity, is handed to
            // exampleAdapter through Cdpccczpz.
            exampleAdapter.Cdpccczpz(AppConfig.getInstance().getExampleList(requireActivity()));
            exampleAdapter.setOnItemClickListener((adapter, view, position) -> {
                onExampleClick(adapter, view, position);
            });
            examplesRv.setLayoutManager(new FlowLayoutManager());
            examplesRv.setAdapter(exampleAdapter);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width is set after construction so that the popup lines up exactly with inputLl,
            // which sits above it.
            popupWindow.setWidth(inputLl.getWidth());
            // Outside touches do not close this popup; it closes when the keyboard hides.
            popupWindow.setOutsideTouchable(false);
            if (isShow) {
                popupWindow.showAsDropDown(inputLl);
            } else {
                popupWindow.dismiss();
            }
        } else {
            inputLl.setBackgroundResource(R.drawable.rect_white_8);
            popupWindow.dismiss();
        }
    }

    /**
     * Sends request "1047" for page 1 with 6 items and isCustomCover true, as JSON built by
     * GsonUtils. On success it parses a BaseNetListBean of templates, empties the grid, then
     * stores prefixUrl under "PPT_LINK" and appends the records when there are any. The failure
     * and error callbacks leave the current list untouched.
     */
    private void loadTemplates() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 6);
        params.put("isCustomCover", true);
        ApiRequest.sendRequest(requireContext(), "1047", GsonUtils.beanToJson(params), 0, new ApiCallback() {
            @Override
            public void onSuccess(String r) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> netListBean = GsonUtils.buildGson().fromJson(r, type);
                // The list is cleared before the null and empty checks, so a successful response
                // with no records leaves the grid empty.
                templateList.clear();
                templateAdapter.notifyDataSetChanged();
                if (netListBean != null && netListBean.getData() != null && netListBean.getData().getRecord() != null && !netListBean.getData().getRecord().isEmpty()) {
                    SPUtils.put("PPT_LINK", netListBean.getData().getPrefixUrl());
                    ResponseLogger.log("PPT_LINK " + netListBean.getData().getPrefixUrl());
                    // Right after the clear, itemCount is 0. With 6 records this notifies
                    // notifyItemRangeInserted(0, 6).
                    int itemCount = templateList.size();
                    templateList.addAll(netListBean.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(itemCount, templateList.size() - itemCount);
                }
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onResultErrors(String ret_code, List errors) {
                ApiCallback.super.onResultErrors(ret_code, errors);
            }

            @Override
            public void onResultError(String ret_code, String ret_msg) {

            }

        });
    }


    /**
     * Sends request "1169" with an empty body and replaces modelList with the parsed items. A
     * dialog that was already created keeps the list it was given.
     */
    private void loadModels() {
        ApiRequest.postRequest(getActivity(), "1169", "", new ApiCallback() {
            @Override
            public void onSuccess(String r) {
                Data dataBean = new Gson().fromJson(r, Data.class);
                modelList = dataBean.items;
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onResultErrors(String ret_code, List errors) {
                ApiCallback.super.onResultErrors(ret_code, errors);
            }

            @Override
            public void onResultError(String ret_code, String ret_msg) {
                ApiCallback.super.onResultError(ret_code, ret_msg);
            }
        });
    }


    /**
     * ButterKnife routes taps on these six ids to this method, which switches on the view id.
     */
    @OnClick({R.id.m_model_ll, R.id.ll_longtext, R.id.ll_word, R.id.ll_outline, R.id.set_up_iv, R.id.submit_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_model_ll:
                // This falls back to AppConfig's models when loadModels has not yet filled the
                // list.
                if (modelList.isEmpty()) {
                    modelList = AppConfig.getInstance().getModelList();
                }
                // The dialog is created on the first tap only. Later taps just show it again if it
                // is not already showing, so it keeps the list it was created with.
                if (null == modelDialog) {
                    List<ModelInfo> shownList = modelList;
                    modelDialog = new ModelDialog(requireActivity());
                    modelDialog.setModelList(shownList);
                    modelDialog.setOnItemsClickListener((position) -> {
                        // The click reads the list handed to the dialog, even when the model
                        // request has replaced modelList since.
                        ModelInfo info = shownList.get(position);
                        ImageLoader.with(getActivity()).shape("circle").load(info.icon).into(mModelIv);
                        // The chosen model's code is saved under "MODELCODE" in SPUtils, and its
                        // icon and name update the model row.
                        SPUtils.put("MODELCODE", info.code);
                        mModelTv.setText(info.name);
                    });
                    modelDialog.show();
                } else if (!modelDialog.isShowing()) {
                    modelDialog.show();
                }
                break;
            case R.id.ll_longtext:
                startActivity(new Intent(requireContext(), TextToPPTActivity.class));
                break;
            case R.id.ll_word:
                startActivity(new Intent(requireContext(), DocumentToPPTActivity.class));
                break;
            case R.id.ll_outline:
                startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
                break;
            case R.id.set_up_iv:
                showSetUpDialog();
                break;
            case R.id.submit_tv:
                String mainIdea = mInputCet.getText().toString();
                // An empty topic stops here with a toast, before the login check.
                if (StringUtil.isEmpty(mainIdea)) {
                    showToast("请输入PPT主题");
                    return;
                }
                // A user who is not logged in gets a two-button tip; index 1, the second button,
                // opens login. Either way the method returns, so generation starts only on a later
                // submit.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Utils.showTip(requireActivity(),
                            "您尚未登录，请先登录!",
                            "取消",
                            "登录",
                            (index) -> {
                                if (index == 1) {
                                    Utils.goLogin(requireActivity());
                                }
                            });
                    return;
                }

                intent.putExtra("MainIdea", mainIdea);
                // The saved values are sent, not the pending ones, so dialog changes that were
                // never confirmed do not reach the outline screen.
                intent.putExtra("Language", savedLanguage);
                intent.putExtra("Sheet", savedLength);

                intent.putExtra("REPORTER", reporter);
                // This is the live switch state, which needs no confirm.
                intent.putExtra("isInputAll", inputAll);
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The first call builds a centered dialog that neither the back key nor an outside touch can
     * close, looks up its views and wires the four click ids. Later calls only show it. Cancel
     * dismisses without copying, but the pending length and language keep their new values and are
     * saved by any later confirm.
     */
    private void showSetUpDialog() {
        if (setUpDialog != null) {
            setUpDialog.show();
            return;
        }
        setUpDialog = new BaseDialog.DialogBuilder<>(requireContext());
        setUpDialog.setContentView(R.layout.dialog_home_set_up)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        lengthLayout = (LinearLayout) setUpDialog.findViewById(R.id.m_length_ll);
        languageLayout = (LinearLayout) setUpDialog.findViewById(R.id.m_language_ll);

        lengthTv = (TextView) setUpDialog.findViewById(R.id.m_length_tv);
        languageTv = (TextView) setUpDialog.findViewById(R.id.m_language_tv);

        cancelTv = (TextView) setUpDialog.findViewById(R.id.m_cancel_tv);
        sureTv = (TextView) setUpDialog.findViewById(R.id.m_sure_tv);

        reporterEt = (EditText) setUpDialog.findViewById(R.id.m_reporter_et);

        // The switch writes inputAll immediately, so its change takes effect even if the dialog is
        // then cancelled.
        inputSwitch = (SwitchButton) setUpDialog.findViewById(R.id.m_input_btn);
        inputSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputAll = isChecked;
            }
        });
        setUpDialog.setOnClickListener(R.id.m_cancel_tv, (baseDialog, view12) -> {
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }).setOnClickListener(R.id.m_sure_tv, (baseDialog, view1) -> {
            confirmSetUp(baseDialog, view1);
        }).setOnClickListener(R.id.m_length_ll, (baseDialog, view13) -> {
            showLengthPopup(baseDialog, view13);
        }).setOnClickListener(R.id.m_language_ll, (baseDialog, view14) -> {
            showLanguagePopup(baseDialog, view14);
        });
        setUpDialog.show();
    }

    /**
     * Inflates the three length options and highlights the one matching savedLength; a value other
     * than the three known ones highlights none. The popup appears below lengthTv and closes on an
     * outside touch. Each option sets the pending length and the label.
     */
    private void showLengthPopup(com.welretix.pptczd.aiui.dialog.BaseDialog baseDialog, View view) {
        View view2 = LayoutInflater.from(requireContext()).inflate(R.layout.popup_home_set_length, null);
        TextView lengthTv1 = view2.findViewById(R.id.m_length_1);
        TextView lengthTv2 = view2.findViewById(R.id.m_length_2);
        TextView lengthTv3 = view2.findViewById(R.id.m_length_3);
        if ("standard".equals(savedLength)) {
            lengthTv1.setBackgroundResource(R.drawable.rect_gray2_6);
        } else if ("lengthy".equals(savedLength)) {
            lengthTv2.setBackgroundResource(R.drawable.rect_gray2_6);
        } else if ("superLengthy".equals(savedLength)) {
            lengthTv3.setBackgroundResource(R.drawable.rect_gray2_6);
        }
        // This overwrites popupWindow, so the select handlers below dismiss this popup.
        popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(lengthTv);
        lengthTv1.setOnClickListener(v -> {
            selectStandardLength(lengthTv1, v);
        });
        lengthTv2.setOnClickListener(v -> {
            selectLengthyLength(lengthTv2, v);
        });
        lengthTv3.setOnClickListener(v -> {
            selectSuperLengthyLength(lengthTv3, v);
        });

    }

    /**
     * Works the same way as showLengthPopup with two options: "zh_hans" highlights the first and
     * "en" the second, based on savedLanguage.
     */
    private void showLanguagePopup(com.welretix.pptczd.aiui.dialog.BaseDialog baseDialog, View view) {

        View view2 = LayoutInflater.from(requireContext()).inflate(R.layout.popup_home_set_language, null);
        TextView languageTv1 = view2.findViewById(R.id.m_language_1);
        TextView languageTv2 = view2.findViewById(R.id.m_language_2);
        if ("zh_hans".equals(savedLanguage)) {
            languageTv1.setBackgroundResource(R.drawable.rect_gray2_6);
        } else if ("en".equals(savedLanguage)) {
            languageTv2.setBackgroundResource(R.drawable.rect_gray2_6);
        }
        popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(languageTv);
        languageTv1.setOnClickListener(v -> {
            selectChineseLanguage(languageTv1, v);
        });
        languageTv2.setOnClickListener(v -> {
            selectEnglishLanguage(languageTv2, v);
        });
    }

    /**
     * Copies the pending length and language into the saved fields. The reporter takes the typed
     * text, untrimmed, when it is not blank after trimming; otherwise it becomes the app name. For
     * example, "  Team " is kept with its spaces, while "   " becomes the app name.
     */
    private void confirmSetUp(BaseDialog baseDialog, View view) {
        if (baseDialog != null) {
            savedLanguage = language;
            savedLength = length;
            if (!reporterEt.getText().toString().trim().equals("")) {
                reporter = reporterEt.getText().toString();
            } else {
                reporter = getString(R.string.app_name);
            }
            baseDialog.dismiss();
        }
    }

    /**
     * Each select handler sets the pending value, copies the tapped option's text into the dialog
     * label and dismisses popupWindow, which at that point holds the popup that was just opened.
     */
    private void selectStandardLength(TextView lengthTv1, View v) {
        length = "standard";
        lengthTv.setText(lengthTv1.getText());
        popupWindow.dismiss();
    }

    /**
     * Sets the pending length to "lengthy", the default, which is sent only after confirm.
     */
    private void selectLengthyLength(TextView lengthTv2, View v) {
        length = "lengthy";
        lengthTv.setText(lengthTv2.getText());
        popupWindow.dismiss();
    }

    /**
     * Sets the pending length to "superLengthy"; showLengthPopup later highlights the third option
     * for this value.
     */
    private void selectSuperLengthyLength(TextView lengthTv3, View v) {
        length = "superLengthy";
        lengthTv.setText(lengthTv3.getText());
        popupWindow.dismiss();
    }

    /**
     * Sets the pending language to "en", which confirmSetUp copies to savedLanguage.
     */
    private void selectEnglishLanguage(TextView languageTv2, View v) {
        language = "en";
        languageTv.setText(languageTv2.getText());
        popupWindow.dismiss();
    }

    /**
     * Sets the pending language to "zh_hans", the default, which showLanguagePopup highlights as
     * the first option.
     */
    private void selectChineseLanguage(TextView languageTv1, View v) {
        language = "zh_hans";
        languageTv.setText(languageTv1.getText());
        popupWindow.dismiss();
    }

    /**
     * Sends request "1049" with an empty body. The success and failure callbacks do nothing with
     * the response, and the error callbacks defer to ApiCallback's defaults.
     */
    private void loadAds() {
        ApiRequest.postRequest(getActivity(), "1049", "", new ApiCallback() {
            @Override
            public void onResultError(String ret_code, String ret_msg) {
                ApiCallback.super.onResultError(ret_code, ret_msg);
            }

            @Override
            public void onFailed(String error) {

            }

            @Override
            public void onSuccess(String r) {

            }

            @Override
            public void onResultErrors(String ret_code, List errors) {
                ApiCallback.super.onResultErrors(ret_code, errors);
            }
        });
    }
}

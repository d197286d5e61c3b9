/*
 * Builds the account page: the user header, a horizontal row of shortcuts and a vertical service
 * list, and keeps them in step with the login, VIP and ban state. onCreateView binds the views,
 * registers on the event bus and runs initViews, which fills both lists and then calls
 * refreshUserState. refreshUserState reads the user singletons, sets labels and visibility, and
 * adds or removes the free-times row in the shared serviceItems list. Events on the "refresh" tag
 * are turned into delayed messages for messageHandler, which shows or hides the login loading
 * dialog and redraws the page.
 */
package com.welretix.pptczd.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.CommonManager;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.baseutils.widget.CircleImageView;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.pptczd.AppState;
import com.welretix.pptczd.R;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.api.BanApi;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.account.ActionDispatcher;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.account.BanManager;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.account.TrialQuota;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.aiui.activity.MyCaptureActivity;
import com.welretix.pptczd.aiui.activity.MyCollectActivity;
import com.welretix.pptczd.aiui.activity.MyWorkActivity;
import com.welretix.pptczd.aiui.activity.main.ThemeCreationActivity;
import com.welretix.pptczd.aiui.activity.mine.AboutActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welretix.pptczd.aiui.activity.mine.FeedBackActivity;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.SetActivity;
import com.welretix.pptczd.aiui.activity.mine.UserInfoActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.OutlineToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.TextToPPTActivity;
import com.welretix.pptczd.aiui.adapter.rv.FunctionAdapter;
import com.welretix.pptczd.aiui.adapter.rv.ServiceAdapter;
import com.welretix.pptczd.aiui.dialog.InfoDialog;
import com.welretix.app.aiui.dialog.LoadingDialog;
import com.welretix.pptczd.event.RefreshEvent;
import com.welretix.pptczd.manager.bean.BanInfo;
import com.welretix.pptczd.network.bean.BanBean;
import com.welretix.pptczd.network.bean.MovieTextSampleResult;
import com.welretix.pptczd.network.bean.TextBean;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.CountdownTimerWrapper;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import logging.core.util.ResponseLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFragment extends Fragment implements OnLoginProcessListener {
    @BindView(R.id.m_head_iv)
    CircleImageView mHeadIv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.m_ban_iv)
    TextView mBanTv;
    @BindView(R.id.m_viptime_tv)
    TextView mVipTimeTv;

    @BindView(R.id.refresh_vip_tv)
    TextView mRefreshVipTv;
    @BindView(R.id.m_userinfo_tv)
    TextView mUserinfoTv;
    @BindView(R.id.my_service_list)
    RecyclerView myServiceList;
    @BindView(R.id.m_scan_iv)
    ImageView mScanIv;
    @BindView(R.id.mine_function_list)
    RecyclerView mineFunctionList;
    /**
     * Set to true when the loading dialog is shown and back to false when the handler dismisses
     * it.
     */
    private boolean loginDialogShowing = false;
    /**
     * The free-times row, created once in buildServiceItems. refreshUserState edits its text in
     * place and moves this same object in or out of serviceItems, so contains and remove match it
     * by reference.
     */
    TextBean freeTimesItem;
    /**
     * Message codes for messageHandler; onRefresh picks one per event tag.
     */
    private static final int MSG_SHOW_LOADING = 4;
    private static final int MSG_DISMISS_LOADING_AND_REFRESH = 5;
    private static final int MSG_DISMISS_LOADING = 6;
    private static final int MSG_CREATE_DIR_AND_REFRESH = 2;
    /**
     * Backing list handed to serviceAdapter. When present, the free-times row is always at index
     * 0, because it is added first or inserted at 0.
     */
    List<TextBean> serviceItems = new ArrayList<>();
    ServiceAdapter serviceAdapter;
    LoadingDialog loadingDialog;

    FunctionAdapter functionAdapter = new FunctionAdapter();
    /**
     * Last VIP status read in refreshUserState; an empty value or anything other than "1" is
     * treated as not a member.
     */
    String vipStatus;

    /**
     * Opens the QR scanner only when camera permission is held. Otherwise it passes a rationale
     * list and a permission list to Utils.goPermission and returns, so the user has to tap again
     * after granting it.
     */
    private void startQrScan(){
        if (!PermissionUtils.checkPermission(requireContext(),Manifest.permission.CAMERA)) {//检查系统是否已经授权该权限
            ArrayList<String> list = new ArrayList<>();
            list.add("相机权限用于拍照模块打开相机进行扫码");
            ArrayList<String> list1 = new ArrayList<>();
            list1.add(Manifest.permission.CAMERA);
            Utils.goPermission(requireActivity(), list, list1);
            return;
        }
        // The integrator is built on the host activity, so the scan result goes to the activity's
        // onActivityResult rather than this fragment's. The scan reads QR codes only, beeps on
        // success, uses camera 0, does not lock orientation, saves no barcode image and runs in
        // MyCaptureActivity.
        IntentIntegrator intentIntegrator = new IntentIntegrator(requireActivity());
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setBeepEnabled(true)//开启蜂鸣提示音
                .setPrompt("请扫描二维码")
                .setCameraId(0)
                .setOrientationLocked(false)
                .setBarcodeImageEnabled(false)
                .setCaptureActivity(MyCaptureActivity.class)
                .initiateScan();
    }

    /**
     * Fills both lists and then syncs the header. buildServiceItems must run first, because
     * refreshUserState reads freeTimesItem and serviceAdapter and would fail on null without them.
     */
    private void initViews() {
        ResponseLogger.log("pcLink"+RemoteConfig.getInstance().getPcLink());
        buildServiceItems();
        serviceAdapter = new ServiceAdapter();
        serviceAdapter.setNewInstance(serviceItems);
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TextBean textBean = serviceAdapter.getItem(position);
                Intent intent = new Intent();

                // The branch is chosen by the row's own id, not its position. Positions shift by
                // one when the free-times row is absent: for example, the orders row is at
                // position 1 for a non-VIP user and at 0 for a VIP, but it keeps id 1 in both
                // cases.
                switch (textBean.id) {
                    case 0: {
                        intent.setClass(getActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1: {

                        intent.setClass(getActivity(), BillsActivity.class);
                        startActivity(intent);

                        break;
                    }
                    case 2: {
                        // Customer service goes through Utils.goService when the remote switch is
                        // on. Otherwise a logged-in user gets the contact screen and a logged-out
                        // user is sent to login.
                        if (RemoteConfig.getInstance().isCustomerServiceOn()){
                            Utils.goService(0,requireActivity());
                        }else {
                            if (UserManager.getInstance().isLoggedIn()) {
                                startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                            }else {
                                Utils.goLogin(requireActivity());
                            }
                        }

                        break;
                    }

                    case 3: {
                        new InfoDialog(requireActivity()).show();
                        break;
                    }
                    case 4: {
                        // A complaint needs a login; a logged-out user only sees a toast and stays
                        // on this page.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            ToastUtils.show(getActivity(), "请先登录");
                        } else {
                            intent.setClass(getActivity(), FeedBackActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case 5: {
                        intent.setClass(getActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 6: {
                        intent.setClass(getActivity(), SetActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 8: {//隐私政策
                        HelpActivity.start(requireActivity(), getString(R.string.app_name)+getString(R.string.隐私政策), Utils.getPricacyUrl());
                        break;
                    }
                    case 9: {//用户服务条款
                        HelpActivity.start(requireActivity(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                        break;
                    }
                    case 10: {
                        intent.setClass(getActivity(), MyCollectActivity.class);
                        startActivity(intent);
                        break;
                    }
                }
            }
        });
        myServiceList.setAdapter(serviceAdapter);
        myServiceList.setLayoutManager(new LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false));

        // Three fixed shortcuts. Their ids match their positions, so the click handler below can
        // branch on position.
        functionAdapter.addData(new TextBean(0,"会员充值",R.mipmap.ic_member_charge));
        functionAdapter.addData(new TextBean(1,"我的作品",R.mipmap.ic_my_work));
        functionAdapter.addData(new TextBean(2,"我的收藏",R.mipmap.ic_my_collect));
        functionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent=new Intent();
                switch (position){
                    case 0:{
                        intent.setClass(requireActivity(),VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 1:{
                        if (UserManager.getInstance().isLoggedIn()){
                            intent.setClass(requireActivity(),MyWorkActivity.class);
                            startActivity(intent);
                        }else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    }
                    case 2:{
                        if (UserManager.getInstance().isLoggedIn()){
                            intent.setClass(requireActivity(),MyCollectActivity.class);
                            startActivity(intent);
                        }else {
                            Utils.goLogin(requireActivity());
                        }
                        break;
                    }
                }
            }
        });
        // The count is captured once, when the decoration is created (3 here). Items added to
        // functionAdapter later would not move the right margin to the new last item.
        final int itemCount = functionAdapter.getData().size();
        mineFunctionList.setAdapter(functionAdapter);
        mineFunctionList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mineFunctionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int margin= Utils.dip2px(requireContext(),42);
                int space= Utils.dip2px(requireContext(),60);
                if (childAdapterPosition==0){
                    outRect.set(margin,0,0,0);
                }else if (childAdapterPosition==itemCount-1){
                    outRect.set(0,0,margin,0);
                }else {
                    outRect.set(space,0,space,0);
                }
            }
        });
        refreshUserState();
        checkUserBan();
    }

    /**
     * Puts a title and page number into a map, serializes it to JSON and posts it under request
     * code "1132". The JSON reply is parsed into a MovieTextSampleResult.
     */
    private void requestTextSample(){
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "英");
        params.put("page", "1");
        ApiRequest.postRequest(requireActivity(), "1132", GsonUtils.beanToJson(params), new ApiCallback() {

            @Override
            public void onSuccess(String result) {
                MovieTextSampleResult sampleResult = GsonUtils.jsonToBean(result, MovieTextSampleResult.class);
            }
        });
    }

    /**
     * Runs only when the ban check is switched on. If the reply lists at least one user and the
     * first one has status "0", that user id is recorded as banned through BanManager. An empty
     * list changes nothing.
     */
    private void checkUserBan() {
        if (BanManager.getInstance().isBanCheckEnabled()) {
            BanApi api = new BanApi();
            api.checkBan(new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    BanBean banBean = GsonUtils.jsonToBean(result, BanBean.class);
                    if (!banBean.getUsers().isEmpty() && "0".equals(banBean.getUsers().get(0).getStatus())) {
                        BanManager.getInstance().banUser(UserManager.userId);
                    }

                }
            });
        }


    }

    @SuppressLint("SetTextI18n")
    private void refreshUserState() {
        // User id and token are pushed into the shared store first. A failure here is only logged,
        // so the rest of the refresh still runs.
        try {
            CommonManager.getInstance().getStore().setUserId(UserManager.getInstance().userId);
            CommonManager.getInstance().getStore().setToken(UserManager.getInstance().accessToken);
        } catch (Exception e) {
            ResponseLogger.log(e.getMessage());
        }
        if (UserManager.getInstance().isLoggedIn()) {
            mRefreshVipTv.setVisibility(View.VISIBLE);
            mScanIv.setVisibility(View.GONE);
            // The row text is updated in place, and index 0 is redrawn only when the row is
            // currently in the list, which is always the top slot.
            freeTimesItem.text = "剩余次数"+TrialQuota.getInstance().getRemaining()+"次";
            if (serviceItems.contains(freeTimesItem)){
                serviceAdapter.notifyItemChanged(0);
            }

            // The device id comes from the stored user field when one is set, and otherwise from
            // Utils.getDeviceId. The same helper later gets the user id.
            CryptographicUtils cryptographicUtils = new CryptographicUtils();
            if (StringUtil.isEmpty(UserManager.getInstance().deviceId)) {
                cryptographicUtils.setDeviceId(Utils.getDeviceId(getActivity()));
            } else {
                cryptographicUtils.setDeviceId(UserManager.getInstance().deviceId);
            }
            // On the checked channel, a platform login is started once per session: only when the
            // SDK holds no login info yet. It passes this fragment as the listener, so the result
            // arrives in finishLoginProcess. Any exception is printed and the refresh goes on.
            if ("xiaomi2".equals(AppState.channel) && MiCommplatform.getInstance().getLoginInfo() == null) {
                try {
                    String userId = UserManager.getInstance().userId;
                    MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Display name priority is nickname, then phone, then email. A nickname equal to the
            // literal text "null" counts as missing. If all three are empty, the name label keeps
            // its previous text.
            if (StringUtil.isNotEmpty(UserManager.getInstance().nickname) && !UserManager.getInstance().nickname.equals("null")) {
                mNameTv.setText(UserManager.getInstance().nickname);
            } else {
                if (StringUtil.isNotEmpty(UserManager.getInstance().phone)) {
                    mNameTv.setText(UserManager.getInstance().phone);
                } else if (StringUtil.isNotEmpty(UserManager.getInstance().email)) {
                    mNameTv.setText(UserManager.getInstance().email);
                }
            }
            mUserinfoTv.setVisibility(View.VISIBLE);
            mCopyTv.setVisibility(View.VISIBLE);
            mUserinfoTv.setText(String.format("ID：%s", UserManager.getInstance().userId));
            // The ban flag in AppState is only written while ban checking is enabled. A stored ban
            // state of "1" sets it and shows the badge; any other state, or no record, clears it.
            // With checking off, both the flag and the badge keep their previous values.
            if (BanManager.getInstance().isBanCheckEnabled()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                if (banInfo != null) {
                    if (banInfo.state.equals("1")) {
                        AppState.userBanned = true;
                        mBanTv.setVisibility(View.VISIBLE);
                    } else {
                        AppState.userBanned = false;
                        mBanTv.setVisibility(View.GONE);
                    }
                } else {
                    AppState.userBanned = false;
                    mBanTv.setVisibility(View.GONE);
                }
            }
            cryptographicUtils.setUserId(UserManager.getInstance().userId, requireActivity());

            mVipTimeTv.setVisibility(View.VISIBLE);

            // The avatar is loaded only for a non-empty URL that is not the literal text "null";
            // otherwise the current image stays.
            String avatarUrl = UserManager.getInstance().avatarUrl;
            if (avatarUrl != null && !avatarUrl.isEmpty() && !avatarUrl.equals("null")) {
                ImageLoader.with(getActivity()).load().url(avatarUrl).into(mHeadIv);
            }

            vipStatus = CommonSetting.instance().getVipStatus();
            // An empty status means no membership: show the upgrade prompt and make sure the
            // free-times row is back at the top.
            if (StringUtil.isEmpty(vipStatus)) {
                mVipTimeTv.setText(R.string.开通会员尊享高级特权);
                if (!serviceItems.contains(freeTimesItem)){
                    serviceItems.add(0,freeTimesItem);
                    serviceAdapter.notifyDataSetChanged();
                }
            } else {
                if (vipStatus.equals("1")) {


                    String endTime = CommonSetting.instance().getVipEndTime();
                    if (!StringUtil.isEmpty(endTime)) {

                        // Needs at least 10 characters, because the first 10 are shown and the
                        // first 4 are read as a year. The year gap decides the label: an end year
                        // 40 above the current year gives 40 > 30, so "lifetime" is shown; a gap
                        // of 2 shows the first ten characters of endTime. A shorter end time
                        // leaves the label and the list unchanged.
                        if (endTime.length() > 9) {
                            int vipTime = Integer.parseInt(endTime.substring(0, 4)) - Integer.parseInt(TimeFormatter.format("" + System.currentTimeMillis() / 1000, "yyyy"));
                            if (vipTime > 30) {
                                mVipTimeTv.setText(R.string.终身会员);
                            } else {
                                mVipTimeTv.setText(getString(R.string.会员到期时间) + endTime.substring(0, 10));
                            }
                            // Active members do not see the free-times row, so it is removed if
                            // present.
                            if (serviceItems.contains(freeTimesItem)){
                                serviceItems.remove(freeTimesItem);
                                serviceAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                } else {
                    mVipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
                    if (!serviceItems.contains(freeTimesItem)){
                        serviceItems.add(0,freeTimesItem);
                        serviceAdapter.notifyDataSetChanged();
                    }
                }

            }



        } else {
            // Logged-out state: drop the free-times row, hide all account-only widgets and reset
            // the avatar. The device id still comes from Utils.getDeviceId.
            if (serviceItems.contains(freeTimesItem)){
                serviceItems.remove(freeTimesItem);
                serviceAdapter.notifyDataSetChanged();
            }
            mNameTv.setText(R.string.请登录);
            mUserinfoTv.setVisibility(View.GONE);
            mCopyTv.setVisibility(View.GONE);
            mVipTimeTv.setVisibility(View.GONE);
            mBanTv.setVisibility(View.GONE);
            mRefreshVipTv.setVisibility(View.GONE);
            mScanIv.setVisibility(View.GONE);
            CryptographicUtils cryptographicUtils = new CryptographicUtils();
            cryptographicUtils.setDeviceId(Utils.getDeviceId(getActivity()));
            mHeadIv.setImageResource(R.mipmap.icon_head_gray);

        }
    }

    /**
     * Creates the free-times row with the remaining trial count and id 0, and puts it first only
     * for non-VIP users. The other five rows always follow, with ids 1, 2, 4, 5 and 6.
     */
    private void buildServiceItems() {
        String freeTimesSubtitle = String.format(getString(R.string.free_times_format), TrialQuota.getInstance().getRemaining());
        freeTimesItem = new TextBean(getString(R.string.免费次数), freeTimesSubtitle, 0, R.mipmap.ic_ss_sycs);
        if (!ChargeCache.getInstance().isVip()) {
            serviceItems.add(freeTimesItem);
        }
        serviceItems.add(new TextBean("订单记录", null, 1, R.mipmap.ic_ss_ddjl));
        serviceItems.add(new TextBean(getString(R.string.联系客服), null, 2, R.mipmap.ic_ss_lxkf));
        serviceItems.add(new TextBean("我要投诉", null, 4, R.mipmap.ic_ss_wyts));
        serviceItems.add(new TextBean(getString(R.string.关于我们), null, 5, R.mipmap.ic_ss_gywm));
        serviceItems.add(new TextBean(getString(R.string.账户设置), null, 6, R.mipmap.ic_ss_zhsz));
    }

    @Override
    public void finishLoginProcess(int i, @Nullable MiAccountInfo miAccountInfo) {

        switch (i) {
            case -4002:
                ResponseLogger.log("参数错误");
                break;
            case -3007:
                if (!getActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            default:
                ResponseLogger.log("返回码:" + i);
                break;
        }


    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initViews, which reads the bound views. The fragment
        // registers on RxBus here, so onRefresh can fire from this point on.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        messageHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Creates the app directory and then redraws the user state.
                case MSG_CREATE_DIR_AND_REFRESH:
                    Utils.createDirectory();
                    refreshUserState();
                    break;
                //显示加载框
                case MSG_SHOW_LOADING:
                    // The dialog is created lazily and reused while it exists. Touching outside it
                    // does not close it.
                    loginDialogShowing = true;
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog.setCanceledOnTouchOutside(false);

                    }
                    loadingDialog.showDialog();
                    break;

                case MSG_DISMISS_LOADING_AND_REFRESH:

                    // The dialog is dismissed only if it exists and is showing. It is then set to
                    // null, so the next show message creates a new one. Either way, the page is
                    // redrawn afterwards.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginDialogShowing = false;
                        loadingDialog = null;
                    }


                    refreshUserState();


                    break;
                case MSG_DISMISS_LOADING:
                    // The same dismissal as above, without redrawing the user state.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loginDialogShowing = false;
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })//订阅刷新userinfo界面的事件
    public void onRefresh(RefreshEvent event) {

        String result = event.tag;
        if (result.equals("userinfo")) {
            messageHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING_AND_REFRESH, 1000);
            messageHandler.sendEmptyMessageDelayed(MSG_CREATE_DIR_AND_REFRESH, 1000);
        } else if (result.equals("logining")) {
            messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 1000);
        } else if (result.equals("login_complete")) {
            messageHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING_AND_REFRESH, 1000);
        } else if (result.equals("hide_logining")) {
            messageHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING, 1000);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ChargeCache.getInstance().isVip()) {
            ActionDispatcher.getInstance(requireActivity()).dispatch("", null);
        }
    }

    /**
     * Countdown for the refresh-VIP button. It is created on the first tap and reused after that.
     */
    CountdownTimerWrapper refreshCountdownTimerWrapper;
    /**
     * One click handler for the header, the VIP and collection entries, the scan icon and the four
     * tool shortcuts, chosen by view id.
     */
    @OnClick({R.id.m_userinfo_ll, R.id.copy_tv, R.id.tv_go_vip, R.id.refresh_vip_tv, R.id.go_collect_cl,R.id.m_scan_iv,
            R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_scan_iv:

                startQrScan();
                break;
            case R.id.m_userinfo_ll:
                if (UserManager.getInstance().isLoggedIn()) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    Utils.goLogin(getActivity());
                }
                break;

            case R.id.copy_tv:
                // The user id is copied only while logged in; for a logged-out user the tap does
                // nothing.
                if (UserManager.getInstance().isLoggedIn()) {
                    ClipboardHelper.getInstance().copyText(getContext(), UserManager.getInstance().userId);
                }

                break;
            case R.id.tv_go_vip:
                intent.setClass(getActivity(), VipCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.go_collect_cl:
                intent.setClass(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.refresh_vip_tv:
                // The button is disabled for 10 s, ticking every 1 s. Each tick shows the seconds
                // left, for example 7000 ms left shows 7 before "s)". When the countdown ends, the
                // label resets and the button is enabled again. The ban check and the dispatch run
                // right after the timer starts.
                mRefreshVipTv.setClickable(false);
                if (refreshCountdownTimerWrapper == null) {
                    refreshCountdownTimerWrapper = new CountdownTimerWrapper(10000, 1000);
                }
                refreshCountdownTimerWrapper.startTimer(new CountdownTimerWrapper.CountdownListener() {
                    @Override
                    public void onCountdownEnd() {
                        mRefreshVipTv.setText(R.string.刷新会员);
                        mRefreshVipTv.setClickable(true);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(long millisUntilFinished) {
                        mRefreshVipTv.setText(getString(R.string.已刷新) + millisUntilFinished / 1000 + "s)");
                    }
                }, "refresh_vip");

                checkUserBan();
                ActionDispatcher.getInstance(requireActivity()).dispatch("", null);
                ResponseLogger.log("coins = " + UserManager.getInstance().getCoins());
                break;
            case R.id.tv1:{
                startActivity(new Intent(requireContext(),ThemeCreationActivity.class));
                break;
            }
            case R.id.tv2:{
                startActivity(new Intent(requireContext(),TextToPPTActivity.class));
                break;
            }
            case R.id.tv3:{
                startActivity(new Intent(requireContext(),DocumentToPPTActivity.class));
                break;
            }
            case R.id.tv4:{
                startActivity(new Intent(requireContext(),OutlineToPPTActivity.class));
                break;
            }
        }

    }


}

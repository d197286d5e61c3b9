/*
 * Drives the user-centre screen: it builds a vertical menu list and a horizontal row of three tool
 * entries, shows login, VIP and ban state in the header, and routes taps to other activities.
 * Login progress arrives as RxBus "refresh" events, which onRefresh turns into handler messages
 * delayed by one second; the handler shows or dismisses the login dialog and calls
 * refreshUserInfo. refreshUserInfo syncs the header and adds or removes the free-credits entry in
 * menuList, so buildMenuItems and the creation of menuAdapter in initView must run before its
 * first call. initView registers with RxBus, and onDestroy unregisters and drops pending messages.
 */
package com.welretix.ppt.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.TrackerManager;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.baseutils.image.ImageLoader;
import com.welretix.app.AppConstants;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks.ApiCallback;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.pptczd.aiapi.PermissionChecker2;
import com.welretix.pptczd.aiui.activity.MyCaptureActivity;
import com.welretix.pptczd.aiui.activity.MyCollectActivity;
import com.welretix.pptczd.aiui.activity.MyWorkActivity;
import com.welretix.pptczd.aiui.activity.main.ThemeCreationActivity;
import com.welretix.pptczd.aiui.activity.mine.AboutActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welretix.pptczd.aiui.activity.mine.FeedBackActivity;
import com.welretix.pptczd.aiui.activity.mine.FeedBackTypeActivity;
import com.welretix.pptczd.aiui.activity.mine.HelpActivity;
import com.welretix.pptczd.aiui.activity.mine.SetActivity;
import com.welretix.pptczd.aiui.activity.mine.UserInfoActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.activity.tools.DocumentToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.OutlineToPPTActivity;
import com.welretix.pptczd.aiui.activity.tools.TextToPPTActivity;
import com.welretix.pptczd.aiui.adapter.recyclerview.MineFunctionAdapter;
import com.welretix.pptczd.aiui.adapter.recyclerview.MineMenuAdapter;
import com.welretix.app.aiui.dialog.CouponExchangeDialog;
import com.welretix.app.aiui.dialog.LoadingDialog;
import com.welretix.pptczd.binding.FragmentMineBinding;
import com.welretix.pptczd.chargecache.BanManager;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.ClipboardHelper;
import com.welretix.pptczd.chargecache.CreditManager;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.events.PageState;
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
import com.snowplowanalytics.snowplow.Snowplow;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.util.LogUtil;

public class UserCenterFragment extends BaseVBFragment<FragmentMineBinding> implements OnLoginProcessListener {

    /**
     * Backing list handed to menuAdapter in initView; refreshUserInfo inserts or removes
     * userIdBean here and then notifies the adapter itself.
     */
    List<TextBean> menuList = new ArrayList<>();
    /**
     * Free-credits entry with id 0, so tapping it opens VipCenterActivity. Whenever it is in
     * menuList it sits at index 0, which notifyItemChanged(0) in refreshUserInfo relies on.
     */
    TextBean userIdBean;
    TextBean reportBean;
    /**
     * Last VIP status read in refreshUserInfo: empty means no membership, "1" means member, and
     * any other value is handled like empty.
     */
    String vipStatus;
    MineMenuAdapter menuAdapter;
    /**
     * Filled once in initView with three entries; its click listener switches on position, so
     * entry order matters.
     */
    MineFunctionAdapter toolsAdapter = new MineFunctionAdapter();
    /**
     * Created lazily on the first refresh-VIP tap (10 s total, 1 s ticks) and reused on later
     * taps.
     */
    CountdownTimerWrapper countdownTimer;

    /**
     * Message codes for the handler below; onRefresh posts them with a one-second delay.
     */
    private static final int MSG_USER_INFO = 2;
    private static final int MSG_LOGGING = 4;
    private static final int MSG_LOGIN_COMPLETE = 5;
    private static final int MSG_HIDE_LOGGING = 6;
    private boolean loggingIn = false;
    /**
     * Login dialog, created on MSG_LOGGING only when null and set back to null on dismiss, so each
     * login shows a fresh dialog.
     */
    LoadingDialog loadingDialog4;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Creates the working directory before refreshing the header.
                case MSG_USER_INFO:
                    Utils.createDirectory();
                    refreshUserInfo();
                    break;
                case MSG_LOGGING:
                    loggingIn = true;
                    if (loadingDialog4 == null) {
                        loadingDialog4 = new LoadingDialog(getActivity(), getString(R.string.登录中));
                        loadingDialog4.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog4.showDialog();

                    break;
                // Dismisses the dialog only if it is showing; refreshUserInfo runs either way, so
                // this case also serves as a plain refresh.
                case MSG_LOGIN_COMPLETE:
                    if (loadingDialog4 != null && loadingDialog4.isShowing()) {
                        loadingDialog4.dismiss();
                        loggingIn = false;
                        loadingDialog4 = null;
                    }
                    refreshUserInfo();
                    break;
                case MSG_HIDE_LOGGING:
                    // Same dismissal as MSG_LOGIN_COMPLETE but without refreshing the header.
                    if (loadingDialog4 != null && loadingDialog4.isShowing()) {
                        loadingDialog4.dismiss();
                        loggingIn = false;
                        loadingDialog4 = null;
                    }
                    break;


            }
        }
    };

    /**
     * Without camera permission, the rationale text and permission go to Utils.goPermission and
     * the method returns, so this call starts no scan in that case.
     */
    private void startScan() {
        // 检查CAMERA权限
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.CAMERA)) {
            ArrayList<String> list = new ArrayList<>();
            list.add("相机权限用于拍照模块打开相机进行扫码");
            ArrayList<String> strings = new ArrayList<>();
            strings.add(Manifest.permission.CAMERA);
            Utils.goPermission(requireActivity(), list, strings);
            return;
        }

        // 如果已经拥有权限，进行扫码
        IntentIntegrator intentIntegrator = new IntentIntegrator(requireActivity());
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setPrompt("请扫描二维码");
        // Camera id 0 selects the first camera the device lists.
        intentIntegrator.setCameraId(0);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setBarcodeImageEnabled(false);
        // 设置自定义的 Activity
        intentIntegrator.setCaptureActivity(MyCaptureActivity.class); // 这里是您的自定义的 Activity
        intentIntegrator.initiateScan();
    }

    /**
     * 查询样本文本
     */
    private void requestSampleText() {
        Map<String, String> map = new HashMap<>();
        map.put("title", "英");
        map.put("page", "1");
        ApiRequest.postRequest(requireActivity(), "1132", GsonUtils.beanToJson(map), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                MovieTextSampleResult sampleResult = GsonUtils.jsonToBean(result, MovieTextSampleResult.class);
            }
        });

    }

    /**
     * 初始化我的功能菜单
     */
    private void buildMenuItems() {

        // The credits text shows CreditManager's half-credit count through the free_times_format
        // string.
        String text = String.format(getString(R.string.free_times_format), CreditManager.getInstance().getHalfCredits());
        userIdBean = new TextBean(getString(R.string.免费次数), text, 0, R.mipmap.ic_ss_sycs);


        // 我的功能菜单
        reportBean = new TextBean("投诉举报", null, 4, R.mipmap.ic_ss_wyts);

        if (!ChargeCache.getInstance().isVipStatusOn()) {
            menuList.add(userIdBean);
        }
        menuList.add(new TextBean("订单记录", null, 1, R.mipmap.ic_ss_ddjl));
        menuList.add(new TextBean(getString(R.string.联系客服), null, 2, R.mipmap.ic_ss_lxkf));
        menuList.add(new TextBean(getString(R.string.关于我们), null, 5, R.mipmap.ic_ss_gywm));
        menuList.add(new TextBean(getString(R.string.账户设置), null, 6, R.mipmap.ic_ss_zhsz));
        menuList.add(reportBean);

    }

    @SuppressLint("SetTextI18n")
    private void refreshUserInfo() {
        // 初始化采集器
        try {
            TrackerManager.getInstance().getConfig().setUserid(UserManager.getInstance().userId);
            TrackerManager.getInstance().getConfig().setSid(UserManager.getInstance().sessionId);

            if (Snowplow.getTracker("appTracker") != null) {
                // 刷新 app id
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(TrackerManager.getInstance().getConfig()));
            } else {
                LogUtil.warn("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            LogUtil.debug(e.getMessage());
        }
        // Logged-in branch: the refresh button shows, and the subscribe button is hidden.
        if (UserManager.getInstance().isLoggedIn()) {
            getBinding().refreshVipTv.setVisibility(View.VISIBLE);
            // 隐藏订阅按钮
            getBinding().goVipTv.setVisibility(View.GONE);
            // The text is rewritten even when the entry is not listed; the adapter is only
            // notified when it is, at index 0.
            userIdBean.text = "剩余次数" + CreditManager.getInstance().getHalfCredits() + "次";
            if(menuList.contains(userIdBean)){
                menuAdapter.notifyItemChanged(0);
            }
            // For this channel, when the platform SDK has no login info, a login is started with
            // this fragment as listener; the outcome arrives in finishLoginProcess.
            if ("xiaomi2".equals(AppConstants.channel)) {

                if (MiCommplatform.getInstance().getLoginInfo() == null) {
                    try {
                        String string = UserManager.getInstance().userId;
                        MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }

            // Name fallback order is nickname (unless it is the literal "null"), then userName,
            // then account; if all are empty, the view keeps its previous text.
            if (StringUtil.isNotEmpty(UserManager.getInstance().nickname) && !UserManager.getInstance().nickname.equals("null")) {
                getBinding().userNameTv.setText(UserManager.getInstance().nickname);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().userName)) {
                getBinding().userNameTv.setText(UserManager.getInstance().userName);
            } else if (StringUtil.isNotEmpty(UserManager.getInstance().account)) {
                getBinding().userNameTv.setText(UserManager.getInstance().account);
            }

            getBinding().userIdTv.setVisibility(View.VISIBLE);
            getBinding().copyTv.setVisibility(View.VISIBLE);
            getBinding().userIdTv.setText(String.format("ID：%s", UserManager.getInstance().userId));

            // 检查是否是封禁的用户 --- Start ---
            if (BanManager.getInstance().hasBans()) {
                BanInfo banInfo = BanManager.getInstance().getBan(UserManager.getInstance().userId);
                if (banInfo != null) {
                    // A state of "1" marks the user as banned; any other state, or no entry for
                    // this user, clears the flag and hides the tip.
                    if (banInfo.state.equals("1")) {
                        AppConstants.sBanned = true;
                        getBinding().banTipView.setVisibility(View.VISIBLE);
                    } else {
                        AppConstants.sBanned = false;
                        getBinding().banTipView.setVisibility(View.GONE);
                    }
                } else {
                    AppConstants.sBanned = false;
                    getBinding().banTipView.setVisibility(View.GONE);
                }
            }
            // 检查是否是封禁的用户 --- End ---


            getBinding().vipStatusTv.setVisibility(View.VISIBLE);
            String userHeader = UserManager.getInstance().avatarUrl;

            // A blank or "null" URL leaves the avatar view as it was, so an earlier image can
            // remain.
            if (userHeader != null && !userHeader.isEmpty() && !userHeader.equals("null")) {
                ImageLoader.with(getActivity()).request().load(userHeader).into(getBinding().avatarIv);
            }

            vipStatus = CommonSetting.instance().getVipStatus();

            // Three cases: empty status and unknown status show the upsell text and make sure the
            // credits entry is listed; "1" shows membership and removes it.
            if (StringUtil.isEmpty(vipStatus)) {
                getBinding().vipStatusTv.setText(R.string.开通会员尊享高级特权);
                if (!menuList.contains(userIdBean)) {
                    menuList.add(0, userIdBean);
                    menuAdapter.notifyDataSetChanged();
                }
            } else if (vipStatus.equals("1")) {
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                // The end time must have at least ten characters, because the first four are read
                // as the year and the first ten are shown. With nine or fewer, neither the text
                // nor the menu changes.
                if (!StringUtil.isEmpty(vipEndTime) && vipEndTime.length() > 9) {
                    int endTime = Integer.parseInt(vipEndTime.substring(0, 4));
                    long tamp = System.currentTimeMillis() / 1000;
                    // Current year comes from the current time in seconds, formatted as "yyyy".
                    int currentTime = Integer.parseInt(TimeFormatter.format("" + tamp, "yyyy"));

                    // A gap of more than 30 years counts as lifetime: a difference of 31 shows
                    // lifetime membership, and a difference of 1 shows the expiry text plus the
                    // first ten characters of the end time.
                    if ((endTime - currentTime) > 30) {  // 终身会员
                        getBinding().vipStatusTv.setText(R.string.终身会员);
                    } else {
                        getBinding().vipStatusTv.setText(getString(R.string.会员到期时间) +
                                vipEndTime.substring(0, 10));
                    }
                    if (menuList.contains(userIdBean)) {
                        menuList.remove(userIdBean);
                        menuAdapter.notifyDataSetChanged();
                    }
                }
                ChargeCache.getInstance().isVip();
            } else {
                getBinding().vipStatusTv.setText(getString(R.string.开通会员尊享高级特权));
                if (!menuList.contains(userIdBean)) {
                    menuList.add(0, userIdBean);
                    menuAdapter.notifyDataSetChanged();
                }

            }

        } else {

            // Logged-out branch: the credits entry is removed, and the header falls back to the
            // login prompt with the grey avatar and all user-specific views hidden.
            if (menuList.contains(userIdBean)) {
                menuList.remove(userIdBean);
                menuAdapter.notifyDataSetChanged();
            }

            getBinding().userNameTv.setText(R.string.请登录);
            getBinding().userIdTv.setVisibility(View.GONE);
            getBinding().copyTv.setVisibility(View.GONE);
            getBinding().vipStatusTv.setVisibility(View.GONE);
            getBinding().banTipView.setVisibility(View.GONE);
            getBinding().refreshVipTv.setVisibility(View.GONE);
            getBinding().goVipTv.setVisibility(View.GONE);
            getBinding().avatarIv.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    /**
     * Runs only while local bans exist and asks the server through
     * PermissionChecker2.checkUpgrade; the callback edits BanManager but not the views.
     */
    private void checkBanStatus() {
        // 检查是否是封禁的用户 --- Start ---
        if (BanManager.getInstance().hasBans()) {
            PermissionChecker2 checker = new PermissionChecker2();
            checker.checkUpgrade(new ApiCallback() {
                @Override
                public void onSuccess(String result) {
                    BanBean banBean = GsonUtils.jsonToBean(result, BanBean.class);

                    // The answer is read from the first user entry; a response with an empty
                    // users list changes nothing. Status "0" lifts the local ban for the current
                    // user; the ban tip itself only changes on the next refreshUserInfo.
                    if (banBean.getUsers().isEmpty()) {
                        return;
                    }
                    BanBean.UsersDTO userDTO = banBean.getUsers().get(0);
                    String state = userDTO.getStatus();

                    // 解禁用户
                    if ("0".equals(state)) {
                        BanManager.getInstance().removeBan(UserManager.userId);
                    }
                }
            });
        }
        // 检查是否是封禁的用户 --- End ---
    }

    /**
     * Shared click handler for the header and shortcut views bound at the end of initView; it
     * branches on view id, and ids with no branch do nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        int i = view.getId();

        // Copies the user id to the clipboard only when logged in.
        if (i == R.id.copy_tv) {  // 复制 id
            if (UserManager.getInstance().isLoggedIn()) {
                ClipboardHelper.getInstance().copyText(getContext(), UserManager.getInstance().userId);
            }

        } else if (i == R.id.go_collect_cl) {  // 我的收藏
            intent.setClass(getActivity(), MyCollectActivity.class);
            startActivity(intent);

        } else if (i == R.id.m_userinfo_ll) {  // 头像点击
            if (UserManager.getInstance().isLoggedIn()) {
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
            } else {

                // Logged-out taps go to the login flow instead of user info.
                Utils.goLogin(getActivity());
            }

        } else if (i == R.id.tv_go_vip) {  // 立即开通
            intent.setClass(getActivity(), VipCenterActivity.class);
            startActivity(intent);


        } else if (i == R.id.refresh_vip_tv) {  // 刷新会员
            // Refreshing VIP disables the button for the 10-second countdown and shows the seconds
            // left. Example: with 7000 ms left, the text ends in "7s)". The ban check and coin
            // sync run on every tap.
            getBinding().refreshVipTv.setClickable(false);
            if (countdownTimer == null) {
                countdownTimer = new CountdownTimerWrapper(1000L * 10, 1000L);
            }

            countdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
                @Override
                public void onCountdownEnd() {
                    // Countdown end callback
                    getBinding().refreshVipTv.setText(R.string.刷新会员);
                    getBinding().refreshVipTv.setClickable(true);
                }

                @Override
                public void onProgress(long leftTimeInMilliseconds) {
                    @SuppressLint("SetTextI18n") String countdownStr = getString(R.string.已刷新) + leftTimeInMilliseconds / 1000 + "s)";
                    // Progress update callback
                    getBinding().refreshVipTv.setText(countdownStr);
                }
            }, "refresh_vip");
            checkBanStatus();
            // Called with an empty id and no callback, as onResume does, to sync the coin state.
            VipManager.getInstance(requireActivity()).consumeCoins("", null);
            LogUtil.debug("coins = " + UserManager.getInstance().getCoins());
        } else if (i == R.id.m_scan_iv) { // 扫码
            startScan();

        } else if (i == R.id.tv1) { // 自由创作
            startActivity(new Intent(requireContext(), ThemeCreationActivity.class));
        } else if (i == R.id.tv2) { // 文本改PPT
            startActivity(new Intent(requireContext(), TextToPPTActivity.class));
        } else if (i == R.id.tv3) { // 文档改PPT
            startActivity(new Intent(requireContext(), DocumentToPPTActivity.class));
        } else if (i == R.id.tv4) { // 大纲改PPT
            startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
        }
    }

    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo miAccountInfo) {
        switch (code) {
            case -4002:
                LogUtil.debug("参数错误");
                break;
            case -3007:
                if (!getActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            default:
                LogUtil.debug("返回码:" + code);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so bus events stop reaching a destroyed fragment.
        RxBus.get().unregister(this);
        // 清除所有未处理的延时消息
        this.handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState state) {
        String key = state.key;
        if (key.equals("userinfo")) {
            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
            handler.sendEmptyMessageDelayed(MSG_USER_INFO, 1000);

        } else if (key.equals("logining")) {

            handler.sendEmptyMessageDelayed(MSG_LOGGING, 1000);
        } else if (key.equals("login_complete")) {

            handler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
        } else if (key.equals("hide_logining")) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_LOGGING, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ChargeCache.getInstance().isVipStatusOn()) {
            VipManager.getInstance(requireActivity()).consumeCoins("", null);
        }
    }


    @Override
    public void initView() {
        RxBus.get().register(this);
        LogUtil.debug("pcLink" + RemoteConfig.getInstance().getPcLink());
        buildMenuItems();

        menuAdapter = new MineMenuAdapter();
        menuAdapter.setNewInstance(menuList);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Intent intent = new Intent();
                TextBean item = menuAdapter.getItem(position);
                // Switches on the entry id rather than position, so inserting or removing the
                // credits entry at index 0 does not shift what the other entries open.
                switch (item.id) {
                    case 0:
                        // 立即开通
                        intent.setClass(getActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        // 订单记录
                        intent.setClass(getActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // 联系客服
                        if (RemoteConfig.getInstance().isCustomerServiceOn()) {
                            Utils.goService(0, requireActivity());
                        } else {
                            if (UserManager.getInstance().isLoggedIn()) {

                                startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                            } else {
                                Utils.goLogin(requireActivity());
                            }
                        }


                        break;
                    case 3:
                        new CouponExchangeDialog(requireActivity()).show();

                        break;
                    case 4:
                        // 意见反馈
                        if (!UserManager.getInstance().isLoggedIn()) {
                            showToast("请先登录");
                            Utils.goLogin(requireActivity());
                            return;
                        }

                        if (ChargeCache.getInstance().isVip()) {
                            intent.setClass(getActivity(), FeedBackTypeActivity.class);
                        } else {
                            intent.setClass(getActivity(), FeedBackActivity.class);
                        }
                        startActivity(intent);
                        break;
                    case 5:
                        // 关于我们
                        intent.setClass(getActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent.setClass(getActivity(), SetActivity.class);
                        startActivity(intent);
                        break;

                    case 8:  // 隐私政策
                        HelpActivity.start2(requireActivity(), getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
                        break;

                    case 9:  // 用户服务条款
                        HelpActivity.start2(requireActivity(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                        break;

                    case 10: // 我的收藏
                        intent.setClass(getActivity(), MyCollectActivity.class);
                        startActivity(intent);
                        break;


                }
            }
        });

        getBinding().menuRv.setAdapter(menuAdapter);
        getBinding().menuRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        toolsAdapter.addData(new TextBean(0, "会员充值", R.mipmap.ic_member_charge));
        toolsAdapter.addData(new TextBean(1, "我的作品", R.mipmap.ic_my_work));
        toolsAdapter.addData(new TextBean(2, "我的收藏", R.mipmap.ic_my_collect));
        toolsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // This listener switches on position, unlike the menu listener, which switches on
                // item id. So the order of the three addData calls above decides what each tool
                // opens.
                switch (position) {
                    case 0:
                        intent.setClass(requireActivity(), VipCenterActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        // Works and collections need a login; the VIP recharge entry at position 0
                        // does not.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        intent.setClass(requireActivity(), MyWorkActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        if (!UserManager.getInstance().isLoggedIn()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        intent.setClass(requireActivity(), MyCollectActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        // Captured once as 3, after the three addData calls, and used by the decoration to find
        // the last item.
        int itemCount = toolsAdapter.getData().size();
        getBinding().toolsRv.setAdapter(toolsAdapter);
        getBinding().toolsRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().toolsRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                int padding = Utils.dip2px(requireContext(), 42f);
                int margin = Utils.dip2px(requireContext(), 60f);
                if (childAdapterPosition == 0) {
                    outRect.set(
                            padding,
                            0,
                            0,
                            0);
                } else if (childAdapterPosition == itemCount - 1) {
                    outRect.set(0,
                            0,
                            padding,
                            0);
                } else {
                    outRect.set(margin,
                            0,
                            margin,
                            0);
                }
            }
        });


        // Header and credits entry are synced only after both adapters are attached.
        refreshUserInfo();

        // Queries the server for a possible unban; its effect shows on the next refreshUserInfo.
        checkBanStatus();


        // Wires the header and shortcut views to onClick; the four tv views open the four creation
        // screens.
        getBinding().scanIv.setOnClickListener(this::onClick);
        getBinding().userInfoLl.setOnClickListener(this::onClick);
        getBinding().headerLl.setOnClickListener(this::onClick);
        getBinding().goCollectCl.setOnClickListener(this::onClick);
        getBinding().refreshVipTv.setOnClickListener(this::onClick);
        getBinding().copyTv.setOnClickListener(this::onClick);
        getBinding().goVipTv.setOnClickListener(this::onClick);
        getBinding().vipCardCl.setOnClickListener(this::onClick);
        getBinding().tv1.setOnClickListener(this::onClick);
        getBinding().tv2.setOnClickListener(this::onClick);
        getBinding().tv3.setOnClickListener(this::onClick);

        getBinding().tv4.setOnClickListener(this::onClick);

    }
}

/*
 * Hosts the four main tabs in a non-swiping ViewPager and keeps the bottom bar, the pager and
 * RxBus "refresh" events in step. initView wires the views, registers with RxBus (undone in
 * onDestroy), builds the pages, then runs once-per-day bookkeeping keyed on a yyyy-MM-dd string
 * and storage setup. Bar clicks, page selection, a new intent's "index" extra and a "HOME_INDEX"
 * event all switch tabs through selectTab. Scan-to-login results are posted to the API. Back
 * presses need a second press within two seconds to finish, and each resume rechecks the app
 * version.
 */
package com.welretix.pptczd.aiui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.ppt.callback.ToastUtils;
import com.welretix.baseutils.widget.NoSlideViewPager;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiapi.ApiCallbacks;
import com.welretix.pptczd.aiapi.ApiRequest;
import com.welretix.presentation.aiui.adapter.PagerAdapter;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.ppt.aiui.fragment.HomeFragment;
import com.welretix.ppt.aiui.fragment.TemplateLibraryFragment;
import com.welretix.ppt.aiui.fragment.UserCenterFragment;
import com.welretix.ppt.aiui.fragment.WorksFragment;
import com.welretix.pptczd.binding.MainBinding;
import com.welretix.pptczd.chargecache.AnalyticsTracker;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.VersionChecker;
import com.welretix.pptczd.chargecache.VipManager;
import com.welretix.pptczd.events.PageState;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.CommonSetting;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.PermissionUtils;
import com.welretix.pptczd.utils.SPUtils;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import logging.core.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseVBActivity<MainBinding> implements OnAlertListener {

    ImageView worksIcon;
    PagerAdapter pagerAdapter;
    TextView mineText;
    NoSlideViewPager viewPager;
    ImageView createIcon;
    TextView createText;
    ImageView mineIcon;
    TextView worksText;
    ImageView templateIcon;
    TextView templateText;
    /**
     * Pages in tab order: 0 home, 1 template library, 2 works, 3 user center. selectTab's indices
     * and onPageSelected's checks rely on this order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab shown at start and the last one selected; onNewIntent overwrites it from the intent.
     */
    int currentIndex = 0;


    VersionChecker versionChecker;

    /**
     * Longest gap in milliseconds between two back presses that still counts as a double press.
     */
    public static final long EXIT_INTERVAL  = 2000;

    /**
     * Built while the activity is constructed on the main thread, so it posts to the main looper;
     * onDestroy drops all its pending callbacks.
     */
    Handler handler = new Handler();


    private void initMiSdk(){
        // The Mi SDK is only set up for this one channel; on any other channel the method returns
        // at once.
        if(!"xiaomi2".equals(AppConstants.channel)){
            return;
        }

        //初始化
        MiCommplatform.setApplication(BaseApplication.getInstance());
        MiAppInfo appInfo = new MiAppInfo();

        /**
         * 以下appID 和appKey内容需要根据申请获得的内容进行修改
         * */
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int i, @Nullable String s) {

            }

        });
        // Turns off the SDK's own toasts and dialogs and routes its alerts to onAlert on this
        // activity.
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    /**
     * Highlights the chosen tab's text and icon, resets the other three, then moves the pager
     * without animation. For example, index 2 colours worksText with main_color and every other
     * label with black_main. An index outside 0-3 leaves all four unhighlighted. The page change
     * calls back here through onPageSelected with the same index, and since the pager is already
     * on that page, the loop stops after one round.
     */
    private void selectTab(int index) {
        this.currentIndex = index;
        createText.setTextColor(getResources().getColor(index == 0 ? R.color.main_color : R.color.black_main));
        createIcon.setImageResource(index == 0 ? R.mipmap.icon_creator_checked : R.mipmap.icon_creator_unchecked);

        templateText.setTextColor(getResources().getColor(index == 1 ? R.color.main_color : R.color.black_main));
        templateIcon.setImageResource(index == 1 ? R.mipmap.icon_template_checked : R.mipmap.icon_template_unchecked);

        worksText.setTextColor(getResources().getColor(index == 2 ? R.color.main_color : R.color.black_main));
        worksIcon.setImageResource(index == 2 ? R.mipmap.icon_works_checked : R.mipmap.icon_works_unchecked);

        mineText.setTextColor(getResources().getColor(index == 3 ? R.color.main_color : R.color.black_main));
        mineIcon.setImageResource(index == 3 ? R.mipmap.icon_mine_checked : R.mipmap.icon_mine_unchecked);
        viewPager.setCurrentItem(index, false);
    }

    private void initStorage() {
        // 检测存储权限
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Utils.createDirectory();
        }

        UserManager.getInstance();
        VipManager.getInstance(this).consumeCoins("", null);

    }

    @Override
    protected void initView() {
        // Stores the current version code on every launch.
        SPUtils.put("version", Utils.getVersionCode());
        viewPager = getBinding().viewPager;
        createIcon = getBinding().createIcon;
        createText = getBinding().createText;
        worksIcon = getBinding().worksIcon;
        worksText = getBinding().worksText;
        templateIcon = getBinding().templateIcon;
        templateText = getBinding().templateText;
        mineIcon = getBinding().mineIcon;
        mineText = getBinding().mineText;

        // Registering is what lets onRefresh receive "refresh" events; it is paired with the
        // unregister in onDestroy.
        RxBus.get().register(this);
        //初始化小米
        initMiSdk();

        fragments.add(new HomeFragment());
        fragments.add(new TemplateLibraryFragment());
        fragments.add(new WorksFragment());
        fragments.add(new UserCenterFragment());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        //注册viewpager
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every fragment alive while switching tabs.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(currentIndex);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 3 announce they became visible with an "isShow" event, differing
                // only in realLogin (true for home, false for user center). This activity's own
                // onRefresh ignores that key.
                if(position==0){ //首页
                    PageState pageState = new PageState("isShow");
                    pageState.setRealLogin(true);
                    RxBus.get().post("refresh",pageState);
                }else if(3 == position){//个人中心
                    PageState pageState = new PageState("isShow");
                    pageState.setRealLogin(false);
                    RxBus.get().post("refresh",pageState);
                }
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 判断是否是第一次启动文件夹 为空 为第一次
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath())) {

            AnalyticsTracker.getInstance().startSession(this);


        }


        String is_today_first = CommonSetting.instance().getIsTodayFirst();
        // The current time goes in as seconds in a string. Comparing the resulting day string with
        // stored dates makes each block below run at most once per calendar day.
        String today = TimeFormatter.format(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
        // On the first launch of a new day, this resets the coupon flags and the daily counters
        // for watermark removal, copy extraction, template downloads and material downloads. It
        // then stores today so the reset does not repeat until the date changes.
        if (!today.equals(is_today_first)) {
            SPUtils.put("ShowCoupou", false);
            SPUtils.put("vip_coupon", "");
            SPUtils.put("RemoveWatermark", 0);
            SPUtils.put("RemoveCopyExtraction", 0);
            SPUtils.put("template_downloads_limit", 0);
            SPUtils.put("material_downloads_limit", 0);
            CommonSetting.instance().setIsTodayFirst(today);
        }


        // 判断今天 是否 做过 留存数据
        String is_retain_first = CommonSetting.instance().getIsRetainFirst();
        if (!today.equals(is_retain_first)) {
            // 已经打开过哟
            if (!is_retain_first.equals("0")) {

                if (StringUtil.isEmpty(AppConstants.channel)) {
                    AppConstants.channel = Utils.getAppChannel();
                }

                AnalyticsTracker.getInstance().reportSession(this);
                CommonSetting.instance().setIsRetainFirst(today);
            } else {

                CommonSetting.instance().setIsRetainFirst(today);
            }
        }
        // 检测内存
        initStorage();

        // Dispatcher back handling shares lastBackPressTime with onBackPressed below, so both
        // paths use the same two-second window.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 双击退出程序 2s 内
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a press at 10000 ms stores the time and shows the toast. A second press
                // at 11500 ms (gap 1500, not over 2000) finishes. A second press at 12500 ms
                // instead (gap 2500) restarts the window.
                boolean isExit = lastBackPressTime == 0 || currentTimeMillis - lastBackPressTime > EXIT_INTERVAL;
                if (isExit) {
                    lastBackPressTime = currentTimeMillis;
                    showToast("再按一次退出程序");
                } else {
                    finish();
                }
            }
        });


        getBinding().createLayout.setOnClickListener(this::onViewClicked);
        getBinding().templateLayout.setOnClickListener(this::onViewClicked);
        getBinding().toolsLayout.setOnClickListener(this::onViewClicked);
        getBinding().mineLayout.setOnClickListener(this::onViewClicked);
        getBinding().navBar.setOnClickListener(this::onViewClicked);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // The parse returns null for results that didn't come from the ZXing scanner, and those go
        // to super. A scan that returns with no contents is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        LogUtil.log("onActivityResult:" + result);
        if (result != null) {
            if (result.getContents() != null) {
                String sceneId = result.getContents();
                Gson gson;
                HashMap<String, String> map2 = new HashMap<>();
                // The scanned text is sent as scene_id, with type scanUpdate, to API id "1159";
                // each callback only shows a toast.
                map2.put("scene_id", sceneId);
                map2.put("type", "scanUpdate");
                gson = new Gson();
                ApiRequest.postRequest(this, "1159", gson.toJson(map2), new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onError(String code, String msg) {
                        showToast("扫码登录失败");
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(String response) {
                        showToast("扫码登录成功");
                    }
                });

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Time of the press that armed the exit; it stays 0 until the first press.
     */
    private long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // 双击退出程序 2s 内
        long currentTimeMillis = System.currentTimeMillis();
        boolean isExit = lastBackPressTime == 0 || currentTimeMillis - lastBackPressTime > EXIT_INTERVAL;
        if (isExit) {
            lastBackPressTime = currentTimeMillis;
            ToastUtils.showToast(this, "再按一次退出程序");
        } else {
            finish();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Clears anything still queued on handler so nothing runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without an "index" extra returns to the first tab.
        currentIndex = intent.getIntExtra("index", 0);
        selectTab(currentIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(PageState pageState){
        // "init_sdcard" reruns storage setup, "reset" closes this activity, and "login" tracks
        // registration only when a user is logged in. "HOME_INDEX" switches to the tab in
        // stateCode, and any other key does nothing.
        String key = pageState.key;
        if(key.equals("init_sdcard")){ //需要重新初始化内存卡
            initStorage();
        }else if(key.equals("reset")){
            finish();
        }else if(key.equals("login")){

            if(UserManager.getInstance().loggedIn){
                if (StringUtil.isEmpty(AppConstants.channel)) {
                    AppConstants.channel = Utils.getAppChannel();
                }
                AnalyticsTracker.getInstance().trackRegister(this);
            }

        }else if(key.equals("HOME_INDEX")){

            selectTab(pageState.stateCode);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // A new checker is built on every resume. An invalid version shows a dialog whose right
        // button ends the process and whose left button does nothing. checkVersion(1) runs either
        // way.
        versionChecker = new VersionChecker(this);
        if (!versionChecker.isValid()) {
            DialogHelper.showMessageDialog(this, new CommonTipsDialog.ButtonListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    System.exit(0);
                }
            }, getString(R.string.invalid_version));
        }
        versionChecker.checkVersion(1);
    }



    @Override
    public void onAlert(int code, @Nullable String title, @Nullable String message) {

    }

    /**
     * Bottom-bar rows map to tabs 0-3; any other id, such as the nav bar's own, changes nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_create_ll) {
            selectTab(0);
        } else if (id == R.id.template_ll) {
            selectTab(1);
        } else if (id == R.id.tools_ll) {
            selectTab(2);
        }  else if (id == R.id.m_mine_ll) {
            selectTab(3);
        }
    }
}

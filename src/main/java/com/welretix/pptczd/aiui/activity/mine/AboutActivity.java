/*
 * Shows the About screen and routes its taps: rows open other activities or a help page with a
 * title and URL, the version row shows a toast, and three quick logo taps show the app channel.
 * initView fills in the labels and points every row at onViewClicked, which dispatches on the view
 * id. A second path, openAppMarket, picks a store app by channel key and opens this app's details
 * page in it. It checks each candidate with isAppInstalled and falls back to openFallbackMarket
 * when the preferred store is missing. Every store launch goes through openMarketDetail.
 */
package com.welretix.pptczd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welretix.ppt.callback.ToastUtils;
import com.welretix.app.AppConstants;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.pptczd.aiui.activity.LogActivity;
import com.welretix.pptczd.aiui.activity.PublicityActivity;
import com.welretix.pptczd.aiui.activity.personal.PersonalActivity;
import com.welretix.pptczd.binding.AboutActivityBinding;
import com.welretix.pptczd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *关于
 */
public class AboutActivity extends BaseVBActivity<AboutActivityBinding> {

    /**
     * Number of logo taps needed to trigger the channel toast; it also sets the length of
     * clickTimes.
     */
    final int requiredClicks = 3; // click count
    /**
     * Uptimes of the most recent taps, oldest at index 0. The array starts zero-filled and is
     * zero-filled again after each trigger, so each trigger needs a full set of new taps.
     */
    long[] clickTimes = new long[requiredClicks];
    //检测安装的应用的包名
    /**
     * 判断应用是否安装
     *
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Reads the whole installed-package list and checks membership by name. Each call repeats
        // the full scan, so chains of checks below rescan once per candidate store. On recent
        // Android versions the list holds only packages visible to this app.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfos = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        // If the list is null, pName stays empty and the method returns false.
        if (pinfos != null) {
            for (int i = 0; i < pinfos.size(); i++) {
                String pn = pinfos.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 重复点击指定次数后执行命令
     *
     * @param requiredClicks 点击次数
     * @param timeWindow 时间间隔
     */
    private void handleRepeatedClicks(int requiredClicks, long timeWindow) {
        // Shifts the window left and appends now. Example with 3 slots and a 1000 ms window: taps
        // at 5000, 5300 and 5800 leave [5000, 5300, 5800]. Since 5000 >= 5800 - 1000 = 4800, the
        // toast shows. Taps at 5000, 5300 and 6200 fail, because 5000 < 5200. Resetting uses the
        // requiredClicks argument, so passing a different value changes the array length.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // uptimeMillis does not count deep sleep and is not changed by wall-clock adjustments, so
        // the gap between taps is measured reliably.
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // 检查点击事件是否在指定的时间窗口内达到了指定的次数
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - timeWindow)) {
            // 重置点击记录，以便再次触发
            clickTimes = new long[requiredClicks];
            // 显示当前渠道
            Toast.makeText(this,
                    Utils.getAppChannel(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开应用商店
     *
     *
     */
    private void openAppMarket() {
        // Picks a store by comparing AppConstants.sCachedFilePath with eight fixed keys.
        // sCachedFilePath must not be null, because equals is called on it. A matching store is
        // used if installed; otherwise openFallbackMarket runs.
        if (AppConstants.sCachedFilePath.equals("baidu")) {
            //百度应用商店
            if (isAppInstalled(this, "com.baidu.appsearch")) {
                // The product id here is the fixed literal passed in. openFallbackMarket passes
                // the running application's package name instead.
                openMarketDetail(this,"com.bl.aippt", "com.baidu.appsearch");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("huawei")) {
            //华为
            if (isAppInstalled(this, "com.huawei.appmarket")) {
                openMarketDetail(this,"com.bl.aippt", "com.huawei.appmarket");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("oppo")) {
            //oppo
            if (isAppInstalled(this, "com.oppo.market")) {
                openMarketDetail(this,"com.bl.aippt", "com.oppo.market");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("vivo")) {
            //vivo应用商店
            if (isAppInstalled(this, "com.bbk.appstore")) {
                openMarketDetail(this,"com.bl.aippt", "com.bbk.appstore");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("xiaomi")) {
            //小米应用商店
            if (isAppInstalled(this, "com.xiaomi.market")) {
                openMarketDetail(this,"com.bl.aippt", "com.xiaomi.market");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("sanxing")) {
            //三星
            if (isAppInstalled(this, "com.sec.android.app.samsungapps")) {
                openMarketDetail(this,"com.bl.aippt", "com.sec.android.app.samsungapps");
            } else {
                openFallbackMarket();
            }
        } else if (AppConstants.sCachedFilePath.equals("s360")) {
            //360
            if (isAppInstalled(this, "com.qihoo.appstore")) {
                openMarketDetail(this,"com.bl.aippt", "com.qihoo.appstore");
            } else {
                openFallbackMarket();
            }
        }  else if (AppConstants.sCachedFilePath.equals("yingyongbao")) {
            //应用宝
            if (isAppInstalled(this, "com.tencent.android.qqdownloader")) {
                openMarketDetail(this,"com.bl.aippt", "com.tencent.android.qqdownloader");
            } else {
                openFallbackMarket();
            }
        } else {
            //其它
            if (isAppInstalled(this, "com.wandoujia.phoenix2")) {//豌豆荚
                // For any unmatched key, four stores are tried in order and the first installed
                // one wins. The fallback runs only if none of the four is present.
                openMarketDetail(this,"com.bl.aippt", "com.wandoujia.phoenix2");
            } else if (isAppInstalled(this, "com.taobao.appcenter")) {//淘宝
                openMarketDetail(this,"com.bl.aippt", "com.taobao.appcenter");
            } else if (isAppInstalled(this, "com.hiapk.marketpho")) {//安卓市场
                openMarketDetail(this,"com.bl.aippt", "com.hiapk.marketpho");
            }else if (isAppInstalled(this, "cn.goapk.market")) {
                openMarketDetail(this,"com.bl.aippt", "cn.goapk.market");
            }else{//无法正常跳转时
                openFallbackMarket();
            }
        }
    }

    /**
     *  打开应用详情
     * @param context 这里传入当前的activity
     * @param packageName 包名
     * @param marketPackage 需打开的应用商店
     */
    public static void openMarketDetail(Context context, String packageName, String marketPackage) {
        try {
            // Builds a market details URI for the given package, so any app handling that scheme
            // can show the page.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A null or empty marketPackage leaves the intent implicit, and the system resolves
            // which store handles it.
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }

            // NEW_TASK is required when context is not an activity; starting an activity from a
            // plain context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {

            // Any failure is only printed. For example, if no app handles the intent, the caller
            // gets no result and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Tries twelve stores in a fixed priority order and opens the details page in the first one
     * installed. If none is installed, nothing happens and no message is shown.
     */
    private void openFallbackMarket() {
        if (isAppInstalled(this, "com.tencent.android.qqdownloader")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.tencent.android.qqdownloader");
        } else if (isAppInstalled(this, "com.huawei.appmarket")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.huawei.appmarket");

        } else if (isAppInstalled(this, "com.bbk.appstore")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.bbk.appstore");

        } else if (isAppInstalled(this, "com.oppo.market")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.oppo.market");

        } else if (isAppInstalled(this, "com.sec.android.app.samsungapps")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.sec.android.app.samsungapps");

        } else if (isAppInstalled(this, "com.xiaomi.market")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.xiaomi.market");

        } else if (isAppInstalled(this, "com.qihoo.appstore")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.qihoo.appstore");

        } else if (isAppInstalled(this, "com.wandoujia.phoenix2")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.wandoujia.phoenix2");

        } else if (isAppInstalled(this, "com.taobao.appcenter")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.taobao.appcenter");

        } else if (isAppInstalled(this, "com.hiapk.marketpho")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.hiapk.marketpho");

        }  else if (isAppInstalled(this, "cn.goapk.market")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "cn.goapk.market");

        }  else if (isAppInstalled(this, "com.baidu.appsearch")) {
            openMarketDetail(this,BaseApplication.getInstance().getPackageName(), "com.baidu.appsearch");

        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // Sets the title and status bar, then the version text, which is a resource prefix
        // followed by Utils.getVersionName().
        getBinding().titleBar.titleTv.setText(R.string.关于);

        Utils.setStatusBar(this, getBinding().titleBar.backIv);
        getBinding().versionNumTv.setText(getString(R.string.版本号_)+ Utils.getVersionName());
        // The publicity row appears only when the channel equals this one fixed value; for every
        // other channel it is removed from layout.
        if("oppo".equals(Utils.getAppChannel())){
            getBinding().publicityLl.setVisibility(View.VISIBLE);
        }else{
            getBinding().publicityLl.setVisibility(View.GONE);
        }
        getBinding().aboutCompanyTv.setText(getString(R.string.about_company));
        getBinding().icpTv.setText("ICP备案号：皖ICP备2022006186号-38A");
        // Every clickable row shares the single dispatcher onViewClicked, so a new row needs both
        // a listener here and a branch there.
        getBinding().logo.setOnClickListener(this::onViewClicked);
        getBinding().versionLl.setOnClickListener(this::onViewClicked);
        getBinding().contactLl.setOnClickListener(this::onViewClicked);
        getBinding().evaLl.setOnClickListener(this::onViewClicked);
        getBinding().privacyLl.setOnClickListener(this::onViewClicked);
        getBinding().userStatementLl.setOnClickListener(this::onViewClicked);
        getBinding().shareSdkLl.setOnClickListener(this::onViewClicked);
        getBinding().icpTv.setOnClickListener(this::onViewClicked);
        getBinding().personalLl.setOnClickListener(this::onViewClicked);
        getBinding().logLl.setOnClickListener(this::onViewClicked);
        getBinding().publicityLl.setOnClickListener(this::onViewClicked);
        getBinding().feedbackLl.setOnClickListener(this::onViewClicked);
    }

    /**
     * 点击事件
     *
     * @param view 点击
     */
    public void onViewClicked(View view) {
        // Dispatches on the view id. An id with no matching branch does nothing.
        int id = view.getId();
        if (id == R.id.m_publicity_ll) {
            startActivity(new Intent(this, PublicityActivity.class));
        } else if (id == R.id.m_log_ll) {
            startActivity(new Intent(this, LogActivity.class));
        } else if (id == R.id.logo) {
            //重复检测点击
            handleRepeatedClicks(requiredClicks, 1000);
        } else if (id == R.id.m_contact_ll) {
            startActivity(new Intent(this, ContactActivity.class));
        } else if (id == R.id.m_personal_ll) {
            startActivity(new Intent(this, PersonalActivity.class));
        } else if (id == R.id.m_eva_ll) {
            startActivity(new Intent(this, EvaActivity.class));
        } else if (id == R.id.m_privacy_ll) {
            // The privacy title is built by joining the app name resource and the policy label
            // resource.
            HelpActivity.start2(this, getString(R.string.app_name) + getString(R.string.隐私政策),Utils.getPricacyUrl());
        } else if (id == R.id.m_user_statement_ll) {
            HelpActivity.start2(this, getString(R.string.用户服务条款),Utils.getUserStatementUrl());
        } else if (id == R.id.m_share_sdk_ll) {
            HelpActivity.start2(this, getString(R.string.第三方SDK共享清单), "https://www.app-site.example/app/default/privacy/aixz_shareinfo.html");
        } else if (id == R.id.icp_tv) {
            HelpActivity.start2(this, getString(R.string.ICP备案), "https://beian.miit.gov.cn/#");

        } else if (id == R.id.m_version_ll) {
            // Only a fixed toast is shown; no version check is made.
            ToastUtils.showToast(this, getString(R.string.已是最新版));
        } else if (id == R.id.m_feedback_ll) {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
    }
}

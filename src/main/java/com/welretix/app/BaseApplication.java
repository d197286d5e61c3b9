/*
 * Sets up the app process. onCreate prepares storage, toasts, logging, analytics pre-init,
 * lifecycle tracking, screen adaptation and the HTTP client, and initSdks runs the remaining SDK
 * and tracking setup. Tracking fetches the OAID asynchronously; its callback stores the OAID in
 * static fields, records it and starts initAppConvert. initAppConvert waits up to ten one-second
 * retries for an Android ID before configuring the tracker and the conversion SDK. The lifecycle
 * callbacks keep a stack of live activities, a started-activity count, a timer that flags a
 * background timeout, and a refresh flag that fetches remote config on the next start.
 */
package com.welretix.app;

import http.HttpClient;
import http.request.cache.CacheConstants;
import http.request.function.Consumer;
import http.request.params.RequestParams;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.oaid.OaidHelper;

import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.fenvero.common.TrackerManager;
import com.fenvero.common.bean.BaseConfig;
import com.fenvero.common.util.OaidValidator;
import com.orhanobut.hawk.Hawk;
import com.welretix.baseutils.util.Md5Utils;
import com.welretix.baseutils.time.TimeFormatter;
import com.welretix.ppt.callback.HandlerDelegate;
import com.welretix.pptczd.aiui.activity.SplashActivity;
import com.welretix.pptczd.aiui.activity.personal.PersonalInfoStore;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.chargecache.RemoteConfig;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.db.AppDatabase;
import com.welretix.pptczd.network.bean.PersonalInfo;
import com.welretix.pptczd.permission.PermissionEventHandler;
import com.welretix.pptczd.utils.AdUtils;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.GlideImageLoader;
import com.welretix.pptczd.utils.GravityEngineHelper;
import com.welretix.pptczd.utils.GsonUtils;
import com.welretix.pptczd.utils.HookUtil;
import com.welretix.pptczd.utils.StringUtil;
import com.welretix.pptczd.utils.Utils;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import logging.core.util.LogUtil;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class BaseApplication extends Application implements
    Application.ActivityLifecycleCallbacks, HandlerDelegate {

  /**
   * Singleton handle returned by getInstance; it stays null until attachBaseContext runs.
   */
  private static BaseApplication instance;
  /**
   * The last started activity other than the splash screen; it is set to null whenever the splash
   * screen starts.
   */
  public static Activity currentActivity;
  /**
   * Each activity is added on its first start and removed when destroyed; finishAllActivities
   * walks this stack to close them all.
   */
  private Stack<Activity> activityStack = new Stack<Activity>();
  /**
   * When true, the next activity start fetches remote config and then clears the flag.
   */
  private boolean needsRefresh = false;
  /**
   * Set true by BackgroundTimeoutTask once no activity has been started for the remote-configured
   * delay; it is reset each time a new timer is scheduled.
   */
  private boolean backgroundTimedOut = false;
  /**
   * Incremented on each start and decremented on each stop; zero means no activity is started.
   */
  private int startedActivityCount = 0;
  /**
   * Set to null when cancelled, because a cancelled Timer cannot schedule again; onActivityStopped
   * creates a fresh one when needed.
   */
  private Timer backgroundTimer = new Timer();
  class BackgroundTimeoutTask extends TimerTask {
    @Override
    public void run() {
      backgroundTimedOut = true;
    }
  }


  /**
   * Builds the customer-service SDK options; the event factory maps event type 5 to a permission
   * handler and returns null for every other type.
   */
  private YSFOptions createUnicornOptions() {
    YSFOptions options = new YSFOptions();
    options.statusBarNotificationConfig = new StatusBarNotificationConfig();
    options.sdkEvents = new SDKEvents();
    options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
      @Override
      public UnicornEventBase eventOf(int eventType) {
        if (eventType == 5) {
          return new PermissionEventHandler(BaseApplication.getInstance());
        }
        return null;
      }
    };
    return options;
  }
  /**
   * Returns the OAID as stored by saveOaidRecord: hashed when long, raw otherwise, and null before
   * any non-empty OAID arrives.
   */
  public static String getProcessedOaid() {
    return processedOaid;
  }


  public static Context appContext;

  /**
   * Stores the OAID in the static field and returns the same value.
   */
  private static String setOaid(String oaid) {
    BaseApplication.oaid = oaid;
    return oaid;
  }

  private static String oaid;

  private static String processedOaid;

  /**
   * Appends a record of the current OAID, with a formatted time and a millisecond timestamp, to
   * the stored list, then derives processedOaid.
   */
  private void saveOaidRecord() {
    List<PersonalInfo> oaids = PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.oaidLookupKey);
    PersonalInfo info = new PersonalInfo();
    // The formatter receives epoch seconds as a string, while the timestamp below keeps
    // milliseconds.
    info.time = TimeFormatter.format(System.currentTimeMillis() / 1000+"", "yyyy年MM月dd日  HH:mm:ss");
    info.content = oaid;
    info.timestamp = System.currentTimeMillis()+"";
    oaids.add(info);
    PersonalInfoStore.getInstance().saveInfo(PersonalInfoStore.oaidLookupKey, oaids);
    // An OAID longer than 50 characters is replaced by its MD5, so a 64-character value is hashed
    // and a 36-character one is kept unchanged. An empty OAID leaves processedOaid as it was.
    if(!StringUtil.isEmpty(oaid))
      if(oaid.length()>50) {
        processedOaid = Md5Utils.md5(oaid);
      } else {
        processedOaid = oaid;
      }
  }

  static String getOaid(){
    return oaid;
  }


  /**
   * Configures the tracker and the conversion SDK once an Android ID is available or the retries
   * run out.
   */
  private void initAppConvert(){
    LogUtil.d("initAppConvert" + Thread.currentThread().getName());
    String androidId = Utils.getAndroidId();
    // With no Android ID yet, the method reposts itself one second later. After 10 retries (about
    // ten seconds) it proceeds even with an empty ID, since initRetryCount is never reset.
    if(StringUtil.isEmpty(androidId) && initRetryCount < 10 ){
      initRetryCount++;
      postDelayed(() -> {
        initAppConvert();
      }, 1000);
    } else{
      // The setup goes through the post call from HandlerDelegate instead of running inline.
      post(() -> {
        try {
          TrackerManager.getInstance().getConfig().setUserid(UserManager.getInstance().userId);
          TrackerManager.getInstance().getConfig().setSid(UserManager.getInstance().sessionId);
          TrackerManager.getInstance().getConfig().setAndroidid(androidId);
          // The MD5 is set only when the validator accepts the Android ID.
          if(OaidValidator.isValid(androidId)){
            TrackerManager.getInstance().getConfig().setAndroididmd5(Md5Utils.md5(androidId));
          }
          // The tracker's app ID is set to the whole tracker config serialized as JSON, so it
          // carries the user, session and device fields set above.
          if(Snowplow.getTracker("appTracker")!= null){
            Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(TrackerManager.getInstance().getConfig()));

          }else{
            LogUtil.e("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
          }
          GravityEngineHelper.initDeviceIdId(androidId);
        }catch (Exception e){
          // Logged, so the conversion setup below still runs after a failure.
          LogUtil.e("initAppConvert tracker setup failed: " + e.getMessage());
        }

        // Configure the conversion SDK and initialize it with the application
        com.bytedance.ads.convert.config.BDConvertConfig builder = new com.bytedance.ads.convert.config.BDConvertConfig();
        builder.setAutoSendLaunchEvent(true);
        builder.setEnableLog(false);
        builder.setPlaySessionEnable(true);
        builder.setEnableOAID(true);
        // The callback reads the static oaid each time the SDK calls it, so a later OAID update is
        // seen; the Android ID below is fixed when its supplier is built.
        builder.setCustomOaidCallback(() -> {
          LogUtil.d("setCustomOaidCallback oaid = " + oaid);
          return oaid;
        });

        builder.setCustomAndroidIDCallback(new AndroidIdSupplier(androidId));

        // init receives the application instance, which attachBaseContext and onCreate have
        // already set.
        com.bytedance.ads.convert.BDConvert.INSTANCE.init(getInstance(), builder);
      });

    }

  }
  public static String getProcessedOaidValue(){
    return processedOaid;
  }

  public static BaseApplication getInstance() {
      return instance;
  }

  /**
   * Chooses the design size before each activity is adapted. A large screen in a large window uses
   * 1768x867 without dp/sp scaling, a large screen otherwise uses 867x414 without dp/sp scaling,
   * and other screens use 414x867 with dp and sp scaling.
   */
  private void setupAutoSize(){
    AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
      @Override
      public void onAdaptBefore(Object target, Activity activity) {
        // Without an activity there are no display metrics to read, so the current adaptation
        // settings stay in place.
        if(activity == null){
          return;
        }
        int[] windowSize = new int[]{
                activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels};
        LogUtil.d("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
        LogUtil.d("ScreenUtils.isLargeScreen(activity) = " + ScreenUtils.isLargeScreen(activity));
        if (ScreenUtils.isLargeScreen(activity)) {
          LogUtil.d("ScreenUtils.isLargeWindow(activity) = " + ScreenUtils.isLargeWindow(activity));
          if (ScreenUtils.isLargeWindow(activity)) {
            LogUtil.d("setDesignSize 1768 867");

            AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().
                    setSupportSP(false).setSupportDP(false).setDesignSize(1768, 867);
          } else {
            LogUtil.d("setDesignSize 867 414");

            AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().
                    setSupportSP(false).setSupportDP(false).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(867, 414);
          }
        } else {
          LogUtil.d("setDesignSize 414 867");
          AutoSizeConfig.getInstance().setCustomFragment(false).setLog(false).getUnitsManager().
                  setSupportSP(true).setSupportDP(true).setDesignWidth(windowSize[0]).setDesignHeight(windowSize[1]).setDesignSize(414, 867);
        }
      }

      @Override
      public void onAdaptAfter(Object target, Activity activity) {
      }
    });
  }

  /**
   * Creates the shared HTTP client with a 512000-byte (500 KiB) disk cache that is read when a
   * network request fails. Its consumer adds the common params under the key base to the request
   * params it receives.
   */
  private void initHttpCache() {
    HttpClient
            .create(ApiConfig.createPptClient())
            .configure(false, true, 2)
            .cache(
                    new File(CommonConfig.getCachePath()),
                    512000L,
                    CacheConstants.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            .subscribe(new Consumer<RequestParams<?>>() {
              @Override
              public void accept(RequestParams<?> params) {
                params.add("base", ApiConfig.buildCommonParams());
              }
            });
  }

  public void onActivityDestroyed(Activity activity) {
    activityStack.remove(activity);
  }

  /**
   * True while at least one activity is between started and stopped.
   */
  public boolean isAppForeground() {
    return startedActivityCount > 0;
  }

  /**
   * Runs the later setup in order: provider hook, screen adaptation, refresh header and footer
   * setup, analytics, customer service, Hawk, then tracking. A missing tracker config, or an
   * exception from the gravity engine init, restarts the app.
   */
  public void initSdks() {
    runAfterInit(null);
    AutoSize.checkAndInit(BaseApplication.this);
    Utils.setRefreshHeaderAndFooter();
    Utils.UMInit(appContext);
    Unicorn.init(
            this,
            "YOUR_UNICORN_APP_KEY",
            createUnicornOptions(),
            new GlideImageLoader(this));
    // Hawk 2 defaults: SharedPreferences storage, Conceal encryption where available, no logging
    Hawk.init(BaseApplication.this)
            .build();
    initTracking();
    try{
      if(TrackerManager.getInstance().getConfig() == null){
        BaseApplication.getInstance().restartApp();
      }
      GravityEngineHelper.initGravityEngineSDK(this, false);
    }catch (Exception e) {
      BaseApplication.getInstance().restartApp();
    }


  }

  /**
   * Unregisters the lifecycle callbacks first, so the activities being finished no longer change
   * the stack or counters. It then starts the splash screen in a new task, which an application
   * context requires, and kills the process; the catch only logs.
   */
  public void restartApp() {
    try {
      unregisterActivityLifecycleCallbacks(this);
      finishAllActivities();
      final Intent intent = new Intent(this,
              com.welretix.pptczd.aiui.activity.SplashActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      Process.killProcess(Process.myPid());
      System.exit(1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * finishAffinity also closes the activities below each one in the same task. The stack is
   * cleared afterwards because the destroy callbacks may come later, or not at all once the
   * callbacks are unregistered.
   */
  public void finishAllActivities() {
    if (activityStack != null && activityStack.size() > 0) {
      for (Activity activity : activityStack) {
        activity.finishAffinity();
        activity.finish();
      }
    }
    activityStack.clear();
  }

  @Override
  protected void attachBaseContext(Context appContext) {

    // Set before super so that getInstance already returns this during the hook and tracker setup,
    // which run before onCreate.
    instance = this;
    try {
      HookUtil.attachContext();
      TrackerManager.getInstance().setApplication(this);

    } catch (Exception e) {
      e.printStackTrace();
    }
    super.attachBaseContext(appContext);
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(Activity activity) {
    // An activity is pushed on its first start only; later starts keep the existing entry.
    if (!activityStack.contains(activity)) {
      activityStack.add(activity);
    }
    // Every start is counted, including restarts of activities already in the stack; any start
    // cancels a pending background timeout.
    startedActivityCount++;
    if (backgroundTimer != null) {
      backgroundTimer.cancel();
      backgroundTimer = null;
    }
    // Activities are compared by simple class name, so the splash screen clears currentActivity
    // instead of becoming it.
    if (!activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())) {
      currentActivity = activity;
    } else {
      currentActivity = null;
    }
    // A pending refresh fetches remote config once, on the first start after
    // setNeedsRefresh(true).
    if (needsRefresh) {
      RemoteConfig.getInstance().fetchConfig(null);
      needsRefresh = false;
    }
  }

  @Override

  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Example: with two started activities, one stop leaves the count at 1 and nothing is
    // scheduled; the second stop reaches 0 and starts the timeout.
    startedActivityCount--;
    if (startedActivityCount == 0) {
      if (backgroundTimer == null) {
        backgroundTimer = new Timer();
      }
      // The delay comes from remote config in milliseconds, as Timer.schedule expects. The flag is
      // cleared so that it reads true only after this timeout fires.
      backgroundTimer.schedule(new BackgroundTimeoutTask(), RemoteConfig.getInstance().getSplashAdRefreshTime());
      backgroundTimedOut = false;
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  /**
   * Stack<Activity> activityStack;
   * 是一个 Activities stack, 管理 APP 中所有激活的状态的 activities.
   * Stack <Activit> activity Stack stores the activity references in the stack，stack 栈，后进先出
   * 1. 每打开一个新的 Activity, 调用 onActivityStarted 同时使用 add() 压入 stack 的顶部;
   * 2. 每当一个 activity 销毁，调用 onActivityDestroyed 同时使用 remove() 取出.
   */


  public String getSdkOaid(){
    // Returns the OAID held in the tracker config, or "-1" when reading it throws, for example
    // when the config is absent.
    try {
      return TrackerManager.getInstance().getConfig().getOaid();
    } catch (Exception e) {
      LogUtil.d(e.getMessage());
    }
    return "-1";
  }


  /**
   * Counts the Android ID retries in initAppConvert, which caps them at 10.
   */
  int initRetryCount = 0;

  @Override
  public void onCreate() {
    // Runs the early setup: database, toasts, logging, analytics pre-init with the app channel,
    // lifecycle callbacks, screen adaptation and the HTTP client; the remaining SDKs wait for
    // initSdks.
    super.onCreate();
    instance = this;
    appContext = this;
    AppDatabase.init(this);
    com.hjq.toast.Toaster.init(this);
    com.hjq.toast.Toaster.setDebugMode(false);
    LogUtil.init(false, "KLog");
    AppConstants.sCachedFilePath = Utils.getAppChannel();
    UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", Utils.getAppChannel());
    // Registered here so that activity counting and the stack begin with the first activity;
    // restartApp unregisters it.
    registerActivityLifecycleCallbacks(this);
    setupAutoSize();
    initHttpCache();
  }

  /**
   * Prepares the app config, starts the tracker and then asks for the OAID; everything that
   * depends on the OAID runs in its callback.
   */
  public void initTracking() {
    AppConfig.getInstance().loadConfig();
    AppConfig.getInstance().setDebug(false);
    try {
      // The track ID is looked up on a worker thread, and only when none is cached, so setTrackId
      // may run after the tracker is initialized below.
      WorkerExecutor.getInstance().execute(() -> {
        if (StringUtil.isEmpty(AppConstants.sTrackId)) {
          AppConstants.sTrackId = AdUtils.getTrackId(BaseApplication.getInstance(), "com.welretix.pptczd");
        }
        AppConfig.getInstance().setTrackId(AppConstants.sTrackId);
      });
    }catch (Exception e){
      LogUtil.d(e.getMessage());
    }


    AppConfig.getInstance().setAdUrl(RemoteConfig.getInstance().getAdUrl());

    TrackerManager.getInstance().init("andpptczd", AppConfig.getInstance());

    // The callback stores the OAID and records it when non-empty. It starts initAppConvert whether
    // or not the OAID is empty, then creates the app tracker and passes the OAID to OaidHelper.
    TrackerManager.getInstance().fetchOaid(this, new OnGetOaidListener() {
      @Override
      public void onGetOaid(String oaid) {
        setOaid(oaid);
        AppConstants.sOaid = BaseApplication.getOaid();
        LogUtil.d("oaid:: " + oaid);
        if(!StringUtil.isEmpty(oaid))
          saveOaidRecord();
        initAppConvert();
        TrackerManager.getInstance().getTracker("appTracker",false);
        OaidHelper.setOaid(appContext, BaseApplication.getOaid());
      }
    });
    // The Android ID and its MD5 are set synchronously, possibly before the OAID callback has run.
    AppConfig.getInstance().setAndroidid(Utils.getAndroidId());
    AppConfig.getInstance().setAndroididmd5(Md5Utils.md5(Utils.getAndroidId()));
  }

  /**
   * Marks that the next activity start should fetch remote config.
   */
  public void setNeedsRefresh(boolean refresh) {
    this.needsRefresh = refresh;
  }

  /**
   * Installs the provider hook on the application instance, then calls the callback if one was
   * given; initSdks passes null.
   */
  public void runAfterInit(InitCallback onInitCallback) {
    HookUtil.initProvider(instance);
    if (onInitCallback != null) {
      onInitCallback.onInitialized();
    }
  }

  /**
   * Callback that runAfterInit calls once the provider hook is installed.
   */
  public interface InitCallback {
    void onInitialized();
  }
}

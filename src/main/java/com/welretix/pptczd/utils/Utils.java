/*
 * Static helpers shared by many screens. They cover navigation to the login, VIP, permission and
 * customer service pages, tip dialogs, and trial and daily-limit checks that read ChargeCache,
 * CreditManager and SPUtils. They also keep a recently used template list as JSON in preferences,
 * look up the device, version, network and channel, help with the screen, status bar and text, and
 * set up analytics, refresh views and storage folders at start. The only mutable shared state is
 * the click timestamp used by isFastDoubleClick.
 */
package com.welretix.pptczd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.welretix.app.BaseApplication;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.CommonTipsDialog;
import com.welretix.pptczd.aiapi.ApiCallbacks.DialogItemClickListener;
import com.welretix.pptczd.aiapi.ApiCallbacks.TrialCallback;
import com.welretix.pptczd.aiui.activity.mine.LoginActivity;
import com.welretix.pptczd.aiui.activity.mine.VipCenterActivity;
import com.welretix.pptczd.aiui.activity.permission.PermissionActivity;
import com.welretix.pptczd.api.crypto.ApiConfig;
import com.welretix.pptczd.chargecache.ChargeCache;
import com.welretix.pptczd.chargecache.CreditManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * This is the base for the three page urls below, and each passes through ApiConfig.server
     * before use.
     */
    private static final String PAGE_HOST = "https://www.app-site.example/app/default/privacy/";
    // Uses of copy extraction allowed per day; the counter is reset by MainActivity each day
    private static final int DAILY_EXTRACT_LIMIT = 20;

    /**
     * This one timestamp is shared by every caller of isFastDoubleClick, so a click on one button
     * can make a click on another count as fast.
     */
    private static long lastClickTime;

    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void goVipCenter(Context context, int type) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the permission screen with one explanation per permission asked for.
     */
    public static void goPermission(Context context, ArrayList<String> tips, ArrayList<String> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putStringArrayListExtra("tips", tips);
        intent.putStringArrayListExtra("permissions", permissions);
        context.startActivity(intent);
    }

    // Online customer service
    public static void goService(int type, Context context) {
        String title = context.getString(R.string.联系客服);
        // The same title names both the service screen and the consult source, and type goes in as
        // text.
        Unicorn.openServiceActivity(context, title, new ConsultSource(null, title, String.valueOf(type)));
    }

    /**
     * Two-button tip; the listener gets 0 for the left button and 1 for the right one.
     */
    public static void showTip(Context context, String message, String leftText, String rightText, DialogItemClickListener listener) {
        // A null listener is allowed; the button clicks are then not reported to anyone.
        CommonTipsDialog dialog = new CommonTipsDialog(context, new CommonTipsDialog.ButtonListener() {
            @Override
            public void onRightClick() {
                if (listener != null) {
                    listener.onItemsClick(1);
                }
            }

            @Override
            public void onLeftClick() {
                if (listener != null) {
                    listener.onItemsClick(0);
                }
            }
        });
        // Because the dialog is cancelable, closing it with back reports nothing to the listener.
        dialog.setCancelable(true);
        dialog.showWithButtons(message, leftText, rightText);
    }

    // Notice shown before paying on the given channel
    public static void showPayTip(Context context, int channel, DialogItemClickListener listener) {
        showTip(context, context.getString(R.string.vip_center_2), context.getString(R.string.取消), context.getString(R.string.确定), listener);
    }

    /**
     * VIP users, and others while the server still grants them free uses (half their credits), go
     * on; anyone else is told status 5 (trial over).
     */
    public static void writeRequestHelp(int type, TrialCallback callback) {
        // Any positive getHalfCredits value lets the request through, and VIP status alone is
        // enough even when credits are zero. Callers tell the trial-over case by status 5.
        if (ChargeCache.getInstance().isVipStatusOn() || CreditManager.getInstance().getHalfCredits() > 0) {
            callback.onSuccess(type);
        } else {
            callback.onFailure(5);
        }
    }

    /**
     * True, with a notice, once today's copy extractions reached the daily limit.
     */
    public static boolean limitToRemoveCopyExtraction(Fragment fragment) {
        // The stored count starts at 0. A count of 19 still passes and 20 blocks, so 20 uses fit
        // in one day.
        if ((int) SPUtils.get("RemoveCopyExtraction", 0) >= DAILY_EXTRACT_LIMIT) {
            Toast.makeText(fragment.requireContext(), R.string.today_trial_procedure, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Keeps the chosen template first in the recently used list.
     */
    public static void saveUsedTemp(String id, String cover, String fileName) {
        try {
            // The list is kept as a JSON array string, and a missing key reads as the empty array.
            JSONArray old = new JSONArray((String) SPUtils.get("USED_TEMP_LIST", "[]"));
            JSONArray list = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("id", id);
            item.put("cover", cover);
            item.put("fileName", fileName);
            // The new item goes first and any older entry with the same id is dropped. Ids stay
            // unique and the list runs newest first: saving B onto [A,B,C] gives [B,A,C].
            list.put(item);
            for (int i = 0; i < old.length(); i++) {
                if (!old.getJSONObject(i).optString("id").equals(id)) {
                    list.put(old.getJSONObject(i));
                }
            }
            SPUtils.put("USED_TEMP_LIST", list.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks each sensitive word of the text in red.
     */
    public static void illegalMessageCode(List<String> words, TextView textView, String text) {
        if (words == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        for (String word : words) {
            // An empty word would match at every index, and with a zero-length step the search
            // would never move on.
            if (StringUtil.isEmpty(word)) {
                continue;
            }
            int index = text.indexOf(word);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.RED), index, index + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of each match, so overlapping hits are not
                // marked twice: "aa" in "aaa" marks only 0..2.
                index = text.indexOf(word, index + word.length());
            }
        }
        textView.setText(spannable);
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is deprecated but still tells whether any connection is up. A null
        // manager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        // The timestamp moves even when a click is reported fast, so a run of quick clicks keeps
        // counting as fast. With interval 500, clicks at 1000, 1400 and 1800 ms give false, true,
        // true.
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static String getPricacyUrl() {
        // The three page urls share one host and differ only in the file name.
        return ApiConfig.server(PAGE_HOST) + "pptczd_privacy.html";
    }

    public static String getUserStatementUrl() {
        return ApiConfig.server(PAGE_HOST) + "pptczd_user.html";
    }

    public static String getAgreementurl() {
        return ApiConfig.server(PAGE_HOST) + "pptczd_vip.html";
    }

    // Install channel from the UMENG_CHANNEL meta-data, "" when there is none
    public static String getAppChannel() {
        // A lookup failure is logged and gives the same empty result as a missing entry. valueOf
        // is used because the meta-data value may not be a String.
        try {
            Context context = BaseApplication.getInstance();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The OAID once received, else the Android id
    public static String getDeviceId(Context context) {
        // Until the OAID arrives, or if it stays empty, the Android id is returned, so the value a
        // caller gets can change while the app runs.
        String oaid = BaseApplication.getProcessedOaid();
        if (StringUtil.isNotEmpty(oaid)) {
            return oaid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        Context context = BaseApplication.getInstance();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode() {
        // The app looks up its own package here. If the lookup throws, the catch blocks fall back
        // to 0 for the code and "" for the name.
        try {
            return getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5+0.5, which is 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // Screen width and height in pixels
    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String setFormat(String pattern, String value) {
        // value must parse as a double, or a NumberFormatException is thrown. The default locale's
        // symbols apply, so pattern "0.00" with "3.14159" gives "3.14", or "3,14" in locales that
        // use a comma.
        return new DecimalFormat(pattern).format(Double.parseDouble(value));
    }

    public static float div(String dividend, String divisor, int scale) {
        // The quotient is rounded half up at scale digits before conversion: div("2","3",2) gives
        // 0.67. A zero divisor throws ArithmeticException.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).floatValue();
    }

    public static boolean canVerticalScroll(TextView textView) {
        // A text with no Layout yet counts as zero height. The text can scroll when its laid-out
        // height is greater than the height left inside the compound padding.
        int scrollRange = textView.getLayout() == null ? 0 : textView.getLayout().getHeight();
        int extent = textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        return scrollRange - extent > 0;
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        // This clears the translucent flag, lays the content under the status bar, and lets the
        // window draw the bar's background. setStatusBarColor has no effect without
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // Moves the view below the status bar of a full-screen page
    public static void setStatusBar(Activity activity, View view) {
        // The height comes from the platform's status_bar_height dimen, and it is 0 if that is not
        // found.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the current top padding, so calling this twice on one view pushes
        // it down twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Puts the drawable above the text; -1 keeps its own width or height.
     */
    public static void setTopDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws with the bounds exactly as set, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set first.
        drawable.setBounds(0, 0, width == -1 ? drawable.getIntrinsicWidth() : width, height == -1 ? drawable.getIntrinsicHeight() : height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setLanguage(Context context, String language) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // An empty language falls back to the device default. updateConfiguration changes the
        // application's resources in place.
        configuration.setLocale(StringUtil.isEmpty(language) ? Locale.getDefault() : new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // Pull-to-refresh lists show the classic text header and footer
    public static void setRefreshHeaderAndFooter() {
        // These creators are static and apply to every SmartRefreshLayout created afterwards, so
        // this must run before any such layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static void UMInit(Context context) {
        // The channel read from the manifest meta-data tags the analytics data for this install.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    // Creates the app's folders for works, downloads and the cache
    public static void createDirectory() {
        CommonConfig.initRootPath();
        // The mkdirs result is ignored, so a folder that already exists passes without error.
        new File(CommonConfig.getWorksPath()).mkdirs();
        new File(CommonConfig.getTmpPath()).mkdirs();
        new File(CommonConfig.getCachePath()).mkdirs();
    }

    // Looks for a second storage card, then creates the folders
    public static void initSDCard() {
        CommonConfig.initRootPath(false);
        createDirectory();
    }
}

package com.welretix.pptczd.binding;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welretix.JobTests;
import com.welretix.StartApp;
import com.welretix.app.R;
import com.welretix.app.aiui.dialog.CouponExchangeDialog;
import com.welretix.app.aiui.dialog.DialogHelper;
import com.welretix.app.aiui.dialog.LoadingDialog;
import com.welretix.app.aiui.dialog.LoadingDialog2;
import com.welretix.app.aiui.dialog.NoticeDialog;
import com.welretix.app.aiui.dialog.ProcessingDialog;
import com.welretix.app.aiui.dialog.VipAgreementDialog;
import com.welretix.ppt.aiui.fragment.PptWebFragment;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivity;
import com.welretix.pptczd.aiui.activity.PPTOutlineStreamActivityTest;
import com.welretix.pptczd.aiui.activity.PPTPreviewActivity;
import com.welretix.pptczd.aiui.activity.mine.BillsActivity;
import com.welretix.pptczd.chargecache.UserManager;
import com.welretix.pptczd.network.bean.Bills;
import com.welretix.pptczd.network.bean.OfficeDTO;
import com.welretix.pptczd.network.bean.WorksFileBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Every screen, set up as the app does at the start's size, shows what its jobs need. Each activity of the
 * manifest (the main screen on each of its tabs) and each dialog the code builds, shown on the screen its callers
 * use: every shown view with a click listener (and every clickable ImageView), and every view the code fills with a
 * job's result, has a size and lies in the window or inside a scrolling parent that can bring it there; a clickable
 * ImageView has a picture; a filled horizontal list shows more than its first item. A view with a click
 * listener shows a word or a picture, a shown field has text or a hint, and a dialog's words lie on a panel (a
 * background under them, the window's included). All failures of a screen are listed together.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenVisibilityTest {
    private static StubServer server;

    /** Screens set up with nobody logged in; every other one has a new user logged in. */
    private static final Set<String> LOGGED_OUT = Set.of("SplashActivity", "LoginActivity", "PreLoginActivity",
            "MobileLoginActivity", "AbroadLoginActivity");
    /** Views the code fills with a job's result, or switches between pictures. */
    private static final Set<String> NAMED = Set.of("webView1", "m_result_tv", "size_tv", "m_original_tv",
            "capture_view", "qr_code_image", "m_choice_iv", "m_wechat_iv", "m_alipay_iv");
    /** The main screen's tabs, each tapped on its bottom bar. */
    private static final String[] TABS = {"template_ll", "tools_ll", "m_mine_ll"};
    /** The dialogs the code builds, by "screen: dialog", each shown as the code shows it. */
    private static final Map<String, Consumer<Activity>> DIALOGS = new LinkedHashMap<>();

    static {
        DIALOGS.put("VipCenterActivity: PayDialog", a -> ReflectionHelpers.callInstanceMethod(a, "startPayment"));
        DIALOGS.put("VipCenterActivity: UseCouponDialog", Activity::onBackPressed);
        DIALOGS.put("VipCenterActivity: EquityDialog", a -> ReflectionHelpers.callInstanceMethod(a, "showProtocolDialog"));
        DIALOGS.put("VipCenterActivity: ConfirmDialog", a -> ReflectionHelpers.<ClickableSpan>getField(a, "consumerRightsSpan")
                .onClick(a.getWindow().getDecorView()));
        DIALOGS.put("VipCenterActivity: VipAgreementDialog", a -> new VipAgreementDialog(a).show());
        DIALOGS.put("MainActivity: CouponExchangeDialog", a -> new CouponExchangeDialog(a).show());
        DIALOGS.put("MainActivity: NoticeDialog", a -> {
            NoticeDialog notice = new NoticeDialog(a);
            notice.setNoticeType(2);
            notice.setViolationCount(1);
            notice.show();
        });
        DIALOGS.put("MainActivity: LoadingDialog", a -> new LoadingDialog(a, "登录中").showDialog());
        DIALOGS.put("MainActivity: LoadingDialog2", a -> new LoadingDialog2(a).showDialog());
        DIALOGS.put("MainActivity: ProcessingDialog", a -> new ProcessingDialog(a, "处理中", null).showDialog());
        DIALOGS.put("MainActivity: message (CommonTipsDialog)", a -> DialogHelper.showMessageDialog(a, null, "提示"));
        DIALOGS.put("MainActivity: known message (CommonTipsDialog)", a -> DialogHelper.showKnownMessage(a, "提示"));
        DIALOGS.put("MainActivity: three buttons (dialog_tip_3btn)", a -> DialogHelper.showThreeButtonDialog(a, "提示", "内容",
                "", "", "", (d, v) -> { }, (d, v) -> { }, (d, v) -> { }));
        DIALOGS.put("LoginActivity: consent (dialog_consent_privacy)", a -> DialogHelper.showConsentDialog(a, (d, v) -> { }));
        DIALOGS.put("FormatConversionActivity: exit (dialog_exit)", a -> DialogHelper.showExitDialog(a, "退出后会导致转换失败，已扣除次数不予返还。", (d, v) -> { }));
        DIALOGS.put("PPTPreviewActivity: exit (dialog_exit)", a -> DialogHelper.showSimpleExitDialog(a, (d, v) -> { }));
        DIALOGS.put("PPTPreviewActivity: theme input (dialog_menu_theme_input)",
                a -> ReflectionHelpers.callInstanceMethod(a, "showInputDialog"));
        DIALOGS.put("ThemeCreationActivity: theme (dialog_theme_ppt_set_up)",
                a -> ReflectionHelpers.callInstanceMethod(a, "showThemeDialog"));
        DIALOGS.put("PPTOutlineStreamActivity: edit (dialog_outline_edit)", a -> ReflectionHelpers.callInstanceMethod(a,
                "showEditDialog", ReflectionHelpers.ClassParameter.from(int.class, 0)));
        DIALOGS.put("PPTOutlineStreamActivity: retitle of a new chapter (dialog_retitle)", a -> {
            ReflectionHelpers.callInstanceMethod(a, "showEditDialog", ReflectionHelpers.ClassParameter.from(int.class, 0));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
            try {
                PPTOutlineStreamActivityTest.row((PPTOutlineStreamActivity) a, 1).findViewById(R.id.tv_title).performClick();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        DIALOGS.put("MaterialTemplateInfoActivity: VIP (dialog_material)", a -> {
            JobTests.allowStorageAccess();
            a.findViewById(R.id.submit_gv).performClick();
        });
        DIALOGS.put("MainActivity: work menu (dialog_work_menu)", ScreenVisibilityTest::openWorkMenu);
        DIALOGS.put("MainActivity: rename (dialog_rename)", a -> {
            openWorkMenu(a);
            ShadowDialog.getLatestDialog().findViewById(R.id.rename_tv).performClick();
        });
        DIALOGS.put("BillsActivity: invoice (dialog_invoice)",
                a -> ((BillsActivity) a).showInvoiceDialog(a, new Bills.HistoryBean()));
    }

    /** The works tab's menu of its first work, as its "more" opens it. */
    private static void openWorkMenu(Activity main) {
        main.findViewById(R.id.tools_ll).performClick();
        try {
            StartApp.runLooper(); // the works list loads
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        main.findViewById(R.id.more_iv).performClick();
    }

    private final String screen;
    private final Map<String, Integer> failures = new LinkedHashMap<>();

    public ScreenVisibilityTest(String screen) {
        this.screen = screen;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() throws Exception {
        List<Object[]> out = new ArrayList<>();
        Matcher activities = Pattern.compile("<activity[^>]*?android:name=\"[\\w.]*\\.(\\w+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
        while (activities.find()) {
            out.add(new Object[] {activities.group(1)});
        }
        for (String tab : TABS) {
            out.add(new Object[] {"MainActivity " + tab});
        }
        for (String dialog : DIALOGS.keySet()) {
            out.add(new Object[] {dialog});
        }
        return out;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void prepare() throws Exception {
        JobTests.prepareDevice();
        JobTests.fetchConfig(); // as the splash screen does
    }

    @Test
    public void controlsAndResultsShow() throws Exception {
        String activity = screen.split("[: ]")[0];
        if (LOGGED_OUT.contains(activity)) {
            UserManager.getInstance().clear();
        } else {
            JobTests.logIn(server);
            JobTests.makeWork("# 工作总结\n## 成果"); // the works lists show a work
        }
        Activity shown = Robolectric.buildActivity(activityClass(activity), intent(activity)).setup().get();
        StartApp.runLooper();
        if (shown instanceof PPTOutlineStreamActivity) { // the outline streamed
            View rows = ((PPTOutlineStreamActivity) shown).getBinding().resultLayout;
            assertTrue(screen + ": no outline", JobTests.awaitTimed(() -> rows.getVisibility() == View.VISIBLE));
        }
        if (shown instanceof PPTPreviewActivity) { // the page loaded, as it tells the app through its bridge
            WebView web = ((PptWebFragment) ((PPTPreviewActivity) shown).getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebView();
            ((PptWebFragment.JsBridge) Shadows.shadowOf(web).getJavascriptInterface("trans_obj")).loadSuccess(200, "工作总结");
            StartApp.runLooper();
        }
        View root = shown.getWindow().getDecorView();
        if (screen.contains(" ") && !screen.contains(":")) {
            shown.findViewById(shown.getResources().getIdentifier(screen.split(" ")[1], "id", shown.getPackageName())).performClick();
            StartApp.runLooper();
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (DIALOGS.containsKey(screen)) {
            DIALOGS.get(screen).accept(shown);
            StartApp.runLooper();
            assertTrue(screen + ": no dialog showed", ShadowDialog.getLatestDialog() != latest);
            latest = ShadowDialog.getLatestDialog();
            root = latest.getWindow().getDecorView();
        } else if (latest != null && latest.isShowing()) {
            check(latest.getWindow().getDecorView(), "dialog on it: ", failures);
            checkPanel(latest.getWindow().getDecorView(), failures);
        }
        check(root, "", failures);
        if (root != shown.getWindow().getDecorView()) {
            checkPanel(root, failures);
        }
        StringBuilder list = new StringBuilder();
        failures.forEach((fault, times) -> list.append('\n').append(fault).append(times > 1 ? " (" + times + " views)" : ""));
        assertTrue(screen + ": " + failures.size() + " faults" + list, failures.isEmpty());
    }

    private static Class<? extends Activity> activityClass(String simpleName) throws Exception {
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        throw new IllegalArgumentException(simpleName);
    }

    /** The intent a screen's callers start it with, where it cannot be set up, or show its job, without their extras. */
    private static Intent intent(String activity) {
        switch (activity) {
            case "CreaterActivity":
                return JobTests.openTool(1); // the toolbox's writing form
            case "PPTPreviewActivity": // a template, as the template lists open it
                return new Intent().putExtra("PPTUrl", server.url + "/page/preview?id=0").putExtra("TemplateId", "101")
                        .putExtra("MainIdea", "工作总结").putExtra("Status", "0");
            case "PPTOutlineStreamActivity": // a topic, as the topic screen opens it
                return new Intent().putExtra("MainIdea", "工作总结").putExtra("Language", "zh_hans").putExtra("Sheet", "lengthy");
            case "ResultShowActivity":
                return new Intent().putExtra("result", "春天来了。花开了。").putExtra("from", "智能创作").putExtra("promptId", "11001");
            case "MaterialTemplateInfoActivity": { // a material of the materials list
                OfficeDTO material = new OfficeDTO();
                material.setResourceid("m101");
                material.setFiletitle("月度工作汇报");
                material.setFilename("monthly_report");
                material.setExtension("pptx");
                material.setPrefilesize("3");
                material.setCoverurl(server.url + "/files/materials/m101/cover.png");
                return new Intent().putExtra("TITLE", material);
            }
            case "PermissionActivity": // the user centre's scan asks for the camera
                return new Intent().putStringArrayListExtra("tips", new ArrayList<>(List.of("相机权限用于拍照模块打开相机进行扫码")))
                        .putStringArrayListExtra("permissions", new ArrayList<>(List.of(Manifest.permission.CAMERA)));
            case "FormatConversionResultActivity": { // a conversion's result
                WorksFileBean file = new WorksFileBean();
                file.setFileName("报告.docx");
                file.setFileTitle("报告");
                file.setFileSize(1024);
                file.setDownloadFile(server.url + "/files/converted/报告.docx");
                return new Intent().putExtra("key", file);
            }
            default:
                return new Intent();
        }
    }

    /** Checks the shown views under root that a user taps or reads a result from. */
    private static void check(View view, String where, Map<String, Integer> failures) {
        if (!view.isShown()) {
            return;
        }
        boolean control = view.hasOnClickListeners() || view.isClickable() && view instanceof ImageView
                || NAMED.contains(String.valueOf(name(view))) // and a list the code has filled:
                || view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        if (control) {
            String fault = placement(view);
            if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
                fault += (fault.isEmpty() ? "" : ", ") + "no picture";
            }
            if (view instanceof RecyclerView && firstItemHidesRest((RecyclerView) view)) {
                fault += (fault.isEmpty() ? "" : ", ") + "only its first item shows";
            }
            if (view.hasOnClickListeners() && !showsWordOrPicture(view)) {
                fault += (fault.isEmpty() ? "" : ", ") + "no word and no picture";
            }
            if (!fault.isEmpty()) {
                failures.merge(where + describe(view) + ": " + fault, 1, Integer::sum);
            }
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0
                && TextUtils.isEmpty(((EditText) view).getHint())) {
            failures.merge(where + describe(view) + ": a field with no text and no hint", 1, Integer::sum);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), where, failures);
            }
        }
    }

    /** A shown word, or a picture (an image, a compound drawable, a tick box), on the view or inside it. */
    private static boolean showsWordOrPicture(View view) {
        if (!view.isShown() || width(view) <= 0 || height(view) <= 0) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || Arrays.stream(((TextView) view).getCompoundDrawables()).anyMatch(Objects::nonNull))
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                || view instanceof WebView || view.getBackground() instanceof BitmapDrawable) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrPicture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A dialog's shown words each lie on a panel: a background on the word or on a view under it, the window's included. */
    private static void checkPanel(View view, Map<String, Integer> failures) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            View under = view;
            while (under != null && !opaque(under.getBackground())) {
                under = under.getParent() instanceof View ? (View) under.getParent() : null;
            }
            if (under == null) {
                failures.merge(describe(view) + ": words on a transparent window with no panel behind them", 1, Integer::sum);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkPanel(((ViewGroup) view).getChildAt(i), failures);
            }
        }
    }

    private static boolean opaque(Drawable background) {
        return background != null && !(background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0);
    }

    /** What keeps the view from sight: "" when it has a size and lies in the window or where a scrolling parent brings it. */
    private static String placement(View view) {
        if (width(view) <= 0 || height(view) <= 0) {
            return "size " + width(view) + "x" + height(view);
        }
        Rect rect = onScreen(view);
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View group = (View) parent;
            Rect bounds = onScreen(group);
            if (scrolls(group)) {
                boolean reachable = (rect.left >= bounds.left || group.canScrollHorizontally(-1))
                        && (rect.right <= bounds.right || group.canScrollHorizontally(1))
                        && (rect.top >= bounds.top || group.canScrollVertically(-1))
                        && (rect.bottom <= bounds.bottom || group.canScrollVertically(1));
                String outer = placement(group);
                return !reachable ? "at " + rect + ", out of reach of its scrolling parent " + describe(group) + " " + bounds
                        : outer.isEmpty() ? "" : "its scrolling parent " + describe(group) + " has " + outer;
            }
            if (!Rect.intersects(rect, bounds)) {
                return "at " + rect + ", cut off by its parent " + describe(group) + " " + bounds;
            }
        }
        Rect window = onScreen(view.getRootView());
        return window.contains(rect) ? "" : "at " + rect + ", outside the window " + window;
    }

    /** A filled horizontal list, not one that pages (a snap helper), that has room for its first item only. */
    private static boolean firstItemHidesRest(RecyclerView list) {
        return list.getChildCount() == 1 && list.getAdapter().getItemCount() > 1 && list.getOnFlingListener() == null
                && list.getLayoutManager().canScrollHorizontally();
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof AbsListView || view instanceof WebView;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + width(view), at[1] + height(view));
    }

    /** Robolectric's WebView keeps no frame after layout: its measured size stands for it. */
    private static int width(View view) {
        return view instanceof WebView ? view.getMeasuredWidth() : view.getWidth();
    }

    private static int height(View view) {
        return view instanceof WebView ? view.getMeasuredHeight() : view.getHeight();
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The view's id, or for one without an id its class and the nearest parent id. */
    private static String describe(View view) {
        if (name(view) != null) {
            return name(view);
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View && name((View) parent) == null) {
            parent = parent.getParent();
        }
        return view.getClass().getSimpleName() + (parent instanceof View ? " in " + name((View) parent) : "");
    }
}

package com.welretix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part and no more. It starts the stand-in server, points the app at it
 * by the setting, starts the app from the manifest's launcher under Robolectric, lets the main looper run, prints
 * each screen that shows, answers the first-run privacy statement as a user who agrees, and writes a screenshot of
 * the main screen to target/screenshots/main.png. No test: it asserts nothing, and the plain test run skips it.
 * Run: mvn -q test -Dtest=StartApp; -Dscreen=NAME shows that screen instead (see show), in target/screenshots/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The server and its setting come before the app starts, as ApiConfig reads the setting once. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("stand-in server at " + StubServer.start().url);
    }

    @Test
    public void start() throws Exception {
        prepareDevice();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Activity activity = open(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
            View agree = dialog.findViewById(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier("m_sure_tv", "id", RuntimeEnvironment.getApplication().getPackageName()));
            System.out.println("-> tap " + ((TextView) agree).getText());
            agree.performClick();
        }
        for (int screens = 0; screens < 5; screens++) {
            runLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            activity = show(activity, screen);
        }
        File png = new File("target/screenshots/" + (screen.isEmpty() ? "main" : screen) + ".png");
        png.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * The device's part: an Android id, as every device has one, a shared storage volume, and a signed install.
     */
    public static void prepareDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c2a9e0b7f4e31");
        ShadowEnvironment.addExternalDir("sdcard");
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        installed.signatures = new Signature[]{new Signature("5f3c0a7e9b214d8e")};
    }

    /**
     * The screen to show instead of the main one: the id of a control on the main screen, tapped as a user would
     * (m_mine_ll: the user centre), or the simple name of an activity in the manifest (SetActivity, VipCenterActivity),
     * started from the main screen.
     */
    private static Activity show(Activity main, String screen) throws Exception {
        int id = main.getResources().getIdentifier(screen, "id", main.getPackageName());
        if (id != 0 && main.findViewById(id) != null) {
            System.out.println("-> tap " + screen);
            main.findViewById(id).performClick();
            runLooper();
            return main;
        }
        for (ActivityInfo info : main.getPackageManager().getPackageInfo(main.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + screen)) {
                return open(Class.forName(info.name).asSubclass(Activity.class), new Intent().setClassName(main, info.name));
            }
        }
        throw new IllegalArgumentException("no control or activity named " + screen);
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runLooper();
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getUserVisibleHint()) {
                    fragments.append(' ').append(f.getClass().getSimpleName());
                }
            }
        }
        System.out.println("== screen " + type.getName() + (fragments.length() > 0 ? " showing" + fragments : ""));
        print("texts", activity.getWindow().getDecorView());
        return activity;
    }

    /** Lets the main looper run, with some real time for the server's replies to arrive. */
    public static void runLooper() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static void print(String what, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("   " + what + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

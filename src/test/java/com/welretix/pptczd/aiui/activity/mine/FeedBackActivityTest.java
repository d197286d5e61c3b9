/*
 * Opens feedback screens the way the user centre does and checks what reaches the server.
 * openFromUserCenter hosts UserCenterFragment in a bare FragmentActivity, lays its menu out at a
 * fixed size and clicks the row whose text contains the title; ContactCustomerServiceActivityTest
 * uses it too. After makeVip the menu leads through the type list to FeedBackActivity2 with a
 * picked picture, without it to FeedBackActivity, and with the session id cleared a login dialog
 * comes first. Tests find their own entry by counting the server's feedback list before
 * submitting.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welretix.JobTests;
import com.welretix.StartApp;
import com.welretix.app.R;
import com.welretix.ppt.aiui.fragment.UserCenterFragment;
import com.welretix.pptczd.chargecache.UserManager;
import com.dmcbig.mediapicker.entity.Media;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Feedback from the user centre's menu. A VIP user picks a problem type, adds a picture and sends; the
 * server keeps the text with the picture's address and the result screen opens. Others get the plain form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
        // Storage access is granted for every test, since the VIP form reads a picture file.
        JobTests.allowStorageAccess();
    }

    /** Taps the user centre's menu row with that title and returns the screen it starts. */
    static Intent openFromUserCenter(String title) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist when the menu is looked up
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterFragment()).commitNow();
        StartApp.runLooper();
        RecyclerView menu = host.findViewById(R.id.my_service_list);
        // RecyclerView only creates rows during layout, so the menu is measured and laid out at
        // 720 by 2000 pixels; rows that would fall below that height are never created and cannot
        // be found.
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 720, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // texts joins every TextView under the row, so the row matches if any of its texts
            // contains the title.
            if (texts(row).contains(title)) {
                row.performClick();
                return shadowOf(host).getNextStartedActivity();
            }
        }
        // Reached only when no laid-out row contains the title.
        throw new AssertionError("no menu row " + title);
    }

    /**
     * A TextView gives its own text, a ViewGroup gives each child's text followed by '|', any
     * other view gives an empty string; a row holding an image and the label 投诉举报 gives "|投诉举报|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }

    @Test
    public void vipFeedbackWithAPictureReachesTheServerAndShowsTheResult() throws Exception {
        JobTests.makeVip(server);
        // With makeVip called, this menu row starts the type list rather than the plain form.
        Intent typeScreen = openFromUserCenter("投诉举报");
        assertEquals(FeedBackTypeActivity.class.getName(), typeScreen.getComponent().getClassName());
        FeedBackTypeActivity types = Robolectric.buildActivity(FeedBackTypeActivity.class, typeScreen).setup().get();
        RecyclerView list = types.findViewById(R.id.recycler_view);
        // The fifth row of the list; its title travels on as key_type, checked next.
        list.getChildAt(4).performClick();
        Intent formIntent = shadowOf(types).getNextStartedActivity();
        assertEquals("发票开具问题", formIntent.getStringExtra("key_type"));

        FeedBackActivity2 form = Robolectric.buildActivity(FeedBackActivity2.class, formIntent).setup().get();
        form.addImageButton.performClick();
        // The add-image button starts the picker for a result, whose intent is kept so the result
        // can be delivered to it.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        File picture = new File(form.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 PNG written to the cache directory is the picture that the picker returns.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries select_result, a list with one Media built from the file's path and
        // name.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(new Media(picture.getPath(), picture.getName())))));
        // Submitting waits until imageUrlList holds one entry, so the picture's address can be
        // sent with the text.
        assertTrue(JobTests.await(() -> form.imageUrlList.size() == 1));

        form.contentInput.setText("开票抬头填错了");
        form.contactInput.setText("13800001234");
        form.submitButton.performClick();
        assertTrue(JobTests.await(() -> form.isFinishing()));
        assertEquals(FeedBackResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // The last feedback entry is the one this submission added.
        JsonObject sent = server.state.feedback.get(server.state.feedback.size() - 1);
        // Only the start is compared, because the advice field begins with the typed text.
        assertTrue(sent.get("advice").getAsString().startsWith("开票抬头填错了"));
        // The url stored with the feedback is fetched and must have the file's length, tying the
        // upload to the picked picture.
        try (InputStream image = new URL(sent.get("url").getAsString()).openStream()) {
            assertEquals(picture.length(), image.readAllBytes().length);
        }
    }

    @Test
    public void othersSendThePlainFormAndAContactIsRequired() throws Exception {
        // Without makeVip in this test, the same row starts FeedBackActivity directly.
        Intent formIntent = openFromUserCenter("投诉举报");
        assertEquals(FeedBackActivity.class.getName(), formIntent.getComponent().getClassName());
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.m_feedback_et)).setText("模板太少");
        int before = server.state.feedback.size();
        // No contact number is set yet, so this tap must send nothing; runLooper runs before the
        // count is compared.
        form.findViewById(R.id.m_commit_tv).performClick();
        StartApp.runLooper();
        assertEquals(before, server.state.feedback.size());

        ((EditText) form.findViewById(R.id.m_mobile_et)).setText("13800001234");
        form.findViewById(R.id.m_commit_tv).performClick();
        assertTrue(JobTests.await(() -> form.isFinishing()));
        // The advice parts are joined with " | ", and the first part is the typed text.
        assertEquals("模板太少", server.state.feedback.get(before).get("advice").getAsString().split(" \\| ")[0]);
    }

    @Test
    public void aSenderAskedToLogInCanSendOnceLoggedIn() throws Exception {
        // Cleared before the screen opens, so the first tap meets the login prompt asserted below.
        UserManager.sessionId = "";
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.m_feedback_et)).setText("模板太少");
        ((EditText) form.findViewById(R.id.m_mobile_et)).setText("13800001234");
        int before = server.state.feedback.size();
        JobTests.tap(form.findViewById(R.id.m_commit_tv));
        // The dialog shows asynchronously, so await polls until the latest one is showing.
        assertTrue(JobTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_content);
        assertEquals("您尚未登录，请先登录", tip.getText().toString());
        // Cancels the prompt, leaving the form and its entries for the second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_left).performClick(); // 取消

        JobTests.logIn(server);
        JobTests.tap(form.findViewById(R.id.m_commit_tv));
        assertTrue(JobTests.await(() -> form.isFinishing()));
        // Exactly one new entry after logging in and tapping again.
        assertEquals(before + 1, server.state.feedback.size());
    }
}

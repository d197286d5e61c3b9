package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.welretix.JobTests;
import com.welretix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Job 42: customer service from the user centre shows the QR image that the server makes for the user (1164). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactCustomerServiceActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
    }

    @Test
    public void showsTheServersQrImage() throws Exception {
        Intent next = FeedBackActivityTest.openFromUserCenter("联系客服");
        assertEquals(ContactCustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        ContactCustomerServiceActivity service = Robolectric.buildActivity(ContactCustomerServiceActivity.class, next).setup().get();
        ImageView qr = service.findViewById(R.id.qr_code_image);
        assertTrue(JobTests.await(() -> qr.getDrawable() != null));
    }
}

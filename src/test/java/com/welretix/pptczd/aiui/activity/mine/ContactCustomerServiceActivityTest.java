/*
 * Checks the customer service screen reached from the user centre menu: once the QR image has a
 * drawable and a height, tapping save writes a picture through the content resolver. The resolver
 * is primed so that write lands in an in-memory stream, and the bytes are decoded as a bitmap and
 * then read as a QR code with ZXing. The decoded link must sit under the server's URL and contain
 * the logged-in user's id.
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welretix.JobTests;
import com.welretix.app.R;
import com.welretix.pptczd.chargecache.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

/**
 * Customer service from the user centre shows the QR image that the server makes for the user (1164); the
 * picture saved to the gallery reads, as a QR code, as the server's contact link naming the user.
 */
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
        // Storage access is granted before the screen is built, since saving to the gallery is
        // part of the test.
        JobTests.allowStorageAccess();
    }

    @Test
    public void theSavedQrCodeNamesTheUser() throws Exception {
        // Reuses the helper that taps the user centre menu row containing this title and returns
        // the intent it started.
        Intent next = FeedBackActivityTest.openFromUserCenter("联系客服");
        assertEquals(ContactCustomerServiceActivity.class.getName(), next.getComponent().getClassName());
        ContactCustomerServiceActivity service = Robolectric.buildActivity(ContactCustomerServiceActivity.class, next).setup().get();
        ImageView qr = service.findViewById(R.id.qr_code_image);
        // Saving needs a drawn image, so this waits for both a drawable and a non-zero height.
        assertTrue(JobTests.await(() -> qr.getDrawable() != null && qr.getHeight() > 0));

        ByteArrayOutputStream saved = new ByteArrayOutputStream(); // the gallery's first new picture
        // The next insert gets id 1, so the screen's insert yields EXTERNAL_CONTENT_URI with id 1,
        // the URI registered below, and its writes go into saved.
        shadowOf(service.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(service.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        service.findViewById(R.id.save_button).performClick();
        // The toast is the sign the save finished, so await polls for its text before the bytes
        // are read.
        assertTrue(JobTests.await(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast())));
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // RGBLuminanceSource takes packed ARGB ints, width times height of them, which getPixels
        // fills row by row with the stride set to the width.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // HybridBinarizer turns luminance into black and white; QRCodeReader throws if it finds no
        // code, which fails the test.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
        // The link must begin with the server URL followed by a slash and contain
        // UserManager.userId.
        assertTrue(link, link.startsWith(server.url + "/") && link.contains(UserManager.userId));
    }
}

/*
 * Drives the bills screen against one StubServer shared by the class: each test logs in, calls
 * makeVip, builds BillsActivity and waits in firstRow until its list has a row. The first test
 * fills the invoice dialog, reads the applicant name from the request recorded under 1161, then
 * builds the screen again and expects the row and its record dialog to report the review state.
 * The second test picks the enterprise heading, closes the dialog, and expects the next dialog to
 * show the person form and the request to carry header_type "2".
 */
package com.welretix.pptczd.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welretix.JobTests;
import com.welretix.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.StubServer;

/**
 * Bills and invoices against the stand-in server: a paid order is listed with its date, and an
 * invoice applied for (1161) shows as under review, in the list and in its record (1162).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillsActivityTest {
    private static StubServer server;

    /**
     * Runs once for the class, so both tests use the same server instance that this field holds.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = JobTests.server();
    }

    /**
     * Runs before each test and prepares the device before logging in, so every test starts with a
     * logged-in user on this class's server.
     */
    @Before
    public void logIn() throws Exception {
        JobTests.prepareDevice();
        JobTests.logIn(server);
    }

    /** The screen as the user centre's menu 1 opens it, with its first row once the list is in. */
    private static View firstRow(BillsActivity bills) throws InterruptedException {
        ListView list = bills.getBinding().billListView;
        // The list fills asynchronously, so await polls until the adapter has an item; the
        // assertion fails if await returns false.
        assertTrue(JobTests.await(() -> list.getAdapter().getCount() > 0));
        // A ListView in a test gets no child views without a layout pass; populateItems makes the
        // shadow create them from the adapter, so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    @Test
    public void aPaidOrderIsListedWithItsDateAndAnInvoiceShowsItsState() throws Exception {
        // Called before the screen is built, because the list the screen loads must already hold
        // the order checked below.
        JobTests.makeVip(server);
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        View row = firstRow(bills);
        // Locale.US keeps the digits ASCII so they match the \d parts of the pattern below.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis());
        String trade = ((TextView) row.findViewById(R.id.trade)).getText().toString();
        // The text is two lines: the trade number "O" plus digits, then today's date and an
        // hh:mm:ss time; the message argument shows the actual text on failure.
        assertTrue(trade, trade.matches("流水号:O\\d+\n" + today + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("开发票", ((TextView) row.findViewById(R.id.type_tv)).getText().toString());

        // Clicking row 0 opens the invoice dialog, which getLatestDialog returns next.
        bills.getBinding().billListView.performItemClick(row, 0, 0);
        Dialog invoice = ShadowDialog.getLatestDialog();
        ((EditText) invoice.findViewById(R.id.person_num_et)).setText("13700000000");
        ((EditText) invoice.findViewById(R.id.person_name_et)).setText("张三");
        ((EditText) invoice.findViewById(R.id.person_mailbox_et)).setText("a@b.cn");
        invoice.findViewById(R.id.apply_for).performClick();
        // Submitting finishes the screen, so waiting for isFinishing comes before the recorded
        // body is read.
        assertTrue(JobTests.await(bills::isFinishing));
        assertEquals("张三", server.state.received.get("1161").getAsJsonObject("param").get("header_title").getAsString());

        // A new activity loads the list again, so its row reflects the application just sent.
        BillsActivity again = Robolectric.buildActivity(BillsActivity.class).setup().get();
        View applied = firstRow(again);
        assertEquals("审核中", ((TextView) applied.findViewById(R.id.type_tv)).getText().toString());
        again.getBinding().billListView.performItemClick(applied, 0, 0);
        // The record dialog shows asynchronously; requiring a dialog other than invoice that has a
        // status_tv keeps the old invoice dialog from being read.
        assertTrue(JobTests.await(() -> ShadowDialog.getLatestDialog() != invoice
                && ShadowDialog.getLatestDialog().findViewById(R.id.status_tv) != null));
        assertEquals("开票审核中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.status_tv)).getText().toString());
    }

    @Test
    public void aPersonInvoiceAfterAClosedLookAtTheEnterpriseTabIsSent() throws Exception {
        JobTests.makeVip(server);
        BillsActivity bills = Robolectric.buildActivity(BillsActivity.class).setup().get();
        View row = firstRow(bills);
        bills.getBinding().billListView.performItemClick(row, 0, 0);
        Dialog first = ShadowDialog.getLatestDialog();
        // Selects the enterprise heading and closes without submitting, so the next dialog must
        // not keep that choice.
        first.findViewById(R.id.heading_type_enterprise).performClick();
        first.findViewById(R.id.close_iv).performClick();

        bills.getBinding().billListView.performItemClick(row, 0, 0);
        Dialog invoice = ShadowDialog.getLatestDialog();
        // The person section is visible, so the enterprise choice did not carry over to the new
        // dialog.
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.person_ll).getVisibility());
        ((EditText) invoice.findViewById(R.id.person_num_et)).setText("13700000000");
        ((EditText) invoice.findViewById(R.id.person_name_et)).setText("李四");
        ((EditText) invoice.findViewById(R.id.person_mailbox_et)).setText("c@d.cn");
        invoice.findViewById(R.id.apply_for).performClick();
        assertTrue(JobTests.await(bills::isFinishing));
        // The heading type is read as a string from the param object of the recorded 1161 request.
        assertEquals("2", server.state.received.get("1161").getAsJsonObject("param").get("header_type").getAsString());
    }
}

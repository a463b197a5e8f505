/*
 * Drives the inbox screens through Robolectric against the harness's server. Each test signs in,
 * opens the inbox from the menu, and waits for server answers before checking what the views show
 * or what records the server holds. The tests cover paging, date search, approving and refusing a
 * work item, and the report PDF. The helpers page, open and click share one pattern: first wait
 * for a visible marker, such as the page counter or the action buttons, to show the data has
 * arrived, and only then read the views.
 */
package com.ralvatro.gerp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.Inbox_Activity.Inbox_details;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.Settings;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inbox, workflow actions and the transaction report PDF, against the server's seed inbox of asha. */
public class InboxTest extends AppHarness {

    @Test
    public void inboxPagesThroughThePendingItemsAndSearchesByDate() {
        MainActivity main = signIn();
        assertTrue(screen(main) instanceof Inbox);
        shadowOf(main).clickMenuItem(R.id.action_inbox);
        assertTrue(screen(main) instanceof Inbox);
        // page waits for the counter to read 1/2. Ten rows on the first page and two on the second
        // mean twelve pending items.
        Fragment inbox = openMenu(main, 99);
        ListView list = page(inbox, "1/2");
        assertEquals(10, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Purchase Request Approval", text(row, R.id.tv_inbox_head));
        // shown() formats with the same dd-MMM-yyyy pattern the row uses, so the sixty-day-old
        // seed item matches on whatever day the test runs.
        assertEquals(shown(LocalDate.now().minusDays(60)), text(row, R.id.tv_inbox_date));
        assertEquals("Purchase Request PR/2026/0041 from Ravi Kumar", text(row, R.id.tv_inbox_sub));
        // On the first page the previous arrow is disabled. click() asserts enabled before
        // clicking, so pressing a disabled arrow fails the test.
        assertFalse(inbox.getView().findViewById(R.id.img_inbox_previous).isEnabled());

        click(inbox, R.id.img_inbox_next);
        assertEquals(2, page(inbox, "2/2").getCount());
        // On the last page the last arrow is disabled.
        assertFalse(inbox.getView().findViewById(R.id.img_inbox_last).isEnabled());
        click(inbox, R.id.img_inbox_previous);
        assertEquals(10, page(inbox, "1/2").getCount());
        click(inbox, R.id.img_inbox_last);
        // Last jumps straight to page 2, whose second row is the final pending item.
        assertEquals("GRN GRN/2026/0131 from Ravi Kumar", sub(page(inbox, "2/2"), 1));
        click(inbox, R.id.img_inbox_first);
        page(inbox, "1/2");
        click(inbox, R.id.img_inbox_next);
        page(inbox, "2/2");

        // searched from page 2: the new range's first page
        click(inbox, R.id.tv_inbox_search);
        // Five days back to today matches the three newest items, which fit on one page. The
        // counter therefore reads 1/1 even though the search began from page 2.
        pickDate(inbox, R.id.tv_inbox_search_from, LocalDate.now().minusDays(5));
        pickDate(inbox, R.id.tv_inbox_search_to, LocalDate.now());
        click(inbox, R.id.btn_inbox_search);
        list = page(inbox, "1/1");
        assertEquals(3, list.getCount());
        assertEquals("Duty Slip DS/2026/0340 from Ravi Kumar", sub(list, 0));

        // a range with nothing in it leaves no rows of the last one
        pickDate(inbox, R.id.tv_inbox_search_from, LocalDate.now().plusDays(1));
        pickDate(inbox, R.id.tv_inbox_search_to, LocalDate.now().plusDays(1));
        click(inbox, R.id.btn_inbox_search);
        // An empty result sets no counter value that page() could wait for, so the test waits for
        // outstanding calls instead.
        waitForCalls();
        // list is the same ListView as before. The empty result clears its adapter and blanks the
        // counter rather than leaving the three earlier rows.
        assertTrue(list.getAdapter() == null && text(inbox.getView(), R.id.tv_inbox_page_count).isEmpty());
    }

    @Test
    public void anApprovedItemLeavesTheInboxForTheNextApprover() {
        MainActivity main = signIn();
        // open() clicks the first row of page 1.
        Fragment details = open(main, 0);
        assertEquals("Purchase Request", text(details.getView(), R.id.tv_inbox_dtl_process));
        assertTrue(text(details.getView(), R.id.tv_inbox_dtl_desc).startsWith("Submitted by Ravi Kumar"));
        LinearLayout summary = details.getView().findViewById(R.id.ll_inbox_summary);
        // The summary holds four lines; children 0 and 2 carry the reference and the purpose.
        assertEquals(4, summary.getChildCount());
        assertEquals("PR No PR/2026/0041", ((TextView) summary.getChildAt(0)).getText().toString());
        assertEquals("Purpose Mould release agent", ((TextView) summary.getChildAt(2)).getText().toString());
        LinearLayout buttons = details.getView().findViewById(R.id.ll_buttons);
        // There are two action buttons: the second is Reject, and the first, clicked below,
        // approves.
        assertEquals("Reject", ((Button) buttons.getChildAt(1)).getText().toString());

        ((EditText) details.getView().findViewById(R.id.et_inbox_dtl_comments)).setText("Needed this week");
        buttons.getChildAt(0).performClick();
        assertEquals("Purchase Request : PR/2026/0041 saved successfully.", dialogMessage());
        // After the success dialog the app returns to the inbox. Its first row is now the next
        // item, because the approved one has moved on.
        Fragment inbox = screen(main);
        assertTrue(inbox instanceof Inbox);
        assertEquals("GRN GRN/2026/0107 from Ravi Kumar", sub(page(inbox, "1/2"), 0));
        // The server hands the item to approver 2 and records the typed comment as the first
        // history entry.
        JsonObject item = server.find("workflowItems", "wtdPK", 1);
        assertEquals(2, item.get("approverPK").getAsInt());
        assertEquals("Needed this week", item.getAsJsonArray("history").get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void theItemsReportIsDownloadedOpenedAndCleared() throws Exception {
        MainActivity main = signIn();
        Fragment details = open(main, 0);
        click(details, R.id.btn_inbox_dtl_pdf_view);
        allow(main);
        // Leaving the screen mid-download checks that the viewer still opens once the file
        // arrives.
        shadowOf(main).clickMenuItem(R.id.action_inbox); // the screen is left during the download
        waitFor("the PDF viewer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is handed to the viewer as a content URI under the app's provider authority.
        assertEquals("com.ralvatro.gerp.provider", view.getData().getAuthority());
        // PDFBox reads the downloaded report back from external storage so its text can be
        // searched for the item's reference and purpose.
        try (PDDocument pdf = PDDocument.load(new File(Environment.getExternalStorageDirectory(), "g-erp/gti.pdf"))) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Purchase Request PR/2026/0041"));
            assertTrue(text, text.contains("Purpose: Mould release agent"));
        }
        // After opening the file, the app asks the server to clear it; the test waits until the
        // server records the file as cleared.
        waitFor("ClearPDF", () -> server.find("outputFiles", "Cleared", true) != null);
    }

    @Test
    public void aUserWithNothingPendingSeesAnEmptyPage() {
        // A user with nothing pending logs in through the splash, settings and login screens
        // rather than signIn().
        Login_Activity login = start(Login_Activity.class, connect(start(Settings.class, splash()), SERVICE_USER, SERVICE_PASSWORD));
        MainActivity main = start(MainActivity.class, logIn(login, "ravi", "ravi@123", false));
        Fragment inbox = openMenu(main, 99);
        ListView list = inbox.getView().findViewById(R.id.lv_inbox);
        // Either no adapter or an empty one passes, since both show no rows.
        assertTrue(list.getAdapter() == null || list.getCount() == 0);
        assertEquals("", text(inbox.getView(), R.id.tv_inbox_page_count));
        // With no pages, the next arrow is disabled.
        assertFalse(inbox.getView().findViewById(R.id.img_inbox_next).isEnabled());
    }

    @Test
    public void anActionOnAnItemActedOnMeanwhileIsRefused() throws Exception {
        MainActivity main = signIn();
        // The details are opened before the item changes on the server, so the screen still offers
        // its actions.
        Fragment details = open(main, 0);
        // approved from another device meanwhile
        assertEquals("{\"WorkFlowSaveResult\":1}", post("WorkflowServices/WorkflowService.svc/WorkFlowSave", "{\"data\":{\"WKF_REFERENCE\":1,\"WKF_APPLICATION\":4,"
                + "\"WKF_PROCESS\":1,\"WKF_TASK\":11,\"WKF_TASK_ACTION\":1,\"USER_PK\":1,\"WKF_COMMENTS\":\"\"}}"));
        ((LinearLayout) details.getView().findViewById(R.id.ll_buttons)).getChildAt(1).performClick();
        // The second action is refused with a lock message. The app goes back to the inbox, and
        // the server record still reads Pending.
        assertEquals("Is locked for editing by another user.", dialogMessage());
        assertTrue(screen(main) instanceof Inbox);
        assertEquals("Pending", server.find("workflowItems", "wtdPK", 1).get("status").getAsString());
    }

    /** Opens the inbox from the menu and the row at that position; returns the details once its actions are shown. */
    private static Fragment open(MainActivity main, int position) {
        // open expects page 1 of 2, so it fits only the seeded signed-in user's inbox.
        ListView list = page(openMenu(main, 99), "1/2");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Fragment details = screen(main);
        assertTrue(details instanceof Inbox_details);
        // The action buttons are added once the item's details arrive, so two children mark the
        // screen as ready.
        waitFor("the actions", () -> ((LinearLayout) details.getView().findViewById(R.id.ll_buttons)).getChildCount() == 2);
        return details;
    }

    /** The inbox's list once the page with that counter ("page/pages") has arrived. */
    private static ListView page(Fragment inbox, String counter) {
        // The counter must match exactly, so a different page count makes the wait time out.
        waitFor("inbox page " + counter, () -> counter.equals(text(inbox.getView(), R.id.tv_inbox_page_count)));
        return inbox.getView().findViewById(R.id.lv_inbox);
    }

    private static String sub(ListView list, int position) {
        // Builds a fresh row view from the adapter and reads its subject line.
        return text(list.getAdapter().getView(position, null, list), R.id.tv_inbox_sub);
    }

    private static void click(Fragment fragment, int id) {
        View view = fragment.getView().findViewById(id);
        // Asserting enabled first turns a click on a disabled control into a test failure instead
        // of a silent no-op.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** Taps the date field and sets the date in the picker that it opens. */
    static void pickDate(Fragment fragment, int id, LocalDate date) {
        click(fragment, id);
        // The date field opens a dialog, and the most recently shown dialog is taken as the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // DatePicker months are zero-based, hence the month minus one above. Pressing set writes
        // the date into the field.
        picker.findViewById(R.id.date_time_set).performClick();
    }

    static String shown(LocalDate date) {
        // Uses the start of the day in the system time zone. For example, the fifth of March gives
        // 05-Mar followed by a dash and the four-digit year.
        return new SimpleDateFormat("dd-MMM-yyyy").format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}

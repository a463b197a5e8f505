/*
 * Runs the external glove issue flow against the server. Drawer entry 5 opens a header fragment
 * that picks the source, the kind of receiver and the receiver; its Next button opens a reader
 * fragment where lots are added by typing or scanning, edited, deleted and submitted. Each test
 * signs in, drives spinners and buttons directly on the fragments' views, and waits for the
 * server's replies before asserting on dialogs and list rows. The main and reader fields carry the
 * activity and the current reader between helpers, so openReader or toReader must run before any
 * helper that touches the reader.
 */
package com.ralvatro.gerp;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralvatro.gerp.Scrap_Activity.ScrapIssue;
import com.ralvatro.gerp.Scrap_Activity.ScrapIssueReader;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** External glove (scrap) issue, from the drawer's entry 5, against the server. */
public class ScrapIssueTest extends AppHarness {

    /**
     * Set by signIn inside a test or inside openReader. toReader reads it to find the fragment now
     * on screen.
     */
    private MainActivity main;
    /**
     * Set by toReader. The lots, type and click helpers all look up their views in this fragment.
     */
    private Fragment reader;

    /** The app keeps the last header in a static field: each test starts as a fresh process would. */
    @Before
    public void freshProcess() {
        ERPApplication.setBinScrapIssueData(null);
    }

    @Test
    public void issuesLotsAndTheirBalanceGoesDown() {
        // Drawer entry 5 opens the issue header. Choosing Recycler first shows that the To list
        // reloads for each choice of kind: it holds exactly one entry, which is selected by
        // itself. toReader then switches the kind to Customer and goes on.
        Fragment header = openMenu(main = signIn(), 5);
        assertTrue(header instanceof ScrapIssue);
        View root = header.getView();
        Spinner to = root.findViewById(R.id.sp_scrap_issue_to);
        choose(root, R.id.sp_scrap_issue_against, "Recycler");
        waitFor("the recyclers", () -> to.getAdapter() != null && to.getAdapter().getCount() == 1);
        assertEquals("Green Rubber Recyclers", to.getSelectedItem());
        toReader(root, "Customer", "Malabar Glove Traders");
        assertEquals("Malabar Glove Traders", text(reader.getView(), R.id.tv_scrap_issue_reader_to));
        assertEquals("Customer", text(reader.getView(), R.id.tv_scrap_issue_reader_against));

        // The lot's row shows its total, used and balance weights with three decimals. The issue
        // quantity starts at the whole balance: 120.500 - 20.250 = 100.250.
        add("GL-0701");
        View row = row(0);
        assertEquals("120.500", text(row, R.id.tv_scrap_total_qty));
        assertEquals("20.250", text(row, R.id.tv_scrap_used_qty));
        assertEquals("100.250", text(row, R.id.tv_scrap_balance_qty));
        assertEquals("100.250", text(row, R.id.tv_scrap_issue_qty));
        // Adding a lot already in the list brings up a refusal dialog and adds no row; the later
        // count of 2 confirms this.
        type(R.id.et_scrap_issue_reader_lotNum, "GL-0701");
        click(R.id.btn_scrap_issue_reader_add);
        assertEquals("Lot already exists in the list.", dialogMessage());
        // The scan button hands over to the scanner, and scan delivers the code back to the
        // reader, which adds GL-0702 as a second row.
        click(R.id.btn_scrap_issue_reader_scan);
        scan(reader, "GL-0702");
        waitFor("the scanned lot", () -> lots().getCount() == 2);
        // Deleting row 1 removes it at once, leaving only GL-0701 to submit.
        row(1).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, lots().getCount());

        // Submitting issues GL-0701's whole balance. The reply's transaction number carries the
        // current year and the first running number, and the list's adapter is cleared to null.
        click(R.id.btn_scrap_issue_reader_saveSubmit);
        assertEquals("Lot saved successfully. Transaction No: EGI/" + LocalDate.now().getYear() + "/0001", dialogMessage());
        assertEquals(null, lots().getAdapter());
        // GL-0701 now has no balance left, so looking it up is refused. GL-0702 was deleted before
        // submitting, so it still shows its full balance of 80.000.
        lookUp("GL-0701");
        assertEquals("Lot not available.", dialogMessage());
        add("GL-0702");
        assertEquals("80.000", text(row(0), R.id.tv_scrap_balance_qty));
    }

    @Test
    public void changesTheIssueQuantityOfTheTappedRowWithinItsBalance() {
        openReader();
        add("GL-0701");
        add("GL-0702");
        // Clicks both rows before opening row 0's quantity dialog. The dialog must still show row
        // 0's balance of 100.250, so the row whose quantity is tapped is the one edited.
        lots().performItemClick(row(0), 0, 0);
        lots().performItemClick(row(1), 1, 1);
        Dialog dialog = quantityDialog(0);
        assertEquals("100.250", text(dialog.getWindow().getDecorView(), R.id.tv_balance_qty));
        // Entering 0 and then 100.5 (above the 100.250 balance) leaves the dialog open. 60.25 is
        // accepted, closes it and shows as 60.250 in row 0, while row 1 keeps its full 80.000.
        enter(dialog, "0");
        enter(dialog, "100.5");
        assertTrue(dialog.isShowing());
        enter(dialog, "60.25");
        assertFalse(dialog.isShowing());
        assertEquals("60.250", text(row(0), R.id.tv_scrap_issue_qty));
        assertEquals("80.000", text(row(1), R.id.tv_scrap_issue_qty));

        click(R.id.btn_scrap_issue_reader_saveSubmit);
        assertTrue(dialogMessage().endsWith("EGI/" + LocalDate.now().getYear() + "/0001"));
        // After submitting, GL-0701's used weight grows by the 60.25 issued: 20.25 + 60.25 = 80.5
        // used, and 120.5 - 80.5 = 40.0 left.
        add("GL-0701");
        assertEquals("80.500", text(row(0), R.id.tv_scrap_used_qty));
        assertEquals("40.000", text(row(0), R.id.tv_scrap_balance_qty));
    }

    @Test
    public void takesTheQuantityWhereCommasMarkDecimals() {
        // Switches the default locale to German, where a comma marks decimals. The finally block
        // restores it so later tests keep their own locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            openReader();
            add("GL-0701");
            // The balance is formatted with a decimal comma. The dialog accepts "50" and shows it
            // back as 50,000.
            assertEquals("100,250", text(row(0), R.id.tv_scrap_balance_qty));
            lots().performItemClick(row(0), 0, 0);
            Dialog dialog = quantityDialog(0);
            enter(dialog, "50");
            assertFalse(dialog.isShowing());
            assertEquals("50,000", text(row(0), R.id.tv_scrap_issue_qty));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void refusesLotsNotInTheStoreOrUsedUp() {
        openReader();
        // Each lookup gets the same refusal and adds nothing. The adapter stays null, so
        // submitting meets the empty-list check instead.
        for (String lot : new String[]{"GL-0703", "GL-0704", "GL-9999"}) {
            lookUp(lot);
            assertEquals("Lot not available.", dialogMessage());
        }
        assertEquals(null, lots().getAdapter());
        click(R.id.btn_scrap_issue_reader_saveSubmit);
        assertEquals("The list is empty. Please add at least one item.", dialogMessage());
    }

    @Test
    public void refusesAnIssueAboveTheBalanceLeft() throws Exception {
        openReader();
        // GL-0702 enters the list with its full balance as the issue quantity.
        add("GL-0702");
        // Meanwhile another device issues part of the lot.
        assertTrue(post("BinCardServices/BinCardService.svc/BinScrapIssueSave", "{\"data\": {\"HBC_DATE\": \"" + LocalDate.now() + "\", "
                + "\"HBC_DEPT_FROM\": \"11\", \"HBC_RCV_TYPE\": \"2\", \"HBC_RCV_PK\": \"601\", \"BIZUNIT_PK\": 1, "
                + "\"USER_PK\": 2, \"Detail\": [{\"DBC_BIN_CARD\": 702, \"DBC_WGT\": 30}]}}").contains("\"TransactionPK\":\"1\""));
        // After the direct save on the server, the quantity the reader still shows is more than
        // the server will issue. The server refuses it, and the row stays in the list.
        click(R.id.btn_scrap_issue_reader_saveSubmit);
        assertEquals("Not enough stock available for this transaction.", dialogMessage());
        assertEquals(1, lots().getCount());
    }

    @Test
    public void asksForTheIssuerBeforeGoingOn() {
        // Pressing Next before anything is chosen gives the not-loaded message. With From and
        // Against chosen but no name typed, it asks for the issuer. With a name but no To entry
        // chosen, it asks for the store.
        View root = openMenu(main = signIn(), 5).getView();
        waitFor("the lists", () -> ((Spinner) root.findViewById(R.id.sp_scrap_issue_against)).getAdapter() != null);
        root.findViewById(R.id.btn_scrap_issue_next).performClick();
        assertEquals("Data is not loaded yet. Please reload the page.", dialogMessage());
        choose(root, R.id.sp_scrap_issue_from, "Stores");
        choose(root, R.id.sp_scrap_issue_against, "Customer");
        Spinner to = root.findViewById(R.id.sp_scrap_issue_to);
        waitFor("the customers", () -> to.getAdapter() != null);
        root.findViewById(R.id.btn_scrap_issue_next).performClick();
        assertEquals("Please enter the name of the person (issued / accepted by).", dialogMessage());
        ((EditText) root.findViewById(R.id.et_scrap_issue_by)).setText("Asha");
        root.findViewById(R.id.btn_scrap_issue_next).performClick();
        assertEquals("Select ToStore", dialogMessage());
    }

    /** What the server answers to a request sent straight to it, as another device would. */
    private void openReader() {
        // Signs in, opens drawer entry 5 and goes to the reader with Customer as the kind of
        // receiver and a fixed customer as the receiver.
        toReader(openMenu(main = signIn(), 5).getView(), "Customer", "Malabar Glove Traders");
    }

    private void toReader(View root, String against, String to) {
        Spinner toStore = root.findViewById(R.id.sp_scrap_issue_to);
        choose(root, R.id.sp_scrap_issue_from, "Stores");
        choose(root, R.id.sp_scrap_issue_against, against);
        // Waits for exactly three entries in the To list, the count the Customer choice loads
        // here. The helper therefore fits only kinds whose list has three entries.
        waitFor("the to list", () -> toStore.getAdapter() != null && toStore.getAdapter().getCount() == 3);
        choose(root, R.id.sp_scrap_issue_to, to);
        ((EditText) root.findViewById(R.id.et_scrap_issue_by)).setText("Asha Menon");
        // The issuer's name is typed before Next because the header otherwise stops with a dialog.
        // The fragment on screen afterwards becomes the reader.
        root.findViewById(R.id.btn_scrap_issue_next).performClick();
        reader = screen(main);
        assertTrue(reader instanceof ScrapIssueReader);
    }

    /** Picks the entry shown with that text, once the spinner's list has come. */
    private static void choose(View root, int id, String value) {
        Spinner spinner = root.findViewById(id);
        // Waits both for the adapter and for the value to appear in it, since the list arrives
        // from the server after the spinner exists.
        waitFor("the list of " + value, () -> spinner.getAdapter() != null && position(spinner, value) >= 0);
        spinner.setSelection(position(spinner, value), false);
        // setSelection(int, boolean): Robolectric's setSelection(int) would also call the listener at once, a
        // second time besides the layout's call; idling lets the layout's call come.
        waitFor(value + " chosen", () -> value.equals(spinner.getSelectedItem()));
        waitForCalls(); // e.g. the to list of an "against" choice
    }

    private static int position(Spinner spinner, String value) {
        // Linear search using equals on the adapter's items. It returns -1 when nothing matches,
        // which choose treats as not loaded yet.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private void lookUp(String lot) {
        // Types the lot and presses Add without waiting, for lookups whose answer is a refusal
        // dialog.
        type(R.id.et_scrap_issue_reader_lotNum, lot);
        click(R.id.btn_scrap_issue_reader_add);
    }

    private void add(String lot) {
        // Counts the rows before the lookup; a null adapter, as after a submit, counts as an empty
        // list. The wait is then for exactly one more row, for example 0 + 1 = 1.
        int count = lots().getAdapter() == null ? 0 : lots().getCount();
        lookUp(lot);
        waitFor("lot " + lot, () -> lots().getAdapter() != null && lots().getCount() == count + 1);
    }

    /** Taps the issue quantity of that row and returns the dialog it opens. */
    private Dialog quantityDialog(int position) {
        // The issue-quantity view opens the dialog, not the row itself. getLatestDialog returns
        // the last dialog shown.
        row(position).findViewById(R.id.tv_scrap_issue_qty).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void enter(Dialog dialog, String quantity) {
        ((EditText) dialog.findViewById(R.id.et_dialog_issue_qty)).setText(quantity);
        // Whether Save closes the dialog depends on whether the quantity is accepted, so callers
        // check isShowing themselves.
        dialog.findViewById(R.id.btn_dialog_save).performClick();
    }

    private ListView lots() {
        return reader.getView().findViewById(R.id.lv_scrap_issue_reader_lots);
    }

    /** The row on screen at that position, once the list has been laid out. */
    private View row(int position) {
        ListView list = lots();
        // The ListView makes child views only when it is measured and laid out. Doing that at 480
        // by 1600 pixels on each poll makes rows appear as soon as the adapter has them, and
        // getChildAt counts only those laid out.
        waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    private void type(int id, String text) {
        ((EditText) reader.getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        reader.getView().findViewById(id).performClick();
    }
}

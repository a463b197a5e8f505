/*
 * Drives the stock take screens against the server under Robolectric: sign in, open the drawer
 * entry, choose a store, enter or scan a location, then enter lots and review them. The helpers
 * share the field main, which stockTake or signIn must set before settle, count or any
 * screen(main) call runs. Server replies arrive asynchronously, so each step waits with waitFor on
 * a field the reply fills before it asserts on text, list rows, dialogs or the server's tables.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.StockTake_Activity.AddSaveStockDetails;
import com.ralvatro.gerp.StockTake_Activity.StockTake_List;
import com.ralvatro.gerp.StockTake_Activity.StockTake_main;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.model.BinList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import erpserver.ErpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stock take, from the drawer's Stock Take entry against the replacement server. */
public class StockTakeTest extends AppHarness {

    /**
     * The signed-in activity; settle and every screen(main) lookup read it, so it is null until
     * stockTake or signIn has run.
     */
    private MainActivity main;

    /** Opens Stock Take and picks the store "Main Store" once the store list and the reconciliation have arrived. */
    private View stockTake() {
        main = signIn();
        Fragment screen = openMenu(main, 7);
        assertTrue(screen instanceof StockTake_main);
        View root = screen.getView();
        Spinner store = root.findViewById(R.id.sp_store);
        // Position 1 is selected only once the spinner holds four entries and the header date is
        // filled, so the selection lands on the loaded list.
        waitFor("the stores and the reconciliation", () -> store.getCount() == 4 && !text(root, R.id.tv_head_date).isEmpty());
        store.setSelection(1);
        settle();
        return root;
    }

    /** Runs the main looper, the spinner's selection and the fragment transactions included. */
    private void settle() {
        // The looper's clock is advanced 200 ms so posted tasks run, the spinner's selection
        // callback among them; executePendingTransactions then commits any fragment change that
        // callback queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Only an Enter ACTION_DOWN is dispatched after the text is set, so the screen acts on the
     * field through its key handling, as on a keyboard Enter.
     */
    private static void enter(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Counts the location scanned on the main screen: Stock take, then the lot entry screen. */
    private View count(View root, String location) {
        root.findViewById(R.id.btn_scan_location).performClick();
        // scan answers the current screen's scan request with the location text, the same path a
        // camera scan would take.
        scan(screen(main), location);
        waitFor("the counts", () -> !text(root, R.id.et_lots_found).isEmpty());
        root.findViewById(R.id.btn_stock_take).performClick();
        // The lot entry screen replaces the main one through a fragment transaction, so its view
        // is read only after the current screen has become AddSaveStockDetails.
        waitFor("the lot entry screen", () -> screen(main) instanceof AddSaveStockDetails);
        return screen(main).getView();
    }

    private void lot(View lots, String lotNo, String inErp, String physical, String missing, String additional) {
        enter(lots, R.id.et_st_lotNum, lotNo);
        // The physical total changing is the sign that the lot's reply has arrived; the other
        // three counts are then compared in one string so a failure shows all of them.
        waitFor("the counts after " + lotNo, () -> text(lots, R.id.tv_total_inphysical).equals(physical));
        assertEquals(inErp + "/" + missing + "/" + additional, text(lots, R.id.tv_total_inerp) + "/"
                + text(lots, R.id.tv_missing_lot) + "/" + text(lots, R.id.tv_addl_lot));
    }

    @Test
    public void checkingALocationShowsItsLotsAndWhetherItIsTaken() {
        View root = stockTake();
        assertEquals("01-Dec-2026", text(root, R.id.tv_head_date));
        enter(root, R.id.et_location, "A-01");
        waitFor("the counts", () -> !text(root, R.id.et_lots_found).isEmpty());
        // An untaken location reads 11 lots found, 0 actual and an empty status, hence the
        // trailing space in the expected text.
        assertEquals("11 0 ", text(root, R.id.et_lots_found) + " " + text(root, R.id.et_actual_lots) + " "
                + text(root, R.id.tv_stock_reconciled));
        root.findViewById(R.id.btn_scan_location).performClick();
        scan(screen(main), "A-02");
        // A-02 has been counted before, so it shows 2 actual lots and the taken status.
        waitFor("the taken location", () -> text(root, R.id.et_lots_found).equals("2"));
        assertEquals("2 Already taken", text(root, R.id.et_actual_lots) + " " + text(root, R.id.tv_stock_reconciled));
        enter(root, R.id.et_location, "A-01");
        // Going back to A-01 must clear the taken status that A-02 left on screen.
        waitFor("the untaken location", () -> text(root, R.id.et_lots_found).equals("11"));
        assertEquals("", text(root, R.id.tv_stock_reconciled));
    }

    @Test
    public void reconcilingALocationClosesItsCountOnce() {
        View root = stockTake();
        enter(root, R.id.et_location, "B-01");
        waitFor("the counts", () -> text(root, R.id.et_actual_lots).equals("1"));
        root.findViewById(R.id.btn_reconciled).performClick();
        assertEquals("Stock take saved successfully.", dialogMessage());
        // After a successful save the same location reads as taken, and a second reconcile of it
        // gets the failure message.
        enter(root, R.id.et_location, "B-01");
        waitFor("the taken location", () -> text(root, R.id.tv_stock_reconciled).equals("Already taken"));
        root.findViewById(R.id.btn_reconciled).performClick();
        assertEquals("Saving failed. Please try again.", dialogMessage());
    }

    @Test
    public void countingLotsSavesEachOneAndShowsTheLocationsList() {
        View root = stockTake();
        root.findViewById(R.id.et_stock_take_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 11, 2);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(8);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(30);
        picker.findViewById(R.id.date_time_set).performClick();
        View lots = count(root, "A-01");
        assertEquals("2026-12-02 08:30:00 Main Store A-01", text(lots, R.id.tv_st_date) + " "
                + text(lots, R.id.tv_st_store) + " " + text(lots, R.id.tv_st_location));
        // Trace on A-01's 11 lots: L1001 gives 1 physical and 10 missing, scanned L1002 gives 2
        // physical and 9 missing, and L2001, unknown to the ERP, gives 3 physical, 9 missing and 1
        // additional.
        lot(lots, "L1001", "11", "1", "10", "0");
        lots.findViewById(R.id.st_btn_scan).performClick();
        scan(screen(main), "L1002");
        waitFor("the scanned lot", () -> text(lots, R.id.tv_total_inphysical).equals("2"));
        lot(lots, "L2001", "11", "3", "9", "1");
        ListView list = lots.findViewById(R.id.lv_stock_take);
        // Position 0 holds no lot, so the lots sit at 1 to 12: the 11 ERP lots plus the additional
        // L2001 last.
        assertEquals(12, list.getAdapter().getCount() - 1);
        // Each row ends with its in-ERP and found flags: 11 counted, 10 not found, 01 found but
        // not in the ERP.
        assertEquals("L1001 11, L1003 10, L2001 01", row(list, 1) + ", " + row(list, 3) + ", " + row(list, 12));
        View additional = list.getAdapter().getView(12, null, list);
        // The additional lot's row shows a grey cross for the ERP column and a red tick for the
        // physical one.
        assertEquals(R.drawable.ic_cross_grey, icon(additional, R.id.lv_stock_erp));
        assertEquals(R.drawable.ic_tick_red, icon(additional, R.id.lv_stock_physical));
        // The picked date must reach the saved header on the server, not only the screen.
        JsonObject header = server.find("stockTakeHeaders", "BHT_DEPT_LOC", "301");
        assertEquals("2026-12-02 08:30:00", header.get("BHT_DATE").getAsString());
    }

    @Test
    public void reviewingTheCountPagesAndFiltersOnTheServer() {
        View lots = count(stockTake(), "A-01");
        lot(lots, "L1005", "11", "1", "10", "0");
        lot(lots, "L3001", "11", "2", "10", "1");
        lots.findViewById(R.id.btn_st_detailView).performClick();
        waitFor("the list screen", () -> screen(main) instanceof StockTake_List);
        View review = screen(main).getView();
        ListView list = review.findViewById(R.id.lv_viewall_stock);
        // With 12 lots the server returns pages of 10, so page 1 of 2 shows 10 rows and page 2
        // shows the remaining 2.
        waitFor("the first page", () -> text(review, R.id.tv_st_page_count).equals("1/2"));
        assertEquals(10, list.getAdapter().getCount() - 1);
        review.findViewById(R.id.btn_st_next).performClick();
        waitFor("the second page", () -> text(review, R.id.tv_st_page_count).equals("2/2"));
        assertEquals(2, list.getAdapter().getCount() - 1);
        filter(review, R.id.rb_show_matched_lots);
        // Only L1005 was both in the ERP and found, so the matched filter leaves a single page
        // with one row.
        waitFor("the matched lots", () -> text(review, R.id.tv_st_page_count).equals("1/1"));
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("L1005 11", row(list, 1));
        filter(review, R.id.rb_show_unmatched_lots);
        // Unmatched are the 10 unfound ERP lots plus L3001, 11 rows: 10 on page 1 and L3001 alone
        // on the last page.
        waitFor("the unmatched lots", () -> list.getAdapter().getCount() - 1 == 10);
        assertEquals("1/2", text(review, R.id.tv_st_page_count));
        review.findViewById(R.id.btn_st_last).performClick();
        waitFor("the last unmatched page", () -> list.getAdapter().getCount() - 1 == 1);
        assertEquals("L3001 01", row(list, 1));
    }

    /** Whether an alert with that message has been shown. */
    private static boolean shown(String message) {
        // Every dialog shown so far is checked rather than only the latest; String.valueOf turns a
        // null message into text so the comparison can't throw.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A one-property object, used as the filter that ErpServer.match compares rows against.
     */
    private static JsonObject key(String name, String value) {
        JsonObject key = new JsonObject();
        key.addProperty(name, value);
        return key;
    }

    /** The row's lot number with its in-ERP and found flags. */
    private static String row(ListView list, int position) {
        // The flags are joined with no space, so a row reads as the lot number followed by two
        // digits.
        BinList row = (BinList) list.getAdapter().getItem(position);
        return row.getBDT_BIN_CARD_TEXT() + " " + row.getBDT_IS_SYSTEM() + row.getBDT_IS_PHYSICAL();
    }

    private static int icon(View row, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void filter(View review, int choice) {
        review.findViewById(R.id.btn_filter_stock).performClick();
        // The filter dialog is the latest dialog shown; the chosen radio button is checked there
        // and its save button applies it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        dialog.findViewById(R.id.btn_dialog_save).performClick();
    }

    @Test
    public void withoutAnActiveReconciliationTheAppSaysSoAndOpensTheInbox() {
        // The reconciliation is closed on the server before sign-in, so opening Stock Take finds
        // none open and sends the user to the inbox.
        server.find("stockReconciliations", "BIT_PK", 7).addProperty("BIT_IS_OPEN", 0);
        main = signIn();
        openMenu(main, 7);
        waitFor("the inbox", () -> screen(main) instanceof Inbox);
        assertTrue(shown("StockReconciliation Not Initialised"));
    }

    @Test
    public void unknownLocationsAndLotsAndLotsCountedTwiceAreRefused() {
        View root = stockTake();
        enter(root, R.id.et_location, "Z-99");
        assertEquals("Location not available.", dialogMessage());
        View lots = count(root, "A-01");
        lot(lots, "L1001", "11", "1", "10", "0");
        enter(lots, R.id.et_st_lotNum, "L9999");
        assertEquals("Lot not available.", dialogMessage());
        enter(lots, R.id.et_st_lotNum, "L1001");
        assertEquals("Lot already exists in the list.", dialogMessage());
        // The refused repeat of L1001 must leave the physical total at 1 and exactly one scan row
        // for it in the server's stockTakeScans table.
        assertEquals("1 1", text(lots, R.id.tv_total_inphysical) + " " + ErpServer.match(server.table("stockTakeScans"), key("BCH_NO", "L1001")).size());
    }
}

/*
 * Drives the lot issue and lot accept screens end to end through the AppHarness helpers, then
 * checks both the on-screen list and the records the harness server holds afterwards. issueReader,
 * acceptHeader and acceptReader fill a header and press Next to reach a reader fragment. The tests
 * then type, scan or add lot numbers, wait for the asynchronous lookups and save. count, row,
 * select and enter are package-visible because PalletIssueAcceptTest imports them statically. A
 * reader is only reached after Next accepts a filled header, so every test starts from signIn and
 * goes through a header first.
 */
package com.ralvatro.gerp;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.bin_activity.LotAcceptReader;
import com.ralvatro.gerp.bin_activity.LotIssueReader;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Lot issue, lot accept and a row's location in lot accept, from the drawer, against the server. */
public class LotIssueAcceptTest extends AppHarness {

    /** As on a fresh start of the app: no earlier issue or accept header to restore. */
    @Before
    public void freshStart() {
        // All four holders are cleared, the pallet ones too, so a lot test starts with no pallet
        // header left over either.
        ERPApplication.setBinIssueAccept(null);
        ERPApplication.setBinCardAccept(null);
        ERPApplication.setPalletIssueAccept(null);
        ERPApplication.setPalletCardAccept(null);
    }

    @Test
    public void lotIssueSavesTypedAndScannedLots() {
        MainActivity main = signIn();
        // issueReader leaves the test on the reader for an issue from Main Store to Finished Goods
        // Store, already past Next.
        Fragment reader = issueReader(main);
        View view = reader.getView();
        ListView lots = view.findViewById(R.id.lv_issue_reader_lots);
        enter(view, R.id.et_issue_reader_lotNum, "L1001");
        // The lookup after Enter is asynchronous, so the test waits on the row count instead of
        // reading it at once.
        waitFor("the typed lot", () -> count(lots) == 1);
        // Scanning goes through issue_reader_scan_btn, a different button from
        // btn_issue_reader_scan, which the refusal test uses to add a typed number. scan then
        // hands the code to the reader fragment.
        view.findViewById(R.id.issue_reader_scan_btn).performClick();
        scan(reader, "L1002");
        waitFor("the scanned lot", () -> count(lots) == 2);
        // A successful save shows the transaction number and empties the list, as the next two
        // assertions check.
        view.findViewById(R.id.btn_issue_reader_saveSubmit).performClick();
        assertEquals("Lot saved successfully. Transaction No: LI-502", dialogMessage());
        assertEquals(0, count(lots));
        // The server stores the header under key 502, and its Detail array keeps the order in
        // which rows were added: index 0 is the typed L1001, index 1 the scanned L1002.
        JsonObject issue = server.find("lotIssues", "BIH_PK", "502");
        assertEquals("32", issue.get("BIH_DEPT_TO").getAsString());
        assertEquals("L1002", issue.getAsJsonArray("Detail").get(1).getAsJsonObject().get("BID_BIN_CARD_NO").getAsString());
    }

    @Test
    public void lotAcceptPutsTheIssuedLotAtTheDefaultLocation() {
        MainActivity main = signIn();
        // Drawer position 2 opens the lot accept header; position 1, used by issueReader, opens
        // lot issue.
        View header = acceptHeader(openMenu(main, 2), "Finished Goods Store");
        // A Next refused for a missing name leaves a later lookup on this screen.
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("");
        header.findViewById(R.id.btn_accept_next).performClick();
        assertEquals("Please enter the name of the person (issued / accepted by).", dialogMessage());
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("Ravi");
        // Entering a location code looks it up and replaces the code in the field with the
        // location's name, so FG-A1 becomes FG Rack A1.
        enter(header, R.id.et_accept_location, "FG-A1");
        assertEquals("Location added successfully.", dialogMessage());
        assertEquals("FG Rack A1", text(header, R.id.et_accept_location));
        header.findViewById(R.id.btn_accept_next).performClick();
        // The switch to the reader after Next is awaited, not assumed.
        View view = acceptReader(main).getView();
        ListView lots = view.findViewById(R.id.lv_accept_reader_lots);
        // L1003 is found as an issue to this store. Its row shows the issue's from-store and takes
        // the header's default location.
        enter(view, R.id.et_accept_reader_lotNum, "L1003");
        waitFor("the issue", () -> count(lots) == 1);
        assertEquals("Main Store", text(view, R.id.tv_accept_reader_issuefrom));
        assertEquals("FG Rack A1", text(row(lots), R.id.tv_lot_loc));
        // An unknown lot only shows a message; the one listed row stays.
        enter(view, R.id.et_accept_reader_lotNum, "L9999");
        assertEquals("Lot not available.", dialogMessage());
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        assertEquals("Lot saved successfully. Transaction No: LA-701", dialogMessage());
        // After accepting, the lot's bin card carries the same Dept value, 32, that the issue test
        // saved as BIH_DEPT_TO. The location is saved as 321, not as the name the row showed.
        JsonObject card = server.find("binCards", "BCH_NO", "L1003");
        assertEquals("32", card.get("Dept").getAsString());
        assertEquals("321", card.get("Location").getAsString());
    }

    @Test
    public void lotAcceptRowLocationIsChangedTypedOrScanned() {
        MainActivity main = signIn();
        View header = acceptHeader(openMenu(main, 2), "Finished Goods Store");
        // Next is pressed with no default location this time, so the row's location is set only
        // through the edit dialog.
        header.findViewById(R.id.btn_accept_next).performClick();
        Fragment reader = acceptReader(main);
        View view = reader.getView();
        ListView lots = view.findViewById(R.id.lv_accept_reader_lots);
        view.findViewById(R.id.btn_scan_lotNum).performClick();
        scan(reader, "L1003");
        waitFor("the issue", () -> count(lots) == 1);
        // The edit button on the row opens a dialog, which ShadowDialog hands back as the latest
        // one shown.
        row(lots).findViewById(R.id.btn_edit_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_location)).setText("MS-01");
        dialog.findViewById(R.id.btn_dialog_add).performClick();
        // MS-01 is refused, and the same dialog is used again below for a scan.
        assertEquals("Location not available.", dialogMessage());
        dialog.findViewById(R.id.btn_dialog_scan).performClick();
        // The scan is delivered to the reader fragment, yet the result fills the open dialog and
        // then the row: FG-B1 shows as FG Rack B1 and is saved as 322.
        scan(reader, "FG-B1");
        assertEquals("Location added successfully.", dialogMessage());
        assertEquals("FG Rack B1", text(row(lots), R.id.tv_lot_loc));
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        assertEquals("Lot saved successfully. Transaction No: LA-701", dialogMessage());
        assertEquals("322", server.find("binCards", "BCH_NO", "L1003").get("Location").getAsString());
    }

    @Test
    public void lotIssueRefusesUnknownDuplicateAndIssuedLots() {
        MainActivity main = signIn();
        View view = issueReader(main).getView();
        ListView lots = view.findViewById(R.id.lv_issue_reader_lots);
        // Two refusals give the same text: L9999 is unknown, and L1003 is the lot the accept tests
        // find already issued.
        enter(view, R.id.et_issue_reader_lotNum, "L9999");
        assertEquals("Lot not available.", dialogMessage());
        enter(view, R.id.et_issue_reader_lotNum, "L1003");
        assertEquals("Lot not available.", dialogMessage());
        enter(view, R.id.et_issue_reader_lotNum, "L1001");
        waitFor("the lot", () -> count(lots) == 1);
        ((EditText) view.findViewById(R.id.et_issue_reader_lotNum)).setText("L1001");
        // The number is typed again and added with btn_issue_reader_scan, which refuses a lot
        // already in the list.
        view.findViewById(R.id.btn_issue_reader_scan).performClick();
        assertEquals("Lot already exists in the list.", dialogMessage());
        // Changing the bin card's Dept on the server after the row was listed makes the save
        // refuse it, so the save checks the lots again instead of trusting the list.
        server.find("binCards", "BCH_NO", "L1001").addProperty("Dept", "33");
        view.findViewById(R.id.btn_issue_reader_saveSubmit).performClick();
        assertEquals("Lot has already been issued or accepted.", dialogMessage());
        // Deleting the only row empties the list without a save.
        row(lots).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, count(lots));

        // a user with no stores is asked to reload
        server.data.getAsJsonObject("lists").add("GetFromStore", new JsonArray());
        // The emptied store list is served when the issue header opens again, so Next asks for a
        // reload instead of going on.
        View header = openMenu(main, 1).getView();
        ((EditText) header.findViewById(R.id.et_issue_by)).setText("Mohan");
        header.findViewById(R.id.btn_issue_next).performClick();
        assertEquals("Data is not loaded yet. Please reload the page.", dialogMessage());
    }

    @Test
    public void issueIsAcceptedOnlyAtItsToStoreAndOnce() {
        MainActivity main = signIn();
        // Main Store is where this issue came from, not where it goes, so the lot is not offered
        // there.
        acceptHeader(openMenu(main, 2), "Main Store").findViewById(R.id.btn_accept_next).performClick();
        View view = acceptReader(main).getView();
        enter(view, R.id.et_accept_reader_lotNum, "L1003");
        assertEquals("Lot not available.", dialogMessage());
        // Cancel goes back to the accept header, which screen(main) returns on the next line.
        view.findViewById(R.id.btn_accept_reader_cancel).performClick();
        acceptHeader(screen(main), "Finished Goods Store").findViewById(R.id.btn_accept_next).performClick();
        view = acceptReader(main).getView();
        ListView lots = view.findViewById(R.id.lv_accept_reader_lots);
        ((EditText) view.findViewById(R.id.et_accept_reader_lotNum)).setText("L1003");
        // btn_add_lotNum adds the typed number, as an alternative to pressing Enter.
        view.findViewById(R.id.btn_add_lotNum).performClick();
        waitFor("the issue", () -> count(lots) == 1);
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        assertEquals("Lot saved successfully. Transaction No: LA-701", dialogMessage());
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        // A second Save straight after a successful one sends no request and shows no dialog.
        assertTrue(CountedVolley.inFlight.isEmpty() && !dialogShown());
        enter(view, R.id.et_accept_reader_lotNum, "L1003");
        // Once accepted, the lot is no longer available for accept.
        assertEquals("Lot not available.", dialogMessage());
    }

    @Test
    public void acceptRefusesUnknownLocationAndDateBeforeTheIssue() {
        MainActivity main = signIn();
        Fragment shown = openMenu(main, 2);
        View header = acceptHeader(shown, "Finished Goods Store");
        // SS-D1, which the pallet accept test takes at Shipping Store, is refused at this lot
        // store.
        header.findViewById(R.id.btn_scan_location).performClick();
        scan(shown, "SS-D1");
        assertEquals("Location not available.", dialogMessage());
        header.findViewById(R.id.et_accept_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 0, 4);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentHour(9);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentMinute(0);
        picker.findViewById(R.id.date_time_set).performClick();
        // The picked value is written as year-month-day hours:minutes:seconds, with the seconds at
        // 00.
        assertEquals("2026-01-04 09:00:00", text(header, R.id.et_accept_date));
        header.findViewById(R.id.btn_accept_next).performClick();
        View view = acceptReader(main).getView();
        // The lookup compares the accept date from the header with the issue's date and refuses
        // the lot before listing it, so the list stays empty.
        enter(view, R.id.et_accept_reader_lotNum, "L1003");
        assertEquals("The accept date cannot be earlier than the issue date.", dialogMessage());
        assertEquals(0, count(view.findViewById(R.id.lv_accept_reader_lots)));
    }

    /** Lot issue from Main Store to Finished Goods Store, issued by Mohan: the reader after Next. */
    private static Fragment issueReader(MainActivity main) {
        View header = openMenu(main, 1).getView();
        Spinner from = header.findViewById(R.id.et_issue_from), to = header.findViewById(R.id.et_issue_to);
        // Both store spinners get their adapters only after the store lists load, and select needs
        // them.
        waitFor("the store lists", () -> from.getAdapter() != null && to.getAdapter() != null);
        ((EditText) header.findViewById(R.id.et_issue_by)).setText("Mohan");
        select(from, "Main Store");
        select(to, "Finished Goods Store");
        header.findViewById(R.id.btn_issue_next).performClick();
        // The reader is read at once after Next, without a wait. The assertion fails if the screen
        // has not switched yet.
        Fragment reader = screen(main);
        assertTrue(reader instanceof LotIssueReader);
        return reader;
    }

    /** The lot accept header with accepted-by and the store filled in. */
    private static View acceptHeader(Fragment shown, String store) {
        View header = shown.getView();
        Spinner at = header.findViewById(R.id.et_accept_at);
        // The store spinner is filled asynchronously, as on the issue header.
        waitFor("the store list", () -> at.getAdapter() != null);
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("Ravi");
        select(at, store);
        return header;
    }

    /**
     * Waits until the lot accept reader is the shown screen, then returns it.
     */
    private static Fragment acceptReader(MainActivity main) {
        waitFor("the accept reader", () -> screen(main) instanceof LotAcceptReader);
        return screen(main);
    }

    /**
     * A list without an adapter counts as empty, so tests can wait on a list before its first
     * lookup finishes.
     */
    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The list's first row, as its adapter makes it. */
    static View row(ListView list) {
        // The row is built anew with no view to reuse, so it reflects the adapter's current data.
        // Callers only use it once a row exists.
        return list.getAdapter().getView(0, null, list);
    }

    /** Picks the spinner entry shown with that text. */
    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The first entry whose toString matches is chosen.
            if (spinner.getAdapter().getItem(i).toString().equals(text)) {
                spinner.setSelection(i);
                waitFor("the selection", () -> true);
                return;
            }
        }
        // When no entry matches, the test fails and names the missing text.
        fail("no " + text + " in the list");
    }

    /** Types the text into the field and presses Enter. */
    static void enter(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        // Only a key-down Enter is sent; the screens act on it without a key-up.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}

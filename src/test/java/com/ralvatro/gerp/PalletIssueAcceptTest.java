/*
 * Runs the pallet issue and pallet accept screens the way LotIssueAcceptTest runs the lot ones,
 * through drawer positions 3 and 4, and reuses that class's count, enter, row and select helpers.
 * The pallet readers share the lot readers' view ids (lv_issue_reader_lots,
 * et_accept_reader_lotNum and so on), so only the row fields, messages and server tables differ.
 * issueReader, acceptHeader and acceptReader fill a header and press Next to reach the reader. The
 * tests then add pallets, save them and look the results up in the palletIssues and pallets
 * records.
 */
package com.ralvatro.gerp;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Pallet_Activity.PalletAcceptReader;
import com.ralvatro.gerp.Pallet_Activity.PalletIssueReader;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.ralvatro.gerp.LotIssueAcceptTest.count;
import static com.ralvatro.gerp.LotIssueAcceptTest.enter;
import static com.ralvatro.gerp.LotIssueAcceptTest.row;
import static com.ralvatro.gerp.LotIssueAcceptTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pallet issue, pallet accept and a row's location in pallet accept, from the drawer, against the server. */
public class PalletIssueAcceptTest extends AppHarness {

    /** As on a fresh start of the app: no earlier issue or accept header to restore. */
    @Before
    public void freshStart() {
        // Only the pallet holders are reset here; the lot class resets all four.
        ERPApplication.setPalletIssueAccept(null);
        ERPApplication.setPalletCardAccept(null);
    }

    @Test
    public void palletIssueSavesTypedAndScannedPallets() {
        MainActivity main = signIn();
        Fragment reader = issueReader(main);
        View view = reader.getView();
        // The pallet list is found under the lot-named id that both reader layouts use.
        ListView pallets = view.findViewById(R.id.lv_issue_reader_lots);
        enter(view, R.id.et_issue_reader_lotNum, "P2001");
        waitFor("the typed pallet", () -> count(pallets) == 1);
        view.findViewById(R.id.issue_reader_scan_btn).performClick();
        scan(reader, "P2002");
        waitFor("the scanned pallet", () -> count(pallets) == 2);
        // The first row shows its piece count with a thousands separator.
        assertEquals("40,000", text(row(pallets), R.id.tv_pallet_pcs));
        view.findViewById(R.id.btn_issue_reader_saveSubmit).performClick();
        assertEquals("Pallet saved successfully. Transaction No: PI-302", dialogMessage());
        assertEquals(0, count(pallets));
        // The issue header is stored under key 302. Its Detail rows follow add order, so index 1
        // is the scanned P2002.
        JsonObject issue = server.find("palletIssues", "HBI_PK", "302");
        assertEquals("42", issue.get("HBI_DEPT_TO").getAsString());
        assertEquals("P2002", issue.getAsJsonArray("Detail").get(1).getAsJsonObject().get("DBI_PALLET_NO").getAsString());
    }

    @Test
    public void palletAcceptPutsTheIssuedPalletAtTheScannedDefaultLocation() {
        MainActivity main = signIn();
        // Drawer position 4 is pallet accept; issueReader uses 3 for pallet issue.
        Fragment shown = openMenu(main, 4);
        View header = acceptHeader(shown, "Shipping Store");
        // A Next refused for a missing name leaves a later lookup on this screen.
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("");
        header.findViewById(R.id.btn_accept_next).performClick();
        assertEquals("Please enter the name of the person (issued / accepted by).", dialogMessage());
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("Ravi");
        // Here the default location comes from a scan. SS-D1 is accepted and shown by name as
        // Shipping Dock 1.
        header.findViewById(R.id.btn_scan_location).performClick();
        scan(shown, "SS-D1");
        assertEquals("Location added successfully.", dialogMessage());
        assertEquals("Shipping Dock 1", text(header, R.id.et_accept_location));
        header.findViewById(R.id.btn_accept_next).performClick();
        View view = acceptReader(main).getView();
        ListView pallets = view.findViewById(R.id.lv_accept_reader_lots);
        enter(view, R.id.et_accept_reader_lotNum, "P2003");
        waitFor("the issue", () -> count(pallets) == 1);
        // P2003 is found as an issue from Pallet Yard, and its row takes the header's default
        // location.
        assertEquals("Pallet Yard", text(view, R.id.tv_accept_reader_issuefrom));
        assertEquals("Shipping Dock 1", text(row(pallets), R.id.tv_pallet_loc));
        enter(view, R.id.et_accept_reader_lotNum, "P9999");
        assertEquals("Pallet not available.", dialogMessage());
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        String message = dialogMessage();
        // Only the start and the PA-401 ending of the message are pinned, so its wording in
        // between can vary.
        assertTrue(message, message.startsWith("Pallet saved successfully.") && message.endsWith("PA-401"));
        // The accepted pallet carries Dept 42, the same value the issue test saved as HBI_DEPT_TO.
        // Its location is saved as 421, not as the dock's name.
        JsonObject pallet = server.find("pallets", "DBI_PALLET_NO", "P2003");
        assertEquals("42", pallet.get("Dept").getAsString());
        assertEquals("421", pallet.get("Location").getAsString());
    }

    @Test
    public void palletAcceptRowLocationIsChanged() {
        MainActivity main = signIn();
        // Next goes on with no default location, so the row's location comes only from the edit
        // dialog.
        acceptHeader(openMenu(main, 4), "Shipping Store").findViewById(R.id.btn_accept_next).performClick();
        Fragment reader = acceptReader(main);
        View view = reader.getView();
        ListView pallets = view.findViewById(R.id.lv_accept_reader_lots);
        view.findViewById(R.id.btn_scan_lotNum).performClick();
        scan(reader, "P2003");
        waitFor("the issue", () -> count(pallets) == 1);
        row(pallets).findViewById(R.id.btn_edit_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Enter in the dialog's location field submits the code, as its Add button does. FG-A1,
        // which the lot accept takes at Finished Goods Store, is refused at this store.
        enter(dialog.getWindow().getDecorView(), R.id.et_dialog_location, "FG-A1");
        assertEquals("Location not available.", dialogMessage());
        ((EditText) dialog.findViewById(R.id.et_dialog_location)).setText("SS-D2");
        dialog.findViewById(R.id.btn_dialog_add).performClick();
        assertEquals("Location added successfully.", dialogMessage());
        // After Add, the row shows SS-D2 by its name, and the save stores it as 422.
        assertEquals("Shipping Dock 2", text(row(pallets), R.id.tv_pallet_loc));
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        assertTrue(dialogMessage().endsWith("PA-401"));
        assertEquals("422", server.find("pallets", "DBI_PALLET_NO", "P2003").get("Location").getAsString());
    }

    @Test
    public void palletIssueRefusesUnknownDuplicateAndIssuedPallets() {
        MainActivity main = signIn();
        View view = issueReader(main).getView();
        ListView pallets = view.findViewById(R.id.lv_issue_reader_lots);
        // The same text covers an unknown pallet (P9999) and one already issued (P2003, found as
        // an issue by the accept tests).
        enter(view, R.id.et_issue_reader_lotNum, "P9999");
        assertEquals("Pallet not available.", dialogMessage());
        enter(view, R.id.et_issue_reader_lotNum, "P2003");
        assertEquals("Pallet not available.", dialogMessage());
        enter(view, R.id.et_issue_reader_lotNum, "P2001");
        waitFor("the pallet", () -> count(pallets) == 1);
        ((EditText) view.findViewById(R.id.et_issue_reader_lotNum)).setText("P2001");
        // The number typed again is refused by btn_issue_reader_scan as already listed.
        view.findViewById(R.id.btn_issue_reader_scan).performClick();
        assertEquals("Pallet already exists in the list.", dialogMessage());
        // Moving the pallet to another department on the server after it was listed makes the save
        // refuse it.
        server.find("pallets", "DBI_PALLET_NO", "P2001").addProperty("Dept", "43");
        view.findViewById(R.id.btn_issue_reader_saveSubmit).performClick();
        assertEquals("Pallet has already been issued or accepted.", dialogMessage());
        row(pallets).findViewById(R.id.btn_delete).performClick();
        assertEquals(0, count(pallets));

        // a user with no pallet stores is asked to reload
        server.data.getAsJsonObject("lists").add("PalletGetStoreLocation", new JsonArray());
        View header = openMenu(main, 3).getView();
        ((EditText) header.findViewById(R.id.et_issue_by)).setText("Mohan");
        header.findViewById(R.id.btn_issue_next).performClick();
        assertEquals("Data is not loaded yet. Please reload the page.", dialogMessage());
    }

    @Test
    public void palletIssueIsAcceptedOnlyAtItsToStoreAndOnce() {
        MainActivity main = signIn();
        // Pallet Yard is the issue's from-store, so P2003 is not offered for accept there.
        acceptHeader(openMenu(main, 4), "Pallet Yard").findViewById(R.id.btn_accept_next).performClick();
        View view = acceptReader(main).getView();
        enter(view, R.id.et_accept_reader_lotNum, "P2003");
        assertEquals("Pallet not available.", dialogMessage());
        view.findViewById(R.id.btn_accept_reader_cancel).performClick();
        // After Cancel the header is the shown screen again, and the store is switched to the
        // issue's to-store.
        acceptHeader(screen(main), "Shipping Store").findViewById(R.id.btn_accept_next).performClick();
        view = acceptReader(main).getView();
        ListView pallets = view.findViewById(R.id.lv_accept_reader_lots);
        ((EditText) view.findViewById(R.id.et_accept_reader_lotNum)).setText("P2003");
        view.findViewById(R.id.btn_add_lotNum).performClick();
        waitFor("the issue", () -> count(pallets) == 1);
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        assertTrue(dialogMessage().endsWith("PA-401"));
        view.findViewById(R.id.btn_accept_reader_saveSubmit).performClick();
        // A second Save right after the successful one neither sends a request nor shows a dialog.
        assertTrue(CountedVolley.inFlight.isEmpty() && !dialogShown());
        enter(view, R.id.et_accept_reader_lotNum, "P2003");
        assertEquals("Pallet not available.", dialogMessage());
    }

    @Test
    public void acceptRefusesUnknownLocationAndDateBeforeTheIssue() {
        MainActivity main = signIn();
        View header = acceptHeader(openMenu(main, 4), "Shipping Store");
        // FG-A1 is refused here by Enter on the header's location field.
        enter(header, R.id.et_accept_location, "FG-A1");
        assertEquals("Location not available.", dialogMessage());
        header.findViewById(R.id.et_accept_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 0, 6);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentHour(10);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentMinute(0);
        picker.findViewById(R.id.date_time_set).performClick();
        ((EditText) header.findViewById(R.id.et_accept_location)).setText("");
        header.findViewById(R.id.btn_accept_next).performClick();
        View view = acceptReader(main).getView();
        enter(view, R.id.et_accept_reader_lotNum, "P2003");
        // The pallet's issue is later than the picked accept date, so it is refused and the list
        // stays empty.
        assertEquals("The accept date cannot be earlier than the issue date.", dialogMessage());
        assertEquals(0, count(view.findViewById(R.id.lv_accept_reader_lots)));
    }

    /** Pallet issue from Pallet Yard to Shipping Store, issued by Mohan: the reader after Next. */
    private static Fragment issueReader(MainActivity main) {
        // The from and to spinners are filled asynchronously, so both adapters are awaited before
        // select runs.
        View header = openMenu(main, 3).getView();
        Spinner from = header.findViewById(R.id.et_issue_from), to = header.findViewById(R.id.et_issue_to);
        waitFor("the store lists", () -> from.getAdapter() != null && to.getAdapter() != null);
        ((EditText) header.findViewById(R.id.et_issue_by)).setText("Mohan");
        select(from, "Pallet Yard");
        select(to, "Shipping Store");
        header.findViewById(R.id.btn_issue_next).performClick();
        // The reader is taken straight after Next, without the wait acceptReader uses.
        Fragment reader = screen(main);
        assertTrue(reader instanceof PalletIssueReader);
        return reader;
    }

    /** The pallet accept header with accepted-by and the store filled in. */
    private static View acceptHeader(Fragment shown, String store) {
        View header = shown.getView();
        Spinner at = header.findViewById(R.id.et_accept_at);
        // The accept store list loads asynchronously.
        waitFor("the store list", () -> at.getAdapter() != null);
        ((EditText) header.findViewById(R.id.et_accept_by)).setText("Ravi");
        select(at, store);
        return header;
    }

    /**
     * Waits for the pallet accept reader to be shown, then returns it.
     */
    private static Fragment acceptReader(MainActivity main) {
        waitFor("the accept reader", () -> screen(main) instanceof PalletAcceptReader);
        return screen(main);
    }
}

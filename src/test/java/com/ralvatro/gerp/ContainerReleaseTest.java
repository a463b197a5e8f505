/*
 * Runs the container release screens through the UI against the test server. A DO number is looked
 * up on the first screen; pallets are looked up and added to the lines of its sales orders on the
 * submit screen; a line's pallets are shown and removed on the details screen; and the release is
 * saved or refused by the server. The fields main and screen are shared by the helpers, and every
 * helper acts on screen, so tests reassign it after each change of screen. openRelease signs in
 * only when main is still null.
 */
package com.ralvatro.gerp;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralvatro.gerp.ContainerRelease_activity.CR_details;
import com.ralvatro.gerp.ContainerRelease_activity.CR_main;
import com.ralvatro.gerp.ContainerRelease_activity.CR_submit;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Container release, from the drawer's entry 6, against the server. */
public class ContainerReleaseTest extends AppHarness {

    /**
     * Null until the first sign-in. JUnit makes a new instance for each test, so every test's
     * first openRelease signs in.
     */
    private MainActivity main;
    /**
     * The fragment that type(), click() and line() act on. Tests set it again after anything that
     * changes the shown screen.
     */
    private Fragment screen;

    /** The app keeps the looked-up release in a static field: each test starts as a fresh process would. */
    @Before
    public void freshProcess() {
        ERPApplication.setContainerReleaseData(null);
    }

    @Test
    public void looksUpAReleaseByItsDoNumber() {
        // An unknown DO number, and Next with no DO looked up, both give the same message.
        screen = openMenu(main = signIn(), 6);
        assertTrue(screen instanceof CR_main);
        lookUpDo("DO/2026/9999");
        assertEquals("Please enter a valid number.", dialogMessage());
        click(R.id.btn_cr_next);
        assertEquals("Please enter a valid number.", dialogMessage());
        lookUpDo("DO/2026/0045");
        // The DO header fields fill once the reply arrives, and the wait on the date field guards
        // the checks that follow.
        waitFor("the DO", () -> !text(screen.getView(), R.id.tv_cr_do_date).isEmpty());
        assertEquals("10-Dec-2026", text(screen.getView(), R.id.tv_cr_do_date));
        assertEquals("Medline Industries", text(screen.getView(), R.id.tv_cr_customer));
        assertEquals("Savannah", text(screen.getView(), R.id.tv_cr_port));
        click(R.id.btn_cr_next);
        assertTrue(screen(main) instanceof CR_submit);
    }

    @Test
    public void loadsPalletsOntoTheLineOfTheirSalesOrder() {
        openRelease("DO/2026/0045");
        // Each line is a sales order of the DO with its DO quantity. PL-9001 and PL-9003 land on
        // different lines, 0 and 1.
        assertEquals("SC/2026/0880", text(line(0), R.id.tv_cr_sc_num));
        assertEquals("20Ctn (20000Pcs)", text(line(0), R.id.tv_cr_sc_do_qty));
        lookUpPallet("PL-9001");
        assertEquals("8Ctn(8000Pcs)", text(screen.getView(), R.id.tv_cr_submit_pallet_qty));
        addPallet("Pallet added successfully.");
        // Here the pallet number comes in through the scan path instead of being typed into the
        // field.
        click(R.id.btn_cr_submit_scan);
        scan(screen, "PL-9003");
        waitFor("the scanned pallet", () -> !text(screen.getView(), R.id.tv_cr_submit_pallet_qty).isEmpty());
        addPallet("Pallet added successfully.");
        lookUpPallet("PL-9001");
        addPallet("Pallet already exists in the list.");
        assertEquals("8Ctn (8000Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
        assertEquals("5Ctn (5000Pcs)", text(line(1), R.id.tv_cr_sc_loaded_qty));
    }

    @Test
    public void showsAndRemovesThePalletsOfALine() {
        openRelease("DO/2026/0045");
        lookUpPallet("PL-9001");
        addPallet("Pallet added successfully.");
        lookUpPallet("PL-9002");
        addPallet("Pallet added successfully.");
        line(1).findViewById(R.id.btn_info).performClick();
        assertEquals("No record found.", ShadowToast.getTextOfLatestToast());
        line(0).findViewById(R.id.btn_info).performClick();
        screen = screen(main);
        assertTrue(screen instanceof CR_details);
        assertEquals("14Ctn (14000Pcs)", text(screen.getView(), R.id.tv_cr_detail_loaded_qty));
        ListView pallets = screen.getView().findViewById(R.id.lv_cr_detail_lots);
        assertEquals(2, pallets.getCount());
        pallets.getAdapter().getView(0, null, pallets).findViewById(R.id.btn_cr_delete).performClick();
        assertEquals(1, pallets.getCount());
        assertEquals("PL-9002", text(pallets.getAdapter().getView(0, null, pallets), R.id.tv_cr_detail_pallet_num));
        assertEquals("6Ctn (6000Pcs)", text(screen.getView(), R.id.tv_cr_detail_loaded_qty));
        click(R.id.btn_cr_detail_back);
        screen = screen(main);
        assertEquals("6Ctn (6000Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
    }

    @Test
    public void submitsTheReleaseAndKeepsItsPallets() {
        openRelease("DO/2026/0045");
        // A DO with no saved release shows Submit. After saving, the app returns to the DO screen,
        // and a fresh lookup shows the loaded quantities kept by the server.
        assertEquals("Submit", text(screen.getView(), R.id.btn_cr_submit_saveSubmit));
        lookUpPallet("PL-9001");
        addPallet("Pallet added successfully.");
        lookUpPallet("PL-9003");
        addPallet("Pallet added successfully.");
        click(R.id.btn_cr_submit_saveSubmit);
        assertEquals("Container Release saved successfully.", dialogMessage());
        assertTrue(screen(main) instanceof CR_main);
        openRelease("DO/2026/0045");
        assertEquals("8Ctn (8000Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
        assertEquals("5Ctn (5000Pcs)", text(line(1), R.id.tv_cr_sc_loaded_qty));
    }

    @Test
    public void savesAReleaseAgainWithThePalletsAlreadyOnIt() {
        openRelease("DO/2026/0046");
        assertEquals("Save", text(screen.getView(), R.id.btn_cr_submit_saveSubmit));
        assertEquals("4Ctn (4000Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
        lookUpPallet("PL-9005");
        addPallet("Pallet already exists in the list.");
        lookUpPallet("PL-9002");
        addPallet("Pallet added successfully.");
        click(R.id.btn_cr_submit_saveSubmit);
        assertEquals("Container Release saved successfully.", dialogMessage());
        openRelease("DO/2026/0046");
        assertEquals("10Ctn (10000Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
    }

    @Test
    public void addsNothingAfterAFailedPalletLookup() {
        openRelease("DO/2026/0045");
        lookUpPallet("PL-9001");
        type(R.id.et_cr_submit_palletNum, "PL-0000");
        click(R.id.btn_cr_submit_add);
        assertEquals("Please enter a valid number.", dialogMessage());
        click(R.id.btn_cr_submit_pallet_add);
        assertEquals("Please enter a valid number.", ShadowToast.getTextOfLatestToast());
        assertEquals("0Ctn (0Pcs)", text(line(0), R.id.tv_cr_sc_loaded_qty));
    }

    @Test
    public void refusesAPalletOfAnotherOrderOrOnAnotherRelease() {
        openRelease("DO/2026/0045");
        // PL-9006 is refused on the device because its brand is not on the DO. PL-9005 is added
        // locally but refused by the server on save, and the app stays on the submit screen.
        lookUpPallet("PL-9006");
        addPallet("Pallet could not be added: its Brand is not part of this DO.");
        lookUpPallet("PL-9005");
        addPallet("Pallet added successfully.");
        click(R.id.btn_cr_submit_saveSubmit);
        assertEquals("A Pallet in this list has already been released or is not available.", dialogMessage());
        assertTrue(screen(main) instanceof CR_submit);
    }

    @Test
    public void refusesMoreThanTheDoQuantity() {
        openRelease("DO/2026/0045");
        lookUpPallet("PL-9003");
        addPallet("Pallet added successfully.");
        lookUpPallet("PL-9004");
        addPallet("Pallet added successfully.");
        click(R.id.btn_cr_submit_saveSubmit);
        assertEquals("The loaded quantity exceeds the DO quantity.", dialogMessage());
        click(R.id.btn_cr_submit_cancel);
        openRelease("DO/2026/0045");
        assertEquals("0Ctn (0Pcs)", text(line(1), R.id.tv_cr_sc_loaded_qty));
    }

    /** Looks the DO up from the drawer's entry (or the release screen shown) and goes on to its lines. */
    private void openRelease(String number) {
        // Later calls start from whatever screen is shown, which after a save or a cancel is the
        // DO screen.
        screen = main == null ? openMenu(main = signIn(), 6) : screen(main);
        // The wait looks for a different object from the one held before, not just a non-null one,
        // so looking up the same DO again still waits for its new reply.
        Object before = ERPApplication.getContainerReleaseData();
        lookUpDo(number);
        waitFor("the DO", () -> ERPApplication.getContainerReleaseData() != before);
        click(R.id.btn_cr_next);
        screen = screen(main);
        assertTrue(screen instanceof CR_submit);
    }

    private void lookUpDo(String number) {
        type(R.id.et_cr_number, number);
        click(R.id.btn_cr_add_do);
    }

    private void lookUpPallet(String number) {
        type(R.id.et_cr_submit_palletNum, number);
        click(R.id.btn_cr_submit_add);
        // The pallet quantity field fills only when the lookup's reply arrives.
        waitFor("pallet " + number, () -> !text(screen.getView(), R.id.tv_cr_submit_pallet_qty).isEmpty());
    }

    private void addPallet(String toast) {
        click(R.id.btn_cr_submit_pallet_add);
        // The toast is read right after the click with no wait, so adding a pallet completes on
        // the device without waiting for a server reply.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The release line at that position, as its row shows it. */
    private View line(int position) {
        // A null convertView makes the adapter build a fresh row with the line's current values.
        ListView lines = screen.getView().findViewById(R.id.lv_cr_submit_lots);
        return lines.getAdapter().getView(position, null, lines);
    }

    private void type(int id, String text) {
        ((EditText) screen.getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.getView().findViewById(id).performClick();
    }
}

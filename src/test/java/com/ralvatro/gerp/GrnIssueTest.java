/*
 * Drives the goods receipt screens, plain GRN against a PO and direct GRN with QA details, through
 * their views. It then checks the GRN records, PO line totals and workflow items in the server's
 * tables after saving. Each test signs in, opens a header, finds a PO by scanning or typing, picks
 * a date and moves on to the line list. Lines are then changed through their received fields,
 * checkboxes and per-line popups. The helpers copy a user's focus moves and scrolls, since the
 * tests check that typed values survive focus changes and rows being bound again. row() reaches
 * only rows that are laid out.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.SIP.GRN_Details;
import com.ralvatro.gerp.SIP.GRN_Direct_Details;
import com.ralvatro.gerp.bin_activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ralvatro.gerp.PurchaseRequestIssueTest.answer;
import static com.ralvatro.gerp.PurchaseRequestIssueTest.screenOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GRN and direct GRN against a PO, from the drawer's menu entries, against the replacement server. On a
 * phone-sized screen, where three PO lines show at a time.
 */
@Config(qualifiers = "h900dp")
public class GrnIssueTest extends AppHarness {

    /** A fresh start, as on a device: the screen kept for a recreated MainActivity is the last test's otherwise. */
    @Before
    public void freshStart() {
        MainActivity.anEnum = null;
    }

    @Test
    public void receiveAgainstAScannedPo() {
        MainActivity main = signIn();
        Fragment header = openMenu(main, 27);
        View h = header.getView();
        h.findViewById(R.id.btn_GRN_scan).performClick();
        // The scanned value PO-2001 is handed to the header, and its vendor is polled for because
        // it appears only once the PO has loaded.
        scan(header, "PO-2001");
        waitFor("the PO", () -> text(h, R.id.et_GRN_vendor).equals("Malabar Bearings"));
        assertEquals("Stores / Kottayam Plant", text(h, R.id.et_GRN_qArea) + " / " + text(h, R.id.et_GRN_location));
        // Next picks today's date in the picker before leaving the header.
        next(h, R.id.et_GRN_date, R.id.btn_GRN_next);
        ListView list = list(main, GRN_Details.class, R.id.GRN_det_listview);
        EditText a = field(list, 0, R.id.grn_detail_lv_tv_qty_recieved_val), b = field(list, 1, R.id.grn_detail_lv_tv_qty_recieved_val);
        assertEquals("1,500.00", a.getText().toString());
        // The whole balance, typed after a smaller quantity, is what the line keeps.
        typeReceived(a, "1", b);
        typeReceived(a, "1500", b);
        // The popup's received-now value shows that typing 1500 after 1 kept the whole balance.
        row(list, 0).findViewById(R.id.grn_detail_lv_tv_moreinfo).performClick();
        assertEquals("1,500.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup_rcvd_now_val));
        ShadowDialog.getLatestDialog().dismiss();
        // A smaller quantity, 1000, then replaces it and is what the popup and the saved line
        // show.
        typeReceived(a, "1000", b);
        row(list, 0).findViewById(R.id.grn_detail_lv_tv_moreinfo).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("1,000.00", text(more.getWindow().getDecorView(), R.id.tv_popup_rcvd_now_val));
        ((EditText) more.findViewById(R.id.tv_popup_lot_batch_val)).setText("LOT-9");
        ((EditText) more.findViewById(R.id.tv_popup_remarks_val)).setText("seal intact");
        // Apply stores the lot and remarks on the line, and the toast confirms it.
        more.findViewById(R.id.btn_popup_apply).performClick();
        assertEquals(" Changes Applied ", ShadowToast.getTextOfLatestToast());
        a.requestFocus();
        b.requestFocus();
        ((CheckBox) row(list, 1).findViewById(R.id.grn_detail_lv_checkbox)).setChecked(false);
        scrollToEnd(list);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(((CheckBox) row(list, 1).findViewById(R.id.grn_detail_lv_checkbox)).isChecked());

        main.findViewById(R.id.btn_GRN_details_savesubmit).performClick();
        // GRN-3001 in the message is the number the record is found by below.
        assertEquals("GRN saved successfully. Transaction No: GRN-3001", answer(AlertDialog.BUTTON_POSITIVE));
        screenOf(main, Inbox.class);
        assertEquals("7011:1000:LOT-9 7013:100: 7014:50: 7015:500:", lines(server.find("grns", "GRH_NO", "GRN-3001")));
        // The PO's received total for 7011 becomes 1000, while 7012 keeps 50.
        assertEquals("1000/50", received("7011") + "/" + received("7012"));
        // Saving also files a workflow item under the GRN's number.
        assertEquals("GRN", server.find("workflowItems", "reference", "GRN-3001").get("process").getAsString());
    }

    @Test
    public void viewTheEarlierGrnsOfAReceivedLine() {
        MainActivity main = signIn();
        View h = openMenu(main, 27).getView();
        // Here the PO is typed and confirmed with the tick instead of scanned.
        lookUp(h, R.id.et_GRN_poNumber, R.id.btn_GRN_okay, "PO-2001");
        next(h, R.id.et_GRN_date, R.id.btn_GRN_next);
        ListView list = list(main, GRN_Details.class, R.id.GRN_det_listview);
        row(list, 0).findViewById(R.id.grn_detail_lv_tv_moreinfo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_rcvdqty_viewDet).isShown());
        row(list, 1).findViewById(R.id.grn_detail_lv_tv_moreinfo).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.findViewById(R.id.tv_popup_rcvdqty_viewDet).isShown());
        more.findViewById(R.id.tv_layout_rcvdqty).performClick();
        // Tapping the received-quantity layout opens a second dialog listing the earlier GRNs,
        // whose list is bound only once their call answers.
        ListView earlier = ShadowDialog.getLatestDialog().findViewById(R.id.lv_grn_popup_det);
        waitFor("the earlier GRNs", () -> earlier.getAdapter() != null);
        View grn = earlier.getAdapter().getView(0, null, earlier);
        assertEquals("GRN-2999 02-Dec-2026 V-Belt B42 50", text(grn, R.id.tv_lv_popup_grn_val) + " " + text(grn, R.id.tv_lv_popup_grnDate_val)
                + " " + text(grn, R.id.tv_lv_popup_item_val) + " " + text(grn, R.id.tv_lv_popup_recvd_val));
    }

    @Test
    public void aPoLookupRefusesAnUnknownPoAndOneOfAnotherDepartment() {
        View h = openMenu(signIn(), 27).getView();
        lookUp(h, R.id.et_GRN_poNumber, R.id.btn_GRN_okay, "PO-9999");
        // PO-9999 is unknown and PO-2003 belongs to another department; both are refused with a
        // message and the vendor stays empty.
        assertEquals("InValid PO Number", dialogMessage());
        lookUp(h, R.id.et_GRN_poNumber, R.id.btn_GRN_okay, "PO-2003");
        assertEquals("Please Check the GRN Department for the PO", dialogMessage());
        assertEquals("", text(h, R.id.et_GRN_vendor));
        h.findViewById(R.id.btn_GRN_next).performClick();
        // Next after the refused lookups still asks for a PO number.
        assertEquals("Enter PO Number", dialogMessage());
    }

    @Test
    public void receiveADirectGrnWithQaDetails() {
        MainActivity main = signIn();
        // The direct GRN goes through the same steps as the plain one but with its own field ids;
        // see directLines().
        ListView list = directLines(main, "PO-2001");
        EditText a = field(list, 0, R.id.grn_direct_detail_lv_tv_qty_recieved_val), b = field(list, 1, R.id.grn_direct_detail_lv_tv_qty_recieved_val);
        typeReceived(a, "1", b);
        typeReceived(a, "1500", b);
        Dialog more = moreInfo(list, 0);
        // Typing 1 and then 1500 kept the whole 1500, as the popup's received value shows.
        assertEquals("1,500.00", text(more.getWindow().getDecorView(), R.id.tv_popup_Recieved_val));
        receive(more, "1500", "1000");
        // Accepted follows received minus rejected: 1500 − 1000 = 500.00.
        assertEquals("500.00", text(more.getWindow().getDecorView(), R.id.tv_popup_Accepted_val));
        Dialog split = rejections(more);
        // The whole 1000 rejected goes to reason 0 and store 0 in one row.
        reject(split, "1000", 0, 0);
        split.dismiss();
        more.findViewById(R.id.btn_popup_applyy).performClick();
        ((CheckBox) row(list, 1).findViewById(R.id.grn_direct_detail_lv_checkbox)).setChecked(false);
        // Applied values are kept as numbers: a second and a third opening still show the rejection and its split.
        // (The popup opens its QA details empty.)
        for (int opening = 2; opening <= 3; opening++) {
            more = moreInfo(list, 0);
            assertEquals("1,000.00", text(more.getWindow().getDecorView(), R.id.tv_popup_Rejected_val));
            assertEquals(View.VISIBLE, more.findViewById(R.id.tv_popup_reason_add).getVisibility());
            // The split dialog is opened and closed unchanged, then the QA fields are typed again
            // before apply.
            rejections(more).dismiss();
            ((EditText) more.findViewById(R.id.tv_popup_QA_Lot_No_val)).setText("QA-1");
            ((EditText) more.findViewById(R.id.tv_popup_batch_val)).setText("B-7");
            ((EditText) more.findViewById(R.id.tv_popup_location_val)).setText("Rack 4");
            more.findViewById(R.id.btn_popup_applyy).performClick();
            // Apply closes the popup when nothing is refused.
            assertFalse(more.isShowing());
        }
        scrollToEnd(list);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1,500.00", text(row(list, 0), R.id.grn_direct_detail_lv_tv_qty_recieved_val));
        scrollToEnd(list);

        main.findViewById(R.id.btn_GRN_direct_details_savesubmit).performClick();
        assertEquals("Direct GRN saved successfully. Transaction No: GRN-3001", answer(AlertDialog.BUTTON_POSITIVE));
        screenOf(main, Inbox.class);
        JsonObject grn = server.find("grns", "GRH_NO", "GRN-3001");
        assertEquals("7011:1500:B-7 7013:100: 7014:50: 7015:500:", lines(grn));
        for (JsonElement line : grn.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            // Every saved line carries department 11 and business unit 1.
            assertEquals("11/1", l.get("GRD_DEPT").getAsString() + "/" + l.get("GRD_BIZUNIT").getAsString());
        }
        JsonObject first = grn.getAsJsonArray("lines").get(0).getAsJsonObject();
        // The first line has 500 accepted and 1000 rejected, plus the QA lot and location from the
        // last apply.
        assertEquals("500/1000 QA-1 Rack 4", first.get("GRD_QTY_ACCEPTED").getAsString() + "/" + first.get("GRD_QTY_REJECTED").getAsString()
                + " " + first.get("GRD_QA_LOT_NO").getAsString() + " " + first.get("GRD_LOCATION").getAsString());
        assertEquals(1, first.getAsJsonArray("RejectedList").size());
        // The single rejection row holds the whole 1000.
        assertEquals("1000", first.getAsJsonArray("RejectedList").get(0).getAsJsonObject().get("GDD_DMG_QTY").getAsString());
        assertEquals("Direct GRN", server.find("workflowItems", "reference", "GRN-3001").get("process").getAsString());
    }

    @Test
    public void splitTheRejectedQuantityByReasonAndStore() {
        MainActivity main = signIn();
        ListView list = directLines(main, "PO-2002");
        Dialog more = moreInfo(list, 0);
        receive(more, "500", "30");
        // 500 received less 30 rejected leaves 470.00 accepted.
        assertEquals("470.00", text(more.getWindow().getDecorView(), R.id.tv_popup_Accepted_val));
        Dialog split = rejections(more);
        // The split dialog is headed by the item and by the 30 to be allocated.
        assertEquals("Item / 30", text(split.getWindow().getDecorView(), R.id.tv_rejectionPopup_item) + " / "
                + text(split.getWindow().getDecorView(), R.id.tv_rejectionPopup_rejectedQty_val));
        // 20 to reason 0 and store 0 is taken with no message, leaving 10 to allocate.
        assertEquals(null, reject(split, "20", 0, 0));
        // The same reason again is refused, even for another store.
        assertEquals("Reason already added", reject(split, "5", 0, 1));
        // 20 + 15 = 35 exceeds the 30 rejected, so it is refused.
        assertEquals("Rejected Qty limit Exceed", reject(split, "15", 2, 1));
        split.dismiss();
        more.findViewById(R.id.btn_popup_applyy).performClick();
        // Only 20 of the 30 is allocated, so apply refuses and the popup stays open.
        assertEquals("Item : Mould Release Agent , Rejected allocation not completed", dialogMessage());
        split = rejections(more);
        reject(split, "20", 0, 0);
        // 20 + 10 = 30 allocates it all, and the list then holds two rows.
        reject(split, "10", 2, 1);
        assertEquals(2, ((ListView) split.findViewById(R.id.lv_grn_rejection_popup)).getAdapter().getCount());
        split.dismiss();
        more.findViewById(R.id.btn_popup_applyy).performClick();
        assertFalse(more.isShowing());

        main.findViewById(R.id.btn_GRN_direct_details_savesubmit).performClick();
        assertEquals("Direct GRN saved successfully. Transaction No: GRN-3001", answer(AlertDialog.BUTTON_POSITIVE));
        JsonObject line = server.find("grns", "GRH_NO", "GRN-3001").getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals("500/470/30", line.get("GRD_QTY_RECEIVED").getAsString() + "/" + line.get("GRD_QTY_ACCEPTED").getAsString()
                + "/" + line.get("GRD_QTY_REJECTED").getAsString());
        StringBuilder rows = new StringBuilder();
        for (JsonElement r : line.getAsJsonArray("RejectedList")) {
            JsonObject o = r.getAsJsonObject();
            rows.append(o.get("GDD_DMG_QTY").getAsString()).append(' ').append(o.get("GDD_DMG_TYPE_TEXT").getAsString())
                    .append(" to ").append(o.get("GDD_DEPT_STORE").getAsString()).append("; ");
        }
        // Reason 0 is saved as Damaged to store 41, and reason 2 as Short expiry to store 42.
        assertEquals("20 Damaged to 41; 10 Short expiry to 42; ", rows.toString());
    }

    @Test
    public void aDirectGrnIsHeldToTheOrderLimitAndItsStockValueConfirmed() {
        MainActivity main = signIn();
        ListView list = directLines(main, "PO-2002");
        Dialog more = moreInfo(list, 0);
        // Focusing received and moving on without typing shows the default accepted quantity,
        // 1,200.00.
        more.findViewById(R.id.tv_popup_Recieved_val).requestFocus();
        more.findViewById(R.id.tv_popup_QA_Lot_No_val).requestFocus();
        assertEquals("1,200.00", text(more.getWindow().getDecorView(), R.id.tv_popup_Accepted_val));
        // 1400 is refused whether rejected is "0" or left empty, since 10% above the 1,200 shown
        // is 1,320.
        for (String rejected : new String[] {"0", ""}) {
            receive(more, "1400", rejected);
            more.findViewById(R.id.btn_popup_applyy).performClick();
            assertEquals("Item : Mould Release Agent , Quantity exceed the allowed limit of (10%)", dialogMessage());
        }
        // 1300 lies within 1,320, so apply closes the popup.
        receive(more, "1300", "0");
        more.findViewById(R.id.btn_popup_applyy).performClick();
        assertFalse(more.isShowing());

        main.findViewById(R.id.btn_GRN_direct_details_savesubmit).performClick();
        // Save first asks a stock value question, which is awaited.
        waitFor("the stock value question", AppHarness::dialogShown);
        // While the question waits, the grns table holds a single record.
        assertEquals(1, server.table("grns").size());
        // Confirming the question with the positive button leads on to the success message.
        assertEquals(main.getString(R.string.grn10), answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Direct GRN saved successfully. Transaction No: GRN-3001", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1300", received("7021"));
    }

    /**
     * Opens the direct GRN header, looks the PO up, picks today's date and returns the line list
     * once it has rows.
     */
    private ListView directLines(MainActivity main, String po) {
        View h = openMenu(main, 28).getView();
        lookUp(h, R.id.et_GRN_direct_poNumber, R.id.btn_GRN_direct_okay, po);
        next(h, R.id.et_GRN_direct_date, R.id.btn_GRN_direct_next);
        return list(main, GRN_Direct_Details.class, R.id.GRN_direct_det_listview);
    }

    /** Types received, then rejected, moving the focus on as a user does (Accepted follows each change). */
    private static void receive(Dialog more, String received, String rejected) {
        EditText rec = more.findViewById(R.id.tv_popup_Recieved_val), rej = more.findViewById(R.id.tv_popup_Rejected_val);
        rec.requestFocus();
        rec.setText(received);
        rej.requestFocus();
        rej.setText(rejected);
        // Moving focus to the QA lot field leaves the rejected box before Accepted is read.
        more.findViewById(R.id.tv_popup_QA_Lot_No_val).requestFocus();
    }

    private static Dialog rejections(Dialog more) {
        // The reason-add control opens the split as a new dialog, taken as the latest one shown.
        more.findViewById(R.id.tv_popup_reason_add).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a rejection row; returns the message shown, or null. */
    private static String reject(Dialog split, String qty, int reason, int store) {
        ((EditText) split.findViewById(R.id.tv_rejectionPopup_totalQty_val)).setText(qty);
        select(split.findViewById(R.id.spinner_reasonForRejection), reason);
        select(split.findViewById(R.id.spinner_rejectTo), store);
        split.findViewById(R.id.btn_rejectionPopup_save).performClick();
        // No dialog shown means the row was taken, so callers get null on success and the refusal
        // message otherwise.
        return dialogShown() ? dialogMessage() : null;
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position, false); // (Robolectric's setSelection(int) reports it twice)
        // Running the looper lets the selection callback fire before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Dialog moreInfo(ListView list, int position) {
        row(list, position).findViewById(R.id.grn_direct_detail_lv_tv_moreinfo).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Types the PO number, taps the tick and waits for the vendor or a message. */
    private static void lookUp(View header, int field, int tick, String po) {
        // The plain and direct headers use different vendor fields, chosen by which PO field is
        // passed; any other field counts as the direct one.
        int vendor = field == R.id.et_GRN_poNumber ? R.id.et_GRN_vendor : R.id.et_GRN_direct_vendor;
        ((EditText) header.findViewById(field)).setText(po);
        header.findViewById(tick).performClick();
        // Either outcome ends the wait: a refusal dialog or a filled vendor.
        waitFor("the lookup", () -> dialogShown() || !text(header, vendor).isEmpty());
    }

    /** Picks today in the GRN date's picker and taps Next. */
    private static void next(View header, int date, int next) {
        header.findViewById(date).performClick();
        // Setting the picker without changing it keeps today's date.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_time_set).performClick();
        header.findViewById(next).performClick();
    }

    private static ListView list(MainActivity main, Class<?> screen, int id) {
        ListView list = screenOf(main, screen).findViewById(id);
        // Each poll runs the main looper for 50 ms so the list can lay out its rows once the lines
        // arrive.
        waitFor("the PO lines", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static View row(ListView list, int position) {
        // Child views exist only for laid-out rows, so the adapter position is offset by the first
        // visible position; a position off screen gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Types a quantity into a line's received field, then moves on to another line's, as a user does. */
    private static void typeReceived(EditText line, String quantity, EditText next) {
        line.requestFocus();
        line.setText(quantity);
        next.requestFocus();
    }

    private static EditText field(ListView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** Scrolls the PO lines to the last one, as a user does to see it. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last position scrolls it into view, and the assertion checks that it is
        // laid out.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
    }

    private String received(String podPK) {
        // Searches every PO's lines for the POD_PK and returns its received total as a string, or
        // null when no line matches.
        for (JsonElement po : server.table("purchaseOrders"))
            for (JsonElement line : po.getAsJsonObject().getAsJsonArray("lines"))
                if (line.getAsJsonObject().get("POD_PK").getAsString().equals(podPK))
                    return line.getAsJsonObject().get("POD_QTY_RECEIVED").getAsString();
        return null;
    }

    /** The GRN's lines as POD_PK:received:lot. */
    private static String lines(JsonObject grn) {
        // Joins lines with spaces, e.g. "7011:1000:LOT-9 7013:100:", where an empty reference
        // leaves nothing after the second colon.
        StringBuilder text = new StringBuilder();
        for (JsonElement l : grn.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            text.append(text.length() == 0 ? "" : " ").append(line.get("POD_PK").getAsString()).append(':')
                    .append(line.get("GRD_QTY_RECEIVED").getAsString()).append(':').append(line.get("GRD_VND_REF_NO").getAsString());
        }
        return text.toString();
    }
}

/*
 * Raises purchase requests through drawer position 25. The header's department, requested-by
 * department and plant spinners and the requested-by name lead on to a detail screen. There, lines
 * are built by choosing a category and an item in two autocompletes, then saved, which leads to
 * the Inbox. The tests check the validation messages in the order the screens give them, plus the
 * saved request and its workflow item on the server. pick, choose and answer drive the widgets and
 * the looper directly, and waitForCalls lets the lookups each choice starts finish before the next
 * step. pick, position, answer and screenOf are package-visible.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.SIP.PurchaseRequestDetails;
import com.ralvatro.gerp.bin_activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase request, from the drawer's menu entry, against the replacement server. */
public class PurchaseRequestIssueTest extends AppHarness {

    /** A fresh start, as on a device: the screen kept for a recreated MainActivity is the last test's otherwise. */
    @Before
    public void freshStart() {
        MainActivity.anEnum = null;
    }

    @Test
    public void raiseAPurchaseRequestThatWaitsInTheInbox() {
        MainActivity main = signIn();
        View header = openMenu(main, 25).getView();
        fillHeader(header);
        header.findViewById(R.id.btn_purchase_reqst_next).performClick();
        View lines = screenOf(main, PurchaseRequestDetails.class);
        // The detail screen shows the department picked on the header.
        assertEquals("Production", text(lines, R.id.tv_reqDetail_dept_value));
        addLine(lines, "Spares", "Bearing 6204", "NOS", "12", "Spindle overhaul");
        addLine(lines, "Spares", "V-Belt B42", "NOS", "4", "Conveyor");
        ((CheckBox) lines.findViewById(R.id.checkbox_purpose)).setChecked(true);
        addLine(lines, "Consumables", "Mould Release Agent", "LTR", "20", "Line 3 trial");
        ListView list = lines.findViewById(R.id.lv_request_details);
        assertEquals(3, list.getAdapter().getCount());
        // Row 1, the V-Belt line, is deleted after its confirmation is answered with the positive
        // button, leaving 2 rows.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_delete).performClick();
        assertEquals("Do you want to delete ?", answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, list.getAdapter().getCount());

        lines.findViewById(R.id.btn_purchase_rqst_saveSubmit).performClick();
        // Pressing OK on the save message leads on to the Inbox, which screenOf waits for.
        assertEquals("Purchase Request saved successfully. Transaction No: PR-1001", answer(AlertDialog.BUTTON_POSITIVE));
        screenOf(main, Inbox.class);
        JsonObject saved = server.find("purchaseRequests", "PRH_NO", "PR-1001");
        // Four header fields are joined with bars so one assertion checks them all.
        assertEquals("12|121|2|Asha Menon", saved.get("PRH_ISSUE_DEPT").getAsString() + "|" + saved.get("PRH_ISSUE_SUB_DEPT").getAsString()
                + "|" + saved.get("PRH_COMPANY").getAsString() + "|" + saved.get("PRH_USER").getAsString());
        JsonArray saves = saved.getAsJsonArray("PurchaseRequestList");
        assertEquals(2, saves.size());
        // Each saved line is item key, quantity and purpose: the bearing is 501 with 12 and the
        // release agent 601 with 20.
        assertEquals("501 12 Line 3 trial", line(saves, 0));
        assertEquals("601 20 Line 3 trial", line(saves, 1));
        // The save also adds a workflow item keyed by the request number, from user 1.
        JsonObject waiting = server.find("workflowItems", "reference", "PR-1001");
        assertEquals("Purchase Request", waiting.get("process").getAsString());
        assertEquals(1, waiting.get("fromUserPK").getAsInt());
    }

    @Test
    public void nextNamesTheFirstMissingHeaderField() {
        View header = openMenu(signIn(), 25).getView();
        Spinner plant = header.findViewById(R.id.et_purchase_reqst_plant);
        // The plant spinner is ready once it has its 3 entries.
        waitFor("the plants", () -> plant.getAdapter() != null && plant.getAdapter().getCount() == 3);
        // Next checks the fields in a fixed order. With nothing picked it says Fill All Fields.
        // Then it names the requested-by department, the plant and the requested-by name as each
        // earlier one is filled. Resetting the department to --Select-- puts its own message first
        // again.
        assertEquals("Fill All Fields", next(header));
        pick(header, R.id.et_purchase_reqst_dept, "Production");
        // Moulding is awaited at a position above 0 in the requested-by department list, which
        // loads only after a department is picked.
        waitFor("the requested-by departments", () -> position(((Spinner) header.findViewById(R.id.et_purchase_reqst_by_dept)).getAdapter(), "Moulding") > 0);
        assertEquals("Select Requested By Department", next(header));
        pick(header, R.id.et_purchase_reqst_by_dept, "Moulding");
        assertEquals("Select Plant", next(header));
        pick(header, R.id.et_purchase_reqst_plant, "Kottayam Plant");
        assertEquals("Select Requested By", next(header));
        pick(header, R.id.et_purchase_reqst_dept, "--Select--");
        assertEquals("Select Requested Department", next(header));
    }

    @Test
    public void aLineNeedsItemQuantityAndThePurposeWhenConfigured() {
        MainActivity main = signIn();
        View header = openMenu(main, 25).getView();
        fillHeader(header);
        header.findViewById(R.id.btn_purchase_reqst_next).performClick();
        View lines = screenOf(main, PurchaseRequestDetails.class);
        waitFor("the categories", () -> ((AutoCompleteTextView) lines.findViewById(R.id.et_req_detail_item_category)).getAdapter() != null);
        // An add with nothing chosen gives the general message before any field-specific one.
        assertEquals("Fill All Fields", add(lines));
        addLine(lines, "Spares", "Bearing 6204", "NOS", "", "");
        // The line was added with empty quantity and purpose. The quantity is then set to 0, which
        // is refused as invalid, and then to 3, which leaves only the missing purpose.
        assertEquals("Select Requested Quantity", dialogMessage());
        ((EditText) lines.findViewById(R.id.edittext_reqsted_qty)).setText("0");
        assertEquals("Select Valid Requested Quantity", add(lines));
        ((EditText) lines.findViewById(R.id.edittext_reqsted_qty)).setText("3");
        assertEquals("Select Purpose", add(lines));
        // Saving with no lines added is refused.
        lines.findViewById(R.id.btn_purchase_rqst_saveSubmit).performClick();
        assertEquals("Add Purchase Request Details.", dialogMessage());
    }

    @Test
    public void withoutPurposeValidationALineSavesWithoutPurposeAndAWithdrawnItemIsRefused() {
        // The configuration is changed before signIn, so the app already has purpose validation
        // off when the screens open.
        server.data.getAsJsonObject("clientResources").getAsJsonObject("ConfigurationsRes").addProperty("PRPurposeValidation", "0");
        MainActivity main = signIn();
        View header = openMenu(main, 25).getView();
        fillHeader(header);
        header.findViewById(R.id.btn_purchase_reqst_next).performClick();
        View lines = screenOf(main, PurchaseRequestDetails.class);
        addLine(lines, "Spares", "V-Belt B42", "NOS", "2", "");
        assertEquals(1, ((ListView) lines.findViewById(R.id.lv_request_details)).getAdapter().getCount());
        // The listed line's item (key 502) is withdrawn from the server's item list after it was
        // added. The save then refuses it and stores no request.
        server.data.getAsJsonObject("lists").getAsJsonArray("GetItemCodeDDL").remove(itemRow(502));
        lines.findViewById(R.id.btn_purchase_rqst_saveSubmit).performClick();
        assertEquals("Lot already exists or is not valid.", dialogMessage());
        assertEquals(0, server.table("purchaseRequests").size());
    }

    /**
     * Returns the first row of the item list with that Key, or fails the test, so remove is never
     * handed a missing row.
     */
    private com.google.gson.JsonElement itemRow(int key) {
        for (com.google.gson.JsonElement row : server.data.getAsJsonObject("lists").getAsJsonArray("GetItemCodeDDL")) {
            if (row.getAsJsonObject().get("Key").getAsInt() == key) {
                return row;
            }
        }
        throw new AssertionError("no item " + key);
    }

    /**
     * The department is picked first because the requested-by departments load only after it, and
     * pick waits for each value to appear.
     */
    private static void fillHeader(View header) {
        pick(header, R.id.et_purchase_reqst_dept, "Production");
        pick(header, R.id.et_purchase_reqst_by_dept, "Moulding");
        pick(header, R.id.et_purchase_reqst_plant, "Palakkad Plant");
        ((EditText) header.findViewById(R.id.et_purchase_reqst_by)).setText("Asha Menon");
    }

    /** Picks the category (when it isn't the one shown) and the item, waits for its unit, types the rest and adds. */
    private static void addLine(View lines, String category, String item, String unit, String qty, String purpose) {
        AutoCompleteTextView categories = lines.findViewById(R.id.et_req_detail_item_category);
        AutoCompleteTextView items = lines.findViewById(R.id.et_req_detail_item_code);
        waitFor("the categories", () -> categories.getAdapter() != null);
        // A second line of the same category skips choosing it again, so the item list is not
        // reloaded.
        if (!categories.getText().toString().equals(category)) {
            choose(categories, category);
            waitFor("the items of " + category, () -> items.getAdapter() != null && position(items.getAdapter(), item) >= 0);
        }
        choose(items, item);
        // The unit label is written with two leading spaces, so the match includes them.
        waitFor("the unit", () -> text(lines, R.id.textview_set_unit).equals("  " + unit));
        ((EditText) lines.findViewById(R.id.edittext_reqsted_qty)).setText(qty);
        ((EditText) lines.findViewById(R.id.et_req_detail_purpose)).setText(purpose);
        lines.findViewById(R.id.btn_purchase_reqst_detail_add).performClick();
    }

    /** Chooses an entry of the autocomplete's dropdown: the text is filled in and the item click is reported. */
    private static void choose(AutoCompleteTextView field, String value) {
        field.setText(value);
        // The listener is called with no parent or view and id 0, only the adapter position. A
        // value not in the adapter gives position -1.
        field.getOnItemClickListener().onItemClick(null, null, position(field.getAdapter(), value), 0);
        waitForCalls(); // a category's items, an item's details
    }

    /**
     * Presses the detail Add button and returns the message of the dialog it leads to.
     */
    private static String add(View lines) {
        lines.findViewById(R.id.btn_purchase_reqst_detail_add).performClick();
        return dialogMessage();
    }

    /**
     * Presses Next on the header and returns the dialog message it shows.
     */
    private static String next(View header) {
        header.findViewById(R.id.btn_purchase_reqst_next).performClick();
        return dialogMessage();
    }

    static void pick(View root, int spinnerId, String value) {
        Spinner spinner = root.findViewById(spinnerId);
        // The spinner must be on screen and hold the value, as department-dependent lists fill
        // after an earlier pick.
        waitFor(value + " in the list on screen", () -> spinner.isShown() && position(spinner.getAdapter(), value) >= 0);
        spinner.setSelection(position(spinner.getAdapter(), value), false); // (Robolectric's setSelection(int) reports it twice)
        // Idling the main looper for 100 ms runs the messages the selection posted, before
        // waitForCalls waits out the requests they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitForCalls(); // a department's requested-by departments
    }

    static int position(Adapter adapter, String value) {
        // A null adapter gives -1 without a loop. Otherwise items are compared by String.valueOf
        // and the first match wins.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The message of the alert dialog on screen, after which its button is pressed. */
    static String answer(int button) {
        waitFor("a dialog", AppHarness::dialogShown);
        AlertDialog dialog = alert();
        // The message is read before the button is pressed, since pressing dismisses the dialog.
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // Idling runs whatever the button's click posted, such as the switch to the Inbox.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    static View screenOf(MainActivity main, Class<?> type) {
        // A dialog also ends the wait, so a refusal fails at once and its message shows in the
        // assertion text.
        waitFor(type.getSimpleName(), () -> type.isInstance(screen(main)) || dialogShown());
        assertTrue("on screen: " + (dialogShown() ? dialogMessage() : ""), type.isInstance(screen(main)));
        return screen(main).getView();
    }

    private static String line(JsonArray lines, int i) {
        JsonObject line = lines.get(i).getAsJsonObject();
        // A saved line is rendered as item, quantity and purpose separated by single spaces.
        return line.get("PRD_ITEM").getAsString() + " " + line.get("PRD_QTY_REQUESTED").getAsString() + " " + line.get("PRD_PURPOSE").getAsString();
    }
}

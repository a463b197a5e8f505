/*
 * Drives the duty slip screens through their views as a user would, then checks both the screens
 * and the records in the server's tables. header() signs in, opens the header screen and fills it.
 * details() builds on header() and moves on to the details screen. The tests then add activity,
 * breakdown and consumable lines and save. Steps that start server calls are followed by a wait
 * for those calls, because lists and values arrive later and the next steps read them.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.DutySlip.DutySlipHeader;
import com.ralvatro.gerp.DutySlip.DutyslipDetails;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Duty slip, from the drawer's Duty Slip entry against the replacement server. */
public class DutySlipTest extends AppHarness {

    /**
     * Set by header() and read by details() and the tests to find the screen now shown, so
     * header() must run first in each test.
     */
    private MainActivity main;

    /** Opens Duty Slip and fills the header: shift (the first), employee, asset type and asset. */
    private View header() {
        main = signIn();
        // The assertion checks that this drawer entry opened the header screen before any of its
        // fields are read.
        Fragment screen = openMenu(main, 26);
        assertTrue(screen instanceof DutySlipHeader);
        View root = screen.getView();
        Spinner shift = root.findViewById(R.id.at_dutyslip_shift);
        // Waiting for a filled slip number, exactly three shifts and the three entries picked
        // below keeps the picks from running against lists that have not arrived yet.
        waitFor("the header's lists", () -> !text(root, R.id.et_dutyslip_num).isEmpty() && shift.getCount() == 3
                && has(root, R.id.at_dutyslip_employee, "Ravi Kumar") && has(root, R.id.at_dutyslip_asset_type, "Forklift")
                && has(root, R.id.at_dutyslip_asset, "FL-01 Forklift 3T"));
        pick(root, R.id.at_dutyslip_employee, "Ravi Kumar");
        // Choosing the asset type binds the asset list again, so the pick is wrapped in
        // reloaded(); only then is the narrowed list, two entries here, checked.
        reloaded(root, R.id.at_dutyslip_asset, () -> pick(root, R.id.at_dutyslip_asset_type, "Forklift"));
        assertEquals(2, adapter(root, R.id.at_dutyslip_asset).getCount());
        pick(root, R.id.at_dutyslip_asset, "FL-01 Forklift 3T");
        // The ownership follows the asset pick and is not set at once, so it is polled for.
        waitFor("the ownership", () -> text(root, R.id.et_dutyslip_ownership).equals("Owned"));
        return root;
    }

    /** The header, then Next: the details screen once its lists have arrived. */
    private View details() {
        // The details screen replaces the header after Next and is awaited rather than read
        // straight away.
        header().findViewById(R.id.btn_dutyslip_header_next).performClick();
        waitFor("the details screen", () -> screen(main) instanceof DutyslipDetails);
        View root = screen(main).getView();
        // The activity list only needs to be bound at all here, since its entries follow the
        // activity type picked later.
        waitFor("the details' lists", () -> has(root, R.id.at_dutyslipDet_ACTtype, "Material Handling")
                && adapter(root, R.id.at_dutyslipDet_ACTivity) != null && has(root, R.id.at_consumable_type, "Diesel")
                && has(root, R.id.at_consumable_vendor, "Bharat Fuels") && has(root, R.id.at_consumable_qtyUOM, "Litres"));
        return root;
    }

    private static ListAdapter adapter(View root, int id) {
        return ((AutoCompleteTextView) root.findViewById(id)).getAdapter();
    }

    private static boolean has(View root, int id, String value) {
        ListAdapter adapter = adapter(root, id);
        // A null adapter, a list not yet bound, counts as not having the value, so has() can serve
        // as a polled condition; items must equal the string exactly.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (value.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    /** Picks an entry of an autocomplete list as a tap on it would, and waits for the calls that this starts. */
    private static void pick(View root, int id, String value) {
        // Fails early, with the value in the message, when the entry is not offered, instead of
        // handing the listener text that is not in the list.
        assertTrue(value + " listed", has(root, id, value));
        AutoCompleteTextView field = root.findViewById(id);
        field.setText(value);
        // The text is set before the listener is called, and the position passed is 0 with no
        // parent, so the chosen entry reaches the listener only through the field's text.
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
        waitForCalls(); // e.g. an activity's unit and reasons
    }

    /**
     * Does the action, then waits until its calls have answered: that autocomplete list has been bound again. The calls
     * of the step before (an added line puts the type back to Activity, which reloads the activity types) answer first.
     */
    private static void reloaded(View root, int id, Runnable action) {
        // Waiting first lets the previous step's calls answer, so the adapter kept as "before" is
        // not one about to be replaced by them; otherwise assertNotSame could pass on the wrong
        // reload.
        waitForCalls();
        ListAdapter before = adapter(root, id);
        action.run();
        waitForCalls();
        // A new adapter instance is the sign of a reload; the same instance means the action bound
        // nothing again.
        assertNotSame(before, adapter(root, id));
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private void time(View root, int id, int hour, int minute) {
        // Tapping the field opens the time dialog, and the latest dialog shown is taken as that
        // picker.
        root.findViewById(id).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(minute);
        // The chosen time reaches the field only through the dialog's set button.
        picker.findViewById(R.id.date_time_set).performClick();
    }

    /** Chooses the line's type (0 activity, 1 breakdown, 2 idle); the activity types follow it. */
    private void lineType(View root, int position) {
        reloaded(root, R.id.at_dutyslipDet_ACTtype, () -> {
            ((Spinner) root.findViewById(R.id.spin_dutyslipDet_type)).setSelection(position);
            // The spinner reports its selection through the main looper, so the looper is run
            // forward before reloaded() waits for the calls it starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        });
    }

    /** An activity line from 08:30 to 10:15 with SMR close 1210: loading trucks, 4 trips. */
    private void activityLine(View root) {
        // 08:30 to 10:15 is 1 h 45 min, which the save test later finds as 1.75 in the saved
        // line's duration fields.
        time(root, R.id.et_dutyslipDet_timeFrom, 8, 30);
        time(root, R.id.et_dutyslipDet_timeTo, 10, 15);
        type(root, R.id.et_dutyslipDet_SMRclose, "1210");
        // Picking the activity type binds the activity list again, which must happen before an
        // activity can be picked from it.
        reloaded(root, R.id.at_dutyslipDet_ACTivity, () -> pick(root, R.id.at_dutyslipDet_ACTtype, "Material Handling"));
        pick(root, R.id.at_dutyslipDet_ACTivity, "Loading trucks");
        // The unit arrives after the activity pick, so it is awaited before the quantity is typed.
        waitFor("the unit", () -> text(root, R.id.et_duty_set_qtyunit).equals("Trips"));
        type(root, R.id.et_dutyslipDet_reason, "Dispatch to port");
        type(root, R.id.et_dutyslipDet_qty, "4");
        type(root, R.id.et_dutyslipDet_trip, "2");
        type(root, R.id.et_dutyslipDet_particulars, "Container loading");
        root.findViewById(R.id.btn_dutyslip_details_add).performClick();
    }

    /** A consumable line: 20 litres of diesel at 95.5 with 10 other charges. */
    private void consumableLine(View root) {
        // This button opens the consumable fields before they are filled.
        root.findViewById(R.id.btn_consumable_detils_show).performClick();
        type(root, R.id.et_Consumable_smr, "1210");
        pick(root, R.id.at_consumable_type, "Diesel");
        pick(root, R.id.at_consumable_vendor, "Bharat Fuels");
        type(root, R.id.et_Consumable_itemDesc, "HSD refill");
        pick(root, R.id.at_consumable_qtyUOM, "Litres");
        // Each box is focused before typing, so focus leaves the previous box as a user's would;
        // the amount then comes to 20 × 95.5 + 10 = 1920.0, as the consumable test checks.
        for (int id : new int[] {R.id.et_Consumable_qty, R.id.et_Consumable_rate, R.id.et_Consumable_otherCharges}) {
            root.findViewById(id).requestFocus();
            type(root, id, id == R.id.et_Consumable_qty ? "20" : id == R.id.et_Consumable_rate ? "95.5" : "10");
        }
        // Focusing remarks takes focus off the other charges box, the last value that feeds the
        // amount.
        root.findViewById(R.id.et_Consumable_remarks).requestFocus();
        type(root, R.id.et_Consumable_remarks, "Full tank");
    }

    private static ListView lines(View root, int tapToSee, int list) {
        // Tapping the summary field opens a dialog listing the added lines, and its list is taken
        // from the latest dialog.
        root.findViewById(tapToSee).performClick();
        return ShadowDialog.getLatestDialog().findViewById(list);
    }

    private static String row(ListView list, int position, int... ids) {
        // Builds a fresh row view from the adapter instead of reading on-screen children, so any
        // position can be read; an empty field still adds a segment, so a line with no quantity
        // ends in "|".
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : "|").append(text(row, id));
        }
        return text.toString();
    }

    private void save(View root) {
        // Remarks are typed before saving, and the save test finds them as the slip's comments.
        type(root, R.id.et_dutyslip_RemarksMain, "Day shift");
        root.findViewById(R.id.btn_dutyslip_saveSubmit).performClick();
    }

    @Test
    public void theHeaderShowsTheSuggestedNumberAndTheAssetsOwnership() {
        View root = header();
        // The suggested number is DS/1001; the save test finds the slip under it, and the next
        // header then offers DS/1002.
        assertEquals("DS/1001", text(root, R.id.et_dutyslip_num));
        // The date is compared with today's date in the dd-MMM-yyyy pattern under the default
        // locale.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(root, R.id.et_dutyslip_date));
        assertEquals("Forklift", text(root, R.id.at_dutyslip_asset_type));
        // An employee's name typed in full, not picked from the list, is the one the slip carries.
        AutoCompleteTextView employee = root.findViewById(R.id.at_dutyslip_employee);
        employee.requestFocus();
        employee.setText("Asha Menon");
        // Focus moves off the employee field before Next, as a user's next tap would.
        root.findViewById(R.id.at_dutyslip_asset_type).requestFocus();
        root.findViewById(R.id.btn_dutyslip_header_next).performClick();
        waitFor("the details screen", () -> screen(main) instanceof DutyslipDetails);
        assertEquals("1200.5", text(screen(main).getView(), R.id.et_dutyslipDet_SMRstart));
        // The slip keeps code 101 with the typed name, read from the static header object that
        // Next fills.
        assertEquals("101 Asha Menon", ERPApplication.assetDutySlipHdr.getDstEmployee() + " "
                + ERPApplication.assetDutySlipHdr.getDstEmployee_TEXT());
    }

    @Test
    public void dutyLinesOfEachKindAreAddedAndListed() {
        View root = details();
        activityLine(root);
        // After the activity line, SMR start takes that line's close, 1210, so the next line
        // starts where this one ended.
        assertEquals("1  Item Added", text(root, R.id.tv_itemAdded_duty));
        assertEquals("1210", text(root, R.id.et_dutyslipDet_SMRstart));
        // Position 1 makes a breakdown line, and switching the type reloads the activity types.
        lineType(root, 1);
        time(root, R.id.et_dutyslipDet_timeFrom, 10, 30);
        time(root, R.id.et_dutyslipDet_timeTo, 12, 0);
        reloaded(root, R.id.at_dutyslipDet_ACTivity, () -> pick(root, R.id.at_dutyslipDet_ACTtype, "Mechanical Breakdown"));
        // Picking the breakdown activity binds the reason list again, which then offers two
        // reasons.
        reloaded(root, R.id.at_dutyslipDet_reason, () -> pick(root, R.id.at_dutyslipDet_ACTivity, "Hydraulic repair"));
        assertEquals(2, adapter(root, R.id.at_dutyslipDet_reason).getCount());
        pick(root, R.id.at_dutyslipDet_reason, "Hydraulic oil leak");
        root.findViewById(R.id.btn_dutyslip_details_add).performClick();
        assertEquals("2  Item Added", text(root, R.id.tv_itemAdded_duty));
        ListView list = lines(root, R.id.et_tap_to_see, R.id.lv_dialog_dutyslip);
        assertEquals(2, list.getAdapter().getCount());
        int[] ids = {R.id.tv_type_dutyDet, R.id.tv_actType_dutyDet, R.id.tv_activity_dutyDet, R.id.tv_SMRreading_dutyDet,
                R.id.tv_quantity_dutyDet};
        assertEquals("Activity|Material Handling|Loading trucks|1200.5 to 1210|4", row(list, 0, ids));
        // The breakdown line runs from 1210 to 1210 because it starts at the previous close and
        // its close was left as it was; its quantity is empty.
        assertEquals("Breakdown|Mechanical Breakdown|Hydraulic repair|1210 to 1210|", row(list, 1, ids));
    }

    @Test
    public void consumableLinesAreAddedWithTheirAmount() {
        View root = details();
        consumableLine(root);
        // 20 litres × 95.5 + 10 other charges gives 1920.0.
        assertEquals("1920.0", text(root, R.id.et_Consumable_amount));
        // a rate typed again and added at once, its box still focused
        root.findViewById(R.id.et_Consumable_rate).requestFocus();
        type(root, R.id.et_Consumable_rate, "96");
        root.findViewById(R.id.btn_consumable_details_add).performClick();
        assertEquals("1  Item Added", text(root, R.id.tv_itemAdded_consumable));
        ListView list = lines(root, R.id.et_tap_to_see_consumable, R.id.lv_dialog_consumable);
        assertEquals(1, list.getAdapter().getCount());
        // The rate changed to 96 while its box kept focus is the one stored: 20 × 96 + 10 =
        // 1930.0.
        assertEquals("Diesel|Bharat Fuels|20|96|10|1930.0", row(list, 0, R.id.tv_consumable_Det_type,
                R.id.tv_consumable_Det_vendor, R.id.tv_consumable_Det_quantity, R.id.tv_consumable_Det_rate,
                R.id.tv_consumable_Det_othercharges, R.id.tv_consumable_Det_amount));
    }

    @Test
    public void savingTheSlipNumbersItMovesTheAssetsSmrAndOffersANewSlip() {
        View root = details();
        activityLine(root);
        consumableLine(root);
        // consumableLine() only fills the fields; the consumable line is added here.
        root.findViewById(R.id.btn_consumable_details_add).performClick();
        save(root);
        waitFor("the answer", AppHarness::dialogShown);
        AlertDialog saved = alert();
        assertEquals("Duty Slip saved successfully\nDo you want to add new record ?", String.valueOf(shadowOf(saved).getMessage()));
        // The saved slip is looked up in the server's dutySlips table by its transaction number.
        JsonObject slip = server.find("dutySlips", "dstTrxNo", "DS/1001");
        assertEquals("1001 Ravi Kumar Day shift 1 1", slip.get("dstPK").getAsString() + " " + slip.get("dstEmployee_TEXT")
                .getAsString() + " " + slip.get("dstComments").getAsString() + " " + slip.getAsJsonArray("DutySlipDetails").size()
                + " " + slip.getAsJsonArray("DutySlipConsumableDetails").size());
        JsonObject line = slip.getAsJsonArray("DutySlipDetails").get(0).getAsJsonObject();
        // 08:30 to 10:15 is 1.75 hours, stored in both duration fields.
        assertEquals("1.75 1.75", line.get("dsdDuration").getAsString() + " " + line.get("dsdDurHrs").getAsString());
        // Saving moves the first asset's SMR end from 1200.5 to the line's close, 1210.
        assertEquals("1210", server.data.getAsJsonObject("lists").getAsJsonArray("GetAssetDDLList").get(0).getAsJsonObject()
                .get("SMREnd").getAsString());
        // The negative button of the saved dialog is the one that leads to a fresh header,
        // numbered DS/1002.
        saved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("a new header", () -> screen(main) instanceof DutySlipHeader
                && text(screen(main).getView(), R.id.et_dutyslip_num).equals("DS/1002"));
    }

    @Test
    public void linesWithMissingOrWrongFieldsAreRefused() {
        View root = details();
        // Each call taps Add and returns the message of the dialog that refuses the line.
        Supplier<String> add = () -> {
            root.findViewById(R.id.btn_dutyslip_details_add).performClick();
            return dialogMessage();
        };
        // The refusals come in this order: From time, SMR close, close above start, SMR start,
        // then activity type; each step supplies the missing field before the next check.
        assertEquals("Select From time", add.get());
        time(root, R.id.et_dutyslipDet_timeFrom, 8, 30);
        time(root, R.id.et_dutyslipDet_timeTo, 10, 15);
        assertEquals("Enter SMR close(Eg:123,456,789,012.12)", add.get());
        type(root, R.id.et_dutyslipDet_SMRclose, "1100");
        // 1100 is below the start of 1200.5, so the close is refused.
        assertEquals("SMR Close should be greater than SMR Start", add.get());
        type(root, R.id.et_dutyslipDet_SMRclose, "1210");
        type(root, R.id.et_dutyslipDet_SMRstart, "");
        assertEquals("Enter SMR start", add.get());
        type(root, R.id.et_dutyslipDet_SMRstart, "1200.5");
        assertEquals("Select Activity Type", add.get());
        root.findViewById(R.id.btn_consumable_detils_show).performClick();
        root.findViewById(R.id.et_Consumable_qty).requestFocus();
        // A lone "." as the quantity must not break the amount; with rate 5 it is computed as 0.0.
        type(root, R.id.et_Consumable_qty, ".");
        root.findViewById(R.id.et_Consumable_rate).requestFocus();
        type(root, R.id.et_Consumable_rate, "5");
        root.findViewById(R.id.et_Consumable_remarks).requestFocus();
        assertEquals("0.0", text(root, R.id.et_Consumable_amount));
        pick(root, R.id.at_consumable_type, "Diesel");
        // A consumable type with no vendor is refused with the vendor message.
        root.findViewById(R.id.btn_consumable_details_add).performClick();
        assertEquals("Select Vendor", dialogMessage());
        // Neither counter was set, so no line of either kind was added.
        assertEquals("", text(root, R.id.tv_itemAdded_duty) + text(root, R.id.tv_itemAdded_consumable));
    }

    @Test
    public void aSlipWhoseNumberWasTakenMeanwhileIsNotSaved() {
        View root = details();
        activityLine(root);
        JsonObject other = new JsonObject();
        other.addProperty("dstTrxNo", "DS/1001");
        // A slip with the suggested number is put into the server's table before saving, so that
        // number is already taken when this slip is saved.
        server.table("dutySlips").add(other);
        save(root);
        assertEquals("Lot already exists or is not valid.", dialogMessage());
        // Only the record put in above is there, so the refused slip added nothing, and the
        // asset's SMR end stays at 1200.5.
        assertEquals(1, server.table("dutySlips").size());
        assertEquals("1200.5", server.data.getAsJsonObject("lists").getAsJsonArray("GetAssetDDLList").get(0).getAsJsonObject()
                .get("SMREnd").getAsString());
    }
}

/*
 * Drives the bin template assign screen and the bin list through the UI against the test server.
 * It covers the templates listed per line, bin cards saved with the next number, bin list search
 * and paging, basket card entry and saving, and tumbling records. Each test signs in and opens a
 * drawer entry by its position. Every server reply arrives later, so the test waits with waitFor
 * and waitForCalls before it reads a view. The helpers build on each other: templates opens the
 * header and presses Next, popup opens the first template's popup, newBin saves it into the bin's
 * tabs, and baskets and tumbling switch those tabs.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.production.BTADetails;
import com.ralvatro.gerp.production.BTAHeader;
import com.ralvatro.gerp.production.BTA_BasketCards;
import com.ralvatro.gerp.production.BTA_CargaList;
import com.ralvatro.gerp.production.BTA_TGandWG;
import com.ralvatro.gerp.production.BTA_TabActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bin template assign, and the bin list with a bin's basket cards and tumbling and weighing. */
public class BinTemplateBinListTest extends AppHarness {

    /**
     * Runs before each test method, because static fields outlive a single test in the same JVM
     * and would carry one test's bin into the next.
     */
    @Before
    public void freshProcess() {
        // A new process starts without the bin the app keeps in statics, and the device's clock reads today.
        ERPApplication.Bin_PK = null;
        ERPApplication.Bta_Date = null;
        ERPApplication.basketDtlsData = null;
        // templates() compares the picked date with the host's today, formatted dd-MMM-yyyy, so
        // the device clock is set to the host clock here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void nextListsTheActiveTemplatesOfTheLine() {
        // Line position 1 has two active templates. row() builds row 0 from the adapter, so the
        // texts are checked whether or not the list was ever laid out.
        MainActivity main = signIn();
        ListView list = templates(main, 1).getView().findViewById(R.id.lv_bta_Det_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Line 1", text(row, R.id.bta_lv_tv_fourth_four));
        assertEquals("NGB", text(row, R.id.bta_lv_tv_second_one));
        assertEquals("L1L-0003", text(row, R.id.bta_lv_tv_fourth_one));
    }

    @Test
    public void noActiveTemplateForTheLineSaysNoDetailsFound() {
        MainActivity main = signIn();
        // Position 2 has no active template, so the app stays on the header and only shows a
        // toast. templates() stops waiting on either the details screen or that toast, and the
        // test then asserts which one it got.
        templates(main, 2);
        assertEquals("No Details Found", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof BTAHeader);
    }

    @Test
    public void aBinCardSavedFromATemplateGetsTheNextNumber() {
        MainActivity main = signIn();
        // The popup's count field reads "0 / 3" for this template before any save. After one save
        // it reads "1 / 4", and the next number moves from the issued L1L-0004 to L1L-0005.
        Dialog popup = popup(templates(main, 1));
        assertEquals("0 / 3", text(popup.getWindow().getDecorView(), R.id.et_bta_popup_total_cargas));
        popup.findViewById(R.id.btn_bta_popup_okay).performClick();
        // press() reads the alert's message before clicking, because the click dismisses the
        // alert.
        assertEquals("Bin created sucessfully. The Transaction No is : L1L-0004", press(BUTTON_POSITIVE));
        // The details screen is still shown after the save, so the same template's popup is
        // reopened from it without picking the line and date again.
        Dialog again = popup(screen(main));
        assertEquals("1 / 4", text(again.getWindow().getDecorView(), R.id.et_bta_popup_total_cargas));
        assertEquals("L1L-0005", text(again.getWindow().getDecorView(), R.id.et_bta_popup_next_no));
    }

    @Test
    @Config(qualifiers = "de")
    public void aBinCardIsSavedOnADeviceInAnotherLanguage() {
        MainActivity main = signIn();
        popup(templates(main, 1)).findViewById(R.id.btn_bta_popup_okay).performClick();
        assertEquals("Bin created sucessfully. The Transaction No is : L1L-0004", press(BUTTON_POSITIVE));
    }

    @Test
    public void binListSearchesAndOpensABin() {
        MainActivity main = signIn();
        // Drawer entry 32 opens the bin tabs. page() takes the bin list fragment from the tabs'
        // child fragments.
        openMenu(main, 32);
        View bins = page(main, BTA_CargaList.class).getView();
        ListView list = rows(bins.findViewById(R.id.lv_carga_list_details), 5);
        assertEquals("L1R-0003", text(row(list, 0), R.id.tv_lv_carga_list_number));
        bins.findViewById(R.id.img_carga_list_last).performClick();
        rows(list, 1);

        // The lower-case query still matches the L1R bins: three rows on a single page, shown as
        // "1/1".
        type(bins, R.id.et_carga_list_quick_search, "l1r");
        bins.findViewById(R.id.btn_carga_list_quick_search).performClick();
        rows(list, 3);
        assertEquals("1/1", text(bins, R.id.tv_carga_list_page_count));

        // An empty quick search brings back the unfiltered first page of five rows, so the pager
        // works again afterwards.
        type(bins, R.id.et_carga_list_quick_search, "");
        bins.findViewById(R.id.btn_carga_list_quick_search).performClick();
        rows(list, 5);
        bins.findViewById(R.id.img_carga_list_last).performClick();
        rows(list, 1);
        // Advance search fills a spinner of processes. The wait requires both that spinner and the
        // list to have adapters before a process is chosen.
        bins.findViewById(R.id.lay_carga_list_advance_search).performClick();
        Spinner process = bins.findViewById(R.id.spin_carga_list_last_process);
        waitFor("the processes", () -> process.getAdapter() != null && list.getAdapter() != null);
        process.setSelection(2);
        // Lets the calls started by the spinner selection finish before Search is pressed, so the
        // search sees the chosen process.
        waitForCalls();
        bins.findViewById(R.id.btn_carga_list_search).performClick();
        rows(list, 1);
        row(list, 0).findViewById(R.id.lay_lv_carga_list_lay_detils).performClick();
        // shown() returns the content of the dialog that has the navigate link, which is the bin
        // details popup of lot L1L-0001.
        View details = shown(R.id.tv_carga_popup_navigate_to_basket);
        assertEquals("Lot No : L1L-0001", text(details, R.id.tv_carga_popup_heading_number));
        assertEquals("40.0", text(details, R.id.tv_carga_popup_weight_val));
        // Navigate opens that bin's basket cards page, which already holds two saved baskets.
        details.findViewById(R.id.tv_carga_popup_navigate_to_basket).performClick();
        View form = page(main, BTA_BasketCards.class).getView();
        rows(form.findViewById(R.id.lv_baskt_list_details), 2);
        // Confirming the picker on the start date is expected to fill the end date field as well.
        form.findViewById(R.id.et_baskt_card_start_date).performClick();
        shown(R.id.date_time_set).findViewById(R.id.date_time_set).performClick();
        assertEquals("10-Dec-2026", text(form, R.id.et_baskt_card_end_date));
    }

    @Test
    public void binListPagerGoesToLastFirstNextAndPrevious() {
        MainActivity main = signIn();
        openMenu(main, 32);
        View bins = page(main, BTA_CargaList.class).getView();
        ListView list = rows(bins.findViewById(R.id.lv_carga_list_details), 5);
        assertFalse(bins.findViewById(R.id.img_carga_list_previous).isEnabled());
        bins.findViewById(R.id.img_carga_list_last).performClick();
        rows(list, 1);
        assertEquals("2/2", text(bins, R.id.tv_carga_list_page_count));
        assertEquals("L1L-0001", text(row(list, 0), R.id.tv_lv_carga_list_number));
        assertFalse(bins.findViewById(R.id.img_carga_list_next).isEnabled());
        bins.findViewById(R.id.img_carga_list_first).performClick();
        rows(list, 5);
        bins.findViewById(R.id.img_carga_list_next).performClick();
        rows(list, 1);
        bins.findViewById(R.id.img_carga_list_previous).performClick();
        rows(list, 5);
        assertEquals("1/2", text(bins, R.id.tv_carga_list_page_count));
    }

    @Test
    public void basketsAddedToANewBinAreSavedAndMakeItsWeight() {
        MainActivity main = signIn();
        // newBin saves bin L1L-0004 and lands on its tabs. The basket card field is prefilled with
        // the next free card, BC00003.
        View form = baskets(newBin(main));
        assertEquals("BC00003", text(form, R.id.et_baskt_card_basket_cardnum));
        // Three baskets of 20 kg give 3 × 20 = 60.0. Deleting the second row and confirming leaves
        // 2 × 20 = 40.0.
        ListView list = add(form, "3", 3);
        assertEquals("Total : 60.0", text(form, R.id.tv_baskt_wt_total));
        row(list, 1).findViewById(R.id.img_lv_baskt_delete).performClick();
        press(BUTTON_POSITIVE);
        assertEquals("Total : 40.0", text(form, R.id.tv_baskt_wt_total));
        form.findViewById(R.id.btn_baskt_card_saveSubmit).performClick();
        // The success message is read from the alert that press() closes with its negative button.
        assertEquals("Basket Cards saved successfully", press(BUTTON_NEGATIVE));

        // Going back to the basket tab reloads it from the server. Two rows remain and the second
        // is BC00005, so the deleted middle card is gone and the others keep their numbers.
        View saved = baskets((BTA_TabActivity) screen(main));
        ListView reloaded = rows(saved.findViewById(R.id.lv_baskt_list_details), 2);
        assertEquals("BC00005", text(row(reloaded, 1), R.id.et_lv_baskt_card_number));
        assertEquals("Total : 40.0", text(saved, R.id.tv_baskt_wt_total));
        // The bin list now has the new bin first, with the basket total of 40.0 as its weight.
        ListView bins = page(main, BTA_CargaList.class).getView().findViewById(R.id.lv_carga_list_details);
        rows(bins, 5);
        assertEquals("L1L-0004", text(row(bins, 0), R.id.tv_lv_carga_list_number));
        assertEquals("40.0", text(row(bins, 0), R.id.tv_lv_carga_list_weight));

        // Quick search on the basket page switches to another bin. The wait checks the first row's
        // card number, because the adapter already exists from the previous bin.
        type(saved, R.id.et_basket_card_quick_search, "L1L-0001");
        saved.findViewById(R.id.btn_basket_card_quick_search).performClick();
        waitFor("the other bin's baskets", () -> reloaded.getAdapter() != null
                && "BC00001".equals(text(row(reloaded, 0), R.id.et_lv_baskt_card_number)));
    }

    @Test
    public void aBasketCardInUseIsRefusedOnTheServerAndOnTheDevice() {
        View form = baskets(newBin(signIn()));
        // BC00002 is already on another bin. The server refuses it and the app offers a new
        // sequence; accepting adds the card as BC00003. add() gets -1 so it does not wait for rows
        // while the alert is up.
        type(form, R.id.et_baskt_card_basket_cardnum, "BC00002");
        ListView list = add(form, "1", -1);
        assertEquals("Basket Card already exists. Do you want to continue with a new sequence?", press(BUTTON_POSITIVE));
        rows(list, 1);
        assertEquals("BC00003", text(row(list, 0), R.id.et_lv_baskt_card_number));

        // Typing BC00003 again is refused on the device, against the row already in the list, and
        // no row is added.
        form.findViewById(R.id.lay_baskt_card_add_basket).performClick();
        type(form, R.id.et_baskt_card_basket_cardnum, "BC00003");
        form.findViewById(R.id.btn_baskt_card_add).performClick();
        assertEquals("Basket Card No Already Exists", dialogMessage());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void basketsAreNotSavedBeforeTheBinsBasketsHaveComeIn() {
        // GetBinBaskets answers with an empty JSON object, so the bin's baskets never load. Saving
        // is then expected to show the reload message instead of submitting.
        server.method("GetBinBaskets", body -> new JsonObject()); // a reply the app can't read
        View form = baskets(newBin(signIn()));
        add(form, "1", 1);
        form.findViewById(R.id.btn_baskt_card_saveSubmit).performClick();
        assertEquals(form.getContext().getString(R.string.reload), dialogMessage());
    }

    @Test
    public void aTumblingRecordIsSavedAndListedWithTheNextIteration() {
        MainActivity main = signIn();
        openMenu(main, 32);
        View bins = page(main, BTA_CargaList.class).getView();
        ListView list = rows(bins.findViewById(R.id.lv_carga_list_details), 5);
        bins.findViewById(R.id.img_carga_list_last).performClick();
        row(rows(list, 1), 0).findViewById(R.id.lay_lv_carga_list_lay_detils).performClick();
        shown(R.id.tv_carga_popup_navigate_to_basket).findViewById(R.id.tv_carga_popup_navigate_to_basket).performClick();

        BTA_TabActivity tabs = (BTA_TabActivity) screen(main);
        View form = tumbling(tabs);
        assertEquals("1", text(form, R.id.et_tumbling_iteration));
        assertEquals("40", text(form, R.id.et_weighing_lot_wt));
        assertEquals("4.5 ", text(form, R.id.et_weighing_spec_wt));
        assertEquals("8888", text(form, R.id.et_weighing_total_pieces));
        type(form, R.id.et_weighing_sample_pieces, "100");
        assertEquals("39.55", text(form, R.id.et_weighing_net_wt));
        type(form, R.id.et_tumbling_recorder, "Anil");
        form.findViewById(R.id.btn_tumbling_saveSubmit).performClick();
        assertEquals("Tumbling saved successfully", press(BUTTON_NEGATIVE));

        // Moving to the first tab and back to tumbling reloads the page. The saved record is
        // listed as iteration 1 and the form now offers iteration 2.
        tabs.getView().findViewById(R.id.tv_tab_first).performClick();
        tumbling(tabs);
        ListView saved = rows(form.findViewById(R.id.lv_tumbling), 1);
        assertEquals("2", text(form, R.id.et_tumbling_iteration));
        assertEquals("1", text(row(saved, 0), R.id.et_lv_tumbling_itr));
        assertEquals("Anil", text(row(saved, 0), R.id.et_lv_tumbling_recorder));
    }

    /** Bin template assign for the line (its place in the list) today; the screen after Next. */
    private static Fragment templates(MainActivity main, int line) {
        // Drawer entry 30 is the template header. Its four spinners are filled by separate
        // replies, so the wait covers each of them before a line is chosen.
        View header = openMenu(main, 30).getView();
        Spinner lines = header.findViewById(R.id.spin_bta_line);
        Spinner plans = header.findViewById(R.id.spin_bta_plan);
        waitFor("the header's lists", () -> lines.getAdapter() != null && plans.getAdapter() != null
                && ((Spinner) header.findViewById(R.id.spin_bta_store)).getAdapter() != null
                && ((Spinner) header.findViewById(R.id.spin_bta_shift)).getAdapter() != null);
        assertShown(plans);
        lines.setSelection(line);
        // The picker is confirmed without changes, so the field must hold today. The expected text
        // uses an English month so it also holds under the "de" qualifier.
        header.findViewById(R.id.et_bta_date).performClick();
        shown(R.id.date_time_set).findViewById(R.id.date_time_set).performClick();
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new Date()), text(header, R.id.et_bta_date));
        // Checked again after the date dialog, which must not have changed the chosen line.
        assertEquals(line, lines.getSelectedItemPosition());
        header.findViewById(R.id.btn_bta_next).performClick();
        waitFor("the templates", () -> screen(main) instanceof BTADetails || "No Details Found".equals(ShadowToast.getTextOfLatestToast()));
        return screen(main);
    }

    /** Opens the popup of the first template row once its details have arrived. */
    private static Dialog popup(Fragment details) {
        // Tapping the line column of the first template row opens that template's popup.
        row(details.getView().findViewById(R.id.lv_bta_Det_listview), 0).findViewById(R.id.bta_lv_tv_fourth_four).performClick();
        View popup = shown(R.id.btn_bta_popup_okay);
        // The next-number field fills only when the template's details arrive, so the wait is on
        // its text. find() then returns the Dialog itself, so callers can reach its buttons and
        // checkbox.
        waitFor("the template's details", () -> text(popup, R.id.et_bta_popup_next_no).length() > 0);
        return find(R.id.btn_bta_popup_okay);
    }

    /** A new bin card from the first template of line 1, with "navigate" ticked: the bin's tabs. */
    private static BTA_TabActivity newBin(MainActivity main) {
        Dialog popup = popup(templates(main, 1));
        ((CheckBox) popup.findViewById(R.id.chkbox_bta_popup_navigate)).setChecked(true);
        // With navigate ticked, the save moves on to the new bin's tabs instead of staying on the
        // details list, and the wait below depends on that.
        popup.findViewById(R.id.btn_bta_popup_okay).performClick();
        waitFor("the bin's tabs", () -> screen(main) instanceof BTA_TabActivity);
        return (BTA_TabActivity) screen(main);
    }

    /** Taps the basket cards tab; its view once the page has reloaded. */
    private static View baskets(BTA_TabActivity tabs) {
        // The form view is taken before the tab is tapped. The card number is then cleared, so a
        // non-empty card field in the wait below shows that the page has reloaded.
        View form = page(tabs.getActivity(), BTA_BasketCards.class).getView();
        waitForCalls();
        type(form, R.id.et_baskt_card_basket_cardnum, "");
        tabs.getView().findViewById(R.id.tv_tab_second).performClick();
        waitFor("the basket form", () -> ((Spinner) form.findViewById(R.id.spin_baskt_card_shift)).getAdapter() != null
                && ((Spinner) form.findViewById(R.id.spin_baskt_card_side)).getAdapter() != null
                && text(form, R.id.et_baskt_card_basket_cardnum).length() > 0);
        // A second waitForCalls lets any request started by the reload finish before the test
        // types into the form.
        waitForCalls();
        return form;
    }

    /** Adds that many baskets of 20 kg; the list, once it has that many rows (if rows >= 0). */
    private static ListView add(View form, String count, int rows) {
        // Pieces is always 4400. A negative rows value returns the list at once, for callers that
        // expect an alert instead of new rows.
        type(form, R.id.et_baskt_card_no_of_basket, count);
        type(form, R.id.et_baskt_card_pieces, "4400");
        form.findViewById(R.id.btn_baskt_card_add).performClick();
        ListView list = form.findViewById(R.id.lv_baskt_list_details);
        return rows < 0 ? list : rows(list, rows);
    }

    /** Taps the tumbling and weighing tab; its view once the page has reloaded. */
    private static View tumbling(BTA_TabActivity tabs) {
        // Same pattern as baskets(): the iteration field is cleared so that its refill marks the
        // reloaded tumbling page.
        View form = page(tabs.getActivity(), BTA_TGandWG.class).getView();
        waitForCalls();
        type(form, R.id.et_tumbling_iteration, "");
        tabs.getView().findViewById(R.id.tv_tab_third).performClick();
        waitFor("the weights", () -> ((Spinner) form.findViewById(R.id.spin_tumbling_shift_group)).getAdapter() != null
                && text(form, R.id.et_weighing_spec_wt).length() > 0 && text(form, R.id.et_tumbling_iteration).length() > 0);
        waitForCalls();
        return form;
    }

    /**
     * Searches the child fragments of the tab screen now shown; a ClassCastException follows if
     * another screen is shown. With no page of that class it throws AssertionError at once instead
     * of waiting.
     */
    private static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        for (Fragment page : ((BTA_TabActivity) screen(main)).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static ListView rows(ListView list, int count) {
        // Waits for exactly count rows, so a list that settles at another count fails the wait.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row every time, with the values
        // bound now.
        return list.getAdapter().getView(position, null, list);
    }

    /** The dialog on screen with a view of that id, its content. */
    private static View shown(int id) {
        // Waits until some showing dialog contains that id, then returns its window content for
        // view lookups.
        waitFor("a dialog", () -> find(id) != null);
        return find(id).getWindow().getDecorView();
    }

    private static Dialog find(int id) {
        Dialog found = null;
        // Scans every dialog that Robolectric recorded as shown. The last one still showing with
        // that id wins, and null means none matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.isShowing() && dialog.findViewById(id) != null ? dialog : found;
        }
        return found;
    }

    /** Presses a button of the alert on screen; returns its message. */
    private static String press(int button) {
        // Waits for any alert. After the click, waitForCalls lets the request started by the
        // button finish before the caller checks the outcome.
        waitFor("an alert", AppHarness::dialogShown);
        AlertDialog alert = alert();
        String message = String.valueOf(shadowOf(alert).getMessage());
        alert.getButton(button).performClick();
        waitForCalls();
        return message;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}

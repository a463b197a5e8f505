package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bin template assign, and the bin list with a bin's basket cards and tumbling and weighing (issue 15). */
public class BinTemplateBinListTest extends AppHarness {

    @Before
    public void freshProcess() {
        // The app keeps the bin it works on in statics, which a new process would start without.
        ERPApplication.Bin_PK = null;
        ERPApplication.Bta_Date = null;
        ERPApplication.basketDtlsData = null;
        // The device's clock reads today, as the date pickers and the save dates do on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void nextListsTheActiveTemplatesOfTheLine() {
        BTADetails details = (BTADetails) templates(signIn(), 1);
        ListView list = details.getView().findViewById(R.id.lv_bta_Det_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Line 1", text(row, R.id.bta_lv_tv_fourth_four));
        assertEquals("NGB", text(row, R.id.bta_lv_tv_second_one));
        assertEquals("L1L-0003", text(row, R.id.bta_lv_tv_fourth_one));
    }

    @Test
    public void noActiveTemplateForTheLineSaysNoDetailsFound() {
        MainActivity main = signIn();
        Fragment header = templates(main, 2);
        waitFor("the toast", () -> "No Details Found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(header instanceof BTAHeader);
        assertTrue(screen(main) instanceof BTAHeader);
    }

    @Test
    public void aBinCardSavedFromATemplateGetsTheNextNumber() {
        MainActivity main = signIn();
        Dialog popup = popup((BTADetails) templates(main, 1));
        assertEquals("0 / 3", text(popup.getWindow().getDecorView(), R.id.et_bta_popup_total_cargas));
        popup.findViewById(R.id.btn_bta_popup_okay).performClick();
        assertEquals("Bin created sucessfully. The Transaction No is : L1L-0004", press(DialogInterface.BUTTON_POSITIVE));
        Dialog again = popup((BTADetails) screen(main));
        assertEquals("1 / 4", text(again.getWindow().getDecorView(), R.id.et_bta_popup_total_cargas));
        assertEquals("L1L-0005", ((EditText) again.findViewById(R.id.et_bta_popup_next_no)).getText().toString());
    }

    @Test
    public void binListPagesSearchesAndOpensABin() {
        MainActivity main = signIn();
        openMenu(main, 32);
        BTA_CargaList bins = page(main, BTA_CargaList.class);
        ListView list = bins.getView().findViewById(R.id.lv_carga_list_details);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("L1R-0003", text(row(list, 0), R.id.tv_lv_carga_list_number));
        assertEquals("1/2", text(bins.getView(), R.id.tv_carga_list_page_count));

        type(bins, R.id.et_carga_list_quick_search, "l1r");
        bins.getView().findViewById(R.id.btn_carga_list_quick_search).performClick();
        waitFor("the quick search", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("1/1", text(bins.getView(), R.id.tv_carga_list_page_count));

        type(bins, R.id.et_carga_list_quick_search, "");
        bins.getView().findViewById(R.id.btn_carga_list_quick_search).performClick();
        bins.getView().findViewById(R.id.lay_carga_list_advance_search).performClick();
        Spinner process = bins.getView().findViewById(R.id.spin_carga_list_last_process);
        waitFor("the processes", () -> process.getAdapter() != null && list.getAdapter() != null);
        select(process, 2);
        bins.getView().findViewById(R.id.btn_carga_list_search).performClick();
        waitFor("the advanced search", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.lay_lv_carga_list_lay_detils).performClick();
        Dialog details = shown(R.id.tv_carga_popup_navigate_to_basket);
        assertEquals("Lot No : L1L-0001", text(details.getWindow().getDecorView(), R.id.tv_carga_popup_heading_number));
        assertEquals("40.0", text(details.getWindow().getDecorView(), R.id.tv_carga_popup_weight_val));
        details.findViewById(R.id.tv_carga_popup_navigate_to_basket).performClick();
        ListView baskets = page(main, BTA_BasketCards.class).getView().findViewById(R.id.lv_baskt_list_details);
        waitFor("the bin's baskets", () -> baskets.getAdapter() != null && baskets.getAdapter().getCount() == 2);
    }

    @Test
    public void binListPagerGoesToLastFirstNextAndPrevious() {
        MainActivity main = signIn();
        openMenu(main, 32);
        View bins = page(main, BTA_CargaList.class).getView();
        ListView list = bins.findViewById(R.id.lv_carga_list_details);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertFalse(bins.findViewById(R.id.img_carga_list_previous).isEnabled());
        bins.findViewById(R.id.img_carga_list_last).performClick();
        waitFor("the last page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("2/2", text(bins, R.id.tv_carga_list_page_count));
        assertEquals("L1L-0001", text(row(list, 0), R.id.tv_lv_carga_list_number));
        assertFalse(bins.findViewById(R.id.img_carga_list_next).isEnabled());
        bins.findViewById(R.id.img_carga_list_first).performClick();
        waitFor("the first page again", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        bins.findViewById(R.id.img_carga_list_next).performClick();
        waitFor("the next page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        bins.findViewById(R.id.img_carga_list_previous).performClick();
        waitFor("the previous page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals("1/2", text(bins, R.id.tv_carga_list_page_count));
    }

    @Test
    public void basketsAddedToANewBinAreSavedAndMakeItsWeight() {
        MainActivity main = signIn();
        View form = baskets(newBin(main));
        assertEquals("BC00003", ((EditText) form.findViewById(R.id.et_baskt_card_basket_cardnum)).getText().toString());
        ListView list = add(form, "3", 3);
        assertEquals("Total : 60.0", text(form, R.id.tv_baskt_wt_total));
        assertEquals("BC00005", text(row(list, 2), R.id.et_lv_baskt_card_number));
        row(list, 1).findViewById(R.id.img_lv_baskt_delete).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Total : 40.0", text(form, R.id.tv_baskt_wt_total));
        form.findViewById(R.id.btn_baskt_card_saveSubmit).performClick();
        assertEquals("Basket Cards saved successfully", press(DialogInterface.BUTTON_NEGATIVE));

        View saved = baskets((BTA_TabActivity) screen(main));
        ListView reloaded = saved.findViewById(R.id.lv_baskt_list_details);
        waitFor("the saved baskets", () -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2);
        assertEquals("BC00005", text(row(reloaded, 1), R.id.et_lv_baskt_card_number));
        assertEquals("Total : 40.0", text(saved, R.id.tv_baskt_wt_total));
        ListView bins = page(main, BTA_CargaList.class).getView().findViewById(R.id.lv_carga_list_details);
        waitFor("the bin list", () -> bins.getAdapter() != null && bins.getAdapter().getCount() > 0);
        assertEquals("L1L-0004", text(row(bins, 0), R.id.tv_lv_carga_list_number));
        assertEquals("40.0", text(row(bins, 0), R.id.tv_lv_carga_list_weight));

        type(saved, R.id.et_basket_card_quick_search, "L1L-0001");
        saved.findViewById(R.id.btn_basket_card_quick_search).performClick();
        waitFor("the other bin's baskets", () -> reloaded.getAdapter() != null
                && "BC00001".equals(text(row(reloaded, 0), R.id.et_lv_baskt_card_number)));
    }

    @Test
    public void aBasketCardInUseIsRefusedOnTheServerAndOnTheDevice() {
        View form = baskets(newBin(signIn()));
        type(form, R.id.et_baskt_card_basket_cardnum, "BC00002");
        ListView list = add(form, "1", -1);
        assertEquals("Basket Card already exists. Do you want to continue with a new sequence?", press(DialogInterface.BUTTON_POSITIVE));
        waitFor("the row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("BC00003", text(row(list, 0), R.id.et_lv_baskt_card_number));

        form.findViewById(R.id.lay_baskt_card_add_basket).performClick();
        type(form, R.id.et_baskt_card_basket_cardnum, "BC00003");
        form.findViewById(R.id.btn_baskt_card_add).performClick();
        assertEquals("Basket Card No Already Exists", dialogMessage());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aTumblingRecordIsSavedAndListedWithTheNextIteration() {
        MainActivity main = signIn();
        templates(main, 1);
        openMenu(main, 32);
        ListView bins = page(main, BTA_CargaList.class).getView().findViewById(R.id.lv_carga_list_details);
        waitFor("the last page", () -> bins.getAdapter() != null && bins.getAdapter().getCount() == 5);
        page(main, BTA_CargaList.class).getView().findViewById(R.id.img_carga_list_last).performClick();
        waitFor("the seeded bin", () -> bins.getAdapter() != null && bins.getAdapter().getCount() == 1);
        row(bins, 0).findViewById(R.id.lay_lv_carga_list_lay_detils).performClick();
        shown(R.id.tv_carga_popup_navigate_to_basket).findViewById(R.id.tv_carga_popup_navigate_to_basket).performClick();

        View form = tumbling((BTA_TabActivity) screen(main));
        assertEquals("40", text(form, R.id.et_weighing_lot_wt));
        assertEquals("4.5 ", text(form, R.id.et_weighing_spec_wt));
        assertEquals("8888", text(form, R.id.et_weighing_total_pieces));
        type(form, R.id.et_weighing_sample_pieces, "100");
        assertEquals("39.55", text(form, R.id.et_weighing_net_wt));
        type(form, R.id.et_tumbling_recorder, "Anil");
        form.findViewById(R.id.btn_tumbling_saveSubmit).performClick();
        assertEquals("Tumbling saved successfully", press(DialogInterface.BUTTON_NEGATIVE));

        BTA_TabActivity tabs = (BTA_TabActivity) screen(main);
        tabs.getView().findViewById(R.id.tv_tab_first).performClick();
        tabs.getView().findViewById(R.id.tv_tab_third).performClick();
        ListView list = form.findViewById(R.id.lv_tumbling);
        waitFor("the saved record", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && "2".equals(text(form, R.id.et_tumbling_iteration)));
        View row = row(list, 0);
        assertEquals("1", text(row, R.id.et_lv_tumbling_itr));
        assertEquals("Anil", text(row, R.id.et_lv_tumbling_recorder));
        assertEquals("8888", text(row, R.id.et_lv_tumbling_total_pcs));
    }

    /** Bin template assign for the line (by its place in the list) on today's date; returns the screen after Next. */
    private static Fragment templates(MainActivity main, int line) {
        View header = openMenu(main, 30).getView();
        Spinner lines = header.findViewById(R.id.spin_bta_line);
        Spinner plans = header.findViewById(R.id.spin_bta_plan);
        Spinner stores = header.findViewById(R.id.spin_bta_store);
        waitFor("the header's lists", () -> lines.getAdapter() != null && plans.getAdapter() != null && stores.getAdapter() != null
                && ((Spinner) header.findViewById(R.id.spin_bta_shift)).getAdapter() != null);
        select(lines, line);
        header.findViewById(R.id.et_bta_date).performClick();
        shown(R.id.date_time_set).findViewById(R.id.date_time_set).performClick();
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(header, R.id.et_bta_date));
        header.findViewById(R.id.btn_bta_next).performClick();
        waitFor("the templates", () -> screen(main) instanceof BTADetails || "No Details Found".equals(ShadowToast.getTextOfLatestToast()));
        return screen(main);
    }

    /** Opens the popup of the first template row once its details have arrived. */
    private static Dialog popup(BTADetails details) {
        ListView list = details.getView().findViewById(R.id.lv_bta_Det_listview);
        row(list, 0).findViewById(R.id.bta_lv_tv_fourth_four).performClick();
        Dialog popup = shown(R.id.btn_bta_popup_okay);
        waitFor("the template's details", () -> ((EditText) popup.findViewById(R.id.et_bta_popup_next_no)).length() > 0);
        return popup;
    }

    /** A new bin card from the first template of line 1, with "navigate" ticked: the bin's tabs. */
    private static BTA_TabActivity newBin(MainActivity main) {
        Dialog popup = popup((BTADetails) templates(main, 1));
        ((CheckBox) popup.findViewById(R.id.chkbox_bta_popup_navigate)).setChecked(true);
        popup.findViewById(R.id.btn_bta_popup_okay).performClick();
        waitFor("the bin's tabs", () -> screen(main) instanceof BTA_TabActivity);
        return (BTA_TabActivity) screen(main);
    }

    /** Shows the basket cards tab and returns its view once its lists and suggested card number are in. */
    private static View baskets(BTA_TabActivity tabs) {
        tabs.getView().findViewById(R.id.tv_tab_second).performClick();
        View form = page(tabs.getActivity(), BTA_BasketCards.class).getView();
        settle();
        waitFor("the basket form", () -> ((Spinner) form.findViewById(R.id.spin_baskt_card_shift)).getAdapter() != null
                && ((Spinner) form.findViewById(R.id.spin_baskt_card_side)).getAdapter() != null
                && ((EditText) form.findViewById(R.id.et_baskt_card_basket_cardnum)).length() > 0);
        return form;
    }

    /** Adds that many baskets of 20 kg; returns the list once it holds rows (when rows >= 0). */
    private static ListView add(View form, String count, int rows) {
        type(form, R.id.et_baskt_card_no_of_basket, count);
        type(form, R.id.et_baskt_card_pieces, "4400");
        form.findViewById(R.id.btn_baskt_card_add).performClick();
        ListView list = form.findViewById(R.id.lv_baskt_list_details);
        if (rows >= 0) {
            waitFor("the baskets", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        }
        return list;
    }

    /** Shows the tumbling and weighing tab and returns its view once the bin's weights are in. */
    private static View tumbling(BTA_TabActivity tabs) {
        tabs.getView().findViewById(R.id.tv_tab_third).performClick();
        View form = page(tabs.getActivity(), BTA_TGandWG.class).getView();
        settle();
        waitFor("the weights", () -> ((Spinner) form.findViewById(R.id.spin_tumbling_shift_group)).getAdapter() != null
                && text(form, R.id.et_weighing_spec_wt).length() > 0 && text(form, R.id.et_tumbling_iteration).length() > 0);
        return form;
    }

    /** The page of that type in the bin tabs on screen. */
    private static <T extends Fragment> T page(android.support.v4.app.FragmentActivity main, Class<T> type) {
        for (Fragment page : ((BTA_TabActivity) screen(main)).getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        settle();
        assertEquals(position, spinner.getSelectedItemPosition());
    }

    /** The dialog on screen that has a view with that id. */
    private static Dialog shown(int id) {
        waitFor("a dialog", () -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Presses a button of the alert on screen; returns its message. */
    private static String press(int button) {
        waitFor("an alert", AppHarness::dialogShown);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage());
        alert.getButton(button).performClick();
        settle();
        return message;
    }

    /** Lets the replies of the calls in flight arrive. */
    private static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    private static void type(Fragment fragment, int id, String text) {
        type(fragment.getView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}

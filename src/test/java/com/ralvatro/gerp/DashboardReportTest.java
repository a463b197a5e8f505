/*
 * Checks the dashboards and the costing report end to end. It covers the web dashboard's URL and
 * the page the server returns for it; the receivable, payable and SC pending tabs with their
 * totals per currency and their detail screens; and a costing report made as a PDF, opened, then
 * cleared on the server. Some tests change the server's tables before or during a test, so that
 * names with quotes or brackets, or fully paid invoices, reach the screens. Helpers wait on
 * adapters because each list is filled by a server reply, and they read rows by building them from
 * the adapter.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Construction.CostingReport;
import com.ralvatro.gerp.Dashboard_Activity.APdetails;
import com.ralvatro.gerp.Dashboard_Activity.ARdetails;
import com.ralvatro.gerp.Dashboard_Activity.Account_Payable;
import com.ralvatro.gerp.Dashboard_Activity.Account_Receivable;
import com.ralvatro.gerp.Dashboard_Activity.Dash_Board_Main;
import com.ralvatro.gerp.Dashboard_Activity.Dashboard;
import com.ralvatro.gerp.Dashboard_Activity.Sc_pending;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.Settings;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web dashboard, the receivable / payable / SC pending dashboard and the costing report. */
public class DashboardReportTest extends AppHarness {

    @Test
    public void webDashboardLoadsTheUsersPageFromTheServer() throws Exception {
        MainActivity main = signIn();
        // Drawer entry 51 loads the dashboard in a WebView, with the user's id and password in the
        // query string and "@" encoded as %40. get() fetches the same URL to check the page's
        // content and amounts.
        Fragment web = openMenu(main, 51);
        String url = shadowOf((WebView) web.getView().findViewById(R.id.dashboard_webview)).getLastLoadedUrl();
        assertEquals(baseUrl() + "Dashboard/Home.aspx?uid=asha&pwd=asha%40123", url);
        String page = get(url);
        assertTrue(page, page.contains("Dashboard of Asha Menon") && page.contains("Rubber Products / Stores"));
        assertTrue(page, page.contains("<td>RM</td><td>14,250.50</td>") && page.contains("<td>US$</td><td>4,250.00</td>"));
    }

    @Test
    public void dashboardUserStartsOnTheWebDashboardAndAWrongPasswordIsRefused() throws Exception {
        Login_Activity login = start(Login_Activity.class, connect(start(Settings.class, splash()), SERVICE_USER, SERVICE_PASSWORD));
        // This user starts on the web dashboard. Swapping in another user's password must give the
        // refusal page, without this user's name on it.
        MainActivity main = start(MainActivity.class, logIn(login, "ravi", "ravi@123", false));
        Fragment first = screen(main);
        assertTrue(String.valueOf(first), first instanceof Dash_Board_Main);
        String url = shadowOf((WebView) first.getView().findViewById(R.id.dashboard_webview)).getLastLoadedUrl();
        assertTrue(get(url).contains("Dashboard of Ravi Kumar"));
        String refused = get(url.replace("ravi%40123", "asha%40123"));
        assertTrue(refused, refused.contains("not valid") && !refused.contains("Ravi Kumar"));
    }

    @Test
    public void receivableShowsBalancesPerCustomerAndACustomersOpenInvoices() {
        // The name is changed on the server before sign-in. The list shows it upper-cased with its
        // quotes, and the details heading shows it as stored.
        server.find("reportCustomers", "CUS_PK", 301).addProperty("CUS_NAME", "Apex Tyres \"Klang\" Sdn Bhd");
        MainActivity main = signIn();
        Account_Receivable tab = page(main, Account_Receivable.class, R.id.tv_tab_first);
        ListView customers = tab.getView().findViewById(R.id.listvew_ar);
        waitFor("the customers", () -> count(customers) == 4);
        // The summary adds up per currency: the two US$ customers give 1,500.00 + 2,750.00 =
        // 4,250.00.
        assertEquals(Arrays.asList("APEX TYRES \"KLANG\" SDN BHD 14,250.50 RM", "BRITANNIA GLOVES LTD 3,000.00 £",
                "COASTAL MATS 1,500.00 US$", "EVEREST FOOTWEAR 2,750.00 US$"),
                rows(customers, R.id.tv_a_r_name, R.id.tv_a_r_amount, R.id.tv_a_r_symbol));
        assertEquals(Arrays.asList("RM 14,250.50", "£ 3,000.00", "US$ 4,250.00"),
                rows(tab.getView().findViewById(R.id.lv_summary), R.id.total_currencySymbol_sc, R.id.total_sc));

        tap(customers, 0);
        Fragment details = screen(main);
        assertTrue(details instanceof ARdetails);
        ListView invoices = details.getView().findViewById(R.id.lv_ar_details);
        waitFor("the invoices", () -> count(invoices) == 2);
        assertEquals("Customer : Apex Tyres \"Klang\" Sdn Bhd", text(details.getView(), R.id.tv_custumername_heading));
        // The two open invoices add up to the customer's balance: 10,000.00 + 4,250.50 =
        // 14,250.50.
        assertEquals(Arrays.asList("INV-2024-0014 14-Mar-2024 RM 10,000.00", "INV-2024-0031 05-May-2024 RM 4,250.50"),
                rows(invoices, R.id.tv_inv_no, R.id.tv_inv_date, R.id.tv_inv_curr_symbl, R.id.tv_inv_amount));
        assertEquals("RM    14,250.50", text(details.getView(), R.id.tv_totalsum_amt));
    }

    @Test
    public void payableShowsBalancesPerVendorAndAVendorsOpenBills() {
        server.find("reportVendors", "VEN_PK", 401).addProperty("VEN_NAME", "Malaysian Latex Supply [KL]");
        MainActivity main = signIn();
        Account_Payable tab = page(main, Account_Payable.class, R.id.tv_tab_second);
        ListView vendors = tab.getView().findViewById(R.id.listvew_ap);
        waitFor("the vendors", () -> count(vendors) == 2);
        assertEquals(Arrays.asList("MALAYSIAN LATEX SUPPLY [KL] 22,500.00 RM", "NORTHERN CHEMICALS 1,800.00 US$"),
                rows(vendors, R.id.tv_a_p_name, R.id.tv_a_p_amount, R.id.tv_a_p_symbol));
        assertEquals(Arrays.asList("RM 22,500.00", "US$ 1,800.00"),
                rows(tab.getView().findViewById(R.id.lv_summary_ap), R.id.total_currencySymbol_sc, R.id.total_sc));

        tap(vendors, 0);
        Fragment details = screen(main);
        assertTrue(details instanceof APdetails);
        ListView bills = details.getView().findViewById(R.id.lv_ap_details);
        waitFor("the bills", () -> count(bills) == 2);
        // The two bills add up to the vendor's balance: 15,000.00 + 7,500.00 = 22,500.00.
        assertEquals(Arrays.asList("PB-2024-0101 10-Feb-2024 RM 15,000.00", "PB-2024-0120 25-Apr-2024 RM 7,500.00"),
                rows(bills, R.id.tv_inv_no, R.id.tv_inv_date, R.id.tv_inv_curr_symbl, R.id.tv_inv_amount));
        assertEquals("RM    22,500.00", text(details.getView(), R.id.tv_totalsum_amt));
    }

    @Test
    public void scPendingListsTheUnshippedContractsWithTotalsPerCurrency() {
        server.find("reportCustomers", "CUS_PK", 301).addProperty("CUS_NAME", "Apex Tyres [Klang] Sdn Bhd");
        MainActivity main = signIn();
        Sc_pending tab = page(main, Sc_pending.class, R.id.tv_tab_third);
        ListView contracts = tab.getView().findViewById(R.id.listvew_sc_pending);
        waitFor("the contracts", () -> count(contracts) == 3);
        // One customer can have several pending contracts, each in its own row. The RM summary is
        // 50,000.00 + 15,000.00 = 65,000.00.
        assertEquals(Arrays.asList("APEX TYRES [KLANG] SDN BHD 50,000.00 RM", "APEX TYRES [KLANG] SDN BHD 15,000.00 RM", "COASTAL MATS 9,000.00 US$"),
                rows(contracts, R.id.tv_sc_name, R.id.tv_sc_amount, R.id.tv_sc_symbol));
        assertEquals(Arrays.asList("RM 65,000.00", "US$ 9,000.00"),
                rows(tab.getView().findViewById(R.id.lv_summary_sc), R.id.total_currencySymbol_sc, R.id.total_sc));
    }

    @Test
    public void costingReportIsMadeDownloadedOpenedAndCleared() throws Exception {
        MainActivity main = signIn();
        CostingReport report = (CostingReport) openMenu(main, 31);
        View root = report.getView();
        pickProject(root, "WO-701 Mixing Hall Extension", 2);
        // DatePicker counts months from zero, so 2 is the third month. Only the To date is picked,
        // and From is expected to fill in on its own.
        pickDate(root, R.id.et_costing_rpt_to, 2024, 2, 31);
        assertEquals("01-Mar-2024", text(root, R.id.et_costing_rpt_from));
        root.findViewById(R.id.btn_costing_rpt_view).performClick();
        allow(main);
        shadowOf(main).clickMenuItem(R.id.action_inbox); // the screen is left during the download

        // The PDF opens through an ACTION_VIEW intent of type application/pdf. PDFBox reads the
        // file it points to, and the totals add up: 48,200.00 + 15,600.00 = 63,800.00. A cost line
        // outside this report must not appear.
        waitFor("the PDF viewer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        String text;
        try (PDDocument pdf = PDDocument.load(new File(view.getData().getPath()))) {
            text = new PDFTextStripper().getText(pdf);
        }
        assertTrue(text, text.contains("Project: WO-701 Mixing Hall Extension") && text.contains("Period: 01-Mar-2024 to 31-Mar-2024"));
        assertTrue(text, text.matches("(?s).*Total Material +48,200.00.*Total Labour +15,600.00.*Total cost +63,800.00.*"));
        assertFalse(text, text.contains("Roofing sheets"));
        String served = baseUrl() + "Reports/Output/CostingReport_1.pdf";
        // The served PDF is expected to go away once the app clears the output, so the wait polls
        // until get() answers 404.
        waitFor("ClearOutputPDF", () -> get(served).equals("HTTP 404"));
    }

    @Test
    public void customerWithoutOpenInvoicesShowsNoRecordsAndReturnsToTheDashboard() {
        MainActivity main = signIn();
        ListView customers = page(main, Account_Receivable.class, R.id.tv_tab_first).getView().findViewById(R.id.listvew_ar);
        waitFor("the customers", () -> count(customers) == 4);
        // The invoices are marked paid only after the customer list has loaded, so the list still
        // offers customer 301 while its details find nothing. Confirming the message goes back to
        // the dashboard.
        for (JsonElement invoice : server.table("salesInvoices")) {
            JsonObject row = invoice.getAsJsonObject();
            if (row.get("CUS_PK").getAsInt() == 301) {
                row.add("ICH_PAID", row.get("ICH_AMOUNT"));
            }
        }
        tap(customers, 0);
        assertTrue(screen(main) instanceof ARdetails);
        waitFor("the message", AppHarness::dialogShown);
        AlertDialog dialog = alert();
        assertEquals("No Records Found", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(screen(main) instanceof Dashboard);
    }

    @Test
    public void costingReportNeedsAProjectAndCostsInThePeriod() {
        MainActivity main = signIn();
        View root = openMenu(main, 31).getView();
        pickDate(root, R.id.et_costing_rpt_to, 2024, 3, 30);
        root.findViewById(R.id.btn_costing_rpt_view).performClick();
        // Viewing with no project gives "Select Project". A project with no costs in the period
        // gives the no-record message and leaves no output file. Clearing the field gives "Select
        // Project" again, so an earlier pick does not count once the text is empty.
        assertEquals("Select Project", dialogMessage());

        pickProject(root, "WO-702 Boiler Overhaul", 2);
        root.findViewById(R.id.btn_costing_rpt_view).performClick();
        assertEquals(main.getString(R.string.error_no_record_found), dialogMessage());
        assertTrue(server.table("outputFiles").size() == 0);
        ((TextView) root.findViewById(R.id.at_costing_rpt_project)).setText(""); // the chosen project cleared
        root.findViewById(R.id.btn_costing_rpt_view).performClick();
        assertEquals("Select Project", dialogMessage());
    }

    /** Opens the dashboard from the menu, selects a page by its caption and returns that page once shown. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type, int caption) {
        // Dashboard is drawer entry 50, and caption is the id of a tab header. A child page counts
        // only once its view exists, and the last one that matches wins.
        Dashboard dashboard = (Dashboard) openMenu(main, 50);
        dashboard.getView().findViewById(caption).performClick();
        Fragment[] found = new Fragment[1];
        waitFor("the page", () -> {
            for (Fragment fragment : dashboard.getChildFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) && fragment.getView() != null ? fragment : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static void pickProject(View root, String project, int projects) {
        AutoCompleteTextView field = root.findViewById(R.id.at_costing_rpt_project);
        waitFor("the projects", () -> field.getAdapter() != null && field.getAdapter().getCount() == projects);
        field.setText(project);
        // Calls the item listener directly for position 0, as if the first suggestion had been
        // tapped, passing null for the parent and the view.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private static void pickDate(View root, int field, int year, int month, int day) {
        root.findViewById(field).performClick();
        // The latest dialog is the date picker that the click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.date_time_set).performClick();
    }

    private static int count(ListView list) {
        // Returns -1 while no adapter is set, so a wait for a given count never passes before the
        // reply.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static void tap(ListView list, int position) {
        // Calls the list's item listener with a freshly built row, which does not need the list to
        // be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Each row's texts of the given views, joined by a space. */
    private static List<String> rows(ListView list, int... ids) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                // The separator depends on the builder's length, so if the first text is empty,
                // the next text gets no space before it.
                line.append(line.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(line.toString());
        }
        return rows;
    }

    /** The body of a GET, or "HTTP <code>" when the server answers with an error. */
    private static String get(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 comes back as text, so waits can compare it with "HTTP
            // 404". The body is read as UTF-8, and any exception fails the test as an
            // AssertionError.
            if (connection.getResponseCode() != 200) {
                return "HTTP " + connection.getResponseCode();
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the leave request screen against the harness's server. The tests cover listing and
 * searching a user's requests by date and status, drafting and submitting requests, and the
 * validation that refuses incomplete or conflicting ones. leaveScreen is each test's entry point:
 * it reuses the screen when it is already showing, then waits until the list, the company and
 * leave-type dropdowns, and the employee field are filled. Dates are given as day offsets from
 * TODAY and formatted through InboxTest.shown, so expected strings follow the day the tests run.
 * Rows are compared as single strings built by row(), which also names the visible status icon.
 */
package com.ralvatro.gerp;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ralvatro.gerp.HR.Leave_Request;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.ERPApplication;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;

import static com.ralvatro.gerp.InboxTest.pickDate;
import static com.ralvatro.gerp.InboxTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave request, against the server's seed: asha's approved casual leave 40 days ago, her sick-leave draft in 14 days. */
public class LeaveRequestTest extends AppHarness {
    /**
     * Fixed when the class loads, so every offset within a run counts from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Before
    public void noRequestOpen() {
        // The static field on the application class outlives a single test, so it is reset to null
        // before each one.
        ERPApplication.ess_LeaveRequestListData = null;
    }

    @Test
    public void theListShowsTheUsersRequestsByDateAndStatus() {
        Fragment leave = leaveScreen(signIn());
        ListView list = leave.getView().findViewById(R.id.lv_leave_rqst_list);
        // The default list holds only the draft fourteen days ahead. The approved leave forty days
        // back appears once the from date moves sixty days back.
        assertEquals(1, list.getCount());
        // A one-day leave prints the same date twice, followed by the type and the icon name.
        assertEquals(day(14) + " " + day(14) + " Sick Leave drafted", row(list, 0));

        leave.getView().findViewById(R.id.lay_leave_rqst_search).performClick();
        pickDate(leave, R.id.et_leave_rqst_list_from, TODAY.minusDays(60));
        list = search(leave);
        assertEquals(2, list.getCount());
        // Rows are ordered by from date, latest first, so the older casual leave is row 1.
        assertEquals(day(-40) + " " + day(-39) + " Casual Leave approved", row(list, 1));

        leave.getView().findViewById(R.id.lay_leave_rqst_search).performClick();
        // Filtering by the Draft status leaves just the one draft.
        select(leave, R.id.spin_leave_rqst_list_status, "Draft");
        list = search(leave);
        assertEquals(1, list.getCount());
        assertEquals(day(14) + " " + day(14) + " Sick Leave drafted", row(list, 0));
    }

    @Test
    public void aNewRequestIsSubmittedToTheManagerOrSavedAsDraft() {
        MainActivity main = signIn();
        Fragment leave = newRequest(leaveScreen(main), 30, 31, "Earned Leave");
        // The new form is prefilled with the company, today's date and the signed-in employee.
        assertEquals("Kerala Rubber Works", ((Spinner) leave.getView().findViewById(R.id.spin_leave_rqst_company)).getSelectedItem());
        assertEquals(day(0), text(leave.getView(), R.id.et_leave_rqst_date));
        assertEquals("E101-Asha Menon", text(leave.getView(), R.id.at_leave_rqst_employee));
        // The balance loads after the leave type is chosen; for Earned Leave it starts at 15.0.
        waitFor("the balance", () -> text(leave.getView(), R.id.et_leave_rqst_balance).equals("15.0"));
        ((EditText) leave.getView().findViewById(R.id.et_leave_rqst_reason)).setText("Trip home");
        leave.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).performClick();
        ok("Leave Request submitted successfully.");
        // The submission creates a pending workflow item for approver 2, referenced after the two
        // seeded requests.
        JsonObject item = server.find("workflowItems", "reference", "LR-0003");
        assertEquals("Pending", item.get("status").getAsString());
        assertEquals(2, item.get("approverPK").getAsInt());

        Fragment draft = newRequest(leaveScreen(main), 20, 21, "Earned Leave");
        // The two days already submitted bring the same type's balance down from 15.0 to 13.0.
        waitFor("the balance less the submitted days", () -> text(draft.getView(), R.id.et_leave_rqst_balance).equals("13.0"));
        select(draft, R.id.spin_leave_rqst_company, "Kerala Rubber Exports");
        draft.getView().findViewById(R.id.btn_leave_rqst_save).performClick();
        ok("Leave Request saved successfully.");
        ListView list = leaveScreen(main).getView().findViewById(R.id.lv_leave_rqst_list);
        // Both new requests join the seeded draft for three rows, ordered by from date, latest
        // first.
        assertEquals(3, list.getCount());
        assertEquals(day(30) + " " + day(31) + " Earned Leave submitted", row(list, 0));
        assertEquals(day(20) + " " + day(21) + " Earned Leave drafted", row(list, 1));
        // Clicking the draft row reopens it in the form with the company it was saved under.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Kerala Rubber Exports", ((Spinner) leaveScreen(main).getView().findViewById(R.id.spin_leave_rqst_company)).getSelectedItem());
    }

    @Test
    public void anOpenedDraftIsSubmittedAndOthersAreReadOnly() {
        MainActivity main = signIn();
        ListView list = leaveScreen(main).getView().findViewById(R.id.lv_leave_rqst_list);
        list.getAdapter().getView(0, null, list).performClick();
        Fragment draft = leaveScreen(main);
        assertShown(draft.getView().findViewById(R.id.lay_leave_rqst_creation));
        // An opened draft shows the creation layout but hides Save, leaving only submit.
        assertEquals(View.GONE, draft.getView().findViewById(R.id.btn_leave_rqst_save).getVisibility());
        assertEquals(day(14), text(draft.getView(), R.id.et_leave_rqst_from));
        assertEquals("Dental appointment", text(draft.getView(), R.id.et_leave_rqst_reason));
        assertEquals("Sick Leave", ((Spinner) draft.getView().findViewById(R.id.spin_leave_rqst_leaveType)).getSelectedItem());
        waitFor("the balance", () -> text(draft.getView(), R.id.et_leave_rqst_balance).equals("2.0"));
        draft.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).performClick();
        ok("Leave Request submitted successfully.");
        // Submitting the opened draft adds no new request; the table keeps its two seeded rows.
        assertEquals(2, server.table("leaveRequests").size());
        assertEquals(2, server.find("workflowItems", "reference", "LR-0002").get("approverPK").getAsInt());

        list = leaveScreen(main).getView().findViewById(R.id.lv_leave_rqst_list);
        assertEquals(day(14) + " " + day(14) + " Sick Leave submitted", row(list, 0));
        list.getAdapter().getView(0, null, list).performClick();
        Fragment submitted = leaveScreen(main);
        // A submitted request opens read-only: its fields are disabled, submit is hidden and
        // cancel is shown.
        assertFalse(submitted.getView().findViewById(R.id.et_leave_rqst_reason).isEnabled());
        assertFalse(submitted.getView().findViewById(R.id.spin_leave_rqst_leaveType).isEnabled());
        assertEquals(View.GONE, submitted.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).getVisibility());
        assertShown(submitted.getView().findViewById(R.id.btn_leave_rqst_cancel));
    }

    @Test
    public void missingFieldsAreAskedForBeforeSaving() {
        Fragment leave = leaveScreen(signIn());
        // Each save attempt is refused at the first missing field, so filling one field at a time
        // steps through every message in turn.
        leave.getView().findViewById(R.id.btn_leave_rqst_add_new).performClick();
        leave.getView().findViewById(R.id.btn_leave_rqst_save).performClick();
        assertEquals("Enter From Date", dialogMessage());
        select(leave, R.id.spin_leave_rqst_leaveType, "Casual Leave");
        // Picking a leave type before any from date prompts for the date.
        assertEquals("Select From Date", dialogMessage());
        pickDate(leave, R.id.et_leave_rqst_from, TODAY.plusDays(5));
        leave.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).performClick();
        assertEquals("Enter To Date", dialogMessage());
        pickDate(leave, R.id.et_leave_rqst_to, TODAY.plusDays(5));
        settle();
        leave.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).performClick();
        assertEquals("Select Leave  Type", dialogMessage());
        // None of these attempts reached the server's table, which still holds the two seeded
        // requests.
        assertEquals(2, server.table("leaveRequests").size());
    }

    @Test
    public void requestsOverTheBalanceOrOnADateWithLeaveAreRefused() {
        // Three days of sick leave are requested against a balance of 2.0.
        Fragment leave = newRequest(leaveScreen(signIn()), 40, 42, "Sick Leave");
        waitFor("the balance", () -> text(leave.getView(), R.id.et_leave_rqst_balance).equals("2.0"));
        leave.getView().findViewById(R.id.btn_leave_rqst_saveSubmit).performClick();
        assertEquals("No.Of Leaves should be less than or equal to Balance.", dialogMessage());

        // Moving both dates onto the draft's day and switching to another type reaches the
        // same-date check instead of the balance check.
        pickDate(leave, R.id.et_leave_rqst_from, TODAY.plusDays(14));
        pickDate(leave, R.id.et_leave_rqst_to, TODAY.plusDays(14));
        select(leave, R.id.spin_leave_rqst_leaveType, "Casual Leave");
        leave.getView().findViewById(R.id.btn_leave_rqst_save).performClick();
        assertEquals("Leave already exist in same date.", dialogMessage());
        assertEquals(2, server.table("leaveRequests").size());
    }

    /** The leave screen now shown (from the menu when it isn't), once its list and dropdowns have arrived. */
    private static Fragment leaveScreen(MainActivity main) {
        // The screen already showing is reused, so a form opened by clicking a row is not replaced
        // by a fresh menu screen.
        Fragment leave = screen(main) instanceof Leave_Request ? screen(main) : openMenu(main, 29);
        View root = leave.getView();
        // The list, both spinners and the employee field are filled by separate answers, so all
        // four are waited on before reading any of them.
        waitFor("the requests and the dropdowns", () -> ((ListView) root.findViewById(R.id.lv_leave_rqst_list)).getAdapter() != null
                && ((Spinner) root.findViewById(R.id.spin_leave_rqst_company)).getAdapter() != null
                && ((Spinner) root.findViewById(R.id.spin_leave_rqst_leaveType)).getAdapter() != null
                && !text(root, R.id.at_leave_rqst_employee).isEmpty());
        settle();
        return leave;
    }

    /** Add new, with the leave from and to that many days from today, of that type. */
    private static Fragment newRequest(Fragment leave, int from, int to, String type) {
        // Offsets of 30 and 31, for example, make a two-day request starting thirty days out.
        leave.getView().findViewById(R.id.btn_leave_rqst_add_new).performClick();
        pickDate(leave, R.id.et_leave_rqst_from, TODAY.plusDays(from));
        pickDate(leave, R.id.et_leave_rqst_to, TODAY.plusDays(to));
        settle();
        select(leave, R.id.spin_leave_rqst_leaveType, type);
        return leave;
    }

    /** Presses Search and returns the list once the new result is bound. */
    private static ListView search(Fragment leave) {
        ListView list = leave.getView().findViewById(R.id.lv_leave_rqst_list);
        // A new result is detected by the adapter instance changing, because the row count may
        // stay the same.
        Object before = list.getAdapter();
        leave.getView().findViewById(R.id.btn_leave_rqst_search).performClick();
        waitFor("the search result", () -> list.getAdapter() != before);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static void select(Fragment fragment, int id, String label) {
        Spinner spinner = fragment.getView().findViewById(id);
        // The label's position comes from the spinner's string adapter.
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(label));
        settle();
        waitForCalls(); // a leave type's balance
    }

    /** Lets the views lay out, so that spinners report their selection. */
    private static void settle() {
        // Runs the main looper tasks that fall due within the next 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The success dialog's message is that; its OK reloads the list. */
    private static void ok(String message) {
        // The answer dialog appears asynchronously, after the server replies.
        waitFor("the answer", AppHarness::dialogShown);
        AlertDialog dialog = alert();
        assertEquals(message, String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A row as shown: from, to, leave type and the status icon on show. */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        String icon = "";
        for (int id : new int[]{R.id.img_leave_reqst_list_drafted, R.id.img_leave_reqst_list_submitted, R.id.img_leave_reqst_list_approved,
                R.id.img_leave_reqst_list_sentback, R.id.img_leave_reqst_list_lop, R.id.img_leave_reqst_list_deflt}) {
            // substring(21) drops the 21-character prefix img_leave_reqst_list_, so a visible
            // drafted icon adds "drafted". Hidden icons add nothing.
            icon += row.findViewById(id).getVisibility() == View.VISIBLE ? row.getResources().getResourceEntryName(id).substring(21) : "";
        }
        return text(row, R.id.et_leave_reqst_list_from) + " " + text(row, R.id.et_leave_reqst_list_to) + " "
                + text(row, R.id.et_leave_reqst_list_type) + " " + icon;
    }

    private static String day(int days) {
        // For example, day(-40) formats the date forty days before TODAY.
        return shown(TODAY.plusDays(days));
    }
}

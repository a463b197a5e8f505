/*
 * Walks the app from first launch to logout against the server. Splash picks the next screen from
 * what is stored, Settings connects with the service account, Login signs the user in, and
 * MainActivity shows the shell with its drawer, business unit and department. The tests chain
 * screens by starting each activity with the Intent the previous one produced. They read results
 * from default shared preferences, the local database and the server's data. Several tests change
 * the server's data or replace one of its methods mid-test to see how a later login or save
 * reacts.
 */
package com.ralvatro.gerp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Dashboard_Activity.Dash_Board_Main;
import com.ralvatro.gerp.FCM.MyFirebaseInstanceIDService;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.bin_activity.LotIssue;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.ERPApplication;
import com.ralvatro.gerp.util.MenuSettings;
import com.ralvatro.gerp.util.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (Splash, Settings, Login), its shell, the business unit switch and logout. */
public class StartTest extends AppHarness {

    private static SharedPreferences prefs() {
        // The application's default shared preferences, where the tests read the login, menu,
        // resource version, password and device token.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String screenOf(Intent intent) {
        // Gives the activity class an Intent targets, so a test can compare where splash or logout
        // would go.
        return intent.getComponent().getClassName();
    }

    /** The drawer's entries, once the menu has arrived. */
    private static List<String> drawer(Activity main) {
        ListView list = main.findViewById(R.id.lv_drawer_menu);
        // Waits until the adapter holds more than one entry, then reads each entry's MNU_NAME in
        // drawer order.
        waitFor("the menu", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((MenuData) list.getAdapter().getItem(i)).getMNU_NAME());
        }
        return names;
    }

    private Intent logout(MainActivity main) {
        // Opening menu entry 100 logs out. The Intent MainActivity started next is returned so the
        // test can follow it.
        openMenu(main, 100);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void splashOpensSettingsThenLoginThenMain() {
        // Splash's target follows the progress: Settings before connecting, Login once the service
        // is connected, and MainActivity once a user has logged in.
        assertEquals(Settings.class.getName(), screenOf(splash()));
        Settings settings = start(Settings.class, splash());
        Login_Activity login = start(Login_Activity.class, connect(settings, SERVICE_USER, SERVICE_PASSWORD));
        assertEquals(Login_Activity.class.getName(), screenOf(splash()));
        start(MainActivity.class, logIn(login, USER, PASSWORD, false));
        assertEquals(MainActivity.class.getName(), screenOf(splash()));
    }

    @Test
    public void settingsConnectsWithTheServiceAccountAndSendsItsToken() {
        Settings settings = start(Settings.class, splash());
        // The first start of Settings shows a welcome dialog. Connecting then stores the URL, a
        // service-login flag of "1", and the service user with its token, which the server also
        // lists among that account's tokens.
        assertTrue(dialogMessage().startsWith("Welcome to G-ERP."));
        Intent next = connect(settings, SERVICE_USER, SERVICE_PASSWORD);
        assertEquals(Login_Activity.class.getName(), screenOf(next));
        assertEquals("G-ERP is now connected to the server.", ShadowToast.getTextOfLatestToast());
        DBHelper db = new DBHelper(settings);
        assertEquals(baseUrl(), db.getURL());
        assertEquals("1", db.getServiceLogin());
        List<String> service = db.getServiceInfo();
        assertEquals(SERVICE_USER, service.get(0));
        assertTrue(server.find("serviceAccounts", "UserID", SERVICE_USER).getAsJsonArray("Tokens").toString()
                .contains(service.get(1)));
        // every later call carries the token as headers; the server answers nothing without it
        start(MainActivity.class, logIn(start(Login_Activity.class, next), USER, PASSWORD, false));
    }

    @Test
    public void settingsRefusesEmptyFieldsAndAWrongServicePassword() {
        Settings settings = start(Settings.class, splash());
        // The welcome dialog is dismissed first, so each later dialogMessage reads the message
        // from the step just taken.
        dismissDialog();
        settings.findViewById(R.id.btn_settings_save).performClick();
        assertEquals("Service not found. Please enter a valid server URL.", dialogMessage());
        // Saving with no URL and then with an unreachable address both give the same
        // service-not-found message.
        type(settings, R.id.baseurl, "http://127.0.0.1:1/");
        settings.findViewById(R.id.btn_settings_save).performClick();
        assertEquals("Service not found. Please enter a valid server URL.", dialogMessage());

        // A wrong service password returns no Intent and keeps the save-link section visible. It
        // also empties the user name field, leaves the service-login flag at "0", and splash still
        // points to Settings.
        assertNull(connect(settings, SERVICE_USER, "wrong"));
        assertEquals("Service authentication failed. Check the server URL and the service user name and password.",
                dialogMessage());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_settings_save_link).getVisibility());
        assertEquals("", text(settings.findViewById(android.R.id.content), R.id.service_uname));
        assertEquals("0", new DBHelper(settings).getServiceLogin());
        assertEquals(Settings.class.getName(), screenOf(splash()));

        settings.findViewById(R.id.btn_settings_save).performClick();
        waitFor("the credentials step", () -> settings.findViewById(R.id.ll_settings_login).getVisibility() == View.VISIBLE);
        // Each case leaves a different field empty (both, password only, user name only), and the
        // message names exactly the missing part.
        String[][] cases = {{"", "", "Please enter the user name and password."}, {SERVICE_USER, "", "Please enter the password."},
                {"", SERVICE_PASSWORD, "Please enter the user name."}};
        for (String[] c : cases) {
            type(settings, R.id.service_uname, c[0]);
            type(settings, R.id.service_pswd, c[1]);
            settings.findViewById(R.id.btn_service_login).performClick();
            assertEquals(c[2], dialogMessage());
        }
    }

    @Test
    public void signInFetchesTheClientResourcesWhenTheirVersionChanges() {
        MainActivity main = signIn();
        // The first sign-in stores resource version 3 and loads the page captions. Changing a
        // caption on the server alone does not refresh them at the next login; the change shows
        // only once resourceVersion is raised to 4.
        assertEquals("3", prefs().getString("ResourceVersion", ""));
        assertEquals("Lot Issue", ERPApplication.getClientResources().PageRes.getLotIssue());
        server.data.getAsJsonObject("clientResources").getAsJsonObject("PageRes").addProperty("LotIssue", "Issue Lots");

        main = start(MainActivity.class, logIn(start(Login_Activity.class, logout(main)), USER, PASSWORD, false));
        assertEquals("Lot Issue", ERPApplication.getClientResources().PageRes.getLotIssue());

        server.data.addProperty("resourceVersion", "4");
        start(MainActivity.class, logIn(start(Login_Activity.class, logout(main)), USER, PASSWORD, false));
        assertEquals("4", prefs().getString("ResourceVersion", ""));
        assertEquals("Issue Lots", ERPApplication.getClientResources().PageRes.getLotIssue());
        // The user's password is also kept in preferences after login.
        assertEquals(PASSWORD, prefs().getString("userpassword", ""));
    }

    @Test
    public void loginAnswersWrongPasswordUnknownUserAndDeviceCases() {
        Settings settings = start(Settings.class, splash());
        Login_Activity login = start(Login_Activity.class, connect(settings, SERVICE_USER, SERVICE_PASSWORD));
        // Each failing login returns null and shows the server's message: wrong password, unknown
        // user, and, with the device check on, no device ID registered.
        assertNull(logIn(login, USER, "wrong", false));
        assertEquals("Login failed. Check your user ID and password.", dialogMessage());
        assertNull(logIn(login, "nobody", PASSWORD, false));
        assertEquals("USER NOT EXISTS", dialogMessage());
        assertNull(logIn(login, USER, PASSWORD, true));
        assertEquals("DeviceID NOT EXISTS", dialogMessage());

        // this device's token, which the server has registered to ravi
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        // The token the service just saved is registered to another user on the server. The next
        // login with the device check therefore finds the device taken and asks whether to
        // override.
        String device = prefs().getString("apiKey", "");
        server.find("users", "UserID", "ravi").addProperty("DeviceID", device);
        assertNull(logIn(login, USER, PASSWORD, true));
        AlertDialog override = alert();
        assertEquals("Do you want to override current registred user for this device?", shadowOf(override).getMessage());
        // Accepting the override logs in. The server moves the device ID to the signing-in user
        // and removes it from the other user's record.
        override.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the override login", () -> shadowOf(login).peekNextStartedActivity() != null);
        start(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals(device, server.find("users", "UserID", USER).get("DeviceID").getAsString());
        assertFalse(server.find("users", "UserID", "ravi").has("DeviceID"));
    }

    @Test
    public void shellShowsTheUserUnitMenuAndOpensScreens() {
        // Resetting the static plant key makes the later wait meaningful: it can reach 5 only
        // through this sign-in.
        ERPApplication.Plant_PK = 0;
        MainActivity main = signIn();
        View root = main.getWindow().getDecorView();
        // The header shows the full name in brackets and the user ID. The drawer holds 19 entries,
        // starting with the two lot screens and ending with Logout.
        assertEquals("(Asha Menon)", text(root, R.id.userFullName));
        assertEquals("asha", text(root, R.id.userId));
        List<String> menu = drawer(main);
        assertEquals(19, menu.size());
        assertEquals(Arrays.asList("Lot Issue", "Lot Accept"), menu.subList(0, 2));
        assertEquals("Logout", menu.get(18));
        assertEquals("Rubber Products", text(root, R.id.sbu_unit));
        assertEquals("Stores", text(root, R.id.sbu_department));
        waitFor("the plant", () -> ERPApplication.Plant_PK == 5);
        // A user without a dashboard starts on the Inbox.
        assertTrue(screen(main) instanceof Inbox);

        // Entry 1 opens LotIssue. For this user the toolbar's dashboard item stays hidden, and the
        // inbox item brings the Inbox back.
        assertTrue(openMenu(main, 1) instanceof LotIssue);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_dashboard).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_inbox);
        assertTrue(screen(main) instanceof Inbox);

        main.onBackPressed();
        // Back on the shell asks for confirmation and does not finish the activity while the
        // question is open.
        assertEquals("Do you want to exit ?", dialogMessage());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDashboardUserStartsOnTheDashboard() {
        Settings settings = start(Settings.class, splash());
        Login_Activity login = start(Login_Activity.class, connect(settings, SERVICE_USER, SERVICE_PASSWORD));
        // A second account whose login starts on the dashboard, with the toolbar's dashboard item
        // visible. Entry 99 opens the Inbox, and the toolbar item returns to the dashboard.
        MainActivity main = start(MainActivity.class, logIn(login, "ravi", "ravi@123", false));
        assertTrue(screen(main) instanceof Dash_Board_Main);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_dashboard).isVisible());
        assertTrue(openMenu(main, 99) instanceof Inbox);
        shadowOf(main).clickMenuItem(R.id.action_dashboard);
        assertTrue(screen(main) instanceof Dash_Board_Main);
    }

    @Test
    public void menuSettingsSwitchesTheBusinessUnitAndDepartment() {
        MainActivity main = signIn();
        // The settings button opens MenuSettings. Choosing the second unit loads its departments
        // with the expected one selected and sets the plant key to 6 before Save is pressed.
        main.findViewById(R.id.btn_menu_settings).performClick();
        MenuSettings settings = start(MenuSettings.class, shadowOf(main).getNextStartedActivity());
        Spinner sbu = settings.findViewById(R.id.spinner_sbu), department = settings.findViewById(R.id.spinner_department);
        waitFor("the business units", () -> sbu.getAdapter() != null && sbu.getAdapter().getCount() == 2);
        sbu.setSelection(1);
        waitFor("the departments", () -> department.getAdapter() != null && "Glove Stores".equals(department.getSelectedItem().toString()));
        waitFor("the plant", () -> ERPApplication.Plant_PK == 6);
        waitForCalls(); // the department's menu, asked for with the plant, may answer later; Save writes what has come in
        settings.findViewById(R.id.btn_menu_settings_save).performClick();

        // Save starts a new MainActivity that shows the chosen unit and department with that
        // department's three-entry menu. The stored LoginData now carries department 21 and unit
        // 2.
        MainActivity switched = start(MainActivity.class, shadowOf(settings).getNextStartedActivity());
        View root = switched.getWindow().getDecorView();
        assertEquals("Latex Gloves", text(root, R.id.sbu_unit));
        assertEquals("Glove Stores", text(root, R.id.sbu_department));
        assertEquals(Arrays.asList("External Glove Issue", "Inbox", "Logout"), drawer(switched));
        JsonObject login = new Gson().fromJson(prefs().getString("LoginData", ""), JsonObject.class);
        assertEquals(21, login.get("CurrentDeptPK").getAsInt());
        assertEquals(2, login.get("CurrentSBUPK").getAsInt());
    }

    @Test
    public void menuSettingsSavesNothingWithoutTheChosenDepartmentsMenu() {
        // Adds a third unit with no departments to the server's list, so selecting it leaves the
        // department list empty.
        JsonObject unit = new JsonObject();
        unit.addProperty("Key", "3");
        unit.addProperty("Value", "Coir Mats"); // a unit with no departments
        server.data.getAsJsonObject("lists").getAsJsonArray("GetBizUnit").add(unit);
        MainActivity main = signIn();
        String login = prefs().getString("LoginData", "");
        main.findViewById(R.id.btn_menu_settings).performClick();
        MenuSettings settings = start(MenuSettings.class, shadowOf(main).getNextStartedActivity());
        Spinner sbu = settings.findViewById(R.id.spinner_sbu), department = settings.findViewById(R.id.spinner_department);
        waitFor("the business units", () -> sbu.getAdapter() != null && sbu.getAdapter().getCount() == 3);
        waitForCalls();
        // From here on GetUserMenu answers with an empty object, which the app cannot read as a
        // menu. Save then starts nothing, both with a department chosen and with none available,
        // and LoginData keeps the value it had before.
        server.method("GetUserMenu", body -> new JsonObject()); // a reply the app can't read
        sbu.setSelection(1);
        waitFor("the departments", () -> department.getAdapter() != null && "Glove Stores".equals(department.getSelectedItem().toString()));
        waitForCalls();
        settings.findViewById(R.id.btn_menu_settings_save).performClick();
        sbu.setSelection(2);
        waitFor("no departments", () -> department.getAdapter().getCount() == 0);
        waitForCalls();
        settings.findViewById(R.id.btn_menu_settings_save).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(login, prefs().getString("LoginData", ""));
    }

    @Test
    public void logoutClearsTheLoginAndOpensLogin() {
        MainActivity main = signIn();
        // Logout sends the app to Login and finishes the shell. It also clears LoginData to an
        // empty string and removes MenuData, so splash now points to Login.
        assertEquals(Login_Activity.class.getName(), screenOf(logout(main)));
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("LoginData", null));
        assertFalse(prefs().contains("MenuData"));
        assertEquals(Login_Activity.class.getName(), screenOf(splash()));
    }
}

/*
 * Drives the app through a first start against an already running server and prints each screen's
 * state on lines beginning "app:". It overrides the harness's setup and teardown, so no
 * replacement server is started or stopped, and overrides baseUrl, so connect() types the server
 * property into Settings. run walks Splash, Settings, Login and MainActivity, stopping after Login
 * if no screen opens.
 */
package com.ralvatro.gerp;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.ERPApplication;
import com.ralvatro.gerp.util.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: runs the app in its host (Robolectric) against an already running server, as on a first start (Splash,
 * Settings, Login, MainActivity with its menu), and prints what each screen shows. The server, service account and
 * user come from the system properties server, serviceUser, servicePassword, user and password:
 * mvn -B -q test -Dtest=AppRun -Dserver=http://127.0.0.1:8080/ ; grep '^app:' target/surefire-reports/*AppRun-output.txt
 */
public class AppRun extends AppHarness {

    @Override
    public void startServer() {
        // Only this static is reset; server stays null, which is safe because baseUrl below is
        // overridden and the harness's port lookup is never reached.
        MainActivity.anEnum = null;
    }

    /**
     * Empty: the calls still in flight are not awaited, and there is no server of its own to stop.
     */
    @Override
    public void stopServer() {
    }

    @Override
    protected String baseUrl() {
        return System.getProperty("server", "http://127.0.0.1:8080/");
    }

    private static void show(String screen, String what) {
        System.out.println("app: " + screen + ": " + what);
    }

    @Test
    public void run() {
        Intent next = splash();
        show("Splash", "opens " + next.getComponent().getShortClassName());
        Settings settings = start(Settings.class, next);
        // A first start shows an alert in Settings; dialogMessage waits for it, prints its text
        // and dismisses it before the typing starts.
        show("Settings", text(settings.findViewById(android.R.id.content), R.id.tv_head_dept) + " / " + dialogMessage());
        show("Settings", "types " + baseUrl() + " and the service account " + System.getProperty("serviceUser", SERVICE_USER));
        next = connect(settings, System.getProperty("serviceUser", SERVICE_USER),
                System.getProperty("servicePassword", SERVICE_PASSWORD));
        show("Settings", dialogShown() ? dialogMessage() : String.valueOf(ShadowToast.getTextOfLatestToast()));
        Login_Activity login = start(Login_Activity.class, next);
        show("Login", "signs in as " + System.getProperty("user", USER));
        next = logIn(login, System.getProperty("user", USER), System.getProperty("password", PASSWORD), false);
        // logIn returns null when an alert appeared instead of a new screen, so that alert is
        // printed and the run ends.
        if (next == null) {
            show("Login", dialogMessage());
            return;
        }
        MainActivity main = start(MainActivity.class, next);
        View root = main.getWindow().getDecorView();
        ListView drawer = main.findViewById(R.id.lv_drawer_menu);
        // Waits for more than one drawer entry before reading the user fields and listing the
        // menu.
        waitFor("the menu", () -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 1);
        show("MainActivity", "user " + text(root, R.id.userId) + " " + text(root, R.id.userFullName) + ", business unit "
                + text(root, R.id.sbu_unit) + ", department " + text(root, R.id.sbu_department) + ", plant "
                + ERPApplication.Plant_PK);
        ListAdapter menu = drawer.getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            MenuData entry = (MenuData) menu.getItem(i);
            show("MainActivity", "menu " + entry.getMNU_SEQUENCE() + " " + entry.getMNU_NAME());
        }
        // screen() runs the pending fragment transactions and waits for their calls before naming
        // the fragment in the content frame.
        show("MainActivity", "shows " + screen(main).getClass().getSimpleName());
    }
}

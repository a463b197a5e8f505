package com.ralvatro.gerp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.bin_activity.Splash_Screen;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import erpserver.ErpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Runs the app as a user would, from Splash_Screen, against the replacement server started for each test. Each step
 * that shows a screen waits, as the app does, until the calls that the screen started by itself have answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHarness.CountedVolley.class)
public abstract class AppHarness {
    public static final String SERVICE_USER = "gerpservice", SERVICE_PASSWORD = "service@123";
    public static final String USER = "asha", PASSWORD = "asha@123";

    protected ErpServer server;

    @Before
    public void startServer() throws Exception {
        MainActivity.anEnum = null; // the app's statics start empty in a new process; the test JVM keeps them
        com.ralvatro.gerp.util.CommonFunctions.pd = null;
        CountedVolley.inFlight.clear();
        server = ErpServer.start(0);
    }

    /** Lets the calls still in flight answer first: a reply delivered in the next test would act on this one's screens. */
    @After
    public void stopServer() {
        waitForCalls();
        server.stop();
    }

    /**
     * Volley as the app uses it (its one queue is made through this method), keeping the calls in flight: from the
     * request's queuing to the end of its reply's delivery on the main thread, where the app may already have started
     * the next call.
     */
    @Implements(value = Volley.class, isInAndroidSdk = false)
    public static class CountedVolley {
        static final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();

        @Implementation
        public static RequestQueue newRequestQueue(Context context) {
            RequestQueue queue = reflector(VolleyReflector.class).newRequestQueue(context);
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
            return queue;
        }
    }

    @ForType(Volley.class)
    interface VolleyReflector {
        @Static
        @Direct
        RequestQueue newRequestQueue(Context context);
    }

    /** Waits until every call that the app started has answered and its reply has been handled. */
    public static void waitForCalls() {
        waitFor("the calls in flight", CountedVolley.inFlight::isEmpty);
    }

    protected String baseUrl() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /**
     * Lets the main looper run, replies from the server included, until the condition holds (40 s at most, the app's
     * own time-out for a call).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts Splash_Screen and returns the activity that it opens after its delay. */
    protected Intent splash() {
        Activity splash = Robolectric.setupActivity(Splash_Screen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) {
            throw new AssertionError("no screen opened; on screen: " + (dialogShown() ? dialogMessage() : "")
                    + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitForCalls();
        return controller.get();
    }

    /** The first start: Splash opens Settings, where the server is set, then Login, then MainActivity. */
    protected MainActivity signIn() {
        Settings settings = start(Settings.class, splash());
        Login_Activity login = start(Login_Activity.class, connect(settings, SERVICE_USER, SERVICE_PASSWORD));
        return start(MainActivity.class, logIn(login, USER, PASSWORD, false));
    }

    /** Types the base URL and the service account into Settings; returns the intent that it starts (Login). */
    protected Intent connect(Settings settings, String user, String password) {
        dismissDialog();
        type(settings, R.id.baseurl, baseUrl());
        settings.findViewById(R.id.btn_settings_save).performClick();
        waitFor("the credentials step", () -> settings.findViewById(R.id.ll_settings_login).getVisibility() == View.VISIBLE);
        type(settings, R.id.service_uname, user);
        type(settings, R.id.service_pswd, password);
        settings.findViewById(R.id.btn_service_login).performClick();
        waitFor("Login", () -> shadowOf(settings).peekNextStartedActivity() != null || dialogShown());
        return shadowOf(settings).getNextStartedActivity();
    }

    /** Signs in on the Login screen; returns the intent that it starts (MainActivity), or null. */
    protected Intent logIn(Login_Activity login, String user, String password, boolean registerDevice) {
        dismissDialog();
        type(login, R.id.uname, user);
        type(login, R.id.pswd, password);
        ((android.widget.CheckBox) login.findViewById(R.id.login_ch_box)).setChecked(registerDevice);
        login.findViewById(R.id.login_button).performClick();
        waitFor("the login's answer", () -> shadowOf(login).peekNextStartedActivity() != null || dialogShown());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Waits for the drawer's menu, then taps the entry with that MNU_SEQUENCE and returns the screen it shows. */
    protected static Fragment openMenu(MainActivity main, int sequence) {
        ListView drawer = main.findViewById(R.id.lv_drawer_menu);
        waitFor("the menu", () -> drawer.getAdapter() != null && drawer.getAdapter().getCount() > 1);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((MenuData) drawer.getAdapter().getItem(i)).getMNU_SEQUENCE().equals(String.valueOf(sequence))) {
                drawer.performItemClick(drawer.getChildAt(i), i, i);
                return screen(main);
            }
        }
        throw new AssertionError("no menu entry " + sequence);
    }

    /** The fragment shown in MainActivity's content frame, once the transactions have run and its calls answered. */
    protected static Fragment screen(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitForCalls();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers the scanner's Intent that the fragment started with a scanned code, as the scanner app would. */
    protected static void scan(Fragment fragment, String code) {
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(IntentIntegrator.ACTION_SCAN, started.getAction());
        fragment.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /**
     * POSTs a call to the server as another device of the same service account would (with the token that the app
     * stored), e.g. to change data behind a screen's back; returns the reply.
     */
    protected String post(String path, String json) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(baseUrl() + path).openConnection();
        java.util.List<String> service = new com.ralvatro.gerp.util.DBHelper(org.robolectric.RuntimeEnvironment.getApplication()).getServiceInfo();
        http.setRequestProperty("UserID", service.get(0));
        http.setRequestProperty("Token", service.get(1));
        http.setDoOutput(true);
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = http.getInputStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The latest alert on screen (not the progress dialog of a call, which may have been shown after it), or null. */
    public static AlertDialog alert() {
        AlertDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? (AlertDialog) dialog : shown;
        }
        return shown;
    }

    public static boolean dialogShown() {
        return alert() != null;
    }

    public static void dismissDialog() {
        if (dialogShown()) {
            alert().dismiss();
        }
    }

    /** The message of the alert dialog on screen, which is then dismissed. */
    public static String dialogMessage() {
        waitFor("a dialog", AppHarness::dialogShown);
        AlertDialog dialog = alert();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.dismiss();
        return message;
    }

    /**
     * Answers yes to the permission question that the app asks, a second after it was asked: as the user takes a
     * moment, in which nothing may have been opened yet.
     */
    protected static void allow(Activity activity) {
        waitFor("the permission question", () -> shadowOf(activity).getLastRequestedPermission() != null);
        long asked = System.currentTimeMillis();
        waitFor("a second", () -> System.currentTimeMillis() > asked + 1000);
        shadowOf(activity).getNextStartedActivity(); // the question's own screen
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ShadowActivity.PermissionsRequest question = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(question.requestedPermissions);
        activity.onRequestPermissionsResult(question.requestCode, question.requestedPermissions,
                new int[question.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
    }

    protected static void assertShown(View view) {
        assertTrue(view.isShown());
    }
}

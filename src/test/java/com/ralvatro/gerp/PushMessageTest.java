/*
 * Runs the app's push handling end to end. Each test builds an Intent for a Firebase action, lets
 * the package manager find the service the manifest declares for that action, and runs the service
 * in Robolectric. Before each test the server's GetInboxList method is set to return one waiting
 * item, so the inbox that a tapped notification leads to has a row to show. The assertions then
 * read what the service left behind: rows in the local unread-message table, the last broadcast,
 * notification 0 and saved preferences. Tapping a notification starts MainActivity with the Intent
 * saved in its PendingIntent, and the tests wait for the inbox screen it opens.
 */
package com.ralvatro.gerp;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.Inbox_Activity.Inbox_details;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import erpserver.ErpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and the device token, through the Firebase stand-in's services as the manifest names them. */
public class PushMessageTest extends AppHarness {

    /**
     * The Robolectric application under test. Every helper below gets its package name, package
     * manager, notification manager, preferences and database from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The inbox's list (the inbox issue's server part): the user's one waiting item, so that Inbox shows a row and
     * runs its check of pushed messages.
     */
    @Before
    public void inboxWithOneItem() {
        // Replaces the server's answer to GetInboxList for every test in this class. The item is
        // built first and appended to the inbox's Detail array, and ErpServer.result wraps the
        // whole object under the method's name.
        server.method("GetInboxList", body -> {
            JsonObject item = new JsonObject();
            item.addProperty("wtdPK", 1);
            item.addProperty("tskName", "Approve purchase request");
            item.addProperty("wtdDate", "17-Dec-2026");
            item.addProperty("intMsg", "PR 7 waits for your approval");
            item.addProperty("REF_ID", "7");
            item.addProperty("TOTAL_ROW_COUNT", 1);
            item.addProperty("ROW_NO", 1);
            JsonObject inbox = new JsonObject();
            inbox.add("Detail", new JsonArray());
            inbox.getAsJsonArray("Detail").add(item);
            return ErpServer.result("GetInboxList", inbox);
        });
    }

    /** Delivers an Intent with the given action to the service that the manifest names for it, as the host does. */
    private void deliver(String action, String... extras) throws Exception {
        // setPackage limits resolution to this app, so resolveService picks the service this app
        // registers for the action and no other handler.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // Extras come as name/value pairs, so the array must hold an even number of strings. For
        // example, push("UserPK", "1") adds the single extra UserPK=1.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // resolveService gives null when no service matches the action, and the test then fails on
        // the next line.
        ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
        // Loads the resolved class by name and runs it through onCreate and onStartCommand with
        // the same Intent, with start id 1.
        Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
    }

    private void push(String... extras) throws Exception {
        // The action that Firebase messaging uses to deliver incoming messages.
        deliver("com.google.firebase.MESSAGING_EVENT", extras);
    }

    private Notification notification() {
        // Reads the notification posted under id 0 from Robolectric's shadow of the notification
        // manager. The tests expect every push to post under this id, so after two pushes it holds
        // the latest one, as the "2 messages" check shows.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into "null" instead of throwing, so a failed
        // assertion still shows a readable value.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private List<String> unread() {
        // Opens a new helper on each call, so the result reflects whatever the service or an
        // activity has written to the local table so far.
        return new DBHelper(app).getUnReadMessages();
    }

    /** Taps the notification: the activity that its PendingIntent starts. */
    private MainActivity tap(Notification notification) {
        // Robolectric keeps the Intent the PendingIntent was made from. Starting MainActivity with
        // that Intent acts as the user's tap.
        return start(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void aPushedMessageIsStoredNotifiedAndOpensItsInboxItem() throws Exception {
        signIn();
        push("UserPK", "1", "MessageContent", "PR 7 waits for your approval");
        // The message text is stored as the only unread row. The last broadcast is the app's
        // new-message notice, and its count extra is the string "1" after this single push.
        assertEquals(Collections.singletonList("PR 7 waits for your approval"), unread());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent broadcast = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.my.app.onMessageReceived", broadcast.getAction());
        assertEquals("1", broadcast.getStringExtra("count"));
        Notification notification = notification();
        assertEquals("G-ERP", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("PR 7 waits for your approval", text(notification));

        // With exactly one unread message, the tap leads to that item's details, and opening it
        // empties the unread table.
        MainActivity main = tap(notification);
        waitFor("the item's details", () -> screen(main) instanceof Inbox_details);
        assertTrue(unread().isEmpty());
    }

    @Test
    public void aTokenRefreshIsStoredAndSentWhenTheDeviceIsRegistered() throws Exception {
        // Runs the token-refresh service. The token it saves under apiKey must equal the one
        // FirebaseInstanceId reports.
        deliver("com.google.firebase.INSTANCE_ID_EVENT");
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("apiKey", ""));

        // Goes through Settings and Login with logIn's last argument set to true, the mode that
        // sends the device ID. The server's record for the user must then hold the same token as
        // its DeviceID.
        Settings settings = start(Settings.class, splash());
        Login_Activity login = start(Login_Activity.class, connect(settings, SERVICE_USER, SERVICE_PASSWORD));
        start(MainActivity.class, logIn(login, USER, PASSWORD, true));
        assertEquals(token, server.find("users", "UserID", USER).get("DeviceID").getAsString());
    }

    @Test
    public void aMessageWithoutContentIsNotStored() throws Exception {
        // A push carrying only UserPK adds nothing to the unread table. It still saves pushPK and
        // still posts a notification, whose count reads 0.
        push("UserPK", "1");
        assertTrue(unread().isEmpty());
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(app).getString("pushPK", ""));
        assertEquals("0 messages", text(notification()));
    }

    @Test
    public void severalUnreadMessagesAreCountedAndTheInboxStaysOnItsList() throws Exception {
        signIn();
        // Both texts are stored in arrival order, and the single notification shows the count in
        // plural form.
        push("UserPK", "1", "MessageContent", "PR 7 waits for your approval");
        push("UserPK", "1", "MessageContent", "Leave request 3 was approved");
        assertEquals(Arrays.asList("PR 7 waits for your approval", "Leave request 3 was approved"), unread());
        Notification notification = notification();
        assertEquals("2 messages", text(notification));

        // With two unread messages the tap opens the Inbox list rather than one item's details.
        // The messages are still marked read, which is why the test waits for the unread table to
        // empty.
        MainActivity main = tap(notification);
        waitFor("the messages read", () -> unread().isEmpty());
        assertTrue(screen(main) instanceof Inbox);
    }
}

package com.ralvatro.gerp.FCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.bin_activity.MainActivity;
import com.ralvatro.gerp.util.DBHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For each incoming data message, saves the sender key and content, broadcasts the unread count,
 * and replaces the single summary notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    static final String GROUP_KEY_MESSAGE = "group_key_message";
    private static final String TAG = "oooooooooooo";
    DBHelper dbHelper;
    List<String> messagesList = null;

    NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //Displaying data in log
        Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().toString());
        Map<String, String> params = remoteMessage.getData();
        JSONObject jsonObject = new JSONObject(params);
        Log.e(TAG, " Message Body: " + jsonObject);
        String result = String.valueOf(jsonObject);
        Log.e(TAG, "Notification Message Json: " + result);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        // If "UserPK" is missing, the exception is swallowed and any earlier "pushPK" value stays
        // in place.
        try {
            editor.putString("pushPK", jsonObject.getString("UserPK"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.commit();

        dbHelper = new DBHelper(this);
        // msg stays empty when "MessageContent" is missing; nothing is added to the database, but
        // the broadcast and notification still go out.
        String msg = "";
        try {
            msg = jsonObject.getString("MessageContent");
            Log.e(TAG, "MessageContent:" + msg);
            dbHelper.addMessage(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        messagesList = dbHelper.getUnReadMessages();
        Intent intent = new Intent();
        intent.putExtra("MessageContent", msg);
        // The count travels as a String extra, so receivers must read it with getStringExtra.
        intent.putExtra("count", "" + messagesList.size());
        Log.e(TAG, "Count:" + messagesList.size());
        intent.setAction("com.my.app.onMessageReceived");

        sendBroadcast(intent);
        sendNotification(messagesList);
    }

    /**
     * Create and show a notification summarizing the unread messages.
     *
     * @param messageBody unread messages.
     */
    private void sendNotification(List<String> messageBody) {

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        String ContentText;

        // Exactly one unread message is shown in full; any other count, including zero, shows "N
        // messages".
        if (messageBody.size() == 1) {
            ContentText = messageBody.get(0);
            Log.e(TAG, "MessageContent:" + messageBody.get(0));
        } else {
            ContentText = messageBody.size() + " messages";
        }

        Intent intent = new Intent(this, MainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        inboxStyle.setBigContentTitle("G-ERP");
        inboxStyle.setSummaryText(messageBody.size() + " new message");

        NotificationCompat.Builder notificationBuilder = null;
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(getNotificationIcon())
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.notification_color))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setContentTitle("G-ERP")
                .setContentText(ContentText)
                .setGroup(GROUP_KEY_MESSAGE)
                .setStyle(inboxStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * API 21 (Lollipop) and later get ic_notification; older versions get the launcher mipmap.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_notification : R.mipmap.launch_icon2;
    }
}

/*
 * Keeps the Firebase registration token on the device. When Firebase reports a refresh,
 * onTokenRefresh reads the current token, logs it and passes it to sendRegistrationToServer, which
 * saves it in the app's default shared preferences under "apiKey".
 */
package com.ralvatro.gerp.FCM;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "oooooooooooo";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token on logcat
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Nothing here leaves the device. commit writes synchronously, so "apiKey" holds the new token
     * as soon as this returns.
     */
    private void sendRegistrationToServer(String token) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("apiKey", token);
        editor.commit();
    }

}

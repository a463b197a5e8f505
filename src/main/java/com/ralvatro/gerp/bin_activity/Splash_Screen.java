/*
 * Shows a splash layout and, after SPLASH_TIME_OUT, loads the service base URL from DBHelper into
 * CommonConstants and reads the login flag. It then routes on the saved login data. Without saved
 * data it opens Login_Activity when a URL is stored and the flag is not "0", and otherwise opens
 * Settings. With saved data whose IsLogin is set, it opens MainActivity. Each route clears the top
 * of the stack and finishes the splash.
 */
package com.ralvatro.gerp.bin_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.user_activity.Login_Activity;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.Settings;

/*
 * Start screen of the application.
 * Visibility time is 3000ms.
 */

public class Splash_Screen extends Activity {
    private int SPLASH_TIME_OUT = 3000;
    DBHelper dbHelper;
    LoginData loginData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash__screen);

        dbHelper = new DBHelper(this);

        // Read once before the delay; the routing below uses this snapshot.
        loginData = CommonData.getSharedPreferenceData(this);
        Log.e("@2222222222222", "" + loginData);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Read the service URL and login flag from the local database
                CommonConstants.BaseUrl.baseUrl = dbHelper.getURL();
                String islogin = dbHelper.getServiceLogin();
                if (loginData == null) {
                    if (!CommonConstants.BaseUrl.baseUrl.equals("") && !islogin.equals("0")) {
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setClass(getApplicationContext(), Login_Activity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setClass(getApplicationContext(), Settings.class);
                        startActivity(i);
                        finish();
                    }
                } else if (loginData.IsLogin) {
                    Intent i = new Intent();
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setClass(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling.
        super.onBackPressed();
        finish();
    }
}

/*
 * Loads the client resources that Login_Activity saved as JSON in the default preferences, parses
 * them with Gson and publishes them through ERPApplication.setClientResources.
 */
package com.ralvatro.gerp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ralvatro.gerp.StringResources.ClientResources;

public class ActivityBaseClass extends AppCompatActivity {
    ClientResources clientResources = new ClientResources();

    public void InitBase(Context aplicationContext){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(aplicationContext);
        Gson gson = new Gson();
        String json = mPrefs.getString(CommonConstants.CommonConstant.ClientResources, "");
        // When the preference is absent, json is "" and Gson returns null, so both the field and
        // the application-wide value become null.
        clientResources = gson.fromJson(json, ClientResources.class);
        ERPApplication.setClientResources(clientResources);
    }

}

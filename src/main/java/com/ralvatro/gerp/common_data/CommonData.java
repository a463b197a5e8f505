/*
 * Reads the signed-in user's LoginData and the List<MenuData> back from the app's default
 * SharedPreferences, and blanks both on logout. Each is stored there as a JSON string, under the
 * keys "LoginData" and "MenuData". The two readers share the static prefs and gson fields, and
 * each resets its own static result before parsing. So a call returns null whenever the stored
 * text is absent, empty or unparsable, and the static fields keep only the latest result.
 */
package com.ralvatro.gerp.common_data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.util.CommonFunctions;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonData {
    static SharedPreferences prefs;
    static JSONObject jsonSP;
    static LoginData loginData;
    static Gson gson;
    static List<MenuData> menuDataList;

    /*
    Description: Get login data from SharedPreference
    Param : Context
    Return : LoginData
     */
    public static LoginData getSharedPreferenceData(Context context){
        // Cleared first so that a failed or empty read cannot hand back the object from a previous
        // call.
        loginData=null;
        gson = new Gson();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String login_data = prefs.getString("LoginData", "");
        // Both the "" default and the "" written by clearSharedPreferences on logout end up here,
        // so a logged-out user gives null.
        if(!login_data.equals("")){
            try {
                jsonSP = new JSONObject(login_data);
                loginData = CommonFunctions.JsonDeserialize(jsonSP, LoginData.class);
            } catch (Exception e) {
                // Parse errors are printed and swallowed, so the caller sees only the null result.
                e.printStackTrace();
            }
        }

        return loginData;
    }

    /*
   Description: Get menu data from SharedPreference
   Param : Context
   Return : List<MenuData>
    */
    public static List<MenuData> getSharedMenuData(Context context){
        menuDataList = null;
        gson = new Gson();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String menu_data = prefs.getString("MenuData", "");
        if(!menu_data.equals("")){
            try {
                JSONArray jsonArray = new JSONArray(menu_data);
                // A TypeToken keeps MenuData as the element type, which a plain List.class would
                // lose.
                Type collectionType = new TypeToken<List<MenuData>>(){}.getType();
                menuDataList = gson.fromJson(String.valueOf(jsonArray), collectionType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return menuDataList;
    }

    /*
    Description: Clear login and menu data from Shared Preference on logout
    Parm : Context, boolean
    Return : void
     */
    public static void clearSharedPreferences(Context context, boolean isLogout){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if(isLogout){
            // LoginData is overwritten with "" while MenuData is removed; both read back as the ""
            // default in the getters above.
            editor.putString("LoginData", "");
            editor.remove("MenuData");
        }

        // With isLogout false nothing was staged, so this commit writes no change.
        editor.commit();
    }
}

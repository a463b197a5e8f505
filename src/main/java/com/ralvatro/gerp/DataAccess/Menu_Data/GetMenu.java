/*
 * Sends authenticated POST requests with Volley and turns the JSON reply into lists handed to a
 * caller's callback. Both public methods follow one path: create a DBHelper, show a progress
 * indicator, and queue a JsonObjectRequest whose headers come from stored service info. On reply
 * they close the indicator, pick the array by its result key, deserialize it with the shared Gson
 * instance and call onSuccess. A network error, a parse error or a reply without a known key ends
 * in a toast instead of a callback. The helper and the parsed lists live in static fields, so each
 * call replaces what an earlier one stored.
 */
package com.ralvatro.gerp.DataAccess.Menu_Data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.MenuData;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.DBHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMenu {
    private static List<ListData> bizUnit;
    /**
     * Written by both the department branch and the user-menu branch of getMenuData, so it holds
     * whichever of those replies arrived last.
     */
    private static List<ListData> department;
    private static Gson gson = new Gson();

    /**
     * Reassigned on every call, and getHeaders reads it when the request is sent, so overlapping
     * calls share the helper that was set last.
     */
    private static DBHelper dbHelper;
    private static List<MenuData> menuDataList;

    public interface VolleyCallback {
        void onSuccess(List<ListData> list);
    }

    /**
     * The keys are tested in a fixed order: GetBizUnitResult, then GetDepartmentResult, then
     * GetUserMenuResult. A reply that carries several keys is handled by the first match only.
     */
    public static void getMenuData(final VolleyCallback callback , final Context context, String url, JSONObject jsonObject){
        dbHelper = new DBHelper(context);
        CommonFunctions.showProgress("Loading",context);
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_json) {
                // The indicator is closed before parsing, so it closes even when parsing throws.
                CommonFunctions.CloseProgress();
                try {
                    Log.e("qqqqqqqqq datas getting_menu",response_json.toString());
                    if (response_json.has("GetBizUnitResult")){
                       JSONArray jsonObj = response_json.getJSONArray("GetBizUnitResult");
                        // The anonymous TypeToken subclass keeps the generic type List<ListData>
                        // at runtime, so Gson builds ListData elements instead of generic maps.
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // String.valueOf turns the JSONArray back into JSON text, which Gson then
                        // parses.
                        bizUnit = gson.fromJson(String.valueOf(jsonObj), collectionType);

                        callback.onSuccess(bizUnit);

                    }else if (response_json.has("GetDepartmentResult")){
                        JSONArray jsonObj = response_json.getJSONArray("GetDepartmentResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        department = gson.fromJson(String.valueOf(jsonObj), collectionType);

                        callback.onSuccess(department);
                    }else if (response_json.has("GetUserMenuResult")){
                        JSONArray jsonObj = response_json.getJSONArray("GetUserMenuResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // In this branch the user-menu array is read as ListData and stored in
                        // department.
                        department = gson.fromJson(String.valueOf(jsonObj), collectionType);

                        callback.onSuccess(department);
                    }else {
                        Toast.makeText(context,context.getString(R.string.receive_error),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    // This catch also covers exceptions thrown by the callback itself, which then
                    // show up as a receive error.
                    Log.e("GetMenu", "menu data handling failed", e);
                    Toast.makeText(context,context.getString(R.string.receive_error),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunctions.CloseProgress();
                // No callback runs on this path, so a caller that only waits for onSuccess is
                // never notified.
                Toast.makeText(context,context.getResources().getString(R.string.connection_error),Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                List<String> header = dbHelper. getServiceInfo();
                // When no service info is stored, the request goes out with no headers. Otherwise
                // index 0 supplies UserID and index 1 supplies Token.
                if (header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }

                return mHeaders; }
        };
        // Each attempt times out after 5000 ms, using Volley's default retry count and backoff
        // multiplier. With the defaults of one retry and multiplier 1, the retry waits 5000 +
        // 5000×1 = 10000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    // get user menu
    public interface VolleyCallbackMenuList {
        void onSuccess(List<MenuData> list);
    }
    /**
     * Same flow as getMenuData, except that only GetUserMenuResult is accepted and the elements
     * are deserialized as MenuData.
     */
    public static void getUserMenuList(VolleyCallbackMenuList callback , final Context context, String url, JSONObject jsonObject){
        dbHelper = new DBHelper(context);
        CommonFunctions.showProgress("Loading",context);
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_json) {
                CommonFunctions.CloseProgress();
                try {

                    if (response_json.has("GetUserMenuResult")){
                        JSONArray jsonObj = response_json.getJSONArray("GetUserMenuResult");
                        Type collectionType = new TypeToken<List<MenuData>>() {
                        }.getType();
                        // Stored in the static field, which replaces the previous menu before the
                        // callback receives it.
                        menuDataList = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(menuDataList);
                    }else {
                        Toast.makeText(context,context.getString(R.string.receive_error),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    Log.e("GetMenu", "user menu handling failed", e);
                    Toast.makeText(context,context.getString(R.string.receive_error),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunctions.CloseProgress();
                Toast.makeText(context,context.getResources().getString(R.string.connection_error),Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();
                // The headers come from the same stored service info, read through the static
                // helper that was assigned last.
                List<String> header = dbHelper. getServiceInfo();
                if (header!=null && header.size()>0){

                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }

                return mHeaders; }
        };
        // Same timeout and retry settings as getMenuData.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }
}

/*
 * Looks up a bin for scrap issue and hands the parsed BinScrapDetails to a callback.
 * getBinScrapData wraps the business unit, the source store of the application-held
 * BinScrapIssueData and the bin number in a "data" object. It then shows a progress dialog and
 * queues a Volley POST. Both listeners close the dialog; a parsed reply goes to the callback, and
 * a failed or unreadable one becomes a toast. Auth headers are read from the local database at
 * send time, and state is kept in static fields that each call overwrites.
 */
package com.ralvatro.gerp.DataAccess.BinData;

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
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinScrapDetails;
import com.ralvatro.gerp.model.BinScrapIssueData;
import com.ralvatro.gerp.model.BincardData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Scrap_Issue {

    static List<BincardData> bin_data_list = new ArrayList<>();
    static BinScrapDetails binScrapDetails;
    /**
     * Set only in the SCRAPINFO case and kept afterwards, so other control values reuse the URL
     * from an earlier call.
     */
    static String url;
    static BinScrapIssueData binScrapIssueData;
    static Gson gson;
    static DBHelper dbHelper;
    static JSONObject jsonObject = null;
    static LoginData loginData;

    /**
     * LotNum is sent as BinNo. The method returns once the request is queued; results arrive
     * through callback or as a toast, never both.
     */
    public static void getBinScrapData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controls, String LotNum) {

        gson = new Gson();
        dbHelper = new DBHelper(context);

        // Local, so any control value other than SCRAPINFO leaves it null and the POST carries no
        // body.
        JSONObject getbinJson = null;
        switch (controls) {
            case SCRAPINFO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetScrapIssueBinDetails);
                // Must be non-null, since getHBC_DEPT_FROM is called on it for FromStore.
                binScrapIssueData = ERPApplication.getBinScrapIssueData();
                // Must yield non-null login data, since getCurrentSBUPK is read for BizUnit.
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("FromStore", binScrapIssueData.getHBC_DEPT_FROM());
                    jsonObject.put("BinNo", LotNum);
                    getbinJson = new JSONObject();
                    // For LotNum "B12" the body is {"data":{"BizUnit":<SBU key>,"FromStore":<from
                    // store>,"BinNo":"B12"}}, keyed FromStore where the bin lookup uses Dept.
                    getbinJson.put("data", jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        CommonFunctions.showProgress("Loading",context);
        Log.d("ooooooooooooooooooooo",getbinJson+url);
        // One request queue is created on first use and shared by later calls.
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, getbinJson,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response_json) {

                        CommonFunctions.CloseProgress();
                        // Exceptions from deserializing or from onSuccess are caught, logged and
                        // shown as a toast here; the caller then gets no callback.
                        try {
                            Log.d("oooooooooooooooooottt",""+response_json);
                            // binScrapDetails is static and keeps this reply until the next
                            // successful response replaces it.
                            binScrapDetails = CommonFunctions.JsonDeserialize(response_json,BinScrapDetails.class);
                            callback.onSuccess(binScrapDetails);

                        }catch (Exception ex){
                            Log.e("Scrap_Issue", "Scrap issue response handling failed", ex);
                            Toast.makeText(context, context.getResources().getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The dialog is dismissed before the toast, so a failed request does not leave it
                // on screen.
                CommonFunctions.CloseProgress();
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();

                // Read when Volley sends the request, through the dbHelper created by the latest
                // call. A non-empty list supplies user ID at index 0 and token at index 1; null or
                // empty sends no auth headers.
                List<String> header = dbHelper.getServiceInfo();
                if(header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }
                // Logs header names, not values.
                Log.d("ooooooooHeader",""+ mHeaders.keySet());
                return mHeaders;
            }
        };

        // A 20000 ms first timeout with Volley's default single retry at backoff 1 gives the retry
        // 40000 ms, so roughly 60 s pass before an error toast.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(jsonObjReq);

    }

    /**
     * onSuccess receives only replies that parsed into BinScrapDetails; every failure path ends in
     * a toast instead.
     */
    public interface VolleyCallback {
        void onSuccess(BinScrapDetails result);
    }
}

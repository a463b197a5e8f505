/*
 * Sends a pallet number to the pallet issue-details service for acceptance and passes the parsed
 * PalletIssueAccept to a callback. getPalletData builds a flat JSON body from the pallet number,
 * the logged-in user's key and the accepting department of the application-held PalletCardAccept.
 * It then shows a progress dialog and queues a Volley POST. Either listener closes the dialog; a
 * parsed reply goes to the callback, and any failure becomes a toast. State lives in static fields
 * that every call overwrites.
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
import com.ralvatro.gerp.model.BincardData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletCardAccept;
import com.ralvatro.gerp.model.PalletIssueAccept;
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

public class Pallet_Accept {

    static List<BincardData> bin_data_list = new ArrayList<>();
    static PalletIssueAccept palletIssueAccept;
    /**
     * Assigned only for PALLETINFO; any other control value reuses the URL and body left by an
     * earlier call.
     */
    static String url;
    static PalletCardAccept palletCardAccept;
    static Gson gson;
    static DBHelper dbHelper;
    static JSONObject jsonObject = null;
    static LoginData loginData;

    /**
     * LotNum is sent as PalletNo. Returns immediately; the callback or an error toast follows once
     * Volley answers.
     */
    public static void getPalletData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controls, String LotNum) {

        gson = new Gson();
        dbHelper = new DBHelper(context);

        switch (controls) {
            case PALLETINFO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetPalletIssueDetails);
                palletCardAccept = ERPApplication.getPalletCardAccept();
                // Must return non-null login data, as getUserPK is read from it for the body.
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {

                    jsonObject.put("PalletNo",LotNum);
                    jsonObject.put("userPK",loginData.getUserPK());
                    jsonObject.put("DeptTo",palletCardAccept.ACCEPTED_AT_KEY);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        // Opened before queueing and closed first thing in both listeners, so success and failure
        // both dismiss it.
        CommonFunctions.showProgress("Loading",context);
        Log.d("ooooooooooooooooooooo",jsonObject+url);
        // All calls share one request queue, created on first use.
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        CommonFunctions.CloseProgress();
                        // Exceptions from deserializing or from onSuccess are logged and shown
                        // as a toast.
                        try {
                            Log.d("oooooooooooooooooottt",""+response);
                            // palletIssueAccept is static, so this reply stays there until another
                            // successful call overwrites it.
                            palletIssueAccept = CommonFunctions.JsonDeserialize(response,PalletIssueAccept.class);
                            callback.onSuccess(palletIssueAccept);

                        }catch (Exception ex){
                            Log.e("Pallet_Accept", "Response handling failed", ex);
                            Toast.makeText(context, context.getResources().getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                CommonFunctions.CloseProgress();
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();

                // Called by Volley at send time with the static dbHelper from the most recent
                // call. A non-empty list supplies UserID from index 0 and Token from index 1;
                // otherwise no auth headers are sent.
                List<String> header = dbHelper.getServiceInfo();
                if(header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }
                // Logs header names only.
                Log.d("ooooooooHeader",""+ mHeaders.keySet());
                return mHeaders;
            }
        };

        // A 20000 ms first timeout with Volley's default one retry at backoff 1: the retry allows
        // 40000 ms, so about 60 s pass before the error listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(jsonObjReq);

    }

    /**
     * onSuccess fires only for a reply that parsed into PalletIssueAccept; failures show a toast
     * and skip the callback.
     */
    public interface VolleyCallback{
        void onSuccess(PalletIssueAccept result);
    }

}

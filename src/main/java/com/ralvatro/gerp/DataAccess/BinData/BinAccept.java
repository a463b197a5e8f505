/*
 * Sends a bin number to the bin-card accept service and hands the parsed reply to a caller's
 * callback. getBinData builds a flat JSON body from the bin number, the logged-in user's key and
 * the accepting department of the application-held BinCardAccept. It then shows a progress dialog
 * and queues a Volley POST whose two listeners close that dialog first. Auth headers are read from
 * the local database when Volley sends the request. Working state sits in static fields that each
 * call overwrites, so the latest call's url, body and helper are the ones in use.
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
import com.ralvatro.gerp.model.BinCardAccept;
import com.ralvatro.gerp.model.BinIssueAccept;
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

public class BinAccept {

    static List<BincardData> bin_data_list = new ArrayList<>();
    static BinIssueAccept binIssueAccept;
    /**
     * Set only in the BININFO case; any other control value leaves the URL and body from an
     * earlier call in place.
     */
    static String url;
    static BinCardAccept binCardAccept;
    static Gson gson;
    static DBHelper dbHelper;
    static JSONObject jsonObject = null;
    static LoginData loginData;

    /**
     * LotNum is sent as BinNo. The method returns at once; the outcome arrives later, either
     * through callback or as a toast, never both.
     */
    public static void getBinData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controls, String LotNum) {

        gson = new Gson();
        dbHelper = new DBHelper(context);

        switch (controls) {
            case BININFO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.BincardIssueAcceptService);
                binCardAccept = ERPApplication.getBinCardAccept();
                // Must return a non-null LoginData, since getUserPK is called on it two lines
                // below.
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {

                    jsonObject.put("BinNo",LotNum);
                    jsonObject.put("userPK",loginData.getUserPK());
                    jsonObject.put("DeptTo",binCardAccept.ACCEPTED_AT_KEY);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

        // Shown before the request is queued; both the response and the error listener close it,
        // so it ends on either outcome.
        CommonFunctions.showProgress("Loading",context);
        Log.e("ooooooooooooooooooooo",jsonObject+url);
        // One queue, built on first use, is shared by all calls.
        RequestQueue queue =  CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        CommonFunctions.CloseProgress();
                        // An exception from deserializing or from onSuccess itself ends here; it is
                        // logged and the user is shown the error toast.
                        try {
                            Log.e("oooooooooooooooooottt",""+response);
                            // binIssueAccept is static, so it holds this reply until the next
                            // successful call replaces it.
                            binIssueAccept = CommonFunctions.JsonDeserialize(response,BinIssueAccept.class);
                            callback.onSuccess(binIssueAccept);

                        }catch (Exception ex){
                            Log.e("oooooooooooooooooottt", "Response handling failed", ex);
                            Toast.makeText(context, context.getResources().getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                CommonFunctions.CloseProgress();
                Log.e("oooooooooovolleyError",""+error);
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();

                // Runs when Volley builds the HTTP request and uses the static dbHelper, which
                // belongs to the latest call. A non-empty list is read as user ID at index 0 and
                // token at index 1; a null or empty list sends no auth headers.
                List<String> header = dbHelper.getServiceInfo();
                if(header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }

                return mHeaders;
            }
        };

        // A 20000 ms first timeout with Volley's default one retry and backoff 1: the retry waits
        // 20000 + 20000 × 1 = 40000 ms, so an unanswered request fails after about 60 s.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(jsonObjReq);

    }

    /**
     * onSuccess runs only when the reply parsed into BinIssueAccept; on a network or parse failure
     * the caller gets no call and the user sees a toast.
     */
    public interface VolleyCallback{
        void onSuccess(BinIssueAccept result);
    }

}

/*
 * Looks up bin-card details for a bin number and passes the parsed BincardData to a callback.
 * getBinData wraps the business unit, the source department of the application-held BinIssueAccept
 * and the bin number in a "data" object. It shows a progress dialog and queues a Volley POST. Both
 * listeners close the dialog; success deserializes and calls back, and failure shows a toast.
 * Headers come from the local database at send time, and state sits in static fields that every
 * call overwrites.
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

public class BinIssue {

    static List<BincardData> bin_data_list = new ArrayList<>();
    static BincardData bincardData;
    static String url;
    static BinIssueAccept binIssueAccept;
    static Gson gson;
    static DBHelper dbHelper;
    static JSONObject jsonObject = null;
    static LoginData loginData;

    /**
     * LotNum becomes BinNo inside the wrapped body. The call only queues the request; results come
     * later on the callback.
     */
    public static void getBinData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controls, String LotNum) {

        gson = new Gson();
        dbHelper = new DBHelper(context);

        // Local, so for any control value other than BININFO it stays null and the POST is sent
        // without a body.
        JSONObject getbinJson = null;
        switch (controls) {
            case BININFO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBincardDetailsService);
                // Must be non-null, since getBIH_DEPT_FROM is called on it to fill Dept.
                binIssueAccept = ERPApplication.getBinIssueAccept();
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("Dept", binIssueAccept.getBIH_DEPT_FROM());
                    jsonObject.put("BinNo", LotNum);
                    getbinJson = new JSONObject();
                    // For LotNum "B12" the body is {"data":{"BizUnit":<SBU key>,"Dept":<from
                    // department>,"BinNo":"B12"}}, nested unlike the flat accept bodies.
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
                        // A parse failure or an exception thrown by onSuccess is caught here, logged
                        // and shown as a toast; the caller gets no result.
                        try {
                            Log.d("oooooooooooooooooottt",""+response_json);
                            bincardData = CommonFunctions.JsonDeserialize(response_json,BincardData.class);
                            // bincardData is static and keeps this reply until the next successful
                            // response replaces it.
                            callback.onSuccess(bincardData);

                        }catch (Exception ex){
                            Log.e("BinIssue", "Bin data response handling failed", ex);
                            Toast.makeText(context, context.getResources().getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The progress dialog closes before the toast, so a failed request never leaves it
                // open.
                CommonFunctions.CloseProgress();
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();

            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<>();

                // Read when Volley sends the request, through the dbHelper of the latest call. A
                // non-empty list gives user ID at index 0 and token at index 1; null or empty
                // means no auth headers.
                List<String> header = dbHelper.getServiceInfo();
                if(header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }
                // Logs only the header names, not their values.
                Log.d("ooooooooHeader",""+ mHeaders.keySet());
                return mHeaders;
            }
        };

        // Twenty seconds first, then Volley's default single retry with backoff 1 doubles it to
        // 40000 ms, about 60 s before the error listener fires.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(jsonObjReq);

    }

    /**
     * Called only after a reply parses into BincardData; errors reach the user as toasts and never
     * reach this interface.
     */
    public interface VolleyCallback {
        void onSuccess(BincardData result);
    }
}

/*
 * Fetches pallet details for a pallet number and passes the parsed PalletData to a callback.
 * getPalletData wraps the source department of the application-held PalletIssueAccept and the
 * pallet number in a "data" object. It shows a progress dialog and queues a Volley POST. Both
 * listeners close the dialog; a parsed reply is handed on, and errors are shown as toasts. Auth
 * headers are read from the local database when the request is sent, and the static fields are
 * overwritten by every call.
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
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletData;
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

public class Pallet_Issue {

    static List<PalletData> palletDataList = new ArrayList<>();
    static PalletData palletData;
    static String url;
    static PalletIssueAccept palletIssueAccept;
    static Gson gson;
    static DBHelper dbHelper;
    static JSONObject jsonObject = null;
    static LoginData loginData;

    /**
     * LotNum becomes PalletNo. The request is only queued here; the callback runs later if the
     * reply parses.
     */
    public static void getPalletData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controls, String LotNum) {

        gson = new Gson();
        dbHelper = new DBHelper(context);

        // Local, so any control value other than PALLETINFO leaves it null and the POST has no
        // body.
        JSONObject getbinJson = null;
        switch (controls) {
            case PALLETINFO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetPalletDetailsService);
                // Must be non-null, because getHBI_DEPT_FROM is called on it to fill Dept.
                palletIssueAccept = ERPApplication.getPalletIssueAccept();
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Dept", palletIssueAccept.getHBI_DEPT_FROM());
                    jsonObject.put("PalletNo", LotNum);
                    getbinJson = new JSONObject();
                    // For LotNum "P7" the body is {"data":{"Dept":<from
                    // department>,"PalletNo":"P7"}}; unlike the bin lookup, no BizUnit is sent.
                    getbinJson.put("data", jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

        CommonFunctions.showProgress("Loading",context);
        Log.d("ooooooooooooooooooooo",getbinJson+url);
        // One request queue is built on first use and shared by later calls.
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, getbinJson,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response_json) {

                        CommonFunctions.CloseProgress();
                        // A parse failure or an exception from onSuccess lands in the catch below,
                        // which logs it and shows the receive-error toast.
                        try {
                            Log.d("ooooooooooooooottt111",""+response_json);
                            // palletData is static and holds this reply until the next success
                            // replaces it.
                            palletData = CommonFunctions.JsonDeserialize(response_json,PalletData.class);
                            callback.onSuccess(palletData);

                        }catch (Exception ex){
                            Log.e("Pallet_Issue", "Pallet response handling failed", ex);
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

                // Evaluated when Volley sends the request, using the latest call's dbHelper. A
                // non-empty list gives user ID at index 0 and token at index 1; null or empty
                // sends no auth headers.
                List<String> header = dbHelper.getServiceInfo();
                if(header!=null && header.size()>0){
                    mHeaders.put("UserID",header.get(0));
                    mHeaders.put("Token",header.get(1));
                }
                Log.d("ooooooooHeader",""+ mHeaders.keySet());
                return mHeaders;
            }
        };

        // Twenty seconds for the first attempt, then Volley's one default retry at backoff 1 gets
        // 40000 ms, about 60 s in all.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        queue.add(jsonObjReq);

    }

    /**
     * Only a successfully parsed PalletData reaches onSuccess; network and parse errors end in
     * toasts.
     */
    public interface VolleyCallback {
        void onSuccess(PalletData result);
    }
}

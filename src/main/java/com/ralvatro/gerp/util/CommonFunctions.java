/*
 * Shared helpers for the app's screens. invokeService posts a JSON body through one lazily built
 * Volley queue and adds UserID and Token headers read from DBHelper. It shows a blocking progress
 * dialog until the reply arrives, then hands the parsed JSONObject to a VolleyCallback or shows an
 * alert or toast. Gson helpers turn replies into models that the spinner and auto-complete helpers
 * list by toString, often after AddSelection or AddALL puts a "-1" entry first. Static fields hold
 * the one dialog, the queue, and the context and DBHelper of the latest request.
 */
package com.ralvatro.gerp.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.AccountSummary;
import com.ralvatro.gerp.model.ListData;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFunctions {

    /**
     * The single progress dialog. showProgress replaces it and CloseProgress dismisses it, so
     * overlapping requests share one dialog and the first reply to arrive closes it.
     */
    public static ProgressDialog pd = null;
    private static Gson gson;
    /**
     * Context and helper of the most recent invokeService call. The error toast and getHeaders
     * read these fields, not the call's own arguments, so a later call changes what an earlier
     * pending request uses.
     */
    private static Context con;
    private static DBHelper dbHelper;
    private static RequestQueue requestQueue;
    /**
     * Last result of CheckNetworkConnection; it reads true until that method is first called.
     */
    public static boolean IsConnected = true;
    /** What checkIfAlreadyhavePermission checks, asked for together. */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The one request queue of the app, built from the application context on first use and
     * shared by every call.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context lets the queue outlive any single activity that first asked
            // for it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

//for volley call
    public static void invokeService(final VolleyCallback callback,
                                     JSONObject jsonObject, final String Url,
                                     final Context context, String msg) {
        con = context;
        dbHelper = new DBHelper(context);
        // The dialog cannot be cancelled by the user, so each path through both listeners closes
        // it before doing anything else.
        showProgress(msg, con);
        RequestQueue queue = getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response_json) {
                CommonFunctions.CloseProgress();

                // A null object arrives here when parseNetworkResponse saw an empty body. It is
                // shown as a connection error and never reaches the callback.
                if (response_json != null) {
                    callback.onSuccess(response_json);
                } else {
                    ShowAlertBox(context, context.getResources().getString(R.string.connection_error));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunctions.CloseProgress();
                int statusCode;
                NetworkResponse response = error.networkResponse;
                Log.e("ooopsss   VOLLEY  ERROR", error.toString());
                // With an HTTP reply attached: 503 alerts a service error; 404 alerts only for a
                // URL containing "TestConnection" and is silent otherwise; any other code shows a
                // long toast.
                if (response != null && response.data != null) {
                    statusCode = response.statusCode;
                    switch (statusCode) {
                        case 503:
                            ShowAlertBox(context, context.getResources().getString(R.string.service_error));
                            break;
                        case 404:
                            if (Url.contains("TestConnection")) {
                                Log.e("ooopss ERROR 404", "Code:" + statusCode);
                                ShowAlertBox(context, context.getResources().getString(R.string.service_null));
                            }
                            break;
                        default:
                            Toast.makeText(con, con.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
                    }
                }else if(error.getCause()!=null&&error.getCause().getMessage()!=null&&!error.getCause().getMessage().equals("")){
                    Log.e("oooopps  ERROR ELSE",error.getCause().getMessage());
                    if (Url.contains("TestConnection")) {
                        ShowAlertBox(context, context.getResources().getString(R.string.service_null));
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                // getServiceInfo adds id then token for each stored row, so a non-empty list has
                // both indexes. With nothing saved, the request is sent without these headers.
                List<String> header = dbHelper.getServiceInfo();
                if (header != null && header.size()>0) {
                    mHeaders.put("UserID", header.get(0));
                    mHeaders.put("Token", header.get(1));
                }
                return mHeaders;
            }
            @Override
            protected Response<JSONObject> parseNetworkResponse(
                    NetworkResponse response) {
                Response<JSONObject> response_return;
                try {
                    // Decodes with the charset named in Content-Type, falling back to UTF-8 when
                    // none is given.
                    String jsonString = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers,
                                    "utf-8"));
                    JSONObject result = null;

                    // An empty body yields a success holding null, which onResponse turns into an
                    // alert.
                    if (jsonString != null && jsonString.length() > 0)
                        result = new JSONObject(jsonString);

                    response_return = Response.success(result,
                            HttpHeaderParser.parseCacheHeaders(response));

                } catch (UnsupportedEncodingException e) {
                    response_return = Response.error(new ParseError(e));
                } catch (JSONException je) {
                    response_return = Response.error(new ParseError(je));
                }
                return response_return;
            }
        };
        // Each attempt waits 40000 ms. On the first failure retries becomes 1, which is not above
        // 1, so the request is sent again. On the second failure it becomes 2 and the error is
        // thrown to the error listener, giving at most two attempts.
        jsonObjReq.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 40000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 1;
            }

            // Each request gets its own policy instance, so this count is per request.
            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                Log.d("ooooooooooooooo", "TimeOut........");
                if (++retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });
        queue.add(jsonObjReq);
    }

    /**
     * Gson maps the object's JSON text onto model. Any failure is logged and null is returned, so
     * callers must handle null.
     */
    public static <T> T JsonDeserialize(JSONObject jsonData, Class<T> model) {
        gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(String.valueOf(jsonData), model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model.cast(obj);
    }

    /**
     * Array.newInstance(model, 0).getClass() gives the T[] class, letting Gson read the JSON array
     * whole; it is then copied into a modifiable ArrayList. On any failure the result is null, not
     * an empty list.
     */
    public static <T> List<T> JsonDeserializeList(JSONArray jsonData, Class<T> model) {
        gson = new Gson();
        List<T> obj = null;
        Type collectionType = Array.newInstance(model, 0).getClass();
        try {
            obj = new ArrayList<T>(Arrays.asList((T[]) gson.fromJson(String.valueOf(jsonData), collectionType)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Dismisses any dialog still showing before making a new one, so only the one in pd can be
     * closed later. The context must be able to show a window, such as an activity.
     */
    public static void showProgress(String msg, Context context) {
        if (pd != null) {
            pd.dismiss();
        }
        pd = new ProgressDialog(context);
        pd.setTitle(msg);
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    public static void CloseProgress() {
        if (pd != null)
            pd.dismiss();
    }

    /**
     * Labels come from each item's toString in list order, so a selected position indexes the same
     * item in listDatas.
     */
    public static <T> void populateSpinner(Context context, List<T> listDatas, Spinner spinner) {
        List<String> list = new ArrayList<String>();
        for (T ld : listDatas) {
            list.add(ld.toString());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.spinner_item, list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Works like populateSpinner, but suggestion rows use the platform preference_category layout.
     */
    public static <T> void populateAutoCompleteTV(Context context, List<T> listDatas,
                                                  AutoCompleteTextView auto_tv) {
        List<String> list = new ArrayList<String>();
        for (T ld : listDatas) {
            list.add(ld.toString());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.preference_category, list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        auto_tv.setAdapter(adapter);
    }

    /**
     * Current time as year-month-day and 24-hour clock, formatted in the default locale.
     */
    public static String getDateTime() {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(Calendar.getInstance().getTime());
        return date;
    }

    /**
     * Hours and minutes on a 24-hour clock, default locale.
     */
    public static String getTime() {

        DateFormat df = new SimpleDateFormat("HH:mm");
        String time = df.format(new Date());
        return time;
    }

    /**
     * Reads month/day/year with 12-hour time and AM/PM, then writes day, English short month name
     * and year joined by dashes. The time of day is dropped.
     */
    public static String getDate(String date) {
        Date newDate = null;
        DateFormat dfold = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        DateFormat dfnew = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            newDate = dfold.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dfnew.format(newDate);
    }

    /**
     * From API 23 on, camera and storage are requested when missing. The request does not wait for
     * an answer, so the scan starts right after. The support-fragment integrator sends the result
     * to the fragment's onActivityResult; only one-dimensional formats are accepted and camera id
     * 0 is used.
     */
    public static void initiateScan(Fragment myFragment, Context context) {
        if (Build.VERSION.SDK_INT > 22) {
            if (!checkIfAlreadyhavePermission(context)) {
                requestForSpecificPermission(context);
            }
        }
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(myFragment);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        intentIntegrator.setPrompt("Scan a Bar Code");
        intentIntegrator.setResultDisplayDuration(0);
        intentIntegrator.setWide();
        intentIntegrator.setCameraId(0);
        intentIntegrator.initiateScan();
    }

    /**
     * True only when both camera and storage are granted; either one missing gives false.
     */
    public static boolean checkIfAlreadyhavePermission(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int resultStorag = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return (result == PackageManager.PERMISSION_GRANTED && resultStorag == PackageManager.PERMISSION_GRANTED);

    }

    public static void requestForSpecificPermission(Context context) {
        // context must be an Activity, since it is cast. The answer reaches its
        // onRequestPermissionsResult with request code 1, the same code the fragment version uses.
        ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 1);
    }

    /**
     * The same question asked by a fragment, whose onRequestPermissionsResult then receives the
     * answer.
     */
    public static void requestForSpecificPermission(Fragment fragment) {
        fragment.requestPermissions(PERMISSIONS, 1);
    }

    /**
     * Only success reaches the caller; errors are shown inside invokeService and never passed
     * back.
     */
    public interface VolleyCallback {
        void onSuccess(JSONObject result);
    }

    /**
     * The dialog closes on OK or when cancelled. The context must be able to show a dialog.
     */
    public static void ShowAlertBox(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Inserts a placeholder with key "-1" at position 0, shifting every item by one, so the list
     * must be modifiable. AddALL does the same with the label "ALL", so both placeholders share
     * key "-1".
     */
    public static void AddSelection(List<ListData> list) {
        ListData data1 = new ListData();
        data1.setValue("--Select--");
        data1.setKey("-1");
        list.add(0, data1);
    }

    public static void AddALL(List<ListData> list) {
        ListData data1 = new ListData();
        data1.setValue("ALL");
        data1.setKey("-1");
        list.add(0, data1);
    }

    /**
     * Unlike getDate, a parse failure is thrown to the caller. Both patterns use English month
     * names, so formatDate(s, "dd-MMM-yyyy", "yyyy-MM-dd") turns an abbreviated month into its
     * number.
     */
    public static String formatDate(String date,String initDateFormat, String endDateFormat) throws ParseException {
        Date initDate = new SimpleDateFormat(initDateFormat, Locale.ENGLISH).parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat, Locale.ENGLISH);
        String parsedDate = formatter.format(initDate);
        return parsedDate;
    }

    /**
     * Also stores the answer in IsConnected; no active network counts as disconnected.
     */
    public static boolean CheckNetworkConnection(Context context) {
        ConnectivityManager ConnectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            IsConnected = true;
        else
            IsConnected = false;
        return IsConnected;
    }

    //for reusable fragments
    public static void callFragment(Fragment fragment, Bundle bundle, FragmentActivity activity, boolean addStack) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // Pops every back-stack entry first, then puts the fragment into content_frame under the
        // tag "MainActivity". With addStack true, only this replacement is on the stack, so Back
        // returns to the frame's earlier content.
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager != null) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction ft = manager
                .beginTransaction();

        if (addStack)
            ft.addToBackStack(null);
        ft.replace(R.id.content_frame, fragment,
                "MainActivity");
        ft.commit();
    }

    public static int getIndex(List<AccountSummary> listsummary, String search_key) {
        int index = -1;
        Boolean Isexist = false;
        if (listsummary != null)
            for (index = 0; index < listsummary.size(); index++) {
                // equals is called on each scanned entry's currency code, so those codes must not
                // be null.
                if (listsummary.get(index).getCurrencyCode().equals(search_key)) {
                    Isexist = true;
                    break;
                }
            }

        // The loop leaves index at the list size when nothing matches, so the flag resets it to
        // -1. A null list also gives -1.
        if (!Isexist)
            index = -1;
        return index;
    }
    /**
     * Builds a number pattern with num zeros after the point: 2 gives "#,##0.00" and 0 gives
     * "#,##0.".
     */
    public static String currencyFormat(int num){
        String cur_formt="#,##0";
        String dec_formt=".";
        for(int i=0;i<num;i++){
            dec_formt+="0";
        }
        return cur_formt+dec_formt;
    }
    /**
     * Replacements run in order, so "&amp;" becomes "&" before the numeric entities are replaced.
     * Text like "&amp;#39;" therefore decodes twice and ends as "'". Both "&#34;" and "&quot;"
     * become two single quotes, not a double quote.
     */
    public static String JsonDecode(String s){
        // replaceAll takes regular expressions, but none of these patterns contains a special
        // character, so each matches literally.
        s=s.replaceAll("u0026amp;", "&");
        s=s.replaceAll("u0026#243;", "ó");
        s=s.replaceAll("&amp;","&");
        s=s.replaceAll("&#32;"," ");
        s=s.replaceAll("&#33;","!");
        s=s.replaceAll("&#34;","''");
        s=s.replaceAll("&quot;","''");
        s=s.replaceAll("&#35;","#");
        // The replacement is escaped because replaceAll reads a bare $ as a group reference.
        s=s.replaceAll("&#36;","\\$");
        s=s.replaceAll("&#37;","%");
        s=s.replaceAll("&#38;","&");
        s=s.replaceAll("&#39;","'");
        s=s.replaceAll("&#40;","(");
        s=s.replaceAll("&#41;",")");
        s=s.replaceAll("&#42;","*");
        s=s.replaceAll("&#43;","+");
        s=s.replaceAll("&#44;",",");
        s=s.replaceAll("&#45;","-");
        s=s.replaceAll("&#46;",".");
        s=s.replaceAll("&#47;","/");
        return s;

    }

}

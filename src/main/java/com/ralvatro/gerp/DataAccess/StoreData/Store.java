/*
 * Fetches lists of ListData rows from a JSON web service and hands them back through a callback.
 * getStoreData chooses an endpoint and a request body from the control type, filling the body from
 * the logged-in user's stored data and from values kept on ERPApplication, while getScrapToData
 * does the same for one type with a caller-supplied issuing type. Both post through a shared
 * Volley queue with UserID and Token headers read from the local database; on success the response
 * listener picks the result array by its key, parses it with Gson and passes the list to
 * VolleyCallback. The methods share static fields that each call overwrites before building its
 * request, and a progress indicator shown before sending is closed by whichever listener runs.
 */
package com.ralvatro.gerp.DataAccess.StoreData;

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
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.ERPApplication;

import java.lang.reflect.Type;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is used without instances, so the request fields and result lists
 * below are shared by every caller; a second call overwrites url, jsonObject, loginData and
 * dbHelper even while an earlier request is still in flight.
 */
public class Store {

    /**
     * Endpoint of the request being built. Each switch case sets it from the base URL plus a
     * string resource, and the JsonObjectRequest constructor reads it within the same call, so a
     * request keeps the URL it was built with.
     */
    static String url;

    /**
     * Last lists parsed from responses. The response branches below assign them, with several
     * branches writing to the same field, and the stored list is the same object handed to the
     * callback, so changes a caller makes to it show in the field until the next response replaces
     * it.
     */
    static List<ListData> from_store, to_store, accept_at, asset, plant, size, line, carga_num, product, shift,
            prod_plan, basket_card_num;

    /**
     * Request body for the current call. It starts null and each case replaces it with a new
     * object; the request captures the reference at construction, so a later call does not alter
     * an earlier request's body.
     */
    static JSONObject jsonObject = null;
    /**
     * Logged-in user's stored data, reloaded by the cases that need it so that a changed user,
     * department or sbuPK is picked up on the next call.
     */
    static LoginData loginData;
    /**
     * Gson keeps no state between calls, so one instance parses every response.
     */
    static Gson gson = new Gson();
    /**
     * Database helper used by getHeaders. It is replaced at the start of each call but read only
     * when Volley asks for the headers, so a request sends the header values from whichever helper
     * the latest call created.
     */
    static DBHelper dbHelper;


    /**
     * Starts an asynchronous POST for the given control type and returns at once; the parsed list
     * reaches callback.onSuccess later, and network or parse failures are neither returned nor
     * thrown but shown only as a toast. The context supplies string resources for URLs and
     * messages, the database for headers, the stored login data and the progress indicator, so it
     * must be able to show toasts.
     */
    public static void getStoreData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controlType) {
        // Creating the helper here, before the request exists, makes getHeaders read the service
        // info through this call's context.
        dbHelper = new DBHelper(context);

        // Each case sets url and jsonObject. A control type with no case here sets neither, so the
        // request goes out with the url and body left by an earlier call.
        switch (controlType) {
            case FROMSTORE:
                // The URL is the shared base address followed by the service path from string
                // resources; FROMSTORE sends only the user's key.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetFromStoreService);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("userPK", loginData.getUserPK());
                } catch (JSONException e) {
                    // JSONObject.put throws JSONException for a null name or a NaN or infinite
                    // number. The catch only prints the trace, so the request is still sent with
                    // the keys added before the failure; the same holds for every catch in this
                    // switch.
                    e.printStackTrace();
                }
                break;
            case TOSTORE:
                // TOSTORE needs no user data: it posts an empty JSON object, {}, and leaves
                // loginData as the previous call set it.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetToStoreService);
                jsonObject = new JSONObject();
                break;
            case ACCEPTSTORE:
                // ACCEPTSTORE posts to the same service as FROMSTORE; the extra pageURL key is the
                // only difference in the body.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetFromStoreService);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("userPK", loginData.getUserPK());
                    jsonObject.put("pageURL", "/BinCard/BinCardIssue.aspx");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PALLET_FROMSTORE:
                // Both pallet cases use the store-location service and send the same pageURL and
                // storePK; they differ only in userPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.PalletGetStoreLocation);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("userPK", loginData.getUserPK());
                    jsonObject.put("pageURL", "/BinCard/PalletIssue.aspx");
                    // The int overload of put stores storePK as the JSON number 0, while userPK in
                    // PALLET_TOSTORE below is the string "0".
                    jsonObject.put("storePK", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PALLET_TOSTORE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.PalletGetStoreLocation);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // Sends the fixed string "0" as userPK rather than the logged-in user's key.
                    jsonObject.put("userPK", "0");
                    jsonObject.put("pageURL", "/BinCard/PalletIssue.aspx");
                    jsonObject.put("storePK", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SCRAPFROM:
                // SCRAPFROM, SCRAPAGAINST and REQUESTBYDEPT send the value of getCurrentSBUPK
                // under the key BizUnit, where most later cases name it sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetGloveIssueStore);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", "DPT_PK");
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SCRAPAGAINST:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetConfigValues);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // The lookup is keyed by three values: a fixed ConfigType, the BizUnit from
                    // the stored login data and a fixed ConfigCond.
                    jsonObject.put("ConfigType", "EXTERNAL ISS RCV TYPE");
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("ConfigCond", "BINCON");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTEDDEPT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetPRDepartments);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // Prepending "" turns the value into a JSON string whatever type the getter
                    // returns; this case does so for the user, department and BizUnit keys, and
                    // PROJECT does it for userPK, while other cases pass the getter's value as is.
                    jsonObject.put("userPK", "" + loginData.getUserPK());
                    jsonObject.put("Active", "1");
                    jsonObject.put("deptPK", "" + loginData.getCurrentDeptPK());
                    jsonObject.put("BizUnit", "" + loginData.getCurrentSBUPK());
                    // ERPApplication.purchaseReqData is read at call time, so that object must be
                    // set before this control type is requested. Android's JSONObject.put removes
                    // the key when given null, so a null process value leaves ProcessID out of the
                    // body rather than sending a null.
                    jsonObject.put("ProcessID", ERPApplication.purchaseReqData.getWKF_PROCESS());
                    jsonObject.put("RefID", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUESTBYDEPT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetIssueSubDepartments);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("PK", "0");
                    jsonObject.put("Active", "1");
                    // ParentPK comes from the same purchaseReqData object, so the value of
                    // getPRH_ISSUE_DEPT stored there decides which rows are asked for.
                    jsonObject.put("ParentPK", ERPApplication.purchaseReqData.getPRH_ISSUE_DEPT());
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PLANT:
                // PLANT always sends cmpPK and Active as "0" with the current BizUnit; only deptPK
                // varies.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetCompanyMappingDetails);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("cmpPK", "0");
                    jsonObject.put("Active", "0");
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    // Only the exact string "1" from getIsMulitiplePlant sends the user's current
                    // department; any other value sends "0". The call to equals means that getter
                    // must return a non-null value here.
                    if (ERPApplication.getIsMulitiplePlant().equals("1"))
                        jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    else
                        jsonObject.put("deptPK", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ITEMCATEGORY:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetItemCategoryDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    // ITEMCATEGORY and ITEM both send srchVal as an empty string together with the
                    // user's department.
                    jsonObject.put("srchVal", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ITEM:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetItemCodeDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    jsonObject.put("srchVal", "");
                    // categPK is read from ERPApplication when this call is made, so the category
                    // must be stored there before ITEM is requested; a null value drops the key
                    // from the body.
                    jsonObject.put("categPK", ERPApplication.getItemCategoryPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SHIFT:
                // The cases from SHIFT through QTYUOM append the operation name to the
                // AssetService resource with no separator added here, so that resource must end
                // where the name can follow directly, as in AssetService followed by
                // GetShiftDDLList.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetShiftDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    // active goes as the JSON number 1 through the int overload of put, while
                    // ASSETTYPE, ASSET, CONSUMABLETYPE, VENDOR and QTYUOM send "1" as a string.
                    jsonObject.put("active", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case EMPLOYEES:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetEmployeeDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ASSETTYPE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetAssetTypeDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("atpPK", "0");
                    jsonObject.put("active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ASSET:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetAssetDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("asrPK", "0");
                    // The asset type stored on ERPApplication is read now, so it must be stored
                    // before ASSET is requested; ACTIVITYTYPE and ACTIVITY below likewise read
                    // stored asset and type keys at call time.
                    jsonObject.put("asrType", ERPApplication.getAssetTypePk());
                    jsonObject.put("active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ACTIVITYTYPE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetActivityTypeDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // Sends the stored asset key and type key as read at this moment; values set
                    // after this call do not reach the request.
                    jsonObject.put("assetPK", ERPApplication.getAssetPk());
                    jsonObject.put("type", ERPApplication.getTypePk());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ACTIVITY:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetActivityDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "1");
                    // assetType takes the stored activity type key, not the asset type key, and
                    // breakdown reuses the same getTypePk value that ACTIVITYTYPE sends as type.
                    jsonObject.put("assetType", ERPApplication.getActivityTypePk());
                    jsonObject.put("asset", ERPApplication.getAssetPk());
                    jsonObject.put("flag", "false");
                    jsonObject.put("breakdown", ERPApplication.getTypePk());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REASON:
                // REASON sends type "2" where ACTIVITY sends "1", and passes getTypePk again along
                // with the current sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetReasonDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "2");
                    jsonObject.put(" armCategory", ERPApplication.getTypePk());
                    jsonObject.put("flag", "false");
                    jsonObject.put(" armbreakdown", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CONSUMABLETYPE:
                // CONSUMABLETYPE sends Category "2" with active "1" and the current sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetTypeDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Category", "2");
                    jsonObject.put("active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VENDOR:
                // VENDOR sends VendorPK and VendorType as "0", so neither narrows the request to
                // one vendor key or type key.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetVendorDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("VendorPK", "0");
                    jsonObject.put("VendorType", "0");
                    jsonObject.put("active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case QTYUOM:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetQuantityUOMDDLList";
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("uomPK", "0");
                    jsonObject.put("active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REASONGRN:
                // From REASONGRN through PROJECT the URLs are again built from a full service
                // resource rather than AssetService plus an operation name.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetReasonforRejectionDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REJECTTO:
                // REJECTTO sends the user key as PKUser alongside sbuPK, with deptType "1" and
                // deptPK and deptCompany both "0".
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetRejectToDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("PKUser", loginData.getUserPK());
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptType", "1");
                    jsonObject.put("deptPK", "0");
                    jsonObject.put("deptCompany", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case COMPANY:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetCompanyDetails);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("CompPK", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("Active", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETEMPLOYEE:
                // Calendar.getInstance gives the current time in the default time zone, and add
                // moves it back one year; a leap day rolls back to the 28th of February because
                // Calendar adjusts a day that does not exist in the target year.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, -1);
                // Built with Locale.ENGLISH and the default time zone. MMMM gives
                // the full month name in English: a two-digit day, the month name and
                // a four-digit year, joined by hyphens.
                Format f = new SimpleDateFormat("dd-MMMM-yyyy", Locale.ENGLISH);
                // Only the date reaches the request; the pattern drops the time of day held in
                // cal, so toDate is the same for any call made on the same day.
                String dateToPass = f.format(cal.getTime());
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetEmployeeEssDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("empPk", "0");
                    jsonObject.put("toDate", dateToPass);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LEAVETYPES:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetLeaveTypeDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // ltmPK takes the value of ERPApplication.getEmploye, while empPk takes the
                    // logged-in user's own employee key, so the two keys come from different
                    // sources.
                    jsonObject.put("ltmPK", ERPApplication.getEmploye());
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("Active", "1");
                    jsonObject.put("empPk", loginData.getEmpPk());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BTALINE:
                // BTALINE and CARGALINE post identical bodies to the same line-list service;
                // responses are handled by key, not by control type, so both take whichever branch
                // matches the returned key.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetLineList);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("linePk", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BTATYPE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBincardType);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BTASHIFT:
                // BTASHIFT, CARGASHIFT, SHIFTINBASKET and SHIFTINTUMBLING all post sbuPK alone to
                // the GetShift service.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetShift);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BTASTORE:
                // BTASTORE and BTAPLAN each send a fixed "0" key, CurrPK or ProdPlanPk, with the
                // current sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProductionStores);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("CurrPK", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BTAPLAN:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProductionPlan);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("ProdPlanPk", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LASTPROCESS:
                // LASTPROCESS adds a fixed splcondition of "PROCESS" alongside Active "1", sbuPK
                // and the user's department.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBinProcess);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("splcondition", "PROCESS");
                    jsonObject.put("Active", "1");
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CURRENTSTORE:
                // CURRENTSTORE sends only the department key, with no sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetStores);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CARGATYPE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBinTypes);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PRODUCTIONPLAN:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProductionPlanDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case BASKETCARDNO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBasketCardNoDDL);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case COMPOUNDBATCH:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetAutoCompleteCompoundingBatchWithCmpPK);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TOPUPBATCH:
                // TOPUPBATCH posts just sbuPK to the GetSearchValues service.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetSearchValues);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PRODUCT:
                // PRODUCT sends statusval "1" with the user's department and sbuPK.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProducts);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("statusval", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CARGALINE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetLineList);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("linePk", "0");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CARGASHIFT:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetShift);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CARGASIZE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProductProperties);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("Active", "1");
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CARGANUMBER:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBinAutoCompleteList);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("Type", "1");
                    // CARGANUMBER sends Type "1" and ShowAll as an empty string alongside the
                    // department and sbuPK.
                    jsonObject.put("ShowAll", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SHIFTINBASKET:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetShift);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SIDEINBASKET:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetLineSides);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // The bin key is read from ERPApplication.getBin_PK at call time, so it must
                    // be stored before SIDEINBASKET is requested; a null value leaves BinID out of
                    // the body.
                    jsonObject.put("BinID", ERPApplication.getBin_PK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SHIFTINTUMBLING:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetShift);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TUMBLERNUMBER:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetTumblingMachineDetails);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    // clientResources and its configurations object must be loaded: a null along
                    // this chain throws NullPointerException, which the JSONException catch does
                    // not handle, so getStoreData would exit before queuing anything.
                    jsonObject.put("machineProcess", ERPApplication.clientResources.getConfigurationsRes().getProcessDrying());
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PROJECT:

                // PROJECT posts to the work-orders service with PK "0", Active "1", the user key
                // as a string and BizUnit.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetWorkOrders);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("PK", "0");
                    jsonObject.put("Active", "1");
                    jsonObject.put("userPK", "" + loginData.getUserPK());
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        // The progress indicator opens before the request is queued and is closed first thing in
        // both the response and the error listener.
        CommonFunctions.showProgress("Loading", context);

        // Every request runs on one shared queue that is built and started on the first call.
        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        // url and jsonObject are read here, so later calls changing those fields do not alter this
        // request. JsonObjectRequest sends the object's text as the POST body and parses the reply
        // into a JSONObject before onResponse runs; a reply that is not a JSON object goes to the
        // error listener instead.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_json) {

                // Closing first means the indicator goes away even when parsing below fails or no
                // key matches.
                CommonFunctions.CloseProgress();

                // Any exception in this block is logged and shown as receive_error, with no
                // callback. That includes getJSONArray throwing when a key holds something other
                // than an array, Gson failing on an element, and an exception thrown by
                // callback.onSuccess itself.
                try {
                    // The branch is picked by which result key the response holds, not by
                    // controlType. Keys are tested in this order and the first present one is
                    // parsed, so a response holding two listed keys yields only the earlier one.
                    if (response_json.has("GetFromStoreResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetFromStoreResult");
                        // The anonymous TypeToken subclass keeps the generic List<ListData> type
                        // that erasure would drop from a class literal, so Gson builds ListData
                        // elements instead of maps.
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // The array is turned back into JSON text and parsed by Gson. Elements map
                        // to ListData by field name, unknown fields are ignored, and an empty
                        // array gives an empty list that is still passed to the callback.
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        // The callback receives the same list object just stored in from_store.
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetToStoreResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetToStoreResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetStoreLocationResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetStoreLocationResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // Store-location results go into to_store, the field that the to-store
                        // branch and several others also fill.
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetGloveIssueStoreResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetGloveIssueStoreResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetConfigValuesResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetConfigValuesResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetPRDepartmentsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetPRDepartmentsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetIssueSubDepartmentsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetIssueSubDepartmentsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetCompanyMappingDetailsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetCompanyMappingDetailsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // accept_at is filled by the company-mapping, asset-type, leave-type,
                        // production-store and store branches.
                        accept_at = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(accept_at);
                    } else if (response_json.has("GetItemCategoryDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetItemCategoryDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetItemCodeDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetItemCodeDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetShiftDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetShiftDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetEmployeeDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetEmployeeDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetAssetTypeDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetAssetTypeDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        accept_at = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(accept_at);
                    } else if (response_json.has("GetAssetDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetAssetDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // asset is filled by the asset, reason, quantity-UOM and bin-type
                        // branches.
                        asset = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(asset);
                    } else if (response_json.has("GetActivityTypeDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetActivityTypeDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetActivityDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetActivityDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetReasonDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetReasonDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        asset = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(asset);
                    } else if (response_json.has("GetTypeDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetTypeDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetVendorDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetVendorDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetQuantityUOMDDLListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetQuantityUOMDDLListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        asset = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(asset);
                    } else if (response_json.has("GetReasonforRejectionDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetReasonforRejectionDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetRejectToDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetRejectToDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetCompanyDetailsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetCompanyDetailsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetEmployeeEssDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetEmployeeEssDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetLeaveTypeDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetLeaveTypeDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        accept_at = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(accept_at);
                    } else if (response_json.has("GetLineListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetLineListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // plant is filled by the line-list, production-plan and search-values
                        // branches.
                        plant = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(plant);
                    } else if (response_json.has("GetBincardTypeResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetBincardTypeResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetShiftResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetShiftResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetProductionStoresResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetProductionStoresResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        accept_at = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(accept_at);
                    } else if (response_json.has("GetProductionPlanResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetProductionPlanResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        plant = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(plant);
                    } else if (response_json.has("GetBinProcessResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetBinProcessResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    } else if (response_json.has("GetAutoCompleteCompoundingBatchWithCmpPKResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetAutoCompleteCompoundingBatchWithCmpPKResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    } else if (response_json.has("GetStoresResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetStoresResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        accept_at = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(accept_at);
                    } else if (response_json.has("GetBinTypesResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetBinTypesResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        asset = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(asset);
                    } else if (response_json.has("GetLineListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetLineListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        line = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(line);
                    } else if (response_json.has("GetProductPropertiesResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetProductPropertiesResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        size = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(size);
                    } else if (response_json.has("GetBinAutoCompleteListResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetBinAutoCompleteListResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        carga_num = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(carga_num);
                    }else if (response_json.has("GetShiftResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetShiftResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        shift = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(shift);
                    }
                    else if (response_json.has("GetSearchValuesResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetSearchValuesResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        plant = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(plant);
                    }else if (response_json.has("GetProductsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetProductsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        product = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(product);
                    }
                    else if (response_json.has("GetProductionPlanDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetProductionPlanDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        prod_plan = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(prod_plan);
                    }
                    else if (response_json.has("GetBasketCardNoDDLResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetBasketCardNoDDLResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        basket_card_num = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(basket_card_num);
                    }
                    else if (response_json.has("GetWorkOrdersResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetWorkOrdersResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        // Work-order results reuse the product field that GetProductsResult also
                        // fills.
                        product = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(product);
                    }
                    else if (response_json.has("GetShiftResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetShiftResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        from_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(from_store);
                    }
                    else if (response_json.has("GetLineSidesResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetLineSidesResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    }
                    else if (response_json.has("GetTumblingMachineDetailsResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetTumblingMachineDetailsResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        callback.onSuccess(to_store);
                    }
                    else {
                        // No known key: the user sees receive_error and the callback is not
                        // called, so a caller waiting on it gets nothing.
                        Toast.makeText(context, context.getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null exception message logs as "response error null".
                    Log.e("ffffff", "response error " + e.getMessage());
                    Toast.makeText(context, context.getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for transport failures, timeouts after the retries, non-2xx
                // statuses and replies that are not a JSON object; the callback is not called.
                CommonFunctions.CloseProgress();
                // A VolleyError without a message logs as "volley error null".
                Log.e("ffffff", "volley error " + error.getMessage());
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A new map is built each time Volley asks, so the database is read for each
                // request.
                Map<String, String> mHeaders = new HashMap<String, String>();

                // Reads the service info through the static dbHelper, which the most recent call
                // to either method set.
                List<String> header = dbHelper.getServiceInfo();
                // With a null or empty list the request carries no UserID or Token header. A
                // non-empty list is read at index 0 for UserID and index 1 for Token, so it must
                // hold both.
                if (header != null && header.size() > 0) {
                    mHeaders.put("UserID", header.get(0));
                    mHeaders.put("Token", header.get(1));
                }

                return mHeaders;
            }
        };
        // Initial timeout of 5000 ms with Volley's default retry count and backoff multiplier.
        // With those defaults of one retry and multiplier 1, the retry's timeout is 5000 + 5000 ×
        // 1 = 10000 ms, so a silent server reaches the error listener after about 15 seconds, and
        // the POST may be sent twice.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding returns immediately; getStoreData ends here and the result arrives later through
        // one of the listeners.
        queue.add(jsonObjReq);

    }

    /**
     * Same request flow as getStoreData for one control type, SCRAPTO, whose body also carries the
     * caller's scrapCatID as issuingType.
     */
    public static void getScrapToData(final VolleyCallback callback, final Context context, CommonConstants.ControlsEnum controlType, String scrapCatID) {
        dbHelper = new DBHelper(context);

        // Only SCRAPTO is handled; any other type leaves url and jsonObject as an earlier call of
        // either method set them.
        switch (controlType) {
            case SCRAPTO:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetGloveIssueTo);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    // scrapCatID is sent as given; a null value removes the key, so the body would
                    // hold only BizUnit and DeptCategory.
                    jsonObject.put("issuingType", scrapCatID);
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("DeptCategory", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

        CommonFunctions.showProgress("Loading", context);
        // Logs the body text followed directly by the URL, with no separator.
        Log.d("ooooooooooooooooooooo", jsonObject + url);

        RequestQueue queue = CommonFunctions.getRequestQueue(context);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_json) {

                CommonFunctions.CloseProgress();

                try {
                    // Logs the whole response before it is parsed.
                    Log.d("listdataaaaaaaaaa", "" + response_json.toString());
                    // Only GetGloveIssueToResult is accepted. Any other key gives receive_error
                    // and no callback, and exceptions are logged and shown as receive_error by
                    // the catch below, as in getStoreData.
                    if (response_json.has("GetGloveIssueToResult")) {
                        JSONArray jsonObj = response_json.getJSONArray("GetGloveIssueToResult");
                        Type collectionType = new TypeToken<List<ListData>>() {
                        }.getType();
                        to_store = gson.fromJson(String.valueOf(jsonObj), collectionType);
                        // The list goes out through to_store, the same field that several
                        // getStoreData branches fill.
                        callback.onSuccess(to_store);
                    } else {
                        Toast.makeText(context, context.getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Log.e("listdataaaaaaaaaa", "response error " + e.getMessage());
                    Toast.makeText(context, context.getString(R.string.receive_error), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the getStoreData error listener, nothing is logged here; the user sees
                // connection_error and the callback is not called.
                CommonFunctions.CloseProgress();
                Toast.makeText(context, context.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();

                List<String> header = dbHelper.getServiceInfo();
                if (header != null && header.size() > 0) {
                    mHeaders.put("UserID", header.get(0));
                    mHeaders.put("Token", header.get(1));
                }
                // Only header names are logged; the token value stays out of the log
                Log.d("ooooooooHeader", "" + mHeaders.keySet());

                return mHeaders;
            }
        };
        // Same 5000 ms timeout and default retry settings as getStoreData.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjReq);

    }

    /**
     * Success-only callback: both methods call onSuccess with the parsed list, and failures reach
     * the user only as toasts, never through this interface.
     */
    public interface VolleyCallback {
        /**
         * Receives the list stored in one of the static fields; after a successful parse it may be
         * empty but is not null.
         */
        void onSuccess(List<ListData> from_stroe);
    }
}

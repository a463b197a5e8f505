/*
 * Builds the first screen of a purchase request: it shows labels and today's date, loads spinner
 * lists from services, and, on Next, checks the inputs before opening PurchaseRequestDetails.
 * InitialSettings starts several service calls. Their callbacks chain further loads and fill the
 * spinners through SetFieldValues and BindSpinner. All the header values gather in one
 * PurchaseReqData instance, which is also published as ERPApplication.purchaseReqData for the next
 * screen. The chosen display texts are saved to default SharedPreferences so the next visit can
 * preselect the same entries.
 */
package com.ralvatro.gerp.SIP;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.Menu_Data.GetMenu;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PurchaseReqData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRequestHeader extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;
    Gson gson;
    /**
     * Static, so url and jsonObject are shared by every instance of this fragment; each
     * GetFieldValues branch rebuilds both right before its own service call.
     */
    static String url;
    static JSONObject jsonObject = null;
    SharedPreferences prefs;
    TextView ttv_purchase_req_plant, ttv_purchase_req_date, ttv_purchase_req_store, ttv_purchase_req_dept, ttv_purchase_req_by_dept, head_name, head_dept, ttv_purchase_req_reqstd_by;
    EditText et_reqsted_by;
    Spinner reqst_dept, req_by_dept, req_store, req_plant;
    Button btn_next;
    TextView et_purchase_date;
    /**
     * "-1" as a department key means nothing is chosen yet. The initial "0" passes the check in
     * onClick, but the spinner listener overwrites it once an entry is reported.
     */
    String str_rqstd_dept = "0", rqstd_dept_txt = "", rqstd_By_dept_txt;
    String str_requested_by, str_plt_txt = "", str_reqBy_txt = "";
    /**
     * Plant key sent as PRH_COMPANY; it stays "1" unless the plant spinner reports a selection.
     */
    String str_plant = "1";
    LoginData loginData;
    /**
     * formated_date is the "dd-MMM-yyyy" text shown on screen; sending_date is the same day
     * converted back to "yyyy-MM-dd HH:mm:ss" for the request object.
     */
    String formated_date = "", sending_date = "";
    PurchaseReqData purchaseReqData;
    /**
     * str_issue_date first holds the current date-time, then the on-screen date text once Next is
     * pressed. is_reqDept holds the config flag that controls the Requested By Department row.
     */
    String str_issue_date, is_reqDept = "";
    /**
     * Stay null until their service callbacks run; onClick refuses to continue while reqdepts or
     * reqByDept is still null.
     */
    List<ListData> reqdepts, reqStores, reqByDept, reqPlant;
    LinearLayout ll_plant, ll_reqBy;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_purchase_request_header, container, false);
        return rootView;
    }

    /**
     * Views are looked up from rootView in SetUI_ID, so the setup must run here, after
     * onCreateView has inflated the layout.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * Dispatches one fetch per control type. The network cases only start a request; their work
     * runs later in callbacks, which store the result and then call SetFieldValues or chain into
     * another GetFieldValues case. DEFAULT is the only synchronous case and creates the
     * purchaseReqData those callbacks write into.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                str_issue_date = CommonFunctions.getDateTime();
                purchaseReqData = new PurchaseReqData();
                break;
            // Fetches the workflow process id for the purchase request page of the current
            // department. On success it stores the id, publishes purchaseReqData, and only then
            // starts loading the requested-department list, so that list depends on this call
            // succeeding.
            case PROCESSID:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetProcessID);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("deptPK", loginData.getCurrentDeptPK());
                    jsonObject.put("pageURL", "/purchaserequestmanagement/purchaserequestcreation.aspx");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject object = new JSONObject();
                        try {
                            object = result.getJSONObject("GetPageProcessIDResult");
                            purchaseReqData.setWKF_PROCESS(object.getString("ResultValue"));
                            ERPApplication.purchaseReqData = purchaseReqData;
                            GetFieldValues(CommonConstants.ControlsEnum.REQUESTEDDEPT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonObject, url, context, "Loading");
                break;
            // Despite the enum name, this calls the department service for the current business
            // unit and user; the result fills the requesting-store spinner.
            case REQUESTEDSTORE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetDepartmentService);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonObject.put("userPK", loginData.getUserPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GetMenu.getMenuData(new GetMenu.VolleyCallback() {
                    public void onSuccess(List<ListData> data) {
                        // CommonFunctions.AddSelection is applied only when two or more entries
                        // return; a single-entry list is bound as it came.
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        reqStores = data;
                        SetFieldValues(CommonConstants.ControlsEnum.REQUESTEDSTORE);
                    }
                }, context, url, jsonObject);
                break;
            // The list source is chosen by Store.getStoreData from the enum type passed in, so the
            // three Store branches differ only in where their result is stored and which spinner
            // it fills.
            case REQUESTEDDEPT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        reqdepts = data;
                        SetFieldValues(CommonConstants.ControlsEnum.REQUESTEDDEPT);
                    }
                }, getActivity(), type);
                break;
            // Runs each time the requested-department spinner reports a key other than "-1", so
            // the by-department list is reloaded after every department change.
            case REQUESTBYDEPT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        reqByDept = data;
                        SetFieldValues(CommonConstants.ControlsEnum.REQUESTBYDEPT);
                    }
                }, getActivity(), type);
                break;
            case PLANT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        reqPlant = data;
                        // Sets the first list entry as the default company before the user picks
                        // one; SetUIValuesToObject later replaces it with str_plant.
                        purchaseReqData.setPRH_COMPANY(reqPlant.get(0).getKey());
                        SetFieldValues(CommonConstants.ControlsEnum.PLANT);
                    }
                }, getActivity(), type);
                break;
            // Starts two independent configuration requests. The first, the multiple-plant flag,
            // chains into loading the plant list. The second, the PurReqDept workflow setting,
            // shows or hides the Requested By Department row.
            case GETCONFIGVAL:
                //for Plant
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetApplicaitonConfiguaration);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("configText", "MULTIPLE PLANT");
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("configData", "ENABLED");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String isMuliPlant = "";
                        try {
                            isMuliPlant = result.getString("GetApplicaitonConfiguarationResult");
                            ERPApplication.setIsMulitiplePlant(isMuliPlant);
                            purchaseReqData.setPRH_IS_MULTIPLANT(isMuliPlant);
                            GetFieldValues(CommonConstants.ControlsEnum.PLANT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonObject, url, context, "Loading");
                //For Required By Dept
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetApplicaitonConfiguaration);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("configText", "WKF SETTING");
                    jsonObject.put("spclCond", "");
                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonObject.put("configData", "PurReqDept");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            is_reqDept = result.getString("GetApplicaitonConfiguarationResult");
                            ERPApplication.setIs_reqDeptActive(is_reqDept);
                            // Integer.parseInt needs a numeric string here. Only the value 1 shows
                            // the row; any other number hides it. The same stored value is parsed
                            // again in onClick.
                            if (Integer.parseInt(is_reqDept) == 1) {
                                ll_reqBy.setVisibility(View.VISIBLE);
                            } else {
                                ll_reqBy.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonObject, url, context, "Loading");
                break;
            // Sends an empty JSON body and only records the returned document mode on
            // purchaseReqData; no view changes.
            case DOC_MODE:
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetDOCMODE);
                loginData = CommonData.getSharedPreferenceData(context);
                jsonObject = new JSONObject();
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            purchaseReqData.setAST_DOC_MODE(result.getString("GetDOCMODEResult"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonObject, url, context, "Loading");
                break;
            default:
                break;
        }
    }

    /**
     * Applies fetched data to the views. DEFAULT fills static labels and saved text, the list
     * cases hand off to BindSpinner, and DATEPICKER opens the date dialog.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // The plant row is shown only when the client configuration value is exactly "1";
                // onClick uses the same check before requiring a plant.
                if (ERPApplication.getClientResources().ConfigurationsRes.getIsCompanyShow().equals("1")) {
                    ll_plant.setVisibility(View.VISIBLE);
                } else {
                    ll_plant.setVisibility(View.GONE);
                }
                //Set  Header Name and Dept
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPurchaseRequest());
                //Set Label Fields
                ttv_purchase_req_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                ttv_purchase_req_store.setText(ERPApplication.getClientResources().LabelsRes.getRequestingStore());
                ttv_purchase_req_dept.setText(ERPApplication.getClientResources().LabelsRes.getRequestedDept());
                ttv_purchase_req_by_dept.setText(ERPApplication.getClientResources().LabelsRes.getRequestbyDept());
                ttv_purchase_req_plant.setText(ERPApplication.getClientResources().LabelsRes.getCompany());
                ttv_purchase_req_reqstd_by.setText(ERPApplication.getClientResources().LabelsRes.getRequestedBy());
                // Restores the "Requested by" text saved by the last successful Next and moves the
                // cursor to its end.
                if (!prefs.getString("reqBy_text", "").equals("")) {
                    et_reqsted_by.setText(prefs.getString("reqBy_text", ""));
                    et_reqsted_by.setSelection(et_reqsted_by.getText().length());
                }
                //  Set Date
                try {
                    // Converts the stored date-time to display form, e.g. "yyyy-MM-dd HH:mm:ss"
                    // input becomes "dd-MMM-yyyy" output. If parsing fails, formated_date keeps
                    // its earlier value, which is "" on first use, so the field shows blank.
                    formated_date = CommonFunctions.formatDate(str_issue_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                et_purchase_date.setText(formated_date);

                break;
            case REQUESTEDSTORE:
                BindSpinner(type);
                break;
            case REQUESTEDDEPT:
                BindSpinner(type);
                break;
            case REQUESTBYDEPT:
                BindSpinner(type);
                break;
            case PLANT:
                BindSpinner(type);
                break;
            // SetDateTime returns to this switch and then reaches the empty default case; nothing
            // else runs.
            case DATEPICKER:
                SetDateTime();
            default:
                break;
        }
    }

    /**
     * Order matters: SetUI_ID must bind views first, and DEFAULT must load loginData before
     * REQUESTEDSTORE reads it. The network callbacks rely on purchaseReqData, created by the
     * DEFAULT call, being in place by the time they run.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.GETCONFIGVAL);
        GetFieldValues(CommonConstants.ControlsEnum.PROCESSID);
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        // Gives both department spinners a one-item placeholder adapter until their real lists
        // arrive.
        BindSpinner(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.DOC_MODE);
        GetFieldValues(CommonConstants.ControlsEnum.REQUESTEDSTORE);
    }

    /**
     * Shows a dialog with a DatePicker; confirming writes the chosen day into the date field as
     * "dd-MMM-yyyy" text. This is the string onClick later reads and SetUIValuesToObject parses.
     */
    private void SetDateTime() {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
                // DatePicker months start at 0 like Calendar's, so they pass through unchanged;
                // month index 0 formats as "Jan" because of the English locale.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());
                et_purchase_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Binds the views that do not depend on loaded data and routes taps on the date field and Next
     * button to onClick. The spinners are looked up later in BindSpinner.
     */
    private void SetUI_ID() {
        ll_plant = rootView.findViewById(R.id.linearlay_plant);
        ll_reqBy = rootView.findViewById(R.id.linearlay_reqBy);
        head_dept = rootView.findViewById(R.id.tv_purchase_head_dept);
        head_name = rootView.findViewById(R.id.tv_purchase_head_name);

        ttv_purchase_req_date = rootView.findViewById(R.id.tv_purchase_req_date);
        ttv_purchase_req_store = rootView.findViewById(R.id.tv_purchase_req_store);
        ttv_purchase_req_dept = rootView.findViewById(R.id.tv_purchase_req_dept);
        ttv_purchase_req_by_dept = rootView.findViewById(R.id.tv_purchase_req_by_dept);
        ttv_purchase_req_plant = rootView.findViewById(R.id.tv_purchase_req_plant);
        ttv_purchase_req_reqstd_by = rootView.findViewById(R.id.tv_purchase_req_reqstd_by);

        et_purchase_date = rootView.findViewById(R.id.et_purchase_date);
        et_reqsted_by = rootView.findViewById(R.id.et_purchase_reqst_by);

        btn_next = rootView.findViewById(R.id.btn_purchase_reqst_next);
        btn_next.setOnClickListener(this);
        et_purchase_date.setOnClickListener(this);
    }

    /**
     * Attaches a list to its spinner, preselects the entry whose display text was saved last time,
     * and installs a listener that copies the selected key and text into fields. Android reports
     * the spinner's initial selection to the listener once it is laid out, so those fields are
     * normally filled even if the user never touches the spinner.
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                reqst_dept = rootView.findViewById(R.id.et_purchase_reqst_dept);
                req_by_dept = rootView.findViewById(R.id.et_purchase_reqst_by_dept);
                // A raw list holding only the placeholder text; the same adapter is shared by both
                // spinners until each gets its own data.
                ArrayList l = new ArrayList();
                l.add("--Select--");
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, l);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                reqst_dept.setAdapter(adapter);
                req_by_dept.setAdapter(adapter);
                break;
            case REQUESTEDSTORE:
                req_store = rootView.findViewById(R.id.et_purchase_reqst_store);
                CommonFunctions.populateSpinner(getActivity(), reqStores, req_store);
                // Selects the store whose display text matches the logged-in department name, then
                // locks the spinner so the store cannot be changed here.
                req_store.setSelection(((ArrayAdapter) req_store.getAdapter()).getPosition(loginData.getCurrentDept()));
                req_store.setEnabled(false);
                break;
            case REQUESTEDDEPT:
                reqst_dept = rootView.findViewById(R.id.et_purchase_reqst_dept);
                CommonFunctions.populateSpinner(getActivity(), reqdepts, reqst_dept);
                if (!prefs.getString("dept_text", "").equals("")) {
                    // Preselection matches by display text, not key, so it only works when the
                    // saved text appears in the new list.
                    reqst_dept.setSelection(((ArrayAdapter) reqst_dept.getAdapter()).getPosition(prefs.getString("dept_text", "")));
                }
                reqst_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Keeps the key and text locally for validation and saving, and also
                        // writes the key straight into the shared ERPApplication.purchaseReqData,
                        // which exists only after the PROCESSID callback has published it.
                        str_rqstd_dept = reqdepts.get(position).getKey();
                        rqstd_dept_txt = reqdepts.get(position).getValue();
                        ERPApplication.purchaseReqData.setPRH_ISSUE_DEPT(reqdepts.get(position).getKey());
                        // A "-1" key is treated as no choice, so the by-department list is not
                        // requested until a real department is selected.
                        if (!ERPApplication.purchaseReqData.getPRH_ISSUE_DEPT().equals("-1")) {
                            GetFieldValues(CommonConstants.ControlsEnum.REQUESTBYDEPT);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case REQUESTBYDEPT:
                req_by_dept = rootView.findViewById(R.id.et_purchase_reqst_by_dept);
                CommonFunctions.populateSpinner(getActivity(), reqByDept, req_by_dept);
                // Restores the by-department selection from the text saved on the last successful
                // Next.
                if (!prefs.getString("reqBydept_text", "").equals("")) {
                    req_by_dept.setSelection(((ArrayAdapter) req_by_dept.getAdapter()).getPosition(prefs.getString("reqBydept_text", "")));
                }
                req_by_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Despite its name, rqstd_By_dept_txt receives the key, which is later
                        // sent as PRH_ISSUE_SUB_DEPT; the display text goes to str_reqBy_txt.
                        rqstd_By_dept_txt = reqByDept.get(position).getKey();
                        str_reqBy_txt = reqByDept.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case PLANT:
                req_plant = rootView.findViewById(R.id.et_purchase_reqst_plant);
                CommonFunctions.populateSpinner(getActivity(), reqPlant, req_plant);
                // Restores the plant selection by its saved display text, as with the other
                // spinners.
                if (!prefs.getString("plant_text", "").equals("")) {
                    req_plant.setSelection(((ArrayAdapter) req_plant.getAdapter()).getPosition(prefs.getString("plant_text", "")));
                }
                req_plant.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The key becomes PRH_COMPANY when Next is pressed; the text is saved for
                        // preselection next time.
                        str_plant = reqPlant.get(position).getKey();
                        str_plt_txt = reqPlant.get(position).getValue();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Copies the checked screen values and fixed defaults into purchaseReqData, publishes it for
     * the details screen, and saves the four display texts used to preselect fields on the next
     * visit.
     */
    private void SetUIValuesToObject() {
        try {
            // str_issue_date was overwritten in onClick with the on-screen text, so it is parsed
            // as "dd-MMM-yyyy" and written back in server form. On a parse failure sending_date
            // keeps its previous value.
            sending_date = CommonFunctions.formatDate(str_issue_date, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();

        }
        purchaseReqData.setUserPk("" + loginData.getUserPK());
        purchaseReqData.setBizUnitPk("" + loginData.getCurrentSBUPK());
        purchaseReqData.setLAST_MOD_DT(CommonFunctions.getDateTime());
        purchaseReqData.setAPT_CODE("PR");
        purchaseReqData.setWKF_FLAG("1");
        purchaseReqData.setPRH_PK("0");
        purchaseReqData.setPRH_DATE(sending_date);
        purchaseReqData.setPRH_SO_HDR("");
        purchaseReqData.setPRH_USER(str_requested_by);
        purchaseReqData.setStore("" + loginData.getCurrentDeptPK());
        purchaseReqData.setReq_store_TXT(loginData.getCurrentDept());
        purchaseReqData.setReq_dept_TXT(rqstd_dept_txt);
        purchaseReqData.setReq_Bydept_TXT(str_reqBy_txt);
        purchaseReqData.setReq_plant_TXT(str_plt_txt);
        purchaseReqData.setPRH_ISSUE_DEPT(str_rqstd_dept);
        purchaseReqData.setPRH_ISSUE_SUB_DEPT(rqstd_By_dept_txt);
        purchaseReqData.setIPD_TYPE("");
        purchaseReqData.setPRH_PERCENTAGE_EXTRA("");
        // Overrides the default company set when the plant list loaded with the key the spinner
        // last reported.
        purchaseReqData.setPRH_COMPANY(str_plant);
        purchaseReqData.setIsEdit("");
        purchaseReqData.setWRKFACT_ID("");
        purchaseReqData.setPRH_IS_EDIT("");
        purchaseReqData.setActionID("");
        ERPApplication.purchaseReqData = purchaseReqData;
        // commit writes the preferences synchronously before the fragment switch, so the saved
        // texts are in place when this screen is rebuilt.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dept_text", rqstd_dept_txt);
        editor.putString("reqBydept_text", str_reqBy_txt);
        editor.putString("plant_text", str_plt_txt);
        editor.putString("reqBy_text", str_requested_by);
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.et_purchase_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_purchase_reqst_next:
                // Reads the current text from both fields on each press so validation and saving
                // see the latest edits.
                this.str_requested_by = et_reqsted_by.getText().toString();
                this.str_issue_date = et_purchase_date.getText().toString();
                // Uses the flag stored by the PurReqDept configuration callback. The validation
                // below needs that callback to have run and returned a number.
                int isReqByActive = Integer.parseInt(ERPApplication.getIs_reqDeptActive());
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // Both lists must have loaded. reqByDept only loads after a requested
                    // department with a key other than "-1" is chosen, so pressing Next before
                    // that shows "Fill All Fields".
                    if (reqdepts != null && reqByDept != null) {
                        // Checks run in a fixed order and only the first failure is reported.
                        // By-department is checked only when the config flag is 1, and plant only
                        // when the company row is shown.
                        if (this.str_rqstd_dept.equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, "Select Requested Department");
                        } else if (this.str_issue_date.equals("")) {
                            CommonFunctions.ShowAlertBox(context, "Select Requested Date");
                        } else if (isReqByActive == 1 && this.rqstd_By_dept_txt.equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, "Select Requested By Department");
                        } else if (ERPApplication.getClientResources().ConfigurationsRes.getIsCompanyShow().equals("1") && this.str_plant.equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, "Select Plant");
                        } else if (this.str_requested_by.equals("")) {
                            CommonFunctions.ShowAlertBox(context, "Select Requested By");
                        } else {
                            // Request data is stored before the details fragment is opened, and
                            // the keyboard is hidden after navigation starts.
                            SetUIValuesToObject();
                            Fragment fragment = new PurchaseRequestDetails();
                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        }
                    } else {
                        CommonFunctions.ShowAlertBox(context, "Fill All Fields");
                    }

                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            default:
                break;
        }

    }

}

/*
 * Lets the logged-in employee browse their own leave requests and create, edit, save or submit
 * one, all inside a single fragment with a list page and a form page. onViewCreated calls
 * InitialSettings, which binds the views and then calls GetFieldValues once per control type. Each
 * call either fills its data at once or starts a request whose callback passes the data to
 * SetFieldValues, which binds it through BindSpinner or BindListView. The static
 * ERPApplication.ess_LeaveRequestListData decides the mode: null shows the list, and a record
 * shows the form filled from it. Date fields open SetDateTime, bounded by the opposite end of the
 * range, and picking a leave type fetches the balance. Save and submit validate the form, build an
 * ESSLeaveRequestMaster in SetUIValuesToObject, post it, and map the returned code to a message;
 * on success the fragment is reloaded.
 */
package com.ralvatro.gerp.HR;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Leave_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ESSLeaveRequestMaster;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves every view registered in SetUI_ID and dispatches on the view ID. Views,
 * lookup lists and form values are all fields so that the asynchronous callbacks and the listeners
 * can reach them.
 */
public class Leave_Request extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read by SetUI_ID for every view lookup, and by the employee picker
     * for the window token when it hides the keyboard, so it must be inflated before
     * InitialSettings runs.
     */
    View rootView;
    TextView tv_leave_company, tv_leave_date, tv_leave_employee, tv_leave_from, tv_leave_to, tv_leave_leaveType,
            tv_leave_balance, tv_leave_reason, leave_head_name, leave_head_dept, leave_head_name_det, leave_head_dept_det, leave_head_employe_name_det;
    Spinner spin_company, spin_leave_type, spin_det_status;
    TextView et_leave_date, et_leave_from, et_leave_to, et_leave_balance, et_leave_det_from, et_leave_det_to;
    EditText et_leave_reason;
    AutoCompleteTextView at_employee;
    CheckBox chk_from, chk_to;
    Button btn_save, btn_savesubmit, btn_cancel;
    /**
     * Form and search values kept between callbacks: the spinner, picker and date listeners write
     * keys and texts here, and the save and submit handlers copy them into SetUIValuesToObject. A
     * value that no listener has set stays null.
     */
    String str_date, str_from, str_to, str_chkboxFrom, str_chkboxTo, str_leaveType,
            str_reason, str_emp, str_company, str_date_from_search, str_status_selected,
            str_leaveType_txt, str_company_txt, str_emp_txt, str_status_selected_txt, formated_date,
            str_leav_date_disp;
    /**
     * Raw list of the two status labels. The status listener uses the item position, not the text,
     * to choose the code.
     */
    ArrayList alist_status;
    /**
     * Filled by the Store callbacks. The company and leave type listeners read the entry at the
     * spinner position, which assumes the spinner adapter holds the same entries in the same
     * order.
     */
    List<ListData> list_compny, list_employe, list_leaveType;
    LoginData loginData;
    /**
     * jsonobj is the body of the list request, and jsonSaveLeaveRqst is the body of a save or
     * submit, which wraps the serialized master under the key "data".
     */
    JSONObject jsonobj, jsonSaveLeaveRqst;
    String url;
    RelativeLayout lay_create_new, lay_detail_list, ll_search;
    Button btn_leave_rqst_det_add_neww, btn_leave_rqst_det_searchh;
    Context context;
    LinearLayout ll_search_window;
    SharedPreferences prefs;
    String str_date_to_search;
    TextView tv_leave_det_from, tv_leave_det_to, tv_leave_det_status, tv_search_arrow, tv_leave_det_employe_name;
    ListView lv_leave_det_list;
    TextView tv_leave_empty;
    Leave_ListAdapter leave_adapter;
    Gson gson;
    /**
     * Holds the list response after LISTINFO and the request being sent after SetUIValuesToObject,
     * which replaces it with a new object. The success handlers set it to null before the fragment
     * is reloaded.
     */
    ESSLeaveRequestMaster essLeaveRequestMaster;
    ResultSubmitData resultSubmitData;
    /**
     * Mirrors the texts of the form's From and To fields and is set by DISPLAY and SetDateTime.
     * The leave type listener refuses any real type while fromdate is empty.
     */
    String fromdate = "";
    String todate = "";
    /**
     * Status code sent with the list request. It starts at "3", the same value the status listener
     * gives position 0 ("All"), so the first request agrees with the spinner's default item.
     */
    String str_status_selected_pass = "3";

    public Leave_Request() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the Fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_leave_request, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // The host activity, used as the context for dialogs, resources, system services and
        // requests inside callbacks.
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // All setup runs here, after onCreateView has stored rootView, because SetUI_ID reads
        // every view from it.
        InitialSettings();
    }

    /**
     * Gathers the data for one control type. DEFAULT and STATUS finish at once. LISTINFO, COMPANY,
     * GETEMPLOYEE and LEAVETYPES start requests whose callbacks call SetFieldValues with the same
     * type. BALANCELEAVE writes the balance field directly.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Default Date
                str_leav_date_disp = CommonFunctions.getDateTime();
                try {
                    // Converts the "yyyy-MM-dd HH:mm:ss" timestamp to "dd-MMM-yyyy", the pattern
                    // SetDateTime parses and writes, so every date field shares one format. On
                    // ParseException formated_date stays null, and the form date and the list's
                    // from date stay null with it.
                    formated_date = CommonFunctions.formatDate(str_leav_date_disp, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Today becomes the list's default lower bound. str_date_to_search stays null
                // until a search is run, and org.json's put with a null value removes the key, so
                // the first list request carries no ToDate.
                str_date_from_search = formated_date;
                break;
            case STATUS:
                alist_status = new ArrayList();
                // Order matters: position 0 is "All" and position 1 is "Draft", and the status
                // listener maps these positions to codes.
                alist_status.add("All");
                alist_status.add("Draft");
                SetFieldValues(CommonConstants.ControlsEnum.STATUS);
                break;
            case LISTINFO:
                // Overwrites the url field each time, so it always holds the address of the most
                // recent list request.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetESSLeaveEntryList);
                jsonobj = new JSONObject();
                try {
                    // PageNumber and PageSize are fixed, so each list request asks only for the
                    // first 20 rows.
                    jsonobj.put("PageNumber", "1");
                    jsonobj.put("PageSize", "20");
                    jsonobj.put("FromDate", str_date_from_search);
                    jsonobj.put("ToDate", str_date_to_search);
                    jsonobj.put("Status", str_status_selected_pass);
                    // userPK and Employee both come from the login data, so the list always shows
                    // the logged-in employee's requests, whatever employee is picked in the form.
                    jsonobj.put("userPK", loginData.getUserPK());
                    jsonobj.put("Employee", loginData.getEmpPk());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject jsonObject = null;
                        try {
                            // The payload sits under "GetESSLeaveEntryListResult". If the key is
                            // missing, a JSONException is caught and printed, and the list view
                            // keeps its previous adapter.
                            jsonObject = result.getJSONObject("GetESSLeaveEntryListResult");
                            // The deserialized master's LeaveRequestList is what BindListView
                            // hands to the adapter.
                            essLeaveRequestMaster = CommonFunctions.JsonDeserialize(jsonObject, ESSLeaveRequestMaster.class);
                            SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonobj, url, context, "Loading");
                break;
            case COMPANY:
                // The control type passed as the last argument is what makes Store fetch the
                // company list rather than another lookup.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // A list with one entry is used as it is, and a longer list goes through
                        // CommonFunctions.AddSelection first. The same rule applies to the
                        // employee and leave type lists below.
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        list_compny = data;
                        SetFieldValues(CommonConstants.ControlsEnum.COMPANY);
                    }
                }, getActivity(), type);
                break;
            case GETEMPLOYEE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        list_employe = data;
                        SetFieldValues(CommonConstants.ControlsEnum.GETEMPLOYEE);
                    }
                }, getActivity(), type);
                break;
            case BALANCELEAVE:
                // A local url that shadows the field, so a balance lookup does not change the
                // stored list address.
                String url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBalanceLeave);
                JSONObject slotobj = new JSONObject();
                try {
                    // empPK always uses the logged-in employee's key, not str_emp.
                    slotobj.put("empPK", loginData.getEmpPk());
                    slotobj.put("LeaveType", str_leaveType);
                    // DateUpTo is the To field text in dd-MMM-yyyy. It is an empty string when no
                    // To date has been picked, because the leave type listener checks only
                    // fromdate.
                    slotobj.put("DateUpTo", et_leave_to.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The result is read as a number and shown through string
                            // concatenation of a Double, so 2.5 shows "2.5" and 3 shows "3.0".
                            Double balnce_leave = result.getDouble("GetBalanceLeaveResult");
                            et_leave_balance.setText("" + balnce_leave);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
            case LEAVETYPES:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        list_leaveType = data;
                        SetFieldValues(CommonConstants.ControlsEnum.LEAVETYPES);
                    }
                }, getActivity(), type);
                break;
        }
    }

    /**
     * Applies fetched data to the views. DEFAULT sets labels and headers, the lookup types go to
     * BindSpinner, LISTINFO goes to BindListView, and DISPLAY chooses between the list page and
     * the form.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                leave_head_dept.setText(loginData.getCurrentDept());
                // Label texts come from ERPApplication's client resources. The same page label
                // heads both the form and the list page.
                leave_head_name.setText(ERPApplication.getClientResources().getPageRes().getLeaveRequest());
                tv_leave_company.setText(ERPApplication.getClientResources().LabelsRes.getCompany());
                tv_leave_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                tv_leave_employee.setText(ERPApplication.getClientResources().LabelsRes.getEmployee());
                tv_leave_from.setText(ERPApplication.getClientResources().LabelsRes.getLeaveFrom());
                tv_leave_to.setText(ERPApplication.getClientResources().LabelsRes.getLeaveTo());
                tv_leave_leaveType.setText(ERPApplication.getClientResources().LabelsRes.getLeaveType());
                tv_leave_balance.setText(ERPApplication.getClientResources().LabelsRes.getBalance());
                tv_leave_reason.setText(ERPApplication.getClientResources().LabelsRes.getReason());
                // The form date starts as today in dd-MMM-yyyy, or empty when formatting failed.
                et_leave_date.setText(formated_date);
                //Detail Page
                leave_head_dept_det.setText(loginData.getCurrentDept());
                leave_head_name_det.setText(ERPApplication.getClientResources().getPageRes().getLeaveRequest());
                leave_head_employe_name_det.setText(" " + loginData.getEmpName());
                tv_leave_det_from.setText(ERPApplication.getClientResources().LabelsRes.getLeaveFrom());
                tv_leave_det_to.setText(ERPApplication.getClientResources().LabelsRes.getLeaveTo());
                tv_leave_det_status.setText(ERPApplication.getClientResources().LabelsRes.getStatus());
                break;
            case STATUS:
                BindSpinner(type);
                break;
            case LISTINFO:
                BindListView();
                break;
            case COMPANY:
                BindSpinner(type);
                break;
            case GETEMPLOYEE:
                BindSpinner(type);
                break;
            case LEAVETYPES:
                BindSpinner(type);
                break;
            case DISPLAY:
                // A non-null edit record puts the form in edit mode with its values filled in.
                // Otherwise the list page and the Add New button are shown.
                if(ERPApplication.ess_LeaveRequestListData!=null){
                    lay_create_new.setVisibility(View.VISIBLE);
                    lay_detail_list.setVisibility(View.GONE);
                    btn_leave_rqst_det_add_neww.setVisibility(View.GONE);
                    et_leave_date.setText(ERPApplication.ess_LeaveRequestListData.getESL_DATE());
                    at_employee.setText(ERPApplication.ess_LeaveRequestListData.getESL_EMPLOYEE_TEXT());
                    et_leave_from.setText(ERPApplication.ess_LeaveRequestListData.getESL_LV_FROM_DT());
                    // A half-day flag of "1" checks the box and any other value clears it, the
                    // same "1"/"0" encoding that save and submit write back.
                    if(ERPApplication.ess_LeaveRequestListData.getESL_LV_FROM_HALF().equals("1")){
                        chk_from.setChecked(true);
                    }else{
                        chk_from.setChecked(false);
                    }
                    et_leave_to.setText(ERPApplication.ess_LeaveRequestListData.getESL_LV_TO_DT());
                    if(ERPApplication.ess_LeaveRequestListData.getESL_LV_TO_HALF().equals("1")){
                        chk_to.setChecked(true);
                    }else{
                        chk_to.setChecked(false);
                    }
                    // Copying the stored dates into todate and fromdate lets the leave type
                    // listener accept the stored type when the leave type list is bound, and fetch
                    // its balance.
                    todate = ERPApplication.ess_LeaveRequestListData.getESL_LV_TO_DT();
                    fromdate = ERPApplication.ess_LeaveRequestListData.getESL_LV_FROM_DT();
                    // The stored reason goes through CommonFunctions.JsonDecode before it is shown
                    // in the text box.
                    et_leave_reason.setText(CommonFunctions.JsonDecode(ERPApplication.ess_LeaveRequestListData.getESL_REASON()));
                    // A record with status "0" stays editable, apart from the fixed employee, and
                    // keeps Save and Submit and Cancel. Any other status locks every field and
                    // hides both save buttons, leaving only Cancel.
                    if(ERPApplication.ess_LeaveRequestListData.getESL_STATUS().equals("0")){
                        btn_save.setVisibility(View.GONE);
                        at_employee.setEnabled(false);
                    }else{
                        spin_company.setEnabled(false);
                        et_leave_date.setEnabled(false);
                        at_employee.setEnabled(false);
                        et_leave_from.setEnabled(false);
                        chk_from.setEnabled(false);
                        et_leave_to.setEnabled(false);
                        chk_to.setEnabled(false);
                        spin_leave_type.setEnabled(false);
                        et_leave_reason.setEnabled(false);
                        btn_save.setVisibility(View.GONE);
                        btn_savesubmit.setVisibility(View.GONE);
                    }
                }else{
                    // List mode: the form is hidden, and Add New is the way into it.
                    lay_create_new.setVisibility(View.GONE);
                    lay_detail_list.setVisibility(View.VISIBLE);
                    btn_leave_rqst_det_add_neww.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // Bind items to Listview
    private void BindListView() {
        // A new adapter is built from the latest response on every list load, so a search replaces
        // all rows. essLeaveRequestMaster must hold a list response at this point.
        leave_adapter = new Leave_ListAdapter(context, R.layout.listview_leave_details, essLeaveRequestMaster.LeaveRequestList);
        lv_leave_det_list.setAdapter(leave_adapter);
        // tv_leave_empty is shown in place of the list when the adapter has no rows.
        lv_leave_det_list.setEmptyView(tv_leave_empty);
    }

    // Initial Settings
    private void InitialSettings() {
        // The login data must be loaded first, because the labels, the list request, the employee
        // defaults and the saved object all read it.
        loginData = CommonData.getSharedPreferenceData(context);
        // Views are looked up before any Get or Set step touches them.
        SetUI_ID();
        // DEFAULT is fetched before it is set so that formated_date exists when the date field is
        // filled.
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.STATUS);
        // Each of these starts a request. This code does not fix the order in which their
        // callbacks finish.
        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
        GetFieldValues(CommonConstants.ControlsEnum.COMPANY);
        GetFieldValues(CommonConstants.ControlsEnum.GETEMPLOYEE);
        GetFieldValues(CommonConstants.ControlsEnum.LEAVETYPES);
        // DISPLAY runs once, right after the requests start. Edit-mode selection of the company
        // and leave type is done in BindSpinner when each list is bound, not here.
        SetFieldValues(CommonConstants.ControlsEnum.DISPLAY);
    }

    // Bind Spinner Values
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case STATUS:
                ArrayAdapter dataAdapter = new ArrayAdapter(context, R.layout.spinner_item, alist_status);
                dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spin_det_status.setAdapter(dataAdapter);
                // Spinner fires onItemSelected for the first item once the adapter is set and on
                // each later change, which keeps the code in step with the visible item.
                spin_det_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 gives code "3" and position 1 gives "2". There are only two
                        // entries, so every selection sets the code.
                        str_status_selected = "" + position;
                        str_status_selected_txt = (String) spin_det_status.getItemAtPosition(position);
                        if (str_status_selected.equals("0")) {
                            str_status_selected_pass = "3";
                        }
                        if (str_status_selected.equals("1")) {
                            str_status_selected_pass = "2";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                break;
            case COMPANY:
                // Selecting by the default company name relies on the adapter items being the
                // company value texts.
                CommonFunctions.populateSpinner(getActivity(), list_compny, spin_company);
                if (!loginData.getDefaultCompanyName().equals("")) {
                    spin_company.setSelection(((ArrayAdapter<String>) spin_company.getAdapter()).getPosition(loginData.getDefaultCompanyName()));
                }
                // Edit Section
                if(ERPApplication.ess_LeaveRequestListData!=null){
                    // The stored company is selected by its key's position in list_compny. It runs
                    // after the default so that edit mode wins.
                    for (int i = 0; i < list_compny.size(); i++) {
                        if (list_compny.get(i).getKey().equals(ERPApplication.ess_LeaveRequestListData.getESL_COMPANY())) {
                            spin_company.setSelection(i);
                        }
                    }
                }
                spin_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // This is the only place str_company and str_company_txt are set, so the
                        // saved company is whatever this spinner last reported.
                        str_company = list_compny.get(position).getKey();
                        str_company_txt = list_compny.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case GETEMPLOYEE:
                // The employee is fixed to the logged-in user, shown as "code-name" and disabled.
                // str_emp and str_emp_txt default to the same user, so a save works without
                // picking anyone.
                at_employee.setText(loginData.getEmpCode() + "-" + loginData.getEmpName());
                at_employee.setEnabled(false);
                str_emp = loginData.getEmpPk();
                str_emp_txt = loginData.getEmpCode() + "-" + loginData.getEmpName();
                CommonFunctions.populateAutoCompleteTV(getActivity(), list_employe, at_employee);
                at_employee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drop-down opens only when the field is empty, so tapping a filled
                        // field does not cover it with suggestions.
                        if (at_employee.getText().toString().equals("")) {
                            at_employee.showDropDown();
                        }
                    }
                });
                at_employee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Hides the soft keyboard using rootView's window token once a suggestion
                        // is picked.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        String str_temp = at_employee.getText().toString();
                        // The picked text is matched exactly against the list values, and the
                        // first match gives the key. If nothing matches, str_emp keeps its earlier
                        // value.
                        for (int i = 0; i < list_employe.size(); i++) {
                            if (list_employe.get(i).getValue().equals(str_temp)) {
                                str_emp = list_employe.get(i).getKey();
                                str_emp_txt = list_employe.get(i).getValue();
                                break;
                            }
                        }
                        // Records the picked employee application-wide, then requests the leave
                        // type list again through the same LEAVETYPES path.
                        ERPApplication.setEmploye(str_emp);
                        GetFieldValues(CommonConstants.ControlsEnum.LEAVETYPES);
                    }
                });
                at_employee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On losing focus, the typed text is kept only if some list value contains
                        // it. For example, "12" stays if any "code-name" value contains "12" and
                        // is cleared otherwise. Empty text matches any value, because contains("")
                        // is true, and an empty list always clears the field.
                        if (!hasFocus) {
                            int flag = 0;
                            for (int i = 0; i < list_employe.size(); i++) {
                                if (list_employe.get(i).getValue().contains(at_employee.getText().toString())) {
                                    flag = 1;
                                    break;
                                } else {
                                    flag = 0;
                                }
                            }
                            if (flag != 1) {
                                at_employee.setText("");
                            }
                        }
                    }
                });
                break;
            case LEAVETYPES:
                // In edit mode the stored type is selected right after populating, which fires the
                // listener below with that type.
                CommonFunctions.populateSpinner(getActivity(), list_leaveType, spin_leave_type);
                //Edit Section
                if(ERPApplication.ess_LeaveRequestListData!=null){
                    // The stored leave type is selected by its text and sent by its key.
                    spin_leave_type.setSelection(((ArrayAdapter<String>) spin_leave_type.getAdapter()).getPosition(ERPApplication.ess_LeaveRequestListData.getESL_LEAVE_TYPE_TEXT()));
                    str_leaveType = ERPApplication.ess_LeaveRequestListData.getESL_LEAVE_TYPE();
                }
                spin_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Key "-1" means no type is chosen: str_leaveType becomes "-1", which save
                        // and submit reject, and the balance shows "0".
                        if (list_leaveType.get(position).getKey().equals("-1")) {
                            str_leaveType = "-1";
                            et_leave_balance.setText("0");
                        } else {
                            // A real type needs a From date first. Otherwise the spinner goes back
                            // to the "--Select--" item and an alert is shown. If that item's key
                            // is "-1", the listener fires again and takes the first branch.
                            if (fromdate.equals("")) {
                                spin_leave_type.setSelection(((ArrayAdapter<String>) spin_leave_type.getAdapter()).getPosition("--Select--"));
                                CommonFunctions.ShowAlertBox(context, "Select From Date");
                            } else {
                                // str_leaveType must be assigned before BALANCELEAVE runs, because
                                // the balance request reads it.
                                str_leaveType = list_leaveType.get(position).getKey();
                                str_leaveType_txt = list_leaveType.get(position).getValue();
                                GetFieldValues(CommonConstants.ControlsEnum.BALANCELEAVE);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }
    }

    // Find view references and register click listeners
    private void SetUI_ID() {
        //Creation Page
        leave_head_dept = (TextView) rootView.findViewById(R.id.tv_leave_rqst_head_dept);
        leave_head_name = (TextView) rootView.findViewById(R.id.tv_leave_rqst_head_name);
        tv_leave_company = (TextView) rootView.findViewById(R.id.tv_leave_rqst_company);
        tv_leave_date = (TextView) rootView.findViewById(R.id.tv_leave_rqst_date);
        tv_leave_employee = (TextView) rootView.findViewById(R.id.tv_leave_rqst_employee);
        tv_leave_from = (TextView) rootView.findViewById(R.id.tv_leave_rqst_from);
        tv_leave_to = (TextView) rootView.findViewById(R.id.tv_leave_rqst_to);
        tv_leave_leaveType = (TextView) rootView.findViewById(R.id.tv_leave_rqst_leaveType);
        tv_leave_balance = (TextView) rootView.findViewById(R.id.tv_leave_rqst_balance);
        tv_leave_reason = (TextView) rootView.findViewById(R.id.tv_leave_rqst_reason);
        spin_company = (Spinner) rootView.findViewById(R.id.spin_leave_rqst_company);
        et_leave_date = (TextView) rootView.findViewById(R.id.et_leave_rqst_date);
        at_employee = (AutoCompleteTextView) rootView.findViewById(R.id.at_leave_rqst_employee);
        et_leave_from = (TextView) rootView.findViewById(R.id.et_leave_rqst_from);
        chk_from = (CheckBox) rootView.findViewById(R.id.chkbox_leave_rqst_from);
        et_leave_to = (TextView) rootView.findViewById(R.id.et_leave_rqst_to);
        chk_to = (CheckBox) rootView.findViewById(R.id.chkbox_leave_rqst_to);
        spin_leave_type = (Spinner) rootView.findViewById(R.id.spin_leave_rqst_leaveType);
        et_leave_balance = (TextView) rootView.findViewById(R.id.et_leave_rqst_balance);
        et_leave_reason = (EditText) rootView.findViewById(R.id.et_leave_rqst_reason);
        btn_save = (Button) rootView.findViewById(R.id.btn_leave_rqst_save);
        btn_savesubmit = (Button) rootView.findViewById(R.id.btn_leave_rqst_saveSubmit);
        btn_cancel = (Button) rootView.findViewById(R.id.btn_leave_rqst_cancel);
        lay_detail_list = (RelativeLayout) rootView.findViewById(R.id.lay_leave_rqst_detail_list);
        lay_create_new = (RelativeLayout) rootView.findViewById(R.id.lay_leave_rqst_creation);
        //Detail Page
        leave_head_dept_det = (TextView) rootView.findViewById(R.id.tv_leave_rqst_head_dept2);
        leave_head_name_det = (TextView) rootView.findViewById(R.id.tv_leave_rqst_head_name2);
        leave_head_employe_name_det = (TextView) rootView.findViewById(R.id.tv_leave_rqst_employe_name);
        ll_search_window = (LinearLayout) rootView.findViewById(R.id.ll_leave_rqst_search_window);
        ll_search = (RelativeLayout) rootView.findViewById(R.id.lay_leave_rqst_search);
        tv_search_arrow = (TextView) rootView.findViewById(R.id.tv_leave_rqst_search_arrow);
        tv_leave_det_from = (TextView) rootView.findViewById(R.id.tv_leave_rqst_list_from);
        et_leave_det_from = (TextView) rootView.findViewById(R.id.et_leave_rqst_list_from);
        tv_leave_det_to = (TextView) rootView.findViewById(R.id.tv_leave_rqst_list_to);
        et_leave_det_to = (TextView) rootView.findViewById(R.id.et_leave_rqst_list_to);
        tv_leave_det_status = (TextView) rootView.findViewById(R.id.tv_leave_rqst_list_status);
        spin_det_status = (Spinner) rootView.findViewById(R.id.spin_leave_rqst_list_status);
        lv_leave_det_list = (ListView) rootView.findViewById(R.id.lv_leave_rqst_list);
        tv_leave_empty = (TextView) rootView.findViewById(R.id.leave_empty);
        btn_leave_rqst_det_searchh = (Button) rootView.findViewById(R.id.btn_leave_rqst_search);
        btn_leave_rqst_det_add_neww = (Button) rootView.findViewById(R.id.btn_leave_rqst_add_new);
        //Set UI Events
        ll_search.setOnClickListener(this);
        et_leave_det_from.setOnClickListener(this);
        et_leave_det_to.setOnClickListener(this);
        btn_leave_rqst_det_searchh.setOnClickListener(this);
        btn_leave_rqst_det_add_neww.setOnClickListener(this);
        et_leave_date.setOnClickListener(this);
        et_leave_from.setOnClickListener(this);
        et_leave_to.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_savesubmit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    // Calling Datepicker
    private void SetDateTime(final String val, final String date_value) {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                String myDate = date_value;
                SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date d = null;
                long milliseconds = 0;
                try {
                    // If parsing fails, for "" or for the "date" sent by the form date field, the
                    // stack trace is printed and milliseconds stays 0. The bound branches below
                    // skip "" and do not match "date", so 0 is never used as a bound.
                    d = f.parse(myDate);
                    milliseconds = d.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Both from fields get the other end as a maximum and both to fields get it as a
                // minimum. DatePicker moves a date outside a new bound onto the bound, so a From
                // date later than the To date is pulled back to the To date before it is read.
                if (val.equals("list_from")) {
                    if (!date_value.equals("")) {
                        datePicker.setMaxDate(milliseconds);
                    }
                }
                if (val.equals("list_to")) {
                    if (!date_value.equals("")) {
                        datePicker.setMinDate(milliseconds);
                    }
                }
                if (val.equals("from")) {
                    if (!date_value.equals("")) {
                        datePicker.setMaxDate(milliseconds);
                    }
                }
                if (val.equals("to")) {
                    if (!date_value.equals("")) {
                        datePicker.setMinDate(milliseconds);
                    }
                }
                // DatePicker months are zero-based, like GregorianCalendar's, so the picker's
                // values pass straight into the calendar.
                Calendar cal = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());


                // Locale.ENGLISH keeps the month abbreviation the same on every device language,
                // so the next call's parse, which also uses ENGLISH, can read it back.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(cal.getTimeInMillis());
                if (val.equals("date")) {
                    et_leave_date.setText(date);
                } else if (val.equals("from")) {
                    // Changing either end of the range resets the leave type to "--Select--", so
                    // the balance is fetched again for the new range once a type is chosen.
                    spin_leave_type.setSelection(((ArrayAdapter<String>) spin_leave_type.getAdapter()).getPosition("--Select--"));
                    et_leave_from.setText(date);
                    // A new From date refreshes both mirrors, and a new To date refreshes only
                    // todate.
                    fromdate = et_leave_from.getText().toString();
                    todate = et_leave_to.getText().toString();
                } else if (val.equals("to")) {
                    spin_leave_type.setSelection(((ArrayAdapter<String>) spin_leave_type.getAdapter()).getPosition("--Select--"));
                    et_leave_to.setText(date);
                    todate = et_leave_to.getText().toString();
                } else if (val.equals("list_from")) {
                    et_leave_det_from.setText(date);
                } else if (val.equals("list_to")) {
                    et_leave_det_to.setText(date);
                }
                // The field is written only on this button. A dialog closed any other way leaves
                // the field unchanged.
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    // On Click Events
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.et_leave_rqst_date:
                // "date" is not a parsable date, so the form's own date picker gets no bound.
                SetDateTime("date", "date");
                break;
            case R.id.et_leave_rqst_from:
                // The To field text becomes the From picker's upper bound. An empty To field means
                // there is no bound.
                String p = et_leave_to.getText().toString();
                SetDateTime("from", p);
                break;
            case R.id.et_leave_rqst_to:
                String q = et_leave_from.getText().toString();
                SetDateTime("to", q);
                break;
            case R.id.btn_leave_rqst_save:
                // Fields are read fresh on each press, and each half-day box becomes "1" when
                // checked or "0" when not.
                str_date = et_leave_date.getText().toString();
                str_from = et_leave_from.getText().toString();
                str_to = et_leave_to.getText().toString();
                str_reason = et_leave_reason.getText().toString();
                if (chk_from.isChecked()) {
                    str_chkboxFrom = "1";
                } else {
                    str_chkboxFrom = "0";
                }
                if (chk_to.isChecked()) {
                    str_chkboxTo = "1";
                } else {
                    str_chkboxTo = "0";
                }
                // Connectivity is checked before validation, so when offline the network message
                // appears even if fields are empty.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // The checks run in this order: date, From, To, then leave type. Only the
                    // first failure is shown, and no request is sent. A leave type that is null
                    // (never chosen) or "-1" fails.
                    if (str_date.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter Date");
                    } else if (str_from.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter From Date");
                    } else if (str_to.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter To Date");
                    } else if (str_leaveType == null || str_leaveType.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select Leave  Type");
                    } else {
                        // Send Data To Server Side
                        SetUIValuesToObject("save");
                        String url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveEmployeeLeaveESS);
                        Gson gson = new Gson();
                        // The master is serialized by Gson, parsed back into a JSONObject and
                        // wrapped, so the body is {"data": {...master fields...}}.
                        String json = gson.toJson(essLeaveRequestMaster);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            jsonSaveLeaveRqst = new JSONObject();
                            jsonSaveLeaveRqst.put("data", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                JSONObject ress = null;
                                try {
                                    // The result object sits under "SaveEmployeeLeaveESSResult".
                                    // If it is missing, ress stays null and null is what gets
                                    // deserialized.
                                    ress = result.getJSONObject("SaveEmployeeLeaveESSResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                resultSubmitData = CommonFunctions.JsonDeserialize(ress, ResultSubmitData.class);
                                // TransactionPK must be an integer string. Any value above 0
                                // counts as saved. The negative codes below each map to a message,
                                // with "-2" and "-3" sharing one. "0" or an unlisted negative,
                                // such as "-4", gets the default message.
                                if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setCancelable(false);
                                    // The success text is a format resource filled with the page's
                                    // client label.
                                    builder.setMessage(String.format(context.getResources().getString(R.string.msg_save_success_without_number), ERPApplication.getClientResources().PageRes.getLeaveRequest()));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Clearing the edit record before reloading makes the
                                            // new fragment's DISPLAY step open the list page.
                                            ERPApplication.ess_LeaveRequestListData = null;
                                            essLeaveRequestMaster = null;
                                            Fragment fragment = new Leave_Request();
                                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                        }
                                    });
                                    android.app.AlertDialog alert = builder.create();
                                    alert.show();
                                } else if (resultSubmitData.getTransactionPK().equals("-1")) {
                                    CommonFunctions.ShowAlertBox(context, "SQL Server Error Occurred.");
                                } else if (resultSubmitData.getTransactionPK().equals("-2")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request Items already added by another user.");
                                } else if (resultSubmitData.getTransactionPK().equals("-3")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request Items already added by another user.");
                                } else if (resultSubmitData.getTransactionPK().equals("-5")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request is deleted by another user. Please Reload the page.");
                                } else if (resultSubmitData.getTransactionPK().equals("-6")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is out of salary year.");
                                } else if (resultSubmitData.getTransactionPK().equals("-8")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is Holiday.");
                                } else if (resultSubmitData.getTransactionPK().equals("-9")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave already exist in same date.");
                                } else if (resultSubmitData.getTransactionPK().equals("-10")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is off day.");
                                } else if (resultSubmitData.getTransactionPK().equals("-11")) {
                                    CommonFunctions.ShowAlertBox(context, "Leaves are already processed in payroll.");
                                } else if (resultSubmitData.getTransactionPK().equals("-13")) {
                                    CommonFunctions.ShowAlertBox(context, "No.Of Leaves should be less than or equal to Balance.");
                                } else if (resultSubmitData.getTransactionPK().equals("-15")) {
                                    // For "-15" the server's ResultValue is shown in parentheses
                                    // after the message.
                                    CommonFunctions.ShowAlertBox(context, "Cannot enter leave after employee resignation (" + resultSubmitData.getResultValue() + ").");
                                } else {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                                }
                            }
                        }, jsonSaveLeaveRqst, url, context, "Loading");
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            case R.id.btn_leave_rqst_saveSubmit:
                str_date = et_leave_date.getText().toString();
                str_from = et_leave_from.getText().toString();
                str_to = et_leave_to.getText().toString();
                str_reason = et_leave_reason.getText().toString();
                if (chk_from.isChecked()) {
                    str_chkboxFrom = "1";
                } else {
                    str_chkboxFrom = "0";
                }
                if (chk_to.isChecked()) {
                    str_chkboxTo = "1";
                } else {
                    str_chkboxTo = "0";
                }
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    if (str_date.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter Date");
                    } else if (str_from.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter From Date");
                    } else if (str_to.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter To Date");
                    } else if (str_leaveType == null || str_leaveType.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select Leave  Type");
                    } else {
                        // Send Data To Server Side
                        SetUIValuesToObject("submit");
                        String url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveEmployeeLeaveESS);
                        Gson gson = new Gson();
                        String json = gson.toJson(essLeaveRequestMaster);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            jsonSaveLeaveRqst = new JSONObject();
                            jsonSaveLeaveRqst.put("data", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                JSONObject ress = null;
                                try {
                                    ress = result.getJSONObject("SaveEmployeeLeaveESSResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                resultSubmitData = CommonFunctions.JsonDeserialize(ress, ResultSubmitData.class);
                                if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setCancelable(false);
                                    // Same flow as save, but the message uses the submit-success
                                    // resource.
                                    builder.setMessage(String.format(context.getResources().getString(R.string.msg_submit_success_without_number), ERPApplication.getClientResources().PageRes.getLeaveRequest()));
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The edit record is cleared here too, so the reloaded
                                            // fragment shows the list.
                                            ERPApplication.ess_LeaveRequestListData = null;
                                            essLeaveRequestMaster = null;
                                            Fragment fragment = new Leave_Request();
                                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                        }
                                    });
                                    android.app.AlertDialog alert = builder.create();
                                    alert.show();
                                } else if (resultSubmitData.getTransactionPK().equals("-1")) {
                                    CommonFunctions.ShowAlertBox(context, "SQL Server Error Occurred.");
                                } else if (resultSubmitData.getTransactionPK().equals("-2")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request Items already added by another user.");
                                } else if (resultSubmitData.getTransactionPK().equals("-3")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request Items already added by another user.");
                                } else if (resultSubmitData.getTransactionPK().equals("-5")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave Request is deleted by another user. Please Reload the page.");
                                } else if (resultSubmitData.getTransactionPK().equals("-6")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is out of salary year.");
                                } else if (resultSubmitData.getTransactionPK().equals("-8")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is Holiday.");
                                } else if (resultSubmitData.getTransactionPK().equals("-9")) {
                                    CommonFunctions.ShowAlertBox(context, "Leave already exist in same date.");
                                } else if (resultSubmitData.getTransactionPK().equals("-10")) {
                                    CommonFunctions.ShowAlertBox(context, "Selected date is off day.");
                                } else if (resultSubmitData.getTransactionPK().equals("-11")) {
                                    CommonFunctions.ShowAlertBox(context, "Leaves are already processed in payroll.");
                                } else if (resultSubmitData.getTransactionPK().equals("-13")) {
                                    CommonFunctions.ShowAlertBox(context, "No.Of Leaves should be less than or equal to Balance.");
                                } else if (resultSubmitData.getTransactionPK().equals("-15")) {
                                    CommonFunctions.ShowAlertBox(context, "Cannot enter leave after employee resignation (" + resultSubmitData.getResultValue() + ").");
                                } else {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                                }
                            }
                        }, jsonSaveLeaveRqst, url, context, "Loading");
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            case R.id.btn_leave_rqst_cancel:
                // Cancel drops all unsaved input by replacing the fragment with a fresh one, which
                // opens on the list page.
                ERPApplication.ess_LeaveRequestListData = null;
                Fragment fragment = new Leave_Request();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
            case R.id.btn_leave_rqst_add_new:
                // Add New switches pages without a reload, so the form keeps whatever values it
                // already holds. Clearing the edit record makes SetUIValuesToObject send ESL_PK
                // "0".
                ERPApplication.ess_LeaveRequestListData = null;
                lay_create_new.setVisibility(View.VISIBLE);
                lay_detail_list.setVisibility(View.GONE);
                btn_leave_rqst_det_add_neww.setVisibility(View.GONE);
                break;
            case R.id.lay_leave_rqst_search:
                // The header toggles the search panel and swaps the arrow icon to match its state.
                if (ll_search_window.getVisibility() == View.GONE) {
                    ll_search_window.setVisibility(View.VISIBLE);
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uparrw_advsearch, 0);
                } else {
                    ll_search_window.setVisibility(View.GONE);
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);
                }
                break;
            case R.id.et_leave_rqst_list_from:
                // The list's To date becomes the upper bound for its From date, in the same way as
                // the form's pair.
                String pp = et_leave_det_to.getText().toString();
                SetDateTime("list_from", pp);
                break;
            case R.id.et_leave_rqst_list_to:
                String qq = et_leave_det_from.getText().toString();
                SetDateTime("list_to", qq);
                break;
            case R.id.btn_leave_rqst_search:
                // Empty fields are sent as "" rather than null, so unlike the first load, the
                // ToDate key is present.
                str_date_from_search = et_leave_det_from.getText().toString();
                str_date_to_search = et_leave_det_to.getText().toString();
                ll_search_window.setVisibility(View.GONE);
                tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);
                // The list reloads with the new dates and the current status code.
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                break;
        }
    }

    // Set Values To Object
    private void SetUIValuesToObject(String str) {
        essLeaveRequestMaster = new ESSLeaveRequestMaster();
        essLeaveRequestMaster.setESL_COMPANY(str_company);
        // "0" marks a new request, and in edit mode the stored record's key is sent so the
        // existing request is updated.
        essLeaveRequestMaster.setESL_PK(ERPApplication.ess_LeaveRequestListData == null ? "0" : ERPApplication.ess_LeaveRequestListData.getESL_PK());
        essLeaveRequestMaster.setESL_DATE(str_date);
        essLeaveRequestMaster.setESL_EMPLOYEE(str_emp);
        essLeaveRequestMaster.setESL_EMPLOYEE_TEXT(str_emp_txt);
        essLeaveRequestMaster.setESL_LV_FROM_DT(str_from);
        essLeaveRequestMaster.setESL_LV_FROM_HALF(str_chkboxFrom);
        essLeaveRequestMaster.setESL_LV_TO_DT(str_to);
        essLeaveRequestMaster.setESL_LV_TO_HALF(str_chkboxTo);
        essLeaveRequestMaster.setESL_LEAVE_TYPE(str_leaveType);
        essLeaveRequestMaster.setESL_LEAVE_TYPE_TEXT(str_leaveType_txt);
        essLeaveRequestMaster.setESL_REASON(str_reason);
        // ESL_STATUS is "1" for both save and submit, and only WKF_FLAG tells them apart.
        essLeaveRequestMaster.setESL_STATUS("1");
        essLeaveRequestMaster.setLAST_MOD_DT(CommonFunctions.getDateTime());
        // The department and business unit come from the login data and are turned into strings by
        // concatenation.
        essLeaveRequestMaster.setESL_DEPT("" + loginData.getCurrentDeptPK());
        essLeaveRequestMaster.setESL_BIZUNIT("" + loginData.getCurrentSBUPK());
        // Any value of str other than "save" or "submit" leaves WKF_FLAG unset.
        if (str.equals("save")) {
            essLeaveRequestMaster.setWKF_FLAG("0");
        } else if (str.equals("submit")) {
            essLeaveRequestMaster.setWKF_FLAG("1");
        }
        essLeaveRequestMaster.setUSER_PK("" + loginData.getUserPK());
        // These remaining fields are constant in this fragment and are the same for every save and
        // submit.
        essLeaveRequestMaster.setESL_BRANCH("1");
        essLeaveRequestMaster.setVALIDATE_LEAVE("1");
        essLeaveRequestMaster.setLEAVE_SKIP("1");
        essLeaveRequestMaster.setHOL_SKIP("0");
        essLeaveRequestMaster.setOFFDAY_SKIP("0");
    }
}

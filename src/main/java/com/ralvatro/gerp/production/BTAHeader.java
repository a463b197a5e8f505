/*
 * Collects the filters for a bin card template search, sends them to the server and, when a
 * template is found, hands the result to BTADetails. Setup finds the views, loads login data and
 * sets the configured labels, then starts five independent list requests. Each reply fills its own
 * List field and spinner, and each spinner selection writes its key both to a str_bta_* field here
 * and to a matching ERPApplication setter. The date comes from a picker dialog, and the Next
 * button checks the network, line and date before it posts the search.
 */
package com.ralvatro.gerp.production;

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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BincardTemplate;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BTAHeader extends Fragment implements View.OnClickListener{

    View rootView;
    Context context;

    TextView BTA_head_dept,BTA_head_name,tv_BTA_line,tv_BTA_cargaType,tv_BTA_shift;
    TextView tv_BTA_store,tv_BTA_plan,tv_BTA_date,et_BTA_date;
    Spinner spin_BTA_line,spin_BTA_cargaType,spin_BTA_shift,spin_BTA_store,spin_BTA_plan;
    Button next;
    LinearLayout bta_lay_plan;

    Gson gson;
    /**
     * There is one list per spinner, and each is filled only when its own request returns. Until
     * then that list and spinner are empty, and the matching selection stays null.
     */
    List<ListData> line,carge_type,shift,store,plan;
    /**
     * These hold the key/value pair of the current selection for each spinner. The keys feed the
     * search request and the _txt values are kept alongside them. All stay null until their
     * spinner reports a selection.
     */
    String str_bta_line,str_bta_line_txt,str_bta_cargaType,str_bta_cargaType_txt;
    String str_bta_shift,str_bta_shift_txt,str_bta_store,str_bta_store_txt;
    /**
     * str_bta_date is read from the date box only when Next is pressed, not when the dialog sets
     * the text.
     */
    String str_bta_plan,str_bta_plan_txt,str_bta_date;

    /**
     * This holds the result of the last successful search. It is handed to ERPApplication only
     * when its TemplateList is non-null.
     */
    BincardTemplate bincardTemplate;

    LoginData loginData;
    SharedPreferences prefs;
    /**
     * Both are rebuilt on each press of Next. The URL is the base URL followed by the
     * GetActiveTemplateDetails string resource.
     */
    String url;
    JSONObject jsonToSearch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_bin_template_assign_header, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * DEFAULT loads login data synchronously. Each list case starts an asynchronous Store request
     * and returns at once, so callers cannot rely on the list being present after the call.
     * Replies may arrive in any order, and each one binds only its own spinner.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum Type){
        switch (Type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                break;
            case BTALINE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        // Only lists with more than one entry pass through AddSelection. A
                        // single-entry list is bound exactly as received.
                        if (result.size()>1){
                            CommonFunctions.AddSelection(result);
                        }
                        line=result;
                        SetFieldValues(CommonConstants.ControlsEnum.BTALINE);
                    }
                },getActivity(),Type);
                break;
            case BTATYPE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        if (result.size()>1){
                            CommonFunctions.AddSelection(result);
                        }
                        carge_type=result;
                        SetFieldValues(CommonConstants.ControlsEnum.BTATYPE);
                    }
                },getActivity(),Type);
                break;
            case BTASHIFT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        // Unlike the other four lists, the shift list never passes through
                        // AddSelection and is always bound as received.
                        shift=result;
                        SetFieldValues(CommonConstants.ControlsEnum.BTASHIFT);
                    }
                },getActivity(),Type);
                break;
            case BTASTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                        @Override
                        public void onSuccess(List<ListData> result) {
                            if (result.size()>1){
                                CommonFunctions.AddSelection(result);
                            }
                            store=result;
                            SetFieldValues(CommonConstants.ControlsEnum.BTASTORE);
                        }
                    },getActivity(),Type);
                break;
            case BTAPLAN:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        if (result.size()>1){
                            CommonFunctions.AddSelection(result);
                        }
                        plan=result;
                        SetFieldValues(CommonConstants.ControlsEnum.BTAPLAN);
                    }
                },getActivity(),Type);
                break;
            default:
                break;
        }
    }

    /**
     * DEFAULT needs loginData loaded and the views already found. Each list case just binds the
     * matching spinner after its list has arrived.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum Type){
        switch (Type) {
            case DEFAULT:
                // The plan row is shown only when this configuration value equals "1". The same
                // test decides at search time whether the chosen plan key or "-1" is sent, so the
                // two tests must stay in step.
                if (ERPApplication.getClientResources().ConfigurationsRes.getIsVisibleProductionPlan().equals("1")){
                    bta_lay_plan.setVisibility(View.VISIBLE);
                } else{
                    bta_lay_plan.setVisibility(View.GONE);
                }
                BTA_head_dept.setText(loginData.getCurrentDept());
                BTA_head_name.setText(ERPApplication.getClientResources().getPageRes().getBTA());

                // The labels come from client resources rather than Android string resources, so
                // their text follows the client configuration.
                tv_BTA_line.setText(ERPApplication.getClientResources().LabelsRes.getLine());
                tv_BTA_cargaType.setText(ERPApplication.getClientResources().LabelsRes.getBinType());
                tv_BTA_shift.setText(ERPApplication.getClientResources().LabelsRes.getShift());
                tv_BTA_store.setText(ERPApplication.getClientResources().LabelsRes.getStore());
                tv_BTA_plan.setText(ERPApplication.getClientResources().LabelsRes.getPlan());
                tv_BTA_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                break;
            case BTALINE:
                BindSpinner(Type);
                break;
            case BTATYPE:
                BindSpinner(Type);
                break;
            case BTASHIFT:
                BindSpinner(Type);
                break;
            case BTASTORE:
                BindSpinner(Type);
                break;
            case BTAPLAN:
                BindSpinner(Type);
            default:
                break;
        }
    }

    /**
     * Fills the given spinner from its list and installs a listener that reads the picked row by
     * position. That position indexes the same list the spinner was filled from, so a list field
     * must not be replaced without rebinding its spinner.
     */
    private void BindSpinner(CommonConstants.ControlsEnum Type){
        switch (Type) {
            case BTALINE:
                CommonFunctions.populateSpinner(getActivity(), line, spin_BTA_line);
                spin_BTA_line.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long id) {

                        // Next validates str_bta_line. Until this listener fires, it stays null
                        // and the search is refused.
                        str_bta_line = line.get(position).getKey();
                        str_bta_line_txt = line.get(position).getValue();

                        // The key is also written to ERPApplication, which is application-wide
                        // state, not just this fragment's field.
                        ERPApplication.setBta_Line(str_bta_line);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case BTATYPE:
                CommonFunctions.populateSpinner(getActivity(), carge_type, spin_BTA_cargaType);
                spin_BTA_cargaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long id) {

                        // The type key is sent as binType, but it is not validated before the
                        // search.
                        str_bta_cargaType = carge_type.get(position).getKey();
                        str_bta_cargaType_txt = carge_type.get(position).getValue();

                        ERPApplication.setBta_BinType(str_bta_cargaType);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case BTASHIFT:
                CommonFunctions.populateSpinner(getActivity(), shift, spin_BTA_shift);
                spin_BTA_shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                        // The shift key is stored and published, but it is not put into the search
                        // request built on Next.
                        str_bta_shift = shift.get(position).getKey();
                        str_bta_shift_txt = shift.get(position).getValue();

                        ERPApplication.setBta_Shift(str_bta_shift);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case BTASTORE:
                CommonFunctions.populateSpinner(getActivity(), store, spin_BTA_store);
                spin_BTA_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long id) {

                        // Like shift, the store key is stored and published but is not part of the
                        // search request.
                        str_bta_store = store.get(position).getKey();
                        str_bta_store_txt = store.get(position).getValue();

                        ERPApplication.setBta_Store(str_bta_store);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case BTAPLAN:
                CommonFunctions.populateSpinner(getActivity(), plan, spin_BTA_plan);
                spin_BTA_plan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {

                        // The plan key is sent as ProductionPlanPk only when the plan row is
                        // enabled. Otherwise the request carries "-1", whatever is picked here.
                        str_bta_plan = plan.get(position).getKey();
                        str_bta_plan_txt = plan.get(position).getValue();
                    ERPApplication.setBta_Plan(str_bta_plan);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            default:
                break;
        }
    }


    /**
     * Opens a dialog holding a date picker. Confirming writes the formatted date into et_BTA_date
     * and closes the dialog. If the dialog is dismissed any other way, the box keeps its previous
     * text.
     */
    private void SetDateTime() {
        View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new
                                                                               View.OnClickListener() {
                                                                                   @Override
                                                                                   public void onClick(View view) {
                                                                                       DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                                                                                       datePicker.setMaxDate(System.currentTimeMillis());
                                                                                       // DatePicker and Calendar both count months from
                                                                                       // zero, so getMonth is passed straight through
                                                                                       // without adjustment.
                                                                                       Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                                                                                               datePicker.getMonth(),
                                                                                               datePicker.getDayOfMonth());
                                                                                       // The result is a two-digit day, short month name
                                                                                       // and four-digit year joined by hyphens. The month
                                                                                       // name is English, and this string is sent as the
                                                                                       // request's Date field.
                                                                                       DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                                                                       String date=df.format(calendar.getTimeInMillis());
                                                                                       et_BTA_date.setText(date);
                                                                                       alertDialog.dismiss();

                                                                                   }
                                                                               });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Views are found before any setter runs, and the DEFAULT get runs before the DEFAULT set
     * because the department heading reads loginData. The five list requests are only started
     * here, and their spinners fill in later as the replies arrive.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.BTALINE);
        GetFieldValues(CommonConstants.ControlsEnum.BTATYPE);
        GetFieldValues(CommonConstants.ControlsEnum.BTASHIFT);
        GetFieldValues(CommonConstants.ControlsEnum.BTASTORE);
        GetFieldValues(CommonConstants.ControlsEnum.BTAPLAN);
    }

    private void SetUI_ID() {
        BTA_head_dept=(TextView)rootView.findViewById(R.id.tv_bta_head_dept);
        BTA_head_name=(TextView)rootView.findViewById(R.id.tv_bta_head_name);

        tv_BTA_line=(TextView)rootView.findViewById(R.id.tv_bta_line);
        tv_BTA_cargaType=(TextView)rootView.findViewById(R.id.tv_bta_cargeType);
        tv_BTA_shift=(TextView)rootView.findViewById(R.id.tv_bta_shift);
        tv_BTA_store=(TextView)rootView.findViewById(R.id.tv_bta_store);
        tv_BTA_plan=(TextView)rootView.findViewById(R.id.tv_bta_plan);
        tv_BTA_date=(TextView)rootView.findViewById(R.id.tv_bta_date);
        et_BTA_date=(TextView)rootView.findViewById(R.id.et_bta_date);

        spin_BTA_line=(Spinner)rootView.findViewById(R.id.spin_bta_line);
        spin_BTA_cargaType=(Spinner)rootView.findViewById(R.id.spin_bta_cargeType);
        spin_BTA_shift=(Spinner)rootView.findViewById(R.id.spin_bta_shift);
        spin_BTA_store=(Spinner)rootView.findViewById(R.id.spin_bta_store);
        spin_BTA_plan=(Spinner)rootView.findViewById(R.id.spin_bta_plan);

        next=(Button)rootView.findViewById(R.id.btn_bta_next);
        bta_lay_plan = (LinearLayout) rootView.findViewById(R.id.bta_lay_plan);

        // Both clicks go to this fragment's onClick, which tells them apart by view id.
        et_BTA_date.setOnClickListener(this);
        next.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        int ID=v.getId();
        switch (ID){
            case R.id.et_bta_date:
                SetDateTime();
                break;
            case R.id.btn_bta_next:
                // The date is read from the text box at click time, so the last date confirmed in
                // the dialog is the one used.
                str_bta_date = et_BTA_date.getText().toString();

                // The checks run in the order network, line, date. Only the first failure is
                // shown, and no request is sent unless all three pass.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // A null line means no selection event has fired yet. A "-1" key is also
                    // treated as no choice.
                    if (str_bta_line == null || str_bta_line.equals("-1")) {

                        CommonFunctions.ShowAlertBox(context, "Select Line");

                    } else if (str_bta_date.equals("")) {

                        CommonFunctions.ShowAlertBox(context, "Select Date");

                    } else {

                        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetActiveTemplateDetails);

                        jsonToSearch = new JSONObject();

                        // CurrPK "0" and status "1" are fixed values. With Android's org.json,
                        // putting a null value removes the key, so binType or ProductionPlanPk is
                        // left out while its spinner has not reported a selection.
                        try {
                            jsonToSearch.put("CurrPK", "0");
                            jsonToSearch.put("binType", str_bta_cargaType);
                            jsonToSearch.put("sbuPK", loginData.getCurrentSBUPK());
                            jsonToSearch.put("Date", str_bta_date);
                            jsonToSearch.put("status", "1");
                            jsonToSearch.put("linePk", str_bta_line);
                            if (ERPApplication.getClientResources().ConfigurationsRes.getIsVisibleProductionPlan().equals("1")){
                                jsonToSearch.put("ProductionPlanPk", str_bta_plan);
                            } else{
                                jsonToSearch.put("ProductionPlanPk", "-1");
                            }

                        } catch (JSONException e) {
                            // A failed put is only logged. The request is still sent with whatever
                            // keys were added before the failure.
                            e.printStackTrace();
                        }

                        // The request runs asynchronously with a "Loading" message, and the
                        // callback below runs only when a reply arrives.
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                JSONObject ress = null;
                                try {
                                    // The payload is wrapped under GetActiveTemplateDetailsResult.
                                    // If that wrapper is missing, the error is only logged and
                                    // ress stays null.
                                    ress = result.getJSONObject("GetActiveTemplateDetailsResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                bincardTemplate = CommonFunctions.JsonDeserialize(ress, BincardTemplate.class);

                                // A null TemplateList is the not-found case. On a hit, the
                                // template and date are stored on ERPApplication before BTADetails
                                // is created, because that fragment reads the template during its
                                // own setup.
                                if (bincardTemplate.TemplateList != null) {
                                    ERPApplication.bincardTemplate = bincardTemplate;
                                    ERPApplication.Bta_Date = str_bta_date;
                                    Fragment fragment = new BTADetails();
                                    CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                    // The soft keyboard is hidden after the fragment switch so it
                                    // does not stay open over the list screen.
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                } else {
                                    Toast.makeText(context, "No Details Found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, jsonToSearch, url, context, "Loading");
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

/*
 * Collects the header of a duty slip on one screen and hands it on to the details screen. Once the
 * view exists, it binds the views and shows the labels and today's date. It then requests a
 * transaction number and the shift, employee, asset type and asset lists, and each list reply
 * binds its own spinner or auto-complete field. Choosing an asset type stores its key in
 * ERPApplication and reloads the asset list; choosing an asset stores its key and fetches
 * ownership data, which also fills in the asset type. Selections are kept in fields, several of
 * them static, and the Next button checks the inputs, copies them into an AssetDutySlipHdr held by
 * ERPApplication and opens DutyslipDetails.
 */
package com.ralvatro.gerp.DutySlip;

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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.AssetData;
import com.ralvatro.gerp.model.AssetDutySlipHdr;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DutySlipHeader extends Fragment implements View.OnClickListener {

    /**
     * Created fresh in GetFieldValues(DEFAULT) and filled only by SetUIValuesToObject when Next
     * passes validation.
     */
    AssetDutySlipHdr assetDutySlipHdr;
    TextView tv_asset,tv_asset_type,tv_dutyslip;
    /**
     * Filled by the Store callbacks. Each list's getValue() is the text shown and matched, and
     * getKey() is the key sent in the header.
     */
    List<ListData> asset_list,assettype_list;
    /**
     * Set from the ownership reply and also published as ERPApplication.assetData.
     */
    AssetData asset_data;
    TextView et_dutyslip_no,et_dutyslip_ownership,et_duty_date;
    /**
     * These auto-complete fields and at_employee stay null until their list has arrived and been
     * bound, which is why onClick and the asset type focus handler check them for null.
     */
    AutoCompleteTextView at_asset_type;
    AutoCompleteTextView at_asset;

    List<ListData> shift_list, employee_list;

    TextView tv_duty_date, tv_dutyshift, tv_duty_employe,tv_ownership,tv_duty_date_value;

    TextView head_dept, head_name;

    /**
     * The static fields belong to the class rather than to the instance, so selections made on an
     * earlier visit are still set when a new instance of this fragment is created.
     */
    static String str_asset_typ_selectd_txt,str_asset_selectd_txt,str_asset_typ_selectd,str_asset_selectd,str_employe_selectd_txt;
    /**
     * The str_*_sel fields only hold the clicked text while the matching entry is searched for;
     * the str_*_selectd fields are the ones copied into the header.
     */
    String str_emp_sel = "", str_shift_sel = "", str_asset_typ_sel="",str_asset_sel="";
    static String  str_shift_selectd_txt,str_shift_selectd;
    static String   str_employe_selectd;

    /**
     * formatted_date is the display form of today, written as dd-MMM-yyyy. sending_date is the
     * value read back from the screen and converted to yyyy-MM-dd HH:mm:ss for the header.
     */
    String str_todays_date,url,et_dutyslip_date_str,et_dutyslip_ownership_str,et_dutyslip_numbr_str,sending_date,formatted_date;

    /**
     * Request body reused by the TRCNO and ASSETOWNERSHIP calls. Each call replaces it with a new
     * object before sending.
     */
    JSONObject slotobj;

    View rootView;
    Context context;
    Button tv_dutyslipheader_next;
    AutoCompleteTextView at_employee;
    /**
     * Read from shared preferences in GetFieldValues(DEFAULT). The DEFAULT labels and
     * SetUIValuesToObject both depend on it, so it has to be loaded before either runs.
     */
    static LoginData loginData;
    Spinner spin_shift;
    SharedPreferences prefs;
    Gson gson;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, because the fragment framework adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.activity_duty_slip_header,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson=new Gson();
        // The context has to be set before InitialSettings, because the service calls and list
        // bindings started there use it.
        context=getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * Starts loading one group of data. The list cases pass the requested type to
     * Store.getStoreData, and the callback stores the list and calls SetFieldValues with the same
     * type. The two service cases write their result straight into the views.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Both the login data and formatted_date must be ready before
                // SetFieldValues(DEFAULT) runs. InitialSettings makes sure of this by calling it
                // right after this case.
                loginData= CommonData.getSharedPreferenceData(context);
                assetDutySlipHdr =new AssetDutySlipHdr();
                str_todays_date = CommonFunctions.getDateTime();
                try {
                    // If parsing fails, formatted_date stays null. The date field then shows no
                    // text, and Next asks the user to select a date.
                    formatted_date = CommonFunctions.formatDate(str_todays_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case TRCNO:
                slotobj = new JSONObject();
                // No values are put into the request body. The reply's
                // GetAssDslDutySlipTrxCodeResult string becomes the slip number that Next later
                // reads from the screen.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.AssetService) + "GetAssDslDutySlipTrxCode";
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            et_dutyslip_no.setText(result.getString("GetAssDslDutySlipTrxCodeResult"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },slotobj, url, context, "Loading");
                break;

            case SHIFT:

                // The shift spinner is bound only after the list is delivered, so spin_shift is
                // null until then.
                Store.getStoreData(new Store.VolleyCallback() {

                    @Override
                    public void onSuccess(List<ListData> shiftlist) {
                        shift_list = shiftlist;
                        SetFieldValues(CommonConstants.ControlsEnum.SHIFT);
                    }
                }, getActivity(), type);

                break;

            case EMPLOYEES:

                Store.getStoreData(new Store.VolleyCallback() {

                    @Override
                    public void onSuccess(List<ListData> employelist) {
                        employee_list = employelist;
                        SetFieldValues(CommonConstants.ControlsEnum.EMPLOYEES);
                    }
                }, getActivity(), type);

                break;


            case ASSETTYPE:

                // The auto-complete field is looked up and bound inside the callback, so
                // at_asset_type is null until the list arrives.
                Store.getStoreData(new Store.VolleyCallback() {

                    @Override
                    public void onSuccess(List<ListData> assettypelist) {
                        assettype_list = assettypelist;
                        SetFieldValues(CommonConstants.ControlsEnum.ASSETTYPE);
                    }
                }, getActivity(), type);

                break;

            case ASSET:

                // This case runs once at start-up and again every time the asset type changes.
                // Each delivery rebinds the asset field, which clears its text and the ownership
                // text.
                Store.getStoreData(new Store.VolleyCallback() {

                    @Override
                    public void onSuccess(List<ListData> assettypelist) {
                        asset_list = assettypelist;
                        SetFieldValues(CommonConstants.ControlsEnum.ASSET);
                    }
                }, getActivity(), type);

                break;

            case ASSETOWNERSHIP:

                slotobj = new JSONObject();
                try {
                    // The asset key used here is the one the asset item-click handler has just
                    // stored in ERPApplication.
                    slotobj.put("assetPK", ERPApplication.getAssetPk());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.AssetService) + "GetOwnershipSMRStart";
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                          // A reply without a GetOwnershipSMRStartResult object throws
                          // JSONException. The handler then clears the asset and ownership fields
                          // and returns before any asset type values are changed.
                          asset_data= CommonFunctions.JsonDeserialize(result.getJSONObject("GetOwnershipSMRStartResult"), AssetData.class);
                          ERPApplication.assetData=asset_data;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            at_asset.setText("");
                            et_dutyslip_ownership.setText("");
                            return;
                        }
                        et_dutyslip_ownership.setText(asset_data.getXotData());
                        // The asset type comes from the asset's own data, so picking an asset also
                        // sets the asset type key and text, even if the user typed a different
                        // type.
                        str_asset_typ_selectd_txt=asset_data.getAtpName();
                        str_asset_typ_selectd=asset_data.getAtpPK();
                        at_asset_type.setText(asset_data.getAtpName());
                    }
                }, slotobj, url, context, "Loading");
break;

        }
    }
    /**
     * Writes fetched data into views. The list cases are reached from the Store callbacks in
     * GetFieldValues, and the date picker case from onClick.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Uses loginData and the client resource labels, so GetFieldValues(DEFAULT) must
                // already have run.
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getDutySlip());
                tv_dutyslip.setText(ERPApplication.getClientResources().LabelsRes.getDuty_Slip());
                tv_duty_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                tv_dutyshift.setText(ERPApplication.getClientResources().LabelsRes.getShift());
                tv_duty_employe.setText(ERPApplication.getClientResources().LabelsRes.getEmployee());
                tv_asset_type.setText(ERPApplication.getClientResources().LabelsRes.getAssetType());
                tv_asset.setText(ERPApplication.getClientResources().LabelsRes.getAsset());
                tv_ownership.setText(ERPApplication.getClientResources().LabelsRes.getOwnership());
                et_dutyslip_no.requestFocus();
                et_duty_date.setText(formatted_date);
                break;

            case SHIFT:
                BindSpinner();

                break;

            case EMPLOYEES:
                BindAutoCompleteTV(type);
                break;

            case ASSETTYPE:
                BindAutoCompleteTV(type);
                break;

            case ASSET:
                BindAutoCompleteTV(type);
                break;


            case DATEPICKER:
                SetDateTime();
                break;
        }
    }

    /**
     * Called only after shift_list has arrived, because the adapter wraps that list directly.
     */
    private void BindSpinner() {

        spin_shift = (Spinner) rootView.findViewById(R.id.at_dutyslip_shift);

        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item, shift_list);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spin_shift.setAdapter(adapter);

        // A Spinner also reports its first selection after the adapter is set, so without any user
        // action position 0 becomes the chosen shift key and text.
        spin_shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                str_shift_selectd = shift_list.get(position).getKey();
                str_shift_selectd_txt = shift_list.get(position).getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * All three cases follow the same pattern. A tap on an empty field opens the full drop-down,
     * picking an item records its key and text, and losing focus checks the typed text against the
     * list.
     */
    private void BindAutoCompleteTV(CommonConstants.ControlsEnum type) {
        switch (type) {
            case EMPLOYEES:
                at_employee = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslip_employee);
                CommonFunctions.populateAutoCompleteTV(getActivity(), employee_list, at_employee);
                at_employee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drop-down is opened only when the field is empty; otherwise the
                        // normal filtering by typed text applies.
                        if (at_employee.getText().toString().equals(""))
                        {at_employee.showDropDown();
                        }
                    }
                });
                at_employee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
                        // The clicked text is matched exactly against the list values, and the
                        // first matching entry wins when values repeat. If nothing matches, the
                        // previous selection is left as it was.
                        str_emp_sel = at_employee.getText().toString();
                        for (int i = 0; i < employee_list.size(); i++) {
                            if (employee_list.get(i).getValue().equals(str_emp_sel)) {
                                str_employe_selectd = employee_list.get(i).getKey();
                                str_employe_selectd_txt = employee_list.get(i).getValue();

                                break;
                            }
                        }
                    }
                });
                // clear the text when it does not match any list entry
                at_employee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            // Typed text that matches a name (ignoring case) is kept, and the
                            // matching entry's key and text become the selection.
                            int flag = 0;
                            // For example, with values A and B, typing b matches B and keeps the
                            // text. Typing C matches nothing, so flag ends at 0 and the field is
                            // cleared. An empty list also leaves flag at 0.
                            for (int i = 0; i < employee_list.size(); i++) {
                                if (employee_list.get(i).getValue().equalsIgnoreCase(at_employee.getText().toString())) {
                                    str_employe_selectd = employee_list.get(i).getKey();
                                    str_employe_selectd_txt = employee_list.get(i).getValue();
                                    flag = 1;
                                    break;
                                }
                                else {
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

            case ASSETTYPE:
                at_asset_type = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslip_asset_type);



                CommonFunctions.populateAutoCompleteTV(getActivity(), assettype_list, at_asset_type);
                at_asset_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_asset_type.getText().toString().equals(""))
                        {at_asset_type.showDropDown();
                        }
                    }
                });
                at_asset_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
                        str_asset_typ_sel = at_asset_type.getText().toString();
                        for (int i = 0; i < assettype_list.size(); i++) {
                            if (assettype_list.get(i).getValue().equals(str_asset_typ_sel)) {
                                str_asset_typ_selectd = assettype_list.get(i).getKey();
                                str_asset_typ_selectd_txt = assettype_list.get(i).getValue();

                                break;
                            }
                        }
                        // The new asset type key is stored before the asset list is requested
                        // again. Rebinding the asset field then clears any earlier asset and its
                        // ownership.
                        ERPApplication.setAssetTypePk(str_asset_typ_selectd);
                        GetFieldValues(CommonConstants.ControlsEnum.ASSET);
                    }
                });
                at_asset_type.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            int flag = 0;
                            for (int i = 0; i < assettype_list.size(); i++) {
                                // Unlike the employee check, a match here only keeps the text and
                                // does not update the selected asset type key.
                                if (assettype_list.get(i).getValue().equalsIgnoreCase(at_asset_type.getText().toString())) {
                                    flag = 1;
                                    break;
                                }
                                else {
                                    flag = 0;
                                }
                            }
                            // Text that matches no type clears the type, asset and ownership
                            // fields. It also resets the stored asset type key to "0" and reloads
                            // the asset list for that key.
                            if (flag != 1) {
                                at_asset_type.setText("");
                                if (at_asset != null) at_asset.setText("");
                                et_dutyslip_ownership.setText("");
                                ERPApplication.setAssetTypePk("0");
                                GetFieldValues(CommonConstants.ControlsEnum.ASSET);
                            }
                        }
                    }
                });
                break;

            case ASSET:

                at_asset = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslip_asset);
                // Rebinding clears the field and its ownership because the list may have changed
                // along with the asset type.
                at_asset.setText("");
                et_dutyslip_ownership.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), asset_list, at_asset);
                at_asset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_asset.getText().toString().equals(""))
                        {at_asset.showDropDown();

                        }

                    }
                });
                at_asset.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
                        str_asset_sel = at_asset.getText().toString();
                        for (int i = 0; i < asset_list.size(); i++) {
                            if (asset_list.get(i).getValue().equals(str_asset_sel)) {
                                str_asset_selectd = asset_list.get(i).getKey();
                                str_asset_selectd_txt = asset_list.get(i).getValue();
                                // The keyboard is hidden only when the clicked text matched a list
                                // entry.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow( rootView.getWindowToken(), 0);

                                break;
                            }
                        }
                        // The asset key is stored before GetFieldValues(ASSETOWNERSHIP) runs,
                        // because that request reads the key back from ERPApplication.
                        ERPApplication.setAssetPk(str_asset_selectd);
                        GetFieldValues(CommonConstants.ControlsEnum.ASSETOWNERSHIP);
                    }
                });
                at_asset.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            int flag = 0;
                            for (int i = 0; i < asset_list.size(); i++) {
                                if (asset_list.get(i).getValue().equalsIgnoreCase(at_asset.getText().toString())) {
                                    flag = 1;
                                    break;
                                }
                                else {
                                    flag = 0;
                                }
                            }
                            // Unmatched text is cleared here, but the ownership text and the
                            // stored asset key are left as they were.
                            if (flag != 1) {
                                at_asset.setText("");
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds a new dialog on each tap of the date field. The Set button formats the picked date
     * and closes the dialog.
     */
    private void SetDateTime() {

        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                // DatePicker months start at zero, as GregorianCalendar's do, so month index 2
                // means March and is printed as Mar.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                // Locale.ENGLISH keeps the month abbreviation in the dd-MMM-yyyy form that
                // SetUIValuesToObject parses back.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());
                et_duty_date.setText(date);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    /**
     * The order of these calls matters. Views must be found before any step writes to them, and
     * DEFAULT data must be loaded before the DEFAULT labels are set. The other requests each fill
     * their own field when their reply comes back.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.TRCNO);
        GetFieldValues(CommonConstants.ControlsEnum.SHIFT);
        GetFieldValues(CommonConstants.ControlsEnum.EMPLOYEES);
        GetFieldValues(CommonConstants.ControlsEnum.ASSETTYPE);
        GetFieldValues(CommonConstants.ControlsEnum.ASSET);
    }

    /**
     * Only the fixed views are looked up here. The spinner and auto-complete fields are found
     * later, when their lists arrive.
     */
    private void SetUI_ID() {
        //////////// duty slip head name///////////////////////
        head_dept = (TextView) rootView.findViewById(R.id.tv_dutyslip_head_dept);
        head_name=(TextView) rootView.findViewById(R.id.tv_dutyslip_head_name);
        tv_dutyslip=(TextView)rootView.findViewById(R.id.tv_dutyslip_num);
        tv_duty_date=(TextView)rootView.findViewById(R.id.tv_dutyslip_date);
        tv_dutyshift=(TextView)rootView.findViewById(R.id.tv_dutyslip_shift);
        tv_duty_employe=(TextView)rootView.findViewById(R.id.tv_dutyslip_employee);
        tv_asset_type=(TextView)rootView.findViewById(R.id.tv_dutyslip_asset_type);
        tv_asset=(TextView)rootView.findViewById(R.id.tv_dutyslip_asset);
        tv_ownership=(TextView)rootView.findViewById(R.id.tv_dutyslip_ownership);

        et_dutyslip_no = (TextView) rootView.findViewById(R.id.et_dutyslip_num);
        et_dutyslip_ownership=(TextView) rootView.findViewById(R.id.et_dutyslip_ownership);
        et_duty_date=(TextView)rootView.findViewById(R.id.et_dutyslip_date);
        tv_dutyslipheader_next=(Button)rootView.findViewById(R.id.btn_dutyslip_header_next);
        // The fragment acts as the click handler for both the Next button and the date field, and
        // onClick tells them apart by view id.
        tv_dutyslipheader_next.setOnClickListener(this);
        et_duty_date.setOnClickListener(this);



    }
    /**
     * Copies the values captured in onClick and the stored selections into the header, then
     * publishes it as ERPApplication.assetDutySlipHdr.
     */
    private void SetUIValuesToObject() {
        try {
            // If the displayed date cannot be parsed, sending_date keeps its earlier value, which
            // is null the first time.
            sending_date = CommonFunctions.formatDate(et_dutyslip_date_str, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The key, status, flag and active fields are set to fixed values; only the number, date,
        // shift, employee, asset type, asset, ownership text and user come from the screen.
        assetDutySlipHdr.setDstPK("0");
        assetDutySlipHdr.setDstTrxNo(et_dutyslip_numbr_str);
        assetDutySlipHdr.setDstDate(sending_date);
        assetDutySlipHdr.setDstShift(str_shift_selectd);
        assetDutySlipHdr.setDstEmployee(str_employe_selectd);
        assetDutySlipHdr.setDstEmployee_TEXT(str_employe_selectd_txt);
        assetDutySlipHdr.setAsrType(str_asset_typ_selectd);
        assetDutySlipHdr.setAsrType_TEXT(str_asset_typ_selectd_txt);
        assetDutySlipHdr.setDstAsset(str_asset_selectd);
        assetDutySlipHdr.setDstAsset_TEXT(str_asset_selectd_txt);
        assetDutySlipHdr.setDstAssignmentFlag("False");
        assetDutySlipHdr.setXotData_TEXT(et_dutyslip_ownership_str);
        assetDutySlipHdr.setDstComments("");
        assetDutySlipHdr.setDstStatus("2");
        assetDutySlipHdr.setDstDelStatus("0");
        assetDutySlipHdr.setDstActive("1");
        assetDutySlipHdr.setDstxDate("");
        assetDutySlipHdr.setDstModBy(loginData.getUserPK() + "");
        // The modified-on time reuses the converted slip date rather than the current time.
        assetDutySlipHdr.setDstModOn(sending_date);
        assetDutySlipHdr.setUSER_PK(loginData.getUserPK() + "");
        ERPApplication.assetDutySlipHdr=assetDutySlipHdr;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.et_dutyslip_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;

            case R.id.btn_dutyslip_header_next:
                 // The texts are read into fields here because SetUIValuesToObject uses them
                 // later, after validation.
                 et_dutyslip_numbr_str=et_dutyslip_no.getText().toString();
                 et_dutyslip_ownership_str=et_dutyslip_ownership.getText().toString();
                 et_dutyslip_date_str=et_duty_date.getText().toString();
                // An auto-complete field whose list has not arrived yet counts as empty, so
                // validation asks for it.
                String autocomplete_employe= at_employee != null ? at_employee.getText().toString() : "";
                String autocomplete_assettype=at_asset_type != null ? at_asset_type.getText().toString() : "";
                String autocomplete_asset=at_asset != null ? at_asset.getText().toString() : "";
                // The network check comes first. After that only the first empty field, in the
                // order date, employee, asset type and asset, raises an alert.
                if (CommonFunctions.CheckNetworkConnection(context))
                {
                    if (et_dutyslip_date_str.equals(""))
                       { CommonFunctions.ShowAlertBox(context, "Select Date");
                    }
                    else if (autocomplete_employe.equals("")){
                        CommonFunctions.ShowAlertBox(context, "Select Employee");

                    }
                    else if (autocomplete_assettype.equals("")){
                        CommonFunctions.ShowAlertBox(context, "Select Asset Type");

                    }
                    else if (autocomplete_asset.equals("")){
                        CommonFunctions.ShowAlertBox(context, "Select Asset");

                    }
                   else {
                        // The header is built and published before DutyslipDetails is created, so
                        // that screen can read ERPApplication.assetDutySlipHdr.
                        SetUIValuesToObject();
                        Fragment fragment = new DutyslipDetails();
                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
                else{
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error)
                    );
                }

        }
    }

}

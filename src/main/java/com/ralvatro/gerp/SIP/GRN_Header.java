/*
 * Collects the header of a goods received note against a purchase order. The user types or scans a
 * PO number, and the tick button or a successful scan sends it, with the logged-in user's SBU and
 * department keys, to a lookup service. A valid reply that has details fills the vendor,
 * quarantine area and location fields and is stored on ERPApplication.grnpoData. Tapping either
 * date field opens a picker dialog. Next checks the entries, copies user keys, flags and dates
 * into the same GRNPOData object and opens GRN_Details. The lookup and Next both read loginData,
 * which InitialSettings loads when the view is created.
 */
package com.ralvatro.gerp.SIP;

import android.content.Context;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick, switching on the view id, handles every control
 * bound in SetUI_ID.
 */
public class GRN_Header extends Fragment implements View.OnClickListener {

    View rootView;
    /**
     * The tv_ views hold captions taken from client resources. The et_ vendor, area, location and
     * date views are TextViews filled by code or by the date picker.
     */
    TextView GRN_head_dept, GRN_head_name, tv_GRN_poNum, tv_GRN_vendor, tv_GRN_qArea,
            tv_GRN_location, tv_GRN_grn_date, tv_GRN_ref_date, tv_GRN_supplier_ref, et_GRN_vendor,
            et_GRN_qArea, et_GRN_location, et_GRN_grn_date, et_GRN_ref_date;
    ImageButton okay, scan;
    Button next;
    /**
     * Only the PO number and supplier reference are typed in by the user.
     */
    EditText et_GRN_poNum, et_GRN_supplier_ref;
    /**
     * Copies of field text taken at tick, scan or Next; str_et_GRN_poNum is the value that the PO
     * lookup sends.
     */
    String str_et_GRN_poNum, str_et_GRN_grn_date, str_et_GRN_ref_date, str_et_GRN_supplier_ref,
            str_et_vendorName;

    /**
     * Created with forSupportFragment, so the scan result is delivered to this fragment's
     * onActivityResult.
     */
    private IntentIntegrator qrScan;
    Context context;
    Gson gson;
    /**
     * Static, so every instance of the fragment shares it; the DEFAULT case of GetFieldValues sets
     * it.
     */
    static LoginData loginData;
    SharedPreferences prefs;
    String url;
    /**
     * Body of the last PO lookup request. Next compares its poNumber with the current text to tell
     * whether the shown number was looked up. For example, after looking up "PO100" and editing
     * the field to "PO101", optString returns "PO100", the values differ, and "Click Tick Button"
     * is shown.
     */
    JSONObject jsonofPO;
    /**
     * Reply for the last PO that passed both checks, later completed by SetUIValuesToObject.
     */
    GRNPOData grnpoData;

    public GRN_Header() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_grn_header, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up here rather than in onCreateView because SetUI_ID searches rootView, which exists
        // only after inflation.
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        qrScan = IntentIntegrator.forSupportFragment(GRN_Header.this);

        InitialSettings();
    }

    /**
     * DEFAULT loads login data at once from shared preferences. GRNPO only starts a service call
     * and returns; the fields are filled later in the callback.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum controls) {
        switch (controls) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                break;
            case GRNPO:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetGRNPOHeaderDetails);
                jsonofPO = new JSONObject();
                try {
                    jsonofPO.put("poNumber", str_et_GRN_poNum);
                    // loginData must already be loaded by the DEFAULT case; deptPK is sent as a
                    // string through the "" concatenation.
                    jsonofPO.put("sbuPK", loginData.getCurrentSBUPK());
                    jsonofPO.put("deptPK", loginData.getCurrentDeptPK() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            JSONObject json = response.getJSONObject("GetGRNPOHeaderDetailsResult");
                            // A PO that is invalid, or valid but without details, clears the PO
                            // and the three filled fields, so a later Next fails the vendor check.
                            if (!json.getBoolean("ValidPO")) {
                                CommonFunctions.ShowAlertBox(context, "InValid PO Number");
                                et_GRN_poNum.setText("");
                                et_GRN_vendor.setText("");
                                et_GRN_qArea.setText("");
                                et_GRN_location.setText("");
                            } else {
                                if (!json.getBoolean("HasDetails")) {
                                    CommonFunctions.ShowAlertBox(context, "Please Check the GRN Department for the PO");
                                    et_GRN_poNum.setText("");
                                    et_GRN_vendor.setText("");
                                    et_GRN_qArea.setText("");
                                    et_GRN_location.setText("");
                                } else {
                                    // The only place grnpoData is assigned; the fields are filled
                                    // only when both flags are true.
                                    grnpoData = CommonFunctions.JsonDeserialize(json, GRNPOData.class);
                                    SetFieldValues(CommonConstants.ControlsEnum.GRNPO);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonofPO, url, context, "Loading");
                break;
        }
    }

    /**
     * DEFAULT writes captions and the department name; GRNPO writes values from the lookup reply.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum controls) {
        switch (controls) {
            case DEFAULT:
                GRN_head_dept.setText(loginData.getCurrentDept());

                GRN_head_name.setText(ERPApplication.getClientResources().getPageRes().getGrn());
                tv_GRN_poNum.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
                tv_GRN_vendor.setText(ERPApplication.getClientResources().LabelsRes.getVendor());
                tv_GRN_qArea.setText(ERPApplication.getClientResources().LabelsRes.getQuarantineArea());
                tv_GRN_location.setText(ERPApplication.getClientResources().LabelsRes.getCompanyPlant());
                tv_GRN_grn_date.setText(ERPApplication.getClientResources().LabelsRes.getGRNDate());
                tv_GRN_supplier_ref.setText(ERPApplication.getClientResources().LabelsRes.getSPL_REFNO());
                tv_GRN_ref_date.setText(ERPApplication.getClientResources().LabelsRes.getREF_DATE());
                break;
            case GRNPO:
                et_GRN_vendor.setText(grnpoData.getVEN_NAME());
                // The quarantine area shows the user's current department name, not a value from
                // the reply.
                et_GRN_qArea.setText(loginData.getCurrentDept());
                // Company text goes through JsonDecode before it is displayed.
                et_GRN_location.setText(CommonFunctions.JsonDecode(grnpoData.getPOH_COMPANY_TEXT()));
                // Publishes the same object reference, so the values SetUIValuesToObject later
                // sets on grnpoData are visible through ERPApplication.grnpoData too.
                ERPApplication.grnpoData = grnpoData;
                break;
        }
    }

    /**
     * val picks the target field: "GRN" or "REF". Any other value only closes the dialog.
     */
    private void SetDateTime(final String val) {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = (DatePicker)dialogView.findViewById(R.id.date_picker);
                // DatePicker months are zero-based like GregorianCalendar's, so they pass straight
                // through. For example, day 5 with month index 2 formats as "05-Mar" followed by
                // the four-digit year.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());
                // The month abbreviation is English, whatever the device's language.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());
                if (val.equals("GRN")) {
                    et_GRN_grn_date.setText(date);
                } else if (val.equals("REF")) {
                    et_GRN_ref_date.setText(date);
                }
                // Closes the dialog only after the chosen field has been written.
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Views are looked up first because SetFieldValues writes into them, and login data is loaded
     * before the DEFAULT case reads the current department.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {
        GRN_head_dept = (TextView) rootView.findViewById(R.id.tv_GRN_head_dept);
        GRN_head_name = (TextView) rootView.findViewById(R.id.tv_GRN_head_name);

        tv_GRN_poNum = (TextView) rootView.findViewById(R.id.tv_GRN_poNumber);
        et_GRN_poNum = (EditText) rootView.findViewById(R.id.et_GRN_poNumber);

        tv_GRN_vendor = (TextView) rootView.findViewById(R.id.tv_GRN_vendor);
        // Declared as TextView, not EditText, so code, not typing, fills these fields.
        et_GRN_vendor = (TextView) rootView.findViewById(R.id.et_GRN_vendor);

        tv_GRN_qArea = (TextView) rootView.findViewById(R.id.tv_GRN_qArea);
        et_GRN_qArea = (TextView) rootView.findViewById(R.id.et_GRN_qArea);

        tv_GRN_location = (TextView) rootView.findViewById(R.id.tv_GRN_location);
        et_GRN_location = (TextView) rootView.findViewById(R.id.et_GRN_location);

        tv_GRN_grn_date = (TextView) rootView.findViewById(R.id.tv_GRN_date);
        et_GRN_grn_date = (TextView) rootView.findViewById(R.id.et_GRN_date);

        tv_GRN_supplier_ref = (TextView) rootView.findViewById(R.id.tv_GRN_supplier_ref);
        et_GRN_supplier_ref = (EditText) rootView.findViewById(R.id.et_GRN_supplier_ref);

        tv_GRN_ref_date = (TextView) rootView.findViewById(R.id.tv_GRN_refDate);
        et_GRN_ref_date = (TextView) rootView.findViewById(R.id.et_GRN_refDate);

        okay = (ImageButton) rootView.findViewById(R.id.btn_GRN_okay);
        scan = (ImageButton) rootView.findViewById(R.id.btn_GRN_scan);
        next = (Button) rootView.findViewById(R.id.btn_GRN_next);

        // Binding Click Event
        okay.setOnClickListener(this);
        scan.setOnClickListener(this);
        // Click listeners on the two date fields make a tap open the picker dialog.
        et_GRN_grn_date.setOnClickListener(this);
        et_GRN_ref_date.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_GRN_okay:
                // Only an empty string is rejected; a number made of spaces is still sent to the
                // service.
                str_et_GRN_poNum = et_GRN_poNum.getText().toString();
                if (!str_et_GRN_poNum.equals("")) {
                    GetFieldValues(CommonConstants.ControlsEnum.GRNPO);

                    // The keyboard is hidden as soon as the request starts, before the reply
                    // arrives.
                    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                } else {
                    CommonFunctions.ShowAlertBox(context, "Enter PO Number");
                }
                break;
            case R.id.btn_GRN_scan:
                qrScan.setPrompt("Place a Qr-code/Bar-code inside the rectangle");
                // A display duration of 0 asks the scanner to return its result at once.
                qrScan.setResultDisplayDuration(0);
                qrScan.initiateScan();
                break;
            case R.id.et_GRN_date:
                SetDateTime("GRN");
                break;
            case R.id.et_GRN_refDate:
                SetDateTime("REF");
                break;
            case R.id.btn_GRN_next:
                // Collect Values from UI
                str_et_GRN_poNum = et_GRN_poNum.getText().toString();
                str_et_GRN_grn_date = et_GRN_grn_date.getText().toString();
                str_et_GRN_supplier_ref = et_GRN_supplier_ref.getText().toString();
                str_et_GRN_ref_date = et_GRN_ref_date.getText().toString();
                str_et_vendorName = et_GRN_vendor.getText().toString();

                // The network is checked first, so an offline device shows the network error even
                // when fields are empty.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    if (str_et_GRN_poNum.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter PO Number");
                    } else if (str_et_vendorName.equals("") || !str_et_GRN_poNum.equals(jsonofPO.optString("poNumber"))) {
                        CommonFunctions.ShowAlertBox(context, "Click Tick Button");
                    } else if (str_et_GRN_grn_date.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter GRN Date");
                    } else {
                        // The shared object is completed before navigation starts.
                        SetUIValuesToObject();
                        Fragment fragment = new GRN_Details();
                        CommonFunctions.callFragment(fragment, null, getActivity(), false);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
        }
    }

    private void SetUIValuesToObject() {
        // Keys are stored as strings through "" concatenation, and the edit, workflow and status
        // flags as the strings "0", "1" and "0".
        grnpoData.setGRH_DEPT(loginData.getCurrentDeptPK() + "");
        grnpoData.setUserPk(loginData.getUserPK() + "");
        grnpoData.setBizUnitPk(loginData.getCurrentSBUPK() + "");
        grnpoData.setGRH_IS_EDIT("0");
        grnpoData.setWKF_FLAG("1");
        grnpoData.setGRH_STATUS("0");
        // Dates are stored as shown, in dd-MMM-yyyy form from the picker, or empty when the
        // reference date was never picked.
        grnpoData.setGRH_DATE(str_et_GRN_grn_date);
        grnpoData.setGRH_VND_REF_NO(str_et_GRN_supplier_ref);
        grnpoData.setGRH_VND_REF_DATE(str_et_GRN_ref_date);
        // The modification time comes from CommonFunctions.getDateTime at the moment Next passes
        // its checks.
        grnpoData.setLAST_MOD_DT(CommonFunctions.getDateTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner; those go to
        // the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A scan that returns no contents only shows a toast and leaves the PO field
            // unchanged.
            if (result.getContents() == null) {
                Toast.makeText(context, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                et_GRN_poNum.setText(result.getContents());

                // Copies the scanned text back into str_et_GRN_poNum so the lookup and the later
                // Next check both use the number now shown.
                str_et_GRN_poNum = et_GRN_poNum.getText().toString();
                GetFieldValues(CommonConstants.ControlsEnum.GRNPO);

                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Runs the header step of a direct goods receipt: the user types or scans a PO number, and the
 * tick button or a scan posts it with the current SBU and department to a lookup service. A
 * successful reply fills the vendor, quarantine area and location views, and the deserialized
 * GRNPOData is stored in ERPApplication.grnpoData. GRN and reference dates come from a date-picker
 * dialog. Next checks that the shown PO is the one last looked up and that a GRN date is set,
 * writes the header fields into that same GRNPOData object and opens GRN_Direct_Details. loginData
 * must be loaded first, because both the lookup request and the header fields read its SBU,
 * department and user keys.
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

public class GRN_Direct_Header extends Fragment implements View.OnClickListener {

    View rootView;
    Context context;
    LoginData loginData;
    /**
     * Rebuilt on every PO lookup, so no keys from an earlier request carry over.
     */
    JSONObject jsonofPO;
    Gson gson;

    EditText et_GRN_direct_poNum, et_GRN_direct_supplier_ref;
    TextView GRN_direct_head_name, GRN_direct_head_dept, tv_GRN_direct_poNum, tv_GRN_direct_vendor, tv_GRN_direct_qArea, tv_GRN_direct_location, tv_GRN_direct_grn_date, tv_GRN_direct_supplier_ref, tv_GRN_direct_ref_date,
            et_GRN_direct_vendor, et_GRN_direct_qArea, et_GRN_direct_location, et_GRN_direct_grn_date, et_GRN_direct_ref_date;
    ImageButton okay, scan;

    Button next;

    String url;
    SharedPreferences prefs;
    private IntentIntegrator qrScan;
    /**
     * Snapshots of view text, taken when a click or scan is handled, so they can go stale if the
     * user edits the views afterwards.
     */
    String str_et_GRN_direct_poNum, str_et_GRN_direct_supplier_ref, str_et_GRN_direct_ref_date, str_et_GRN_direct_grn_date, str_et_vendorName;
    /**
     * Null until a lookup returns a valid PO with details; Next only reaches SetUIValuesToObject
     * after such a lookup, because str_lookedUpPoNum is set in the same branch.
     */
    GRNPOData grnpoData;
    /**
     * The PO number of the last successful lookup; Next compares it with the field so it never
     * proceeds with data for a different PO.
     */
    String str_lookedUpPoNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_grn_direct_header, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Built with forSupportFragment so that scan results come back to this fragment's
        // onActivityResult rather than only to the activity.
        qrScan = IntentIntegrator.forSupportFragment(this);

        // Called here rather than in onCreateView because SetUI_ID looks views up through
        // rootView, which must already be inflated.
        InitialSettings();
    }

    /**
     * DEFAULT loads the login data; GRNPO sends the PO lookup and handles the reply in the
     * callback; other values do nothing.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Must run before any GRNPO lookup or SetFieldValues call, since both dereference
                // loginData.
                loginData = CommonData.getSharedPreferenceData(context);
                break;
            case GRNPO:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetDirectGRNDetails);
                jsonofPO = new JSONObject();
                try {
                    jsonofPO.put("poNumber", str_et_GRN_direct_poNum);
                    jsonofPO.put("sbuPK", loginData.getCurrentSBUPK());
                    // The department key is sent as a string through concatenation with an empty
                    // string, while the SBU key is put as the getter returns it.
                    jsonofPO.put("deptPK", loginData.getCurrentDeptPK() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Captures the number being requested, so that if the user edits the field before
                // the reply arrives, str_lookedUpPoNum still records the number the reply belongs
                // to.
                final String requestedPoNum = str_et_GRN_direct_poNum;
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            JSONObject jsonObject = result.getJSONObject("GetDirectGRNDetailsResult");
                            // On an invalid PO the number and the filled views are cleared; an
                            // empty PO field then makes Next ask for a PO number again.
                            if (!jsonObject.getBoolean("ValidPO")) {
                                CommonFunctions.ShowAlertBox(context, "InValid PO Number");
                                et_GRN_direct_poNum.setText("");
                                et_GRN_direct_vendor.setText("");
                                et_GRN_direct_qArea.setText("");
                                et_GRN_direct_location.setText("");
                            } else if (!jsonObject.getBoolean("HasDetails")) {
                                CommonFunctions.ShowAlertBox(context, "Please Check the GRN Department for the PO");
                                et_GRN_direct_poNum.setText("");
                                et_GRN_direct_vendor.setText("");
                                et_GRN_direct_qArea.setText("");
                                et_GRN_direct_location.setText("");
                            } else {
                                // Only this branch stores data and records the looked-up number,
                                // so the Next checks can rely on both being set together.
                                grnpoData = CommonFunctions.JsonDeserialize(jsonObject, GRNPOData.class);
                                str_lookedUpPoNum = requestedPoNum;
                                SetFieldValues(CommonConstants.ControlsEnum.GRNPO);
                            }
                        } catch (JSONException e) {
                            // Parse or other failures are only printed; the views keep whatever
                            // they showed before the reply.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonofPO, url, context, "Loading");
                break;
            default:
                break;
        }
    }

    /**
     * DEFAULT fills the header and the field labels from client resources; GRNPO shows the
     * looked-up PO data.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {
            case DEFAULT:
                GRN_direct_head_dept.setText(loginData.getCurrentDept());
                GRN_direct_head_name.setText(ERPApplication.getClientResources().getPageRes().getGrnDirect());
                tv_GRN_direct_poNum.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
                tv_GRN_direct_vendor.setText(ERPApplication.getClientResources().LabelsRes.getVendor());
                tv_GRN_direct_qArea.setText(ERPApplication.getClientResources().LabelsRes.getQuarantineArea());
                tv_GRN_direct_location.setText(ERPApplication.getClientResources().LabelsRes.getCompanyPlant());
                tv_GRN_direct_grn_date.setText(ERPApplication.getClientResources().LabelsRes.getGRNDate());
                tv_GRN_direct_supplier_ref.setText(ERPApplication.getClientResources().LabelsRes.getSPL_REFNO());
                tv_GRN_direct_ref_date.setText(ERPApplication.getClientResources().LabelsRes.getREF_DATE());
                break;
            case GRNPO:
                et_GRN_direct_vendor.setText(grnpoData.getVEN_NAME());
                // The quarantine area shown is the user's current department from login data, not
                // a value from the lookup reply.
                et_GRN_direct_qArea.setText(loginData.getCurrentDept());
                // The company text is passed through JsonDecode before display rather than shown
                // as received.
                et_GRN_direct_location.setText(CommonFunctions.JsonDecode(grnpoData.getPOH_COMPANY_TEXT()));
                // Stores a reference to the same object, so the values later set in
                // SetUIValuesToObject are visible through ERPApplication.grnpoData too.
                ERPApplication.grnpoData = grnpoData;
                break;
            default:
                break;
        }
    }

    /**
     * val selects the target view: "GRN" fills the GRN date and "REF" the reference date; any
     * other value just closes the dialog without writing a date.
     */
    private void SetDateTime(final String val) {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                // DatePicker months are zero-based and GregorianCalendar expects zero-based
                // months, so the picker values pass straight through.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());
                // This gives a two-digit day, an abbreviated English month name and a four-digit
                // year.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());

                // The date is stored as formatted text, and that text later goes unchanged into
                // the GRN and reference date fields of the object.
                if (val.equals("GRN"))
                    et_GRN_direct_grn_date.setText(date);
                else if (val.equals("REF"))
                    et_GRN_direct_ref_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    /**
     * The order matters: views must be bound before login data is shown, and login data must be
     * loaded before SetFieldValues reads it.
     */
    private void InitialSettings() {

        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {
        GRN_direct_head_dept = (TextView) rootView.findViewById(R.id.tv_GRN_direct_head_dept);
        GRN_direct_head_name = (TextView) rootView.findViewById(R.id.tv_GRN_direct_head_name);

        tv_GRN_direct_poNum = (TextView) rootView.findViewById(R.id.tv_GRN_direct_poNumber);
        et_GRN_direct_poNum = (EditText) rootView.findViewById(R.id.et_GRN_direct_poNumber);

        tv_GRN_direct_vendor = (TextView) rootView.findViewById(R.id.tv_GRN_direct_vendor);
        et_GRN_direct_vendor = (TextView) rootView.findViewById(R.id.et_GRN_direct_vendor);

        tv_GRN_direct_qArea = (TextView) rootView.findViewById(R.id.tv_GRN_direct_qArea);
        et_GRN_direct_qArea = (TextView) rootView.findViewById(R.id.et_GRN_direct_qArea);

        tv_GRN_direct_location = (TextView) rootView.findViewById(R.id.tv_GRN_direct_location);
        et_GRN_direct_location = (TextView) rootView.findViewById(R.id.et_GRN_direct_location);

        tv_GRN_direct_grn_date = (TextView) rootView.findViewById(R.id.tv_GRN_direct_date);
        et_GRN_direct_grn_date = (TextView) rootView.findViewById(R.id.et_GRN_direct_date);

        tv_GRN_direct_supplier_ref = (TextView) rootView.findViewById(R.id.tv_GRN_direct_supplier_ref);
        et_GRN_direct_supplier_ref = (EditText) rootView.findViewById(R.id.et_GRN_direct_supplier_ref);

        tv_GRN_direct_ref_date = (TextView) rootView.findViewById(R.id.tv_GRN_direct_refDate);
        et_GRN_direct_ref_date = (TextView) rootView.findViewById(R.id.et_GRN_direct_refDate);

        okay = (ImageButton) rootView.findViewById(R.id.btn_GRN_direct_okay);
        scan = (ImageButton) rootView.findViewById(R.id.btn_GRN_direct_scan);
        next = (Button) rootView.findViewById(R.id.btn_GRN_direct_next);

        // All listeners route to this fragment's onClick, which dispatches on the view id.
        okay.setOnClickListener(this);
        scan.setOnClickListener(this);
        next.setOnClickListener(this);
        et_GRN_direct_grn_date.setOnClickListener(this);
        et_GRN_direct_ref_date.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_GRN_direct_okay:
                str_et_GRN_direct_poNum = et_GRN_direct_poNum.getText().toString();
                // Only an exact empty string is rejected; text made of spaces passes and is sent
                // to the lookup as typed.
                if (!str_et_GRN_direct_poNum.equals("")) {
                    GetFieldValues(CommonConstants.ControlsEnum.GRNPO);
                    // Hides the soft keyboard after the lookup is started so the filled fields are
                    // visible.
                    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                } else {
                    CommonFunctions.ShowAlertBox(context, "Enter PO Number");
                }
                break;
            case R.id.btn_GRN_direct_scan:
                // The scan result is delivered to onActivityResult, which then runs the same
                // lookup as the tick button.
                qrScan.setPrompt("Place a Qr-code/Bar-code inside the rectangle");
                qrScan.setResultDisplayDuration(0);
                qrScan.initiateScan();
                break;
            case R.id.et_GRN_direct_date:
                SetDateTime("GRN");
                break;
            case R.id.et_GRN_direct_refDate:
                SetDateTime("REF");
                break;
            case R.id.btn_GRN_direct_next:

                // Every input is read fresh here, so the checks below see what is on screen now.
                str_et_GRN_direct_poNum = et_GRN_direct_poNum.getText().toString();
                str_et_GRN_direct_grn_date = et_GRN_direct_grn_date.getText().toString();
                str_et_GRN_direct_supplier_ref = et_GRN_direct_supplier_ref.getText().toString();
                str_et_GRN_direct_ref_date = et_GRN_direct_ref_date.getText().toString();
                str_et_vendorName = et_GRN_direct_vendor.getText().toString();

                // Without a network connection no field is checked and only the network error
                // alert is shown.
                if (CommonFunctions.CheckNetworkConnection(context)) {

                    if (str_et_GRN_direct_poNum.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter PO Number");
                    } else if (str_et_vendorName.equals("") || !str_et_GRN_direct_poNum.equals(str_lookedUpPoNum)) {
                        CommonFunctions.ShowAlertBox(context, "Click Tick Button");
                    } else if (str_et_GRN_direct_grn_date.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter GRN Date");
                    } else {
                        // The object is filled before the fragment switch so the next screen sees
                        // the completed header; no argument bundle is passed.
                        SetUIValuesToObject();
                        Fragment fragment = new GRN_Direct_Details();
                        CommonFunctions.callFragment(fragment, null, getActivity(), false);

                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard once the details screen has been requested.
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }

                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the user's entries plus fixed starting values (version 1, active, status 0, edit and
     * stock-value flags 0, workflow flag 1) into the looked-up object, keyed by the current
     * login's department, user and SBU.
     */
    private void SetUIValuesToObject() {

        grnpoData.setGRH_DEPT("" + loginData.getCurrentDeptPK());
        grnpoData.setUserPk("" + loginData.getUserPK());
        grnpoData.setBizUnitPk("" + loginData.getCurrentSBUPK());
        grnpoData.setGRH_IS_EDIT("0");
        grnpoData.setSTK_VAL_CONFIRM("0");
        grnpoData.setWKF_FLAG("1");
        grnpoData.setGRH_STATUS("0");
        grnpoData.setGRH_DATE(str_et_GRN_direct_grn_date);
        grnpoData.setGRH_VND_REF_NO(str_et_GRN_direct_supplier_ref);
        grnpoData.setGRH_VND_REF_DATE(str_et_GRN_direct_ref_date);
        // Last-modified time is taken when Next is pressed, not when the PO was looked up.
        grnpoData.setLAST_MOD_DT(CommonFunctions.getDateTime());
        // Overwrites any PO key and GRN number that came from the lookup reply with "0".
        grnpoData.setPOH_PK("0");
        grnpoData.setGRH_NO("0");
        grnpoData.setGRH_VERSION("1");
        grnpoData.setACTIVE("1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not from the scanner, and those
        // fall through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan ended without a code, for example when the user backs
            // out of the scanner.
            if (result.getContents() == null) {
                Toast.makeText(context, "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                et_GRN_direct_poNum.setText(result.getContents());
                // Reads the number back from the field so the lookup uses exactly what is now
                // displayed.
                str_et_GRN_direct_poNum = et_GRN_direct_poNum.getText().toString();
                GetFieldValues(CommonConstants.ControlsEnum.GRNPO);
                InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

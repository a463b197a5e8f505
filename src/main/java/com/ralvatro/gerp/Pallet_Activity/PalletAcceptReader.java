/*
 * Implements the pallet-accept screen: the user enters or scans a pallet number, the matching
 * issue record is fetched and its lines are listed, each line's destination location can be
 * changed, and the whole record is then submitted. onViewCreated runs InitialSettings, which binds
 * the views, then loads and shows the login and accept-card data. Lookups go through
 * GetFieldValues, and their callbacks hand off to SetFieldValues to refresh the UI. State lives in
 * static fields so that the static helpers, the callbacks and editLocation can reach it.
 * currentAction records which scan was started, so that onActivityResult can send the scanned text
 * to the right lookup.
 */
package com.ralvatro.gerp.Pallet_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.DataAccess.BinData.Pallet_Accept;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Pallet_Accept_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletCardAccept;
import com.ralvatro.gerp.model.PalletDetails;
import com.ralvatro.gerp.model.PalletIssueAccept;
import com.ralvatro.gerp.model.ResultBinSubmit;
import com.ralvatro.gerp.model.StoreLocation;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PalletAcceptReader extends Fragment implements View.OnClickListener {

    static EditText dialog_loc_txt;
    static Dialog dialog;
    View rootView;
    static LoginData loginData;
    static TextView head_dept, head_name, tv_accept_reader_date, tv_accept_reader_by;
    static TextView tv_accept_reader_acceptedAt, tv_accept_reader_issueDate, tv_accept_reader_issuefrom, tv_accept_reader_issuedBy;
    static EditText et_accept_reader_lotNum;
    static ListView lv_accept_reader_lots;
    Button btn_scan_lotNum, btn_add_lotNum, btn_accept_reader_saveSubmit, btn_accept_reader_cancel;
    /**
     * Index of the list row whose location is being edited; editLocation sets it before the dialog
     * opens, and the location callback writes to that row.
     */
    public static int loc_at_position;
    static PalletCardAccept palletCardAccept;
    static PalletIssueAccept palletIssueAccept = null;
    static List<PalletDetails> palletDetails;
    static Pallet_Accept_Adapter pallet_adapter;
    /**
     * Set just before a scan starts, and read in onActivityResult to tell a pallet-number scan
     * from a location scan.
     */
    static CommonConstants.ControlsEnum currentAction;
    static Context context;
    ResultBinSubmit resultBinSubmit;
    /**
     * url is shared by the location lookup and the save request, and each sets it just before use;
     * lotNum and str_location hold the last pallet number and location code that were entered or
     * scanned.
     */
    static String url, lotNum = "", str_location="";
    static StoreLocation storeLocation;
    static Fragment fragment;
    /**
     * Only DateValidation sets this flag to true, and nothing inside that method clears it, so the
     * invalid-date branch must reset it after reporting.
     */
    static boolean invalidDate = false;
    Gson gson;
    JSONObject jsonPalletAccept;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_pallet_accept_reader, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // Stored in a static field because the static helpers and the service callbacks read the
        // Context from here instead of from the fragment.
        context = getActivity();
        InitialSettings();
    }

    /**
     * Fetches data for the given step. DEFAULT reads the login data and the accept card.
     * PALLETINFO asks Pallet_Accept for the issue matching lotNum. STORELOCATION posts
     * str_location to the location service. The two remote cases finish in callbacks, which call
     * SetFieldValues only on success.
     */
    private static void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                palletCardAccept = ERPApplication.getPalletCardAccept();
                break;
            case PALLETINFO:

                Pallet_Accept.getPalletData(new Pallet_Accept.VolleyCallback() {
                    @Override
                    public void onSuccess(PalletIssueAccept data) {
                        // A null primary key in the returned issue means no pallet matched the
                        // number, so the screen is left unchanged.
                        if (data.getHBI_PK() == null) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                        } else if (DateValidation(data.getHBI_DATE().replace("T", " "), palletCardAccept.getACCEPTED_DATE())) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.invalidDate));
                            invalidDate=false;
                        }
                        else {
                            palletIssueAccept = data;
                            tv_accept_reader_issuefrom.setText(palletIssueAccept.getHBI_DEPT_FROM_TEXT());
                            tv_accept_reader_issuedBy.setText(palletIssueAccept.getHBI_ISSUED_BY_TEXT());
                            tv_accept_reader_issueDate.setText(palletIssueAccept.getHBI_DATE().replace("T", " "));
                            palletDetails = palletIssueAccept.getDetail();
                            // When the accept card names a department, it becomes the default
                            // destination for every line, so lines start out pointing at the
                            // accepting department until a row is edited.
                            if (palletCardAccept.getACCEPTED_DPT_PK() != null) {
                                for (PalletDetails objItem : palletDetails) {
                                    objItem.setDBI_DEPT_TO_LOC(palletCardAccept.ACCEPTED_DPT_PK);
                                    objItem.setDBI_DEPT_TO_LOC_TEXT(palletCardAccept.getACCEPTED_DPT_NAME());

                                }
                            }
                            SetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);

                        }
                    }
                }, context, type,lotNum);
                break;
            case STORELOCATION:
                // The location lookup sends the typed or scanned code as LocationCode and the
                // card's accept-at key as Parent, so the code is resolved under that parent.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetLocationService);
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("LocationCode",str_location);
                    slotobj.put("Parent",palletCardAccept.getACCEPTED_AT_KEY());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // Cleared first, so that a response that fails to parse reads as "not
                        // found" and not as the previous location.
                        storeLocation = null;
                        try {
                            JSONObject jsonObject = result.getJSONObject("GetLocationResult");
                            storeLocation = CommonFunctions.JsonDeserialize(jsonObject, StoreLocation.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A result without DPT_PK is treated the same as no result at all.
                        if (storeLocation == null || storeLocation.getDPT_PK() == null) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                        } else {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_add_success));
                            // Only the row picked through editLocation is changed; its display
                            // name and key are both overwritten before the list is rebound.
                            palletDetails.get(loc_at_position).DBI_DEPT_TO_LOC_TEXT = storeLocation.getDPT_NAME();
                            palletDetails.get(loc_at_position).DBI_DEPT_TO_LOC =storeLocation.getDPT_PK();
                            SetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
        }
    }

    /**
     * Pushes the loaded state into the views. DEFAULT fills the header and accept-card labels.
     * PALLETINFO rebinds the list. STORELOCATION also closes the location dialog, which must
     * already exist because only that dialog's actions start this step.
     */
    private static void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPalletAccept());
                tv_accept_reader_date.setText(palletCardAccept.getACCEPTED_DATE());
                et_accept_reader_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getPallet_num());
                tv_accept_reader_by.setText(palletCardAccept.getACCEPTED_BY());
                tv_accept_reader_acceptedAt.setText(palletCardAccept.getACCEPTED_AT());
                break;
            case PALLETINFO:
                BindListView();
                break;
            case STORELOCATION:
                BindListView();
                dialog.dismiss();
                break;
        }
    }

    /**
     * The DEFAULT fetch has to run before the DEFAULT display step, because the display reads
     * loginData and palletCardAccept.
     */
    private void InitialSettings() {
        // This fragment is passed to both scan launchers as the scan host.
        fragment = getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    /**
     * Binds every view and click handler; InitialSettings calls it first, because the later steps
     * write into these views.
     */
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        tv_accept_reader_date = (TextView) rootView.findViewById(R.id.tv_accept_reader_date);
        tv_accept_reader_by = (TextView) rootView.findViewById(R.id.tv_accept_reader_by);
        tv_accept_reader_issuefrom = (TextView) rootView.findViewById(R.id.tv_accept_reader_issuefrom);
        tv_accept_reader_acceptedAt = (TextView) rootView.findViewById(R.id.tv_accept_reader_acceptedAt);
        tv_accept_reader_issueDate = (TextView) rootView.findViewById(R.id.tv_accept_reader_issueDate);
        tv_accept_reader_issuedBy = (TextView) rootView.findViewById(R.id.tv_accept_reader_issuedBy);
        et_accept_reader_lotNum = (EditText) rootView.findViewById(R.id.et_accept_reader_lotNum);
        lv_accept_reader_lots = (ListView) rootView.findViewById(R.id.lv_accept_reader_lots);
        btn_scan_lotNum = (Button) rootView.findViewById(R.id.btn_scan_lotNum);
        btn_add_lotNum = (Button) rootView.findViewById(R.id.btn_add_lotNum);
        btn_accept_reader_saveSubmit = (Button) rootView.findViewById(R.id.btn_accept_reader_saveSubmit);
        btn_accept_reader_cancel = (Button) rootView.findViewById(R.id.btn_accept_reader_cancel);
        btn_scan_lotNum.setOnClickListener(this);
        btn_add_lotNum.setOnClickListener(this);
        btn_accept_reader_saveSubmit.setOnClickListener(this);
        btn_accept_reader_cancel.setOnClickListener(this);
        // Focus starts on the pallet-number field, so typed or scanner-fed text lands there; Enter
        // or D-pad centre then runs the same lookup as the add button.
        et_accept_reader_lotNum.requestFocus();
        et_accept_reader_lotNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            lotNum = et_accept_reader_lotNum.getText().toString();
                            // An empty number shows a prompt, and still returns true to consume
                            // the key, so no request is sent.
                            if (lotNum.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                                return true;
                            }
                            GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                            return true;
                    }
                }
                // Other keys and key-up events return false so that ordinary typing still reaches
                // the field.
                return false;
            }
        });
    }

    /**
     * Copies the user, department, business unit and accept-card values into the fetched issue,
     * sets two fixed flag values, and wraps the Gson serialisation as {"data": {...}} in
     * jsonPalletAccept for the save request.
     */
    private void SetUIValuesToObject() {
        // Appending "" turns each numeric key into the String the setters take.
        palletIssueAccept.setHBI_DEPT(loginData.getCurrentDeptPK() + "");
        palletIssueAccept.setBIZUNIT_PK(loginData.getCurrentSBUPK() + "");
        palletIssueAccept.setUSER_PK(loginData.UserPK + "");
        palletIssueAccept.setHBI_ACCEPTED_DATE(palletCardAccept.getACCEPTED_DATE());
        palletIssueAccept.setHBI_ACCEPTED_BY_TEXT(palletCardAccept.getACCEPTED_BY());
        palletIssueAccept.setWKF_FLAG("2");
        palletIssueAccept.setACTIVE("1");
        Gson gson = new Gson();
        String json = gson.toJson(palletIssueAccept);
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonPalletAccept = new JSONObject();
            jsonPalletAccept.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the current palletDetails each time, and empties the number field
     * so the next pallet can be entered.
     */
    private static void BindListView() {
        pallet_adapter = new Pallet_Accept_Adapter(context, R.layout.listview_data_pallet_issue, palletDetails);
        lv_accept_reader_lots.setAdapter(pallet_adapter);
        et_accept_reader_lotNum.setText("");
    }

    /**
     * Clears the screen and resets palletDetails and palletIssueAccept.
     */
    private void ClearForm() {
        // Once both fields are null, the save button does nothing until another pallet is loaded,
        // because onClick checks palletDetails first.
        palletDetails = null;
        palletIssueAccept = null;
        lv_accept_reader_lots.setAdapter(null);
        tv_accept_reader_issuefrom.setText("");
        tv_accept_reader_issuedBy.setText("");
        tv_accept_reader_issueDate.setText("");
        et_accept_reader_lotNum.requestFocus();
    }

    /**
     * Creates a new location dialog each time it is called. Its Enter key and add button both need
     * a non-empty code before running the STORELOCATION lookup. Its scan button sets currentAction
     * so the scanned code is routed to that same lookup.
     */
    private static void showDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Change Location");
        dialog_loc_txt = (EditText) dialog.findViewById(R.id.et_dialog_location);
        Button add_loc = (Button) dialog.findViewById(R.id.btn_dialog_add);
        Button scan_loc = (Button) dialog.findViewById(R.id.btn_dialog_scan);
        dialog_loc_txt.requestFocus();
        dialog_loc_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            str_location = dialog_loc_txt.getText().toString();
                            if (str_location.equals("")) {
                                Toast.makeText(context, context.getResources().getString(R.string.add_location), Toast.LENGTH_LONG).show();
                                return true;
                            }
                            GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                            return true;
                    }
                }
                return false;
            }
        });


        add_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_location = dialog_loc_txt.getText().toString();
                if (str_location.equals("")) {
                    Toast.makeText(context, context.getResources().getString(R.string.add_location), Toast.LENGTH_LONG).show();
                } else {
                    GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                }
            }
        });

        scan_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAction = CommonConstants.ControlsEnum.STORELOCATION;
                CommonFunctions.initiateScan(fragment, context);
            }
        });

        dialog.show();
    }

    /**
     * Returns true when the accept time is strictly earlier than the issue time. A same-day issue
     * at a later hour than the accept time is flagged, while equal times pass. If either string
     * fails to parse, the stack trace is printed and the current flag is returned, which is
     * normally false.
     */
    private static boolean DateValidation(String issuedate, String acceptdate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date issueDate = df.parse(issuedate);
            Date acceptDate = df.parse(acceptdate);
            if(acceptDate.before(issueDate)){
                invalidDate=true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return invalidDate;
    }

    /**
     * Entry point for picking a new location for one row: it records the row index and then opens
     * the dialog.
     */
    public static void editLocation(int position) {
        loc_at_position = position;
        showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Null contents mean the scan returned nothing usable, and an error alert is shown instead
        // of a lookup.
        IntentResult ScanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (ScanningResult.getContents() != null) {
            switch (currentAction) {
                case PALLETINFO:
                    // The scanned value replaces lotNum, the lookup then runs, and the scanned
                    // number is also written into the field so it stays visible.
                    lotNum="";
                    lotNum = ScanningResult.getContents();
                    GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                    et_accept_reader_lotNum.setText(lotNum);
                    break;
                case STORELOCATION:
                    // A location scan runs the same lookup as typing in the dialog, and it closes
                    // the dialog on success through SetFieldValues.
                    str_location = ScanningResult.getContents();
                    GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                    break;
            }
        } else {
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four buttons: add looks up the typed number, scan starts a pallet scan, save
        // submits the loaded issue, and cancel returns to the PalletAccept screen.
        int id = v.getId();
        switch (id) {
            case R.id.btn_add_lotNum:
                lotNum = et_accept_reader_lotNum.getText().toString();
                if (lotNum.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                    break;
                }
                GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                break;
            case R.id.btn_scan_lotNum:
                currentAction = CommonConstants.ControlsEnum.PALLETINFO;
                CommonFunctions.initiateScan(fragment, context);
                break;
            case R.id.btn_accept_reader_saveSubmit:
                // Saving only happens once a pallet with at least one line is loaded; otherwise
                // the click is ignored.
                if (palletDetails != null && palletDetails.size() > 0) {
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.PalletAcceptSaveService);
                    // The request body has to be built before invokeService runs, because
                    // jsonPalletAccept is passed as the body.
                    SetUIValuesToObject();
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            resultBinSubmit = CommonFunctions.JsonDeserialize(result, ResultBinSubmit.class);
                            // A positive transaction key means the save worked, so the transaction
                            // number is appended to the success message and the form is cleared.
                            // Known negative keys each map to their own error string, and anything
                            // else gets the default message.
                            if (Integer.parseInt(resultBinSubmit.getTransactionPK()) > 0) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getLabelPallet()) + resultBinSubmit.getTransactionNo());
                                ClearForm();
                            } else if (resultBinSubmit.getTransactionPK().equals("-1")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                            } else if (resultBinSubmit.getTransactionPK().equals("-2")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-3")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-5")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-6")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_6));
                            } else if (resultBinSubmit.getTransactionPK().equals("-7")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_7), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-8")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_8));
                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                            }
                        }
                    }, jsonPalletAccept, url, context, "Loading");
                }
                break;
            case R.id.btn_accept_reader_cancel:
                // Cancel replaces this screen with a new PalletAccept fragment.
                Fragment fragment = new PalletAccept();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
        }
    }
}

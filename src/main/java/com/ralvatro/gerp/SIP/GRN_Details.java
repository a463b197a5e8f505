/*
 * Shows the receipt lines of the purchase order held in ERPApplication.grnpoData and sends the
 * checked lines to the SaveGRNDetails service. onViewCreated runs InitialSettings, which finds the
 * views, loads the login data and the shared PO data, fills the header labels and binds the rows
 * to a GRN_ListAdapter. The save button scans the rows in order, stops at the first one with an
 * invalid quantity, and serializes the PO with only its checked rows. It then posts that PO
 * wrapped under "data" and turns the returned TransactionPK into a success dialog or an error
 * message. The PO data lives in ERPApplication, where this screen, its adapter and the header
 * screen all reach it, and this screen clears it only after a successful save.
 */
package com.ralvatro.gerp.SIP;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.GRN_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.GRNPODetails;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonConstants.ControlsEnum;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.CommonFunctions.VolleyCallback;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ralvatro.gerp.util.CommonFunctions.JsonDeserialize;
import static com.ralvatro.gerp.util.CommonFunctions.ShowAlertBox;
import static com.ralvatro.gerp.util.CommonFunctions.callFragment;
import static com.ralvatro.gerp.util.CommonFunctions.invokeService;

/**
 * Handles clicks for its own two buttons; every view field below is null until SetUI_ID runs from
 * onViewCreated.
 */
public class GRN_Details extends Fragment implements View.OnClickListener {

    Button GRNdet_savesubmit, GRNdet_cancel;
    Context context;
    SharedPreferences prefs;
    /**
     * Static, so every instance of this fragment sees the login data that GetFieldValues loaded
     * most recently.
     */
    static LoginData loginData;
    GRNPOData grnpoData;
    ResultSubmitData resultSubmitData;
    Gson gson;
    View rootView;
    JSONObject json_grnsave;
    /**
     * Built on each submit from the base URL plus the SaveGRNDetails string resource, and passed
     * to invokeService with the request body.
     */
    String url;
    GRN_ListAdapter grn_adapter;

    TextView GRN_Det_head_name, GRN_Det_head_dept, listview_heading, tv_Prev_poNum, tv_Prev_poNum_val, tv_Prev_vendor, tv_Prev_vendor_val;
    ListView detailed_lv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the inflated root so SetUI_ID can look up the child views; attachToRoot is false
        // because the fragment manager adds the returned view to the container itself.
        rootView = inflater.inflate(R.layout.activity_grn_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        gson = new Gson();
        // context must be set before InitialSettings, because GetFieldValues, the adapter and the
        // later dialogs all use it.
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        InitialSettings();
    }

    /**
     * The order matters: views are looked up before any text is set, and loginData is loaded
     * before SetFieldValues(DEFAULT) reads getCurrentDept from it.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(ControlsEnum.DEFAULT);
        SetFieldValues(ControlsEnum.DEFAULT);
        SetFieldValues(ControlsEnum.LISTINFO);
    }

    private void SetUI_ID() {
        GRN_Det_head_dept = (TextView) rootView.findViewById(R.id.tv_GRN_details_head_dept);
        GRN_Det_head_name = (TextView) rootView.findViewById(R.id.tv_GRN_details_head_name);

        listview_heading = (TextView) rootView.findViewById(R.id.GRN_det_heading_of_listview);
        tv_Prev_poNum = (TextView) rootView.findViewById(R.id.tv_Prev_poNum);
        tv_Prev_poNum_val = (TextView) rootView.findViewById(R.id.tv_Prev_poNum_value);
        tv_Prev_vendor = (TextView) rootView.findViewById(R.id.tv_Prev_vendor);
        tv_Prev_vendor_val = (TextView) rootView.findViewById(R.id.tv_Prev_vendor_value);

        detailed_lv = (ListView) rootView.findViewById(R.id.GRN_det_listview);
        GRNdet_savesubmit = (Button) rootView.findViewById(R.id.btn_GRN_details_savesubmit);
        GRNdet_cancel = (Button) rootView.findViewById(R.id.btn_GRN_details_cancel);

        // Both buttons go to onClick, which tells them apart by view id.
        GRNdet_savesubmit.setOnClickListener(this);
        GRNdet_cancel.setOnClickListener(this);

    }

    /**
     * Only DEFAULT is handled; any other ControlsEnum value leaves the fields unchanged.
     */
    public void GetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                grnpoData = ERPApplication.getGrnpoData();
                break;
        }
    }

    public void SetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Captions come from the client resource bundle, while the PO number and vendor
                // name come from the shared PO data, so that data must be set before this screen
                // opens.
                GRN_Det_head_dept.setText(loginData.getCurrentDept());
                GRN_Det_head_name.setText(ERPApplication.getClientResources().getPageRes().getGrn());

                listview_heading.setText(ERPApplication.getClientResources().LabelsRes.getGRNList());
                tv_Prev_poNum.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
                tv_Prev_poNum_val.setText(ERPApplication.getGrnpoData().getPOH_NO());
                tv_Prev_vendor.setText(ERPApplication.getClientResources().LabelsRes.getVendor());
                tv_Prev_vendor_val.setText(ERPApplication.getGrnpoData().getVEN_NAME());

                break;
            case LISTINFO:
                BindListView();
                break;

        }
    }

    private void BindListView() {
        // The adapter gets the very list object held in ERPApplication.grnpoData.Details, so the
        // rows it shows are the same objects that onClick later checks with getIsChecked and
        // getValidQty.
        grn_adapter = new GRN_ListAdapter(context, R.layout.listview_grn_data_details, ERPApplication.grnpoData.Details);
        detailed_lv.setAdapter(grn_adapter);
    }

    @Override
    public void onClick(View v) {
        List<GRNPODetails> curr_Details = new ArrayList<>();
        int id = v.getId();
        // flag stays 1 only if no row up to the end of the scan fails getValidQty.
        int flag = 1;
        switch (id) {
            case R.id.btn_GRN_details_savesubmit:

                // collect the checked rows; any row with an invalid quantity blocks the submit
                for (int i = 0; i < ERPApplication.grnpoData.Details.size(); i++) {
                    // Example: with rows A (checked, valid), B (unchecked, invalid) and C
                    // (checked, valid), A is added, B sets flag to 0 and ends the loop, C is never
                    // looked at, and the submit is refused even though B was not checked.
                    if (ERPApplication.grnpoData.Details.get(i).getIsChecked().equals("1")) {
                        curr_Details.add(ERPApplication.grnpoData.Details.get(i));
                    }
                    if (!ERPApplication.grnpoData.Details.get(i).getValidQty()) {
                        flag = 0;
                        break;
                    } else
                        flag = 1;
                }

                if (flag == 1) {

                    // Example: if every row is valid but none is checked, curr_Details stays empty
                    // and the "Nothing is Selected" alert below is shown.
                    if (curr_Details != null && curr_Details.size() > 0) {
                        // the shared PO data holds only the checked rows while it is serialized,
                        // and the full row list is put back right after.
                        List<GRNPODetails> all_Details = ERPApplication.grnpoData.Details;
                        ERPApplication.grnpoData.Details = curr_Details;
                        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveGRNDetails);
                        Gson gson = new Gson();
                        String json = gson.toJson(ERPApplication.grnpoData);
                        ERPApplication.grnpoData.Details = all_Details;

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            json_grnsave = new JSONObject();
                            // The service expects the serialized PO object nested under the key
                            // "data".
                            json_grnsave.put("data", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        invokeService(new VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                JSONObject ress = null;
                                try {
                                    // The reply's payload sits under "SaveGRNDetailsResult" and is
                                    // mapped onto ResultSubmitData.
                                    ress = result.getJSONObject("SaveGRNDetailsResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                resultSubmitData = JsonDeserialize(ress, ResultSubmitData.class);
                                // A positive TransactionPK means the receipt was saved. For
                                // example, "-2" parses to -2, fails this test and reaches the
                                // equals("-2") branch below, while any other value such as "0" or
                                // "-4" ends at msg_default.
                                if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    // Not cancelable, so the user has to press OK, and that is the
                                    // only path that clears the shared PO data and opens the
                                    // Inbox.
                                    builder.setCancelable(false);
                                    // The success template is filled with the GRN page name, and
                                    // the returned transaction number is appended after a space.
                                    builder.setMessage(String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getGrn()) + " " + resultSubmitData.getTransactionNo());
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Clearing the shared data means a later GRN starts
                                            // from new PO data rather than these rows.
                                            ERPApplication.grnpoData = null;
                                            Fragment fragment = new Inbox();
                                            callFragment(fragment, null, getActivity(), false);
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();

                                } else if (resultSubmitData.getTransactionPK().equals("-1")) {

                                    // error_1 is shown as it is; error_2, error_3 and error_5
                                    // below are templates filled with the client's lot label.
                                    ShowAlertBox(context, context.getResources().getString(R.string.error_1));

                                } else if (resultSubmitData.getTransactionPK().equals("-2")) {

                                    ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));

                                } else if (resultSubmitData.getTransactionPK().equals("-3")) {

                                    ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));

                                } else if (resultSubmitData.getTransactionPK().equals("-5")) {

                                    ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));

                                } else
                                    ShowAlertBox(context, context.getResources().getString(R.string.msg_default));

                            }
                        }, json_grnsave, url, context, "Loading");

                    } else {
                        // Reached only when every row passed the quantity check but none was
                        // checked.
                        CommonFunctions.ShowAlertBox(context, "Nothing is Selected from the List");
                    }
                } else {
                    // Reached when any row up to the first failure did not pass getValidQty,
                    // whether it was checked or not.
                    CommonFunctions.ShowAlertBox(context, "Rcvd Qty is not Valid");
                }

                break;
            case R.id.btn_GRN_details_cancel:

                // returns to the header without clearing the shared PO data.
                Fragment fragment = new GRN_Header();
                callFragment(fragment, null, getActivity(), false);
                break;
        }
    }
}

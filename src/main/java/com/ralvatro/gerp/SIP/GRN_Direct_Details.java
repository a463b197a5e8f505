/*
 * Shows the rows of the PO held in ERPApplication.grnpoData for a direct goods receipt and sends
 * the checked rows to the SaveDirectGRNDetails service. Setup is like the plain GRN screen, but it
 * also asks Store for the reason and reject-to lists and keeps them in ERPApplication. The submit
 * lives in callSaveSubmit, so that a -10 reply can set STK_VAL_CONFIRM on the shared PO data and
 * run the whole submit again. Each reply code leads to a success dialog, an error formatted with
 * the lot label, a fixed message or that confirmation. The shared PO data is cleared only after a
 * success; both cancel paths go back to GRN_Direct_Header and leave it as it is.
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
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.GRN_Direct_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.GRNPODetails;
import com.ralvatro.gerp.model.ListData;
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
 * Handles clicks for its own two buttons; the view fields are set only once SetUI_ID runs from
 * onViewCreated.
 */
public class GRN_Direct_Details extends Fragment implements View.OnClickListener {

    Button btn_savesubmit_direct, btn_cancel_direct;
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
     * Set from the base URL plus the SaveDirectGRNDetails resource on each call of callSaveSubmit,
     * including a repeat after -10.
     */
    String url;
    GRN_Direct_ListAdapter grn_detail_adapter;

    TextView GRN_direct_Det_head_name, GRN_direct_Det_head_dept, listview_heading_direct, tv_Prev_poNum_direct, tv_Prev_poNum_direct_val, tv_Prev_vendor_direct, tv_Prev_vendor_direct_val;
    ListView detailed_lv_GRN_direct;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Keeps the inflated root for the view lookups in SetUI_ID; attachToRoot is false because
        // the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_grn_direct_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        gson = new Gson();
        // context is needed before InitialSettings, because GetFieldValues, the adapter and every
        // dialog use it.
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        InitialSettings();
    }

    /**
     * The views are looked up first, and loginData is loaded before SetFieldValues(DEFAULT) reads
     * it; the two list requests do not feed any field on this screen.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(ControlsEnum.DEFAULT);
        GetFieldValues(ControlsEnum.REASONGRN);
        GetFieldValues(ControlsEnum.REJECTTO);
        SetFieldValues(ControlsEnum.DEFAULT);
        SetFieldValues(ControlsEnum.LISTINFO);
    }

    private void SetUI_ID() {
        GRN_direct_Det_head_dept = (TextView) rootView.findViewById(R.id.tv_GRN_direct_details_head_dept);
        GRN_direct_Det_head_name = (TextView) rootView.findViewById(R.id.tv_GRN_direct_details_head_name);
        listview_heading_direct = (TextView) rootView.findViewById(R.id.GRN_direct_det_heading_of_listview);
        tv_Prev_poNum_direct = (TextView) rootView.findViewById(R.id.tv_Prev_poNum_direct);
        tv_Prev_poNum_direct_val = (TextView) rootView.findViewById(R.id.tv_Prev_poNum_direct_value);
        tv_Prev_vendor_direct = (TextView) rootView.findViewById(R.id.tv_Prev_vendor_direct);
        tv_Prev_vendor_direct_val = (TextView) rootView.findViewById(R.id.tv_Prev_vendor_direct_value);
        detailed_lv_GRN_direct = (ListView) rootView.findViewById(R.id.GRN_direct_det_listview);
        btn_savesubmit_direct = (Button) rootView.findViewById(R.id.btn_GRN_direct_details_savesubmit);
        btn_cancel_direct = (Button) rootView.findViewById(R.id.btn_GRN_direct_details_cancel);

        btn_savesubmit_direct.setOnClickListener(this);
        btn_cancel_direct.setOnClickListener(this);

    }

    public void GetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                grnpoData = ERPApplication.getGrnpoData();
                break;
            case REASONGRN:
                // The enum value itself is passed to Store.getStoreData, and the callback stores
                // the returned list in ERPApplication.reason; this fragment never reads it back.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        ERPApplication.reason = data;
                    }
                }, getActivity(), type);
                break;
            case REJECTTO:
                // Same pattern for the reject-to list, which is stored in ERPApplication.rejectTo.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        ERPApplication.rejectTo = data;
                    }
                }, getActivity(), type);
                break;
        }
    }

    public void SetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                GRN_direct_Det_head_dept.setText(loginData.getCurrentDept());
                // Captions come from the client resource bundle with the direct-GRN page and list
                // names, while the PO number and vendor come from the shared PO data.
                GRN_direct_Det_head_name.setText(ERPApplication.getClientResources().getPageRes().getGrnDirect());

                listview_heading_direct.setText(ERPApplication.getClientResources().LabelsRes.getGRNDirectList());
                tv_Prev_poNum_direct.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
                tv_Prev_poNum_direct_val.setText(ERPApplication.getGrnpoData().getPOH_NO());
                tv_Prev_vendor_direct.setText(ERPApplication.getClientResources().LabelsRes.getVendor());
                tv_Prev_vendor_direct_val.setText(ERPApplication.getGrnpoData().getVEN_NAME());

                break;
            case LISTINFO:
                BindListView();
                break;

        }
    }

    private void BindListView() {
        // The adapter gets the same list object that callSaveSubmit later scans, so what is
        // checked or entered on a row's object is what gets validated and sent.
        grn_detail_adapter = new GRN_Direct_ListAdapter(context, R.layout.listview_grn_direct_data_details, ERPApplication.grnpoData.Details);
        detailed_lv_GRN_direct.setAdapter(grn_detail_adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_GRN_direct_details_savesubmit:
                // Saving goes through a separate method so that the -10 confirmation can call it
                // again.
                callSaveSubmit();
                break;
            case R.id.btn_GRN_direct_details_cancel:

                // Goes back to the header without clearing the shared PO data.
                Fragment fragment = new GRN_Direct_Header();
                callFragment(fragment, null, getActivity(), false);
                break;
        }
    }

    /**
     * Each call rebuilds the request from the current shared PO data, so a field set between
     * calls, such as STK_VAL_CONFIRM, is part of the next request.
     */
    private void callSaveSubmit() {
        int flag = 1;
        List<GRNPODetails> curr_Details = new ArrayList<>();
        // collect the checked rows; any row with an invalid quantity blocks the submit
        for (int i = 0; i < ERPApplication.grnpoData.Details.size(); i++) {
            // Example: with rows A (checked, valid), B (unchecked, invalid) and C (checked,
            // valid), A is added, B sets flag to 0 and ends the loop, and the submit is refused
            // even though B was not checked.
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

            // Example: if every row is valid but none is checked, curr_Details stays empty and the
            // "Nothing is Selected" alert is shown.
            if (curr_Details != null && curr_Details.size() > 0) {
                // only the checked rows are serialized; the shared PO data keeps every row, so a
                // -10 resubmit collects the checked rows again.
                List<GRNPODetails> all_Details = ERPApplication.grnpoData.Details;
                ERPApplication.grnpoData.Details = curr_Details;
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveDirectGRNDetails);
                Gson gson = new Gson();
                String json = gson.toJson(ERPApplication.grnpoData);
                ERPApplication.grnpoData.Details = all_Details;

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    json_grnsave = new JSONObject();
                    // The service expects the serialized PO nested under the key "data".
                    json_grnsave.put("data", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                invokeService(new VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject ress = null;
                        try {
                            // The payload of the reply sits under "SaveDirectGRNDetailsResult".
                            ress = result.getJSONObject("SaveDirectGRNDetailsResult");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        resultSubmitData = JsonDeserialize(ress, ResultSubmitData.class);
                        // A positive TransactionPK means success. For example, "-31" parses to
                        // -31, fails this test, and is matched by the equals("-31") branch below,
                        // while a code with no branch of its own, such as "-4", ends at
                        // msg_default.
                        if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // Not cancelable, so OK, which clears the shared PO data and opens the
                            // Inbox, is the only way out.
                            builder.setCancelable(false);
                            // The success template is filled with the direct-GRN page name, and
                            // the returned transaction number is appended after a space.
                            builder.setMessage(String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getGrnDirect()) + " " + resultSubmitData.getTransactionNo());
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ERPApplication.grnpoData = null;
                                    Fragment fragment = new Inbox();
                                    callFragment(fragment, null, getActivity(), false);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                        } else if (resultSubmitData.getTransactionPK().equals("-1")) {

                            ShowAlertBox(context, context.getResources().getString(R.string.error_1));

                        } else if (resultSubmitData.getTransactionPK().equals("-2")) {

                            // error_2, error_3 and error_5 are templates filled with the client's
                            // lot label, while error_1 and the grn codes below are shown as they
                            // are.
                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));

                        } else if (resultSubmitData.getTransactionPK().equals("-3")) {

                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));

                        } else if (resultSubmitData.getTransactionPK().equals("-5")) {

                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        } else if (resultSubmitData.getTransactionPK().equals("-31")) {

                            // The codes -31, -32, -35 and -37 each map to their own fixed message,
                            // named grn plus the code's digits.
                            ShowAlertBox(context, context.getResources().getString(R.string.grn31));

                        } else if (resultSubmitData.getTransactionPK().equals("-32")) {

                            ShowAlertBox(context, context.getResources().getString(R.string.grn32));

                        } else if (resultSubmitData.getTransactionPK().equals("-35")) {

                            ShowAlertBox(context, context.getResources().getString(R.string.grn35));

                        } else if (resultSubmitData.getTransactionPK().equals("-37")) {

                            ShowAlertBox(context, context.getResources().getString(R.string.grn37));

                        } else if (resultSubmitData.getTransactionPK().equals("-10")) {

                            // stock value needs confirmation; resubmit with the confirm flag set
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // The user must choose OK or CANCEL; the dialog cannot be dismissed
                            // without a choice.
                            builder.setCancelable(false);
                            builder.setMessage(String.format(context.getResources().getString(R.string.grn10)));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The flag is set on the shared PO object, so the JSON built
                                    // by the repeated callSaveSubmit includes it, and it stays set
                                    // on that object after the call returns.
                                    ERPApplication.grnpoData.setSTK_VAL_CONFIRM("1");
                                    callSaveSubmit();
                                }
                            });
                            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // CANCEL leaves the shared PO data as it is.
                                    Fragment fragment = new GRN_Direct_Header();
                                    callFragment(fragment, null, getActivity(), false);
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();

                        } else
                            ShowAlertBox(context, context.getResources().getString(R.string.msg_default));

                    }
                }, json_grnsave, url, context, "Loading");

            } else {
                // Reached only when every row passed the quantity check but none was checked.
                CommonFunctions.ShowAlertBox(context, "Nothing is Selected from the List");
            }
        } else {
            // Shown when any row up to the first failure did not pass getValidQty, whether it was
            // checked or not.
            CommonFunctions.ShowAlertBox(context, "Received is not Valid");
        }
    }
}

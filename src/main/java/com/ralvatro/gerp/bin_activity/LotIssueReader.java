/*
 * A fragment that builds one lot issue. The user types, key-enters or camera-scans a lot number,
 * and the fragment looks it up through BinIssue.getBinData. Each found lot that is not already
 * listed is appended to bincardDataList and shown through Issue_ListAdapter. On submit, every
 * listed lot becomes a detail row under the header object binIssueAccept, and the result is posted
 * as JSON to the bin card issue service. The service's transaction key then picks either a success
 * message that clears the list or a numbered error message. The shared state is lotNum,
 * bincardDataList and binIssueAccept, and the view lookups in InitialSettings must run before any
 * of them is used.
 */
package com.ralvatro.gerp.bin_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.DataAccess.BinData.BinIssue;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Issue_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinDetails;
import com.ralvatro.gerp.model.BinIssueAccept;
import com.ralvatro.gerp.model.BincardData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultBinSubmit;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for all four buttons and its own item-click listener for
 * the lot list.
 */
public class LotIssueReader extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    View rootView;
    Context context;
    Gson gson;
    TextView head_dept,tv_issue_reader_from,tv_issue_reader_to,tv_issue_reader_date,tv_issue_reader_by,head_name;
    EditText et_issue_reader_lotNum;
    Button btn_issue_reader_scan,btn_issue_reader_saveSubmit,btn_issue_reader_cancel,issue_reader_scan_btn;
    ListView lv_issue_reader_lots;
    Fragment fragment;
    /**
     * Set by the Enter key handler, the manual lookup button and the scanner result, then read by
     * the BININFO lookup; it starts as an empty string.
     */
    String lotNum = "";
    Issue_ListAdapter bin_adapter;
    /**
     * Stays null until the first lot is accepted, is created inside the lookup callback, and is
     * set back to null by ClearForm; submit checks it for both null and empty.
     */
    List<BincardData> bincardDataList;
    /**
     * Holds a lookup result only until it is added to the list, after which it is set back to
     * null.
     */
    BincardData bincardData;
    ResultBinSubmit resultBinSubmit;

    LoginData loginData;
    /**
     * Header of the issue, loaded in the DEFAULT case; its Detail list is rebuilt on every submit.
     */
    BinIssueAccept binIssueAccept;

    /**
     * Request body built by SetUIValuesToObject and sent by the submit button.
     */
    JSONObject jsonBincardIssue;
    String url;

    /**
     * The inflated view is kept in rootView because SetUI_ID finds every widget through it, so
     * this must run before onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_lot_issue_reader, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InitialSettings();
    }

    /**
     * DEFAULT reads stored data at once, while BININFO is asynchronous. For BININFO the result
     * arrives in the callback, which itself calls SetFieldValues(BININFO), and callers must set
     * lotNum first because that value is passed to the lookup.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binIssueAccept = ERPApplication.getBinIssueAccept();
                break;
            case BININFO:
                BinIssue.getBinData(new BinIssue.VolleyCallback() {
                    public void onSuccess(BincardData result) {
                        bincardData = result;
                        // A result with no BCH_PK counts as a lot that was not found, so an alert
                        // is shown and nothing is added.
                        if(bincardData.getBCH_PK()==null){
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        }else{
                            // The first accepted lot creates the list, so no duplicate check is
                            // needed on this path.
                            if(bincardDataList==null){
                                bincardDataList = new ArrayList<>();
                                bincardDataList.add(bincardData);
                                bincardData = null;
                                SetFieldValues(CommonConstants.ControlsEnum.BININFO);
                            }else{
                                // The check uses the BCH_NO of the returned record, not the typed
                                // text. For example, if the list already holds lot "A12", a second
                                // lookup returning "A12" only raises the item_exist alert.
                                if(IsExist_LotInList(result.getBCH_NO())){
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_exist), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                }else{
                                    bincardDataList.add(bincardData);
                                    bincardData = null;
                                    SetFieldValues(CommonConstants.ControlsEnum.BININFO);
                                }
                            }
                        }
                    }
                }, getActivity(), type, lotNum);
                break;
            default:
                break;
        }
    }

    /**
     * DEFAULT fills the header from loginData and binIssueAccept, so it must follow
     * GetFieldValues(DEFAULT). BININFO rebinds the whole list.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getLotIssue());
                et_issue_reader_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getLot_num());

                tv_issue_reader_from.setText(binIssueAccept.getBIH_DEPT_FROM_TEXT());
                tv_issue_reader_to.setText(binIssueAccept.getBIH_DEPT_TO_TEXT());
                tv_issue_reader_by.setText(binIssueAccept.getBIH_ISSUED_BY_TEXT());
                tv_issue_reader_date.setText(binIssueAccept.getBIH_DATE());

                break;
            case BININFO:
                BindListView();
                break;
            default:
                break;
        }
    }

    /**
     * The order is fixed: widgets first, then data, then display. The fragment found by the tag
     * "MainActivity" is the one handed to initiateScan for the camera scan.
     */
    private void InitialSettings() {
        gson = new Gson();
        context = getActivity();
        fragment = getFragmentManager().findFragmentByTag("MainActivity");

        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {
        head_dept = rootView.findViewById(R.id.tv_head_dept);
        head_name = rootView.findViewById(R.id.tv_head_name);

        tv_issue_reader_from = rootView.findViewById(R.id.tv_issue_reader_from);
        tv_issue_reader_to = rootView.findViewById(R.id.tv_issue_reader_to);
        tv_issue_reader_date = rootView.findViewById(R.id.tv_issue_reader_date);
        tv_issue_reader_by = rootView.findViewById(R.id.tv_issue_reader_by);

        et_issue_reader_lotNum = rootView.findViewById(R.id.et_issue_reader_lotNum);
        lv_issue_reader_lots = rootView.findViewById(R.id.lv_issue_reader_lots);

        btn_issue_reader_scan = rootView.findViewById(R.id.btn_issue_reader_scan);
        btn_issue_reader_saveSubmit = rootView.findViewById(R.id.btn_issue_reader_saveSubmit);
        btn_issue_reader_cancel = rootView.findViewById(R.id.btn_issue_reader_cancel);
        issue_reader_scan_btn = rootView.findViewById(R.id.issue_reader_scan_btn);

        btn_issue_reader_scan.setOnClickListener(this);
        issue_reader_scan_btn.setOnClickListener(this);
        btn_issue_reader_saveSubmit.setOnClickListener(this);
        btn_issue_reader_cancel.setOnClickListener(this);

        // Focus starts in the lot field so typed or keyed-in numbers land there.
        et_issue_reader_lotNum.requestFocus();
        et_issue_reader_lotNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of a press is handled, so one Enter press starts one
                // lookup instead of two.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            lotNum = et_issue_reader_lotNum.getText().toString();

                            if (lotNum.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                            }
                            // Returning true consumes Enter and D-pad centre, so the field does
                            // not also act on them.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The caller has already checked that the list is non-empty. Detail is replaced by a new list
     * each time, so submitting again after a failure does not repeat rows from the earlier
     * attempt.
     */
    private void SetUIValuesToObject(){
        binIssueAccept.setLAST_MOD_DT(CommonFunctions.getDateTime());
        binIssueAccept.setWKF_FLAG("1");

        binIssueAccept.Detail = new ArrayList<BinDetails>();

        BincardData objItem = new BincardData();

        // The serial number is 1-based in list order; three lots give "1", "2" and "3".
        int count = 1;
        for (final Object bincardIssue : bincardDataList) {
            BinDetails obDtl = new BinDetails();

            objItem = (BincardData) bincardIssue;

            //Bind Values
            obDtl.BID_PK = "0";
            obDtl.BID_BIN_CARD = objItem.BCH_PK;
            obDtl.BID_PRODUCT = objItem.ITM_PK;
            obDtl.BID_TOTAL_WT = objItem.BWH_TOTAL_WT;
            obDtl.BID_TOTAL_PCS = objItem.BWH_TOTAL_PCS;
            obDtl.BID_AVG_GLOVE_WT = objItem.BWH_AVG_GLOVE_WT;
            // Every row takes its source location from the header, not from the lot record.
            obDtl.BID_DEPT_FROM_LOC = binIssueAccept.getBIH_DEPT_FROM();

            obDtl.BID_TRX_MODE = objItem.BTT_TAB;
            obDtl.BID_SL_NO = "" + count;

            binIssueAccept.Detail.add(obDtl);
            count++;
        }

        // Gson serialises the header with its fields, Detail included. The result is parsed into a
        // JSONObject because invokeService takes one, then wrapped under the key "data".
        Gson gson = new Gson();
        String json = gson.toJson(binIssueAccept);

        //Now convert string into json object
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            jsonBincardIssue = new JSONObject();
            jsonBincardIssue.put("data", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built over the same list on every accepted lot. Clearing the field readies
     * it for the next number.
     */
    private void BindListView() {
        bin_adapter = new Issue_ListAdapter(getActivity(), R.layout.listview_data_bin_issue, bincardDataList);
        lv_issue_reader_lots.setAdapter(bin_adapter);
        lv_issue_reader_lots.setOnItemClickListener(this);

        et_issue_reader_lotNum.setText("");
    }

    /**
     * A linear scan with String.equals, so the match is case-sensitive: "a12" and "A12" count as
     * different lots. It is only called once the list exists.
     */
    private boolean IsExist_LotInList(String lotNumber) {
        boolean isExist = false;
        for (final Object objItem : bincardDataList) {
            if ((((BincardData) objItem).BCH_NO).equals(lotNumber)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * Setting the list to null after clearing it makes the next accepted lot take the
     * create-new-list branch in GetFieldValues.
     */
    private void ClearForm(){
        bincardDataList.clear();
        bincardDataList = null;

        lv_issue_reader_lots.setAdapter(null);

        et_issue_reader_lotNum.requestFocus();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Same check and lookup as pressing Enter in the lot field.
            case R.id.btn_issue_reader_scan:
                lotNum = et_issue_reader_lotNum.getText().toString();

                if (lotNum.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                }else{
                    GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                }
                break;
            // Starts a camera scan, and the scanned text comes back through onActivityResult.
            case R.id.issue_reader_scan_btn:
                CommonFunctions.initiateScan(fragment, context);
                break;
            case R.id.btn_issue_reader_saveSubmit:
                // Submitting with no lots, whether the list is null or empty, only shows
                // list_error.
                if(bincardDataList!=null&&bincardDataList.size()>0){
                    // The URL is rebuilt on each submit from the base URL and the service path
                    // resource.
                    url = CommonConstants.BaseUrl.baseUrl +  getResources().getString(R.string.BincardIssueService);
                    SetUIValuesToObject();

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            resultBinSubmit = CommonFunctions.JsonDeserialize(response, ResultBinSubmit.class);

                            // The transaction key arrives as a string and is parsed as an integer.
                            // Any positive value means the issue was saved, so its transaction
                            // number is shown and the form is cleared.
                            if (Integer.parseInt(resultBinSubmit.getTransactionPK()) > 0) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.msg_submit_success),ERPApplication.getClientResources().PageRes.getLabelLot())+" "+resultBinSubmit.getTransactionNo() );
                                ClearForm();
                            } else {
                                // Known failure codes are matched as exact strings; any other
                                // non-positive key, such as "0" or "-4", falls through to
                                // msg_default.
                                if (resultBinSubmit.getTransactionPK().equals("-1")) {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                                } else if (resultBinSubmit.getTransactionPK().equals("-2")) {
                                    CommonFunctions.ShowAlertBox(context,String.format(context.getResources().getString(R.string.error_2),ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultBinSubmit.getTransactionPK().equals("-3")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3),ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultBinSubmit.getTransactionPK().equals("-5")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5),ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultBinSubmit.getTransactionPK().equals("-6")) {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_6));
                                } else if (resultBinSubmit.getTransactionPK().equals("-7")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_7),ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultBinSubmit.getTransactionPK().equals("-8")) {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_8));
                                 } else {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                                }
                            }
                        }
                    }, jsonBincardIssue, url, context, "Loading");
                }else{
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.list_error));
                }
                break;
            case R.id.btn_issue_reader_cancel:
                // Cancel replaces this screen with LotIssue and discards the listed lots. This
                // local variable hides the field of the same name.
                Fragment fragment=new LotIssue();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // IntentIntegrator.parseActivityResult turns the returned intent into the scan result.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult.getContents() != null) {
            lotNum = "";

            // The scanned text replaces lotNum before the lookup starts, and only then is it
            // copied into the field.
            lotNum = scanningResult.getContents();
            GetFieldValues(CommonConstants.ControlsEnum.BININFO);

            et_issue_reader_lotNum.setText(lotNum);
        } else {
            // A scan that returns no contents only shows scan_error, and no lookup is made.
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> ListView, View listView, int position, long id) {

    }
}

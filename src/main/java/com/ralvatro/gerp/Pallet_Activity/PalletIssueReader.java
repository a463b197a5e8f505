/*
 * Fragment screen that collects pallets for one pallet issue and submits them as a batch. The
 * header (departments, issuer, date) comes from the issue object held by ERPApplication and from
 * saved login data. A pallet number can come from the text field, through the Enter key or the
 * lookup button, or from the barcode scanner. Each number is looked up through
 * Pallet_Issue.getPalletData, and the pallet is appended to palletDataList only if it is found and
 * not already listed. On save, each pallet's header id is copied into the issue's Detail list,
 * which is serialized with Gson, wrapped under "data" and posted; the returned transaction PK
 * selects a success or error message.
 */
package com.ralvatro.gerp.Pallet_Activity;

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
import com.ralvatro.gerp.DataAccess.BinData.Pallet_Issue;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Pallet_Issue_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletData;
import com.ralvatro.gerp.model.PalletDetails;
import com.ralvatro.gerp.model.PalletIssueAccept;
import com.ralvatro.gerp.model.ResultBinSubmit;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own button clicks and list item clicks; every view reference below is filled by
 * SetUI_ID and stays null until onViewCreated has run.
 */
public class PalletIssueReader extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{
    View rootView;

    TextView head_dept, head_name,tv_issue_reader_from, tv_issue_reader_to,
                tv_issue_reader_date, tv_issue_reader_by;

    EditText et_issue_reader_lotNum;
    ListView lv_issue_reader_lots;
    Button btn_issue_reader_scan, btn_issue_reader_saveSubmit, btn_issue_reader_cancel, issue_reader_scan_btn;
    /**
     * Holds the last number typed or scanned. GetFieldValues(PALLETINFO) reads this field rather
     * than taking a parameter, so it must be set before that call.
     */
    String lotNum = "";

    LoginData loginData;

    /**
     * Loaded once in the DEFAULT step, then changed in place by SetUIValuesToObject on each
     * submit, including later submits after ClearForm.
     */
    PalletIssueAccept palletIssueAccept;
    /**
     * Holds a lookup result only until it is appended to the list, after which it is set back to
     * null.
     */
    PalletData palletData;
    /**
     * Null means no pallet has been accepted yet. It is created by the first accepted pallet and
     * cleared and nulled again by ClearForm.
     */
    List<PalletData> palletDataList;
    ResultBinSubmit resultBinSubmit;
    Gson gson;
    /**
     * Request body rebuilt by SetUIValuesToObject just before each save call.
     */
    JSONObject jsonPalletIssue;
    String url;
    Context context;
    Pallet_Issue_Adapter pallet_adapter;
    /**
     * Found by the tag "MainActivity" and passed to initiateScan as the fragment that starts the
     * scanner.
     */
    Fragment fragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_pallet_issue_reader, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView because SetUI_ID looks views up through
        // rootView, which exists only after inflation.
        InitialSettings();
    }

    /**
     * method to get the data to be bind to Fields
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type){

        // DEFAULT loads data synchronously. PALLETINFO only starts a request, and its callback
        // decides what happens to the result.
        switch (type){
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());

                palletIssueAccept = ERPApplication.getPalletIssueAccept();
                break;
            case PALLETINFO:
                // The lookup uses the current lotNum. The callback has four outcomes: not found,
                // first pallet, duplicate, or appended.
                Pallet_Issue.getPalletData(new Pallet_Issue.VolleyCallback() {
                    @Override
                    public void onSuccess(PalletData data) {
                        palletData = data;
                        // A missing header id means no pallet matched the number, so an alert is
                        // shown and the list is left unchanged.
                        if (palletData.getDBI_PALLET_HDR() == null) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                        } else if (palletDataList == null) {
                            palletDataList = new ArrayList<PalletData>();
                            palletDataList.add(palletData);
                            palletData=null;
                            SetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                        } else if (IsExist_LotInList(data.getDBI_PALLET_HDR())) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_exist), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                        } else {
                            // The list keeps the object, so clearing palletData on the next line
                            // does not remove it from the list.
                            palletDataList.add(palletData);
                            palletData=null;
                            SetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                        }
                    }
                }, getActivity(),type,lotNum);
                break;
        }
    }


    /**
     * method to bind data to fields
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type){

        // The DEFAULT case reads loginData and palletIssueAccept, so it must follow
        // GetFieldValues(DEFAULT). PALLETINFO only rebinds the list.
        switch (type){
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPalletIssue());
                et_issue_reader_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getPallet_num());

                tv_issue_reader_from.setText(palletIssueAccept.getHBI_DEPT_FROM_TEXT());
                tv_issue_reader_to.setText(palletIssueAccept.getHBI_DEPT_TO_TEXT());
                tv_issue_reader_by.setText(palletIssueAccept.getHBI_ISSUED_BY_TEXT());
                tv_issue_reader_date.setText(palletIssueAccept.getHBI_DATE());
                break;
            case PALLETINFO:
                BindListView();
                break;
        }
    }

    /**
     * method for initial Settings includes initializing variables, declarations, functions needs to call at startup and initial values to fields
     */
    private void InitialSettings() {
        // context is set before SetUI_ID because the key listener and toasts use it. Views are
        // looked up before the get and set steps because SetFieldValues writes into them.
        gson = new Gson();
        context = getActivity();
        fragment = (Fragment)getFragmentManager().findFragmentByTag("MainActivity");

        // Method for UI IDs assigning
        SetUI_ID();

        //Method to Get values from common file for binding in fields
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);

        //Method to Set values from common file to binding fields
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    /**
     * Finds every view and wires listeners; all four buttons are routed to this fragment's
     * onClick.
     */
    private void SetUI_ID(){

        head_dept = (TextView)rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView)rootView.findViewById(R.id.tv_head_name);

        tv_issue_reader_from = (TextView)rootView.findViewById(R.id.tv_issue_reader_from);
        tv_issue_reader_to = (TextView)rootView.findViewById(R.id.tv_issue_reader_to);
        tv_issue_reader_date = (TextView)rootView.findViewById(R.id.tv_issue_reader_date);
        tv_issue_reader_by = (TextView)rootView.findViewById(R.id.tv_issue_reader_by);

        et_issue_reader_lotNum = (EditText)rootView.findViewById(R.id.et_issue_reader_lotNum);
        lv_issue_reader_lots = (ListView) rootView.findViewById(R.id.lv_issue_reader_lots);

        btn_issue_reader_scan = (Button)rootView.findViewById(R.id.btn_issue_reader_scan);
        btn_issue_reader_saveSubmit = (Button)rootView.findViewById(R.id.btn_issue_reader_saveSubmit);
        btn_issue_reader_cancel = (Button)rootView.findViewById(R.id.btn_issue_reader_cancel);
        issue_reader_scan_btn = (Button)rootView.findViewById(R.id.issue_reader_scan_btn);

        btn_issue_reader_scan.setOnClickListener(this);
        issue_reader_scan_btn.setOnClickListener(this);
        btn_issue_reader_saveSubmit.setOnClickListener(this);
        btn_issue_reader_cancel.setOnClickListener(this);

        et_issue_reader_lotNum.requestFocus();
        // Enter or D-pad center on key-down reads the field into lotNum and starts a lookup, with
        // an empty field showing a toast instead; both paths consume the event. Any other key, and
        // every key-up, returns false so normal typing still works.
        et_issue_reader_lotNum.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean consumed = true;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                            lotNum = et_issue_reader_lotNum.getText().toString();
                            if(lotNum.equals("")){
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                                return consumed;
                            }
                            GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                            return consumed;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Stamps the modification time and sets both WKF_FLAG and HBI_STATUS to "1". Detail is rebuilt
     * from scratch on every call, so a retried submit does not duplicate rows. Three listed
     * pallets give three details, each carrying only its DBI_PALLET_HDR.
     */
    private void SetUIValuesToObject() {

        palletIssueAccept.setLAST_MOD_DT(CommonFunctions.getDateTime());
        palletIssueAccept.setWKF_FLAG("1");
        palletIssueAccept.setHBI_STATUS("1");

        palletIssueAccept.Detail=new ArrayList<PalletDetails>();
        new PalletData();
        for (PalletData pd:palletDataList) {
            PalletDetails obDtl = new PalletDetails();
            obDtl.DBI_PALLET_HDR = pd.DBI_PALLET_HDR;
            palletIssueAccept.Detail.add(obDtl);
                   }


        Gson gson = new Gson();
        // The whole issue object, including the new Detail list, becomes one JSON string.
        String palletAccept = gson.toJson(palletIssueAccept);
        JSONObject jsonPalletIssueObj;

        try {
            // The string is parsed back into a JSONObject so it can be nested, giving a body of
            // the form {"data": {...issue fields...}}.
            jsonPalletIssueObj = new JSONObject(palletAccept);
            jsonPalletIssue = new JSONObject();
            jsonPalletIssue.put("data",jsonPalletIssueObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method for binding data to list view component and item click actions
     */
    private void BindListView() {

        // A new adapter is built over the full list on every add, so the ListView always shows
        // every accepted pallet. The input is then cleared for the next number.
        pallet_adapter = new Pallet_Issue_Adapter(getActivity(), R.layout.listview_data_pallet_issue, palletDataList);

        lv_issue_reader_lots.setAdapter(pallet_adapter);
        lv_issue_reader_lots.setOnItemClickListener(this);

        et_issue_reader_lotNum.setText("");
    }

    /**
     * method for checking whether lotNo available in list or not
     */
    private boolean IsExist_LotInList(String lotNo){
        // Linear search that stops at the first match. It is only reached after the list has been
        // created, so palletDataList is non-null here.
        boolean exist = false;
        for (PalletData pd : palletDataList){
            if(pd.DBI_PALLET_HDR.equals(lotNo)){
                exist=true;
                break;
            }
        }
        return exist;
    }
    /**
     * method for clearing form after submit
     */
    private void ClearForm(){
        // The list is cleared and then nulled, so the next found pallet takes the first-pallet
        // branch and gets a fresh list. Removing the adapter empties the ListView, while the
        // header fields keep their values.
        palletDataList.clear();
        palletDataList =null;

        lv_issue_reader_lots.setAdapter(null);

        et_issue_reader_lotNum.requestFocus();
    }

    /**
     * method for handling click Events
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Same lookup as the Enter key path, started by the button instead of the keyboard.
            case R.id.btn_issue_reader_scan:
                lotNum = et_issue_reader_lotNum.getText().toString();
                if(lotNum.equals("")){
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                    break;
                }
                GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
                break;
            case R.id.issue_reader_scan_btn:
                // Starts the barcode scanner; its result is handled in onActivityResult.
                CommonFunctions.initiateScan(fragment,context);
                break;
            case R.id.btn_issue_reader_saveSubmit:
                // Submitting requires at least one pallet, whether the list is null or only empty.
                if(palletDataList == null || palletDataList.size()<=0){
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.list_error));
                    break;
                }
                url= CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.PalletIssueSaveService);
                // The body must be built before invokeService is called, since jsonPalletIssue is
                // passed as an argument on the next statement.
                SetUIValuesToObject();
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The server returns its transaction PK as a string. A positive value
                        // means the issue was saved, and the transaction number is appended to the
                        // success text. Negative codes -1, -2, -3, -5, -6, -7 and -8 each select
                        // their own message. Any other value, such as "0" or "-4", falls through
                        // to msg_default.
                        resultBinSubmit = CommonFunctions.JsonDeserialize(result, ResultBinSubmit.class);
                        int transNo = Integer.parseInt(resultBinSubmit.getTransactionPK());

                        if(transNo > 0){
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getLabelPallet())+ " " + resultBinSubmit.getTransactionNo());
                            // The form is cleared only on success, so a failed submit keeps the
                            // list for another try.
                            ClearForm();
                        }
                        else
                            if(resultBinSubmit.getTransactionPK().equals("-1")){
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                            }
                        else
                            if(resultBinSubmit.getTransactionPK().equals("-2")){
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            }
                        else
                            if(resultBinSubmit.getTransactionPK().equals("-3")){
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                            }
                        else
                             if(resultBinSubmit.getTransactionPK().equals("-5")){
                                 CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                             }
                        else
                             if(resultBinSubmit.getTransactionPK().equals("-6")){
                                 CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_6));
                             }
                        else
                             if(resultBinSubmit.getTransactionPK().equals("-7")){
                                 CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_7), ERPApplication.getClientResources().PageRes.getLabelPallet()));
                             }
                         else
                             if(resultBinSubmit.getTransactionPK().equals("-8")){
                                 CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_8));
                             }
                        else{
                             CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                         }



                    }
                },jsonPalletIssue, url,context,"Loading");
                break;
            case R.id.btn_issue_reader_cancel:

                // Cancel leaves this screen without submitting by showing a new PalletIssue
                // fragment.
                Fragment fr = new PalletIssue();
                CommonFunctions.callFragment(fr,null,getActivity(),false);

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Parses the scanner's reply using the zxing integration helper.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // When the scan has contents, they become lotNum, a lookup starts, and the field displays
        // the scanned number.
        if (scanningResult.getContents() != null) {
            lotNum ="";
            lotNum = scanningResult.getContents();
            GetFieldValues(CommonConstants.ControlsEnum.PALLETINFO);
            et_issue_reader_lotNum.setText(lotNum);
        }else{
            // When the scan has no contents, such as a scan that returned nothing, a scan_error
            // alert is shown instead.
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }
}

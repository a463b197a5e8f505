/*
 * Drives a screen for accepting an issued lot: the user types or scans a lot number,
 * BinAccept.getBinData fetches the issue, and the lot is accepted only if it exists and its issue
 * time is not after the accepted date. Its detail rows are shown in a list; a row's destination
 * location can be changed through a dialog that asks the location service for a code under the
 * accepted-at location. Save serializes the issue with the accept header and posts it, then maps
 * the returned transaction key to a message. State lives in static fields so that the static fetch
 * and fill methods and the Volley callbacks can reach the views. onViewCreated must run first,
 * since it sets the context and binds the views that the other methods use.
 */
package com.ralvatro.gerp.bin_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.ralvatro.gerp.DataAccess.BinData.BinAccept;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Accept_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinCardAccept;
import com.ralvatro.gerp.model.BinDetails;
import com.ralvatro.gerp.model.BinIssueAccept;
import com.ralvatro.gerp.model.LoginData;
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

public class LotAcceptReader extends Fragment implements View.OnClickListener{

    View rootView;

    /**
     * Filled in the DEFAULT case and read when the header is shown and when a submit is built.
     */
    static LoginData loginData;
    Gson gson;

    /**
     * Header values for this accept: the accepted date is used both in the date check and in the
     * submit, and the accepted-at key is the parent sent in location lookups.
     */
    static BinCardAccept binCardAccept;
    /**
     * Set in onViewCreated; every static method uses it for resources, toasts and alerts, so none
     * of them may run before that.
     */
    static Context context;
    static String url;
    /**
     * Set just before a scan starts, so that onActivityResult knows whether the scanned text is a
     * lot number or a location code.
     */
    static CommonConstants.ControlsEnum currentAction;
    /**
     * Found by the "MainActivity" tag in InitialSettings and handed to
     * CommonFunctions.initiateScan by both scan buttons.
     */
    static Fragment fragment;
    /**
     * Rows of the current lot, shared with the list adapter; location edits write into these
     * entries. It is null before the first lot and after a successful submit, and Save does
     * nothing while it is null or empty.
     */
    static List<BinDetails> binDetails;
    /**
     * Set only when a fetched lot passes both checks; it is the object serialized on Save.
     */
    static BinIssueAccept binIssueAccept=null;
    /**
     * Submit payload built by SetUIValuesToObject: the serialized issue wrapped under the key
     * "data".
     */
    JSONObject jsonBincardAccept;
    static StoreLocation storeLocation;
    /**
     * Index of the row whose location is being changed, set by editLocation and read when the
     * location lookup returns.
     */
    static int loc_at_position;
    /**
     * Created anew by showDialog and dismissed by SetFieldValues once a location has been applied.
     */
    static Dialog dialog;
    /**
     * Location code typed or scanned in the dialog, sent as "LocationCode".
     */
    static String str_location="";

    /**
     * Lot number from the text field or a scan; BININFO sends it to getBinData.
     */
    static String lotNum="";

    /**
     * Set to true by DateValidation and set back to false by the BININFO callback after it shows
     * the alert.
     */
    static boolean invalidDate=false;

    static Accept_ListAdapter bin_adapter;

    /**
     * Static so that the static fill methods and the network callbacks can write to them; assigned
     * in SetUI_ID.
     */
    static TextView head_name, head_dept, tv_accept_reader_date, tv_accept_reader_by, tv_accept_reader_issuefrom, tv_accept_reader_acceptedAt, tv_accept_reader_issueDate, tv_accept_reader_issuedBy;
    static EditText et_accept_reader_lotNum, dialog_loc_txt;
    static ListView lv_accept_reader_lots;
    Button btn_scan_lotNum, btn_add_lotNum, btn_accept_reader_saveSubmit, btn_accept_reader_cancel;

    ResultBinSubmit resultBinSubmit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager attaches the returned view itself.
        rootView =inflater.inflate(R.layout.activity_lot_accept_reader,container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson=new Gson();
        // The context must be set before InitialSettings, since the DEFAULT load reads shared
        // preferences through it.
        context=getActivity();
        InitialSettings();
    }


    /**
     * DEFAULT loads login and header data at once; BININFO and STORELOCATION start network calls
     * and, on success, call SetFieldValues with the same type to refresh the screen.
     */
    public static void GetFieldValues(CommonConstants.ControlsEnum type){

        switch (type){
            case DEFAULT:
                loginData= CommonData.getSharedPreferenceData(context);
                binCardAccept = ERPApplication.getBinCardAccept();
                break;
            case BININFO:
                BinAccept.getBinData(new BinAccept.VolleyCallback() {
                    @Override
                    public void onSuccess(BinIssueAccept data) {
                        // Checks run in order: an issue with no key means the lot was not found;
                        // otherwise an issue time later than the accepted date is rejected; only
                        // then is the lot taken.
                        if(data.getBIH_PK()==null){
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        }else if(DateValidation(data.getBIH_DATE().replace("T"," "),binCardAccept.getACCEPTED_DATE())){
                            CommonFunctions.ShowAlertBox(context,context.getResources().getString(R.string.invalidDate));
                            // DateValidation only ever sets the flag to true, so without this
                            // reset every later lot would be rejected too.
                            invalidDate=false;
                        } else {
                            binIssueAccept=data;
                            tv_accept_reader_issuefrom.setText(binIssueAccept.getBIH_DEPT_FROM_TEXT());
                            tv_accept_reader_issuedBy.setText(binIssueAccept.getBIH_ISSUED_BY_TEXT());
                            tv_accept_reader_issueDate.setText(binIssueAccept.getBIH_DATE().replace("T", " "));
                            binDetails = binIssueAccept.getDetail();
                            // When the header has an accepted department, every detail row's
                            // destination defaults to it; otherwise the rows keep the location
                            // sent by the service.
                            if (binCardAccept.getACCEPTED_DPT_PK() != null) {
                                BinDetails objItem = new BinDetails();
                                for (Object anItem : binDetails) {
                                    objItem = (BinDetails) anItem;
                                    objItem.setBID_DEPT_TO_LOC(binCardAccept.ACCEPTED_DPT_PK);
                                    objItem.setBID_DEPT_TO_LOC_TEXT(binCardAccept.getACCEPTED_DPT_NAME());
                                }
                            }
                            SetFieldValues(CommonConstants.ControlsEnum.BININFO);
                        }
                    }
                }, context, type, lotNum);
                break;
            case STORELOCATION:
                url= CommonConstants.BaseUrl.baseUrl+context.getResources().getString(R.string.GetLocationService);
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("LocationCode", str_location);
                    // The code is looked up under the accepted-at location, so the same code can
                    // give different results for different accept headers.
                    slotobj.put("Parent", binCardAccept.getACCEPTED_AT_KEY());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject jsonObject;
                        // Cleared first so that a reply that fails to parse counts as "not
                        // available" instead of reusing the previous lookup.
                        storeLocation=null;
                        try {
                            jsonObject=result.getJSONObject("GetLocationResult");
                            storeLocation= CommonFunctions.JsonDeserialize(jsonObject, StoreLocation.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (storeLocation==null || storeLocation.getDPT_PK()==null) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                        } else {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_add_success));
                            // Writes into the row chosen through editLocation; STORELOCATION then
                            // rebinds the list so the new name shows, and closes the dialog.
                            binDetails.get(loc_at_position).BID_DEPT_TO_LOC_TEXT=storeLocation.getDPT_NAME();
                            binDetails.get(loc_at_position).BID_DEPT_TO_LOC=storeLocation.getDPT_PK();
                            SetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                        }
                    }
                }, slotobj, url, context,"Loading");
                break;
            default:
                break;
        }

    }

    /**
     * DEFAULT fills the header from loginData and binCardAccept, so it needs the DEFAULT load to
     * have run; the other two cases rebind the list from binDetails.
     */
    private static void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type){
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getLotAccept());
                et_accept_reader_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getLot_num());
                tv_accept_reader_date.setText(binCardAccept.getACCEPTED_DATE());
                tv_accept_reader_by.setText(binCardAccept.getACCEPTED_BY());
                tv_accept_reader_acceptedAt.setText(binCardAccept.getACCEPTED_AT());
                break;
            case BININFO:
                BindListView();
                break;
            case STORELOCATION:
                BindListView();
                // Reached only after a successful location lookup, which is started from the
                // dialog or from a scan launched in it, so the dialog is set.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Views are bound before the DEFAULT fill writes to them, and the DEFAULT load runs before the
     * fill because the fill reads loginData and binCardAccept.
     */
    private void InitialSettings() {
        fragment=getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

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
        btn_accept_reader_cancel=(Button)rootView.findViewById(R.id.btn_accept_reader_cancel);
        btn_scan_lotNum.setOnClickListener(this);
        btn_add_lotNum.setOnClickListener(this);
        btn_accept_reader_saveSubmit.setOnClickListener(this);
        btn_accept_reader_cancel.setOnClickListener(this);
        et_accept_reader_lotNum.requestFocus();
        // Enter or the D-pad center key, on key down, submits the typed lot number just like the
        // Add button; these events are consumed, and all other keys and key-up events return false
        // and keep their normal handling.
        et_accept_reader_lotNum.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // Perform action on key press
                            lotNum=et_accept_reader_lotNum.getText().toString();
                            if (lotNum.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                            }
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Copies the user, business unit and department from login and the accepted date and accepter
     * from the header into binIssueAccept, sets the workflow flag to "2", then turns the Gson JSON
     * text into a JSONObject and wraps it as {"data": ...}. It needs binIssueAccept to be set,
     * which in this code holds whenever binDetails is, since the two are assigned together and
     * cleared together.
     */
    private void SetUIValuesToObject(){
        binIssueAccept.setBIH_DEPT(""+loginData.getCurrentDeptPK());
        binIssueAccept.setBIZUNIT_PK(""+loginData.getCurrentSBUPK());
        binIssueAccept.setUSER_PK(""+loginData.UserPK);
        binIssueAccept.setBIH_ACCEPTED_DATE(binCardAccept.getACCEPTED_DATE());
        binIssueAccept.setBIH_ACCEPTED_BY_TEXT(binCardAccept.getACCEPTED_BY());
        binIssueAccept.setWKF_FLAG("2");

        Gson gson = new Gson();
        String json = gson.toJson(binIssueAccept);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            jsonBincardAccept=new JSONObject();
            jsonBincardAccept.put("data",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new adapter over binDetails on each call, so edits made to the rows show after a
     * rebind; the lot field is emptied, ready for the next entry.
     */
    private static void BindListView(){
        bin_adapter = new Accept_ListAdapter(context, R.layout.listview_data_bin_issue, binDetails);
        lv_accept_reader_lots.setAdapter(bin_adapter);
        et_accept_reader_lotNum.setText("");
    }
    /**
     * Only the lot-specific views are cleared; the accepted date, accepter and accepted-at header
     * stay for the next lot.
     */
    private void ClearForm(){
        lv_accept_reader_lots.setAdapter(null);
        tv_accept_reader_issuefrom.setText("");
        tv_accept_reader_issuedBy.setText("");
        tv_accept_reader_issueDate.setText("");
        et_accept_reader_lotNum.requestFocus();
    }
    /**
     * A new dialog is built on each call; a location can be given by pressing Enter in its field,
     * by its Add button, or by scanning, and all three lead to the STORELOCATION lookup.
     */
    private static void showDialog()
    {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Change Location");

        dialog_loc_txt=(EditText)dialog.findViewById(R.id.et_dialog_location);
        Button add_loc=(Button)dialog.findViewById(R.id.btn_dialog_add);
        Button scan_loc=(Button)dialog.findViewById(R.id.btn_dialog_scan);

        dialog_loc_txt.requestFocus();
        dialog_loc_txt.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN))
                {
                    switch (keyCode)
                    {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // Perform action on key press
                            str_location=dialog_loc_txt.getText().toString();
                            // An empty code only shows a toast; the dialog stays open.
                            if (str_location.equals("")) {
                                Toast.makeText(context, context.getResources().getString(R.string.add_location), Toast.LENGTH_LONG).show();
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                            }
                            return true;
                    }
                }
                return false;
            }
        });

        add_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_location=dialog_loc_txt.getText().toString();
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
                // Tells onActivityResult to treat the scanned text as a location code for the row
                // in loc_at_position.
                currentAction = CommonConstants.ControlsEnum.STORELOCATION;
                CommonFunctions.initiateScan(fragment,context);
            }
        });
        dialog.show();
    }

    /**
     * Returns true when the accepted date is strictly before the issue date, so equal times pass.
     * If either string fails to parse, the flag is left unchanged; the flag is returned rather
     * than a local result, so it depends on the caller having reset it.
     */
    private static boolean DateValidation(String issuedate,String acceptdate){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1,date2;
        try {
            date1 = df.parse(issuedate);
            date2 = df.parse(acceptdate);


            if (date2.before(date1)) {
                invalidDate = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.e("oooooooooodates","IssueDate:"+issuedate+":AcceptedDate:"+acceptdate);
        return  invalidDate;
    }

    /**
     * Records which row to change before the dialog opens, because the lookup callback reads
     * loc_at_position later.
     */
    public static void editLocation(int position) {
        loc_at_position=position;
        showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A scan with no contents, such as a cancelled one, takes the else branch and shows the
        // scan error alert.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        //we have a result
        if (scanningResult.getContents() != null) {
            switch (currentAction) {
                case BININFO:
                    lotNum = "";
                    // The lookup only starts the request, so the scanned number is shown in the
                    // field until a successful lookup rebinds the list and clears it.
                    lotNum = scanningResult.getContents();
                    GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                    et_accept_reader_lotNum.setText(lotNum);
                    break;
                case STORELOCATION:
                    str_location = scanningResult.getContents();
                    GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                    break;
                default:
                    break;
            }
        }else{
            CommonFunctions.ShowAlertBox(getActivity(),getActivity().getResources().getString(R.string.scan_error));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This local shadows the static field, which is why the scan case names
        // LotAcceptReader.fragment explicitly.
        Fragment fragment;
        switch (id) {
            case R.id.btn_add_lotNum:
                lotNum=et_accept_reader_lotNum.getText().toString();
                if (lotNum.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                } else {
                    GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                }
                break;
            case R.id.btn_scan_lotNum:
                currentAction = CommonConstants.ControlsEnum.BININFO;
                CommonFunctions.initiateScan(LotAcceptReader.fragment,context);
                break;
            case R.id.btn_accept_reader_saveSubmit:
                // With no rows loaded, Save does nothing and shows no message.
                if(binDetails!=null && binDetails.size()>0){
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.BincardAcceptSaveService);
                    // The payload must be built before invokeService, which is handed
                    // jsonBincardAccept.
                    SetUIValuesToObject();
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            resultBinSubmit = CommonFunctions.JsonDeserialize(result, ResultBinSubmit.class);
                            // A positive transaction key means success and the alert shows the
                            // transaction number; the negative codes listed below each map to
                            // their own message, and zero or any other code falls to the default
                            // message.
                            if (Integer.parseInt(resultBinSubmit.getTransactionPK()) > 0) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getLabelLot()) + " " + resultBinSubmit.getTransactionNo());
                                // ClearForm empties the views; binDetails and binIssueAccept
                                // are cleared too so the accepted lot is not sent again.
                                ClearForm();
                                binDetails=null;
                                binIssueAccept=null;
                            } else if (resultBinSubmit.getTransactionPK().equals("-1")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));

                            } else if (resultBinSubmit.getTransactionPK().equals("-2")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));

                            } else if (resultBinSubmit.getTransactionPK().equals("-3")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));

                            } else if (resultBinSubmit.getTransactionPK().equals("-5")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));

                            } else if (resultBinSubmit.getTransactionPK().equals("-6")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_6));

                            } else if (resultBinSubmit.getTransactionPK().equals("-7")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_7), ERPApplication.getClientResources().PageRes.getLabelLot()));

                            } else if (resultBinSubmit.getTransactionPK().equals("-8")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_8));

                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                            }
                        }
                        }, jsonBincardAccept, url, context,"Loading");
                    }
                break;
            case R.id.btn_accept_reader_cancel:
                // Cancel leaves this screen by showing a new LotAccept fragment; the static fields
                // of this screen are not cleared.
                fragment = new LotAccept();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
            default:
                break;
        }
    }
}

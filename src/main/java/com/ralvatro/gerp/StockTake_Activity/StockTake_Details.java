/*
 * Shows one stock take's lot list, lets the user confirm lots by typing or scanning them, and
 * saves the result. When the view is created it reads the login data and the stock take header,
 * fills the header labels, then asks the bin card list service for every lot of the stock take;
 * that first reply becomes binList and is also set as the header's detail. Each later lookup sends
 * one lot number, and the first list entry whose bin card text matches the returned lot is flagged
 * physical, after which the counts are recomputed and the list is rebound through the current
 * filter. Save serialises the header, with that flagged list, to the save service, and Cancel
 * swaps back to StockTake_main.
 */
package com.ralvatro.gerp.StockTake_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.StockReconciliationAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinData;
import com.ralvatro.gerp.model.BinList;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StockTake_Details extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    Gson gson;


   /**
    * Stock take header taken from ERPApplication; it supplies the store, location and PK for
    * lookups and is the object serialised on save, with binList set as its detail.
    */
   BinData binData;
    EditText et_st_lotNum;
    TextView tv_st_store;
    TextView head_dept;
    TextView head_name;
    TextView tv_st_location;
    TextView tv_st_date;
    ListView lv_stock_take;
    StockReconciliationAdapter bin_adapter;
    /**
     * Held per fragment instance, so a list loaded for one stock take is not seen by another.
     * Save checks it for null and empty.
     */
    List<BinList> binList = null;
    Button st_btn_add;
    Button st_btn_scan;
    Button btn_st_saveSubmit;
    Button btn_st_cancel;
    /**
     * Lot number for the next lookup; empty means request the whole stock take. SetFieldValues
     * resets it to empty after each reply is shown.
     */
    String lotNum = "";
    /**
     * Holds the GetBincardListResult object of the latest lookup reply.
     */
    JSONObject jsonBinData = null;
    /**
     * Request body built by SetUIValuesToObject just before a save.
     */
    JSONObject jsonBinDataSave = null;
    /**
     * Fragment registered under the tag MainActivity, handed to CommonFunctions.initiateScan when
     * Scan is pressed.
     */
    Fragment fragment;
    Context context;
    View rootView;
    BinData serviceBinData;
    String url;
     LoginData loginData;
    /**
     * True only until the user first enters, adds or scans a lot; while true a reply replaces
     * binList, afterwards a reply only flags an entry in it.
     */
    Boolean INITIAL_CALL = true;
    Button btn_filter;
    boolean show_matched_lots;
    boolean show_unmatched_lots;
    boolean show_lots;
    /**
     * 0 shows all lots, 1 only physically found ones, 2 only ones not found; set by the filter
     * dialog, read by FilterBinList, and starts at 0.
     */
    int LotsFlag;
    Dialog dialog;
    Button btn_dialog_save;
    RadioButton cb_show_lots;
    RadioButton cb_show_matched_lots;
    RadioButton cb_show_unmatched_lots;
    TextView tv_total_inerp;
    TextView tv_total_inphysical;
    TextView tv_missing_lot;
    TextView tv_addl_lot;
    /**
     * Counters filled by GetBinCount, then shown and reset to zero by SetFieldValues.
     */
    int total_inerp = 0;
    int total_inphysical = 0;
    int missing_lot = 0;
    int addl_lot = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because SetUI_ID looks up every widget through it.
        rootView = inflater.inflate(R.layout.activity_stocktake_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so SetUI_ID can find the widgets.
        InitialSettings();
    }


    /**
     * DEFAULT reads stored login data and the shared stock take header; BININFO posts a lookup to
     * the bin card list service and handles the reply asynchronously in the callback.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum controlsName) {

        switch (controlsName) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binData = ERPApplication.getBinData();
                break;
            case BININFO:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.StockReconciliationGetBincardList);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Store and location PKs are held as strings in the header and sent as
                    // integers, so they must hold decimal digits or parseInt throws.
                    jsonObject.put("deptPK", Integer.parseInt(binData.getBHT_DEPT_STORE()));
                    jsonObject.put("LocationPk", Integer.parseInt(binData.getBHT_DEPT_LOC()));
                    jsonObject.put("BinNo", lotNum);
                    // An empty lot asks for every lot of this stock take by its PK; a given lot
                    // leaves StockTakePk empty so the request is keyed by the lot number instead.
                    if (lotNum.equals("")) {
                        jsonObject.put("StockTakePk", binData.getBHT_PK() + "");

                    } else {
                        jsonObject.put("StockTakePk", "");
                    }

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                jsonBinData = result.getJSONObject("GetBincardListResult");
                                // An empty Detail array only raises an alert; binList, the counts
                                // and the shown list stay as they were.
                                if ((jsonBinData.getJSONArray("Detail").length() == 0)) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                }
                                else {
                                    serviceBinData = CommonFunctions.JsonDeserialize(jsonBinData, BinData.class);
                                    if (!INITIAL_CALL) {
                                        // Mark the entered or scanned lot as physically found
                                        String bin_no =  (serviceBinData.getDetail().get(0)).getBDT_BIN_CARD_TEXT();
                                        // binList is still null if the first load returned
                                        // nothing, so an empty list is made here and no match can
                                        // be found in it.
                                        if (binList == null) {
                                            binList = new ArrayList<>();
                                        }
                                        BinList objItem = new BinList();
                                        for (Object item : binList) {
                                            objItem = (BinList) item;
                                            // The break stops at the first match, so a duplicate
                                            // text further down stays unflagged.
                                            if (bin_no.equals(objItem.getBDT_BIN_CARD_TEXT())) {
                                                objItem.setBDT_IS_PHYSICAL(1);
                                                break;

                                            }
                                        }

                                        // The header's detail is this same list, so the flag
                                        // change is what a later save sends.
                                        binData.setDetail(binList);
                                        GetBinCount();
                                        SetFieldValues(CommonConstants.ControlsEnum.BININFO);

                                    } else {
                                        // First load: the service's list becomes the working list
                                        // that later lookups flag.
                                        binList = serviceBinData.getDetail();
                                        binData.setDetail(binList);
                                        GetBinCount();
                                        SetFieldValues(CommonConstants.ControlsEnum.BININFO);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, jsonObject, url, context, "Loading");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * DEFAULT shows department, title, hint and header fields; BININFO shows the counts, then
     * resets them and lotNum and rebinds the list through FilterBinList.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum controlsName) {

        switch (controlsName) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getStockTake());
                et_st_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getLot_num());
                tv_st_store.setText(binData.getBHT_DEPT_STORE_TXT());
                tv_st_location.setText(binData.getBHT_DEPT_LOC_TXT());
                tv_st_date.setText(binData.getBHT_DATE());
                break;
            case BININFO:
                lotNum = "";
                tv_total_inerp.setText(total_inerp + "");
                tv_total_inphysical.setText(total_inphysical + "");
                tv_missing_lot.setText(missing_lot + "");
                tv_addl_lot.setText(addl_lot + "");
                // Counters are zeroed after display because GetBinCount adds to total_inphysical
                // instead of assigning it; without this reset each lookup would add the physical
                // count again.
                addl_lot = 0;
                missing_lot = 0;
                total_inphysical = 0;
                total_inerp = 0;
                FilterBinList();
                break;
        }
    }

    /**
     * Order matters: views are bound before any text is set, login and header are read before
     * DEFAULT shows them, and the BININFO load comes last because it needs the header's store,
     * location and PK.
     */
    private void InitialSettings() {
        gson = new Gson();
        context = getActivity();
        fragment = getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.BININFO);

    }

    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        tv_st_date = (TextView) rootView.findViewById(R.id.tv_st_date);
        tv_st_store = (TextView) rootView.findViewById(R.id.tv_st_store);
        tv_st_location = (TextView) rootView.findViewById(R.id.tv_st_location);

        tv_total_inerp= (TextView) rootView.findViewById(R.id.tv_total_inerp);
        tv_total_inphysical= (TextView) rootView.findViewById(R.id.tv_total_inphysical);
        tv_missing_lot= (TextView) rootView.findViewById(R.id.tv_missing_lot);
        tv_addl_lot= (TextView) rootView.findViewById(R.id.tv_addl_lot);

        et_st_lotNum = (EditText) rootView.findViewById(R.id.et_st_lotNum);

        lv_stock_take = (ListView) rootView.findViewById(R.id.lv_stock_take);
        st_btn_add = (Button) rootView.findViewById(R.id.st_btn_add);
        btn_st_saveSubmit = (Button) rootView.findViewById(R.id.btn_st_saveSubmit);
        btn_st_cancel = (Button) rootView.findViewById(R.id.btn_st_cancel);
        st_btn_scan = (Button) rootView.findViewById(R.id.st_btn_scan);
        btn_filter = (Button) rootView.findViewById(R.id.btn_filter);

        st_btn_add.setOnClickListener(this);
        st_btn_scan.setOnClickListener(this);
        btn_st_saveSubmit.setOnClickListener(this);
        btn_st_cancel.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        et_st_lotNum.requestFocus();
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // The header is inflated against the ListView for its layout params but not attached;
        // addHeaderView attaches it.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.lv_header_stocktake, lv_stock_take, false);

        header.findViewById(R.id.tv_header_1).setSelected(true);
        header.findViewById(R.id.tv_header_2).setSelected(true);
        header.findViewById(R.id.tv_header_4).setSelected(true);

        // Added once, before any adapter is set, and marked not selectable, so it yields no item
        // clicks; ListView positions of data rows are offset by one.
        lv_stock_take.addHeaderView(header, null, false);

        //******************ENTER KEY*******************************
        et_st_lotNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                {
                    // Only ACTION_DOWN is handled, so one Enter press triggers one lookup rather
                    // than two.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                lotNum = et_st_lotNum.getText().toString();
                                // Set before the empty check, so even an empty entry ends the
                                // initial-load mode.
                                INITIAL_CALL = false;
                                if (lotNum.equals("")) {
                                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                                } else {
                                    GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                                }
                                // Returning true consumes Enter and centre-pad presses so the
                                // EditText does not also act on them; other keys fall through to
                                // default handling.
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                }
            }
        });


    }

    /**
     * Builds a fresh adapter for the given list on every call, so the shown rows are exactly that
     * list.
     */
    private void BindListView(List<BinList> binList) {
        bin_adapter = new StockReconciliationAdapter(getActivity(), R.layout.listview_data_stocktake, binList);
        lv_stock_take.setAdapter(bin_adapter);
        lv_stock_take.setOnItemClickListener(this);
    }


    /**
     * Example: 5 lots with 2 flagged physical gives total_inerp 5, total_inphysical 2 and
     * missing_lot 3, provided the counters were zero first. It needs binList set, so callers reach
     * it only after a reply has filled or created the list.
     */
    private void GetBinCount(){
        total_inerp = binList.size();
        BinList objItem = new BinList();
        for (Object item : binList) {
            objItem = (BinList) item;
            if(objItem.getBDT_IS_PHYSICAL()==1){
                total_inphysical+=1;
            }
        }
        missing_lot = total_inerp - total_inphysical;


    }
    private void ClearForm() {
        lv_stock_take.setAdapter(null);
        et_st_lotNum.requestFocus();
    }

    /**
     * Stamps status, active flag, department and user on the header, then converts it with Gson
     * and wraps it as {"data": header} for the save request.
     */
    private void SetUIValuesToObject(){
        binData.setBHT_STATUS(1);
        binData.setBHT_DEPT(loginData.CurrentDeptPK);
        binData.setACTIVE(1);
        binData.setUSER_PK(loginData.getUserPK());

        // An existing modification time is kept; only a null or empty one is replaced with the
        // current time.
        if (binData.getLAST_MOD_DT() == null || binData.getLAST_MOD_DT().equals("")) {
            binData.setLAST_MOD_DT(CommonFunctions.getDateTime());
        }
        Gson gson = new Gson();
        String json = gson.toJson(binData);

        try {
            // If parsing fails, jsonBinDataSave keeps its previous value, which is null on the
            // first save.
            JSONObject jsonObject = new JSONObject(json);
            jsonBinDataSave =  new JSONObject();
            jsonBinDataSave.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new filter dialog each time; its choice takes effect only when its save button is
     * pressed.
     */
    private void showDialog() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_stocktake);
        dialog.setTitle("Settings");

        cb_show_lots = (RadioButton) dialog.findViewById(R.id.rb_show_lots);
        cb_show_unmatched_lots = (RadioButton) dialog.findViewById(R.id.rb_show_unmatched_lots);
        cb_show_matched_lots = (RadioButton) dialog.findViewById(R.id.rb_show_matched_lots);
        btn_dialog_save = (Button) dialog.findViewById(R.id.btn_dialog_save);


        cb_show_lots.setText(String.format(context.getResources().getString(R.string.show_lots), ERPApplication.getClientResources().LabelsRes.getLots()));
        cb_show_unmatched_lots.setText(String.format(context.getResources().getString(R.string.show_unmatched_lots), ERPApplication.getClientResources().LabelsRes.getLots()));
        cb_show_matched_lots.setText(String.format(context.getResources().getString(R.string.show_matched_lots), ERPApplication.getClientResources().LabelsRes.getLots()));



        btn_dialog_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                 // The checks run in order, so the last checked button decides; with none checked
                 // LotsFlag keeps its previous value.
                 if(cb_show_lots.isChecked()){
                        LotsFlag=0;
                    }

                if(cb_show_matched_lots.isChecked()){
                    LotsFlag=1;
                }

                if(cb_show_unmatched_lots.isChecked()){
                    LotsFlag=2;
                }

                dialog.dismiss();
                FilterBinList();

            }
        });


        dialog.show();

    }

    /**
     * Binds the lots matching LotsFlag; filtered lists are new lists holding the same BinList
     * objects, so later flags set on binList still apply, and any other flag value shows the whole
     * list.
     */
    private void FilterBinList(){
        List<BinList> listofmasterStock = null;
        if(LotsFlag ==1){
            listofmasterStock = new ArrayList<>();
            BinList bin = new BinList();
            for (Object item : binList) {
                bin = (BinList) item;
                if(bin.getBDT_IS_PHYSICAL() == 1  ){
                    listofmasterStock.add(bin);
                }
            }
            BindListView(listofmasterStock);
        }else{
            if(LotsFlag ==2){
                listofmasterStock = new ArrayList<>();
                BinList bin = new BinList();
                for (Object item : binList) {
                    bin = (BinList) item;
                    if(bin.getBDT_IS_PHYSICAL() == 0){
                        listofmasterStock.add(bin);
                    }
                }

                BindListView(listofmasterStock);
            }else{
                BindListView(binList);
            }
        }

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // Non-null contents are the scanned lot, looked up the same way as a typed one.
        if (scanningResult.getContents() != null) {
            lotNum = "";
            lotNum = scanningResult.getContents();
            INITIAL_CALL = false;
            GetFieldValues(CommonConstants.ControlsEnum.BININFO);
        } else {
            // No contents, as when a scan is cancelled, only shows the scan error.
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Same path as Enter in the lot field: leave initial mode, reject an empty entry,
            // otherwise look the lot up.
            case R.id.st_btn_add:
                INITIAL_CALL = false;
                lotNum = et_st_lotNum.getText().toString();
                if (lotNum.equals(""))
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();

                else
                    GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                break;


            case R.id.st_btn_scan:
                CommonFunctions.initiateScan(fragment, context);
                break;

            case R.id.btn_filter:
                showDialog();
                break;


            case R.id.btn_st_saveSubmit:

                // Save runs only with at least one lot loaded; the reply is ignored, so the screen
                // does not change after saving.
                if (binList != null && binList.size() > 0) {

                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.StockReconciliationSaveBincardList);
                    SetUIValuesToObject();

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {

                        }
                    }, jsonBinDataSave, url, context, "Loading");

                }

                else {CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.list_error));}
                break;


            case R.id.btn_st_cancel:
                // Replaces the content frame with a new StockTake_main without adding to the back
                // stack, so Back does not return to this screen.
                Fragment fragmentSample = new StockTake_main();
                FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
                fragmentManager.replace(R.id.content_frame,fragmentSample);
                fragmentManager.commit();
                break;
        }
    }
}

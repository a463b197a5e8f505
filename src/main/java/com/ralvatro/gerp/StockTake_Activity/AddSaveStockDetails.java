/*
 * Runs the stock-take screen for one bin session: it shows the session header, takes a lot number
 * typed in, entered by key or button, or read by the barcode scanner, and posts it to the
 * scan-and-save service. onViewCreated runs InitialSettings, which binds the views and then loads
 * and shows the login and session data; these DEFAULT steps must run first because every later
 * request reads loginData and binData. Each lot entry calls SetUIValuesToObject to build the
 * jsonBinDataSave body and only then GetFieldValues to send it. The service callback refreshes the
 * static binList and the count fields, which SetFieldValues shows and then zeroes. The detail
 * button passes filter parameters through ERPApplication to StockTake_List.
 */
package com.ralvatro.gerp.StockTake_Activity;

import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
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
import com.ralvatro.gerp.model.CommonParameters;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.SRCheckboxStatus;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSaveStockDetails extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    View rootView;
    /**
     * Found by the tag "MainActivity" in InitialSettings and passed to the scanner launcher in
     * onClick.
     */
    Fragment fragment;
    /**
     * context is assigned in InitialSettings and is read by the service callback when the response
     * arrives.
     */
    Context context;

    TextView head_name, head_dept;
    TextView tv_st_date, tv_st_store, tv_st_location,
            tv_total_inerp, tv_total_inphysical, tv_missing_lot, tv_addl_lot;
    EditText et_st_lotNum;
    ListView lv_stock_take;
    Button st_btn_add, btn_st_detailView, st_btn_scan;
    Button btn_dialog_save;
    CheckBox cb_show_lots, cb_show_matched_lots, cb_show_unmatched_lots;
    boolean show_lots, show_matched_lots, show_unmatched_lots;
    /**
     * binData is the session header loaded in DEFAULT and later given the returned rows;
     * addSaveBindata is the request built for each lot; serviceBinData is the last deserialized
     * response.
     */
    BinData binData, addSaveBindata, serviceBinData;

    /**
     * Static, so the rows are shared by every instance of this class and outlive a recreated
     * fragment.
     */
    static List<BinList> binList = null;
    StockReconciliationAdapter bin_adapter;

    String lotNum = "";
    String url;

    /**
     * jsonBinDataSave is the request body built by SetUIValuesToObject and read by GetFieldValues,
     * so it must be set before each service call; jsonBinData is the last
     * "ScanAndSaveBincardResult" object.
     */
    JSONObject jsonBinData = null, jsonBinDataSave = null;

    LoginData loginData;
    Boolean INITIAL_CALL = true;
    /**
     * Hold the counts from the latest response only between GetBinCount and SetFieldValues, which
     * displays them and resets them to zero.
     */
    int total_inerp = 0, total_inphysical = 0, missing_lot = 0, addl_lot = 0;
    Dialog dialog;
    CommonParameters commonParameters;
    SRCheckboxStatus srCheckboxStatus;

    Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_addstock_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so that rootView exists when SetUI_ID looks up the
        // views.
        InitialSettings();
    }

    /**
     * Loads data for a screen state: DEFAULT reads stored login data and the session header, and
     * ADDSAVEBININFO posts the prepared lot to the service and handles the reply asynchronously.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum screen) {
        switch (screen) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binData = ERPApplication.getBinData();
                break;

            case ADDSAVEBININFO:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SRScanAndSaveBincard);
                try {
                    // The callback runs later, after the response arrives, so it uses the context
                    // field set in InitialSettings.
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                jsonBinData = jsonObject.getJSONObject("ScanAndSaveBincardResult");
                                // A null "Detail" means the service found no such lot; the user
                                // gets an alert naming the lot label and the input is cleared,
                                // while the list and counts stay as they were.
                                if (jsonBinData.isNull("Detail")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.
                                                    getResources().getString(R.string.item_not_available),
                                            ERPApplication.getClientResources().PageRes.getLabelLot()));
                                    ClearForm();
                                } else {
                                    serviceBinData = CommonFunctions.JsonDeserialize(jsonBinData, BinData.class);
                                    binList = serviceBinData.getDetail();
                                    // The first row's BDT_IS_EXIST flag is 1 when the lot was
                                    // already recorded; then the user is alerted and the input
                                    // cleared, yet the list and counts are still refreshed with
                                    // the returned rows, just as for a new lot.
                                    if (binList.get(0).BDT_IS_EXIST == 1) {
                                        CommonFunctions.ShowAlertBox(context, String.format(context.
                                                        getResources().getString(R.string.item_exist),
                                                ERPApplication.getClientResources().PageRes.getLabelLot()));
                                        ClearForm();
                                        binData.setDetail(binList);
                                        GetBinCount();
                                        SetFieldValues(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                                    } else {
                                        binData.setDetail(binList);
                                        GetBinCount();
                                        SetFieldValues(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, jsonBinDataSave, url, context, "Loading");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Pushes data into the views; DEFAULT shows the department, title, lot hint and session store,
     * location and date, and ADDSAVEBININFO shows the counts and rows from the latest response.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum screen) {
        switch (screen) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getStockTake());

                et_st_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getLot_num());
                tv_st_store.setText(binData.getBHT_DEPT_STORE_TXT());
                tv_st_location.setText(binData.getBHT_DEPT_LOC_TXT());
                tv_st_date.setText(binData.getBHT_DATE());
                break;

            case ADDSAVEBININFO:
                // Clears the entered lot so the next entry starts empty.
                lotNum = "";
                et_st_lotNum.setText("");
                tv_total_inerp.setText("" + total_inerp);
                tv_total_inphysical.setText("" + total_inphysical);
                tv_missing_lot.setText("" + missing_lot);
                tv_addl_lot.setText("" + addl_lot);

                // Zeroing happens after the counts are written to the views, so the screen keeps
                // showing them while the fields are ready for the next GetBinCount.
                addl_lot = 0;
                missing_lot = 0;
                total_inphysical = 0;
                total_inerp = 0;
                BindListView(binList);
                break;
        }
    }

    private void InitialSettings() {
        gson = new Gson();
        // Set before SetUI_ID, which casts context to Activity to get the inflater for the list
        // header.
        context = getActivity();
        fragment = getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        // DEFAULT must be loaded before it is shown, since SetFieldValues reads loginData and
        // binData.
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);

        tv_st_date = (TextView) rootView.findViewById(R.id.tv_st_date);
        tv_st_store = (TextView) rootView.findViewById(R.id.tv_st_store);
        tv_st_location = (TextView) rootView.findViewById(R.id.tv_st_location);
        tv_total_inerp = (TextView) rootView.findViewById(R.id.tv_total_inerp);
        tv_total_inphysical = (TextView) rootView.findViewById(R.id.tv_total_inphysical);
        tv_missing_lot = (TextView) rootView.findViewById(R.id.tv_missing_lot);
        tv_addl_lot = (TextView) rootView.findViewById(R.id.tv_addl_lot);
        et_st_lotNum = (EditText) rootView.findViewById(R.id.et_st_lotNum);
        lv_stock_take = (ListView) rootView.findViewById(R.id.lv_stock_take);

        st_btn_add = (Button) rootView.findViewById(R.id.st_btn_add);
        btn_st_detailView = (Button) rootView.findViewById(R.id.btn_st_detailView);
        st_btn_scan = (Button) rootView.findViewById(R.id.st_btn_scan);

        st_btn_add.setOnClickListener(this);
        st_btn_scan.setOnClickListener(this);
        btn_st_detailView.setOnClickListener(this);

        et_st_lotNum.requestFocus();

        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        // Inflated with the list as parent for layout parameters but not attached; addHeaderView
        // attaches it.
        ViewGroup header = (ViewGroup) layoutInflater.inflate(R.layout.lv_header_stocktake, lv_stock_take, false);

        header.findViewById(R.id.tv_header_1).setSelected(true);
        header.findViewById(R.id.tv_header_2).setSelected(true);
        header.findViewById(R.id.tv_header_4).setSelected(true);
        // Added once here, before any adapter is set; the header is not selectable and takes
        // position 0, so onItemClick positions are shifted by one from the adapter rows.
        lv_stock_take.addHeaderView(header, null, false);

        et_st_lotNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one press sends one request rather than
                // two.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            lotNum = et_st_lotNum.getText().toString();
                            INITIAL_CALL = false;

                            // An empty lot number is refused with a toast that names the lot
                            // label; returning true still consumes the key.
                            if (lotNum.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().
                                        getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                                return true;
                            }
                            // Builds the request body before GetFieldValues sends it; reversing
                            // these calls would send the previous lot's body.
                            SetUIValuesToObject(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                            GetFieldValues(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                            // Returning true consumes Enter or centre so the edit field does not
                            // act on it as well.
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
     * Replaces the adapter with a new one each time, so the list always shows exactly the rows
     * given, one row layout per item.
     */
    private void BindListView(List<BinList> binLists) {
        bin_adapter = new StockReconciliationAdapter(getActivity(), R.layout.listview_data_stocktake, binLists);
        lv_stock_take.setAdapter(bin_adapter);
        lv_stock_take.setOnItemClickListener(this);
    }

    /**
     * Reads all totals from the first row only, so binList must hold at least one row. Physical
     * count is total minus missing: for a total of 10 with 3 missing, total_inphysical is 10 - 3 =
     * 7.
     */
    private void GetBinCount() {
        int total_count = binList.get(0).getBDT_TOTAL_COUNT();
        total_inerp = binList.get(0).getBDT_SYSTEM_COUNT();
        missing_lot = binList.get(0).getBDT_DELETE_COUNT();
        addl_lot = binList.get(0).getBDT_ADD_COUNT();
        total_inphysical = total_count - missing_lot;
    }

    /**
     * Empties the input and returns focus so the next lot can be typed or scanned right away.
     */
    private void ClearForm() {
        et_st_lotNum.setText("");
        et_st_lotNum.requestFocus();
    }

    /**
     * Copies screen and session data into request objects: ADDSAVEBININFO builds the scan-and-save
     * body, and STOCK_STORE builds the filter parameters for the detail list.
     */
    private void SetUIValuesToObject(CommonConstants.ControlsEnum screen) {

        switch (screen) {
            case ADDSAVEBININFO:
                addSaveBindata = new BinData();
                addSaveBindata.setBHT_DEPT(loginData.CurrentDeptPK);
                // The lot number sent is the current lotNum, set just before by the key handler,
                // add button or scan result.
                addSaveBindata.setBDT_BIN_CARD_TEXT(lotNum);
                addSaveBindata.setUSER_PK(loginData.getUserPK());
                addSaveBindata.setBHT_DATE(binData.getBHT_DATE());
                addSaveBindata.setBHT_INIT_HDR(binData.getBHT_INIT_HDR());
                addSaveBindata.setBHT_DEPT_STORE(binData.getBHT_DEPT_STORE());
                addSaveBindata.setBHT_DEPT_LOC(binData.getBHT_DEPT_LOC());
                addSaveBindata.setBIZUNIT_PK(loginData.getCurrentSBUPK());
                Gson gson = new Gson();
                String json = gson.toJson(addSaveBindata);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonBinDataSave = new JSONObject();
                    // The serialized BinData is wrapped under a "data" key, giving a body of the
                    // form {"data": {...}}.
                    jsonBinDataSave.put("data", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case STOCK_STORE:
                commonParameters = new CommonParameters();
                commonParameters.setUserPK(loginData.getUserPK());
                // Requests active records only, with the page size from the client resources.
                commonParameters.setActive(1);
                commonParameters.setPageSize(ERPApplication.getClientResources().PageRes.getPageSize());
                commonParameters.setBizUnit(loginData.getCurrentSBUPK());
                // The store is passed as text by concatenating it with an empty string.
                commonParameters.setDepartment("" + binData.getBHT_DEPT_STORE());
                commonParameters.setLocation(binData.getBHT_DEPT_LOC());
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-null scan contents are taken as the lot number and follow the same path as a
        // typed lot; otherwise a scan error alert is shown.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult.getContents() != null) {
            lotNum = "";
            lotNum = scanningResult.getContents();
            INITIAL_CALL = false;
            SetUIValuesToObject(CommonConstants.ControlsEnum.ADDSAVEBININFO);
            GetFieldValues(CommonConstants.ControlsEnum.ADDSAVEBININFO);

        } else {
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_st_detailView:
                SetUIValuesToObject(CommonConstants.ControlsEnum.STOCK_STORE);
                // Stored in ERPApplication before StockTake_List is created, so that screen can
                // read the filter for this store and location.
                ERPApplication.setCommonParameters(commonParameters);
                Fragment fragment = new StockTake_List();
                CommonFunctions.callFragment(fragment, null, getActivity(), true);
                break;
            case R.id.st_btn_scan:
                // Launches the scanner; the result comes back through onActivityResult.
                CommonFunctions.initiateScan(this.fragment, context);
                break;
            case R.id.st_btn_add:
                // Mirrors the Enter-key path in SetUI_ID: it refuses an empty lot, then builds the
                // body and sends it.
                INITIAL_CALL = false;
                lotNum = et_st_lotNum.getText().toString();
                if (lotNum.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().
                            getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                    break;
                }
                SetUIValuesToObject(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                GetFieldValues(CommonConstants.ControlsEnum.ADDSAVEBININFO);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

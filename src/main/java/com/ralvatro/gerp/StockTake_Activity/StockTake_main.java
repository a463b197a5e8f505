/*
 * Runs the stock-take screen, where the user picks a store, enters or scans a bin location, and
 * checks the lot counts for that location. On start it reads the saved login data, then sends two
 * requests: one loads the store spinner and one loads the active stock reconciliation record. A
 * location lookup needs that record and a chosen store, and sends both to the lots service. The
 * ACTION_NEXT flag decides what the lookup's callback does: either it shows the counts here, or it
 * builds a BinData, passes it through ERPApplication and opens AddSaveStockDetails. The reconciled
 * button saves the lot header found by the last lookup.
 */
package com.ralvatro.gerp.StockTake_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.LotDetails;
import com.ralvatro.gerp.model.StockReconciliationData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for its own buttons and for the date field, so onClick
 * switches on the view id.
 */
public class StockTake_main extends Fragment implements View.OnClickListener {

    Context context;
    /**
     * str_store_location holds the location text from the field or from a scan; str_lots_found
     * copies the lots-found field each time stock take or reconciled is pressed.
     */
    String str_store_location = "", str_lots_found = "";
    TextView head_dept, head_name, head_lotfound, head_actual_lots, et_lots_found, tv_stock_reconciled, et_actual_lots, et_stock_take_date;
    EditText et_location;

    Gson gson;
    Spinner sp_store;
    /**
     * str_store_key and str_store hold the key and value of the chosen spinner entry; the checks
     * treat a null key or "-1" as no store chosen.
     */
    String url, str_store, str_store_key, str_stocktake_date, ShowScan;
    Button btn_scan_location, btn_add_location, btn_stock_take, btn_reconciled;
    LoginData loginData;

    /**
     * Filled by the last STORELOCATION lookup that parsed; SetFieldValues, SetUIValuesToObject and
     * the reconciled save all read it.
     */
    LotDetails lotDetails = null;
    /**
     * The stock take button sets this to true. A plain location lookup (Enter key, scan or add
     * location) sets it back to false, so that lookup refreshes the counts instead of opening
     * the detail screen.
     */
    Boolean ACTION_NEXT = false;

    View rootView;

    /**
     * Stays null until the active-record request returns a non-zero BIT_PK, and STORELOCATION
     * lookups refuse to run while it is null.
     */
    StockReconciliationData reconciliationData = null;
    JSONObject jsonReconciliationData = null;
    /**
     * Built only just before opening AddSaveStockDetails, then handed over through ERPApplication.
     */
    BinData binData = null;

    JSONObject STLotSaveResult;
    /**
     * Looked up by the "MainActivity" tag in the DEFAULT setup and passed to initiateScan when a
     * scan starts.
     */
    Fragment fragment;
    TextView tv_head_date;
    List<ListData> storeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container; rootView is kept because SetUI_ID finds
        // every control through it.
        rootView = inflater.inflate(R.layout.activity_stocktake_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gson = new Gson();

        // context must be set before InitialSettings, because the lookups and alerts there use it.
        context = getActivity();

        InitialSettings();
    }

    //*************************************************************************************************************************************
    //GetFieldValues ...
    //* It is used to get value from database and keep the respected controls in pojo or list**
    //**************************************************************************************************************************************

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        // DEFAULT finishes before the method returns; the other cases send service requests whose
        // callbacks later set fields and update the UI.
        switch (type) {
            case DEFAULT:
                // loginData supplies BizUnit and userPK for every later request, so DEFAULT has to
                // run before RECONCILIATIONDATA and STORELOCATION.
                loginData = CommonData.getSharedPreferenceData(context);
                str_stocktake_date = CommonFunctions.getDateTime();
                break;
            case STOCK_STORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        // AddSelection runs only when there is more than one store; a single store
                        // is bound as it comes.
                        if (result.size() > 1) {
                            CommonFunctions.AddSelection(result);
                        }
                        // storeList is assigned before the spinner is bound, because BindSpinner
                        // and its selection listener index into it; until this callback runs it is
                        // null, which the stock take button checks.
                        storeList = result;

                        SetFieldValues(CommonConstants.ControlsEnum.STOCK_STORE);
                    }
                }, getActivity(), CommonConstants.ControlsEnum.TOSTORE);
                break;
            case RECONCILIATIONDATA:
                try {
                    // url is a shared field that every request overwrites before it is used.
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.StockReconciliationGetActiveRecord);

                    final JSONObject jsonObject = new JSONObject();

                    jsonObject.put("BizUnit", loginData.getCurrentSBUPK());

                    Log.e("url is : ", url);
                    Log.e("Request Json is  :  ", jsonObject.toString());

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                Log.e("Result Json : ", result.toString());

                                jsonReconciliationData = result.getJSONObject("GetActiveRecordResult");
                                jsonReconciliationData.getInt("BIT_PK");
                                // A BIT_PK of 0 means no stock reconciliation is active: the user
                                // is told and sent to the Inbox, and reconciliationData stays
                                // null.
                                if (jsonReconciliationData.getInt("BIT_PK") == 0) {
                                    CommonFunctions.ShowAlertBox(context, "StockReconciliation Not Initialised");
                                    CommonFunctions.callFragment(new Inbox(), null, getActivity(), false);
                                } else {
                                    reconciliationData = CommonFunctions.JsonDeserialize(jsonReconciliationData, StockReconciliationData.class);
                                    // The header date comes from the active record's BIT_DATE.
                                    tv_head_date.setText(CommonFunctions.getDate(reconciliationData.getBIT_DATE()));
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

            case STORELOCATION:
                // Guards against a lookup sent before the active record arrived, or after it came
                // back with BIT_PK 0.
                if (reconciliationData == null) {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    break;
                }
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.StockReconciliationGetAllLots);

                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("LocationText", str_store_location);
                    // parseInt is safe here only because every caller first rejects a null or "-1"
                    // store key.
                    slotobj.put("deptPK", Integer.parseInt(str_store_key));
                    slotobj.put("StockInitPk", reconciliationData.getBIT_PK());
                    slotobj.put("userPK", loginData.getUserPK());
                    slotobj.put("BizUnit", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        JSONObject jsonObject = null;
                        try {
                            // If the result cannot be read, the user is asked to reload and
                            // nothing else happens; lotDetails keeps whatever the previous lookup
                            // left in it.
                            jsonObject = result.getJSONObject("GetAllLotsResult");

                            lotDetails = CommonFunctions.JsonDeserialize(jsonObject, LotDetails.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                            return;
                        }
                        // A null BDT_DEPT_LOC means the service found no such location for this
                        // store.
                        if (lotDetails.getBDT_DEPT_LOC() == null) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                        } else {
                            // ACTION_NEXT is true only after the stock take button. In that case
                            // the BinData is built and the content frame is replaced with
                            // AddSaveStockDetails under the "MainActivity" tag. Otherwise the
                            // counts on this screen are refreshed.
                            if (ACTION_NEXT) {
                                SetUIValuesToObject();
                                ERPApplication.setBinData(binData);
                                Fragment fragment = new AddSaveStockDetails();
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.content_frame, fragment, "MainActivity");
                                ft.commit();
                            } else {
                                SetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                            }
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
        }
    }

    //*****************************************************************************************************************************
    //SetFieldValues ...
    //* It is used to set value to respected controls from pojo or list
    // **
    //******************************************************************************************************************************
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Header labels come from the login data and the client resource strings; the lots
                // header is the Lots label followed by " found".
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getStockTake());
                head_lotfound.setText(ERPApplication.getClientResources().LabelsRes.getLots() + " found");
                head_actual_lots.setText(ERPApplication.getClientResources().LabelsRes.getScanned());
                et_stock_take_date.setText(str_stocktake_date);
                fragment = getFragmentManager().findFragmentByTag("MainActivity");


                ShowScan = ERPApplication.getClientResources().ConfigurationsRes.getShowScan();


                // When ShowScan is "1", the scan button is shown and the add button is hidden; any
                // other value leaves both as the layout sets them.
                if (ShowScan.equals("1")) {

                    btn_scan_location.setVisibility(View.VISIBLE);
                    btn_add_location.setVisibility(View.GONE);

                }

                break;
            case STOCK_STORE:
                BindSpinner(type);
                break;
            case STORELOCATION:
                // A BHT_IS_TAKEN of 1 marks a location that has already been counted. Any other
                // value clears the label.
                if (lotDetails.getBHT_IS_TAKEN() == 1) {
                    tv_stock_reconciled.setText("Already taken");
                } else {
                    tv_stock_reconciled.setText("");
                }
                // Both count fields come from the lookup: lots recorded for the location and lots
                // already taken.
                et_lots_found.setText(lotDetails.getBHT_TOTAL_LOTS());
                et_actual_lots.setText(lotDetails.getBHT_TOTAL_TAKEN_LOTS());
                break;
            case DATEPICKER:
                // Only the date field's click reaches this case, and it opens the date/time
                // dialog.
                SetDateTime();
                break;
        }
    }

    //*****************************************************************************************************************
    //InitialSettings ...
    //* It is first method to be called . Here we will call the other methods like setonclick,databinding
    // **
    //**********************************************************************************************************************
    private void InitialSettings() {
        //SetUI_ID method is used to find values respective resource id
        SetUI_ID();
        //get the stored login data and the current date
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        //set values to respective controls
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        // Both requests are sent at once and may finish in either order; lookups stay blocked
        // until the reconciliation record is loaded and a store is chosen.
        GetFieldValues(CommonConstants.ControlsEnum.STOCK_STORE);
        GetFieldValues(CommonConstants.ControlsEnum.RECONCILIATIONDATA);
    }

    //*****************************************************************************************************************
    //SetUI_ID ...
    //* It is used to set id to respective control. Like which control bind with which id and other properties. **
    //********************************************************************************************************************************
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        head_lotfound = (TextView) rootView.findViewById(R.id.stock_lotfound);
        tv_head_date = (TextView) rootView.findViewById(R.id.tv_head_date);
        et_lots_found = (TextView) rootView.findViewById(R.id.et_lots_found);
        et_stock_take_date = (TextView) rootView.findViewById(R.id.et_stock_take_date);
        tv_stock_reconciled = (TextView) rootView.findViewById(R.id.tv_stock_reconciled);
        et_actual_lots = (TextView) rootView.findViewById(R.id.et_actual_lots);
        // Only the header and count labels are looked up here; their values are filled by
        // SetFieldValues.
        head_actual_lots = (TextView) rootView.findViewById(R.id.stock_actual_lots);

        sp_store = (Spinner) rootView.findViewById(R.id.sp_store);

        et_location = (EditText) rootView.findViewById(R.id.et_location);

        btn_scan_location = (Button) rootView.findViewById(R.id.btn_scan_location);
        btn_add_location = (Button) rootView.findViewById(R.id.btn_add_location);
        btn_stock_take = (Button) rootView.findViewById(R.id.btn_stock_take);
        btn_reconciled = (Button) rootView.findViewById(R.id.btn_reconciled);


        // Each of these views is routed to this fragment's onClick.
        btn_stock_take.setOnClickListener(this);
        btn_scan_location.setOnClickListener(this);
        btn_add_location.setOnClickListener(this);
        btn_reconciled.setOnClickListener(this);
        et_stock_take_date.setOnClickListener(this);
        // Focus starts on the location field, so typed or scanned input lands there.
        et_location.requestFocus();

        et_location.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so each Enter press starts one lookup and the
                // matching key-up is ignored.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            // Unlike the add button, Enter does not reject an empty location; the
                            // empty text goes to the service as it is.
                            str_store_location = et_location.getText().toString();
                            ACTION_NEXT = false;
                            if (str_store_key == null || str_store_key.equals("-1")) {
                                CommonFunctions.ShowAlertBox(context, "Select Store");
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                            }
                            // Enter and D-pad centre are consumed; every other key returns false,
                            // so the EditText still receives normal typing.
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
     * Called only from the STORELOCATION callback after the lookup parsed, so reconciliationData,
     * lotDetails and loginData are all set by then.
     */
    private void SetUIValuesToObject() {
        binData = new BinData();
        // str_stocktake_date was read from the date field when stock take was pressed, so a date
        // chosen in the picker is included.
        binData.setBHT_DATE(str_stocktake_date);
        binData.setBHT_INIT_HDR(reconciliationData.getBIT_PK());
        // The store goes in both as its key and as its display text, and the location both as the
        // service's BDT_DEPT_LOC and as the typed text.
        binData.setBHT_DEPT_STORE(str_store_key);
        binData.setBHT_DEPT_LOC(lotDetails.getBDT_DEPT_LOC());
        binData.setBIZUNIT_PK(loginData.getCurrentSBUPK());
        binData.setBHT_DEPT_LOC_TXT(str_store_location);
        binData.setBHT_DEPT_STORE_TXT(str_store);
    }

    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case STOCK_STORE:
                // The listener reads storeList by spinner position, so the adapter must keep the
                // list's order.
                CommonFunctions.populateSpinner(getActivity(), storeList, sp_store);
                sp_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        str_store_key = storeList.get(position).getKey();
                        str_store = storeList.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                break;
        }
    }

    private void SetDateTime() {
        // Builds a dialog with a date picker and a time picker; the set button writes the chosen
        // value into the date field.
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

                // DatePicker months start at zero, as GregorianCalendar months do, so getMonth
                // passes straight through. Seconds are always 0, so hour 14 and minute 7 format as
                // "... 14:07:00".
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(calendar.getTimeInMillis());
                // Only the field changes here; str_stocktake_date picks up the new value when
                // stock take is next pressed.
                et_stock_take_date.setText(date);
                alertDialog.dismiss();
            }
        });


        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        // The scanned text becomes the location and starts a count refresh. The store check is
        // skipped here because the scan button already did it before the scan began.
        if (scanningResult.getContents() != null) {
            str_store_location = "";
            str_store_location = scanningResult.getContents();
            et_location.setText(str_store_location);
            ACTION_NEXT = false;
            GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
        } else {
            // A scan that returns no contents, such as a cancelled one, shows the scan error
            // instead.
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }

    //************************************************************************************************************************************************************
    //This is the click action method. Like other control buttons
    //**********************************************************************************************************************************************************
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_scan_location:
                // Reads the typed location, but the scan result overwrites it when it arrives.
                str_store_location = et_location.getText().toString();
                if (str_store_key == null || str_store_key.equals("-1")) {
                    CommonFunctions.ShowAlertBox(context, "Select Store");
                } else {
                    // The scan result comes back through onActivityResult.
                    CommonFunctions.initiateScan(fragment, context);
                }
                break;
            case R.id.et_stock_take_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_add_location:
                str_store_location = et_location.getText().toString();
                ACTION_NEXT = false;
                // An empty location only raises a toast and no lookup is sent.
                if (str_store_location.equals("")) {
                    Toast.makeText(context, "Type Location", Toast.LENGTH_LONG).show();
                } else if (str_store_key == null || str_store_key.equals("-1")) {
                    CommonFunctions.ShowAlertBox(context, "Select Store");
                } else {
                    GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                }
                break;
            case R.id.btn_stock_take:
                // The flag is set before the lookup starts, so the lookup's callback opens the
                // detail screen instead of refreshing the counts.
                ACTION_NEXT = true;
                str_stocktake_date = et_stock_take_date.getText().toString();
                str_lots_found = et_lots_found.getText().toString();
                str_store_location = et_location.getText().toString();
                // This is the only button that checks the network before sending its request.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    if (storeList == null) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    } else if (str_store_key.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select Store");
                    } else if (!str_store_location.equals("")) {
                        GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            case R.id.btn_reconciled:
                str_stocktake_date = et_stock_take_date.getText().toString();
                str_lots_found = et_lots_found.getText().toString();
                str_store_location = et_location.getText().toString();
                // Saving runs only when the lots-found field has text, which is filled by a
                // lookup. It sends the BHT_PK from the last lookup together with the user's key.
                if (!"".equals(str_lots_found)) {
                    try {
                        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.StockTakingLotSave);
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("bthPK", lotDetails.getBHT_PK());
                        jsonObject.put("userPK", loginData.getUserPK());
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                try {

                                    // A result greater than 0 counts as saved; 0 or less shows the
                                    // save-failed message.
                                    if (result.getInt("StockTakingLotSaveResult") > 0) {
                                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.stock_savemsg));
                                    } else {
                                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.save_failed));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, jsonObject, url, context, "Loading");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}

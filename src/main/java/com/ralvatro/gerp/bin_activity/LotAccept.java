/*
 * Collects the acceptance details for a lot (date, accepted-by name, store and an optional store
 * location) and passes them to LotAcceptReader as a BinCardAccept kept in ERPApplication. Setup
 * binds the views, loads login data and any saved BinCardAccept to prefill the form, then requests
 * the store list asynchronously and binds the spinner when it arrives. A location code can be
 * entered with Enter, scanned, or already be in the field when Next is pressed; in each case a
 * location service checks it against the chosen store and the result goes into storeLocation.
 * GetFieldValues fetches data and SetFieldValues pushes it to the views, each dispatched by
 * ControlsEnum. The ACTION_NEXT flag decides whether a successful lookup only fills the field or
 * also moves on.
 */
package com.ralvatro.gerp.bin_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinCardAccept;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.StoreLocation;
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

public class LotAccept extends Fragment implements View.OnClickListener {

    Context context;
    Gson gson;
    View rootView;

    TextView head_name, head_dept;
    TextView et_accept_date;
    EditText et_accept_by;
    EditText et_accept_location;
    Spinner et_accept_at;
    Button btn_accept_next, btn_scan_location;

    LoginData loginData;
    /**
     * Holds the saved record from ERPApplication on entry, or null if there is none.
     * SetUIValuesToObject replaces it with a fresh object before it is stored back for
     * LotAcceptReader.
     */
    BinCardAccept binCardAccept;
    String url;
    String acceptAt_txt;
    /**
     * Store list from the asynchronous load. It stays null until that callback runs, which Next
     * treats as not ready, and spinner positions index into it.
     */
    List<ListData> acceptAt;
    /**
     * Last location accepted by the lookup, or one rebuilt from the saved record; null means no
     * department goes into the record.
     */
    StoreLocation storeLocation;

    Fragment fragment;

    String str_accept_date;
    String str_accept_by;
    /**
     * The store key is set only by the spinner listener. The location string starts empty and
     * holds the code sent in the lookup request.
     */
    String str_acceptAt_key, str_accept_location="";

    Boolean ACTION_NEXT = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_lot_accept, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gson = new Gson();
        // context must be set before InitialSettings, since the DEFAULT fetch reads shared
        // preferences through it and later alerts use it.
        context = getActivity();

        InitialSettings();
    }


    /*
      Fetching values and storing them to corresponding objects.
      Controls enum is used to differentiate the controls who demand the action.
    */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {
            case DEFAULT:

                // Login data supplies the department header and the saved record, if any, prefills
                // the form. The current date-time is shown only when there is no saved record.
                loginData = CommonData.getSharedPreferenceData(context);
                binCardAccept = ERPApplication.getBinCardAccept();
                str_accept_date = CommonFunctions.getDateTime();

                break;

            case ACCEPTSTORE:

                // The load is asynchronous and the spinner is bound from the callback, not here,
                // so acceptAt stays null until the response arrives.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // A selection entry is added only when there is more than one store. With
                        // a single store, that store stays the only row.
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        acceptAt = data;
                        SetFieldValues(CommonConstants.ControlsEnum.ACCEPTSTORE);
                    }
                }, getActivity(), type);
                break;

            case STORELOCATION:

                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetLocationService);

                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("LocationCode", str_accept_location);
                    slotobj.put("Parent", str_acceptAt_key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {

                        // Reset before parsing so that a failed parse or a missing
                        // GetLocationResult leaves null and shows the not-available alert, instead
                        // of reusing an earlier location.
                        storeLocation = null;
                        try {
                            JSONObject jsonObject = result.getJSONObject("GetLocationResult");
                            storeLocation = CommonFunctions.JsonDeserialize(jsonObject, StoreLocation.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A result without DPT_PK also counts as not found, because the primary
                        // key is what goes into the record.
                        if (storeLocation == null || storeLocation.getDPT_PK() == null) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                        } else {

                            // Set once Next passes its checks and starts a lookup. It stays
                            // true, so any later successful lookup (Enter or scan) from this
                            // screen also moves on to LotAcceptReader instead of only filling
                            // the field.
                            if(ACTION_NEXT) {
                                // Builds the record from the date and name captured at the last
                                // Next press, plus the location just found.
                                SetUIValuesToObject();
                                ERPApplication.setBinCardAccept(binCardAccept);
                                Fragment fragment = new LotAcceptReader();
                                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_add_success));
                                // The EditText then shows the department name in place of the code
                                // the user typed.
                                SetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                            }
                        }
                    }

                }, slotobj, url, context, "Loading");
                break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {

            case DEFAULT:

                // SetUI_ID must have run first, and the DEFAULT branch of GetFieldValues must
                // already have loaded loginData.
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getLotAccept());

                // With a saved record, the text fields are prefilled and storeLocation is rebuilt
                // from its department fields. The location field then holds the department name,
                // and Next later sends that field's text as LocationCode.
                if (binCardAccept != null) {
                    fragment = getFragmentManager().findFragmentByTag("MainActivity");
                    et_accept_date.setText(binCardAccept.getACCEPTED_DATE());
                    et_accept_by.setText(binCardAccept.getACCEPTED_BY());
                    et_accept_location.setText(binCardAccept.getACCEPTED_DPT_NAME());

                    storeLocation = new StoreLocation();
                    storeLocation.setDPT_PK(binCardAccept.ACCEPTED_DPT_PK);
                    storeLocation.setDPT_CODE(binCardAccept.ACCEPTED_DPT_CODE);
                    storeLocation.setDPT_NAME(binCardAccept.ACCEPTED_DPT_NAME);

                } else {
                    fragment = getFragmentManager().findFragmentByTag("MainActivity");
                    // Without a saved record, only the date gets a default: the current date-time.
                    et_accept_date.setText(str_accept_date);
                }
                break;

            case ACCEPTSTORE:
                // Reached from the store-list callback, after acceptAt has been set.
                BindSpinner(CommonConstants.ControlsEnum.ACCEPTSTORE);
                break;

            case STORELOCATION:
                // Shows the department name rather than the code that was looked up.
                et_accept_location.setText(storeLocation.getDPT_NAME());
                break;

            case DATEPICKER:
                SetDateTime();
                break;
        }
    }

    private void InitialSettings() {
        // Order matters: views first, then data is loaded before it is shown. The store list load
        // comes last and completes later.
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.ACCEPTSTORE);
    }

    private void SetUI_ID() {

        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        et_accept_date = (TextView) rootView.findViewById(R.id.et_accept_date);
        et_accept_by = (EditText) rootView.findViewById(R.id.et_accept_by);
        et_accept_location = (EditText) rootView.findViewById(R.id.et_accept_location);
        btn_scan_location=(Button) rootView.findViewById(R.id.btn_scan_location);
        btn_accept_next = (Button) rootView.findViewById(R.id.btn_accept_next);

        btn_accept_next.setOnClickListener(this);
        btn_scan_location.setOnClickListener(this);
        et_accept_date.setOnClickListener(this);
        // Focus goes to the location field, so typing and Enter go straight to the location
        // lookup.
        et_accept_location.requestFocus();

        et_accept_location.setOnKeyListener( new View.OnKeyListener() {
                                            @Override
                                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                // Only ACTION_DOWN is handled, so one press fires
                                                // one lookup rather than one for key down and
                                                // another for key up.
                                                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                                                    switch (keyCode) {
                                                        case KeyEvent.KEYCODE_DPAD_CENTER:
                                                        case KeyEvent.KEYCODE_ENTER:
                                                            str_accept_location = et_accept_location.getText().toString();
                                                            GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                                                            // Returning true consumes Enter so the EditText does
                                                            // not also act on it. Other keys return false and
                                                            // are handled normally.
                                                            return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
    }

    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch(type) {
            case ACCEPTSTORE:
                // The spinner is looked up here, not in SetUI_ID, because it is bound only once
                // the store list has arrived.
                et_accept_at = (Spinner) rootView.findViewById(R.id.et_accept_at);
                CommonFunctions.populateSpinner(getActivity(), acceptAt, et_accept_at);
                if (binCardAccept != null) {
                    // Restores the saved store by finding the position of its ACCEPTED_AT text in
                    // the adapter.
                    et_accept_at.setSelection(((ArrayAdapter) et_accept_at.getAdapter()).getPosition(binCardAccept.getACCEPTED_AT()));
                }
                et_accept_at.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes acceptAt directly, so adapter rows and list entries
                        // must line up one to one. The spinner also reports its initial row after
                        // binding, so the key is normally filled before any user choice.
                        str_acceptAt_key = acceptAt.get(position).getKey();
                        acceptAt_txt = acceptAt.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }

    }

    private void SetDateTime(){
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

                // DatePicker months are zero-based, as GregorianCalendar expects, so the month
                // passes through unchanged. Seconds default to zero, so the text always ends in
                // :00.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(calendar.getTimeInMillis());
                // Only the view text changes here; Next reads it back into str_accept_date.
                et_accept_date.setText(date);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    private void SetUIValuesToObject() {

        // A new object is built each time, so nothing from a saved record survives unless it was
        // loaded back into the fields or into storeLocation.
        binCardAccept = new BinCardAccept();

        binCardAccept.setACCEPTED_DATE(str_accept_date);
        // acceptAt_txt and str_acceptAt_key come from the spinner listener; the date and name come
        // from the last Next press.
        binCardAccept.setACCEPTED_AT(acceptAt_txt);
        binCardAccept.setACCEPTED_AT_KEY(str_acceptAt_key);
        binCardAccept.setACCEPTED_BY(str_accept_by);

        // With no location, the department fields stay unset. This is how the empty-location path
        // of Next records that no location was given.
        if(storeLocation != null) {
            binCardAccept.setACCEPTED_DPT_NAME(storeLocation.getDPT_NAME());
            binCardAccept.setACCEPTED_DPT_CODE(storeLocation.getDPT_CODE());
            binCardAccept.setACCEPTED_DPT_PK(storeLocation.getDPT_PK());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Scan contents become the location code and go through the same lookup as Enter. Null
        // contents show the scan error instead.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult.getContents() != null) {

            str_accept_location = "";
            str_accept_location = scanningResult.getContents();

            GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
        } else {
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.et_accept_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;

            case R.id.btn_scan_location:
                // Passes the fragment found by the "MainActivity" tag during DEFAULT setup, not
                // this fragment, to start the scan.
                CommonFunctions.initiateScan(fragment, getActivity());
                break;

            case R.id.btn_accept_next:

                // Cleared at Next; it is set only when the checks pass and the location lookup
                // starts.
                ACTION_NEXT = false;

                // All three inputs are read from the views now; the date is whatever the picker
                // last wrote, or the prefilled default.
                str_accept_date = et_accept_date.getText().toString();
                str_accept_by = et_accept_by.getText().toString();
                str_accept_location= et_accept_location.getText().toString();

                // Checks run in order and stop at the first failure: network, store list loaded,
                // name filled, store chosen.
                if (CommonFunctions.CheckNetworkConnection(context)) {

                    if(acceptAt == null) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    } else if(str_accept_by.equals("")) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.fill_issue_by));
                    }
                    else if(str_acceptAt_key.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select Store");
                    }
                    else if (!str_accept_location.equals("")) {
                        // A typed location must pass the lookup first. The move to LotAcceptReader
                        // then happens in the lookup callback.
                        ACTION_NEXT = true;
                        GetFieldValues(CommonConstants.ControlsEnum.STORELOCATION);
                    } else {
                        // Empty location: no lookup is made, storeLocation is cleared so the
                        // record carries no department, and the screen moves on at once.
                        storeLocation = null;
                        SetUIValuesToObject();
                        ERPApplication.setBinCardAccept(binCardAccept);
                        Fragment fragment = new LotAcceptReader();
                        CommonFunctions.callFragment(fragment, null, getActivity(), false);
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
        }
    }


}

/*
 * Drives the pallet-accept entry screen: it shows a date, an accepted-by name, a store spinner and
 * a location field, then hands a filled PalletCardAccept on to PalletAcceptReader. On view
 * creation it binds the views, loads the login data, any card already held by ERPApplication and
 * the current date-time, and fills the form. It then fetches the store list asynchronously to
 * build the spinner. A typed, entered or scanned location code is checked against the location
 * service, with the selected store as parent. The ACTION_NEXT flag decides whether a successful
 * lookup only shows the location or saves the card and moves on.
 */
package com.ralvatro.gerp.Pallet_Activity;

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
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletCardAccept;
import com.ralvatro.gerp.model.StoreLocation;
import com.ralvatro.gerp.util.CommonConstants.BaseUrl;
import com.ralvatro.gerp.util.CommonConstants.ControlsEnum;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.CommonFunctions.VolleyCallback;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ralvatro.gerp.util.CommonFunctions.callFragment;
import static com.ralvatro.gerp.util.CommonFunctions.invokeService;

public class PalletAccept extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;

    TextView head_name, head_dept, et_accept_date;
    EditText et_accept_by, et_accept_location;
    Button btn_accept_next, btn_scan_location;
    Spinner et_accept_at;

    /**
     * Set during the DEFAULT step to the fragment tagged MainActivity, and passed to initiateScan
     * as the scan target.
     */
    Fragment fragment;
    Gson gson;

    /**
     * Holds the card read from ERPApplication on start, and non-null means there are values to
     * restore into the form; at Next it is replaced by a fresh object built from the form.
     */
    PalletCardAccept palletCardAccept;
    LoginData loginData;
    /**
     * Last known location, filled by the service lookup or rebuilt from a restored card;
     * SetUIValuesToObject copies it into the card only when it is non-null.
     */
    StoreLocation storeLocation;
    /**
     * Store list from Store.getStoreData; it stays null until that callback arrives, and Next
     * reports this with the reload alert.
     */
    List<ListData> acceptAt;

    /**
     * str_accept_location starts empty, so an untouched location field skips the lookup at Next;
     * str_acceptAt_key is set only by the spinner's selection listener.
     */
    String str_accept_date, str_acceptAt_key, str_accept_by, str_accept_location = "", loc = "";
    String url;

    /**
     * Read in the lookup's success branch: true saves the card and opens PalletAcceptReader, while
     * false only shows the location that was found.
     */
    Boolean ACTION_NEXT = false;
    String acceptAt_txt;

    public PalletAccept() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because SetUI_ID and BindSpinner later look up their views through it.
        return rootView = inflater.inflate(R.layout.activity_pallet_accept,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        // Runs after inflation, so the views exist when InitialSettings binds them.
        InitialSettings();
    }

    //Load data for Controls
    private void GetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                palletCardAccept = ERPApplication.getPalletCardAccept();
                str_accept_date = CommonFunctions.getDateTime();
                break;
            case PALLET_FROMSTORE:
                // Asynchronous: the spinner is bound in this callback, after the DEFAULT set-up
                // has already finished.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // AddSelection is applied only when more than one store comes back, so a
                        // single store goes into the spinner exactly as returned.
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        acceptAt = data;
                        SetFieldValues(ControlsEnum.PALLET_FROMSTORE);
                    }
                }, getActivity(), type);
                break;
            case STORELOCATION:
                url = BaseUrl.baseUrl + getResources().getString(R.string.GetLocationService);
                // The request pairs the location code with the selected store key as Parent, so
                // the code is looked up within the chosen store.
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("LocationCode", str_accept_location);
                    slotobj.put("Parent", str_acceptAt_key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                invokeService(new VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // A missing GetLocationResult throws JSONException, which is shown as
                            // location not available; the return keeps storeLocation from being
                            // read below.
                            JSONObject jsonObject = result
                                    .getJSONObject("GetLocationResult");
                            storeLocation = CommonFunctions.JsonDeserialize(jsonObject,
                                    StoreLocation.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                            return;
                        }
                        // A result without DPT_PK is also treated as no such location.
                        if (storeLocation.getDPT_PK() == null) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_not_available));
                        } else {
                            if (ACTION_NEXT) {
                                // Builds a new card from the form, stores it in ERPApplication for
                                // the next screen, then replaces this fragment.
                                SetUIValuesToObject();
                                ERPApplication.setPalletCardAccept(palletCardAccept);
                                Fragment fragment = new PalletAcceptReader();
                                callFragment(fragment, null, getActivity(), false);
                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.location_add_success));
                                SetFieldValues(ControlsEnum.STORELOCATION);
                            }
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
        }
    }

    // Value set to Controls
    private void SetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPalletAccept());

                // Restoring from a held card also rebuilds storeLocation from the card's DPT
                // values, alongside the text fields.
                if (palletCardAccept != null) {
                    fragment = getFragmentManager().findFragmentByTag("MainActivity");
                    et_accept_date.setText(palletCardAccept.getACCEPTED_DATE());
                    et_accept_by.setText(palletCardAccept.getACCEPTED_BY());
                    et_accept_location.setText(palletCardAccept.getACCEPTED_DPT_NAME());
                    storeLocation = new StoreLocation();
                    storeLocation.setDPT_PK(palletCardAccept.ACCEPTED_DPT_PK);
                    storeLocation.setDPT_CODE(palletCardAccept.ACCEPTED_DPT_CODE);
                    storeLocation.setDPT_NAME(palletCardAccept.ACCEPTED_DPT_NAME);
                } else {
                    fragment = getFragmentManager().findFragmentByTag("MainActivity");
                    // With no held card, only the date-time from getDateTime is shown, and the
                    // other fields stay empty.
                    et_accept_date.setText(str_accept_date);
                }
                break;
            case PALLET_FROMSTORE:
                BindSpinner(type);
                break;
            case STORELOCATION:
                et_accept_location.setText(storeLocation.getDPT_NAME());
                break;
            case DATEPICKER:
                SetDateTime();
                break;
        }
    }

    //Initial Settings
    private void InitialSettings() {
        // Order matters: the views must be bound before DEFAULT fills them, and GetFieldValues
        // must load loginData and the card before SetFieldValues reads them.
        SetUI_ID();
        GetFieldValues(ControlsEnum.DEFAULT);
        SetFieldValues(ControlsEnum.DEFAULT);
        GetFieldValues(ControlsEnum.PALLET_FROMSTORE);
    }

    // Id set to Control
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        et_accept_date = (TextView) rootView.findViewById(R.id.et_accept_date);
        et_accept_by = (EditText) rootView.findViewById(R.id.et_accept_by);
        et_accept_location = (EditText) rootView.findViewById(R.id.et_accept_location);

        btn_scan_location = (Button) rootView.findViewById(R.id.btn_scan_location);
        btn_accept_next = (Button) rootView.findViewById(R.id.btn_accept_next);
        btn_accept_next.setOnClickListener(this);
        btn_scan_location.setOnClickListener(this);
        et_accept_date.setOnClickListener(this);

        et_accept_location.requestFocus();
        // Only the key-down of Enter or DPAD center triggers a lookup, so one press sends one
        // request; returning true consumes that key so the EditText does not handle it.
        et_accept_location.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            str_accept_location = et_accept_location.getText().toString();
                            GetFieldValues(ControlsEnum.STORELOCATION);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    //Bind spinner values
    private void BindSpinner(ControlsEnum type) {
        switch (type) {
            case PALLET_FROMSTORE:
                et_accept_at = (Spinner) rootView.findViewById(R.id.et_accept_at);
                // The adapter is built from acceptAt, so spinner positions follow the list order.
                CommonFunctions.populateSpinner(getActivity(), acceptAt, et_accept_at);
                if (palletCardAccept != null) {
                    // Restores the saved store by asking the adapter for the position of the saved
                    // ACCEPTED_AT text.
                    et_accept_at.setSelection(((ArrayAdapter) et_accept_at.getAdapter())
                            .getPosition(palletCardAccept.getACCEPTED_AT()));
                }
                et_accept_at.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes acceptAt directly. The key feeds the lookup's
                        // Parent and ACCEPTED_AT_KEY, and the text feeds ACCEPTED_AT.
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

    //Set Date&Time
    private void SetDateTime() {
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

                // DatePicker.getMonth is zero-based like GregorianCalendar's month, so it passes
                // straight through; seconds stay at zero, so a pick of 14:05 formats as 14:05:00.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(calendar.getTimeInMillis());
                // Only the text is updated; Next reads str_accept_date back from this field.
                et_accept_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    //Set control values to object
    private void SetUIValuesToObject() {
        // A new card is built each time, so values from a restored card are carried over only
        // through the form fields and storeLocation.
        palletCardAccept = new PalletCardAccept();

        palletCardAccept.setACCEPTED_DATE(str_accept_date);
        palletCardAccept.setACCEPTED_AT(acceptAt_txt);
        palletCardAccept.setACCEPTED_AT_KEY(str_acceptAt_key);
        palletCardAccept.setACCEPTED_BY(str_accept_by);
        // When storeLocation is null, as on Next with an empty location, the DPT fields stay
        // unset.
        if (storeLocation != null) {
            palletCardAccept.setACCEPTED_DPT_NAME(storeLocation.getDPT_NAME());
            palletCardAccept.setACCEPTED_DPT_CODE(storeLocation.getDPT_CODE());
            palletCardAccept.setACCEPTED_DPT_PK(storeLocation.getDPT_PK());
        }
    }

    //Get Barcode
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, intent);
        // Scanned text replaces the location code and is looked up at once; a result with no
        // content shows the scan error.
        if (scanningResult.getContents()!= null) {
            str_accept_location = "";
            str_accept_location = scanningResult.getContents();
            GetFieldValues(ControlsEnum.STORELOCATION);
        } else {
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));

        }
    }

    //Button Click Events
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_accept_date:
                SetFieldValues(ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_scan_location:
                // The scanned code comes back through onActivityResult.
                CommonFunctions.initiateScan(this.fragment, context);
                break;
            case R.id.btn_accept_next:
                // Cleared at Next; it is set only when the checks pass and the location lookup
                // starts.
                ACTION_NEXT = false;

                // The form values are read afresh on each press, so a picked date or an edited
                // name is used.
                str_accept_date = et_accept_date.getText().toString();
                str_accept_by = et_accept_by.getText().toString();
                str_accept_location = et_accept_location.getText().toString();

                // Checks run in order and stop at the first failure: store list loaded,
                // accepted-by filled, a store chosen (a key other than -1), then the location.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    if (acceptAt == null) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    } else if (str_accept_by.equals("")) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.fill_issue_by));
                    } else if (str_acceptAt_key.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select Store");
                    } else if (!str_accept_location.equals("")) {
                        ACTION_NEXT = true;
                        GetFieldValues(ControlsEnum.STORELOCATION);
                    } else {
                        // With an empty location, storeLocation is cleared so that no earlier or
                        // restored location is copied into the card.
                        storeLocation = null;
                        SetUIValuesToObject();
                        ERPApplication.setPalletCardAccept(palletCardAccept);
                        Fragment fragment = new PalletAcceptReader();
                        callFragment(fragment, null, getActivity(), false);
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
        }
    }
}

/*
 * Fragment form for the first step of a pallet issue: it collects an issue date, an issued-by text
 * and a from-store and to-store, checks them, and hands them on as a PalletIssueAccept. On view
 * creation it binds the views, loads the login data and any PalletIssueAccept already held by
 * ERPApplication, and fills the header and date. It then asks Store for two store lists; each
 * asynchronous callback saves its list and binds one spinner. The spinner listeners keep the
 * selected key and text in fields. The Next click reads those fields, validates them, stores a new
 * object in ERPApplication and opens PalletIssueReader.
 */
package com.ralvatro.gerp.Pallet_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PalletIssueAccept;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PalletIssue extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;
    TextView head_dept, head_name, et_issue_date;
    EditText et_issue_by;
    Button btn_next;

    Spinner issue_from, issue_to;
    /**
     * str_issue_from and str_issue_to hold store keys and are set only by the spinner listeners;
     * str_issue_by starts empty and is overwritten from the EditText on each Next click.
     */
    String str_issue_from, str_issue_to, str_issue_by = "", str_issue_date;
    String issue_from_txt, issue_to_txt;

    LoginData loginData;
    List<ListData> fromStore, toStore;

    /**
     * Non-null after DEFAULT loading means values saved earlier, which are used to pre-fill the
     * date, issued-by text and both spinners; SetUIValuesToObject replaces it with a fresh object.
     */
    PalletIssueAccept palletIssueAccept = null;
    Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_pallet_issue, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gson = new Gson();
        context = getActivity();

        InitialSettings();
    }

    /**
     * DEFAULT loads its values at once, while the two store cases only start a request; their
     * results arrive later in the callback, which then calls SetFieldValues for the matching
     * spinner.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                palletIssueAccept = ERPApplication.getPalletIssueAccept();

                str_issue_date = CommonFunctions.getDateTime();

                break;
            case PALLET_FROMSTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // AddSelection is applied only when the list has more than one entry; a
                        // one-entry list is bound unchanged.
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        // The list must be stored before binding, because BindSpinner and the
                        // selection listener both read fromStore.
                        fromStore = data;
                        SetFieldValues(CommonConstants.ControlsEnum.FROMSTORE);
                    }
                }, getActivity(), type);
                break;
            case PALLET_TOSTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1) {
                            CommonFunctions.AddSelection(data);
                        }
                        // Stored before SetFieldValues for the same reason as fromStore: the
                        // TOSTORE binding and its listener read toStore.
                        toStore = data;
                        SetFieldValues(CommonConstants.ControlsEnum.TOSTORE);
                    }
                }, getActivity(), type);
                break;
            default: break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPalletIssue());
                et_issue_date.setText(str_issue_date);

                // Saved values take precedence over the current date-time set just above.
                if(palletIssueAccept != null){
                    et_issue_date.setText(palletIssueAccept.getHBI_DATE());
                    et_issue_by.setText(palletIssueAccept.getHBI_ISSUED_BY_TEXT());
                }

                break;
            case FROMSTORE:
                BindSpinner(type);
                break;
            case TOSTORE:
                BindSpinner(type);
                break;
            case DATEPICKER:
                SetDateTime();
                break;
            default: break;
        }
    }

    /**
     * SetUI_ID must run first because SetFieldValues writes into the views. DEFAULT must be loaded
     * before it is shown, since showing reads loginData and str_issue_date.
     */
    private void InitialSettings() {
        SetUI_ID();

        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);

        // The two requests are independent, and their callbacks may bind the spinners in either
        // order.
        GetFieldValues(CommonConstants.ControlsEnum.PALLET_FROMSTORE);
        GetFieldValues(CommonConstants.ControlsEnum.PALLET_TOSTORE);
    }

    /**
     * The picked value is written only to the date TextView; str_issue_date takes it when Next is
     * clicked.
     */
    private void SetDateTime() {
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker_layout, null);
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

                // DatePicker months are zero-based, as GregorianCalendar expects, and seconds are
                // left at zero. For example, month index 2 with hour 14 and minute 7 formats as
                // "...-03-... 14:07:00".
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(calendar.getTimeInMillis());
                et_issue_date.setText(date);
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Both the date TextView and the Next button use this fragment as their listener, so both
     * clicks go through onClick.
     */
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        et_issue_date = (TextView) rootView.findViewById(R.id.et_issue_date);
        et_issue_by = (EditText) rootView.findViewById(R.id.et_issue_by);
        btn_next = (Button) rootView.findViewById(R.id.btn_issue_next);
        btn_next.setOnClickListener(this);
        et_issue_date.setOnClickListener(this);
    }

    /**
     * The spinners are looked up here rather than in SetUI_ID, so each is assigned only once its
     * store list has arrived.
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case FROMSTORE:
                issue_from = (Spinner) rootView.findViewById(R.id.et_issue_from);
                CommonFunctions.populateSpinner(getActivity(), fromStore, issue_from);
                // Restores an earlier choice by finding the saved display text among the adapter's
                // items.
                if (palletIssueAccept != null)
                    issue_from.setSelection(((ArrayAdapter) issue_from.getAdapter()).getPosition(palletIssueAccept.HBI_DEPT_FROM_TEXT));

                // The listener indexes fromStore by spinner position, so the list order must match
                // the adapter order. The key and text are kept in separate fields.
                issue_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        str_issue_from = fromStore.get(pos).getKey();
                        issue_from_txt = fromStore.get(pos).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
            case TOSTORE:
                issue_to = (Spinner) rootView.findViewById(R.id.et_issue_to);
                CommonFunctions.populateSpinner(getActivity(), toStore, issue_to);
                // Same restore as for the from-store, this time matching the saved to-store text.
                if (palletIssueAccept != null)
                    issue_to.setSelection(((ArrayAdapter) issue_to.getAdapter()).getPosition(palletIssueAccept.getHBI_DEPT_TO_TEXT()));

                issue_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        str_issue_to = toStore.get(pos).getKey();
                        issue_to_txt = toStore.get(pos).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
            default: break;
        }

    }

    /**
     * Builds a new object from the fields. The primary key is "0" and ACTIVE is "1". Concatenating
     * with "" turns the login values into strings.
     */
    private void SetUIValuesToObject() {
        palletIssueAccept = new PalletIssueAccept();
        palletIssueAccept.setHBI_PK("0");
        palletIssueAccept.setHBI_DATE(str_issue_date);
        palletIssueAccept.setHBI_DEPT_FROM(str_issue_from);
        palletIssueAccept.setHBI_DEPT_TO(str_issue_to);
        palletIssueAccept.setHBI_DEPT_FROM_TEXT(issue_from_txt);
        palletIssueAccept.setHBI_DEPT_TO_TEXT(issue_to_txt);
        palletIssueAccept.setHBI_DEPT("" + loginData.getCurrentDeptPK());
        palletIssueAccept.setBIZUNIT_PK("" + loginData.getCurrentSBUPK());
        palletIssueAccept.setACTIVE("1");
        palletIssueAccept.setUSER_PK("" + loginData.UserPK);
        palletIssueAccept.setHBI_ISSUED_BY_TEXT(str_issue_by);
    }

    @Override
    public void onClick(View view) {
        // Requests are told apart by view id; any other id falls through with no action.
        int vId = view.getId();

        switch (vId) {
            case R.id.et_issue_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_issue_next:
                // The current text is read here, so both a picker result and restored values are
                // captured.
                str_issue_date = et_issue_date.getText().toString();
                str_issue_by = et_issue_by.getText().toString();

                // The checks run in order: network, both store lists loaded, issued-by filled,
                // from-store chosen, to-store chosen, then stores differ. The first failure shows
                // an alert and stops.
                if (CommonFunctions.CheckNetworkConnection(context)) {

                    if (fromStore == null || toStore == null || fromStore.isEmpty() || toStore.isEmpty()) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    } else if (str_issue_by.equals("")) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.fill_issue_by));
                    } else if (str_issue_from.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select FromStore");
                    } else if (str_issue_to.equals("-1")) {
                        CommonFunctions.ShowAlertBox(context, "Select ToStore");
                    } else if (issue_from_txt.equals(issue_to_txt)) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.same_store));
                    } else {
                        SetUIValuesToObject();
                        // The object is stored in ERPApplication before navigating, so the next
                        // screen can read it and returning to this form can restore it.
                        ERPApplication.setPalletIssueAccept(palletIssueAccept);
                        Fragment fragment = new PalletIssueReader();
                        CommonFunctions.callFragment(fragment, null, getActivity(), false);
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;

        }
    }
}

/*
 * Collects the header of a lot issue (date, issuer, source store and destination store) and passes
 * it on to LotIssueReader through ERPApplication. On view creation it binds the widgets, loads
 * login data and any BinIssueAccept already held by ERPApplication, then requests the from-store
 * and to-store lists asynchronously, and each callback fills its own spinner. Spinner selections
 * write keys and display texts into shared string fields. The Next button validates those fields,
 * builds a fresh BinIssueAccept, stores it back in ERPApplication and switches fragments.
 */
package com.ralvatro.gerp.bin_activity;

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
import com.ralvatro.gerp.model.BinIssueAccept;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants.ControlsEnum;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class LotIssue extends Fragment implements View.OnClickListener {
    Context context;
    Gson gson;
    Button btn_next;
    Spinner issue_from, issue_to;
    TextView head_dept, head_name, et_issue_date;
    EditText et_issue_by;
    LoginData loginData;
    /**
     * Null until the DEFAULT load reads it from ERPApplication; when present it pre-fills the
     * date, issuer and both spinner selections, and it is replaced by a new object on a valid
     * Next.
     */
    BinIssueAccept binIssueAccept = null;
    /**
     * Stay null until the matching Store callback arrives, which the Next handler checks before
     * submitting.
     */
    List<ListData> fromStore, toStore;
    /**
     * The store keys are set only by the spinner listeners, and the Next handler treats a key of
     * "-1" as no store chosen.
     */
    String str_issue_date, str_issue_from = "", str_issue_to = "", str_issue_by = "";
    /**
     * Display texts of the chosen stores, compared to each other to reject issuing into the same
     * store.
     */
    String issue_from_txt = "", issue_to_txt = "";
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_lot_issue, container, false);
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
     * DEFAULT loads its values synchronously, while FROMSTORE and TOSTORE return at once and fill
     * their list later in the Store callback, which then binds the spinner.
     */
    private void GetFieldValues(final ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binIssueAccept = ERPApplication.getBinIssueAccept();
                str_issue_date = CommonFunctions.getDateTime();
                break;
            case FROMSTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> list) {
                        // The extra selection entry is added only when there is more than one
                        // store, so a single store is bound on its own.
                        if (list.size() > 1) {
                            CommonFunctions.AddSelection(list);
                        }
                        fromStore = list;
                        SetFieldValues(ControlsEnum.FROMSTORE);
                    }
                }, getActivity(), type);
                break;
            case TOSTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> list) {
                        if (list.size() > 1) {
                            CommonFunctions.AddSelection(list);
                        }
                        toStore = list;
                        SetFieldValues(ControlsEnum.TOSTORE);
                    }
                }, getActivity(), type);
                break;
        }
    }

    /**
     * DEFAULT dereferences loginData, so it must run after GetFieldValues(DEFAULT); the store
     * cases only bind the spinners and are reached from the callbacks.
     */
    private void SetFieldValues(ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getLotIssue());
                // The current time is shown first and is overwritten by the stored date when an
                // earlier BinIssueAccept exists.
                et_issue_date.setText(str_issue_date);
                if (binIssueAccept != null) {
                    et_issue_date.setText(binIssueAccept.getBIH_DATE());
                    et_issue_by.setText(binIssueAccept.getBIH_ISSUED_BY_TEXT());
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
        }
    }

    /**
     * The order matters: views must be bound before any values are set, and DEFAULT data must be
     * loaded before it is displayed, while the two store requests may complete in either order.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(ControlsEnum.DEFAULT);
        SetFieldValues(ControlsEnum.DEFAULT);
        GetFieldValues(ControlsEnum.FROMSTORE);
        GetFieldValues(ControlsEnum.TOSTORE);
    }

    /**
     * Builds the picker dialog each time the date field is tapped, and writes the result only to
     * the TextView; str_issue_date picks it up when Next is pressed.
     */
    private void SetDateTime() {
        final View dialogView = View.inflate(getActivity(), R.layout.date_time_picker_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker dp = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker tp = (TimePicker) dialogView.findViewById(R.id.time_picker);
                // DatePicker months are zero-based like Calendar months, so they pass through
                // unchanged, and with no seconds given the formatted time always ends in ":00".
                Calendar cal = new GregorianCalendar(dp.getYear(),
                        dp.getMonth(),
                        dp.getDayOfMonth(),
                        tp.getCurrentHour(),
                        tp.getCurrentMinute());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(cal.getTimeInMillis());
                et_issue_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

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
     * Looks the spinner up, fills it from the loaded list, and restores an earlier choice by
     * matching its display text, not its key.
     */
    private void BindSpinner(ControlsEnum enumData) {
        switch (enumData) {
            case FROMSTORE:
                issue_from = (Spinner) rootView.findViewById(R.id.et_issue_from);
                CommonFunctions.populateSpinner(getActivity(), fromStore, issue_from);
                if (binIssueAccept != null) {
                    issue_from.setSelection(((ArrayAdapter) issue_from.getAdapter()).getPosition(binIssueAccept.BIH_DEPT_FROM_TEXT));
                }
                issue_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads the entry at the selected position from the same list the spinner
                        // was populated with, so keys and texts stay in step with the displayed
                        // item.
                        str_issue_from = fromStore.get(i).getKey();
                        issue_from_txt = fromStore.get(i).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                break;
            case TOSTORE:
                issue_to = (Spinner) rootView.findViewById(R.id.et_issue_to);
                CommonFunctions.populateSpinner(getActivity(), toStore, issue_to);
                if (binIssueAccept != null) {
                    issue_to.setSelection(((ArrayAdapter) issue_to.getAdapter()).getPosition(binIssueAccept.getBIH_DEPT_TO_TEXT()));
                }
                issue_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Mirrors the from-store listener for the destination list.
                        str_issue_to = toStore.get(i).getKey();
                        issue_to_txt = toStore.get(i).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                break;
        }
    }

    /**
     * Builds a new object rather than editing the stored one; the primary key is always "0", and
     * numeric ids from loginData become strings through concatenation.
     */
    private void SetUIValuesToObject() {
        binIssueAccept = new BinIssueAccept();
        binIssueAccept.setBIH_PK("0");
        binIssueAccept.setBIH_DATE(str_issue_date);
        binIssueAccept.setBIH_DEPT_FROM(str_issue_from);
        binIssueAccept.setBIH_DEPT_TO(str_issue_to);
        binIssueAccept.setBIH_DEPT_FROM_TEXT(issue_from_txt);
        binIssueAccept.setBIH_DEPT_TO_TEXT(issue_to_txt);
        binIssueAccept.setBIH_DEPT("" + loginData.getCurrentDeptPK());
        binIssueAccept.setBIZUNIT_PK("" + loginData.getCurrentSBUPK());
        binIssueAccept.setACTIVE("1");
        binIssueAccept.setUSER_PK("" + String.valueOf(loginData.UserPK));
        binIssueAccept.setBIH_ISSUED_BY_TEXT(str_issue_by);
    }

    @Override
    public void onClick(View view) {
        // Tapping the date field opens the picker, and Next runs the checks in order, stopping at
        // the first one that fails with an alert.
        switch (view.getId()) {
            case R.id.et_issue_date:
                SetFieldValues(ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_issue_next:
                // The date and issuer are read from the widgets only at this point, so edits made
                // after the initial load are captured.
                str_issue_date = et_issue_date.getText().toString();
                str_issue_by = et_issue_by.getText().toString();
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // A null or empty store list means nothing can be chosen yet, so the user
                    // is asked to reload rather than submit half-loaded data.
                    if (fromStore != null && toStore != null && !fromStore.isEmpty() && !toStore.isEmpty()) {
                        if (str_issue_by.equals("")) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.fill_issue_by));
                        } else if (str_issue_from.equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, "Select FromStore");
                        } else if (str_issue_to.equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, "Select ToStore");
                        } else if (issue_from_txt.equals(issue_to_txt)) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.same_store));
                        } else {
                            SetUIValuesToObject();
                            // Stored globally so that LotIssueReader can read it, and a recreated
                            // LotIssue pre-fills from it through the DEFAULT load.
                            ERPApplication.setBinIssueAccept(binIssueAccept);
                            Fragment fragment = new LotIssueReader();
                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                        }
                    } else {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
        }
    }
}

/*
 * Collects the header of a scrap issue and hands it on to the reader screen. The header holds an
 * issue date, an "issued by" text and three store choices: from, against and to. onViewCreated
 * calls InitialSettings, which finds the views, loads login data, any issue data already held in
 * ERPApplication and today's date, and then starts two asynchronous store requests whose callbacks
 * fill the "from" and "against" spinners. Choosing an "against" entry whose key is not "-1"
 * requests the "to" list, because that request depends on the chosen key. The spinner listeners
 * and the click handler share the selection fields, and Next only proceeds once all three lists
 * have arrived and every check passes.
 */
package com.ralvatro.gerp.Scrap_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinScrapIssueData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ScrapIssue extends Fragment implements View.OnClickListener {

    LoginData loginData;
    View rootView;
    Context context;
    /**
     * Null until DEFAULT reads it from ERPApplication or SetUIValuesToObject builds it. When it is
     * non-null, its date, issued-by text and display texts preselect the form.
     */
    BinScrapIssueData binScrapIssueData = null;
    TextView head_dept, head_name, tv_scrap_issue_date;
    EditText et_issue_by;
    Button btn_next;
    /**
     * Keys of the current spinner selections. Validation treats the key "-1" as "nothing chosen
     * yet".
     */
    String str_issue_date, str_issue_from, str_issue_to, str_issue_against, str_issue_by = "";
    Spinner issue_from, issue_to, issue_against;
    AlertDialog alertDialog;
    View dialogView;
    /**
     * Lists behind the spinners. A spinner position is used as a direct index into its list, so
     * list order must match adapter order.
     */
    List<ListData> fromStore, toStore, againstData;
    /**
     * Display texts of the selections. They are stored in the data object so a later visit can
     * reselect the spinners by text.
     */
    String issue_from_txt, issue_to_txt, issue_against_txt;
    Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_scrap_issue, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // The context is cached here for the alerts in onClick. InitialSettings runs only now
        // because SetUI_ID looks views up through rootView.
        context = getActivity();
        InitialSettings();
    }


    /**
     * Method to get Form field values
     *
     * @param type control whose values are loaded
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binScrapIssueData = ERPApplication.getBinScrapIssueData();
                // Formats dates as a four-digit year, two-digit month and two-digit day joined by
                // hyphens, the same pattern the date picker uses.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                str_issue_date = df.format(Calendar.getInstance().getTime());
                break;

            case SCRAPFROM:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // The selection entry is added only when there is more than one store. A
                        // single store therefore stays the only item and is the one the spinner
                        // selects.
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        fromStore = data;
                        SetFieldValues(CommonConstants.ControlsEnum.SCRAPFROM);
                    }
                }, getActivity(), type);
                break;

            case SCRAPAGAINST:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        againstData = data;
                        SetFieldValues(CommonConstants.ControlsEnum.SCRAPAGAINST);
                    }
                }, getActivity(), type);
                break;

            case SCRAPTO:
                // Unlike the other two requests, this one passes str_issue_against, so the "to"
                // list depends on the current "against" choice.
                Store.getScrapToData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if (data.size() > 1)
                            CommonFunctions.AddSelection(data);
                        toStore = data;
                        SetFieldValues(CommonConstants.ControlsEnum.SCRAPTO);
                    }
                }, getActivity(), type, str_issue_against);
                break;

        }
    }

    /**
     * Method to set value in form field
     *
     * @param type control whose values are shown
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getExternalIssueGloves());
                // Shows today's date first, then overrides it with the saved date and issuer when
                // earlier issue data exists.
                tv_scrap_issue_date.setText(str_issue_date);

                if (binScrapIssueData != null) {
                    tv_scrap_issue_date.setText(binScrapIssueData.getHBC_DATE());
                    et_issue_by.setText(binScrapIssueData.getHBC_DONE_BY_TEXT());
                }
                break;
            case SCRAPFROM:
                BindSpinner(type);
                break;
            case SCRAPAGAINST:
                BindSpinner(type);
                break;
            case SCRAPTO:
                BindSpinner(type);
                break;
            case DATEPICKER:
                SetDateTime();
                break;
        }
    }

    /**
     * Method for Controls initialization
     */
    private void InitialSettings() {
        // Views must be found before DEFAULT fills them. The "to" list is not loaded here; it
        // waits for an "against" selection.
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.SCRAPFROM); // issue_from
        GetFieldValues(CommonConstants.ControlsEnum.SCRAPAGAINST); // issue_against

    }


    private void SetDateTime() {
        // The same dialogView and alertDialog are reused on every opening, and this listener is
        // set again each time.
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                // DatePicker months and GregorianCalendar months are both zero-based, so the month
                // passes through unchanged.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String date = df.format(Long.valueOf(calendar.getTimeInMillis()));

                // Only the text view is updated. onClick reads the date back from it when Next is
                // pressed.
                tv_scrap_issue_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Method for finding UI controls and setting their listeners
     */
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        tv_scrap_issue_date = (TextView) rootView.findViewById(R.id.tv_scrap_issue_date);
        et_issue_by = (EditText) rootView.findViewById(R.id.et_scrap_issue_by);
        btn_next = (Button) rootView.findViewById(R.id.btn_scrap_issue_next);
        btn_next.setOnClickListener(this);
        tv_scrap_issue_date.setOnClickListener(this);

        // The date dialog and its layout are built once here and shown again by SetDateTime.
        dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        alertDialog = new AlertDialog.Builder(getActivity()).create();
    }

    /**
     * Method to bind spinner
     *
     * @param type spinner to bind
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {

            case SCRAPFROM:
                issue_from = (Spinner) rootView.findViewById(R.id.sp_scrap_issue_from);
                CommonFunctions.populateSpinner(getActivity(), fromStore, this.issue_from);
                if (binScrapIssueData != null) {
                    // Reselects the previously chosen store by looking up its saved display text
                    // in the adapter.
                    issue_from.setSelection(((ArrayAdapter<String>) issue_from.getAdapter()).getPosition(binScrapIssueData.HBC_DEPT_FROM_TXT));
                }
                issue_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes fromStore directly, taking both the key and the
                        // display text of that entry.
                        str_issue_from = fromStore.get(position).getKey();
                        issue_from_txt = fromStore.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;

            case SCRAPAGAINST:
                issue_against = (Spinner) rootView.findViewById(R.id.sp_scrap_issue_against);
                CommonFunctions.populateSpinner(getActivity(), againstData, this.issue_against);
                if (binScrapIssueData != null)
                    issue_against.setSelection(((ArrayAdapter<String>) issue_against.getAdapter()).getPosition(binScrapIssueData.HBC_RCV_TYPE_TXT));
                issue_against.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        str_issue_against = againstData.get(position).getKey();
                        issue_against_txt = againstData.get(position).getValue();
                        // Choosing the selection entry leaves toStore untouched; any other choice
                        // reloads the "to" list, which rebinds the issue_to spinner.
                        if (!str_issue_against.equals("-1"))
                            GetFieldValues(CommonConstants.ControlsEnum.SCRAPTO);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;

            case SCRAPTO:
                issue_to = (Spinner) rootView.findViewById(R.id.sp_scrap_issue_to);
                // Runs again on every reload of the "to" list, replacing the spinner contents and
                // its listener.
                CommonFunctions.populateSpinner(getActivity(), toStore, this.issue_to);
                if (binScrapIssueData != null)
                    issue_to.setSelection(((ArrayAdapter<String>) issue_to.getAdapter()).getPosition(binScrapIssueData.HBC_RCV_NAME));
                issue_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        str_issue_to = toStore.get(position).getKey();
                        issue_to_txt = toStore.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }
    }

    /**
     * Builds a new data object from the form selections and the logged-in user's department,
     * business unit and user key. Its key is set to 0.
     */
    private void SetUIValuesToObject() {
        binScrapIssueData = new BinScrapIssueData();
        binScrapIssueData.setHBC_PK(0);
        binScrapIssueData.setHBC_DATE(str_issue_date);
        binScrapIssueData.setHBC_DEPT_FROM(str_issue_from);
        binScrapIssueData.setHBC_RCV_PK(str_issue_to);
        binScrapIssueData.setHBC_RCV_TYPE(str_issue_against);
        binScrapIssueData.setHBC_DONE_BY_TEXT(str_issue_by);
        binScrapIssueData.setHBC_DEPT(loginData.getCurrentDeptPK());
        binScrapIssueData.setBIZUNIT_PK(loginData.getCurrentSBUPK());
        binScrapIssueData.setUSER_PK(loginData.UserPK);
        binScrapIssueData.setHBC_DEPT_FROM_TXT(issue_from_txt);
        binScrapIssueData.setHBC_RCV_TYPE_TXT(issue_against_txt);
        binScrapIssueData.setHBC_RCV_NAME(issue_to_txt);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {
            case R.id.tv_scrap_issue_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;

            case R.id.btn_scrap_issue_next:
                // The date comes from the text view because the picker changes only that view, not
                // str_issue_date.
                str_issue_date = tv_scrap_issue_date.getText().toString();
                str_issue_by = et_issue_by.getText().toString();

                if (CommonFunctions.CheckNetworkConnection(context)) {

                    // All three lists must have been received. toStore exists only after an
                    // "against" choice has loaded it, so until then the user sees the reload
                    // message.
                    if (fromStore != null && toStore != null && againstData != null) {

                        // The checks run in order, and the first failing one shows its alert and
                        // stops the step. For example, an empty "issued by" is reported even when
                        // no store has been chosen.
                        if (str_issue_by.equals(""))
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.fill_issue_by));
                        else if (str_issue_from.equals("-1"))
                            CommonFunctions.ShowAlertBox(context, "Select FromStore");
                        else if (str_issue_against.equals("-1"))
                            CommonFunctions.ShowAlertBox(context, "Select AgainstStore");
                        else if (str_issue_to.equals("-1"))
                            CommonFunctions.ShowAlertBox(context, "Select ToStore");
                        else {
                            SetUIValuesToObject();

                            // The data is stored in ERPApplication so that ScrapIssueReader can
                            // read it, and this fragment can restore it through DEFAULT when shown
                            // again.
                            ERPApplication.setBinScrapIssueData(binScrapIssueData);
                            Fragment fragment =  new ScrapIssueReader();
                            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            // Replaces the current content in content_frame with the reader, under
                            // the tag "MainActivity".
                            ft.replace(R.id.content_frame, fragment, "MainActivity");
                            ft.commit();
                        }

                    } else {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    }

                } else
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));

                break;

        }
    }
}

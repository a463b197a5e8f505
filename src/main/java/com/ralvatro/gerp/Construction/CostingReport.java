/*
 * Lets the user pick a project and a date range, asks the server to build a costing report PDF,
 * downloads it to external storage and opens it in a PDF viewer. Setup runs once the view exists:
 * view lookups first, then login data from shared preferences, then an asynchronous project list
 * that fills the autocomplete field. The view button validates the choices, fills a
 * TransactionReportParameters object and posts it. A positive status in the reply starts a
 * DownloadFile task, asking for storage permission first where needed. When the download ends, the
 * file is shown and the server is asked to clear its copy.
 */
package com.ralvatro.gerp.Construction;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PdfURL;
import com.ralvatro.gerp.model.TransactionReportParameters;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;
import com.ralvatro.gerp.util.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CostingReport extends Fragment implements View.OnClickListener {
    Context context;
    View rootView;
    Gson gson;
    LoginData loginData;
    /**
     * json holds the request body of the latest service call, either GENERATEPDF or ClearPdf;
     * jsonPDF holds the GetTransactionReportResult object of the last report reply.
     */
    JSONObject json, jsonPDF;
    /**
     * Static, so it is shared by every instance of this fragment; each service call reassigns it
     * just before invoking the service.
     */
    static String url;

    TextView tv_costng_project, tv_costng_from, tv_costng_to, head_dept, head_name;
    /**
     * Date fields that open the picker dialog on click; their text, in dd-MMM-yyyy form, is what
     * the request sends.
     */
    TextView et_costng_from, et_costng_to;
    AutoCompleteTextView at_costng_project;
    Button btn_view;

    TransactionReportParameters transactionReportParameters;

    List<ListData> project;
    /**
     * str_project holds the key and str_project_txt the value of the last project picked from the
     * list. The validation tests against the empty default of str_project, and the to-date
     * auto-fill tests against the empty default of str_from. str_to stays null until the view
     * button is first pressed.
     */
    String str_project = "", str_prj, str_project_txt, str_from = "", str_to;
    /**
     * Reply of the last accepted report request, kept so the permission callback and ClearPdf can
     * reuse it.
     */
    PdfURL pdfURL;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_costing_report, container, false);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // Kept in a field for the service and dialog callbacks, which run after this method
        // returns.
        context = getActivity();
        InitialSettings();
    }

    /**
     * Loads data for one control group. DEFAULT reads login data synchronously, and PROJECT
     * fetches the project list and binds it when the callback arrives. GENERATEPDF posts the
     * report request that SetUIValuesToObject builds, so that method must run first.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum enumControls) {
        switch (enumControls) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                break;
            case PROJECT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        project = result;
                        SetFieldValues(CommonConstants.ControlsEnum.PROJECT);
                    }
                }, getActivity(), enumControls);
                break;
            case GENERATEPDF:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetOutputReport);
                json = new JSONObject();
                try {
                    // The parameters are serialized with Gson and re-parsed so they can be nested
                    // under the "data" key of the request body.
                    JSONObject jsonParam = new JSONObject(gson.toJson(transactionReportParameters));
                    json.put("data", jsonParam);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            jsonPDF = result.getJSONObject("GetTransactionReportResult");

                            // A reply without a PdfName is treated as a failure before its status
                            // is looked at.
                            if (jsonPDF.isNull("PdfName")) {
                                CommonFunctions.ShowAlertBox(context, "PDF can't generate");
                            } else {
                                pdfURL = CommonFunctions.JsonDeserialize(jsonPDF, PdfURL.class);
                                // Negative statuses map to messages: -3 is no record, -2 is an
                                // error and -1 is not handled. Any other negative value shows
                                // nothing, and a status of 0 does nothing at all.
                                if (pdfURL.getStatus() < 0) {
                                    switch (pdfURL.getStatus()) {
                                        case -3:
                                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_no_record_found));
                                            break;
                                        case -2:
                                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_occured));
                                            break;
                                        case -1:
                                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_not_yet_handled));
                                            break;
                                    }
                                } else {
                                    if (pdfURL.getStatus() > 0) {
                                        // Runtime permission checks apply from API 23 onward.
                                        // Without them the download waits for the user's answer.
                                        if (Build.VERSION.SDK_INT > 22) {
                                            if (!CommonFunctions.checkIfAlreadyhavePermission(context)) {
                                                CommonFunctions.requestForSpecificPermission(CostingReport.this);
                                                // The download is then left to
                                                // onRequestPermissionsResult, which reads the pdfURL
                                                // stored above.
                                                return;
                                            }
                                        }
                                        // The URL is the plain concatenation of host, page server,
                                        // file path and PDF name. The file is saved under the name
                                        // gti.pdf, which is the name view_pdf opens.
                                        new DownloadFile().execute(pdfURL.getHostAddress() + pdfURL.getPageServer() + pdfURL.getFilePath() + pdfURL.getPdfName(), "gti.pdf");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, json, url, context, "Loading");
                break;
            default:
                break;
        }
    }

    /**
     * Pushes loaded data into the views; DEFAULT reads loginData, so it must follow
     * GetFieldValues(DEFAULT).
     */
    private void SetFieldValues(CommonConstants.ControlsEnum enumControls) {
        switch (enumControls) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().getPageRes().getCostingReport());
                tv_costng_project.setText(ERPApplication.getClientResources().getLabelsRes().getProject());
                tv_costng_from.setText(ERPApplication.getClientResources().getLabelsRes().getFromDate());
                tv_costng_to.setText(ERPApplication.getClientResources().getLabelsRes().getToDate());
                break;
            case PROJECT:
                BindAutoCompleteTextview(enumControls);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the project field from the project list and attaches its listeners; it runs from the
     * PROJECT callback, so project is already set by then.
     */
    private void BindAutoCompleteTextview(CommonConstants.ControlsEnum enumControls) {
        switch (enumControls) {
            case PROJECT:
                at_costng_project.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), project, at_costng_project);
                at_costng_project.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an empty field opens the full list without any typing.
                        if (at_costng_project.getText().toString().equals(""))
                            at_costng_project.showDropDown();
                    }
                });
                at_costng_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The selected text is matched back to the list by value, so the first
                        // entry with that exact value supplies the key. Duplicate values all
                        // resolve to the first entry's key.
                        str_prj = at_costng_project.getText().toString();
                        for (int i = 0; i < project.size(); i++) {
                            if (project.get(i).getValue().equals(str_prj)) {
                                str_project = project.get(i).getKey();
                                str_project_txt = project.get(i).getValue();
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_costng_project.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // On losing focus, text that is not part of any project value is erased.
                        // The test uses contains, so partial text such as the start of a name is
                        // kept, and empty text matches any entry. With an empty list, any text is
                        // erased. str_project is not reset here, which is why the view button also
                        // compares the text with str_project_txt.
                        if (!hasFocus) {
                            boolean matched = false;
                            for (int i = 0; i < project.size(); i++) {
                                matched = project.get(i).getValue().contains(at_costng_project.getText().toString());
                                if (matched == true) {
                                    break;
                                }
                            }
                            if (matched != true) {
                                at_costng_project.setText("");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: views are looked up first because every later step touches them, and login
     * data is read before SetFieldValues(DEFAULT) shows the department. The project list arrives
     * later through its own callback.
     */
    private void InitialSettings() {
        //Bind Autocompletetextview items, set text to buttons and label etc...
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.PROJECT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    /**
     * Opens a date picker dialog for the field named by str, which is "from" or "to". date_value
     * is the other field's current text and bounds the pick: a from date can't pass the to date,
     * and a to date can't precede the from date.
     */
    private void SetDateTime(final String str, final String date_value) {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                SimpleDateFormat f = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                long milliseconds = 0;
                Date d = null;
                try {
                    // A parse failure leaves milliseconds at 0; the bounds below are skipped only
                    // when the text is empty.
                    d = f.parse(date_value);
                    milliseconds = d.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The bounds are applied only when the set button is pressed, just before the
                // picked date is read back below.
                if (str.equals("from") && !date_value.equals("")) {
                    datePicker.setMaxDate(milliseconds);
                }
                if (str.equals("to") && !date_value.equals("")) {
                    datePicker.setMinDate(milliseconds);
                }
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                // The result is formatted back as dd-MMM-yyyy with English month names.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());

                if (str.equals("from")) {
                    et_costng_from.setText(date);
                } else {
                    // str_from was read from the from field when this dialog was opened. With no
                    // from date yet, the from date defaults to the first of the to date's month by
                    // replacing the two day digits: a to date with day 17 gives the same month and
                    // year with day 01.
                    if (str_from.equals("")) {
                        et_costng_to.setText(date);
                        String a = "01" + date.substring(2);
                        et_costng_from.setText(a);
                    } else
                        et_costng_to.setText(date);
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Looks up every view in the inflated layout and routes the view button and both date fields
     * to onClick; it must run before anything touches those fields.
     */
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_costing_rpt_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_costing_rpt_head_name);
        tv_costng_project = (TextView) rootView.findViewById(R.id.tv_costing_rpt_project);
        tv_costng_from = (TextView) rootView.findViewById(R.id.tv_costing_rpt_from);
        tv_costng_to = (TextView) rootView.findViewById(R.id.tv_costing_rpt_to);
        et_costng_from = (TextView) rootView.findViewById(R.id.et_costing_rpt_from);
        et_costng_to = (TextView) rootView.findViewById(R.id.et_costing_rpt_to);
        at_costng_project = (AutoCompleteTextView) rootView.findViewById(R.id.at_costing_rpt_project);
        btn_view = (Button) rootView.findViewById(R.id.btn_costing_rpt_view);
        btn_view.setOnClickListener(this);
        et_costng_from.setOnClickListener(this);
        et_costng_to.setOnClickListener(this);
    }

    /**
     * Builds the request for the costing report page from login data and the validated choices.
     */
    private void SetUIValuesToObject() {
        transactionReportParameters = new TransactionReportParameters();
        transactionReportParameters.setEmpName(loginData.getEmpName());
        transactionReportParameters.setSbuID(loginData.getSBUID());
        transactionReportParameters.setRefID(0);
        transactionReportParameters.setPageServer("");
        transactionReportParameters.setPageUrl("/Reports/CostingReport.aspx");
        transactionReportParameters.setUserPK(loginData.getUserPK());
        // The project key must be numeric text; the view button's checks make sure it is not empty
        // before this runs.
        transactionReportParameters.setRecordPK(Integer.parseInt(str_project));
        transactionReportParameters.setFromDate(str_from);
        transactionReportParameters.setToDate(str_to);
        transactionReportParameters.setReportType("");
        transactionReportParameters.setReportSubType("");
    }

    @Override
    public void onClick(View view) {
        // Each date field opens the picker with the other field's text as its bound.
        switch (view.getId()) {
            case R.id.et_costing_rpt_from:
                String str_to1 = et_costng_to.getText().toString();
                SetDateTime("from", str_to1);
                break;
            case R.id.et_costing_rpt_to:
                // str_from is refreshed here so SetDateTime can tell whether a from date exists.
                str_from = et_costng_from.getText().toString();
                String str_from1 = et_costng_from.getText().toString();
                SetDateTime("to", str_from1);
                break;
            case R.id.btn_costing_rpt_view:
                str_from = et_costng_from.getText().toString();
                str_to = et_costng_to.getText().toString();
                // The network is checked before validation, so an offline user sees the network
                // error even when fields are empty.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // Only project and to date are required; an empty from date is sent as is. The
                    // project must still be the one shown in the field.
                    if (str_project.equals("") || !at_costng_project.getText().toString().equals(str_project_txt)) {
                        CommonFunctions.ShowAlertBox(context, "Select Project");
                        break;
                    }
                    if (str_to.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Select To Date");
                        break;
                    }
                    SetUIValuesToObject();
                    GetFieldValues(CommonConstants.ControlsEnum.GENERATEPDF);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
        }
    }

    /**
     * The answer to the permission question of GENERATEPDF: once granted, the report it made is
     * downloaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks the permission instead of reading grantResults; if permission is still missing,
        // the report is not downloaded.
        if (CommonFunctions.checkIfAlreadyhavePermission(context))
            new DownloadFile().execute(pdfURL.getHostAddress() + pdfURL.getPageServer() + pdfURL.getFilePath() + pdfURL.getPdfName(), "gti.pdf");
    }

    /**
     * Opens the downloaded report from the fixed path that DownloadFile writes to, using a file
     * URI and the PDF MIME type.
     */
    public void view_pdf() {
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/g-erp/gti.pdf");// File path
        Uri path = Uri.fromFile(pdfFile);
        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Through the activity, as the user may have left this screen during the download.
            context.startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads the report off the main thread. The first argument is the URL and the second is
     * the file name inside the g-erp folder of external storage.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "g-erp");
            // The results of mkdir and createNewFile are ignored; they only make sure the folder
            // and file exist, and an existing one is reused.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try {
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the download, so showing the file comes before the
            // request to clear the server copy.
            view_pdf();
            ClearPdf();
        }
    }

    /**
     * Sends the last pdfURL back to the clear endpoint, reusing the shared url and json fields;
     * the reply is ignored.
     */
    private void ClearPdf() {
        url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.ClearOutputPDF);
        json = new JSONObject();
        try {
            JSONObject jsonParam = new JSONObject(gson.toJson(pdfURL));
            json.put("data", jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
            @Override
            public void onSuccess(JSONObject result) {

            }
        }, json, url, context, "Loading");
    }
}

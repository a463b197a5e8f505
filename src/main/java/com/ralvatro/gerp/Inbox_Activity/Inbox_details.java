/*
 * Shows one inbox entry and lets the user act on it: the entry is picked by position from the
 * app-wide inbox data, and its summary is fetched from a service to fill the text views, the
 * summary rows and one button per action. Pressing an action button builds a workflow record from
 * the summary, that action and the typed comment, posts it, reports the result and goes back to
 * the inbox screen. The PDF button posts a transaction record; on a positive status the report is
 * downloaded in the background, opened in a viewer, and a clear request is sent. The steps share
 * fields (loginData, inboxList, inboxSummary, pdfURL) set by earlier steps, so the local data load
 * must come before the summary request, and the summary before any action or PDF request.
 */
package com.ralvatro.gerp.Inbox_Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ActionsList;
import com.ralvatro.gerp.model.InboxData;
import com.ralvatro.gerp.model.InboxList;
import com.ralvatro.gerp.model.InboxSummary;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PdfURL;
import com.ralvatro.gerp.model.Summary;
import com.ralvatro.gerp.model.WorkflowData;
import com.ralvatro.gerp.model.WorkflowTransaction;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.DBHelper;
import com.ralvatro.gerp.util.ERPApplication;
import com.ralvatro.gerp.util.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Inbox_details extends Fragment {
    View rootView;
    LinearLayout ll_buttons, linearLayout, lay_desc;
    EditText et_inbox_dtl_comments;
    TextView tv_inbox_dtl_desc, tv_inbox_dtl_process, inbox_process, inbox_Desc, comments;
    Button btn_inbox_dtl_pdf_view;
    /**
     * json is the request body for every service call; each request path builds a fresh object
     * before posting, so a reply never sees another request's body.
     */
    JSONObject jsonInboxSummary, json, jsonPDF;
    Gson gson;
    List<ActionsList> actionsList;
    /**
     * Filled by ParseSummary and read later by the INBOXACTION success message; it stays null when
     * the summary had no rows.
     */
    List<Summary> summaries;

    Context context;

    // Global vars
    String url;
    LoginData loginData;
    InboxData inboxData;
    InboxList inboxList;
    InboxSummary inboxSummary;
    /**
     * Index into the inbox detail list, taken from the fragment arguments; it stays 0 when there
     * are no arguments.
     */
    int position;
    /**
     * Set by the GENERATEPDF reply and read afterwards by the permission callback, the download
     * path and ClearPdf.
     */
    PdfURL pdfURL;
    WorkflowData workflowData;
    WorkflowTransaction workflowTransaction;
    DBHelper dbHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(R.layout.activity_inbox_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        // Runs after gson and context are set, since the requests it starts use both.
        InitialSettings();
    }

    /**
     * DEFAULT reads local data at once; the other three cases post a request through invokeService
     * with a "Loading" text and handle the reply later in a callback, so code after the call in
     * the same case never sees the reply.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                inboxData = ERPApplication.getInboxData();
                // position must be inside the detail list, or List.get throws
                // IndexOutOfBoundsException.
                inboxList = inboxData.getDetail().get(position);
                break;
            case INBOXLIST:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetInboxSummary);
                json = new JSONObject();
                try {
                    // REF_ID is kept as a string and must hold a decimal integer; for example "42"
                    // is sent as RefPk 42.
                    json.put("RefPk", Integer.parseInt(inboxList.getREF_ID()));
                    json.put("userPK", loginData.getUserPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            jsonInboxSummary = result.getJSONObject("GetInboxSummaryResult");
                            // A null refPK means the server found no summary; the views then keep
                            // their layout defaults and no action buttons are added.
                            if (jsonInboxSummary.isNull("refPK")) {
                                CommonFunctions.ShowAlertBox(context, "No summary");
                            } else {
                                inboxSummary = CommonFunctions.JsonDeserialize(jsonInboxSummary, InboxSummary.class);
                                SetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, json, url, context, "Loading");
                break;
            case INBOXACTION:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.WorkFlowSave);
                json = new JSONObject();
                try {
                    // Serialized with Gson and parsed back into a JSONObject so that "data" nests
                    // as an object, not as a quoted string.
                    JSONObject jsonObject = new JSONObject(gson.toJson(workflowData));
                    json.put("data", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // Result codes: any positive value is success, -2 means locked, and
                            // everything else gets the default message. The success text adds
                            // the first summary row's value, when there is one.
                            if (Integer.parseInt(result.getString("WorkFlowSaveResult"))>0) {
                                // Example: a process text of "Leave" and a first summary value of
                                // "L-12" put "Leave : L-12" into the cr_submit_success format;
                                // with no rows only "Leave" is used.
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.cr_submit_success), inboxSummary.getRefProcessText()+(summaries == null || summaries.isEmpty() ? "" : " : "+summaries.get(0).getValue())));
                            } else if (Integer.parseInt(result.getString("WorkFlowSaveResult"))==-2) {
                                CommonFunctions.ShowAlertBox(context, "Is locked for editing by another user.");
                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                            }

                            // Reached after every one of the three outcomes, so the inbox screen
                            // is shown again even when the save failed.
                            Fragment fragment = new Inbox();
                            dbHelper = new DBHelper(context);
                            dbHelper.updateReadStatus(18);
                            CommonFunctions.callFragment(fragment, null, getActivity(), false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, json, url, context, "Loading");
                break;
            case GENERATEPDF:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetTransactionReport);
                json = new JSONObject();
                // Builds workflowTransaction, which the serialization below needs.
                setWKFTransObj();
                try {
                    JSONObject jsonObject = new JSONObject(gson.toJson(workflowTransaction));
                    json.put("data", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            jsonPDF = result.getJSONObject("GetTransactionReportResult");
                            // A null PdfName means no report was made; then pdfURL is not updated.
                            if (jsonPDF.isNull("PdfName")) {
                                CommonFunctions.ShowAlertBox(context, "PDF can't generate");
                            } else {
                                pdfURL = CommonFunctions.JsonDeserialize(jsonPDF, PdfURL.class);
                                // Statuses -3, -2 and -1 each show their own message; other
                                // negative values and a status of 0 show nothing and start no
                                // download.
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
                                } else if (pdfURL.getStatus() > 0) {
                                    // The permission request does not block, so without the
                                    // permission the download waits for the user's answer.
                                    if (Build.VERSION.SDK_INT > 22) {
                                        if (!CommonFunctions.checkIfAlreadyhavePermission(context)) {
                                            CommonFunctions.requestForSpecificPermission(Inbox_details.this);
                                            return;
                                        }
                                    }
                                    // The parts are joined with no separators added, so each one
                                    // must carry its own slashes; the local file name is always
                                    // gti.pdf.
                                    new DownloadFile().execute(pdfURL.getHostAddress() + pdfURL.getPageServer() + pdfURL.getFilePath() + pdfURL.getPdfName(),"gti.pdf");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, json, url, context, "Loading");
                break;
        }
    }

    /**
     * Only INBOXLIST has a case, so the DEFAULT call from InitialSettings does nothing here.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case INBOXLIST:
                tv_inbox_dtl_process.setText(inboxSummary.getRefProcessText());
                tv_inbox_dtl_desc.setText(inboxSummary.getRefDesc());
                // Only the value 1 shows the PDF button; any other value hides it.
                if (inboxSummary.getIsShowPdf() == 1) {
                    btn_inbox_dtl_pdf_view.setVisibility(View.VISIBLE);
                } else {
                    btn_inbox_dtl_pdf_view.setVisibility(View.GONE);
                }
                // An empty description hides the whole description row, label included.
                if (inboxSummary.getRefDesc().equals(""))
                    lay_desc.setVisibility(View.GONE);
                else
                    lay_desc.setVisibility(View.VISIBLE);
                // ParseSummary runs before AddButtons; the action success message later reads the
                // summaries that it stores.
                ParseSummary();
                AddButtons();
                break;
        }
    }

    private void InitialSettings() {
        Bundle args = getArguments();
        if (args != null) {
            position = getArguments().getInt("position", 0);
            // A position of 888 is treated as the first entry.
            if (position==888) position=0;
        }
        SetUI_ID();
        // DEFAULT must come first: it sets loginData and inboxList, which the INBOXLIST request
        // reads.
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.INBOXLIST);

    }

    /**
     * Binds the views from rootView, so it must run after onCreateView; the PDF button starts the
     * GENERATEPDF request on each click.
     */
    private void SetUI_ID() {
        linearLayout = rootView.findViewById(R.id.ll_inbox_summary);
        ll_buttons = rootView.findViewById(R.id.ll_buttons);
        et_inbox_dtl_comments = rootView.findViewById(R.id.et_inbox_dtl_comments);

        lay_desc = rootView.findViewById(R.id.lay_inbox_dtl_desc);
        tv_inbox_dtl_desc = rootView.findViewById(R.id.tv_inbox_dtl_desc);
        tv_inbox_dtl_process = rootView.findViewById(R.id.tv_inbox_dtl_process);
        inbox_process = rootView.findViewById(R.id.inbox_process);
        inbox_Desc = rootView.findViewById(R.id.inbox_Desc);
        comments = rootView.findViewById(R.id.comments);

        btn_inbox_dtl_pdf_view = rootView.findViewById(R.id.btn_inbox_dtl_pdf_view);
        btn_inbox_dtl_pdf_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetFieldValues(CommonConstants.ControlsEnum.GENERATEPDF);
            }
        });
    }

    /**
     * Appends one TextView per summary row to ll_inbox_summary, with the name and the value in two
     * font colours; a null value shows the name alone. Each call appends again, so it relies on
     * the summary being loaded once per view.
     */
    private void ParseSummary() {
        if (inboxSummary.getSummaryList()!=null &&
                !inboxSummary.getSummaryList().equals("")) {
            summaries = inboxSummary.getSummaryList();
            for (int i = 0; i < summaries.size(); i++) {
                TextView textView = new TextView(context);
                if (summaries.get(i).getValue() == null) {
                    textView.setText(Html.fromHtml("<font size=14 color=#00aad8>" + summaries.get(i).getName() +
                            "</font> <font size=14 color=#395d8e>" + "" + "</font>"));
                    linearLayout.addView(textView);
                } else {
                    textView.setText(Html.fromHtml("<font size=14 color=#00aad8>" + summaries.get(i).getName() +
                            "</font> <font size=14 color=#395d8e>" + summaries.get(i).getValue() + "</font>"));
                    linearLayout.addView(textView);
                }
            }
        }
    }

    /**
     * One button per action, each with weight 1 and a weightSum equal to the action count, so
     * three actions share the row's spare width evenly.
     */
    private void AddButtons() {
        if (inboxSummary.getActionsList()!=null && !inboxSummary.getActionsList().equals("")) {
            actionsList = inboxSummary.getActionsList();
            ll_buttons.setWeightSum(actionsList.size());
            for (int i = 0; i < actionsList.size(); i++) {
                final Button button = new Button(context);
                button.setTextColor(Color.parseColor("#ffffff"));
                button.setBackgroundResource(R.drawable.btn_style_2);
                // The button label is the action code.
                button.setText(actionsList.get(i).getAcnCode());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                params.setMargins(5, 2, 5, 2);
                button.setLayoutParams(params);
                // A final copy of i is captured because the listener cannot use the loop variable;
                // the action is read from the actionsList field at click time.
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWKFObject(actionsList.get(index));
                        GetFieldValues(CommonConstants.ControlsEnum.INBOXACTION);
                    }
                });
                // Inserting at i keeps the buttons in the order of the action list.
                ll_buttons.addView(button, i);
            }
        }
    }

    /**
     * Combines the logged-in user, the loaded summary and the chosen action; the comment is read
     * at click time, so the text typed before the press is sent.
     */
    private void setWKFObject(ActionsList actionsList) {
        workflowData = new WorkflowData();
        workflowData.setUSER_PK(loginData.getUserPK());
        workflowData.setWKF_REFERENCE(inboxSummary.getRefPK());
        workflowData.setWKF_APPLICATION(inboxSummary.getRefApplication());
        workflowData.setWKF_TASK(actionsList.getUgtTask());
        workflowData.setWKF_TASK_ACTION(actionsList.getAcnPK());
        workflowData.setWKF_PROCESS(inboxSummary.refProcess);
        workflowData.setWKF_COMMENTS(et_inbox_dtl_comments.getText().toString());
    }

    /**
     * Built from the list entry and login data, not from the summary, so it needs only the DEFAULT
     * step; REF_ID must again parse as an integer.
     */
    private void setWKFTransObj() {
        workflowTransaction = new WorkflowTransaction();
        workflowTransaction.setEmpName(loginData.getUserFullName());
        workflowTransaction.setPageServer(inboxList.getPAG_SERVER());
        workflowTransaction.setPageUrl(inboxList.getPageUrl());
        workflowTransaction.setRefID(Integer.parseInt(inboxList.getREF_ID()));
        workflowTransaction.setSbuID(loginData.CurrentSBUPK);
        workflowTransaction.setUserPK(loginData.getUserPK());
    }

    /**
     * Sends the current pdfURL back to the server after the report has been opened; the reply is
     * ignored.
     */
    private void ClearPdf() {
        url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.ClearPDF);
        json = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(gson.toJson(pdfURL));
            json.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
            @Override
            public void onSuccess(JSONObject result) {

            }
        }, json, url, context, "Loading");
    }

    /**
     * The answer to the permission question of GENERATEPDF: once granted, the report it made is
     * downloaded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the permission state again instead of reading grantResults, and ignores
        // requestCode, so any permission answer for this fragment can start the download of the
        // last pdfURL.
        if (CommonFunctions.checkIfAlreadyhavePermission(context))
            new DownloadFile().execute(pdfURL.getHostAddress() + pdfURL.getPageServer() + pdfURL.getFilePath() + pdfURL.getPdfName(),"gti.pdf");
    }

    /**
     * Opens external storage g-erp/gti.pdf through a FileProvider content URI with read access
     * granted; the authority is the package name plus ".provider", which must match a provider
     * that covers that folder.
     */
    public void view_pdf() {
        File file = new File(Environment.getExternalStorageDirectory()+ "/g-erp/gti.pdf");
        Uri path = Uri.fromFile(file);
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start even when the context is not an activity.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri apkURI = FileProvider.getUriForFile(context,context.getApplicationContext()
                .getPackageName() + ".provider", file);
        pdfIntent.setDataAndType(apkURI, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try{
            // Through the activity, as the user may have left this screen during the download.
            context.startActivity(pdfIntent);
        }catch(ActivityNotFoundException e){
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Toast.makeText(context, "An Error Occured...!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes two strings, the file URL and the local file name; the folder and name it uses match
     * the path that view_pdf opens.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStorageDirectory()
                    .toString();
            File folder = new File(extStorageDirectory, "g-erp");
            // mkdir makes only the g-erp folder under the storage root and simply returns false
            // when it already exists.
            folder.mkdir();

            File pdfFile = new File(folder, fileName);

            try{
                // createNewFile leaves an existing file in place; an IOException is printed and
                // the download is still attempted.
                pdfFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Inbox_details.this.view_pdf();
            Inbox_details.this.ClearPdf();
        }
    }
}

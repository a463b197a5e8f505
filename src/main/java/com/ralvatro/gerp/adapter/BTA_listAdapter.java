/*
 * Shows each bincard template as a list row and, when the row's underlined line text is tapped,
 * opens a dialog for creating a bin from that template. The dialog first requests the active
 * template details from the server and fills its labels, counts and next number, adding any
 * stripper and reference number saved on an earlier OK. Pressing OK packs the inputs, values read
 * from ERPApplication and the login data into a BincardsBO, which is posted wrapped under a "data"
 * key. The returned transaction PK then decides between navigating to another fragment and showing
 * an error alert. Popup views live in adapter fields, so they always refer to the most recently
 * opened dialog.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BincardTemplate;
import com.ralvatro.gerp.model.BincardTemplateData;
import com.ralvatro.gerp.model.BincardsBO;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.production.BTADetails;
import com.ralvatro.gerp.production.BTA_TabActivity;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Array adapter over the template list given to the constructor, with one popup flow per row.
 */
public class BTA_listAdapter extends ArrayAdapter<BincardTemplateData> {

    /**
     * Same list handed to super, so get(position) here matches the item count the ArrayAdapter
     * reports.
     */
    List<BincardTemplateData> reqdetails = null;
    Context context;
    int layoutResourceId;
    /**
     * Holds the view being bound only for the length of one getView call; it is overwritten on
     * every call.
     */
    View row;
    LoginData loginData;
    /**
     * Popup views are reassigned on every tap, and the asynchronous callbacks write through these
     * fields, so they reach whichever dialog was opened last.
     */
    TextView tv_bta_popup_heading_clicked_no, tv_bta_popup_main_heading, tv_bta_popup_inner_heading, tv_bta_popup_comp_inner_heading, tv_bta_popup_second_sub_heading,
            tv_bta_popup_total_charges, tv_bta_popup_next_no, tv_bta_popup_stripper, tv_bta_popup_navigate_txt;

    TextView et_bta_popup_total_charges, tv_bta_popup_ref_no;
    EditText et_bta_popup_next_no, et_bta_popup_stripper, et_bta_popup_ref_no;
    /**
     * Captured from the popup's EditTexts at the moment OK is pressed, then copied into
     * bincardsBO.
     */
    String str_nextNum;
    /**
     * Rebuilt from scratch on each OK by SetUIValuesToObject, before callSave serializes it.
     */
    BincardsBO bincardsBO;
    /**
     * Filled from the GetActiveTemplateDetails response; SetFieldValues reads only its first
     * template entry.
     */
    BincardTemplate selected_bin_data;
    ResultSubmitData resultSubmitData;
    String str_stripper, str_refNum;
    /**
     * Default shared preferences, written under "stripper" and "reference_no" on save and read
     * back when a popup is filled.
     */
    SharedPreferences prefs;
    DecimalFormat formatter;


    public BTA_listAdapter(Context context, int layoutResourceId, List<BincardTemplateData> reqdetails) {
        super(context, layoutResourceId, reqdetails);
        this.reqdetails = reqdetails;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    /**
     * Uses the view-holder pattern: a row is inflated only when no recycled view is passed in, and
     * the lookups are cached in the tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextHolder holder = null;
        row = convertView;
        // Login data and preferences are reloaded on every bind, and the popup callbacks use
        // whatever was loaded most recently.
        loginData = CommonData.getSharedPreferenceData(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        if (row == null) {
            // The context must be an Activity, or this cast throws a ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();

            holder.lv_tv_first_one = (TextView) row.findViewById(R.id.bta_lv_tv_first_one);
            holder.lv_tv_first_two = (TextView) row.findViewById(R.id.bta_lv_tv_first_two);
            holder.lv_tv_second_one = (TextView) row.findViewById(R.id.bta_lv_tv_second_one);
            holder.lv_tv_second_two = (TextView) row.findViewById(R.id.bta_lv_tv_second_two);
            holder.lv_tv_third_one = (TextView) row.findViewById(R.id.bta_lv_tv_third_one);
            holder.lv_tv_forth_one = (TextView) row.findViewById(R.id.bta_lv_tv_fourth_one);
            holder.lv_tv_fourth_two = (TextView) row.findViewById(R.id.bta_lv_tv_fourth_two);
            holder.lv_tv_fourth_three = (TextView) row.findViewById(R.id.bta_lv_tv_fourth_three);
            holder.lv_tv_fourth_four = (TextView) row.findViewById(R.id.bta_lv_tv_fourth_four);


            // Storing the holder as the tag lets later binds of a recycled row skip the
            // findViewById calls.
            row.setTag(holder);

        } else {
            holder = (TextHolder) row.getTag();
        }

        // This row's template is captured by the click listener, and later supplies the PK for the
        // detail request and for the saved bin.
        BincardTemplateData TemplateList = reqdetails.get(position);
        holder.lv_tv_first_one.setText(TemplateList.getBCT_COMP_BATCH_TEXT());
        holder.lv_tv_first_two.setText(TemplateList.getROW_NO());
        holder.lv_tv_second_one.setText(TemplateList.getBCT_PRODUCT_CODE());
        holder.lv_tv_second_two.setText(TemplateList.getBCT_TOP_UP_BATCH_TEXT());
        holder.lv_tv_third_one.setText(TemplateList.getBCT_PRODUCT_TEXT());
        holder.lv_tv_forth_one.setText(TemplateList.getLAST_CRTD_BIN_CARD());
        holder.lv_tv_fourth_two.setText(TemplateList.getBCT_PRODUCT_SIZE_TEXT());
        holder.lv_tv_fourth_three.setText(TemplateList.getBCT_PRODUCT_SIDE_TEXT());


        // The whole line text is underlined so that it reads as a tappable link; it is the only
        // view that opens the popup.
        SpannableString content = new SpannableString(TemplateList.getBCT_LINE_TEXT());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.lv_tv_fourth_four.setText(content);

        // A fresh listener is set on every bind, replacing the one left on a recycled view, so a
        // tap always uses the current position and template.
        holder.lv_tv_fourth_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialogg = new Dialog(context);
                // Touches outside the dialog do not close it; only the close icon, Cancel, or a
                // successful save dismiss it.
                dialogg.setCanceledOnTouchOutside(false);
                // Window features must be requested before setContentView, which is why the title
                // is removed first.
                dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogg.setContentView(R.layout.activity_popup_bta_details);
                dialogg.show();

                // Setting the layout after show() makes the dialog span the full screen width,
                // with height fitted to its content.
                dialogg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                final ImageView declineButton = (ImageView) dialogg.findViewById(R.id.btn_bta_popup_close);
                final Button btn_popup_okay = (Button) dialogg.findViewById(R.id.btn_bta_popup_okay);
                final Button btn_popup_cancel = (Button) dialogg.findViewById(R.id.btn_bta_popup_cancel);
                final CheckBox ch_popup_navigate = (CheckBox) dialogg.findViewById(R.id.chkbox_bta_popup_navigate);

                tv_bta_popup_navigate_txt = (TextView) dialogg.findViewById(R.id.tv_bta_popup_navigate_txt);
                tv_bta_popup_heading_clicked_no = (TextView) dialogg.findViewById(R.id.tv_bta_popup_heading_clicked_no);
                tv_bta_popup_main_heading = (TextView) dialogg.findViewById(R.id.tv_bta_popup_main_heading);
                tv_bta_popup_inner_heading = (TextView) dialogg.findViewById(R.id.tv_bta_popup_inner_heading);
                tv_bta_popup_comp_inner_heading = (TextView) dialogg.findViewById(R.id.tv_bta_popup_comp_inner_heading);
                tv_bta_popup_second_sub_heading = (TextView) dialogg.findViewById(R.id.tv_bta_popup_second_sub_heading);
                tv_bta_popup_total_charges = (TextView) dialogg.findViewById(R.id.tv_bta_popup_total_cargas);
                et_bta_popup_total_charges = (TextView) dialogg.findViewById(R.id.et_bta_popup_total_cargas);
                tv_bta_popup_next_no = (TextView) dialogg.findViewById(R.id.tv_bta_popup_next_no);
                et_bta_popup_next_no = (EditText) dialogg.findViewById(R.id.et_bta_popup_next_no);
                tv_bta_popup_stripper = (TextView) dialogg.findViewById(R.id.tv_bta_popup_stripper);
                et_bta_popup_stripper = (EditText) dialogg.findViewById(R.id.et_bta_popup_stripper);
                tv_bta_popup_ref_no = (TextView) dialogg.findViewById(R.id.tv_bta_popup_ref_no);
                et_bta_popup_ref_no = (EditText) dialogg.findViewById(R.id.et_bta_popup_ref_no);

                // Starts the asynchronous detail request; the fields stay empty until the response
                // arrives, and OK pressed earlier reads whatever they hold.
                GetFieldValues(position);

                btn_popup_okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        str_nextNum = et_bta_popup_next_no.getText().toString();
                        str_stripper = et_bta_popup_stripper.getText().toString();
                        str_refNum = et_bta_popup_ref_no.getText().toString();

                        // Order matters: SetUIValuesToObject builds bincardsBO and saves the
                        // preferences, and only then does callSave serialize that object.
                        SetUIValuesToObject();
                        callSave();


                    }


                    private void callSave() {
                        JSONObject jsonSave = null;

                        String url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.SaveBincardDetails);

                        Gson gson = new Gson();
                        // Gson turns the object's fields into JSON, which is parsed again so it
                        // can be nested as a JSONObject.
                        String json = gson.toJson(bincardsBO);

                        try {
                            JSONObject jsonObject = new JSONObject(json);


                            // Produces {"data": {...bincard fields...}}; if parsing fails,
                            // jsonSave stays null and null is sent to invokeService.
                            jsonSave = new JSONObject();
                            jsonSave.put("data", jsonObject);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                JSONObject ress = null;
                                try {
                                    // If the response lacks SaveBincardDetailsResult, ress stays
                                    // null and null is passed to JsonDeserialize.
                                    ress = result.getJSONObject("SaveBincardDetailsResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                resultSubmitData = CommonFunctions.JsonDeserialize(ress, ResultSubmitData.class);

                                // The PK string decides the outcome, and a non-numeric value
                                // throws here. For example, "57" is a success, "-2" shows error_2
                                // with the lot label inserted, and "0" or "-4" fall through to the
                                // default message.
                                if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {

                                    // The new PK is stored before either branch, so it is set
                                    // whether or not the user chooses to navigate.
                                    ERPApplication.setBin_PK(resultSubmitData.getTransactionPK());
                                    // When checked, the tab fragment opens at once; otherwise the
                                    // transaction number is shown first, and its OK opens
                                    // BTADetails.
                                    if (ch_popup_navigate.isChecked()) {

                                        Fragment fragment = new BTA_TabActivity();
                                        CommonFunctions.callFragment(fragment, null, (FragmentActivity) context, false);
                                        dialogg.dismiss();

                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        // The alert cannot be cancelled, so its OK button, which
                                        // navigates and closes the popup, is the only way out.
                                        builder.setCancelable(false);
                                        builder.setMessage("Bin created sucessfully. The Transaction No is : " + resultSubmitData.getTransactionNo());
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                Fragment fragment = new BTADetails();
                                                CommonFunctions.callFragment(fragment, null, (FragmentActivity) context, false);
                                                dialogg.dismiss();

                                            }
                                        });
                                        AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                } else if (resultSubmitData.getTransactionPK().equals("-1")) {
                                    // On every error branch the popup stays open, so the user can
                                    // edit the fields and press OK again.
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                                } else if (resultSubmitData.getTransactionPK().equals("-2")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultSubmitData.getTransactionPK().equals("-3")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else if (resultSubmitData.getTransactionPK().equals("-5")) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else {
                                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                                }

                            }
                        }, jsonSave,
                                url, context, "Loading");

                    }

                    // Builds a new BincardsBO with PK 0 and packing station 0. The date, type,
                    // shift and store come from ERPApplication, and the department, user and SBU
                    // from loginData. The parseInt calls on the type, template PK, shift and store
                    // are not guarded, so a non-numeric value throws.
                    private void SetUIValuesToObject() {

                        bincardsBO = new BincardsBO();

                        bincardsBO.setBincard_Pk(0);
                        bincardsBO.setBincard_No(str_nextNum);
                        bincardsBO.setBinDate(ERPApplication.getBta_Date());
                        bincardsBO.setBincardType(Integer.parseInt(ERPApplication.getBta_BinType()));
                        bincardsBO.setTemplate_Pk(Integer.parseInt(TemplateList.getBCT_PK()));
                        bincardsBO.setShift(Integer.parseInt(ERPApplication.getBta_Shift()));
                        bincardsBO.setStore(Integer.parseInt(ERPApplication.getBta_Store()));
                        bincardsBO.setDepartment(loginData.getCurrentDeptPK());
                        bincardsBO.setUser(loginData.getUserPK());
                        bincardsBO.setSbu(loginData.getCurrentSBUPK());
                        bincardsBO.setPackingStation(0);
                        bincardsBO.setStripper(str_stripper);
                        bincardsBO.setReferenceNo(str_refNum);

                        // Top-up is the only guarded parse: any failure, such as a null or
                        // non-numeric batch value, stores 0.
                        try {
                            bincardsBO.setTopUpNo(Integer.parseInt(TemplateList.getBCT_TOP_UP_BATCH()));
                        } catch (Exception e) {
                            bincardsBO.setTopUpNo(0);
                        }

                        // Remember the last entered stripper and reference number for the next popup
                        SharedPreferences.Editor editor = prefs.edit();
                        // Saved before the request is sent, so these values are kept even when the
                        // save fails; commit writes synchronously.
                        editor.putString("stripper", str_stripper);
                        editor.putString("reference_no", str_refNum);
                        editor.commit();
                    }

                });

                // The close icon and Cancel only dismiss the dialog and send no request.
                declineButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogg.dismiss();
                    }
                });
                btn_popup_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogg.dismiss();
                    }
                });
            }


            // Without a network connection it only shows an alert, leaving the opened dialog with
            // its layout defaults and no data.
            private void GetFieldValues(int pos) {
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    String url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetActiveTemplateDetails);

                    JSONObject jsonToSearch = new JSONObject();
                    try {
                        // Fixed values are sent with the request: status "2" and linePk "0"; the
                        // template PK, bin type and date come from the current row and the
                        // ERPApplication state.
                        jsonToSearch.put("CurrPK", TemplateList.getBCT_PK());
                        jsonToSearch.put("binType", ERPApplication.getBta_BinType());
                        jsonToSearch.put("sbuPK", loginData.getCurrentSBUPK());
                        jsonToSearch.put("Date", ERPApplication.getBta_Date());
                        jsonToSearch.put("status", "2");
                        jsonToSearch.put("linePk", "0");
                        // The production plan is sent only when the configuration flag equals "1";
                        // otherwise "-1" is sent.
                        if (ERPApplication.getClientResources().ConfigurationsRes.getIsVisibleProductionPlan().equals("1")) {
                            jsonToSearch.put("ProductionPlanPk", ERPApplication.getBta_Plan());
                        } else {
                            jsonToSearch.put("ProductionPlanPk", "-1");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            JSONObject ress = null;
                            try {
                                ress = result.getJSONObject("GetActiveTemplateDetailsResult");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // SetFieldValues runs only after this assignment, so it always sees
                            // the response that has just arrived.
                            selected_bin_data = CommonFunctions.JsonDeserialize(ress, BincardTemplate.class);
                            SetFieldValues();
                        }

                        // Reads element 0 of TemplateList for every value, so an empty list throws
                        // an IndexOutOfBoundsException here.
                        private void SetFieldValues() {
                            tv_bta_popup_heading_clicked_no.setText(selected_bin_data.TemplateList.get(0).getBCT_LINE_TEXT() + " -");
                            tv_bta_popup_main_heading.setText(ERPApplication.clientResources.LabelsRes.getBinPopUpHeading() + " (" + ERPApplication.getBta_Date() + ")");
                            tv_bta_popup_inner_heading.setText(selected_bin_data.TemplateList.get(0).getBCT_COMP_BATCH_TEXT());
                            tv_bta_popup_comp_inner_heading.setText("TopUp : " + selected_bin_data.TemplateList.get(0).getBCT_TOP_UP_BATCH_TEXT());
                            tv_bta_popup_second_sub_heading.setText(selected_bin_data.TemplateList.get(0).getBCT_PRODUCT_CODE() + " : " + selected_bin_data.TemplateList.get(0).getBCT_PRODUCT_TEXT());
                            tv_bta_popup_total_charges.setText(ERPApplication.clientResources.LabelsRes.getTotalBins());
                            // Shows the date count over the total count; for example, counts 3 and
                            // 10 display "3 / 10".
                            et_bta_popup_total_charges.setText(selected_bin_data.TemplateList.get(0).getBCT_BIN_DATE_COUNT() + " / " + selected_bin_data.TemplateList.get(0).getBCT_BIN_TOT_COUNT());
                            tv_bta_popup_next_no.setText(ERPApplication.clientResources.LabelsRes.getNextNo());
                            // Pre-fills the suggested next number, which the user may edit before
                            // OK reads it into str_nextNum.
                            et_bta_popup_next_no.setText(selected_bin_data.TemplateList.get(0).getNEXT_BCH_NO());
                            tv_bta_popup_stripper.setText(ERPApplication.clientResources.LabelsRes.getStripper());
                            tv_bta_popup_ref_no.setText(ERPApplication.getClientResources().LabelsRes.getReferenceNo());
                            tv_bta_popup_navigate_txt.setText(ERPApplication.getClientResources().LabelsRes.getNaviagteToBin());
                            // A saved value is applied only when it is non-empty, so the empty
                            // default never overwrites the field.
                            if (!prefs.getString("stripper", "").equals("")) {
                                et_bta_popup_stripper.setText(prefs.getString("stripper", ""));
                            }
                            if (!prefs.getString("reference_no", "").equals("")) {
                                et_bta_popup_ref_no.setText(prefs.getString("reference_no", ""));
                            }

                        }


                    }, jsonToSearch, url, context, "Loading");
                } else {
                    // Shown when there is no connection; no request is made, and the dialog
                    // remains open.
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
            }
        });


        // The same row object is returned, whether it was newly inflated or recycled.
        return row;
    }

    /**
     * Caches the row's TextViews so that binding a recycled row needs no view lookups.
     */
    static class TextHolder {
        TextView lv_tv_first_one,
                lv_tv_first_two,
                lv_tv_second_one,
                lv_tv_second_two,
                lv_tv_third_one,
                lv_tv_forth_one,
                lv_tv_fourth_two,
                lv_tv_fourth_three,
                lv_tv_fourth_four;
    }

}

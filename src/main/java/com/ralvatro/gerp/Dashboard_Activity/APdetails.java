/*
 * Shows the report rows for the key stored under clickedPk_Ap as a list of invoice number, date,
 * amount and currency symbol, with a total underneath. Once the view is created, it builds a
 * report request from the login data and that key and sends it through
 * CommonFunctions.invokeService. The success callback fills four parallel field lists and a
 * running sum, then rebinds the list and total. The lists, sum, formatter and filter object are
 * fields shared by every step, so the set-up order in InitialSettings matters.
 */
package com.ralvatro.gerp.Dashboard_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.AR_detail_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.FilterData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ReportParamName;
import com.ralvatro.gerp.model.ReportParamValues;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APdetails extends Fragment {

    View rootView;
    Context context;
    TextView heading_name, tv_Total_Amt;
    ListView list_ap_det;
    /**
     * Parallel lists with one entry per report row, where entry i of each belongs to the same row;
     * they are created in SetUI_ID and handed together to AR_detail_Adapter.
     */
    ArrayList al_inv_number, al_inv_amount, al_inv_date, al_curr_symb;
    AR_detail_Adapter ar_det_adapter;
    SharedPreferences prefs;
    /**
     * Default pattern, replaced in GetFieldValues(DEFAULT) by the pattern
     * CommonFunctions.currencyFormat gives for the login's currency decimals; with this default,
     * 1234.5 formats as 1,234.50.
     */
    String dec_format = "#,##0.00";
    DecimalFormat formatter;
    FilterData filterdata;
    LoginData loginData;
    String toDate, url;
    JSONObject jsonObj, slotobj;
    /**
     * Unformatted sum of the parsed row amounts; it is 0.0 only when the fragment object is built
     * and grows by one amount per parsed row.
     */
    Double Sum = 0.0;
    String curr_symbl = " ";
    /**
     * Field rather than local, so a row whose date fails to parse gets the previous row's date
     * added, or null for the first row.
     */
    String date;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_apdetails, container, false);

        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();

    }
    /**
     * SetUI_ID must come first because it creates the lists and finds the views; the DEFAULT load
     * must precede LISTINFO because it sets filterdata, loginData and formatter, which the request
     * and binding read.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
        // This binding runs right after the request is handed off and shows whatever the lists
        // hold then; the callback binds again after adding rows.
        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type)
        {
            case DEFAULT:
                filterdata = new FilterData();
                loginData = CommonData.getSharedPreferenceData(getActivity());
                dec_format = CommonFunctions.currencyFormat(loginData.getCurrencyDecimals());
                formatter = new DecimalFormat(dec_format);
                break;
            case LISTINFO:
                try {
                    toDate = CommonFunctions.formatDate(CommonFunctions.getDateTime(),"yyyy-MM-dd HH:mm:ss","dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Report key 910 with the current SBU, user and department keys; the one
                // parameter, VEN_PK, carries the stored clickedPk_Ap value, or an empty string if
                // none was stored.
                filterdata.setReportPK(910);
                filterdata.setToDate(toDate);
                filterdata.setBizUnit(loginData.getCurrentSBUPK());
                filterdata.setUserPK(loginData.getUserPK());
                filterdata.setDept(loginData.getCurrentDeptPK());
                filterdata.Parameters = new ArrayList<>();

                ReportParamName Parameters = new ReportParamName();
                Parameters.ParamName = "VEN_PK";
                Parameters.Values = new ArrayList<>();

                ReportParamValues Values = new ReportParamValues();
                Values.Value = prefs.getString("clickedPk_Ap","");

                Parameters.Values.add(Values);
                filterdata.Parameters.add(Parameters);
                // The body is the FilterData serialized by Gson, reparsed into a JSONObject and
                // wrapped under the key data.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetReportData);
                Gson gson = new Gson();
                String json = gson.toJson(filterdata);
                try {
                    jsonObj = new JSONObject(json);
                    slotobj = new JSONObject();
                    slotobj.put("data", jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // An empty-array string means no rows: a non-cancelable dialog
                            // appears, and its OK button opens a new Dashboard fragment; the
                            // parsing below still runs and adds nothing.
                            if(result.getString("GetReportDataResult").equals("[]")){
                                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                                builder.setCancelable(false);
                                builder.setMessage("No Recods Found");
                                builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Fragment fragment = new Dashboard();
                                        CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                    }
                                });
                                AlertDialog dialog=builder.create();
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // The report rows arrive as a JSON string holding the array, which
                            // is parsed in its turn.
                            JSONArray newarr = new JSONArray(result.getString("GetReportDataResult"));
                            for (int i = 0; i < newarr.length(); i++) {
                                JSONObject obb = newarr.getJSONObject(i);
                                al_inv_number.add(obb.getString("IVH_NO"));
                                // The amount is parsed separately for display and for Sum, so the
                                // total adds exact doubles rather than formatted text.
                                al_inv_amount.add(formatter.format(Double.parseDouble(obb.getString("IVH_BAL_AMOUNT"))));
                                Sum = Sum + Double.parseDouble(obb.getString("IVH_BAL_AMOUNT"));
                                curr_symbl = obb.getString("IVH_CUR_SYMBOL");
                                al_curr_symb.add(curr_symbl);
                               String inv_date = obb.getString("IVH_DATE");
                                // org.json returns a JSON null as the text null, and such a row
                                // shows a dash as its date.
                                if(inv_date.equals("null")){
                                    al_inv_date.add(" - ");
                                }else{
                                    Calendar calendar = Calendar.getInstance();
                                    // Dates arrive as /Date(millis)/, so stripping the wrapper
                                    // leaves epoch milliseconds; for example, /Date(0)/ gives 0.
                                    calendar.setTimeInMillis(Long.valueOf(inv_date.replace("/Date(", "").replace(")/", "")));
                                    String dd=calendar.getTime().toGMTString();
                                    // toGMTString yields text like 1 Jan 1970 00:00:00 GMT for 0;
                                    // cutting the last 13 characters (space, eight-character time,
                                    // space, GMT) leaves 1 Jan 1970, which matches dd MMM yyyy and
                                    // is then turned into the client's ReportDateFormat.
                                    String dat=dd.substring(0, dd.length() - 13);
                                    try {
                                        date = CommonFunctions.formatDate(dat,"dd MMM yyyy", ERPApplication.getClientResources().ConfigurationsRes.ReportDateFormat);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    al_inv_date.add(date);
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                    }
                }, slotobj, url, context,"Loading");
                break;
        }
    }
    private void BindListView(){

        // Each call builds a new adapter over the same four lists.
        ar_det_adapter = new AR_detail_Adapter(context, R.layout.listview_ardetails, al_inv_number, al_inv_date, al_inv_amount, al_curr_symb);
        list_ap_det.setAdapter(ar_det_adapter);

    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                heading_name.setText("Customer : " + prefs.getString("clickedName_Ap",""));
                break;
            case LISTINFO:
                BindListView();
                SetTotalSum();
                break;
        }
    }


    private void SetTotalSum() {
        // The last row's symbol, four spaces, then Sum in the same pattern as the row amounts.
        tv_Total_Amt.setText(curr_symbl+"    "+formatter.format(Sum));
    }

    private void SetUI_ID() {
        al_inv_number = new ArrayList<>();
        al_inv_date = new ArrayList<>();
        al_inv_amount = new ArrayList<>();
        al_curr_symb = new ArrayList<>();
        list_ap_det=(ListView)rootView.findViewById(R.id.lv_ap_details);
        tv_Total_Amt = (TextView)rootView.findViewById(R.id.tv_totalsum_amt);

        heading_name=(TextView)rootView.findViewById(R.id.tv_custumername_heading);
    }
}

/*
 * Lists the rows of report 911 for the key stored under clickedPk_Ar, showing ICH invoice numbers,
 * dates, balances and currency symbols, with their sum below. After the view is created,
 * InitialSettings finds the views, loads the login data and formatter, and then sends the request
 * through CommonFunctions.invokeService with CUS_PK as its only parameter. The success callback
 * appends each row to four parallel field lists and to a running double total, and then binds the
 * list and total again. Because the lists, total and formatter live in fields, every step reads
 * what the earlier steps set.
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

public class ARdetails extends android.support.v4.app.Fragment
{
    View rootView;
    Context context;
    TextView heading_name, tv_Total_Amt;
    ListView list_ar_det;
    /**
     * The adapter reads these four lists side by side, and index i in each refers to one report
     * row.
     */
    ArrayList al_inv_number, al_inv_amount, al_inv_date, al_curr_symb;
    AR_detail_Adapter ar_det_adapter;
    SharedPreferences prefs;
    /**
     * Overwritten in the DEFAULT load with the pattern CommonFunctions.currencyFormat derives from
     * the login's currency decimals; under this default, 98765.4 displays as 98,765.40.
     */
    String dec_format = "#,##0.00";
    DecimalFormat formatter;
    FilterData filterdata;
    LoginData loginData;
    String toDate, url;
    JSONObject jsonObj, slotobj;
    /**
     * Plain double total of the ICH_BAL_AMOUNT values, starting at 0.0 when the fragment instance
     * is made.
     */
    Double Sum = 0.0;
    /**
     * Total's symbol, taken from the last parsed row; it stays a single space if no row is read.
     */
    String curr_symbl = " ";
    /**
     * Holds the last formatted date, so if a date fails to parse, the row repeats the prior row's
     * date, or null when it is the first.
     */
    String date;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_ardetails, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // getActivity is read once the view exists; the request and the no-records dialog both use
        // this context.
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * The lists and views must exist before anything writes to them, and filterdata, loginData and
     * formatter from the DEFAULT load must be set before LISTINFO builds the request and binds.
     */
    private void InitialSettings()
    {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
        // Runs straight after the request is handed off, so it binds the lists as they stand at
        // that moment; onSuccess binds once more after filling them.
        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type)
    {
        switch (type)
        {
            case DEFAULT:
                filterdata = new FilterData();
                loginData = CommonData.getSharedPreferenceData(getActivity());
                dec_format = CommonFunctions.currencyFormat(loginData.getCurrencyDecimals());
                formatter = new DecimalFormat(dec_format);
                break;

            case LISTINFO:
                try
                {
                    // The current time is reformatted from yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy; on
                    // a parse failure toDate keeps its earlier value, which is null the first
                    // time.
                    toDate = CommonFunctions.formatDate(CommonFunctions.getDateTime(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // The request carries report 911 plus the login's SBU, user and department keys,
                // and one CUS_PK parameter whose value is clickedPk_Ar from preferences, or empty
                // if missing.
                filterdata.setReportPK(911);
                filterdata.setToDate(toDate);
                filterdata.setBizUnit(loginData.getCurrentSBUPK());
                filterdata.setUserPK(loginData.getUserPK());
                filterdata.setDept(loginData.getCurrentDeptPK());
                filterdata.Parameters = new ArrayList<>();

                ReportParamName Parameters = new ReportParamName();
                Parameters.ParamName = "CUS_PK";
                Parameters.Values = new ArrayList<>();

                ReportParamValues Values = new ReportParamValues();
                Values.Value = prefs.getString("clickedPk_Ar", "");
                Parameters.Values.add(Values);
                filterdata.Parameters.add(Parameters);
                // Gson serializes the filter, the text is reparsed as a JSONObject, and it is
                // nested under data to form the request body.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetReportData);
                Gson gson = new Gson();
                String json = gson.toJson(filterdata);
                try
                {
                    jsonObj = new JSONObject(json);
                    slotobj = new JSONObject();
                    slotobj.put("data", jsonObj);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback()
                {
                    @Override
                    public void onSuccess(JSONObject result)
                    {
                        try
                        {
                            // A reply of [] opens a dialog that cannot be dismissed by back or
                            // outside taps; OK switches to a fresh Dashboard fragment, and the
                            // empty array then parses to no rows.
                            if (result.getString("GetReportDataResult").equals("[]"))
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(false);
                                builder.setMessage("No Records Found");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        Fragment fragment = new Dashboard();
                                        CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        try
                        {
                            // The report rows arrive as a JSON string holding the array, which
                            // is parsed in its turn.
                            JSONArray newarr = new JSONArray(result.getString("GetReportDataResult"));
                            for (int i = 0; i < newarr.length(); i++)
                            {
                                JSONObject obb = newarr.getJSONObject(i);
                                al_inv_number.add(obb.getString("ICH_NO"));
                                // Balance is parsed twice, once to format for the row and once to
                                // add to Sum, so rounding in the display never affects the total.
                                al_inv_amount.add(formatter.format(Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"))));
                                Sum = Sum + Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"));
                                curr_symbl = obb.getString("ICH_CUR_SYMBOL");
                                al_curr_symb.add(curr_symbl);
                                String inv_date = obb.getString("ICH_DATE");
                                // A JSON null comes back from getString as the text null, and such
                                // rows get a blank date.
                                if (inv_date.equals("null"))
                                {
                                    al_inv_date.add(" ");
                                }
                                else
                                {
                                    Calendar calendar = Calendar.getInstance();
                                    // Removing /Date( and )/ leaves the millisecond count, so
                                    // /Date(86400000)/ becomes 86400000.
                                    calendar.setTimeInMillis(Long.valueOf(inv_date.replace("/Date(", "").replace(")/", "")));
                                    String dd = calendar.getTime().toGMTString();
                                    // For 86400000, toGMTString gives 2 Jan 1970 00:00:00 GMT, and
                                    // dropping 13 characters removes the space, time, space and
                                    // GMT to leave 2 Jan 1970, the dd MMM yyyy input that is then
                                    // reformatted to ReportDateFormat.
                                    String dat = dd.substring(0, dd.length() - 13);
                                    try
                                    {
                                        date = CommonFunctions.formatDate(dat, "dd MMM yyyy", ERPApplication.getClientResources().ConfigurationsRes.ReportDateFormat);
                                    }
                                    catch (ParseException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    al_inv_date.add(date);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            // Any non-JSON failure, such as a bad number, ends the loop at that
                            // row; rows already appended remain.
                            e.printStackTrace();
                        }
                        // Binds again so the list and total include the rows appended above.
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                    }
                }, slotobj, url, context, "Loading");
                break;
        }
    }

    private void BindListView()
    {

        // A fresh adapter wraps the four lists every time this runs.
        ar_det_adapter = new AR_detail_Adapter(context, R.layout.listview_ardetails, al_inv_number, al_inv_date, al_inv_amount, al_curr_symb);
        list_ar_det.setAdapter(ar_det_adapter);

    }

    private void SetFieldValues(CommonConstants.ControlsEnum type)
    {
        switch (type)
        {
            case DEFAULT:
                heading_name.setText("Customer : " + prefs.getString("clickedName_Ar", ""));
                break;

            case LISTINFO:
                BindListView();
                SetTotalSum();
                break;
        }
    }

    private void SetTotalSum()
    {
        // Total line is the last symbol, four spaces and Sum formatted like the row balances.
        tv_Total_Amt.setText(curr_symbl + "    " + formatter.format(Sum));
    }

    private void SetUI_ID()
    {
        al_inv_number = new ArrayList<>();
        al_inv_date = new ArrayList<>();
        al_inv_amount = new ArrayList<>();
        al_curr_symb = new ArrayList<>();
        list_ar_det = (ListView) rootView.findViewById(R.id.lv_ar_details);
        tv_Total_Amt = (TextView) rootView.findViewById(R.id.tv_totalsum_amt);

        heading_name = (TextView) rootView.findViewById(R.id.tv_custumername_heading);
    }
}

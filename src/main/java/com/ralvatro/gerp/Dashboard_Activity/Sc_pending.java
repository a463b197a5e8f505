/*
 * Lists the rows that the report service returns for report 97 with IS_PENDING 1 and IS_COMPLETED
 * 0, with a per-currency total beneath them. After the view is created, InitialSettings binds the
 * views and creates the row lists, reads the login data, builds the amount formatter and shows the
 * total label, then posts the report request. The callback given to the service fills parallel row
 * lists and a per-currency summary, then binds both list views. The row lists, formatter, filter
 * and login data are shared fields, so the DEFAULT step must run before LISTINFO.
 */
package com.ralvatro.gerp.Dashboard_Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Dash_totalSumry_sc;
import com.ralvatro.gerp.adapter.Sc_pendingAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.AccountSummary;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sc_pending extends Fragment implements AdapterView.OnItemClickListener {

    View rootview;
    TextView head_summary;
    ListView listview_sc_pending, lv_sc_totalSummary;
    Context context;
    Sc_pendingAdapter sc_adapter;

    /**
     * These are parallel lists: for row i, a_list1 holds the customer text, a_list2 the formatted
     * amount, a_list3 the currency symbol and a_list_pk the row's SOH_PK.
     */
    ArrayList<Integer> a_list_pk;
    ArrayList<String> a_list1, a_list2, a_list3;
    JSONObject slotobj;
    /**
     * Holds one entry per distinct trimmed TRX_CUR_CODE, with its symbol and summed amount. It is
     * null before the first response and after a failed one.
     */
    List<AccountSummary> accountSummary;
    String url, toDate;
    LoginData loginData;
    FilterData filterdata_sc;
    JSONObject jsonObj;
    Dash_totalSumry_sc totalsummarySc;
    /**
     * This is the initial pattern; GetFieldValues(DEFAULT) replaces it with one derived from the
     * user's currency decimals.
     */
    String dec_format = "#,##0.00";
    DecimalFormat formatter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_fragmnt_sc, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        InitialSettings();
    }

    /**
     * SetUI_ID must run first because it creates the row lists that the response callback appends
     * to. GetFieldValues(DEFAULT) must come before LISTINFO because it creates filterdata_sc,
     * loginData and formatter, which that step and its callback use. The LISTINFO binding is not
     * done here; the callback does it once the response is handled.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);

        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);

    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:

                head_summary.setText(ERPApplication.getClientResources().getLabelsRes().getTotalCurrency());

                break;

            case LISTINFO:
                BindListView();
                BindTotalCurrency();

                break;
            default:
                break;
        }

    }

    /**
     * Copies each summary's symbol and formatted total into two parallel lists for the total
     * adapter. With a null or empty summary both lists stay empty, so the total list shows no
     * rows.
     */
    private void BindTotalCurrency() {
        ArrayList<String> currency = new ArrayList<>();
        ArrayList<String> total_value = new ArrayList<>();

        if (accountSummary != null && accountSummary.size() > 0) {
            for (int j = 0; j < accountSummary.size(); j++) {
                currency.add(accountSummary.get(j).getCurrencySymbol());
                String totalToDisp = formatter.format(accountSummary.get(j).getAcTotal());
                total_value.add(totalToDisp);
            }
        }
        totalsummarySc = new Dash_totalSumry_sc(context, R.layout.listview_sc_total, currency, total_value);
        lv_sc_totalSummary.setAdapter(totalsummarySc);

    }

    /**
     * A new adapter is created on each bind over the same shared lists, which the callback fills
     * before calling this.
     */
    private void BindListView() {
        sc_adapter = new Sc_pendingAdapter(context, R.layout.listview_sc, a_list1, a_list2, a_list3);
        listview_sc_pending.setAdapter(sc_adapter);
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                filterdata_sc = new FilterData();

                loginData = CommonData.getSharedPreferenceData(getActivity());

                // The pattern comes from the user's currency decimal count; with the initial
                // #,##0.00, for example, 1234.5 would be shown as 1,234.50.
                dec_format = CommonFunctions.currencyFormat(loginData.getCurrencyDecimals());
                formatter = new DecimalFormat(dec_format);
                break;

            case LISTINFO:
                try {
                    // Today's date, converted from yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy, is the
                    // report's to-date. If parsing fails, toDate keeps its earlier value (null on
                    // the first run) and is still sent.
                    toDate = CommonFunctions.formatDate(CommonFunctions.getDateTime(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                filterdata_sc.setReportPK(97);
                filterdata_sc.setToDate(toDate);
                filterdata_sc.setBizUnit(loginData.getCurrentSBUPK());
                filterdata_sc.setUserPK(loginData.getUserPK());
                filterdata_sc.setSortOrder("asc");
                filterdata_sc.setSortField(ERPApplication.getClientResources().DataFieldRes.getSc_Sort_Field());
                // Two report parameters, each with one value, restrict the rows: IS_PENDING set to
                // 1 and IS_COMPLETED set to 0.
                filterdata_sc.Parameters = new ArrayList<>();
                ReportParamName Parameters = new ReportParamName();
                Parameters.ParamName = "IS_PENDING";
                Parameters.Values = new ArrayList<>();
                ReportParamValues Values = new ReportParamValues();
                Values.Value = "1";
                Parameters.Values.add(Values);
                filterdata_sc.Parameters.add(Parameters);

                ReportParamName Parameters1 = new ReportParamName();
                Parameters1.ParamName = "IS_COMPLETED";
                Parameters1.Values = new ArrayList<>();
                ReportParamValues Values1 = new ReportParamValues();
                Values1.Value = "0";
                Parameters1.Values.add(Values1);
                filterdata_sc.Parameters.add(Parameters1);

                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetReportData);

                // The filter is serialised with Gson and wrapped as {"data": filter} to form the
                // request body. If the JSON cannot be rebuilt, slotobj keeps its previous value.
                Gson gson = new Gson();
                String json = gson.toJson(filterdata_sc);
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
                            // The report rows arrive as a JSON string holding the array, which
                            // is parsed in its turn.
                            String res = CommonFunctions.JsonDecode("" + result);
                            JSONArray newarr = new JSONArray(new JSONObject(res).getString("GetReportDataResult"));

                            accountSummary = new ArrayList<>();

                            // Each row adds one entry to every parallel list. A failure partway
                            // through the loop would leave them uneven, so the catch blocks below
                            // clear them all.
                            for (int i = 0; i < newarr.length(); i++) {

                                JSONObject obb = newarr.getJSONObject(i);

                                String Amountt = obb.getString("SOH_AMOUNT");

                                // SOH_AMOUNT arrives as a string. A non-numeric value throws, and
                                // the general catch then empties the whole list.
                                String formatted = formatter.format(Double.parseDouble(Amountt));

                                a_list1.add(obb.getString("CUSTOMER_TEXT"));
                                a_list_pk.add(obb.getInt("SOH_PK"));
                                a_list2.add(formatted);
                                a_list3.add(obb.getString("TRX_CURRENCY_SYMBOL"));


                                // Amounts are summed per trimmed currency code. For example, rows
                                // of USD 100.5, INR 20 and "USD " 50 give two summaries: USD with
                                // 150.5 added to its starting total, and INR with 20. When
                                // getIndex returns -1, a new entry is started that carries that
                                // row's symbol.
                                int index = CommonFunctions.getIndex(accountSummary, obb.getString("TRX_CUR_CODE").trim());
                                Double amountSum = 0.0;
                                if (index == -1) {
                                    AccountSummary objSummaryNew = new AccountSummary();
                                    objSummaryNew.setCurrencyCode(obb.getString("TRX_CUR_CODE").trim());
                                    objSummaryNew.setCurrencySymbol(obb.getString("TRX_CURRENCY_SYMBOL").trim());
                                    amountSum = objSummaryNew.getAcTotal();
                                    amountSum = amountSum + Double.parseDouble(Amountt);
                                    objSummaryNew.setAcTotal(amountSum);

                                    accountSummary.add(objSummaryNew);
                                } else {
                                    amountSum = accountSummary.get(index).getAcTotal();
                                    amountSum = amountSum + Double.parseDouble(Amountt);
                                    accountSummary.get(index).setAcTotal(amountSum);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            clearListData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            clearListData();
                        }
                        // Runs after success and after either catch, so the list views are rebound
                        // in every case and show no rows after a failure.
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);

                    }
                }, slotobj, url, context, "Loading");

                break;
            default:
                break;
        }
    }

    private void SetUI_ID() {
        a_list1 = new ArrayList<>();
        a_list2 = new ArrayList<>();
        a_list3 = new ArrayList<>();
        a_list_pk = new ArrayList<>();

        head_summary = (TextView) rootview.findViewById(R.id.curncy_total_sc);
        listview_sc_pending = (ListView) rootview.findViewById(R.id.listvew_sc_pending);
        lv_sc_totalSummary = (ListView) rootview.findViewById(R.id.lv_summary_sc);
        listview_sc_pending.setOnItemClickListener(this);
    }

    /**
     * Setting accountSummary to null, rather than only emptying it, makes BindTotalCurrency skip
     * its loop and bind empty total lists.
     */
    private void clearListData() {
        a_list1.clear();
        a_list2.clear();
        a_list3.clear();
        a_list_pk.clear();
        accountSummary = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the customer text shown in the tapped row.
        String itemclick = ((TextView) view.findViewById(R.id.tv_sc_name)).getText().toString();

    }
}

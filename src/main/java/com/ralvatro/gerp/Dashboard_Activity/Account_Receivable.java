/*
 * Fetches a receivable-balance report for the logged-in user and business unit and shows one row
 * per customer plus one total per currency. onViewCreated calls InitialSettings, which finds the
 * views, loads login data and the number format, sets the totals label, then sends the report
 * request through CommonFunctions.invokeService. The success callback logs the raw result, fills
 * four parallel row lists and accountSummary, then binds both list views. Tapping a customer row
 * saves its key and name to the default shared preferences and opens ARdetails.
 */
package com.ralvatro.gerp.Dashboard_Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Account_ReceivableAdapter;
import com.ralvatro.gerp.adapter.Dash_totalSumry_sc;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.AccountSummary;
import com.ralvatro.gerp.model.FilterData;
import com.ralvatro.gerp.model.LoginData;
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

public class Account_Receivable extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * a_list1, a_list2 and a_list3 hold each row's customer name, formatted amount and currency
     * symbol. a_list_pk holds the customer key. These four must grow together, because onItemClick
     * reads a_list_pk and a_list1 for the same tapped row.
     */
    ArrayList<String> a_list1, a_list2, a_list3, a_list4;
    ArrayList<Integer> a_list_pk;
    Context context;
    View rootView;
    ListView listview_ar, lv_summary;
    Account_ReceivableAdapter receivableAdapter;
    SharedPreferences prefs;
    TextView curncy_total_ar;
    /**
     * dec_format starts as "#,##0.00", which formats 1234.5 as "1,234.50". GetFieldValues(DEFAULT)
     * then replaces it with the pattern built from the user's currency decimals.
     */
    String dec_format = "#,##0.00", toDate, url;
    FilterData filterdata;
    JSONObject jsonObj, slotobj;
    Dash_totalSumry_sc totalsummarysc;
    /**
     * Holds one entry per currency code, with the summed amount of every row in that currency. It
     * is null after a failed response, which BindTotalCurrency treats like an empty list.
     */
    List<AccountSummary> accountSummary;
    LoginData loginData;
    DecimalFormat formatter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_fragmnt_ar, container, false);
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
     * SetUI_ID must create the lists and views first. DEFAULT must set loginData, formatter and
     * filterdata before LISTINFO reads them. Here the totals label is filled before the request is
     * sent.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
    }

    /**
     * DEFAULT only fills the label. LISTINFO rebuilds both adapters from the current lists, and it
     * is called from the service callback after parsing succeeds or fails.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                curncy_total_ar.setText(ERPApplication.getClientResources().LabelsRes.getTotalCurrency());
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
     * Builds parallel symbol and formatted-total lists in accountSummary order, so currencies
     * appear in the order first met in the response. A null or empty summary binds empty lists.
     */
    private void BindTotalCurrency() {
        ArrayList<String> currency = new ArrayList<>();
        ArrayList<String> total_value = new ArrayList<>();
        String totalToDisp;
        if (accountSummary != null && accountSummary.size() > 0) {
            for (int j = 0; j < accountSummary.size(); j++) {
                currency.add(accountSummary.get(j).getCurrencySymbol());
                totalToDisp = formatter.format(accountSummary.get(j).getAcTotal());
                total_value.add(totalToDisp);
            }
        }
        totalsummarysc = new Dash_totalSumry_sc(context,
                R.layout.listview_sc_total, currency,
                total_value);

        lv_summary.setAdapter(totalsummarysc);
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:

                filterdata = new FilterData();
                loginData=  CommonData.getSharedPreferenceData(getActivity());
                dec_format = CommonFunctions.currencyFormat(loginData.getCurrencyDecimals());
                formatter = new DecimalFormat(dec_format);

                break;
            case LISTINFO:

                try {
                    // Converts the current date-time from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy".
                    // On a ParseException, toDate keeps its earlier value (null on the first run)
                    // and the request still goes out.
                    toDate = CommonFunctions.formatDate(CommonFunctions.getDateTime(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The request differs from Account_Payable's only in this key (910 there) and the
                // sort field.
                filterdata.setReportPK(911);

                filterdata.setToDate(toDate);
                filterdata.setBizUnit(loginData.getCurrentSBUPK());
                filterdata.setUserPK(loginData.getUserPK());
                filterdata.setSortOrder("asc");
                filterdata.setSortField(ERPApplication.getClientResources().DataFieldRes.getAr_Sort_Field());
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetReportData);

                final Gson gson = new Gson();

                // Gson output is reparsed with org.json so it can be nested under "data". If that
                // fails, slotobj keeps its previous value and is still sent.
                final String json = gson.toJson(filterdata);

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
                        // Writes the whole raw response to the log at error level on every
                        // success.
                        Log.e("111111111111 Result",result+"");
                        try {
                            // The report rows arrive as a JSON string holding the array, which
                            // is parsed in its turn.
                            String res = CommonFunctions.JsonDecode(result + "");
                            JSONArray newarr = new JSONArray(new JSONObject(res).getString("GetReportDataResult"));
                            accountSummary = new ArrayList<>();
                            String ven_name = "", cur_symbol = "";
                            int prev_pk = 0, cur_pk = 0;
                            Double total_amount = 0.0, Amount;
                            // A single row is handled separately because the merge loop starts at
                            // index 1 and the closing flush needs more than one row. The row goes
                            // straight into the lists and becomes the only currency total.
                            if (newarr.length() == 1) {
                                JSONObject obb = newarr.getJSONObject(0);
                                a_list1.add(obb.getString("CUS_NAME"));
                                a_list2.add(formatter.format(Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"))));
                                a_list3.add(obb.getString("ICH_CUR_SYMBOL"));
                                a_list_pk.add(obb.getInt("CUS_PK"));

                                AccountSummary objSummaryNew = new AccountSummary();
                                objSummaryNew.setCurrencyCode(obb.getString("ICH_CUR_CODE"));
                                objSummaryNew.setCurrencySymbol(obb.getString("ICH_CUR_SYMBOL"));
                                objSummaryNew.setAcTotal(Double.parseDouble(obb.getString("ICH_BAL_AMOUNT")));
                                accountSummary.add(objSummaryNew);

                            } else if (newarr.length() > 0) {

                                // With several rows, the first row only seeds the open customer
                                // run and the first currency total. The run is written out when
                                // the customer changes or after the loop. An empty array matches
                                // neither branch, so the lists and accountSummary stay empty.
                                JSONObject obb = newarr.getJSONObject(0);
                                ven_name = obb.getString("CUS_NAME");
                                cur_symbol = obb.getString("ICH_CUR_SYMBOL");
                                prev_pk = obb.getInt("CUS_PK");
                                total_amount = Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"));

                                AccountSummary objSummaryNew = new AccountSummary();
                                objSummaryNew.setCurrencyCode(obb.getString("ICH_CUR_CODE").trim());
                                objSummaryNew.setCurrencySymbol(obb.getString("ICH_CUR_SYMBOL").trim());
                                objSummaryNew.setAcTotal(Double.parseDouble(obb.getString("ICH_BAL_AMOUNT")));
                                accountSummary.add(objSummaryNew);

                            }
                            // Rows of the same customer are merged into one entry; totals are kept per currency
                            for (int i = 1; i < newarr.length(); i++) {
                                Double.valueOf(0.0);
                                JSONObject obb = newarr.getJSONObject(i);
                                cur_pk = obb.getInt("CUS_PK");
                                Amount = Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"));

                                // Only consecutive rows merge, so one customer split by another
                                // becomes two entries. For example, rows (3, 40, USD), (3, 60,
                                // USD), (9, 15, EUR) give key 3 with 100 and key 9 with 15. USD
                                // reaches 100 when getIndex finds it, and EUR gets a new entry.
                                if (cur_pk == prev_pk) {
                                    total_amount = total_amount + Amount;
                                } else {
                                    // A new key writes out the previous run, despite the ven_name
                                    // name, then restarts it from this row. The symbol shown is
                                    // the one from the customer's first row.
                                    a_list1.add(ven_name);
                                    a_list3.add(cur_symbol);
                                    a_list_pk.add(prev_pk);
                                    a_list2.add("" + formatter.format(total_amount));
                                    ven_name = obb.getString("CUS_NAME");
                                    cur_symbol = obb.getString("ICH_CUR_SYMBOL");
                                    total_amount = Double.parseDouble(obb.getString("ICH_BAL_AMOUNT"));
                                }

                                prev_pk = cur_pk;
                                // Every row also adds its amount to the currency entry with the
                                // matching trimmed code. A -1 from getIndex means no entry exists
                                // yet, so one is appended.
                                int index = CommonFunctions.getIndex(accountSummary, obb.getString("ICH_CUR_CODE").trim());
                                Double amountSum;
                                amountSum = 0.0;
                                if (index == -1) {
                                    AccountSummary objSummaryNew = new AccountSummary();
                                    objSummaryNew.setCurrencyCode(obb.getString("ICH_CUR_CODE").trim());
                                    objSummaryNew.setCurrencySymbol(obb.getString("ICH_CUR_SYMBOL").trim());
                                    amountSum = objSummaryNew.getAcTotal() + Amount;
                                    objSummaryNew.setAcTotal(amountSum);
                                    accountSummary.add(objSummaryNew);
                                } else {
                                    amountSum = accountSummary.get(index).getAcTotal() + Amount;
                                    accountSummary.get(index).setAcTotal(amountSum);
                                }
                            }
                            // Writes out the last open run. cur_pk equals prev_pk here, since each
                            // pass ends by copying one into the other.
                            if(newarr.length()>1) {
                                a_list1.add(ven_name);
                                a_list3.add(cur_symbol);
                                a_list_pk.add(cur_pk);
                                a_list2.add("" + formatter.format(total_amount));
                            }

                        } catch (JSONException e) {
                            // On any failure, clearListData drops partly built entries so the
                            // lists stay aligned, and the totals show empty.
                            e.printStackTrace();
                            clearListData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            clearListData();
                        }
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                    }
                }, slotobj, url, context,"Loading");
                break;
            default:
                break;
        }
    }


    /**
     * Creates the lists before the request, since the callback only appends to them.
     */
    private void SetUI_ID() {
        a_list1 = new ArrayList<>();
        a_list2 = new ArrayList<>();
        a_list3 = new ArrayList<>();
        a_list4 = new ArrayList<>();
        curncy_total_ar = (TextView) rootView.findViewById(R.id.curncy_total_ar);
        a_list_pk = new ArrayList<>();
        listview_ar = (ListView) rootView.findViewById(R.id.listvew_ar);
        lv_summary = (ListView) rootView.findViewById(R.id.lv_summary);
        listview_ar.setOnItemClickListener(this);
    }

    private void clearListData() {
        a_list1.clear();
        a_list2.clear();
        a_list3.clear();
        a_list_pk.clear();
        accountSummary = null;
    }

    private void BindListView() {
        receivableAdapter = new Account_ReceivableAdapter(context, R.layout.listview_a_r, a_list1, a_list2, a_list3);
        listview_ar.setAdapter(receivableAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saves the tapped key under "clickedPk_Ar", read by row id, and the name under
        // "clickedName_Ar", read by position. commit writes synchronously, so both are stored
        // before ARdetails is shown.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("clickedPk_Ar", "" + String.valueOf(a_list_pk.get((int) id)));
        editor.putString("clickedName_Ar", a_list1.get(position));
        editor.commit();
        Fragment fragment = new ARdetails();
        CommonFunctions.callFragment(fragment,null,getActivity(),false);
    }

}

/*
 * Shows and saves the tumbling and weighing record for the current bin on one Android fragment
 * screen, which has a new-entry tab and a list tab of earlier iterations. InitialSettings binds
 * the views, loads login data, fills default dates and times and attaches weight watchers. It then
 * starts five lookups, each answered through a callback: the shift and tumbler spinners, the
 * iteration list and next iteration number, the lot weight, and the spec weight. Typing in the
 * weight fields recomputes total pieces and net weight, and picking a date or time recomputes the
 * shown duration. The save button reads every field, checks for a network connection, a positive
 * basket weight and an iteration number, posts the record under a "data" key and maps the reply's
 * codes to messages.
 */
package com.ralvatro.gerp.production;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.BTA_Tumbling_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BasketDtlsBO;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.model.TumblingData;
import com.ralvatro.gerp.model.TumblingDataList;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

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

/**
 * Registers itself as the click listener for the tab titles, section headings, date and time
 * fields and both buttons, and onClick dispatches on the clicked view's id.
 */
public class BTA_TGandWG extends Fragment implements View.OnClickListener{

    /**
     * Set in onCreateView; every lookup in SetUI_ID goes through it, so SetUI_ID can only run once
     * the view has been inflated.
     */
    View rootView;
    Context context;
    SharedPreferences prefs;
    Gson gson;
    /**
     * Filled by the DEFAULT branch of GetFieldValues and read for the SBU key by the spec weight
     * and list requests, and for the user and SBU keys on save.
     */
    LoginData loginData;
    /**
     * str_tumbling_shift and str_tumbling_tumbler_num hold the key of the chosen spinner entry,
     * and the _txt fields hold its shown value; the other strings are filled from the form only
     * when save is pressed.
     */
    String url,str_itr,str_temp,str_slot_num,str_recorder,str_start,str_end,str_tumbling_shift,str_tumbling_shift_txt,str_tumbling_tumbler_num,str_tumbling_tumbler_num_txt;
    BasketDtlsBO basketboo;
    /**
     * A spinner position indexes straight into these lists, so each must be the same list that was
     * handed to populateSpinner for its spinner.
     */
    List<ListData> shift_group,tumbler_num;
    /**
     * Every request reassigns url and creates a new JSONObject rather than editing the old one, so
     * a request already handed to invokeService keeps its own body.
     */
    JSONObject jsonobj;
    /**
     * Holds the last list response; BindListView reads its detail list, and the save-success
     * dialog sets it back to null.
     */
    TumblingData tumbling_data;
    ResultSubmitData resultSubmitData;
    BTA_Tumbling_Adapter tumbling_adapter;
    TumblingDataList tumblingDataList;

    LinearLayout lay_new_tab,lay_list_tab,lay_saveCancel,lay_tumbling_fields,lay_weighing_fields;
    RelativeLayout lay_tumbling_heading,lay_weighing_heading;
    TextView tv_heading_list,tv_heading_new,tv_tumbling_heading,tv_tumbling_head_arrow,tv_tumbling_iteration,tv_tumbling_shift_group,
            tv_tumbling_start_time,tv_tumbling_end_time,tv_tumbling_tumbler_num,tv_tumbling_max_temp,tv_tumbling_tray_num,tv_tumbling_recorder,tv_tumbling_empty;
    EditText et_tumbling_iteration,et_tumbling_max_temp,et_tumbling_tray_num,et_tumbling_recorder,
            et_weighing_lot_wt,et_weighing_spec_wt,et_weighing_sample_pieces;
    TextView et_tumbling_start_date,et_tumbling_start_time,et_tumbling_end_date,et_tumbling_end_time,tv_tumbling_duration,
            tv_weighing_heading,tv_weighing_head_arrow;
    TextView tv_weighing_lot_wt,tv_weighing_spec_wt,tv_weighing_total_pieces,tv_weighing_sample_pieces,tv_weighing_net_wt,
            et_weighing_total_pieces,et_weighing_net_wt;
    Spinner sp_tumbling_shift_group,sp_tumbling_tumbler_num;
    Button save_tumbling,cancel_tumbling;
    ListView lv_tumbling_data;

    /**
     * These defaults are overwritten from the form at save before they are used; wt holds the raw
     * text of the basket weight reply, stays null until that callback runs, and is parsed as an
     * int by the save check.
     */
    String str_lot_wt="0",str_spec_wt="1",str_total_pcs="0",str_sample_pcs="0",str_net_wt="0",wt;
    public BTA_TGandWG() {
        // Required empty public constructor
    }



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_bta_tg_and_wg, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // context and prefs are set before InitialSettings because the request callbacks and
        // dialogs it starts use context.
        super.onViewCreated(view, savedInstanceState);

        gson = new Gson();
        context=getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When a pager makes this page visible, the whole InitialSettings runs again, rebinding
        // views and reissuing every lookup so the weights, spinners and list reflect the current
        // bin.
        if (isVisibleToUser) {
            InitialSettings();
        }
    }

    /**
     * Has one branch per data source: DEFAULT reads stored login data at once, and every other
     * branch sends a request whose callback writes into a form field or calls SetFieldValues with
     * the same type.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type){

        switch (type) {

            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                break;

            case SHIFTINTUMBLING:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        // The list is stored before SetFieldValues so that BindSpinner and its
                        // selection listener index into this result.
                        shift_group = result;
                        SetFieldValues(CommonConstants.ControlsEnum.SHIFTINTUMBLING);
                    }
                }, getActivity(), type);

                break;

            case TUMBLERNUMBER:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> result) {
                        // With three tumblers the list goes through CommonFunctions.AddSelection
                        // before binding; a list of zero or one entry is bound exactly as
                        // returned.
                        if (result.size()>1){
                            CommonFunctions.AddSelection(result);
                        }
                        tumbler_num = result;
                        SetFieldValues(CommonConstants.ControlsEnum.TUMBLERNUMBER);
                    }
                }, getActivity(), type);

                break;

            case TUMBLERWEIGHT:

                // Needs only the bin key, so unlike the spec weight and list requests it does not
                // depend on loginData.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetBasketWeight);
                jsonobj=new JSONObject();

                try {
                    jsonobj.put("BinID",ERPApplication.getBin_PK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {

                            // The reply text is kept in wt for the save check and shown as lot
                            // weight; setting it fires the lot weight watcher attached earlier,
                            // which recomputes total pieces and net weight.
                            wt = result.getString("GetBasketWeightResult");
                            et_weighing_lot_wt.setText(""+wt);

                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },jsonobj,url,context,"Loading");

                break;

            case TUMBLERSPECWEIGHT:

                // Reads loginData while building the body, which is why InitialSettings runs the
                // DEFAULT branch before this one.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.TemplateDetailsGetNew);
                jsonobj=new JSONObject();

                try {
                    jsonobj.put("BinNo",ERPApplication.getBin_PK());
                    jsonobj.put("sbuPK",loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {

                            JSONObject jsonObject = result.getJSONObject("TemplateDetailsGetNewResult");
                            basketboo = CommonFunctions.JsonDeserialize(jsonObject, BasketDtlsBO.class);
                            // Only the first basket detail's weight is used; the trailing space
                            // does not disturb the calculations or the save, since
                            // Double.parseDouble ignores surrounding whitespace. Setting the text
                            // fires the spec weight watcher.
                            et_weighing_spec_wt.setText(basketboo.getBasketDtlsList().get(0).getBBD_WEIGHT()+" ");

                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },jsonobj,url,context,"Loading");

                break;

            case DISPLAY:

                // Sends the bin key as BinID, an empty BinNo and the SBU key from loginData.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetTumblingDetails);
                jsonobj=new JSONObject();

                try {
                    jsonobj.put("BinID",ERPApplication.getBin_PK());
                    jsonobj.put("BinNo","");
                    jsonobj.put("sbuPK",loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {

                            JSONObject jsonObject = result.getJSONObject("GetTumblingDetailsResult");
                            tumbling_data = CommonFunctions.JsonDeserialize(jsonObject, TumblingData.class);

                            // When earlier iterations exist, the visible tab flips: a hidden list
                            // is bound and shown with the save bar hidden, otherwise the new-entry
                            // tab and save bar are shown.
                            if(tumbling_data.IS_LIST_EXISTS){

                                if (lay_list_tab.getVisibility()==View.GONE) {
                                    SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                                    lay_list_tab.setVisibility(View.VISIBLE);
                                    lay_saveCancel.setVisibility(View.GONE);
                                    lay_new_tab.setVisibility(View.GONE);
                                    tv_heading_list.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    tv_heading_new.setTextColor(Color.WHITE);
                                }else {
                                    lay_list_tab.setVisibility(View.GONE);
                                    lay_saveCancel.setVisibility(View.VISIBLE);
                                    lay_new_tab.setVisibility(View.VISIBLE);
                                    tv_heading_new.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    tv_heading_list.setTextColor(Color.WHITE);
                                }
                                // The next iteration is the row count plus one, so three saved
                                // rows give "4".
                                et_tumbling_iteration.setText(tumbling_data.TumblingDetailsDataList.size()+1+"");
                            }else {
                                // With no earlier iterations the list shows its empty view and the
                                // iteration starts at "1".
                                lv_tumbling_data.setEmptyView(tv_tumbling_empty);
                                et_tumbling_iteration.setText("1");
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },jsonobj,url,context,"Loading");

                break;

        }
    }

    /**
     * DEFAULT fills the date and time fields, the tab colours and the weight watchers; the spinner
     * types bind their spinner, and LISTINFO binds the list of earlier iterations.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {

            case DEFAULT:
                // Both ends start from the BTA date held by ERPApplication and from the current
                // time. SetDateTime and SetTime later parse these fields as "dd-MMM-yyyy HH:mm",
                // so these default values must fit that pattern for the duration to be computed.
                et_tumbling_start_date.setText(ERPApplication.getBta_Date());
                et_tumbling_end_date.setText(ERPApplication.getBta_Date());

                et_tumbling_start_time.setText(CommonFunctions.getTime());
                et_tumbling_end_time.setText(CommonFunctions.getTime());

                tv_heading_new.setTextColor(getResources().getColor(R.color.colorPrimary));
                tv_heading_list.setTextColor(Color.WHITE);

                // Each watcher reads all three weight fields fresh rather than using the changed
                // text, so whichever field changes, both results use the current values of the
                // others.
                et_weighing_lot_wt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        TotalPiecesCalculation(et_weighing_lot_wt.getText().toString(), et_weighing_spec_wt.getText().toString());
                        NetWeightCalculation(et_weighing_lot_wt.getText().toString(), et_weighing_spec_wt.getText().toString(),et_weighing_sample_pieces.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                et_weighing_spec_wt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        TotalPiecesCalculation(et_weighing_lot_wt.getText().toString(), et_weighing_spec_wt.getText().toString());
                        NetWeightCalculation(et_weighing_lot_wt.getText().toString(), et_weighing_spec_wt.getText().toString(),et_weighing_sample_pieces.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Sample pieces only enter the net weight, so total pieces is left as it is here.
                et_weighing_sample_pieces.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        NetWeightCalculation(et_weighing_lot_wt.getText().toString(), et_weighing_spec_wt.getText().toString(),et_weighing_sample_pieces.getText().toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                break;

            case SHIFTINTUMBLING:

                BindSpinner(type);

                break;

            case TUMBLERNUMBER:

                BindSpinner(type);

                break;

            case LISTINFO:

                BindListView();

                break;
        }
    }

    /**
     * Builds a new adapter over tumbling_data's detail list on each call and sets the empty view
     * that appears when that list has no rows.
     */
    private void BindListView() {

        tumbling_adapter = new BTA_Tumbling_Adapter(context, R.layout.listview_tumbling_list, tumbling_data.getTumblingDetailsDataList());
        lv_tumbling_data.setAdapter(tumbling_adapter);
        lv_tumbling_data.setEmptyView(tv_tumbling_empty);
    }

    /**
     * Blank text counts as 0, and the lot weight is scaled by 1000 and divided by the spec weight;
     * if either value is zero or negative the result is 0. Lot "2" with spec "4" gives 500, and
     * lot "1" with spec "3" gives 333.33, shown as "333" because the int cast truncates.
     */
    private void TotalPiecesCalculation(String str_lot, String str_spec) {

        double total_pcs;

            if (str_lot.equals(""))
                str_lot="0";
            if (str_spec.equals(""))
                str_spec="0";

            if (Double.parseDouble(str_lot) >0 && Double.parseDouble(str_spec)> 0) {
                total_pcs = (Double.parseDouble(str_lot)*1000 / (Double.parseDouble(str_spec)));
            } else {
                total_pcs = 0;
            }
            et_weighing_total_pieces.setText("" + (int) total_pcs);

    }

    /**
     * Computes (lot × 1000 − sample pieces × spec) / 1000, with blanks as 0. Lot 2, spec 4 and 50
     * pieces give (2000 − 200) / 1000 = 1.8, shown as "1.8"; with 600 pieces the result is −0.4,
     * which is clamped and shown as "0.0".
     */
    private void NetWeightCalculation(String str_lot, String str_spec,String str_no_pcs) {

        double total_wt;

        if (str_lot.equals(""))
            str_lot="0";
        if (str_spec.equals(""))
            str_spec="0";
        if (str_no_pcs.equals(""))
            str_no_pcs="0";

            total_wt = (((Double.parseDouble(str_lot)*1000) - (Double.parseDouble(str_no_pcs)*Double.parseDouble(str_spec)))/(1000));
            if(total_wt>0){
                double temp_total_wt= total_wt*1000;
                // A positive result is also zeroed when its scaled-back value is below the sample
                // count. Lot 0.01, spec 0 and 20 pieces give 0.01, and 0.01 × 1000 = 10 is less
                // than 20, so the result becomes 0.
                if (temp_total_wt<Double.parseDouble(str_no_pcs)){
                    total_wt=0;
                }
            }else {
                total_wt=0;
            }

        et_weighing_net_wt.setText(total_wt+"");
    }

    /**
     * Fills the spinner from the stored list and copies the key and value of the selected position
     * into the shift or tumbler fields; the save parses the shift key as an int and sends the
     * tumbler key as text.
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {

        switch (type){

            case SHIFTINTUMBLING:
                CommonFunctions.populateSpinner(getActivity(), shift_group,sp_tumbling_shift_group);
                sp_tumbling_shift_group
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                // Android also reports a spinner's initial selection through this
                                // listener, so the shift key is normally set before the user
                                // touches the spinner.
                                str_tumbling_shift = shift_group.get(position).getKey();
                                str_tumbling_shift_txt = shift_group.get(position).getValue();
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }

                        });
                break;

            case TUMBLERNUMBER:
                CommonFunctions.populateSpinner(getActivity(), tumbler_num,sp_tumbling_tumbler_num);
                sp_tumbling_tumbler_num
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(
                                    AdapterView<?> parent, View view,
                                    int position, long id) {
                                str_tumbling_tumbler_num = tumbler_num.get(position).getKey();
                                str_tumbling_tumbler_num_txt = tumbler_num.get(position).getValue();
                            }

                            @Override
                            public void onNothingSelected(
                                    AdapterView<?> parent) {

                            }

                        });
                break;
        }
    }

    /**
     * Sets the start or end date from the picker as dd-MMM-yyyy and then recomputes the duration.
     * The duration parse expects "dd-MMM-yyyy HH:mm", so the date fields and time fields must keep
     * exactly these formats. Both formatting and parsing use English month names, so they match
     * each other.
     */
    private void SetDateTime(final String val) {

        // The dialog's set button, with id date_time_set, does all the work, and the dialog has no
        // other dismiss path in this code.
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();;

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth());

                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());

                // "START" and "END" pick which date field changes; any other value only recomputes
                // the duration.
                if (val.equals("START")) {
                    et_tumbling_start_date.setText(date);
                } else if (val.equals("END")) {
                    et_tumbling_end_date.setText(date);
                }

                SimpleDateFormat formatter6=new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
                Date date1 = null, date2 = null;
                try {
                    // Each end is rebuilt from its date field and time field joined by a space, so
                    // both pairs must parse for findDifference to receive two dates.
                    date1 = formatter6.parse(et_tumbling_start_date.getText().toString()+" "+et_tumbling_start_time.getText().toString());
                    date2 = formatter6.parse(et_tumbling_end_date.getText().toString()+" "+et_tumbling_end_time.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                findDifference(date1,date2);

                // The dialog closes only after the field and the duration have been updated.
                alertDialog.dismiss();

            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();

    }

    /**
     * Order matters. Views are bound first because every later step writes to them. Login data is
     * loaded before the spec weight and list requests read the SBU key. The weight watchers are
     * attached before the weight requests so that their replies trigger the calculations.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.SHIFTINTUMBLING);
        GetFieldValues(CommonConstants.ControlsEnum.TUMBLERNUMBER);
        GetFieldValues(CommonConstants.ControlsEnum.DISPLAY);
        GetFieldValues(CommonConstants.ControlsEnum.TUMBLERWEIGHT);
        GetFieldValues(CommonConstants.ControlsEnum.TUMBLERSPECWEIGHT);

    }

    /**
     * Every view comes from rootView. The field tv_heading_list holds the view with id
     * tv_tumbling_tab_heading_new and tv_heading_new holds the one with id
     * tv_tumbling_tab_heading_list, while onClick dispatches by id, not by field.
     */
    private void SetUI_ID(){

        lay_new_tab = (LinearLayout) rootView.findViewById(R.id.tumbling_new_layout);
        lay_list_tab = (LinearLayout) rootView.findViewById(R.id.tumbling_list_layout);
        tv_heading_list = (TextView) rootView.findViewById(R.id.tv_tumbling_tab_heading_new);
        tv_heading_new = (TextView) rootView.findViewById(R.id.tv_tumbling_tab_heading_list);
        lv_tumbling_data = (ListView) rootView.findViewById(R.id.lv_tumbling);
        tv_tumbling_empty = (TextView) rootView.findViewById(R.id.tumbling_empty);

        save_tumbling = (Button) rootView.findViewById(R.id.btn_tumbling_saveSubmit);
        cancel_tumbling = (Button) rootView.findViewById(R.id.btn_tumbling_cancel);

        lay_tumbling_heading = (RelativeLayout)rootView.findViewById(R.id.tumbling_layout_heading);
        lay_tumbling_fields = (LinearLayout)rootView.findViewById(R.id.tumbling_fields_layout);
        tv_tumbling_head_arrow = (TextView)rootView.findViewById(R.id.tv_tumbling_headings_arrow);
        tv_tumbling_heading = (TextView)rootView.findViewById(R.id.tv_tumbling_heading_tumbling);
        tv_tumbling_iteration = (TextView)rootView.findViewById(R.id.tv_tumbling_iteration);
        tv_tumbling_shift_group = (TextView)rootView.findViewById(R.id.tv_tumbling_shift_group);
        tv_tumbling_start_time = (TextView)rootView.findViewById(R.id.tv_tumbling_start_date);
        tv_tumbling_end_time = (TextView)rootView.findViewById(R.id.tv_tumbling_end_date);
        et_tumbling_start_date = (TextView)rootView.findViewById(R.id.et_tumbling_start_date);
        et_tumbling_end_date = (TextView)rootView.findViewById(R.id.et_tumbling_end_date);
        et_tumbling_start_time = (TextView)rootView.findViewById(R.id.et_tumbling_start_time);
        et_tumbling_end_time = (TextView)rootView.findViewById(R.id.et_tumbling_end_time);
        tv_tumbling_duration = (TextView)rootView.findViewById(R.id.tv_tumbling_duration);
        tv_tumbling_tumbler_num = (TextView)rootView.findViewById(R.id.tv_tumbling_tumbler_num);
        tv_tumbling_max_temp = (TextView)rootView.findViewById(R.id.tv_tumbling_max_temp);
        tv_tumbling_tray_num = (TextView)rootView.findViewById(R.id.tv_tumbling_tray_num);
        tv_tumbling_recorder = (TextView)rootView.findViewById(R.id.tv_tumbling_recorder);
        et_tumbling_iteration = (EditText)rootView.findViewById(R.id.et_tumbling_iteration);
        et_tumbling_max_temp = (EditText)rootView.findViewById(R.id.et_tumbling_max_temp);
        et_tumbling_tray_num = (EditText)rootView.findViewById(R.id.et_tumbling_tray_num);
        et_tumbling_recorder = (EditText)rootView.findViewById(R.id.et_tumbling_recorder);
        sp_tumbling_shift_group = (Spinner)rootView.findViewById(R.id.spin_tumbling_shift_group);
        sp_tumbling_tumbler_num = (Spinner)rootView.findViewById(R.id.spin_tumbling_tumbler_num);

        lay_weighing_heading = (RelativeLayout)rootView.findViewById(R.id.weighing_layout_heading);
        lay_weighing_fields = (LinearLayout)rootView.findViewById(R.id.weighing_fields_layout);
        lay_saveCancel = (LinearLayout) rootView.findViewById(R.id.botm_layout_savecancel);

        tv_weighing_head_arrow = (TextView)rootView.findViewById(R.id.tv_weighing_headings_arrow);
        tv_weighing_heading = (TextView)rootView.findViewById(R.id.tv_weighing_heading_weighing);
        tv_weighing_lot_wt = (TextView)rootView.findViewById(R.id.tv_weighing_lot_wt);
        tv_weighing_spec_wt = (TextView)rootView.findViewById(R.id.tv_weighing_spec_wt);
        tv_weighing_total_pieces = (TextView)rootView.findViewById(R.id.tv_weighing_total_pieces);
        tv_weighing_sample_pieces = (TextView)rootView.findViewById(R.id.tv_weighing_sample_pieces);
        tv_weighing_net_wt = (TextView)rootView.findViewById(R.id.tv_weighing_net_wt);

        et_weighing_total_pieces = (TextView)rootView.findViewById(R.id.et_weighing_total_pieces);
        et_weighing_net_wt = (TextView)rootView.findViewById(R.id.et_weighing_net_wt);
        et_weighing_lot_wt = (EditText)rootView.findViewById(R.id.et_weighing_lot_wt);
        et_weighing_spec_wt = (EditText)rootView.findViewById(R.id.et_weighing_spec_wt);
        et_weighing_sample_pieces = (EditText)rootView.findViewById(R.id.et_weighing_sample_pieces);

        // Every clickable view shares this fragment as its listener, so a new clickable view also
        // needs a case in onClick.
        lay_tumbling_heading.setOnClickListener(this);
        lay_weighing_heading.setOnClickListener(this);
        tv_heading_list.setOnClickListener(this);
        tv_heading_new.setOnClickListener(this);
        save_tumbling.setOnClickListener(this);
        cancel_tumbling.setOnClickListener(this);
        et_tumbling_start_date.setOnClickListener(this);
        et_tumbling_end_date.setOnClickListener(this);
        et_tumbling_start_time.setOnClickListener(this);
        et_tumbling_end_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            // The view with this id shows the new-entry tab and the save bar and hides the list; a
            // click while the new-entry tab is already visible changes nothing.
            case R.id.tv_tumbling_tab_heading_new:

                if (lay_new_tab.getVisibility()==View.GONE){
                    lay_new_tab.setVisibility(View.VISIBLE);
                    lay_saveCancel.setVisibility(View.VISIBLE);
                    lay_list_tab.setVisibility(View.GONE);

                    tv_heading_new.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_heading_list.setTextColor(Color.WHITE);
                }
                break;

            case R.id.tv_tumbling_tab_heading_list:

                // Showing the list hides the save bar, so saving is only possible from the
                // new-entry tab.
                if (lay_list_tab.getVisibility()==View.GONE){
                    lay_list_tab.setVisibility(View.VISIBLE);
                    lay_saveCancel.setVisibility(View.GONE);
                    lay_new_tab.setVisibility(View.GONE);

                    tv_heading_list.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tv_heading_new.setTextColor(Color.WHITE);
                }
                break;

            // Works as an accordion: the tumbling section opens and weighing closes, or the
            // reverse if tumbling was open, so exactly one section is visible after any heading
            // click, with the up arrow on the open one.
            case R.id.tumbling_layout_heading:
                if (lay_tumbling_fields.getVisibility()==View.GONE){
                    lay_tumbling_fields.setVisibility(View.VISIBLE);
                    lay_weighing_fields.setVisibility(View.GONE);
                    tv_weighing_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.downarrw_advsearch, 0);
                    tv_tumbling_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.uparrw_advsearch, 0);
                }else {
                    lay_tumbling_fields.setVisibility(View.GONE);
                    lay_weighing_fields.setVisibility(View.VISIBLE);
                    tv_weighing_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.uparrw_advsearch, 0);
                    tv_tumbling_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.downarrw_advsearch, 0);
                }


                break;

            // Date fields open the date picker and time fields open the time picker, and the
            // string argument tells which end of the run to update.
            case R.id.et_tumbling_start_date:
                SetDateTime("START");
                break;

            case R.id.et_tumbling_start_time:
                SetTime("START");
                break;

            case R.id.et_tumbling_end_date:
                SetDateTime("END");
                break;

            case R.id.et_tumbling_end_time:
                SetTime("END");
                break;

            // Mirrors the tumbling heading case with the two sections swapped.
            case R.id.weighing_layout_heading:
                if (lay_weighing_fields.getVisibility()==View.GONE){
                    lay_weighing_fields.setVisibility(View.VISIBLE);
                    lay_tumbling_fields.setVisibility(View.GONE);
                    tv_tumbling_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.downarrw_advsearch, 0);
                    tv_weighing_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.uparrw_advsearch, 0);
                }else {
                    lay_weighing_fields.setVisibility(View.GONE);
                    lay_tumbling_fields.setVisibility(View.VISIBLE);
                    tv_tumbling_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.uparrw_advsearch, 0);
                    tv_weighing_head_arrow.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.downarrw_advsearch, 0);
                }


                break;

            case R.id.btn_tumbling_saveSubmit:

                str_itr = et_tumbling_iteration.getText().toString();
                // Date and time are joined with a space, the same "dd-MMM-yyyy HH:mm" shape that
                // the duration calculation parses.
                str_start = et_tumbling_start_date.getText().toString()+" "+et_tumbling_start_time.getText().toString();
                str_end = et_tumbling_end_date.getText().toString()+" "+et_tumbling_end_time.getText().toString();
                str_temp = et_tumbling_max_temp.getText().toString();
                str_slot_num = et_tumbling_tray_num.getText().toString();
                str_recorder = et_tumbling_recorder.getText().toString();

                str_lot_wt = et_weighing_lot_wt.getText().toString();
                str_spec_wt = et_weighing_spec_wt.getText().toString();
                str_total_pcs = et_weighing_total_pieces.getText().toString();
                str_sample_pcs = et_weighing_sample_pieces.getText().toString();
                str_net_wt = et_weighing_net_wt.getText().toString();

                // The checks run in order: network, then a positive basket weight, then a
                // non-empty iteration, and only the first failing check shows its message.
                if (CommonFunctions.CheckNetworkConnection(context)) {

                    // wt is the text of the basket weight reply, and a value of zero or below
                    // blocks the save with a request to enter the basket card details first.
                    if(Integer.parseInt(wt)<=0){
                        CommonFunctions.ShowAlertBox(context,"Please enter the Basket Cards details before entering Tumbling details");
                    }else if(str_itr.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Enter Iteration No.");
                    }else {

                        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveTumblingDtls);
                        jsonobj = new JSONObject();

                        tumblingDataList = new TumblingDataList();
                        // The bin key is parsed as an int for BCH_PK, each save sends BTB_PK 0 and
                        // ACTIVE 1, and LAST_MOD_DT takes the current date-time.
                        tumblingDataList.setBCH_PK(Integer.parseInt(ERPApplication.getBin_PK()));
                        tumblingDataList.setBBD_IS_IN_MULTI_DEP(5);
                        tumblingDataList.setUSER_PK(loginData.getUserPK());
                        tumblingDataList.setBTB_PK(0);
                        tumblingDataList.setBIZUNIT(loginData.getCurrentSBUPK());
                        tumblingDataList.setACTIVE(1);
                        tumblingDataList.setLAST_MOD_DT(CommonFunctions.getDateTime());



                        tumblingDataList.setBTB_ITERATION(Integer.parseInt(str_itr));
                        // The shift key chosen in the spinner is parsed as an int, while the
                        // tumbler key is sent as text.
                        tumblingDataList.setBTB_SHIFT(Integer.parseInt(str_tumbling_shift));
                        tumblingDataList.setBTB_START_TIME(str_start);
                        tumblingDataList.setBTB_END_TIME(str_end);
                        tumblingDataList.setBTB_MACHINE(str_tumbling_tumbler_num);
                        tumblingDataList.setBTB_OVEN_TEMP(str_temp);
                        tumblingDataList.setBTB_SLOT_NO(str_slot_num);
                        tumblingDataList.setBTB_DONE_BY_TEXT(str_recorder);

                        // Blank weight fields become "0" so an empty field is sent as zero.
                        if(str_lot_wt.equals(""))str_lot_wt="0";
                        if(str_spec_wt.equals(""))str_spec_wt="0";
                        if(str_total_pcs.equals(""))str_total_pcs="0";
                        if(str_sample_pcs.equals(""))str_sample_pcs="0";
                        if(str_net_wt.equals(""))str_net_wt="0";

                        // The lot weight goes through Integer.parseInt and so must be a whole
                        // number, while spec weight and net weight are parsed as doubles, so a net
                        // weight of "1.8" is sent as 1.8.
                        tumblingDataList.setBTB_TOTAL_WT(Integer.parseInt(str_lot_wt));
                        tumblingDataList.setBTB_AVG_GLOVE_WT(Double.parseDouble(str_spec_wt));
                        tumblingDataList.setBTB_TOTAL_PCS(Integer.parseInt(str_total_pcs));
                        tumblingDataList.setBTB_SAPLE_PCS(Integer.parseInt(str_sample_pcs));
                        tumblingDataList.setBTB_TOTAL_NET_WT(Double.parseDouble(str_net_wt));

                        // Gson serializes the record and the text is reparsed into a JSONObject so
                        // it can be nested under the "data" key.
                        String json = gson.toJson(tumblingDataList);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            jsonobj = new JSONObject();
                            jsonobj.put("data", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        Log.e("111111111111111111112 SAVE REQUEST", jsonobj + "      " + url);

                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {

                                Log.e("111111111111111111112 SAVE RESULT", result + "");
                                JSONObject ress = null;
                                try {
                                    ress = result.getJSONObject("SaveTumblingDtlsResult");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The reply object read from SaveTumblingDtlsResult is turned into
                                // ResultSubmitData.
                                resultSubmitData = CommonFunctions.JsonDeserialize(ress, ResultSubmitData.class);


                                try {
                                    // A ResultValue above 0 means the save succeeded. Otherwise
                                    // TransactionPK values from −1 to −5 each select a message and
                                    // any other value shows the reload text. An exception thrown
                                    // inside this block is caught and nothing is shown.
                                    if (Integer.parseInt(resultSubmitData.getResultValue()) > 0) {

                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                        builder.setCancelable(false);
                                        builder.setMessage("Tumbling saved successfully");
                                        builder.setNegativeButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        // Pressing OK only clears tumbling_data, which the
                                                        // next list lookup fills again.
                                                        tumbling_data = null;
                                                    }
                                                });
                                        android.app.AlertDialog alert = builder.create();
                                        alert.show();

                                    } else if (resultSubmitData.getTransactionPK().equals("-1")) {
                                        CommonFunctions.ShowAlertBox(context, "SQL Server Error Occurred");
                                    } else if (resultSubmitData.getTransactionPK().equals("-2")) {
                                        CommonFunctions.ShowAlertBox(context, "Tumbling Iteration Already Exists or Invalid");
                                    } else if (resultSubmitData.getTransactionPK().equals("-3")) {
                                        CommonFunctions.ShowAlertBox(context, "Drying Details already modified by another user. Please check for the updated information and try again to update");
                                    } else if (resultSubmitData.getTransactionPK().equals("-4")) {
                                        CommonFunctions.ShowAlertBox(context, "Transaction date should be greater than or equal to BinCard date");
                                    } else if (resultSubmitData.getTransactionPK().equals("-5")) {
                                        CommonFunctions.ShowAlertBox(context, "Drying Details is already deleted by another user. Please check for the updated information ");
                                    } else {
                                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }, jsonobj, url, context, "Loading");


                    }
                } else {
                    // Without a network connection no field is checked and nothing is sent.
                    CommonFunctions.ShowAlertBox(context, this.context.getResources().getString(R.string.network_error));
                }

                break;

            case R.id.btn_tumbling_cancel:
                // Cancel replaces this screen with a new BTAHeader fragment through
                // CommonFunctions.callFragment.
                Fragment fragment = new BTAHeader();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
        }
    }

    /**
     * Uses the time-picker dialog, writes the chosen time as 24-hour "HH:mm" into the start or end
     * time field, then recomputes the duration from both date and time pairs.
     */
    private void SetTime(final String value) {

        final View dialogView = View.inflate(getActivity(), R.layout.dialog_time_picker, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();;

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);

                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(), timePicker
                        .getCurrentHour(), timePicker.getCurrentMinute());

                // The "HH:mm" display form is the time part that the "dd-MMM-yyyy HH:mm" parse
                // below expects.
                DateFormat df_display = new SimpleDateFormat("HH:mm");
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_display = df_display.format(calendar.getTimeInMillis());
                String date = df.format(calendar.getTimeInMillis());

                if (value.equals("START")) {
                    et_tumbling_start_time.setText(date_display);
                } else if (value.equals("END")) {
                    et_tumbling_end_time.setText(date_display);
                }

                SimpleDateFormat formatter6=new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
                Date date1 = null, date2 = null;
                try {
                    date1 = formatter6.parse(et_tumbling_start_date.getText().toString()+" "+et_tumbling_start_time.getText().toString());
                    date2 = formatter6.parse(et_tumbling_end_date.getText().toString()+" "+et_tumbling_end_time.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                findDifference(date1,date2);

                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Works on the millisecond difference: days are found by integer division by 86,400,000, hours
     * as total hours mod 24, and minutes as total minutes mod 60, with seconds dropped. A
     * difference of 90,061,000 ms shows "Duration : (1:1:1)". Parts are not zero-padded, so five
     * minutes shows "0:0:5". An end 90 minutes before the start gives 0, −1 and −30, because Java
     * division and % keep the sign.
     */
    public void findDifference(Date startDate, Date endDate)
    {
        // shows the elapsed time as days:hours:minutes
        long difference = endDate.getTime() - startDate.getTime();

        long differenceDates = difference / (24 * 60 * 60 * 1000);

        String differenceDatesStr = Long.toString(differenceDates);

        long differenceHours = difference / (60 * 60 * 1000)
        % 24;

        String differenceHoursStr = Long.toString(differenceHours);

        long differenceMinutes
                = difference
                / (60 * 1000) % 60;

        String differenceMinutesStr
                = Long.toString(differenceMinutes);

        tv_tumbling_duration.setText("Duration : ("+differenceDatesStr+":"+differenceHoursStr+":"+differenceMinutesStr+")");
    }
}

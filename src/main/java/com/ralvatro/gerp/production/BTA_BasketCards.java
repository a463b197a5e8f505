/*
 * Runs a screen for entering basket cards against the current bin. The user fills one form, which
 * expands into one row per basket, and each row is checked for duplicates locally and on the
 * server before it joins the list held in ERPApplication.basketDtlsData. InitialSettings wires the
 * views and loads defaults, spinner choices, and either the row being edited or the bin's existing
 * rows; every later step reads and writes that shared list. Server calls go through
 * CommonFunctions.invokeService, and their callbacks update views, rebind the list and recompute
 * the weight total. basketdetails_bo, the envelope returned by the bin list request, carries the
 * rows when they are saved.
 */
package com.ralvatro.gerp.production;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.BTA_BasketCard_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BasketDtlsBO;
import com.ralvatro.gerp.model.BasketDtlsData;
import com.ralvatro.gerp.model.CheckBasketCardNo;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for all nine views registered in SetUI_ID through one onClick switch on view id.
 */
public class BTA_BasketCards extends Fragment implements View.OnClickListener {
    /**
     * Static, so login data loaded in GetFieldValues(DEFAULT) is shared by every instance of this
     * fragment; the request builders read the SBU key and user key from it.
     */
    static LoginData loginData;
    ResultSubmitData resultSubmitData;
    JSONObject jsonobj;
    List<ListData> al_side,al_shift;
    ArrayList<Integer> al_number;
    View rootView;
    Spinner sp_basket_Num, sp_basket_shift, sp_basket_side;
    /**
     * Envelope from the bin basket request; saving is refused while it is null, and saveCall
     * reuses it to carry the rows.
     */
    BasketDtlsBO basketdetails_bo;
    /**
     * The et_ names among these TextViews are looked up as TextView in SetUI_ID and act as tap
     * targets that open the date and time pickers.
     */
    TextView tv_basketCard_pieces, tv_basketCard_shift, tv_add_minus, tv_basketCard_stripperName, tv_basketCard_side, tv_basketCard_weight, tv_basketCard_basketcardNum, tv_basketCard_startTime, tv_basketCard_endTime, tv_basketCard_basketNum, tv_basketCard_noOfBaskets,
            et_basketCard_startDate, et_basketCard_startTime, et_basketCard_endDate, et_basketCard_endTime, et_basketCard_duration,tv_basket_quicksearch,
            tv_basket_list_total, tv_basket_list_empty,basketCard_head_dept,basketCard_head_name;
    String str_et_quicksearch,str_side_txt,str_shift_txt;
    EditText et_basketCard_piece, et_basketCard_stripperName, et_basketCard_weight, et_basketCard_basketcardNum, et_basketCard_noOfBaskets, et_basket_quicksearch;
    ImageButton btn_basketCard_addd,btn_basket_quicksearch;
    LinearLayout lay_addfields, lay_list;
    RelativeLayout lay_add_basket_card, lay_list_total;
    ListView lv_basket_list;
    /**
     * str_side and str_shift hold spinner keys, while the matching display texts are kept in
     * str_side_txt and str_shift_txt.
     */
    String str_start_date, str_end_date, str_start_time, str_end_time, str_weight, str_pieces, str_basketNumValue, str_basket_num, str_side, str_shift, str_stripperName;
    Button btn_save_submit, btn_cancel;
    Gson gson;
    BTA_BasketCard_Adapter basket_adapter;
    SharedPreferences prefs;
    /**
     * Rows built by AddingToList for one Add click, indexed by AddAndValidateList before each is
     * passed to ValidateAndAdd.
     */
    List<BasketDtlsData> dummyList_basketdata;
    CheckBasketCardNo checkduplication_num;
    /**
     * url and jsonobj are shared fields that each request rewrites before sending.
     */
    String url;
    /**
     * Holds the basket number itself, 1-based, not the spinner position; AddingToList advances it
     * once per row it builds.
     */
    int str_basketNum_selected;
    Context context;
    /**
     * Baskets the list would hold after the pending Add: the requested count plus rows already
     * listed.
     */
    int basNumValue = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_bta_basket_card, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gson, context and preferences must be set before InitialSettings, which uses all three.
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns the full setup each time the fragment is reported visible, so the form, spinners
        // and list are reloaded on return to this page.
        if (isVisibleToUser) {
            InitialSettings();
        }
    }

    /**
     * Loads the data for one control group. DEFAULT and BASKETNO work in place, while the other
     * cases start a request whose callback stores the reply and hands off to SetFieldValues or the
     * list binding.
     */
    private void GetFieldValues(final CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                // Outside edit mode, a non-empty list left from an earlier visit is dropped so a
                // new session starts with no rows; an empty list is kept as it is.
                if (!ERPApplication.getIs_Edit() && (ERPApplication.basketDtlsData != null) && !ERPApplication.basketDtlsData.isEmpty()) {
                    ERPApplication.basketDtlsData = null;
                }
                break;
            case BASKETNO:
                // al_number is recreated empty in SetUI_ID, so each pass fills it fresh; a basket
                // count of 4 gives [1, 2, 3, 4], and a count below 1 leaves the spinner with no
                // entries.
                if (ERPApplication.getClientResources().ConfigurationsRes.getBasketCount() >= 1) {
                    for (int i = 1; i <= (ERPApplication.getClientResources().ConfigurationsRes.getBasketCount()); i++) {
                        al_number.add(i);
                    }
                }
                SetFieldValues(CommonConstants.ControlsEnum.BASKETNO);
                break;
            case BASKETCARDNOINBASKET:
                // Asks the server for the card number to offer next for this SBU, plant and bin,
                // dated now; the reply string replaces whatever the card number field holds.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetBasketCardNo);
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("sbuPK", loginData.getCurrentSBUPK());
                    slotobj.put("bindate", CommonFunctions.getDateTime());
                    slotobj.put("PlantPk", ERPApplication.getPlant_PK());
                    slotobj.put("binPK", ERPApplication.getBin_PK());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            et_basketCard_basketcardNum.setText("" + result.getString("GetBasketCardNoResult"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
            case SHIFTINBASKET:
                // The control type is passed through so Store returns the list for that control;
                // the callback keeps it for the spinner listener, which indexes it by position.
                Store.getStoreData(new Store.VolleyCallback() {
                    public void onSuccess(List<ListData> data) {
                        al_shift = data;
                        SetFieldValues(CommonConstants.ControlsEnum.SHIFTINBASKET);
                    }
                }, getActivity(), type);
                break;
            case SIDEINBASKET:
                Store.getStoreData(new Store.VolleyCallback() {
                    public void onSuccess(List<ListData> data) {
                        al_side = data;
                        SetFieldValues(CommonConstants.ControlsEnum.SIDEINBASKET);
                    }
                }, getActivity(), type);
                break;
            case LISTINFO:
                // Loads the bin's existing baskets by bin key with an empty bin number; the quick
                // search in onClick sends the same request the other way round.
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetBinBaskets);
                jsonobj = new JSONObject();
                try {
                    jsonobj.put("BinID", ERPApplication.getBin_PK());
                    jsonobj.put("BinNo", "");
                    jsonobj.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            JSONObject jsonObject = result.getJSONObject("GetBinBasketsResult");
                            basketdetails_bo = CommonFunctions.JsonDeserialize(jsonObject, BasketDtlsBO.class);
                            // When the server reports rows, list and form swap: a hidden list is
                            // shown with the add icon, otherwise the form is shown with the minus
                            // icon. A reply without rows changes nothing on screen but still
                            // leaves basketdetails_bo set, which the save needs.
                            if (basketdetails_bo.IS_LIST_EXISTS) {
                                if (lay_list.getVisibility() == View.GONE) {
                                    lay_list.setVisibility(View.VISIBLE);
                                    lay_list_total.setVisibility(View.VISIBLE);
                                    lay_addfields.setVisibility(View.GONE);
                                    tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_dark, 0);
                                } else {
                                    lay_list.setVisibility(View.GONE);
                                    lay_list_total.setVisibility(View.GONE);
                                    lay_addfields.setVisibility(View.VISIBLE);
                                    tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus_dark, 0);
                                }

                                // The reply replaces the shared list before binding, so both the
                                // adapter and the total see the server's rows.
                                ERPApplication.setBasketDtlsData(basketdetails_bo.getBasketDtlsList());
                                SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                                TotalCalculation(ERPApplication.basketDtlsData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonobj, url, context, "Loading");
                break;

            default:
                break;
        }
    }

    /**
     * Pushes loaded data into views for one control group, and attaches spinner listeners that
     * copy the chosen entry into the fields later used to build rows.
     */
    private void SetFieldValues(final CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // The stripper name is restored from the value kept in preferences under
                // "stripper", only when a non-empty one is stored.
                if (!prefs.getString("stripper", "").equals("")) {
                    et_basketCard_stripperName.setText(prefs.getString("stripper", ""));
                }
                // Start and end both begin on the BTA date with the current time; the duration
                // label is not touched until a picker changes one of them.
                et_basketCard_startDate.setText(ERPApplication.getBta_Date());
                et_basketCard_endDate.setText(ERPApplication.getBta_Date());
                et_basketCard_startTime.setText(CommonFunctions.getTime());
                et_basketCard_endTime.setText(CommonFunctions.getTime());
                // Weight and basket count default to configured values; the configured count also
                // caps how many baskets the Add check allows.
                et_basketCard_weight.setText("" + ERPApplication.getClientResources().ConfigurationsRes.getBasketWeight());
                et_basketCard_noOfBaskets.setText("" + ERPApplication.getClientResources().ConfigurationsRes.getBasketCount());
                break;
            case BASKETNO:
                // spinner basket number creation
                ArrayAdapter adapter = new ArrayAdapter<Integer>(context, R.layout.spinner_item, al_number);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_basket_Num.setAdapter(adapter);
                sp_basket_Num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position is 0-based while basket numbers start at 1, so position 2
                        // selects basket 3.
                        str_basketNum_selected = position + 1;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case SHIFTINBASKET:
                CommonFunctions.populateSpinner(getActivity(), al_shift, sp_basket_shift);
                sp_basket_shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The key later becomes the row's numeric shift, and the value its shift
                        // display text.
                        str_shift = al_shift.get(position).getKey();
                        str_shift_txt = al_shift.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case SIDEINBASKET:
                CommonFunctions.populateSpinner(getActivity(), al_side, sp_basket_side);
                sp_basket_side.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        str_side = al_side.get(position).getKey();
                        str_side_txt = al_side.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;

            case LISTINFO:
                BindListView();
                break;
            case DISPLAY:
                // Edit mode fills the form from each row whose card number equals the one held in
                // ERPApplication for editing; basket numbers are stored 1-based, so BBD_NO "3"
                // selects spinner position 2.
                for (int i = 0; i < ERPApplication.getBasketDtlsData().size(); i++) {
                    if (!ERPApplication.getBasketDtlsData().get(i).getBBD_CARD_NO().equals(ERPApplication.getBasket_Card_num())) {
                        continue;
                    }
                    sp_basket_Num.setSelection(Integer.parseInt(ERPApplication.getBasketDtlsData().get(i).getBBD_NO()) - 1);
                    et_basketCard_basketcardNum.setText(ERPApplication.getBasketDtlsData().get(i).getBBD_CARD_NO());
                    // Stored times are "date time" separated by whitespace, so the first token
                    // goes to the date field and the second to the time field.
                    StringTokenizer tk = new StringTokenizer(ERPApplication.getBasketDtlsData().get(i).getBBD_DATE_TIME());
                    et_basketCard_startDate.setText(tk.nextToken());
                    et_basketCard_startTime.setText(tk.nextToken());
                    StringTokenizer tkk = new StringTokenizer(ERPApplication.getBasketDtlsData().get(i).getBBD_END_TIME());
                    et_basketCard_endDate.setText(tkk.nextToken());
                    et_basketCard_endTime.setText(tkk.nextToken());
                    // Shift and side values are used directly as spinner positions, unlike the
                    // basket number, which is shifted down by one.
                    sp_basket_shift.setSelection(ERPApplication.getBasketDtlsData().get(i).getBBD_SHIFT());
                    et_basketCard_weight.setText("" + ERPApplication.getBasketDtlsData().get(i).getBBD_WEIGHT());
                    et_basketCard_piece.setText("" + ERPApplication.getBasketDtlsData().get(i).getBBD_PCS());

                    et_basketCard_stripperName.setText(ERPApplication.getBasketDtlsData().get(i).getBBD_STRIPPER());
                    sp_basket_side.setSelection(Integer.parseInt(ERPApplication.getBasketDtlsData().get(i).getBBD_LINE_SIDE()));
                    // The count is set to 1 because the form now stands for one existing row.
                    et_basketCard_noOfBaskets.setText("1");
                }
                // After the form is filled, the list is rebound and totalled, and the edit flag is
                // cleared so the next setup loads from the server instead.
                SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                TotalCalculation(ERPApplication.basketDtlsData);
                ERPApplication.setIs_Edit(false);
                break;
            default:
                break;
        }
    }

    /**
     * Binds the list view straight to the shared list rather than a copy, and gives the adapter a
     * callback that recomputes the total whenever the adapter calls it.
     */
    private void BindListView() {
        basket_adapter = new BTA_BasketCard_Adapter(context, R.layout.listview_basket_list, ERPApplication.basketDtlsData, new BTA_BasketCard_Adapter.CallBackkkk() {
            @Override
            public void CallTotalCalculation() {
                TotalCalculation(ERPApplication.basketDtlsData);
            }
        });
        lv_basket_list.setAdapter(basket_adapter);
        // The empty view is shown whenever the adapter has no rows.
        lv_basket_list.setEmptyView(tv_basket_list_empty);
    }

    /**
     * Opens a date picker dialog. On Set, it writes the picked date to the start or end date field
     * chosen by val ("START" or "END"), closes the dialog, and recomputes the duration.
     */
    private void SetDateTime(final String val) {
        View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // This pattern must match the one used below and in SetTime to parse date and time
                // together, or the parse fails. Month abbreviations are English in both.
                // DatePicker months are 0-based, as GregorianCalendar expects.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(calendar.getTimeInMillis());
                if (val.equals("START")) {
                    et_basketCard_startDate.setText(date);
                } else if (val.equals("END")) {
                    et_basketCard_endDate.setText(date);
                }
                alertDialog.dismiss();


                // The duration is rebuilt from the text of all four fields, so it reflects the
                // other end's current value as well as the one just picked; if a parse fails, that
                // date and any later one stay null.
                SimpleDateFormat formatter6 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
                Date date1 = null, date2 = null;
                try {
                    date1 = formatter6.parse(et_basketCard_startDate.getText().toString() + " " + et_basketCard_startTime.getText().toString());
                    date2 = formatter6.parse(et_basketCard_endDate.getText().toString() + " " + et_basketCard_endTime.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                findDifference(date1, date2);
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Order matters: views must be looked up and al_number created before any group is filled, and
     * DEFAULT loads loginData, which every later request reads for the SBU key.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.BASKETNO);
        GetFieldValues(CommonConstants.ControlsEnum.SHIFTINBASKET);
        GetFieldValues(CommonConstants.ControlsEnum.SIDEINBASKET);

        // Editing shows the chosen row from the shared list; otherwise a fresh card number and the
        // bin's rows are requested from the server.
        if (ERPApplication.getIs_Edit()) {
            SetFieldValues(CommonConstants.ControlsEnum.DISPLAY);
        } else {
            GetFieldValues(CommonConstants.ControlsEnum.BASKETCARDNOINBASKET);
            GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
        }
    }

    /**
     * Looks up every view in rootView, registers this fragment as the click listener for the
     * clickable ones, and creates the basket number list that BASKETNO fills.
     */
    private void SetUI_ID() {
        basketCard_head_dept = (TextView) rootView.findViewById(R.id.tv_baskt_card_head_dept);
        basketCard_head_name = (TextView) rootView.findViewById(R.id.tv_baskt_card_head_name);
        tv_basketCard_basketNum = (TextView) rootView.findViewById(R.id.tv_baskt_card_basketnum);
        tv_basketCard_basketcardNum = (TextView) rootView.findViewById(R.id.tv_baskt_card_basket_cardnum);
        tv_basketCard_startTime = (TextView) rootView.findViewById(R.id.tv_baskt_card_starttime);
        tv_basketCard_endTime = (TextView) rootView.findViewById(R.id.tv_baskt_card_endtime);
        tv_basketCard_shift = (TextView) rootView.findViewById(R.id.tv_baskt_card_shift);
        tv_basketCard_weight = (TextView) rootView.findViewById(R.id.tv_baskt_card_basket_weight);
        tv_basketCard_pieces = (TextView) rootView.findViewById(R.id.tv_baskt_card_pieces);
        tv_basketCard_stripperName = (TextView) rootView.findViewById(R.id.tv_baskt_card_stripper_name);
        tv_basketCard_side = (TextView) rootView.findViewById(R.id.tv_baskt_card_side);
        tv_basketCard_noOfBaskets = (TextView) rootView.findViewById(R.id.tv_baskt_card_no_of_basket);
        et_basketCard_basketcardNum = (EditText) rootView.findViewById(R.id.et_baskt_card_basket_cardnum);
        et_basketCard_startDate = (TextView) rootView.findViewById(R.id.et_baskt_card_start_date);
        et_basketCard_startTime = (TextView) rootView.findViewById(R.id.et_baskt_card_start_time);
        et_basketCard_endDate = (TextView) rootView.findViewById(R.id.et_baskt_card_end_date);
        et_basketCard_endTime = (TextView) rootView.findViewById(R.id.et_baskt_card_end_time);
        et_basketCard_duration = (TextView) rootView.findViewById(R.id.et_baskt_card_duration);
        et_basketCard_weight = (EditText) rootView.findViewById(R.id.et_baskt_card_basket_weight);
        et_basketCard_piece = (EditText) rootView.findViewById(R.id.et_baskt_card_pieces);
        et_basketCard_stripperName = (EditText) rootView.findViewById(R.id.et_baskt_card_stripper_name);
        et_basketCard_noOfBaskets = (EditText) rootView.findViewById(R.id.et_baskt_card_no_of_basket);
        sp_basket_Num = (Spinner) rootView.findViewById(R.id.spin_baskt_card_basketnum);
        sp_basket_shift = (Spinner) rootView.findViewById(R.id.spin_baskt_card_shift);
        sp_basket_side = (Spinner) rootView.findViewById(R.id.spin_baskt_card_side);
        lv_basket_list = (ListView) rootView.findViewById(R.id.lv_baskt_list_details);
        tv_basket_list_empty = (TextView) rootView.findViewById(R.id.baskt_list_empty);
        btn_basketCard_addd = (ImageButton) rootView.findViewById(R.id.btn_baskt_card_add);
        lay_addfields = (LinearLayout) rootView.findViewById(R.id.lay_baskt_add_fields);
        lay_list = (LinearLayout) rootView.findViewById(R.id.lay_baskt_listview);
        lay_list_total = (RelativeLayout) rootView.findViewById(R.id.lay_baskt_total_layout);
        lay_add_basket_card = (RelativeLayout) rootView.findViewById(R.id.lay_baskt_card_add_basket);
        tv_basket_quicksearch = (TextView) rootView.findViewById(R.id.tv_basket_card_quick_search);
        tv_basket_list_total = (TextView) rootView.findViewById(R.id.tv_baskt_wt_total);
        et_basket_quicksearch = (EditText) rootView.findViewById(R.id.et_basket_card_quick_search);
        btn_basket_quicksearch = (ImageButton) rootView.findViewById(R.id.btn_basket_card_quick_search);
        tv_add_minus = (TextView) rootView.findViewById(R.id.tv_baskt_card_add_basket_image);
        btn_save_submit = (Button) rootView.findViewById(R.id.btn_baskt_card_saveSubmit);
        btn_cancel = (Button) rootView.findViewById(R.id.btn_baskt_card_cancel);
        lay_add_basket_card.setOnClickListener(this);
        et_basketCard_startDate.setOnClickListener(this);
        et_basketCard_startTime.setOnClickListener(this);
        et_basketCard_endDate.setOnClickListener(this);
        et_basketCard_endTime.setOnClickListener(this);
        btn_basket_quicksearch.setOnClickListener(this);
        btn_basketCard_addd.setOnClickListener(this);
        btn_save_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        // Recreated on every setup, so repeated visits do not append duplicate basket numbers.
        al_number = new ArrayList<>();

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: one form/list toggle, four date and time fields, Add, Save,
        // Cancel and quick search.
        switch (v.getId()) {

            case R.id.lay_baskt_card_add_basket:
                // Toggles between the entry form and the list with its total; the icon shows minus
                // while the form is open and add while the list is shown.
                if (lay_addfields.getVisibility() == View.GONE) {
                    lay_addfields.setVisibility(View.VISIBLE);
                    lay_list.setVisibility(View.GONE);
                    lay_list_total.setVisibility(View.GONE);
                    tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus_dark, 0);
                } else {
                    lay_addfields.setVisibility(View.GONE);
                    lay_list.setVisibility(View.VISIBLE);
                    lay_list_total.setVisibility(View.VISIBLE);
                    tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_dark, 0);
                }
                break;
            case R.id.et_baskt_card_start_date:
                SetDateTime("START");
                break;
            case R.id.et_baskt_card_start_time:
                SetTime("START");
                break;
            case R.id.et_baskt_card_end_date:
                SetDateTime("END");
                break;
            case R.id.et_baskt_card_end_time:
                SetTime("END");
                break;
            case R.id.btn_baskt_card_add:
                // Reads every form field into the str_ fields, which AddingToList then uses to
                // build the rows.
                str_basket_num = et_basketCard_basketcardNum.getText().toString();
                str_start_date = et_basketCard_startDate.getText().toString();
                str_start_time = et_basketCard_startTime.getText().toString();
                str_end_date = et_basketCard_endDate.getText().toString();
                str_end_time = et_basketCard_endTime.getText().toString();
                str_stripperName = et_basketCard_stripperName.getText().toString();
                str_pieces = et_basketCard_piece.getText().toString();
                str_weight = et_basketCard_weight.getText().toString();
                str_basketNumValue = "";
                str_basketNumValue = et_basketCard_noOfBaskets.getText().toString();
                // An empty basket count is read as one basket.
                if (str_basketNumValue.equals("")) {
                    str_basketNumValue = "1";
                }
                // The limit counts rows already listed: with a configured count of 10, 8 listed
                // rows and 3 requested, the value is 11 and the maximum alert is shown.
                if ((ERPApplication.basketDtlsData != null) && !ERPApplication.basketDtlsData.isEmpty()) {
                    basNumValue = Integer.parseInt(str_basketNumValue) + ERPApplication.basketDtlsData.size();
                } else {
                    basNumValue = Integer.parseInt(str_basketNumValue);
                }

                // An empty card number is refused before the basket limit is checked.
                if (str_basket_num.equals("")) {
                    CommonFunctions.ShowAlertBox(context, "Enter BasketCard Number");
                } else if (basNumValue > (ERPApplication.getClientResources().getConfigurationsRes().getBasketCount())) {
                    CommonFunctions.ShowAlertBox(context, "Maximum number of baskets reached");
                } else {
                    AddingToList();
                }
                break;
            case R.id.btn_baskt_card_saveSubmit:
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // The shared list stays null until rows are loaded or added, and that state is
                    // refused here, as is a save before the bin's baskets (the save's envelope) came in.
                    if (ERPApplication.basketDtlsData == null) {
                        CommonFunctions.ShowAlertBox(context, "Add Atleast One Basket Details to List");
                    } else if (basketdetails_bo == null) {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    } else {
                        saveCall();
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;
            case R.id.btn_baskt_card_cancel:

                // Cancel moves to the header fragment without saving, leaving the shared list as
                // it is.
                Fragment fragment = new BTAHeader();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
            case R.id.btn_basket_card_quick_search:
                // Quick search clears the list view, then looks up baskets by the typed bin number
                // with bin key "0", the reverse of the LISTINFO request.
                lv_basket_list.setAdapter(null);

                str_et_quicksearch = et_basket_quicksearch.getText().toString();
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetBinBaskets);
                jsonobj = new JSONObject();
                try {
                    jsonobj.put("BinID", "0");
                    jsonobj.put("BinNo", str_et_quicksearch);
                    jsonobj.put("sbuPK", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            JSONObject jsonObject = result.getJSONObject("GetBinBasketsResult");
                            basketdetails_bo = CommonFunctions.JsonDeserialize(jsonObject, BasketDtlsBO.class);
                            // A reply with rows replaces the shared list and moves the basket
                            // spinner to the next free position. With a count of 10 and 4 rows,
                            // that is position 4, basket 5; at 10 or more rows it returns to
                            // position 0, basket 1.
                            if (basketdetails_bo.IS_LIST_EXISTS) {
                                ERPApplication.setBasketDtlsData(basketdetails_bo.getBasketDtlsList());
                                SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                                TotalCalculation(ERPApplication.basketDtlsData);
                                if (ERPApplication.getBasketDtlsData().size() >= ERPApplication.getClientResources().getConfigurationsRes().getBasketCount()) {
                                    sp_basket_Num.setSelection(0);
                                } else {
                                    sp_basket_Num.setSelection(ERPApplication.getBasketDtlsData().size());
                                }
                            } else {
                                // Without rows, the list stays cleared and the empty view is
                                // shown.
                                lv_basket_list.setEmptyView(tv_basket_list_empty);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, jsonobj, url, context, "Loading");

                // These steps do not depend on the search reply: the keyboard is hidden, the list
                // is shown, and a fresh card number is requested.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                lay_list.setVisibility(View.VISIBLE);
                lay_list_total.setVisibility(View.VISIBLE);
                lay_addfields.setVisibility(View.GONE);
                tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_dark, 0);
                GetFieldValues(CommonConstants.ControlsEnum.BASKETCARDNOINBASKET);
                break;
        }
    }

    /**
     * Fills the envelope from the last list reply with the current rows, the SBU and user from
     * loginData, and the modification time, then serializes it with Gson and posts it wrapped
     * under "data".
     */
    private void saveCall() {
        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SaveBasketDetails);
        jsonobj = new JSONObject();
        // The rows sent are the current shared list, including rows added on this screen after the
        // envelope was loaded.
        basketdetails_bo.setBasketDtlsList(ERPApplication.basketDtlsData);
        basketdetails_bo.setBBD_BIZUNIT(loginData.getCurrentSBUPK());
        basketdetails_bo.setBBD_IS_IN_MULTI_DEP(5);
        basketdetails_bo.setUSER_PK(loginData.getUserPK());
        basketdetails_bo.setIS_LIST_EXISTS(true);
        basketdetails_bo.setPLANT("0");
        basketdetails_bo.setLAST_MOD_DT(CommonFunctions.getDateTime());

        // The Gson output is reparsed into a JSONObject so it can be nested under the "data" key
        // of the request.
        String json = gson.toJson(basketdetails_bo);
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonobj = new JSONObject();
            jsonobj.put("data", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                JSONObject ress = null;
                try {
                    ress = result.getJSONObject("SaveBasketDetailsResult");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultSubmitData = CommonFunctions.JsonDeserialize(ress, ResultSubmitData.class);
                try {
                    // A result value above zero counts as saved. Zero or a negative value shows
                    // the reload message, and a value that fails to parse ends in the empty catch
                    // with nothing shown.
                    if (Integer.parseInt(resultSubmitData.getResultValue()) > 0) {
                        android.app.AlertDialog.Builder builder;
                        builder = new android.app.AlertDialog.Builder(context);
                        // The dialog cannot be dismissed by tapping outside it, so the user must
                        // press OK, which runs the reset and navigation.
                        builder.setCancelable(false);
                        builder.setMessage("Basket Cards saved successfully");
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing both the shared list and the envelope makes the next
                                // visit start empty, and blocks a repeat save until the bin list
                                // is loaded again.
                                ERPApplication.basketDtlsData = null;
                                basketdetails_bo = null;
                                Fragment fragment = new BTA_TabActivity();
                                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                            }
                        });
                        android.app.AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.reload));
                    }
                } catch (Exception e) {
                }

            }
        }, jsonobj, url, context, "Loading");
    }

    /**
     * Recurses to the next index before handling this one, so rows are processed from the last
     * back to the first. Each row is compared with every row already in the shared list by basket
     * number and by card number. A match shows an alert and returns false without adding the row;
     * otherwise the row goes on to the server check in ValidateAndAdd.
     */
    private Boolean AddAndValidateList(int index) {
        Boolean flag_BasketNum_exist = false, flag_BasketCard_exist = false, result = true;
        // With three rows, index 0 calls 1, which calls 2; row 2 is checked and sent first, then
        // row 1, then row 0.
        if (index != (dummyList_basketdata.size() - 1))
            AddAndValidateList(index + 1);
        if (result) {
            if ((ERPApplication.basketDtlsData != null) && !ERPApplication.basketDtlsData.isEmpty()) {
                for (int i = 0; i < ERPApplication.basketDtlsData.size(); i++) {
                    if (ERPApplication.basketDtlsData.get(i).getBBD_NO().equals(dummyList_basketdata.get(index).getBBD_NO())) {
                        flag_BasketNum_exist = true;
                        result = false;
                    }
                    if (ERPApplication.basketDtlsData.get(i).getBBD_CARD_NO().equals(dummyList_basketdata.get(index).getBBD_CARD_NO())) {
                        flag_BasketCard_exist = true;
                        result = false;
                    }
                }

            }
            // When both numbers match, the basket number alert is shown rather than the card
            // number one.
            if (flag_BasketNum_exist) {
                CommonFunctions.ShowAlertBox(context, "Basket No Already Exists");
                result = false;
                return result;
            } else if (flag_BasketCard_exist) {
                CommonFunctions.ShowAlertBox(context, "Basket Card No Already Exists");
                result = false;
                return result;
            }
        }

        ValidateAndAdd(dummyList_basketdata.get(index));
        return result;

    }

    /**
     * Expands one form into str_basketNumValue rows. The rows share times, side, shift, stripper,
     * weight and pieces, but take successive basket numbers and card numbers, and are then
     * validated starting from index 0.
     */
    private void AddingToList() {
        dummyList_basketdata = new ArrayList<>();
        for (int i = 1; i <= Integer.parseInt(str_basketNumValue); i++) {
            BasketDtlsData basketDtlsData = new BasketDtlsData();
            basketDtlsData.setBBD_NO("" + str_basketNum_selected);
            // Basket numbers wrap past the configured count: with a count of 10, starting at 9
            // with three baskets, the rows get 9, 10 and 1.
            str_basketNum_selected = ((str_basketNum_selected + 1) > (ERPApplication.getClientResources().getConfigurationsRes().getBasketCount())) ? 1 : (str_basketNum_selected + 1);

            basketDtlsData.setBBD_PK(0);
            basketDtlsData.setBBD_CARD_NO(str_basket_num);
            // Card numbers step through NextCardNumber, so three rows starting at "BC0099" get
            // BC0099, BC0100 and BC0101.
            str_basket_num = NextCardNumber(str_basket_num);
            basketDtlsData.setBBD_DATE_TIME(str_start_date + " " + str_start_time);
            basketDtlsData.setBBD_END_TIME(str_end_date + " " + str_end_time);
            basketDtlsData.setBBD_LINE_SIDE(str_side);
            basketDtlsData.setBBD_LINE_SIDE_TEXT(str_side_txt);
            basketDtlsData.setBBD_SHIFT_CODE_TEXT(str_shift_txt);
            basketDtlsData.setBBD_STRIPPER(str_stripperName);
            // Shift is parsed on its own, so a failure there does not keep weight and pieces off
            // this row, and the row is still added.
            try {
                basketDtlsData.setBBD_SHIFT(Integer.parseInt(str_shift));
            } catch (Exception e) {
            }
            // Weight and pieces share one try block, so a weight that fails to parse leaves pieces
            // unset too, while a bad pieces value still keeps the parsed weight.
            try {
                basketDtlsData.setBBD_WEIGHT(Double.parseDouble(str_weight));
                basketDtlsData.setBBD_PCS(Double.parseDouble(str_pieces));
            } catch (Exception e) {
            }
            basketDtlsData.setBBD_ACTIVE(1);
            dummyList_basketdata.add(basketDtlsData);
        }
        AddAndValidateList(0);
    }

    /**
     * Splits end minus start into whole days, hours and minutes, dropping seconds. For start 08:00
     * and end 10:30 the next day, the gap is 95,400,000 ms: 1 day, then the remainder of 9,000,000
     * gives 2 hours, and the remainder of 1,800,000 gives 30 minutes, shown as "Duration :
     * (1:2:30)".
     */
    public void findDifference(Date startDate, Date endDate) {

        // milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Java division truncates toward zero, so an end one hour before the start shows (0:-1:0).
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;

        // Components are not zero-padded, so five minutes shows as 5, not 05.
        et_basketCard_duration.setText("Duration : (" + elapsedDays + ":" + elapsedHours + ":" + elapsedMinutes + ")");

    }

    /**
     * Increments the trailing digit run of a card number, keeping its width by zero padding.
     */
    private String NextCardNumber(String str) {
        // The split falls only where a non-digit is followed by a digit: "BC0099" gives ["BC",
        // "0099"], while a digits-only string such as "0099" stays whole with an empty prefix.
        String separated[] = str.split("(?<=\\D)(?=\\d)");
        int count = separated[separated.length - 1].length();
        String lastOne = str.substring(0, str.length() - count);

        String numberAsString;

        try {
            int num = Integer.parseInt(separated[separated.length - 1]);
            // The width is the length of the last piece: "%04d" turns 99+1 into "0100", giving
            // "BC0100"; 9999+1 yields "10000", one digit wider, since the format pads but does not
            // truncate.
            String a = "%0" + count + "d";
            String numerto = String.format(a, num + 1);

            numberAsString = lastOne + numerto;

        } catch (NumberFormatException e) {
            // If the last piece is not all digits, as with "12A" in "BC12A", a 1 is appended,
            // giving "BC12A1"; a digit run too long for an int also fails to parse and takes this
            // path.
            numberAsString = str + "1";
        }

        return numberAsString;
    }

    /**
     * Asks the server whether the row's card number already exists for this SBU and plant, then
     * adds the row to the shared list, either unchanged or with the server's next number. The list
     * is created first so the reply handlers can add to it.
     */
    private void ValidateAndAdd(final BasketDtlsData obj_row_item) {
        if (ERPApplication.basketDtlsData == null) {
            ERPApplication.basketDtlsData = new ArrayList<>();
        }
        url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.CheckBasketCardDuplication);
        JSONObject slotobj = new JSONObject();
        try {
            slotobj.put("BasketCardNo", obj_row_item.getBBD_CARD_NO());
            slotobj.put("DtlPk", "0");
            slotobj.put("sbuPK", loginData.getCurrentSBUPK());
            slotobj.put("PlantPk", ERPApplication.getPlant_PK());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    JSONObject jsonObject = result.getJSONObject("CheckBasketCardDuplicationResult");
                    checkduplication_num = CommonFunctions.JsonDeserialize(jsonObject, CheckBasketCardNo.class);
                    // Result "1" means the card number is taken: YES swaps in the server's next
                    // number and adds the row, while NO drops this row.
                    if (checkduplication_num.getResult().equals("1")) {
                        android.app.AlertDialog myQuittingDialogBox =
                                new android.app.AlertDialog.Builder(context)
                                        .setTitle("")
                                        .setMessage("Basket Card already exists. Do you want to continue with a new sequence?")

                                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                obj_row_item.setBBD_CARD_NO(checkduplication_num.getNextBasketNo());
                                                ERPApplication.basketDtlsData.add(obj_row_item);

                                                SortListItems(ERPApplication.basketDtlsData);
                                                SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                                                TotalCalculation(ERPApplication.basketDtlsData);
                                                lay_list.setVisibility(View.VISIBLE);
                                                lay_list_total.setVisibility(View.VISIBLE);
                                                lay_addfields.setVisibility(View.GONE);
                                                tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_dark, 0);

                                            }
                                        })// end positive button
                                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                dialog.dismiss();
                                            }
                                        })
                                        .create();
                        myQuittingDialogBox.show();
                    } else {
                        // Any other result adds the row unchanged; both paths re-sort, rebind,
                        // re-total and switch the screen to the list.
                        ERPApplication.basketDtlsData.add(obj_row_item);
                        SortListItems(ERPApplication.basketDtlsData);
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                        TotalCalculation(ERPApplication.basketDtlsData);
                        lay_list.setVisibility(View.VISIBLE);
                        lay_list_total.setVisibility(View.VISIBLE);
                        lay_addfields.setVisibility(View.GONE);
                        tv_add_minus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_dark, 0);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, slotobj, url, context, "Loading");

    }

    /**
     * Sorts the list in place by numeric basket number, ascending, comparing each position with
     * all later ones and swapping: [3, 1, 2] becomes [1, 3, 2], then [1, 2, 3].
     */
    private void SortListItems(List<BasketDtlsData> basketDtlsData) {
        for (int i = 0; i < basketDtlsData.size() - 1; i++) {
            for (int j = i + 1; j < basketDtlsData.size(); j++) {
                if (Integer.parseInt(basketDtlsData.get(i).getBBD_NO()) > Integer.parseInt(basketDtlsData.get(j).getBBD_NO())) {
                    BasketDtlsData temp_data = basketDtlsData.get(i);
                    basketDtlsData.set(i, basketDtlsData.get(j));
                    basketDtlsData.set(j, temp_data);
                    // The shared reference is reassigned only when a swap happens; since sorting
                    // is in place, a caller passing the shared list sees the new order either way.
                    ERPApplication.basketDtlsData = basketDtlsData;
                }
            }
        }
    }

    /**
     * Sums BBD_WEIGHT over the given rows, shows the sum, and stores it as the bin weight string
     * in ERPApplication; weights 12.5 and 7.5 give "Total : 20.0".
     */
    private void TotalCalculation(List<BasketDtlsData> basketDtlsddd) {
        Double total_Val = 0.0;
        try {
            // Any exception here, such as from a null list, skips the label and the stored bin
            // weight, leaving their previous values.
            for (int i = 0; i < basketDtlsddd.size(); i++) {
                total_Val = total_Val + basketDtlsddd.get(i).getBBD_WEIGHT();
            }
            tv_basket_list_total.setText("Total : " + total_Val);
            ERPApplication.setBin_WEIGHT("" + total_Val);
        } catch (Exception e) {
        }
    }

    /**
     * Opens a date-and-time picker dialog, writes the chosen time as HH:mm into the start or end
     * time field chosen by value, recomputes the duration from all four fields, and closes.
     */
    private void SetTime(final String value) {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_time_picker, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
                Calendar calendar = new GregorianCalendar(
                        datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());
                // HH:mm is 24-hour time, matching the HH:mm in the pattern that parses the fields
                // back for the duration.
                DateFormat df_display = new SimpleDateFormat("HH:mm");
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_display = df_display.format(calendar.getTimeInMillis());
                df.format(calendar.getTimeInMillis());
                if (value.equals("START")) {
                    et_basketCard_startTime.setText(date_display);
                } else if (value.equals("END")) {
                    et_basketCard_endTime.setText(date_display);
                }
                // Uses the same English dd-MMM-yyyy HH:mm pattern as the date dialog, so both
                // pickers produce the same duration text for the same fields.
                SimpleDateFormat formatter6 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
                Date date1 = null, date2 = null;
                try {
                    date1 = formatter6.parse(et_basketCard_startDate.getText().toString() + " " + et_basketCard_startTime.getText().toString());
                    date2 = formatter6.parse(et_basketCard_endDate.getText().toString() + " " + et_basketCard_endTime.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                findDifference(date1, date2);
                // Unlike the date dialog, this one closes only after the duration has been
                // updated.
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
}

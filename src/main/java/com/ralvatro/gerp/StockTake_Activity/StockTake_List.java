/*
 * Shows the lots of a stock take one server page at a time, with a lot filter and first, previous,
 * next and last page buttons. When the view is created it binds its views, loads the login data,
 * bin data and paging parameters, fills the heading and requests page 1. Each request serializes
 * the CommonParameters object (page number and lot filter) together with the stock-take key. A
 * non-empty reply replaces the rows, recomputes the page count and button states and rebinds the
 * list; an empty reply only shows an alert. The page buttons and the filter dialog change
 * CurrentPageIndex or LotsFlag, write the page into the parameters and send the request again.
 */
package com.ralvatro.gerp.StockTake_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.StockReconciliationAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinData;
import com.ralvatro.gerp.model.BinList;
import com.ralvatro.gerp.model.CommonParameters;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the filter button and the four page buttons, and as the list's
 * item listener.
 */
public class StockTake_List extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    View rootView;
    Fragment fragment;
    LoginData loginData;
    TextView head_name, head_dept, list_item_count;
    Button btn_filter_stock;
    ListView lv_viewall_stock;
    RadioGroup radioGroup;
    CommonParameters commonParameters;
    TextView tv_st_page_count;
    ImageView btn_st_first, btn_st_next, btn_st_previous, btn_st_last;

    StockReconciliationAdapter bin_adapter = null;
    String url;
    Gson gson;
    /**
     * jsonGetBinData is the request body built in GetFieldValues(BININFO); jsonBinData holds the
     * GetBinCardStokTakeListResult object of the latest reply.
     */
    JSONObject jsonBinData = null, jsonGetBinData = null;
    Dialog dialog;
    BinData binData;
    BinData serviceBinData;
    /**
     * Totals filled only by GetBinCount from binList.
     */
    int total_inerp = 0;
    int total_inphysical = 0;
    int missing_lot = 0;
    int addl_lot = 0;
    /**
     * All four start false, and SetUI_ID applies them, so every page button is disabled until
     * EnableDisableButtons runs.
     */
    boolean FirstButtonEnabled = false;;
    boolean PreviousButtonEnabled = false;;
    boolean NextButtonEnabled = false;;
    boolean LastButtonEnabled = false;
    /**
     * NUM_ITEMS_PAGE is the page size from CommonParameters; TOTAL_LIST_ITEMS is the row count the
     * server reports for the whole filtered set, not the size of binList.
     */
    public int NUM_ITEMS_PAGE;
    public int TOTAL_LIST_ITEMS;
    /**
     * One-based index of the page shown, sent to the server as the page number.
     */
    int CurrentPageIndex;
    public int TotalPages;
    int LotsFlag;

    /*DEPENDENCIES*/
    Context context;

    RadioButton rb_show_lots;
    RadioButton rb_show_unmatched_lots;
    RadioButton rb_show_matched_lots;
    TextView btn_dialog_save;
    TextView btn_dialog_cancel;

    /**
     * Rows of the current page, null until the first non-empty reply.
     */
    List<BinList> binList= null;
    public StockTake_List() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_stock_take_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // InitialSettings runs here, not in onCreateView, because it looks up child views of
        // rootView, which only exists once onCreateView has returned.
        super.onViewCreated(view, savedInstanceState);
        /*INITIALIZE*/
        InitialSettings();
    }

    /**
     * DEFAULT loads the shared state and BININFO sends the list request, so DEFAULT must run
     * first: BININFO reads gson, commonParameters, binData and LotsFlag. The reply callback stores
     * the rows and hands off to SetFieldValues(BININFO).
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {

        switch (type) {
            case DEFAULT:
                gson = new Gson();
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binData = ERPApplication.getBinData();
                commonParameters = ERPApplication.getCommonParameters();
                NUM_ITEMS_PAGE = commonParameters.getPageSize();
                // Each new view starts on page 1, whatever page number the parameters held before.
                commonParameters.setPageNumber(1);
                LotsFlag = 0; //0= All ; 1= Matched; 2 = UnMatched;
                CurrentPageIndex = 1;
                break;
            case BININFO:
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetBinCardStokTakeList);
                jsonGetBinData = new JSONObject();
                // The filter is written into the parameters before serialization so it travels
                // inside objCommonParam.
                commonParameters.setLotsFlag(LotsFlag);
                // Gson turns the parameters into a string, which is reparsed as an org.json object
                // to nest under objCommonParam; a JSONException is only logged and the call is
                // still made.
                String json = gson.toJson(commonParameters);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    jsonGetBinData = new JSONObject();
                    jsonGetBinData.put("objCommonParam", jsonObject);
                    jsonGetBinData.put("StockInitPk", binData.getBHT_INIT_HDR());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            JSONObject args = result;
                            try {
                                jsonBinData = args.getJSONObject("GetBinCardStokTakeListResult");
                                // Rows are taken only when Detail exists and is non-empty, which
                                // guarantees FindPageIndex finds a first row to read. Otherwise
                                // the previous list, page label and buttons stay as they were.
                                if (!jsonBinData.isNull("Detail") && jsonBinData.getJSONArray("Detail").length() != 0) {
                                    serviceBinData = CommonFunctions.JsonDeserialize(jsonBinData, BinData.class);
                                    binList = serviceBinData.getDetail();
                                    // The page's rows are also stored on the bin data object from
                                    // ERPApplication.
                                    binData.setDetail(binList);
                                    SetFieldValues(CommonConstants.ControlsEnum.BININFO);
                                } else {
                                    // The message is formatted with the client's label for a lot.
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, jsonGetBinData, url, context, "Loading");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getStockTake());
                break;
            case BININFO:
                // FindPageIndex runs before BindListView, so the page label and button states
                // match the rows being shown.
                FindPageIndex(binList);
                BindListView(binList);
                break;
        }

    }

    /*HELPER METHODS*/
    private void InitialSettings() {
        gson = new Gson();
        // Must be assigned before SetUI_ID, which casts context to Activity to inflate the list
        // header. The response callback also reads this field.
        this.context = getActivity();
        fragment = this.getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        // Order matters: views must be found before SetFieldValues(DEFAULT) writes the heading,
        // and DEFAULT state must be loaded before the BININFO request.
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.BININFO);
    }

    private void SetUI_ID() {
        head_dept = rootView.findViewById(R.id.tv_head_dept);
        head_name = rootView.findViewById(R.id.tv_head_name);
        list_item_count = rootView.findViewById(R.id.list_item_count);
        tv_st_page_count = rootView.findViewById(R.id.tv_st_page_count);
        lv_viewall_stock = rootView.findViewById(R.id.lv_viewall_stock);

        btn_st_first = rootView.findViewById(R.id.btn_st_first);
        btn_st_next = rootView.findViewById(R.id.btn_st_next);
        btn_st_previous = rootView.findViewById(R.id.btn_st_previous);
        btn_filter_stock = rootView.findViewById(R.id.btn_filter_stock);
        btn_st_last = rootView.findViewById(R.id.btn_st_last);

        btn_st_first.setOnClickListener(this);
        btn_st_previous.setOnClickListener(this);
        btn_st_next.setOnClickListener(this);
        btn_filter_stock.setOnClickListener(this);
        btn_st_last.setOnClickListener(this);

        btn_st_previous.setEnabled(PreviousButtonEnabled);
        btn_st_first.setEnabled(FirstButtonEnabled);
        btn_st_last.setEnabled(LastButtonEnabled);
        btn_st_next.setEnabled(NextButtonEnabled);
        // The header is inflated against the list for its layout parameters but not attached, then
        // added as a non-selectable header. It takes position 0, so row positions passed to item
        // clicks are offset by one.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.lv_header_stocktake, lv_viewall_stock, false);
        header.findViewById(R.id.tv_header_1).setSelected(true);
        header.findViewById(R.id.tv_header_2).setSelected(true);
        header.findViewById(R.id.tv_header_4).setSelected(true);
        lv_viewall_stock.addHeaderView(header, null, false);


    }

    /**
     * A new adapter is built for every page instead of updating the old one.
     */
    private void BindListView(List<BinList> list) {

        bin_adapter = new StockReconciliationAdapter(getActivity(),
                R.layout.listview_data_stocktake,
                list);
        lv_viewall_stock.setAdapter(bin_adapter);
        lv_viewall_stock.setOnItemClickListener(this);
    }

    /**
     * Example: with zeroed counters, 5 rows of which 3 have BDT_IS_PHYSICAL 1 give total_inerp 5,
     * total_inphysical 3 and missing_lot 2, while addl_lot is set to 5.
     */
    private void GetBinCount() {
        total_inerp = binList.size();
        for (BinList currentBinList : binList) {
            if (currentBinList.getBDT_IS_PHYSICAL() == 1) {
                total_inphysical += 1;
            }
        }
        missing_lot = total_inerp - total_inphysical;
        addl_lot = total_inerp;

    }

    /**
     * A new dialog is built on each open; the radio button matching the current LotsFlag is
     * checked beforehand.
     */
    private void showDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_stocktake);
        dialog.setTitle("Settings");

        radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
        rb_show_lots = (RadioButton) dialog.findViewById(R.id.rb_show_lots);
        rb_show_unmatched_lots = (RadioButton) dialog.findViewById(R.id.rb_show_unmatched_lots);
        rb_show_matched_lots = (RadioButton) dialog.findViewById(R.id.rb_show_matched_lots);

        btn_dialog_save = (TextView) dialog.findViewById(R.id.btn_dialog_save);
        btn_dialog_cancel = (TextView) dialog.findViewById(R.id.btn_dialog_cancel);

        rb_show_lots.setText(String.format(context.getResources().getString(R.string.show_lots), ERPApplication.getClientResources().LabelsRes.getLots()));
        rb_show_unmatched_lots.setText(String.format(context.getResources().getString(R.string.show_unmatched_lots), ERPApplication.getClientResources().LabelsRes.getLots()));
        rb_show_matched_lots.setText(String.format(context.getResources().getString(R.string.show_matched_lots), ERPApplication.getClientResources().LabelsRes.getLots()));

        if (LotsFlag == 0) {
            rb_show_lots.setChecked(true);
        }
        if (LotsFlag == 1) {
            rb_show_matched_lots.setChecked(true);
        }
        if (LotsFlag == 2) {
            rb_show_unmatched_lots.setChecked(true);
        }
        btn_dialog_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save maps the checked radio button back to LotsFlag.
                if (rb_show_lots.isChecked()) {
                    LotsFlag = 0;
                }
                if (rb_show_matched_lots.isChecked()) {
                    LotsFlag = 1;
                }
                if (rb_show_unmatched_lots.isChecked()) {
                    LotsFlag = 2;
                }
                // The filter can change the total row count and thus the number of pages, so the
                // listing restarts at page 1.
                CurrentPageIndex = 1;
                commonParameters.setPageNumber(CurrentPageIndex);

                dialog.dismiss();
                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
            }
        });
        // Cancel leaves LotsFlag and the page unchanged.
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Example: 23 rows reported with a page size of 10 give 23 / 10 = 2 plus 1 for the remainder,
     * so 3 pages; exactly 20 rows give 2. The total is read from the first row of the reply.
     */
    private void FindPageIndex(List<BinList> iBinList) {

        TOTAL_LIST_ITEMS = iBinList.get(0).getTOTAL_ROW_COUNT();
        // A page size of 0 makes this modulo throw an ArithmeticException.
        int val = TOTAL_LIST_ITEMS % NUM_ITEMS_PAGE == 0 ? 0 : 1;
        TotalPages = TOTAL_LIST_ITEMS / NUM_ITEMS_PAGE + val;

        EnableDisableButtons(TotalPages);
        String pageInfo = "";
        // Shown as current over total, for example "2/3".
        pageInfo = CurrentPageIndex + "/" + TotalPages;
        tv_st_page_count.setText(pageInfo);
    }

    /**
     * Example: on page 1 of 3 First and Previous are off and Next and Last are on; on page 3 of 3
     * it is the reverse; with a single page all four are off.
     */
    protected void EnableDisableButtons(int iTotalPages) {

        /**
         * 1. First & Previous
         * 2. Next & Last
         */

        FirstButtonEnabled = CurrentPageIndex == 1 ? false : true;
        PreviousButtonEnabled = CurrentPageIndex == 1 ? false : true;

        NextButtonEnabled = CurrentPageIndex < iTotalPages ? true : false;
        LastButtonEnabled = CurrentPageIndex < iTotalPages ? true : false;

        btn_st_previous.setEnabled(PreviousButtonEnabled);
        btn_st_first.setEnabled(FirstButtonEnabled);
        btn_st_last.setEnabled(LastButtonEnabled);
        btn_st_next.setEnabled(NextButtonEnabled);

        // Each background is chosen from the button's enabled state just set above.
        if (btn_st_previous.isEnabled()) {
            btn_st_previous.setBackgroundResource(R.drawable.btn_style_2);
        } else {
            btn_st_previous.setBackgroundResource(R.drawable.btn_disable);
        }
        if (btn_st_first.isEnabled()) {
            btn_st_first.setBackgroundResource(R.drawable.btn_style_2);
        } else {
            btn_st_first.setBackgroundResource(R.drawable.btn_disable);
        }
        if (btn_st_last.isEnabled()) {
            btn_st_last.setBackgroundResource(R.drawable.btn_style_2);
        } else {
            btn_st_last.setBackgroundResource(R.drawable.btn_disable);
        }
        if (btn_st_next.isEnabled()) {
            btn_st_next.setBackgroundResource(R.drawable.btn_style_2);
        } else {
            btn_st_next.setBackgroundResource(R.drawable.btn_disable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_filter_stock:
                showDialog();
                break;
            case R.id.btn_st_first:
                // After setting the page, each case requests it and refreshes the buttons using
                // the TotalPages last computed by FindPageIndex.
                if (CurrentPageIndex > 1) CurrentPageIndex = 1;
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.btn_st_previous:
                // Previous never goes below page 1.
                if (CurrentPageIndex > 1) CurrentPageIndex -= 1;
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.btn_st_next:
                // Next is only enabled while CurrentPageIndex < TotalPages, so a click moves, for
                // example, from page 2 to page 3 of 3.
                if (CurrentPageIndex <= TotalPages) CurrentPageIndex += 1;
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                EnableDisableButtons(TotalPages);
                break;
            case R.id.btn_st_last:
                // Last jumps straight to TotalPages, for example from page 1 to page 3 of 3.
                if (CurrentPageIndex <= TotalPages) CurrentPageIndex = TotalPages;
                commonParameters.setPageNumber(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.BININFO);
                EnableDisableButtons(TotalPages);
                break;
        }
    }

    /**
     * The body is empty, so tapping a row does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

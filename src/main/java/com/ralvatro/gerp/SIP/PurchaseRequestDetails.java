/*
 * Collects line items for a purchase request whose header is already stored in ERPApplication,
 * then sends the header and its lines to the SavePurchaseRequest service. Setup binds the views,
 * loads the login data and the header, shows them, and starts an asynchronous fetch of item
 * categories. Picking a category fetches its items, and picking an item fetches its material
 * details, whose unit code fills the unit label. The add button validates the form, builds a
 * PurchaseReqDetails from the picked keys, the entered values and those details, appends it to
 * ERPApplication.purchaseReqData.PurchaseRequestList and rebinds the list view. Submit serializes
 * the header under a data key and maps the returned transaction key to a success dialog or an
 * error message.
 */
package com.ralvatro.gerp.SIP;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Purchase_ListAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.PRMaterialDetails;
import com.ralvatro.gerp.model.PurchaseReqData;
import com.ralvatro.gerp.model.PurchaseReqDetails;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for adding line items to a purchase request whose header is held in ERPApplication.
 * Each line is validated, appended to the shared list, shown in the list view, and all lines are
 * submitted together. Static fields are shared by every instance; the views and context are
 * assigned each time the view is bound.
 */
public class PurchaseRequestDetails extends Fragment implements View.OnClickListener {

    Fragment fragment;
    Context context;
    /**
     * Filled in the DEFAULT step. ITEMDETAIL and SetUIValuesToObject read its business unit,
     * department and user keys, so DEFAULT must run before either of them.
     */
    static LoginData loginData;
    /**
     * Rebuilt before each service call: once for the material-details request and again for the
     * save request.
     */
    static String url;
    /**
     * Current time as yyyy-MM-dd HH:mm:ss, taken when DEFAULT runs. It is used only to produce the
     * first value of formated_date.
     */
    String str_issue_date;
    View rootView;
    EditText et_req_qty;
    EditText et_spec;
    EditText et_purpose;
    TextView tv_set_unit;
    TextView tv_req_date;
    Button btn_detail_add;
    ListView lv_detail_listview;
    Purchase_ListAdapter puchase_adapter;
    /**
     * Request body for the save call, built on submit as an object whose single data key wraps the
     * serialized header.
     */
    JSONObject jsonPurchaseRequest;
    Button btn_issue_reader_saveSubmit;
    Button btn_issue_reader_cancel;
    /**
     * Header read from ERPApplication in the DEFAULT step. Both the header labels and the save
     * body are taken from this reference.
     */
    PurchaseReqData purchaseReqData;
    /**
     * Line built by the latest add. After the form is cleared, its category text and purpose are
     * written back into the inputs.
     */
    static PurchaseReqDetails purchaseReqDetails;
    /**
     * These four static fields hold the key and display text of the picked category and item. They
     * are found by exact text match in the dropdown lists; if no entry matches, they keep their
     * previous values.
     */
    static String str_rqstd_item_catgry;
    static String str_rqstd_item_catgry_txt;
    static String str_rqstd_item_code;
    static String str_rqstd_item_code_txt;
    /**
     * Material details of the picked item. Its unit fields are copied into each new line, so an
     * item's details must have arrived before its line is added.
     */
    PRMaterialDetails prMaterialDetails;
    TextView head_dept;
    TextView head_name;
    TextView reqdate_head;
    TextView reqstore_head;
    TextView reqdept_head;
    TextView reqplant_head;
    TextView reqby_head;
    TextView reqdate_head_val;
    TextView reqstore_head_val;
    TextView reqdept_head_val;
    TextView reqplant_head_val;
    TextView reqby_head_val;
    TextView reqBydept_head;
    TextView reqBydept_head_val;
    /**
     * Serial number of the last line added by this instance. The first add creates the list and
     * uses 1; each later add increments count first, so the second line gets 2 and the third gets
     * 3.
     */
    int count =1;
    /**
     * Holds today's date as dd-MMM-yyyy after the DEFAULT fetch, then is overwritten with the
     * header date while SetFieldValues DEFAULT runs.
     */
    String formated_date = "";
    TextView et_title_itemcat;
    TextView et_title_itemcode;
    TextView et_title_itemqty;
    TextView et_title_itemdate;
    TextView et_title_itemspec;
    TextView et_title_itempurpose;
    AutoCompleteTextView item_catgry_tv;
    AutoCompleteTextView item_code_tv;
    /**
     * Category list and item list delivered by Store. The add button refuses to run until both are
     * non-null, and the item list is replaced whenever another category is picked.
     */
    static List<ListData> req_item_catgry;
    static List<ListData> req_item_code;
    /**
     * Requested-by date converted back to yyyy-MM-dd HH:mm:ss for the server; the display form
     * stays in dat.
     */
    String sending_date = "";
    Gson gson;

    ResultSubmitData resultSubmitData;
    LinearLayout ll1,ll2;
    LinearLayout lay_Plant, lay_req_byDept;
    ImageButton tt1,tt2;
    CheckBox ch_box_date,ch_box_purpose;
    /**
     * Snapshot of the date, quantity and purpose inputs taken when add is pressed. Validation and
     * the new line use these values, not the live fields.
     */
    String dat = "";
    String quantiti = "";
    String purpoze = "";
    /**
     * Text of the picked item and of the picked category; an empty string means nothing has been
     * picked. ClearForm resets only the item one, so the category stays selected across adds.
     */
    String str_rqstd_item_code_selected = "";
    String str_rqstd_item_catgry_selected = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because every view lookup goes through it, including the later dropdown
        // lookups in BindSpinner.
        rootView = inflater.inflate(R.layout.activity_purchase_request_details, container, false);
        return  rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // context must be set before InitialSettings, which passes it to preferences, resources
        // and services.
        context = getActivity();
        InitialSettings();
    }

    /**
     * Loads data for one control type. DEFAULT reads synchronously, while ITEMCATEGORY, ITEM and
     * ITEMDETAIL start asynchronous requests whose callbacks bind the results.
     */
    public void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                purchaseReqData =  ERPApplication.getPurchaseReqData();
                // Today's timestamp is formatted, then converted to dd-MMM-yyyy. On
                // ParseException, formated_date keeps its previous value, which is empty on first
                // use.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                str_issue_date = df.format(Calendar.getInstance().getTime());
                try {
                    formated_date = CommonFunctions.formatDate(str_issue_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case ITEMCATEGORY:
                // The callback stores the list and binds the category dropdown, so item_catgry_tv
                // stays unset until the list arrives.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        req_item_catgry = data;
                        SetFieldValues(CommonConstants.ControlsEnum.ITEMCATEGORY);
                    }
                }, getActivity(), type);
                break;
            case ITEM:
                // Only the type is passed. The category in use is the one the category click
                // handler stored in ERPApplication just before this call.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        req_item_code = data;
                        SetFieldValues(CommonConstants.ControlsEnum.ITEM);
                    }
                }, getActivity(), type);
                break;
            case ITEMDETAIL:
                // Requests material details for the item key stored in ERPApplication and for the
                // current business unit taken from loginData.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetMaterialDetails);
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("itemPK", ERPApplication.getItemPK());
                    slotobj.put("BizUnit", loginData.getCurrentSBUPK());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The result's GetMaterialDetailsResult object is deserialized. On
                            // JSONException, prMaterialDetails keeps the previous item's details.
                            JSONObject jsonObject = result.getJSONObject("GetMaterialDetailsResult");
                            prMaterialDetails = CommonFunctions.JsonDeserialize(jsonObject,PRMaterialDetails.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If no purchase unit code is present, the label keeps the empty text that
                        // BindSpinner ITEM set when the item list was rebound.
                        if(prMaterialDetails.getPURCHASE_UOM_CODE()!= null){
                            tv_set_unit.setText("  " +prMaterialDetails.getPURCHASE_UOM_CODE());
                        }
                    }
                }, slotobj, url, context, "Loading");
                break;
        }
    }



    /**
     * Pushes loaded data into the views. ITEMCATEGORY and ITEM rebind dropdowns, DATEPICKER opens
     * the date dialog and LISTINFO rebinds the list of lines.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // Today's date goes into the requested-by field before formated_date is reused
                // below for the header date.
                tv_req_date.setText(formated_date);
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getPurchaseRequest());
                // The company row is shown only when the configuration value is exactly the string
                // 1; any other value hides it. The requested-by department row follows the same
                // rule with its own flag.
                if(ERPApplication.getClientResources().ConfigurationsRes.getIsCompanyShow().equals("1")){
                    lay_Plant.setVisibility(View.VISIBLE);

                }else{
                    lay_Plant.setVisibility(View.GONE);
                }
                if(ERPApplication.getIs_reqDeptActive().equals("1")){
                    lay_req_byDept.setVisibility(View.VISIBLE);
                }else{
                    lay_req_byDept.setVisibility(View.GONE);

                }
                reqdate_head.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                reqstore_head.setText(ERPApplication.getClientResources().LabelsRes.getRequestingStore());
                reqdept_head.setText(ERPApplication.getClientResources().LabelsRes.getRequestedDept());
                reqplant_head.setText(ERPApplication.getClientResources().LabelsRes.getCompany());
                reqby_head.setText(ERPApplication.getClientResources().LabelsRes.getRequestedBy());
                reqBydept_head.setText(ERPApplication.getClientResources().LabelsRes.getRequestbyDept());

                // The header date, stored as yyyy-MM-dd HH:mm:ss, is shown as dd-MMM-yyyy. If
                // parsing fails, the header shows today's date, which is still held in
                // formated_date.
                String prh_DATE = purchaseReqData.getPRH_DATE();
                try {
                    formated_date = CommonFunctions.formatDate(prh_DATE, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reqdate_head_val.setText(formated_date);
                reqstore_head_val.setText(purchaseReqData.getReq_store_TXT());
                reqdept_head_val.setText(purchaseReqData.getReq_dept_TXT());
                reqplant_head_val.setText(purchaseReqData.getReq_plant_TXT());
                reqby_head_val.setText(purchaseReqData.getPRH_USER());
                reqBydept_head_val.setText(purchaseReqData.getReq_Bydept_TXT());
                et_title_itemcat.setText(ERPApplication.getClientResources().LabelsRes.getItemCategory());
                et_title_itemcode.setText(ERPApplication.getClientResources().LabelsRes.getItemCode());
                et_title_itemqty.setText(ERPApplication.getClientResources().LabelsRes.getReqQty());
                et_title_itemdate.setText(ERPApplication.getClientResources().LabelsRes.getReqByDate());
                et_title_itemspec.setText(ERPApplication.getClientResources().LabelsRes.getSpecification());
                et_title_itempurpose.setText(ERPApplication.getClientResources().LabelsRes.getPurpose());
                break;
            case ITEMCATEGORY:
                BindSpinner(type);
                break;
            case ITEM:
                BindSpinner(type);
                break;
            case DATEPICKER:
                SetDateTime();
                break;
            case LISTINFO:
                BindListView();
                break;
        }
    }
    /**
     * Opens a dialog with a date picker. Its set button writes the chosen day into tv_req_date and
     * closes the dialog.
     */
    private void SetDateTime()
    {
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker datePicker = (DatePicker)  dialogView.findViewById(R.id.date_picker);
                // DatePicker months and GregorianCalendar months both count from 0, so the month
                // passes through unchanged.
                Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The English locale keeps the month abbreviation in one fixed form, matching the
                // dd-MMM-yyyy pattern that SetUIValuesToObject converts back.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date=df.format(calendar.getTimeInMillis());
                tv_req_date.setText(date);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Order matters. Views must be bound before any step writes to them, and DEFAULT must load
     * loginData and the header before they are displayed or used by later requests.
     */
    private void InitialSettings(){
        fragment = getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.ITEMCATEGORY);
        BindSpinner(CommonConstants.ControlsEnum.DEFAULT);
    }

    /**
     * Looks up the layout's static views and registers this fragment as the click handler for the
     * two section toggles, add, submit, cancel and the date field. The two dropdowns are looked up
     * later, in BindSpinner.
     */
    private void SetUI_ID()
    {
       /// RequestDetails
        head_dept = (TextView)rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView)rootView.findViewById(R.id.tv_head_name);

        reqdate_head = (TextView)rootView.findViewById(R.id.tv_reqDetail_date);
        reqstore_head = (TextView)rootView.findViewById(R.id.tv_reqDetail_store);
        reqdept_head = (TextView)rootView.findViewById(R.id.tv_reqDetail_dept);
        reqplant_head = (TextView)rootView.findViewById(R.id.tv_reqDetail_plant);
        reqBydept_head =(TextView)rootView.findViewById(R.id.tv_reqDetail_reqbyDept);
        reqby_head = (TextView)rootView.findViewById(R.id.tv_reqDetail_reqby);

        reqdate_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_date_value);
        reqstore_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_store_value);
        reqdept_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_dept_value);
        reqplant_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_plant_value);
        reqBydept_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_reqbyDept_value);
        reqby_head_val = (TextView)rootView.findViewById(R.id.tv_reqDetail_reqby_value);

        et_title_itemcat = (TextView)rootView.findViewById(R.id.tv_reqDet_item_category);
        et_title_itemcode = (TextView)rootView.findViewById(R.id.tv_reqDet_item_code);
        et_title_itemqty = (TextView)rootView.findViewById(R.id.tv_reqDet_req_qty);
        et_title_itemdate = (TextView)rootView.findViewById(R.id.tv_reqDet_req_date);
        et_title_itemspec = (TextView)rootView.findViewById(R.id.tv_reqDet_item_spec);
        et_title_itempurpose = (TextView)rootView.findViewById(R.id.tv_reqDet_item_purpose);

        et_req_qty = (EditText)rootView.findViewById(R.id.edittext_reqsted_qty);
        tv_set_unit = (TextView)rootView.findViewById(R.id.textview_set_unit);
        tv_req_date = (TextView) rootView.findViewById(R.id.et_req_detail_purchase_date);

        et_spec = (EditText) rootView.findViewById(R.id.et_req_detail_specification);
        et_purpose = (EditText) rootView.findViewById(R.id.et_req_detail_purpose);
        btn_detail_add = (Button) rootView.findViewById(R.id.btn_purchase_reqst_detail_add);
        lv_detail_listview = (ListView) rootView.findViewById(R.id.lv_request_details);
        btn_issue_reader_saveSubmit = (Button) rootView.findViewById(R.id.btn_purchase_rqst_saveSubmit);
        btn_issue_reader_cancel = (Button) rootView.findViewById(R.id.btn_purchase_rqst_cancel);

        ll1 = (LinearLayout)rootView.findViewById(R.id.linearlay1);
        ll2 = (LinearLayout)rootView.findViewById(R.id.linearlay2);

        lay_Plant = (LinearLayout) rootView.findViewById(R.id.lay_plantt);
        lay_req_byDept = (LinearLayout) rootView.findViewById(R.id.lay_reqBy);
        tt1 = (ImageButton)rootView.findViewById(R.id.tv_purc_details);
        tt2 = (ImageButton)rootView.findViewById(R.id.tv_arrow_additem);

        ch_box_date =(CheckBox)rootView.findViewById(R.id.checkbox_date);
        ch_box_purpose = (CheckBox)rootView.findViewById(R.id.checkbox_purpose);

        btn_issue_reader_cancel.setOnClickListener(this);
        tt1.setOnClickListener(this);
        tt2.setOnClickListener(this);
        btn_detail_add.setOnClickListener(this);
        tv_req_date.setOnClickListener(this);
        btn_issue_reader_saveSubmit.setOnClickListener(this);
    }


    /**
     * Builds a line from the snapshot values, the picked keys and texts, and the loaded material
     * details, then appends it to the shared list in ERPApplication.
     */
    private void SetUIValuesToObject()
    {
        // Converts the display date back to the server pattern. On failure, sending_date keeps the
        // value from the previous add.
        try {
            sending_date = CommonFunctions.formatDate(dat, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        purchaseReqDetails = new PurchaseReqDetails();
        // Provisional serial number, kept only when this add creates the list.
        purchaseReqDetails.setSLNO("1");
        purchaseReqDetails.setITM_CATEGORY(str_rqstd_item_catgry);
        purchaseReqDetails.setPRD_ITEM(str_rqstd_item_code);
        purchaseReqDetails.setPRD_UOM(prMaterialDetails.getITM_UOM());
        purchaseReqDetails.setDISPLAYING_UOM_VALUE(prMaterialDetails.getPURCHASE_UOM_CODE());
        purchaseReqDetails.setPRD_QTY_REQUESTED(quantiti);
        purchaseReqDetails.setPRD_REQD_DATE(sending_date);
        purchaseReqDetails.setDISPLAYING_DATE(dat);
        purchaseReqDetails.setPRD_ITEM_SPEC(et_spec.getText().toString());
        purchaseReqDetails.setPRD_PURPOSE(purpoze);
        // Numeric keys are turned into strings by concatenating them with an empty string.
        purchaseReqDetails.setPRD_BIZUNIT(""+loginData.getCurrentSBUPK());
        purchaseReqDetails.setPRD_DEPT(""+loginData.getCurrentDeptPK());
        // ITC_NAME receives the item text and ITM_TEXT receives the category text. The add handler
        // later shows ITM_TEXT in the category field.
        purchaseReqDetails.setITC_NAME(str_rqstd_item_code_txt);
        purchaseReqDetails.setITM_TEXT(str_rqstd_item_catgry_txt);
        purchaseReqDetails.setUOM(prMaterialDetails.getPURCHASE_UOM_NAME());
        purchaseReqDetails.setITC_CRTD_BY(""+loginData.getUserPK());
        purchaseReqDetails.setITC_MOD_BY(""+loginData.getUserPK());

        // A null list means this is the first line: the list is created and the serial stays 1.
        // Otherwise count is incremented first; for example, with count at 1 the second line gets
        // serial 2.
        if (ERPApplication.purchaseReqData.PurchaseRequestList == null) {
            ERPApplication.purchaseReqData.PurchaseRequestList = new ArrayList<>();
        } else {
            count++;
            purchaseReqDetails.setSLNO("" + count);
        }
        ERPApplication.purchaseReqData.PurchaseRequestList.add(purchaseReqDetails);
    }
    private void BindListView(){
        // A new adapter over the shared list is created on every add, so the view shows the list
        // as it now stands, including any date or purpose rewritten by the checkboxes.
        puchase_adapter = new Purchase_ListAdapter(context, R.layout.listview_data_purchase_details, ERPApplication.purchaseReqData.PurchaseRequestList);
        lv_detail_listview.setAdapter(puchase_adapter);
    }

    /**
     * Resets the inputs after an add. The category selection text is not reset here, so the add
     * handler can restore the category and keep it valid for the next line.
     */
    private void ClearForm(){
        item_catgry_tv.setText("");
        item_code_tv.setText("");
        et_req_qty.setText("");
        tv_set_unit.setText("");
        tv_req_date.setText("");
        et_spec.setText("");
        et_purpose.setText("");
        str_rqstd_item_code_selected = "";
    }

    /**
     * Dispatches, by view id, the clicks from the views registered in SetUI_ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the header-details section and flips its arrow icon. The add-item toggle
            // below does the same for its own section, testing visibility the other way round.
            case R.id.tv_purc_details:
                if(ll1.getVisibility()==View.GONE)
                {
                    ll1.setVisibility(View.VISIBLE);
                    tt1.setImageResource(R.drawable.ic_arrow_up);
                }else
                {
                    ll1.setVisibility(View.GONE);
                    tt1.setImageResource(R.drawable.ic_arrow_down);
                }
                break;
            case R.id.tv_arrow_additem:
                if (ll2.getVisibility() == View.VISIBLE) {
                    ll2.setVisibility(View.GONE);
                    tt2.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    ll2.setVisibility(View.VISIBLE);
                    tt2.setImageResource(R.drawable.ic_arrow_up);
                }
                break;
            case R.id.et_req_detail_purchase_date:
                SetFieldValues(CommonConstants.ControlsEnum.DATEPICKER);
                break;
            case R.id.btn_purchase_reqst_detail_add:
                // The inputs are captured once here, so the validation chain and
                // SetUIValuesToObject see the same values.
                dat = tv_req_date.getText().toString();
                quantiti = et_req_qty.getText().toString();
                purpoze = et_purpose.getText().toString();
                // Checks run in order and only the first failure is shown: category, item, empty
                // quantity, zero quantity, date, then purpose when the configuration flag is 1.
                // For example, a quantity of 0.0 parses to 0 and is rejected, while 2.5 passes.
                if(req_item_catgry != null && req_item_code != null){
                    if (str_rqstd_item_catgry_selected.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Select Item Category");
                    }
                    else if(str_rqstd_item_code_selected.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Select Item Code");
                    }
                    else if(quantiti.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Select Requested Quantity");
                    }
                    else if(Float.parseFloat(quantiti) == 0){
                        CommonFunctions.ShowAlertBox(context,"Select Valid Requested Quantity");
                    }else if(dat.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Select Requested By Date");
                    }else if(ERPApplication.getClientResources().ConfigurationsRes.getPRPurposeValidation().equals("1") && purpoze.equals("")){
                        CommonFunctions.ShowAlertBox(context,"Select Purpose");
                    }else{

                        // The new line is appended before the checkbox loop, so the loop updates
                        // it along with every earlier line.
                        SetUIValuesToObject();

                        // Apply the entered date and/or purpose to every line already added
                        if(ch_box_date.isChecked() || ch_box_purpose.isChecked()){
                            // For example, with three lines and only the date box checked, all
                            // three get the new date in both server and display forms and keep
                            // their own purposes.
                            for(int ii = 0;ii<ERPApplication.purchaseReqData.PurchaseRequestList.size() ;ii++){
                                if(ch_box_date.isChecked()){
                                    ERPApplication.purchaseReqData.PurchaseRequestList.get(ii).setPRD_REQD_DATE(sending_date);
                                    ERPApplication.purchaseReqData.PurchaseRequestList.get(ii).setDISPLAYING_DATE(dat);
                                }
                                if(ch_box_purpose.isChecked()){
                                    ERPApplication.purchaseReqData.PurchaseRequestList.get(ii).setPRD_PURPOSE(purpoze);
                                }


                            }
                        }
                        // The form is cleared and the list rebound, then the date, category text
                        // and purpose are written back so the next line can reuse them. Only item,
                        // quantity, unit and specification start empty.
                        ClearForm();
                        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                        tv_req_date.setText(dat);
                        item_catgry_tv.setText(purchaseReqDetails.getITM_TEXT());
                        et_purpose.setText(purchaseReqDetails.getPRD_PURPOSE());

                        // Hides the keyboard using the fragment root's window token, then drops
                        // focus from the text inputs.
                        InputMethodManager imm2 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

                        et_spec.clearFocus();
                        et_purpose.clearFocus();
                        et_req_qty.clearFocus();
                    }
                }else{
                    CommonFunctions.ShowAlertBox(context,"Fill All Fields");
                }

                break;
            case R.id.btn_purchase_rqst_saveSubmit:
                // Submit requires at least one line. The body is the whole header, serialized by
                // Gson and wrapped under data.
                if(ERPApplication.purchaseReqData.PurchaseRequestList != null && ERPApplication.purchaseReqData.PurchaseRequestList.size() > 0){
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.SavePurchaseRequest);
                    Gson gson = new Gson();
                    String json = gson.toJson(purchaseReqData);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        jsonPurchaseRequest = new JSONObject();
                        jsonPurchaseRequest.put("data", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            // A positive transaction key means the request was saved. The values
                            // -1, -2, -3 and -5 map to specific error strings, the last three
                            // formatted with the lot label; anything else, including 0, gets the
                            // default message. For example, -2 is not above 0 and falls through to
                            // its own branch.
                            resultSubmitData =  CommonFunctions.JsonDeserialize(result, ResultSubmitData.class);
                            if(Integer.parseInt(resultSubmitData.getTransactionPK())>0){
                                // Uses the framework AlertDialog rather than the support one, with
                                // cancel disabled so the dialog closes only through OK.
                                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                builder.setCancelable(false);
                                // The message is the success template filled with the page's
                                // purchase request title, followed by the returned transaction
                                // number.
                                String msg = String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getPurchaseRequest()) + " " + resultSubmitData.getTransactionNo();
                                builder.setMessage(msg);
                                builder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                              // Setting the shared header to null discards the
                                              // submitted header and its lines; the inbox then
                                              // replaces this fragment.
                                              ERPApplication.purchaseReqData =null;
                                                Fragment fragment = new Inbox();
                                                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                            }
                                        });
                                android.app.AlertDialog alert = builder.create();
                                alert.show();
                            }
                            else if(resultSubmitData.getTransactionPK().equals("-1")){
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                            }
                            else if(resultSubmitData.getTransactionPK().equals("-2")){
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));
                            }
                            else if(resultSubmitData.getTransactionPK().equals("-3")){
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));
                            }
                            else if(resultSubmitData.getTransactionPK().equals("-5")){
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));
                            }
                            else{
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                            }

                        }
                    }, jsonPurchaseRequest, url, context, "Loading");
                }
                else{
                    CommonFunctions.ShowAlertBox(context,"Add Purchase Request Details.");
                }
                break;
            case R.id.btn_purchase_rqst_cancel:
                // Returns to the header screen. The shared list in ERPApplication is left as it
                // is.
                Fragment fragment = new PurchaseRequestHeader();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
        }
    }

    /**
     * Binds a dropdown to its fetched list and attaches its handlers. It runs from the data
     * callbacks, so each AutoCompleteTextView field is assigned only once its list has arrived.
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case ITEMCATEGORY:
                item_catgry_tv = (AutoCompleteTextView) rootView.findViewById(R.id.et_req_detail_item_category);
                CommonFunctions.populateAutoCompleteTV(getActivity(), req_item_catgry, item_catgry_tv);
                item_catgry_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an empty field opens the full list; when text is present, the
                        // usual filtered suggestions apply.
                        if (item_catgry_tv.getText().toString().equals(""))
                            item_catgry_tv.showDropDown();
                    }
                });

                item_catgry_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked text is matched exactly against the list values to find its
                        // key; the first equal value wins.
                        str_rqstd_item_catgry_selected = item_catgry_tv.getText().toString();
                        for (int i = 0; i < req_item_catgry.size(); i++) {
                            if (req_item_catgry.get(i).getValue().equals(str_rqstd_item_catgry_selected)) {

                                str_rqstd_item_catgry = req_item_catgry.get(i).getKey();
                                str_rqstd_item_catgry_txt = req_item_catgry.get(i).getValue();
                                break;
                            }
                        }
                        // The category key is stored in ERPApplication before the item request,
                        // which receives only the type.
                        ERPApplication.setItemCategoryPK(str_rqstd_item_catgry);
                        GetFieldValues(CommonConstants.ControlsEnum.ITEM);
                    }
                });


                // On losing focus, clear text that matches no category
                item_catgry_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        boolean gainFocus = hasFocus;
                        if (!gainFocus) {
                            boolean flag = false;
                            for (int i = 0; i < req_item_catgry.size(); i++) {
                                // A value counts as a match if it contains the typed text as a
                                // substring, so partial text survives. When the list has entries,
                                // empty text always matches.
                                if (req_item_catgry.get(i).getValue().contains(item_catgry_tv.getText().toString())) {
                                    flag = true;
                                    break;
                                } else
                                    flag = false;
                            }
                            if (flag != true) {
                                item_catgry_tv.setText("");
                            }

                        }
                    }
                });
                break;
            case ITEM:
                // Each category pick rebinds this field: it is looked up again, emptied along with
                // the unit label, and given the new item list.
                item_code_tv = (AutoCompleteTextView) rootView.findViewById(R.id.et_req_detail_item_code);
                item_code_tv.setText("");
                tv_set_unit.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), req_item_code, item_code_tv);
                item_code_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item_code_tv.getText().toString().equals(""))
                            item_code_tv.showDropDown();
                    }
                });

                item_code_tv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same exact-text lookup as for categories, against the current item list.
                        str_rqstd_item_code_selected = item_code_tv.getText().toString();
                        for (int i = 0; i < req_item_code.size(); i++) {
                            if (req_item_code.get(i).getValue().equals(str_rqstd_item_code_selected)) {
                                str_rqstd_item_code = req_item_code.get(i).getKey();
                                str_rqstd_item_code_txt = req_item_code.get(i).getValue();
                                break;
                            }
                        }
                        // The item key is stored before ITEMDETAIL runs, because ITEMDETAIL reads
                        // it back from ERPApplication to request the material details.
                        ERPApplication.setItemPK(str_rqstd_item_code);
                        GetFieldValues(CommonConstants.ControlsEnum.ITEMDETAIL);

                        // Once an item is chosen, focus moves to the quantity field and the soft
                        // keyboard is requested for it.
                        if (item_code_tv.getText().toString().equals("")) {
                            et_req_qty.clearFocus();
                        } else {
                            et_req_qty.requestFocus();
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                            imm.showSoftInput(et_req_qty,InputMethodManager.SHOW_IMPLICIT);
                        }

                    }
                });

                // On losing focus, clear text that matches no item
                item_code_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        boolean gainFocus = hasFocus;
                        if (!gainFocus) {
                            boolean flag = false;
                            // Same substring check as for categories, against the current item
                            // list.
                            for (int i = 0; i < req_item_code.size(); i++) {
                                if (req_item_code.get(i).getValue().contains(item_code_tv.getText().toString())) {
                                    flag = true;
                                    break;
                                } else
                                    flag = false;
                            }
                            if (flag != true) {
                                item_code_tv.setText("");
                            }

                        }
                    }
                });
                break;
        }
    }
}

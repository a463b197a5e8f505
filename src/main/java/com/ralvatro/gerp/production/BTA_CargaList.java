/*
 * Shows a paged list of bin card records from a web service and lets the user filter it through
 * spinners, autocomplete fields, a date range and a quick-search box. When the view is created,
 * the fragment finds its views, fills a BinListSearchParam with defaults from the login data,
 * labels the fields from client resources, requests the first page, and starts one Store lookup
 * per filter field. Each lookup callback binds its spinner or autocomplete field. The listeners on
 * those fields record the chosen key and text in fields. The search, quick-search and paging
 * clicks copy these into the shared binListsearchparams and re-run the LISTINFO request, whose
 * callback replaces detailed_list and recomputes the page count and paging buttons.
 */
package com.ralvatro.gerp.production;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.BTA_CargaList_Adapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinListDtlBO;
import com.ralvatro.gerp.model.BinListDtlBOData;
import com.ralvatro.gerp.model.BinListSearchParam;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library fragment that is also the click listener for its own views, so SetUI_ID can
 * register this object on several views and onClick can route each click by view id.
 */
public class BTA_CargaList extends android.support.v4.app.Fragment implements  View.OnClickListener{

    /**
     * Static, so every instance of this class shares one value. It holds the rows of the page from
     * the last response that reported a list. It stays null until that first response arrives, and
     * a response reporting no list leaves it unchanged.
     */
    static List<BinListDtlBO> detailed_list;
    BTA_CargaList_Adapter cargaList_adapter;
    /**
     * Deserialized wrapper of the list response. Its template list becomes detailed_list.
     */
    BinListDtlBOData binlistDtlBODataa;

    RelativeLayout ll_search_click;
    /**
     * lay_botm_layout is shown when a page of rows is bound or a search is run, and hidden when
     * the service reports no list or the search panel opens.
     */
    LinearLayout lay_carga_compound_batch,lay_carga_topup_batch,lay_botm_layout;
    /**
     * et_carga_date_from and et_carga_date_to are TextViews that SetDateTime fills. The search
     * click reads their text as the date range.
     */
    TextView tv_search_heading,tv_search_arrow,carga_head_dept,carga_head_name,tv_carga_date,et_carga_date_from,et_carga_date_to,tv_carga_last_process,
            tv_carga_curr_store,tv_carga_carga_type,tv_carga_production_plan,tv_carga_basket_cardnum,tv_carga_compound_batch;
    TextView tv_carga_topup_batch,tv_carga_product,tv_carga_active,tv_carga_packing_pending,tv_carga_line,tv_carga_shift,tv_carga_size,tv_carga_carga_num,tv_carga_list_empty,tv_quick_search,page_count;
    /**
     * Filled by BindSpinner once the matching lookup list arrives. Their selection listeners write
     * the str_sp_* fields.
     */
    Spinner spin_last_process,spin_curr_store,spin_carga_type,spin_carga_productn_plan,spin_line,spin_shift,spin_size;
    /**
     * Filled by BindAutoCompleteTV. Each one gets click, item-click and focus listeners there.
     */
    AutoCompleteTextView at_basket_cardnum,at_compound_batch,at_topup_batch,at_product,at_carga_num;
    /**
     * chk_pending decides P_BCH_PACK_COMPLETED when the search button is pressed.
     */
    CheckBox chk_active,chk_pending;
    LinearLayout ll_quick_search,ll_list_and_heading,ll_search_window;
    ImageButton search,btn_quick_search;
    EditText et_quick_search;
    Context context;
    ListView lv_carga_list;
    /**
     * Request body for the list service: the serialized search parameters nested under the "data"
     * key. It is rebuilt on each LISTINFO call.
     */
    JSONObject jsonToSearch;
    ImageView last,next,prev,first;
    /**
     * Static login data, loaded in the DEFAULT step. It supplies the business unit, user,
     * department key and department name.
     */
    static LoginData loginData;

    /**
     * str_sp_* hold the key of the item last reported selected in each spinner, and stay null
     * until that happens. str_basketcard, str_comp, str_top, str_prdt and str_num hold the field
     * text at the moment a dropdown item was picked.
     */
    String str_sp_last_process,str_sp_curr_store,str_sp_carga_type,str_sp_plan,str_basketcard,str_comp,str_top,str_prdt,str_sp_line,str_num,str_sp_shift,str_sp_size;
    /**
     * Display text paired with each str_sp_* key, set by the same selection listeners.
     */
    String str_sp_last_process_txt,str_sp_curr_store_txt,str_sp_carga_type_txt,str_sp_plan_txt,str_sp_line_txt,str_sp_shift_txt,str_sp_size_txt;

    /**
     * One lookup list per filter field, set by its Store callback. The spinner listeners index
     * these by adapter position, so each spinner must show its list in this same order.
     */
    List<ListData> lastProcess,currStore,cargaType,prod_plan,basket_card,compound,topup,product,line,shift,size,cargaNum;

    /**
     * The single search request object. DEFAULT creates it and fills it with defaults. Search,
     * quick search and paging change fields on it, and each LISTINFO call serializes whatever it
     * holds at that moment.
     */
    BinListSearchParam binListsearchparams;

    Gson gson;

    String date_from_val, date_to_val;
    /**
     * Key of the dropdown item last picked in each autocomplete field. The search click sends a
     * key only while the field's text still equals the matching *_txt value.
     */
    String str_at_bas_card,  str_at_comp_batch,  str_at_topup_batch,   str_at_prdt,   str_at_carga_no;
    /**
     * Display text of the last picked item. It is compared with the current field text to decide
     * whether the key above still applies.
     */
    String str_at_bas_card_txt,  str_at_comp_batch_txt,  str_at_topup_batch_txt,   str_at_prdt_txt,   str_at_carga_no_txt;

    /**
     * Written by EnableDisableButtons and applied to the four paging images.
     */
    boolean FirstButtonEnabled = false, PreviousButtonEnabled = false, NextButtonEnabled = false, LastButtonEnabled = false;
    /**
     * NUM_ITEMS_PAGE is the page size from client resources. TOTAL_LIST_ITEMS is the total row
     * count the server reports on the first row. TotalPages is that total divided by the page
     * size, rounded up.
     */
    public int NUM_ITEMS_PAGE, TOTAL_LIST_ITEMS, TotalPages;
    /**
     * One-based index of the page being shown. It is sent to the server as P_PAGE_NO and shown in
     * page_count.
     */
    int CurrentPageIndex;
    /**
     * The inflated layout. It is used for every findViewById in SetUI_ID and as the window token
     * when hiding the soft keyboard.
     */
    View rootView;

    SharedPreferences prefs;
    /**
     * Full list-service address: the base URL followed by the GetBincardList string resource.
     */
    String url;

    /**
     * Inflates the layout with attachToRoot set to false, because the fragment manager adds the
     * returned view to the container itself. The view is kept in rootView for later lookups.
     */
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        rootView =  inflater.inflate(R.layout.activity_bta_carga_list, container, false);
        return rootView;

    }

    /**
     * Runs after onCreateView, so rootView already exists. context and prefs are set before
     * InitialSettings because the DEFAULT step reads shared-preference login data through context.
     */
    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * Fetch side of the screen, keyed by control type. DEFAULT works synchronously. LISTINFO posts
     * the search to the list service, and the other types ask Store for a lookup list. Each
     * asynchronous callback stores its data in a field and passes the same type to SetFieldValues,
     * which does the binding.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                 // Must come before SetUIValuesToObject, which reads the business unit, user and
                 // department keys from loginData.
                 loginData = CommonData.getSharedPreferenceData(context);
                // Same source as the P_PAGE_SIZE written into the request, so page counts worked
                // out on this side match the server's paging.
                NUM_ITEMS_PAGE = ERPApplication.getClientResources().PageRes.getPageSize_small();
                CurrentPageIndex = 1;

                binListsearchparams = new BinListSearchParam();
                // A new search object starts on page 1, matching CurrentPageIndex.
                binListsearchparams.setP_PAGE_NO(1);

                SetUIValuesToObject();
                break;
            case LISTINFO:
                // Removes the old rows while the request is pending. If the response then reports
                // no list, the list falls back to its empty view.
                lv_carga_list.setAdapter(null);
                url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetBincardList);
                // A local Gson used only to serialize the parameters. It hides the field of the
                // same name.
                Gson gson = new Gson();
                String json = gson.toJson(binListsearchparams);
                try {

                    // Round-trips the Gson output through JSONObject so it can be nested under
                    // "data". If the parse throws, jsonToSearch keeps whatever it held before, and
                    // that object is what invokeService sends.
                    JSONObject jsonObject = new JSONObject(json);
                    jsonToSearch = new JSONObject();
                    jsonToSearch.put("data", jsonObject);

                }
                catch (JSONException e){
                    e.printStackTrace();
                }

                // Asynchronous call. This method returns at once, and the callback runs when the
                // service replies. The fields below are read at that later time, not now.
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The reply is expected to wrap everything in a GetBincardListResult
                            // object carrying an IS_LIST_EXISTS flag. A missing key throws
                            // JSONException, which the catch below logs.
                            JSONObject ress = result.getJSONObject("GetBincardListResult");
                            boolean is_list_exists = ress.getBoolean("IS_LIST_EXISTS");
                            if(is_list_exists) {
                                // Only a reply flagged as having a list is deserialized, and its
                                // template list replaces the shared detailed_list.
                                binlistDtlBODataa = CommonFunctions.JsonDeserialize(ress, BinListDtlBOData.class);
                                detailed_list = binlistDtlBODataa.getBinDtlTemplateList();
                                // Binds only while the fragment is still attached and the page has
                                // rows. A detached fragment or an empty page leaves the list
                                // cleared from the start of this call.
                                if(getActivity() !=null)
                                if(!detailed_list.isEmpty())
                                SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                            }
                            else {
                                // No list: show the empty-state text and hide the bottom bar.
                                lv_carga_list.setEmptyView(tv_carga_list_empty);
                                lay_botm_layout.setVisibility(View.GONE);
                            }
                        }
                        catch (JSONException e){
                            // A malformed reply is only logged. The list stays as cleared at the
                            // start of the call.
                            e.printStackTrace();
                        }
                    }
                }, jsonToSearch, url, context, "Loading");

                break;
            // Each lookup case below passes its own type to Store.getStoreData, which picks the
            // list to fetch. Replies can arrive in any order, and each one writes only its own
            // field.
            case LASTPROCESS:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        // CommonFunctions.AddALL is applied only when the list has more than one
                        // entry. A list with one entry, or none, is bound exactly as received.
                        if (data.size() > 1)
                            CommonFunctions.AddALL(data);
                        lastProcess = data;
                        SetFieldValues(CommonConstants.ControlsEnum.LASTPROCESS);
                    }
                },getActivity(),type);
                break;
            case CURRENTSTORE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        currStore = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CURRENTSTORE);
                    }
                },getActivity(),type);
                break;
            case CARGATYPE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        cargaType = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CARGATYPE);
                    }
                },getActivity(),type);
                break;
            case PRODUCTIONPLAN:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        prod_plan = data;
                        SetFieldValues(CommonConstants.ControlsEnum.PRODUCTIONPLAN);
                    }
                },getActivity(),type);
                break;
            // The autocomplete lists (basket card, compound batch, top-up batch, product, carga
            // number) skip AddALL and are bound exactly as received.
            case BASKETCARDNO:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        basket_card = data;
                        SetFieldValues(CommonConstants.ControlsEnum.BASKETCARDNO);
                    }
                    }, getActivity(), type);
                    break;
                case COMPOUNDBATCH:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        compound = data;
                        SetFieldValues(CommonConstants.ControlsEnum.COMPOUNDBATCH);
                    }
                },getActivity(),type);
                break;
            case TOPUPBATCH:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        topup = data;
                        SetFieldValues(CommonConstants.ControlsEnum.TOPUPBATCH);
                    }
                },getActivity(),type);
                break;
            case PRODUCT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        product = data;
                        SetFieldValues(CommonConstants.ControlsEnum.PRODUCT);
                    }
                },getActivity(),type);
                break;
            case CARGALINE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        line = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CARGALINE);
                    }
                },getActivity(),type);
                break;
            case CARGASHIFT:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        shift = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CARGASHIFT);
                    }
                },getActivity(),type);
                break;
            case CARGASIZE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        if(data.size()>1)
                            CommonFunctions.AddALL(data);
                        size = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CARGASIZE);
                    }
                },getActivity(),type);
                break;
            case CARGANUMBER:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        cargaNum = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CARGANUMBER);
                    }
                },getActivity(),type);
                break;

        }
    }

    /**
     * Writes every request default. Text filters start as empty strings, status and last
     * department start at -1, and type, delete status, menu type and sample flag start at 0.
     * Sorting is by BCH_DATE, then BCH_NO, both descending. It runs only in the DEFAULT step, so
     * later searches change fields on top of these values instead of resetting them.
     */
    private void SetUIValuesToObject() {
        binListsearchparams.setP_PAGE_SIZE(ERPApplication.getClientResources().PageRes.getPageSize_small());
        binListsearchparams.setP_BIZUNIT(loginData.getCurrentSBUPK());
        binListsearchparams.setP_SORT_BY("BCH_DATE");
        binListsearchparams.setP_SORT_BY_2("BCH_NO");
        binListsearchparams.setP_SORT_DIR("DESC");
        binListsearchparams.setP_SORT_DIR_2("DESC");
        binListsearchparams.setP_SER_VAL("");
        binListsearchparams.setP_BCH_PK("");
        binListsearchparams.setP_BCH_LINE("");
        binListsearchparams.setP_BCH_COMP_BATCH("");
        binListsearchparams.setP_BCH_TOP_UP_BATCH("");
        binListsearchparams.setP_BCH_SHIFT("");
        binListsearchparams.setP_BCH_PRODUCT("");
        binListsearchparams.setP_FROM_DT("");
        binListsearchparams.setP_TO_DT("");
        // User and department keys come from the login data read in the DEFAULT step.
        binListsearchparams.setP_USER_PK(loginData.getUserPK());
        binListsearchparams.setP_BCH_DEL_STATUS(0);
        binListsearchparams.setP_PRO_SIZE("");
        binListsearchparams.setP_BCH_TAB_TYPE("");
        binListsearchparams.setP_BCH_TYPE(0);
        binListsearchparams.setP_BCH_MENU_TYPE(0);
        binListsearchparams.setP_BCH_IS_CUS_SAMPLE(0);
        binListsearchparams.setP_BCH_PACK_COMPLETED("");
        binListsearchparams.setP_BCH_STATUS(-1);
        binListsearchparams.setP_BCH_DEPT_LAST(-1);
        binListsearchparams.setP_ITM_GRADE("");
        binListsearchparams.setP_BBD_CARD_NO("");
        binListsearchparams.setP_BCH_EXT_CUSTOMER("");
        binListsearchparams.setP_ICH_PK("");
        binListsearchparams.setP_BCH_EXT_VENDOR("");
        binListsearchparams.setP_GRH_PK("");
        binListsearchparams.setP_BCH_PNH_PK("");
        binListsearchparams.setP_MNU_DEPT(loginData.getCurrentDeptPK());
    }

    /**
     * Display side, keyed by the same control types as GetFieldValues. DEFAULT writes labels and
     * section visibility. LISTINFO binds rows and paging. The lookup types hand off to BindSpinner
     * or BindAutoCompleteTV.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // The header shows the department name from login data. Every label below comes
                // from client resources, not from layout strings.
                carga_head_dept.setText(loginData.getCurrentDept());
                carga_head_name.setText(ERPApplication.getClientResources().getPageRes().getBTA());
                tv_carga_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                tv_carga_last_process.setText(ERPApplication.getClientResources().LabelsRes.getLastProcess());
                tv_carga_curr_store.setText(ERPApplication.getClientResources().LabelsRes.getCurentStore());
                tv_carga_carga_type.setText(ERPApplication.getClientResources().LabelsRes.getCargaType());
                tv_carga_compound_batch.setText(ERPApplication.getClientResources().LabelsRes.getCompoundBatch());
                tv_carga_topup_batch.setText(ERPApplication.getClientResources().LabelsRes.getTopupBatch());
                tv_carga_product.setText(ERPApplication.getClientResources().LabelsRes.getProduct());
                tv_carga_active.setText(ERPApplication.getClientResources().LabelsRes.getCargaActive());
                tv_carga_packing_pending.setText(ERPApplication.getClientResources().LabelsRes.getPackingPending());
                tv_carga_line.setText(ERPApplication.getClientResources().LabelsRes.getCargaLine());
                tv_carga_shift.setText(ERPApplication.getClientResources().LabelsRes.getCargaShift());
                tv_carga_size.setText(ERPApplication.getClientResources().LabelsRes.getCargaSize());
                tv_carga_carga_num.setText(ERPApplication.getClientResources().LabelsRes.getCargaNo());
                // A configuration value of "0" hides the compound batch section. Any other value
                // shows it.
                if(ERPApplication.getClientResources().ConfigurationsRes.getIsCompoundBatchShow().equals("0")) {
                lay_carga_compound_batch.setVisibility(View.GONE);
                }else{
                    lay_carga_compound_batch.setVisibility(View.VISIBLE);
                }
                // Same rule for the top-up batch section.
                if(ERPApplication.getClientResources().ConfigurationsRes.getIsTopupBatchShow().equals("0")) {
                    lay_carga_topup_batch.setVisibility(View.GONE);
                }else{
                    lay_carga_topup_batch.setVisibility(View.VISIBLE);
                }

                break;
            case LISTINFO:
                // FindPageIndex reads row 0, so it needs a non-empty list. The LISTINFO callback
                // calls this case only after checking that the list is non-empty and the fragment
                // is attached.
                if (detailed_list.size() > 0 || getActivity() != null) {
                    FindPageIndex(detailed_list);
                    BindListView(detailed_list);
                    lay_botm_layout.setVisibility(View.VISIBLE);
                } else {
                    lay_botm_layout.setVisibility(View.GONE);
                }
                break;
            case LASTPROCESS:
                BindSpinner(type);
                break;
            case CURRENTSTORE:
                BindSpinner(type);
                break;
            case CARGATYPE:
                BindSpinner(type);
                break;
            case PRODUCTIONPLAN:
                BindSpinner(type);
                break;

            case BASKETCARDNO:
                BindAutoCompleteTV(type);
                break;
            case COMPOUNDBATCH:
                BindAutoCompleteTV(type);
                break;
            case TOPUPBATCH:
                BindAutoCompleteTV(type);
                break;
            case PRODUCT:
                BindAutoCompleteTV(type);
                break;
            case CARGALINE:
                BindSpinner(type);
                break;
            case CARGASHIFT:
                BindSpinner(type);
                break;
            case CARGASIZE:
                BindSpinner(type);
                break;
            case CARGANUMBER:
                BindAutoCompleteTV(type);
                break;
        }
    }

    /**
     * Derives the page count from the total the server reports on the first row, not from the size
     * of this page. Example: 45 rows with a page size of 20 gives 45 % 20 = 5, so val = 1 and
     * TotalPages = 2 + 1 = 3. A total of 40 gives exactly 2. A page size of zero would throw
     * ArithmeticException.
     */
    private void FindPageIndex(List<BinListDtlBO> binDtlTemplateList) {
        TOTAL_LIST_ITEMS = binDtlTemplateList.get(0).getROW_COUNT();
        int val = ((TOTAL_LIST_ITEMS % NUM_ITEMS_PAGE) == 0) ? 0 : 1;
        TotalPages = (TOTAL_LIST_ITEMS / NUM_ITEMS_PAGE) + val;
        EnableDisableButtons(TotalPages);
        // Shows the position as current/total, for example "2/3".
        page_count.setText(CurrentPageIndex + "/" + TotalPages);
    }

    /**
     * Works out the paging buttons from CurrentPageIndex. First and Previous are enabled only when
     * not on page 1. Next and Last are enabled only while below iTotalPages. Example: page 1 of 3
     * enables Next and Last only, page 3 of 3 enables First and Previous only, and a single page
     * disables all four.
     */
    private void EnableDisableButtons(int iTotalPages) {
        FirstButtonEnabled = (CurrentPageIndex == 1) ? false : true;
        PreviousButtonEnabled = (CurrentPageIndex == 1) ? false : true;
        NextButtonEnabled = ((CurrentPageIndex < iTotalPages)) ? true : false;
        LastButtonEnabled = ((CurrentPageIndex < iTotalPages)) ? true : false;

        prev.setEnabled(PreviousButtonEnabled);
        first.setEnabled(FirstButtonEnabled);
        last.setEnabled(LastButtonEnabled);
        next.setEnabled(NextButtonEnabled);

        // Each icon is chosen from the view's enabled state just set: the "2" drawable when
        // enabled, the "1" drawable when disabled.
        if (prev.isEnabled()) {
            prev.setImageResource(R.drawable.ic_prev2);
        } else {
            prev.setImageResource(R.drawable.ic_prev1);
        }

        if (first.isEnabled()) {
            first.setImageResource(R.drawable.ic_first2);
        } else {
            first.setImageResource(R.drawable.ic_first1);
        }

        if (last.isEnabled()) {
            last.setImageResource(R.drawable.ic_last2);
        } else {
            last.setImageResource(R.drawable.ic_last1);
        }

        if (next.isEnabled()) {
            next.setImageResource(R.drawable.ic_next2);
        } else {
            next.setImageResource(R.drawable.ic_next1);
        }

    }

    /**
     * A new adapter is built for every page rather than refreshing the old one, because the list
     * reference changes with each response.
     */
    private void BindListView(List<BinListDtlBO> detailed_listt) {
        cargaList_adapter = new BTA_CargaList_Adapter(context, R.layout.listview_carga_list, detailed_listt);
        lv_carga_list.setAdapter(cargaList_adapter);
        lv_carga_list.setEmptyView(tv_carga_list_empty);
    }
    /**
     * Sets up one autocomplete field per type in the same way. It clears the text, loads the list,
     * opens the full dropdown when the empty field is tapped, maps a picked value back to its key,
     * and clears typed text that matches no entry when focus leaves.
     */
    private void BindAutoCompleteTV(CommonConstants.ControlsEnum type) {
        switch (type) {
            case BASKETCARDNO:
                // Cleared before loading, so text left from an earlier list is not matched against
                // the new one.
                at_basket_cardnum.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(),basket_card,at_basket_cardnum);
                at_basket_cardnum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dropdown only while the field is empty, so the user sees every
                        // entry. Once text is present, normal filtering applies.
                        if (at_basket_cardnum.getText().toString().equals(""))
                        {
                            at_basket_cardnum.showDropDown();
                        }
                    }
                });
                at_basket_cardnum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // By the time this runs, the widget has already written the picked value
                        // into the field, so the text is the chosen value. The first entry whose
                        // value equals it supplies the key, so duplicate values resolve to the
                        // earliest entry.
                        str_basketcard = at_basket_cardnum.getText().toString();
                        for (int i = 0; i < basket_card.size(); i++) {
                            if (!basket_card.get(i).getValue().equals(str_basketcard)) {
                                continue;
                            } else {
                                str_at_bas_card = basket_card.get(i).getKey();
                                str_at_bas_card_txt = basket_card.get(i).getValue();
                                // Hides the keyboard once a match is found. If no entry matches,
                                // the key and text fields keep their earlier values.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_basket_cardnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // flag ends at 1 only if some entry's value contains the typed text.
                        int flag=0;
                        if(!hasFocus){
                            for(int i=0;i<basket_card.size();i++) {
                                // A substring test, not an exact match. Example: with entries
                                // "A-10" and "A-11", typing "A-1" keeps the text. Empty text is
                                // contained in any value, so it stays empty. With an empty list
                                // the flag stays 0, and any text is cleared.
                                if (!basket_card.get(i).getValue().contains(at_basket_cardnum.getText().toString())) {
                                    flag = 0;
                                }else {
                                    flag = 1;
                                    break;
                                }
                            }
                            // Clears text that matches nothing. Text that only partly matches
                            // survives here, but the search still sends no key for it unless it
                            // equals the picked text.
                            if(flag != 1){
                                at_basket_cardnum.setText("");
                            }

                        }

                    }
                });
                break;
            // Same setup for the compound batch list. A pick is recorded in str_at_comp_batch and
            // str_at_comp_batch_txt.
            case COMPOUNDBATCH:
                at_compound_batch.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), compound, at_compound_batch);
                at_compound_batch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_compound_batch.getText().toString().equals(""))
                        {
                            at_compound_batch.showDropDown();
                        }
                    }
                });
                at_compound_batch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // As with basket card, the first compound entry whose value equals the
                        // picked text supplies the key.
                        str_comp = at_compound_batch.getText().toString();
                        for (int i = 0; i < compound.size(); i++) {
                            if (!compound.get(i).getValue().equals(str_comp)) {
                                continue;
                            } else {
                                str_at_comp_batch = compound.get(i).getKey();
                                str_at_comp_batch_txt = compound.get(i).getValue();
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_compound_batch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int flag=0;
                        if(!hasFocus){
                            for(int i=0;i<compound.size();i++) {
                                // Substring test over compound values, with the same behavior for
                                // empty text and an empty list as the basket card field.
                                if (!compound.get(i).getValue().contains(at_compound_batch.getText().toString())) {
                                    flag = 0;
                                }else {
                                    flag = 1;
                                    break;
                                }
                            }
                            if(flag != 1){
                                at_compound_batch.setText("");
                            }

                        }

                    }
                });
                break;
            // Same setup for the top-up batch list. A pick is recorded in str_at_topup_batch and
            // str_at_topup_batch_txt.
            case TOPUPBATCH:
                at_topup_batch.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(),topup,at_topup_batch);
                at_topup_batch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_topup_batch.getText().toString().equals(""))
                        {
                            at_topup_batch.showDropDown();
                        }
                    }
                });
                at_topup_batch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_top = at_topup_batch.getText().toString();
                        for (int i = 0; i < topup.size(); i++) {
                            if (!topup.get(i).getValue().equals(str_top)) {
                                continue;
                            } else {
                                str_at_topup_batch = topup.get(i).getKey();
                                str_at_topup_batch_txt = topup.get(i).getValue();
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_topup_batch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int flag=0;
                        if(!hasFocus){
                            for(int i=0;i<topup.size();i++) {
                                // Substring test over top-up values. A focus loss with no
                                // containing entry clears the field.
                                if (!topup.get(i).getValue().contains(at_topup_batch.getText().toString())) {
                                    flag = 0;
                                }else {
                                    flag = 1;
                                    break;
                                }
                            }
                            if(flag != 1){
                                at_topup_batch.setText("");
                            }

                        }

                    }
                });
                break;
            // Same setup for the product list. The key picked here is sent as P_BCH_PRODUCT while
            // the text is unchanged.
            case PRODUCT:
                at_product.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(),product,at_product);
                at_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_product.getText().toString().equals(""))
                        {
                            at_product.showDropDown();
                        }
                    }
                });
                at_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_prdt = at_product.getText().toString();
                        for (int i = 0; i < product.size(); i++) {
                            if (!product.get(i).getValue().equals(str_prdt)) {
                                continue;
                            } else {
                                // The key is stored next to its display text, so the search click
                                // can check that the field still shows this exact value.
                                str_at_prdt = product.get(i).getKey();
                                str_at_prdt_txt = product.get(i).getValue();
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_product.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int flag=0;
                        if(!hasFocus){
                            for(int i=0;i<product.size();i++) {
                                if (!product.get(i).getValue().contains(at_product.getText().toString())) {
                                    flag = 0;
                                }else {
                                    flag = 1;
                                    break;
                                }
                            }
                            if(flag != 1){
                                at_product.setText("");
                            }

                        }

                    }
                });
                break;
            // Same setup for the carga number list. The picked key is sent as P_SER_VAL by the
            // advanced search.
            case CARGANUMBER:
                at_carga_num.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(),cargaNum,at_carga_num);
                at_carga_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_carga_num.getText().toString().equals(""))
                        {
                            at_carga_num.showDropDown();
                        }
                    }
                });
                at_carga_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_num = at_carga_num.getText().toString();
                        for (int i = 0; i < cargaNum.size(); i++) {
                            if (!cargaNum.get(i).getValue().equals(str_num)) {
                                continue;
                            } else {
                                // This key is replaced in the request by the quick-search box text
                                // whenever quick search runs.
                                str_at_carga_no = cargaNum.get(i).getKey();
                                str_at_carga_no_txt = cargaNum.get(i).getValue();
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                                break;
                            }
                        }
                    }
                });
                at_carga_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        int flag=0;
                        if(!hasFocus){
                            for(int i=0;i<cargaNum.size();i++) {
                                if (!cargaNum.get(i).getValue().contains(at_carga_num.getText().toString())) {
                                    flag = 0;
                                }else {
                                    flag = 1;
                                    break;
                                }
                            }
                            if(flag != 1){
                                at_carga_num.setText("");
                            }

                        }

                    }
                });
                break;
        }
    }

    /**
     * Loads each spinner from its lookup list and records the key and text of whatever position
     * the spinner reports selected. The key is read back by the search click. onNothingSelected is
     * left empty, so an earlier key stays in place.
     */
    private void BindSpinner(CommonConstants.ControlsEnum type) {
        switch (type) {
            case LASTPROCESS:
                CommonFunctions.populateSpinner(getActivity(), lastProcess, spin_last_process);
                spin_last_process.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the same lastProcess list given to populateSpinner. If
                        // AddALL changed that list, positions include its changes too.
                        str_sp_last_process = lastProcess.get(position).getKey();
                        str_sp_last_process_txt = lastProcess.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case CURRENTSTORE:
                CommonFunctions.populateSpinner(getActivity(), currStore, spin_curr_store);
                spin_curr_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Current store key. The search click parses it with Integer.parseInt into
                        // P_BCH_DEPT_LAST.
                        str_sp_curr_store = currStore.get(position).getKey();
                        str_sp_curr_store_txt = currStore.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case CARGATYPE:
                CommonFunctions.populateSpinner(getActivity(), cargaType, spin_carga_type);
                spin_carga_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Carga type key. The search click parses it with Integer.parseInt into
                        // P_BCH_TYPE.
                        str_sp_carga_type = cargaType.get(position).getKey();
                        str_sp_carga_type_txt = cargaType.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case PRODUCTIONPLAN:
                CommonFunctions.populateSpinner(getActivity(), prod_plan, spin_carga_productn_plan);
                spin_carga_productn_plan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Production plan key, sent as text in P_BCH_PNH_PK.
                        str_sp_plan = prod_plan.get(position).getKey();
                        str_sp_plan_txt = prod_plan.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case CARGALINE:
                CommonFunctions.populateSpinner(getActivity(), line, spin_line);
                spin_line.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Line, shift and size keys are all sent as text with no parsing.
                        str_sp_line = line.get(position).getKey();
                        str_sp_line_txt = line.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case CARGASHIFT:
                CommonFunctions.populateSpinner(getActivity(), shift, spin_shift);
                spin_shift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        str_sp_shift = shift.get(position).getKey();
                        str_sp_shift_txt = shift.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case CARGASIZE:
                CommonFunctions.populateSpinner(getActivity(), size, spin_size);
                spin_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        str_sp_size = size.get(position).getKey();
                        str_sp_size_txt = size.get(position).getValue();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
        }
    }

    /**
     * Opens a date picker dialog. val selects the target field: "from" writes the start field,
     * "to" writes the end field, and any other value only closes the dialog.
     */
    private void SetDateTime(final String val) {
        final View dialogView = View.inflate(getActivity(),
                R.layout.date_picker_scrap, null);
        // The dialog is created before the button listener is attached, so the listener can
        // capture it as a final reference and dismiss it.
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                        // DatePicker.getMonth and GregorianCalendar both count months from zero,
                        // so the value passes straight through.
                        Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

                        // The MMM month abbreviation is English. That text is what the search later
                        // sends as P_FROM_DT or P_TO_DT.
                        java.text.DateFormat df =new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        // Produces a two-digit day, a three-letter English month and a four-digit
                        // year, joined by hyphens.
                        String date = df.format(calendar.getTimeInMillis());
                        if(val.equals("from"))
                            et_carga_date_from.setText(date);
                        else if(val.equals("to"))
                            et_carga_date_to.setText(date);

                        // Dismissed only from the set button. Leaving the dialog any other way
                        // writes nothing.
                        alertDialog.dismiss();
                    }
                });

        // The custom view must be set before show for it to appear in the dialog.
        alertDialog.setView(dialogView);
        alertDialog.show();

    }
    /**
     * The order matters. Views are found first because every later step uses them. DEFAULT fetch
     * comes before DEFAULT display, because the header needs loginData. DEFAULT also builds
     * binListsearchparams before LISTINFO serializes it. The lookup requests then start one after
     * another without waiting, and their callbacks bind fields as they arrive.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
        GetFieldValues(CommonConstants.ControlsEnum.LASTPROCESS);
        GetFieldValues(CommonConstants.ControlsEnum.CURRENTSTORE);
        GetFieldValues(CommonConstants.ControlsEnum.CARGATYPE);
        GetFieldValues(CommonConstants.ControlsEnum.PRODUCTIONPLAN);
        GetFieldValues(CommonConstants.ControlsEnum.BASKETCARDNO);
        GetFieldValues(CommonConstants.ControlsEnum.PRODUCT);
        GetFieldValues(CommonConstants.ControlsEnum.CARGALINE);
        GetFieldValues(CommonConstants.ControlsEnum.CARGASHIFT);
        GetFieldValues(CommonConstants.ControlsEnum.CARGASIZE);
        GetFieldValues(CommonConstants.ControlsEnum.CARGANUMBER);
        GetFieldValues(CommonConstants.ControlsEnum.COMPOUNDBATCH);
        GetFieldValues(CommonConstants.ControlsEnum.TOPUPBATCH);
    }

    /**
     * Looks up every view from rootView and casts it to its widget type. It then routes the date
     * fields, both search buttons, the advanced-search header and the four paging images to this
     * fragment's onClick.
     */
    private void SetUI_ID() {
        lay_botm_layout = (LinearLayout) rootView.findViewById(R.id.botm_layout);
        lay_carga_compound_batch = (LinearLayout) rootView.findViewById(R.id.lay_carga_list_compound_batch);
        lay_carga_topup_batch = (LinearLayout) rootView.findViewById(R.id.lay_carga_list_topup_batch);
        carga_head_dept = (TextView) rootView.findViewById(R.id.tv_carga_list_head_dept);
        carga_head_name = (TextView) rootView.findViewById(R.id.tv_carga_list_head_name);
        tv_carga_date = (TextView)rootView.findViewById(R.id.tv_carga_list_date);
        et_carga_date_from = (TextView)rootView.findViewById(R.id.et_carga_list_date_from);
        et_carga_date_to = (TextView)rootView.findViewById(R.id.et_carga_list_date_to);
        tv_carga_last_process = (TextView)rootView.findViewById(R.id.tv_carga_list_last_process);
        tv_carga_curr_store = (TextView)rootView.findViewById(R.id.tv_carga_list_curr_store);
        tv_carga_carga_type = (TextView)rootView.findViewById(R.id.tv_carga_list_carga_type);
        tv_carga_production_plan = (TextView)rootView.findViewById(R.id.tv_carga_list_production_plan);
        tv_carga_basket_cardnum = (TextView)rootView.findViewById(R.id.tv_carga_list_basket_cardnum);
        tv_carga_compound_batch = (TextView)rootView.findViewById(R.id.tv_carga_list_compound_batch);
        tv_carga_topup_batch = (TextView)rootView.findViewById(R.id.tv_carga_list_topup_batch);
        tv_carga_product = (TextView)rootView.findViewById(R.id.tv_carga_list_product);
        tv_carga_active = (TextView)rootView.findViewById(R.id.tv_carga_list_active);
        tv_carga_packing_pending = (TextView)rootView.findViewById(R.id.tv_carga_list_packing_pending);
        tv_carga_line = (TextView)rootView.findViewById(R.id.tv_carga_list_line);
        tv_carga_shift = (TextView)rootView.findViewById(R.id.tv_carga_list_shift);
        tv_carga_size = (TextView)rootView.findViewById(R.id.tv_carga_list_size);
        tv_carga_carga_num = (TextView)rootView.findViewById(R.id.tv_carga_list_carga_num);
        spin_last_process = (Spinner)rootView.findViewById(R.id.spin_carga_list_last_process);
        spin_curr_store = (Spinner)rootView.findViewById(R.id.spin_carga_list_curr_store);
        spin_carga_type = (Spinner)rootView.findViewById(R.id.spin_carga_list_carga_type);
        spin_carga_productn_plan = (Spinner)rootView.findViewById(R.id.spin_carga_list_production_plan);
        spin_line = (Spinner)rootView.findViewById(R.id.spin_carga_list_line);
        spin_shift = (Spinner)rootView.findViewById(R.id.spin_carga_list_shift);
        spin_size = (Spinner)rootView.findViewById(R.id.spin_carga_list_size);
        at_basket_cardnum = (AutoCompleteTextView)rootView.findViewById(R.id.at_carga_list_basket_cardnum);
        at_compound_batch = (AutoCompleteTextView)rootView.findViewById(R.id.at_carga_list_compound_batch);
        at_topup_batch = (AutoCompleteTextView)rootView.findViewById(R.id.at_carga_list_topup_batch);
        at_product = (AutoCompleteTextView)rootView.findViewById(R.id.at_carga_list_product);
        at_carga_num = (AutoCompleteTextView)rootView.findViewById(R.id.at_carga_list_carga_num);
        chk_active = (CheckBox)rootView.findViewById(R.id.chkbox_carga_list_active);
        chk_pending = (CheckBox)rootView.findViewById(R.id.chkbox_carga_list_packing_pending);
        search = (ImageButton)rootView.findViewById(R.id.btn_carga_list_search);
        lv_carga_list = (ListView)rootView.findViewById(R.id.lv_carga_list_details);
        tv_carga_list_empty = (TextView)rootView.findViewById(R.id.carga_list_empty);
        tv_search_heading = (TextView)rootView.findViewById(R.id.tv_carga_list_search_head_name);
        tv_search_arrow = (TextView)rootView.findViewById(R.id.tv_carga_list_search_arrow);
        ll_search_window = (LinearLayout)rootView.findViewById(R.id.lay_carga_list_search_window);
        ll_list_and_heading = (LinearLayout)rootView.findViewById(R.id.lay_listandhead);
        ll_search_click = (RelativeLayout)rootView.findViewById(R.id.lay_carga_list_advance_search);
        ll_quick_search = (LinearLayout) rootView.findViewById(R.id.carga_list_quick_search);
        tv_quick_search = (TextView) rootView.findViewById(R.id.tv_carga_list_quick_search);
        et_quick_search = (EditText) rootView.findViewById(R.id.et_carga_list_quick_search);
        btn_quick_search = (ImageButton) rootView.findViewById(R.id.btn_carga_list_quick_search);
        last = (ImageView)rootView.findViewById(R.id.img_carga_list_last);
        next = (ImageView)rootView.findViewById(R.id.img_carga_list_next);
        page_count = (TextView) rootView.findViewById(R.id.tv_carga_list_page_count);
        prev = (ImageView)rootView.findViewById(R.id.img_carga_list_previous);
        first = (ImageView)rootView.findViewById(R.id.img_carga_list_first);

        // Tapping a date field opens the picker instead of a keyboard, since these are TextViews.
        et_carga_date_from.setOnClickListener(this);
        et_carga_date_to.setOnClickListener(this);
        search.setOnClickListener(this);
        ll_search_click.setOnClickListener(this);
        btn_quick_search.setOnClickListener(this);
        last.setOnClickListener(this);
        next.setOnClickListener(this);
        first.setOnClickListener(this);
        prev.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. Every branch either toggles the search panel, opens a date picker, or
     * changes the request and re-runs LISTINFO.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Toggles between the search panel and the list. The panel's visibility is the only
            // state, and the arrow icon points up while the panel is open.
            case R.id.lay_carga_list_advance_search:
                if(ll_search_window.getVisibility() == View.GONE){
                    ll_search_window.setVisibility(View.VISIBLE);
                    ll_list_and_heading.setVisibility(View.GONE);
                    lay_botm_layout.setVisibility(View.GONE);
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uparrw_advsearch, 0);
                }
                else{
                    ll_search_window.setVisibility(View.GONE);
                    ll_list_and_heading.setVisibility(View.VISIBLE);
                    lay_botm_layout.setVisibility(View.VISIBLE);
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);
                }
                break;

            case R.id.et_carga_list_date_from:
            SetDateTime("from");
                break;
            case R.id.et_carga_list_date_to:
            SetDateTime("to");
                break;

            // Copies every filter from the panel into the shared request, resets to page 1, and
            // starts the list request. The panel then closes while the reply is still pending.
            case R.id.btn_carga_list_search:
                // The dates are sent exactly as the fields display them, in the format SetDateTime
                // writes.
                date_from_val = et_carga_date_from.getText().toString();
                date_to_val = et_carga_date_to.getText().toString();
                binListsearchparams.setP_FROM_DT(date_from_val);
                binListsearchparams.setP_TO_DT(date_to_val);
                // These three keys go through Integer.parseInt, so their lookup keys must be
                // numeric text. A spinner that has not reported a selection keeps its default
                // from SetUIValuesToObject; otherwise the default is replaced here.
                if (str_sp_last_process != null)
                    binListsearchparams.setP_BCH_STATUS(Integer.parseInt(str_sp_last_process));
                if (str_sp_curr_store != null)
                    binListsearchparams.setP_BCH_DEPT_LAST(Integer.parseInt(str_sp_curr_store));
                if (str_sp_carga_type != null)
                    binListsearchparams.setP_BCH_TYPE(Integer.parseInt(str_sp_carga_type));
                // Plan, line, shift and size are copied without a null check. A spinner that has
                // never reported a selection sends its null key in place of the empty default.
                binListsearchparams.setP_BCH_PNH_PK(str_sp_plan);
                // The key is sent only while the field still shows the picked text. Example: pick
                // an entry, then edit one character, and the filter becomes "". Basket card,
                // product and carga number follow this rule.
                binListsearchparams.setP_BBD_CARD_NO(at_basket_cardnum.getText().toString().equals(str_at_bas_card_txt) ? str_at_bas_card : "");
                binListsearchparams.setP_BCH_PRODUCT(at_product.getText().toString().equals(str_at_prdt_txt) ? str_at_prdt : "");
                binListsearchparams.setP_BCH_LINE(str_sp_line);
                binListsearchparams.setP_BCH_SHIFT(str_sp_shift);
                binListsearchparams.setP_PRO_SIZE(str_sp_size);
                binListsearchparams.setP_SER_VAL(at_carga_num.getText().toString().equals(str_at_carga_no_txt) ? str_at_carga_no : "");
                // The checked state sets P_BCH_PACK_COMPLETED to "0"; unchecked restores the empty default.
                if(chk_pending.isChecked()){
                    binListsearchparams.setP_BCH_PACK_COMPLETED("0");
                } else {
                    binListsearchparams.setP_BCH_PACK_COMPLETED("");
                }
                // detailed_list is null until the first reply that reports a list, and clear then
                // throws. The empty catch lets the search continue either way.
                try {
                    detailed_list.clear();
                }
                catch(Exception e){}
                // The assignment inside the call resets CurrentPageIndex to 1 and sends 1 as the
                // page number.
                binListsearchparams.setP_PAGE_NO(CurrentPageIndex = 1);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                ll_search_window.setVisibility(View.GONE);
                ll_list_and_heading.setVisibility(View.VISIBLE);
                lay_botm_layout.setVisibility(View.VISIBLE);
                tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);
                break;
            // First page: the index becomes 1, the same page is requested again with the current
            // filters, and the buttons are refreshed.
            case R.id.img_carga_list_first:
                if (CurrentPageIndex > 1) {
                    CurrentPageIndex = 1;
                }

                binListsearchparams.setP_PAGE_NO(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                // This uses the TotalPages from the previous reply. FindPageIndex works it out
                // again when the new page arrives.
                EnableDisableButtons(TotalPages);
                break;
            // Previous page: the index decreases only while above 1, so it never drops below page
            // 1.
            case R.id.img_carga_list_previous:
                if (CurrentPageIndex > 1) {
                    CurrentPageIndex--;
                }
                binListsearchparams.setP_PAGE_NO(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                EnableDisableButtons(TotalPages);

                break;
            // Next page: the index increases only while below TotalPages. Example: on page 2 of 3
            // it becomes 3, and on 3 of 3 it stays 3 while the page is requested again.
            case R.id.img_carga_list_next:
                if (CurrentPageIndex < TotalPages) {
                    CurrentPageIndex++;
                }

                binListsearchparams.setP_PAGE_NO(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                EnableDisableButtons(TotalPages);
                break;
            // Last page: the index becomes TotalPages, for example 3 when the last reply reported
            // 45 rows at 20 per page.
            case R.id.img_carga_list_last:
                if (CurrentPageIndex <= TotalPages) {
                    CurrentPageIndex = TotalPages;
                }
                binListsearchparams.setP_PAGE_NO(CurrentPageIndex);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                EnableDisableButtons(TotalPages);
                break;
            // Quick search reads the box text, sends it from page 1, hides the keyboard, and shows
            // the list instead of the panel.
            case R.id.btn_carga_list_quick_search:
                String str_quick_search_value_to_search = et_quick_search.getText().toString();
                // Quick search writes only P_SER_VAL, from page 1. This overwrites the carga number
                // set by the advanced search, while every other filter already in
                // binListsearchparams stays in force.
                binListsearchparams.setP_SER_VAL(str_quick_search_value_to_search);
                binListsearchparams.setP_PAGE_NO(CurrentPageIndex = 1);
                GetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
                // The keyboard is hidden through rootView's window token, because the quick-search
                // box is the view that held focus.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                ll_search_window.setVisibility(View.GONE);
                ll_list_and_heading.setVisibility(View.VISIBLE);
                lay_botm_layout.setVisibility(View.VISIBLE);
                tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);
                break;

        }
    }
}

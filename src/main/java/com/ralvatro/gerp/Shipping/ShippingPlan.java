/*
 * Android fragment for the shipping plan search screen. It inflates its layout, then in
 * onViewCreated binds the views, loads the signed-in user's data from shared preferences and fills
 * the header and field labels from client resources. Click handling toggles an advanced search
 * panel, opens a date picker for the from and to dates, and collapses the panel on search. A
 * separate branch of GetFieldValues posts a PO number lookup and, on a valid reply with items,
 * stores the result in grnpoData. The static loginData must be loaded before anything reads it.
 */
package com.ralvatro.gerp.Shipping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ShippingPlan extends Fragment implements View.OnClickListener{


    RelativeLayout ll_search_click;
    LinearLayout ll_search_window;

    TextView tv_search_arrow, Shipping_head_dept, Shipping_head_name, tv_Ship_date, tv_Ship_status, tv_Ship_custumer
            , tv_Ship_sc_num,tv_Ship_shippingPlan_num,tv_Ship_do_num, et_Ship_datefrom, et_Ship_dateto;

    AutoCompleteTextView at_Shipping_custumer;
    EditText et_Ship_sc_num, et_Ship_shippingPlan_num, et_Ship_do_num;

    Button search;

    Spinner spin_Ship_status;
    String str_et_vendorName;
    /**
     * Static, so it is shared by every instance of this fragment. It is set by
     * GetFieldValues(DEFAULT) and read by SetFieldValues and by the GRNPO request body.
     */
    static LoginData loginData;
    SharedPreferences prefs;
    JSONObject jsonofPO;
    GRNPOData grnpoData;
    Context context;
    String str_et_GRN_poNum, str_et_GRN_supplier_ref, str_et_GRN_grn_date, str_et_GRN_ref_date, url;
    Gson gson;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in rootView because SetUI_ID looks up every control through it.
        // attachToRoot is false because the fragment manager attaches the view itself.
        rootView = inflater.inflate(R.layout.activity_shipping_plan, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson=new Gson();
        // The activity is kept as the context used for loading login data, service calls and alert
        // boxes.
        context = getActivity();
        prefs=PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Runs here rather than in onCreateView because rootView is already inflated and returned
        // by this point.
        InitialSettings();
    }

    /**
     * DEFAULT only loads login data. GRNPO builds a request from str_et_GRN_poNum and the current
     * SBU and department, then sends it.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type){
            case DEFAULT:
                loginData=CommonData.getSharedPreferenceData(context);
                break;
            case GRNPO:
                url=CommonConstants.BaseUrl.baseUrl+getResources().getString(R.string.GetGRNPOHeaderDetails);
                jsonofPO = new JSONObject();
                try {
                    jsonofPO.put("poNumber", str_et_GRN_poNum);
                    // This dereferences loginData, so the DEFAULT case must have run first.
                    jsonofPO.put("sbuPK", loginData.getCurrentSBUPK());
                    // The department key is concatenated with an empty string, so a value such as
                    // 12 is sent as the JSON string "12". The SBU key is put as returned.
                    jsonofPO.put("deptPK", loginData.getCurrentDeptPK() + "");
                } catch (JSONException e) {
                    // If a put fails, the request below is still sent with only the keys added
                    // before the failure.
                    e.printStackTrace();
                }


                // The reply arrives later in onSuccess. Nothing after this call waits for it.
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = result.getJSONObject("GetGRNPOHeaderDetailsResult");
                            // The checks run in order. ValidPO false shows the invalid-number
                            // alert. ValidPO true with HasDetails false shows the no-items alert.
                            // Only when both are true is the object deserialized.
                            if (!jsonObject.getBoolean("ValidPO")) {
                                CommonFunctions.ShowAlertBox(context, "InValid PO Number");
                            } else if (!jsonObject.getBoolean("HasDetails")) {
                                CommonFunctions.ShowAlertBox(context, "PO Number has no items");
                            } else {
                                grnpoData = (GRNPOData) CommonFunctions.JsonDeserialize(jsonObject, GRNPOData.class);
                                SetFieldValues(CommonConstants.ControlsEnum.GRNPO);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Parsing and deserialization errors are only printed, and no alert
                            // reaches the user.
                            e.printStackTrace();
                        }

                    }
                },jsonofPO,url,context,"Loading");
                break;
        }
    }

    /**
     * DEFAULT needs the views bound by SetUI_ID and loginData loaded, otherwise these setText
     * calls fail on null.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type){
            case DEFAULT:
                Shipping_head_dept.setText(loginData.getCurrentDept());
                Shipping_head_name.setText(ERPApplication.getClientResources().getPageRes().getShippingPlan());

                tv_Ship_date.setText(ERPApplication.getClientResources().LabelsRes.getDate());
                tv_Ship_status.setText(ERPApplication.getClientResources().LabelsRes.getStatus());
                tv_Ship_custumer.setText(ERPApplication.getClientResources().LabelsRes.getCustumer());
                tv_Ship_sc_num.setText(ERPApplication.getClientResources().LabelsRes.getScno());
                tv_Ship_shippingPlan_num.setText(ERPApplication.getClientResources().LabelsRes.getShippingPlanNo());
                tv_Ship_do_num.setText(ERPApplication.getClientResources().LabelsRes.getDONo());

                break;
        }
    }

    // Shows a date picker dialog and writes the chosen date into the "from" or "to" field
    private void SetDateTime(final String val) {
        // The view is inflated with no parent because it becomes the alert dialog's content.
        final View dialogView = View.inflate(getActivity(), R.layout.date_picker_scrap, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);

                // DatePicker months are zero-based, as GregorianCalendar expects, so no adjustment
                // is needed. The time is midnight local time.
                final Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth()
                );

                // Produces text such as 05-Mar-yyyy, with the month abbreviation in English.
                DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                String date = df.format(Long.valueOf(calendar.getTimeInMillis()));
                // Any value other than "from" or "to" writes nothing, but the dialog is still
                // dismissed.
                if (val.equals("from")) {
                    et_Ship_datefrom.setText(date);
                } else if (val.equals("to")) {
                    et_Ship_dateto.setText(date);

                }
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * The order matters: views are bound first, then login data is loaded, then labels are written
     * from both.
     */
    private void InitialSettings(){
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {

        Shipping_head_dept = (TextView) rootView.findViewById(R.id.tv_shipping_head_dept);
        Shipping_head_name = (TextView) rootView.findViewById(R.id.tv_shipping_head_name);

        tv_Ship_date = (TextView) rootView.findViewById(R.id.tv_shipping_date);
        // The date fields are bound as TextViews. A click opens the picker instead of taking typed
        // input.
        et_Ship_datefrom = (TextView) rootView.findViewById(R.id.et_shipping_dateFrom);
        et_Ship_dateto = (TextView) rootView.findViewById(R.id.et_shipping_dateTo);

        tv_Ship_status = (TextView) rootView.findViewById(R.id.tv_shipping_status);
        tv_Ship_custumer = (TextView) rootView.findViewById(R.id.tv_shipping_custumer);
        tv_Ship_sc_num = (TextView) rootView.findViewById(R.id.tv_shipping_scNum);

        spin_Ship_status = (Spinner) rootView.findViewById(R.id.spin_shipping_status);
        tv_Ship_shippingPlan_num = (TextView) rootView.findViewById(R.id.tv_shipping_shippingPlanNum);
        tv_Ship_do_num = (TextView) rootView.findViewById(R.id.tv_shipping_DO_Num);

        at_Shipping_custumer = (AutoCompleteTextView) rootView.findViewById(R.id.at_shipping_custumer);
        et_Ship_sc_num = (EditText) rootView.findViewById(R.id.et_shipping_scNum);
        et_Ship_shippingPlan_num = (EditText) rootView.findViewById(R.id.et_shipping_shippingPlanNum);
        et_Ship_do_num = (EditText) rootView.findViewById(R.id.et_shipping_DO_Num);

        search = (Button) rootView.findViewById(R.id.btn_shipping_search);

        ll_search_click = (RelativeLayout) rootView.findViewById(R.id.lay_shipping_advance_search);
        ll_search_window = (LinearLayout) rootView.findViewById(R.id.ll_shipping_search_window);
        tv_search_arrow = (TextView) rootView.findViewById(R.id.tv_shipping_search_arrow);

        // Only these four views route clicks to onClick. The spinner and the text inputs have no
        // listener here.
        ll_search_click.setOnClickListener(this);
        et_Ship_datefrom.setOnClickListener(this);
        et_Ship_dateto.setOnClickListener(this);
        search.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_shipping_advance_search:
                // When the panel is GONE, a click shows it with an up arrow. For any other
                // visibility, including INVISIBLE, the click hides it with a down arrow.
                if (ll_search_window.getVisibility() == View.GONE) {

                    ll_search_window.setVisibility(View.VISIBLE);


                    // The arrow drawable goes in the end position (the third argument), and the
                    // other positions are cleared with 0.
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uparrw_advsearch, 0);

                } else {
                    ll_search_window.setVisibility(View.GONE);
                    tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);

                }
                break;

            case R.id.et_shipping_dateFrom:
                SetDateTime("from");
                break;

            case R.id.et_shipping_dateTo:
                SetDateTime("to");
                break;

            case R.id.btn_shipping_search:

                // A search click only collapses the panel and resets the arrow, the same as
                // closing it through the toggle.
                ll_search_window.setVisibility(View.GONE);
                tv_search_arrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downarrw_advsearch, 0);

                break;
        }
    }

    private void SetUIValuesToObject() {

    }

}

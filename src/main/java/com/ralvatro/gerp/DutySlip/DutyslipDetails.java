/*
 * Runs the duty-slip detail screen as a fragment. The user adds duty lines and consumable lines to
 * a slip header held in ERPApplication, then sends that header to a save service. Loading works in
 * two steps: GetFieldValues gets the data for one control group (built locally for the type
 * spinner, through Store or a service call for the rest), and SetFieldValues then binds it to a
 * spinner, an auto-complete box or the labels. Choices cascade: a type selection loads activity
 * types, an activity type pick reloads activities, and an activity pick loads its unit and
 * reasons. Each add copies the form into string fields, checks them, appends a new model to the
 * header's list and clears the form; onClick routes every button and tap by view id.
 */
package com.ralvatro.gerp.DutySlip;

import android.app.Dialog;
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
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.ralvatro.gerp.DataAccess.StoreData.Store;
import com.ralvatro.gerp.Inbox_Activity.Inbox;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.DutyConsumable_listAdapter;
import com.ralvatro.gerp.adapter.Dutyslip_listAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.AssetData;
import com.ralvatro.gerp.model.AssetDutySlipConsumableDtls;
import com.ralvatro.gerp.model.AssetDutySlipDtls;
import com.ralvatro.gerp.model.AssetDutySlipHdr;
import com.ralvatro.gerp.model.ListData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultSubmitData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons and tap targets registered in SetUI_ID, so all those
 * clicks arrive in onClick and are told apart by view id. All form state lives in instance fields,
 * so the add handlers, binders and async callbacks share values across calls rather than passing
 * them as arguments.
 */
public class DutyslipDetails extends Fragment implements View.OnClickListener {

    /**
     * Inflated in onCreateView and used by SetUI_ID for every view lookup and by the add handlers
     * for the window token when the keyboard is hidden, so it must exist before InitialSettings
     * runs.
     */
    View rootView;
    /**
     * Set in onViewCreated.
     */
    Context context;
    Dialog dialog;
    /**
     * Static, so every instance of this fragment shares one value; it is filled in the DEFAULT
     * step of GetFieldValues and read for the department label, the user key stamped on each row
     * and the SBU key used as a consumable's currency.
     */
    static LoginData loginData;
    LinearLayout dutyslip_lay, consumable_lay, showdet_duty, showdet_consumable;
    Button btn_toggle, dutyslip_save_submit, dutyslip_cancel;
    EditText dutyslip_RemarksMain;
    TextView tv_dutyDet_time, tv_dutyDet_type, tv_dutyDet_smr, tv_dutyDet_actType, tv_dutyDet_activity, tv_dutyDet_reason, tv_dutyDet_qty, tv_dutyDet_particulars;
    /**
     * The two count labels are rewritten with the list size after each add, and the two tap texts
     * open dialogs that list the rows added so far.
     */
    TextView tv_itemAdded_dutyslip, et_tap_to_see_detils, tv_duty_setunit;
    TextView head_dept, head_name;
    LinearLayout lay_duty_smr, lay_duty_reason;
    Spinner spin_dutyDet_type;
    /**
     * From and To are plain text views: a tap opens the picker dialog in SetTime, which writes
     * their text. The reason text view takes a typed reason for activity lines, while the reason
     * auto-complete box is used for the other types.
     */
    TextView et_dutyDet_timeFrom, et_dutyDet_timeTo, et_dutyDet_reason;
    EditText et_dutyDet_SMRstart, et_dutyDet_SMRclose, et_dutyDet_qty, et_dutyDet_trip, et_dutyDet_particulars;
    AutoCompleteTextView at_dutyDet_ACttype, at_dutyDet_activity, at_dutyDet_reason;
    CheckBox ch_smrConsumable;
    ImageButton add_dutyslip_det, add_consumable_det;
    Gson gson;
    /**
     * Full yyyy-MM-dd HH:mm:ss stamps written by SetTime; these, not the HH:mm texts shown in the
     * boxes, are what the duty line carries as its times.
     */
    String str_et_dutyDet_timeFrom_pass, str_et_dutyDet_timeTo_pass;
    /**
     * Holds the three fixed type labels for the spinner; a label's position plus one becomes the
     * type code passed on.
     */
    ArrayList alist_type;
    SharedPreferences prefs;
    /**
     * Pick lists delivered by the Store callbacks; each stays null until its own callback has run,
     * and each bind case reads only the list for its box.
     */
    List<ListData> activityType_list, activity_list, reason_list, consumableType_list, vendor_list, qtyUom_list;
    /**
     * url is reassigned just before each service call (unit lookup and save); str_dutyUom and its
     * text come from the unit lookup and go into each duty line.
     */
    String url, str_dutyUom, str_dutyUomTxt;

    /**
     * Each pick box keeps three strings: the raw text at the moment of picking, the key of the
     * entry whose value equals it, and that entry's value. Key fields start empty and only change
     * when a pick matches an entry.
     */
    String str_type_selected = "", str_type_selected_txt = "", str_activity_sel = "", str_activity_selected = "", str_activity_selected_txt = "";
    /**
     * The activity type key starts at "0"; the duty add handler refuses a row while it is still
     * "0".
     */
    String str_activitytype_sel = "", str_activitytype_selected = "0", str_activitytype_selected_txt = "";
    String str_reason_sel = "", str_reason_selected = "", str_reason_selected_txt = "";
    String str_con_type_selected = "", str_con_type_sel = "", str_con_type_selected_txt = "";
    String str_con_vendor_sel = "", str_con_vendor_selected = "", str_con_vendor_selected_txt = "";
    String str_con_qtyUom_sel = "", str_con_qtyUom_selected = "", str_con_qtyUom_selected_txt = "";
    /**
     * Type code as sent: spinner position plus one, so "1" belongs to the first label and selects
     * the SMR block and typed reason.
     */
    String str_type_selected_pass = "";
    /**
     * Snapshots of the duty form, read by the add handler and copied into the model by
     * SetUIValuesToObject.
     */
    String str_et_dutyDet_timeFrom, str_et_dutyDet_timeTo, str_et_dutyDet_timeDuration, str_et_dutyDet_SMRstart, str_et_dutyDet_SMRclose, str_et_dutyDet_reason, str_et_dutyDet_qty, str_et_dutyDet_trip, str_et_dutyDet_particulars;
    /**
     * Snapshots of the consumable form; the amount here is computed by Amountcalculation, not read
     * from its box.
     */
    String str_et_consumableDet_SMR, str_et_consumableDet_itemDesc, str_et_consumableDet_qty, str_et_consumableDet_rate, str_et_consumableDet_otherCharges, str_et_consumableDet_amt, str_et_consumableDet_remarks;
    /**
     * "1" when the full checkbox is ticked at add time, otherwise "0".
     */
    String str_checkboxState;

    //consumable details
    TextView tv_itemAdded_consumableDet, et_tap_to_see_consumable_details, tv_consumableDet_SMR, tv_consumableDet_type, tv_consumableDet_vendor, tv_consumableDet_itemDesc, tv_consumableDet_qty,
            tv_consumableDet_rate, tv_consumableDet_othercharges, tv_consumableDet_remarks, tv_consumableDet_checkbox_txt;
    /**
     * Type, vendor and unit boxes for consumables; each is filled from its own pick list and maps
     * a picked text back to a key.
     */
    AutoCompleteTextView at_consumableDet_type, at_consumableDet_vendor, at_consumableDet_qtyUOM;
    EditText et_consumableDet_SMR;
    /**
     * The amount is shown in a text view rather than an edit box; only the focus listeners write
     * it.
     */
    TextView et_consumableDet_amt;
    EditText et_consumableDet_itemDesc, et_consumableDet_qty, et_consumableDet_rate, et_consumableDet_otherCharges, et_consumableDet_remarks;
    ListView lv_dutyslip, lv_consumable;
    /**
     * Request body for the save call: the Gson form of the header wrapped under the key "data".
     */
    JSONObject jsondutyslip;

    //datas
    AssetData assetData;
    /**
     * Taken from ERPApplication in the DEFAULT step; the save handler sets its comments and
     * serializes it. Added rows go through the static ERPApplication.assetDutySlipHdr, not through
     * this field.
     */
    AssetDutySlipHdr assetDutySlipHdr;
    AssetDutySlipDtls assetDutySlipDtls;
    AssetDutySlipConsumableDtls assetDutySlipConsumableDtls;
    /**
     * Deserialized save response; its transaction key decides which dialog or message the user
     * sees.
     */
    ResultSubmitData resultSubmitData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.activity_duty_slip_details_test, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // The hosting activity serves as context for dialogs, adapters, resources and service
        // calls in the rest of the class.
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Runs last, after context is set, because its DEFAULT step reads login data through
        // context and later steps build adapters with it.
        InitialSettings();
    }

    /**
     * Recomputes the consumable amount whenever quantity, rate or other charges loses focus. The
     * add handler computes it once more, as the box last typed in may still have the focus.
     */
    private void SettingAmountValueToUI() {
        // Only the losing-focus edge recomputes, so while the user types the amount box keeps its
        // old value until focus moves away.
        et_consumableDet_qty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Double valTo_display = Amountcalculation();
                    // The Double is turned into text by concatenation, so a product of 25 shows as
                    // "25.0".
                    et_consumableDet_amt.setText("" + valTo_display);
                }
            }
        });
        et_consumableDet_rate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Double valTo_display = Amountcalculation();
                    et_consumableDet_amt.setText("" + valTo_display);
                }
            }
        });
        et_consumableDet_otherCharges.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Double valTo_display = Amountcalculation();
                    et_consumableDet_amt.setText("" + valTo_display);
                }
            }
        });
    }

    /**
     * Loads data for one control group. DEFAULT and TYPE finish at once; the Store and service
     * cases only start a request and bind the result later in a callback, so code after the call
     * cannot count on the list being there.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                // DEFAULT must run before SetFieldValues(DEFAULT), which reads assetData for the
                // SMR start and loginData for the department.
                assetData = ERPApplication.getAssetData();
                assetDutySlipHdr = ERPApplication.getAssetDutySlipHdr();
                loginData = CommonData.getSharedPreferenceData(context);
                break;

            case TYPE:
                // A fresh list is built on every call and bound to the spinner straight away, with
                // no request involved.
                alist_type = new ArrayList();
                alist_type.add("Activity");
                alist_type.add("Breakdown");
                alist_type.add("Idle");
                SetFieldValues(CommonConstants.ControlsEnum.TYPE);
                break;

            case ACTIVITYTYPE:
                // Each Store callback stores its list in the matching field and then calls
                // SetFieldValues with the same enum, which binds the auto-complete box; the order
                // in which these callbacks arrive is not fixed.
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        activityType_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.ACTIVITYTYPE);
                    }
                }, getActivity(), type);
                break;

            case ACTIVITY:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        activity_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.ACTIVITY);
                    }
                }, getActivity(), type);
                break;

            case UNIT:
                // The unit lookup posts the asset key together with whatever activity type and
                // activity keys are held at the moment of the call.
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "GetQuantityUOM";
                JSONObject slotobj = new JSONObject();
                try {
                    slotobj.put("assetPK", ERPApplication.getAssetPk());
                    slotobj.put("activityTypePK", str_activitytype_selected);
                    slotobj.put("activityPK", str_activity_selected);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // The response replaces the activity type key and text with the
                            // server's and sets the duty unit shown next to the quantity. Reading
                            // stops at the first missing key, so fields set before it keep their
                            // new values and later ones keep their old ones.
                            JSONObject jsonObject = result.getJSONObject("GetQuantityUOMResult");
                            str_activitytype_selected = jsonObject.getString("ActivityType");
                            str_activitytype_selected_txt = jsonObject.getString("ActivityType_TEXT");
                            str_dutyUom = jsonObject.getString("aahOutputUom");
                            str_dutyUomTxt = jsonObject.getString("aahOutputUom_TEXT");
                            at_dutyDet_ACttype.setText(str_activitytype_selected_txt);
                            tv_duty_setunit.setText(str_dutyUomTxt);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, slotobj, url, context, "Loading");
                break;

            case REASON:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        reason_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.REASON);
                    }
                }, getActivity(), type);
                break;
            case CONSUMABLETYPE:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        consumableType_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.CONSUMABLETYPE);
                    }
                }, getActivity(), type);
                break;
            case VENDOR:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        vendor_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.VENDOR);
                    }
                }, getActivity(), type);
                break;
            case QTYUOM:
                Store.getStoreData(new Store.VolleyCallback() {
                    @Override
                    public void onSuccess(List<ListData> data) {
                        qtyUom_list = data;
                        SetFieldValues(CommonConstants.ControlsEnum.QTYUOM);
                    }
                }, getActivity(), type);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog with date and time pickers; its set button writes the picked moment in two
     * forms, HH:mm for the box and yyyy-MM-dd HH:mm:ss for the model. The argument "to" fills the
     * From box and "from" fills the To box, which is how onClick calls it; any other value changes
     * nothing but still closes the dialog.
     */
    private void SetTime(final String value) {


        final View dialogView = View.inflate(getActivity(), R.layout.dialog_time_picker, null);

        // The dialog object is made first so the set button's listener can dismiss it; its view is
        // attached after that listener is in place.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // DatePicker months are zero-based, the same as GregorianCalendar expects, so the
                // month passes straight through.
                DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
                TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
                /*get date and time from the pickers*/
                Calendar calendar = new GregorianCalendar(datePicker.getYear(),
                        datePicker.getMonth(),
                        datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute());
                // The calendar is built from hour and minute only, so the stored form always ends
                // in ":00"; a pick of 14:07 shows as "14:07".
                DateFormat df_display = new SimpleDateFormat("HH:mm");
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_display = df_display.format(calendar.getTimeInMillis());
                String date = df.format(calendar.getTimeInMillis());
                if (value.equals("to")) {
                    et_dutyDet_timeFrom.setText(date_display);
                    str_et_dutyDet_timeFrom_pass = date;
                } else if (value.equals("from")) {
                    et_dutyDet_timeTo.setText(date_display);
                    str_et_dutyDet_timeTo_pass = date;
                }
                alertDialog.dismiss();

            }
        });
        alertDialog.setView(dialogView);

        alertDialog.show();
    }

    /**
     * Binds loaded data to the screen. DEFAULT writes the client-specific label texts and the SMR
     * start and needs the DEFAULT step of GetFieldValues first; every other case hands off to
     * BindSpinner or BindAutoCompleteTV.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept()); //right side text(Name of Department)
                head_name.setText(ERPApplication.getClientResources().PageRes.getDutySlip()); //Top text(Name of Page)
                tv_dutyDet_time.setText(ERPApplication.getClientResources().LabelsRes.getTime()); //Time
                tv_dutyDet_type.setText(ERPApplication.getClientResources().LabelsRes.getType()); //Type
                tv_dutyDet_smr.setText(ERPApplication.getClientResources().LabelsRes.getSMR()); //SMR
                tv_dutyDet_actType.setText(ERPApplication.getClientResources().LabelsRes.getActivityType()); //ACTIVITYTYPE
                tv_dutyDet_activity.setText(ERPApplication.getClientResources().LabelsRes.getActivity()); // ACTIVITY
                tv_dutyDet_reason.setText(ERPApplication.getClientResources().LabelsRes.getReason()); // REASON
                tv_dutyDet_qty.setText(ERPApplication.getClientResources().LabelsRes.getQty()); // QUANTITY
                tv_dutyDet_particulars.setText(ERPApplication.getClientResources().LabelsRes.getParticulars()); //PARTICULARS
                tv_consumableDet_SMR.setText(ERPApplication.getClientResources().LabelsRes.getSMR());
                tv_consumableDet_checkbox_txt.setText(ERPApplication.getClientResources().LabelsRes.getFull());
                tv_consumableDet_type.setText(ERPApplication.getClientResources().LabelsRes.getType());
                tv_consumableDet_vendor.setText(ERPApplication.getClientResources().LabelsRes.getVendor());
                tv_consumableDet_itemDesc.setText(ERPApplication.getClientResources().LabelsRes.getItem_Desc());
                tv_consumableDet_qty.setText(ERPApplication.getClientResources().LabelsRes.getQty());
                tv_consumableDet_rate.setText(ERPApplication.getClientResources().LabelsRes.getRate());
                tv_consumableDet_othercharges.setText(ERPApplication.getClientResources().LabelsRes.getOtherCharges());
                tv_consumableDet_remarks.setText(ERPApplication.getClientResources().LabelsRes.getRemarks());

                et_dutyDet_SMRstart.setText(assetData.getSMREnd()); //SMR start is the asset's last SMR end
                break;

            case TYPE:
                BindSpinner();
                break;

            case ACTIVITYTYPE:
                BindAutoCompleteTV(type);
                break;

            case ACTIVITY:
                BindAutoCompleteTV(type);
                break;

            case REASON:
                BindAutoCompleteTV(type);
                break;

            case CONSUMABLETYPE:
                BindAutoCompleteTV(type);
                break;
            case VENDOR:
                BindAutoCompleteTV(type);
                break;
            case QTYUOM:
                BindAutoCompleteTV(type);
                break;

            default:
                break;
        }
    }

    /**
     * Fills one auto-complete box from its list and attaches three listeners: a click on an empty
     * box opens the whole drop-down, a pick maps the picked text back to a key, and losing focus
     * clears text that no entry contains. Rebinding empties the box first, so a pick from an older
     * list is not left showing against a new one.
     */
    private void BindAutoCompleteTV(CommonConstants.ControlsEnum type) {
        switch (type) {
            case ACTIVITYTYPE:
                // A new activity type list makes the activity, reason and unit on screen out of
                // date, so all four boxes are emptied before binding.
                at_dutyDet_ACttype.setText("");
                at_dutyDet_activity.setText("");
                at_dutyDet_reason.setText("");
                tv_duty_setunit.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), activityType_list, at_dutyDet_ACttype);
                at_dutyDet_ACttype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_dutyDet_ACttype.getText().toString().equals("")) {
                            at_dutyDet_ACttype.showDropDown();
                        }
                    }
                });
                at_dutyDet_ACttype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The key is found by exact match of the text against each entry's value;
                        // the first match wins, so duplicate values map to the first key, and when
                        // nothing matches the key fields keep their earlier values.
                        str_activitytype_sel = at_dutyDet_ACttype.getText().toString();
                        for (int i = 0; i < activityType_list.size(); i++) {
                            if (activityType_list.get(i).getValue().equals(str_activitytype_sel)) {
                                str_activitytype_selected = activityType_list.get(i).getKey();
                                str_activitytype_selected_txt = activityType_list.get(i).getValue();
                                break;
                            }
                        }
                        // The key is stored in ERPApplication before the activity list is
                        // requested again through Store.
                        ERPApplication.setActivityTypePk(str_activitytype_selected);
                        GetFieldValues(CommonConstants.ControlsEnum.ACTIVITY);
                    }
                });
                at_dutyDet_ACttype.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            // The loop keeps going while entries miss and stops at the first value
                            // that contains the typed text, so the flag reflects that entry.
                            // Containment, not equality, is tested: "Ex" passes if any value holds
                            // "Ex", empty text passes whenever the list has entries, and an empty
                            // list always fails.
                            boolean flag = false;
                            for (int i = 0; i < activityType_list.size(); i++) {
                                if ((activityType_list.get(i).getValue()).contains(at_dutyDet_ACttype.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            // On a miss the box is emptied, the activity type key in
                            // ERPApplication is set to "0" and the activity list is requested
                            // again.
                            if (flag != true) {
                                at_dutyDet_ACttype.setText("");
                                ERPApplication.setActivityTypePk("0");
                                GetFieldValues(CommonConstants.ControlsEnum.ACTIVITY);
                            }
                            return;
                        }
                    }
                });
                break;

            case ACTIVITY:
                // The unit is cleared as well, since it was looked up for the previous activity.
                at_dutyDet_activity.setText("");
                tv_duty_setunit.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), activity_list, at_dutyDet_activity);
                at_dutyDet_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_dutyDet_activity.getText().toString().equals("")) {
                            at_dutyDet_activity.showDropDown();
                        }
                    }
                });
                at_dutyDet_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // After the key is set, two requests start: the unit lookup and the reason
                        // list. Both answer asynchronously, in whatever order the responses come
                        // back.
                        str_activity_sel = at_dutyDet_activity.getText().toString();
                        for (int i = 0; i < activity_list.size(); i++) {
                            if (activity_list.get(i).getValue().equals(str_activity_sel)) {
                                str_activity_selected = activity_list.get(i).getKey();
                                str_activity_selected_txt = activity_list.get(i).getValue();
                                break;
                            }
                        }
                        //unit
                        GetFieldValues(CommonConstants.ControlsEnum.UNIT);
                        //reason
                        GetFieldValues(CommonConstants.ControlsEnum.REASON);
                    }
                });
                at_dutyDet_activity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            boolean flag = false;
                            for (int i = 0; i < activity_list.size(); i++) {
                                // Same containment test as the activity type box, but a miss here
                                // only empties the text; no key is reset and nothing reloads.
                                if ((activity_list.get(i).getValue()).contains(at_dutyDet_activity.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            if (flag != true) {
                                at_dutyDet_activity.setText("");
                            }
                            return;
                        }
                    }
                });
                break;

            case REASON:
                // Called after each activity pick, so the reason list and box follow the current
                // activity's load.
                at_dutyDet_reason.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), reason_list, at_dutyDet_reason);
                at_dutyDet_reason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_dutyDet_reason.getText().toString().equals("")) {
                            at_dutyDet_reason.showDropDown();
                        }
                    }
                });
                at_dutyDet_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The reason key picked here is used only for breakdown and idle lines;
                        // activity lines carry the typed reason instead.
                        str_reason_sel = at_dutyDet_reason.getText().toString();
                        for (int i = 0; i < reason_list.size(); i++) {
                            if (reason_list.get(i).getValue().equals(str_reason_sel)) {
                                str_reason_selected = reason_list.get(i).getKey();
                                str_reason_selected_txt = reason_list.get(i).getValue();
                                break;
                            }
                        }
                    }
                });
                at_dutyDet_reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            boolean flag = false;
                            for (int i = 0; i < reason_list.size(); i++) {
                                if ((reason_list.get(i).getValue()).contains(at_dutyDet_reason.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            if (flag != true) {
                                at_dutyDet_reason.setText("");
                            }
                            return;
                        }
                    }
                });
                break;
            case CONSUMABLETYPE:
                // The three consumable boxes follow the same pattern as the duty boxes; their key
                // fields start empty and the consumable add handler refuses a row while the type
                // or vendor key is empty.
                at_consumableDet_type.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), consumableType_list, at_consumableDet_type);
                at_consumableDet_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_consumableDet_type.getText().toString().equals("")) {
                            at_consumableDet_type.showDropDown();
                        }
                    }
                });
                at_consumableDet_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_con_type_sel = at_consumableDet_type.getText().toString();
                        for (int i = 0; i < consumableType_list.size(); i++) {
                            if (consumableType_list.get(i).getValue().equals(str_con_type_sel)) {
                                str_con_type_selected = consumableType_list.get(i).getKey();
                                str_con_type_selected_txt = consumableType_list.get(i).getValue();
                                break;
                            }
                        }
                    }
                });
                at_consumableDet_type.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            boolean flag = false;
                            for (int i = 0; i < consumableType_list.size(); i++) {
                                if ((consumableType_list.get(i).getValue()).contains(at_consumableDet_type.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            if (flag != true) {
                                at_consumableDet_type.setText("");
                            }
                            return;
                        }
                    }
                });
                break;
            case VENDOR:
                // Vendor box: a pick sets the vendor key and text that go into the consumable row.
                at_consumableDet_vendor.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), vendor_list, at_consumableDet_vendor);
                at_consumableDet_vendor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_consumableDet_vendor.getText().toString().equals("")) {
                            at_consumableDet_vendor.showDropDown();
                        }
                    }
                });
                at_consumableDet_vendor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_con_vendor_sel = at_consumableDet_vendor.getText().toString();
                        for (int i = 0; i < vendor_list.size(); i++) {
                            if (vendor_list.get(i).getValue().equals(str_con_vendor_sel)) {
                                str_con_vendor_selected = vendor_list.get(i).getKey();
                                str_con_vendor_selected_txt = vendor_list.get(i).getValue();
                                break;
                            }
                        }
                    }
                });
                at_consumableDet_vendor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            boolean flag = false;
                            for (int i = 0; i < vendor_list.size(); i++) {
                                if ((vendor_list.get(i).getValue()).contains(at_consumableDet_vendor.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            if (flag != true) {
                                at_consumableDet_vendor.setText("");
                            }
                            return;
                        }
                    }
                });
                break;
            case QTYUOM:
                // Unit box: the add handler does not check this key, so a row can carry whatever
                // unit key was last picked, or an empty one.
                at_consumableDet_qtyUOM.setText("");
                CommonFunctions.populateAutoCompleteTV(getActivity(), qtyUom_list, at_consumableDet_qtyUOM);
                at_consumableDet_qtyUOM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (at_consumableDet_qtyUOM.getText().toString().equals("")) {
                            at_consumableDet_qtyUOM.showDropDown();
                        }
                    }
                });
                at_consumableDet_qtyUOM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        str_con_qtyUom_sel = at_consumableDet_qtyUOM.getText().toString();
                        for (int i = 0; i < qtyUom_list.size(); i++) {
                            if (qtyUom_list.get(i).getValue().equals(str_con_qtyUom_sel)) {
                                str_con_qtyUom_selected = qtyUom_list.get(i).getKey();
                                str_con_qtyUom_selected_txt = qtyUom_list.get(i).getValue();
                                break;
                            }
                        }
                    }
                });
                at_consumableDet_qtyUOM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        /* When focus is lost check that the text field has valid values. */

                        if (!hasFocus) {
                            boolean flag = false;
                            for (int i = 0; i < qtyUom_list.size(); i++) {
                                if ((qtyUom_list.get(i).getValue()).contains(at_consumableDet_qtyUOM.getText().toString())) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;

                                }
                            }
                            if (flag != true) {
                                at_consumableDet_qtyUOM.setText("");
                            }
                            return;
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Binds the three type labels and handles each selection: it keeps the position, its label and
     * the position plus one as the type code, swaps the visible fields and requests activity
     * types. InitialSettings requests no activity types itself, so they first arrive through this
     * listener once the spinner reports a selection.
     */
    private void BindSpinner() {
        ArrayAdapter adapter = new ArrayAdapter(context, R.layout.spinner_item, alist_type);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spin_dutyDet_type.setAdapter(adapter);

        spin_dutyDet_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_type_selected = position + "";
                str_type_selected_txt = (String) spin_dutyDet_type.getItemAtPosition(position);
                // Example: position 0 gives code "1", position 2 gives "3".
                str_type_selected_pass = (Integer.parseInt(str_type_selected) + 1) + "";
                // Code "1" shows the SMR block and the typed reason; codes "2" and "3" hide SMR
                // and show the reason picker.
                if (str_type_selected_pass.equals("1")) {
                    lay_duty_reason.setVisibility(View.GONE);
                    lay_duty_smr.setVisibility(View.VISIBLE);
                    et_dutyDet_reason.setVisibility(View.VISIBLE);
                    at_dutyDet_reason.setVisibility(View.GONE);
                } else {
                    lay_duty_reason.setVisibility(View.VISIBLE);
                    lay_duty_smr.setVisibility(View.GONE);
                    et_dutyDet_reason.setVisibility(View.GONE);
                    at_dutyDet_reason.setVisibility(View.VISIBLE);
                }
                // The code is stored in ERPApplication before activity types are requested.
                ERPApplication.setTypePk(str_type_selected_pass);
                GetFieldValues(CommonConstants.ControlsEnum.ACTIVITYTYPE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Initial Manipulations for UI
     */
    private void InitialSettings() {
        // Order matters: views must be found before any listener or text is set, and DEFAULT data
        // must be read before DEFAULT labels are written. The list loads after that only start
        // requests; binding happens later in their callbacks.
        SetUI_ID();
        SettingAmountValueToUI();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        GetFieldValues(CommonConstants.ControlsEnum.TYPE);
        // Activities are requested here before any activity type is picked; a later type pick
        // requests them again.
        GetFieldValues(CommonConstants.ControlsEnum.ACTIVITY);
        GetFieldValues(CommonConstants.ControlsEnum.CONSUMABLETYPE);
        GetFieldValues(CommonConstants.ControlsEnum.VENDOR);
        GetFieldValues(CommonConstants.ControlsEnum.QTYUOM);

    }


    /**
     * Looks up every view by id from rootView and registers this fragment as click listener for
     * the buttons and tap targets; every other method depends on these fields, so this runs first.
     */
    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_dutyslip_detl_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_dutyslip_detl_head_name);

        // "showdet_duty and showdet_consumable" are shown only once items have been added
        dutyslip_lay = (LinearLayout) rootView.findViewById(R.id.dutyslip_content_lay);
        consumable_lay = (LinearLayout) rootView.findViewById(R.id.consumable_detl_lay);
        showdet_duty = (LinearLayout) rootView.findViewById(R.id.showdet_duty);
        showdet_consumable = (LinearLayout) rootView.findViewById(R.id.showdet_consumable);

        btn_toggle = (Button) rootView.findViewById(R.id.btn_consumable_detils_show);
        dutyslip_RemarksMain = (EditText) rootView.findViewById(R.id.et_dutyslip_RemarksMain);
        dutyslip_save_submit = (Button) rootView.findViewById(R.id.btn_dutyslip_saveSubmit);
        dutyslip_cancel = (Button) rootView.findViewById(R.id.btn_dutyslip_cancel);
        // Save, cancel and the form toggle all route into onClick.
        dutyslip_save_submit.setOnClickListener(this);
        dutyslip_cancel.setOnClickListener(this);
        btn_toggle.setOnClickListener(this);


        lay_duty_smr = (LinearLayout) rootView.findViewById(R.id.layout_dutyslip_smr);
        lay_duty_reason = (LinearLayout) rootView.findViewById(R.id.layout_dutyslip_reason);

        tv_itemAdded_dutyslip = (TextView) rootView.findViewById(R.id.tv_itemAdded_duty);
        tv_duty_setunit = (TextView) rootView.findViewById(R.id.et_duty_set_qtyunit);
        et_tap_to_see_detils = (TextView) rootView.findViewById(R.id.et_tap_to_see);

        //duty slip label
        tv_dutyDet_time = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_time);
        tv_dutyDet_type = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_type);
        tv_dutyDet_smr = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_SMR);
        tv_dutyDet_actType = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_ACTtype);
        tv_dutyDet_activity = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_ACTivity);
        tv_dutyDet_reason = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_reason);
        tv_dutyDet_qty = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_qty);
        tv_dutyDet_particulars = (TextView) rootView.findViewById(R.id.tv_dutyslipDet_particulars);
        //duty slip label ends

        //DutyslipDetails choices
        et_dutyDet_timeFrom = (TextView) rootView.findViewById(R.id.et_dutyslipDet_timeFrom);
        et_dutyDet_timeTo = (TextView) rootView.findViewById(R.id.et_dutyslipDet_timeTo);
        et_dutyDet_SMRstart = (EditText) rootView.findViewById(R.id.et_dutyslipDet_SMRstart);
        et_dutyDet_SMRclose = (EditText) rootView.findViewById(R.id.et_dutyslipDet_SMRclose);
        et_dutyDet_reason = (TextView) rootView.findViewById(R.id.et_dutyslipDet_reason);
        et_dutyDet_qty = (EditText) rootView.findViewById(R.id.et_dutyslipDet_qty);
        et_dutyDet_trip = (EditText) rootView.findViewById(R.id.et_dutyslipDet_trip);
        et_dutyDet_particulars = (EditText) rootView.findViewById(R.id.et_dutyslipDet_particulars);

        //DutyslipDetails spinner
        spin_dutyDet_type = (Spinner) rootView.findViewById(R.id.spin_dutyslipDet_type);
        //DutyslipDetails autocompleteTextview
        at_dutyDet_ACttype = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslipDet_ACTtype);
        at_dutyDet_activity = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslipDet_ACTivity);
        at_dutyDet_reason = (AutoCompleteTextView) rootView.findViewById(R.id.at_dutyslipDet_reason);


        add_dutyslip_det = (ImageButton) rootView.findViewById(R.id.btn_dutyslip_details_add);


        //click action with ids of duty slip detils
        et_tap_to_see_detils.setOnClickListener(this);
        // The time boxes open the picker on tap rather than taking typed text.
        et_dutyDet_timeFrom.setOnClickListener(this);
        et_dutyDet_timeTo.setOnClickListener(this);
        add_dutyslip_det.setOnClickListener(this);


        /*Consumable Details*/
        tv_itemAdded_consumableDet = (TextView) rootView.findViewById(R.id.tv_itemAdded_consumable);
        et_tap_to_see_consumable_details = (TextView) rootView.findViewById(R.id.et_tap_to_see_consumable);
        tv_consumableDet_SMR = (TextView) rootView.findViewById(R.id.tv_consumable_SMR);
        tv_consumableDet_type = (TextView) rootView.findViewById(R.id.tv_consumable_type);
        tv_consumableDet_vendor = (TextView) rootView.findViewById(R.id.tv_consumable_vendor);
        tv_consumableDet_itemDesc = (TextView) rootView.findViewById(R.id.tv_consumable_itemDesc);
        tv_consumableDet_qty = (TextView) rootView.findViewById(R.id.tv_consumable_qty);
        tv_consumableDet_rate = (TextView) rootView.findViewById(R.id.tv_consumable_rate);
        tv_consumableDet_othercharges = (TextView) rootView.findViewById(R.id.tv_consumable_otherchrges);
        tv_consumableDet_remarks = (TextView) rootView.findViewById(R.id.tv_consumable_remarks);
        tv_consumableDet_checkbox_txt = (TextView) rootView.findViewById(R.id.tv_consumable_checkbox_text);
        ch_smrConsumable = (CheckBox) rootView.findViewById(R.id.checkbox_smrConsumable);
        //autoTextViews
        at_consumableDet_type = (AutoCompleteTextView) rootView.findViewById(R.id.at_consumable_type);
        at_consumableDet_vendor = (AutoCompleteTextView) rootView.findViewById(R.id.at_consumable_vendor);
        at_consumableDet_qtyUOM = (AutoCompleteTextView) rootView.findViewById(R.id.at_consumable_qtyUOM);
        /*SMR, Item Desc, Qty, Rate, Other Charges, Amount and Remarks Values*/
        et_consumableDet_SMR = (EditText) rootView.findViewById(R.id.et_Consumable_smr);
        et_consumableDet_itemDesc = (EditText) rootView.findViewById(R.id.et_Consumable_itemDesc);
        et_consumableDet_qty = (EditText) rootView.findViewById(R.id.et_Consumable_qty);
        et_consumableDet_rate = (EditText) rootView.findViewById(R.id.et_Consumable_rate);
        et_consumableDet_otherCharges = (EditText) rootView.findViewById(R.id.et_Consumable_otherCharges);
        // Amount is a read-only text view written by the focus listeners and cleared by ClearForm.
        et_consumableDet_amt = (TextView) rootView.findViewById(R.id.et_Consumable_amount);
        et_consumableDet_remarks = (EditText) rootView.findViewById(R.id.et_Consumable_remarks);

        add_consumable_det = (ImageButton) rootView.findViewById(R.id.btn_consumable_details_add);
        et_tap_to_see_consumable_details.setOnClickListener(this);
        add_consumable_det.setOnClickListener(this);

    }

    /**
     * Manipulate the values from UI to Models
     *
     * @param type
     */
    private void SetUIValuesToObject(CommonConstants.ControlsEnum type) {
        // Each case builds a new model from the snapshot strings and selection fields, appends it
        // to the matching list on ERPApplication.assetDutySlipHdr, creating that list on first
        // use, and refreshes the count label. New rows carry "0" as their own key and as their
        // slip key.
        switch (type) {
            case ADDDUTYDETAIL:
                assetDutySlipDtls = new AssetDutySlipDtls();
                assetDutySlipDtls.setDsdPK("0");
                assetDutySlipDtls.setDsdDutySlip("0");
                assetDutySlipDtls.setDsdAsnActivityAssetEmp("");
                assetDutySlipDtls.setDsdType(str_type_selected_pass);
                assetDutySlipDtls.setDsdType_TEXT(str_type_selected_txt);
                assetDutySlipDtls.setDsdActivity(str_activity_selected);
                // Activity lines (code "1") take the typed reason text; breakdown and idle lines
                // take the key of the picked reason.
                if (str_type_selected_pass.equals("1")) {
                    assetDutySlipDtls.setDsdReason(str_et_dutyDet_reason);
                } else {
                    assetDutySlipDtls.setDsdReason(str_reason_selected);
                }
                assetDutySlipDtls.setDsdActivityType(str_activitytype_selected);
                assetDutySlipDtls.setDsdActivityType_TEXT(str_activitytype_selected_txt);
                assetDutySlipDtls.setDsdTimeFrom(str_et_dutyDet_timeFrom_pass);
                assetDutySlipDtls.setDsdTimeTo(str_et_dutyDet_timeTo_pass);
                // The same decimal-hours text goes into both duration and hours, for example
                // "1.75" for 08:30 to 10:15.
                assetDutySlipDtls.setDsdDuration(str_et_dutyDet_timeDuration);
                assetDutySlipDtls.setDsdDurUom("0");
                assetDutySlipDtls.setDsdDurHrs(str_et_dutyDet_timeDuration);
                // For breakdown and idle lines the add handler has already set the SMR close equal
                // to the SMR start.
                assetDutySlipDtls.setDsdSMRStart(str_et_dutyDet_SMRstart);
                assetDutySlipDtls.setDsdSMREnd(str_et_dutyDet_SMRclose);
                assetDutySlipDtls.setDsdQty(str_et_dutyDet_qty);
                assetDutySlipDtls.setDsdQtyUom(str_dutyUom);
                assetDutySlipDtls.setDsdQtyUom_TEXT(str_dutyUomTxt);
                assetDutySlipDtls.setDsdComments(str_et_dutyDet_particulars);
                assetDutySlipDtls.setDsdActive("1");
                assetDutySlipDtls.setDsdModBy("" + loginData.getUserPK());
                assetDutySlipDtls.setDsdModOn(CommonFunctions.getTime());
                assetDutySlipDtls.setDsdBata("");
                assetDutySlipDtls.setDsdTrip(str_et_dutyDet_trip);
                //display names
                assetDutySlipDtls.setAcpName(str_activitytype_selected_txt);
                assetDutySlipDtls.setArmName(str_activity_selected_txt);
                assetDutySlipDtls.setTaiName("");
                assetDutySlipDtls.setUomCode(str_dutyUomTxt);
                assetDutySlipDtls.setReasonActivity_TEXT("");
                assetDutySlipDtls.setDsdActivity_TEXT(str_activity_selected_txt);
                assetDutySlipDtls.setDsdReason_TEXT("");

                // The list is created on the first add.
                if (ERPApplication.assetDutySlipHdr.DutySlipDetails == null) {
                    ERPApplication.assetDutySlipHdr.DutySlipDetails = new ArrayList<>();
                }
                // The serial number is the list size before the add, so rows count from zero: the
                // first gets "0", the second "1".
                assetDutySlipDtls.setDsd_Sl_No("" + ERPApplication.assetDutySlipHdr.DutySlipDetails.size());
                ERPApplication.assetDutySlipHdr.DutySlipDetails.add(assetDutySlipDtls);
                // Example: after two adds the label reads "2  Item Added".
                tv_itemAdded_dutyslip.setText(ERPApplication.assetDutySlipHdr.DutySlipDetails.size() + "  Item Added");
                break;


            case ADDCONSUMABLEDETAIL:
                assetDutySlipConsumableDtls = new AssetDutySlipConsumableDtls();
                assetDutySlipConsumableDtls.setDscPK("0");
                assetDutySlipConsumableDtls.setDscDutySlip("0");
                assetDutySlipConsumableDtls.setDscItemType(str_con_type_selected);
                assetDutySlipConsumableDtls.setDscItemType_TEXT(str_con_type_selected_txt);
                assetDutySlipConsumableDtls.setDscItemDesc(str_et_consumableDet_itemDesc);
                assetDutySlipConsumableDtls.setDscVendor(str_con_vendor_selected);
                assetDutySlipConsumableDtls.setDsdVendor_TEXT(str_con_vendor_selected_txt);
                assetDutySlipConsumableDtls.setDscItemQty(str_et_consumableDet_qty);
                assetDutySlipConsumableDtls.setDscItemUoM(str_con_qtyUom_selected);
                assetDutySlipConsumableDtls.setDscItemUoM_TEXT(str_con_qtyUom_selected_txt);
                // The consumable's currency is filled from the login's SBU key.
                assetDutySlipConsumableDtls.setDscCurrency("" + loginData.getCurrentSBUPK());
                assetDutySlipConsumableDtls.setDscRate(str_et_consumableDet_rate);
                assetDutySlipConsumableDtls.setDscCharges(str_et_consumableDet_otherCharges);
                // The amount is the Amountcalculation text taken at add time, for example "30.0".
                assetDutySlipConsumableDtls.setDscAmount(str_et_consumableDet_amt);
                assetDutySlipConsumableDtls.setDscRemarks(str_et_consumableDet_remarks);
                assetDutySlipConsumableDtls.setDscSMR(str_et_consumableDet_SMR);
                assetDutySlipConsumableDtls.setDscFull(str_checkboxState);
                assetDutySlipConsumableDtls.setDscModBy("" + loginData.getUserPK());
                assetDutySlipConsumableDtls.setDscModOn(CommonFunctions.getTime());
                if (ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails == null) {
                    ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails = new ArrayList<>();
                }
                // Serial numbers count from zero here too, on the consumable list.
                assetDutySlipConsumableDtls.setDsc_Sl_No("" + ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails.size());
                ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails.add(assetDutySlipConsumableDtls);
                tv_itemAdded_consumableDet.setText(ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails.size() + "  Item Added");
                break;

            default:
                break;
        }
    }

    /**
     * Makes a new adapter over the header's list each time a list dialog opens. onClick assigns
     * the ListView field from the dialog's content just before calling this, so the call must come
     * after setContentView.
     */
    private void BindListView(final CommonConstants.ControlsEnum type) {
        switch (type) {
            case ADDDUTYDETAIL:
                Dutyslip_listAdapter listAdapter = new Dutyslip_listAdapter(context, R.layout.listview_dutyslip_details, ERPApplication.assetDutySlipHdr.DutySlipDetails);
                lv_dutyslip.setAdapter(listAdapter);
                break;
            case ADDCONSUMABLEDETAIL:
                DutyConsumable_listAdapter listAdapter_consumable = new DutyConsumable_listAdapter(context, R.layout.listview_consumable_details, ERPApplication.assetDutySlipHdr.DutySlipConsumableDetails);
                lv_consumable.setAdapter(listAdapter_consumable);
                break;
            default:
                break;
        }
    }

    /**
     * Amount is quantity times rate plus other charges. Example: quantity 2, rate 12.5 and other
     * charges 5 give 30.0; with other charges empty, the same entries give 25.0. If quantity or
     * rate is empty, the result is 0.0 even when other charges hold a value, and so it is when a box
     * holds text that is no number, such as ".".
     */
    Double Amountcalculation() {
        String qty = et_consumableDet_qty.getText().toString();
        String rate = et_consumableDet_rate.getText().toString();
        String others = et_consumableDet_otherCharges.getText().toString();
        Double val = 0.0;
        if (qty.equals("") || rate.equals("")) {
            val = 0.0;
        }
        try {
            if (!qty.equals("") && !rate.equals("")) {
                Double qtyy = Double.parseDouble(qty);
                Double ratee = Double.parseDouble(rate);
                val = (qtyy * ratee);
            }
            // When other charges are present the second branch parses quantity and rate again and
            // overwrites the first product with the sum.
            if (!qty.equals("") && !rate.equals("") && !others.equals("")) {
                Double qtyy = Double.parseDouble(qty);
                Double ratee = Double.parseDouble(rate);
                Double otherss = Double.parseDouble(others);
                val = (qtyy * ratee) + otherss;
            }
        } catch (NumberFormatException e) {
            val = 0.0;
        }
        return val;
    }


    /**
     * Clear the form values
     *
     * @param type
     */
    private void ClearForm(CommonConstants.ControlsEnum type) {
        // Empties one form after its row is added. For duty rows the spinner goes back to the
        // first type, and the SMR start emptied here is refilled by the add handler with the last
        // SMR close. Selection key fields are not reset, so they keep the last row's keys until a
        // new pick.
        switch (type) {
            case ADDDUTYDETAIL:
                et_dutyDet_timeFrom.setText("");
                et_dutyDet_timeTo.setText("");
                et_dutyDet_SMRstart.setText("");
                et_dutyDet_SMRclose.setText("");
                et_dutyDet_reason.setText("");
                et_dutyDet_qty.setText("");
                tv_duty_setunit.setText("");
                et_dutyDet_trip.setText("");
                et_dutyDet_particulars.setText("");
                at_dutyDet_ACttype.setText("");
                at_dutyDet_activity.setText("");
                at_dutyDet_reason.setText("");
                // The spinner reports a selection only when its position changes, so the activity
                // types reload only if another type was selected.
                spin_dutyDet_type.setSelection(0);
                break;

            case ADDCONSUMABLEDETAIL:
                et_consumableDet_SMR.setText("");
                ch_smrConsumable.setChecked(false);
                at_consumableDet_type.setText("");
                at_consumableDet_vendor.setText("");
                et_consumableDet_itemDesc.setText("");
                et_consumableDet_qty.setText("");
                at_consumableDet_qtyUOM.setText("");
                et_consumableDet_rate.setText("");
                et_consumableDet_otherCharges.setText("");
                et_consumableDet_amt.setText("");
                et_consumableDet_remarks.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Handle the button actions
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Routes every registered click by view id; ids without a case do nothing.
        int id = v.getId();
        switch (id) {

            // Save: set the header remarks, serialize the whole header with Gson, wrap it under
            // "data" and post it.
            case R.id.btn_dutyslip_saveSubmit:
                assetDutySlipHdr.setDstComments(dutyslip_RemarksMain.getText().toString());
                url = CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.AssetService) + "SaveDutySlipDetails";
                Gson gson = new Gson();
                String json = gson.toJson(assetDutySlipHdr);
                try {
                    // Gson output is parsed again into org.json so it can be nested in the request
                    // object; on a parse failure this only logs and jsondutyslip keeps its
                    // previous value.
                    JSONObject jsonObjectt = new JSONObject(json);
                    jsondutyslip = new JSONObject();
                    jsondutyslip.put("data", jsonObjectt);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        resultSubmitData = CommonFunctions.JsonDeserialize(result, ResultSubmitData.class);
                        // A key above zero means the slip was saved; the codes "-1", "-2", "-3"
                        // and "-5" each get their own message, and any other value gets the
                        // default one.
                        if (Integer.parseInt(resultSubmitData.getTransactionPK()) > 0) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                            builder.setCancelable(false);
                            builder.setMessage("Duty Slip saved successfully\nDo you want to add new record ?");
                            // The positive button, labelled CANCEL, leads to the inbox; the
                            // negative one, labelled YES, opens a new header screen, which answers
                            // the question in the message.
                            builder.setPositiveButton("CANCEL", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The shared header is set to null before leaving, so the rows
                                    // just saved do not carry into the next slip.
                                    ERPApplication.assetDutySlipHdr = null;
                                    Fragment fragment = new Inbox();
                                    CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                }
                            });
                            builder.setNegativeButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ERPApplication.assetDutySlipHdr = null;
                                    Fragment fragment = new DutySlipHeader();
                                    CommonFunctions.callFragment(fragment, null, getActivity(), false);
                                }
                            });
                            android.app.AlertDialog alert = builder.create();
                            alert.show();
                        } else if (resultSubmitData.getTransactionPK().equals("-1")) {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                        } else if (resultSubmitData.getTransactionPK().equals("-2")) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        } else if (resultSubmitData.getTransactionPK().equals("-3")) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        } else if (resultSubmitData.getTransactionPK().equals("-5")) {
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        } else {
                            CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                        }

                    }
                }, jsondutyslip, url, context, "Loading");
                break;

            // Returns to the header screen without clearing the shared header or the rows already
            // added to it.
            case R.id.btn_dutyslip_cancel:
                Fragment fragment = new DutySlipHeader();
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;

            case R.id.et_dutyslipDet_timeFrom:
                SetTime("to");
                break;

            case R.id.et_dutyslipDet_timeTo:
                SetTime("from");
                break;

            case R.id.btn_dutyslip_details_add:
                str_et_dutyDet_timeFrom = et_dutyDet_timeFrom.getText().toString();
                str_et_dutyDet_timeTo = et_dutyDet_timeTo.getText().toString();
                // Duration is the hours between the two HH:mm texts. For example, "08:30" to
                // "10:15" gives 1.75. A To time earlier than the From time gives a negative value.
                // If either box is empty, the duration keeps its previous value, but the checks
                // below then refuse the row.
                String[] timeFrom = str_et_dutyDet_timeFrom.split(":");
                String[] timeTo = str_et_dutyDet_timeTo.split(":");
                if (!str_et_dutyDet_timeFrom.equals("") && !str_et_dutyDet_timeTo.equals("")) {
                    // Dividing by 60.0 keeps the minutes fractional; integer division by 60 would
                    // drop any difference under an hour.
                    double duration = Integer.parseInt(timeTo[0]) - Integer.parseInt(timeFrom[0]) + (Integer.parseInt(timeTo[1]) - Integer.parseInt(timeFrom[1])) / 60.0;
                    str_et_dutyDet_timeDuration = duration + "";
                }
                str_et_dutyDet_SMRstart = et_dutyDet_SMRstart.getText().toString();
                str_et_dutyDet_SMRclose = et_dutyDet_SMRclose.getText().toString();
                // Breakdown and idle lines hide the SMR block: their SMR closes where it started.
                if (!str_type_selected_pass.equals("1")) str_et_dutyDet_SMRclose = str_et_dutyDet_SMRstart;
                str_et_dutyDet_reason = et_dutyDet_reason.getText().toString();
                str_et_dutyDet_qty = et_dutyDet_qty.getText().toString();
                str_et_dutyDet_trip = et_dutyDet_trip.getText().toString();
                str_et_dutyDet_particulars = et_dutyDet_particulars.getText().toString();
                // Rows are added only when CheckNetworkConnection passes; otherwise the network
                // message shows and the form stays as typed.
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // Checks run in order and stop at the first failure, so only one message shows
                    // per tap.
                    if (str_et_dutyDet_timeFrom.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Select From time");
                    } else if (str_et_dutyDet_timeTo.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Select To time");
                    } else if (str_et_dutyDet_SMRclose.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter SMR close(Eg:123,456,789,012.12)");
                    } else if (str_et_dutyDet_SMRstart.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter SMR start");
                    } else if (Double.parseDouble(str_et_dutyDet_SMRstart) > Double.parseDouble(str_et_dutyDet_SMRclose)) {
                        CommonFunctions.ShowAlertBox(context, "SMR Close should be greater than SMR Start");
                    } else if (str_activitytype_selected.equals("0")) {
                        CommonFunctions.ShowAlertBox(context, "Select Activity Type");
                    } else {
                        // Copy to model, clear the form, then put this row's close reading into
                        // SMR start, so a close of 250 becomes the next row's start of 250.
                        SetUIValuesToObject(CommonConstants.ControlsEnum.ADDDUTYDETAIL);
                        ClearForm(CommonConstants.ControlsEnum.ADDDUTYDETAIL);
                        et_dutyDet_SMRstart.setText(str_et_dutyDet_SMRclose);
                        showdet_duty.setVisibility(View.VISIBLE);
                        InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        et_dutyDet_particulars.clearFocus();
                        et_dutyDet_qty.clearFocus();
                        et_dutyDet_trip.clearFocus();
                        et_dutyDet_SMRstart.clearFocus();
                        et_dutyDet_SMRclose.clearFocus();
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;


            case R.id.et_tap_to_see:
                // Each tap builds a new dialog whose list is bound from the shared header, so it
                // always shows every row added so far.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_dutyslip_list);

                lv_dutyslip = (ListView) dialog.findViewById(R.id.lv_dialog_dutyslip);
                //binding data to the list view for showing the added items.
                BindListView(CommonConstants.ControlsEnum.ADDDUTYDETAIL);

                dialog.show();
                ImageView declineButton = (ImageView) dialog.findViewById(R.id.btn_dialog_dutyslip_close);
                declineButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;


            case R.id.btn_consumable_details_add:
                str_et_consumableDet_SMR = et_consumableDet_SMR.getText().toString();
                str_et_consumableDet_itemDesc = et_consumableDet_itemDesc.getText().toString();
                str_et_consumableDet_qty = et_consumableDet_qty.getText().toString();
                str_et_consumableDet_rate = et_consumableDet_rate.getText().toString();
                str_et_consumableDet_otherCharges = et_consumableDet_otherCharges.getText().toString();
                // Computed here rather than read from the amount box, so it matches the current
                // quantity, rate and charges even if the last edited box still has focus.
                str_et_consumableDet_amt = "" + Amountcalculation();
                str_et_consumableDet_remarks = et_consumableDet_remarks.getText().toString();

                if (ch_smrConsumable.isChecked()) {
                    str_checkboxState = "1";
                } else {
                    str_checkboxState = "0";
                }
                if (CommonFunctions.CheckNetworkConnection(context)) {
                    // Type and vendor are checked by key, not by box text; item description,
                    // quantity and rate are checked as typed text.
                    if (str_con_type_selected.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Select Type");
                    } else if (str_con_vendor_selected.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Select Vendor");
                    } else if (str_et_consumableDet_itemDesc.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter Item Desc");
                    } else if (str_et_consumableDet_qty.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter Quantity");
                    } else if (str_et_consumableDet_rate.equals("")) {
                        CommonFunctions.ShowAlertBox(context, "Enter Rate");
                    } else {
                        SetUIValuesToObject(CommonConstants.ControlsEnum.ADDCONSUMABLEDETAIL);
                        ClearForm(CommonConstants.ControlsEnum.ADDCONSUMABLEDETAIL);
                        showdet_consumable.setVisibility(View.VISIBLE);
                        InputMethodManager imm2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // If quantity or rate still has focus, clearing it fires the amount
                        // listener on the emptied form, which then shows 0.0.
                        imm2.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        et_consumableDet_remarks.clearFocus();
                        et_consumableDet_rate.clearFocus();
                        et_consumableDet_qty.clearFocus();
                        et_consumableDet_itemDesc.clearFocus();
                        et_consumableDet_SMR.clearFocus();
                    }
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.network_error));
                }
                break;

            case R.id.et_tap_to_see_consumable:
                final Dialog dialog_consumable = new Dialog(context);
                dialog_consumable.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_consumable.setContentView(R.layout.dialog_consumable_list);

                // As with the duty list, the list field is pointed at this dialog's list before
                // binding.
                lv_consumable = (ListView) dialog_consumable.findViewById(R.id.lv_dialog_consumable);
                //binding data to the list view for showing the added items.
                BindListView(CommonConstants.ControlsEnum.ADDCONSUMABLEDETAIL);

                dialog_consumable.show();
                ImageView declineButton_consumable = (ImageView) dialog_consumable.findViewById(R.id.btn_dialog_consumable_close);
                declineButton_consumable.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog_consumable.dismiss();
                    }
                });
                break;

            // Switches between the duty form and the consumable form so one of them is visible at
            // a time, and the button text names the form that is hidden.
            case R.id.btn_consumable_detils_show:
                if (consumable_lay.getVisibility() == View.GONE) {
                    dutyslip_lay.setVisibility(View.GONE);
                    consumable_lay.setVisibility(View.VISIBLE);
                    btn_toggle.setText("Change to DutySlip Details");
                } else {
                    dutyslip_lay.setVisibility(View.VISIBLE);
                    consumable_lay.setVisibility(View.GONE);
                    btn_toggle.setText("Change to Consumable Details");
                }
                break;

            default:
                break;
        }
    }


}

/*
 * Android fragment screen that shows one container release (a delivery-order header and its lot
 * lines) and lets the user look up pallets by a typed or scanned number. It adds each looked-up
 * pallet's carton and piece counts to the matching lot line, then saves or submits the whole
 * release to a web service. onViewCreated runs InitialSettings, which binds the views and then
 * calls GetFieldValues and SetFieldValues in pairs keyed by ControlsEnum: DEFAULT loads the login
 * and release data, and CRDETAILS binds the lot list. A CRPALLET lookup stores its result in the
 * shared field containerReleaseCartonDetail and shows the pallet quantity. The pallet-add button
 * later reads that field through SetFieldValues(CRPALLET). Save builds jsonCRSave in SetHeader
 * before posting it and turns the returned transaction key into a message.
 */
package com.ralvatro.gerp.ContainerRelease_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.CR_SC_listAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ContainerReleaseCartonDetail;
import com.ralvatro.gerp.model.ContainerReleaseData;
import com.ralvatro.gerp.model.ContainerReleaseDetails;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultBinSubmit;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonConstants.BaseUrl;
import com.ralvatro.gerp.util.CommonFunctions.VolleyCallback;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ralvatro.gerp.util.CommonFunctions.JsonDeserialize;
import static com.ralvatro.gerp.util.CommonFunctions.ShowAlertBox;
import static com.ralvatro.gerp.util.CommonFunctions.callFragment;
import static com.ralvatro.gerp.util.CommonFunctions.getDate;
import static com.ralvatro.gerp.util.CommonFunctions.initiateScan;
import static com.ralvatro.gerp.util.CommonFunctions.invokeService;

/**
 * The fragment is its own click listener, so onClick tells the five buttons apart by view id.
 */
public class CR_submit extends Fragment implements View.OnClickListener {

    View rootView;
    Context context;
    TextView head_dept, head_name;
    TextView crs_do_no, crs_do_date;
    TextView tv_cr_submit_do_num, tv_cr_submit_do_date, tv_cr_submit_customer, tv_cr_submit_port;
    TextView tv_cr_submit_pallet_qty;
    EditText et_cr_submit_palletNum;
    ListView lv_cr_submit_lots;
    CR_SC_listAdapter cr_sc_listAdapter;
    Button btn_cr_submit_add, btn_cr_submit_scan, btn_cr_submit_saveSubmit, btn_cr_submit_cancel, btn_cr_submit_pallet_add;
    /**
     * Looked up by the tag "MainActivity" in InitialSettings and passed to initiateScan as the
     * host of the barcode scan.
     */
    Fragment fragment;

    LoginData loginData;
    Gson gson;
    String url;
    ContainerReleaseData containerReleaseData;
    /**
     * Holds the last pallet returned by a successful lookup and is kept until another successful
     * lookup replaces it; AddPalletDetails_toList reads it and appends it to a lot line.
     */
    ContainerReleaseCartonDetail containerReleaseCartonDetail;
    List<ContainerReleaseDetails>       containerReleaseDetailsList;
    /**
     * Carton list of the lot line matched most recently in AddPalletDetails_toList; CheckPallet
     * scans this list, so it must be assigned before CheckPallet runs.
     */
    List<ContainerReleaseCartonDetail>  containerReleaseCartonDetails;
    ResultBinSubmit resultBinSubmit;
    /**
     * Filled from the text field or a scan and only tested for emptiness; the lookup request reads
     * the text field itself.
     */
    String palletNo;

    /**
     * jsonCRSave is rebuilt by SetHeader before each save, and jsonCRpallet is rebuilt for each
     * pallet lookup.
     */
    JSONObject jsonCRSave, jsonCRpallet;

    /**
     * Despatched totals are summed as doubles and written back as whole-number strings.
     */
    Double loadedPcs, loadedCtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.activity_cr_submit, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        // The host activity serves as the context for toasts, alert boxes and service calls.
        context = getActivity(); // Gets the activity

        // Must run after onCreateView, because SetUI_ID looks the views up in rootView.
        InitialSettings();

    }

    /**
     * Loads the data for one screen section. DEFAULT must run first, because it sets loginData and
     * containerReleaseData, which the CRDETAILS and CRPALLET cases read.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                containerReleaseData = ERPApplication.getContainerReleaseData();

                // A status of "92" or "101" labels the button Submit; SetHeader applies the same
                // test to set the workflow flag, so the label matches what is sent.
                if (containerReleaseData.getSNH_STATUS().equals("92") ||
                        containerReleaseData.getSNH_STATUS().equals("101") ) {
                    btn_cr_submit_saveSubmit.setText("Submit");
                } else {
                    btn_cr_submit_saveSubmit.setText("Save");
                }
                break;

            case CRDETAILS:
                // These lot lines fill the list view and are searched by sales-order detail key
                // when a pallet is added.
                containerReleaseDetailsList = containerReleaseData.getDetails();
                Log.d("oooooooooooooo", containerReleaseDetailsList.toString());

                break;

            case CRPALLET:
                // url is a shared field that a lookup overwrites; SetHeader assigns it again
                // before every save, so a save never posts to the pallet URL.
                url = BaseUrl.baseUrl + getResources().getString(R.string.GetContainerReleasePalletDetails);

                jsonCRpallet = new JSONObject();
                try {
                    // The request carries the business unit from the login and the pallet number
                    // as it stands in the text field when the lookup starts.
                    jsonCRpallet.put("BizUnit", loginData.getCurrentSBUPK());
                    jsonCRpallet.put("PalletNo", et_cr_submit_palletNum.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                invokeService(new VolleyCallback() {
                                  @Override
                                  public void onSuccess(JSONObject result) {
                                      try {
                                          // The service reports an unknown pallet with a PBH_PK of
                                          // "null". Clearing the quantity label here keeps the
                                          // pallet-add button refusing, because onClick checks
                                          // that label for emptiness.
                                          if (result.getString("PBH_PK").equals("null")) {
                                              ShowAlertBox(context, context.getResources().getString(R.string.enter_valid_number));
                                              et_cr_submit_palletNum.setText("");
                                              tv_cr_submit_pallet_qty.setText("");
                                          } else {
                                              containerReleaseCartonDetail = JsonDeserialize(result, ContainerReleaseCartonDetail.class);
                                              // For example, 12 cartons and 480 pieces show as
                                              // "12Ctn(480Pcs)"; a non-empty label is what lets
                                              // the pallet-add button proceed.
                                              tv_cr_submit_pallet_qty.setText(
                                                      containerReleaseCartonDetail.getPBH_CARTON_COUNT() + "Ctn(" +
                                                              containerReleaseCartonDetail.getPBH_TOTAL_QTY() + "Pcs)");
                                          }
                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                  }
                              },
                        jsonCRpallet, url, context, "Loading");

                break;
        }
    }


    /**
     * Writes loaded data into the views for the same sections that GetFieldValues loads.
     */
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getContainerRelease());
                crs_do_no.setText(ERPApplication.getClientResources().LabelsRes.getDo_no());
                crs_do_date.setText(ERPApplication.getClientResources().LabelsRes.getDo_date());
                et_cr_submit_palletNum.setHint(ERPApplication.getClientResources().LabelsRes.getPallet_num());

                // Header values come from containerReleaseData loaded in the DEFAULT case; the
                // date is formatted through getDate for display.
                tv_cr_submit_do_num.setText(containerReleaseData.getDPH_NO());
                tv_cr_submit_do_date.setText(getDate(containerReleaseData.getDPH_DATE()));
                tv_cr_submit_customer.setText(containerReleaseData.getCUS_TEXT());
                tv_cr_submit_port.setText(containerReleaseData.getSNH_SHIP_TO_PORT());

                break;

            case CRDETAILS:
                BindListView();
                break;

            case CRPALLET:
                // This uses the pallet of the last lookup, which succeeded: a failed one empties the
                // quantity and so closes the add gate. PBH_SOD must be an integer string or parseInt
                // throws.
                AddPalletDetails_toList(Integer.parseInt(containerReleaseCartonDetail.getPBH_SOD()));
                // Clearing both fields after an add means the next add needs a fresh lookup.
                tv_cr_submit_pallet_qty.setText("");
                et_cr_submit_palletNum.setText("");

                break;
        }
    }

    /**
     * The order matters: views are bound first, then DEFAULT data, because the CRDETAILS list
     * binding needs containerReleaseData.
     */
    private void InitialSettings() {

        fragment = getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();

        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);

        GetFieldValues(CommonConstants.ControlsEnum.CRDETAILS);
        SetFieldValues(CommonConstants.ControlsEnum.CRDETAILS);
    }

    /**
     * A new adapter is built on every call, so after a pallet is added the list redraws with the
     * updated despatched totals.
     */
    private void BindListView() {
        cr_sc_listAdapter = new CR_SC_listAdapter(getActivity(), R.layout.listview_data_cr_submit, containerReleaseDetailsList);
        lv_cr_submit_lots.setAdapter(cr_sc_listAdapter);
    }

    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);

        crs_do_no = (TextView) rootView.findViewById(R.id.crs_do_no);
        crs_do_date = (TextView) rootView.findViewById(R.id.crs_do_date);

        tv_cr_submit_do_num = (TextView) rootView.findViewById(R.id.tv_cr_submit_do_num);
        tv_cr_submit_do_date = (TextView) rootView.findViewById(R.id.tv_cr_submit_do_date);
        tv_cr_submit_port = (TextView) rootView.findViewById(R.id.tv_cr_submit_port);
        tv_cr_submit_customer = (TextView) rootView.findViewById(R.id.tv_cr_submit_customer);
        tv_cr_submit_pallet_qty = (TextView) rootView.findViewById(R.id.tv_cr_submit_pallet_qty);

        et_cr_submit_palletNum = (EditText) rootView.findViewById(R.id.et_cr_submit_palletNum);
        lv_cr_submit_lots = (ListView) rootView.findViewById(R.id.lv_cr_submit_lots);

        btn_cr_submit_add = (Button) rootView.findViewById(R.id.btn_cr_submit_add);
        btn_cr_submit_scan = (Button) rootView.findViewById(R.id.btn_cr_submit_scan);
        btn_cr_submit_saveSubmit = (Button) rootView.findViewById(R.id.btn_cr_submit_saveSubmit);
        btn_cr_submit_cancel = (Button) rootView.findViewById(R.id.btn_cr_submit_cancel);
        btn_cr_submit_pallet_add = (Button) rootView.findViewById(R.id.btn_cr_submit_pallet_add);

        btn_cr_submit_add.setOnClickListener(this);
        btn_cr_submit_scan.setOnClickListener(this);
        btn_cr_submit_saveSubmit.setOnClickListener(this);
        btn_cr_submit_cancel.setOnClickListener(this);
        btn_cr_submit_pallet_add.setOnClickListener(this);

        et_cr_submit_palletNum.requestFocus();
        // Enter or D-pad center on key-down starts the same lookup as the add button. Returning
        // true consumes the key so the text field does not also handle it; key-up and other keys
        // return false and pass through.
        et_cr_submit_palletNum.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" or D-pad center button
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            palletNo = et_cr_submit_palletNum.getText().toString();
                            if (palletNo.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.CRPALLET);
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Walks every lot line whose CDR_SO_DTL equals the pallet's sales-order detail key. Unless the
     * pallet's PBH_PK is already in that line's carton list, it adds the pallet's cartons and
     * pieces to the line's despatched totals and appends the pallet to the list. For example, a
     * line at 10 cartons and 400 pieces plus a pallet of 12 and 480 becomes "22" and "880".
     */
    private void AddPalletDetails_toList(int sod) {

        boolean existBrand = false;

        for (ContainerReleaseDetails order : containerReleaseDetailsList) {
            if (order.CDR_SO_DTL == sod) {
                // The flag is set on a key match even when the pallet turns out to be a duplicate,
                // so the "add failed" toast appears only when no line matches; duplicates get
                // CheckPallet's toast instead.
                existBrand = true;
                containerReleaseCartonDetails = order.getDetails();

                List<ContainerReleaseCartonDetail> items = containerReleaseCartonDetails;
                if (!CheckPallet(containerReleaseCartonDetail.getPBH_PK())) {

                    // Despatched values are stored as strings, so they are parsed, summed, and
                    // formatted with "%.0f", which rounds to a whole number; a non-numeric string
                    // throws NumberFormatException.
                    loadedCtn = Double.parseDouble(order.getCDR_CARTON_DESPATCHED()) +
                            Double.parseDouble(containerReleaseCartonDetail.getPBH_CARTON_COUNT());

                    loadedPcs = Double.parseDouble(order.getCDR_QTY_DESPATCHED()) +
                            Double.parseDouble(containerReleaseCartonDetail.getPBH_TOTAL_QTY());

                    order.setCDR_CARTON_DESPATCHED(String.format("%.0f", loadedCtn));
                    order.setCDR_QTY_DESPATCHED(String.format("%.0f", loadedPcs));

                    // Links the pallet to its lot line's serial, and numbers it within the group
                    // as the list size plus one, so a line already holding two pallets gives this
                    // one "3".
                    containerReleaseCartonDetail.setCRC_CDR_SL_NO(String.valueOf(order.getCDR_SL_NO()));
                    containerReleaseCartonDetail.setCRC_SL_NO_GRP(String.valueOf(items.size() + 1));

                    items.add(containerReleaseCartonDetail);

                    // Writes the list back to the line after the append.
                    order.setDetails(items);
                    BindListView();
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.pallet_add_success), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (!existBrand) {
            Toast.makeText(context, String.format(context.getResources().getString(R.string.pallet_add_failed), ERPApplication.getClientResources().PageRes.getLabelPallet(), ERPApplication.getClientResources().LabelsRes.getBrand()), Toast.LENGTH_SHORT).show();

        }


    }


    /**
     * Stamps the release with the login's business unit, department and user, then wraps the Gson
     * form of the release as {"data": ...}. onClick calls it before invokeService because it sets
     * both url and jsonCRSave.
     */
    private void SetHeader() {

        containerReleaseData.setACTIVE("1");
        containerReleaseData.setBIZUNIT_PK(loginData.getCurrentSBUPK() + "");
        containerReleaseData.setCRH_DEPT(loginData.getCurrentDeptPK() + "");
        containerReleaseData.setUSER_PK(loginData.getUserPK() + "");

        // The same status test as the button label: WKF_FLAG 1 for a submit, 0 for a save.
        if (containerReleaseData.getSNH_STATUS().equals("92") ||
                containerReleaseData.getSNH_STATUS().equals("101") ) {
            containerReleaseData.setWKF_FLAG(Integer.parseInt("1"));
        } else {
            containerReleaseData.setWKF_FLAG(0);
        }

        url = BaseUrl.baseUrl + getResources().getString(R.string.ContainerReleaseSave);
        // Serializes the whole release, including the lot lines and any pallets added on this
        // screen.
        String json = gson.toJson(containerReleaseData);

        try {
            JSONObject jObj = new JSONObject(json);
            jsonCRSave = new JSONObject();
            jsonCRSave.put("data", jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of the matched line's carton list comparing PBH_PK; it shows an "item exists"
     * toast for each match and returns true if any matched.
     */
    private boolean CheckPallet(String pbh_pk) {
        boolean isExistProduct = false;
        for (ContainerReleaseCartonDetail cr : containerReleaseCartonDetails) {
            if (cr.PBH_PK.equals(pbh_pk)) {
                isExistProduct = true;
                Toast.makeText(context, String.format(context.getResources().getString(R.string.item_exist), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_SHORT).show();
            }
        }

        return isExistProduct;
    }

    /**
     * Leaves this screen by replacing it with a new CR_main fragment; this is used by Cancel and
     * after a successful save.
     */
    private void GoBack() {
        Fragment fragment = new CR_main();
        callFragment(fragment, null, getActivity(), false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Follows the same path as the enter key: an empty number gets a toast, otherwise a
            // pallet lookup runs.
            case R.id.btn_cr_submit_add:
                palletNo = et_cr_submit_palletNum.getText().toString();
                if (palletNo.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelPallet()), Toast.LENGTH_LONG).show();
                } else {
                    GetFieldValues(CommonConstants.ControlsEnum.CRPALLET);
                }
                break;

            case R.id.btn_cr_submit_scan:
                // The scan result comes back through onActivityResult.
                initiateScan(fragment, context);
                break;

            case R.id.btn_cr_submit_pallet_add:
                // An empty quantity label means there is no valid lookup result yet, so there is
                // nothing to add.
                if (tv_cr_submit_pallet_qty.getText().equals("")) {
                    Toast.makeText(context, getResources().getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                } else {
                    SetFieldValues(CommonConstants.ControlsEnum.CRPALLET);
                }
                break;

            case R.id.btn_cr_submit_saveSubmit:
                SetHeader();
                // A positive transaction key means success: an alert is shown and the screen
                // returns to the main screen. The listed negative keys each map to their own
                // message, and any other value gets the default message. A key that is not an
                // integer makes parseInt throw.
                invokeService(new VolleyCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        resultBinSubmit = JsonDeserialize(result, ResultBinSubmit.class);
                        if (Integer.parseInt(resultBinSubmit.getTransactionPK()) > 0) {

                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.cr_submit_success), ERPApplication.getClientResources().PageRes.getContainerRelease()));
                            GoBack();

                        } else if (resultBinSubmit.getTransactionPK().equals("-1")) {
                            ShowAlertBox(context, context.getResources().getString(R.string.error_1));

                        }else if (resultBinSubmit.getTransactionPK().equals("-2")) {
                            ShowAlertBox(context, context.getResources().getString(R.string.error_2_cr));

                        } else if (resultBinSubmit.getTransactionPK().equals("-3")) {
                            ShowAlertBox(context, context.getResources().getString(R.string.error_3_cr));

                        } else if (resultBinSubmit.getTransactionPK().equals("-5")) {
                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_5_cr), ERPApplication.getClientResources().PageRes.getContainerRelease()));

                        }else if (resultBinSubmit.getTransactionPK().equals("-6")) {
                            ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_6_cr), ERPApplication.getClientResources().PageRes.getLabelPallet()));

                        } else if (resultBinSubmit.getTransactionPK().equals("-8")) {
                            ShowAlertBox(context, context.getResources().getString(R.string.error_8_cr));

                        }else if (resultBinSubmit.getTransactionPK().equals("-50")) {
                            ShowAlertBox(context, context.getResources().getString(R.string.error_50));

                        } else {
                            ShowAlertBox(context, context.getResources().getString(R.string.msg_default));

                        }

                    }
                }, jsonCRSave, url, context, "Loading");

                break;

            case R.id.btn_cr_submit_cancel:
                GoBack();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Null contents means the scan was cancelled or produced nothing, which is reported as a
        // scan error.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult.getContents() != null) {
            palletNo = "";

            palletNo = scanningResult.getContents();
            // The text is set before the lookup because the CRPALLET request reads the pallet
            // number from the text field, not from palletNo.
            et_cr_submit_palletNum.setText(palletNo);
            GetFieldValues(CommonConstants.ControlsEnum.CRPALLET);
        } else {
            ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }


    }


}

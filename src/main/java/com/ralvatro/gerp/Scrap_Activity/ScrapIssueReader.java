/*
 * Builds a scrap issue for a fragment screen from lots that are typed in, sent with Enter or D-pad
 * center, or scanned as a barcode. Each lot number is looked up through
 * Scrap_Issue.getBinScrapData, and every found lot that is not already listed is added to
 * binScrapDetails_List and shown in the ListView. Tapping a row and then its issue-quantity text
 * opens a dialog that sets that lot's DBC_WGT, bounded by the balance the row displays. Save puts
 * the header from ERPApplication and the lot list into JSON under "data" and posts it with
 * CommonFunctions.invokeService. The handlers share lotNum, strBalanceQty and
 * issue_qty_at_position through fields, so each value must be set before the call that reads it.
 */
package com.ralvatro.gerp.Scrap_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralvatro.gerp.DataAccess.BinData.Scrap_Issue;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.Scrap_listAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.BinScrapDetails;
import com.ralvatro.gerp.model.BinScrapIssueData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.ResultBinSubmit;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrapIssueReader extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView head_dept, head_name,tv_scrap_issue_reader_from,tv_scrap_issue_reader_to,tv_scrap_issue_reader_against,tv_scrap_issue_reader_date,tv_scrap_issue_reader_by,dialog_balance_qty, dialog_issue_qty;
    Context context;
    View rootView;
    Fragment fragment;
    Button btn_scrap_issue_reader_add, btn_scrap_issue_reader_saveSubmit, btn_scrap_issue_reader_cancel, btn_scrap_issue_reader_scan;
    Dialog dialog;
    EditText et_scrap_issue_reader_lotNum, dialog_txt_qty;
    ListView lv_scrap_issue_reader_lots;
    LoginData loginData;
    BinScrapIssueData binScrapIssueData;
    Gson gson;
    /**
     * Null until the first lot is found, and set back to null by ClearForm after a successful
     * save.
     */
    List<BinScrapDetails> binScrapDetails_List;
    /**
     * strBalanceQty is taken from the tapped row's text, strIssueQty from the dialog's entry box,
     * and url is built only when Save is pressed.
     */
    String strIssueQty, strBalanceQty, url;
    Scrap_listAdapter scrap_listAdapter;
    /**
     * Rebuilt by SetUIValuesToObject on each save and passed as the request body to invokeService.
     */
    JSONObject jsonBincardIssue;
    ResultBinSubmit resultBinSubmit;

    /**
     * Written by the Enter key handler, the Add button and the scan result, and read when
     * GetFieldValues(SCRAPINFO) issues its lookup, so it must hold the wanted lot before that
     * call.
     */
    String lotNum = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_scrap_issue_reader, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because SetUI_ID looks up views on rootView, which
        // onCreateView has just inflated.
        InitialSettings();
    }

    //  Get Data Method
    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        // DEFAULT fills fields synchronously; SCRAPINFO only starts a lookup, and the list changes
        // later inside the callback, never on return from this method.
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                binScrapIssueData = ERPApplication.getBinScrapIssueData(); //All Bin-Card Issue Values
                break;
            case SCRAPINFO:
                Scrap_Issue.getBinScrapData(new Scrap_Issue.VolleyCallback() {
                    @Override
                    public void onSuccess(BinScrapDetails data) {
                        // The duplicate check compares BCH_NO with every listed lot; for example,
                        // with lot "A1" listed, a second "A1" shows the item_exist alert and
                        // leaves the list unchanged.
                        binScrapDetails = data;
                        if (binScrapDetails.getBCH_NO() != null) {
                            // The first found lot creates the list, so no duplicate check is
                            // needed for it.
                            if (binScrapDetails_List == null) {
                                binScrapDetails_List = new ArrayList<BinScrapDetails>();
                                binScrapDetails_List.add(binScrapDetails);
                                binScrapDetails = null;
                                SetFieldValues(CommonConstants.ControlsEnum.SCRAPINFO);
                            } else {
                                if (IsExist_LotInList(data.getBCH_NO())) {
                                    CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_exist), ERPApplication.getClientResources().PageRes.getLabelLot()));
                                } else {
                                    binScrapDetails_List.add(binScrapDetails);
                                    binScrapDetails = null;
                                    SetFieldValues(CommonConstants.ControlsEnum.SCRAPINFO);
                                }
                            }
                        } else {
                            // A result whose BCH_NO is null is treated as a lot that was not
                            // found.
                            CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.item_not_available), ERPApplication.getClientResources().PageRes.getLabelLot()));
                        }
                    }
                }, getActivity(), type, lotNum);
                break;
        }
    }

    //  Set Data Method
    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        // SCRAPINFO and SCRAPQTY both rebuild the list view; SCRAPQTY also closes the quantity
        // dialog, so it is used only after showDialog has created one.
        switch (type) {
            case DEFAULT:
                // DEFAULT needs GetFieldValues(DEFAULT) to have loaded loginData and
                // binScrapIssueData first, which is the order InitialSettings keeps.
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getExternalIssueGloves());
                et_scrap_issue_reader_lotNum.setHint(ERPApplication.getClientResources().LabelsRes.getLot_num());
                tv_scrap_issue_reader_from.setText(binScrapIssueData.getHBC_DEPT_FROM_TXT());
                tv_scrap_issue_reader_to.setText(binScrapIssueData.getHBC_RCV_NAME());
                tv_scrap_issue_reader_against.setText(binScrapIssueData.getHBC_RCV_TYPE_TXT());
                tv_scrap_issue_reader_by.setText(binScrapIssueData.getHBC_DONE_BY_TEXT());
                tv_scrap_issue_reader_date.setText(binScrapIssueData.getHBC_DATE());
                break;
            case SCRAPINFO:
                BindListView();
                break;
            case SCRAPQTY:
                BindListView();
                dialog.dismiss();
                break;
        }
    }

    //  Initial Settings
    private void InitialSettings() {
        gson = new Gson();
        context = getActivity();
        // The fragment held under the tag "MainActivity" is what the scan button hands to
        // CommonFunctions.initiateScan.
        fragment = getFragmentManager().findFragmentByTag("MainActivity");

        // Views must be found before SetFieldValues(DEFAULT) writes text into them.
        SetUI_ID();

        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
    }

    //  1 -- Find IDs from resource id's
    private void SetUI_ID() {

        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
        tv_scrap_issue_reader_from = (TextView) rootView.findViewById(R.id.tv_scrap_issue_reader_from);
        tv_scrap_issue_reader_to = (TextView) rootView.findViewById(R.id.tv_scrap_issue_reader_to);
        tv_scrap_issue_reader_against = (TextView) rootView.findViewById(R.id.tv_scrap_issue_reader_against);
        tv_scrap_issue_reader_date = (TextView) rootView.findViewById(R.id.tv_scrap_issue_reader_date);
        tv_scrap_issue_reader_by = (TextView) rootView.findViewById(R.id.tv_scrap_issue_reader_by);

        et_scrap_issue_reader_lotNum = (EditText) rootView.findViewById(R.id.et_scrap_issue_reader_lotNum);

        lv_scrap_issue_reader_lots = (ListView) rootView.findViewById(R.id.lv_scrap_issue_reader_lots);

        btn_scrap_issue_reader_add = (Button) rootView.findViewById(R.id.btn_scrap_issue_reader_add);
        btn_scrap_issue_reader_saveSubmit = (Button) rootView.findViewById(R.id.btn_scrap_issue_reader_saveSubmit);
        btn_scrap_issue_reader_cancel = (Button) rootView.findViewById(R.id.btn_scrap_issue_reader_cancel);
        btn_scrap_issue_reader_scan = (Button) rootView.findViewById(R.id.btn_scrap_issue_reader_scan);

        btn_scrap_issue_reader_add.setOnClickListener(this);
        btn_scrap_issue_reader_scan.setOnClickListener(this);
        btn_scrap_issue_reader_saveSubmit.setOnClickListener(this);
        btn_scrap_issue_reader_cancel.setOnClickListener(this);

        //Auto focus on lots EditText For Scanning
        et_scrap_issue_reader_lotNum.requestFocus();

        //Verify Lots Number from EditText
        et_scrap_issue_reader_lotNum.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down event triggers a lookup, so one Enter press starts one
                // request; true is returned only for that down event, consuming it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            lotNum = et_scrap_issue_reader_lotNum.getText().toString();

                            // Empty input shows a toast and starts no lookup.
                            if (lotNum.equals("")) {
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                            } else {
                                GetFieldValues(CommonConstants.ControlsEnum.SCRAPINFO);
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
     * Sets fixed workflow and status values and attaches the lot list, then turns the object into
     * Gson JSON wrapped under "data". If parsing throws, the stack trace is printed and
     * jsonBincardIssue keeps its earlier value, which is null before the first save.
     */
    private void SetUIValuesToObject() {
        binScrapIssueData.setLAST_MOD_DT(CommonFunctions.getDateTime());
        binScrapIssueData.setWKF_FLAG(1);
        binScrapIssueData.Detail = new ArrayList<>();
        binScrapIssueData.setAST_DOC_MODE("1");
        binScrapIssueData.setHBC_STATUS(1);
        binScrapIssueData.setHBC_INV_EXISTS(0);
        binScrapIssueData.setDetail(binScrapDetails_List);

        Gson gson = new Gson();
        String json = gson.toJson(binScrapIssueData);
        //  Convert to JSON Object
        JSONObject gsonObject = null;
        try {
            gsonObject = new JSONObject(json);

            //  Add To JSON Object (Last Object)
            jsonBincardIssue = new JSONObject();
            jsonBincardIssue.put("data", gsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //  Bind Items To ListView
    private void BindListView() {
        // Builds a new adapter over the same list each time, so any added lot or changed weight
        // shows up; clearing the entry box readies it for the next lot.
        scrap_listAdapter = new Scrap_listAdapter(getActivity(), R.layout.listview_data_scrap_issue, binScrapDetails_List);
        lv_scrap_issue_reader_lots.setAdapter(scrap_listAdapter);
        lv_scrap_issue_reader_lots.setOnItemClickListener(this);
        et_scrap_issue_reader_lotNum.setText("");

    }

    /**
     * Linear scan that stops at the first match; it is called only when the list is non-null.
     */
    private boolean IsExist_LotInList(String number) {
        boolean result = false;
        for (BinScrapDetails item : binScrapDetails_List) {
            if (item.BCH_NO.equals(number)) {
                result = true; //Yes Item Already Exist in Items List
                break;
            }
        }
        return result;
    }

    /**
     * Called after a successful save; the header data is kept, and the nulled list makes the next
     * found lot start a fresh list.
     */
    private void ClearForm(){
        binScrapDetails_List.clear(); //Clear List
        binScrapDetails_List = null; //Set Null for Memory Clean
        lv_scrap_issue_reader_lots.setAdapter(null); //Lot Adapter Setting to null
        et_scrap_issue_reader_lotNum.requestFocus(); //Focus on Lot Input
    }

    private void showDialog() {
        // A new dialog is created on each call and replaces the field, so SCRAPQTY dismisses the
        // one most recently shown.
        dialog = new Dialog(context);

        dialog.setContentView(R.layout.custom_dialog_scrap);
        dialog.setTitle("Change Quantity");

        //Labels Assigning
        dialog_balance_qty = (TextView) dialog.findViewById(R.id.dialog_balance_qty);
        dialog_issue_qty = (TextView) dialog.findViewById(R.id.dialog_issue_qty);

        dialog_balance_qty.setText(ERPApplication.getClientResources().LabelsRes.getBalance_qty());
        dialog_issue_qty.setText(ERPApplication.getClientResources().LabelsRes.getIssue_qty());

        dialog_txt_qty = (EditText) dialog.findViewById(R.id.et_dialog_issue_qty);

        TextView balanceQty = (TextView) dialog.findViewById(R.id.tv_balance_qty);
        Button save = (Button) dialog.findViewById(R.id.btn_dialog_save);

        //Set Balance Qty
        balanceQty.setText(strBalanceQty);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty entry shows a toast and leaves the dialog open.
                strIssueQty = dialog_txt_qty.getText().toString();
                if (strIssueQty.equals("")) {
                    Toast.makeText(context, "Add Issue Quantity", Toast.LENGTH_LONG).show();
                } else {
                    checkQtyValidation(strIssueQty);
                }
            }
        });
        dialog.show();
    }

    private void checkQtyValidation(String issueQty) {
        if (!issueQty.equals("")) {
            double qty;
            try {
                // Non-numeric text such as "abc" shows enter_valid_number and changes nothing.
                qty = Double.parseDouble(issueQty);
            } catch (NumberFormatException e) {
                Toast.makeText(context, getResources().getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
                return;
            }
            // Accepted only when 0 < qty <= balance. For example, with balance "12.5", entering 5
            // sets DBC_WGT to 5 and closes the dialog, while 0 or 13 changes nothing and the
            // dialog stays open with no message.
            if (qty <= NumberFormat.getInstance().parse(strBalanceQty, new ParsePosition(0)).doubleValue() && qty > 0) {
                // This is the row whose issue-quantity view opened the dialog, so the index matches
                // the balance shown.
                binScrapDetails_List.get(issue_qty_at_position).DBC_WGT = qty;
                SetFieldValues(CommonConstants.ControlsEnum.SCRAPQTY);
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.enter_valid_number), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();
        switch (id) {
            case R.id.btn_scrap_issue_reader_add:
                lotNum = et_scrap_issue_reader_lotNum.getText().toString();
                if (lotNum.equals("")) {
                    Toast.makeText(context, String.format(context.getResources().getString(R.string.select_number), ERPApplication.getClientResources().PageRes.getLabelLot()), Toast.LENGTH_LONG).show();
                } else {
                    GetFieldValues(CommonConstants.ControlsEnum.SCRAPINFO);
                }
                break;
            case R.id.btn_scrap_issue_reader_scan:
                // The scanned value comes back through onActivityResult.
                CommonFunctions.initiateScan(fragment, context); //  From Common Function
                break;
            case R.id.btn_scrap_issue_reader_saveSubmit:
                // Saving needs at least one lot; an empty or null list shows list_error instead.
                if (binScrapDetails_List != null && binScrapDetails_List.size() > 0) {
                    url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.BinScrapIssueSave);
                    // Must run before invokeService, because it builds the jsonBincardIssue sent
                    // as the request body.
                    SetUIValuesToObject();

                    CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            resultBinSubmit = CommonFunctions.JsonDeserialize(result, ResultBinSubmit.class); //  Global

                            // A positive TransactionPK means the save succeeded: the alert shows
                            // the TransactionNo and the form is cleared. The codes -1, -2, -3, -5,
                            // -6, -7 and -8 each get their own message, and anything else,
                            // including 0 and -4, gets msg_default.
                            if (Integer.parseInt(resultBinSubmit.getTransactionPK()) > 0) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.msg_submit_success), ERPApplication.getClientResources().PageRes.getLabelLot()) + " " + resultBinSubmit.getTransactionNo());
                                ClearForm(); //Clear Form
                            } else if (resultBinSubmit.getTransactionPK().equals("-1")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_1));
                            } else if (resultBinSubmit.getTransactionPK().equals("-2")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_2), ERPApplication.getClientResources().PageRes.getLabelLot()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-3")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_3), ERPApplication.getClientResources().PageRes.getLabelLot()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-5")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_5));
                            } else if (resultBinSubmit.getTransactionPK().equals("-6")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_6));
                            } else if (resultBinSubmit.getTransactionPK().equals("-7")) {
                                CommonFunctions.ShowAlertBox(context, String.format(context.getResources().getString(R.string.error_7),ERPApplication.getClientResources().PageRes.getLabelLot()));
                            } else if (resultBinSubmit.getTransactionPK().equals("-8")) {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.error_8));
                            } else {
                                CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.msg_default));
                            }
                        }
                    }, jsonBincardIssue, url, context, "Loading");
                } else {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.list_error));
                }
                break;
            case R.id.btn_scrap_issue_reader_cancel:
                // Replaces this screen with ScrapIssue under the same tag, so lots not yet saved
                // here are dropped.
                Fragment fragment = new ScrapIssue();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment, "MainActivity");
                ft.commit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The lookup reads lotNum rather than the entry box, so setting the box's text after
        // starting the lookup does not change which lot is requested.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult.getContents() != null) {
            lotNum = "";
            lotNum = scanningResult.getContents();

            GetFieldValues(CommonConstants.ControlsEnum.SCRAPINFO); //Lot Info
            et_scrap_issue_reader_lotNum.setText(lotNum);

        } else {
            // Raised when the scan result has no contents.
            CommonFunctions.ShowAlertBox(getActivity(), getActivity().getResources().getString(R.string.scan_error));
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row click does not open the dialog itself. It makes a later tap on the row's
        // issue-quantity text open it, which then records that row and its balance.
        TextView issue_qty = (TextView) view.findViewById(R.id.tv_scrap_issue_qty);
        issue_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is resolved when the quantity text is tapped, from the list's
                // current layout, rather than captured from this row click.
                issue_qty_at_position = lv_scrap_issue_reader_lots.getPositionForView(v);
                TextView balanceQty = (TextView) view.findViewById(R.id.tv_scrap_balance_qty); // Balance Qty
                // The balance is read from the row's displayed text, not from the list item. It is
                // formatted in the device's locale, and the dialog's check parses it in that locale.
                strBalanceQty = balanceQty.getText().toString();
                showDialog();
            }
        });
    }

    /**
     * This defaults to 0 until a row's issue quantity is tapped.
     */
    int issue_qty_at_position;
    /**
     * Holds the lot from the lookup callback only until it is added; after a duplicate it stays
     * set until the next lookup overwrites it.
     */
    BinScrapDetails binScrapDetails;
}

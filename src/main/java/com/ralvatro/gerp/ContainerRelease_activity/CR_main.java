/*
 * Looks up a delivery order by the number the user types, shows its date, customer and port, and
 * lets the user move on to CR_submit. The add button posts the business unit and the typed number
 * to the container release header service. A valid reply is deserialized and stored in
 * ERPApplication, where the later screens read it. The next button moves on only once a lookup has
 * filled the date field, so a successful lookup has to come before navigation.
 */
package com.ralvatro.gerp.ContainerRelease_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ContainerReleaseData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class CR_main extends Fragment implements View.OnClickListener {

    View rootView;
    Context context;
    Gson gson;
    EditText et_cr_number;
    LoginData loginData;
    JSONObject jsonCRadd;
    String url;
    /**
     * Replaced on each valid lookup and also published to ERPApplication, which the later screens
     * read from.
     */
    ContainerReleaseData containerReleaseData;
    Button btn_cr_add_do, btn_cr_next;
    TextView crm_do_no, crm_do_date, head_dept, head_name;
    TextView tv_cr_do_date, tv_cr_customer, tv_cr_port;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_cr_main, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        InitialSettings();
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getContainerRelease());
                crm_do_no.setText(ERPApplication.getClientResources().LabelsRes.getDo_no());
                crm_do_date.setText(ERPApplication.getClientResources().LabelsRes.getDo_date());
                break;
        }
    }

    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues( CommonConstants.ControlsEnum.DEFAULT);
        // SetUI_ID runs first so the label views exist; login data is read before SetFieldValues,
        // which uses the current department.
        SetFieldValues( CommonConstants.ControlsEnum.DEFAULT);
    }

    private void SetUI_ID() {
        head_dept=rootView.findViewById(R.id.tv_head_dept);
        head_name=rootView.findViewById(R.id.tv_head_name);
        crm_do_no=rootView.findViewById(R.id.crm_do_no);
        crm_do_date=rootView.findViewById(R.id.crm_do_date);
        tv_cr_do_date=rootView.findViewById(R.id.tv_cr_do_date);
        tv_cr_customer=rootView.findViewById(R.id.tv_cr_customer);
        tv_cr_port=rootView.findViewById(R.id.tv_cr_port);
        et_cr_number = rootView.findViewById(R.id.et_cr_number);

        btn_cr_next = rootView.findViewById(R.id.btn_cr_next);
        btn_cr_add_do = rootView.findViewById(R.id.btn_cr_add_do);
        btn_cr_next.setOnClickListener(this);
        btn_cr_add_do.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cr_add_do:
                    // An empty entry never reaches the service; it shows the same alert that an
                    // unknown number gets.
                    if(!et_cr_number.getText().toString().equals("")) {
                        // The endpoint path comes from a string resource appended to the shared
                        // base URL.
                        url = CommonConstants.BaseUrl.baseUrl + getResources().getString(R.string.GetContainerReleaseHeader);
                        jsonCRadd = new JSONObject();
                        try {
                            // The request is scoped to the logged-in user's current business unit,
                            // together with the typed number.
                            jsonCRadd.put("BizUnit", loginData.getCurrentSBUPK());
                            jsonCRadd.put("DONumber", et_cr_number.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The callback runs after the response arrives, so the texts it sets can
                        // appear after the input has already been cleared below.
                        CommonFunctions.invokeService(new CommonFunctions.VolleyCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                try {
                                    // When SNH_PK is JSON null, org.json getString returns the
                                    // text "null", so an unknown order is detected here; the
                                    // earlier lookup's values and stored data stay as they were.
                                    // If the key is missing entirely, getString throws and the
                                    // catch below only prints the trace, with no alert.
                                    if (result.getString("SNH_PK").equals("null")) {
                                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.enter_valid_number));
                                    } else {
                                        containerReleaseData = CommonFunctions.JsonDeserialize(result, ContainerReleaseData.class);
                                        // Stored before the views are updated, so the shared data
                                        // matches what the screen shows.
                                        ERPApplication.setContainerReleaseData(containerReleaseData);
                                        tv_cr_do_date.setText(CommonFunctions.getDate(containerReleaseData.getDPH_DATE()));
                                        tv_cr_customer.setText(containerReleaseData.getCUS_TEXT());
                                        tv_cr_port.setText(containerReleaseData.getSNH_SHIP_TO_PORT());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, jsonCRadd, url, context, "Loading");
                    }
                    else
                    {
                        CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.enter_valid_number));
                        et_cr_number.setFocusable(true);
                    }
                // Runs on every add click, whether or not a request was sent; the typed number was
                // already copied into jsonCRadd, so clearing it does not change the request.
                et_cr_number.setText("");
                break;
            case R.id.btn_cr_next:
                // A non-empty date field is the sign that some lookup succeeded, because only the
                // success branch writes it.
                if(!tv_cr_do_date.getText().toString().equals("")) {
                    Fragment fragment = new CR_submit();
                    // No arguments are passed; CR_submit works from the header stored in
                    // ERPApplication.
                    CommonFunctions.callFragment(fragment, null, getActivity(), false);
                }
                else
                {
                    CommonFunctions.ShowAlertBox(context, context.getResources().getString(R.string.enter_valid_number));
                    et_cr_number.setFocusable(true);
                }
                break;
        }
    }
}

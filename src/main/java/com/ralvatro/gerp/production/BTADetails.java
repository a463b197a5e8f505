/*
 * Shows a read-only list of bin card templates for the current department. The list is read from
 * the static ERPApplication.bincardTemplate, which BTAHeader fills from its server search just
 * before it opens this fragment, so this fragment sends no request of its own. Setup runs once
 * from onViewCreated: find the views, load the saved login data, fill the two headings, then bind
 * the list.
 */
package com.ralvatro.gerp.production;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.BTA_listAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.ERPApplication;

public class BTADetails extends Fragment implements View.OnClickListener {
    View rootView;
    Context context;

    TextView BTA_Det_head_dept, BTA_Det_head_name;
    ListView BTA_Det_listview;

    Gson gson;

    LoginData loginData;
    SharedPreferences prefs;
    BTA_listAdapter bin_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_bin_template_assign_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        InitialSettings();
    }

    /**
     * Only DEFAULT does any work here. It loads the saved login data that SetFieldValues reads for
     * the department heading; every other value falls through to no work.
     */
    private void GetFieldValues(CommonConstants.ControlsEnum Type){
        switch (Type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(context);
                break;
            default:
                break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum Type){
        switch (Type) {
            case DEFAULT:
                BTA_Det_head_dept.setText(loginData.getCurrentDept());
                BTA_Det_head_name.setText(ERPApplication.getClientResources().getPageRes().getBTA());
                break;
            case LISTINFO:
                BindListView();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. Views must be found before any setText call, and loginData must be loaded
     * before the DEFAULT heading is set, or getCurrentDept would be called on null.
     */
    private void InitialSettings() {
        SetUI_ID();
        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.LISTINFO);
    }

    private void BindListView() {

        // When this screen is reached through BTAHeader, TemplateList is non-null, because that
        // screen stores the template and opens this one only after checking it.
        bin_adapter = new BTA_listAdapter(context, R.layout.listview_bta_details, ERPApplication.bincardTemplate.TemplateList);
        BTA_Det_listview.setAdapter(bin_adapter);

    }

    private void SetUI_ID() {
        BTA_Det_head_dept = (TextView) rootView.findViewById(R.id.tv_bta_Det_head_dept);
        BTA_Det_head_name = (TextView) rootView.findViewById(R.id.tv_bta_Det_head_name);

        BTA_Det_listview = (ListView) rootView.findViewById(R.id.lv_bta_Det_listview);


    }


    @Override
    public void onClick(View v) {

        int ID = v.getId();
        switch (ID) {

        }

    }
}

/*
 * Shows the current department from stored login data in a fragment header. Once the view exists,
 * onViewCreated takes the hosting activity as context, looks up the fragment tagged
 * "MainActivity", binds the two header text views from rootView, then loads login data and writes
 * its current department into the header. Context, dialog, views, fragment and login data are
 * static, so every instance of the class shares them.
 */
package com.ralvatro.gerp.util;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.LoginData;

public class Template_Class extends Fragment implements View.OnClickListener{
    View rootView;
    static Context context;
    static Dialog dialog;
    Gson gson;
    static Fragment fragment;

    static TextView head_dept,head_name;


    static LoginData loginData;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        InitialSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance whose activity still matches the shared context clears the statics, so
        // a newer instance that has already replaced them keeps its references; loginData and
        // dialog are not cleared.
        if (context == getActivity()) {
            context = null;
            fragment = null;
            head_dept = null;
            head_name = null;
        }
    }

    /**
     * Only the DEFAULT case acts, and other enum values leave loginData unchanged. Must run before
     * SetFieldValues, which reads loginData.
     */
    private static void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData=CommonData.getSharedPreferenceData(context);
                break;
        }
    }

    private static void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                break;
        }
    }

    private void InitialSettings() {
        fragment=getFragmentManager().findFragmentByTag("MainActivity");
        SetUI_ID();

        GetFieldValues(CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.DEFAULT);

    }

    private void SetUI_ID() {
        head_dept = (TextView) rootView.findViewById(R.id.tv_head_dept);
        head_name = (TextView) rootView.findViewById(R.id.tv_head_name);
    }

    private void SetUIValuesToObject() {

    }

    private static void BindListView() {

    }
    private void ClearForm() {

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {

        }
    }

}

/*
 * Shows one line item of the container release already loaded into ERPApplication, picked by the
 * "position" fragment argument, along with its pallet list. After the view is inflated,
 * InitialSettings finds the views, reads the login data, the shared release header and the chosen
 * detail, and then fills the labels, values and list. The shared header must already be set before
 * this fragment opens, or the detail lookup has nothing to read. The back button replaces this
 * fragment with CR_submit.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.adapter.CR_Pallet_listAdapter;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.ContainerReleaseData;
import com.ralvatro.gerp.model.ContainerReleaseDetails;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

public class CR_details extends Fragment implements View.OnClickListener {

    View rootView;

    Gson gson;
    Context context;
    /**
     * Index into the header's detail list, read from the "position" argument; it stays 0 when the
     * fragment has no arguments or the key is absent.
     */
    int position;
    CR_Pallet_listAdapter cr_pallet_listAdapter;
    ListView lv_cr_detail_lots;
    LoginData loginData;
    ContainerReleaseData containerReleaseData;
    ContainerReleaseDetails containerReleaseDetails;
    TextView head_dept, head_name, crd_cr_do,crd_do_date,crd_sc_no,crd_sc_date,crd_brand,crd_do_qty;
    TextView tv_cr_detail_do_num,tv_cr_detail_do_date,tv_cr_detail_brand,tv_cr_detail_product,tv_cr_detail_sc_date,tv_cr_detail_sc_num,
            tv_cr_detail_do_qty;
    Button btn_cr_detail_back;
    /**
     * Static, so it can be reached without this fragment instance; it holds the view found by the
     * most recently created CR_details.
     */
    public static TextView tv_cr_detail_loaded_qty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view; rootView
        // is kept because SetUI_ID looks up every child through it.
        rootView = inflater.inflate(R.layout.activity_cr_details, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gson = new Gson();
        context = getActivity();
        // Runs here rather than in onCreateView so that rootView is already set and getActivity is
        // available for preferences and the adapter.
        InitialSettings();
    }

    private void GetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                loginData = CommonData.getSharedPreferenceData(getActivity());
                containerReleaseData = ERPApplication.getContainerReleaseData();
                // position must be a valid index into getDetails(), and the header must already be
                // stored by CR_main, or this lookup fails.
                containerReleaseDetails = containerReleaseData.getDetails().get(position);
                break;
        }
    }

    private void SetFieldValues(CommonConstants.ControlsEnum type) {
        switch (type) {
            case DEFAULT:
                head_dept.setText(loginData.getCurrentDept());
                head_name.setText(ERPApplication.getClientResources().PageRes.getContainerRelease());
                crd_cr_do.setText(ERPApplication.getClientResources().LabelsRes.getDo_no());
                crd_do_date.setText(ERPApplication.getClientResources().LabelsRes.getDo_date());
                crd_sc_no.setText(ERPApplication.getClientResources().LabelsRes.getScno());
                crd_sc_date.setText(ERPApplication.getClientResources().LabelsRes.getSc_date());
                crd_brand.setText(ERPApplication.getClientResources().LabelsRes.getBrand());
                crd_do_qty.setText(ERPApplication.getClientResources().LabelsRes.getDo_qty());

                tv_cr_detail_do_num.setText(containerReleaseData.getDPH_NO());
                // Raw dates from the header and detail go through CommonFunctions.getDate before
                // display, so both date fields share its format.
                tv_cr_detail_do_date.setText(CommonFunctions.getDate(containerReleaseData.getDPH_DATE()));

                tv_cr_detail_brand.setText(containerReleaseDetails.getCIM_BRAND_NAME());
                tv_cr_detail_product.setText(containerReleaseDetails.getITM_CODE());

                tv_cr_detail_sc_date.setText(CommonFunctions.getDate(containerReleaseDetails.getSOD_DATE()));
                tv_cr_detail_sc_num.setText(containerReleaseDetails.getSOD_NO());

                // The carton and piece counts are joined into one string; for example, 10 cartons
                // of 120 pieces shows as "10Ctn (120Pcs)".
                tv_cr_detail_do_qty.setText(containerReleaseDetails.getCDR_DO_CARTON() +"Ctn " + "(" +containerReleaseDetails.getCDR_DO_QTY() + "Pcs" + ")");
                // Same format as the ordered quantity, but built from the despatched carton and
                // piece counts.
                tv_cr_detail_loaded_qty.setText(containerReleaseDetails.getCDR_CARTON_DESPATCHED() +"Ctn " +"(" + containerReleaseDetails.getCDR_QTY_DESPATCHED() +"Pcs" +")");
                break;
            // The list is bound under a separate case so it can be rebuilt without resetting the
            // header texts.
            case CRDETAILS:
                BindListView();
                break;
        }
    }

    private void InitialSettings() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position",0);
        }
        SetUI_ID();
        // Data must be read before the views are filled, and SetUI_ID must run first, because
        // SetFieldValues writes into views that are null until found.
        GetFieldValues( CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues( CommonConstants.ControlsEnum.DEFAULT);
        SetFieldValues(CommonConstants.ControlsEnum.CRDETAILS);
    }

    private void BindListView() {
        // The adapter gets the detail's pallet rows and the detail itself, so each row can reach
        // values from its parent line item.
        cr_pallet_listAdapter = new CR_Pallet_listAdapter(getActivity(),R.layout.listview_data_cr_details,containerReleaseDetails.getDetails(),containerReleaseDetails);
        lv_cr_detail_lots.setAdapter(cr_pallet_listAdapter);
    }

    private void SetUI_ID() {
        head_dept = rootView.findViewById(R.id.tv_head_dept);
        head_name = rootView.findViewById(R.id.tv_head_name);
        crd_cr_do = rootView.findViewById(R.id.crd_do_no);
        crd_do_date = rootView.findViewById(R.id.crd_do_date);
        crd_sc_no = rootView.findViewById(R.id.crd_sc_no);
        crd_sc_date = rootView.findViewById(R.id.crd_sc_date);
        crd_brand = rootView.findViewById(R.id.crd_brand);
        crd_do_qty = rootView.findViewById(R.id.crd_do_qty);

        tv_cr_detail_brand = rootView.findViewById(R.id.tv_cr_detail_brand);
        tv_cr_detail_do_date = rootView.findViewById(R.id.tv_cr_detail_do_date);
        tv_cr_detail_do_num = rootView.findViewById(R.id.tv_cr_detail_do_num);
        tv_cr_detail_product = rootView.findViewById(R.id.tv_cr_detail_product);
        tv_cr_detail_sc_date = rootView.findViewById(R.id.tv_cr_detail_sc_date);
        tv_cr_detail_sc_num = rootView.findViewById(R.id.tv_cr_detail_sc_num);
        tv_cr_detail_do_qty = rootView.findViewById(R.id.tv_cr_detail_do_qty);
        tv_cr_detail_loaded_qty = rootView.findViewById(R.id.tv_cr_detail_loaded_qty);

        lv_cr_detail_lots = rootView.findViewById(R.id.lv_cr_detail_lots);

        btn_cr_detail_back = rootView.findViewById(R.id.btn_cr_detail_back);
        // This fragment is the single click listener; onClick tells buttons apart by view id.
        btn_cr_detail_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cr_detail_back:
                Fragment fragment = new CR_submit();
                // No arguments are passed, so CR_submit relies on the data held in ERPApplication,
                // not on anything from this screen.
                CommonFunctions.callFragment(fragment, null, getActivity(), false);
                break;
        }
    }
}

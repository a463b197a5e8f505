/*
 * Lists the sales-contract lines of a container release, one row per record, showing the contract
 * number, brand, ordered cartons and pieces, and loaded cartons and pieces. Column captions come
 * from the client resources and are set again on every bind. Tapping a row's info button opens
 * CR_details in the activity's content frame, passing only the row index, but only when the line
 * has cartons despatched. Otherwise a short no-record toast appears.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatro.gerp.ContainerRelease_activity.CR_details;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.ContainerReleaseDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class CR_SC_listAdapter extends ArrayAdapter<ContainerReleaseDetails> {

    Context context;
    int layoutResourceId;
    List<ContainerReleaseDetails> containerReleaseDetails = null;
    View row;


    public CR_SC_listAdapter(Context context, int layoutResourceId, List<ContainerReleaseDetails> containerReleaseDetails)
    {
        super (context,layoutResourceId,layoutResourceId,containerReleaseDetails);
        this.context=context;
        this.layoutResourceId=layoutResourceId;
        this.containerReleaseDetails=containerReleaseDetails;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        row = convertView;
        TextHolder holder = null;
        if (row == null)
        {
            // Needs an Activity context for the inflater, and the click handler below further
            // needs it to be a FragmentActivity.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();
            holder.lv_tv_scNo=(TextView) row.findViewById(R.id.lv_tv_scNo);
            holder.lv_tv_brand=(TextView) row.findViewById(R.id.lv_tv_brand);
            holder.lv_tv_doQty=(TextView) row.findViewById(R.id.lv_tv_doQty);
            holder.tv_cr_sc_num = (TextView) row.findViewById(R.id.tv_cr_sc_num);
            holder.tv_cr_sc_brand = (TextView) row.findViewById(R.id.tv_cr_sc_brand);
            holder.tv_cr_sc_do_qty = (TextView) row.findViewById(R.id.tv_cr_sc_do_qty);
            holder.tv_cr_sc_loaded_qty = (TextView) row.findViewById(R.id.tv_cr_sc_loaded_qty);
            holder.btn_info=(ImageView)row.findViewById(R.id.btn_info);
            row.setTag(holder);
        }
        else
        {
            holder = (TextHolder) row.getTag();
        }


        // A new listener is set on every bind so a recycled row's button acts on its current
        // position, not the one the row was first built for.
        holder.btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContainerReleaseDetails crDetails = containerReleaseDetails.get(position);
                // Loaded cartons are parsed as a number: "0" shows the toast, "3" opens the
                // details, and text that isn't numeric throws NumberFormatException.
                if(Double.parseDouble(crDetails.getCDR_CARTON_DESPATCHED())>0)
                    {
                    Fragment fragment = new CR_details();
                    Bundle bundle = new Bundle();
                    // Only the index into this list goes in the bundle, not the record itself.
                    bundle.putInt("position", position);
                    fragment.setArguments(bundle);
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    // Replaces whatever fragment is in content_frame, tagging the new one
                    // "MainActivity".
                    ft.replace(R.id.content_frame, fragment, "MainActivity");
                    ft.commit();
                }
                else
                {
                    Toast.makeText(context, context.getResources().getString(R.string.error_no_record_found),Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.lv_tv_scNo.setText(ERPApplication.getClientResources().LabelsRes.getScno());
        holder.lv_tv_brand.setText(ERPApplication.getClientResources().LabelsRes.getBrand());
        holder.lv_tv_doQty.setText(ERPApplication.getClientResources().LabelsRes.getDo_qty());
        ContainerReleaseDetails crDetails = containerReleaseDetails.get(position);
        holder.tv_cr_sc_num.setText(crDetails.getSOD_NO());
        holder.tv_cr_sc_brand.setText(crDetails.getCIM_BRAND_NAME());
        // Ordered and loaded amounts share one format, cartons then pieces, for example "12Ctn
        // (240Pcs)".
        holder.tv_cr_sc_do_qty.setText(crDetails.getCDR_DO_CARTON()+"Ctn (" + crDetails.getCDR_DO_QTY() + "Pcs)");
        holder.tv_cr_sc_loaded_qty.setText(crDetails.getCDR_CARTON_DESPATCHED()+"Ctn (" + crDetails.getCDR_QTY_DESPATCHED() + "Pcs)");

        return row;
    }
    static class TextHolder
    {
        TextView lv_tv_scNo,lv_tv_brand,lv_tv_doQty,tv_cr_sc_num,tv_cr_sc_brand,tv_cr_sc_do_qty,tv_cr_sc_loaded_qty;
        ImageView btn_info;
    }
}

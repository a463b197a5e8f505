/*
 * Lists the pallets loaded against one container-release record and lets the user delete any of
 * them. Each row shows the pallet number and its carton and piece counts under captions from the
 * client resources. A delete subtracts the pallet's counts from the shared record's despatched
 * totals and drops the pallet from the list. It then rewrites the loaded-quantity text on the
 * details screen and redraws the list.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatro.gerp.ContainerRelease_activity.CR_details;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.ContainerReleaseCartonDetail;
import com.ralvatro.gerp.model.ContainerReleaseDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class CR_Pallet_listAdapter extends ArrayAdapter<ContainerReleaseCartonDetail> {

    Context context;
    int layoutResourceId;
    List<ContainerReleaseCartonDetail> containerReleaseCartonDetails = null;
    /**
     * The parent record whose despatched carton and piece strings a delete rewrites; both must
     * parse as numbers or the click throws NumberFormatException.
     */
    ContainerReleaseDetails containerReleaseDetails;
    View row;

    public CR_Pallet_listAdapter(Context context, int layoutResourceId,  List<ContainerReleaseCartonDetail> containerReleaseCartonDetails,ContainerReleaseDetails crdetls)
    {
        super (context,layoutResourceId,layoutResourceId,containerReleaseCartonDetails);
        this.context=context;
        this.layoutResourceId=layoutResourceId;
        this.containerReleaseCartonDetails=containerReleaseCartonDetails;
        this.containerReleaseDetails=crdetls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;
        TextHolder holder = null;
        if (row == null)
        {
            // The context must be an Activity; any other type throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();
            holder.lv_tv_palletNo=(TextView) row.findViewById(R.id.lv_tv_palletNo);
            holder.lv_tv_palletQty=(TextView) row.findViewById(R.id.lv_tv_palletQty);
            holder.tv_cr_detail_pallet_num = (TextView) row.findViewById(R.id.tv_cr_detail_pallet_num);
            holder.tv_cr_detail_pallet_qty = (TextView) row.findViewById(R.id.tv_cr_detail_pallet_qty);
            holder.btn_cr_delete=(ImageView) row.findViewById(R.id.btn_cr_delete);
            // Saves the button's background as inflated so it can be restored after a click
            // replaces it.
            holder.deleteBackground = holder.btn_cr_delete.getBackground();
            row.setTag(holder);
        }
        else
        {
            holder = (TextHolder) row.getTag();
        }

        final TextHolder finalHolder = holder;
        // A recycled row may carry a button recolored by an earlier click, so the saved background
        // goes back on every bind.
        holder.btn_cr_delete.setBackgroundDrawable(holder.deleteBackground);
        holder.btn_cr_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalHolder.btn_cr_delete.setBackgroundColor(Color.parseColor("#dddddd"));
                // subtract the removed pallet from the loaded totals
                Double pcs =Double.parseDouble(containerReleaseDetails.getCDR_QTY_DESPATCHED())-Double.parseDouble(containerReleaseCartonDetails.get(position).getPBH_TOTAL_QTY());
                Double ctn=Double.parseDouble(containerReleaseDetails.getCDR_CARTON_DESPATCHED())-Double.parseDouble(containerReleaseCartonDetails.get(position).getPBH_CARTON_COUNT());
                // %.0f keeps no decimals: 120 despatched pieces minus a 40-piece pallet gives
                // 80.0, stored as "80".
                containerReleaseDetails.setCDR_QTY_DESPATCHED(String.format("%.0f",pcs));
                containerReleaseDetails.setCDR_CARTON_DESPATCHED(String.format("%.0f",ctn));
                // Both totals read this pallet through get(position) above, so it is removed only
                // afterwards; removing first would subtract the next pallet's counts or throw on
                // the last row.
                containerReleaseCartonDetails.remove(position);
                // The details screen's loaded-quantity view is static on CR_details and is set
                // directly, in the same carton-and-pieces format as the rows.
                CR_details.tv_cr_detail_loaded_qty.setText(containerReleaseDetails.getCDR_CARTON_DESPATCHED() + "Ctn (" + containerReleaseDetails.getCDR_QTY_DESPATCHED() + "Pcs)");
                notifyDataSetChanged();
            }
        });
        holder.lv_tv_palletNo.setText(ERPApplication.getClientResources().LabelsRes.getPallet_num());
        holder.lv_tv_palletQty.setText(ERPApplication.getClientResources().LabelsRes.getPallet_qty());
        ContainerReleaseCartonDetail crDetails = containerReleaseCartonDetails.get(position);
        holder.tv_cr_detail_pallet_num.setText(crDetails.getPBH_NO() );
        holder.tv_cr_detail_pallet_qty.setText(crDetails.getPBH_CARTON_COUNT()+"Ctn ("+ crDetails.getPBH_TOTAL_QTY() + "Pcs)" );

        return row;
    }
    static class TextHolder
    {
        TextView lv_tv_palletNo,lv_tv_palletQty,tv_cr_detail_pallet_num,tv_cr_detail_pallet_qty;
        ImageView btn_cr_delete;
        Drawable deleteBackground;
    }
}

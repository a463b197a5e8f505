/*
 * Binds each consumable line of a duty slip to a row showing its type, item description, vendor,
 * quantity, SMR, rate, other charges, amount and remarks. Each getter's value goes straight to
 * setText with no parsing or formatting. Rows follow the holder pattern: views are looked up once
 * when a row is inflated, kept in its tag, and reused when the list recycles the row.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.AssetDutySlipConsumableDtls;

import java.util.List;

public class DutyConsumable_listAdapter extends ArrayAdapter<AssetDutySlipConsumableDtls> {

        Context context;
        int layoutResourceId;
        List<AssetDutySlipConsumableDtls> reqdetails = null;
        /**
         * Points at the row most recently returned by getView; each call replaces it.
         */
        View row;

    public DutyConsumable_listAdapter(Context context, int layoutResourceId,  List<AssetDutySlipConsumableDtls> reqdetails)
    {
        // The list is also given to the superclass, which is where the row count comes from.
        super (context,layoutResourceId,reqdetails);
        this.reqdetails=reqdetails;
        this.context=context;
        this.layoutResourceId=layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;
        TextHolder holder = null;
        if (row == null)
        {
            // Requires an Activity context; any other context type throws ClassCastException on
            // this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();
            holder.lv_tv_consumable_type=(TextView) row.findViewById(R.id.tv_consumable_Det_type);
            holder.lv_tv_consumable_itemDesc=(TextView) row.findViewById(R.id.tv_consumable_Det_itemDesc);
            holder.lv_tv_consumable_vendor=(TextView) row.findViewById(R.id.tv_consumable_Det_vendor);
            holder.lv_tv_consumable_quantity=(TextView) row.findViewById(R.id.tv_consumable_Det_quantity);
            holder.lv_tv_consumable_smr=(TextView) row.findViewById(R.id.tv_consumable_Det_smr);
            holder.lv_tv_consumable_rate=(TextView) row.findViewById(R.id.tv_consumable_Det_rate);
            holder.lv_tv_consumable_otherCharge=(TextView) row.findViewById(R.id.tv_consumable_Det_othercharges);
            holder.lv_tv_consumable_amount=(TextView) row.findViewById(R.id.tv_consumable_Det_amount);
            holder.lv_tv_consumable_remark=(TextView) row.findViewById(R.id.tv_consumable_Det_remarks);
            // Storing the holder as the tag lets the else branch skip the nine findViewById
            // lookups on recycled rows.
            row.setTag(holder);
        }
        else
        {
            holder = (TextHolder) row.getTag();
        }

        // Every field is rewritten on each bind, so no value from the row's previous item stays
        // visible.
        AssetDutySlipConsumableDtls assetDutySlipConsumableDtls=reqdetails.get(position);
        holder.lv_tv_consumable_type.setText(assetDutySlipConsumableDtls.getDscItemType_TEXT());
        holder.lv_tv_consumable_itemDesc.setText(assetDutySlipConsumableDtls.getDscItemDesc() );
        holder.lv_tv_consumable_vendor.setText(assetDutySlipConsumableDtls.getDsdVendor_TEXT() );
        holder.lv_tv_consumable_quantity.setText(assetDutySlipConsumableDtls.getDscItemQty() );
        holder.lv_tv_consumable_smr.setText(assetDutySlipConsumableDtls.getDscSMR() );
        holder.lv_tv_consumable_rate.setText(assetDutySlipConsumableDtls.getDscRate() );
        holder.lv_tv_consumable_otherCharge.setText(assetDutySlipConsumableDtls.getDscCharges() );
        holder.lv_tv_consumable_amount.setText(assetDutySlipConsumableDtls.getDscAmount() );
        holder.lv_tv_consumable_remark.setText(assetDutySlipConsumableDtls.getDscRemarks() );

        return row;
    }
    /**
     * Caches the nine text views of one row.
     */
    static class TextHolder
    {
        TextView lv_tv_consumable_type,lv_tv_consumable_itemDesc,lv_tv_consumable_vendor,lv_tv_consumable_quantity,lv_tv_consumable_smr,lv_tv_consumable_rate,lv_tv_consumable_otherCharge,
                                lv_tv_consumable_amount,lv_tv_consumable_remark;

    }
}

/*
 * Binds each activity line of a duty slip to a row showing its type, activity type, activity,
 * reason, particulars, time span, SMR span, utilisation, quantity and trip. Time and SMR are shown
 * as start-to-end ranges, and utilisation is derived from the two SMR readings rather than read
 * from the model. Views are looked up once per inflated row and reused through the row's tag when
 * the list recycles it.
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
import com.ralvatro.gerp.model.AssetDutySlipDtls;

import java.util.List;

public class Dutyslip_listAdapter extends ArrayAdapter<AssetDutySlipDtls> {

        Context context;
        int layoutResourceId;
        List<AssetDutySlipDtls> reqdetails = null;
        /**
         * Holds the last row getView returned; overwritten on every call.
         */
        View row;

    public Dutyslip_listAdapter(Context context, int layoutResourceId,  List<AssetDutySlipDtls> reqdetails)
    {
        // The superclass gets the same list, and the row count comes from it.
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
            // The context must be an Activity or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();
            holder.lv_tv_type=(TextView) row.findViewById(R.id.tv_type_dutyDet);
            holder.lv_tv_actType=(TextView) row.findViewById(R.id.tv_actType_dutyDet);
            holder.lv_tv_activity=(TextView) row.findViewById(R.id.tv_activity_dutyDet);
            holder.lv_tv_reason=(TextView) row.findViewById(R.id.tv_reason_dutyDet);
            holder.lv_tv_particulars=(TextView) row.findViewById(R.id.tv_particulars_dutyDet);
            holder.lv_tv_time=(TextView) row.findViewById(R.id.tv_time_dutyDet);
            holder.lv_tv_smrReading=(TextView) row.findViewById(R.id.tv_SMRreading_dutyDet);
            holder.lv_tv_utilisation=(TextView) row.findViewById(R.id.tv_utilisation_dutyDet);
            holder.lv_tv_quantity=(TextView) row.findViewById(R.id.tv_quantity_dutyDet);
            holder.lv_tv_trip=(TextView) row.findViewById(R.id.tv_trip_dutyDet);

            row.setTag(holder);
        }
        else
        {
            holder = (TextHolder) row.getTag();
        }

        AssetDutySlipDtls assetDutySlipDtls=reqdetails.get(position);
        holder.lv_tv_type.setText(assetDutySlipDtls.getDsdType_TEXT());
        holder.lv_tv_actType.setText(assetDutySlipDtls.getDsdActivityType_TEXT() );
        holder.lv_tv_activity.setText(assetDutySlipDtls.getDsdActivity_TEXT() );
        holder.lv_tv_reason.setText(assetDutySlipDtls.getDsdReason_TEXT() );
        holder.lv_tv_particulars.setText(assetDutySlipDtls.getDsdComments());
        // Start and end are joined with " to " as the model gives them; unlike utilisation,
        // nothing here is parsed, so any text is shown.
        holder.lv_tv_time.setText(assetDutySlipDtls.getDsdTimeFrom() + " to " + assetDutySlipDtls.getDsdTimeTo());
        holder.lv_tv_smrReading.setText(assetDutySlipDtls.getDsdSMRStart()  + " to " + assetDutySlipDtls.getDsdSMREnd());
        // Utilisation is SMR end minus start, left unrounded. For example, 1250.5 and 1242.0 give
        // "8.5", and whole results show as "8.0". A missing or non-numeric reading leaves it empty.
        try {
            holder.lv_tv_utilisation.setText(""+(Double.parseDouble(assetDutySlipDtls.getDsdSMREnd()) - Double.parseDouble(assetDutySlipDtls.getDsdSMRStart())));
        } catch (NumberFormatException | NullPointerException e) {
            // A failed parse clears the field rather than keeping the utilisation left from the
            // row's earlier item.
            holder.lv_tv_utilisation.setText("");
        }
        holder.lv_tv_quantity.setText(assetDutySlipDtls.getDsdQty() );
        holder.lv_tv_trip.setText(assetDutySlipDtls.getDsdTrip() );

        return row;
    }
    /**
     * Caches the ten text views of one row.
     */
    static class TextHolder
    {
        TextView lv_tv_type,
        lv_tv_actType,
        lv_tv_activity,
        lv_tv_reason,
        lv_tv_particulars,
        lv_tv_time,
        lv_tv_smrReading,
        lv_tv_utilisation,
        lv_tv_quantity,
        lv_tv_trip;
    }
}

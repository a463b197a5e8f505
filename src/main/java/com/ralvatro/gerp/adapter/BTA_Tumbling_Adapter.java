/*
 * Shows each TumblingDataList entry as a list row. Each row shows the iteration, machine, shift,
 * lot and spec weights, start and end times, total pieces and the recorder text. The row views are
 * looked up once per inflated row and kept in a TextHolder stored as the row's tag, so recycled
 * rows skip the lookups and only get new values. The edit icon on each row only shows a short
 * toast.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.TumblingDataList;

import java.util.List;

public class BTA_Tumbling_Adapter extends ArrayAdapter<TumblingDataList> {

    View row;
    Context context;
    /**
     * Same list object that the constructor also passes to super, so it is the data that getView
     * reads by position.
     */
    List<TumblingDataList> reqdetails = null;
    int layoutResourceId;

    public BTA_Tumbling_Adapter(Context context, int layoutResourceId, List<TumblingDataList> users) {
        super(context, layoutResourceId, users);
        this.reqdetails = users;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row field is overwritten on every call and only holds the view being returned.
        row = convertView;
       final TextHolder holder;
        if (row == null) {
            // The cast requires the constructor's context to be an Activity, or inflating the
            // first row throws a ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();

            holder.et_itr_num = (TextView) row.findViewById(R.id.et_lv_tumbling_itr);
            holder.tv_tumbler_num = (TextView) row.findViewById(R.id.tv_lv_tumbling_number);
            holder.et_tumbler_num = (TextView) row.findViewById(R.id.et_lv_tumbling_number);
            holder.tv_shift = (TextView) row.findViewById(R.id.tv_lv_tumbling_shift);
            holder.tv_lot_wt = (TextView) row.findViewById(R.id.tv_lv_tumbling_lot_wt);
            holder.tv_spec_wt = (TextView) row.findViewById(R.id.tv_lv_tumbling_spec_wt);
            holder.tv_start = (TextView) row.findViewById(R.id.tv_lv_tumbling_start);
            holder.et_start = (TextView) row.findViewById(R.id.et_lv_tumbling_start);
            holder.et_shift = (TextView) row.findViewById(R.id.et_lv_tumbling_shift);
            holder.et_lot_weight = (TextView) row.findViewById(R.id.et_lv_tumbling_lot_wt);
            holder.et_spec_weight = (TextView) row.findViewById(R.id.et_lv_tumbling_spec_wt);
            holder.tv_end = (TextView) row.findViewById(R.id.tv_lv_tumbling_end);
            holder.et_end = (TextView) row.findViewById(R.id.et_lv_tumbling_end);
            holder.tv_total_pcs = (TextView) row.findViewById(R.id.tv_lv_tumbling_total_pcs);
            holder.et_total_pcs = (TextView) row.findViewById(R.id.et_lv_tumbling_total_pcs);
            holder.tv_recorder = (TextView) row.findViewById(R.id.tv_lv_tumbling_recorder);
            holder.et_recorder = (TextView) row.findViewById(R.id.et_lv_tumbling_recorder);
            holder.img_edit = (ImageView) row.findViewById(R.id.img_lv_tumbling_edit);

            row.setTag(holder);
        } else {
            // A recycled row still shows its previous entry until every value field below is set
            // again.
            holder = (TextHolder) row.getTag();
        }
        TumblingDataList tumblingdata = reqdetails.get(position);

        // Prefixing with "" turns each value into a String. A numeric value is therefore shown as
        // text rather than being passed to setText(int), which expects a resource id.
        holder.et_itr_num.setText(""+tumblingdata.getBTB_ITERATION());
        holder.et_tumbler_num.setText(""+tumblingdata.getBTB_MACHINE());
        holder.et_start.setText(tumblingdata.getBTB_START_TIME());
        holder.et_shift.setText(""+tumblingdata.getBTB_SHIFT());
        holder.et_lot_weight.setText(""+tumblingdata.getBTB_TOTAL_NET_WT());
        holder.et_spec_weight.setText(""+tumblingdata.getBTB_AVG_GLOVE_WT());
        holder.et_end.setText(tumblingdata.getBTB_END_TIME());
        holder.et_total_pcs.setText(""+tumblingdata.getBTB_TOTAL_PCS());
        holder.et_recorder.setText(tumblingdata.getBTB_DONE_BY_TEXT());

        // Set again on every bind so that a recycled row does not keep an older listener; the
        // handler only shows a toast.
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });
        return row;
    }

    /**
     * View holder cached in the row tag, holding the label and value views and the edit icon of
     * one inflated row.
     */
    static class TextHolder {
        TextView tv_tumbler_num,et_tumbler_num,tv_shift,et_shift,tv_lot_wt,et_itr_num,et_lot_weight,tv_spec_wt,et_spec_weight
                ,tv_start,et_start,tv_end,et_end,tv_total_pcs,et_total_pcs,tv_recorder,et_recorder;
        ImageView img_edit;

    }

}

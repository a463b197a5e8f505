/*
 * Shows each BasketDtlsData entry as a list row and lets the user delete entries. The row views
 * are looked up once per inflated row and kept in a TextHolder stored as the row's tag. Each bind
 * fills the value fields and shows a green or a red image depending on the active flag. The delete
 * icon asks for confirmation, then removes the entry from the shared list, redraws the list and
 * calls CallTotalCalculation on the host's callback so that totals can be recomputed. The edit
 * icon only shows a short toast.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.BasketDtlsData;

import java.util.List;

public class BTA_BasketCard_Adapter extends ArrayAdapter<BasketDtlsData> {

    View row;
    Context context;
    /**
     * Same list object that the constructor also passes to super, so removing an entry from it
     * changes what the adapter reports on the next notifyDataSetChanged, and it also changes the
     * caller's list.
     */
    List<BasketDtlsData> reqdetails = null;
    int layoutResourceId;
    /**
     * Host hook that is called after every confirmed delete; the constructor stores it as given,
     * and it must not be null when a delete is confirmed.
     */
    private CallBackkkk mCallBack;

 public BTA_BasketCard_Adapter(Context context, int layoutResourceId, List<BasketDtlsData> users,CallBackkkk callback) {
        super(context, layoutResourceId, users);
        this.reqdetails = users;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        mCallBack = callback;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The row field is overwritten on every call and only holds the view being returned.
        row = convertView;
        final TextHolder holder;
        if (row == null) {
            // The cast requires the constructor's context to be an Activity; any other Context
            // fails here with a ClassCastException the first time a row is inflated.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();

            holder.et_number = (TextView) row.findViewById(R.id.et_lv_baskt_number);
            holder.tv_card_num = (TextView) row.findViewById(R.id.tv_lv_baskt_card_number);
            holder.et_card_num = (TextView) row.findViewById(R.id.et_lv_baskt_card_number);
            holder.tv_side = (TextView) row.findViewById(R.id.tv_lv_baskt_side);
            holder.tv_shift = (TextView) row.findViewById(R.id.tv_lv_baskt_shift);
            holder.tv_weight = (TextView) row.findViewById(R.id.tv_lv_baskt_weight);
            holder.tv_start_time = (TextView) row.findViewById(R.id.tv_lv_baskt_start_time);
            holder.et_start_time = (TextView) row.findViewById(R.id.et_lv_baskt_start_time);
            holder.et_side = (TextView) row.findViewById(R.id.et_lv_baskt_side);
            holder.et_shift = (TextView) row.findViewById(R.id.et_lv_baskt_shift);
            holder.et_weight = (TextView) row.findViewById(R.id.et_lv_baskt_weight);
            holder.tv_end_time = (TextView) row.findViewById(R.id.tv_lv_baskt_end_time);
            holder.et_end_time = (TextView) row.findViewById(R.id.et_lv_baskt_end_time);
            holder.tv_stripper = (TextView) row.findViewById(R.id.tv_lv_baskt_stripper);
            holder.et_stripper = (TextView) row.findViewById(R.id.et_lv_baskt_stripper);
            holder.img_green = (ImageView) row.findViewById(R.id.img_lv_baskt_green);
            holder.img_red = (ImageView) row.findViewById(R.id.img_lv_baskt_red);
            holder.img_edit = (ImageView) row.findViewById(R.id.img_lv_baskt_edit);
            holder.img_delete = (ImageView) row.findViewById(R.id.img_lv_baskt_delete);
            // Keeps the delete icon's inflated background so that each later bind can put it back
            // after the confirm handler has painted the icon grey.
            holder.deleteBackground = holder.img_delete.getBackground();
            row.setTag(holder);
        } else {
            // A recycled row still carries the values and listeners of its last position, so every
            // field and listener below is set again on each bind.
            holder = (TextHolder) row.getTag();
        }

        BasketDtlsData canddata = reqdetails.get(position);
        // Prefixing with "" turns the value into a String. A numeric value is therefore shown as
        // text rather than being passed to setText(int), which expects a resource id.
        holder.et_number.setText( ""+canddata.getBBD_NO());
        holder.et_card_num.setText(canddata.getBBD_CARD_NO());
        holder.et_start_time.setText(canddata.getBBD_DATE_TIME());
        holder.et_side.setText(canddata.getBBD_LINE_SIDE_TEXT());
        holder.et_shift.setText(canddata.getBBD_SHIFT_CODE_TEXT());
        holder.et_weight.setText(""+canddata.getBBD_WEIGHT());
        holder.et_end_time.setText(canddata.getBBD_END_TIME());
        holder.et_stripper.setText(canddata.getBBD_STRIPPER());

        final TextHolder finalHolder = holder;
        // Restores the saved background first, because a recycled row may be one whose icon was
        // greyed by an earlier delete.
        holder.img_delete.setBackgroundDrawable(holder.deleteBackground);
        // An active flag of exactly 1 shows only the green image. Any other value, including 0,
        // shows only the red one.
        if (canddata.getBBD_ACTIVE() == 1) {
            holder.img_green.setVisibility(View.VISIBLE);
            holder.img_red.setVisibility(View.GONE);
        } else
            {
                holder.img_red.setVisibility(View.VISIBLE);
                holder.img_green.setVisibility(View.GONE);
            }


        // Replaces any listener left on a recycled row. The click handler captures this call's
        // position and holder.
        finalHolder.img_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context)
                        .setTitle("Delete")
                        .setMessage("Do you want to delete the record ?")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Greys the delete icon to show the action was taken; the next
                                // bind of this view resets the background.
                                finalHolder.img_delete.setBackgroundColor(Color.parseColor("#dddddd"));

                                //Removing index in list
                                reqdetails.remove(position);

                                //updating the list
                                notifyDataSetChanged();

                                // Runs only after the entry has been removed and the adapter
                                // notified, so the host recomputes totals from the list without
                                // that entry.
                                mCallBack.CallTotalCalculation();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                myQuittingDialogBox.show();
            }
        });

        // Edit does no editing here; it only shows a short toast.
        holder.img_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });


        return row;
    }

    /**
     * View holder cached in the row tag, so findViewById runs once per inflated row rather than
     * once per bind.
     */
    static class TextHolder {
        TextView et_number,tv_card_num,et_card_num,tv_side,et_side,tv_shift,et_shift,tv_weight,et_weight,tv_start_time,et_start_time,tv_end_time,et_end_time,tv_stripper,et_stripper;
        ImageView img_delete,img_edit,img_red,img_green;
        Drawable deleteBackground;

    }

    /**
     * Implemented by the host that creates the adapter and called with no arguments after a
     * deletion.
     */
    public interface CallBackkkk {
        void CallTotalCalculation();
    }


}

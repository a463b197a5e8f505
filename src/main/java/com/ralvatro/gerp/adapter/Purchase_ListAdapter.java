/*
 * Fills list rows with purchase request lines: serial number, item name, requested quantity, unit,
 * date, specification and purpose. Inflated rows are reused through a cached TextHolder. Each
 * row's delete icon opens a confirmation dialog. Only the positive button removes the entry from
 * the list shared with the superclass and refreshes the view; cancel just closes the dialog and
 * leaves the list unchanged.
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

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.PurchaseReqDetails;

import java.util.List;

public class Purchase_ListAdapter  extends ArrayAdapter<PurchaseReqDetails> {

    /**
     * This is the same list passed to the superclass, so removals made here change the count and
     * items the adapter reports.
     */
    List<PurchaseReqDetails> reqdetails = null;
    Context context;
    int layoutResourceId;
    View row ;


    public Purchase_ListAdapter(Context context,int resource,List<PurchaseReqDetails> objects) {
        super(context, resource, objects);

        this.reqdetails=objects;
        this.context=context;
        this.layoutResourceId=resource;

    }

    @Override
    public View getView(final int position, View convertView,ViewGroup parent) {
        row = convertView;
        TextHolder holder;
        if(row == null) {
            // An Activity context is required, because casting any other Context type throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new TextHolder();
            holder.lv_tv_sl_number	= (TextView) row.findViewById(R.id.lv_tv_sl_no);
            holder.lv_tv_itemname	= (TextView) row.findViewById(R.id.tv_item_setxt);
            holder.lv_tv_itemqty 	 			    = (TextView) row.findViewById(R.id.tv_itemqty_setxt);
            holder.lv_tv_item_uom                   = (TextView) row.findViewById(R.id.lv_tv_itemuom_setxt);
            holder.lv_tv_date                       = (TextView) row.findViewById(R.id.tv_reqdate_setxt);
            holder.lv_tv_spec                       = (TextView) row.findViewById(R.id.tv_specs_setxt);
            holder.lv_tv_purpose                    = (TextView) row.findViewById(R.id.tv_purpose_setxt);

            holder.delete_item	=  (ImageView) row.findViewById(R.id.btn_delete);
            // The original background is saved so each bind can restore it after the confirm
            // handler turns the icon grey.
            holder.deleteBackground = holder.delete_item.getBackground();

            row.setTag(holder);
        } else {
            holder = (TextHolder)row.getTag();
        }

        final TextHolder finalHolder = holder;
        // The background is reset on every bind so a recycled row does not keep the grey left from
        // an earlier deletion.
        holder.delete_item.setBackgroundDrawable(holder.deleteBackground);
        holder.delete_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The dialog is built on the adapter's context, which the inflation cast already
                // requires to be an Activity.
                AlertDialog myQuittingDialogBox = new AlertDialog.Builder(context)
                        .setTitle("Delete")
                        .setMessage("Do you want to delete ?")
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finalHolder.delete_item.setBackgroundColor(Color.parseColor("#dddddd"));
                                // The index removed is the one captured when this row was bound.
                                // notifyDataSetChanged then rebinds the rows, so the serial
                                // numbers below the removed row each drop by one.
                                reqdetails.remove(position);
                                notifyDataSetChanged();
                            }

                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .create();
                myQuittingDialogBox.show();

            }
        });


        //Setting Text.....
        PurchaseReqDetails purchaseReqDetails = reqdetails.get(position);
        // Serial numbers are one-based: position 0 shows "No:1" and position 4 shows "No:5".
        int setting_position=position+1;
        holder.lv_tv_sl_number.setText("No:"+setting_position);
        holder.lv_tv_itemname.setText(purchaseReqDetails.getITC_NAME());
        holder.lv_tv_itemqty.setText(purchaseReqDetails.getPRD_QTY_REQUESTED());
        // Two leading spaces pad the unit text, so a unit value "KG" is displayed as "  KG".
        holder.lv_tv_item_uom.setText("  "+purchaseReqDetails.getDISPLAYING_UOM_VALUE());
        holder.lv_tv_date.setText(purchaseReqDetails.getDISPLAYING_DATE());
        holder.lv_tv_spec.setText(purchaseReqDetails.getPRD_ITEM_SPEC());
        holder.lv_tv_purpose.setText(purchaseReqDetails.getPRD_PURPOSE());

        return row;
    }

    /**
     * Holds one row's looked-up views plus the delete icon's original background, attached to the
     * row as its tag.
     */
    static class TextHolder
    {
        TextView lv_tv_sl_number;
        TextView lv_tv_itemname;
        TextView lv_tv_itemqty;
        TextView lv_tv_item_uom;
        TextView lv_tv_date;
        TextView lv_tv_spec;
        TextView lv_tv_purpose;
        ImageView delete_item;
        Drawable deleteBackground;
    }

}

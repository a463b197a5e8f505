/*
 * Binds each pallet record to a reused list row. The row shows localized column headings from the
 * application's client resources beside the pallet number, product, brand, customer, sales number,
 * carton count and a grouped piece count. Each row is inflated once, and its child views are
 * cached in a TextHolder stored as the row tag, so recycled rows skip the lookups. A delete icon
 * on each row removes that entry from the list shared with the superclass and redraws the list
 * straight away.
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

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.PalletData;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.util.List;

public class Pallet_Issue_Adapter extends ArrayAdapter<PalletData>  {
	/**
	 * This is the same list object passed to the superclass, so removing from it here also lowers
	 * the adapter's count and changes what getItem returns.
	 */
	List<PalletData> palletDataList = null;
	Context context;
	int layoutResourceId;
	View row ;
	
	public  Pallet_Issue_Adapter(Context context, int resource,List<PalletData> objects) {
		super(context, resource, objects);
		this.palletDataList=objects;
		this.context=context;
		this.layoutResourceId=resource;
	}
	
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		// A non-null convertView is a recycled row that already carries its TextHolder as a tag.
		row = convertView;
        TextHolder holder;
        if(row == null) {
            // The adapter must be built with an Activity context, because any other Context type
            // throws ClassCastException at this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new TextHolder();
            holder.lv_tv_palletNo     	        = (TextView) row.findViewById(R.id.lv_tv_palletNo);
            holder.lv_tv_brand			 		= (TextView) row.findViewById(R.id.lv_tv_brand);
            holder.lv_tv_scNo 	 			    = (TextView) row.findViewById(R.id.lv_tv_scNo);
            holder.lv_tv_carton                 = (TextView) row.findViewById(R.id.lv_tv_carton);
            holder.tv_pallet_num 	 			= (TextView) row.findViewById(R.id.tv_pallet_num);
            holder.tv_pallet_name 	 			= (TextView) row.findViewById(R.id.tv_pallet_name);
            holder.tv_pallet_pcs 	 			= (TextView) row.findViewById(R.id.tv_pallet_pcs);
            holder.tv_pallet_brand 	 			= (TextView) row.findViewById(R.id.tv_pallet_brand);
            holder.tv_pallet_custmr 	 	    = (TextView) row.findViewById(R.id.tv_pallet_custmr);
            holder.tv_pallet_scno  	 			= (TextView) row.findViewById(R.id.tv_pallet_scno);
            holder.tv_pallet_carton 	 	    = (TextView) row.findViewById(R.id.tv_pallet_carton);

            holder.delete_item	=  (ImageView) row.findViewById(R.id.btn_delete);
            // The icon's original background is kept so every bind can undo the grey that the
            // click handler paints.
            holder.deleteBackground = holder.delete_item.getBackground();

            row.setTag(holder);
        } else {
            holder = (TextHolder)row.getTag();
        }

        final TextHolder finalHolder = holder;
        // Restoring the background on every bind stops a recycled row whose icon was last clicked
        // from still showing grey for its new item.
        holder.delete_item.setBackgroundDrawable(holder.deleteBackground);
        holder.delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.delete_item.setBackgroundColor(Color.parseColor("#dddddd"));
                // The position captured when this row was bound is the index removed;
                // notifyDataSetChanged then redraws the rows from the shortened list.
                palletDataList.remove(position);
                notifyDataSetChanged();
            }
        });

        // The heading texts are read again from the client resources on every bind, not once at
        // inflation.
        holder.lv_tv_palletNo.setText(ERPApplication.getClientResources().LabelsRes.getPallet_num());
        holder.lv_tv_brand.setText(ERPApplication.getClientResources().LabelsRes.getBrand());
        holder.lv_tv_scNo.setText(ERPApplication.getClientResources().LabelsRes.getScno());
        holder.lv_tv_carton.setText(ERPApplication.getClientResources().LabelsRes.getCarton());

        PalletData palletData = palletDataList.get(position);
        holder.tv_pallet_num.setText(palletData.getDBI_PALLET_NO());
        holder.tv_pallet_name.setText(palletData.getDBI_PRODUCT_TEXT());
        holder.tv_pallet_brand.setText(palletData.getDBI_CUST_ITEM_TEXT());
        holder.tv_pallet_custmr.setText(palletData.getDBI_CUSTOMER_CODE_TEXT());
        holder.tv_pallet_scno.setText(palletData.getSOH_NO());
        holder.tv_pallet_carton.setText(palletData.getPBA_CARTON_CNT());
        //Format Number....
        double item_qty = Double.parseDouble(palletData.getDBI_PALLET_QTY());
         // The quantity string is parsed as a double, so a null or non-numeric value throws here.
         // The pattern groups thousands and keeps no decimals, rounding half-even, so "1234567.6"
         // shows as "1,234,568", using the default locale's separator.
         DecimalFormat formatter = new DecimalFormat("#,###,###");
         String yourFormattedString = formatter.format(item_qty);
         holder.tv_pallet_pcs.setText(yourFormattedString);

		return row;
	}

    /**
     * Caches one row's child views and the delete icon's original background, so rebinding a
     * recycled row needs no findViewById calls.
     */
    static class TextHolder
    {
        TextView lv_tv_palletNo;
        TextView lv_tv_brand;
        TextView lv_tv_scNo;
        TextView lv_tv_carton;
        TextView tv_pallet_num;
        TextView tv_pallet_name;
        TextView tv_pallet_pcs;
        TextView tv_pallet_brand;
        TextView tv_pallet_custmr;
        TextView tv_pallet_scno;
        TextView tv_pallet_carton;
        ImageView delete_item;
        Drawable deleteBackground;
    }
}

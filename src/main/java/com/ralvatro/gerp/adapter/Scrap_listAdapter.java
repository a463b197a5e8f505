/*
 * Renders scrap bin lots in list rows with localized headings for lot, total, used, balance and
 * issue quantities. Each weight is formatted to three decimals, and the balance is computed as
 * total minus used. Each row is inflated once and its views are cached in a TextHolder tag for
 * recycling. A delete icon removes the lot from the list shared with the superclass and refreshes
 * the list at once, with no confirmation.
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
import com.ralvatro.gerp.model.BinScrapDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class Scrap_listAdapter extends ArrayAdapter<BinScrapDetails>  {
	/**
	 * This is the same list object passed to the superclass, so removing from it also shrinks the
	 * adapter's count.
	 */
	List<BinScrapDetails> scrapIssue = null;
	Context context;
	int layoutResourceId;
	View row;
	/**
	 * This field is overwritten on every bind and only holds a scratch value for the row being
	 * drawn.
	 */
	Double balanceQty;
	
	public  Scrap_listAdapter(Context context, int resource,List<BinScrapDetails> objects) {
		super(context, resource, objects);
		this.scrapIssue=objects;
		this.context=context;
		this.layoutResourceId=resource;
	}
	
	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		row = convertView;
        TextHolder holder;
        if(row == null) {
            // An Activity context is required, because any other Context type fails this cast.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new TextHolder();
            holder.lv_tv_lotNo     	        = (TextView) row.findViewById(R.id.lv_tv_lotNo);
            holder.lv_tv_totalQty			 		= (TextView) row.findViewById(R.id.lv_tv_totalQty);
            holder.lv_tv_usedQty 	 			    = (TextView) row.findViewById(R.id.lv_tv_usedQty);
            holder.lv_tv_balanceQty                 = (TextView) row.findViewById(R.id.lv_tv_balanceQty);
            holder.lv_tv_issue_qty                  = (TextView) row.findViewById(R.id.lv_tv_issue_qty);
            holder.tv_scrap_lot_num                    = (TextView) row.findViewById(R.id.tv_scrap_lot_num);
            holder.tv_scrap_total_qty                  = (TextView) row.findViewById(R.id.tv_scrap_total_qty);
            holder.tv_scrap_item_name 	                        = (TextView) row.findViewById(R.id.tv_scrap_item_name);
            holder.tv_scrap_used_qty                           = (TextView) row.findViewById(R.id.tv_scrap_used_qty);
            holder.tv_scrap_balance_qty = (TextView) row.findViewById(R.id.tv_scrap_balance_qty);
            holder.tv_scrap_issue_qty = (TextView) row.findViewById(R.id.tv_scrap_issue_qty);
            holder.btn_delete                          =  (ImageView) row.findViewById(R.id.btn_delete);
            // The original background is kept so each bind can undo the grey that the delete
            // handler applies.
            holder.deleteBackground = holder.btn_delete.getBackground();

            row.setTag(holder);
        } else {
            holder = (TextHolder)row.getTag();
        }

        final TextHolder finalHolder = holder;
        // The background is restored on every bind so a recycled row does not inherit a grey icon
        // from a removed item.
        holder.btn_delete.setBackgroundDrawable(holder.deleteBackground);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalHolder.btn_delete.setBackgroundColor(Color.parseColor("#dddddd"));
                // The index removed is the position captured at bind time; notifyDataSetChanged
                // then redraws the remaining rows.
                scrapIssue.remove(position);
                notifyDataSetChanged();
            }
        });

        // The heading texts are read again from the client resources on each bind.
        holder.lv_tv_lotNo.setText(ERPApplication.getClientResources().LabelsRes.getLot_num());
        holder.lv_tv_totalQty.setText(ERPApplication.getClientResources().LabelsRes.getTotal_qty());
        holder.lv_tv_usedQty.setText(ERPApplication.getClientResources().LabelsRes.getUsed_qty());
        holder.lv_tv_balanceQty.setText(ERPApplication.getClientResources().LabelsRes.getBalance_qty());
        holder.lv_tv_issue_qty.setText(ERPApplication.getClientResources().LabelsRes.getIssue_qty());

        BinScrapDetails binScrapDetails = scrapIssue.get(position);
        holder.tv_scrap_lot_num.setText(binScrapDetails.getBCH_NO());
        // "%.3f" rounds to three decimals using the default locale's decimal mark, so 12.5 shows
        // as "12.500".
        holder.tv_scrap_total_qty.setText(String.format("%.3f",binScrapDetails.getBSD_TOTAL_WT() ));
        holder.tv_scrap_used_qty.setText(String.format("%.3f",binScrapDetails.getBSD_USED_WT()));
        holder.tv_scrap_issue_qty.setText(String.format("%.3f",binScrapDetails.getDBC_WGT()));

        // The balance is derived rather than read: a total of 12.5 minus a used weight of 4.25
        // gives 8.25, shown as "8.250". A used weight above the total gives a negative balance.
        balanceQty = binScrapDetails.getBSD_TOTAL_WT() - binScrapDetails.getBSD_USED_WT();
        holder.tv_scrap_balance_qty.setText(String.format("%.3f",balanceQty));

        holder.tv_scrap_item_name.setText(binScrapDetails.getBSD_PRODUCT_CODE_TEXT());

		return row;
	}

    /**
     * Holds one row's cached child views and the delete icon's original background, stored as the
     * row's tag.
     */
    static class TextHolder
    {
        TextView lv_tv_lotNo;
        TextView lv_tv_totalQty;
        TextView lv_tv_usedQty;
        TextView lv_tv_balanceQty;
        TextView lv_tv_issue_qty;
        TextView tv_scrap_lot_num;
        TextView tv_scrap_total_qty;
        TextView tv_scrap_item_name;
        TextView tv_scrap_used_qty;
        TextView tv_scrap_balance_qty;
        TextView tv_scrap_issue_qty;
        ImageView btn_delete;
        Drawable deleteBackground;
    }
}

/*
 * Lists the lots picked for an issue, one BincardData per row, with lot number, quantity, item
 * name, piece count and a delete button. Rows are inflated once and reused through a TextHolder
 * tag. Pressing delete tints the button grey, removes that entry from the list shared with the
 * superclass, and calls notifyDataSetChanged so the list redraws without it.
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
import com.ralvatro.gerp.model.BincardData;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.util.List;

public class Issue_ListAdapter extends ArrayAdapter<BincardData>{

	/**
	 * Must be an Activity, because getView casts it to get a layout inflater.
	 */
	Context context;
	int layoutResourceId;
	List<BincardData> binIssues = null;
	View row;

	public Issue_ListAdapter (Context context, int layoutResourceId, List<BincardData> binIssues) {
		super(context, layoutResourceId, binIssues);
		this.binIssues = binIssues;
		this.context = context;
		this.layoutResourceId = layoutResourceId;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		row = convertView;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new TextHolder();
			holder.lv_tv_lotNo = (TextView) row.findViewById(R.id.lv_tv_lotNo);
			holder.lv_tv_issue_qty = (TextView) row.findViewById(R.id.lv_tv_issue_qty);

			holder.tv_lot_num = (TextView) row.findViewById(R.id.tv_lot_num);
			holder.tv_lot_qty = (TextView) row.findViewById(R.id.tv_lot_qty);
			holder.tv_item_name = (TextView) row.findViewById(R.id.tv_item_name);
			holder.tv_lot_pcs = (TextView) row.findViewById(R.id.tv_lot_pcs);
            holder.delete_item = (ImageView) row.findViewById(R.id.btn_delete);
            // The button's original background is saved so that later binds can undo the grey tint
            // a click applies.
            holder.deleteBackground = holder.delete_item.getBackground();
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
		}
        // The anonymous listener below needs an effectively final reference to the holder.
        final TextHolder finalHolder = holder;
        // A recycled row may still carry the grey tint from a click on an earlier item, so every
        // bind restores the saved background first.
        holder.delete_item.setBackgroundDrawable(holder.deleteBackground);
        // A new listener is attached on each bind so that it captures the position of this call.
        holder.delete_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalHolder.delete_item.setBackgroundColor(Color.parseColor("#dddddd"));
                // The superclass holds this same list, so removing here also lowers its count;
                // notifyDataSetChanged then rebinds the visible rows.
                binIssues.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.lv_tv_lotNo.setText(ERPApplication.getClientResources().LabelsRes.getLot_num());
		holder.lv_tv_issue_qty.setText(ERPApplication.getClientResources().LabelsRes.getQuantity());
		BincardData data = binIssues.get(position);


		holder.tv_lot_num.setText(data.getBCH_NO());
		holder.tv_lot_qty.setText(data.getBWH_TOTAL_WT());
		holder.tv_item_name.setText(data.getITM_NAME());
		// The piece count must be a numeric string, or Double.parseDouble throws. The pattern
		// groups thousands and drops the fraction, so "12345.6" shows as "12,346".
		double no = Double.parseDouble(data.getBWH_TOTAL_PCS());
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		holder.tv_lot_pcs.setText(formatter.format(no));


		return row;
	}

	/**
	 * Views labelled lv_tv_* show label text and tv_* show the lot's values; deleteBackground is
	 * the saved original of the delete button's background.
	 */
	static class TextHolder {
		TextView lv_tv_lotNo;
		TextView lv_tv_issue_qty;

		TextView tv_lot_num;
		TextView tv_lot_qty;
        TextView tv_item_name;
        TextView tv_lot_pcs;
		ImageView delete_item;
		Drawable deleteBackground;	}

}

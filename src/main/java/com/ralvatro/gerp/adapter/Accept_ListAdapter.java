/*
 * Binds a list of BinDetails to rows showing lot number, weight, product name, formatted piece
 * count and destination location. Rows are recycled: a TextHolder is kept in each view's tag, so
 * the findViewById lookups run only when a row is first inflated. Every bind sets the
 * edit-location click listener again, so it passes the current position to
 * LotAcceptReader.editLocation. The same list is handed to ArrayAdapter, and its size sets the row
 * count.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.bin_activity.LotAcceptReader;
import com.ralvatro.gerp.model.BinDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.util.List;

public class Accept_ListAdapter extends ArrayAdapter<BinDetails> {
	Context						context;
	int							layoutResourceId;
	List<BinDetails>			binIssues	= null;
	View						row;

	public Accept_ListAdapter(Context context, int layoutResourceId, List<BinDetails> data) {
		super(context, layoutResourceId, data);
		this.binIssues = data;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		row = convertView;
		TextHolder holder;
		// Only a newly inflated row does the lookups and hides the delete button. Recycled rows
		// stay hidden because nothing in getView shows the button again.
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
			holder.tv_lot_loc = (TextView) row.findViewById(R.id.tv_lot_loc);
			holder.delete_item = (ImageView) row.findViewById(R.id.btn_delete);
			holder.edit_loc = (ImageView) row.findViewById(R.id.btn_edit_location);
			holder.lv_layout_loc = (LinearLayout) row.findViewById(R.id.lv_layout_loc);
			holder.delete_item.setVisibility(View.GONE);
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
		}

		// Each bind replaces the previous listener, so a recycled row reports its current
		// position, not the one it showed before.
		holder.edit_loc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LotAcceptReader.editLocation(position);
			}
		});

		// The header labels are read from the client resources on every bind, so a change there
		// appears on the next redraw.
		holder.lv_tv_lotNo.setText(ERPApplication.getClientResources().LabelsRes.getLot_num());
		holder.lv_tv_issue_qty.setText(ERPApplication.getClientResources().LabelsRes.getQuantity());

		BinDetails binDetails = binIssues.get(position);
		holder.tv_lot_loc.setText(binDetails.getBID_DEPT_TO_LOC_TEXT());
		holder.lv_layout_loc.setVisibility(View.VISIBLE);
		holder.edit_loc.setVisibility(View.VISIBLE);

		holder.tv_lot_num.setText(binDetails.getBID_BIN_CARD_NO());
		// Weight text is shown exactly as stored, with no number formatting.
		holder.tv_lot_qty.setText((binDetails.getBID_TOTAL_WT()));
		holder.tv_item_name.setText(binDetails.getBID_PRODUCT_NAME());

		// The piece count is stored as text and must parse as a number: "abc" throws
		// NumberFormatException, and null throws NullPointerException. The pattern shows "1234567"
		// as 1,234,567, and "12.5" rounds half-even to 12, using the default locale's grouping
		// separator.
		double pcs = Double.parseDouble(binDetails.getBID_TOTAL_PCS());
		DecimalFormat formatter = new DecimalFormat("#,###,###");
		holder.tv_lot_pcs.setText(formatter.format(pcs));
		return row;
	}

	static class TextHolder {
		TextView	tv_lot_num;
		TextView	tv_lot_qty;
		TextView	tv_item_name;
		TextView	tv_lot_pcs;
		TextView	tv_lot_loc;
		TextView	lv_tv_lotNo;
		TextView	lv_tv_issue_qty;
		ImageView	delete_item;
		ImageView	edit_loc;
		LinearLayout lv_layout_loc;
	}

}

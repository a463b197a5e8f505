/*
 * Shows a list of rejected goods-receipt entries as rows of item, quantity, reason and store, each
 * with a delete button. getView inflates the row layout only when no recycled view is passed in,
 * caches the child views in a TextHolder kept as the row's tag, and rebinds the labels and values
 * for the requested position. Delete asks for confirmation in a dialog and, on Delete, removes
 * that entry from the list shared with the parent ArrayAdapter, then refreshes the list.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.RejectedDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class GRN_Direct_Rejecion_ListAdapter extends ArrayAdapter<RejectedDetails> {

	Context context;
    /**
     * Reassigned on every getView call, so it only ever holds the most recently returned row.
     */
    View row;
	int layoutResourceId;
	List<RejectedDetails> reqdetails = null;

	public GRN_Direct_Rejecion_ListAdapter(Context context,
			int layoutResourceId, List<RejectedDetails> reqdetails) {
		super(context, layoutResourceId, reqdetails);
		this.reqdetails = reqdetails;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		row = convertView;
		TextHolder holder = null;

		if (row == null) {
			// The context must be an Activity for this cast to succeed; any other Context throws
			// ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new TextHolder();

			holder.tv_lv_rejtn_pop_item = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_item);

			holder.tv_lv_rejtn_pop_item_val = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_item_val);

			holder.tv_lv_rejtn_pop_Qty = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Qty);

			holder.tv_lv_rejtn_pop_Qty_val = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Qty_val);

			holder.tv_lv_rejtn_pop_Reason = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Reason);

			holder.tv_lv_rejtn_pop_Reason_val = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Reason_val);

			holder.tv_lv_rejtn_pop_Store = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Store);

			holder.tv_lv_rejtn_pop_Store_val = (TextView) row
					.findViewById(R.id.tv_lv_rejtn_pop_Store_val);

			holder.btn_lv_rejtn_pop_delete = (ImageView) row
					.findViewById(R.id.btn_lv_rejtn_pop_delete);
			// Set only when the row is first inflated; recycled rows keep the colour they already
			// have.
			holder.btn_lv_rejtn_pop_delete.setBackgroundColor(Color
					.parseColor("#FF00838F"));

			row.setTag(holder);

		} else {
			holder = (TextHolder) row.getTag();
		}
		// The listener is replaced on every bind because a recycled row can be shown at a
		// different position, and the click must capture the position of this bind.
		holder.btn_lv_rejtn_pop_delete
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AlertDialog myQuittingDialogBox = new AlertDialog.Builder(
								context)
								.setTitle("Delete")
								.setMessage("Do you want to delete ?")
								.setPositiveButton("Delete",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {

												// Removes by the position captured when the row was
												// bound; notifyDataSetChanged then rebinds the rows,
												// so each listener picks up its new position.
												reqdetails.remove(position);
												notifyDataSetChanged();
											}
										})

								.setNegativeButton("cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).create();

						myQuittingDialogBox.show();
					}
				});
		// The position indexes straight into the list that delete shrinks, so it stays in step
		// with what the adapter reports.
		RejectedDetails rejectedDetails = reqdetails.get(position);

		// Captions come from the client's label resources, while the value fields below come from
		// the entry itself.
		holder.tv_lv_rejtn_pop_item.setText(ERPApplication.getClientResources().LabelsRes
				.getItem());
		holder.tv_lv_rejtn_pop_Qty.setText(ERPApplication.getClientResources().LabelsRes
				.getQty());
		holder.tv_lv_rejtn_pop_Reason.setText(ERPApplication.getClientResources().LabelsRes
				.getReason());
		holder.tv_lv_rejtn_pop_Store.setText(ERPApplication.getClientResources().LabelsRes
				.getStore());

		holder.tv_lv_rejtn_pop_item_val.setText(rejectedDetails.getGDD_ITEM_NAME());
		holder.tv_lv_rejtn_pop_Qty_val.setText(rejectedDetails.getGDD_DMG_QTY());
		holder.tv_lv_rejtn_pop_Reason_val.setText(rejectedDetails.getGDD_DMG_TYPE_TEXT());
		holder.tv_lv_rejtn_pop_Store_val.setText(rejectedDetails.getGDD_DEPT_STORE_NAME());

		return row;
	}

	/**
	 * Holding the view references means findViewById runs only once per inflated row, not on every
	 * bind.
	 */
	static class TextHolder {
		TextView tv_lv_rejtn_pop_item, tv_lv_rejtn_pop_item_val,
				tv_lv_rejtn_pop_Qty, tv_lv_rejtn_pop_Reason,
				tv_lv_rejtn_pop_Store, tv_lv_rejtn_pop_Qty_val,
				tv_lv_rejtn_pop_Reason_val, tv_lv_rejtn_pop_Store_val;
		ImageView btn_lv_rejtn_pop_delete;

	}
}

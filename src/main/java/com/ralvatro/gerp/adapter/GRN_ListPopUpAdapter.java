/*
 * Builds each row of a goods-receipt list as seven label/value text pairs. getView inflates the
 * row layout only when no recycled view is offered, and caches the fourteen TextViews in a
 * TextHolder kept as the row's tag. Then, on every call, it refills the labels from the client
 * label resources and the values from the GRNPODetails at that position. The list given to the
 * constructor is the same one the superclass counts, so the positions getView receives index it
 * directly.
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
import com.ralvatro.gerp.model.GRNPODetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class GRN_ListPopUpAdapter extends ArrayAdapter<GRNPODetails> {

	/**
	 * Must be an Activity, because getView casts it to reach a layout inflater; with any other
	 * Context that cast throws.
	 */
	Context context;
	int layoutResourceId;
	/**
	 * The same list handed to the superclass, so its size bounds every position passed to getView.
	 */
	List<GRNPODetails> reqdetails = null;
	/**
	 * Reassigned on each getView call and used there only as the row being built or reused.
	 */
	View row;

	public GRN_ListPopUpAdapter(Context context, int layoutResourceId, List<GRNPODetails> reqdetails) {
		super(context, layoutResourceId, reqdetails);
		this.reqdetails = reqdetails;
		this.context = context;
		this.layoutResourceId = layoutResourceId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextHolder holder;
		// A non-null convertView is a row this adapter inflated earlier, so its tag already holds
		// a TextHolder.
		row = convertView;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Passing the parent with attachToRoot false applies the layout's own size parameters
			// without adding the row to the list itself.
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new TextHolder();
			holder.tv_lv_popup_grn = (TextView) row.findViewById(R.id.tv_lv_popup_grn);
			holder.tv_lv_popup_grn_val = (TextView) row.findViewById(R.id.tv_lv_popup_grn_val);
			holder.tv_lv_popup_grnDate = (TextView) row.findViewById(R.id.tv_lv_popup_grnDate);
			holder.tv_lv_popup_grnDate_val = (TextView) row.findViewById(R.id.tv_lv_popup_grnDate_val);
			holder.tv_lv_popup_po = (TextView) row.findViewById(R.id.tv_lv_popup_po);
			holder.tv_lv_popup_po_val = (TextView) row.findViewById(R.id.tv_lv_popup_po_val);
			holder.tv_lv_popup_item = (TextView) row.findViewById(R.id.tv_lv_popup_item);
			holder.tv_lv_popup_item_val = (TextView) row.findViewById(R.id.tv_lv_popup_item_val);
			holder.tv_lv_popup_recvd = (TextView) row.findViewById(R.id.tv_lv_popup_recvd);
			holder.tv_lv_popup_recvd_val = (TextView) row.findViewById(R.id.tv_lv_popup_recvd_val);
			holder.tv_lv_popup_rejtd = (TextView) row.findViewById(R.id.tv_lv_popup_rejtd);
			holder.tv_lv_popup_rejtd_val = (TextView) row.findViewById(R.id.tv_lv_popup_rejtd_val);
			holder.tv_lv_popup_uom = (TextView) row.findViewById(R.id.tv_lv_popup_uom);
			holder.tv_lv_popup_uom_val = (TextView) row.findViewById(R.id.tv_lv_popup_uom_val);
			// Keeping the holder in the tag means findViewById runs once per inflated row rather
			// than on every bind.
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
		}

		GRNPODetails data = reqdetails.get(position);
		// Labels are read again from ERPApplication's client resources on every bind, for new and
		// recycled rows alike.
		holder.tv_lv_popup_grn.setText(ERPApplication.getClientResources().LabelsRes.getGRNNo());
		holder.tv_lv_popup_grnDate.setText(ERPApplication.getClientResources().LabelsRes.getGRNDate());
		holder.tv_lv_popup_po.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
		holder.tv_lv_popup_item.setText(ERPApplication.getClientResources().LabelsRes.getItem());
		holder.tv_lv_popup_recvd.setText(ERPApplication.getClientResources().LabelsRes.getRcvdQty());
		holder.tv_lv_popup_rejtd.setText(ERPApplication.getClientResources().LabelsRes.getRejectedQty());
		holder.tv_lv_popup_uom.setText(ERPApplication.getClientResources().LabelsRes.getUOM());

		// Every value view is overwritten here, so no text from the item a recycled row showed
		// before survives.
		holder.tv_lv_popup_grn_val.setText(data.getGRD_NO());
		holder.tv_lv_popup_grnDate_val.setText(data.getGRD_DATE());
		holder.tv_lv_popup_po_val.setText(data.getPOH_NO());
		holder.tv_lv_popup_item_val.setText(data.getITM_NAME());
		holder.tv_lv_popup_recvd_val.setText(data.getGRD_QTY_RECEIVED());
		holder.tv_lv_popup_rejtd_val.setText(data.getGRD_QTY_REJECTED());
		holder.tv_lv_popup_uom_val.setText(data.getUOM_CODE());
		return row;
	}

	/**
	 * Each *_val view holds the value shown beside the label view with the same stem.
	 */
	static class TextHolder {
		TextView tv_lv_popup_grn;
		TextView tv_lv_popup_grnDate;
		TextView tv_lv_popup_po;
		TextView tv_lv_popup_item;
		TextView tv_lv_popup_recvd;
		TextView tv_lv_popup_rejtd;
		TextView tv_lv_popup_uom;

		TextView tv_lv_popup_grn_val;
		TextView tv_lv_popup_grnDate_val;
		TextView tv_lv_popup_po_val;
		TextView tv_lv_popup_item_val;
		TextView tv_lv_popup_recvd_val;
		TextView tv_lv_popup_rejtd_val;
		TextView tv_lv_popup_uom_val;
	}

}

/*
 * Lists pallets awaiting acceptance, one PalletDetails per row, showing pallet number, product,
 * brand, customer, SC number, carton count, location and piece quantity. Rows are inflated once
 * and reused through a TextHolder tag. Each bind hides the delete button, shows the location line
 * and edit button, and wires the edit button to the static PalletAcceptReader.editLocation with
 * the row's position.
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

import com.ralvatro.gerp.Pallet_Activity.PalletAcceptReader;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.PalletDetails;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.util.List;

public class Pallet_Accept_Adapter extends ArrayAdapter<PalletDetails>{

	/**
	 * Must be an Activity, because getView casts it to get a layout inflater.
	 */
	Context context;
	int layoutResourceId;
	/**
	 * The same list handed to the superclass, so getCount and the positions used here agree.
	 */
	List<PalletDetails> palletDetailList = null;
	View row;

	public Pallet_Accept_Adapter(Context context, int layoutResourceId, List<PalletDetails> palletDetailList) {
		super(context, layoutResourceId, palletDetailList);
		this.palletDetailList = palletDetailList;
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
			holder.lv_tv_palletNo = (TextView) row.findViewById(R.id.lv_tv_palletNo);
			holder.lv_tv_brand = (TextView) row.findViewById(R.id.lv_tv_brand);
			holder.lv_tv_scNo = (TextView) row.findViewById(R.id.lv_tv_scNo);
			holder.lv_tv_carton = (TextView) row.findViewById(R.id.lv_tv_carton);

			holder.tv_pallet_num = (TextView) row.findViewById(R.id.tv_pallet_num);
			holder.tv_pallet_name = (TextView) row.findViewById(R.id.tv_pallet_name);
			holder.tv_pallet_pcs = (TextView) row.findViewById(R.id.tv_pallet_pcs);
			holder.tv_pallet_brand = (TextView) row.findViewById(R.id.tv_pallet_brand);
			holder.tv_pallet_custmr = (TextView) row.findViewById(R.id.tv_pallet_custmr);
            holder.tv_pallet_scno = (TextView) row.findViewById(R.id.tv_pallet_scno);
            holder.tv_pallet_carton = (TextView) row.findViewById(R.id.tv_pallet_carton);
            holder.tv_pallet_loc = (TextView) row.findViewById(R.id.tv_pallet_loc);
            holder.lv_layout_loc = (LinearLayout) row.findViewById(R.id.lv_layout_loc);
            holder.delete_item = (ImageView) row.findViewById(R.id.btn_delete);
            holder.edit_loc = (ImageView) row.findViewById(R.id.btn_edit_location);
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
		}

        // The row layout includes a delete button, but this adapter never shows it; hiding it on
        // every bind keeps recycled rows consistent.
        holder.delete_item.setVisibility(View.GONE);
        // A new listener is set on each bind so it captures the current position; editLocation
        // receives only that index, not the PalletDetails.
        holder.edit_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PalletAcceptReader.editLocation(position);
            }
        });

        PalletDetails data = palletDetailList.get(position);


        // Header labels are read again from the client label resources on every bind, for new and
        // recycled rows alike.
        holder.lv_tv_palletNo.setText(ERPApplication.getClientResources().LabelsRes.getPallet_num());
        holder.lv_tv_brand.setText(ERPApplication.getClientResources().LabelsRes.getBrand());
        holder.lv_tv_scNo.setText(ERPApplication.getClientResources().LabelsRes.getScno());
        holder.lv_tv_carton.setText(ERPApplication.getClientResources().LabelsRes.getCarton());

        // Every value view is rewritten, so a recycled row carries nothing over from its previous
        // pallet.
        holder.tv_pallet_num.setText(data.getDBI_PALLET_NO());
        holder.tv_pallet_name.setText(data.getDBI_PRODUCT_TEXT());
        holder.tv_pallet_brand.setText(data.getDBI_CUST_ITEM_TEXT());
        holder.tv_pallet_custmr.setText(data.getDBI_CUSTOMER_CODE_TEXT());
        holder.tv_pallet_scno.setText(data.getSOH_NO());
        holder.tv_pallet_carton.setText(data.getPBA_CARTON_CNT());
        holder.tv_pallet_loc.setText(data.getDBI_DEPT_TO_LOC_TEXT());
        // The location line and edit button are forced visible on each bind, even when the
        // location text is empty.
        holder.lv_layout_loc.setVisibility(View.VISIBLE);
        holder.edit_loc.setVisibility(View.VISIBLE);

        // The pallet quantity must be a numeric string, or Double.parseDouble throws. The format
        // groups thousands and rounds to a whole number, so "1500" shows as "1,500" and "999.5" as
        // "1,000".
        double no = Double.parseDouble(data.getDBI_PALLET_QTY());
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        holder.tv_pallet_pcs.setText(formatter.format(no));
		return row;
	}

	/**
	 * lv_tv_* views carry label text and tv_pallet_* views carry this pallet's values; delete_item
	 * is kept only so that it can be hidden.
	 */
	static class TextHolder {
		TextView lv_tv_palletNo;
		TextView lv_tv_brand;
		TextView lv_tv_scNo;
		TextView lv_tv_carton;

		TextView tv_pallet_num;
		TextView tv_pallet_name;
		TextView tv_pallet_pcs;
		TextView tv_pallet_brand;
    TextView tv_pallet_custmr;
    TextView tv_pallet_carton;
    TextView tv_pallet_scno;
    TextView tv_pallet_loc;

    LinearLayout lv_layout_loc;

    ImageView delete_item;
    ImageView edit_loc;



  }

}

/*
 * Shows one invoice row per index, built from four parallel string lists: number, date, amount and
 * currency symbol. The base ArrayAdapter is given no data, so getCount, getItem and getItemId are
 * overridden to work from the lists. The count follows the first list, so the other three must
 * hold at least as many entries or getView throws IndexOutOfBoundsException. Each getView call
 * inflates a fresh row, fills the four text views and picks the symbol colour from a fixed set of
 * symbols.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AR_detail_Adapter extends ArrayAdapter {
	Context context;
	View row;
	LayoutInflater inflater;
	int layoutResourceId;

	ArrayList<String> listToShow1;
	ArrayList<String> listToShow2;
	ArrayList<String> listToShow3;
	ArrayList<String> listToShow4_cur_symbol;

	DateFormat df = new SimpleDateFormat(ERPApplication.getClientResources().ConfigurationsRes.ReportDateFormat, Locale.ENGLISH);
	String todays_date = df.format(Calendar.getInstance().getTime());

	Date today, dateToCompare;
	/**
	 * The lists are kept by reference, so later changes to them appear once the list view redraws
	 * after notifyDataSetChanged. The context must be an Activity, because getView casts it.
	 */
	public AR_detail_Adapter(Context context, int resource, ArrayList<String> a_list1, ArrayList<String> a_list2,ArrayList<String> a_list3, ArrayList<String> a_list4_pre) {
		super(context, resource);
		this.listToShow1 = a_list1;
		this.listToShow2 = a_list2;
		this.listToShow3 = a_list3;
		this.listToShow4_cur_symbol = a_list4_pre;
		this.context = context;
		this.layoutResourceId = resource;
	}
	@Override
	public int getCount() {
		// The count depends on listToShow1 alone: an empty first list shows no rows even when the
		// other lists have items.
		return listToShow1.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not a list entry, so getItem(3) yields 3.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Throws ClassCastException if the constructor was given a Context that is not an
		// Activity.
		inflater = ((Activity) context).getLayoutInflater();
		// Any recycled convertView is replaced by a newly inflated row, so no text or colour
		// carries over from another position.
		convertView = inflater.inflate(layoutResourceId, parent, false);
		
		ViewHolder holder = new ViewHolder();
		holder.tv_inv_no = (TextView) convertView.findViewById(R.id.tv_inv_no);
		holder.tv_inv_date = (TextView) convertView.findViewById(R.id.tv_inv_date);
		holder.tv_invoic_amount = (TextView) convertView.findViewById(R.id.tv_inv_amount);
		holder.tv_currency_symb = (TextView) convertView.findViewById(R.id.tv_inv_curr_symbl);
		
		// toUpperCase uses the default locale, and a null invoice number throws
		// NullPointerException.
		holder.tv_inv_no.setText(listToShow1.get(position).toUpperCase());
		holder.tv_inv_date.setText(listToShow2.get(position));
		holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
		holder.tv_invoic_amount.setText(listToShow3.get(position));

		// The colour is chosen by exact string match. "฿", "RM", "US$" and "£" each map to their
		// own colour resource, and anything else, such as "RM " with a trailing space or "EUR",
		// falls through to curr_symb5.
		if (listToShow4_cur_symbol.get(position).equals("฿")) {
			holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
			holder.tv_currency_symb.setTextColor(ContextCompat.getColor(context, R.color.curr_symb4));
		} else if (listToShow4_cur_symbol.get(position).equals("RM")) {
			holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
			holder.tv_currency_symb.setTextColor(ContextCompat.getColor(context, R.color.curr_symb1));
		} else if (listToShow4_cur_symbol.get(position).equals("US$")) {
			holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
			holder.tv_currency_symb.setTextColor(ContextCompat.getColor(context, R.color.curr_symb3));

		}
		else if (listToShow4_cur_symbol.get(position).equals("£")) {
			holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
			holder.tv_currency_symb.setTextColor(ContextCompat.getColor(context, R.color.curr_symb2));
		}
		else {
			holder.tv_currency_symb.setText(listToShow4_cur_symbol.get(position));
			holder.tv_currency_symb.setTextColor(ContextCompat.getColor(context, R.color.curr_symb5));
		}
		
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}
	/**
	 * A new holder is created on each call and never stored with setTag, so it lives only for this
	 * bind.
	 */
	class ViewHolder {
		TextView tv_inv_no;
		TextView tv_inv_date;
		TextView tv_invoic_amount;
		TextView tv_currency_symb;
	}

}

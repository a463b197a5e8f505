/*
 * Shows one receivable row per index from three parallel string lists: name, amount and currency
 * symbol. The base ArrayAdapter is built without data, so the count, item and id overrides supply
 * those values from the lists. The row count is the size of listToShow1, and the other two lists
 * must hold at least that many entries. Each getView call inflates a new row, upper-cases the name
 * and picks the symbol colour by exact text match.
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

import java.util.ArrayList;

public class Account_ReceivableAdapter extends ArrayAdapter{
	Context context;
	int layoutResourceId;
	ArrayList<String> listToShow1,listToShow2,listToShow3;
	View row;
	LayoutInflater inflater;
	/**
	 * The lists are kept by reference, and getView casts the context to Activity, so a plain
	 * Context here leads to a ClassCastException when rows are drawn.
	 */
	public Account_ReceivableAdapter(Context context,int layoutResourceId, ArrayList<String> listToShow1,ArrayList<String> listToShow2, ArrayList<String> listToShow3) {
		super(context, layoutResourceId);
		this.listToShow1 = listToShow1;
		this.listToShow2 = listToShow2;
		this.listToShow3 = listToShow3;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}
	@Override
	public int getCount() {
		return listToShow1.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the row's data: getItem(5) yields 5.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		inflater = ((Activity) context).getLayoutInflater();
		// convertView is discarded and a new row inflated on each call, so no earlier colour stays
		// on the symbol.
		convertView = inflater.inflate(layoutResourceId, parent, false);
		
		ViewHolder holder = new ViewHolder();
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_a_r_name);
		holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_a_r_amount);
		holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_a_r_symbol);
		
		// The name is upper-cased in the default locale, and a null entry throws
		// NullPointerException.
		holder.tv_name.setText((listToShow1.get(position)).toUpperCase());
		holder.tv_amount.setText(listToShow2.get(position));
		holder.tv_symbol.setText(listToShow3.get(position));

		// An exact match on "฿", "RM", "US$" or "£" selects that symbol's colour resource.
		// Anything else, for example "rm" in lower case, gets curr_symb5.
		if (listToShow3.get(position).equals("฿")) {
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb4));
		} else if (listToShow3.get(position).equals("RM")) {
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb1));
		} else if (listToShow3.get(position).equals("US$")) {
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb3));

		}
		else if (listToShow3.get(position).equals("£")) {
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb2));
		}
		else {
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb5));
		}
		
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}
	class ViewHolder {
		TextView tv_name;
		TextView tv_amount;
		TextView tv_symbol;
	}
}

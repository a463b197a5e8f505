/*
 * Shows one payable row per index from three parallel string lists: name, amount and currency
 * symbol. The base ArrayAdapter gets no data, so getCount, getItem and getItemId are overridden to
 * work from the lists. The count comes from the first list, and the other two must be at least as
 * long, or getView throws IndexOutOfBoundsException. Each getView call inflates a new row,
 * upper-cases the name and colours the symbol by exact match.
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

public class Account_PayableAdapter extends ArrayAdapter{
	Context context;
	int layoutResourceId;
	ArrayList<String> listToShow1,listToShow2,listToShow3;
	View row;
	LayoutInflater inflater;
	/**
	 * The context must be an Activity, because getView casts it to get the layout inflater.
	 */
	public Account_PayableAdapter(Context context,int layoutResourceId, ArrayList<String> listToShow1,ArrayList<String> listToShow2, ArrayList<String> listToShow3) {
		super(context, layoutResourceId);
		this.listToShow1 = listToShow1;
		this.listToShow2 = listToShow2;
		this.listToShow3 = listToShow3;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}
	@Override
	public int getCount() {
		// An empty listToShow1 means no rows, whatever the other lists hold.
		return listToShow1.size();
	}
	@Override
	public Object getItem(int position) {
		// The position itself is returned, not a list entry, so getItem(2) yields 2.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		inflater = ((Activity) context).getLayoutInflater();
		// Every call builds a fresh row, so settings from a recycled view never leak into this
		// position.
		convertView = inflater.inflate(layoutResourceId, parent, false);
		
		ViewHolder holder = new ViewHolder();
		holder.tv_name = (TextView) convertView.findViewById(R.id.tv_a_p_name);
		holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_a_p_amount);
		holder.tv_symbol = (TextView) convertView.findViewById(R.id.tv_a_p_symbol);
		
		// toUpperCase uses the default locale, and a null name throws NullPointerException.
		holder.tv_name.setText((listToShow1.get(position)).toUpperCase());
		holder.tv_amount.setText(listToShow2.get(position));
		holder.tv_symbol.setText(listToShow3.get(position));

		// "฿", "RM", "US$" and "£" each select their own colour. Any other text, such as "US $"
		// with a space, gets curr_symb5, and a null symbol throws here.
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

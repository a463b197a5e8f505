/*
 * Shows three parallel string lists (names, amounts and currency symbols), one index per row. The
 * name is upper-cased and the symbol is colored according to which of four known symbols it
 * matches. The superclass holds no backing list, so the count comes from the name list alone. The
 * amount and symbol lists must therefore be at least that long, or getView throws
 * IndexOutOfBoundsException. Every call inflates a new row rather than reusing convertView.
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

public class Sc_pendingAdapter extends ArrayAdapter {

	LayoutInflater inflater;
	Context context;
	int layoutResourceId;
	View row;
    ArrayList<String> listToShow1;
    ArrayList<String> listToShow2;
    ArrayList<String> listToShow3;

	public Sc_pendingAdapter(Context context, int resource,ArrayList<String> NameList,ArrayList<String> AmountList,ArrayList<String> SymbolList){
        // No objects are given to the superclass; getCount below supplies the size from the name
        // list instead.
        super(context,resource);
        this.listToShow1=NameList;
        this.listToShow2=AmountList;
        this.listToShow3=SymbolList;
        this.context=context;
        this.layoutResourceId=resource;
	}

	@Override
	public int getCount() {
		return listToShow1.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a list entry, so callers who want the
		// name must index listToShow1 directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		inflater = ((Activity) context).getLayoutInflater();
		// convertView is ignored, so a fresh row and holder are built on every call.
		View v = inflater.inflate(layoutResourceId, parent, false);

		final ViewHolder holder = new ViewHolder();
		holder.tv_name = (TextView) v.findViewById(R.id.tv_sc_name);
		holder.tv_amount = (TextView) v.findViewById(R.id.tv_sc_amount);
		holder.tv_symbol = (TextView) v.findViewById(R.id.tv_sc_symbol);
		
		// The name is upper-cased with the default locale, so "abc" becomes "ABC"; a null name
		// throws here.
		holder.tv_name.setText(listToShow1.get(position).toUpperCase());
		holder.tv_amount.setText(listToShow2.get(position));
		holder.tv_symbol.setText(listToShow3.get(position));
		
		// Exact, case-sensitive matches choose the colors curr_symb1 to curr_symb4. Any other
		// symbol, including an empty string, gets curr_symb5, and a null symbol throws on the
		// equals call.
		if(listToShow3.get(position).equals("\u0E3F")){
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb4));
		}else if(listToShow3.get(position).equals("RM")){
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb1));
		}else if(listToShow3.get(position).equals("US$")){
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb3));
		}else if(listToShow3.get(position).equals("\u00A3")){
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb2));
		}else{
			holder.tv_symbol.setText(listToShow3.get(position));
			holder.tv_symbol.setTextColor(ContextCompat.getColor(context, R.color.curr_symb5));
		}
		// Both branches set white, so every row gets the same background whatever its parity.
		if(position%2==0){
			v.setBackgroundColor(Color.WHITE);
		}else{
			v.setBackgroundColor(Color.WHITE);
		}
		
		return v;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_amount;
		TextView tv_symbol;

	}
}

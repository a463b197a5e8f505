/*
 * Shows one row per currency with its total, reading the currency and total lists by the same
 * index. The row count is the currency list's size, so the total list must be at least that long.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatro.gerp.R;

import java.util.ArrayList;

public class Dash_totalSumry_sc extends ArrayAdapter{

    ArrayList<String> curr_symbol,total;
    LayoutInflater inflater;
    Context context;
    int layoutResourceId;


    public Dash_totalSumry_sc(Context context,int layoutResourceId,ArrayList<String> currency,ArrayList<String> dr_value) {
        // The superclass gets no list; getCount and getView read the two lists kept here.
        super(context,layoutResourceId);
        this.curr_symbol=currency;
        this.total =dr_value;
        this.context=context;
        this.layoutResourceId=layoutResourceId;
    }

    class ViewHolder{
        TextView tv_currency_sc,tv_val_sc;
    }

    @Override
    public int getCount() {
        return curr_symbol.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the index boxed as an Integer.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        inflater = ((Activity) context).getLayoutInflater();

        // Inflates a new row on every call, ignoring the recycled view passed in.
        view = inflater.inflate(layoutResourceId, viewGroup, false);
        ViewHolder holder=new ViewHolder();
        holder.tv_currency_sc=(TextView) view.findViewById(R.id.total_currencySymbol_sc);
        holder.tv_val_sc =(TextView) view.findViewById(R.id.total_sc);

        holder.tv_currency_sc.setText(curr_symbol.get(i));
        holder.tv_val_sc.setText(total.get(i));
        return view;
    }
}

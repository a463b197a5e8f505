/*
 * Shows one row per currency with its debit and credit totals, reading three parallel string lists
 * by the same index. The count comes from the currency list, so the debit and credit lists must be
 * at least as long or getView throws IndexOutOfBoundsException.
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

public class Dash_totalSumry_ar_ap extends ArrayAdapter{

    ArrayList<String> curr_symbol,dr_val,cr_val;
    LayoutInflater inflater;
    Context context;
    int layoutResourceId;


    public Dash_totalSumry_ar_ap(Context context,int layoutResourceId,ArrayList currency,ArrayList Dr_value, ArrayList cr_value) {
        // No list goes to the superclass; the overrides below supply the count and the rows.
        super(context,layoutResourceId);
        this.curr_symbol=currency;
        this.dr_val=Dr_value;
        this.cr_val=cr_value;
        this.context=context;
        this.layoutResourceId=layoutResourceId;
    }

    class ViewHolder{
        TextView tv_currency,tv_dr_val,tv_cr_val;
    }

    @Override
    public int getCount() {
        return curr_symbol.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself boxed, not a list entry.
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

        // A fresh row is inflated on every call; the passed-in view is never reused and the holder
        // is never stored as a tag.
        view = inflater.inflate(layoutResourceId, viewGroup, false);
        ViewHolder holder=new ViewHolder();
        holder.tv_currency=(TextView) view.findViewById(R.id.total_currencySymbol);
        holder.tv_dr_val=(TextView) view.findViewById(R.id.total_dr);
        holder.tv_cr_val=(TextView) view.findViewById(R.id.total_cr);

        holder.tv_currency.setText(curr_symbol.get(i));
        holder.tv_dr_val.setText(dr_val.get(i));
        holder.tv_cr_val.setText(cr_val.get(i));
        return view;
    }
}

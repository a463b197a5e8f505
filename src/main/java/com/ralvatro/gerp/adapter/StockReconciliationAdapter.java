/*
 * Shows stock reconciliation bins (lot card, product, location, basket count and quantity) in list
 * rows. Two icons per row mark whether each bin was found physically and whether it exists in the
 * system record. Each row is inflated once and its views are cached in a TextHolder tag, so
 * recycled rows only rebind their text and images.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.BinList;

import java.util.List;

public class StockReconciliationAdapter extends ArrayAdapter<BinList> {

    List<BinList> binDataList = null;
    Context context;
    int layoutResourceId;
    View row ;
    ListView myListView ;

    public  StockReconciliationAdapter(Context context, int resource,List<BinList> objects) {
        super(context, resource, objects);


        this.binDataList=objects;
        this.context=context;
        this.layoutResourceId=resource;

    }

    @Override
    public View getView(  int position,  View convertView, ViewGroup parent) {

        row = convertView;
        TextHolder holder;

        if(row == null) {
            // An Activity context is required, because the cast fails for any other Context type.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new TextHolder();

            holder.lv_stock_lotno = (TextView) row.findViewById(R.id.lv_stock_lotno);
            holder.lv_stock_product = (TextView) row.findViewById(R.id.lv_stock_product);
            holder.lv_stock_loc = (TextView) row.findViewById(R.id.lv_stock_loc);
            holder.lv_stock_bskt = (TextView) row.findViewById(R.id.lv_stock_bskt);
            holder.lv_stock_wgt = (TextView) row.findViewById(R.id.lv_stock_wgt);
            holder.lv_stock_erp = (ImageView) row.findViewById(R.id.lv_stock_erp);
            holder.lv_stock_physical = (ImageView) row.findViewById(R.id.lv_stock_physical);

            // The selected state is set once at inflation; if the layout sets a marquee ellipsize,
            // long lot and product texts can then scroll.
            holder.lv_stock_lotno.setSelected(true);
            holder.lv_stock_product.setSelected(true);

            row.setTag(holder);
        } else {
            holder = (TextHolder) row.getTag();
        }

        BinList binList = binDataList.get(position);

        holder.lv_stock_lotno.setText(binList.getBDT_BIN_CARD_TEXT());
        holder.lv_stock_product.setText(binList.getBDT_PRODUCT_TEXT());
        holder.lv_stock_loc.setText(binList.getBDT_DEPT_LOC_TEXT());
        holder.lv_stock_bskt.setText(binList.getBDT_BASKET_COUNT());
        holder.lv_stock_wgt.setText(binList.getBDT_QTY());

        Log.d("physical --->",""+binList.getBDT_IS_PHYSICAL());
        // Any nonzero physical flag shows the red tick, and only 0 shows the red cross.
        if (binList.getBDT_IS_PHYSICAL() == 0) {
            holder.lv_stock_physical.setImageResource(R.drawable.ic_cross_red);
        } else {
            holder.lv_stock_physical.setImageResource(R.drawable.ic_tick_red);
        }

        // The system check is stricter: only exactly 1 shows the grey tick. A flag value of 2
        // therefore shows a tick in the physical check above but a cross here.
        if(binList.getBDT_IS_SYSTEM() == 1){
            holder.lv_stock_erp.setImageResource(R.drawable.ic_tick_grey);
        }else{
            holder.lv_stock_erp.setImageResource(R.drawable.ic_cross_grey);
        }
return  row ;
}



    /**
     * Holds one row's looked-up text and icon views, attached to the row as its tag.
     */
    static class TextHolder {
        TextView   lv_stock_lotno;
        TextView   lv_stock_product;
        TextView   lv_stock_loc;
        TextView   lv_stock_bskt;
        TextView   lv_stock_wgt;
        ImageView  lv_stock_erp;
        ImageView  lv_stock_physical;
    }

}

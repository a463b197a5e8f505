/*
 * Shows each BinListDtlBO as a short list row with number, side, product, size and total weight.
 * Tapping a row's detail area opens a full-width popup Dialog filled with more fields of that same
 * entry. In the popup, the navigate button stores the entry's key and date in ERPApplication,
 * opens the BTA_TabActivity fragment through CommonFunctions.callFragment and closes the popup;
 * the close button only closes it. The constructor's context must be an Activity for inflating
 * rows and a FragmentActivity for navigating.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.BinListDtlBO;
import com.ralvatro.gerp.production.BTA_TabActivity;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class BTA_CargaList_Adapter extends ArrayAdapter<BinListDtlBO> {

    View row;
    Context context;
    /**
     * Same list object that the constructor also passes to super, so it is the data that getView
     * reads by position.
     */
    List<BinListDtlBO> reqdetails = null;
    int layoutResourceId;

    public BTA_CargaList_Adapter(Context context, int layoutResourceId, List<BinListDtlBO> users) {
        super(context, layoutResourceId, users);
        this.reqdetails = users;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row field is overwritten on every call and only holds the view being returned.
        row = convertView;
       final TextHolder holder;
        if (row == null) {
            // The cast requires the constructor's context to be an Activity, or inflating the
            // first row throws a ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();

            holder.lv_tv_number = (TextView) row.findViewById(R.id.tv_lv_carga_list_number);
            holder.lv_tv_side = (TextView) row.findViewById(R.id.tv_lv_carga_list_side);
            holder.lv_tv_product = (TextView) row.findViewById(R.id.tv_lv_carga_list_product);
            holder.lv_tv_size = (TextView) row.findViewById(R.id.tv_lv_carga_list_size);
            holder.lv_tv_weight = (TextView) row.findViewById(R.id.tv_lv_carga_list_weight);
            holder.click_details = (LinearLayout) row.findViewById(R.id.lay_lv_carga_list_lay_detils);

            row.setTag(holder);
        } else {
            // A recycled row keeps its previous texts and click listener until they are set again
            // below.
            holder = (TextHolder) row.getTag();
        }

        // Declared final so the click handlers below can capture the entry bound in this call
        // rather than one read later by position.
        final BinListDtlBO binlistdata = reqdetails.get(position);

        holder.lv_tv_number.setText(binlistdata.getBCH_NO());
        holder.lv_tv_side.setText(binlistdata.getBCH_LINE_SIDE_TEXT());
        holder.lv_tv_product.setText(binlistdata.getBCH_PRODUCT_CODE());
        // Prefixing with "" turns size and weight into Strings, so a numeric value is shown as
        // text and is not taken as a resource id by setText(int).
        holder.lv_tv_size.setText("" + binlistdata.getPRO_SIZE_TEXT());
        holder.lv_tv_weight.setText( ""+ binlistdata.getBCH_TOTAL_WT());

        // Set on every bind, so a recycled row's detail area always opens the popup for the entry
        // now shown in it.
        holder.click_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // A new Dialog is built on each tap and is not reused, so its views and handlers
                // belong only to this entry.
                final Dialog dialog = new Dialog(context);
                dialog.setCanceledOnTouchOutside(true);
                // requestWindowFeature has to come before setContentView, because Android rejects
                // window feature requests once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.activity_popup_carga_list);
                dialog.show();
                // Sizes the window after show() so that the popup spans the full width and is only
                // as tall as its content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                ImageView btn_carga_popup_close  = (ImageView)dialog.findViewById(R.id.btn_carga_popup_close);
                // Only the views ending in _val and the heading get text below; the label views
                // keep whatever text the popup layout gives them.
                TextView
                        tv_carga_popup_heading_number  = (TextView)dialog.findViewById(R.id.tv_carga_popup_heading_number),
                        lbl_line  = (TextView)dialog.findViewById(R.id.tv_carga_popup_line),
                        tv_carga_popup_line_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_line_val),
                        lbl_side  = (TextView)dialog.findViewById(R.id.tv_carga_popup_side),
                        tv_carga_popup_side_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_side_val),
                        lbl_shift  = (TextView)dialog.findViewById(R.id.tv_carga_popup_shift),
                        tv_carga_popup_shift_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_shift_val),
                        lbl_size  = (TextView)dialog.findViewById(R.id.tv_carga_popup_size),
                        tv_carga_popup_size_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_size_val),
                        lbl_compound_batch  = (TextView)dialog.findViewById(R.id.tv_carga_popup_Compoundbatch),
                        tv_carga_popup_Compoundbatch_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_Compoundbatch_val),
                        lbl_product  = (TextView)dialog.findViewById(R.id.tv_carga_popup_product),
                        tv_carga_popup_product_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_product_val),
                        lbl_weight  = (TextView)dialog.findViewById(R.id.tv_carga_popup_weight),
                        tv_carga_popup_weight_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_weight_val),
                        lbl_piece  = (TextView)dialog.findViewById(R.id.tv_carga_popup_piece),
                        tv_carga_popup_piece_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_piece_val),
                        lbl_packed_piece  = (TextView)dialog.findViewById(R.id.tv_carga_popup_packed_piece),
                        tv_carga_popup_packed_piece_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_packed_piece_val),
                        lbl_balance  = (TextView)dialog.findViewById(R.id.tv_carga_popup_balance),
                        tv_carga_popup_balance_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_balance_val),
                        lbl_last_process  = (TextView)dialog.findViewById(R.id.tv_carga_popup_last_process),
                        tv_carga_popup_last_process_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_last_process_val),
                        lbl_curr_store  = (TextView)dialog.findViewById(R.id.tv_carga_popup_curr_store),
                        tv_carga_popup_curr_store_val  = (TextView)dialog.findViewById(R.id.tv_carga_popup_curr_store_val);

                Button btn_carga_popup_navigate  = (Button)dialog.findViewById(R.id.tv_carga_popup_navigate_to_basket);

                // The heading adds a label to the lot number, so the number 1200 is shown as "Lot
                // No : 1200".
                tv_carga_popup_heading_number.setText("Lot No : "+binlistdata.getBCH_NO());
                tv_carga_popup_line_val.setText(binlistdata.getBCH_LINE_TEXT());
                tv_carga_popup_side_val.setText(binlistdata.getBCH_LINE_SIDE_TEXT());
                tv_carga_popup_shift_val.setText(binlistdata.getBCH_SHIFT_CODE());
                tv_carga_popup_size_val.setText(""+binlistdata.getPRO_SIZE_TEXT());
                tv_carga_popup_Compoundbatch_val.setText(binlistdata.getBCH_COMP_BATCH_TEXT());
                // Joins the product code and product text with " - ", for example code A1 and text
                // Blue become "A1 - Blue".
                tv_carga_popup_product_val.setText(binlistdata.getBCH_PRODUCT_CODE()+" - "+binlistdata.getBCH_PRODUCT_TEXT());
                tv_carga_popup_weight_val.setText(""+binlistdata.getBCH_TOTAL_WT());
                tv_carga_popup_piece_val.setText(""+binlistdata.getBCH_TOTAL_PCS());
                tv_carga_popup_packed_piece_val.setText(""+binlistdata.getBCH_QTY_PACKED());
                tv_carga_popup_balance_val.setText(""+binlistdata.getBSH_QTY_IN_STK());
                tv_carga_popup_last_process_val.setText(binlistdata.getBCH_STATUS_LAST());
                tv_carga_popup_curr_store_val.setText(binlistdata.getBCH_DEPT_LAST_TEXT());

                // Uses the binlistdata captured for this row, so the navigation carries the key of
                // the entry whose popup is open.
                btn_carga_popup_navigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bin key and date are passed through ERPApplication as Strings before
                        // the fragment is shown, because callFragment is given null in place of
                        // arguments.
                        ERPApplication.setBin_PK(""+binlistdata.getBCH_PK());
                        ERPApplication.setBta_Date(binlistdata.getBCH_DATE());
                        // A new BTA_TabActivity is created on each press. It reads the entry only
                        // through the ERPApplication values set just above.
                        Fragment fragment = new BTA_TabActivity();
                        CommonFunctions.callFragment(fragment, null,
                                (FragmentActivity) context, false);
                        // The popup is closed after the fragment call, so it does not stay above
                        // the newly shown screen.
                        dialog.cancel();
                    }
                });

                btn_carga_popup_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only cancels the dialog and leaves the list and ERPApplication
                        // unchanged.
                        dialog.cancel();
                    }
                });


            }
        });
        return row;
    }
    /**
     * View holder cached in the row tag, so the row's views are looked up once per inflated row.
     */
    static class TextHolder {
        TextView lv_tv_number,lv_tv_side,lv_tv_product,lv_tv_size,lv_tv_weight;
        LinearLayout click_details;
    }


}

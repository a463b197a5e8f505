/*
 * Binds each line of a purchase order's goods receipt into a list row. The row shows the item, its
 * ordered quantity, an editable received quantity, a tick and a checkbox, and it can open a
 * details dialog for that line. The adapter's own list is used for display, while every edit is
 * written to ERPApplication.grnpoData.Details at the same position. The details dialog works out
 * accepted as received minus rejected and collects batch, lot, location and two dates. Its "Add"
 * link opens a second popup that splits the rejected quantity by reason and destination into
 * ERPApplication.RejectedList_dummy. Apply checks the received quantity against the order's
 * allowance and checks that the split matches the rejected quantity, then copies everything into
 * the line.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPODetails;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.model.RejectedDetails;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class GRN_Direct_ListAdapter extends ArrayAdapter<GRNPODetails> {

	Context context;
	/**
	 * Layout inflated for each new row; it must contain every view that getView looks up under the
	 * grn_direct_detail_lv ids.
	 */
	int layoutResourceId;
	/**
	 * The list the rows are drawn from. getView reads the line at a position here, but the
	 * handlers write to ERPApplication.grnpoData.Details at that same position, so both lists are
	 * expected in the same order.
	 */
	List<GRNPODetails> reqdetails = null;
	/**
	 * Reloaded from shared preferences on every getView, and read later by Apply for the
	 * department and business-unit keys.
	 */
	LoginData loginData;
	/**
	 * Default pattern only; getView replaces it each time with the pattern CommonFunctions builds
	 * from the login's currency decimals.
	 */
	String dec_format = "#,##0.00";
	/**
	 * Rebuilt from dec_format in getView and used by every handler to show quantities, so all
	 * fields show the same number of decimals.
	 */
	DecimalFormat formatter;
	/**
	 * Holds the result of the repeated-reason check during a Save in the rejection popup.
	 */
	Boolean isExist = false;


	/**
	 * Keeps the list, context and layout for getView. getView casts the context to Activity to get
	 * an inflater, so an Activity must be passed.
	 */
	public GRN_Direct_ListAdapter(Context context, int layoutResourceId,
			List<GRNPODetails> objects) {
		super(context, layoutResourceId, objects);
		this.reqdetails = objects;
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	/**
	 * Views of the rejection popup. They are adapter fields rather than locals, so opening the
	 * popup overwrites them, and the Save, Clear and spinner code acts on the popup opened last.
	 */
	TextView tv_rejectionPopup_item,tv_rejectionPopup_item_val,tv_rejectionPopup_rejectedQty,tv_rejectionPopup_rejectedQty_val,tv_popup_rejection_heading
	,tv_rejectionPopup_totalQty,tv_rejectionPopup_reason,tv_rejectionPopup_rejectTo;
EditText tv_rejectionPopup_totalQty_val;
/**
 * Recreated by BindListView after each change, so the popup's list shows the current rejection
 * entries.
 */
GRN_Direct_Rejecion_ListAdapter grn_rejection_adapter;

/**
 * The row being built; getView starts it from convertView and returns it.
 */
View row;
ImageView btn_dialog_rejection_pop_close;
Spinner spinner_reasonForRejection, spinner_rejectTo;
Button btn_rejectionPopup_save, btn_rejectionPopup_clear;
ListView lv_grn_direct_rejection_popup;

/**
 * Keys of the reason and of the reject-to target last chosen in the popup spinners; Save copies
 * them into each new rejection entry.
 */
String str_reason,str_rejectTo;
/**
 * Display texts that belong to those keys, stored in each entry next to the key.
 */
String str_reason_txt,str_rejectTo_txt;


	/**
	 * Binds the line at position into a new or recycled row, then attaches fresh listeners that
	 * capture that position, so a reused row edits the line it now shows.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		row = convertView;
		// Login data and the number format are refreshed on every bind, so a change to the
		// currency decimals shows on the next redraw.
		loginData = CommonData.getSharedPreferenceData(context);
		dec_format = CommonFunctions.currencyFormat(loginData
				.getCurrencyDecimals());
		formatter = new DecimalFormat(dec_format);

		final TextHolder holder;

		// Only a new row is inflated and has its child views looked up; a reused row brings its
		// TextHolder in its tag.
		if (row == null) {
			// This cast needs the context given to the constructor to be an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new TextHolder();

			holder.lv_direct_tick_image = (ImageView) row.findViewById(R.id.grn_direct_detail_lv_tick_image);
			holder.lv_direct_checkbox =(CheckBox) row.findViewById(R.id.grn_direct_detail_lv_checkbox);
			holder.lv_tv_direct_name = (TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_name);
			holder.lv_tv_direct_PO_qty = (TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_qty_approved);
			holder.lv_tv_direct_PO_qty_val = (TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_qty_approved_val);
			holder.lv_tv_direct_qty_recieved = (TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_qty_recieved);
			holder.lv_tv_direct_qty_recieved_val =(EditText) row.findViewById(R.id.grn_direct_detail_lv_tv_qty_recieved_val);
			holder.lv_tv_direct_moreinfo =(TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_moreinfo);
			holder.lv_tv_direct_notvalid_qty =(TextView) row.findViewById(R.id.grn_direct_detail_lv_tv_notvalid_qty);
			
			// The listener is cleared before the row is reused. Otherwise setChecked below
			// would fire the listener left from the row's previous position and change that other
			// item.
			holder.lv_direct_checkbox.setOnCheckedChangeListener(null);

			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
			holder.lv_direct_checkbox.setOnCheckedChangeListener(null);
		}
		
		// Fills defaults into lines of the whole shared order, not just this row. Each line gets
		// the department and business unit from the login, is checked, takes the balance as its
		// received quantity and is marked valid. Example: a line with a balance of 40 starts with
		// 40 received.
		for(int i=0; i<ERPApplication.grnpoData.Details.size(); i++ ){
			if (ERPApplication.grnpoData.Details.get(i).getIsChecked() != null) continue; // only lines not yet set up, so edits survive a redraw
			ERPApplication.grnpoData.Details.get(i).setGRD_DEPT(""+loginData.getCurrentDeptPK());
			ERPApplication.grnpoData.Details.get(i).setGRD_BIZUNIT(""+loginData.getCurrentSBUPK());
			ERPApplication.grnpoData.Details.get(i).setIsChecked("1");
			ERPApplication.grnpoData.Details.get(i).setGRD_QTY_RECEIVED(ERPApplication.grnpoData.Details.get(i).getBALANCE_QTY());
			ERPApplication.grnpoData.Details.get(i).setValidQty(true);
		}
		

		// The line shown comes from the adapter's list, while the handlers below read and write
		// ERPApplication.grnpoData.Details.get(position).
		final GRNPODetails Details = reqdetails
				.get(position);
		
		// A flag of "1" shows the tick and any other value hides it; the else branch matters
		// because a reused row may still show the image.
		if(Details.getPOD_GRN_FLAG().equals("1")){
			holder.lv_direct_tick_image.setVisibility(View.VISIBLE);
		}else{
			holder.lv_direct_tick_image.setVisibility(View.GONE);
		}

	
		holder.lv_tv_direct_name.setText(Details.getITM_NAME());
		// Label texts come from the client resources, so their wording follows that configuration.
		holder.lv_tv_direct_PO_qty.setText(ERPApplication.getClientResources().LabelsRes.getOrdQty() + " : ");
		// The approved quantity is parsed as stored, so it must be a plain number here; no commas
		// are stripped on this line.
		holder.lv_tv_direct_PO_qty_val.setText(formatter.format(Double.parseDouble(Details.getPOD_QTY_APPROVED())));
		
		holder.lv_tv_direct_qty_recieved.setText(ERPApplication.getClientResources().LabelsRes.getRcvdNow() + " : ");
		// Shows the stored received quantity, which the defaults loop set to the balance on the
		// line's first bind.
		holder.lv_tv_direct_qty_recieved_val.setText(formatter.format(Double.parseDouble(Details.getGRD_QTY_RECEIVED())));
		
		final TextHolder finalHolder2 = holder;
		// Checks the row's received quantity when the field loses focus. Empty counts as 0. A
		// value of 0 or less resets the text to the balance but leaves the stored value alone. A
		// value above the balance marks the line invalid and shows the warning; otherwise the
		// warning is hidden and the line is valid. Example: with a balance of 10, typing 12 gives
		// invalid and keeps the old stored quantity, while typing 8 gives valid and stores "8".
		holder.lv_tv_direct_qty_recieved_val.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                	
                	// Commas from the formatted display are removed so parseDouble accepts the
                	// text.
                	String qty_recieved_val = finalHolder2.lv_tv_direct_qty_recieved_val.getText().toString().replace(",", "");
                	if(qty_recieved_val.equals("")) qty_recieved_val = "0";
                	if(Double.parseDouble(qty_recieved_val)<=0){
                		finalHolder2.lv_tv_direct_qty_recieved_val.setText(formatter.format(Double.parseDouble(Details.getBALANCE_QTY())));
                	}
                	
           		 if (Double.parseDouble(qty_recieved_val)> Double.parseDouble(Details.getBALANCE_QTY()))
                		{
                			ERPApplication.grnpoData.Details.get(position).setValidQty(false);
                			finalHolder2.lv_tv_direct_notvalid_qty.setVisibility(View.VISIBLE);
                			
                		}
           		 else{
           			try {  finalHolder2.lv_tv_direct_notvalid_qty.setVisibility(View.GONE); ERPApplication.grnpoData.Details.get(position).setValidQty(true);} catch (Exception e) {}
           		 }
                	
                	// Only values above 0 and up to the balance are written back. A value
                	// above the balance leaves the stored quantity as it was.
                	if(Double.parseDouble(qty_recieved_val)> 0 && Double.parseDouble(qty_recieved_val)<= Double.parseDouble(Details.getBALANCE_QTY())){
                		try {  ERPApplication.grnpoData.Details.get(position).setGRD_QTY_RECEIVED(qty_recieved_val); } catch (Exception e) {}
                	}
                }
            }
        });
		
		// Keeps the checkbox from taking focus inside the row.
		holder.lv_direct_checkbox.setFocusable(false);
		// The box shows the line's stored flag, where "1" means checked.
		holder.lv_direct_checkbox.setChecked("1".equals(Details.getIsChecked()));
		// The listener is attached after setChecked, so drawing the line's state does not reach the
		// model.
		holder.lv_direct_checkbox.setOnCheckedChangeListener(
				new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// The flag is stored as the text "0" or "1" on the shared line at this
						// row's position.
						if (!isChecked) {
							ERPApplication.grnpoData.Details.get(position).setIsChecked("0");
						} else {
							ERPApplication.grnpoData.Details.get(position).setIsChecked("1");
						}

					}

				});
		
		final TextHolder finalHolder1 = holder;
		// Opens the line's details dialog. Every view lookup and listener down to the end of this
		// click lives inside it, so each open builds a fresh dialog bound to this position.
		holder.lv_tv_direct_moreinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(context);
				// Touching outside does not close the dialog; the close icon or a successful Apply
				// dismisses it.
				dialog.setCanceledOnTouchOutside(false);
				// The title bar is removed before setContentView, because Android only accepts
				// window features requested before the content is set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_popup_grn_directdetails);
				dialog.show();
				// When the line already has a rejection list, this is the same list object, not a
				// copy, so entries saved in the rejection popup go straight into it.
				ERPApplication.RejectedList_dummy = ERPApplication.grnpoData.Details.get(position).RejectedList;
				
				ImageView declineButton = (ImageView) dialog.findViewById(R.id.btn_dialog_grndetails_close);
				
				TextView tv_popup_one_heading = (TextView) dialog.findViewById(R.id.tv_popup_one_heading);
				
				TextView tv_popup_ponum = (TextView) dialog.findViewById(R.id.tv_popup_ponum);
				final TextView tv_popup_ponum_val = (TextView) dialog.findViewById(R.id.tv_popup_ponum_val);
				
				TextView tv_popup_item = (TextView) dialog.findViewById(R.id.tv_popup_item);
				final TextView tv_popup_item_val = (TextView) dialog.findViewById(R.id.tv_popup_item_val);
				
				TextView tv_popup_poQty = (TextView) dialog.findViewById(R.id.tv_popup_poQty);
				final TextView tv_popup_poQty_val = (TextView) dialog.findViewById(R.id.tv_popup_poQty_val);
				
				TextView tv_popup_pendQty = (TextView) dialog.findViewById(R.id.tv_popup_pendQty);
				final TextView tv_popup_pendQty_val = (TextView) dialog.findViewById(R.id.tv_popup_pendQty_val);
				
				TextView tv_popup_Recieved = (TextView) dialog.findViewById(R.id.tv_popup_Recieved);
				final EditText tv_popup_Recieved_val = (EditText) dialog.findViewById(R.id.tv_popup_Recieved_val);
				
				TextView tv_popup_Accepted = (TextView) dialog.findViewById(R.id.tv_popup_Accepted);
				final TextView tv_popup_Accepted_val = (TextView) dialog.findViewById(R.id.tv_popup_Accepted_val);
				
				TextView tv_popup_Rejected = (TextView) dialog.findViewById(R.id.tv_popup_Rejected);
				final EditText tv_popup_Rejected_val = (EditText) dialog.findViewById(R.id.tv_popup_Rejected_val);
				
				TextView tv_popup_reason = (TextView) dialog.findViewById(R.id.tv_popup_reason);
				final TextView tv_popup_reason_add= (TextView) dialog.findViewById(R.id.tv_popup_reason_add);
				
				TextView tv_popup_QA_Lot_No = (TextView) dialog.findViewById(R.id.tv_popup_QA_Lot_No);
				final EditText tv_popup_QA_Lot_No_val = (EditText) dialog.findViewById(R.id.tv_popup_QA_Lot_No_val);
				
				TextView tv_popup_batch = (TextView) dialog.findViewById(R.id.tv_popup_batch);
				final EditText tv_popup_batch_val = (EditText) dialog.findViewById(R.id.tv_popup_batch_val);
				
				TextView tv_popup_domm = (TextView) dialog.findViewById(R.id.tv_popup_domm);
				final TextView tv_popup_domm_val = (TextView) dialog.findViewById(R.id.tv_popup_domm_val);
				
				TextView tv_popup_doee = (TextView) dialog.findViewById(R.id.tv_popup_doee);
				final TextView tv_popup_doee_val = (TextView) dialog.findViewById(R.id.tv_popup_doee_val);
				
				TextView tv_popup_location = (TextView) dialog.findViewById(R.id.tv_popup_location);
				final EditText tv_popup_location_val = (EditText) dialog.findViewById(R.id.tv_popup_location_val);
				
				Button btn_popup_applyy = (Button) dialog.findViewById(R.id.btn_popup_applyy);
				
				// Focus starts on the rejected field, so moving away from it runs that field's
				// listener and recomputes the accepted quantity.
				tv_popup_Rejected_val.requestFocus();
				tv_popup_one_heading.setText(ERPApplication.getClientResources().LabelsRes.getGRNDirectList());
				tv_popup_ponum.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
				tv_popup_item.setText(ERPApplication.getClientResources().LabelsRes.getItem());
				tv_popup_poQty.setText(ERPApplication.getClientResources().LabelsRes.getPoQty());
				tv_popup_pendQty.setText(ERPApplication.getClientResources().LabelsRes.getPendQty());
				tv_popup_Recieved.setText(ERPApplication.getClientResources().LabelsRes.getReceived());
				tv_popup_Accepted.setText(ERPApplication.getClientResources().LabelsRes.getAccepted());
				tv_popup_Rejected.setText(ERPApplication.getClientResources().LabelsRes.getRejectedQty());
				tv_popup_reason.setText(ERPApplication.getClientResources().LabelsRes.getReason());
				tv_popup_QA_Lot_No.setText(ERPApplication.getClientResources().LabelsRes.getQALotNo());
				tv_popup_batch.setText(ERPApplication.getClientResources().LabelsRes.getBatch());
				tv_popup_domm.setText(ERPApplication.getClientResources().LabelsRes.getDOM());
				tv_popup_doee.setText(ERPApplication.getClientResources().LabelsRes.getDOE());
				tv_popup_location.setText(ERPApplication.getClientResources().LabelsRes.getLocation());
				
				tv_popup_ponum_val.setText(ERPApplication.grnpoData.Details.get(position).getPOH_NO());
				tv_popup_item_val.setText(ERPApplication.grnpoData.Details.get(position).getITM_NAME());
				
				// Commas are stripped before parseDouble.
				String poqty= ERPApplication.grnpoData.Details.get(position).getPOD_QTY_APPROVED().replaceAll(",", "");
				tv_popup_poQty_val.setText(formatter.format(Double.parseDouble(poqty)));
				
				String pendqty= ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY().replaceAll(",", "");
				tv_popup_pendQty_val.setText(formatter.format(Double.parseDouble(pendqty)));
				
				// A stored accepted or received quantity of exactly "0" counts as not yet entered
				// and is replaced by the balance. These two lines change the model itself, not
				// just the dialog.
				if((ERPApplication.grnpoData.Details.get(position).getGRD_QTY_ACCEPTED()).equals("0"))  ERPApplication.grnpoData.Details.get(position).setGRD_QTY_ACCEPTED(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY());
				if((ERPApplication.grnpoData.Details.get(position).getGRD_QTY_RECEIVED()).equals("0"))  ERPApplication.grnpoData.Details.get(position).setGRD_QTY_RECEIVED(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY());
				
				String recv= ERPApplication.grnpoData.Details.get(position).getGRD_QTY_RECEIVED().replaceAll(",", "");
				tv_popup_Recieved_val.setText(formatter.format(Double.parseDouble(recv)));
				
				String acpt= ERPApplication.grnpoData.Details.get(position).getGRD_QTY_ACCEPTED().replaceAll(",", "");
				tv_popup_Accepted_val.setText(formatter.format(Double.parseDouble(acpt)));
				 
					// A rejected quantity that is null or not a number shows as an empty field
					// instead of failing.
					try { tv_popup_Rejected_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getGRD_QTY_REJECTED()))); } catch (Exception e) { tv_popup_Rejected_val.setText(""); }
					
					// The underlined "Add" text is the link that opens the rejection popup.
					String view_txt = new String("Add");
					SpannableString content = new SpannableString(view_txt);
					content.setSpan(new UnderlineSpan(),0, view_txt.length(), 0);
					tv_popup_reason_add.setText(content);
					
					String qq=tv_popup_Rejected_val.getText().toString();
					String qq2= qq.replaceAll(",", "");
					// The link shows only while some quantity is rejected; empty or 0 hides it.
					// Example: a rejected value of 2.00 shows it.
					if (tv_popup_Rejected_val.getText().toString().equals("") || Double.parseDouble(qq2)<=0)
				  {
						tv_popup_reason_add.setVisibility(View.GONE);
				  }
					else
					{
						tv_popup_reason_add.setVisibility(View.VISIBLE);
					}			
				
				// When the received field loses focus, accepted is recomputed as received minus
				// rejected; if either field is empty the balance is shown instead. Example:
				// received 10 and rejected 3 give 7.00. Unlike the rejected field's listener, this
				// one shows a negative result as it is.
				tv_popup_Recieved_val.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		            @Override
		            public void onFocusChange(View v, boolean hasFocus) {
		                if (!hasFocus) {
		                	
		                	String recd=tv_popup_Recieved_val.getText().toString().replaceAll(",", "");
		          		    String rejd=tv_popup_Rejected_val.getText().toString().replaceAll(",", "");
		          		  
		          		    Double val=Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY());   
		                    	
		          		    if (!recd.equals("") && !rejd.equals(""))
		          		    {
		          		    Double recdd=Double.parseDouble(recd);
		          		    Double rejdd=Double.parseDouble(rejd);
		          		    val=recdd-rejdd;
		          		    }

		                   tv_popup_Accepted_val.setText("" +formatter.format(val));
		                }
		            }
		        });
				
				// Same calculation when the rejected field loses focus, but a negative result
				// shows as "0". The Add link is then shown or hidden by the new rejected value.
				// Example: received 4 and rejected 6 show 0.
				tv_popup_Rejected_val.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		            @Override
		            public void onFocusChange(View v, boolean hasFocus) {
		                if (!hasFocus) {
		                	
		                	String recd=tv_popup_Recieved_val.getText().toString();
		          		    String rejd=tv_popup_Rejected_val.getText().toString().replaceAll(",", "");
		          		    String recd2= recd.replaceAll(",", "");
		          		  
		          		    Double val=Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY());   
		                    	
		          		    if (!recd.equals("") && !rejd.equals(""))
		          		    {
		          		    Double recdd=Double.parseDouble(recd2);
		          		    Double rejdd=Double.parseDouble(rejd);
		          		    val=recdd-rejdd;
		          		    }
		          		    if(val<0){
		          		    	tv_popup_Accepted_val.setText("0");
		          		    }else{
		          		    	 tv_popup_Accepted_val.setText("" +formatter.format(val));
		          		    }
		          		    
	          			 
		          		   if (tv_popup_Rejected_val.getText().toString().equals("") || Double.parseDouble(tv_popup_Rejected_val.getText().toString().replaceAll(",", "")) <= 0)
		          			  {
		          			      tv_popup_reason_add.setVisibility(View.GONE);
		          			  }
		          			else
		          			{
		          			     tv_popup_reason_add.setVisibility(View.VISIBLE);
		          			}
		                }
		            }
		        });
				
				// Opens the rejection popup only if rejected does not exceed received. Rejected is
				// parsed first, so if received fails to parse, rejected keeps its value and
				// received stays 0.0. Example: an unreadable received with 2 rejected compares 2
				// with 0 and shows the alert.
				tv_popup_reason_add.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String rec1 = tv_popup_Recieved_val.getText().toString();
						String rej1 = tv_popup_Rejected_val.getText().toString();
						String recvdQty = rec1.replaceAll(",", "");
						// This comma-free rejected quantity is the cap that Save checks the split
						// against. It is captured once when the popup opens and does not follow
						// later edits in the details dialog.
						final String rejectdQty = rej1.replaceAll(",", "");
						Double double_Rejected_val=0.0;
	                    Double double_Recieved_val = 0.0;
	                    
	                   
	                	try {
	                		   double_Rejected_val = Double.parseDouble(rejectdQty);
	                    double_Recieved_val = Double.parseDouble(recvdQty);
	                	} catch (Exception e) {}
						
						 if (double_Rejected_val > double_Recieved_val)
                        {
                            CommonFunctions.ShowAlertBox(context,
                                    "Item : "+ERPApplication.grnpoData.Details.get(position).getITM_NAME()+" , "+"Rejected qty is " + "greater than received qty");
                        }
						
						else {
						
						final Dialog dialog_rejection_popup = new Dialog(context);
						dialog_rejection_popup.setCanceledOnTouchOutside(false);
						dialog_rejection_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog_rejection_popup.setContentView(R.layout.grn_direct_rejecion_popup);
						
						// The popup's views go into adapter fields so that BindSpinner,
						// BindListView and the button handlers can reach them.
						tv_popup_rejection_heading = (TextView) dialog_rejection_popup.findViewById(R.id.grn_det_rejectionpopup_heading);
						btn_dialog_rejection_pop_close = (ImageView) dialog_rejection_popup.findViewById(R.id.btn_dialog_grn_direct_rejection_close);
						tv_rejectionPopup_item = (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_item);
						tv_rejectionPopup_item_val = (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_item_val);
						tv_rejectionPopup_rejectedQty = (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_rejectedQty);
						tv_rejectionPopup_rejectedQty_val = (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_rejectedQty_val);
						tv_rejectionPopup_totalQty= (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_totalQty);
						tv_rejectionPopup_totalQty_val = (EditText) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_totalQty_val);
						tv_rejectionPopup_reason =(TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_reason);
						tv_rejectionPopup_rejectTo = (TextView) dialog_rejection_popup.findViewById(R.id.tv_rejectionPopup_rejectTo);
						spinner_reasonForRejection 	= (Spinner) dialog_rejection_popup.findViewById(R.id.spinner_reasonForRejection);
						spinner_rejectTo= (Spinner) dialog_rejection_popup.findViewById(R.id.spinner_rejectTo);
						btn_rejectionPopup_save = (Button) dialog_rejection_popup.findViewById(R.id.btn_rejectionPopup_save);
						btn_rejectionPopup_clear = (Button) dialog_rejection_popup.findViewById(R.id.btn_rejectionPopup_clear);
						lv_grn_direct_rejection_popup = (ListView) dialog_rejection_popup.findViewById(R.id.lv_grn_rejection_popup);
								
						tv_popup_rejection_heading.setText(ERPApplication.getClientResources().LabelsRes.getRejectedList());
						tv_rejectionPopup_item.setText(ERPApplication.getClientResources().LabelsRes.getItem());
						tv_rejectionPopup_rejectedQty.setText(ERPApplication.getClientResources().LabelsRes.getRejectedQty());
						tv_rejectionPopup_totalQty.setText(ERPApplication.getClientResources().LabelsRes.getQty());
						tv_rejectionPopup_reason.setText(ERPApplication.getClientResources().LabelsRes.getReason());
						tv_rejectionPopup_rejectTo.setText(ERPApplication.getClientResources().LabelsRes.getRejectedTo()); 
						
						tv_rejectionPopup_item_val.setText(ERPApplication.grnpoData.Details.get(position).getITM_NAME());
						// Shows the cap without formatting, just as it was read with commas
						// removed.
						tv_rejectionPopup_rejectedQty_val.setText(rejectdQty);
						
						// Both spinners get their options and selection listeners; Save uses
						// whatever keys and texts those listeners stored last.
						BindSpinner(CommonConstants.ControlsEnum.REASONGRN);
						BindSpinner(CommonConstants.ControlsEnum.REJECTTO);
						
						ERPApplication.RejectedList_dummy = null; 
						// The working list is taken from the line again, so the popup starts from
						// the line's stored entries. With none, the list view stays empty until
						// the first Save.
						ERPApplication.RejectedList_dummy = ERPApplication.grnpoData.Details.get(position).RejectedList;
						if(ERPApplication.RejectedList_dummy!=null){
							BindListView();	
						}
						
						// Clear resets the quantity field and moves both spinners back to their
						// first entry; entries already saved stay in the list.
						btn_rejectionPopup_clear.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								tv_rejectionPopup_totalQty_val.setText("");
								spinner_reasonForRejection.setSelection(0);
								spinner_rejectTo.setSelection(0);
							}
						});

						// Adds one rejection entry from the typed quantity and the two spinner
						// choices. The quantity must be above 0, the entries' total plus the new
						// one may not pass the cap, and a reason already in the list is refused.
						// Example: with a cap of 5 and entries of 2 and 2, a new 2 makes 6 and is
						// refused, while a new 1 makes 5 and is added.
						btn_rejectionPopup_save.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The typed quantity is parsed without stripping commas.
								String rejctd_qty = tv_rejectionPopup_totalQty_val.getText().toString();
								if(rejctd_qty.equals("")||Double.parseDouble(rejctd_qty) <=0 ){
									CommonFunctions.ShowAlertBox(context, "Enter a Valid Qty.");
								}
								
								
								else
								{
									// With no list yet, a new one is created. Since it is empty
									// its total is 0, so only the new quantity is checked against
									// the cap.
									if(ERPApplication.RejectedList_dummy == null ) { 
										ERPApplication.RejectedList_dummy  = new ArrayList<RejectedDetails>(); 
										Double isExceed = isExceeding(ERPApplication.RejectedList_dummy,
												rejctd_qty);
										// quantity checking...
										if ((isExceed + Double.parseDouble(rejctd_qty)) > Double
												.parseDouble(rejectdQty)) {
											CommonFunctions.ShowAlertBox(context, "Rejected Qty limit Exceed");
										}
										else{
										// Each entry takes the line's serial number, item key and
										// item name, and "0" as both its PK and its GRN detail
										// key.
										RejectedDetails rejectedDetails = new RejectedDetails();
										rejectedDetails.setGDD_SL_NO(ERPApplication.grnpoData.Details.get(position).getGRD_SL_NO());
										rejectedDetails.setGDD_ITEM_NAME(ERPApplication.grnpoData.Details.get(position).getITM_NAME());
										rejectedDetails.setGDD_DMG_QTY(rejctd_qty);
										rejectedDetails.setGDD_GRN_DTL("0");
										rejectedDetails.setGDD_ITEM(ERPApplication.grnpoData.Details.get(position).getPOD_ITEM());
										rejectedDetails.setGDD_DMG_TYPE(str_reason);
										rejectedDetails.setGDD_DMG_TYPE_TEXT(str_reason_txt);
										rejectedDetails.setGDD_DEPT_STORE(str_rejectTo);
										rejectedDetails.setGDD_DEPT_STORE_NAME(str_rejectTo_txt);
										rejectedDetails.setGDD_PK("0");
										ERPApplication.RejectedList_dummy.add(rejectedDetails);
										
										
										 // Only this branch empties the quantity field after
										 // adding; the other branch leaves the typed value in
										 // place.
										 tv_rejectionPopup_totalQty_val.setText(""); 
										
										BindListView();							
										}
										}
									
										else {

											// Both checks are worked out first; when both fail,
											// the cap alert is shown rather than the
											// repeated-reason alert.
											isExist = isExisting(
													ERPApplication.RejectedList_dummy,
													str_reason);
											Double isExceed = isExceeding(
													ERPApplication.RejectedList_dummy,
													rejctd_qty);
 
											 if(isExceed + Double
														.parseDouble(rejctd_qty) > Double
														.parseDouble(rejectdQty)) {
													CommonFunctions.ShowAlertBox(context, "Rejected Qty limit Exceed");
												} else if (isExist) {
												CommonFunctions.ShowAlertBox(context, "Reason already added");
												
											} else {
												RejectedDetails rejectedDetails = new RejectedDetails();
												rejectedDetails.setGDD_SL_NO(ERPApplication.grnpoData.Details.get(position).getGRD_SL_NO());
												rejectedDetails.setGDD_ITEM_NAME(ERPApplication.grnpoData.Details.get(position).getITM_NAME());
												rejectedDetails.setGDD_DMG_QTY(rejctd_qty);
												rejectedDetails.setGDD_GRN_DTL("0");
												rejectedDetails.setGDD_ITEM(ERPApplication.grnpoData.Details.get(position).getPOD_ITEM());
												rejectedDetails.setGDD_DMG_TYPE(str_reason);
												rejectedDetails.setGDD_DMG_TYPE_TEXT(str_reason_txt);
												rejectedDetails.setGDD_DEPT_STORE(str_rejectTo);
												rejectedDetails.setGDD_DEPT_STORE_NAME(str_rejectTo_txt);
												rejectedDetails.setGDD_PK("0");
												ERPApplication.RejectedList_dummy
														.add(rejectedDetails);
												
												BindListView();

											}
									 
								}
								}
								
							}
							
							// Adds up GDD_DMG_QTY over all entries and returns 0.0 for an empty
							// list; every stored quantity must parse as a number.
							private Double isExceeding(
									List<RejectedDetails> rejectedList,
									String rejctd_qty) {

								Double sum_qty = 0.0;

								for (int i = 0; i < rejectedList.size(); i++) {

									sum_qty = sum_qty
											+ Double.parseDouble(rejectedList
													.get(i).getGDD_DMG_QTY());

								}

								return sum_qty;
							}

							
							// True when any entry's reason key equals the given key; the loop
							// stops at the first match.
							private Boolean isExisting(
									List<RejectedDetails> rejectedList,
									String str_reason) {

								Boolean flag = false;
								for (int i = 0; i < rejectedList.size(); i++) {

									if (rejectedList.get(i).getGDD_DMG_TYPE()
											.equals(str_reason)) {

										flag = true;
										break;
									}

								}
								return flag;
							}
							
						});
						
						// Closing the popup does not remove the saved entries from
						// RejectedList_dummy.
						btn_dialog_rejection_pop_close.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog_rejection_popup.dismiss();
							}
						});
						dialog_rejection_popup.show();
					                
						}	
					    
					}
					
					// Builds a new adapter over RejectedList_dummy on every call and sets it on
					// the popup's list, so entries just added appear.
					private void BindListView() {
						grn_rejection_adapter = new GRN_Direct_Rejecion_ListAdapter(
								context,
								R.layout.listview_grn_direct_rejection_detail,
								ERPApplication.RejectedList_dummy);
						lv_grn_direct_rejection_popup.setAdapter(grn_rejection_adapter);
					}
					
					// Fills one spinner from its shared option list and stores the chosen entry's
					// key and text in adapter fields. Inside the listeners, position is the
					// spinner index and hides the row's position.
					private void BindSpinner(CommonConstants.ControlsEnum type) {
						switch (type) {

						case REASONGRN:
							CommonFunctions.populateSpinner(context,
									ERPApplication.reason,
									spinner_reasonForRejection);
							spinner_reasonForRejection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// The spinner index is looked up in ERPApplication.reason, so
									// the spinner must list those options in the same order.
									str_reason = ERPApplication.reason.get(position).getKey();
									str_reason_txt = ERPApplication.reason.get(position).getValue();
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
								});
							break;
						
						case REJECTTO:
							CommonFunctions.populateSpinner(context,
									ERPApplication.rejectTo,
									spinner_rejectTo);
							spinner_rejectTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> parent, View view,
										int position, long id) {
									// As above, the index is read against ERPApplication.rejectTo
									// in spinner order.
									str_rejectTo = ERPApplication.rejectTo.get(position).getKey();
									str_rejectTo_txt = ERPApplication.rejectTo.get(position).getValue();
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
								});
							break;
							
						default:
							break;
						}
					
					}
				});
		
		// DatePicker months start at 0, as GregorianCalendar expects, so the value is passed on
		// unchanged. The pattern gives a two-digit day, the short English month name and a
		// four-digit year.
		tv_popup_domm_val.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// Each tap inflates a fresh picker dialog; its set button writes the chosen date
				// into tv_popup_domm_val.
				final View dialogView = View.inflate(context, R.layout.date_picker_scrap, null);
    		  final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

    		  dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
    		    @Override
    		    public void onClick(View view) {
    		    	
    		    		DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
    					Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker
    								.getMonth(), datePicker.getDayOfMonth());
    					// This is the text that Apply later stores as both GRD_DATE and GRD_DOM.
    					DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    					String date = df.format(calendar.getTimeInMillis());
    					tv_popup_domm_val.setText(date);
    					alertDialog.dismiss();
    		        alertDialog.dismiss();
    		    }
    		  });

    		  alertDialog.setView(dialogView);

    		  alertDialog.show();
			
	}
	});
		
		
		// Same picker for tv_popup_doee_val; Apply stores this text as GRD_DOE.
		tv_popup_doee_val.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				final View dialogView = View.inflate(context, R.layout.date_picker_scrap, null);
    		  final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

    		  dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
    		    @Override
    		    public void onClick(View view) {
    		    	
    		    		DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
    					Calendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker
    								.getMonth(), datePicker.getDayOfMonth());
    					DateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
    					String date = df.format(calendar.getTimeInMillis());
    					tv_popup_doee_val.setText(date);
    					alertDialog.dismiss();
    		    }
    		  });

    		  alertDialog.setView(dialogView);

    		  alertDialog.show();
			
	}
	});
		
		// The close icon dismisses the details dialog without Apply's writes to the line.
		declineButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		 // Writes the dialog to the line only when every check passes. An empty received field
		 // just restores the stored value. Otherwise the checks run in order, and each one stops
		 // the write: received of 0 or less restores the stored value, received above maxQty,
		 // rejected above received, and a split whose total differs from the rejected quantity.
		 btn_popup_applyy.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						String str_tv_popup_Recieved_val =tv_popup_Recieved_val.getText().toString();
						String str_tv_popup_Recieved_val2 = str_tv_popup_Recieved_val.replaceAll(",", "");
						// Accepted is read as shown; its commas are stripped only when it is
						// stored.
						String str_tv_popup_Accepted_val =tv_popup_Accepted_val.getText().toString();
						String str_tv_popup_Rejected_val =tv_popup_Rejected_val.getText().toString();
						String str_tv_popup_Rejected_val2 = str_tv_popup_Rejected_val.replaceAll(",", "");
						String str_tv_popup_QA_Lot_No_val =tv_popup_QA_Lot_No_val.getText().toString();
						String str_tv_popup_batch_val =tv_popup_batch_val.getText().toString();
						String str_domm =tv_popup_domm_val.getText().toString();
						String str_doee =tv_popup_doee_val.getText().toString();
						String str_tv_popup_location_val =tv_popup_location_val.getText().toString();
						
						if(str_tv_popup_Recieved_val.equals("")){
							tv_popup_Recieved_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getGRD_QTY_RECEIVED())));
						}
						
						else
						{
		                    Double maxQty = null;
		                    Double SumOfQtySplit = 0.0;
		                    Double double_Rejected_val = 0.0;
		                    Double double_Recieved_val = 0.0;

		  					 if (ERPApplication.RejectedList_dummy != null) {
		  						 
		  						 // Total of the split entries, compared later with the rejected
		  						 // quantity.
		  						 SumOfQtySplit = isExceeding(
		  								 ERPApplication.RejectedList_dummy,
		  								 maxQty + "");
		  					 }
		  					 // If anything here fails to parse, the values stay 0.0 and maxQty stays
		  					 // null, which skips the limit check below. The rejected quantity comes
		  					 // last, so an empty one (none rejected) leaves the limit in force.
		  					 try {
		 	                    double_Recieved_val = Double.parseDouble(str_tv_popup_Recieved_val2);

		 	                	    // allowed quantity: ordered qty plus the order percentage, minus what was already received
		 	                	    Double double_poQty_val = Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getPOD_QTY_APPROVED());
		 	                	    Double OrderPercentage = Double.parseDouble(ERPApplication.grnpoData.getOrderPercentage());
		 	                	   Double prev_recievedQty =  Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getPOD_QTY_RECEIVED());
		 	                	    // Example: an order of 100 at 10 percent, with 30 received
		 	                	    // before, gives (100 + 10) - 30 = 80 allowed now.
		 	                	    maxQty = (double_poQty_val+(double_poQty_val* OrderPercentage/100))-prev_recievedQty;
		 	                		   double_Rejected_val = Double.parseDouble(str_tv_popup_Rejected_val2);
		 	                	    
		 					}catch (Exception e) {
		 					}
		 					
		 					
		 					// A received value of 0 or less resets the field to the stored
		 					// received quantity and writes nothing.
		 					if(Double.parseDouble(str_tv_popup_Recieved_val2) <= 0 ){
		 						tv_popup_Recieved_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getGRD_QTY_RECEIVED()))); 
		 					}
		 					
		 					else if(maxQty != null && Double.parseDouble(str_tv_popup_Recieved_val2) > maxQty){
		 						CommonFunctions.ShowAlertBox(context, "Item : "+ERPApplication.grnpoData.Details.get(position).getITM_NAME()+" , "+ "Quantity exceed the allowed limit of ("+ ERPApplication.grnpoData.getOrderPercentage()+"%)");
		                	
		 					}
		 					
		                    else if (double_Recieved_val < double_Rejected_val)
			                	{
		                        CommonFunctions.ShowAlertBox(context,  "Item : "+ERPApplication.grnpoData.Details.get(position).getITM_NAME()+" , "+"Rejected qty is greater than received qty");
			                	} 
			                	else if (!formatter.format(SumOfQtySplit).equals(formatter.format(double_Rejected_val))) {
								CommonFunctions.ShowAlertBox(context, "Item : "+ERPApplication.grnpoData.Details.get(position).getITM_NAME()+" , "+"Rejected allocation not completed");
							
		                    }
					  else 
		                    {
		                    	
							// The line passed every check, so its row warning is hidden.
							finalHolder2.lv_tv_direct_notvalid_qty.setVisibility(View.GONE);
							
							// The line gets a new list holding the entries of RejectedList_dummy,
							// and then the working list is emptied. The copy must come before the
							// clear, or the line would be left with no entries.
							ERPApplication.grnpoData.Details.get(position).RejectedList = new ArrayList<RejectedDetails>(); 
							if(ERPApplication.RejectedList_dummy != null) { 
									for(int i=0; i<ERPApplication.RejectedList_dummy.size();i++){
									ERPApplication.grnpoData.Details.get(position).RejectedList.add(ERPApplication.RejectedList_dummy.get(i));
									}
									ERPApplication.RejectedList_dummy.clear();
							}
							// Stores PK "0" and version "1", the comma-free received, accepted and
							// rejected quantities, and the same date text for both GRD_DATE and
							// GRD_DOM.
							ERPApplication.grnpoData.Details.get(position).setGRD_PK("0");
							ERPApplication.grnpoData.Details.get(position).setGRD_DATE(str_domm);
							ERPApplication.grnpoData.Details.get(position).setGRD_VERSION("1");
							ERPApplication.grnpoData.Details.get(position).setGRD_QTY_RECEIVED(str_tv_popup_Recieved_val2);
							ERPApplication.grnpoData.Details.get(position).setGRD_QTY_ACCEPTED(str_tv_popup_Accepted_val.replaceAll(",", ""));
							ERPApplication.grnpoData.Details.get(position).setGRD_QTY_REJECTED(str_tv_popup_Rejected_val2);
							ERPApplication.grnpoData.Details.get(position).setGRD_DEPT(""+loginData.getCurrentDeptPK());
							ERPApplication.grnpoData.Details.get(position).setGRD_DOM(str_domm);
							ERPApplication.grnpoData.Details.get(position).setGRD_DOE(str_doee);
							ERPApplication.grnpoData.Details.get(position).setGRD_BIZUNIT(""+loginData.getCurrentSBUPK());
							ERPApplication.grnpoData.Details.get(position).setGRD_VND_REF_NO(str_tv_popup_batch_val);
							ERPApplication.grnpoData.Details.get(position).setGRD_QA_LOT_NO(str_tv_popup_QA_Lot_No_val);
							ERPApplication.grnpoData.Details.get(position).setGRD_LOCATION(str_tv_popup_location_val);
							// The row's own field is set to the new received quantity, so it
							// matches the model without a redraw.
							finalHolder1.lv_tv_direct_qty_recieved_val.setText(formatter.format(Double.parseDouble(str_tv_popup_Recieved_val2)));
							
							dialog.dismiss();
		                    	
		                    }
						}
						
					}
					
						// Same summing as the helper in the Save handler: the total of all
						// entries' GDD_DMG_QTY, or 0.0 when the list is empty.
						private Double isExceeding(
								List<RejectedDetails> rejectedList_dummy,
								String s) {
							Double sum_qty = 0.0;

							for (int i = 0; i < rejectedList_dummy.size(); i++) {

								sum_qty = sum_qty
										+ Double.parseDouble(rejectedList_dummy
												.get(i).getGDD_DMG_QTY());

							}

							return sum_qty;
						}
					
				});	
		
			}
			
		});
		
		return row;
	}
	

	/**
	 * Caches a row's child views in the row's tag, so a reused row skips findViewById.
	 */
	static class TextHolder {
		ImageView lv_direct_tick_image;
		TextView lv_tv_direct_name;
		TextView lv_tv_direct_PO_qty;
		TextView lv_tv_direct_PO_qty_val;
		TextView lv_tv_direct_qty_recieved;
		EditText lv_tv_direct_qty_recieved_val;
		TextView lv_tv_direct_moreinfo;
		/**
		 * Warning label shown while the row's received quantity is above the balance.
		 */
		TextView lv_tv_direct_notvalid_qty;
		CheckBox lv_direct_checkbox;
	}
}

/*
 * Shows order lines in list rows with their approved and received quantities, and lets the user
 * set how much is received now. getView draws each row from the adapter's list but writes every
 * edit into ERPApplication.grnpoData.Details at the same position, so both lists must keep the
 * same order. Each getView call first gives any line not yet set up a checked state, a received
 * quantity equal to its balance and a valid flag. A row's info link opens a dialog for quantity,
 * lot, dates and remarks, which are written back on apply. When something was already received, a
 * second dialog loads earlier receipts through Getfieldvalues, and SetFieldValues fills it from
 * fields assigned just before the request.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.common_data.CommonData;
import com.ralvatro.gerp.model.GRNPOData;
import com.ralvatro.gerp.model.GRNPODetails;
import com.ralvatro.gerp.model.LoginData;
import com.ralvatro.gerp.util.CommonConstants;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the adapter list in reqdetails for reading rows, while every edit goes to the
 * application-wide order data; the second dialog's views live in fields so the service callback
 * can reach them.
 */
public class GRN_ListAdapter extends ArrayAdapter<GRNPODetails> {
	 /**
	  * Views of the previous-receipts dialog, assigned when it opens and read later by
	  * SetFieldValues from the service callback; a dialog opened afterwards replaces them.
	  */
	 TextView tv_popup_two_heading;
	 ImageView btn_dialog_second_pop_clos;
	 ListView lv_grn_popup_det;
	 LoginData loginData;
	 /**
	  * Last decoded reply of the previous-receipts request, set in the callback just before the
	  * popup list is filled.
	  */
	 GRNPOData grnpoDataToPopup;
	 /**
	  * Reassigned on every getView call and returned from it, so it only holds the row being built
	  * at that moment.
	  */
	 View row ;
	 TextView tv_empty;
	List<GRNPODetails> reqdetails = null;
	Context context;
	DecimalFormat formatter;
	/**
	 * Applies only until the first getView replaces it with the pattern for the login's currency
	 * decimals; under this default, 1500.5 shows as 1,500.50.
	 */
	String dec_format = "#,##0.00";
	int layoutResourceId;
	/**
	 * resource is the row layout inflated for new rows; objects is kept as reqdetails and also
	 * handed to ArrayAdapter, so one list backs both getView and the adapter's count.
	 */
	public GRN_ListAdapter(Context context,
			int resource, List<GRNPODetails> objects) {
		super(context, resource, objects);
		this.reqdetails = objects;
		this.context = context;
		this.layoutResourceId = resource;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {

		 // convertView is a recycled row or null; a recycled row already carries its TextHolder in
		 // its tag.
		 row = convertView;
		final TextHolder holder;
		// Login data is read again for each row so the formatter follows the current currency
		// decimals.
		loginData = CommonData.getSharedPreferenceData(this.context);
		dec_format = CommonFunctions.currencyFormat(loginData.getCurrencyDecimals());
		formatter = new DecimalFormat(dec_format);

		if (row == null) {
			// The context must be an Activity, since its inflater is reached through a cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new TextHolder();
			holder.lv_tick_image = (ImageView)row.findViewById(R.id.grn_detail_lv_tick_image);
			holder.lv_checkbox = (CheckBox) row
					.findViewById(R.id.grn_detail_lv_checkbox);
			holder.lv_tv_name = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_name);
			holder.lv_tv_qty_approved = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_qty_approved);
			holder.lv_tv_qty_approved_val = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_qty_approved_val);
			holder.lv_tv_qty_recieved = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_qty_recieved);
			holder.lv_tv_qty_recieved_val = (EditText) row
					.findViewById(R.id.grn_detail_lv_tv_qty_recieved_val);
			holder.lv_tv_moreinfo = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_moreinfo);
			holder.lv_tv_notvalid_qty = (TextView) row
					.findViewById(R.id.grn_detail_lv_tv_notvalid_qty);
			// Drop the listener bound for this row's earlier position first, so the
			// setChecked below cannot write isChecked into another line's model.
			holder.lv_checkbox.setOnCheckedChangeListener(null);
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
			holder.lv_checkbox.setOnCheckedChangeListener(null);

		}

			// Walks the whole shared order list on every row drawn, not just this position; the
			// null check turns repeat passes into no-ops.
			for (int i = 0; i < ERPApplication.grnpoData.Details.size(); i++) {
				if (ERPApplication.grnpoData.Details.get(i).getIsChecked() != null) continue; // only lines not yet set up, so edits survive a redraw
				ERPApplication.grnpoData.Details.get(i).setIsChecked("1");
				// Received now starts at the full outstanding balance, so a balance of 4 gives a
				// received value of 4.
				ERPApplication.grnpoData.Details.get(i).setGRD_QTY_RECEIVED(ERPApplication.grnpoData.Details.get(i).getBALANCE_QTY());
				ERPApplication.grnpoData.Details.get(i).setValidQty(true);
				}
		  final GRNPODetails Details = reqdetails.get(position);
		  // POD_GRN_FLAG "1" shows the tick and any other value hides it, which also clears a tick
		  // left on a recycled row.
		  if(Details.getPOD_GRN_FLAG().equals("1")) {
			  holder.lv_tick_image.setVisibility(View.VISIBLE);
		  } else{
			  holder.lv_tick_image.setVisibility(View.GONE);
          }
		  holder.lv_tv_name.setText(Details.getITM_NAME());
		  holder.lv_tv_qty_approved.setText(ERPApplication.getClientResources().LabelsRes.getOrdQty() + " : ");
		// Quantities arrive as strings; if the approved value does not parse, the received value
		// is not set either and both views keep their old text.
		try {
			  holder.lv_tv_qty_approved_val.setText(formatter.format(Double.parseDouble(Details.getPOD_QTY_APPROVED())));
          holder.lv_tv_qty_recieved_val.setText(formatter.format(Double.parseDouble(Details.getGRD_QTY_RECEIVED())));
        }catch (Exception w){

        }
			
		  holder.lv_tv_qty_recieved.setText(ERPApplication.getClientResources().LabelsRes.getRcvdNow() + " : " );

		final TextHolder finalHolder2 = holder;
		// Validation runs when the quantity field loses focus, not on each keystroke.
		holder.lv_tv_qty_recieved_val.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!hasFocus) {
                    // Grouping commas are stripped before parsing, so "1,500.50" is read as
                    // 1500.50.
                    String qty_recieved_val = finalHolder2.lv_tv_qty_recieved_val
							.getText().toString().replace(",", "");
                    if(!qty_recieved_val.equals(".") && !qty_recieved_val.equals("")){
						// For zero or a negative value the displayed text is reset to the
						// balance, and the checks below use the balance, so it is stored.
						if(Double.parseDouble(qty_recieved_val) <= 0){
							finalHolder2.lv_tv_qty_recieved_val.setText(formatter.format(Double.parseDouble(Details.getBALANCE_QTY())));
							qty_recieved_val = Details.getBALANCE_QTY();
						}

						// Example with a balance of 10: typing 12 marks the line invalid, shows
						// the warning and leaves the stored value as it was, since the check below
						// fails; typing 0 shows and stores 10.
						if(Double.parseDouble(qty_recieved_val) > Double.parseDouble(Details.getBALANCE_QTY())){
							 ERPApplication.grnpoData.Details.get(position).setValidQty(false);
							finalHolder2.lv_tv_notvalid_qty.setVisibility(View.VISIBLE);
						}
						else{
							try {
								finalHolder2.lv_tv_notvalid_qty.setVisibility(View.GONE);
								ERPApplication.grnpoData.Details.get(position).setValidQty(true);
							}catch (Exception ex){

							}

						}

						// A positive value up to and including the balance is written back to
						// the line.
						if(Double.parseDouble(qty_recieved_val) > 0
								&& Double.parseDouble(qty_recieved_val) <= Double.parseDouble(Details.getBALANCE_QTY())){
							try {
								ERPApplication.grnpoData.Details.get(position).setGRD_QTY_RECEIVED(qty_recieved_val);
							}catch (Exception ex){

							}
						}
					} else {
						// An empty field or a lone dot only puts the balance back on screen; the
						// stored value and validity flag stay unchanged.
						finalHolder2.lv_tv_qty_recieved_val.setText(formatter.format(Double.parseDouble(Details.getBALANCE_QTY())));
					}
				}
			}
		});
          // Keeps the checkbox from taking focus; in a ListView a focusable child stops the row
          // itself from receiving clicks.
          holder.lv_checkbox.setFocusable(false);
          // A row is drawn checked as its line's isChecked says ("1" from the loop above until unchecked).
          holder.lv_checkbox.setChecked("1".equals(Details.getIsChecked()));
          // The listener is bound after setChecked, so drawing the row never writes back; only a
          // user tap changes isChecked.
          holder.lv_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if(!isChecked){
					ERPApplication.grnpoData.Details.get(position).setIsChecked("0");
				}else {
					ERPApplication.grnpoData.Details.get(position).setIsChecked("1");
				}
			}
		});

		final TextHolder finalHolder1 = holder;
		  // The detail dialog reads its values from the shared order list at this position, not
		  // from reqdetails.
		  holder.lv_tv_moreinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(context);
				// Touching outside does not close it; only the close image or a successful apply
				// does.
				dialog.setCanceledOnTouchOutside(false);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.activity_popup_grndetails);
				dialog.show();

				final ImageView declineButton = (ImageView) dialog
						.findViewById(R.id.btn_dialog_grndetails_close);
				final TextView tv_popup_one_heading = (TextView) dialog.findViewById(R.id.tv_popup_one_heading);
				final TextView tv_popup_ponum = (TextView) dialog.findViewById(R.id.tv_popup_ponum);
				final TextView tv_popup_ponum_val= (TextView) dialog.findViewById(R.id.tv_popup_ponum_val);
				final TextView tv_popup_item = (TextView) dialog.findViewById(R.id.tv_popup_item);
				final TextView tv_popup_item_val = (TextView) dialog.findViewById(R.id.tv_popup_item_val);
				final TextView tv_popup_uom = (TextView) dialog.findViewById(R.id.tv_popup_uom);
				final TextView tv_popup_uom_val = (TextView) dialog.findViewById(R.id.tv_popup_uom_val);
				final TextView tv_popup_ordqty = (TextView) dialog.findViewById(R.id.tv_popup_ordqty);
				final TextView tv_popup_ordqty_val = (TextView) dialog.findViewById(R.id.tv_popup_ordqty_val);
				final TextView tv_popup_rcvdqty = (TextView) dialog.findViewById(R.id.tv_popup_rcvdqty);
				final TextView tv_popup_rcvdqty_val = (TextView) dialog.findViewById(R.id.tv_popup_rcvdqty_val);
				final TextView tv_popup_balqty = (TextView) dialog.findViewById(R.id.tv_popup_balqty);
				final TextView tv_popup_balqty_val = (TextView) dialog.findViewById(R.id.tv_popup_balqty_val);
				final TextView tv_popup_rcvdqty_viewDet= (TextView) dialog.findViewById(R.id.tv_popup_rcvdqty_viewDet);
				final TextView tv_popup_rcvd_now = (TextView) dialog.findViewById(R.id.tv_popup_rcvd_now);
				final EditText tv_popup_rcvd_now_val = (EditText) dialog.findViewById(R.id.tv_popup_rcvd_now_val);
				final TextView tv_popup_lot_batch = (TextView) dialog.findViewById(R.id.tv_popup_lot_batch);
				final EditText tv_popup_lot_batch_val = (EditText) dialog.findViewById(R.id.tv_popup_lot_batch_val);
				final TextView tv_popup_dom = (TextView) dialog.findViewById(R.id.tv_popup_dom);
				final TextView tv_popup_dom_val = (TextView) dialog.findViewById(R.id.tv_popup_dom_val);
				final TextView tv_popup_doe = (TextView) dialog.findViewById(R.id.tv_popup_doe);
				final TextView tv_popup_doe_val = (TextView) dialog.findViewById(R.id.tv_popup_doe_val);
				final TextView tv_popup_remarks = (TextView) dialog.findViewById(R.id.tv_popup_remarks);
				final EditText tv_popup_remarks_val = (EditText) dialog.findViewById(R.id.tv_popup_remarks_val);
				final Button btn_popup_apply = (Button) dialog.findViewById(R.id.btn_popup_apply);
				LinearLayout tv_layout_rcvdqty_ = (LinearLayout) dialog.findViewById(R.id.tv_layout_rcvdqty);


 				tv_popup_one_heading.setText(ERPApplication.getClientResources().LabelsRes.getGRNDetails());
 				tv_popup_ponum.setText(ERPApplication.getClientResources().LabelsRes.getPoNumber());
				tv_popup_item.setText(ERPApplication.getClientResources().LabelsRes.getItem());
				tv_popup_uom.setText(ERPApplication.getClientResources().LabelsRes.getUOM());
				tv_popup_ordqty.setText(ERPApplication.getClientResources().LabelsRes.getOrdQty());
				tv_popup_rcvdqty.setText(ERPApplication.getClientResources().LabelsRes.getRcvdQty());
				tv_popup_balqty.setText(ERPApplication.getClientResources().LabelsRes.getBalQty());
				tv_popup_rcvd_now.setText(ERPApplication.getClientResources().LabelsRes.getRcvdNow());
				tv_popup_lot_batch.setText(ERPApplication.getClientResources().LabelsRes.getLotBatch());
				tv_popup_dom.setText(ERPApplication.getClientResources().LabelsRes.getDOM());
				tv_popup_doe.setText(ERPApplication.getClientResources().LabelsRes.getDOE());
				tv_popup_remarks.setText(ERPApplication.getClientResources().LabelsRes.getRemarks());

				tv_popup_ponum_val.setText(ERPApplication.grnpoData.Details.get(position).getPOH_NO());
				tv_popup_item_val.setText(ERPApplication.grnpoData.Details.get(position).getITM_NAME());
				tv_popup_uom_val.setText(ERPApplication.grnpoData.Details.get(position).getUOM_CODE());

				tv_popup_ordqty_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getPOD_QTY_APPROVED())));
                tv_popup_rcvdqty_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getPOD_QTY_RECEIVED())));
                tv_popup_balqty_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY())));
				// The received-now field opens with the line's current stored value, which the row
				// edit or an earlier apply may have changed.
				tv_popup_rcvd_now_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getGRD_QTY_RECEIVED())));

				 String view_txt = new String("View");
				 SpannableString content = new SpannableString(view_txt);
				 content.setSpan(new UnderlineSpan(), 0, view_txt.length(), 0);
				 tv_popup_rcvdqty_viewDet.setText(content);

				// The link is shown and the layout wired only when something was already received;
				// otherwise the layout gets no click handler here.
				if( Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getPOD_QTY_RECEIVED()) > 0)
				{
					tv_popup_rcvdqty_viewDet.setVisibility(View.VISIBLE);

					tv_layout_rcvdqty_.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final Dialog dialog = new Dialog(context);
							dialog.setCanceledOnTouchOutside(true);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.grn_details_popup_det);

							 // These views go into adapter fields before Getfieldvalues runs,
							 // because SetFieldValues reads them from the service callback after
							 // this click returns.
							 tv_popup_two_heading = (TextView)dialog.findViewById(R.id.grn_det_secondpopup_heading);
							 btn_dialog_second_pop_clos =  (ImageView) dialog.findViewById(R.id.btn_dialog_grndetails_clos);
							 lv_grn_popup_det = (ListView) dialog.findViewById(R.id.lv_grn_popup_det);
							 tv_empty = (TextView) dialog.findViewById(R.id.empty);
							 tv_popup_two_heading.setText(ERPApplication.getClientResources().LabelsRes.getPreviousGoodsReceiptNoteDetails());

							 btn_dialog_second_pop_clos.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									dialog.dismiss();
								}
							});

	                        // The request runs asynchronously, so the dialog is shown at once and
	                        // its list is filled when the reply arrives.
	                        Getfieldvalues(position);

							dialog.show();
						}
					});
				}


				// Tapping the date field opens a picker; the field's text changes only when the
				// set button is pressed.
				tv_popup_dom_val.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final View dialogView = View.inflate(context, R.layout.date_picker_scrap, null);
						final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

						dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
								// DatePicker months count from 0, as GregorianCalendar expects, so
								// they pass straight through.
								Calendar calendar = new GregorianCalendar(datePicker.getYear(),
										datePicker.getMonth(),
										datePicker.getDayOfMonth());
								// Produces a two-digit day, an abbreviated English month name and
								// a four-digit year, joined by hyphens.
								SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
								String date = df.format(calendar.getTimeInMillis());
								tv_popup_dom_val.setText(date);
								alertDialog.dismiss();
							}
						});
						alertDialog.setView(dialogView);
						alertDialog.show();
					}
				});
				// Same picker for the second date field, giving text in the same pattern.
				tv_popup_doe_val.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final View dialogView = View.inflate(context, R.layout.date_picker_scrap, null);
						final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

						dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
								Calendar calendar = new GregorianCalendar(datePicker.getYear(),
										datePicker.getMonth(),
										datePicker.getDayOfMonth());
								SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
								String date = df.format(calendar.getTimeInMillis());
								tv_popup_doe_val.setText(date);
								alertDialog.dismiss();
							}
						});
						alertDialog.setView(dialogView);
						alertDialog.show();
					}
				});



				declineButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// Apply reads all five inputs but writes them only when the quantity is positive
				// and not above the balance.
				btn_popup_apply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						String str_recvd_now = tv_popup_rcvd_now_val.getText().toString().replace(",", "");
						String str_lot_batch_num = tv_popup_lot_batch_val.getText().toString();
						String str_dom = tv_popup_dom_val.getText().toString();
						String str_doe = tv_popup_doe_val.getText().toString();
						String str_remarks = tv_popup_remarks_val.getText().toString();

						// Empty, a lone dot, zero or a negative value resets the field to the
						// balance and leaves the dialog open with nothing saved, so apply must be
						// pressed again.
						if (str_recvd_now.equals("")||str_recvd_now.equals("."))
						{
							tv_popup_rcvd_now_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY())));
						} else if(Double.parseDouble(str_recvd_now) <= 0){
							tv_popup_rcvd_now_val.setText(formatter.format(Double.parseDouble(ERPApplication.grnpoData.Details.get(position).getBALANCE_QTY())));
						}
						else
						{
							// The limit is the balance from reqdetails at this position; with a
							// balance of 10, 12 raises an alert and saves nothing, while 7.5 is
							// saved and shown in the row as 7.50 under the default pattern.
							if(Double.parseDouble(str_recvd_now) > Double.parseDouble(Details.getBALANCE_QTY())) {
								CommonFunctions.ShowAlertBox(context, "Enter Valid Rcvd. Now");
							}
							else
							{
								// Hides any warning the row's focus check showed for this line.
								finalHolder2.lv_tv_notvalid_qty.setVisibility(View.GONE);
								// The typed string is stored as entered, in the received-now field,
								// while the row shows it formatted.
								ERPApplication.grnpoData.Details.get(position).setGRD_QTY_RECEIVED(str_recvd_now);
								// Lot or batch text goes into the vendor reference field, and the
								// dates are stored as whatever text the two date fields hold.
								ERPApplication.grnpoData.Details.get(position).setGRD_VND_REF_NO(str_lot_batch_num);
								ERPApplication.grnpoData.Details.get(position).setGRD_DOM(str_dom);
								ERPApplication.grnpoData.Details.get(position).setGRD_DOE(str_doe);
								ERPApplication.grnpoData.Details.get(position).setGRD_REMARKS(str_remarks);
								// finalHolder1 is the same holder as finalHolder2; the row shows
								// the saved value formatted.
								finalHolder1.lv_tv_qty_recieved_val.setText(formatter.format(Double.parseDouble(str_recvd_now)));
								dialog.dismiss();
								Toast.makeText(context," Changes Applied ", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});


			}
		});

		// Listeners are bound again on each call, replacing those set for whichever position this
		// row showed before.
		return row;
	}

	/**
	 * Posts the line's POH_PK and the login's current sbuPK to the previous-receipts service and
	 * hands the decoded reply to SetFieldValues; a JSONException while building the body is only
	 * logged, and the request still goes out with whatever keys were added.
	 */
	private void Getfieldvalues(final int pos) {
		  LoginData loginData = CommonData.getSharedPreferenceData(context);
		  final JSONObject jsonPopup;

			//  Getting from service
			String url =  CommonConstants.BaseUrl.baseUrl + context.getResources().getString(R.string.GetPreviousGRNDetailsView);
			jsonPopup = new JSONObject();
			try {


				jsonPopup.put("poID", ERPApplication.grnpoData.Details.get(pos).getPOH_PK());

				jsonPopup.put("sbuPK", loginData.getCurrentSBUPK());
			} catch (JSONException e) {

				e.printStackTrace();
			}


		// The reply arrives in the callback; nothing in this method waits for it.
		CommonFunctions.invokeService(new CommonFunctions.VolleyCallback(){
			@Override
			public void onSuccess(JSONObject result){
				try {
					// The data must sit under GetPreviousGRNDetailsViewResult; if it is missing or
					// fails to deserialize, the error is logged and the popup list stays unfilled.
					JSONObject jsonObject = result.getJSONObject("GetPreviousGRNDetailsViewResult");
					grnpoDataToPopup = CommonFunctions.JsonDeserialize(jsonObject, GRNPOData.class);
					SetFieldValues(grnpoDataToPopup);

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		},jsonPopup, url, context,"Loading");


    }

	/**
	 * Fills the previous-receipts dialog through GRN_ListPopUpAdapter; with no lines, ListView
	 * shows tv_empty instead.
	 */
	private  void SetFieldValues(GRNPOData grnpoData) {
		GRN_ListPopUpAdapter grn_popup_adapter = new GRN_ListPopUpAdapter(context,R.layout.listview_grn_data_details_popup,grnpoData.Details);
		lv_grn_popup_det.setAdapter(grn_popup_adapter);
		lv_grn_popup_det.setEmptyView(tv_empty);
	}


 /**
  * Child views of one row, kept in the row's tag so recycled rows skip the findViewById lookups.
  */
 static class TextHolder {
		ImageView lv_tick_image;
		CheckBox lv_checkbox;
		TextView lv_tv_name;
		TextView lv_tv_qty_approved;
		TextView lv_tv_qty_approved_val;
		TextView lv_tv_qty_recieved;
		EditText lv_tv_qty_recieved_val;
		TextView lv_tv_moreinfo;
		TextView lv_tv_notvalid_qty;
	}


}

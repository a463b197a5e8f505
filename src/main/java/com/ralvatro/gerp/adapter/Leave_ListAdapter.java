/*
 * Shows an employee's leave requests, each row with from date, to date, leave type and exactly one
 * status icon. getView inflates and caches the views once per row in a TextHolder. On every bind
 * it chooses which of six ImageViews is visible from the request's ESL_STATUS string. Tapping the
 * row's clickable layout stores that request in the static ERPApplication.ess_LeaveRequestListData
 * and opens a new Leave_Request fragment through CommonFunctions.callFragment.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvatro.gerp.HR.Leave_Request;
import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.ESSLeaveRequestListData;
import com.ralvatro.gerp.util.CommonFunctions;
import com.ralvatro.gerp.util.ERPApplication;

import java.util.List;

public class Leave_ListAdapter extends ArrayAdapter<ESSLeaveRequestListData> {

    /**
     * Cast to Activity for inflation and to FragmentActivity for opening the fragment, so it must
     * be a FragmentActivity.
     */
    Context context;
    int layoutResourceId;
    /**
     * The same list passed to the superclass, indexed directly by position.
     */
    List<ESSLeaveRequestListData> reqdetails = null;
    View row;

    public Leave_ListAdapter(Context context, int layoutResourceId,
                             List<ESSLeaveRequestListData> reqdetails) {
        super(context, layoutResourceId, reqdetails);
        this.reqdetails = reqdetails;
        this.context = context;
        this.layoutResourceId = layoutResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        row = convertView;
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new TextHolder();
            holder.lv_et_from = (TextView) row.findViewById(R.id.et_leave_reqst_list_from);
            holder.lv_et_to = (TextView) row.findViewById(R.id.et_leave_reqst_list_to);
            holder.lv_et_type = (TextView) row.findViewById(R.id.et_leave_reqst_list_type);
            holder.img_submitted = (ImageView) row.findViewById(R.id.img_leave_reqst_list_submitted);
            holder.img_drafted = (ImageView) row.findViewById(R.id.img_leave_reqst_list_drafted);
            holder.img_approved = (ImageView) row.findViewById(R.id.img_leave_reqst_list_approved);
            holder.img_sentback = (ImageView) row.findViewById(R.id.img_leave_reqst_list_sentback);
            holder.img_lop = (ImageView) row.findViewById(R.id.img_leave_reqst_list_lop);
            holder.img_normal = (ImageView) row.findViewById(R.id.img_leave_reqst_list_deflt);
            holder.view = (LinearLayout) row.findViewById(R.id.lay_click_to_see);

            // The tag lets a recycled row skip all ten findViewById lookups.
            row.setTag(holder);
        } else {
            holder = (TextHolder) row.getTag();
        }

        // Final so that the click listener below captures this row's own request.
        final ESSLeaveRequestListData data = reqdetails.get(position);

        holder.lv_et_from.setText(data.getESL_LV_FROM_DT());
        holder.lv_et_to.setText(data.getESL_LV_TO_DT());
        holder.lv_et_type.setText(data.getESL_LEAVE_TYPE_TEXT());
        // ESL_STATUS must be non-null, because equals is called on it. Each branch sets all six
        // icons, since a recycled row may still show its previous item's icon; with status "2",
        // for example, only img_approved stays visible.
        if(data.getESL_STATUS().equals("0"))
        {
            holder.img_submitted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.GONE);
            holder.img_drafted.setVisibility(View.VISIBLE);
            holder.img_sentback.setVisibility(View.GONE);
            holder.img_lop.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.GONE);

        }
        else if(data.getESL_STATUS().equals("1"))
        {
            holder.img_submitted.setVisibility(View.VISIBLE);
            holder.img_drafted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.GONE);
            holder.img_sentback.setVisibility(View.GONE);
            holder.img_lop.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.GONE);

        }
        else if(data.getESL_STATUS().equals("2"))
        {
            holder.img_submitted.setVisibility(View.GONE);
            holder.img_drafted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.VISIBLE);
            holder.img_sentback.setVisibility(View.GONE);
            holder.img_lop.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.GONE);
        }
        else if(data.getESL_STATUS().equals("6"))
        {
            holder.img_submitted.setVisibility(View.GONE);
            holder.img_drafted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.GONE);
            holder.img_sentback.setVisibility(View.VISIBLE);
            holder.img_lop.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.GONE);
        }
        else if(data.getESL_STATUS().equals("7"))
        {
            holder.img_submitted.setVisibility(View.GONE);
            holder.img_drafted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.GONE);
            holder.img_sentback.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.GONE);
            holder.img_lop.setVisibility(View.VISIBLE);
        }
        else
        {
            // Any code other than 0, 1, 2, 6 or 7, such as "3", lands here and shows the default
            // icon.
            holder.img_submitted.setVisibility(View.GONE);
            holder.img_drafted.setVisibility(View.GONE);
            holder.img_approved.setVisibility(View.GONE);
            holder.img_sentback.setVisibility(View.GONE);
            holder.img_normal.setVisibility(View.VISIBLE);
            holder.img_lop.setVisibility(View.GONE);
        }


        // ESL_STATUS 0:Draft; 1:Submitted; 2:Approved; 6:Sentback; 7:LOP

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is handed over through a static field, so it is set before the
                // fragment is created and stays there until the next tap replaces it.
                ERPApplication.ess_LeaveRequestListData = data;
                Fragment mFragment = new Leave_Request();
                // The adapter's context is cast to FragmentActivity here; any other context type
                // makes this cast throw.
                CommonFunctions.callFragment(mFragment, null, (FragmentActivity) context, false);
            }
        });
        return row;
    }

    /**
     * Holds one ImageView per status, with img_normal for codes that have no icon of their own.
     */
    static class TextHolder {
        TextView lv_et_from;
        TextView lv_et_to;
        TextView lv_et_type;
        ImageView img_submitted;
        ImageView img_drafted;
        ImageView img_approved;
        ImageView img_sentback;
        ImageView img_lop;
        ImageView img_normal;


        /**
         * Only this layout, not the whole row, carries the listener that opens the request.
         */
        LinearLayout view;

    }

}

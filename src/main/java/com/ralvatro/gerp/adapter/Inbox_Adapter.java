/*
 * Shows inbox entries as rows of task name, date and message text. A TextHolder kept in each row's
 * tag means view lookups run once per inflated row. Each bind reads the InboxList at the given
 * position from the list shared with the superclass.
 */
package com.ralvatro.gerp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.InboxList;

import java.util.List;

public class Inbox_Adapter extends ArrayAdapter<InboxList> {

	/**
	 * Must be an Activity, since getView casts it to get the layout inflater.
	 */
	Context context;
	int layoutResourceId;
	List<InboxList> inboxDataList = null;
	View row;

	public Inbox_Adapter(Context context, int layoutResourceId, List<InboxList> inboxData) {
		super(context, layoutResourceId, inboxData);
		inboxDataList = inboxData;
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
			holder.tv_head = (TextView) row.findViewById(R.id.tv_inbox_head);
			holder.tv_date = (TextView) row.findViewById(R.id.tv_inbox_date);
			holder.tv_sub = (TextView) row.findViewById(R.id.tv_inbox_sub);

			// Selection is set once, at inflation. A TextView with marquee ellipsizing scrolls
			// only while selected, so this lets long head and date lines scroll.
			holder.tv_head.setSelected(true);
			holder.tv_date.setSelected(true);
			row.setTag(holder);
		} else {
			holder = (TextHolder) row.getTag();
		}
		// All three texts are rewritten on every bind, so a recycled row keeps nothing from its
		// previous entry.
		InboxList data = inboxDataList.get(position);
		holder.tv_head.setText(data.getTskName());
		holder.tv_date.setText(data.getWtdDate());
		holder.tv_sub.setText(data.getIntMsg());

		return row;
	}

	static class TextHolder {
		TextView tv_head;
		TextView tv_date;
		TextView tv_sub;

	}

}

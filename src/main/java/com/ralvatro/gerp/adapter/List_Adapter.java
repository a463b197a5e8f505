/*
 * Fills a menu list from MenuData entries, giving each row the entry's name, its sequence and an
 * icon chosen by drawable name. It extends BaseAdapter, so count, item and id come straight from
 * the data list. Views are looked up on every bind rather than cached in a holder.
 */
package com.ralvatro.gerp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatro.gerp.R;
import com.ralvatro.gerp.model.MenuData;

import java.util.List;

public class List_Adapter extends BaseAdapter {
	Context context;
	/**
	 * Each instance holds its own inflater, taken from its own context.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Holds the last drawable id resolved; it is overwritten on each bind that has an image name.
	 */
	int id;
	List<MenuData> data;

	public List_Adapter(Context context, List<MenuData> data) {
		this.context = context;
		this.data = data;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it follows an entry's place in the list rather than
		// the entry itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null)
			vi = inflater.inflate(R.layout.list_view_row, null);
		TextView name = (TextView) vi.findViewById(R.id.txt_list_row);
		TextView menu_sequence = (TextView) vi.findViewById(R.id.menu_sequence);
		ImageView icon = (ImageView) vi.findViewById(R.id.img_list_row);
		String img = data.get(position).getMNU_IMAGE();

		// Uses the icon's own context to resolve resources and the package name.
		Context context = icon.getContext();
		// A null image name falls back to the nav_logout drawable.
		if (img == null){    icon.setImageResource(R.drawable.nav_logout);
		} else {
			// Resolves the name against this package's drawables at run time; getIdentifier
			// returns 0 when no drawable has that name.
			id = context.getResources().getIdentifier(img, "drawable", context.getPackageName());
			icon.setImageResource(id);
		}
		name.setText(data.get(position).getMNU_NAME());
		// Sequence and name are read at the same position, so each row shows one entry's fields
		// together.
		menu_sequence.setText(data.get(position).getMNU_SEQUENCE());
		return vi;

	}

}

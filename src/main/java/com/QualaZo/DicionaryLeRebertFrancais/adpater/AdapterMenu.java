/*
 * Supplies rows for a menu list. Each row pairs the title at an index in arr_title with the icon
 * at the same index in image_menu. Only the row whose index equals the selected position shows the
 * active marker and the pressed background.
 */
package com.QualaZo.DicionaryLeRebertFrancais.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.QualaZo.DicionaryLeRebertFrancais.R;

import java.util.ArrayList;

public class AdapterMenu extends BaseAdapter {
	Context context;
	ArrayList<String> arr_title;
	LayoutInflater inflater;
	private int pos = 0;


	public AdapterMenu(Context context,
			ArrayList<String> arr_title) {
		this.context = context;
		inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arr_title = arr_title;
	}

	/**
	 * Stores the highlighted index and calls notifyDataSetChanged, so the list redraws and getView
	 * moves the marker to the new row.
	 */
	public void setSelection(int pos) {
		this.pos = pos;
		notifyDataSetChanged();
	}

	/**
	 * Icons are matched to titles by index, so arr_title must hold at most these seven entries, in
	 * the same order; position 7 or beyond would overrun this array.
	 */
	Integer[] image_menu = {R.drawable.ic_home_24dp,
			R.drawable.ic_action_favorite_selected,
			R.drawable.ic_sharess,
			R.drawable.ic_ratess,
			R.drawable.ic_feedback_white_24dp,
			R.drawable.ic_policy_white_24dp,
			R.drawable.ic_action_closes
	};
	@Override
	public int getCount() {
		return arr_title.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, autoboxed, rather than the title string.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is ignored, so no marker or
		// background state can carry over from a recycled row.
		View itemView = inflater.inflate(R.layout.category_customlist,
				parent, false);

		TextView title = itemView.findViewById(R.id.title);
		ImageView active = itemView.findViewById(R.id.img_active);
		ImageView img_icon = itemView.findViewById(R.id.img_icon);
		img_icon.setBackgroundResource(image_menu[position]);

		// Capture position and set to the TextViews
		title.setText(arr_title.get(position));
		if (pos == position) {
			active.setVisibility(View.VISIBLE);
			itemView.setBackgroundResource(R.drawable.apptheme_list_selector_pressed);
		} else {
			active.setVisibility(View.INVISIBLE);
			itemView.setBackgroundResource(0);

		}

		return itemView;
	}
}

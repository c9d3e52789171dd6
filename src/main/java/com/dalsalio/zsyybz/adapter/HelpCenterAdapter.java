/*
 * Shows a fixed sequence of seven help-center drawables, one per row, without using any item list:
 * the row count is the array length, and getView picks the drawable by position. A recycled row
 * whose tag already holds the same position is returned unchanged. Otherwise a new row is
 * inflated, given its image and tagged with its position.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;

public final class HelpCenterAdapter extends BaseListAdapter {
	private int[] helpImages = {R.drawable.help_center1,
			R.drawable.help_center2, R.drawable.help_center3,
			R.drawable.help_center4, R.drawable.help_center5,
			R.drawable.help_center6, R.drawable.help_center7};

	public HelpCenterAdapter(Context context) {
		super(context);
	}

	public final int getCount() {
		return this.helpImages.length;
	}

	/**
	 * Returns null because rows take their content from helpImages directly.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		boolean bool = true;
		// The tag is cast to Integer, so every recycled view must carry the Integer tag that this
		// method sets.
		if ((convertView != null)
				&& (((Integer) convertView.getTag()).intValue() == position))
			bool = false;
		if (bool) {
			convertView = this.inflater.inflate(R.layout.list_msg,
					parent, false);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.grid_image);
			imageView.setImageResource(this.helpImages[position]);
			convertView.setTag(Integer.valueOf(position));
		}
		return convertView;
	}
}

/*
 * Lists HospitalBrief entries by hospital name. A SmartItemHolder is stored in each row's tag, so
 * the title view is looked up only once for each inflated row.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.HospitalBrief;

import java.util.ArrayList;

/**
 * Smart Item Adapter
 */
public final class SmartItemAdapter extends BaseListAdapter {

	/**
	 * Holds HospitalBrief objects; getView casts to that type. A null list causes getCount to
	 * throw.
	 */
	private ArrayList items5;

	public SmartItemAdapter(Context context, ArrayList items5) {
		super(context);
		this.items5 = items5;
	}

	public int getCount() {
		return items5.size();
	}

	public Object getItem(int position) {
		return items5.get(position);
	}

	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SmartItemHolder holder = null;
		if( view == null ) {
			// Inflated without a parent, so the layout params on the root of smart_item are not
			// applied.
			view = inflater.inflate(R.layout.smart_item, null);
			holder = new SmartItemHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		} else {
			// Assumes any recycled view came from this adapter and carries a SmartItemHolder tag.
			holder = (SmartItemHolder) view.getTag();
		}

		HospitalBrief item = (HospitalBrief) getItem(position);
		if( item != null ) {
		    // A null name leaves the title from the recycled row in place.
		    if (item.getHospitalName() != null) {
			holder.titleView.setText(item.getHospitalName());
		    }
		}
		return view;
	}
	
}

/*
 * Lists PaymentRecord entries, showing each amount as the title of a smart_item row. A
 * SmartTitleHolder kept in the row's tag saves looking up the title view again.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.PaymentRecord;

import java.util.ArrayList;

/**
 * Smart Title Adapter
 */
public final class SmartTitleAdapter2 extends BaseListAdapter  {

	/**
	 * Holds PaymentRecord objects; getView casts to that type. A null list causes getCount to throw.
	 */
	private ArrayList items6;

	public SmartTitleAdapter2(Context context, ArrayList items6) {
		super(context);
		this.items6 = items6;
	}

	public int getCount() {
		return items6.size();
	}

	public Object getItem(int position) {
		return items6.get(position);
	}

	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SmartTitleHolder holder = null;
		if( view == null ) {
			view = inflater.inflate(R.layout.smart_item, null);
			holder = new SmartTitleHolder();
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		} else {
			// Assumes any recycled view came from this adapter and carries a SmartTitleHolder tag.
			holder = (SmartTitleHolder) view.getTag();
		}

		PaymentRecord item = (PaymentRecord) getItem(position);
		if( item != null ) {
		    // A null amount leaves the text from the recycled row in place.
		    if (item.getAmount() != null) {
			holder.titleView.setText(item.getAmount());
		    }
		}
		return view;
	}

}

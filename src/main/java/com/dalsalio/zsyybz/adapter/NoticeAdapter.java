/*
 * Binds a list of LabIndicator objects as notices. The name becomes the title, the value becomes a
 * body clipped to 120 characters, and the unit is read as epoch milliseconds for the date line.
 * Dates within seven days by DateUtils.daysBetween get an HTML font colour. NoticeToggleListener
 * expands or collapses long bodies using the full text kept in the toggle view's tag.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.LabIndicator;
import com.dalsalio.zsyybz.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class NoticeAdapter extends BaseListAdapter {
	private ArrayList notices;

	public NoticeAdapter(Context context, ArrayList arraylist) {
		super(context);
		notices = arraylist;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view whose tag is non-null, which after binding is its LabIndicator, is inflated
		// afresh. A view with a null tag is returned as is.
		boolean createNewItem = (convertView == null) || ((LabIndicator) convertView.getTag() != null);

		// With a null or empty list nothing is inflated, and convertView is returned unchanged,
		// possibly null.
		if (createNewItem && notices != null && !notices.isEmpty()) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.notice_item, parent, false);

			TextView tv_notice_title, tv_notice_content, tv_date_from,tv_more;

			tv_notice_title = (TextView) convertView.findViewById(R.id.tv_notice_title);
			tv_notice_content = (TextView) convertView.findViewById(R.id.tv_notice_content);
			tv_date_from = (TextView) convertView.findViewById(R.id.tv_date_from);
			tv_more = (TextView) convertView.findViewById(R.id.tv_more);

			LabIndicator labIndicator = (LabIndicator) notices.get(position);
			if (labIndicator != null) {

				// getUnit must hold a decimal millisecond count; any other text throws
				// NumberFormatException here and again on the formatting line below.
				Date d1 =new Date(Long.parseLong(labIndicator.getUnit()));
				Date d2= new Date();
				Calendar cal1=Calendar.getInstance();
				cal1.setTime(d1);
				Calendar cal2=Calendar.getInstance();
				cal2.setTime(d2);
				int days= DateUtils.daysBetween(cal1,cal2);
				String dateStr = DateUtils.formatMillis(Long.parseLong(labIndicator.getUnit()),"yyyy-MM-dd");
				tv_notice_title.setText(labIndicator.getName());
				
			    // Example: a 300-character value shows its first 120 characters and stores all 300
			    // in tv_more's tag for the toggle. Shorter values leave the tag and visibility
			    // untouched.
			    if(labIndicator.getValue() !=null && labIndicator.getValue().length() >120){
			    	tv_notice_content.setText(labIndicator.getValue().substring(0, 120));
			    	tv_more.setTag(labIndicator.getValue());
			    	tv_more.setVisibility(View.VISIBLE);
			    }else{
			    	tv_notice_content.setText(labIndicator.getValue());
			    }
			    
			    tv_more.setOnClickListener(new NoticeToggleListener(this));
			    
				// The date string is wrapped in an HTML font tag only when daysBetween returns 7
				// or less. Otherwise it is plain text, and both forms are followed by the range
				// text.
				if(days <=7)
				  tv_date_from.setText(Html.fromHtml("<font color='#E67814'>"+dateStr+"</font>"+ "  " +labIndicator.getRangeText()));
				else
				  tv_date_from.setText(dateStr+"  "+labIndicator.getRangeText());
				// Tagging makes this view count as bound, so the check above reinflates it when it
				// is reused.
				convertView.setTag(notices.get(position));
			}
		}

		return convertView;
	}
}

/*
 * Lists the entries of a cached department schedule for selection, one row per element of the
 * cache's "schemeList" array, and labels every row as a general (普通) doctor. The cache file name
 * and the status key are built once from preferences when the adapter is created. Every getCount
 * and getView call re-reads that file. Each row's badge comes from one department-wide status in
 * DoctorStatus, so all rows show the same badge. Tapping a row's memo view hands off to
 * DoctorClickListener.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorStatus;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DoctorAdapter extends BaseListAdapter {
	/**
	 * Key for DoctorStatus lookups. For example, deptHisCode "D2" gives "normalD2", and a missing
	 * preference is concatenated as the text "null".
	 */
	private String statusKey = "normal" + AppPrefs.readString("deptHisCode", null);
	/**
	 * Cache file name: hospitalId "H1" and deptHisCode "D2" give "normalhH1dD2.dat". Both fields
	 * are fixed at construction, so later preference changes are not seen by this instance.
	 */
	private String scheduleCacheName = "normalh" + AppPrefs.readString("hospitalId", null) + (("d" + AppPrefs.readString("deptHisCode", null)) + ".dat");
	
   public DoctorAdapter(Context context) {
		super(context);
	}
   
   @Override
   public int getCount() {
		// A missing file or an absent "schemeList" yields null here, which counts as an empty
		// list.
		JSONArray arrSchemeList = JsonUtils.getChildArray(AppDataStore.readTmpFile08(scheduleCacheName), "schemeList");
		int count = arrSchemeList!=null?arrSchemeList.length():0;
		return count;
	}

  @Override
  public Object getItem(int position) {
		return null;
	}

	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated; a recycled view is rebound in place.
		boolean createNewItem = (convertView == null);
		if (createNewItem)
			convertView = inflater.inflate(R.layout.select_doctor_item, parent, false);

		// Re-read for every row. If the array is null or empty, the view is returned without
		// rebinding and keeps whatever a recycled view last showed.
		JSONArray schemeList = JsonUtils.getChildArray(AppDataStore.readTmpFile08(scheduleCacheName), "schemeList");

		if (schemeList != null && schemeList.length() > 0) {
			JSONObject obj = JsonUtils.getObjectAt(schemeList, position);
			if (obj != null) {
				
				TextView doctorGrade = (TextView) convertView.findViewById(R.id.doctor_grade);

				View doctorMemo = convertView.findViewById(R.id.doctor_memo);

				TextView clinicTimeView = ((TextView) convertView.findViewById(R.id.tv_clinicTime));
				String clinicTime = JsonUtils.getString(obj, "clinicTime");
				// The clinic time view is hidden for every row.
				clinicTimeView.setVisibility(View.GONE);
				
				((TextView) convertView.findViewById(R.id.doctor_name)).setText("普通");
				// A new listener is made on each bind and reads no row data, so every row opens
				// the same department schedule.
				doctorMemo.setOnClickListener(new DoctorClickListener(this));
				
				doctorGrade.setText("普通医生");
				ImageView statusView = ((ImageView) convertView.findViewById(R.id.img_status));

				TextView countView = ((TextView) convertView.findViewById(R.id.arrange_info));
				// Status "0" shows the bookable weekdays, "1" and "2" show the full or
				// stopped icon, "3" hides both; any other value keeps whatever visibility the
				// recycled view had.
				if ("0".equals(DoctorStatus.getStatus(statusKey))) {
					
					statusView.setVisibility(View.GONE);
					countView.setVisibility(View.VISIBLE);
					countView.setText(StringUtils.toWeekdayText(DoctorStatus.getArrangeInfo(statusKey)));
				}else if ("1".equals(DoctorStatus.getStatus(statusKey))) {
					statusView.setVisibility(View.VISIBLE);
					countView.setVisibility(View.GONE);
					statusView.setImageResource(R.drawable.ic_full_outpatien);
				}else if ("2".equals(DoctorStatus.getStatus(statusKey))) {
					statusView.setVisibility(View.VISIBLE);
					countView.setVisibility(View.GONE);
					statusView.setImageResource(R.drawable.ic_stop_outpatient);
				}else if ("3".equals(DoctorStatus.getStatus(statusKey))) {
					statusView.setVisibility(View.GONE);
					countView.setVisibility(View.GONE);
				}
				
				// The tag holds the row position as an Integer.
				convertView.setTag(Integer.valueOf(position));
			}
		}

		return convertView;
	}
}

/*
 * Lists the doctors of the hospital and department stored in preferences, reading every row
 * straight from a cached JSON file whose name is built from those two values. getCount and getView
 * both re-read the file and its "schemeList" array on each call, so the list follows whatever the
 * file holds at that moment, while getItem and getItemId return fixed placeholders. Each bound row
 * gets a DoctorSchedule carrying the doctor's ids and name, which DoctorSchemeClickListener turns
 * into an intent when the memo area is tapped. The doctor's status, looked up by docId in
 * DoctorStatus, chooses between a text label, one of two icons, or nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.data.DoctorStatus;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Doctor Scheme Adapter
 */
public final class DoctorSchemeAdapter extends BaseListAdapter {
	/**
	 * Filled by String.format with pltHosId, pltHosId and pltDocId, so the hospital id fills two
	 * of the three slots: one as a path segment and one as the file name prefix.
	 */
	private String imageUrlFormat = "http://www.docpic.example/static/docpic/%s/%s_%s.jpg";

	/**
	 * Built once when the adapter is constructed, so later changes to hospitalId or deptHisCode in
	 * preferences do not change which file this adapter reads; a null preference is joined in as
	 * the text "null".
	 */
	private String cacheFileName = "specialh"
			+ AppPrefs.readString("hospitalId", null)
			+ "d" + AppPrefs.readString("deptHisCode", null) + ".dat";

	public DoctorSchemeAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A missing file or a missing "schemeList" array gives zero rows.
		JSONObject jsonObj = AppDataStore.readTmpFile08(cacheFileName);
		JSONArray arr = JsonUtils.getChildArray(jsonObj, "schemeList");
		if (arr != null)
			return arr.length();
		return 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a missing view is inflated; a recycled one is rebound below with the values of the
		// new position.
		boolean isNew = view == null;
		if (isNew) {
			view = inflater.inflate(R.layout.select_doctor_item, parent, false);
		}
		JSONObject jsonObj = AppDataStore.readTmpFile08(cacheFileName);
		JSONArray arr = JsonUtils.getChildArray(jsonObj, "schemeList");

		if (arr != null && arr.length() > 0) {
			// When no object is found at this position, the row is returned without binding.
			JSONObject scheme = JsonUtils.getObjectAt(arr, position);
			if (scheme != null) {
				DoctorSchedule doctor = new DoctorSchedule();

				ImageView img = (ImageView) view.findViewById(R.id.doctor_img);
				// Reset to the placeholder first, so a recycled row does not keep the previous
				// doctor's photo while the new one loads.
				img.setImageResource(R.drawable.iv_doctor_img);
				final View lyMemo = view.findViewById(R.id.doctor_memo);

				// 评价
				TextView tvRate = (TextView) view.findViewById(R.id.tv_rate);
				ImageView imgStatus = (ImageView) view
						.findViewById(R.id.img_status);
				TextView tvStatus = (TextView) view
						.findViewById(R.id.arrange_info);
				TextView tvGrade = (TextView) view
						.findViewById(R.id.doctor_grade);
				// 坐诊时间
				TextView tvClinicTime = (TextView) view
						.findViewById(R.id.tv_clinicTime);

				String docName = JsonUtils.getString(scheme, "docName");
				String docId = JsonUtils.getString(scheme, "docId");
				String rate = JsonUtils.getString(scheme, "rateDoc");
				String pltHosId = JsonUtils.getString(scheme, "pltHosId");
				String pltDocId = JsonUtils.getString(scheme, "pltDocId");
				String docTitle = JsonUtils.getString(scheme, "docTitle");
				String clinicTime = JsonUtils.getString(scheme, "clinicTime");
				if (!TextUtils.isEmpty(clinicTime)) {
					tvClinicTime.setText("坐诊时间：周" + clinicTime);
				} else {
					tvClinicTime.setText("坐诊时间：暂无");
				}
				// DoctorSchedule fields are reused as plain slots: end time holds pltHosId, time slot
				// holds pltDocId, dept name holds docName and doctor name holds docId. The click
				// listener reads them back in this same mapping.
				doctor.setEndTime(pltHosId);
				doctor.setTimeSlot(pltDocId);
				tvGrade.setText(docTitle);
				// The rate is cut to its first two characters, e.g. "4.8" becomes "4." and "95"
				// stays "95"; only an empty value or exactly "0" shows the none label, so "0.0",
				// cut to "0.", is shown as a number.
				if (rate != null && rate.length() > 2) {
					rate = rate.substring(0, 2);
				}
				if (TextUtils.isEmpty(rate) || "0".equals(rate))
					tvRate.setText(Html.fromHtml("评价：暂无"));
				else
					tvRate.setText(Html.fromHtml("评价：<font color='#f55100'>"
							+ rate + "</font>"));

				// Status "0" shows a text label made from the status description, "1" and "2" each
				// show their own icon, and "3" hides both the icon and the label.
				if ("0".equals(DoctorStatus.getStatus(docId))) {
					imgStatus.setVisibility(View.GONE);
					tvStatus.setVisibility(View.VISIBLE);
					tvStatus.setText(StringUtils.toWeekdayText(DoctorStatus
							.getStatusDescription(docId)));
				} else if ("1".equals(DoctorStatus.getStatus(docId))) {
					imgStatus.setVisibility(View.VISIBLE);
					tvStatus.setVisibility(View.GONE);
					imgStatus.setImageResource(R.drawable.ic_full_outpatien);
				} else if ("2".equals(DoctorStatus.getStatus(docId))) {
					imgStatus.setVisibility(View.VISIBLE);
					tvStatus.setVisibility(View.GONE);
					imgStatus.setImageResource(R.drawable.ic_stop_outpatient);
				} else if ("3".equals(DoctorStatus.getStatus(docId))) {
					imgStatus.setVisibility(View.GONE);
					tvStatus.setVisibility(View.GONE);
				}

				doctor.setDeptName(docName);
				doctor.setDoctorName(docId);
				// The memo view's tag holds the same DoctorSchedule that the click listener below
				// receives directly.
				lyMemo.setTag(doctor);

				// 加载图片
				if (AppPrefs.readString("hospitalId", null) != null
						&& !"".equals(docId)) {
					// Runs only when a hospital id is stored and docId is not empty; the download
					// directory and placeholder drawable are handed to the loader with the
					// formatted address.
					ImageLoader.loadImage(img, String.format(imageUrlFormat, pltHosId,
							pltHosId, pltDocId), AppDataStore.getDownloadDir(),
							R.drawable.iv_doctor_img);
				}

				TextView text = (TextView) view.findViewById(R.id.doctor_name);
				text.setText(docName);

				// A new listener is set on every bind and replaces the previous one, so a recycled
				// row opens the doctor it now shows.
				lyMemo.setOnClickListener(new DoctorSchemeClickListener(this, doctor));

				// The position tag is only written here; this adapter never reads it back.
				view.setTag(Integer.valueOf(position));

			}

		}

		return view;
	}

}

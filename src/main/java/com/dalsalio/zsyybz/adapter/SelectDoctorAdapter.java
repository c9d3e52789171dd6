/*
 * Lists the doctors of the selected department from a cached file named
 * "h<hospitalId>d<deptHisCode>.dat", using its "schemeList" array. getCount and getView both read
 * that file again on every call. Each row shows a name, rating, clinic days and a status from
 * DoctorStatus. An entry with a docId also gets a title, a photo and a DoctorSchedule that
 * DoctorClickListener2 receives when the memo area is tapped. An entry without a docId is shown as
 * the general doctor, with its status looked up under a department key.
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

public final class SelectDoctorAdapter extends BaseListAdapter{


	public SelectDoctorAdapter(Context pcontext) {
		super(pcontext);
	}

	/**
	 * pltHosId fills the first two slots and pltDocId the third. For example, 12 and 34 give a
	 * path ending "/12/12_34.jpg".
	 */
	private String imageUrlFormat = "http://www.hospital-platform.example/static/docpic/%s/%s_%s.jpg";

	/**
	 * These keys are built once, when the adapter is constructed, so later preference changes do
	 * not reach this adapter. A missing preference becomes the text "null", as in "normalnull".
	 */
	private String normalDeptKey = "normal"
			+ AppPrefs.readString("deptHisCode", null);
	private String schemeFileName = "h"
			+ AppPrefs.readString("hospitalId", null) + "d"
			+ AppPrefs.readString("deptHisCode", null) + ".dat";
	
	public int getCount() {
		JSONObject responseContent = AppDataStore
				.readTmpFile08(schemeFileName);
		JSONArray doctors = JsonUtils.getChildArray(responseContent,
				"schemeList");

		return doctors != null ? doctors.length() : 0;

	}

	public Object getItem(int position) {
		return null;

	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 生成列表项
	 * 
	 * @param position
	 *            列表位置索引
	 * @param view
	 *            当前(原)视图
	 * @param parent
	 *            视图容器
	 */
	@SuppressWarnings("deprecation")
	public View getView(int position, View view, ViewGroup parent) {
		// A view is inflated only when none is passed in. Reused views are filled again below.
		boolean bUpdate = view == null;
		if (bUpdate) {
			view = inflater.inflate(R.layout.select_doctor_item, parent,
					false);
		}
		JSONObject responseContent = AppDataStore
				.readTmpFile08(schemeFileName);
		JSONArray doctors = JsonUtils.getChildArray(responseContent,
				"schemeList");
		
		JSONObject doctor = doctors != null && doctors.length() > 0 ? JsonUtils
				.getObjectAt(doctors, position) : null;
		if (doctor != null) {
			DoctorSchedule arrangement = new DoctorSchedule();
			ImageView photo = (ImageView) view.findViewById(R.id.doctor_img);
			// The photo is reset to the placeholder first, so a recycled row never keeps the
			// previous doctor's photo while a new one loads or when none is loaded.
			photo.setImageResource(R.drawable.iv_doctor_img);
			TextView grade = (TextView) view.findViewById(R.id.doctor_grade);
			View memo = (View) view.findViewById(R.id.doctor_memo);
			TextView rateText = (TextView) view.findViewById(R.id.tv_rate);
			ImageView status = (ImageView) view.findViewById(R.id.img_status);
			TextView arrange_info = (TextView) view
					.findViewById(R.id.arrange_info);
			TextView clinicTime = (TextView) view
					.findViewById(R.id.tv_clinicTime);
			String doctorName = JsonUtils.getString(doctor,
					"docName");
			final String docId = JsonUtils.getString(doctor,
					"docId");
			String rateDoc = JsonUtils.getString(doctor,
					"rateDoc");
			final String pltHosId = JsonUtils.getString(doctor,
					"pltHosId");
			final String pltDocId = JsonUtils.getString(doctor,
					"pltDocId");
			final String docTitle = JsonUtils.getString(doctor,
					"docTitle");
			final String clinicTimeStr = JsonUtils.getString(doctor,
					"clinicTime");
			// A null or empty clinicTime shows "暂无". Otherwise the value follows the "周" prefix.
			if (!TextUtils.isEmpty(clinicTimeStr)) {
				clinicTime.setText("坐诊时间：周" + clinicTimeStr);
			}else {
                clinicTime.setText("坐诊时间：暂无");
			}

			// DoctorClickListener2 reads these two values back through getEndTime and getTimeSlot
			// as the pltHosId and pltDocId extras.
			arrangement.setEndTime(pltHosId);
			arrangement.setTimeSlot(pltDocId);
			
			// The rating is cut to its first two characters, so "98.5" becomes "98". An empty
			// rating or "0" shows "暂无", and any other value is shown in orange HTML.
			if (rateDoc != null && rateDoc.length() > 2) {
				rateDoc = rateDoc.substring(0, 2);
			}
			if (TextUtils.isEmpty(rateDoc) || "0".equals(rateDoc)) {

				rateText.setText(Html.fromHtml("评价："+"暂无"));
			}else {
                rateText.setText(Html.fromHtml("评价："+"<font color='#f55100'>"+rateDoc+"</font>"));
			}
			// A non-empty docId marks a named doctor. A null or empty docId takes the
			// general-doctor branch.
			if (!TextUtils.isEmpty(docId)) {
				clinicTime.setVisibility(View.VISIBLE);
				// A photo is loaded only when a hospitalId preference is present.
				if (AppPrefs.readString("hospitalId", null) != null
						&& !"".equals(docId)) {
					final String photoUrl = String.format(imageUrlFormat, pltHosId, 
							pltHosId, pltDocId);
					ImageLoader.loadImage(photo, photoUrl,
							AppDataStore.getDownloadDir(),
							R.drawable.iv_doctor_img);
				}
				arrangement.setDeptName(doctorName);
				arrangement.setDoctorName(docId);
				memo.setTag(arrangement);
				// The docId status "0" shows the weekday text, "1" shows the full icon, "2" shows
				// the stopped icon and "3" hides both. Any other value leaves visibility as
				// inflated or as last set on the reused view.
				if ("0".equals(DoctorStatus.getStatus(docId))) {// 正常出诊
					status.setVisibility(View.GONE);
					arrange_info.setVisibility(View.VISIBLE);
					arrange_info.setText(StringUtils.toWeekdayText(DoctorStatus.getWeekdays(docId)));
				} else if ("1".equals(DoctorStatus.getStatus(docId))) {// 满员
					status.setVisibility(View.VISIBLE);
					arrange_info.setVisibility(View.GONE);
					status.setImageResource(R.drawable.ic_full_outpatien);
				} else if ("2".equals(DoctorStatus.getStatus(docId))) {// 停诊
					status.setVisibility(View.VISIBLE);
					arrange_info.setVisibility(View.GONE);
					status.setImageResource(R.drawable.ic_stop_outpatient);
				} else if ("3".equals(DoctorStatus.getStatus(docId))) {
					status.setVisibility(View.GONE);
					arrange_info.setVisibility(View.GONE);
				}
				grade.setText(docTitle);
				// A new listener is set on every bind and replaces the reused view's old one, so a
				// tap always carries this row's schedule.
				memo.setOnClickListener(new DoctorClickListener2(this,arrangement));
			} else {
				// The general entry keys its status on normalDeptKey with the same codes, passes a
				// null schedule, hides the clinic time and shows the name "普通".
				grade.setText("普通医生");
				if ("0".equals(DoctorStatus.getStatus(normalDeptKey))) {
					status.setVisibility(View.GONE);
					arrange_info.setVisibility(View.VISIBLE);
					arrange_info.setText(StringUtils.toWeekdayText(DoctorStatus.getWeekdays(normalDeptKey)));
				} else if ("1".equals(DoctorStatus.getStatus(normalDeptKey))) {
					status.setVisibility(View.VISIBLE);
					arrange_info.setVisibility(View.GONE);
					status.setImageResource(R.drawable.ic_full_outpatien);
				} else if ("2".equals(DoctorStatus.getStatus(normalDeptKey))) {
					status.setVisibility(View.VISIBLE);
					arrange_info.setVisibility(View.GONE);
					status.setImageResource(R.drawable.ic_stop_outpatient);
				} else if ("3".equals(DoctorStatus.getStatus(normalDeptKey))) {
					status.setVisibility(View.GONE);
					arrange_info.setVisibility(View.GONE);
				}
				memo.setOnClickListener(new DoctorClickListener2(this,null));
				clinicTime.setVisibility(View.GONE);
				doctorName = "普通";
			}
			TextView doctor_name = (TextView) view
					.findViewById(R.id.doctor_name);
			doctor_name.setText(doctorName);
			view.setTag(position);

		}
		
		
		// When no entry exists at this position, the view is returned as inflated or reused,
		// without being filled.
		return view;
	}
}

/*
 * Lists doctor introductions for the hospital and department stored in preferences, reading the
 * "docList" array of a cached JSON file on every count and bind. Each row shows the name, title,
 * introduction and photo. Its memo area holds a DoctorSchedule that SpecialDoctorClickListener
 * reads from the tapped view's tag. Rows are tagged with their position, and a recycled view
 * already tagged with the requested position is returned as it is.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Special Doctor Adapter
 */
public final class SpecialDoctorAdapter extends BaseListAdapter {
	/**
	 * Filled with pltHosId, pltHosId and pltDocId, so the hospital id fills two of the three
	 * slots.
	 */
	private String imageUrlFormat = "http://www.docpic.example/static/docpic/%s/%s_%s.jpg";

	/**
	 * Built once at construction, so it keeps the hospital and department read at that moment; a
	 * null preference is joined in as "null".
	 */
	private String cacheFileName = "introduceh"
			+ AppPrefs.readString("hospitalId", null)
			+ "d"
			+ AppPrefs.readString(
					"deptHisCode", null) + ".dat";
	public SpecialDoctorAdapter(Context context) {
		super(context);
	}
	@Override
	public int getCount() {
		// A missing file or a missing "docList" array gives zero rows.
		JSONObject jsonObj = AppDataStore.readTmpFile09(cacheFileName);
		JSONArray arr = JsonUtils.getChildArray(jsonObj, "docList");
		if(arr != null)
			return arr.length();
		return 0;
	}
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView( int position, View convertView, ViewGroup parent ) {
		View view = convertView;
		// Reuse happens only for the same position; for any other position the recycled view is
		// dropped and a new layout is inflated below.
		if ( view != null && ((Integer) view.getTag()).intValue() == position )
			return view;

		JSONObject jsonObj = AppDataStore.readTmpFile09(cacheFileName);
		JSONArray arr = JsonUtils.getChildArray(jsonObj, "docList");

		if (arr != null && arr.length() > 0) {
			JSONObject scheme = JsonUtils.getObjectAt(arr, position);
			if (scheme != null) {
				DoctorSchedule doctor = new DoctorSchedule();

				// Inflated fresh on each bind, so the introduction and title views keep their
				// layout defaults when those values are empty.
				view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.special_doctor_item, parent, false );

				ImageView img = (ImageView) view.findViewById(R.id.doctor_img);
				final View lyMemo = view.findViewById(R.id.doctor_memo);
				TextView tvInfo =(TextView) view.findViewById(R.id.tv_doctor_special_content);

				String docName = JsonUtils.getString(scheme, "docName");
				String docId = JsonUtils.getString(scheme, "docId");
				String rate = JsonUtils.getString(scheme, "rateDoc");
				String pltHosId = JsonUtils.getString(scheme, "pltHosId");
				String pltDocId = JsonUtils.getString(scheme, "pltDocId");
				String docTitle = JsonUtils.getString(scheme, "docTitle");
				String docIntro = JsonUtils.getString(scheme, "docIntro");
				doctor.setEndTime(pltHosId);
				doctor.setTimeSlot(pltDocId);
				if(!TextUtils.isEmpty(docIntro)){
					tvInfo.setText(docIntro);
				}

				if ( rate != null && rate.length() > 2 )
					rate = rate.substring(0, 2);
				
				doctor.setDeptName(docName);
				doctor.setDoctorName(docId);
				// The listener reads this tag from the clicked view, so it must be set on lyMemo,
				// the view the listener is attached to.
				lyMemo.setTag(doctor);

				// 加载图片
				if (AppPrefs.readString("hospitalId", null) != null
						&& !"".equals(docId)) {
					// Runs only when a hospital id is stored and docId is not empty.
					ImageLoader.loadImage(img, String.format(imageUrlFormat, pltHosId,pltHosId, pltDocId), AppDataStore.getDownloadDir(),
							R.drawable.iv_doctor_img);
				}

				TextView text = (TextView) view.findViewById(R.id.doctor_name);
				text.setText(docName);
				if(!TextUtils.isEmpty(docTitle)){
					text = (TextView) view.findViewById(R.id.doctor_grade );
					text.setText(docTitle);
				}

				// The listener carries only the adapter; the doctor comes from the tag set above.
				lyMemo.setOnClickListener(new SpecialDoctorClickListener(this));

				view.setTag(Integer.valueOf(position));

			}

		}

		return view;
	}

}

/*
 * Handles a tap on a hospital row: it reads the tapped entry's three fields, saves them to
 * preferences as scan type, hospital id and hospital name, and then opens the report entry screen.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ThreeFieldBean;

/**
 * 选择医院
 */
final class HospitalItemClickListener3 implements AdapterView.OnItemClickListener {
	final ReportSelectHospitalActivity activity;
	HospitalItemClickListener3(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is looked up in the adapter's current items, so after filtering, the position
		// indexes the filtered list and not the full one.
		ThreeFieldBean reportBean = (ThreeFieldBean) activity.hospitalAdapter.getItems().get(position);
		
		if(reportBean != null){
			String hospitalId = reportBean.getPrimary();
			String hospitalName = reportBean.getSecondary();
			String scanType = reportBean.getTertiary();
			
			// Both id and name must be non-empty or the tap is ignored; the scan type is saved
			// even when it is empty.
			if(!TextUtils.isEmpty(hospitalId) && !TextUtils.isEmpty(hospitalName)){
				// ReportScanClickListener later reads scanType to choose which mode the scanner
				// opens in.
				AppPrefs.writeString("scanType", scanType);
				AppPrefs.writeString("reportHospitalId", hospitalId);
				AppPrefs.writeString("reportHospitalName", hospitalName);
				//跳转输入信息
				Intent intent = new Intent(activity, ReportActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}

/*
 * Handles taps in the symptom screen's sectioned list. With more than one section, a tap in
 * section 0 saves the department's hospital id, name and code to AppPrefs and opens
 * SelectDoctorActivity with request code 3. Taps beyond section 1 are ignored, and taps in section
 * 1 fall through to toggling the checkbox; with a single section, every tap toggles. The checked
 * state lives in checkedItems, keyed by child position, where SymptomSubmitListener later reads
 * it.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.DeptInfo;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.view.ItemSelectListener;

/**
 * 症状列表项选择监听器
 */
final class SymptomChildClickListener extends ItemSelectListener {

	final ComplicatingSymptom activity;

	SymptomChildClickListener(ComplicatingSymptom activity) {
		this.activity = activity;
	}

	@Override
	public final void onChildClick(View view, int parentPosition, int childPosition) {
		if (activity.sectionItems.size() > 1) {
			if (parentPosition == 0) {// 第一组：进入选择医生
				final DeptInfo info = activity.sectionItems.get(parentPosition).get(childPosition);
				if (info != null) {
					AppPrefs.writeString("hospitalId", info.getDoctorCount());// 医院Id
					AppPrefs.writeString("departName", info.getParentCode());// 科室名称
					AppPrefs.writeString("deptHisCode", info.getDescription());// 科室编码
					final Intent intent = new Intent();
					intent.setClass(activity, SelectDoctorActivity.class);
					activity.startActivityForResult(intent, 3);
				}
				return;
			} else if (parentPosition != 1) {
				return;
			}
		}

		final CheckBox ckBox = (CheckBox) view.findViewById(R.id.ck_check);
		// Unchecking deletes the key rather than storing false, so checkedItems.size() equals the
		// number of checked symptoms.
		if (activity.checkedItems.get(childPosition)) {// 取消样式
			ckBox.setChecked(false);
			activity.checkedItems.delete(childPosition);
			ckBox.setBackgroundResource(R.drawable.ic_login_check);
		} else {// 选中样式
			activity.checkedItems.put(childPosition, true);
			ckBox.setChecked(true);
			ckBox.setBackgroundResource(R.drawable.ic_login_check_select);
		}
	}

}

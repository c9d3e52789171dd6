/*
 * Joins the dept codes of the checked symptoms into a comma-separated string and passes it, with
 * the saved hospitalId pref, to ComplicatingSymptom.queryDepartments; with nothing checked, it
 * only shows a toast.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DeptInfo;

import java.util.List;

/**
 * 症状界面提交监听器
 */
final class SymptomSubmitListener implements View.OnClickListener {

	final ComplicatingSymptom activity;

	SymptomSubmitListener(ComplicatingSymptom activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.checkedItems.size() > 0) {
			// 取症状所在的分组
			final List<DeptInfo> deptList;
			// The symptoms sit in section 0 when there is only one section and in section 1
			// otherwise, which matches where SymptomChildClickListener toggles the checkboxes.
			if (activity.sectionItems.size() == 1) {
				deptList = activity.sectionItems.get(0);
			} else {
				deptList = activity.sectionItems.get(1);
			}

			final StringBuilder builder = new StringBuilder();
			for (int i = 0; i < activity.checkedItems.size(); i++) {
				// 按选中项的位置取值
				final int checkedPosition = activity.checkedItems.keyAt(i);
				// Commas go only between codes, in ascending key order: checked positions 2 and 5
				// give the code at 2, a comma, then the code at 5.
				if (TextUtils.isEmpty(builder)) {
					builder.append(deptList.get(checkedPosition).getDeptCode());
				} else {
					builder.append(",").append(deptList.get(checkedPosition).getDeptCode());
				}
			}

			// 执行查询
			ComplicatingSymptom.queryDepartments(activity, builder.toString(), AppPrefs.readString("hospitalId", ""));
		} else {
			activity.showToast("您还没有选择并发症状。");
		}
	}

}

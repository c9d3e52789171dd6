/*
 * Checks the name and number fields, then hides the keyboard, marks a report as pending and starts
 * a PACS query for the entered number.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.util.DialogUtils;

/**
 * 检查报告
 */
final class ReportQueryAltClickListener implements View.OnClickListener {
	
	final ReportActivity activity;

	ReportQueryAltClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String patientName = activity.nameEdit.getText().toString();
		String checkId = activity.checkIdEdit.getText().toString();
		//报告条件判断
		if(patientName == null || "".equals(patientName.trim())){
			// Whitespace-only input counts as empty; each failed check shows a dialog and returns
			// before any request is sent.
			DialogUtils.showDialog(activity, "\u63d0\u793a", "\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
			return ;
		}
		if(checkId == null || "".equals(checkId.trim())){
			DialogUtils.showDialog(activity, "\u63d0\u793a", "\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return ;
		}
		ReportActivity.hideSoftKeyboard(activity);
		// Must come before the query, because ReportResultListener opens a tag 2 result only when
		// reportPending is set.
		ReportActivity.markReportPending(activity);
		activity.queryPacsReport(checkId);
	}

}

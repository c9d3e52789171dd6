/*
 * Dispatches report query replies by tag: 1 for a lab report, 2 for an exam report, 3 for a
 * scanned code. A successful reply is written to a temporary file named by a report id plus a
 * per-type suffix held by the activity. The id is saved under checkInspectId or bradeCode, and the
 * matching viewer activity is started, while failures show one fixed hint. The activity flags
 * scanDone and reportPending decide whether a reply may be shown, and the loading dialog is closed
 * after every reply.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONObject;

/**
 * 报告查询结果
 */
final class ReportResultListener implements ResponseCallback {
	
	final ReportActivity activity;

	ReportResultListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int tag) {
		// Parsed once for all three tags; a null result skips every branch, and only the dialog is
		// closed.
		JSONObject obj = JsonUtils.parseObject(response);
		if (tag == 1) {
			//检验报告
			Log.i("me", "\u68c0\u9a8c\u62a5\u544a=" + obj);
			if(null != obj){
				String code = JsonUtils.getString(obj, "code");
				if("0".equals(code)){
					JSONObject reportObj = JsonUtils.getChildObject(obj, "report");
					JSONObject repObj = JsonUtils.getChildObject(reportObj, "rep");
					String patientName = activity.nameEdit.getText().toString();
					// A scanned query is shown without the name check, and scanDone is cleared
					// afterwards so the next manual query is checked again.
					if (activity.scanDone) {
						//扫码
						openCheckReport(obj, reportObj);
						ReportActivity.clearScanDone(activity);
					}else if (activity.reportPending) {
						// A manual query must match the typed name exactly, with no trimming:
						// typing "Li " against patientName "Li" shows the no-report dialog.
						if(patientName.equals(JsonUtils.getString(repObj, "patientName"))){
							openCheckReport(obj, reportObj);
						}else{
							DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
						}
					} else {
						// With neither flag set, even a successful reply is rejected with the
						// no-report dialog.
						DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
					}
					
				}else{
					// A code other than "0" shows the fixed no-report text, not the server
					// message.
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
				}
			}
		} else if (tag == 2) {
			//检查报告
			Log.i("me", "\u68c0\u67e5\u62a5\u544a=" + obj);
			if(null != obj){
				String code = JsonUtils.getString(obj, "code");
				if("0".equals(code)){
					// Exam replies carry rep at the top level, not under report as lab replies do.
					JSONObject repObj = JsonUtils.getChildObject(obj, "rep");
					String patientName = activity.nameEdit.getText().toString();
					if (activity.reportPending) {
						if(patientName.equals(JsonUtils.getString(repObj, "patientName"))){
							if(repObj !=null){
								String id = JsonUtils.getString(repObj, "pacsId");
								AppPrefs.writeString("checkInspectId", id);
								// The file name is the pacsId followed by the activity's
								// inspectReportFile suffix, using the same id just stored under
								// checkInspectId.
								AppDataStore.writeTmpFile14(obj, id + activity.inspectReportFile);
								Intent intent = new Intent();
								intent.setClass(activity, InspectReportActivity.class);
								intent.putExtra("specialHosId", activity.specialHospitalId);
								activity.startActivity(intent);
							}else{
								DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
							}
							
						}else{
							DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
						}
					} else {
						DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
					}
					
				}else{
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
				}
			}
		} else if(tag == 3){
			//扫码检验报告
			Log.i("me", "\u626b\u7801\u56de\u6765=" + obj);
			if(null != obj){
				String code = JsonUtils.getString(obj, "code");
				if("0".equals(code)){
					JSONObject dataObj = JsonUtils.getChildObject(obj, "data");
					if(null != dataObj){
						// Scan replies need no name match; data.scan picks the viewer: "0" opens
						// the lab report and "1" opens the barcode check screen. Any other value,
						// or an empty scanResult, opens nothing and shows no dialog.
						String isNeedAuth = JsonUtils.getString(dataObj, "scan");
						if("0".equals(isNeedAuth)){
							if(!TextUtils.isEmpty(activity.scanResult)){
								// Here the scanned text itself, not an id taken from the reply, is
								// saved and used in the file name.
								AppPrefs.writeString("checkInspectId", activity.scanResult);
								// Only the data child is written, unlike tags 1 and 2, which write
								// the whole reply.
								AppDataStore.writeTmpFile14(dataObj, activity.scanResult + activity.checkReportFile);
								Intent intent = new Intent();
								intent.setClass(activity, CheckReportActivity.class);
								intent.putExtra("specialHosId", activity.specialHospitalId);
								activity.startActivity(intent);
							}
						}else if("1".equals(isNeedAuth)){
							if(!TextUtils.isEmpty(activity.scanResult)){
								// Stored under bradeCode instead of checkInspectId, and this
								// intent carries no specialHosId extra.
								AppPrefs.writeString("bradeCode", activity.scanResult);
								AppDataStore.writeTmpFile14(dataObj, activity.scanResult + activity.barcodeReportFile);
								Intent intent = new Intent();
								intent.setClass(activity, BarcodeCheckActivity.class);
								activity.startActivity(intent);
							}
						}
					}
					
					
				}else{
					DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
				}
			}
		}
		// Reached for every tag, including unknown tags and unparseable replies.
		activity.loadingDialog.dismiss();
	}

	/**
	 * 查看检验检查
	 * @param obj
	 * @param reportObj
	 */
	private void openCheckReport(JSONObject obj, JSONObject reportObj) {
		// Writes the full reply to a file named lisId plus checkReportFile and opens
		// CheckReportActivity with specialHosId; a null report shows the no-report dialog, but a
		// report without rep does nothing.
		if(reportObj != null){
			JSONObject repObj = JsonUtils.getChildObject(reportObj, "rep");
			if(repObj !=null){
				String id = JsonUtils.getString(repObj, "lisId");
				AppPrefs.writeString("checkInspectId", id);
				AppDataStore.writeTmpFile14(obj, id + activity.checkReportFile);
				Intent intent = new Intent();
				intent.setClass(activity, CheckReportActivity.class);
				intent.putExtra("specialHosId", activity.specialHospitalId);
				activity.startActivity(intent);
			}
		}else{
			DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
		}
	
	}

}

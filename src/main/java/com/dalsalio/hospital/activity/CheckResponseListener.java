/*
 * Handles the three kinds of CheckActivity replies, chosen by matching the request id against
 * queryInspectType, queryLisType and queryPacsType. The list reply rebuilds the tab titles and
 * type codes, updates the paging state that CheckScrollListener reads, fills allReports and
 * applies a saved filter. If the list then has no rows and a hospital is saved in preferences, the
 * screen is handed over to ReportActivity. The two report replies cache their JSON in a temporary
 * file named after the report id and open the matching report screen. Each branch then falls
 * through to dismissing the loading dialog.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.AppointmentTicket;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckResponseListener implements
		com.dalsalio.zsyybz.util.ResponseCallback {
	@Override
	public final void onResponse(String s, int i) {
		JSONObject jsonobject = JsonUtils.parseObject(s);
		if (i == activity.queryInspectType) {
			JSONObject jsonobject1 = JsonUtils
					.getChildObject(jsonobject, "data");
			// Whenever data is present, both lists are rebuilt with index 0 fixed to a first tab
			// whose type code is "0". Each non-null childType entry then appends its childName and
			// childType together, so tabTitles and pendingReports keep the same length.
			if (jsonobject1 != null) {
				activity.tabTitles.clear();
				activity.pendingReports.clear();
				activity.tabTitles.add(0, "\u5168\u90e8");
				activity.pendingReports.add(0, "0");
				JSONArray jsonarray = JsonUtils.getChildArray(jsonobject1,
						"childType");
				if (jsonarray != null && jsonarray.length() > 0) {
					for (int j = 0; j < jsonarray.length(); j++) {
						JSONObject jsonobject7 = JsonUtils.getObjectAt(
								jsonarray, j);
						if (jsonobject7 != null) {
							activity.tabTitles.add(JsonUtils.getString(
									jsonobject7, "childName"));
							activity.pendingReports.add(JsonUtils.getString(
									jsonobject7, "childType"));
						}
					}

				}
			}
			Log.i("me", (new StringBuilder("\u68c0\u9a8c\u68c0\u67e5\u5217\u8868=")).append(
					jsonobject).toString());
			// Any code other than "0" shows emptyView and leaves allReports and the adapter as
			// they were.
			if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
				activity.emptyView.setVisibility(View.GONE);
				JSONObject jsonobject2 = JsonUtils.getChildObject(jsonobject,
						"data");
				if (jsonobject2 != null) {
					JSONObject jsonobject3 = JsonUtils.getChildObject(
							jsonobject2, "page");
					if (jsonobject3 != null) {
						String s1 = JsonUtils.getString(jsonobject3,
								"hasNextPage");
						String s2 = JsonUtils.getString(jsonobject3, "nextPage");
						// A hasNextPage of "true" sets loading2, so CheckScrollListener fetches
						// more at the end of the list, and stores nextPage, parsed by
						// StringUtils.parseDigits, in pageNo. Any other value stops further
						// loading. A missing page object leaves both values unchanged.
						if ("true".equals(s1)) {
							activity.loading2 = true;
							activity.pageNo = StringUtils.parseDigits(s2);
						} else {
							activity.loading2 = false;
						}
					}
					JSONArray jsonarray1 = JsonUtils.getChildArray(
							jsonobject2, "repList");
					if (jsonarray1 != null && jsonarray1.length() > 0) {
						// allReports is cleared only when noMoreData is false; otherwise the new
						// rows are appended. An empty or missing repList keeps the current rows.
						if (!activity.noMoreData) {
							activity.allReports.clear();
						}
						for (int k = 0; k < jsonarray1.length(); k++) {
							JSONObject jsonobject8 = JsonUtils.getObjectAt(
									jsonarray1, k);
							if (jsonobject8 != null) {
								String s3 = JsonUtils.getString(jsonobject8,
										"itemName");
								String s4 = JsonUtils.getString(jsonobject8,
										"hosName");
								String s5 = JsonUtils.getString(jsonobject8,
										"regTime");
								String s6 = JsonUtils.getString(jsonobject8,
										"repTime");
								String s7 = JsonUtils.getString(jsonobject8,
										"repType");
								String s8 = JsonUtils.getString(jsonobject8,
										"hosId");
								String s9 = JsonUtils.getString(jsonobject8,
										"id");
								String s10 = JsonUtils.getString(jsonobject8,
										"seqNo");
								String s11 = JsonUtils.getString(jsonobject8,
										"patientName");
								String s12 = JsonUtils.getString(jsonobject8,
										"itemType");
								String s13 = JsonUtils.getString(jsonobject8,
										"childName");
								// AppointmentTicket is reused for a report row with shifted
								// fields: itemName goes in time, hosName in cardNo, regTime in
								// doctorName, repTime in roomNo and repType in year. Likewise
								// hosId goes in queueNo, id in patientName, patientName in
								// deptName, seqNo in seqNo, itemType in month and childName in
								// day. CheckItemClickListener reads year, queueNo and seqNo from
								// these.
								AppointmentTicket appointmentticket1 = new AppointmentTicket();
								appointmentticket1.setTime(s3);
								appointmentticket1.setCardNo(s4);
								appointmentticket1.setDoctorName(s5);
								appointmentticket1.setRoomNo(s6);
								appointmentticket1.setYear(s7);
								appointmentticket1.setQueueNo(s8);
								appointmentticket1.setPatientName(s9);
								appointmentticket1.setDeptName(s11);
								appointmentticket1.setSeqNo(s10);
								appointmentticket1.setMonth(s12);
								appointmentticket1.setDay(s13);
								activity.allReports.add(appointmentticket1);
							}
						}

					}
					activity.reportAdapter.notifyDataSetChanged();
					// The "jsJyOrJc" preference narrows the refreshed list: "jyQuery" filters to
					// type "1", "jcQuery" to type "2", and any other value keeps every row.
					if ("jyQuery".equals(AppPrefs.readString("jsJyOrJc", null))) {
						activity.filterReports("1");
					} else if ("jcQuery".equals(AppPrefs.readString("jsJyOrJc", null))) {
						activity.filterReports("2");
					}
				}
			} else {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			// Runs after any list reply, failures included. With zero rows and both hospitalId and
			// hospitalName saved, it clears scanType, copies both values into the report
			// preferences and replaces this screen with ReportActivity.
			if (activity.reportAdapter.getCount() == 0) {
				String s14 = AppPrefs.readString("hospitalId", "");
				String s15 = AppPrefs.readString("hospitalName", "");
				if (!TextUtils.isEmpty(s14) && !TextUtils.isEmpty(s15)) {
					AppPrefs.writeString("scanType", "");
					AppPrefs.writeString("reportHospitalId", s14);
					AppPrefs.writeString("reportHospitalName", s15);
					Intent intent1 = new Intent(activity,
							ReportActivity.class);
					intent1.putExtra("specialHosId", activity.specialHosId);
					activity.startActivity(intent1);
					activity.finish();
				}
			}
		} else if (i == activity.queryLisType) {
			Log.i("me", (new StringBuilder("\u68c0\u9a8c=")).append(jsonobject)
					.toString());
			if (jsonobject != null) {
				if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
					JSONObject jsonobject4 = JsonUtils.getChildObject(
							jsonobject, "report");
					if (jsonobject4 != null) {
						JSONArray jsonarray2 = JsonUtils.getChildArray(
								jsonobject4, "items");
						// A lab report is cached and opened only when report.items is non-empty
						// and report.rep exists. Its lisId is saved as checkInspectId and,
						// followed by checkReportFile, names the cache file. When rep is missing
						// but items are present, nothing is shown.
						if (jsonarray2 != null && jsonarray2.length() > 0) {
							JSONObject jsonobject9 = JsonUtils.getChildObject(
									jsonobject4, "rep");
							if (jsonobject9 != null) {
								String s16 = JsonUtils.getString(jsonobject9,
										"lisId");
								AppPrefs.writeString("checkInspectId", s16);
								AppDataStore.writeTmpFile15(
										jsonobject,
										(new StringBuilder(String
												.valueOf(s16)))
												.append(activity.checkReportFile)
												.toString());
								Intent intent = new Intent();
								intent.setClass(activity,
										CheckReportActivity.class);
								intent.putExtra("specialHosId",
										activity.specialHosId);
								activity.startActivity(intent);
							}
						} else {
							DialogUtils
									.showDialog(
											activity,
											activity.getResources().getString(
													R.string.hint),
											"\u5e73\u53f0\u9519\u8bef\uff0c\u67e5\u8be2\u4e0d\u5230\u76f8\u5e94\u4fe1\u606f");
						}
					} else {
						DialogUtils
								.showDialog(
										activity,
										activity.getResources().getString(
												R.string.hint),
										"\u5e73\u53f0\u9519\u8bef\uff0c\u67e5\u8be2\u4e0d\u5230\u76f8\u5e94\u4fe1\u606f");
					}
				} else {
					DialogUtils
							.showDialog(
									activity,
									activity.getResources().getString(
											R.string.hint),
									"\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
				}
			}
		} else if (i == activity.queryPacsType) {
			Log.i("me", (new StringBuilder("\u68c0\u67e5=")).append(jsonobject)
					.toString());
			if (jsonobject != null) {
				if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
					JSONObject jsonobject5 = JsonUtils.getChildObject(
							jsonobject, "rep");
					if (jsonobject5 != null) {
						String s17 = JsonUtils.getString(jsonobject5, "pacsId");
						AppPrefs.writeString("checkInspectId", s17);
						// The pacs reply needs only a top-level rep object. Its pacsId is saved as
						// checkInspectId and, followed by inspectReportFile, names the cache file.
						AppDataStore.writeTmpFile15(jsonobject,
								(new StringBuilder(String.valueOf(s17)))
										.append(activity.inspectReportFile)
										.toString());
						Intent intent2 = new Intent();
						intent2.setClass(activity,
								InspectReportActivity.class);
						intent2.putExtra("specialHosId",
								activity.specialHosId);
						activity.startActivity(intent2);
					} else {
						DialogUtils
								.showDialog(
										activity,
										activity.getResources().getString(
												R.string.hint),
										"\u5e73\u53f0\u9519\u8bef\uff0c\u67e5\u8be2\u4e0d\u5230\u76f8\u5e94\u4fe1\u606f");
					}
				} else {
					DialogUtils
							.showDialog(
									activity,
									activity.getResources().getString(
											R.string.hint),
									"\u6ca1\u6709\u67e5\u8be2\u5230\u76f8\u5e94\u7684\u62a5\u544a");
				}
			}
		}
		activity.loadingDialog.dismiss();
	}

	CheckResponseListener(CheckActivity checkactivity) {
		activity = checkactivity;
	}

	final CheckActivity activity;
}

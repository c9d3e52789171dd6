/*
 * Turns the doctor-schedule reply into lists for SelectDoctorActivity. It ignores replies whose
 * request number differs from pageNumber. It sorts schemeList rows into an all document, a special
 * document (rows with a docId) and a normal document (rows without one), writes each to a temp
 * file named from scopeKey, and then refreshes the three adapters and list views. Along the way it
 * records weekday indexes and the lowest imgSign in DoctorStatus, per docId or under the shared
 * normalKey. The activity's schemeCache removes duplicate doctors within one reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.DoctorStatus;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class DoctorScheduleCallback implements ResponseCallback {
	final SelectDoctorActivity activity;

	DoctorScheduleCallback(SelectDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String response, int qn) {
		// Replies carrying any other request number are dropped entirely, and the loading
		// indicator is left as it is.
		if(qn == this.activity.pageNumber) {
			// Cleared first, so duplicate removal only spans the rows of this reply.
			this.activity.schemeCache.clear();
			JSONObject responseRevo = JsonUtils.parseObject(response);
			if(responseRevo != null) {
				Log.i("me", "医生排班所有=" + responseRevo.toString());
				String code = JsonUtils.getString(responseRevo, "code");
				if("0".equals(code)) {
					JSONObject dataObject = new JSONObject();
					JSONObject normalObject = new JSONObject();
					JSONObject specialObject = new JSONObject();
					JSONObject schemeJSON = JsonUtils.getChildObject(responseRevo, "data");
					// When data is missing, no file is written and no adapter or list is touched;
					// only the loading indicator is dismissed.
					if(schemeJSON != null) {
						String pltHosId = JsonUtils.getString(schemeJSON, "pltHosId");
						JSONArray schemeList = JsonUtils.getChildArray(schemeJSON, "schemeList");
						// Each document gets code "0" even when schemeList is empty; in that case
						// it has no schemeList key at all.
						JsonUtils.putValue(dataObject, "code", "0");
						JsonUtils.putValue(normalObject, "code", "0");
						JsonUtils.putValue(specialObject, "code", "0");
						if(schemeList != null && schemeList.length() > 0) {
							JSONArray dataArray = new JSONArray();
							JSONArray normalDoctorList = new JSONArray();
							JSONArray specialDoctorList = new JSONArray();

							for(int i = 0; i < schemeList.length(); ++i) {
								JSONObject schemeObject = JsonUtils.getObjectAt(schemeList, i);
								if(schemeObject != null) {
									Log.i("me", "医生排班每一个=" + schemeObject.toString());
									String docName = JsonUtils.getString(schemeObject, "docName");
									String docId = JsonUtils.getString(schemeObject, "docId");
									String imgSign = JsonUtils.getString(schemeObject, "imgSign");
									int imagSignINT = 0;
									String rateDoc = JsonUtils.getString(schemeObject, "rateDoc");
									String pltDocId = JsonUtils.getString(schemeObject, "pltDocId");
									String jpin = JsonUtils.getString(schemeObject, "jpin");
									String qpin = JsonUtils.getString(schemeObject, "qpin");
									String docTitle = JsonUtils.getString(schemeObject, "docTitle");
									String date = JsonUtils.getString(schemeObject, "date");
									String clinicTime = JsonUtils.getString(schemeObject, "clinicTime");
									// index stays 0 unless an imgSign of 0 leads to weekdayIndex
									// being called.
									int index = 0;
									/**
									 * 判断是不是专家排班   docId有值是专家 空为普通
									 */
									if(docId != null && !docId.equals("")) {
										/**
										 * 处理专家排班状态，保存本地
										 */
										if(!TextUtils.isEmpty(imgSign)) {
											// imgSign must parse as an integer here; parseInt
											// throws on anything else.
											imagSignINT = Integer.parseInt(imgSign);
											// Only an imgSign of 0 records a day. weekdayIndex
											// gives 0-6, and the digit is appended once: stored
											// "13" with index 3 stays "13", and with index 5
											// becomes "135".
											if(imagSignINT == 0) {
												index = SelectDoctorActivity.weekdayIndex(date);
												if(index >= 0 && index < 7) {
													StringBuilder scheduleStr = DoctorStatus.getDates(docId);
													if(scheduleStr == null) {
														scheduleStr = new StringBuilder();
													}

													// A contains check on the digit string is enough
													// because every index kept is a single digit from 0
													// to 6.
													if(!scheduleStr.toString().contains(String.valueOf(index))) {
														scheduleStr.append(index);
													}
													Log.i("me", "专家排班日期索引=" + docId + " " + scheduleStr);
													DoctorStatus.setDates(docId, scheduleStr);
												}
											}
											String before_imgSign = DoctorStatus.getImgSign(docId);
											Log.i("me", "专家 11 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
											// Keeps the smallest imgSign seen. With stored "2", an
											// incoming "0" replaces it because 0 < 2, while "3"
											// leaves it. An empty stored value simply takes the
											// incoming one.
											if(!TextUtils.isEmpty(before_imgSign)) {
												int beforeImagSign = Integer.parseInt(before_imgSign);
												if(imagSignINT < beforeImagSign) {
													DoctorStatus.setImgSign(docId, imgSign);
													Log.i("me", "专家  22 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
												}
											} else {
												DoctorStatus.setImgSign(docId, imgSign);
												Log.i("me", "专家  33 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
											}
										}
										/**
										 * 列表没有这个专家就添加列表中
										 */
										if(!this.activity.schemeCache.containsKey(docId)) {
											// Only the first row for a docId builds a list entry;
											// later rows for that doctor only update DoctorStatus.
											JSONObject doctorObject = new JSONObject();
											JsonUtils.putValue(doctorObject, "docName", docName);
											JsonUtils.putValue(doctorObject, "docId", docId);
											JsonUtils.putValue(doctorObject, "rateDoc", rateDoc);
											JsonUtils.putValue(doctorObject, "pltHosId", pltHosId);
											JsonUtils.putValue(doctorObject, "pltDocId", pltDocId);
											JsonUtils.putValue(doctorObject, "jpin", jpin);
											JsonUtils.putValue(doctorObject, "qpin", qpin);
											JsonUtils.putValue(doctorObject, "docTitle", docTitle);
											JsonUtils.putValue(doctorObject, "clinicTime", clinicTime);
											// Only the key is consulted by the containsKey check.
											this.activity.schemeCache.put(docId, docId);
											// Expert entries go into both the all list and the
											// special list.
											dataArray.put(doctorObject);
											specialDoctorList.put(doctorObject);
										}
									} else {
										/**
										 * 处理普通医生排班状态，保存本地
										 */
										if(!TextUtils.isEmpty(imgSign)) {
											// Same rules as the expert branch, but every row
											// without a docId shares the single normalKey record
											// for days and imgSign.
											imagSignINT = Integer.parseInt(imgSign);
											if(imagSignINT == 0) {
												index = SelectDoctorActivity.weekdayIndex(date);
												if(index >= 0 && index < 7) {
													StringBuilder scheduleStr = DoctorStatus.getDates(this.activity.normalKey);
													if(scheduleStr == null) {
														scheduleStr = new StringBuilder();
													}

													if(!scheduleStr.toString().contains(String.valueOf(index))) {
														scheduleStr.append(index);
													}
													Log.i("me", "普通排班日期索引=" + this.activity.normalKey + " " + scheduleStr);
													DoctorStatus.setDates(this.activity.normalKey, scheduleStr);
												}
											}
											String before_imgSign = DoctorStatus.getImgSign(this.activity.normalKey);
											Log.i("me", "普通  11 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
											if(!TextUtils.isEmpty(before_imgSign)) {
												int beforeImagSign = Integer.parseInt(before_imgSign);
												if(imagSignINT < beforeImagSign) {
													DoctorStatus.setImgSign(this.activity.normalKey, imgSign);
													Log.i("me", "普通  22 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
												}
											} else {
												DoctorStatus.setImgSign(this.activity.normalKey, imgSign);
												Log.i("me", "普通  33 before_imgSign=" + before_imgSign + " imgSign=" + imgSign);
											}
										}
										// 没有就添加进去
										if(!this.activity.schemeCache.containsKey("normal")) {
											// Only the first normal row becomes an entry, guarded
											// by the "normal" key. It has no docTitle, and its
											// docId is the empty or null value it came with.
											JSONObject doctorObject = new JSONObject();
											JsonUtils.putValue(doctorObject, "docName", docName);
											JsonUtils.putValue(doctorObject, "docId", docId);
											JsonUtils.putValue(doctorObject, "rateDoc", rateDoc);
											JsonUtils.putValue(doctorObject, "pltHosId", pltHosId);
											JsonUtils.putValue(doctorObject, "pltDocId", pltDocId);
											JsonUtils.putValue(doctorObject, "jpin", jpin);
											JsonUtils.putValue(doctorObject, "qpin", qpin);
											JsonUtils.putValue(doctorObject, "clinicTime", clinicTime);
											this.activity.schemeCache.put("normal", "normal");
											// The normal entry is not added to dataArray here, so
											// it does not sit among the experts.
											normalDoctorList.put(doctorObject);
										}
									}
								}
							}

							try {
								if(normalDoctorList.length() > 0) {
									// Appends the one normal entry after all experts: experts A
									// and B give an all list of [A, B, normal].
									JSONObject schemeObject = (JSONObject)normalDoctorList.get(0);
									if(schemeObject != null) {
										dataArray.put(dataArray.length(), schemeObject);
									}
								}
							} catch(Exception e) {
								// If reading the entry fails, the error is logged and the all list
								// simply lacks the normal entry.
								e.printStackTrace();
							}

							JsonUtils.putValue(dataObject, "schemeList", dataArray);
							JsonUtils.putValue(normalObject, "schemeList", normalDoctorList);
							JsonUtils.putValue(specialObject, "schemeList", specialDoctorList);
						}

						// Tab counts are taken from the normal and special documents built above.
						this.activity.updateTabCounts(normalObject, specialObject);
						// For a scopeKey k the files are k.dat, normalk.dat and specialk.dat. The
						// adapters are notified only after all three are written.
						AppDataStore.writeTmpFile08(dataObject, this.activity.scopeKey + ".dat");
						AppDataStore.writeTmpFile08(normalObject, "normal" + this.activity.scopeKey + ".dat");
						AppDataStore.writeTmpFile08(specialObject, "special" + this.activity.scopeKey + ".dat");
						this.activity.normalAdapter.notifyDataSetChanged();
						this.activity.schemeAdapter.notifyDataSetChanged();
						this.activity.doctorAdapter.notifyDataSetChanged();
						long curTime;

						try {
							// curDate is read from the top level of the reply, not from data, and
							// is parsed as a long count of milliseconds.
							String curDateStr = JsonUtils.getString(responseRevo, "curDate");
							curTime = Long.parseLong(curDateStr);
							Log.i("me", "服务器返回时间=" + curTime);
						} catch(Exception e) {
							// 服务器时间无效时使用本机时间
							curTime = new Date().getTime();
						}
						// For each list, a set queried flag ends a pull-to-refresh and a cleared
						// flag ends a load-more; all three use the same time label.
						if(this.activity.doctorsQueried) {
							this.activity.allList.stopRefresh(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						} else {
							this.activity.allList.stopLoadMore(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						}

						if(this.activity.specialQueried) {
							this.activity.specialList.stopRefresh(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						} else {
							this.activity.specialList.stopLoadMore(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						}

						if(this.activity.normalQueried) {
							this.activity.normalList.stopRefresh(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						} else {
							this.activity.normalList.stopLoadMore(DateUtils.formatMillis(curTime, "yyyy-MM-dd HH:mm:ss"));
						}
					}
				} else {
					// A non-zero code calls finishListRefresh first. The alert appears only when the
					// server sent a non-empty message.
					SelectDoctorActivity.finishListRefresh(this.activity);
					String message = JsonUtils.getString(responseRevo, "message");
					if(!TextUtils.isEmpty(message)) {
						DialogUtils.showAlert(this.activity, this.activity.getResources().getString(R.string.hint), message);
					}
				}
			} else {
				// An unparsable reply also ends list refreshing, but shows no alert.
				SelectDoctorActivity.finishListRefresh(this.activity);
			}
			// Runs for every matching reply, whatever its outcome.
			this.activity.loadingHelper.dismiss();
		}
	}
}

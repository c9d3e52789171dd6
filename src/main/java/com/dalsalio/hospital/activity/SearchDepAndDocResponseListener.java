/*
 * Turns server replies for the department and doctor search screen into list rows and area data.
 * actionId 1, 2 and 3 are search pages. Their result items become ScheduleSlot rows appended to
 * departList, with paging state kept in hasMore and page. actionId 4 carries the area list, which
 * is cached to a file and then loaded. A reply counts as successful only when code is "0";
 * otherwise the server message is shown. Any other actionId returns at once and leaves the loading
 * dialog open.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.ScheduleSlot;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchDepAndDocResponseListener implements ResponseCallback {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocResponseListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onResponse(String responseBody, int actionId) {
		if (actionId == 1 || actionId == 2 || actionId == 3) {
			JSONObject root = JsonUtils.parseObject(responseBody);
			if (root != null) {
				// 如果返回的code不为0，说明请求失败，弹出提示
				if ("0".equals(JsonUtils.getString(root, "code"))) {
					JSONObject data = JsonUtils.getChildObject(root, "data");
					if (data != null) {
						JSONObject searchList = JsonUtils.getChildObject(data, "searchList");
						JSONObject pager = JsonUtils.getChildObject(searchList, "pager");
						if (pager != null) {
							String hasNextPage = JsonUtils.getString(pager, "hasNextPage");
							String nextPage = JsonUtils.getString(pager, "nextPage");
							// Only the exact string "true" sets hasMore; page then takes the
							// parsed nextPage for the following request.
							if ("true".equals(hasNextPage)) {
								this.activity.hasMore = true;
								this.activity.page = StringUtils.parseDigits(nextPage);
							} else {
								this.activity.hasMore = false;
							}

							JSONArray result = JsonUtils.getChildArray(searchList, "result");
							if (result != null && result.length() > 0) {
								JSONObject item;
								for (int i = 0; i < result.length(); i++) {
									item = JsonUtils.getObjectAt(result, i);
									if (item == null) {
										continue;
									} else {
										ScheduleSlot slot = new ScheduleSlot();
										String hospitalName = JsonUtils.getString(item, "hosName");
										String hosCode = JsonUtils.getString(item, "hosCode");
										String docId = JsonUtils.getString(item, "docId");
										String docName = JsonUtils.getString(item, "docName");
										String deptId = JsonUtils.getString(item, "deptId");
										String deptName = JsonUtils.getString(item, "deptName");
										String platHosCode = JsonUtils.getString(item, "platHosCode");
										String platDocId = JsonUtils.getString(item, "platDocId");

										// ScheduleSlot fields are reused as carriers: hospitalName
										// holds deptId, doctorTitle holds deptName, doctorName
										// holds docId, deptName holds docName, startTime holds
										// hosName, fee holds platHosCode and remark holds
										// platDocId. SearchDepAndDocResultClickListener reads them
										// back with the same mapping, so both must change
										// together.
										slot.setHospitalName(deptId);
										slot.setDoctorTitle(deptName);
										slot.setDoctorName(docId);
										slot.setDeptName(docName);
										slot.setStartTime(hospitalName);
										slot.setFee(platHosCode);
										slot.setRemark(platDocId);

										// workDate tags the row kind for the click listener. "0"
										// marks a hospital row whose endTime is hosCode; "1" and
										// "2" rows take hosId as endTime.
										if (actionId == 1) {
											slot.setWorkDate("0");
											slot.setEndTime(hosCode);
										} else if (actionId == 2) {
                                            slot.setWorkDate("1");
                                            String hosId = JsonUtils.getString(item, "hosId");
                                            slot.setEndTime(hosId);
                                        } else if (actionId == 3) {
                                            slot.setWorkDate("2");
                                            String hosId = JsonUtils.getString(item, "hosId");
                                            slot.setEndTime(hosId);
                                        }
										// Rows are appended, not replaced, so later pages add to
										// earlier ones; the submit listener clears the list before
										// a new search.
										this.activity.departList.add(slot);
									}
								}
							}
						}
						
						// Runs whenever data is present, even if pager was missing and no rows
						// were added.
						this.activity.departAdapter.setKey(this.activity.pendingKeyword);
						this.activity.departAdapter.notifyDataSetChanged();
					}
				} else {
					String message = JsonUtils.getString(root, "message");
					if (!TextUtils.isEmpty(message)) {
						this.activity.showToast(message);
					}
				}
			}
			
			// The category bar is shown after every search reply, failed or not.
			this.activity.categoryLayout.setVisibility(View.VISIBLE);
		} else if (actionId == 4) {
			JSONObject root = JsonUtils.parseObject(responseBody);
			if (root != null) {
				// 如果返回的code不为0，说明请求失败，弹出提示
				if ("0".equals(JsonUtils.getString(root, "code"))) {
					JSONObject data = JsonUtils.getChildObject(root, "data");
					if (data != null) {
						AppDataStore.writeTmpFile01(data, this.activity.areaCacheFile);
                        this.activity.loadAreas(data);
					}
				} else {
					String msg = JsonUtils.getString(root, "message");
					if (!TextUtils.isEmpty(msg)) {
						String title = this.activity.getResources().getString(R.string.hint);
						DialogUtils.showAlert(this.activity, title, msg);
					}
				}
			}
		} else {
			return;
		}
		
		this.activity.loadingDialog.close();
	}
}

/*
 * Handles the notice-list reply for request id 1. On code "0" it reads data.bulletinList, records
 * whether a next page exists and its number, stamps the refresh or load time, appends each
 * bulletin as a LabIndicator and refreshes the adapter. Any other code clears the refresh time and
 * shows the server message.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.LabIndicator;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoticeListCallback implements ResponseCallback {
	final NoticeActivity activity;

	NoticeListCallback(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String json, int id) {
		JSONObject bulletinList = JsonUtils.parseObject(json);
		// A reply with any other id is ignored entirely, and the progress dialog is not dismissed
		// for it.
		if (id == 1) {
			if (bulletinList != null) {
				String code = JsonUtils.getString(bulletinList, "code");
				if ("0".equals(code)) {
					JSONObject bulletinData = JsonUtils.getChildObject(
							JsonUtils.getChildObject(bulletinList, "data"),
							"bulletinList");
					JSONArray bulletinArray = JsonUtils.getChildArray(bulletinData, "result");
					JSONObject pager = JsonUtils.getChildObject(bulletinData,
							"pager");
					// When pager is missing, isLoading and page keep their previous values.
					if (pager != null) {
						String hasNextPage = JsonUtils.getString(pager, "hasNextPage");
						String str2 = JsonUtils.getString(pager, "nextPage");
						//判断返回数据中是否有下一页
						if ("true".equals(hasNextPage)) {
							// isLoading marks that more pages remain; the scroll listener loads
							// the next page only while it is true, using the page number parsed
							// from nextPage.
							this.activity.isLoading = true;
							int num = StringUtils.parseDigits(str2);
							this.activity.page = num;
						} else {
							this.activity.isLoading = false;
						}
					}

					String str = DateUtils.format2(new Date(),
							"yyyy-MM-dd HH:mm:ss");

					// A pull refresh sets noMoreData to true, so a refresh updates the refresh
					// time while a page load updates the load time.
					if (this.activity.noMoreData)
						this.activity.listView.setRefreshTime(str);
					else
						this.activity.listView.setLoadTime(str);

					if ((bulletinArray != null) && (bulletinArray.length() > 0)) {
						int i = 0;
						while (i < bulletinArray.length()) {
							JSONObject allJosn = JsonUtils.getObjectAt(
									bulletinArray, i);
							if (allJosn == null) {
								i++;
								continue;
							}
							String bulletinId = JsonUtils.getString(allJosn,
									"bulletinId");
							String bulletinTitle = JsonUtils.getString(allJosn,
									"bulletinTitle");
							String bulletinContent = JsonUtils.getString(allJosn,
									"bulletinContent");
							String bulletinDate = JsonUtils.getString(allJosn,
									"bulletinDate");
							String bulletinSource = JsonUtils.getString(allJosn,
									"bulletinSource");
							// The LabIndicator fields are reused for a bulletin: code holds the
							// id, name the title, value the content, unit the date, and rangeText
							// the source.
							LabIndicator labIndicator = new LabIndicator();
							labIndicator.setCode(bulletinId);
							labIndicator.setName(bulletinTitle);
							labIndicator.setValue(bulletinContent);
							labIndicator.setUnit(bulletinDate);
							labIndicator.setRangeText(bulletinSource);
							this.activity.noticeItems.add(labIndicator);
							i++;
						}
					}
					this.activity.noticeAdapter.notifyDataSetChanged();
				} else {
					this.activity.listView.setRefreshTime(null);
					String message = JsonUtils.getString(bulletinList,
							"message");
					if (!TextUtils.isEmpty(message)) {
						DialogUtils.showDialog(this.activity,
								this.activity.getString(R.string.hint), message);
					}
				}
			}
			// The dialog is dismissed for every id-1 reply, including ones that fail to parse.
			this.activity.progressRequest.dismiss();
		}
	}
}

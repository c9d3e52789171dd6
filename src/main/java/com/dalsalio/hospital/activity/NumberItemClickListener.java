/*
 * Offers queue push reminders when a row is tapped. It reads the cached queue data from
 * userNumberCacheFile and picks the "call" entry for the tapped row. It then shows either a choice
 * of how many numbers ahead to be reminded or a notice to wait on site.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class NumberItemClickListener implements AdapterView.OnItemClickListener {
	final NumberActivityNoLogin activity;

	NumberItemClickListener(NumberActivityNoLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long rowId) {
		JSONObject cached = AppDataStore
				.readTmpFile10(this.activity.userNumberCacheFile);
		JSONArray calls = JsonUtils.getChildArray(cached,
				"call");
		// With no cached calls, the tap does nothing.
		if ((calls == null) || (calls.length() <= 0))
			return;
		// position - 1 because the list has one leading row; tapping it gives index -1 and the
		// call returns.
		JSONObject entry = JsonUtils.getObjectAt(calls,
				position - 1);
		if (entry == null)
			return;
		Log.i("me", "点击设置push=" + entry.toString() + " " + position);
		String id = JsonUtils.getString(entry, "id");
		String remainCount = JsonUtils.getString(entry,
				"remainCount");
		String regNo = JsonUtils.getString(entry, "regNo");
		String curNo = JsonUtils.getString(entry, "curNo");

		if ((!TextUtils.isEmpty(regNo)) && (!TextUtils.isEmpty(curNo))) {
			// When both numbers are present and regNo parses lower than curNo, the tap ends with
			// no dialog.
			if (StringUtils.parseDigits(regNo) < StringUtils.parseDigits(curNo))
				return;
		}
		try {
			int count = StringUtils.parseDigits(remainCount);
			// The choices run from 5 up to remainCount inclusive: remainCount 8 gives four
			// options, 提前5号 through 提前8号. A count of 5 or fewer shows the on-site notice instead.
			if (count > 5) {
				ArrayList<String> aheadValues = new ArrayList<String>();
				for (int i = 5; i <= count; i++) {
					aheadValues.add("提前" + i + "号");
				}
				NumberActivityNoLogin.showPushDialog(this.activity, aheadValues, id);
				return;
			}
			DialogUtils.showDialog(this.activity, "提示", "距离您的号子已少于5人，请在现场等候。");
		} catch (Exception e) {
		}

	}
}

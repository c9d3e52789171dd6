package com.dalsalio.zsyybz.util;

import com.dalsalio.zsyybz.data.PagingInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the "numList" of a number-resource reply into PagingInfo items: pageIndex holds numId,
 * pageSize holds resNumber and cursor holds resTime.
 */
public final class JsonListParser {

	public static ArrayList parse(JSONObject data) {
		ArrayList list = new ArrayList();
		JSONArray numList = JsonUtils.getChildArray(data, "numList");
		if (numList != null) {
			for (int i = 0; i < numList.length(); i++) {
				JSONObject num = JsonUtils.getObjectAt(numList, i);
				if (num != null) {
					PagingInfo info = new PagingInfo();
					info.setPageIndex(StringUtils.parseDigits(JsonUtils.getString(num, "numId")));
					info.setPageSize(StringUtils.parseDigits(JsonUtils.getString(num, "resNumber")));
					info.setCursor(JsonUtils.getString(num, "resTime"));
					list.add(info);
				}
			}
		}
		return list;
	}
}

/*
 * Takes a queue query response for one of four lists, chosen by i: 1 general, 2 special, 3
 * personal and 4 B超. Each branch parses jsonStr, treats code "0" as success, caches the result to
 * that list's file, switches the empty-state views, notifies the list's adapter and takes
 * lastLoadTime from the "date" field. A positive lastLoadTime either ends the list's refresh with
 * that time or only sets its refresh label, depending on the matching loading flag, and it updates
 * the shared updateTimeView. A zero value ends the refresh with no time.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

// 号码查询的回调，处理四种 Tab 的响应数据。
final class QueryResponseCallback implements ResponseCallback {
    final NumberActivityNoLogin activity;

    QueryResponseCallback(NumberActivityNoLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String jsonStr, int i) {
        Log.i("me", "实时叫号jsonStr=" + jsonStr);
        // Stays 0 unless a non-empty list is found and its date parses; each branch treats 0 as
        // the signal for its final stopRefresh(null).
        long lastLoadTime;
        if (i == 1) { // 普通叫号
            JSONObject obj = JsonUtils.parseObject(jsonStr);
            lastLoadTime = 0L;
            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    // The whole response is written before the list is checked, so an empty result
                    // still replaces the previous cache.
                    AppDataStore.writeTmpFile13(obj,
                            this.activity.normalCacheFile);
                    // The list check uses the object read back from normalCacheFile, not obj, so
                    // the views follow what the cache returns.
                    JSONObject noticeObj = AppDataStore
                            .readTmpFile12(this.activity.normalCacheFile);
                    if (noticeObj != null) {
                        JSONArray list = JsonUtils.getChildArray(noticeObj,
                                "list");
                        if (list != null && list.length() > 0) {
                            this.activity.noMessageView.setVisibility(View.GONE);
                            this.activity.noMessageLoginView.setVisibility(View.GONE);
                            this.activity.normalAdapter.notifyDataSetChanged();
                            try {
                                // The date is parsed as a long: a non-numeric value such as "abc"
                                // throws, the catch sets 0, and the update-time text stays
                                // unchanged.
                                lastLoadTime = Long.parseLong(JsonUtils
                                        .getString(noticeObj, "date"));
                            } catch (Exception e) {
                                lastLoadTime = 0L;
                            }
                        } else {
                            this.activity.noMessageView.setVisibility(View.VISIBLE);
                            this.activity.noMessageLoginView.setVisibility(View.GONE);
                            this.activity.updateTimeView.setVisibility(View.GONE);
                        }
                    }
                    // With generalLoading true, the refresh ends and shows the formatted date;
                    // with it false, only the list's refresh-time label is set.
                    if (lastLoadTime > 0L) {
                        if (this.activity.generalLoading) {
                            this.activity.normalList
                                    .stopRefresh(DateUtils.formatMillis(lastLoadTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            this.activity.normalList
                                    .setRefreshTime(DateUtils.formatMillis(lastLoadTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                        }
                        this.activity.updateTimeView.setText("更新时间:"
                                + DateUtils.formatMillis(lastLoadTime,
                                        "yyyy-MM-dd HH:mm:ss"));
                    }
                } else {
                    // A code other than "0" ends the refresh and shows the plain empty view at
                    // once.
                    this.activity.normalList.stopRefresh((String) null);
                    this.activity.noMessageView.setVisibility(View.VISIBLE);
                    this.activity.noMessageLoginView.setVisibility(View.GONE);
                    this.activity.updateTimeView.setVisibility(View.GONE);
                    lastLoadTime = 0L;
                }
            } else {
                // An unparseable response leaves all views as they were; only the refresh is ended
                // below.
                lastLoadTime = 0L;
            }
            // Covers every zero outcome above, including a successful code whose re-read cache
            // object came back null.
            if (0L == lastLoadTime) {
                this.activity.normalList.stopRefresh((String) null);
            }
        } else if (i == 2) { // 专家叫号（特殊号）
            JSONObject obj = JsonUtils.parseObject(jsonStr);
            lastLoadTime = 0L;
            if (obj != null) {
                if ("0".equals(JsonUtils.getString(obj, "code"))) {
                    AppDataStore.writeTmpFile14(obj,
                            this.activity.specialCacheFile);
                    JSONObject noticeObj = AppDataStore
                            .readTmpFile13(this.activity.specialCacheFile);
                    if (noticeObj != null) {
                        JSONArray list = JsonUtils.getChildArray(noticeObj,
                                "list");
                        if (list != null && list.length() > 0) {
                            this.activity.noMessageView.setVisibility(View.GONE);
                            // Only the special branch switches searchLayout, so the search bar
                            // shows only when there are entries.
                            this.activity.searchLayout.setVisibility(View.VISIBLE);
                            this.activity.noMessageLoginView.setVisibility(View.GONE);
                            // The current tipText is applied before the redraw so that a refresh
                            // keeps the filter; an empty tipText skips the call, and the adapter
                            // keeps whatever filter it had.
                            if (!TextUtils.isEmpty(this.activity.tipText)) {
                                this.activity.specialAdapter
                                        .setFilterText(this.activity.tipText);
                            }
                            this.activity.specialAdapter.notifyDataSetChanged();
                            try {
                                lastLoadTime = Long.parseLong(JsonUtils
                                        .getString(noticeObj, "date"));
                            } catch (Exception e) {
                                lastLoadTime = 0L;
                            }
                        } else {
                            // Unlike the general branch, this empty case leaves updateTimeView
                            // visible.
                            this.activity.noMessageView.setVisibility(View.VISIBLE);
                            this.activity.searchLayout.setVisibility(View.GONE);
                            this.activity.noMessageLoginView.setVisibility(View.GONE);
                        }
                    }
                    if (lastLoadTime > 0L) {
                        if (this.activity.expertLoading) {
                            this.activity.specialList
                                    .stopRefresh(DateUtils.formatMillis(lastLoadTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            this.activity.specialList
                                    .setRefreshTime(DateUtils.formatMillis(lastLoadTime,
                                            "yyyy-MM-dd HH:mm:ss"));
                        }
                        this.activity.updateTimeView.setText("更新时间:"
                                + DateUtils.formatMillis(lastLoadTime,
                                        "yyyy-MM-dd HH:mm:ss"));
                    }
                } else {
                    this.activity.specialList.stopRefresh((String) null);
                    this.activity.searchLayout.setVisibility(View.GONE);
                    this.activity.noMessageView.setVisibility(View.VISIBLE);
                    this.activity.noMessageLoginView.setVisibility(View.GONE);
                    lastLoadTime = 0L;
                }
            } else {
                lastLoadTime = 0L;
            }
            if (lastLoadTime == 0L) {
                this.activity.specialList.stopRefresh((String) null);
            }
        } else if (i == 3) { // 我的号码（个人）
            JSONObject obj = JsonUtils.parseObject(jsonStr);
            lastLoadTime = 0L;
            if (obj != null) {
                Log.i("me", "调用接口得到我的叫号数据=" + obj.toString());
                JSONObject data = JsonUtils.getChildObject(obj, "data");
                // In the personal branch, a failed code or a missing data object shows
                // noMessageLoginView instead of noMessageView.
                if (!"0".equals(JsonUtils.getString(obj, "code"))
                        || data == null) {
                    this.activity.noMessageView.setVisibility(View.GONE);
                    this.activity.noMessageLoginView.setVisibility(View.VISIBLE);
                    this.activity.updateTimeView.setVisibility(View.GONE);
                    lastLoadTime = 0L;
                } else {
                    // Only the data child is cached, and the entries come from its "call" array
                    // rather than from "list".
                    AppDataStore.writeTmpFile11(data,
                            this.activity.userNumberCacheFile);
                    JSONArray list = JsonUtils.getChildArray(data, "call");
                    if (list == null || list.length() <= 0) {
                        // An empty call array also shows the login-style empty view and hides the
                        // update time.
                        this.activity.noMessageLoginView.setVisibility(View.VISIBLE);
                        this.activity.noMessageView.setVisibility(View.GONE);
                        this.activity.updateTimeView.setVisibility(View.GONE);
                        lastLoadTime = 0L;
                    } else {
                        this.activity.noMessageView.setVisibility(View.GONE);
                        this.activity.noMessageLoginView.setVisibility(View.GONE);
                        this.activity.personalAdapter.notifyDataSetChanged();
                        try {
                            lastLoadTime = Long.parseLong(JsonUtils.getString(
                                    data, "date"));
                        } catch (Exception e) {
                            lastLoadTime = 0L;
                        }
                    }
                }
                // In branches 3 and 4 this check sits inside the non-null branch; a null obj goes
                // straight to the final stopRefresh(null).
                if (lastLoadTime > 0L) {
                    if (this.activity.personalLoading) {
                        this.activity.personalList.stopRefresh(DateUtils.formatMillis(
                                lastLoadTime, "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        this.activity.personalList.setRefreshTime(DateUtils.formatMillis(
                                lastLoadTime, "yyyy-MM-dd HH:mm:ss"));
                    }
                    this.activity.updateTimeView.setText("更新时间:"
                            + DateUtils.formatMillis(lastLoadTime,
                                    "yyyy-MM-dd HH:mm:ss"));
                }
            } else {
                lastLoadTime = 0L;
            }
            if (lastLoadTime == 0L) {
                this.activity.personalList.stopRefresh((String) null);
            }
        } else if (i == 4) { // 超声（B超）
            JSONObject obj = JsonUtils.parseObject(jsonStr);
            lastLoadTime = 0L;
            if (obj != null) {
                Log.i("me", "调用BC接口得到实时叫号数据=" + obj.toString());
                JSONObject data = JsonUtils.getChildObject(obj, "data");
                if ("0".equals(JsonUtils.getString(obj, "code"))
                        && data != null) {
                    // Written before the list check, so an empty list still replaces the
                    // bchaoCacheFile contents that QueueItemClickListener reads on a tap.
                    AppDataStore.writeTmpFile12(data,
                            this.activity.bchaoCacheFile);
                    JSONArray list = JsonUtils.getChildArray(data, "list");
                    if (list == null || list.length() <= 0) {
                        this.activity.noMessageView.setVisibility(View.VISIBLE);
                        this.activity.noMessageLoginView.setVisibility(View.GONE);
                        this.activity.updateTimeView.setVisibility(View.GONE);
                        lastLoadTime = 0L;
                    } else {
                        this.activity.noMessageView.setVisibility(View.GONE);
                        this.activity.noMessageLoginView.setVisibility(View.GONE);
                        this.activity.bchaoAdapter.notifyDataSetChanged();
                        try {
                            lastLoadTime = Long.parseLong(JsonUtils.getString(
                                    data, "date"));
                        } catch (Exception e) {
                            lastLoadTime = 0L;
                        }
                    }
                } else {
                    // A failed code or missing data shows the plain empty view, not the login one;
                    // the refresh is ended by the final check.
                    this.activity.noMessageView.setVisibility(View.VISIBLE);
                    this.activity.noMessageLoginView.setVisibility(View.GONE);
                    this.activity.updateTimeView.setVisibility(View.GONE);
                    lastLoadTime = 0L;
                }
                if (lastLoadTime > 0L) {
                    if (this.activity.bchaoLoading) {
                        this.activity.bchaoList.stopRefresh(DateUtils.formatMillis(
                                lastLoadTime, "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        this.activity.bchaoList.setRefreshTime(DateUtils.formatMillis(
                                lastLoadTime, "yyyy-MM-dd HH:mm:ss"));
                    }
                    this.activity.updateTimeView.setText("更新时间:"
                            + DateUtils.formatMillis(lastLoadTime,
                                    "yyyy-MM-dd HH:mm:ss"));
                }
            } else {
                lastLoadTime = 0L;
            }
            if (lastLoadTime == 0L) {
                this.activity.bchaoList.stopRefresh((String) null);
            }
        }
        // Runs for every i, including values outside 1 to 4, which change nothing else.
        this.activity.loadingHelper.dismiss();
    }
}

/*
 * When a page of the report pager is chosen, highlights its tab and shows that page's report from
 * a temporary-file cache, or requests it when nothing is cached. Page 0 uses reportFile, page 1
 * pacsFile and page 2 lisFile, each appended to checkId to form the cache name. Any other index
 * only changes the tab.
 */
package com.dalsalio.hospital.activity;

import android.support.v4.view.ViewPager;

import com.dalsalio.zsyybz.data.AppDataStore;

import org.json.JSONObject;

final class ReportPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	ReportPageChangeListener(BodyReportActivity activity) {
		this.activity = activity;
	}

	// Called with the index of the newly selected page; shows the cached report or loads it
	@Override
	public final void onPageSelected(int index) {
		activity.selectTab2(index);
		if (index == 0) {
			JSONObject jsonobject = AppDataStore.readTmpFile19(activity.checkId + activity.reportFile);
			if (jsonobject != null) {
				activity.showReport(jsonobject);
			} else {
				activity.loadReport(activity.hosId, activity.checkId);
			}
		} else if (index == 1) {
			JSONObject jsonobject1 = AppDataStore.readTmpFile19((new StringBuilder(
					String.valueOf(activity.checkId))).append(
					activity.pacsFile).toString());
			if (jsonobject1 != null) {
				BodyReportActivity.showPacsReport(activity, jsonobject1);
			} else {
				BodyReportActivity.loadPacsReport(activity, activity.hosId,
						activity.checkId);
			}
		} else if (index == 2) {
			JSONObject jsonobject2 = AppDataStore.readTmpFile19((new StringBuilder(
					String.valueOf(activity.checkId))).append(
					activity.lisFile).toString());
			// groupChildren is cleared only on the cached path; the load path leaves it as it is.
			if (jsonobject2 != null) {
				activity.groupChildren.clear();
				BodyReportActivity
						.showLisReport(activity, jsonobject2);
			} else {
				BodyReportActivity.loadLisReport(activity,
						activity.hosId, activity.checkId);
			}
		}
	}

	final BodyReportActivity activity;
}

/*
 * Reads a cached schedule file for the current hospital, takes only the tab chosen by the "index"
 * extra, and turns that tab's departments into two index-aligned lists for an expandable list.
 * deptNames holds one group title per department, and docLists holds at the same position that
 * department's list of single-entry maps, each holding a DoctorSchedule. The adapter is built and
 * set only after both lists are filled. If the cached file is missing or its "hosScheme" array is
 * empty, no adapter is set. onDestroy clears image requests before the activity goes away.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ExpandableListView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonArrangeActivity extends BaseActivity {
	/**
	 * Set in onCreate from the saved hospital id. If no id is saved, string concatenation with
	 * null gives "specialarrangenull.dat".
	 */
	private String arrangeFileName;
	ExpandableListView expandableListView;
	/**
	 * Group titles. Entry i matches entry i of docLists, because both are appended for the same
	 * non-null department row.
	 */
	ArrayList<String> deptNames = new ArrayList<String>();
	/**
	 * One list per department. Each element is a map with a single key (the normalized text) and a
	 * DoctorSchedule value.
	 */
	ArrayList<ArrayList> docLists = new ArrayList<ArrayList>();
	/**
	 * Position of the tab in "hosScheme" to show; 0 when the launching intent has no "index"
	 * extra.
	 */
	private int selectedIndex = 0;

	String docPicUrlFormat = "http://www.doctor-photos.example/static/docpic/%s/%s_%s.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_arrange);

		ImageLoader2.setActivity(CommonArrangeActivity.this);
		String hospitalId = AppPrefs.readString("hospitalId", null);
		// Example: a hospital id of "12" gives "specialarrange12.dat".
		arrangeFileName = "specialarrange" + hospitalId + ".dat";
		expandableListView = (ExpandableListView) this
				.findViewById(R.id.expandableList);
		expandableListView
				.setOnGroupExpandListener(new ArrangeGroupExpandListener(
						CommonArrangeActivity.this));
		Intent intent = getIntent();
		selectedIndex = intent.getIntExtra("index", 0);
		// 1.读取下来的数据
		JSONObject data = AppDataStore.readTmpFile16(arrangeFileName);
		if (data != null) {
			docLists.clear();
			// 2. 解析数据
			JSONArray tabArray = JsonUtils.getChildArray(data, "hosScheme");
			if (tabArray != null && tabArray.length() > 0) {
				for (int i = 0; i < tabArray.length(); i++) {
					Log.i("me","tab传过来的index="+selectedIndex+" i="+i);
					// Every tab except the selected one is skipped. If the index is past the end
					// of the array, nothing is added and the adapter is still set, with empty
					// lists.
					if(selectedIndex!=i){
						continue;
					}
					JSONObject tabRow = JsonUtils.getObjectAt(tabArray, i);
					String weekNum = JsonUtils.getString(tabRow, "weekNum");
					Log.i("me","tab传过来的index="+selectedIndex+" i="+i +" "+weekNum);
					JSONArray deptArray = JsonUtils.getChildArray(tabRow,
							"deptScheme");
					if (deptArray != null && deptArray.length() > 0) {
						for (int j = 0; j < deptArray.length(); j++) {
							ArrayList sublist = new ArrayList();
							JSONObject row = JsonUtils.getObjectAt(deptArray, j);
							// A null row adds neither a name nor a list, which keeps deptNames and
							// docLists the same length.
							if (row != null) {
								String deptName = JsonUtils.getString(row,
										"deptName");
								// Normalization runs only on non-empty text; an empty or null name
								// is added unchanged.
								if (!TextUtils.isEmpty(deptName)) {
									deptName = StringUtils
											.normalizeText(deptName);
								}
								// A department with no doctors still gets its (empty) doctor list,
								// so deptNames and docLists stay in step.
								deptNames.add(deptName);
								JSONArray docArray = JsonUtils.getChildArray(
										row, "docScheme");
								if (docArray != null && docArray.length() > 0) {
									for (int k = 0; k < docArray.length(); k++) {
										JSONObject docRow = JsonUtils
												.getObjectAt(docArray, k);
										String docName = JsonUtils.getString(
												docRow, "docName");
										String docId = JsonUtils.getString(
												docRow, "docId");
										String hosId = JsonUtils.getString(
												docRow, "hosId");
										String deptId = JsonUtils.getString(
												docRow, "deptId");
										String intro = JsonUtils.getString(
												docRow, "deptName");
										String ampm = JsonUtils.getString(
												docRow, "ampm");
										if (!TextUtils.isEmpty(intro)) {
											intro = StringUtils
													.normalizeText(intro);
										}
										String fee = JsonUtils.getString(
												docRow, "pltHosId");
										String rangeJson = JsonUtils
												.getString(docRow, "pltDocId");

										DoctorSchedule docSche = new DoctorSchedule();
										docSche.setDeptName(docName);
										docSche.setDoctorName(docId);
										docSche.setEndTime(fee);
										docSche.setTimeSlot(rangeJson);
										docSche.setRemark(hosId);

										docSche.setNote(deptId);

										docSche.setStatus(ampm);
										// A new map per doctor, so two doctors with the same key
										// text stay as separate entries in the list.
										HashMap docMap = new HashMap();
										docMap.put(intro, docSche);
										sublist.add(docMap);
									}

								}
								docLists.add(sublist);
							}
						}
					}
					// Stops after the selected tab, so at most one tab is ever parsed.
					break;
				}

				ArrangeExpandableAdapter adapter = null;
				adapter = new ArrangeExpandableAdapter(this, this);
				expandableListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	protected void onDestroy() {
		// Pending image requests are cleared before the base class tears the activity down.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}

}

/*
 * Builds a pinned-header list from a cached symptom file with two sections, recommended
 * departments and further complicating symptoms, and lets the user send chosen symptom ids to the
 * server to get recommended departments. sectionTitles and sectionItems are kept index-aligned,
 * and the departments section is dropped together with its title when it is empty.
 * queryDepartments is static and takes the activity as a parameter. Through it, listener and
 * callback objects built with this activity can start the request using its dialog, requester,
 * response callback and queryMode. The next button's listener and the list click listener get the
 * activity in the same way.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.Button;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DeptInfo;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题：并发症
 */
public class ComplicatingSymptom extends BaseActivity {
	List sectionTitles;
	List<List<DeptInfo>> sectionItems;

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();

	/**
	 * Evaluated when the activity object is constructed, before onCreate. A saved symptom id of
	 * "7" gives "7symptomMapList.dat"; the empty-string concatenation has no effect.
	 */
	private String symptomDataFile = AppPrefs.readString("symptomId", null)
			+ "" + "symptomMapList.dat";
	String suggestDeptFile = "suggestDepartments.dat";
	/**
	 * Passed as the last argument of every send made through queryDepartments.
	 */
	int queryMode = 1;

	/**
	 * Created empty in onCreate; null until then.
	 */
	SparseBooleanArray checkedItems = null;
	private Button nextButton = null;

	CancelCallback loadingListener = new ComplicatingSymptomCallback(this);

	ResponseCallback responseCallback = new SymptomDepartmentCallback(this);

	// 按选中的并发症查询推荐科室
	static void queryDepartments(ComplicatingSymptom symptom, String symMapIds,
			String hosId) {
		JSONObject json = new JSONObject();
		try {
			// The dialog is shown before sending and gets loadingListener, the callback for when
			// loading is cancelled.
			symptom.loadingDialog.show(symptom, "正在查询中...",
					symptom.loadingListener);
			// symMapIds goes into the request exactly as the caller built it; no joining or
			// splitting happens here.
			json.put("symMapIds", symMapIds);
			json.put("hosId", hosId);
			symptom.httpService.send("symptomService", "QuerySymDeptList",
					json.toString(), "MT2", symptom.responseCallback,
					symptom.queryMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.complicating_symptom_list);
		nextButton = (Button) findViewById(R.id.btn_next);
		initTitleBar("推荐科室和并发症状");

		checkedItems = new SparseBooleanArray();
		sectionTitles = new ArrayList();
		sectionItems = new ArrayList<List<DeptInfo>>();
		sectionTitles.add("推荐就诊科室");
		sectionTitles.add("您是否还有以下症状或条件");

		/* 科室 */
		List sectionZero = new ArrayList();
		JSONObject data = AppDataStore.readTmpFile18(symptomDataFile);
		JSONArray symList = JsonUtils.getChildArray(data, "symMapList");
		JSONArray deptList = JsonUtils.getChildArray(data, "deptList");
		if (deptList != null && deptList.length() > 0) {
			for (int i = 0; i < deptList.length(); i++) {
				JSONObject row = JsonUtils.getObjectAt(deptList, i);
				if (row != null) {
					String deptName = JsonUtils.getString(row, "deptName");
					String doctorCount = JsonUtils.getString(row, "hosId");
					String description = JsonUtils.getString(row, "deptId");
					DeptInfo generalInfo = new DeptInfo();
					generalInfo.setParentCode(deptName);
					generalInfo.setDoctorCount(doctorCount);
					generalInfo.setDescription(description);
					sectionZero.add(generalInfo);
				}

			}
		}
		// The departments list is added even when empty, so at this point index 0 is departments
		// and index 1 is symptoms.
		sectionItems.add(sectionZero);

		/* 并发症 */
		List sectionOne = new ArrayList();

		// The null check sits in the loop condition, so a missing "symMapList" array leaves the
		// symptoms section empty instead of failing.
		for (int i = 0; symList != null && i < symList.length(); i++) {
			JSONObject symRow = JsonUtils.getObjectAt(symList, i);
			if (symRow != null) {
				String symMapId = JsonUtils.getString(symRow, "symMapId");
				String symMapName = JsonUtils.getString(symRow, "symMapName");

				DeptInfo generalInfo = new DeptInfo();
				generalInfo.setDeptCode(symMapId);
				generalInfo.setDeptName(symMapName);
				sectionOne.add(generalInfo);
			}
		}
		sectionItems.add(sectionOne);

		// An empty departments section is removed with its title, so the symptoms section moves to
		// index 0. The symptoms section is kept even when it is empty.
		if (((List) sectionItems.get(0)).isEmpty()) {
			sectionTitles.remove(0);
			sectionItems.remove(0);
		}
		PinnedHeaderListView listView = (PinnedHeaderListView) findViewById(R.id.pinnedListView);
		listView.setAdapter(new SymptomAdapter(this, (byte) 0));
		listView.setOnSectionItemClickListener(new SymptomChildClickListener(this));

		nextButton.setOnClickListener(new SymptomSubmitListener(this));
	}

}

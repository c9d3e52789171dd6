/*
 * Lists the symptoms cached for the body part whose id and name are stored in preferences, and can
 * query the server for a chosen symptom's map list. onCreate reads the cached "symList" array into
 * PaymentRecord items for SmartTitleAdapter2. It then hands the same array to the item click
 * listener. querySymptomMapList sends a QuerySymptomMapList request through serviceClient, showing
 * the progress dialog first, with the reply going to responseListener under request code 1.
 */
package com.dalsalio.hospital.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dalsalio.jxzyyy.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalsalio.zsyybz.adapter.SmartTitleAdapter2;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.PaymentRecord;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

public class BodySymptomActivity extends BaseActivity
{
	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester serviceClient = new SocketRequester();
	/**
	 * The file name is built from the "bodyPartId" preference when the activity object is
	 * constructed, so it must be stored before this screen opens.
	 */
	private String symptomListFile = AppPrefs.readString("bodyPartId", null) + "symptomList.dat";
	String symptomMapListFile = "symptomMapList.dat";
	private ArrayList items = new ArrayList();
	private SmartTitleAdapter2 adapter = null;
	private ListView listView = null;
	int requestType = 1;
	String selectedSymId = null;

	CancelCallback progressListener = new SymptomDialogCallback(this);

	ResponseCallback responseListener = new SymptomResponseListener(this);

	// 请求症状的映射列表
	static void querySymptomMapList(BodySymptomActivity activity, String symId, String hosId)
	{
		JSONObject param = new JSONObject();
		try
		{
			// The dialog is shown before the parameters are built, so a JSONException from put
			// would leave it open with no request sent.
			activity.loadingDialog.show(activity, "正在查询中...", activity.progressListener);
			param.put("symId", symId);
			param.put("hosId", hosId);
			activity.serviceClient.send("symptomService", "QuerySymptomMapList", param.toString(), "MT2",
					activity.responseListener, activity.requestType);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_list);
		initTitleBar(AppPrefs.readString("bodyPartName", ""));
		listView = (ListView) this.findViewById(R.id.lv_recommend_list);
		adapter = new SmartTitleAdapter2(this, items);
		listView.setAdapter(adapter);
		// 打开文件
		JSONArray array = JsonUtils.getChildArray(AppDataStore.readTmpFile17(symptomListFile), "symList");
		// A missing or unreadable cached symptom file leaves the list empty.
		if (array == null)
		{
			array = new JSONArray();
		}
		for (int i = 0, child = array.length(); i < child; i++)
		{
			JSONObject one = JsonUtils.getObjectAt(array, i);
			if (one == null)
			{
				continue;
			}
			String partId = JsonUtils.getString(one, "partId");
			String symName = JsonUtils.getString(one, "symName");
			String symId = JsonUtils.getString(one, "symId");
			// PaymentRecord fields carry symptom data: orderNo holds partId, amount holds symName
			// and payStatus holds symId.
			PaymentRecord symptom = new PaymentRecord();
			symptom.setOrderNo(partId);
			symptom.setAmount(symName);
			symptom.setPayStatus(symId);
			items.add(symptom);
		}
		adapter.notifyDataSetChanged();
		// The click listener gets the original array, null entries included, while items skips
		// them.
		listView.setOnItemClickListener(new SymptomItemClickListener(this, array));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}

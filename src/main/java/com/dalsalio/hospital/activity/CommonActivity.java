/*
 * Shows the health bulletins of one type as an image carousel header above a list. Bulletins come
 * from up to three sources in order: the first "bulletinFirst" item of the startup data when the
 * index extra is 0, the JSON passed in the tabObjStr extra, and otherwise the cached
 * healthList.dat entry whose typeId matches. loadBulletins sorts a group's bulletins into
 * bulletinsFirst and bulletinsOther, then builds the header, starts CommonRefreshThread and binds
 * bulletinsOther to the list. hasBulletinData keeps the cache path from running once tabObjStr has
 * loaded.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.HealthAdAdapter;
import com.dalsalio.zsyybz.adapter.HealthAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.OrderInfo;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.view.GalleryFlow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonActivity extends BaseActivity {

	private ListView listView;
	private View rootView;
	private HealthAdapter healthListAdapter;
	HealthAdAdapter galleryAdapter2;
	TextView healthTitleText;
	ArrayList<OrderInfo> bulletinsFirst = new ArrayList<OrderInfo>();
	ArrayList<OrderInfo> bulletinsOther = new ArrayList<OrderInfo>();
	private String typeId, typeName, tabObjStr;
	boolean hasBulletinData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = layoutInflater.inflate(R.layout.common_health, null);
		setContentView(rootView);
		// ImageLoader2 is given this activity here and has its requests cleared in onDestroy.
		ImageLoader2.setActivity(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(itemClickListener2);

		healthListAdapter = new HealthAdapter(this);
		
		typeId = getIntent().getStringExtra("typeId");
		healthListAdapter.setTitle(typeId);
		typeName = getIntent().getStringExtra("typeName");
		int i = getIntent().getIntExtra("index", 0);
		Log.i("me", "传递过来的typeId="+typeId+" "+typeName+" "+i);
		bulletinsFirst.clear();
		bulletinsOther.clear();
		// Only index 0 adds the startup bulletin, and it is added even without an image, ahead of
		// any bulletins loaded later.
		if (i == 0) {
			JSONObject startup = AppDataStore
					.readStartup();
			if (startup != null) {
				JSONArray bulletins2 = JsonUtils.getChildArray(
						startup, "bulletinFirst");
				if ((bulletins2 != null) && (bulletins2.length() > 0)) {
					JSONObject orderInfo2 = JsonUtils.getObjectAt(
							bulletins2, 0);
					String id2 = JsonUtils.getString(orderInfo2, "bulletinId");
					String bulletinTitle2 = JsonUtils.getString(orderInfo2, "bulletinTitle");
					String bulletinContent2 = JsonUtils.getString(orderInfo2, "bulletinContent");
					String url2 = JsonUtils.getString(orderInfo2, "bulletinImg");
					
					OrderInfo info2 = new OrderInfo();
					// OrderInfo slots carry the bulletin data: hospital id holds the bulletin id,
					// order number the title, pay status the content and remark the image URL.
					info2.setHospitalId(id2);
					info2.setOrderNo(bulletinTitle2);
					info2.setPayStatus(bulletinContent2);
					info2.setRemark(url2);
					// Only this startup item gets accept(); the items built in loadBulletins do
					// not.
					info2.accept();
					
					bulletinsFirst.add(info2);
					}
				}
		}
		tabObjStr = getIntent().getStringExtra("tabObjStr");
		if (!TextUtils.isEmpty(tabObjStr)) {
			try {
				JSONObject tabJson = new JSONObject(tabObjStr);
				loadBulletins(tabJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The cache is read only when nothing was loaded yet and typeId is set, because each
		// loadBulletins call adds another header view to the list.
		if (!hasBulletinData && !TextUtils.isEmpty(typeId)) {
		JSONObject healthList = AppDataStore
				.readTmpFile03("healthList.dat");
		if (healthList != null) {
			JSONArray arrayList = JsonUtils.getChildArray(healthList,
					"bulletinList");
			if ((arrayList != null) && (arrayList.length() > 0)) {
				// The first entry whose typeId matches is loaded and the method returns; with
				// entries "3" and "5" and typeId "5", the second is used, and with no match
				// nothing is loaded and the list gets no adapter.
				for (int i2 = 0; i2 < arrayList.length(); i2++) {
					JSONObject obj = JsonUtils.getObjectAt(arrayList, i2);

					String typeId2 = JsonUtils.getString(obj, "typeId");
					if (!typeId.equals(typeId2)) {
						continue;
					}
					loadBulletins(obj);
					return;
				}
				return;
			}
		}
		}
	
	}

	AdapterView.OnItemClickListener itemClickListener2 = new CommonItemClickListener(this);
	protected AdapterView.OnItemClickListener itemClickListenerProtected = new CommonCarouselClickListener(this);

	private void loadBulletins(JSONObject bulletinGroup) {
		JSONArray bulletins2 = JsonUtils.getChildArray(
				bulletinGroup, "bulletin");

		if ((bulletins2 != null) && (bulletins2.length() > 0)) {
			int i3 = bulletins2.length();
			for (int index2 = 0; index2 < i3; index2++) {
				JSONObject orderInfo2 = JsonUtils.getObjectAt(
						bulletins2, index2);
				String id2 = JsonUtils.getString(orderInfo2,
						"bulletinId");
				String bulletinTitle2 = JsonUtils.getString(
						orderInfo2, "bulletinTitle");
				String bulletinContent2 = JsonUtils.getString(
						orderInfo2, "bulletinContent");
				String url2 = JsonUtils.getString(orderInfo2,
						"bulletinImg");
				
				String bulletinPlace2 = JsonUtils.getString(orderInfo2,
						"place");
				Log.i("me","每一类的健康 bulletinPlace="+bulletinPlace2+" bulletinId="+id2+" bulletinTitle="+bulletinTitle2+" bulletinContent="+bulletinContent2+" bulletinImg="+url2);
				

				OrderInfo info2 = new OrderInfo();
				info2.setHospitalId(id2);
				info2.setOrderNo(bulletinTitle2);
				info2.setPayStatus(bulletinContent2);
				info2.setRemark(url2);

				// A bulletin needs an image URL; place "0" sends it to bulletinsFirst and "1" to
				// the list rows, so a place of "2" or an empty URL drops it.
				if (!TextUtils.isEmpty(url2)
						&& "0".equals(bulletinPlace2)) {
				bulletinsFirst.add(info2);
				}
				if (!TextUtils.isEmpty(url2)
						&& "1".equals(bulletinPlace2)) {
				bulletinsOther.add(info2);
				}
		
			}
		}
		ListView list = listView;
		View headview = layoutInflater.inflate(R.layout.headview, null);
		// When clearViewsOnInit is set, the header's viewGroup is kept in the viewGroup field and
		// emptied.
		if (clearViewsOnInit) {
			viewGroup = (ViewGroup) headview
					.findViewById(R.id.viewGroup);
			viewGroup.removeAllViews();
		}
		galleryAdapter2 = new HealthAdAdapter(this);
		galleryFlow = (GalleryFlow) headview.findViewById(R.id.galleryFlow);
		healthTitleText = (TextView) headview.findViewById(R.id.health_title);
		galleryAdapter2.resetImageToDefault();
	
	   // Each call starts another setup thread; its callback fills the carousel and starts auto-scrolling.
	   new CommonRefreshThread(this).start();
	   galleryFlow.setOnTouchListener(new CommonTouchListener(this));
	
	   
	   // The header is added before setAdapter on the next lines, the order older ListView
	   // versions require.
	   list.addHeaderView(headview);	
	 
	   listView.setAdapter(healthListAdapter);
	   healthListAdapter.setItems(bulletinsOther);

	   healthListAdapter.notifyDataSetChanged();

	   // Set only after the list is bound, so onCreate's cache check sees a finished load.
	   hasBulletinData = true;
	   
	}
	
	protected AdapterView.OnItemSelectedListener itemSelectedListener2 = new CommonPageSelectedListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		paused = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	MobclickAgent.onEvent(this, "commonActivityEvent",typeName);

		paused = true;
	}
	
	@Override
	protected void onDestroy() {
		// Pending image requests are cleared before the activity is torn down, pairing with the
		// setActivity call in onCreate.
		ImageLoader2.clearRequests();
		super.onDestroy();
	}
}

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
	ArrayList bulletinsFirst = new ArrayList();
	ArrayList bulletinsOther = new ArrayList();
	private String typeId, typeName, tabObjStr;
	boolean hasBulletinData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = layoutInflater.inflate(R.layout.common_health, null);
		setContentView(rootView);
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
		// Only index 0 adds the first startup bulletin to the carousel list; other tabs start it
		// empty.
		if (i == 0) {
			JSONObject localJSONObject2 = AppDataStore
					.readStartup();
			if (localJSONObject2 != null) {
				JSONArray bulletins2 = JsonUtils.getChildArray(
						localJSONObject2, "bulletinFirst");
				if ((bulletins2 != null) && (bulletins2.length() > 0)) {
					JSONObject orderInfo2 = JsonUtils.getObjectAt(
							bulletins2, 0);
					String id2 = JsonUtils.getString(orderInfo2, "bulletinId");
					String bulletinTitle2 = JsonUtils.getString(orderInfo2, "bulletinTitle");
					String bulletinContent2 = JsonUtils.getString(orderInfo2, "bulletinContent");
					String url2 = JsonUtils.getString(orderInfo2, "bulletinImg");
					
					OrderInfo info2 = new OrderInfo();
					info2.setHospitalId(id2);
					info2.setOrderNo(bulletinTitle2);
					info2.setPayStatus(bulletinContent2);
					info2.setRemark(url2);
					// Only this startup entry calls accept(); entries added by loadBulletins do
					// not.
					info2.accept();
					
					bulletinsFirst.add(info2);
					}
				}
		}
		tabObjStr = getIntent().getStringExtra("tabObjStr");
		if (!TextUtils.isEmpty(tabObjStr)) {
			try {
				JSONObject localJSONObject2 = new JSONObject(tabObjStr);
				loadBulletins(localJSONObject2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The cached health list is scanned only when the intent gave no tab data. It stops at the
		// first entry whose typeId matches; with no match nothing is loaded.
		if (!hasBulletinData && !TextUtils.isEmpty(typeId)) {
		JSONObject localJSONObject2 = AppDataStore
				.readTmpFile03("healthList.dat");
		if (localJSONObject2 != null) {
			JSONArray arrayList = JsonUtils.getChildArray(localJSONObject2,
					"bulletinList");
			if ((arrayList != null) && (arrayList.length() > 0)) {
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

	AdapterView.OnItemClickListener itemClickListener2 = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> paramAnonymousAdapterView,
				View paramAnonymousView, int paramAnonymousInt,
				long paramAnonymousLong) {
			try {
				Object tag = paramAnonymousView.getTag();
				// Holder2 rows open by list position; Holder rows open by bulletinClass, with "0"
				// text to "4" single large image.
				if (!(tag instanceof HealthAdapter.Holder2)) {
					if (tag instanceof HealthAdapter.Holder) {
						HealthAdapter.Holder holder = (HealthAdapter.Holder) tag;
						if (holder.data != null) {
							
							String str1 = JsonUtils.getString(holder.data, "bulletinClass");//文字类型0，双图1，三图2，单视频3，单大图4
							String bulletinTitle = JsonUtils.getString(holder.data, "bulletinTitle");
							String bulletinContent = JsonUtils.getString(holder.data, "bulletinContent");
							String bulletinSkip = JsonUtils.getString(holder.data, "bulletinSkip");
							Intent intent = new Intent();
							intent.putExtra("bulletinTitle", bulletinTitle+"");
							// With no skip URL the content opens in PhotographActivity. With a
							// URL, only class "0" and "4" open NavigateActivity; other classes do
							// nothing.
							if (TextUtils.isEmpty(bulletinSkip)) {								
							if ("0".equals(str1)) {
								intent.putExtra("bulletinClass", bulletinClass.文);
							}
							if ("1".equals(str1)) {
								intent.putExtra("bulletinClass", bulletinClass.双图);
							}
							if ("2".equals(str1)) {
								intent.putExtra("bulletinClass", bulletinClass.三图);
							}
							if ("3".equals(str1)) {
								intent.putExtra("bulletinClass", bulletinClass.单视频);
							}
							if ("4".equals(str1)) {
								intent.putExtra("bulletinClass", bulletinClass.单大图);
							}
							intent.putExtra("bulletinContent", bulletinContent+"");
														
							intent.setClass(CommonActivity.this, PhotographActivity.class);
							startActivity(intent);
							} else {//可跳转URL的情况
								if ("0".equals(str1)) {
									intent.putExtra("url", bulletinSkip);
									intent.putExtra("name", bulletinTitle);
									intent.setClass(CommonActivity.this, NavigateActivity.class);
									startActivity(intent);
								}
								
								if ("4".equals(str1)) {
									intent.putExtra("url", bulletinSkip);
									intent.putExtra("name", bulletinTitle);
									intent.setClass(CommonActivity.this, NavigateActivity.class);
									startActivity(intent);
								}
							}
						}
					}  
				} else {
					HealthAdapter.Holder2 holder = (HealthAdapter.Holder2) tag;
					if (holder.data != null) {
						
						String bulletinTitle = JsonUtils.getString(holder.data, "bulletinTitle");
						String bulletinContent = JsonUtils.getString(holder.data, "bulletinContent");
						String bulletinSkip = JsonUtils.getString(holder.data, "bulletinSkip");
						
						int size = bulletinsFirst.size();
						Log.i("me", "一级页面的轮播图数量="+size);
						Intent intent = new Intent();
						intent.putExtra("bulletinTitle", bulletinTitle+"");
						if (TextUtils.isEmpty(bulletinSkip)) {
							// Positions below the carousel count open as a single large image, the
							// rest as text.
							if (paramAnonymousInt < size) {
								intent.putExtra("bulletinClass", bulletinClass.单大图);
							} else {
								intent.putExtra("bulletinClass", bulletinClass.文);
							}
							 
						intent.putExtra("bulletinContent", bulletinContent+"");
						intent.setClass(CommonActivity.this, PhotographActivity.class);
						startActivity(intent);
						} else {
							intent.putExtra("url", bulletinSkip);
							intent.putExtra("name", bulletinTitle);
							intent.setClass(CommonActivity.this, NavigateActivity.class);
							startActivity(intent);
						}
						
					}

				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	};
		protected AdapterView.OnItemClickListener itemClickListenerProtected = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					JSONObject obj = (JSONObject) parent.getItemAtPosition(position);
					String bulletinSkip = JsonUtils.getString(obj, "bulletinSkip");//可跳转的URL
					String bulletinTitle = JsonUtils.getString(obj, "bulletinTitle");
					String bulletinContent = JsonUtils.getString(obj, "bulletinContent");
					String classType = JsonUtils.getString(obj, "bulletinClass");//文字类型0，双图1，三图2，单视频3，单大图4
					Intent intent = new Intent();
					
					intent.putExtra("bulletinTitle", bulletinTitle+"");
					if (TextUtils.isEmpty(bulletinSkip)) {
						if ("0".equals(classType)) {
							intent.putExtra("bulletinClass", bulletinClass.文);
						}
						if ("1".equals(classType)) {
							intent.putExtra("bulletinClass", bulletinClass.双图);
						}
						if ("2".equals(classType)) {
							intent.putExtra("bulletinClass", bulletinClass.三图);
						}
						if ("3".equals(classType)) {
							intent.putExtra("bulletinClass", bulletinClass.单视频);
						}
						if ("4".equals(classType)) {
							intent.putExtra("bulletinClass", bulletinClass.单大图);
						}
						 
					intent.putExtra("bulletinContent", bulletinContent+""); 
					intent.setClass(CommonActivity.this, PhotographActivity.class);
					startActivity(intent);
					} else {
						if ("4".equals(classType)) {
							intent.putExtra("url", bulletinSkip);
							intent.putExtra("name", bulletinTitle);
							intent.setClass(CommonActivity.this, NavigateActivity.class);
							startActivity(intent);
						}
					}
					
					
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
			}
		};

	private void loadBulletins(JSONObject localJSONObject2) {
		JSONArray bulletins2 = JsonUtils.getChildArray(
				localJSONObject2, "bulletin");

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

				// Only bulletins with an image are kept: place "0" goes to the carousel and place
				// "1" to the list; all others are dropped.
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
		ListView localListView = listView;
		// A new header is inflated and added on each call, so calling this twice stacks two
		// headers.
		View headview = layoutInflater.inflate(R.layout.headview, null);
		if (clearViewsOnInit) {
			viewGroup = (ViewGroup) headview
					.findViewById(R.id.viewGroup);
			viewGroup.removeAllViews();
		}
		galleryAdapter2 = new HealthAdAdapter(this);
		galleryFlow = (GalleryFlow) headview.findViewById(R.id.galleryFlow);
		healthTitleText = (TextView) headview.findViewById(R.id.health_title);
		galleryAdapter2.resetImageToDefault();
	
	   // Each call starts another carousel thread, which sleeps 3 s per step and stops only when
	   // interrupted.
	   new CommonRefreshThread().start();
	   galleryFlow.setOnTouchListener(new View.OnTouchListener() {
		   
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("me", "手指触摸屏幕");
				return false;
			}
		});
	
	   
	   localListView.addHeaderView(headview);	
	 
	   listView.setAdapter(healthListAdapter);
	   healthListAdapter.setItems(bulletinsOther);

	   healthListAdapter.notifyDataSetChanged();

	   hasBulletinData = true;
	   
	}
	
	protected AdapterView.OnItemSelectedListener itemSelectedListener2 = new AdapterView.OnItemSelectedListener() {
		public void onNothingSelected(AdapterView<?> paramAnonymousAdapterView) {
		}

		@Override
		public void onItemSelected(AdapterView<?> paramAnonymousAdapterView,
				View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
			// Despite its name, paused is true while the screen is resumed; the title updates only
			// then and only with carousel items.
			if (paused && !bulletinsFirst.isEmpty()) {
			// Wraps the gallery position into the carousel list: size 3, position 7 gives 1, and a
			// negative remainder is moved up by size.
			paramAnonymousInt %= bulletinsFirst.size();
			if (paramAnonymousInt < 0) {
				paramAnonymousInt += bulletinsFirst.size();
				}
			healthTitleText.setText(((OrderInfo) bulletinsFirst
					.get(paramAnonymousInt)).getOrderNo());
		}
		}
	};

	// 轮播图每3秒自动切换到下一张
	private class CommonRefreshThread extends Thread {
		public void run() {
			while (true) {
				try {
					// Advances the gallery only while resumed, going from the last item back to 0.
					if (paused) {
						runOnUiThread(new Runnable() {
							public void run() {
								int position = galleryFlow.getSelectedItemPosition();
								if (position == galleryAdapter2.getCount() - 1) {
									galleryFlow.setSelection(0);
								} else {
									galleryFlow.setSelection(position + 1);
								}
							}
						});
					}
					Thread.sleep(3000L);
				} catch (InterruptedException ie) {
					return;
				}
			}
		}
	}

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

		// paused is set true on resume and false in onPause, so the carousel runs only while the
		// screen is in front.
		paused = true;
	}
	
	@Override
	protected void onDestroy() {
		ImageLoader2.clearRequests();
		super.onDestroy();
	}
}

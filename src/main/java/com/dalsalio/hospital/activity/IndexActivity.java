/*
 * Shows the home screen: a grid of hospitals, an image carousel built from server configuration,
 * and the local weather for a city found by a one-time location fix. onResume drives it. It starts
 * location while no city is known yet. It then either asks the server for index data (flag PC2
 * when a token is stored, MT2 when none is stored and no cached hospitals exist) or applies the
 * cached hospital configuration. The location listener stops the client after the first usable
 * city and hands that name to a weather task. showWeather fills title bar views that initTitleBar
 * must already have bound, and cancelling a subscription goes through showDropDownDialog, which
 * saves the id that postCancelAttention later sends.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.IndexHospitalAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.StringUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SoapHelper;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.CityCodes;
import com.dalsalio.zsyybz.view.NoScrollGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity {

	// 定义查询对话框
	ProgressHelper loadingDialog = new ProgressHelper();
	// 网络查询类
	protected SocketRequester requestClient = new SocketRequester();
	// 百度定位
	LocationClient mLocClient = null;
	// 声明监听器
	MyLocationListenner myListener;
	// 天气接口地址
	// 天气地址由设置 hospital.server 指向（见 SoapHelper.getServerUrl）
	String weatherUrl = SoapHelper.getServerUrl() + "/data/cityinfo/%s.html";
	// 天气标识
	ImageView ivIcon = null;
	// 当前定位城市
	TextView tvCity = null;
	// 城市名称
	String cityName = "";
	// 温度
	TextView tvTemp;

	// 医院点击
	protected AdapterView.OnItemClickListener itemClickListener5 = new HospitalItemClickListener(
			this);
	// 响应回调
	ResponseCallback requestCallback = new HospitalResponseListener(this);
	// 医院长按
	private AdapterView.OnItemLongClickListener itemLongClickListener = new HospitalLongClickListener(
			this);

	// 定位监听
	class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				String city = location.getCity();

				// Only a non-empty city name ends location tracking; a fix with no city leaves the
				// client running so a later callback can try again. The city handed to the weather
				// task has every 市 character removed by String.replace, so a name ending in 市 is
				// sent without it.
				if (city != null && !city.equals("")) {
					// 只根据第一次地图定位的信息进行城市天气查询
					if (mLocClient != null) {
						if (myListener != null) {
							// Unregister, stop and null the client before starting the weather
							// task so only the first usable fix triggers a query; onPause does the
							// same teardown, and onResume starts a new client only while cityName
							// is still empty.
							mLocClient.unRegisterLocationListener(myListener);
							myListener = null;
						}

						if (mLocClient.isStarted()) {
							mLocClient.stop();
						}
						mLocClient = null;
					}
					// 启动天气查询线程
					new WeatherQueryTask3(IndexActivity.this).execute(new String[]{city
							.replace("市", "")});
				}

				Log.i("me", "MyLocationListenner:onReceiveLocation");
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 取消订阅医院
	 */
	void cancelCollectHospital(String hosId) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("hosId", hosId);
			jSONObject.put("apkName", getString(R.string.param_name));
			loadingDialog.show(this, "正在取消订阅中...", loadingCancelListener);
			// Shares requestCallback with requestIndexData; the trailing argument is 2 here and 1
			// there, and this request always uses flag PC2.
			requestClient.send("jxClientService", "CancelCollectHos",
					jSONObject.toString(), "PC2", requestCallback, 2);
		} catch (JSONException ex) {
		}
	}

	/**
	 * 处理系统配置信息
	 */
	void applySysConfig(JSONObject jSONObject) {
		JSONObject childObject;
		// The carousel list is cleared before the loop, so each call rebuilds it from this object
		// alone, and a missing or empty sysCfgList leaves it empty.
		JSONArray childArray = JsonUtils.getChildArray(jSONObject,
				"sysCfgList");
		// 更新系统配置
		this.items.clear();
		if (childArray != null && childArray.length() > 0) {
			int len = childArray.length();
			for (int i = 0; i < len; i++) {
				// 每一个配置项：source configKey configVal
				childObject = JsonUtils.getObjectAt(childArray, i);

				// 首页轮播应用
				if (getString(R.string.param_name).equals(
						JsonUtils.getString(childObject, "source"))
						&& "0"
								.equals(JsonUtils.getString(childObject, "page"))) {
					// A carousel entry needs source equal to param_name and page "0". Its
					// configVal is kept only if non-empty and containing both "http:" and ".png",
					// so a value starting with "https:" is dropped because "http:" never occurs in
					// it.
					String temp = JsonUtils
							.getString(childObject, "configVal");

					// 判断滚动图片地址是否正确
					if (!TextUtils.isEmpty(temp) && temp.contains("http:")
							&& temp.contains(".png")) {
						this.items.add(temp);
					}
				}

				// Independent of the carousel check: an entry whose source and configKey both
				// equal param_name has its configVal saved as hospitalIds, and a later matching
				// entry overwrites an earlier one.
				if (getString(R.string.param_name).equals(
						JsonUtils.getString(childObject, "source"))
						&& getString(R.string.param_name).equals(
								JsonUtils.getString(childObject, "configKey"))) {
					Log.i("me", "配置每一项=" + childObject);
					AppPrefs.writeString("hospitalIds",
							JsonUtils.getString(childObject, "configVal"));
				}
			}
		}
		// initGallery runs after the list is rebuilt; the placeholder image is shown only when no
		// carousel image was accepted.
		initGallery();
		if (this.items.size() > 0) {
			imageView1.setVisibility(View.GONE);
		} else {
			imageView1.setVisibility(View.VISIBLE);
		}
	}

	/** 长按选中、待取消订阅的医院 */
	String pendingHosId;

	/**
	 * 确认取消订阅医院
	 */
	void showDropDownDialog(String hosId) {
		// The id is kept in a field because the dialog's button listener runs later;
		// postCancelAttention sends whatever this last stored, so it is null if this was never
		// called.
		pendingHosId = hosId;
		new AlertDialog.Builder(this).setTitle(R.string.hint)
				.setMessage("确定取消订阅该医院吗？")
				.setPositiveButton(R.string.dialog_ok, new ConfirmClickListener(this))
				.setNeutralButton(R.string.dialog_cancel, new CancelClickListener(this))
				.create().show();
	}

	void postCancelAttention() {
		cancelCollectHospital(pendingHosId);
	}

	/**
	 * 获取首页医院列表
	 */
	private void requestIndexData(boolean refresh) {
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("apkName", getString(R.string.param_name));
			loadingDialog.show(this, "正在获取数据...", loadingCancelListener);

			// refresh true (a token is stored) sends flag PC2, false sends MT2; both pass trailing
			// argument 1 to the shared requestCallback.
			String flag = refresh ? "PC2" : "MT2";
			requestClient.send("jxClientService", "Index", jSONObject
					.toString(), flag, requestCallback, 1);

		} catch (JSONException ex) {
		}
	}

	/**
	 * 显示天气查询结果
	 */
	void showWeather(String result) {
		if (result != null) {
			try {
				// getJSONObject throws when weatherinfo is absent, landing in the catch so nothing
				// on screen changes; a missing city, temp1, temp2 or img1 key throws the same way
				// part-way through the updates.
				JSONObject weatherInfo = new JSONObject(result)
						.getJSONObject("weatherinfo");
				if (weatherInfo != null) {
					String city = weatherInfo.getString("city");
					cityName = city;
					tvCity.setText(city);
					if (!TextUtils.isEmpty(city)
							&& !getString(R.string.default_city).equals(city)) {
						// The city is persisted as areaName unless it is empty or equals the
						// default_city string.
						AppPrefs.writeString("areaName", city);
					}
					String temp1 = weatherInfo.getString("temp1");
					String temp2 = weatherInfo.getString("temp2");
					int max = StringUtils.parseInt(temp1);
					int min = StringUtils.parseInt(temp2);
					// The two temperatures are ordered before display: if temp1 parses to 5 and
					// temp2 to 18, the values swap and the view shows 5/18℃; equal values swap
					// harmlessly.
					if (max <= min) {
						int tmp = min;
						min = max;
						max = tmp;
					}
					tvTemp.setText(min + "/" + max + "℃");
					int icon = StringUtils.parseInt(weatherInfo.getString("img1"));
					// Only icon codes 0 to 31 change the image; any other parsed value keeps the
					// current icon.
					if (icon >= 0 && icon < 32) {
						ivIcon.setImageResource(CityCodes.getIconResId(icon));
					}
					Log.i("me", temp1 + "   " + temp2);
				}
			} catch (JSONException ex) {
			}
		}
	}

	/**
	 * 取消加载文本区域触屏.
	 * 
	 */
	CancelCallback loadingCancelListener = new RefreshCallback2(this);

	/**
	 * 初始化标题栏
	 * 
	 * @param title
	 */
	@Override
	public final void initTitleBar(String title) {
		// 添加标题内容
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(title);

		// 隐藏返回键
		backButton.setVisibility(View.GONE);

		// 定位标识图片、城市、温度 控件
		ivIcon = (ImageView) findViewById(R.id.iv_weather_img);
		// showWeather writes to tvCity, tvTemp and ivIcon, so these lookups must run before any
		// weather result arrives.
		tvCity = (TextView) findViewById(R.id.tv_city);
		tvTemp = (TextView) findViewById(R.id.tv_temp);
	}

	/** 医院网格 */
	private NoScrollGridView gridView;
	IndexHospitalAdapter gridAdapter;
	TextView textView5;
	private ImageView imageView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);

		// 初始化标题栏
		initTitleBar(getString(R.string.app_name));

		gridView = (NoScrollGridView) findViewById(R.id.gridview);
		gridAdapter = new IndexHospitalAdapter(this);
		// The adapter attached here is the one onResume refreshes with notifyDataSetChanged when
		// cached hospitals are used.
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemLongClickListener(itemLongClickListener);
		gridView.setOnItemClickListener(itemClickListener5);
		imageView1 = (ImageView) findViewById(R.id.grid_image);
		textView5 = (TextView) findViewById(R.id.tv_no_message);

		// 添加底部导航条
		initTabBar();
		selectTab(1);

		ImageLoader2.setActivity(this);

		// 通知点击经启动页到此：交给医院首页，按 fromHome 打开通知所指的页面
		if (!TextUtils.isEmpty(getIntent().getStringExtra("fromHome"))) {
			// All extras of the launching intent are copied to HomepageActivityGrid, which starts
			// on top of this screen.
			startActivity(new android.content.Intent(this, HomepageActivityGrid.class).putExtras(getIntent()));
		}
	}

	@Override
	protected void onDestroy() {
		ImageLoader2.clearRequests();
		ActivityStack.clear();
		ActivityStack.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back event (repeat count 0) cancels the pending request and asks to close
		// the app; returning true consumes it, while held-key repeats and other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			requestClient.cancel();
			new AlertDialog.Builder(this)
					.setIcon(null)
					.setTitle(R.string.hint)
					.setMessage(getString(R.string.close_app_comfirm))
					.setPositiveButton(R.string.dialog_ok,
							new RestartClickListener(this))
					.setNeutralButton(R.string.dialog_cancel,
							new CancelClickListener(this)).create().show();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 只根据第一次地图定位的信息进行城市天气查询
		if (mLocClient != null) {
			// Leaving the screen before a city arrives stops location; because cityName stays
			// empty, the next onResume creates a fresh client and listener.
			if (myListener != null) {
				mLocClient.unRegisterLocationListener(myListener);
				myListener = null;
			}

			if (mLocClient.isStarted()) {
				mLocClient.stop();
			}
			mLocClient = null;
		}
	}

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				LogoutHelper.clearLoginData();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		if (TextUtils.isEmpty(cityName)) {
			// 百度定位SDK
			mLocClient = new LocationClient(getApplicationContext());
			myListener = new MyLocationListenner();
			mLocClient.registerLocationListener(myListener);
			mLocClient.start();
			LocationClientOption option = new LocationClientOption();
			option.setAddrType("all");
			mLocClient.setLocOption(option);
		}

		// 友盟分析
		MobclickAgent.onEvent(this, "IndexActivityCome");

		// With a token, the screen always refreshes from the server. Without one, cached hospital
		// configs are used when their indexHos array is non-empty, and the server is asked (flag
		// MT2) only when that array is missing or empty.
		if (!TextUtils.isEmpty(AppPrefs.readString("token", null))) {
			requestIndexData(true);
		} else {
			JSONObject retObj = AppDataStore.readHospitalConfigs();
			Log.i("me", "未登录首页医院1=" + retObj);
			JSONArray childArray = JsonUtils.getChildArray(retObj, "indexHos");
			Log.i("me", "未登录首页医院2=" + childArray);
			if (childArray == null || childArray.length() == 0) {
				requestIndexData(false);
			} else {
				gridAdapter.notifyDataSetChanged();
				textView5.setVisibility(View.GONE);
				// 处理系统配置信息
				applySysConfig(retObj);
			}

		}

		// The placeholder toggle repeats the check in applySysConfig so it also covers the token
		// path, where the carousel list holds whatever an earlier call left.
		if (items.size() > 0) {
			imageView1.setVisibility(View.GONE);
		} else {
			imageView1.setVisibility(View.VISIBLE);
		}
	}
}

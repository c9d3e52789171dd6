/*
 * Home screen of the hospital app: it wires each tile to its own click listener, and it uses
 * intent extras to jump straight to login or a target screen. With no such jump, it may auto-login
 * with remembered credentials. Each resume applies the cached startup config or requests it with
 * CheckUpdate; applyConfig turns that config into banner images and a cached health type filter.
 * While cityName is empty, onResume starts a location client; onPause and onDestroy stop it, and
 * its listener stops it after the first city and queries weather, which showWeather displays. The
 * static helpers take the activity as an argument instead of using this.
 */
package com.dalsalio.hospital.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.AppVersion;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ImageLoader2;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.StringUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SoapHelper;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.util.CityCodes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomepageActivityList extends BaseActivity {

	static int defaultMode = 2;

	private View pdjhLayout;
	private View zjpbLayout;
	private View ksjsLayout;
	private View moreLayout;
	private View grzxLayout;
	private View jybgLayout;
	private View jcbgLayout;
	private View yyxxLayout;
	private View yyghLayout;
	private View tjbgLayout;
	private View jkgwLayout;

	private ImageView gridImage;

	TextView tempView;

	HomepageListLocationListener locationListener;

	ImageView weatherImage = null;

	TextView cityView = null;

	Handler handler4 = new Handler();

	ProgressHelper loadingDialog = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();
	LocationClient locationClient = null;

	// 天气地址由设置 hospital.server 指向（见 SoapHelper.getServerUrl）
	String weatherUrl = SoapHelper.getServerUrl() + "/data/cityinfo/%s.html";
	/**
	 * Retry count passed with the auto-login request; the startup CheckUpdate request passes 1
	 * instead.
	 */
	int retryCount = 3;

	String healthFileName = "healthList.dat";

	// 来自首页的跳转标记
	private String fromHome;
	/**
	 * Passed unchanged to HealthActivity when fromHome is homeToHealthActivity.
	 */
	private String toTypeId = "";

	/**
	 * Both come from the launching intent; a non-empty pushBchao takes precedence and opens
	 * NumberActivityNoLogin without any token check.
	 */
	private String pushHosId = "";
	private String pushBchao = "";

	// 定位得到的城市名
	String cityName = "";

	/**
	 * Each callback holds this activity; loadingDialog is shown with dialogListener and every
	 * httpService request replies to responseListener.
	 */
	CancelCallback dialogListener = new ListHideLoadingCallback(this);
	private View.OnTouchListener touchListener = new ListTouchListener(this);
	ResponseCallback responseListener = new ListResponseHandler(this);

	// 缩小视图
	static void scaleDown(View view) {
		// Shrinks to 90% around the view's own centre (pivot 0.5 on both axes) over 500 ms;
		// fillAfter keeps it shrunk until scaleUp animates from 0.9 back to 1.0.
		ScaleAnimation animation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		animation.setDuration(500L);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	// 解析天气数据并显示城市、温度和天气图标
	static void showWeather(HomepageActivityList list, String weatherJson) {
		// A null body is ignored, and any JSON error such as a missing weatherinfo or field ends
		// parsing silently, keeping whatever was already set before the error.
		if (weatherJson != null) {
			try {
				JSONObject weatherInfo = new JSONObject(weatherJson)
						.getJSONObject("weatherinfo");
				if (weatherInfo != null) {
					String city = weatherInfo.getString("city");
					// Filling cityName stops onResume from starting another location lookup.
					list.cityName = city;
					list.cityView.setText(city);
					// The default city placeholder is not persisted, so areaName keeps the last
					// real city.
					if (!TextUtils.isEmpty(city)
							&& !list.getString(R.string.default_city).equals(
									city)) {
						AppPrefs.writeString("areaName", city);
					}
					String temp1 = weatherInfo.getString("temp1");
					String temp2 = weatherInfo.getString("temp2");
					TextView view = list.tempView;
					int high = StringUtils.parseInt(temp1);
					int low = StringUtils.parseInt(temp2);
					// Orders the two values so the label always reads low/high, e.g. temp1 5 and
					// temp2 12 give high 5, low 12, swapped to "5/12℃".
					if (high <= low) {
						int swap = low;
						low = high;
						high = swap;
					}
					view.setText(new StringBuilder(String.valueOf(low))
							.append("/").append(high).append("℃").toString());
					Integer imageIndex = StringUtils.parseInt(weatherInfo
							.getString("img1"));
					// Only icon indexes 0 to 31 are looked up in CityCodes; any other index leaves
					// the current image.
					if (imageIndex.intValue() >= 0 && imageIndex.intValue() < 32) {
						list.weatherImage.setImageResource(CityCodes
								.getIconResId(imageIndex.intValue()));
					}
					Log.i("me", new StringBuilder(String.valueOf(temp1))
							.append("   ").append(temp2).toString());
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Static entry point that hands a startup configuration reply to applyConfig.
	 */
	static void handleStartupConfig(HomepageActivityList list,
			JSONObject jsonObject) {
		list.applyConfig(jsonObject);
	}

	// 恢复视图大小
	static void scaleUp(View view) {
		ScaleAnimation animation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		animation.setDuration(500L);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	// 登录返回后判断是否需要验证患者身份
	static void handleLoginResult(HomepageActivityList list,
			JSONObject objectResult) {
		JSONObject patientObj = JsonUtils.getChildObject(objectResult,
				"patient");
		String patientCheck = JsonUtils.getString(objectResult,
				"patientCheck");
		String patientId = JsonUtils.getString(patientObj, "patientId");
		String patientMobile = JsonUtils.getString(patientObj,
				"patientMobile");
		// A patientCheck of "1" requires verification first: CheckLoginActivity is started with
		// request code 17 and onActivityResult saves the login later; any other value saves it at
		// once.
		if ("1".equals(patientCheck)) {
			Intent intent = new Intent();
			intent.putExtra("patientId", patientId);
			intent.putExtra("patientMobile", patientMobile);
			intent.setClass(list, CheckLoginActivity.class);
			list.startActivityForResult(intent, 17);
		} else {
			list.saveLoginInfo(objectResult);
		}
	}

	@Override
	public final void initTitleBar(String slideLeft) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		titleView.setText(slideLeft);
		// The home screen shows the given title with no back button.
		backButton.setVisibility(View.GONE);
	}

	/**
	 * Banner URLs are kept only when the entry's source equals the param_name string, page is "1"
	 * and configVal contains both "http:" and ".png". Type ids whose hosId list contains the
	 * stored hospitalId are joined with commas, e.g. (hosId "3,7", typeId "A") and ("5", "B") with
	 * hospitalId "7" give "A".
	 */
	private void applyConfig(JSONObject jsonObject) {

		JSONArray jsonArray = JsonUtils.getChildArray(jsonObject,
				"sysCfgList");
		// Cleared first because every resume with a cached config calls this again, which would
		// otherwise duplicate banners.
		this.items.clear();
		if (jsonArray != null && jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = JsonUtils.getObjectAt(jsonArray, i);
				if (getString(R.string.param_name).equals(
						JsonUtils.getString(item, "source"))) {

					String page = JsonUtils.getString(item, "page");

					if ("1".equals(page)) {
						String configVal = JsonUtils.getString(item,
								"configVal");
						if (!TextUtils.isEmpty(configVal)
								&& configVal.contains("http:")
								&& configVal.contains(".png")) {
							items.add(configVal);
						}
					}
				}
			}

		}

		// 初始化广告图片信息
		initGallery();
		// The static grid image is shown only when no banner URL survived the filter.
		if (items.size() > 0) {
			gridImage.setVisibility(View.GONE);
		} else {
			gridImage.setVisibility(View.VISIBLE);
		}

		JSONArray jsonArray2 = JsonUtils.getChildArray(jsonObject, "types");
		Log.i("me", "健康jsonArray2=" + jsonArray2);
		StringBuilder typeId = new StringBuilder();
		if (jsonArray2 != null && jsonArray2.length() > 0) {
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject item = JsonUtils.getObjectAt(jsonArray2, i);
				String hosId = JsonUtils.getString(item, "hosId");
				String type = JsonUtils.getString(item, "typeId");

				Log.i("me", "健康每项=" + hosId + " " + type);
				if (isHospitalMatch(hosId)) {
					typeId.append(type);
					typeId.append(",");
				}
			}
		}

		Log.i("me", "1 HomepageActivityList健康typeId=" + typeId.toString());

		// Drops the trailing comma; with no match the builder stays empty and healthTypeId is
		// stored as an empty string.
		if (typeId.length() > 0 && typeId.toString().contains(",")) {
			typeId.deleteCharAt(typeId.length() - 1);
		}

		Log.i("me", "2 HomepageActivityList健康typeId=" + typeId.toString());

		// 缓存配置信息
		AppPrefs.writeString("healthTypeId", typeId.toString());
	}

	/**
	 * The token is stored even without a patient object.
	 */
	private void saveLoginInfo(JSONObject objectResult2) {
		// 保存登录信息
		String token = JsonUtils.getString(objectResult2, "token");
		AppPrefs.writeString("token", token);
		JSONObject patientObj = JsonUtils.getChildObject(objectResult2,
				"patient");
		if (patientObj != null) {

			// 患者病历号
			String patientCardSend = JsonUtils.getString(patientObj,
					"patientCard");
			// 患者姓名
			String patientNameSend = JsonUtils.getString(patientObj,
					"patientName");

			// 电话号码
			String patientMobileSend = JsonUtils.getString(patientObj,
					"patientMobile");
			String patientAddr = JsonUtils.getString(patientObj, "patientAddr");
			String patientEmail = JsonUtils
					.getString(patientObj, "patientEmail");
			String patientMediCard = JsonUtils.getString(patientObj,
					"patientMediCard");
			String patientMediCardType = JsonUtils.getString(patientObj,
					"patientMediCardType");

			// Profile fields and the success toast are written only when both patientCard and
			// patientName are non-empty.
			if (patientCardSend != null && !patientCardSend.equals("")
					&& patientNameSend != null && !patientNameSend.equals("")) {

				// 保存登录信息
				AppPrefs.writeString("username", patientNameSend);
				AppPrefs.writeString("phoneNumber", patientMobileSend);
				AppPrefs.writeString("userEmail", patientEmail);
				AppPrefs.writeString("userAddress", patientAddr);
				AppPrefs.writeString("mediCard", patientMediCard);
				AppPrefs.writeString("mediCardType", patientMediCardType);
				showToast("您已成功登录");
			}
		}
	}

	/**
	 * Code 17 is the CheckLoginActivity result: any result except cancel reads the login reply
	 * kept by AppDataStore and saves it. Code 18 with result 7 clears login data through
	 * LogoutHelper. Other codes, including 5 from LoginActivity, do nothing here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 登录结果读取
		if (requestCode == 17 && resultCode != RESULT_CANCELED) {
			showToast("您已成功登录");
			JSONObject objectResult2 = AppDataStore.readLoginInfo();
			saveLoginInfo(objectResult2);
		} else if (requestCode == 18) {
			if (resultCode == 7) {
				LogoutHelper.clearLoginData();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_list);
		weatherImage = (ImageView) findViewById(R.id.iv_weather_img);
		cityView = (TextView) findViewById(R.id.tv_city);
		tempView = (TextView) findViewById(R.id.tv_temp);

		gridImage = (ImageView) findViewById(R.id.grid_image);
		// Each home tile gets its own click listener holding this activity.
		yyghLayout = findViewById(R.id.yygh_lay);
		yyghLayout.setOnClickListener(new YuYueClickListener(this));
		ksjsLayout = findViewById(R.id.ksjs_lay);
		ksjsLayout.setOnClickListener(new DepartmentClickListener(this));
		jybgLayout = findViewById(R.id.jybg_lay);
		jybgLayout.setOnClickListener(new CheckClickListener(this));
		jcbgLayout = findViewById(R.id.jcbg_lay);
		jcbgLayout.setOnClickListener(new JcQueryClickListener(this));
		yyxxLayout = findViewById(R.id.yyxx_lay);
		yyxxLayout.setOnClickListener(new HospitalDetailClickListener(this));
		zjpbLayout = findViewById(R.id.zjpb_lay);
		zjpbLayout.setOnClickListener(new SpecialArrangementClickListener(this));
		grzxLayout = findViewById(R.id.grzx_lay);
		grzxLayout.setOnClickListener(new MyServiceClickListener(this));
		moreLayout = findViewById(R.id.more_lay);
		moreLayout.setOnClickListener(new MoreClickListener(this));
		tjbgLayout = findViewById(R.id.tjbg_lay);
		tjbgLayout.setOnClickListener(new BodyCheckClickListener(this));
		pdjhLayout = findViewById(R.id.pdjh_lay);
		pdjhLayout.setOnClickListener(new HospitalClickListener(this));
		jkgwLayout = findViewById(R.id.jkgw_lay);
		jkgwLayout.setOnClickListener(new HealthQueryClickListener(this));

		ImageLoader2.setActivity(HomepageActivityList.this);

		// 读取跳转参数
		fromHome = getIntent().getStringExtra("fromHome");
		toTypeId = getIntent().getStringExtra("toTypeId");

		pushHosId = getIntent().getStringExtra("pushHosId");
		pushBchao = getIntent().getStringExtra("pushBchao");
		// fromHome selects an immediate jump. Screens needing a session write a marker under key
		// "0000" and open LoginActivity with request code 5 when no token is stored; otherwise
		// they open the target directly. Only the final branch, with no fromHome or an unknown
		// value, tries auto-login.
		if ("homeToCheckActivity".equals(fromHome)) {
			if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				AppPrefs.writeString("0000", "0009");
				Intent intent = new Intent(HomepageActivityList.this,
						LoginActivity.class);
				startActivityForResult(intent, 5);
			} else {
				startActivity(new Intent(HomepageActivityList.this,
						CheckActivity.class));
			}
		} else if ("homeToNumberActivityNoLogin".equals(fromHome)) {
			if (!TextUtils.isEmpty(pushBchao)) {
				Intent intent = new Intent(HomepageActivityList.this,
						NumberActivityNoLogin.class);
				intent.putExtra("pushBchao", pushBchao);
				startActivity(intent);
			}

			else if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				// 请登录前的跳转标记
				AppPrefs.writeString("0000", "1000");
				Intent intent = new Intent(HomepageActivityList.this,
						LoginActivity.class);
				intent.putExtra("pushHosId", pushHosId);
				startActivityForResult(intent, 5);
			} else {
				Intent intent = new Intent(HomepageActivityList.this,
						NumberActivityNoLogin.class);
				intent.putExtra("pushHosId", pushHosId);
				startActivity(intent);
			}
		} else if ("homeToOrderRecordActivity".equals(fromHome)) {
			// 判断是否需要登录
			if (TextUtils.isEmpty(AppPrefs.readString("token", null))) {
				AppPrefs.writeString("0000", "0002");
				Intent intent = new Intent(HomepageActivityList.this,
						LoginActivity.class);
				startActivityForResult(intent, 5);
			} else {
				startActivity(new Intent(HomepageActivityList.this,
						OrderRecordActivity.class));
			}
		} else if ("homeToHealthActivity".equals(fromHome)) {

			Intent intent = new Intent(HomepageActivityList.this,
					HealthActivity.class);
			intent.putExtra("toTypeId", toTypeId);
			startActivity(intent);

		} else {
			// Without a network the method returns after the toast; the tiles are already wired,
			// so the screen still works.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.no_network));
				return;
			}
			// Auto-login runs only when no token is stored, autologin is enabled, and both the
			// remembered idcard and password exist; both are trimmed before sending.
			if (TextUtils.isEmpty(AppPrefs.readString("token", null))
					&& AppPrefs.readBoolean("autologin", false)) {

				// 读取记住的登录密码
				String rem_idcard = AppPrefs.readString("idcard", null);
				String rem_password = AppPrefs.readString("password", null);
				if (rem_idcard != null && rem_password != null) {
					// 自动登录
					if (!NetworkUtils.isNetworkAvailable(HomepageActivityList.this)) {
						showToast(getString(R.string.no_network));
						return;
					}
					JSONObject loginParams = new JSONObject();
					try {
						loginParams.put("patientCard", rem_idcard.trim());
						loginParams.put("password", rem_password.trim());
						// 显示登录进度条
						loadingDialog.show(HomepageActivityList.this,
								"正在自动登录中...", dialogListener);
						httpService.send("patientService", "Login",
								loginParams.toString(), "MT2",
								responseListener, retryCount);
					} catch (JSONException e1) {
						Log.v("me", "LoginActivity登录出错" + e1.getMessage());
					}
				}
			}
		}

	}

	/**
	 * True when any non-empty id in the comma-separated list equals the stored hospitalId, e.g.
	 * "3,,7" matches "7". A null or empty list never matches, and since empty entries are skipped,
	 * an empty stored hospitalId never matches either.
	 */
	private static boolean isHospitalMatch(String hospitalIds) {
		if (!TextUtils.isEmpty(hospitalIds)) {
			for (String hospitalId : hospitalIds.split(",")) {
				if (!TextUtils.isEmpty(hospitalId)
						&& hospitalId.equals(AppPrefs.readString("hospitalId",
								""))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onDestroy() {

		ImageLoader2.clearRequests();

		// Unregisters the listener before stopping the client, and nulls both fields so the
		// location listener, which checks locationClient for null, finds nothing left to stop.
		if (locationClient != null) {
			if (locationListener != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationListener = null;
			}
			if (locationClient.isStarted()) {
				locationClient.stop();
			}
			locationClient = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled: pending requests are cancelled
		// and an exit confirmation dialog opens, and returning true keeps the default back
		// handling from closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			httpService.cancel();

			new AlertDialog.Builder(this)
					.setIcon(null)
					.setTitle(R.string.hint)
					.setMessage(getString(R.string.close_app_comfirm))
					.setPositiveButton(R.string.dialog_ok,
							new ExitConfirmListener(this))
					.setNeutralButton(R.string.dialog_cancel,
							new CancelListener(this)).create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);// 友盟 统计的使用方法
		paused = false;

		// Location updates stop whenever the screen leaves the foreground; onResume creates a
		// fresh client only while cityName is still empty.
		if (locationClient != null) {
			if (locationListener != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationListener = null;
			}
			if (locationClient.isStarted()) {
				locationClient.stop();
			}
		}
		locationClient = null;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With versionFlag "3", every resume overwrites hospitalIds, hospitalId and hospitalName
		// with the built-in default hospital.
		if ("3".equals(getString(R.string.versionFlag))) {
			AppPrefs.writeString("hospitalIds",
					getString(R.string.default_hospital_id));
			AppPrefs.writeString("hospitalId",
					getString(R.string.default_hospital_id));
			AppPrefs.writeString("hospitalName",
					getString(R.string.default_hospital_name));
		}

		initTitleBar(AppPrefs.readString("hospitalName",
				getString(R.string.default_hospital_name)));

		// A new client is created on each resume until showWeather fills cityName; address type
		// "all" is applied through setLocOption after start().
		if (TextUtils.isEmpty(cityName)) {

			locationClient = new LocationClient(getApplicationContext());
			locationListener = new HomepageListLocationListener(this);
			locationClient.registerLocationListener(locationListener);
			locationClient.start();

			LocationClientOption option = new LocationClientOption();
			option.setAddrType("all");
			locationClient.setLocOption(option);
		}

		MobclickAgent.onResume(this);// 友盟 统计的使用方法
		MobclickAgent.onEvent(this, "homepageClickEvent");
		paused = true;

		// A cached startup config is applied at once. Without one, a CheckUpdate request carrying
		// the app version code and param_name is sent, and its reply goes to responseListener.
		JSONObject objectResult = AppDataStore.readStartup();
		if (objectResult == null) {
			JSONObject json = new JSONObject();
			try {
				json.put("version", AppVersion.getVersionCode(this));
				json.put("apkName", getString(R.string.param_name));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			loadingDialog.show(this, "正在获取数据...", dialogListener);
			httpService.send("updateService", "CheckUpdate", json.toString(),
					"MT", responseListener, 1);

		} else {
			applyConfig(objectResult);
		}

		// On the request path this still sees items as left by any earlier applyConfig, until the
		// reply arrives.
		if (items.size() > 0) {
			gridImage.setVisibility(View.GONE);
		} else {
			gridImage.setVisibility(View.VISIBLE);
		}

	}

}

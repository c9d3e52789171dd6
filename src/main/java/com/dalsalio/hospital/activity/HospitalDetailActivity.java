package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.SettingItem;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.PopupUtil;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情：模式1 简介、楼层科室、楼栋导航、预约；模式2 周边（银行、公交、加油站、酒店）；模式3 医院位置和到医院的路线
 */
public class HospitalDetailActivity extends BaseActivity implements View.OnClickListener {

	/** 医院id、名称，平台医院id（楼层数据用） */
	String hospitalId = null, hospitalName = null, pltHospitalId = null;

	/** 医院简介全文 */
	String fullIntro = null;

	/** 医院位置（度） */
	double latitude = 0.0D, longitude = 0.0D;

	/** 当前模式 1 简介 2 周边 3 位置 */
	int tabMode = 1;

	/** 周边类型 1 银行 2 公交 3 加油站 4 酒店 */
	int searchType = 1;

	/** 路线类型 0 驾车 1 公交 2 步行，及当前步骤 */
	int routeType = 0, stepIndex = -1;

	TextView introView, moreView, collapseView;
	private TextView[] tabViews;
	private View infoLayout, mapLayout, nearbyBar, routeBar;

	List<SettingItem> floors = new ArrayList<SettingItem>();
	ExpandableListView floorList;
	private FloorListAdapter floorAdapter;

	MapView mapView;
	PopupOverlay popupOverlay;
	View popupView;
	TextView popupText;
	HospitalMarkerOverlay routeOverlay;
	TransitOverlay transitOverlay;
	MKRoute walkRoute;
	ArrayList<OverlayItem> nearbyItems;
	View prevButton, nextButton;
	private MKSearch mapSearch = new MKSearch();

	ProgressHelper progressHelper = new ProgressHelper();
	SocketRequester serviceClient = new SocketRequester();
	ResponseCallback infoCallback = new HospitalInfoCallback(this);
	CancelCallback cancelCallback = new RefreshCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 地图引擎要在加载地图控件之前建好
		BMapManager mapManager = new BMapManager(getApplication());
		setContentView(R.layout.hospital_detail);
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		hospitalName = intent.getStringExtra("hospitalName");
		initTitleBar(hospitalName);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setText("刷新");
		moreButton.setOnClickListener(new RefreshClickListener2(this));

		tabViews = new TextView[] { (TextView) findViewById(R.id.tab_info),
				(TextView) findViewById(R.id.tab_nearby),
				(TextView) findViewById(R.id.tab_location) };
		tabViews[0].setOnClickListener(new ModeOneClickListener(this));
		tabViews[1].setOnClickListener(new ModeSwitchClickListener(this));
		tabViews[2].setOnClickListener(new ModeThreeClickListener(this));
		infoLayout = findViewById(R.id.info_layout);
		mapLayout = findViewById(R.id.map_layout);
		nearbyBar = findViewById(R.id.nearby_bar);
		routeBar = findViewById(R.id.route_bar);

		// 简介、楼层
		introView = (TextView) findViewById(R.id.tv_intro);
		moreView = (TextView) findViewById(R.id.tv_more);
		collapseView = (TextView) findViewById(R.id.tv_collapse);
		moreView.setOnClickListener(new IntroExpandClickListener(this));
		collapseView.setOnClickListener(new IntroCollapseClickListener(this));
		findViewById(R.id.btn_building).setOnClickListener(new BuildingNavClickListener(this));
		findViewById(R.id.btn_booking).setOnClickListener(new LoginGuardClickListener(this));
		floorList = (ExpandableListView) findViewById(R.id.floor_list);
		floorAdapter = new FloorListAdapter(this);
		floorList.setAdapter(floorAdapter);
		floorList.setOnGroupExpandListener(new GroupExpandListener(this));

		// 地图
		mapView = (MapView) findViewById(R.id.bmapView);
		popupOverlay = new PopupOverlay(mapView, new MapPopupClickListener(this));
		MyRouteMapView.popupOverlay = popupOverlay;
		routeOverlay = new HospitalMarkerOverlay(this, getResources().getDrawable(R.drawable.icon_gcoding), mapView);
		mapSearch.init(mapManager, new MapSearchListener(this));
		prevButton = findViewById(R.id.btn_prev);
		nextButton = findViewById(R.id.btn_next);
		int[] buttonIds = { R.id.btn_bank, R.id.btn_bus, R.id.btn_petrol, R.id.btn_hotel,
				R.id.btn_drive, R.id.btn_transit, R.id.btn_walk };
		for (int id : buttonIds) {
			findViewById(id).setOnClickListener(this);
		}
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		updateTabs();
		JSONObject data = AppDataStore.readTmpFile05(hospitalId);
		if (data != null) {
			showHospitalInfo(JsonUtils.getChildObject(data, "hosInfo"));
		} else {
			loadHospitalInfo();
		}
	}

	/**
	 * 向服务器查询医院详情（请求1）
	 */
	final void loadHospitalInfo() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
		} else if (!TextUtils.isEmpty(hospitalId)) {
			try {
				JSONObject request = new JSONObject();
				request.put("hosId", hospitalId);
				progressHelper.show(this, "正在查询医院详情中...", cancelCallback);
				serviceClient.send("hospitalService", "QueryHosInfo", request.toString(), "MT2", infoCallback, 1);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 显示医院详情，再显示楼层（有缓存用缓存，否则查询，请求3）
	 */
	final void showHospitalInfo(JSONObject hosInfo) {
		if (hosInfo == null) {
			return;
		}
		fullIntro = JsonUtils.getString(hosInfo, "hosIntro");
		pltHospitalId = JsonUtils.getString(hosInfo, "pltHosId");
		try {
			latitude = Double.parseDouble(JsonUtils.getString(hosInfo, "lat"));
			longitude = Double.parseDouble(JsonUtils.getString(hosInfo, "lng"));
		} catch (Exception e) {
			latitude = longitude = 0.0D;
		}
		refreshDetailView();
		if (TextUtils.isEmpty(pltHospitalId)) {
			return;
		}
		JSONObject floorData = AppDataStore.readTmpFile04(pltHospitalId);
		if (floorData != null) {
			showFloors(floorData);
		} else if (NetworkUtils.isNetworkAvailable(this)) {
			try {
				JSONObject request = new JSONObject();
				request.put("pltHosId", pltHospitalId);
				serviceClient.send("hospitalService", "QueryHosFloor", request.toString(), "MT2", infoCallback, 3);
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 楼层数据：data.floorList[buildName 楼栋, deptName 科室, floorInfo 各层内容以@@分隔]
	 */
	final void showFloors(JSONObject data) {
		floors.clear();
		JSONArray list = JsonUtils.getChildArray(data, "floorList");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject floor = JsonUtils.getObjectAt(list, i);
			SettingItem item = new SettingItem();
			item.setTitle(JsonUtils.getString(floor, "buildName"));
			item.setId(JsonUtils.getString(floor, "deptName"));
			item.setContent(JsonUtils.getString(floor, "floorInfo"));
			floors.add(item);
		}
		updateFloorView();
	}

	final void updateFloorView() {
		floorAdapter.notifyDataSetChanged();
	}

	/**
	 * 简介收起显示（超过80字显示“更多”）
	 */
	final void refreshDetailView() {
		if (!TextUtils.isEmpty(fullIntro) && fullIntro.length() > 80) {
			introView.setText(Html.fromHtml("<font color='#7DCF00'>医院简介：</font>" + fullIntro.substring(0, 80) + "..."));
			moreView.setVisibility(View.VISIBLE);
			moreView.setText(Html.fromHtml("更多&gt;&gt;"));
		} else {
			introView.setText(Html.fromHtml("<font color='#7DCF00'>医院简介：</font>" + (fullIntro == null ? "" : fullIntro)));
			moreView.setVisibility(View.GONE);
		}
		collapseView.setVisibility(View.GONE);
	}

	final void updateTabs() {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(tabMode == i + 1 ? R.color.titlebar_bg : R.color.title_normal));
		}
		infoLayout.setVisibility(tabMode == 1 ? View.VISIBLE : View.GONE);
		mapLayout.setVisibility(tabMode == 1 ? View.GONE : View.VISIBLE);
		nearbyBar.setVisibility(tabMode == 2 ? View.VISIBLE : View.GONE);
		routeBar.setVisibility(tabMode == 3 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 搜索医院周边（searchType）
	 */
	final void refreshMarkers() {
		if (latitude > 0.0D && longitude > 0.0D) {
			String[] keys = { "银行", "公交站", "加油站", "酒店" };
			progressHelper.show(this, "正在搜索周边...", cancelCallback);
			mapSearch.poiSearchNearBy(keys[searchType - 1], hospitalPoint(), 1000);
		}
	}

	/**
	 * 在地图上标出医院并居中
	 */
	final void searchAt(double lat, double lng) {
		GeoPoint point = new GeoPoint((int) (lat * 1000000.0D), (int) (lng * 1000000.0D));
		HospitalMarkerOverlay2 overlay = new HospitalMarkerOverlay2(this, getResources().getDrawable(R.drawable.iv_map), mapView);
		overlay.addItem(new OverlayItem(point, hospitalName, ""));
		mapView.getOverlays().add(overlay);
		mapView.getController().setZoom(18.0F);
		mapView.getController().animateTo(point);
		mapView.refresh();
	}

	/**
	 * 登录后预约：在本医院预约挂号
	 */
	final void startBooking() {
		AppPrefs.writeString("hospitalId", hospitalId);
		AppPrefs.writeString("hospitalName", hospitalName);
		new AppointmentClickListener(this).onClick(null);
	}

	private GeoPoint hospitalPoint() {
		return new GeoPoint((int) (latitude * 1000000.0D), (int) (longitude * 1000000.0D));
	}

	/**
	 * 从所在城市到医院的路线
	 */
	private void searchRoute(int type) {
		if (latitude <= 0.0D || longitude <= 0.0D) {
			return;
		}
		String city = AppPrefs.readString("areaName", getString(R.string.default_city));
		MKPlanNode start = new MKPlanNode();
		start.name = city;
		MKPlanNode end = new MKPlanNode();
		end.pt = hospitalPoint();
		progressHelper.show(this, "正在查询路线...", cancelCallback);
		if (type == 0) {
			mapSearch.drivingSearch(city, start, city, end);
		} else if (type == 1) {
			mapSearch.transitSearch(city, start, end);
		} else {
			mapSearch.walkingSearch(city, start, city, end);
		}
	}

	/**
	 * 路线上一步/下一步
	 */
	private void showStep(int index) {
		GeoPoint point;
		String title;
		if (routeType == 1) {
			if (transitOverlay == null || index < 0 || index >= transitOverlay.getAllItem().size()) {
				return;
			}
			point = transitOverlay.getItem(index).getPoint();
			title = transitOverlay.getItem(index).getTitle();
		} else {
			if (walkRoute == null || index < 0 || index >= walkRoute.getNumSteps()) {
				return;
			}
			point = walkRoute.getStep(index).getPoint();
			title = walkRoute.getStep(index).getContent();
		}
		stepIndex = index;
		mapView.getController().animateTo(point);
		popupView = getLayoutInflater().inflate(R.layout.custom_text_view, (ViewGroup) null);
		popupText = (TextView) popupView.findViewById(R.id.textcache);
		popupText.setText(title);
		popupOverlay.showPopup(PopupUtil.viewToBitmap(popupView), point, 18);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_prev || id == R.id.btn_next) {
			showStep(stepIndex + (id == R.id.btn_prev ? -1 : 1));
		} else if (id == R.id.btn_drive || id == R.id.btn_transit || id == R.id.btn_walk) {
			searchRoute(id == R.id.btn_drive ? 0 : id == R.id.btn_transit ? 1 : 2);
		} else {
			searchType = id == R.id.btn_bank ? 1 : id == R.id.btn_bus ? 2 : id == R.id.btn_petrol ? 3 : 4;
			refreshMarkers();
		}
	}
}

/*
 * An activity that shows one doctor either as a detail page or as an outpatient schedule list,
 * switched by two tabs. onResume reads the Intent extras (hospitalId, hisDepartmentId, docId,
 * docName, type, normal), fills the header and picks one of three modes: a schedule, tab styling
 * only, or the detail page. The detail page uses a cached JSON file named after the hospital and
 * doctor ids if one exists, and otherwise sends a "QueryDocInfo" request. Both schedule modes
 * empty the "scheme.dat" cache, refresh the adapter and send "QuerySchemeList" with different
 * parameters. All requests share one progress callback and one response listener and differ by
 * request codes 1, 2 and 3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.ArrangementAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.FileUtils;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SoapHelper;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看医生详情、专家门诊排班或普通门诊排班
 */
public class SelectArrangementActivity extends BaseActivity 
{
	/** 以下全部是此页面的控件 */
	TextView shortMemoTab;
	TextView orderTab;
	/** 排班列表 */
	ListView scheduleList;
	private TextView doctorNameText = null;
	private TextView doctorTitleText = null;
	private ImageView doctorImage = null;
	private TextView hospitalNameText = null;
	private TextView specialDescText = null;
	private TextView shortDescText;
	/**
	 * Visible only while the detail tab is selected; in each mode it is shown or hidden in turn
	 * with scheduleList.
	 */
	ScrollView detailScroll = null;
	/** 加载数据时的等待效果 */
	ProgressHelper progressHelper = new ProgressHelper();
	/** 发起网络请求 */
	protected SocketRequester requester = new SocketRequester();
	/**
	 * Created in onCreate before it is set on scheduleList.
	 */
	ArrangementAdapter arrangementAdapter = null;
	
	/** 医生头像地址格式; the host is that of the server setting (SoapHelper.getServerUrl). */
	private String docPicUrlFormat = "http://" + java.net.URI.create(SoapHelper.getServerUrl()).getHost() + ":9902/docpic/%s/%s_%s.jpg";
	/** Intent传来的hospitalId */
	private String hospitalId = null;
	/** Intent传来的hisDepartmentId */
	private String hisDepartmentId = null;
	/** Intent传来的医生标识 */
	String docId = null;
	/** Intent传来的医生姓名 */
	String docName = null;
	/** 为scheme时显示排班列表 */
	private String visitType = null;
	/** 为normal时只切换标签样式 */
	private String normalFlag = null;
	
	/** 医生信息（姓名、职务等）对应的请求的唯一标识 */
	int docInfoRequestCode = 1;
	/** 医生值班信息对应的请求的唯一标识 */
	int doctorSchemeRequestCode = 2;
	/** 普通医生值班信息对应的请求的唯一标识 */
	int normalSchemeRequestCode = 3;
	
	private AdapterView.OnItemClickListener itemClickListener9 = new SelectArrangementItemClickListener(this);
	
	/** 等待框的回调 */
	private CancelCallback progressListener = new SelectArrangementRefreshListener(this);
	/** 处理返回的数据 */
	private ResponseCallback responseListener = new SelectArrangementResponseListener(this);

	/** 供回调调用，显示医生信息 */
	static void showDoctorInfo(SelectArrangementActivity activity, JSONObject responseJson) {
		// A static entry point so listener classes in the package can reach the private
		// applyDoctorInfo.
		activity.applyDoctorInfo(responseJson);
	}

	/** 将获取的医生信息显示在控件上 */
	private void applyDoctorInfo(JSONObject responseJson) {
		// The reply must look like {data:{docInfo:{...}}}; if either object is missing, no view
		// changes.
		final JSONObject dataObject = JsonUtils.getChildObject(responseJson, "data");
		if (dataObject != null) {
			final JSONObject docInfo = JsonUtils.getChildObject(dataObject, "docInfo");
			if (docInfo != null) {
				doctorNameText.setText(JsonUtils.getString(docInfo, "docName"));
				// The sex is appended after two spaces, e.g. title "Chief physician" and sex
				// "Male" give "Chief physician  Male"; an empty sex leaves the title alone.
				String docTitle = JsonUtils.getString(docInfo, "docTitle");
				String docSex = JsonUtils.getString(docInfo, "docSex");
				if (!TextUtils.isEmpty(docSex)) {
					docTitle += "  " + docSex;
				}
				doctorTitleText.setText(docTitle);

				String docIntro = JsonUtils.getString(docInfo, "docIntro");
				// A null, empty or whitespace-only intro is replaced by the "暂无介绍" placeholder.
				if (docIntro != null && !"".equals(docIntro) && !"".equals(docIntro.trim())) {
					shortDescText.setText(getString(R.string.doctor_desc, docIntro));
				} else {
					shortDescText.setText(getString(R.string.doctor_desc, "暂无介绍"));
				}
				
				// The format takes hospitalId twice and then docId, e.g. hospital "12" and doctor
				// "345" give ".../docpic/12/12_345.jpg"; R.drawable.iv_doctor_img is passed as the
				// fallback image.
				ImageLoader.loadImage(doctorImage, String.format(docPicUrlFormat, hospitalId, hospitalId, docId), AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
				// The special description always gets the placeholder here, whatever docInfo
				// holds.
				specialDescText.setText(getString(R.string.doctor_desc, "暂无介绍"));
			}
		}
	}
	
	/** 显示医生详情 */
	final void showDoctorDetail() {
		// Detail mode: the scroll view is shown, the list is hidden, and the two tabs swap
		// background and text colours.
		detailScroll.setVisibility(View.VISIBLE);
		shortMemoTab.setBackgroundResource(R.drawable.btn_green_corner_select);
		orderTab.setBackgroundResource(R.drawable.btn_gray_corner_select);
		shortMemoTab.setTextColor(getResources().getColor(R.color.white));
		orderTab.setTextColor(getResources().getColor(R.color.titlebar_green));
		scheduleList.setVisibility(View.GONE);

		// A cached reply for this hospital and doctor is shown at once with no request; only a
		// null cache triggers the network call.
		JSONObject cache = AppDataStore.readTmpFile09(cacheFileName());
		if (cache != null) {
			applyDoctorInfo(cache);
		} else {
	        JSONObject requestJson = new JSONObject();
	        try {
	        	requestJson.put("docId", docId);
	            progressHelper.show(this, "正在查询医生详情中...", progressListener);
	            // Sent with docInfoRequestCode (1) so the shared response listener can tell it
	            // apart from the schedule replies.
	            requester.send("doctorService", "QueryDocInfo", requestJson.toString(), "MT2", responseListener, docInfoRequestCode);
	        } catch (JSONException e) {
	        	Log.i("me", "SelectArrangementActivity查询医生详情出错" + e.getMessage());
	        }
		}
	}
	
	/** 专家门诊排班 */
	final void showDoctorSchedule() {
		// This only hides the detail page and highlights the order tab; the list itself is shown a
		// few lines below.
		selectOrderTab();
		
		final String tmpDir = AppDataStore.getTmpDir();
		// The old schedule cache is removed, both as a file and as the AppDataStore entry, and the
		// adapter is notified before the new query is sent.
		FileUtils.deleteRecursively(tmpDir + "scheme.dat", true);
		AppDataStore.putJsonCache(tmpDir + "scheme.dat", null);
		arrangementAdapter.notifyDataSetChanged();
		scheduleList.setVisibility(View.VISIBLE);
		
        JSONObject requestJson = new JSONObject();
        try {
		// The expert schedule is looked up by department and doctor name; a null value leaves its
		// key out of the JSON.
		requestJson.put("deptId", hisDepartmentId);
		requestJson.put("docName", docName);
            progressHelper.show(this, "正在查询医生排班中...", progressListener);
            // Sent with doctorSchemeRequestCode (2).
            requester.send("schemeService", "QuerySchemeList", requestJson.toString(), "MT2", responseListener, doctorSchemeRequestCode);
        } catch (JSONException e) {
        	Log.i("me", "SelectArrangementActivity查询医生排班错误" + e.getMessage());
        }
	}
	
	private void selectOrderTab() {
		detailScroll.setVisibility(View.GONE);
		shortMemoTab.setBackgroundResource(R.drawable.btn_gray_corner_select);
		orderTab.setBackgroundResource(R.drawable.btn_green_corner_select);
		shortMemoTab.setTextColor(getResources().getColor(R.color.titlebar_green));
		orderTab.setTextColor(getResources().getColor(R.color.white));
	}
	
	/** 普通门诊排班 */
	final void showNormalSchedule() {
		selectOrderTab();
		
		final String tmpDir = AppDataStore.getTmpDir();
		FileUtils.deleteRecursively(tmpDir + "scheme.dat", true);
		AppDataStore.putJsonCache(tmpDir + "scheme.dat", null);
		arrangementAdapter.notifyDataSetChanged();
		scheduleList.setVisibility(View.VISIBLE);
		
        JSONObject requestJson = new JSONObject();
        try {
		// The normal schedule is looked up by hospital and HIS department, with no doctor, and
		// sent with normalSchemeRequestCode (3).
		requestJson.put("hospitalId", this.hospitalId);
		requestJson.put("hisDepartmentId", this.hisDepartmentId);
            progressHelper.show(this, "正在查询医生排班中...", progressListener);
            requester.send("schemeService", "QuerySchemeList", requestJson.toString(), "MT2", responseListener, normalSchemeRequestCode);
        } catch (JSONException e) {
        	Log.i("me", "SelectArrangementActivity查询普通医生排班错误" + e.getMessage());
        }
	}
	
	final String cacheFileName() {
		// The cache name joins both ids, e.g. hospital "12" and doctor "345" give "h12d345.dat".
		return "h" + hospitalId +"d"+ docId +".dat";
	}
	
	/** 请求18返回结果7时清除登录信息 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 18 returning result 7 clears the login data; every other result is ignored.
		if (requestCode == 18 && resultCode == 7) {
			LogoutHelper.clearLoginData();
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_info);
        
        arrangementAdapter = new ArrangementAdapter(this);
        
        this.shortMemoTab = (TextView)findViewById(R.id.short_memo);
        this.orderTab = (TextView)findViewById(R.id.order);
        this.scheduleList = (ListView)findViewById(R.id.list);
        this.detailScroll = (ScrollView)findViewById(R.id.rl_doctor_detail);
        this.doctorNameText = (TextView)findViewById(R.id.doctor_name);
        this.doctorTitleText = (TextView)findViewById(R.id.doctor_grade);
        this.doctorImage = (ImageView)findViewById(R.id.doctor_img);
        this.hospitalNameText = (TextView)findViewById(R.id.hospital);
        this.specialDescText = (TextView)findViewById(R.id.tv_special_desc);
        this.shortDescText = (TextView)findViewById(R.id.tv_short_desc);
        
        // The memo tab and the order tab each get their own listener class.
        shortMemoTab.setOnClickListener(new SelectArrangementTabClickListener(this));
        orderTab.setOnClickListener(new SelectArrangementConfirmClickListener(this));
        scheduleList.setAdapter(arrangementAdapter);
        scheduleList.setOnItemClickListener(itemClickListener9);
    }
    
	@Override
	protected void onResume() {
		super.onResume();

		// 默认简介
		String docIntro = this.getString(R.string.doctor_desc, "暂无简介");
		this.shortDescText.setText(docIntro);
		
		// The extras are read again on each resume, so every later step depends on the Intent that
		// launched the activity.
		this.hospitalId = getIntent().getStringExtra("hospitalId");
		this.hisDepartmentId = getIntent().getStringExtra("hisDepartmentId");
		this.docId	= getIntent().getStringExtra("docId");
		this.docName = getIntent().getStringExtra("docName");
		this.visitType = getIntent().getStringExtra("type");
		this.normalFlag = getIntent().getStringExtra("normal");
		
		// With no doctor name, the page is labelled as a generic doctor and both descriptions get
		// placeholders.
		if (TextUtils.isEmpty(docName)) {
			initTitleBar("普通医生");
			doctorNameText.setText("普通医生");
			specialDescText.setText(this.getString(R.string.doctor_desc, "暂无介绍"));
			shortDescText.setText(this.getString(R.string.doctor_desc, "暂无简介"));
		} else {
			initTitleBar(docName);
			doctorNameText.setText(docName);
		}
		hospitalNameText.setText(AppPrefs.readString("hospitalName", "") + "  " + AppPrefs.readString("departName", ""));
		// The photo is loaded only when a doctor id was supplied; otherwise the layout's image
		// stays.
		if (!TextUtils.isEmpty(this.docId)) {
			ImageLoader.loadImage(doctorImage, String.format(docPicUrlFormat, hospitalId, hospitalId, docId), AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
		}
		// type "scheme" wins over the "normal" flag; a missing name picks the normal schedule and
		// a present name picks the expert one.
		if (this.visitType != null && this.visitType.equals("scheme")) {
			if (TextUtils.isEmpty(docName)) {
				this.showNormalSchedule();
			} else {
				this.showDoctorSchedule();
			}
		} else if (this.normalFlag != null && this.normalFlag.equals("normal")) {
			// The "normal" flag hides both the detail page and the list and sets only the tab
			// backgrounds: text colours are unchanged and no request is sent.
			this.detailScroll.setVisibility(View.GONE);
			this.shortMemoTab.setBackgroundResource(R.drawable.btn_green_corner_select);
			this.orderTab.setBackgroundResource(R.drawable.btn_gray_corner_select);
			this.scheduleList.setVisibility(View.GONE);
		} else {
			// When neither extra matches, the detail page is the default.
			showDoctorDetail();
		}
	}
}

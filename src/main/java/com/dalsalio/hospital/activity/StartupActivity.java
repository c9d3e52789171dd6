package com.dalsalio.hospital.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.AppUpdater;
import com.dalsalio.zsyybz.util.AppVersion;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DeviceInfo;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkException;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎界面activity，检测版本
 *
 */
public class StartupActivity extends  BaseActivity {

	/**
	 * Splash delay in milliseconds before skipRunnable runs.
	 */
	int splashDelayMs = 1000;//启动界面时间
	
	ProgressHelper loadingHelper = new ProgressHelper();
	
	
	String fromHomeFlag;
	
	protected SocketRequester netRequester = new SocketRequester();
	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	
	}
	
	String pendingText = null;
	
	String toTypeId = "";
	
	String pushHosId = "";
	
	String pushBchao = "";
	

	
	Handler delayHandler = new Handler();
	
	/**
	 * Runs after the splash delay or when an update is declined. With a fromHome extra it only
	 * closes. A push type id picks the target screen, and otherwise GuideActivity opens.
	 */
	Runnable skipRunnable = new Runnable() {
		public void run() {
			if(fromHomeFlag!=null){
				finish();
				return;
			}else{
			  	if(!"".equals(toTypeId)){ // 来自消息
			  		if("".equals(pushHosId)){
			  			Intent i = null;
			  			// pushBchao "1" takes precedence over the type-based routing.
			  			if("1".equals(pushBchao)){
			  				i = new Intent(StartupActivity.this, ServerDispatcher.class);
				  			i.putExtra("stamp", System.currentTimeMillis());
			  			}else{
							if("1".equals(toTypeId)) {
								i = new Intent(StartupActivity.this, ArticleListActivity.class);
								Bundle bundle = new Bundle();

					            bundle.putString("typecode",toTypeId);

					            bundle.putInt("id", 1);

					            i.putExtras(bundle);
							} else if("2".equals(toTypeId)) {
								i = new Intent(StartupActivity.this,HealthKnowActivity.class);
							} else if("3".equals(toTypeId)){
								i = new Intent(StartupActivity.this, SpecialArrangementActivity.class);
							} else if("4".equals(toTypeId)){
								Bundle bundle = new Bundle();
								bundle.putString("infotype","7");
								bundle.putString("infoname", "科室特色");
								i = new Intent(StartupActivity.this, ShopMainActivity.class);
								i.putExtra("intent", bundle);
							} else if("5".equals(toTypeId)){
								i = new Intent(StartupActivity.this, GuahaoListActivity.class);
								i.putExtra("from", 1);
							}
			  			}
			  			startActivity(i);
			  		}else{
			  			// A non-empty pushHosId opens that hospital's info page instead.
			  			Intent i = new Intent(StartupActivity.this,HosInfoActivity.class);
			  			i.putExtra("hosId", pushHosId);
			  			startActivity(i);
			  		}
			  		finish();
			  		return;
			  	}else{
			  		Intent i = new Intent(StartupActivity.this, GuideActivity.class);
			  		startActivity(i);
			  		finish();
			  	}
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DeviceInfo.getInstance(this,this);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.startup);
		WindowManager winMgr = this.getWindowManager();
		int w = winMgr.getDefaultDisplay().getWidth();
		int h = winMgr.getDefaultDisplay().getHeight();
		
		Log.i("me","手机 w=" + w + " h=" + h);
		/**
		 * 初始化写入相关参数
		 */
		AppPrefs.writeInt("displayWidth", w);
		AppPrefs.writeInt("displayHeight", h);
		fromHomeFlag = getIntent().getStringExtra("fromHome");
		toTypeId = getIntent().getStringExtra("toTypeId");
		pushHosId = getIntent().getStringExtra("pushHosId");
		pushBchao = getIntent().getStringExtra("pushBchao");
		
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
			delayHandler.postDelayed(skipRunnable, splashDelayMs);
		} else {
			JSONObject params = new JSONObject();
			
			try {
				params.put("version", AppVersion.getVersionCode(this));
				params.put("apkName",getString(R.string.param_name));
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			loadingHelper.show(this, "正在获取数据..." , updateCallback);
			// Request id 1 must match the cancel call and the id check in the callback.
			netRequester.send("updateService","CheckUpdate",params.toString(), "MT", checkUpdateCallback, 1);
			
		}

		// Resets the activity stack so this screen is its only entry.
		ActivityStack.clear();
		ActivityStack.push(this);
	
	}

	private CancelCallback updateCallback = new CancelCallback(){

		public void onCancel(DialogInterface dialog) {
			netRequester.cancel(1);
			
		}
		
	};
	private ResponseCallback checkUpdateCallback = new ResponseCallback() {

		public void onRequestComplete(int resultId, int result,JSONObject resultData) {
			loadingHelper.stop();
			if(resultId==1){
			if(result==NetworkException.ERROR_SUCCESS){ //成功
				int versionCode = JsonUtils.getInt(resultData,"versionCode");
				String pushFlag = JsonUtils.getString(resultData,"pushFlagShouji");
				if(pushFlag==null){
					pushFlag = "";
				}
				AppPrefs.writeString("pushFlag",pushFlag);
				// An update dialog is shown only when the server version is higher than the
				// installed one. Otherwise the app continues after the splash.
				if (versionCode > AppVersion.getVersionCode(StartupActivity.this)) {
					String apkName  = "robot_hospital";
					AppUpdater.downloadNewVersion(StartupActivity.this,versionCode, 
							JsonUtils.getString(resultData,"versionName"), 
							JsonUtils.getString(resultData, "downloadUrl"), 
							JsonUtils.getString(resultData, "description"),
							downloadClickListener, updateCancelListener,apkName);
				} else {
					// 直接进主界面
					delayHandler.postDelayed(skipRunnable, splashDelayMs);
				}
			
			}  else if(resultId==1){
				// On failure the app still continues after the splash delay.
				loadingHelper.stopWithMessage("请求数据失败");
				delayHandler.postDelayed(skipRunnable, splashDelayMs);
			}
		}

		}
	};
	/**
	 * Accepting the download closes the startup screen.
	 */
	DialogInterface.OnClickListener downloadClickListener = new DialogInterface.OnClickListener(){
		public void onClick(DialogInterface dialog, int which) {
			StartupActivity.this.finish();
		}
		
	};
	
	/**
	 * Declining runs the routing at once, without the splash delay.
	 */
	DialogInterface.OnClickListener updateCancelListener = new DialogInterface.OnClickListener() {
		
		public void onClick(DialogInterface dialog, int which) {
			// 直接进主界面
			skipRunnable.run();
		}
	};

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
	}


}

/*
 * Splash screen that checks for an app update before the home screen opens. onCreate stores the
 * display size in prefs and keeps the push-notification extras from the launching intent. Without
 * a network it posts skipRunnable after splashDelayMs; otherwise it sends CheckUpdate with the
 * version code and package parameter and shows a progress dialog until the reply reaches
 * checkUpdateCallback. The activity stack is reset so that this screen is its only entry.
 * Declining an update runs skipRunnable straight away.
 */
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
import com.dalsalio.zsyybz.util.AppVersion;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DeviceInfo;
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
	 * In milliseconds; used here only on the no-network path.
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
	 * Runs after the splash delay or when an update is declined: StartupTask opens the home screen
	 * and passes the notification extras on.
	 */
	Runnable skipRunnable = new StartupTask(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before the window features are requested and before super.onCreate.
		DeviceInfo.getInstance(this,this);
		// Title removal and the fullscreen flags must be set before setContentView.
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
		// getStringExtra returns null for any extra the intent does not carry.
		fromHomeFlag = getIntent().getStringExtra("fromHome");
		toTypeId = getIntent().getStringExtra("toTypeId");
		pushHosId = getIntent().getStringExtra("pushHosId");
		pushBchao = getIntent().getStringExtra("pushBchao");
		
		if(!NetworkUtils.isAvailable(this)) {
			showToast(getString(R.string.no_network));
			// With no network the splash stays up for 1000 ms and then skipRunnable runs on the
			// main thread.
			delayHandler.postDelayed(skipRunnable, splashDelayMs);
		} else {
			JSONObject params = new JSONObject();
			
			try {
				params.put("version", AppVersion.getVersionCode(this));
				params.put("apkName",getString(R.string.param_name));
			} catch (JSONException e) {
				
				// If a put fails, the request below is still sent with the keys added so far.
				e.printStackTrace();
			}
			loadingHelper.show(this, "正在获取数据..." , updateCallback);
			// Request tag 1; the reply goes to checkUpdateCallback.
			netRequester.send("updateService","CheckUpdate",params.toString(), "MT", checkUpdateCallback, 1);
			
		}

		// Clears the activity stack and pushes this activity as its only entry.
		ActivityStack.clear();
		ActivityStack.push(this);
	
	}

	private CancelCallback updateCallback = new StartupFinishCallback(this);
	private ResponseCallback checkUpdateCallback = new StartupUpdateListener(this);
	/**
	 * Accepting the download starts it.
	 */
	DialogInterface.OnClickListener downloadClickListener = new StartupDownloadClickListener(this);
	
	/**
	 * Declining the update skips the delay and runs skipRunnable at once.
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

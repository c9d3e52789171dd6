/*
 * Shows the live queue-calling lists for four tabs: personal, expert, general and B-ultrasound.
 * Each query builds a JSON request carrying the hospital id stored in AppPrefs and sends it
 * through one shared SocketRequester with one shared response callback, each query passing its own
 * final number (general 1, expert 2, personal 3, B-ultrasound 4). onCreate may overwrite the
 * stored hospital id from intent extras, wires views, adapters and listeners, and picks tabMode.
 * onResume then rebuilds the cache file names, adjusts the login-dependent widgets, shows that tab
 * and runs its query. A first load shows a cancelable progress dialog; a pull-to-refresh skips it
 * and sets that list's loading flag instead. Static helpers give the listener classes access to
 * private methods and build the two reminder dialogs.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.NormalNumberAdapter;
import com.dalsalio.zsyybz.adapter.NumberAdapter;
import com.dalsalio.zsyybz.adapter.NumberBChaoAdapter;
import com.dalsalio.zsyybz.adapter.ArrayItemAdapter;
import com.dalsalio.zsyybz.adapter.SpecialNumberAdapter;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.MyListView;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时叫号未登录状态下的页面
 */
public class NumberActivityNoLogin extends BaseActivity {

	// 提醒设置对话框中的列表
	ListView pushListView;
	/**
	 * Replaced with a new adapter each time showPushDialog runs, so it always belongs to the most
	 * recent dialog.
	 */
	ArrayItemAdapter pushAdapter;
	// B超提醒对话框中的数量输入框
	EditText countEdit;

	// 查询进度条
	com.dalsalio.zsyybz.util.ProgressHelper loadingHelper = new com.dalsalio.zsyybz.util.ProgressHelper();

	/**
	 * Carries all four queue queries; onKeyDown cancels it on the first back press.
	 */
	protected SocketRequester queueService = new SocketRequester();

	/**
	 * These names are built during construction, before onCreate may overwrite the stored hospital
	 * id from intent extras, so onResume rebuilds them. For example, a stored id of A1 gives
	 * A1normal.dat.
	 */
	String normalCacheFile = AppPrefs.readString("reportHospitalId", "")
			+ "normal.dat";
	String specialCacheFile = AppPrefs.readString("reportHospitalId", "")
			+ "special.dat";
	String userNumberCacheFile = AppPrefs.readString("reportHospitalId", "")
			+ "usernumber.dat";
	String bchaoCacheFile = AppPrefs.readString("reportHospitalId", "")
			+ "bchaonumber.dat";

	/**
	 * All four adapters are created in onCreate, so they are null before it runs.
	 */
	NumberAdapter personalAdapter = null;
	NormalNumberAdapter normalAdapter = null;
	SpecialNumberAdapter specialAdapter = null;
	NumberBChaoAdapter bchaoAdapter = null;
	private TextView bchaoTab = null;
	private TextView normalTab = null;
	private TextView specialTab = null;
	MyListView normalList = null;
	MyListView specialList = null;
	MyListView bchaoList = null;
	TextView updateTimeView = null;
	EditText specialNameEdit = null;
	private Button searchButton = null;
	FrameLayout searchLayout = null;
	/**
	 * Each flag is set to true only after a pull-to-refresh request has been sent for its list,
	 * never for a first load.
	 */
	boolean generalLoading = false;
	boolean expertLoading = false;
	boolean personalLoading = false;
	boolean bchaoLoading = false;
	String tipText = null;
	private TextView myNumberTab = null;
    private View indicatorOne = null;
    private View indicatorTwo = null;
    private View indicatorThree = null;
    private View indicatorFour = null;
	MyListView personalList = null;
	TextView noMessageView = null;
	TextView noMessageLoginView = null;
	/**
	 * Uses the same codes as showTab (0 personal, 1 expert, 2 general, 3 B-ultrasound); onCreate
	 * sets it and onResume reads it.
	 */
	int tabMode = 1;
	/**
	 * Intent extra; when non-empty it overwrites the stored hospital id and makes onCreate open
	 * tab 3.
	 */
	private String pushBchao;
	private String pushHosId;
	
	
	/**
	 * Both item listeners keep a reference to this activity so they can call back into it.
	 */
	AdapterView.OnItemClickListener personalItemListener = new NumberItemClickListener(this);

	String advanceNoticeText = "提前5号";
	AdapterView.OnItemClickListener bchaoItemListener = new QueueItemClickListener(this);

    /**
     * Handed to the progress helper in every non-refresh query.
     */
    private CancelCallback queryCallback = new RefreshCallbackAdapter(this);

    /**
     * Receives the responses to all four queue queries; they are told apart only by the number
     * passed to send.
     */
    private ResponseCallback requestCallback = new QueryResponseCallback(this);

	/**
	 * 显示B超提醒设置对话框
	 */
	static void showBChaoHintDialog(NumberActivityNoLogin activity, String queueKey, String queueName,
			String queueNumber) {
		// The dialog is dismissed by tapping outside it or through the close view, and each
		// dismissal goes through DismissRefreshListener.
		Dialog dialog = new Dialog(activity, R.style.pauseDialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.bc_layout_edit, null);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DismissRefreshListener(activity));
		TextView setHintView = (TextView) layout.findViewById(R.id.set_bc_hint);
		TextView cancelHintView = (TextView) layout.findViewById(R.id.cancel_bc_hint);
		TextView closeView = (TextView) layout.findViewById(R.id.finish_bc_dialog);
		// Focus is requested before the dialog is shown; the keyboard request itself comes 100 ms
		// later on a Timer, which lets it follow dialog.show() below.
		activity.countEdit = (EditText) layout.findViewById(R.id.set_count);
		activity.countEdit.setFocusable(true);
		activity.countEdit.setFocusableInTouchMode(true);
		activity.countEdit.requestFocus();
		// 延时弹出软键盘
		new Timer().schedule(new ShowKeyboardTask2(activity), 100L);
		// The set, cancel and close views each receive the dialog so they can dismiss it; the set
		// listener also gets the queue key, name and number.
		setHintView.setOnClickListener(new NumberSettingClickListener(activity, queueName, queueNumber, dialog, queueKey));
		cancelHintView.setOnClickListener(new PushDisableClickListener(activity, queueKey, dialog));
		closeView.setOnClickListener(new DialogCloseClickListener(activity, dialog));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		// Width is 95% of the display, truncated to an int; a 720 px wide screen gives 684 px.
		params.width = (int) (display.getWidth() * 0.95);
		window.setAttributes(params);
		dialog.show();
	}

	/**
	 * 显示叫号提醒设置对话框
	 */
	static void showPushDialog(NumberActivityNoLogin activity, ArrayList items, String queueKey) {
		// The list is single-choice and is fed the caller's items through a fresh ArrayItemAdapter
		// stored on the activity.
		Dialog dialog = new Dialog(activity, R.style.my_dialog);
		View view = activity.layoutInflater.inflate(R.layout.custom_dialog_number, null);
		dialog.setContentView(view);
		View setPushView = view.findViewById(R.id.set_push);
		View cancelPushView = view.findViewById(R.id.cancel_push);
		View closeView = view.findViewById(R.id.finish_dialog);
		activity.pushListView = (ListView) view.findViewById(R.id.list);
		activity.pushListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		activity.pushAdapter = new ArrayItemAdapter(activity, items);
		activity.pushListView.setAdapter(activity.pushAdapter);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		Display display = activity.getWindowManager().getDefaultDisplay();
		// Sized to 80% of the display width and 50% of its height; a 1080 x 1920 screen gives 864
		// x 960.
		params.width = (int) (display.getWidth() * 0.8);
		params.height = (int) (display.getHeight() * 0.5);
		window.setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DismissNotifyListener(activity));
		dialog.show();
		// These listeners are attached after show(), so they reach the already visible views.
		activity.pushListView.setOnItemClickListener(new ItemSelectListener(activity));
		setPushView.setOnClickListener(new RealTimePushConfirmListener(activity, queueKey, dialog));
		cancelPushView.setOnClickListener(new PushCancelClickListener(activity, queueKey, dialog));
		closeView.setOnClickListener(new DialogDismissClickListener2(activity, dialog));
	}

	// 供监听器类调用
	static void requestPersonalQueue(NumberActivityNoLogin activity, boolean isRefresh) {
		// Static bridge because queryPersonalQueue is private.
		activity.queryPersonalQueue(isRefresh);
	}

	/**
	 * 查询专家叫号队列
	 * 
	 * @param docName
	 *            医生姓名
	 * @param isRefresh
	 *            是否下拉刷新
	 */
	final void queryExpertQueue(String docName, boolean isRefresh) {
		// 隐藏键盘
		hideKeyboard();

		// 判断网络连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Without a network this shows a toast and returns without sending anything. For a
			// pull-to-refresh it also ends the list's drop-down state so the refresh indicator
			// does not stay up.
			showToast(getString(R.string.no_network));
			if (isRefresh) {
				specialList.onDropDownComplete(null);
			}
			return;
		}

		try {
			JSONObject requestData = new JSONObject();

			// hosId: 医院代码
			requestData.put("hosId", AppPrefs.readString("reportHospitalId", null));

			// docName: 医生姓名
			requestData.put("docName", docName);

			// A first load shows a progress dialog that queryCallback can cancel; a refresh relies
			// on the list's own indicator instead.
			if (!isRefresh) {
				// 显示进度条
				loadingHelper.show(this, "正在查询中...", queryCallback);
			}

			// onResume passes a null docName, and org.json's put with a null value removes the
			// key, so the request then carries only hosId. A null stored hospital id is dropped
			// the same way.
			queueService.send("queueCallService", "QueryExpertQueueCall",
					requestData.toString(), "MT2", requestCallback, 2);

			// The flag is set only after send returns without a JSONException.
			if (isRefresh) {
				expertLoading = true;
			}
		} catch (JSONException e) {}
	}


	/**
	 * 查询个人状态
	 * 
	 * @param isRefresh
	 *            是否下拉刷新
	 */
	private void queryPersonalQueue(boolean isRefresh) {
		// 判断网络连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Same no-network handling as the expert query; unlike that query, this one does not
			// hide the keyboard first.
			showToast(getString(R.string.no_network));
			if (isRefresh) {
				personalList.onDropDownComplete(null);
			}
			return;
		}

		try {
			JSONObject requestData = new JSONObject();

			// hosId: 医院代码
			requestData.put("hosId", AppPrefs.readString("reportHospitalId", null));

			if (!isRefresh) {
				// 显示进度条
				loadingHelper.show(this, "正在查询个人叫号中...", queryCallback);
			}

			// This is the only query that uses "PC2"; the other three pass "MT2".
			queueService.send("queueCallService", "QueryQueueCallInfo",
					requestData.toString(), "PC2", requestCallback, 3);

			if (isRefresh) {
				personalLoading = true;
			}
		} catch (JSONException e) {}
	}

	/**
	 * 显示不同的tab页
	 * 
	 * @param mode
	 *            0：我的叫号；1：专家叫号；2：普通叫号；3：B超叫号
	 */
	private void showTab(int mode) {
		// Every branch hides the search box and both no-message views, shows the update time and
		// only its own list, and highlights only its own tab text and indicator. A mode outside 0
		// to 3 changes nothing.
		if (mode == 0) { // 我的叫号
			searchLayout.setVisibility(View.GONE);
			noMessageView.setVisibility(View.GONE);
			noMessageLoginView.setVisibility(View.GONE);
			updateTimeView.setVisibility(View.VISIBLE);
			personalList.setVisibility(View.VISIBLE);
			specialList.setVisibility(View.GONE);
			normalList.setVisibility(View.GONE);
			bchaoList.setVisibility(View.GONE);
			// Without a token the first indicator is removed entirely rather than made invisible,
			// matching onResume, which hides the personal tab in that case.
			if(TextUtils.isEmpty(AppPrefs.readString("token", null)))
			{
			    indicatorOne.setVisibility(View.GONE);
			}else
			{
			    indicatorOne.setVisibility(View.VISIBLE);
			}
			indicatorTwo.setVisibility(View.INVISIBLE);
			indicatorThree.setVisibility(View.INVISIBLE);
			indicatorFour.setVisibility(View.INVISIBLE);
			myNumberTab.setTextColor(getResources().getColor(
					R.color.titlebar_bg));
			specialTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			normalTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			bchaoTab.setTextColor(getResources().getColor(
					R.color.title_normal));
		} else if (mode == 1) { // 专家叫号
			// Opening the expert tab always clears the doctor-name field.
			specialNameEdit.setText("");
			searchLayout.setVisibility(View.GONE);
			noMessageView.setVisibility(View.GONE);
			noMessageLoginView.setVisibility(View.GONE);
			updateTimeView.setVisibility(View.VISIBLE);
			personalList.setVisibility(View.GONE);
			specialList.setVisibility(View.VISIBLE);
			normalList.setVisibility(View.GONE);
			bchaoList.setVisibility(View.GONE);
            if(TextUtils.isEmpty(AppPrefs.readString("token", null)))
            {
                indicatorOne.setVisibility(View.GONE);
            }else
            {
                indicatorOne.setVisibility(View.INVISIBLE);
            }
			indicatorTwo.setVisibility(View.VISIBLE);
			indicatorThree.setVisibility(View.INVISIBLE);
			indicatorFour.setVisibility(View.INVISIBLE);
			myNumberTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			specialTab.setTextColor(getResources().getColor(
					R.color.titlebar_bg));
			normalTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			bchaoTab.setTextColor(getResources().getColor(
					R.color.title_normal));
		} else if (mode == 2) { // 普通叫号
			searchLayout.setVisibility(View.GONE);
			noMessageView.setVisibility(View.GONE);
			noMessageLoginView.setVisibility(View.GONE);
			updateTimeView.setVisibility(View.VISIBLE);
			personalList.setVisibility(View.GONE);
			specialList.setVisibility(View.GONE);
			normalList.setVisibility(View.VISIBLE);
			bchaoList.setVisibility(View.GONE);
			if(TextUtils.isEmpty(AppPrefs.readString("token", null)))
			{
			    indicatorOne.setVisibility(View.GONE);
			}else
			{
			    indicatorOne.setVisibility(View.INVISIBLE);
			}
			indicatorTwo.setVisibility(View.INVISIBLE);
			indicatorThree.setVisibility(View.VISIBLE);
			indicatorFour.setVisibility(View.INVISIBLE);
			myNumberTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			specialTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			normalTab.setTextColor(getResources().getColor(
					R.color.titlebar_bg));
			bchaoTab.setTextColor(getResources().getColor(
					R.color.title_normal));
		} else if (mode == 3) { // B超叫号
			searchLayout.setVisibility(View.GONE);
			noMessageView.setVisibility(View.GONE);
			noMessageLoginView.setVisibility(View.GONE);
			updateTimeView.setVisibility(View.VISIBLE);
			personalList.setVisibility(View.GONE);
			specialList.setVisibility(View.GONE);
			normalList.setVisibility(View.GONE);
			bchaoList.setVisibility(View.VISIBLE);
			if(TextUtils.isEmpty(AppPrefs.readString("token", null)))
			{
			    indicatorOne.setVisibility(View.GONE);
			}else
			{
			    indicatorOne.setVisibility(View.INVISIBLE);
			}
			indicatorTwo.setVisibility(View.INVISIBLE);
			indicatorThree.setVisibility(View.INVISIBLE);
			indicatorFour.setVisibility(View.VISIBLE);
			myNumberTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			specialTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			normalTab.setTextColor(getResources().getColor(
					R.color.title_normal));
			bchaoTab.setTextColor(getResources().getColor(
					R.color.titlebar_bg));
		}
	}

	// 供监听器类调用
	static void selectTab(NumberActivityNoLogin activity, int mode) {
		activity.showTab(mode);
	}

	// 供监听器类调用
	static void requestGeneralQueue(NumberActivityNoLogin activity, boolean isRefresh) {
		// Static bridge because queryGeneralQueue is private.
		activity.queryGeneralQueue(isRefresh);
	}

	/**
	 * 查询普通叫号队列
	 * 
	 * @param isRefresh
	 *            是否下拉刷新
	 */
	private void queryGeneralQueue(boolean isRefresh) {
		// 判断网络连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Same network check and refresh handling as the other queries, applied to the general
			// list.
			showToast(getString(R.string.no_network));
			if (isRefresh) {
				normalList.onDropDownComplete(null);
			}
			return;
		}

		try {
			JSONObject requestData = new JSONObject();

			// hosId: 医院代码
			requestData.put("hosId", AppPrefs.readString("reportHospitalId", null));

			if (!isRefresh) {
				// 显示进度条
				loadingHelper.show(this, "正在查询中...", queryCallback);
			}

			// The request body holds only hosId; final number 1.
			queueService.send("queueCallService", "QueryGeneralQueueCall",
					requestData.toString(), "MT2", requestCallback, 1);

			if (isRefresh) {
				generalLoading = true;
			}
		} catch (JSONException e) {}
	}

	/**
	 * 查询B超叫号队列
	 *
	 * @param isRefresh
	 *            是否下拉刷新
	 */
	 final void queryBchaoQueue(boolean isRefresh) {
		// 判断网络连接
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.no_network));
			if (isRefresh) {
				bchaoList.onDropDownComplete(null);
			}
			return;
		}

		try {
			JSONObject requestData = new JSONObject();

			// hosId: 医院代码
			requestData.put("hosId", AppPrefs.readString("reportHospitalId", null));

			if (!isRefresh) {
				// 显示进度条
				loadingHelper.show(this, "正在查询中...", queryCallback);
			}

			// The request body holds only hosId; final number 4.
			queueService.send("queueCallService", "QueryBCQueueListCall",
					requestData.toString(), "MT2", requestCallback, 4);

			if (isRefresh) {
				bchaoLoading = true;
			}
		} catch (JSONException e) {}
	}

	/**
	 * 隐藏键盘
	 */
	final void hideKeyboard() {
		// With no focused view there is no window token to use, so nothing is hidden.
		View currentFocus = getCurrentFocus();
		if (currentFocus != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public final void initTitleBar(String title)
	{
        // Fills the title-bar fields inherited from BaseActivity; onResume later picks the more
        // button's background.
        titleView = (TextView) findViewById(R.id.tv_titlebar);
        backButton = (Button) findViewById(R.id.iv_backtitle);
        moreButton = (Button) findViewById(R.id.btn_more);

		titleView.setText(title);
		moreButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new FinishClickListener(this));
		moreButton.setOnClickListener(new LoginClickListener2(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 18 with result code 7 clears the login data; any other result is
		// ignored. The onResume that follows then sees no token and hides the personal tab.
		if (requestCode == 18 && resultCode == 7) // 注销
		{
			LogoutHelper.clearLoginData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.number_no_login);
		pushBchao = this.getIntent().getStringExtra("pushBchao");
		pushHosId = this.getIntent().getStringExtra("pushHosId");
		Log.i("me", "实时叫号pushHosId="+pushHosId);
		
		// If both extras are non-empty, pushBchao wins because it is written second.
		if (!TextUtils.isEmpty(pushHosId)) {
			AppPrefs.writeString("reportHospitalId",  pushHosId);
		}
		if (!TextUtils.isEmpty(pushBchao)) {
			AppPrefs.writeString("reportHospitalId",  pushBchao);
		}
		// Logs the hospital id that the rest of onCreate and onResume will use.
		Log.i("me", "实时叫号存储="+AppPrefs.readString("reportHospitalId", "")+" pushBchao="+pushBchao);

		// 初始化
		initTitleBar(AppPrefs.readString("reportHospitalName", "实时叫号"));

		bchaoTab = (TextView) findViewById(R.id.tv_bchao);
		normalTab = (TextView) findViewById(R.id.tv_normal);
		specialTab = (TextView) findViewById(R.id.tv_special);

		normalList = (MyListView) findViewById(R.id.lv_normal_list);
		specialList = (MyListView) findViewById(R.id.lv_special_list);
		bchaoList = (MyListView)findViewById(R.id.lv_bchao_list);

		updateTimeView = (TextView) findViewById(R.id.tv_update_time);

		specialNameEdit = (EditText) findViewById(R.id.et_special_name);

		searchButton = (Button) findViewById(R.id.btn_search);

		searchLayout = (FrameLayout) findViewById(R.id.ll_search);

		myNumberTab = (TextView) findViewById(R.id.tv_my_number);

		personalList = (MyListView) findViewById(R.id.list);

		noMessageView = (TextView) findViewById(R.id.tv_no_message);

		noMessageLoginView = (TextView) findViewById(R.id.tv_no_message_login);
		
		indicatorOne = findViewById(R.id.iv_image_one);
        indicatorTwo = findViewById(R.id.iv_image_two);
        indicatorThree = findViewById(R.id.iv_image_three);
        indicatorFour = findViewById(R.id.iv_image_four);

		// 个人状态
		personalAdapter = new NumberAdapter(this);
		// Only the personal and B-ultrasound lists get item click listeners.
		personalList.setAdapter(personalAdapter);
		personalList.setOnItemClickListener(personalItemListener);

		// 普通叫号
		normalAdapter = new NormalNumberAdapter(this);
		normalList.setAdapter(normalAdapter);
		// 专家叫号
		specialAdapter = new SpecialNumberAdapter(this);
		specialList.setAdapter(specialAdapter);
		bchaoAdapter = new NumberBChaoAdapter(this);
		bchaoList.setAdapter(bchaoAdapter);
		bchaoList.setOnItemClickListener(bchaoItemListener);

		// 注册下拉刷新的监听器
		personalList.setOnDropDownListener(new MyNumberSelectCallback(this));
		specialList.setOnDropDownListener(new QueueSelectCallback(this));
		normalList.setOnDropDownListener(new BChaoSelectCallback(this));
		bchaoList.setOnDropDownListener(new RealTimeSelectCallback(this));
		
		// Tab and search clicks go to listener classes that hold this activity.
		myNumberTab.setOnClickListener(new MyNumberClickListener(this));

		specialTab.setOnClickListener(new SpecialNumberClickListener(this));

		searchButton.setOnClickListener(new SearchClickListener(this));

		normalTab.setOnClickListener(new NormalNumberClickListener(this));
		bchaoTab.setOnClickListener(new BChaoNumberClickListener(this));

		// pushBchao takes precedence over a login token; without either the expert tab is used.
		// onCreate never picks tab 2.
		if(!TextUtils.isEmpty(pushBchao))
        {
            tabMode = 3;
        }else if (!TextUtils.isEmpty(AppPrefs.readString("token", null))) {
			// 初始显示我的叫号
			tabMode = 0;
		} else {
			tabMode = 1;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) cancels the pending request; the event still
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			queueService.cancel();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Rebuilt on every resume because the hospital id may have changed since field
		// initialisation, for example in onCreate.
		normalCacheFile = AppPrefs.readString("reportHospitalId", "")
		+ "normal.dat";
        specialCacheFile = AppPrefs.readString("reportHospitalId", "")
        + "special.dat";
        userNumberCacheFile = AppPrefs.readString("reportHospitalId", "")
        + "usernumber.dat";
        bchaoCacheFile = AppPrefs.readString("reportHospitalId", "")
        + "bchaonumber.dat";
		
		MobclickAgent.onResume(this);
		// A non-empty token shows the switch-login icon and the personal tab; otherwise the login
		// icon is shown and the personal tab is removed.
		if (!TextUtils.isEmpty(AppPrefs.readString("token", null))) {
			moreButton.setBackgroundResource(R.drawable.btn_switch_login_img);
			myNumberTab.setVisibility(View.VISIBLE);
		} else {
			moreButton.setBackgroundResource(R.drawable.btn_iv_login_img);
			myNumberTab.setVisibility(View.GONE);
		}
		// Every resume re-runs the current tab's query with a progress dialog, not a refresh.
		if (tabMode == 0) { // 查询个人叫号
			showTab(0);
			queryPersonalQueue(false);
		} else if (tabMode == 1) { // 查询专家叫号队列
			showTab(1);
			queryExpertQueue(null,false);
		} else if (tabMode == 2) { // 查询普通叫号队列
			showTab(2);
			queryGeneralQueue(false);
		}  else if (tabMode == 3) { // 查询B超叫号队列
			showTab(3);
			queryBchaoQueue(false);
		}
	}
}

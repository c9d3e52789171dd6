/*
 * Shows a hospital's arrangement schemes as a tab strip, each tab hosting a CommonArrangeActivity.
 * onResume first tries a cached scheme JSON keyed by the stored hospital id and builds the tabs
 * from it through setupTabs. If nothing is cached, it warns when there is no network, or shows a
 * progress dialog and sends a socket request whose reply goes to schemeListener. refreshTabStyles
 * re-colours the tabs for the current selection, and dispatchTouchEvent records whether a touch
 * began below the tab strip. The static instance points at this activity from onResume until
 * onDestroy.
 */
package com.dalsalio.hospital.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.NetworkUtils;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;
import com.dalsalio.zsyybz.view.AnimationTabHost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialArrangementActivity extends TabActivity {

	ProgressHelper loadingHelper = new ProgressHelper();

	protected SocketRequester serviceRequester = new SocketRequester();

	private TextView titleView = null;

	private Button backButton = null;

	private Button moreButton = null;

	/** 没有方案时的提示 */
	TextView noMessageView = null;

	/**
	 * Passed with each scheme request so the reply can be matched to it in schemeListener.
	 */
	static int requestType = 1;

	AnimationTabHost tabHost;

	/**
	 * Receives the scheme list reply from serviceRequester.send in onResume.
	 */
	private ResponseCallback schemeListener = new SpecialArrangementResponseHandler(
			this);
	
	/** 缓存key */
	String cacheKey;

	/** TabMenu */
	private ArrayList tabItems = new ArrayList();

	/**
	 * 手指点下后是否移动的阀值
	 */
	private int bDoMoveHeight = 0;

	private int tabWidth = 0;

	private float downX = 0f, downY = 0f;

	private int scrollOffset = 0;

	// true,当前处理move事件;false,不需处理
	private boolean bDoMoveing = false;

	public static SpecialArrangementActivity instance = null;

	protected Toast toast;

	/**
	 * Adds seven tab entries only when the JSON holds a non-empty "hosScheme" array; otherwise the
	 * host is set up with no tabs. tabItems is never cleared, so onResume calls this only while
	 * the host has no tabs, which keeps the entries from doubling.
	 */
	final void setupTabs(JSONObject json) {
		JSONArray array = JsonUtils.getChildArray(json, "hosScheme");
		if (array != null && array.length() > 0) {
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
			tabItems.add(new SpecialArrangementParamHolder(this, ""));
		}
		// TabHost needs setup() before addTab when it is not the framework-managed host.
		tabHost.setup();
		int d = tabItems.size();
		for (int i = 0; i < d; ++i) {
			SpecialArrangementParamHolder tabItem = (SpecialArrangementParamHolder) tabItems
					.get(i);
			LinearLayout tabView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.meeting_tab_head_arrange, null);
			TextView age = (TextView) tabView.findViewById(R.id.tv_text);
			age.setText(tabItem.value);
			TabHost.TabSpec tab = tabHost.newTabSpec("tab" + i);
			 tab.setIndicator(tabView);
			Intent activityIntent = new Intent(this,
					CommonArrangeActivity.class);
			// Tab i gets index i (0 to 6), so each hosted activity knows which entry it shows.
			activityIntent.putExtra("index", i);
			tab.setContent(activityIntent);
			tabHost.addTab(tab);
		}
		tabHost.setCurrentTab(0);
		// The listener is attached after the first tab is selected, so the initial styling is done
		// by the direct refreshTabStyles call below.
		tabHost.setOnTabChangedListener(new SpecialArrangementTabChangeListener(
				this));
		refreshTabStyles();
	}

	/**
	 * Walks every child of the tab widget and highlights only the selected one. Children missing
	 * either the image or the text view are skipped.
	 */
	final void refreshTabStyles() {
		int current = tabHost.getCurrentTab();
		int c = tabHost.getTabWidget().getChildCount();
		for (int i = 0; i < c; ++i) {
			View tabView = tabHost.getTabWidget().getChildAt(i);
			if (tabView != null) {
				View imageView = tabView.findViewById(R.id.iv_image);
				TextView textView = (TextView) tabView
						.findViewById(R.id.tv_text);
				if (imageView != null && textView != null) {
					if (current == i) {
						imageView.setVisibility(View.VISIBLE);
						textView.setTextColor(getResources().getColor(
								R.color.titlebar_green));
					} else {
						// INVISIBLE rather than GONE keeps each tab's layout the same width
						// whether or not it is selected.
						imageView.setVisibility(View.INVISIBLE);
						textView.setTextColor(this.getResources().getColor(
								R.color.title_normal));
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Coordinates are relative to the window, so the threshold below adds the content view's
		// top offset.
		float mx = event.getX(0);
		float my = event.getY(0);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = mx;
			downY = my;

			float dY = my;
			if (bDoMoveHeight == 0) {
				final HorizontalScrollView hsvView = (HorizontalScrollView) this
						.findViewById(R.id.hsv);
				View contentView = getWindow().findViewById(
						android.R.id.content);
				// The threshold is the bottom edge of the horizontal tab strip. For example,
				// content top 75, strip top 0 and strip height 60 give 135, so a touch at y 200
				// sets bDoMoveing to true.
				bDoMoveHeight = contentView.getTop() + hsvView.getTop() + hsvView.getHeight();
				tabWidth = contentView.getWidth() / 5;
			}
			bDoMoveing = (dY > bDoMoveHeight);
			Log.i("", "a.控制滑动  ACTION_DOWN bDoMove=" + bDoMoveing);

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// 多个手指触碰
			if (event.getPointerCount() > 1) {
				// A second finger cancels move handling for the rest of the gesture.
				bDoMoveing = false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			bDoMoveing = false;
			scrollOffset = 0;
		}
		// The event always goes on to the normal dispatch, so the flags here never stop children
		// from receiving touches.
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is passed back to the caller and closes this screen as well.
		if (resultCode == 1) {
			setResult(resultCode);
			finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// is set right after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.health);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar2);
		titleView = (TextView) this.findViewById(R.id.tv_titlebar);
		titleView.setText("");
		backButton = (Button) this.findViewById(R.id.iv_backtitle);
		moreButton = (Button) this.findViewById(R.id.btn_more);
		noMessageView = (TextView) this.findViewById(R.id.tv_no_message);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.drawable.title_dept);
		moreButton.setOnClickListener(new SpecialArrangementDeptClickListener(this));
		backButton.setOnClickListener(new SpecialArrangementFinishClickListener(this));

		tabHost = (AnimationTabHost) this.getTabHost();

		// Registered in the shared activity stack.
		ActivityStack.push(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Given to the progress dialog in onResume.
	 */
	private CancelCallback progressCallback = new SpecialArrangementFinishHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "SpecialArrangementActivityCome");
		instance = this;
		noMessageView.setVisibility(View.GONE);
		tabHost.setVisibility(View.VISIBLE);
		// A missing hospital id is concatenated as the text "null". With id 12 the key is
		// "specialarrange12.dat".
		cacheKey = "specialarrange" + AppPrefs.readString("hospitalId", null) +".dat";
		Object jso = AppDataStore.readTmpFile16(cacheKey);
		if (jso != null) {
			// 展示方案标签
			if (tabHost.getTabCount() == 0) {
				// Tabs are built only once per activity, even though onResume runs on every return
				// to the screen.
				setupTabs((JSONObject) jso);
			}
		} else {
			if(!NetworkUtils.isNetworkAvailable(this)){
				String text = getString(R.string.no_network);
				// One Toast is reused, so repeated warnings replace each other instead of queueing
				// up.
				if (toast == null) {
					toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
				} else {
					toast.setText(text);
					toast.setDuration(Toast.LENGTH_SHORT);
				}
				toast.show();
				return;
			}
			JSONObject request = new JSONObject();
			try {
				// The progress dialog is shown before sending, and progressCallback is what the
				// dialog calls when it is cancelled.
				loadingHelper.show(this, "", progressCallback);
				request.put("hosId", AppPrefs.readString("hospitalId", ""));
				serviceRequester.send("hosSchemeService",
						"QueryHosSchemeListByHosId", request.toString(),
						"MT2", schemeListener, requestType);
			} catch (JSONException excp) {
				excp.printStackTrace();
			}

		}

	}
	
}

/*
 * Base class for the app's screens. It registers each instance with ActivityStack on create and
 * removes it on destroy, and offers shared helpers: a title bar, a four-tab bottom bar, a banner
 * gallery with indicators, and one reusable toast. Listeners and handlers are separate classes
 * built with this activity, so they can reach its protected fields. Subclasses must call
 * setContentView before initTitleBar, initTabBar or initGallery, because those look views up by
 * id, and selectTab needs initTabBar to have run first. A result code of 7 from any started
 * activity logs the user out and finishes this screen.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.BannerAdapter;
import com.dalsalio.zsyybz.util.ActivityStack;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.view.GalleryFlow;

import java.util.ArrayList;

public class BaseActivity extends Activity {

	protected GalleryFlow galleryFlow;
	protected BannerAdapter galleryAdapter;

	protected ViewGroup viewGroup;
	protected ImageView[] indicatorImages;
	protected ImageView indicatorImage;

	protected View linearLayout1;
	protected ImageView tabIcon1;
	protected View linearLayout2;
	protected ImageView tabIcon2;
	protected View linearLayout3;
	protected ImageView tabIcon3;
	protected View linearLayout4;
	protected ImageView tabIcon4;

	protected TextView tabLabel1;
	protected TextView tabLabel2;
	protected TextView tabLabel3;
	protected TextView tabLabel4;

	protected Button moreButton = null;
	protected TextView titleView = null;
	protected Button backButton = null;

	protected LayoutInflater layoutInflater;
	protected ArrayList items = new ArrayList();
	protected boolean loading = false;
	protected long timeoutMillis = 15000L;
	/* Toast对象，用于信息提示 */
	protected Toast toast;
	protected boolean paused = false;
	/* 初始化图片滚动时，是否需要清除viewGroup中的view */
	protected boolean clearViewsOnInit = true;

	/**
	 * 初始化图片滚动（广告）
	 */
	@SuppressWarnings("deprecation")
	protected final void initGallery() {
		// When clearViewsOnInit is false, viewGroup is neither looked up nor cleared here, so it
		// keeps whatever value it already had.
		if (clearViewsOnInit) {
			viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
			viewGroup.removeAllViews();
		}

		galleryAdapter = new BannerAdapter(this);
		galleryFlow = (GalleryFlow) findViewById(R.id.galleryFlow);

		// 设置默认
		galleryAdapter.setDefaultImage();

		// A new ActivityMessageThread is started on every call, so calling initGallery twice runs
		// two threads.
		new ActivityMessageThread(this).start();

		// touch动作
		galleryFlow.setOnTouchListener(new ActivityTouchListener(this));
	}

	Handler handler = new BaseActivityHandler(this);

	/**
	 * 描述：选择模块
	 */
	@SuppressWarnings("deprecation")
	protected final void selectTab(int index) {
		// Exactly one label and icon pair ends up selected for index 1 to 4. For example,
		// selectTab(3) selects tabLabel3 and tabIcon3 and clears the other three pairs. Any other
		// index leaves every tab unchanged.
		if (index == 1) {
			tabLabel1.setSelected(true);
			tabIcon1.setSelected(true);

			tabLabel2.setSelected(false);
			tabIcon2.setSelected(false);

			tabLabel3.setSelected(false);
			tabIcon3.setSelected(false);

			tabLabel4.setSelected(false);
			tabIcon4.setSelected(false);
		} else if (index == 2) {
			tabLabel1.setSelected(false);
			tabIcon1.setSelected(false);

			tabLabel2.setSelected(true);
			tabIcon2.setSelected(true);

			tabLabel3.setSelected(false);
			tabIcon3.setSelected(false);

			tabLabel4.setSelected(false);
			tabIcon4.setSelected(false);
		} else if (index == 3) {
			tabLabel1.setSelected(false);
			tabIcon1.setSelected(false);

			tabLabel2.setSelected(false);
			tabIcon2.setSelected(false);

			tabLabel3.setSelected(true);
			tabIcon3.setSelected(true);

			tabLabel4.setSelected(false);
			tabIcon4.setSelected(false);
		} else if (index == 4) {
			tabLabel1.setSelected(false);
			tabIcon1.setSelected(false);

			tabLabel2.setSelected(false);
			tabIcon2.setSelected(false);

			tabLabel3.setSelected(false);
			tabIcon3.setSelected(false);

			tabLabel4.setSelected(true);
			tabIcon4.setSelected(true);
		}
	}

	/**
	 * Shared item-click listener that subclasses can attach to their own lists.
	 */
	protected AdapterView.OnItemClickListener itemClickListener = new BaseItemClickListener(this);

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar(String titlebar) {
		// The more button is hidden by default, and the back button gets
		// BaseActivityCloseListener. setTitle below uses BaseActivityFinishListener instead.
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(titlebar);
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new BaseActivityCloseListener(this));
	}

	/**
	 * 描述：底部的模块
	 */
	@SuppressWarnings("deprecation")
	protected final void initTabBar() {
		linearLayout1 = (View) findViewById(R.id.linear1);
		tabIcon1 = (ImageView) findViewById(R.id.imageView1);

		linearLayout2 = (View) findViewById(R.id.linear2);
		tabIcon2 = (ImageView) findViewById(R.id.imageView2);

		linearLayout3 = (View) findViewById(R.id.linear3);
		tabIcon3 = (ImageView) findViewById(R.id.imageView3);

		linearLayout4 = (View) findViewById(R.id.linear4);
		tabIcon4 = (ImageView) findViewById(R.id.imageView4);

		tabLabel1 = (TextView) findViewById(R.id.textView1);
		tabLabel2 = (TextView) findViewById(R.id.textView2);
		tabLabel3 = (TextView) findViewById(R.id.textView3);
		tabLabel4 = (TextView) findViewById(R.id.textView4);

		// 注册监听方法
		linearLayout1.setOnClickListener(new TabNavigationClickListener(this));
		linearLayout2.setOnClickListener(new TabNavigationClickListener(this));
		linearLayout3.setOnClickListener(new TabNavigationClickListener(this));
		linearLayout4.setOnClickListener(new TabNavigationClickListener(this));
	}

	/**
	 * 展示Toast提示
	 * 
	 * @param message
	 *            toast消息
	 */
	protected final void showToast(String message) {
		// One Toast is kept and reused, so a new message replaces the text of the current one
		// instead of queuing another. Duration 0 is Toast.LENGTH_SHORT.
		if (toast == null) {
			toast = Toast.makeText(this, message, 0);
		} else {
			toast.setText(message);
			toast.setDuration(0);
		}
		toast.show();
	}

	/**
	 * 取消展示
	 */
	protected final void cancelToast() {
		// Does nothing if no toast has been shown yet.
		if (toast != null) {
			toast.cancel();
		}
	}

	protected AdapterView.OnItemSelectedListener itemSelectedListener = new BannerIndicatorListener(this);

	Handler uiHandler = new MessageHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 7 from any request code clears login data and finishes. super is still called
		// afterwards for every result.
		switch (resultCode) {
		case 7:
			LogoutHelper.clearLoginData();
			this.finish();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Overrides Activity.setTitle(int) to fill the custom title bar from a string resource instead
	 * of the window title.
	 */
	@Override
	public void setTitle(int titleId) {
		titleView = (TextView) findViewById(R.id.tv_titlebar);
		backButton = (Button) findViewById(R.id.iv_backtitle);
		moreButton = (Button) findViewById(R.id.btn_more);
		titleView.setText(titleId);
		moreButton.setVisibility(View.GONE);
		backButton.setOnClickListener(new BaseActivityFinishListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = getLayoutInflater();
		// ActivityStack.begin() is called before both the push here and the pop in onDestroy.
		ActivityStack.begin();
		ActivityStack.push(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.begin();
		// Removes this instance before super.onDestroy runs.
		ActivityStack.pop(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

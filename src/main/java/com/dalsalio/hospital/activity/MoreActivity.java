/*
 * Shows the "More" tab, whose help and share rows open their own flows through click listeners.
 * The share flow ends in showShareDialog, which fills a sized dialog with a ShareAppAdapter list.
 * Returning from request 18 with result 7 clears the stored login data.
 */
package com.dalsalio.hospital.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.ShareAppAdapter;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.LogoutHelper;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

public class MoreActivity extends BaseActivity {
	private View helpLayout;
	private View shareLayout;
	ListView shareListView;
	ShareAppAdapter shareAdapter;
	ProgressHelper loadingHelper = new ProgressHelper();
	protected SocketRequester httpService = new SocketRequester();
	private ResponseCallback responseListener = new UpdateCheckListener(this);
	private CancelCallback progressCallback = new MoreReloadCallback(this);

	/** Shows the share dialog listing the given apps. */
	static void showShareDialog(MoreActivity activity, ArrayList list, String shareText) {
		Dialog dialog = new Dialog(activity, R.style.my_dialog);
		View view = activity.layoutInflater.inflate(R.layout.custom_dialog_share, null);
		dialog.setContentView(view);
		View finishView = view.findViewById(R.id.finish_dialog);
		activity.shareListView = (ListView) view.findViewById(R.id.list);
		activity.shareAdapter = new ShareAppAdapter(activity);
		activity.shareAdapter.setItems(list);
		activity.shareListView.setAdapter(activity.shareAdapter);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
		attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
		attributes.height = (int) (defaultDisplay.getHeight() * 0.6);
		window.setAttributes(attributes);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Item clicks receive the share text and the dialog, and the finish view dismisses the
		// dialog.
		activity.shareListView.setOnItemClickListener(new ShareAppItemClickListener2(activity, shareText, dialog));
		finishView.setOnClickListener(new DialogDismissClickListener(activity, dialog));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only this request and result pair triggers LogoutHelper; other results are ignored.
		if ((requestCode == 18) && (resultCode == 7)) {
			LogoutHelper.clearLoginData();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more);
		setTitle(R.string.title_more);
		this.helpLayout = findViewById(R.id.help_lay);
		this.helpLayout.setOnClickListener(new HelpClickListener(this));

		this.shareLayout = findViewById(R.id.share_lay);
		this.shareLayout.setOnClickListener(new ShareClickListener(this));
		// The tab bar is initialised before tab index 4 is marked selected.
		initTabBar();
		selectTab(4);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The "comeMoreActivity" event is logged on every resume, not just on creation.
		MobclickAgent.onEvent(this, "comeMoreActivity");
	}
}

/*
 * Shows a full-screen tip page that closes on back, any touch or a fling. When started with the
 * extra type "1", it first resets the isInHealth preference. It then clears ActivityStack and
 * pushes itself, so it is the only activity that stack tracks.
 */
package com.dalsalio.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.util.ActivityStack;

public class SlideTipActivity extends Activity implements GestureDetector.OnGestureListener {

	private ImageView tipImage = null;
	/**
	 * Built with this activity as its listener, so a fling detected here reaches onFling, which
	 * finishes the page.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = this.getIntent();
		String type = intent.getStringExtra("type");
		LayoutInflater li = getLayoutInflater();
		View vpager = li.inflate(R.layout.slide_tip, null);
		if ("1".equals(type)) {
			// 重置isInHealth标记
			AppPrefs.writeBoolean("isInHealth", false);
		}
		this.setContentView(vpager);
		// Clearing before pushing matters; in the other order this activity would be cleared from
		// the stack too.
		ActivityStack.clearAll();
		ActivityStack.push(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back finishes the page explicitly, and the key is still passed to super.
			SlideTipActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		SlideTipActivity.this.finish();
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch finishes the page at once; the event is still handed to the gesture detector
		// afterwards.
		SlideTipActivity.this.finish();
		return gestureDetector.onTouchEvent(event);
	}
}

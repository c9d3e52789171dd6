/*
 * A map view that consumes every touch event. When the map itself does not handle a finger lift,
 * it hides the popup held in popupOverlay.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;

class MyRouteMapView extends MapView {
		/**
		 * Static, so one popup is shared by every instance. While it is null, unhandled lifts do
		 * nothing extra.
		 */
		static PopupOverlay popupOverlay = null;


		public MyRouteMapView(Context context) {
			super(context);
		}

		public MyRouteMapView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MyRouteMapView(Context context, AttributeSet attrs, int i) {
			super(context, attrs, i);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (!super.onTouchEvent(event)) {
				if (popupOverlay != null && event.getAction() == MotionEvent.ACTION_UP) {
					popupOverlay.hidePop();
				}
			}
			return true;
		}
	}

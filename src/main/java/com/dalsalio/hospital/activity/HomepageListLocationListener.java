/*
 * Receives location fixes for the home screen. On the first fix with a non-empty city it
 * unregisters itself, stops and clears the activity's location client, then runs WeatherQueryTask2
 * for that city. Fixes without a city leave location running.
 */
package com.dalsalio.hospital.activity;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 位置监听器，定位到城市后停止定位并查询天气
 */
class HomepageListLocationListener implements BDLocationListener {
	final HomepageActivityList activity;

	HomepageListLocationListener(HomepageActivityList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix returns before logging.
		if (location == null) {
			return;
		}

		String city = location.getCity();
		if (city != null && !city.equals("")) {

			if (activity.locationClient != null) {
				if (activity.locationListener != null) {
					activity.locationClient.unRegisterLocationListener(activity.locationListener);
					activity.locationListener = null;
				}
				if (activity.locationClient.isStarted()) {
					activity.locationClient.stop();
				}
				activity.locationClient = null;
			}

			WeatherQueryTask2 weatherTask = new WeatherQueryTask2(activity);
			// Trailing 市 is removed, so 杭州市 queries 杭州.
			weatherTask.execute(new String[]{city.replace("市", "")});
		}

		Log.i("me", "MyLocationListenner:onReceiveLocation");
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}

/*
 * Map overlay that centers the map on the hospital when its marker is tapped, then shows a popup
 * bitmap with the hospital name at that point.
 */
package com.dalsalio.hospital.activity;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.PopupUtil;

/**
 * 拾取覆盖物时弹出标题
 */
final class HospitalMarkerOverlay2 extends ItemizedOverlay {
	final HospitalDetailActivity hospitalDetailActivity;

	public HospitalMarkerOverlay2(HospitalDetailActivity activity,
			Drawable marker, MapView mapView) {
		super(marker, mapView);
		hospitalDetailActivity = activity;
	}

	@Override
	protected final boolean onTap(int index) {
		// A fresh popup view is inflated on each tap and stored on the activity, replacing the
		// previous one.
		hospitalDetailActivity.popupView = hospitalDetailActivity
				.getLayoutInflater().inflate(R.layout.custom_text_view, null);
		hospitalDetailActivity.popupText = (TextView) hospitalDetailActivity.popupView
				.findViewById(R.id.textcache);
		// GeoPoint takes integer microdegrees, so a latitude of 30.25 becomes 30250000; the cast
		// cuts off any further decimals.
		GeoPoint geoPoint = new GeoPoint(
				(int) (1.0E6D * hospitalDetailActivity.latitude),
				(int) (1.0E6D * hospitalDetailActivity.longitude));

		mMapView.getController().animateTo(geoPoint);
		hospitalDetailActivity.popupText
				.setText(hospitalDetailActivity.hospitalName);
		hospitalDetailActivity.popupOverlay.showPopup(
				PopupUtil.viewToBitmap(hospitalDetailActivity.popupView), geoPoint, 18);
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		// Taps away from the marker return false, so the map keeps handling them.
		return false;
	}
}

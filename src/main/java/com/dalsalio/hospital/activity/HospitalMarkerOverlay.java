/*
 * Draws map markers and shows a text popup for a tapped marker. Tapping a marker builds a new
 * popup view, centres the map on the marker and shows the view as a bitmap. Tapping empty map
 * hides any popup.
 */
package com.dalsalio.hospital.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.util.PopupUtil;

public final class HospitalMarkerOverlay extends ItemizedOverlay {
    final HospitalDetailActivity activity;

    public HospitalMarkerOverlay(HospitalDetailActivity activity, Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.activity = activity;
    }

    @Override
    public final boolean onTap(int index) {
        // The view is inflated again on each tap and stored on the activity, replacing the
        // previous popup view and text field.
        this.activity.popupView = this.activity.getLayoutInflater().inflate(R.layout.custom_text_view, (ViewGroup) null);
        this.activity.popupText = (TextView) this.activity.popupView.findViewById(R.id.textcache);
        OverlayItem item = this.getItem(index);
        this.mMapView.getController().animateTo(item.getPoint());
        this.activity.popupText.setText(item.getTitle());
        this.activity.popupOverlay.showPopup(PopupUtil.viewToBitmap(this.activity.popupView), item.getPoint(), 18);
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint point, MapView mapView) {
        if (this.activity.popupOverlay != null) {
            this.activity.popupOverlay.hidePop();
        }

        // Returning false leaves the tap unconsumed, so the map can still handle it.
        return false;
    }
}

package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK (a renderer): a bubble over the map. The MapView draws no map,
 * so the bubble is only kept, not drawn.
 */
public class PopupOverlay extends Overlay {
    private Bitmap bitmap;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
    }

    public void showPopup(Bitmap bitmap, GeoPoint point, int offset) {
        this.bitmap = bitmap;
    }

    public void hidePop() {
        bitmap = null;
    }
}

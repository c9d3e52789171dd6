package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK (a renderer): moves and zooms a MapView, which draws no map, so
 * nothing changes on screen.
 */
public class MapController {

    public void animateTo(GeoPoint point) {
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    }

    public void setZoom(float zoom) {
    }
}

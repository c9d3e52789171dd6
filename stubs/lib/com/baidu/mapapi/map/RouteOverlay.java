package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * Stand-in for the Baidu map SDK (a renderer): shows a route as one marker per step.
 */
public class RouteOverlay extends ItemizedOverlay<OverlayItem> {

    public RouteOverlay(Activity activity, MapView mapView) {
        super(null, mapView);
    }

    public void setData(MKRoute route) {
        getAllItem().clear();
        for (int i = 0; i < route.getNumSteps(); i++) {
            addItem(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), ""));
        }
    }
}

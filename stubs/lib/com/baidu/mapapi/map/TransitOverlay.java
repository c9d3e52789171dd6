package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

/**
 * Stand-in for the Baidu map SDK (a renderer): shows a transit plan as one marker per step.
 */
public class TransitOverlay extends RouteOverlay {

    public TransitOverlay(Activity activity, MapView mapView) {
        super(activity, mapView);
    }

    public void setData(MKTransitRoutePlan plan) {
        setData(plan.getRoute(0));
    }
}

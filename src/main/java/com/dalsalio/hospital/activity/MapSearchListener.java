/*
 * Turns Baidu map search results into overlays on the hospital detail map. Each route callback and
 * the POI callback first dismisses the progress indicator and clears the map's overlays. It then
 * either draws the result and fills the activity's route state, or calls searchAt with the
 * hospital's latitude and longitude and shows a not-found toast. The address, bus line, suggestion
 * and POI detail callbacks do nothing.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.dalsalio.jxzyyy.R;

import java.util.ArrayList;

final class MapSearchListener implements MKSearchListener {
    final HospitalDetailActivity activity;

    MapSearchListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetAddrResult(MKAddrInfo info, int error) {
    }

    @Override
    public final void onGetBusDetailResult(MKBusLineResult result, int error) {
    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
        this.activity.progressHelper.dismiss();
        this.activity.mapView.getOverlays().clear();
        // Error code 4 and every other failure take the same path. Only error 0 with a non-null
        // result draws a route.
        if (error == 4) {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        } else if (error == 0 && result != null) {
            // routeType records which kind of route is on screen: 0 for driving, 1 for transit and
            // 2 for walking, as set by the three route callbacks.
            this.activity.routeType = 0;
            RouteOverlay overlay = new RouteOverlay(this.activity, this.activity.mapView);
            // Only the first route of the first plan is drawn and kept; any other plans are
            // ignored.
            overlay.setData(result.getPlan(0).getRoute(0));
            this.activity.mapView.getOverlays().add(overlay);
            this.activity.mapView.refresh();
            // Zooming to the overlay's latitude and longitude span, in microdegrees, fits the
            // whole route. The map then centres on the route's start point.
            this.activity.mapView.getController().zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
            this.activity.mapView.getController().animateTo(result.getStart().pt);
            this.activity.walkRoute = result.getPlan(0).getRoute(0);
            // Driving and walking keep the route in walkRoute and reset stepIndex to -1. Transit
            // instead keeps its overlay and starts stepIndex at 0.
            this.activity.stepIndex = -1;
            this.activity.prevButton.setVisibility(View.VISIBLE);
            this.activity.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        }

    }

    @Override
    public final void onGetPoiDetailSearchResult(int type, int error) {
    }

    @Override
    public final void onGetPoiResult(MKPoiResult result, int type, int error) {
        this.activity.progressHelper.dismiss();
        this.activity.mapView.getOverlays().clear();
        // The shared routeOverlay is emptied and rebuilt on each POI result, so items from an
        // earlier search do not linger. The step buttons are hidden because no route is shown.
        this.activity.routeOverlay.getAllItem().clear();
        this.activity.prevButton.setVisibility(View.INVISIBLE);
        this.activity.nextButton.setVisibility(View.INVISIBLE);
        // Coordinates are turned into the integer microdegrees GeoPoint takes, so latitude 28.68
        // becomes 28680000. The cast truncates any digits past six decimals.
        GeoPoint hospitalPoint = new GeoPoint((int) (this.activity.latitude * 1000000.0D), (int) (this.activity.longitude * 1000000.0D));
        OverlayItem hospitalItem = new OverlayItem(hospitalPoint, "", "");
        hospitalItem.setMarker(this.activity.getResources().getDrawable(R.drawable.iv_map));
        hospitalItem.setTitle(this.activity.hospitalName);
        // The hospital marker is added before any POI, so it sits at index 0 of routeOverlay and
        // of nearbyItems.
        this.activity.routeOverlay.addItem(hospitalItem);
        if (result != null && result.getAllPoi() != null && !result.getAllPoi().isEmpty()) {
            // searchType picks the marker drawable: 1 uses ic_bank, 2 ic_route_bus, 3
            // ic_cat_petrol and 4 ic_hotel. Any other value keeps icon_gcoding.
            int markerId = R.drawable.icon_gcoding;
            if (this.activity.searchType == 1) {
                markerId = R.drawable.ic_bank;
            } else if (this.activity.searchType == 2) {
                markerId = R.drawable.ic_route_bus;
            } else if (this.activity.searchType == 3) {
                markerId = R.drawable.ic_cat_petrol;
            } else if (this.activity.searchType == 4) {
                markerId = R.drawable.ic_hotel;
            }

            for (int index = 0; index < result.getAllPoi().size(); ++index) {
                // Null entries in the POI list are skipped, so the overlay can hold fewer items
                // than the list size.
                if (result.getPoi(index) != null) {
                    OverlayItem poiItem = new OverlayItem(result.getPoi(index).pt, "", "");
                    poiItem.setMarker(this.activity.getResources().getDrawable(markerId));
                    // The popup title shows name, address and phone on three lines, and each falls
                    // back to the "暂无" placeholder when empty or null.
                    poiItem.setTitle("名称："
                            + (TextUtils.isEmpty(result.getPoi(index).name) ? "暂无" : result.getPoi(index).name)
                            + "\n地址：" + (TextUtils.isEmpty(result.getPoi(index).address) ? "暂无"
                            : result.getPoi(index).address) + "\n电话："
                            + (TextUtils.isEmpty(result.getPoi(index).phoneNum) ? "暂无"
                            : result.getPoi(index).phoneNum));
                    this.activity.routeOverlay.addItem(poiItem);
                }
            }

            // nearbyItems is a new list holding the overlay's current items, hospital included, so
            // clearing the overlay on the next search leaves this copy intact.
            this.activity.nearbyItems = new ArrayList();
            this.activity.nearbyItems.addAll(this.activity.routeOverlay.getAllItem());
            this.activity.mapView.getOverlays().add(this.activity.routeOverlay);
            // Zoom is fixed at level 18 and centred on the hospital, not fitted to the POIs.
            this.activity.mapView.getController().setZoom(18.0F);
            this.activity.mapView.getController().animateTo(new GeoPoint((int) (this.activity.latitude * 1000000.0D), (int) (this.activity.longitude * 1000000.0D)));
            this.activity.mapView.refresh();
        } else {
            // The hospital marker just added stays in routeOverlay's item list, but the overlay is
            // not put on the map in this branch.
            this.activity.mapView.getOverlays().clear();
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        }

    }

    @Override
    public final void onGetSuggestionResult(MKSuggestionResult result, int error) {
    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
        this.activity.progressHelper.dismiss();
        this.activity.mapView.getOverlays().clear();
        if (error == 4) {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        } else if (error == 0 && result != null) {
            this.activity.routeType = 1;
            TransitOverlay overlay = new TransitOverlay(this.activity, this.activity.mapView);
            // Transit overlays take the whole first plan rather than a single route, and the
            // overlay itself is kept in transitOverlay.
            overlay.setData(result.getPlan(0));
            this.activity.mapView.getOverlays().add(overlay);
            this.activity.mapView.refresh();
            this.activity.mapView.getController().zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
            this.activity.mapView.getController().animateTo(result.getStart().pt);
            this.activity.transitOverlay = overlay;
            this.activity.stepIndex = 0;
            this.activity.prevButton.setVisibility(View.VISIBLE);
            this.activity.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        }

    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
        this.activity.progressHelper.dismiss();
        this.activity.mapView.getOverlays().clear();
        if (error == 4) {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        } else if (error == 0 && result != null) {
            this.activity.routeType = 2;
            RouteOverlay overlay = new RouteOverlay(this.activity, this.activity.mapView);
            overlay.setData(result.getPlan(0).getRoute(0));
            this.activity.mapView.getOverlays().add(overlay);
            this.activity.mapView.refresh();
            this.activity.mapView.getController().zoomToSpan(overlay.getLatSpanE6(), overlay.getLonSpanE6());
            this.activity.mapView.getController().animateTo(result.getStart().pt);
            this.activity.walkRoute = result.getPlan(0).getRoute(0);
            this.activity.stepIndex = -1;
            this.activity.prevButton.setVisibility(View.VISIBLE);
            this.activity.nextButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.searchAt(this.activity.latitude, this.activity.longitude);
            this.activity.showToast("抱歉，未找到结果");
        }

    }
}

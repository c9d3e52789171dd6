package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK (a map server). It has no map data: a route search answers the
 * straight line between the two points it is given (or "no result" when a node has no point), and
 * a POI search answers "no result". Answers reach the listener on the main thread, as the SDK's do.
 */
public class MKSearch {
    /** The error code of an answer with nothing found. */
    static final int RESULT_NOT_FOUND = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int poiSearchNearBy(String key, GeoPoint point, int radius) {
        handler.post(new Runnable() {
            public void run() {
                listener.onGetPoiResult(null, 0, RESULT_NOT_FOUND);
            }
        });
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKRoute route = route(start, end);
        final MKDrivingRouteResult result = route == null ? null
                : new MKDrivingRouteResult(start, new MKRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetDrivingRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKRoute route = route(start, end);
        final MKWalkingRouteResult result = route == null ? null
                : new MKWalkingRouteResult(start, new MKRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetWalkingRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        final MKRoute route = route(start, end);
        final MKTransitRouteResult result = route == null ? null
                : new MKTransitRouteResult(start, new MKTransitRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetTransitRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    private static MKRoute route(MKPlanNode start, MKPlanNode end) {
        if (start == null || end == null || start.pt == null || end.pt == null) {
            return null;
        }
        return new MKRoute(start, end);
    }
}

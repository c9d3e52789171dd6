package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu map SDK (a map server). It has no map data: a route search answers the
 * straight line between the two points it is given, where a node given by a city's name alone
 * stands at the centre of that city if the stand-in knows it (else "no result"), and a POI search
 * answers "no result". Answers reach the listener on the main thread, as the SDK's do.
 */
public class MKSearch {
    /** The error code of an answer with nothing found. */
    static final int RESULT_NOT_FOUND = 4;

    /** The centres of the cities the stand-in knows, by name without "市". */
    private static final Map<String, GeoPoint> CITIES = new HashMap<String, GeoPoint>();
    static {
        CITIES.put("北京", new GeoPoint(39904200, 116407400));
        CITIES.put("杭州", new GeoPoint(30274100, 120155100));
    }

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

    /**
     * The city arguments are ignored here. A node with no point is placed at the centre of the
     * city it names, while the SDK looks a named node up within the city given.
     */
    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKPlanNode from = located(start);
        final MKRoute route = route(from, located(end));
        final MKDrivingRouteResult result = route == null ? null
                : new MKDrivingRouteResult(from, new MKRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetDrivingRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKPlanNode from = located(start);
        final MKRoute route = route(from, located(end));
        final MKWalkingRouteResult result = route == null ? null
                : new MKWalkingRouteResult(from, new MKRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetWalkingRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        final MKPlanNode from = located(start);
        final MKRoute route = route(from, located(end));
        final MKTransitRouteResult result = route == null ? null
                : new MKTransitRouteResult(from, new MKTransitRoutePlan(route));
        handler.post(new Runnable() {
            public void run() {
                listener.onGetTransitRouteResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    /** The node with its point: its own, or that of the city it names. */
    private static MKPlanNode located(MKPlanNode node) {
        if (node == null || node.pt != null || node.name == null) {
            return node;
        }
        MKPlanNode city = new MKPlanNode();
        city.name = node.name;
        city.pt = CITIES.get(node.name.replace("市", ""));
        return city;
    }

    private static MKRoute route(MKPlanNode start, MKPlanNode end) {
        if (start == null || end == null || start.pt == null || end.pt == null) {
            return null;
        }
        return new MKRoute(start, end);
    }
}

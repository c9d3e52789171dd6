package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): one plan of a route search, holding its routes.
 */
public class MKRoutePlan {
    private final MKRoute route;

    MKRoutePlan(MKRoute route) {
        this.route = route;
    }

    public MKRoute getRoute(int index) {
        // The index is ignored here, so every index gives the one route; the SDK gives the route
        // at that index.
        return route;
    }
}

package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): the answer to a driving route search, one plan.
 */
public class MKDrivingRouteResult {
    private final MKPlanNode start;
    private final MKRoutePlan plan;

    MKDrivingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        this.start = start;
        this.plan = plan;
    }

    public MKPlanNode getStart() {
        return start;
    }

    public MKRoutePlan getPlan(int index) {
        return plan;
    }
}

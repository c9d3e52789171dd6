package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): the answer to a walking route search, one plan.
 */
public class MKWalkingRouteResult {
    private final MKPlanNode start;
    private final MKRoutePlan plan;

    MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan) {
        this.start = start;
        this.plan = plan;
    }

    public MKPlanNode getStart() {
        return start;
    }

    /**
     * The index is ignored here, so every index gives the one plan; the SDK gives the plan at that
     * index.
     */
    public MKRoutePlan getPlan(int index) {
        return plan;
    }
}

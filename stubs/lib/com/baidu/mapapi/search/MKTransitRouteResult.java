package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): the answer to a transit route search, one plan.
 */
public class MKTransitRouteResult {
    private final MKPlanNode start;
    private final MKTransitRoutePlan plan;

    MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan) {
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
    public MKTransitRoutePlan getPlan(int index) {
        return plan;
    }
}

package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): a route, as its steps. The stand-in search makes
 * the straight line from the start to the end, two steps.
 */
public class MKRoute {
    private final MKStep[] steps;

    MKRoute(MKPlanNode start, MKPlanNode end) {
        steps = new MKStep[] { new MKStep(start.pt, start.name != null ? start.name : "起点"),
                new MKStep(end.pt, end.name != null ? end.name : "终点") };
    }

    public int getNumSteps() {
        return steps.length;
    }

    public MKStep getStep(int index) {
        return steps[index];
    }
}

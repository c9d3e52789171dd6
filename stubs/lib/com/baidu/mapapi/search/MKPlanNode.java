package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK (a map server): the start or end of a route search, given by a
 * name and/or a point.
 */
public class MKPlanNode {
    public String name;
    public GeoPoint pt;
}

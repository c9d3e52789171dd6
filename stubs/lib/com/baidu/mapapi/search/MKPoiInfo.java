package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK (a map server): one place found by a POI search.
 */
public class MKPoiInfo {
    public GeoPoint pt;
    public String name;
    public String address;
    public String phoneNum;
}

package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK (a map server): the places found by a POI search.
 */
public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }

    public MKPoiInfo getPoi(int index) {
        return pois.get(index);
    }
}

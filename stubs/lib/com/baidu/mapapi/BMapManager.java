package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (a renderer and a map server): the map engine, which the map
 * screen creates before its map view and hands to MKSearch.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }
}

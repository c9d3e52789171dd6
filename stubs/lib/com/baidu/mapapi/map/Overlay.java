package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (a renderer): something a MapView holds over its map.
 */
public class Overlay {
}

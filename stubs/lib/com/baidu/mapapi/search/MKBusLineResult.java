package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): a bus line result, never produced here.
 */
public class MKBusLineResult {
}

package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): an address lookup result, never produced here.
 */
public class MKAddrInfo {
}

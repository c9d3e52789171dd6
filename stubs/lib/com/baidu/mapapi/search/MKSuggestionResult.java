package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): a suggestion result, never produced here.
 */
public class MKSuggestionResult {
}

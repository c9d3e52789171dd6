package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK (a map server): receives the answers of an MKSearch.
 */
public interface MKSearchListener {
    void onGetAddrResult(MKAddrInfo info, int error);

    void onGetBusDetailResult(MKBusLineResult result, int error);

    void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

    void onGetPoiDetailSearchResult(int type, int error);

    void onGetPoiResult(MKPoiResult result, int type, int error);

    void onGetSuggestionResult(MKSuggestionResult result, int error);

    void onGetTransitRouteResult(MKTransitRouteResult result, int error);

    void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device): the options of a LocationClient.
 */
public class LocationClientOption {
    public void setAddrType(String addrType) {
    }
}

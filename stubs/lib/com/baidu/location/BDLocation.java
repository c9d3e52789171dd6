package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (a device): a location fix, of which the app reads the city.
 */
public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served): a named place near the fix, as the
 * device's Geocoder names it.
 */
public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

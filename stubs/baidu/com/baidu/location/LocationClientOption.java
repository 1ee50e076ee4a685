package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served): how a LocationClient locates.
 */
public class LocationClientOption {
    boolean openGps = true;
    int scanSpan;
    boolean needAddress;
    boolean needPoiList;

    /** true: GPS and network providers; false: the network provider only. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 the client locates once and stops. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
        this.needPoiList = needPoiList;
    }
}

// Stand-in for the Baidu location SDK's request options: kept, but nothing reads them (no location service here).
package com.baidu.location;

/**
 * The setters store their values, but no getter reads them back, unlike the Baidu SDK class.
 */
public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode;
    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;
    private String addrType;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}

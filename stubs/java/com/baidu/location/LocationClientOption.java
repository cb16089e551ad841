// Stand-in for the Baidu location SDK's LocationClientOption: a plain value holder.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 the client reports once per start(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}

// Stand-in for the Baidu map SDK's PoiInfo: a plain value holder for one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public enum POITYPE {
        POINT, BUS_STATION, SUBWAY_STATION
    }

    public String name;
    public String address;
    public String city;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;
}

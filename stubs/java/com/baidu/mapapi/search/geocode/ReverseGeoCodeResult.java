// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address at a point and the places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
    }

    String address;
    AddressComponent addressDetail;
    List<PoiInfo> poiList;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}

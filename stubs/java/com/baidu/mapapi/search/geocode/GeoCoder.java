// Stand-in for the Baidu map SDK's GeoCoder: reverse geocoding from stubs/data/baidu-places.json. The
// nearest place (within 50 km) gives the address and city; the places within 50 km, nearest first, are
// the POI list. The result reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lacks the SDK's geocode method, so no forward lookup ever reaches onGetGeoCodeResult.
 */
public class GeoCoder {

    private static final double RANGE_METRES = 50000;
    private static final int MAX_POIS = 10;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (point != null && DistanceUtil.getDistance(point, place.location) <= RANGE_METRES) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            PoiInfo nearest = near.get(0);
            result.address = nearest.city + nearest.address;
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = nearest.city;
            result.poiList = new ArrayList<>(near.subList(0, Math.min(MAX_POIS, near.size())));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        // Always true here; the SDK returns false when the request cannot be sent.
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

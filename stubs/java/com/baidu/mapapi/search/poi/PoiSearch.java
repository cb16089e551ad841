// Stand-in for the Baidu map SDK's PoiSearch: finds the places of stubs/data/baidu-places.json in the
// given city whose name or address holds the keyword; the result reaches the listener on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (found.size() < option.pageCapacity && Places.sameCity(place.city, option.city)
                    && (place.name.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        final PoiResult result = new PoiResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = found;
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

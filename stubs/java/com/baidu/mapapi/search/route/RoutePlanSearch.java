// Stand-in for the Baidu map SDK's RoutePlanSearch: a driving route is one line from the start to the end,
// its length the straight-line distance x 1.3 and its time that length at 30 km/h. The result reaches the
// listener on the main thread.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Collections;

public class RoutePlanSearch {

    private static final double ROAD_FACTOR = 1.3;
    private static final double METRES_PER_SECOND = 30 / 3.6;

    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null || option.from.getLocation() == null || option.to.getLocation() == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double metres = DistanceUtil.getDistance(option.from.getLocation(), option.to.getLocation()) * ROAD_FACTOR;
            result.routeLines = Collections.singletonList(new DrivingRouteLine(new RouteNode(option.from.getLocation()),
                    new RouteNode(option.to.getLocation()), (int) Math.round(metres), (int) Math.round(metres / METRES_PER_SECOND)));
        }
        Places.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

/*
 * Draws a Baidu driving route on a map and frames it. setData stores the route; addToMap then adds
 * one polyline running through the start, every step's waypoints and the end, plus start and end
 * markers; zoomToSpan moves the camera. Both methods do nothing until setData has received a
 * non-null route. Each addToMap call adds new overlays without removing earlier ones, so calling
 * it twice draws the route twice.
 */
package cn.evvomex.passenger.common.util;

import android.graphics.Color;

import cn.evvomex.passenger.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 驾车路线覆盖物：起点、终点图标和路线折线
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    /**
     * Null until setData; addToMap and zoomToSpan both return early while it is null.
     */
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 起点图标，返回null不画起点
     */
    public BitmapDescriptor getStartMarker() {
        // Public and overridable, so a subclass can return null to skip the start marker; addToMap
        // checks for that.
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_pinche_detail_process_on);
    }

    /**
     * 终点图标，返回null不画终点
     */
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.ic_pinche_detail_process_off);
    }

    /**
     * 把路线添加到地图
     */
    public void addToMap() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        // The polyline order is the start, then each step's waypoints in step order, then the end;
        // null steps and null waypoint lists are skipped.
        List<LatLng> points = new ArrayList<>(Arrays.asList(start));
        if (routeLine.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
                if (step != null && step.getWayPoints() != null) {
                    points.addAll(step.getWayPoints());
                }
            }
        }
        points.add(end);
        // A width of 10 in a blue with alpha 178 of 255, about 70 percent opaque.
        baiduMap.addOverlay(new PolylineOptions().points(points)
                .width(10).color(Color.argb(178, 0, 78, 255)));
        if (getStartMarker() != null) {
            // getStartMarker is called a second time here, so an override must return the same
            // result on every call.
            baiduMap.addOverlay(new MarkerOptions().position(start).icon(getStartMarker()).zIndex(10));
        }
        if (getTerminalMarker() != null) {
            baiduMap.addOverlay(new MarkerOptions().position(end).icon(getTerminalMarker()).zIndex(10));
        }
    }

    /**
     * 缩放地图，使路线全部可见
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        // Centers on the plain midpoint of start and end; waypoints do not affect the center or
        // the span.
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        // 每放大一级，可见范围减半；取能容下经纬度跨度的最大级别
        double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
        // Example: a span of 0.05 degrees gives 360/0.05 = 7200, log2 of about 12.8, floored to
        // zoom 12. A span of 0 is clamped to 1e-5, giving 3.6e7, log2 of about 25.1 and zoom 25.
        float zoom = (float) Math.floor(Math.log(360 / Math.max(span, 1e-5)) / Math.log(2));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unconsumed, so the map's default handling still
        // runs.
        return false;
    }
}

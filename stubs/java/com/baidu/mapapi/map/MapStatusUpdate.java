// Stand-in for the Baidu map SDK's MapStatusUpdate: a change to the map's centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom + zoomBy : zoom;
        return new MapStatus(newTarget, newZoom);
    }
}

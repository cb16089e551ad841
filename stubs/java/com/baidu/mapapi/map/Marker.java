// Stand-in for the Baidu map SDK's Marker: a plain value holder.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    public LatLng getPosition() {
        return position;
    }
}

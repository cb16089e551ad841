// Stand-in for the Baidu map SDK's Polyline: a plain value holder.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
}

// Stand-in for the Baidu map SDK's MapPoi: a point of interest tapped on the rendered map. Nothing is
// rendered here, so none is ever handed out; the type exists for OnMapClickListener.onMapPoiClick.
package com.baidu.mapapi.map;

public class MapPoi {
}

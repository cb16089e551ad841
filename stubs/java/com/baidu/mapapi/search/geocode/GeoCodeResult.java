// Stand-in for the Baidu map SDK's GeoCodeResult: the stand-in does no forward geocoding, so none is made.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}

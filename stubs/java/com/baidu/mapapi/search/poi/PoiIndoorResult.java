// Stand-in for the Baidu map SDK's PoiIndoorResult: the stand-in runs no indoor searches, so none is made.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

// Stand-in for the Baidu map SDK's MassTransitRouteResult: the stand-in plans driving routes only, so none is made.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}

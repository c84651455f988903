// Stand-in for the Baidu Map SDK (not served here): an intercity transport route result (never produced here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}

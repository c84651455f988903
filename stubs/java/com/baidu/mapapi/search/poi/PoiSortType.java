// Stand-in for the Baidu Map SDK (not served here): how nearby results are ordered (always by distance here).
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive
}

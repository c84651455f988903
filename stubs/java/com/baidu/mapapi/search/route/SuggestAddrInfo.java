// Stand-in for the Baidu Map SDK (not served here): suggestions for an ambiguous route end (never produced here).
package com.baidu.mapapi.search.route;

public class SuggestAddrInfo {
}

// Stand-in for the Baidu Map SDK (not served here): one planned driving route, from its start to its end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;

    public DrivingRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}

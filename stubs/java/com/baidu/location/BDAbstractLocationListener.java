// Stand-in for the Baidu Location SDK (not served here): receives location results.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}

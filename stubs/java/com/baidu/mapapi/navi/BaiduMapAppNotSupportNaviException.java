// Stand-in for the Baidu Map SDK (not served here): thrown when no Baidu map app can navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}

// Stand-in for the Baidu Map SDK (not served here): thrown when a navigation hand-off lacks its start or end.
package com.baidu.mapapi.navi;

public class IllegalNaviArgumentException extends RuntimeException {

    public IllegalNaviArgumentException(String message) {
        super(message);
    }
}

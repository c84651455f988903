// Stand-in for the Aliyun face verification SDK (not served here): receives the end of a face capture.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {

    boolean response(ZIMResponse response);
}

// Stand-in for the Aliyun face verification SDK (not served here): how a face capture ended (1000 = capture done; the verdict is the backend's).
package com.aliyun.aliyunface.api;

public class ZIMResponse {

    public int code;
}

/*
 * Wraps two Baidu services: a foreground location client whose fixes reach the caller through
 * BaiduLocationListener, and the trace service, which is started and stopped with its gathering.
 * Both the Trace and its client are built lazily, kept between stop and restart, and dropped only
 * by destroyBaiduTrace. Trace results are reduced to state 200 or 400 (raw status for stop-gather)
 * and passed to BaiduTraceInterface. The callbacks call traceInterface directly, so
 * setBaiduTraceInterface must run before any location or trace is started. A successful trace
 * start automatically starts gathering.
 */
package com.galnoza.mappointlibrary;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.galnoza.mappointlibrary.model.LocationInfoModel;

public class BaiduTraceUtils {

    private Context mContext;
    private BaiduTraceInterface traceInterface;

    private LocationClient mLocationClient = null;
    private BaiduLocationListener myListener = new BaiduLocationListener();//定位结果监听

    private Trace mTrace;
    private LBSTraceClient mTraceClient; //鹰眼服务

    /**
     * Start counter reported with every onBaiduStartTrace. The first start counts as 1, and each
     * startBaiduTraceAgain adds one after it issues the start request.
     */
    private long startTraceTimes = 1;
    private long startGather = 0;


    /**
     * 创建工具类，location为true时立即开启定位
     */
    public BaiduTraceUtils(Context mContext,boolean location,int scanSpan,Notification notification){
        // The constructor keeps this context, but startBaiduTrace and startBaiduLocation use the
        // context passed to them.
        this.mContext =mContext;
        if (location){
            location(mContext,scanSpan,notification);
        }
    }

    /**
     * 开启百度鹰眼服务
     * @param context
     * @param serviceId
     * @param entityName
     * @param gatherInterval
     * @param packInterval
     */
    public void startBaiduTrace(Context context,long serviceId,String entityName,int gatherInterval,int packInterval) {
        // Trace and client are created only once, so serviceId, entityName and both intervals from
        // later calls are ignored until destroyBaiduTrace clears them.
        if (mTrace==null){
            mTrace = new Trace(serviceId, entityName);
        }

        if (mTraceClient==null){
            mTraceClient = new LBSTraceClient(context);
            mTraceClient.setInterval(gatherInterval, packInterval);//设置采集周期和打包周期
            mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        }
        // Starts the service even when the client is reused. Its outcome arrives in
        // onStartTraceCallback, which then starts gathering.
        mTraceClient.startTrace(mTrace, mTraceListener);//开启服务
    }

    public void startBaiduTraceAgain(){
        // Does nothing before the first startBaiduTrace or after destroyBaiduTrace, since both
        // objects are null then.
        if (mTraceClient!=null&&mTrace!=null) {

            mTraceClient.startTrace(mTrace, mTraceListener);
            startTraceTimes++;
        }
    }

    /**
     *  重新开启采集
     */
    public void startBaiduGatherAgain(){
        if (mTraceClient!=null){
            mTraceClient.startGather(mTraceListener);
        }
    }

    /**
     * 停止定位，并分别停止服务和采集
     */
    public void stopBaiduTrace() {
        if (mLocationClient!=null){
            mLocationClient.stop();
        }
        // Trace and client are kept, so startBaiduTraceAgain or startBaiduGatherAgain can resume
        // with the same entity.
        if (mTrace != null && mTraceClient != null) {
            mTraceClient.stopTrace(mTrace, mTraceListener);
            mTraceClient.stopGather(mTraceListener);
        }
    }

    public void destroyBaiduTrace(){
        if (mLocationClient!=null){
            mLocationClient.stop();
        }
        // The location client is nulled only inside this block, so it survives when the trace was
        // never started.
        if (mTrace != null && mTraceClient != null) {
            mTraceClient.stopTrace(mTrace, null);
            mTraceClient.stopGather(mTraceListener);
            mTrace=null;
            mTraceClient = null;
            mLocationClient = null;
        }
    }

    public void setBaiduTraceInterface(BaiduTraceInterface listener) {
        this.traceInterface = listener;
    }

    public interface BaiduTraceInterface {

        void onBaiduStartTrace(int state,long startTimes,String message);

        void onBaiduStopTrace(int state,String message);

        void onBaiduStartGather( int state, String message);

        void onBaiduStopGather( int state, String message);

        void onBaiduPushCallBack();


        void onBaiduLocationInfoSuccess(LocationInfoModel info);

        void onBaiduLocationInfoFailure(int state, String message);
    }


    private OnTraceListener mTraceListener = new OnTraceListener() {
        /** 绑定服务回调接口
         * @param arg0 消息类型
         */
        @Override
        public void onBindServiceCallback(int arg0, String arg1) {
        }

        /**
         * 开启服务回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStartTraceCallback(int errorNo, String message) {

            // Both codes count as success. Gathering is requested at once, so callers need not
            // call startBaiduGatherAgain after a normal start.
            if (0 == errorNo||10006==errorNo) {//开启轨迹服务成功
                traceInterface.onBaiduStartTrace(200,startTraceTimes,"百度轨迹：开启服务-"+message);
                mTraceClient.startGather(mTraceListener);
            }else {
                traceInterface.onBaiduStartTrace(400,startTraceTimes,"百度轨迹：开启服务-"+message);
            }
        }

        /**
         * 停止服务回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            // Any code other than these two is reported as state 400 with the service message
            // appended.
            if (0 == errorNo||11004==errorNo) {
                traceInterface.onBaiduStopTrace(200,"百度轨迹：停止服务-"+message);
            }else {
                traceInterface.onBaiduStopTrace(400,"百度轨迹：停止服务-"+message);
            }
        }

        /**
         *   开启采集回调接口
         * @param errorNo 状态码
         * @param message 消息
         */
        @Override
        public void onStartGatherCallback(int errorNo, String message) {

            // Same mapping as for service start: either listed code gives 200, anything else 400.
            if (0 == errorNo||12003==errorNo) {//成功
                traceInterface.onBaiduStartGather( 200, "百度轨迹：开启采集-"+message);
            }else {
                traceInterface.onBaiduStartGather( 400, "百度轨迹：开启采集-"+message);
            }
        }

        /**
         * 停止采集回调接口
         * @param status 状态码
         * @param message 消息
         */
        @Override
        public void onStopGatherCallback(int status, String message) {
            // Unlike the other callbacks, the raw status is forwarded without mapping to 200 or
            // 400.
            traceInterface.onBaiduStopGather( status, "百度轨迹：停止采集-"+message);
        }

        /**
         * 推送消息回调接口
         * @param messageNo 消息类型
         * @param message 消息
         */
        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {
            Log.d("message","-------"+message);
            // The push content is only logged; the caller gets a bare notification without the
            // message.
            traceInterface.onBaiduPushCallBack();
        }
    };


    public void startBaiduLocation(Context context,int scanSpan,Notification notification) {
         location(context, scanSpan, notification);
    }

    public void stopBaiduLocation(){
        if (mLocationClient!=null){
            mLocationClient.stop();
        }
    }


    /**
     * Reuses one client across calls, but re-registers the listener and applies freshly built
     * options from scanSpan each time before starting in foreground mode.
     */
    private void location(Context context,int scanSpan,Notification notification){
        //声明LocationClient类
        if (mLocationClient==null){
            mLocationClient = new LocationClient(context);
        }

        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.setLocOption(setLocationParamter(scanSpan));//设置定位参数
        //以前台服务方式开启定位
        mLocationClient.enableLocInForeground(1, notification);
        mLocationClient.start();


        // The bridge is installed after start(). Failures always reach the caller as state 400
        // with the listener's message.
        myListener.setBaiduLocationInterface(new BaiduLocationListener.BaiduLocationInterface() {
            @Override
            public void onGetLocationInfo(LocationInfoModel info) {
                traceInterface.onBaiduLocationInfoSuccess(info);
            }

            @Override
            public void onGetLocationFailure(String message) {
                traceInterface.onBaiduLocationInfoFailure(400,message);
            }
        });
    }

    /**
     * Static builder, so it can be used without an instance. For example, scanSpan 5000 asks for a
     * fix about every 5 seconds, in bd09ll coordinates with GPS on, and with address, location
     * description and POI list but no altitude.
     */
    public static LocationClientOption setLocationParamter(int scanSpan){
        LocationClientOption option = new LocationClientOption();

        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回百度经纬度坐标
        option.setCoorType("bd09ll");

        option.setScanSpan(scanSpan);// 设置发起定位请求的间隔，单位ms

        //使用gps
        option.setOpenGps(true);

        option.setLocationNotify(false);
        option.setIsNeedAddress(true);//需要地址信息

        // 需要地址描述
        option.setIsNeedLocationDescribe(true);

        option.setIsNeedAltitude(false);

        option.setIsNeedLocationPoiList(true);//需要POI结果

        option.setIgnoreKillProcess(true);//stop时不杀死定位进程

        return option;
    }

    /**
     * Returns null before startBaiduTrace and after destroyBaiduTrace.
     */
    public LBSTraceClient mGetLBSTraceClient(){
        return mTraceClient;
    }
}
